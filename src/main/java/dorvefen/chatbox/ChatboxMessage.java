package dorvefen.chatbox;

import java.time.LocalDateTime;

/**
 * One line of the chat box, kept in ChatboxUtils.CHAT_LINES. The oldest line is reused for a new
 * one through replaceChatboxMessage, so every field is set anew there.
 */
public class ChatboxMessage {

    public ChatMessageType type;
    /* The int each append passes along with the type. */
    public int effectFlags;
    public int messageIndex;
    public int currentClientTick;
    public int quickChatMessageId;
    public String clan;
    public String crownedName;
    public String name;
    public String nameSimple;
    public String message;
    /* When the line was added; the [HH:mm] timestamp is made from it. */
    public LocalDateTime timeSent;

    public ChatboxMessage(ChatMessageType type, int constant, String clan, String crownedName,
                          String displayedName, String clanName, int quickChatMessageId, String content) {
        replaceChatboxMessage(type, constant, clan, crownedName, displayedName, clanName,
                quickChatMessageId, content);
    }

    /**
     * Sets the line to a new message. The crowned name, the displayed name and the clan name go to
     * the fields of those names; the first name argument is kept as the simple name.
     */
    public void replaceChatboxMessage(ChatMessageType type, int constant, String clan, String crownedName,
                                      String displayedName, String clanName, int quickChatMessageId, String content) {
        this.type = type;
        this.effectFlags = constant;
        this.nameSimple = clan;
        this.crownedName = crownedName;
        this.name = displayedName;
        this.clan = clanName;
        this.quickChatMessageId = quickChatMessageId;
        this.message = content;
        this.timeSent = LocalDateTime.now();
    }

    public ChatMessageType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ChatboxMessage{type=" + type + ", name=" + name + ", clan=" + clan + ", message=" + message + "}";
    }
}
