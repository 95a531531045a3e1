/*
 * Checks an input subscriber against the shared keyboard state and sends recorded key events to
 * the game server. checkSubscriber calls the subscriber's valid method with the shared key
 * records, held-key count and recorder, and returns true only for a non-null subscriber whose call
 * returns true. isSubscriberValid and controlShiftClick both lead into it without a mouse record.
 * sendKeyEvents first hands off pending mouse data, then writes each recorded key as a state byte
 * plus a three-byte time delta, updating the shared last key event time as it goes.
 */
package dorvefen.input;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.ClientScriptsExecutor;
import dorvefen.InputSubscriber;
import dorvefen.InputSubscriberDefault;
import dorvefen.OutgoingPacket;
import dorvefen.TCPPacket;
import dorvefen.input.keyboard.KeyRecord;
import dorvefen.input.keyboard.KeyboardUtils;
import dorvefen.input.mouse.MouseRecord;
import dorvefen.input.mouse.MouseUtils;

public class InputUtils
{

    public static boolean isSubscriberValid(InputSubscriber subscriptionType)
    {
        try
        {
            // No mouse record is available here, so null is passed through to the subscriber.
            return checkSubscriber(subscriptionType, null);
        } catch (RuntimeException runtimeexception)
        {
            throw ExceptionWrapper.wrap(runtimeexception, "ug.p()");
        }
    }

    public static boolean checkSubscriber(InputSubscriber subscriber, MouseRecord mouseRecord)
    {
        try
        {
            // The ternary turns the boolean from valid into 1 or 0 for isNonZero; intConstants[1]
            // is 0 (false) and intConstants[2] is 1 (true).
            if (!isNotNull(subscriber) || !isNonZero(subscriber.valid(mouseRecord, KeyboardUtils.KEY_RECORDS, KeyboardUtils.MAXIMUM_HELD_KEYS, KeyboardUtils.KEY_RECORDER) ? 1 : 0))
                return intConstants[1] != 0;
            return intConstants[2] != 0;
        } catch (RuntimeException runtimeexception)
        {
            throw ExceptionWrapper.wrap(runtimeexception, "ha.i()");
        }
    }
    
    private static boolean isPositive(int obj)
    {
        return obj > 0;
    }
    
    private static boolean isNonZero(int obj)
    {
        // Compares against intConstants[1], which holds 0.
        return obj != intConstants[1];
    }
    
    private static boolean isNotNull(Object object) {
        return object != null;
    }
    
    /*
     * Flushes pending mouse data, then bundles the recorded key events into a key typed packet and queues it.
     */
    public static void sendKeyEvents()
    {
        try
        {
            MouseUtils.mouseRecordHandler.handleMouseTCPPacket();
            // With zero or fewer held keys no packet is built or queued, though mouse data was
            // still handled.
            if (!isPositive(KeyboardUtils.MAXIMUM_HELD_KEYS))
                return;
            TCPPacket packet = TCPPacket.preparePacket(OutgoingPacket.KEY_TYPED_PACKET, Client.GAME_CONNECTION_CONTEXT.isaac);
            // The size header is four bytes per key, e.g. 3 keys give 12.
            packet.out.writeShort(KeyboardUtils.MAXIMUM_HELD_KEYS * intConstants[0 ]);
            int keyIdx = intConstants[1];
            for (; !isAtLeast(keyIdx, KeyboardUtils.MAXIMUM_HELD_KEYS); keyIdx++)
            {
                KeyRecord keyRecord = KeyboardUtils.KEY_RECORDS[keyIdx];
                // Each delta is measured from the previous key's timestamp, and the first one from
                // the last key sent by an earlier call; the three-way compare yields 1 only above
                // 16777215, so 20000000 becomes 16777215 while equal or smaller values are kept.
                long differenceInTicks = keyRecord.getTimestamp() - ClientScriptsExecutor.lastKeyEventTime;
                // clamp so the delta fits in three bytes
                if (isPositive(differenceInTicks < 16777215L ? -1 : (differenceInTicks == 16777215L ? 0 : 1)))
                    differenceInTicks = 0xffffffL;
                // Updated on every key so deltas chain from one record to the next.
                ClientScriptsExecutor.lastKeyEventTime = keyRecord.getTimestamp();
                packet.out.writeByte(keyRecord.getState());
                packet.out.putTriByte((int) differenceInTicks);
            }
            // The packet is queued on the game connection, not written out at once.
            Client.GAME_CONNECTION_CONTEXT.queuePacket(packet);
        } catch (RuntimeException runtimeexception)
        {
            throw ExceptionWrapper.wrap(runtimeexception, "ki.d()");
        }
    }
    
    private static boolean isAtLeast(int obj, int compute)
    {
        return obj >= compute;
    }
    
    public static boolean controlShiftClick()
    {
        try
        {
            // Checks the default instance's subscriber with no mouse record.
            return isSubscriberValid(InputSubscriberDefault.INSTANCE.inputSubscriber);
        } catch (RuntimeException runtimeexception)
        {
            throw ExceptionWrapper.wrap(runtimeexception, "ry.b()");
        }
    }
    
    private static int[] intConstants;
    
    private static void initConstants()
    {
        intConstants = new int[3];
        // bytes per key event: 1 state byte + 3 delta bytes
        intConstants[0] = 1 << (1 << 1);
        intConstants[1] = 0;
        intConstants[2] = 1;
    }
    
    
    private InputUtils()
    {
        
    }
    
    static {
        // Fills intConstants before any static method can read it.
        initConstants();
    }
}
