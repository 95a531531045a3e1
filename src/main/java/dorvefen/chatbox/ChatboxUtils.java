package dorvefen.chatbox;

import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import joptsimple.internal.Strings;

import net.runelite.client.RuneLite;
import net.runelite.client.plugins.chatbox.ChatboxPlugin;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import dorvefen.FriendLoginNode;
import dorvefen.ExceptionWrapper;
import dorvefen.InterfaceDefinitions;
import dorvefen.Client;
import dorvefen.ConnectionContext;
import dorvefen.Language;
import dorvefen.OutgoingPacket;
import dorvefen.RsByteBuffer;
import dorvefen.TCPPacket;
import dorvefen.Tradution;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.configs.ConfigUtils;
import dorvefen.input.DeveloperConsole;

public class ChatboxUtils {

    public final static int MAX_MESSAGE_LENGTH = 100;
    /**
     * Fixed ring of the newest lines, index 0 newest; MAX_MESSAGE_LENGTH is the number of lines
     * kept, and the oldest line drops off the end once all 100 slots are filled.
     */
    public static ChatboxMessage[] CHAT_LINES = new ChatboxMessage[MAX_MESSAGE_LENGTH];
    /**
     * Advanced only by incrementMessageIndex and never reset, not even by clearChatboxHistory.
     */
    public static AtomicInteger MESSAGE_ARRAY_INDEX = new AtomicInteger();
    /*The total amount of messages appended to the chatbox since the history was last cleared.*/
    public static AtomicInteger TOTAL_MESSAGE_COUNT = new AtomicInteger();
    final static DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm");
    static final Pattern TIMESTAMP_PATTERN = Pattern.compile("^\\[\\d{2}:\\d{2}\\]");

    private static final Logger log = LoggerFactory.getLogger(ChatboxUtils.class);

    public static boolean CHAT_ENABLED;
    public static int LAST_CHATBOX_REFRESH_TIME;

    private ChatboxUtils() {}

    /**
     * Appends a game message to the chat lines. The newest message is placed at
     * index 0, at the top of the chat lines.
     *
     * @param content The actual message to be appended in to the chatbox.
     */
    public static void appendSimpleChatMessage(String content) {
        try {
            ChatboxUtils.appendChatMessage(ChatMessageType.GAME_MESSAGE, 0, "",
                    "", "", content);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aeg.f()");
        }
    }

    public static void appendChatMessage(ChatMessageType type, String content) {
        try {
            ChatboxUtils.appendChatMessage(type, 0, "",
                    "", "", content);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "l.b()");
        }
    }

    public static void appendChatMessage(ChatMessageType type, int constant, String clan,
                                         String crown_clan, String name, String content) {
        try {
            ChatboxUtils.appendChatBoxMessage(type, constant, clan,
                    crown_clan, name, content, null, -1);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aaz.p()");
        }
    }

    public static void appendChatBoxMessage(ChatMessageType type, int constant,
                                            String clan, String crownedName, String displayedName, String content,
                                            String clanName, int quickChatMessageId) {
        try {
            /* First grab the last line of existing messages. */
            ChatboxMessage line = CHAT_LINES[CHAT_LINES.length - 1];

            /*
             * Shift all messages down.
             */
            System.arraycopy(CHAT_LINES, 0, CHAT_LINES, 1, CHAT_LINES.length - 1);

            /*
             * Reuse the last chat line instead of creating a new object each
             * time.
             */
            if (isNull(line)) {
                line = new ChatboxMessage(type, constant, clan, crownedName,
                        displayedName, clanName, quickChatMessageId, content);
            } else {
                line.replaceChatboxMessage(type, constant, clan,
                        crownedName, displayedName, clanName, quickChatMessageId, content);
            }
            line.messageIndex = incrementMessageIndex();
            line.currentClientTick = Client.gameCycle;

            /* Prepend a timestamp if enabled. */
            if (isNonZero(ChatboxPlugin.timestampsEnabled() ? 1 : 0)) {
                addTimeStamp(line);
            }

            /* Notify the plugins. */
            RuneLite.getRuneLite().getPluginManager().onChatboxMessage(line);

            /* Place the new line at the top. */
            CHAT_LINES[0] = line;

            /* Increment the total message count. */
            TOTAL_MESSAGE_COUNT.incrementAndGet();

            /* Update last refresh timer */
            LAST_CHATBOX_REFRESH_TIME = Client.gameCycle;

            /* Finally, log the chat message. */
            log.debug(line.toString());
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.appendChatBoxMessage()");
        }
    }

    public static int incrementMessageIndex() {
        try {
            // Returns the value before the increment: the first call gives 0, the next gives 1.
            return MESSAGE_ARRAY_INDEX.incrementAndGet() - 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.incrementMessageIndex()");
        }
    }

    /**
     * A chat line from the server: its type (ChatMessageType.getType, a byte), effect flags (a
     * byte), simple name, crowned name, display name, clan name, quick chat id (an unsigned short,
     * 65535 for none) and text. The names are "" where the line has none.
     */
    public static void decodeChatMessagePacket(RsByteBuffer in) {
        try {
            ChatMessageType type = ChatMessageType.forType(in.readByte());
            int effectFlags = in.readUnsignedByte();
            String simpleName = in.readString();
            String crownedName = in.readString();
            String displayedName = in.readString();
            String clanName = in.readString();
            int quickChatMessageId = in.readUnsignedShort();
            String content = in.readString();
            appendChatBoxMessage(type, effectFlags, simpleName, crownedName, displayedName, content, clanName,
                    quickChatMessageId == 65535 ? -1 : quickChatMessageId);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.decodeChatMessagePacket()");
        }
    }

    /**
     * Announces friends whose login state changed more than five seconds ago and
     * removes them from the queue.
     */
    public static void sendFriendLoginMessage() {
        try {
            FriendLoginNode friend = (FriendLoginNode) Client.friendLoginQueue.head();
            while (!isNull(friend)) {
                long loginTime = friend.friendLoginTime;
                // Compares in seconds, so friendLoginTime is expected in seconds. Example: at
                // 1,000,000 ms the cutoff is 995. A time of 994 is announced, while 995 and later
                // wait for a later call.
                long cutOffTime = Client.currentTimeMillis() / 1000L - 5L;
                // Only strictly older entries are handled; an entry exactly at the cutoff stays
                // queued.
                if (isNegative(loginTime < cutOffTime ? -1 : loginTime == cutOffTime ? 0 : 1)) {
                    // A positive world id means logged in and zero means logged out. A negative id
                    // posts nothing but the entry is still cleaned up.
                    if (isPositive(friend.worldId)) {
                        appendChatMessage(ChatMessageType.FRIENDS_STATUS, 0, "", "",
                                "", (friend.displayName + Tradution.HAS_LOGGED_IN
                                        .getForLanguage(Language.DEFAULT_LANGUAGE)));
                    }

                    if (isZero(friend.worldId)) {
                        appendChatMessage(ChatMessageType.FRIENDS_STATUS, 0, "", "",
                                "", (friend.displayName + Tradution.HAS_LOGGED_OUT
                                        .getForLanguage(Language.DEFAULT_LANGUAGE)));
                    }

                    // Runs whether or not a message was posted, so every entry past the cutoff is
                    // handled exactly once.
                    friend.remove();
                }
                friend = (FriendLoginNode) Client.friendLoginQueue.next();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.sendFriendLoginMessage()");
        }
    }

    public static void clearChatboxHistory() {
        try {
            for (int i = 0; i < MAX_MESSAGE_LENGTH; i++) {
                CHAT_LINES[i] = null;
            }
            // MESSAGE_ARRAY_INDEX is left untouched here.
            TOTAL_MESSAGE_COUNT.set(0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.clearChatboxHistory()");
        }
    }

    public static boolean enableChatbox() {
        /* If chat isn't already enabled and the console isn't open */
        if (isZero(CHAT_ENABLED ? 1 : 0) && isZero(DeveloperConsole.isConsoleOpen ? 1 : 0)) {
            /* The chat component is currently hidden */
            if (!isZero(
                    InterfaceDefinitions.getIComponentDefinitions(49283075).isHidden
                            ? 1
                            : 0)) {
                CHAT_ENABLED = true;

                /* Toggle the chatbox components. */
                ConfigUtils.setIComponentHidden(8978487, 0);
                ConfigUtils.setIComponentHidden(8978612, 0);
                ConfigUtils.setIComponentHidden(8978611, 1);

                utils.Logger.out("Client", "Chat-box un-locked.");
                return true;
            }

        }
        return false;
    }

    /**
     * Locks the chatbox when the chat lock setting is enabled.
     */
    public static boolean disableChatbox() {
        /**
         * If the CHAT_ENABLED is false, the chat is already disabled. Nothing is done
         * while the console is open.
         */
        if (isNonZero(CHAT_ENABLED ? 1 : 0) && isZero(DeveloperConsole.isConsoleOpen ? 1 : 0)) {
            /*
             * Only lock the chat if the chat lock setting is enabled.
             */
            if (!isZero(ChatboxPlugin.chatLockEnabled() ? 1 : 0)) {
                CHAT_ENABLED = false;

                // Cleared before the components are hidden when chat is locked.
                ConfigUtils.setIGlobalCSString(1, "");

                /* Toggle the chatbox components. */
                ConfigUtils.setIComponentHidden(8978487, 1);
                ConfigUtils.setIComponentHidden(8978612, 1);
                ConfigUtils.setIComponentHidden(8978611, 0);

                utils.Logger.out("Client", "Chat-box locked.");

                return true;
            }

        }
        return false;
    }

    /**
     * Get the total amount of chat messages appended since the history was last cleared.
     *
     * @param context
     */
    public static final void getTotalChatboxMessageCount(ClientScriptContext context) {
        try {
            // Pushes one int and pops nothing. The value may exceed MAX_MESSAGE_LENGTH, but
            // indices at or above it return defaults.
            context.intStack[context.intStackPtr++] = TOTAL_MESSAGE_COUNT.get();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.getTotalChatboxMessageCount()");
        }
    }

    /**
     * The type of ChatMessage the ChatMessage instance at a given index is.
     *
     * @param context
     */
    public static final void getChatboxMessageTypeByIdx(ClientScriptContext context) {
        try {
            /* The index of the ChatMessage instance. */
            int index = context.intStack[--context.intStackPtr];

            ChatboxMessage message = getChatMessageByIndex(index);
            ChatMessageType type = ChatMessageType.UNKNOWN;

            if (isNotNull(message)) {
                type = message.type;
            }
            context.intStack[context.intStackPtr++] = type.getType();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.getChatboxMessageTypeByIdx()");
        }
    }

    /**
     * Get the ChatMessage at a given index. Only an index from 0 up to, but not
     * including, MAX_MESSAGE_LENGTH returns the corresponding ChatMessage instance;
     * any other index returns null.
     *
     * @param index
     */
    public static ChatboxMessage getChatMessageByIndex(int index) {
        try {
            ChatboxMessage message = null;
            // The index comes from a script, so it is bounds-checked here rather than left to
            // throw.
            if (isNonNegative(index) && isLessThan(index, MAX_MESSAGE_LENGTH)) {
                message = CHAT_LINES[index];
            }
            return message;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.getChatMessageByIndex()");
        }
    }

    /**
     * The effect flags of the ChatMessage instance at a given index.
     *
     * @param context
     */
    public static final void getChatMessageEffectFlags(ClientScriptContext context) {
        try {
            /* The index of the ChatMessage instance. */
            int index = context.intStack[--context.intStackPtr];

            ChatboxMessage message = getChatMessageByIndex(index);
            // Zero is the default for a missing line.
            int effectFlags = 0;
            if (isNotNull(message)) {
                effectFlags = message.effectFlags;
            }
            context.intStack[context.intStackPtr++] = effectFlags;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.method876()");
        }
    }

    /**
     * The message index of the ChatMessage instance at a given index.
     *
     * @param context
     */
    public static final void getChatMessageIndex(ClientScriptContext context) {
        try {
            /* The index of the ChatMessage instance. */
            int index = context.intStack[--context.intStackPtr];

            ChatboxMessage message = getChatMessageByIndex(index);
            int messageIndex = -1;
            if (isNotNull(message)) {
                messageIndex = message.messageIndex;
            }
            context.intStack[context.intStackPtr++] = messageIndex;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.method4608()");
        }
    }

    public static final void getChatMessageText(ClientScriptContext context) {
        try {
            /* The index of the ChatMessage instance. */
            int index = context.intStack[--context.intStackPtr];

            ChatboxMessage message = getChatMessageByIndex(index);
            String text = "";
            if (isNotNull(message) && isNotNull(message.message)) {
                text = message.message;
            }

            // Strings go on the object stack, not the int stack.
            context.objectStack[context.objectStackPtr++] = text;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.method4672()");
        }
    }

    /**
     * The Clan name associated with the ChatMessage instance.
     *
     * @param context
     */
    public static final void getChatMessageClan(ClientScriptContext context) {
        try {
            /* The index of the ChatMessage instance. */
            int index = context.intStack[--context.intStackPtr];

            ChatboxMessage message = getChatMessageByIndex(index);
            String clan = "";
            if (isNotNull(message) && isNotNull(message.clan)) {
                clan = message.clan;
            }
            context.objectStack[context.objectStackPtr++] = clan;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.method1997()");
        }
    }

    /**
     * The name of the player or sender of the message.
     *
     * @param context
     */
    public static final void getChatMessageName(ClientScriptContext context) {
        try {
            /* The index of the ChatMessage instance. */
            int index = context.intStack[--context.intStackPtr];

            ChatboxMessage message = getChatMessageByIndex(index);
            String name = "";

            if (isNotNull(message) && isNotNull(message.name)) {
                name = message.name;
            }
            context.objectStack[context.objectStackPtr++] = name;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.method5859()");
        }
    }

    /**
     * The name of the player or sender of the message including the crown icon if
     * applicable.
     *
     * @param context
     */
    public static final void getChatMessageCrownedName(ClientScriptContext context) {
        try {
            /* The index of the ChatMessage instance. */
            int index = context.intStack[--context.intStackPtr];

            ChatboxMessage message = getChatMessageByIndex(index);
            String name = "";

            if (isNotNull(message) && isNotNull(message.crownedName)) {
                name = message.crownedName;
            }
            context.objectStack[context.objectStackPtr++] = name;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.method3965()");
        }
    }

    /**
     * The simple name of the player or sender of the message.
     *
     * @param context
     */
    public static final void getChatMessageSimpleName(ClientScriptContext context) {
        try {
            /* The index of the ChatMessage instance. */
            int index = context.intStack[--context.intStackPtr];

            ChatboxMessage message = getChatMessageByIndex(index);
            String name = "";

            if (isNotNull(message) && isNotNull(message.nameSimple)) {
                name = message.nameSimple;
            }
            context.objectStack[context.objectStackPtr++] = name;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.method1546()");
        }
    }

    /**
     * Get a ChatMessage instance's client tick.
     *
     * @param context
     */
    public static final void getChatboxMessageClientTickByIdx(ClientScriptContext context) {
        try {
            /* The index of the ChatMessage instance. */
            int index = context.intStack[--context.intStackPtr];

            ChatboxMessage message = getChatMessageByIndex(index);
            int clientTick = -1;

            if (isNotNull(message)) {
                clientTick = message.currentClientTick;
            }
            context.intStack[context.intStackPtr++] = clientTick;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.getChatboxMessageClientTickByIdx()");
        }
    }

    /**
     * A sender's associated QuickChat id.
     *
     * @param context
     */
    public static final void getChatMessageQuickChatId(ClientScriptContext context) {
        try {
            /* The index of the ChatMessage instance. */
            int index = context.intStack[--context.intStackPtr];

            ChatboxMessage message = getChatMessageByIndex(index);
            int quickChatMessageId = -1;

            if (isNotNull(message)) {
                quickChatMessageId = message.quickChatMessageId;
            }
            context.intStack[context.intStackPtr++] = quickChatMessageId;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.method2866()");
        }
    }

    /**
     * Sends current chat type to the server.
     *
     * @param context
     */
    public static final void sendChatTypePacket(ClientScriptContext context) {
        try {
            /*
             * Pop the chat type off the intStack.
             */
            int type = context.intStack[--context.intStackPtr];
            ConnectionContext connectionContext = ConnectionContext.getConnectionContextInfo();

            /* Fetch packet. */
            TCPPacket buffer = TCPPacket.preparePacket(OutgoingPacket.CHAT_TYPE_PACKET, connectionContext.isaac);

            if (isNull(buffer)) {
                return;
            }

            // Sent as a single byte.
            buffer.out.writeByte(type);

            connectionContext.queuePacket(buffer);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "yh.abr()");
        }
    }

    /**
     * Sends the current quick chat message to the server.
     *
     * @param context
     */
    public static final void sendFriendsChatQuickChatMessage(ClientScriptContext context) {
        try {
            ConnectionContext connectionContext = ConnectionContext.getConnectionContextInfo();

            /* Fetch packet. */
            TCPPacket buffer = TCPPacket.preparePacket(OutgoingPacket.QUICK_CHAT_PACKET, connectionContext.isaac);

            if (isNull(buffer)) {
                return;
            }

            // This leading byte is written before beginning is recorded, so it is excluded from
            // the size below.
            buffer.out.writeByte(0);

            int beginning = buffer.out.currentPosition;
            buffer.out.writeByte(1);
            buffer.out.writeShort(context.quickChatMessage.id);
            context.quickChatMessage.definition.encode(buffer.out,
                    context.quickChatMessage.values);
            // The size covers the marker, the id and the encoded values. Example: if encode writes
            // 4 bytes, the size is 1 + 2 + 4 = 7.
            buffer.out.writeSizeByte(buffer.out.currentPosition - beginning);
            connectionContext.queuePacket(buffer);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "nb.ack()");
        }
    }

    /**
     * Each call prefixes again, so a line that already carries a stamp in its message or
     * crownedName ends up with two.
     */
    public static void addTimeStampsToAllMessages() {
        try {
            /*
             * Iterate through all chat lines instances, adding a time-stamp to each of their
             * messages.
             */
            for (int i = 0; i < CHAT_LINES.length; i++) {
                ChatboxMessage line = CHAT_LINES[i];

                if (isNotNull(line)) {
                    addTimeStamp(line);
                }
            }

            /* Update last refresh timer */
            LAST_CHATBOX_REFRESH_TIME = Client.gameCycle;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.addTimeStampsToAllMessages()");
        }
    }

    public static void removeTimestampsFromAllMessages() {
        try {
            /*
             * Iterate through all chat lines instances, removing the time-stamp from each of their
             * messages.
             */
            for (int i = 0; i < CHAT_LINES.length; i++) {
                ChatboxMessage line = CHAT_LINES[i];

                if (isNotNull(line)) {
                    removeTimeStamp(line);
                }
            }

            /* Update last refresh timer */
            LAST_CHATBOX_REFRESH_TIME = Client.gameCycle;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.removeTimestampsFromAllMessages()");
        }
    }

    /*
     * Prepends a [HH:mm] timestamp to the part of the chat line that fits its type.
     */
    static void addTimeStamp(ChatboxMessage line) {
        try {
            // Example: a line sent at 09:05 gives "[09:05]". No space is inserted, so "Hello"
            // becomes "[09:05]Hello".
            String timeString = "[" + line.timeSent.format(TIME_FORMATTER) + "]";

            // System-style types carry the stamp on the message text itself.
            if (isSame(line.getType(), ChatMessageType.GAME_MESSAGE) || isSame(line.getType(), ChatMessageType.ENGINE)
                    || isSame(line.getType(), ChatMessageType.FRIENDS_STATUS)
                    || isSame(line.getType(), ChatMessageType.FC_CHAT_NOTIF)
                    || isSame(line.getType(), ChatMessageType.CC_NOTIF)) {
                // A null or empty target is left unstamped.
                if (isNonZero(Strings.isNullOrEmpty(line.message) ? 1 : 0)) {
                    return;
                }

                line.message = (timeString + line.message);
                return;
            }

            // Player chat carries the stamp on crownedName.
            if (isSame(line.getType(), ChatMessageType.STAFF) || isSame(line.getType(), ChatMessageType.PUBLIC)) {
                if (isNonZero(Strings.isNullOrEmpty(line.crownedName) ? 1 : 0)) {
                    return;
                }

                line.crownedName = (timeString + line.crownedName);
                return;
            }

            // Any type not listed in these three groups is left without a stamp.
            if (isNotSame(line.getType(), ChatMessageType.FC) && isNotSame(line.getType(), ChatMessageType.CC)
                    && isNotSame(line.getType(), ChatMessageType.GUEST_CC) && isNotSame(line.getType(), ChatMessageType.PM_OUT)
                    && isNotSame(line.getType(), ChatMessageType.PM) && isNotSame(line.getType(), ChatMessageType.PM_STAFF_OUT)) {
                return;
            }

            if (isNonZero(Strings.isNullOrEmpty(line.name) ? 1 : 0)) {
                return;
            }

            // For these types crownedName is rebuilt from name rather than prefixed, so repeated
            // calls do not stack. The previous crownedName is replaced.
            line.crownedName = (timeString + line.name);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ChatboxMessage.addTimeStamp()");
        }
    }

    /*
     * Strips the timestamp prefix from every string of a chat line.
     */
    private static void removeTimeStamp(ChatboxMessage line) {
        // All five strings are stripped, including clan and nameSimple, which addTimeStamp never
        // prefixes. A value that merely starts with something like "[12:34]" is therefore stripped
        // as well. For the rebuilt types, crownedName equals name afterwards.
        line.clan = stripTimestamp(line.clan);
        line.crownedName = stripTimestamp(line.crownedName);
        line.name = stripTimestamp(line.name);
        line.message = stripTimestamp(line.message);
        line.nameSimple = stripTimestamp(line.nameSimple);
    }

    /**
     * Remove the timestamp prefix from a chat line
     */
    private static String stripTimestamp(String message) {
        // The pattern is anchored, so only a prefix at the very start counts, and null or empty
        // input is returned unchanged.
        if (isZero(Strings.isNullOrEmpty(message) ? 1 : 0)
                && isNonZero(TIMESTAMP_PATTERN.matcher(message).find() ? 1 : 0)) {
            // Removes one prefix only, so a doubly stamped string keeps one. trim also drops
            // whitespace at both ends: "[09:05] Hi " becomes "Hi".
            return message.replaceFirst(TIMESTAMP_PATTERN.pattern(), "").trim();
        }
        return message;
    }

    private static boolean isSame(Object obj, Object obj2) {
        // Reference comparison, which is used here for ChatMessageType constants.
        return obj == obj2;
    }

    private static boolean isNotSame(Object obj, Object obj2) {
        return obj != obj2;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static boolean isLessThan(int i, int i2) {
        return i < i2;
    }
}
