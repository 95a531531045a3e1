package dorvefen.chatbox;

/**
 * The kinds of chat-box line. getType() is the id client scripts are given for a line's kind; the
 * tree names no ids, so they are chosen here, once: the declared order from 0, and -1 for
 * UNKNOWN (the kind reported for an empty slot).
 */
public enum ChatMessageType {
    GAME_MESSAGE(0),
    ENGINE(1),
    FRIENDS_STATUS(2),
    FC_CHAT_NOTIF(3),
    CC_NOTIF(4),
    STAFF(5),
    PUBLIC(6),
    FC(7),
    CC(8),
    GUEST_CC(9),
    PM_OUT(10),
    PM(11),
    PM_STAFF_OUT(12),
    UNKNOWN(-1);

    private final int type;

    ChatMessageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The kind with the id, UNKNOWN for an id no kind has.
     */
    public static ChatMessageType forType(int type) {
        for (ChatMessageType kind : values()) {
            if (kind.type == type) {
                return kind;
            }
        }
        return UNKNOWN;
    }
}
