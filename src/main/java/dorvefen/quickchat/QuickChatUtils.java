/*
 * Client-script handlers that work on a ClientScriptContext's stacks. setQuickChatMessage pops a
 * phrase id and its slot values into scriptContext.quickChatMessage, and
 * sendQuickChatPrivateMessage later pops a recipient name and sends that stored phrase, so the
 * setter must run first. pushNpcAttribute pushes an attribute of the context's NPC. The static
 * initializer fills the constants table once, and constants[0] is 1, the stack step.
 */
package dorvefen.quickchat;

import dorvefen.ConnectionContext;
import dorvefen.ExceptionWrapper;
import dorvefen.OutgoingPacket;
import dorvefen.TCPPacket;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.entity.npc.NPC;

public class QuickChatUtils {

	private static int[] constants;

	static {
		initConstants();
	}

	private QuickChatUtils() {
	}

	public static final void sendQuickChatPrivateMessage(
			ClientScriptContext scriptContext) {
		try {
			// The pointer is lowered before indexing, so this pops the top object; it must be a
			// String or a ClassCastException is wrapped and rethrown.
			String recipient = (String) scriptContext.objectStack[(scriptContext.objectStackPtr -= constants[0])];
			ConnectionContext connection = ConnectionContext
					.getConnectionContextInfo();
			TCPPacket packet = TCPPacket.preparePacket(
					OutgoingPacket.QUICK_CHAT_PRIVATE_MESSAGE,
					connection.isaac);
			// With no packet, nothing is sent, but the recipient has already been popped.
			if (isNull(packet))
				return;
			// placeholder for the size byte, filled in after the payload
			packet.out.writeByte(constants[1]);
			// The start position comes after the placeholder, so the size covers the recipient, id
			// and values but not the size byte itself.
			int startChatPosition = packet.out.currentPosition;
			packet.out.writeString(recipient);
			packet.out.writeShort(scriptContext.quickChatMessage.id);
			scriptContext.quickChatMessage.definition.encode(
					packet.out, scriptContext.quickChatMessage.values);
			// For example, a payload that runs from position 10 to 22 writes a size of 12 into the
			// placeholder.
			packet.out.writeSizeByte(packet.out.currentPosition
					- startChatPosition);
			connection.queuePacket(packet);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "pd.acd()");
		}
	}

	/**
	 * Pops the phrase id and, below it, a value for each slot of the phrase's definition (the last
	 * slot's on top), and makes them the phrase the quick-chat senders send.
	 */
	public static final void setQuickChatMessage(ClientScriptContext scriptContext) {
		try {
			QuickChatMessage message = new QuickChatMessage();
			message.id = scriptContext.intStack[(scriptContext.intStackPtr -= constants[0])];
			message.definition = QuickChatMessageDefsLoader.INSTANCE.getDefinition(message.id);
			// A definition with no slots pops only the id.
			message.values = new int[message.definition.valueSizes.length];
			for (int i = message.values.length - 1; i >= 0; i--) {
				message.values[i] = scriptContext.intStack[(scriptContext.intStackPtr -= constants[0])];
			}
			scriptContext.quickChatMessage = message;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "QuickChatUtils.setQuickChatMessage()");
		}
	}

	public static final void pushNpcAttribute(ClientScriptContext scriptContext) {
		try {
			// The attribute id comes from the current instruction's operand, not from the stack.
			int attributeId = scriptContext.intOperands[scriptContext.instructionPointer];
			// The pointer is raised by 1 and the old slot is written, which pushes the value; the
			// context's entity must be an NPC.
			scriptContext.intStack[(scriptContext.intStackPtr += constants[0]) - constants[0]] = ((NPC) scriptContext.entity).attributes
					.getValue(attributeId);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "on.ao()");
		}
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static void initConstants() {
		constants = new int[2];
		constants[0] = " ".length();
		constants[1] = "".length();
	}
}
