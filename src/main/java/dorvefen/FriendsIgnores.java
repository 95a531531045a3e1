/*
 * Manages the client's friends and ignore lists, which are held in parallel static arrays on
 * Client, and exposes them to client scripts. The script handlers pop their arguments from a
 * ClientScriptContext's int or object stack and push results onto its object stack. When the list
 * is not loaded or an index is out of range, they push empty strings instead. The add methods only
 * validate and send a packet: they reject null names, full lists, names already on either list and
 * the name in Player.LOCAL_PLAYER.currentFriendsChat, report each case in the chatbox, and leave
 * the arrays unchanged. The remove methods drop the first matching entry locally, shift the later
 * entries down, stamp LAST_CS2_TIMER_COUNT with the game cycle and then queue the packet. Every
 * packet is built by TCPPacket.preparePacket with the connection's isaac, and a null result means
 * nothing is sent.
 */
package dorvefen;

import dorvefen.chatbox.ChatMessageType;
import dorvefen.chatbox.ChatboxUtils;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.loadingscreen.LoadStage;

/**
 * Static-only holder. The list state it reads and writes lives in Client's static fields; the
 * class itself keeps only the constant table below.
 */
public class FriendsIgnores {

    /**
     * Ignore-list capacity, read from intConstants[0] (100), the same slot addIgnore tests
     * against.
     */
    public static final int MAX_IGNORES;
    /**
     * Friends-list capacity without the extended limit, read from intConstants[3] (200), the same
     * slot addFriend tests against.
     */
    public static final int MAX_FRIENDS;
    /**
     * Table of small numbers used throughout: 0 serves as start index and false, 1 as stack step
     * and true, 2 as the status value getFriendWorldName requires, and the two capacities.
     */
    private static int[] intConstants;

    static
    {
        // initConstants must run first, because the final capacities below are read out of the
        // array it allocates and every method indexes that array.
        initConstants();
        MAX_FRIENDS = FriendsIgnores.intConstants[3];
        MAX_IGNORES = FriendsIgnores.intConstants[0];
    }

    /**
     * Script handler that pops a friend index from the int stack and pushes exactly one string,
     * that friend's world name, onto the object stack.
     */
    public static final void getFriendWorldName(final ClientScriptContext context) {
        try {
            // Pop: the pointer is decremented by one first, then the slot it now names is read.
            final int ignoreIndex = context.intStack[context.intStackPtr -= FriendsIgnores.intConstants[2]];
            // The name is served only when FRIENDS_LIST_STATUS is exactly 2 and the index is below
            // FRIENDS_LIST_SIZE.
            if (isEqual(Client.FRIENDS_LIST_STATUS, FriendsIgnores.intConstants[4]) && isLess(ignoreIndex, Client.FRIENDS_LIST_SIZE)) {
                // Push: the object is written at the current pointer, which then ends one higher,
                // so the caller sees exactly one new object.
                context.objectStack[(context.objectStackPtr += FriendsIgnores.intConstants[2]) - FriendsIgnores.intConstants[2]] = Client.FRIENDS_WORLD_NAMES[ignoreIndex];
                "".length();
                return;
            }
            else {
                // The empty string keeps the stack depth the same as on the success path, so
                // scripts can pop unconditionally.
                context.objectStack[(context.objectStackPtr += FriendsIgnores.intConstants[2]) - FriendsIgnores.intConstants[2]] = "";
            }
        }
        catch (RuntimeException localRuntimeException) {
            // Runtime failures are rethrown wrapped together with a fixed label string rather than
            // propagated unchanged.
            throw ExceptionWrapper.wrap(localRuntimeException, "jp.wn()");
        }
        "".length();
    }

    /**
     * Script handler that pops the chat name from the object stack and passes it on; a non-String
     * on top makes the cast throw, and the error is wrapped below.
     */
    public static final void joinFriendChatScript(final ClientScriptContext context) {
        try {
            final String string = (String) context.objectStack[context.objectStackPtr -= FriendsIgnores.intConstants[2]];
            sendJoinFriendChatPacket(string);
        }
        catch (RuntimeException localRuntimeException) {
            throw ExceptionWrapper.wrap(localRuntimeException, "j.wq()");
        }
        "".length();
    }

    /**
     * Sends the join packet with a single zero byte and no name string, where
     * sendJoinFriendChatPacket writes a length byte followed by the string.
     */
    public static final void leaveFriendChat() {
        try {
            final ConnectionContext isaacInfo = ConnectionContext.getConnectionContextInfo();
            final TCPPacket bufferedTCPPacket = TCPPacket.preparePacket(OutgoingPacket.JOIN_FRIEND_CHAT_PACKET, isaacInfo.isaac);
            // preparePacket may return null; in that case nothing is written or queued and the
            // method returns quietly.
            if (isNull(bufferedTCPPacket)) {
                return;
            }
            bufferedTCPPacket.out.writeByte(FriendsIgnores.intConstants[1]);
            isaacInfo.queuePacket(bufferedTCPPacket);
        }
        catch (RuntimeException localRuntimeException) {
            throw ExceptionWrapper.wrap(localRuntimeException, "nh.ml()");
        }
        "".length();
    }

    public static final void sendJoinFriendChatPacket(final String string) {
        try {
            // An empty name returns before any packet is prepared, so nothing is sent for it.
            if (!isZero(string.equals("") ? 1 : 0)) {
                return;
            }
            final ConnectionContext isaacInfo = ConnectionContext.getConnectionContextInfo();
            final TCPPacket bufferedTCPPacket = TCPPacket.preparePacket(OutgoingPacket.JOIN_FRIEND_CHAT_PACKET, isaacInfo.isaac);
            if (isNull(bufferedTCPPacket)) {
                return;
            }
            // Payload is a length byte from TCPPacket.getStringLength followed by the string. The
            // add-friend and both remove packets use the same layout.
            bufferedTCPPacket.out.writeByte(TCPPacket.getStringLength(string));
            bufferedTCPPacket.out.writeString(string);
            isaacInfo.queuePacket(bufferedTCPPacket);
        }
        catch (RuntimeException localRuntimeException) {
            throw ExceptionWrapper.wrap(localRuntimeException, "vs.ma()");
        }
        "".length();
    }

    /**
     * Pops an ignore index and pushes its previous name, or "" when FRIENDS_LIST_STATUS is zero or
     * the index is not below IGNORE_LIST_SIZE. Unlike getFriendWorldName, any nonzero status
     * passes here.
     */
    public static final void getIgnorePreviousName(final ClientScriptContext context) {
        try {
            final int ignoreIndex = context.intStack[context.intStackPtr -= FriendsIgnores.intConstants[2]];
            if (isNonZero(Client.FRIENDS_LIST_STATUS) && isLess(ignoreIndex, Client.IGNORE_LIST_SIZE)) {
                context.objectStack[(context.objectStackPtr += FriendsIgnores.intConstants[2]) - FriendsIgnores.intConstants[2]] = Client.IGNORES_PREVIOUS_NAMES[ignoreIndex];
                "".length();
                return;
            }
            else {
                context.objectStack[(context.objectStackPtr += FriendsIgnores.intConstants[2]) - FriendsIgnores.intConstants[2]] = "";
            }
        }
        catch (RuntimeException localRuntimeException) {
            throw ExceptionWrapper.wrap(localRuntimeException, "jm.ws()");
        }
        "".length();
    }

    /**
     * Pops nothing and pushes one string: the current friends-chat name passed through
     * LoadStage.decodeText, or "" when none is set.
     */
    final static void getFriendsChatName(final ClientScriptContext context) {
        try {
            if (isNotNull(Client.CURRENT_FRIENDS_CHAT_NAME)) {
                context.objectStack[(context.objectStackPtr += FriendsIgnores.intConstants[2]) - FriendsIgnores.intConstants[2]] = LoadStage.decodeText(Client.CURRENT_FRIENDS_CHAT_NAME);
                "".length();
                return;
            }
            else {
                context.objectStack[(context.objectStackPtr += FriendsIgnores.intConstants[2]) - FriendsIgnores.intConstants[2]] = "";
            }
        }
        catch (RuntimeException localRuntimeException) {
            throw ExceptionWrapper.wrap(localRuntimeException, "du.wy()");
        }
        "".length();
    }

    private static boolean isAtLeast(final int lhs, final int rhs) {
        return lhs >= rhs;
    }

    /**
     * Private constructor, so the class cannot be instantiated from outside.
     */
    private FriendsIgnores() {
    }

    private static boolean isEqual(final int lhs, final int rhs) {
        return lhs == rhs;
    }

    private static boolean isZero(final int lhs) {
        return lhs == 0;
    }

    /**
     * Matches the friend at index by display name only, not by previous name. It formats that name
     * to protocol form and delegates the comparison to namesMatch.
     */
    static boolean isFriendToRemove(final String string, final String compareString, final int index) {
        final String friendName = Client.FRIENDS_DISPLAY_NAMES[index];
        final String username = Utils.formatCharSequenceForProtocol(friendName);
        return namesMatch(string, compareString, friendName, username);
    }

    /**
     * Pops an ignore index and pushes two strings on every path: first the display name, then the
     * username or "" if none. When the list is not loaded or the index is out of range, both are
     * "", so callers must pop two.
     */
    public static final void getIgnoreName(final ClientScriptContext context) {
        try {
            final int index = context.intStack[context.intStackPtr -= FriendsIgnores.intConstants[2]];
            if (isNonZero(Client.FRIENDS_LIST_STATUS) && isLess(index, Client.IGNORE_LIST_SIZE)) {
                context.objectStack[(context.objectStackPtr += FriendsIgnores.intConstants[2]) - FriendsIgnores.intConstants[2]] = Client.IGNORES_DISPLAY_NAMES[index];
                // A missing username still yields a second push, keeping the two-value contract.
                if (isNotNull(Client.IGNORES_USERNAMES[index])) {
                    context.objectStack[(context.objectStackPtr += FriendsIgnores.intConstants[2]) - FriendsIgnores.intConstants[2]] = Client.IGNORES_USERNAMES[index];
                    "".length();
                    return;
                }
                else {
                    context.objectStack[(context.objectStackPtr += FriendsIgnores.intConstants[2]) - FriendsIgnores.intConstants[2]] = "";
                    "".length();
                    return;
                }
            }
            else {
                context.objectStack[(context.objectStackPtr += FriendsIgnores.intConstants[2]) - FriendsIgnores.intConstants[2]] = "";
                context.objectStack[(context.objectStackPtr += FriendsIgnores.intConstants[2]) - FriendsIgnores.intConstants[2]] = "";
            }
        }
        catch (RuntimeException localRuntimeException) {
            throw ExceptionWrapper.wrap(localRuntimeException, "hy.wr()");
        }
        "".length();
    }

    /**
     * Closes the gap at index by moving each later friend one slot down across all seven parallel
     * arrays. Precondition: FRIENDS_LIST_SIZE has already been decremented, so the last read is
     * the old final entry. Example: size 5 becomes 4, and removing index 1 copies 2→1, 3→2 and
     * 4→3.
     */
    static void shiftFriendsData(final int index) {
        "".length();
        int i = index;
        // Runs while i is below the new size; when the removed entry was last, index equals the
        // new size and nothing moves.
        while (!isAtLeast(i, Client.FRIENDS_LIST_SIZE)) {
            Client.FRIENDS_DISPLAY_NAMES[i] = Client.FRIENDS_DISPLAY_NAMES[i + FriendsIgnores.intConstants[2]];
            Client.FRIENDS_PREVIOUS_NAMES[i] = Client.FRIENDS_PREVIOUS_NAMES[i + FriendsIgnores.intConstants[2]];
            Client.FRIENDS_WORLDS[i] = Client.FRIENDS_WORLDS[i + FriendsIgnores.intConstants[2]];
            Client.FRIENDS_WORLD_NAMES[i] = Client.FRIENDS_WORLD_NAMES[i + FriendsIgnores.intConstants[2]];
            Client.FRIENDS_CHAT_RANKS[i] = Client.FRIENDS_CHAT_RANKS[i + FriendsIgnores.intConstants[2]];
            Client.FRIENDS_FLAGS[i] = Client.FRIENDS_FLAGS[i + FriendsIgnores.intConstants[2]];
            Client.FRIENDS_EXTRA_FLAGS[i] = Client.FRIENDS_EXTRA_FLAGS[i + FriendsIgnores.intConstants[2]];
            ++i;
        }
    }

    // Names starting with '#' are compared as given, all others by their protocol form.
    public static final boolean namesMatch(final String username, final String usernameProtocol, final String previousName, final String previousNameProtocol) {
        try {
            // Returns false when either name is null. Example: "Bob" against "#Bob" compares the
            // raw strings because one starts with '#', so they differ; with no '#' on either, the
            // protocol forms supplied by the caller are compared instead.
            if (isNotNull(username) && isNotNull(previousName)) {
                return isZero(username.startsWith("#") ? 1 : 0) && isZero(previousName.startsWith("#") ? 1 : 0) ? usernameProtocol.equals(previousNameProtocol) : username.equals(previousName);
            }
        }
        catch (RuntimeException localRuntimeException) {
            throw ExceptionWrapper.wrap(localRuntimeException, "qk.a()");
        }
        // Reached only when a name is null; intConstants[1] is 0, so this yields false.
        return FriendsIgnores.intConstants[1] != 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    public static final void addFriend(final String displayName) {
        try {
            // A null name is dropped silently, with no chatbox message.
            if (isNull(displayName)) {
                return;
            }
            // Full at 200 entries (MAX_FRIENDS) without the extended limit, and at the friend
            // arrays' length with it.
            if ((isAtLeast(Client.FRIENDS_LIST_SIZE, FriendsIgnores.intConstants[3]) && !isNonZero(Client.EXTENDED_FRIENDS_LIMIT ? 1 : 0)) || !isLess(Client.FRIENDS_LIST_SIZE, Client.FRIENDS_DISPLAY_NAMES.length)) {
                ChatboxUtils.appendChatMessage(ChatMessageType.ENGINE, Tradution.FRIENDS_LIST_FULL.getForLanguage(Language.DEFAULT_LANGUAGE));
                "".length();
                return;
            }
            else {
                // The protocol form is the key for every duplicate test below; if formatting
                // yields null, the request is dropped without a message.
                final String compareName = Utils.formatCharSequenceForProtocol(displayName);
                if (isNull(compareName)) {
                    return;
                }
                // Rejects a name already present as a friend's display name or recorded previous
                // name; entries whose formatted form is null are skipped.
                for (int i = FriendsIgnores.intConstants[1]; !isAtLeast(i, Client.FRIENDS_LIST_SIZE); ++i) {
                    final String compareDisplayName = Utils.formatCharSequenceForProtocol(Client.FRIENDS_DISPLAY_NAMES[i]);
                    if (isNotNull(compareDisplayName) && isNonZero(compareDisplayName.equals(compareName) ? 1 : 0)) {
                        ChatboxUtils.appendChatMessage(ChatMessageType.ENGINE, new StringBuilder(String.valueOf(displayName)).append(Tradution.ALREADY_IN_FRIENDS_LIST.getForLanguage(Language.DEFAULT_LANGUAGE)).toString());
                        return;
                    }
                    if (isNotNull(Client.FRIENDS_PREVIOUS_NAMES[i])) {
                        final String previousName = Utils.formatCharSequenceForProtocol(Client.FRIENDS_PREVIOUS_NAMES[i]);
                        if (isNotNull(previousName)) {
                            if (isNonZero(previousName.equals(compareName) ? 1 : 0)) {
                                ChatboxUtils.appendChatMessage(ChatMessageType.ENGINE, new StringBuilder(String.valueOf(displayName)).append(Tradution.ALREADY_IN_FRIENDS_LIST.getForLanguage(Language.DEFAULT_LANGUAGE)).toString());
                                return;
                            }
                        }
                    }
                }
                // A name on the ignore list, by display name or username, must be removed there
                // first; the message wraps it in the PLEASE_REMOVE and _FROM_IGNORE_LIST texts.
                for (int i = FriendsIgnores.intConstants[1]; !isAtLeast(i, Client.IGNORE_LIST_SIZE); ++i) {
                    final String compareDisplayName = Utils.formatCharSequenceForProtocol(Client.IGNORES_DISPLAY_NAMES[i]);
                    if (isNotNull(compareDisplayName) && isNonZero(compareDisplayName.equals(compareName) ? 1 : 0)) {
                        ChatboxUtils.appendChatMessage(ChatMessageType.ENGINE, new StringBuilder(String.valueOf(Tradution.PLEASE_REMOVE.getForLanguage(Language.DEFAULT_LANGUAGE))).append(displayName).append(Tradution._FROM_IGNORE_LIST.getForLanguage(Language.DEFAULT_LANGUAGE)).toString());
                        return;
                    }
                    else {
                        if (isNotNull(Client.IGNORES_USERNAMES[i])) {
                            final String username = Utils.formatCharSequenceForProtocol(Client.IGNORES_USERNAMES[i]);
                            if (isNotNull(username) && isNonZero(username.equals(compareName) ? 1 : 0)) {
                                ChatboxUtils.appendChatMessage(ChatMessageType.ENGINE, new StringBuilder(String.valueOf(Tradution.PLEASE_REMOVE.getForLanguage(Language.DEFAULT_LANGUAGE))).append(displayName).append(Tradution._FROM_IGNORE_LIST.getForLanguage(Language.DEFAULT_LANGUAGE)).toString());
                                return;
                            }
                        }
                    }
                }
                // Compares against the protocol form of Player.LOCAL_PLAYER.currentFriendsChat; a
                // match produces the cannot-add-self message.
                if (isNonZero(Utils.formatCharSequenceForProtocol(Player.LOCAL_PLAYER.currentFriendsChat).equals(compareName) ? 1 : 0)) {
                    ChatboxUtils.appendChatMessage(ChatMessageType.ENGINE, Tradution.CANT_ADD_SELF_TO_FRIENDS.getForLanguage(Language.DEFAULT_LANGUAGE));
                    "".length();
                    return;
                }
                else {
                    // Reached only after every check passes. The friend arrays are not changed by
                    // this method; only the add-friend packet goes out.
                    final ConnectionContext isaacInfo = ConnectionContext.getConnectionContextInfo();
                    final TCPPacket bufferedTCPPacket = TCPPacket.preparePacket(OutgoingPacket.ADD_FRIEND_PACKET, isaacInfo.isaac);
                    if (isNull(bufferedTCPPacket)) {
                        return;
                    }
                    bufferedTCPPacket.out.writeByte(TCPPacket.getStringLength(displayName));
                    bufferedTCPPacket.out.writeString(displayName);
                    isaacInfo.queuePacket(bufferedTCPPacket);
                    "".length();
                    return;
                }
            }
        }
        catch (RuntimeException localRuntimeException) {
            throw ExceptionWrapper.wrap(localRuntimeException, "sc.mk()");
        }
    }

    /**
     * The mode flag selects the trailing byte of the packet: true writes 1 and false writes 0.
     */
    public static final void addIgnore(final String displayName, final boolean mode) {
        try {
            if (isNull(displayName)) {
                return;
            }
            // The limit is 100, the value of MAX_IGNORES, with no extended allowance as addFriend
            // has.
            if (isAtLeast(Client.IGNORE_LIST_SIZE, FriendsIgnores.intConstants[0])) {
                ChatboxUtils.appendChatMessage(ChatMessageType.ENGINE, Tradution.IGNORE_LIST_FULL.getForLanguage(Language.DEFAULT_LANGUAGE));
                "".length();
                return;
            }
            else {
                final String compareName = Utils.formatCharSequenceForProtocol(displayName);
                if (isNull(compareName)) {
                    return;
                }
                // Duplicate check against ignore display names and usernames; previous ignore
                // names are not consulted.
                for (int i = FriendsIgnores.intConstants[1]; !isAtLeast(i, Client.IGNORE_LIST_SIZE); ++i) {
                    final String compareDisplayName = Utils.formatCharSequenceForProtocol(Client.IGNORES_DISPLAY_NAMES[i]);
                    if (isNotNull(compareDisplayName) && isNonZero(compareDisplayName.equals(compareName) ? 1 : 0)) {
                        ChatboxUtils.appendChatMessage(ChatMessageType.ENGINE, new StringBuilder(String.valueOf(displayName)).append(Tradution.ALREADY_IN_IGNORE_LIST.getForLanguage(Language.DEFAULT_LANGUAGE)).toString());
                        return;
                    }
                    if (isNotNull(Client.IGNORES_USERNAMES[i])) {
                        final String username = Utils.formatCharSequenceForProtocol(Client.IGNORES_USERNAMES[i]);
                        if (isNotNull(username)) {
                            if (isNonZero(username.equals(compareName) ? 1 : 0)) {
                                ChatboxUtils.appendChatMessage(ChatMessageType.ENGINE, new StringBuilder(String.valueOf(displayName)).append(Tradution.ALREADY_IN_IGNORE_LIST.getForLanguage(Language.DEFAULT_LANGUAGE)).toString());
                                return;
                            }
                        }
                    }
                }
                // A name on the friends list, by display name or previous name, must be removed
                // there first.
                for (int i = FriendsIgnores.intConstants[1]; !isAtLeast(i, Client.FRIENDS_LIST_SIZE); ++i) {
                    final String compareDisplayName = Utils.formatCharSequenceForProtocol(Client.FRIENDS_DISPLAY_NAMES[i]);
                    if (isNotNull(compareDisplayName) && isNonZero(compareDisplayName.equals(compareName) ? 1 : 0)) {
                        ChatboxUtils.appendChatMessage(ChatMessageType.ENGINE, new StringBuilder(String.valueOf(Tradution.PLEASE_REMOVE.getForLanguage(Language.DEFAULT_LANGUAGE))).append(displayName).append(Tradution._FROM_FRIENDS_LIST.getForLanguage(Language.DEFAULT_LANGUAGE)).toString());
                        return;
                    }
                    if (isNotNull(Client.FRIENDS_PREVIOUS_NAMES[i])) {
                        final String previousName = Utils.formatCharSequenceForProtocol(Client.FRIENDS_PREVIOUS_NAMES[i]);
                        if (isNotNull(previousName)) {
                            if (isNonZero(previousName.equals(compareName) ? 1 : 0)) {
                                ChatboxUtils.appendChatMessage(ChatMessageType.ENGINE, new StringBuilder(String.valueOf(Tradution.PLEASE_REMOVE.getForLanguage(Language.DEFAULT_LANGUAGE))).append(displayName).append(Tradution._FROM_FRIENDS_LIST.getForLanguage(Language.DEFAULT_LANGUAGE)).toString());
                                return;
                            }
                        }
                    }
                }
                // Same check as in addFriend against the local player's currentFriendsChat, but
                // with the ignore-self message.
                if (isNonZero(Utils.formatCharSequenceForProtocol(Player.LOCAL_PLAYER.currentFriendsChat).equals(compareName) ? 1 : 0)) {
                    ChatboxUtils.appendChatMessage(ChatMessageType.ENGINE, Tradution.IGNORE_LIST_SELF.getForLanguage(Language.DEFAULT_LANGUAGE));
                    "".length();
                    return;
                }
                else {
                    final ConnectionContext isaacInfo = ConnectionContext.getConnectionContextInfo();
                    final TCPPacket bufferedTCPPacket = TCPPacket.preparePacket(OutgoingPacket.ADD_IGNORE_PACKET, isaacInfo.isaac);
                    if (isNull(bufferedTCPPacket)) {
                        return;
                    }
                    // This length byte is one larger than getStringLength, and the packet carries
                    // one extra byte, the mode, after the string.
                    bufferedTCPPacket.out.writeByte(TCPPacket.getStringLength(displayName) + FriendsIgnores.intConstants[2]);
                    bufferedTCPPacket.out.writeString(displayName);
                    final RsBitsBuffer out = bufferedTCPPacket.out;
                    int n;
                    // Example: mode true gives n = intConstants[2] = 1, while false gives
                    // intConstants[1] = 0.
                    if (isNonZero(mode ? 1 : 0)) {
                        n = FriendsIgnores.intConstants[2];
                        "".length();
                    }
                    else {
                        n = FriendsIgnores.intConstants[1];
                    }
                    out.writeByte(n);
                    isaacInfo.queuePacket(bufferedTCPPacket);
                }
            }
        }
        catch (RuntimeException localRuntimeException) {
            throw ExceptionWrapper.wrap(localRuntimeException, "am.mt()");
        }
        "".length();
    }

    /**
     * Unlike the other entry points, this method has no try block, so runtime exceptions here
     * propagate unwrapped.
     */
    public static void removeFriend(final String displayName) {
        if (isNull(displayName)) {
            return;
        }
        final String compareName = Utils.formatCharSequenceForProtocol(displayName);
        if (isNull(compareName)) {
            return;
        }
        // Scans from 0 and breaks at the first match, so each call removes at most one entry.
        int i = FriendsIgnores.intConstants[1];
        "".length();
        while (!isAtLeast(i, Client.FRIENDS_LIST_SIZE)) {
            if (isNonZero(isFriendToRemove(displayName, compareName, i) ? 1 : 0)) {
                // The size is decremented before shiftFriendsData runs, because that method uses
                // the new size as its loop bound.
                Client.FRIENDS_LIST_SIZE -= FriendsIgnores.intConstants[2];
                shiftFriendsData(i);
                // Records the current gameCycle in LAST_CS2_TIMER_COUNT whenever the list changes.
                Client.LAST_CS2_TIMER_COUNT = Client.gameCycle;
                final ConnectionContext connectionInfo = ConnectionContext.getConnectionContextInfo();
                final TCPPacket packet = TCPPacket.preparePacket(OutgoingPacket.REMOVE_FRIEND_PACKET, connectionInfo.isaac);
                // When no packet could be prepared, the local removal still stands and the loop
                // still ends.
                if (isNull(packet)) {
                    "".length();
                }
                else {
                    packet.out.writeByte(TCPPacket.getStringLength(displayName));
                    packet.out.writeString(displayName);
                    connectionInfo.queuePacket(packet);
                    "".length();
                }
                break;
            }
            ++i;
        }
    }

    /**
     * Fills the table once from the static initializer: 100 and 200 are the capacities, 0 and 1
     * serve as indexes, stack steps and booleans, and 2 is the status value.
     */
    private static void initConstants() {
        FriendsIgnores.intConstants = new int[5];
        FriendsIgnores.intConstants[0] = 100;
        FriendsIgnores.intConstants[1] = 0;
        FriendsIgnores.intConstants[2] = 1;
        FriendsIgnores.intConstants[3] = 200;
        FriendsIgnores.intConstants[4] = 2;
    }

    /**
     * Pops a name from the object stack and hands it to addFriend, which does all validation and
     * messaging.
     */
    final static void addFriendScript(final ClientScriptContext context) {
        try {
            final String n = (String) context.objectStack[context.objectStackPtr -= FriendsIgnores.intConstants[2]];
            addFriend(n);
        }
        catch (RuntimeException localRuntimeException) {
            throw ExceptionWrapper.wrap(localRuntimeException, "ai.vh()");
        }
        "".length();
    }

    private static boolean isNonZero(final int lhs) {
        return lhs != 0;
    }

    /**
     * Removes the first ignore entry whose display name matches under the namesMatch rules;
     * usernames are not consulted here.
     */
    public static final void removeIgnore(final String displayName) {
        try {
            if (isNull(displayName)) {
                return;
            }
            final String compareName = Utils.formatCharSequenceForProtocol(displayName);
            if (isNull(compareName)) {
                return;
            }
            int i = FriendsIgnores.intConstants[1];
            "".length();
            while (!isAtLeast(i, Client.IGNORE_LIST_SIZE)) {
                final String ignoreDisplayName = Client.IGNORES_DISPLAY_NAMES[i];
                final String ignoreCompareName = Utils.formatCharSequenceForProtocol(ignoreDisplayName);
                if (isNonZero(namesMatch(displayName, compareName, ignoreDisplayName, ignoreCompareName) ? 1 : 0)) {
                    // As in removeFriend, the size is decremented before shifting so that
                    // shiftIgnoreData stops at the new size.
                    Client.IGNORE_LIST_SIZE -= FriendsIgnores.intConstants[2];
                    shiftIgnoreData(i);
                    Client.LAST_CS2_TIMER_COUNT = Client.gameCycle;
                    final ConnectionContext isaacInfo = ConnectionContext.getConnectionContextInfo();
                    final TCPPacket bufferedTCPPacket = TCPPacket.preparePacket(OutgoingPacket.REMOVE_IGNORE_PACKET, isaacInfo.isaac);
                    // A null packet returns after the local removal has already been applied;
                    // scanning does not continue.
                    if (isNull(bufferedTCPPacket)) {
                        return;
                    }
                    bufferedTCPPacket.out.writeByte(TCPPacket.getStringLength(displayName));
                    bufferedTCPPacket.out.writeString(displayName);
                    isaacInfo.queuePacket(bufferedTCPPacket);
                    "".length();
                    return;
                }
                else {
                    ++i;
                }
            }
        }
        catch (RuntimeException localRuntimeException) {
            throw ExceptionWrapper.wrap(localRuntimeException, "og.mx()");
        }
        "".length();
    }

    /**
     * Same gap-closing shift as shiftFriendsData, but across the five ignore arrays, and with the
     * same precondition that IGNORE_LIST_SIZE has already been decremented.
     */
    private static void shiftIgnoreData(final int index) {
        "".length();
        int i = index;
        while (!isAtLeast(i, Client.IGNORE_LIST_SIZE)) {
            Client.IGNORES_DISPLAY_NAMES[i] = Client.IGNORES_DISPLAY_NAMES[i + FriendsIgnores.intConstants[2]];
            Client.IGNORES_PREVIOUS_NAMES[i] = Client.IGNORES_PREVIOUS_NAMES[i + FriendsIgnores.intConstants[2]];
            Client.IGNORES_USERNAMES[i] = Client.IGNORES_USERNAMES[i + FriendsIgnores.intConstants[2]];
            Client.IGNORES_PREVIOUS_USERNAMES[i] = Client.IGNORES_PREVIOUS_USERNAMES[FriendsIgnores.intConstants[2] + i];
            Client.IGNORES_FLAGS[i] = Client.IGNORES_FLAGS[i + FriendsIgnores.intConstants[2]];
            ++i;
        }
    }

    /**
     * Returns true when the name equals, ignoring case, any friend's display name or the local
     * player's currentFriendsChat; a null name gives false. This compares raw strings, not
     * protocol forms.
     */
    public static boolean isOwnFriendsChatName(final String compareName) {
        try {
            if (isNull(compareName)) {
                return FriendsIgnores.intConstants[1] != 0;
            }
            int i = FriendsIgnores.intConstants[1];
            "".length();
            while (!isAtLeast(i, Client.FRIENDS_LIST_SIZE)) {
                // intConstants[2] is 1, so a match returns true immediately.
                if (isNonZero(compareName.equalsIgnoreCase(Client.FRIENDS_DISPLAY_NAMES[i]) ? 1 : 0)) {
                    return FriendsIgnores.intConstants[2] != 0;
                }
                ++i;
            }
            // Falls back to the local player's currentFriendsChat; if that field is null,
            // equalsIgnoreCase returns false.
            return compareName.equalsIgnoreCase(Player.LOCAL_PLAYER.currentFriendsChat);
        }
        catch (RuntimeException localRuntimeException) {
            throw ExceptionWrapper.wrap(localRuntimeException, "uj.md()");
        }
    }

    private static boolean isLess(final int lhs, final int rhs) {
        return lhs < rhs;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

}
