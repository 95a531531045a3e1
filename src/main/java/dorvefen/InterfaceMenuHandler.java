package dorvefen;

/**
 * Sends the option chosen on an interface component to the game server, on the game connection:
 * INTERFACE_MENU_PACKET, a size byte, then the option (byte), the component hash, interface id
 * << 16 | component id (int), the slot (short) and the option's text (string). The layout is
 * this class's choice; the stand-in server reads the same table of ids.
 */
public class InterfaceMenuHandler {

	public static void handleInterfaceMenuClicks(int option, int componentHash, int slot, String opText) {
		try {
			TCPPacket packet = TCPPacket.preparePacket(OutgoingPacket.INTERFACE_MENU_PACKET, Client.GAME_CONNECTION_CONTEXT.isaac);
			if (packet == null) {
				return;
			}
			packet.out.writeByte(1 + 4 + 2 + opText.length() + 1);
			packet.out.writeByte(option);
			packet.out.writeInt(componentHash);
			packet.out.writeShort(slot);
			packet.out.writeString(opText);
			Client.GAME_CONNECTION_CONTEXT.queuePacket(packet);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "InterfaceMenuHandler.handleInterfaceMenuClicks()");
		}
	}
}
