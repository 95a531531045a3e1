package dorvefen.input.mouse;

import dorvefen.ExceptionWrapper;
import dorvefen.cacheables.NodeCollection;

/**
 * Keeps the mouse movement records that MouseUtils.dispatchMouseRecord hands it while the game
 * state takes mouse input, oldest first, for the mouse packet sent with the key packet each tick.
 * reset() hands the kept records back to the pool and drops them.
 */
public class MouseRecordHandler {
	private NodeCollection<MouseRecord> records = new NodeCollection<MouseRecord>();

	public MouseRecordHandler() {
	}

	public void handle(MouseRecord record) {
		try {
			records.addFirst(record);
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
}
