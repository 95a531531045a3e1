package dorvefen.input.mouse;

import dorvefen.Client;
import dorvefen.ClientScriptsExecutor;
import dorvefen.ExceptionWrapper;
import dorvefen.OutgoingPacket;
import dorvefen.TCPPacket;
import dorvefen.cacheables.NodeCollection;

/**
 * Keeps the mouse movement records that MouseUtils.dispatchMouseRecord hands it while the game
 * state takes mouse input, oldest first, for the mouse packet sent with the key packet each tick.
 * reset() hands the kept records back to the pool and drops them.
 *
 * The mouse packet (OutgoingPacket.MOUSE_RECORDS_PACKET, a size short first) holds per record,
 * oldest first: the click type plus 1 (a byte), the meta (a byte), x and y on the canvas (shorts)
 * and the time since the record before, in milliseconds (three bytes, at most 0xffffff; 0 for the
 * first record after the cursor state was reset). At most MAX_RECORDS go in one packet (9 bytes
 * each, within the 10000-byte buffer of a sized packet); the rest wait for the next one.
 */
public class MouseRecordHandler {
	private NodeCollection<MouseRecord> records = new NodeCollection<MouseRecord>();

	private static final int MAX_RECORDS = 1000;
	private static final int RECORD_SIZE = 9;

	public MouseRecordHandler() {
	}

	public void handle(MouseRecord record) {
		try {
			records.addLast(record);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "MouseRecordHandler.handle()");
		}
	}

	public void reset() {
		try {
			for (MouseRecord record = records.popHead(); record != null; record = records.popHead()) {
				record.cache();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "MouseRecordHandler.reset()");
		}
	}

	/**
	 * Sends the kept records in a mouse packet on the game connection and hands them back to the
	 * pool; sends nothing while none are kept.
	 */
	public void handleMouseTCPPacket() {
		try {
			int count = Math.min(records.getObjectSize(), MAX_RECORDS);
			if (count == 0) {
				return;
			}
			TCPPacket packet = TCPPacket.preparePacket(OutgoingPacket.MOUSE_RECORDS_PACKET, Client.GAME_CONNECTION_CONTEXT.isaac);
			packet.out.writeShort(count * RECORD_SIZE);
			for (int i = 0; i < count; i++) {
				MouseRecordFocused record = (MouseRecordFocused) records.popHead();
				long delta = ClientScriptsExecutor.lastEventTime == -1L ? 0L : record.time - ClientScriptsExecutor.lastEventTime;
				if (delta > 0xffffffL) {
					delta = 0xffffffL;
				}
				ClientScriptsExecutor.lastEventTime = record.time;
				packet.out.writeByte(record.clickType + 1);
				packet.out.writeByte(record.meta);
				packet.out.writeShort(record.xAxis);
				packet.out.writeShort(record.yAxis);
				packet.out.putTriByte((int) delta);
				record.cache();
			}
			Client.GAME_CONNECTION_CONTEXT.queuePacket(packet);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "MouseRecordHandler.handleMouseTCPPacket()");
		}
	}
}
