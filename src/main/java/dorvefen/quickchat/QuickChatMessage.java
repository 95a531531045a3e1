package dorvefen.quickchat;

/**
 * The quick-chat phrase a client script is composing: the phrase's id, its definition and the
 * values filled in for its slots. The quick-chat senders (ChatboxUtils, ClanChatUtils,
 * QuickChatUtils) send the id and the values as the definition encodes them.
 */
public class QuickChatMessage {

	public int id;
	public QuickChatMessageDefinition definition;
	public int[] values;
}
