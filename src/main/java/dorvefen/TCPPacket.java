/*
 * Builds and queues outgoing client packets on the game or lobby connection. preparePacket creates
 * each packet: it takes a pooled node, sizes its buffer from the declared length, attaches the
 * ISAAC cipher and writes the packet id. The senders take their arguments from a script's stacks
 * or from parameters, write the payload and hand the packet to a connection context's queuePacket.
 * The static initializer must fill the constants table before the shared queue is sized from it.
 */
package dorvefen;

import java.awt.Frame;

import net.runelite.api.GameState;

import dorvefen.cacheables.Node;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.clientscripts.ScriptTriggerType;
import dorvefen.configs.ConfigUtils;

public class TCPPacket extends Node {

    static int SPRITE_ARCHIVE_MAPFLAGS;
    /**
     * Declared length taken from the OutgoingPacket definition. createEmptyPacket sets it directly
     * instead.
     */
    public int length;
    /**
     * Every size, offset, flag bit and stack step in this class reads from this table, which
     * initConstants fills.
     */
    private static int[] constants;
    public OutgoingPacket outgoingPacket;
    public static Frame FRAME;
    /**
     * Fixed-capacity queue shared by all instances. CURRENT_TCP_PACKET_IDX counts its filled
     * slots.
     */
    static TCPPacket[] PACKET_QUEUE;
    public int packetFlags;
    /**
     * Payload buffer. preparePacket gives it the cipher and writes the packet id before any sender
     * writes the body.
     */
    public RsBitsBuffer out;
    static int CURRENT_TCP_PACKET_IDX;

    public static void sendShortOrTriggerScript(int value, boolean sendPacket) {
        try {
            // The boolean maps to one of two constants, and only a nonzero choice sends the
            // packet. Otherwise no packet is built and the value goes to a script trigger instead.
            if (isNonZero(sendPacket ? constants[2] : constants[1])) {
                TCPPacket packet = preparePacket(OutgoingPacket.SHORT_VALUE_PACKET, Client.GAME_CONNECTION_CONTEXT.isaac);
                packet.out.writeShort(value);
                Client.GAME_CONNECTION_CONTEXT.queuePacket(packet);
            } else {
                ScriptEvents.triggerScript(ScriptTriggerType.T18, value, constants[6]);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fb.p()");
        }

    }

    public static final void sendLobbyStrings(ClientScriptContext context) {
        try {
            // The stack is popped twice, so first is the string pushed last and second is the one
            // pushed before it.
            String first = (String) context.objectStack[context.objectStackPtr -= constants[2]];
            String second = (String) context.objectStack[context.objectStackPtr -= constants[2]];
            TCPPacket packet = preparePacket(OutgoingPacket.LOBBY_TWO_STRINGS_PACKET, Client.LOBBY_CONNECTION_CONTEXT.isaac);
            if (isNull(packet)) {
                return;
            }
            // The header is the sum of getStringLength for both strings, so it must stay in step
            // with the two writeString calls below.
            packet.out.writeShort(getStringLength(first) + getStringLength(second));
            packet.out.writeString(first);
            packet.out.writeString(second);
            Client.LOBBY_CONNECTION_CONTEXT.queuePacket(packet);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kj.vq()");
        }
    }

    public static final void sendStringWithFlags(ClientScriptContext context) {
        try {
            // Pops one frame of objects and ints. The three flags are then read at offsets zero,
            // constants[2] and constants[4] above the new int pointer.
            context.objectStackPtr -= constants[2];
            context.intStackPtr -= constants[3];
            String text = (String) context.objectStack[context.objectStackPtr];
            // A flag is set only when its int equals constants[2] exactly. Any other value counts
            // as unset.
            boolean firstFlag = context.intStack[context.intStackPtr] == constants[2];
            boolean secondFlag = constants[2] == context.intStack[constants[2] + context.intStackPtr];
            boolean thirdFlag = context.intStack[context.intStackPtr + constants[4]] == constants[2];
            TCPPacket packet = preparePacket(OutgoingPacket.LOBBY_STRING_FLAGS_PACKET, Client.LOBBY_CONNECTION_CONTEXT.isaac);
            if (isNull(packet)) {
                return;
            }
            // The extra constants[2] in the length covers the flags byte written after the string.
            packet.out.writeShort(getStringLength(text) + constants[2]);
            packet.out.writeString(text);
            // Pack the three flags into bits 1, 2 and 4 of a single byte
            int flags = constants[1];
            if (isNonZero(firstFlag ? constants[2] : constants[1])) {
                flags |= constants[2];
            }

            if (isNonZero(secondFlag ? constants[2] : constants[1])) {
                flags |= constants[4];
            }

            if (isNonZero(thirdFlag ? constants[2] : constants[1])) {
                flags |= constants[5];
            }

            packet.out.writeByte(flags);
            Client.LOBBY_CONNECTION_CONTEXT.queuePacket(packet);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vc.ve()");
        }
    }

    public static final void sendPersonalMessage(ClientScriptContext context) {
        try {
            // Pops two strings at once. The recipient sits at the new pointer and the message one
            // slot above it.
            context.objectStackPtr -= constants[4];
            String recipient = (String) context.objectStack[context.objectStackPtr];
            String message = (String) context.objectStack[constants[2] + context.objectStackPtr];
            // Players without rights may only send while the chat flags allow it
            if (!isZero(Client.PLAYER_RIGHTS)
                    || (!isNonZero(Client.chatRestricted ? constants[2] : constants[1]) || isNonZero(
                            Client.chatRestrictionWaived ? constants[2] : constants[1]))
                            && isZero(Client.privateChatBlocked ? constants[2] : constants[1])) {
                // Takes its connection from getConnectionContextInfo, not from the fixed game or
                // lobby context.
                ConnectionContext connection = ConnectionContext.getConnectionContextInfo();
                TCPPacket packet = preparePacket(OutgoingPacket.SEND_PERSONAL_MESSAGE, connection.isaac);
                if (isNull(packet)) {
                    return;
                }
                // Writes a placeholder length first. After both strings are in place,
                // writeLengthShort uses the bytes written since start as the real length.
                packet.out.writeShort(constants[1]);
                int start = packet.out.currentPosition;
                packet.out.writeString(recipient);
                PacketStrings.writeEncodedString(packet.out, message);
                packet.out.writeLengthShort(packet.out.currentPosition - start);
                connection.queuePacket(packet);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ParticleProducer.abi()");
        }
    }

    static TCPPacket createWalkPacket(int x, int y, int walkType) {
        try {
            TCPPacket packet = null;
            // A walkType of zero gives a normal walk and constants[2] gives a mini walk. Any other
            // value returns null with no side effects.
            if (isZero(walkType)) {
                packet = preparePacket(OutgoingPacket.WALKING_PACKET, Client.GAME_CONNECTION_CONTEXT.isaac);
            } else {
                if (!isEqual(walkType, constants[2])) {
                    return null;
                }

                packet = preparePacket(OutgoingPacket.MINI_WALKING_PACKET, Client.GAME_CONNECTION_CONTEXT.isaac);
            }

            CoordGrid baseTile = GameMap.INSTANCE.getBaseTile();
            // The server gets absolute coordinates, the base tile plus the local offset. The
            // minimap flag below keeps the local x and y.
            packet.out.writeShort128(baseTile.x + x);
            // The middle byte is constants[2] for a control-click, otherwise constants[1].
            packet.out.write128Byte(InputHandler.isControlClick() ? constants[2] : constants[1]);
            packet.out.writeShort128(y + baseTile.y);
            MiniMapFlags.miniMapFlagX = x;
            MiniMapFlags.miniMapFlagY = y;
            MiniMapFlags.showMiniMapFlag = constants[1] != 0;
            // The minimap state is updated before returning. The packet is not queued here, so the
            // caller must queue it.
            ConfigUtils.refresh();
            return packet;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "lm.bp()");
        }
    }

    TCPPacket() {
    }

    public static TCPPacket preparePacket(OutgoingPacket outgoingPacket, IsaacCipher isaac) {
        try {
            // Starts from a node supplied by GeneralRequirementMapDefsLoader, and then overwrites
            // each field it uses.
            TCPPacket packet = GeneralRequirementMapDefsLoader.createNewPreparedOutgoingPacket();
            packet.outgoingPacket = outgoingPacket;
            packet.length = outgoingPacket.getLength();
            // Buffer capacity depends on the packet's declared length
            if (isEqual(constants[6], packet.length)) {
                packet.out = new RsBitsBuffer(constants[9]);
            } else if (isEqual(packet.length, constants[10])) {
                packet.out = new RsBitsBuffer(constants[11]);
            } else if (isLessOrEqual(packet.length, constants[12])) {
                packet.out = new RsBitsBuffer(constants[13]);
            } else if (isLessOrEqual(packet.length, constants[14])) {
                packet.out = new RsBitsBuffer(constants[15]);
            } else {
                packet.out = new RsBitsBuffer(constants[9]);
            }

            // The cipher must be attached before writePacketId so the id is written through it.
            packet.out.setIsaacCipher(isaac);
            packet.out.writePacketId(packet.outgoingPacket.getPacketId());
            packet.packetFlags = constants[1];
            return packet;
        } catch (Exception e) {
            ExceptionWrapper.wrap(e, "as.f()");
            return null;
        }
    }

    public static void sendLobbyString(String text) {
        try {
            // Sends only when the client's game state is the very GameState.STATE_8 constant. In
            // any other state it returns without queuing.
            if (!referenceEquals(Client.getGameState(), GameState.STATE_8)) {
                return;
            }

            TCPPacket packet = preparePacket(OutgoingPacket.LOBBY_STRING_PACKET, Client.LOBBY_CONNECTION_CONTEXT.isaac);
            if (isNull(packet)) {
                return;
            }

            packet.out.writeShort(constants[1]);
            int start = packet.out.currentPosition;
            packet.out.writeString(text);
            // Moves the position forward by constants[7] bytes without writing them, so the
            // encoded range also covers those bytes.
            packet.out.currentPosition += constants[7];
            // Encodes the bytes in place from start to the current position using CrcTable.table.
            // This runs before the length is patched, so the length short itself is left
            // unencoded.
            packet.out.encodeRange(CrcTable.table, start, packet.out.currentPosition);
            packet.out.writeLengthShort(packet.out.currentPosition - start);
            Client.LOBBY_CONNECTION_CONTEXT.queuePacket(packet);
            // After queuing, the client state moves to AWAITING_RESPONSE.
            ClientStateHolder.currentState = GameStates.AWAITING_RESPONSE;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "dy.p()");
        }
    }

    /**
     * Gives a packet with no definition, no cipher and no id byte. Callers write the whole content
     * themselves into a buffer of constants[8] bytes.
     */
    public static TCPPacket createEmptyPacket() {
        try {
            TCPPacket packet = GeneralRequirementMapDefsLoader.createNewPreparedOutgoingPacket();
            packet.outgoingPacket = null;
            packet.length = constants[1];
            packet.out = new RsBitsBuffer(constants[8]);
            return packet;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xm.b()");
        }
    }

    public void addToQueue() {
        try {
            // Once the queue is full, more packets are dropped without any error.
            if (!isLess(CURRENT_TCP_PACKET_IDX, PACKET_QUEUE.length)) {
                return;
            }

            // Stores at the current index, then advances it, as a post-increment by constants[2]
            // would. If the index starts at k, the packet goes to slot k and the index becomes k
            // plus constants[2].
            PACKET_QUEUE[(CURRENT_TCP_PACKET_IDX += constants[2]) - constants[2]] = this;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "abu.p()");
        }
    }

    public static final void sendColorId(ClientScriptContext context) {
        try {
            // Pops one int from the script stack.
            int colorId = context.intStack[context.intStackPtr -= constants[2]];
            TCPPacket packet = preparePacket(OutgoingPacket.COLOR_ID_PACKET, Client.GAME_CONNECTION_CONTEXT.isaac);
            if (isNull(packet)) {
                return;
            }

            packet.out.writeShort(colorId);
            Client.GAME_CONNECTION_CONTEXT.queuePacket(packet);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "dk.sd()");
        }
    }

    /**
     * Counts characters, not encoded bytes, plus constants[2]. The length headers in this class
     * are built from this value.
     */
    public static int getStringLength(String text) {
        try {
            return text.length() + constants[2];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ci.s()");
        }
    }

    static void sendTwoStringsAndInt(int value, String first, String second) {
        try {
            // Returns quietly when there is no game connection.
            if (!isNotNull(Client.GAME_CONNECTION_CONTEXT)) {
                return;
            }

            TCPPacket packet = preparePacket(OutgoingPacket.TWO_STRINGS_AND_BYTE_PACKET, Client.GAME_CONNECTION_CONTEXT.isaac);
            if (isNull(packet)) {
                return;
            }

            // The length covers both strings plus the single byte. The body writes second, then
            // value, then first, which is the reverse of the parameter order.
            packet.out.writeShort(constants[2] + Js5ConfigGroup.getJagStringLength(first) + Js5ConfigGroup.getJagStringLength(second));
            packet.out.putJagString(second);
            packet.out.write128Byte(value);
            packet.out.putJagString(first);
            Client.GAME_CONNECTION_CONTEXT.queuePacket(packet);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "mc.apk()");
        }
    }

    static final void sendStringWithLengthByte(ClientScriptContext context) {
        try {
            String text = (String) context.objectStack[context.objectStackPtr -= constants[2]];
            TCPPacket packet = preparePacket(OutgoingPacket.STRING_PACKET, Client.GAME_CONNECTION_CONTEXT.isaac);
            // The length goes in one byte here, not a short, as the string's length plus
            // constants[2]. Unlike most senders, this one does not check whether preparePacket
            // returned null.
            packet.out.writeByte(text.length() + constants[2]);
            packet.out.writeString(text);
            Client.GAME_CONNECTION_CONTEXT.queuePacket(packet);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ns.sn()");
        }
    }

    private static boolean referenceEquals(Object left, Object right) {
        // Compares by identity, which is how the game state is matched against a GameState
        // constant.
        return left == right;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isLessOrEqual(int left, int right) {
        return left <= right;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    static {
        // initConstants must run first, because the queue capacity and the starting index are both
        // read from the table.
        initConstants();
        PACKET_QUEUE = new TCPPacket[constants[0]];
        CURRENT_TCP_PACKET_IDX = constants[1];
    }

    private static void initConstants() {
        constants = new int[16];
        constants[0] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x3D ^ 0x66)) << (" ".length() << " ".length());
        constants[1] = "".length();
        constants[2] = " ".length();
        constants[3] = "   ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = " ".length() << (" ".length() << " ".length());
        constants[6] = -" ".length();
        constants[7] = 0xB9 ^ 0xBE;
        constants[8] = (~0x4108 & 0x4379) << "   ".length();
        constants[9] = (0x54 ^ 0x15) << (" ".length() << " ".length());
        constants[10] = -"  ".length();
        constants[11] = (~0x510C & 0x537D) << (" ".length() << (" ".length() << " ".length()));
        constants[12] = (0xEA ^ 0xAB ^ (0xAB ^ 0xA2) << "   ".length()) << " ".length();
        constants[13] = (0x36 ^ 0x33) << (" ".length() << " ".length());
        constants[14] = (133 + 153 - 263 + 220 ^ (0xD7 ^ 0xB6) << " ".length()) << " ".length();
        constants[15] = (0xB7 ^ 0xAE) << (" ".length() << " ".length());
    }
}
