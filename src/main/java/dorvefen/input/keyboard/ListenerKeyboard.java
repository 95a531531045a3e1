package dorvefen.input.keyboard;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayDeque;

import net.runelite.client.plugins.keys.KeyPlugin;

import dorvefen.ExceptionWrapper;

/**
 * The key recorder: listens to the keys and focus of the game canvas and records each key event
 * as a KeyEventRecord on the AWT thread. flush(), once a tick, hands the records made since the
 * previous flush to getNextKeyRecordTryCatch, in order, and latches which game keys are held and
 * which went down, as isKeyActive, isKeyPressed and isHoldingCtrlKey report them.
 */
public class ListenerKeyboard extends KeyRecorder implements KeyListener, FocusListener {
    // Game key codes fit in the one byte the key packet sends for them.
    private static final int GAME_KEY_CODES = 256;

    private Component component;
    private ArrayDeque<KeyRecord> pendingRecords = new ArrayDeque<KeyRecord>();
    private ArrayDeque<KeyRecord> readyRecords = new ArrayDeque<KeyRecord>();
    private KeyRecord lastKeyRecord;
    private boolean recording = true;
    // Live state, written by the AWT thread: press count of each held key (0 = up), and keys
    // that went down since the last flush.
    private final int[] heldKeys = new int[GAME_KEY_CODES];
    private final boolean[] pressedKeys = new boolean[GAME_KEY_CODES];
    // The same, as latched by the last flush.
    private final boolean[] activeKeys = new boolean[GAME_KEY_CODES];
    private final boolean[] pressedThisTick = new boolean[GAME_KEY_CODES];
    // Java key code of the key down last, to tell which key a keyTyped event came from.
    private int typingKeyCode;

    public ListenerKeyboard(Component component) {
        this.component = component;
        // Without this the AWT focus system takes Tab, which keyCodeMap maps to a game key.
        component.setFocusTraversalKeysEnabled(false);
        component.addKeyListener(this);
        component.addFocusListener(this);
    }

    private static int getGameKeyCode(int javaKeyCode) {
        if (javaKeyCode < 0 || javaKeyCode >= KeyboardUtils.keyCodeMap.length) {
            return 0;
        }
        return KeyboardUtils.keyCodeMap[javaKeyCode];
    }

    // Letters and digits have Java key codes equal to their characters 'A'..'Z', '0'..'9'.
    private static char getKeyIdentity(int javaKeyCode) {
        if ((javaKeyCode >= KeyEvent.VK_A && javaKeyCode <= KeyEvent.VK_Z) || (javaKeyCode >= KeyEvent.VK_0 && javaKeyCode <= KeyEvent.VK_9)) {
            return (char) javaKeyCode;
        }
        return 0;
    }

    private void record(int index, int javaKeyCode, char keyChar, int modifiers, int repeatCount, long timestamp) {
        if (recording) {
            pendingRecords.addLast(new KeyEventRecord(index, getGameKeyCode(javaKeyCode), keyChar, getKeyIdentity(javaKeyCode), modifiers, repeatCount, timestamp));
        }
    }

    private static char getEventChar(KeyEvent event) {
        char c = event.getKeyChar();
        return c == KeyEvent.CHAR_UNDEFINED ? 0 : c;
    }

    @Override
    public synchronized void keyPressed(KeyEvent event) {
        try {
            int javaKeyCode = event.getKeyCode();
            typingKeyCode = javaKeyCode;
            // Ctrl shortcuts go to the Key Configuration plugin, which sends the ones it binds.
            if (event.isControlDown()) {
                KeyPlugin.handleKeyCombinations(event);
            }
            int gameKeyCode = getGameKeyCode(javaKeyCode);
            // Keys without a game key code are not game keys: no press is recorded for them.
            if (gameKeyCode == 0) {
                return;
            }
            record(KeyEventRecord.KEY_PRESSED, javaKeyCode, getEventChar(event), event.getModifiersEx(), heldKeys[gameKeyCode], event.getWhen());
            heldKeys[gameKeyCode]++;
            pressedKeys[gameKeyCode] = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ListenerKeyboard.keyPressed()");
        }
    }

    @Override
    public synchronized void keyReleased(KeyEvent event) {
        try {
            int javaKeyCode = event.getKeyCode();
            if (javaKeyCode == typingKeyCode) {
                typingKeyCode = KeyEvent.VK_UNDEFINED;
            }
            int gameKeyCode = getGameKeyCode(javaKeyCode);
            if (gameKeyCode == 0) {
                return;
            }
            record(KeyEventRecord.KEY_RELEASED, javaKeyCode, getEventChar(event), event.getModifiersEx(), 0, event.getWhen());
            heldKeys[gameKeyCode] = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ListenerKeyboard.keyReleased()");
        }
    }

    @Override
    public synchronized void keyTyped(KeyEvent event) {
        try {
            char c = getEventChar(event);
            if (c == 0) {
                return;
            }
            int index = c < ' ' || c == 0x7f ? KeyEventRecord.CONTROL_TYPED : KeyEventRecord.TEXT_TYPED;
            record(index, typingKeyCode, c, event.getModifiersEx(), 0, event.getWhen());
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ListenerKeyboard.keyTyped()");
        }
    }

    @Override
    public void focusGained(FocusEvent event) {
    }

    /**
     * The canvas gets no releases once it has lost the focus, so every held key is released here.
     */
    @Override
    public void focusLost(FocusEvent event) {
        releaseKeys();
    }

    /**
     * Records a release of every held key and marks them up.
     */
    @Override
    public synchronized void releaseKeys() {
        try {
            long now = System.currentTimeMillis();
            for (int javaKeyCode = 0; javaKeyCode < KeyboardUtils.keyCodeMap.length; javaKeyCode++) {
                int gameKeyCode = KeyboardUtils.keyCodeMap[javaKeyCode];
                if (gameKeyCode != 0 && heldKeys[gameKeyCode] != 0) {
                    record(KeyEventRecord.KEY_RELEASED, javaKeyCode, (char) 0, 0, 0, now);
                    heldKeys[gameKeyCode] = 0;
                }
            }
            typingKeyCode = KeyEvent.VK_UNDEFINED;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ListenerKeyboard.releaseKeys()");
        }
    }

    /**
     * The records made since the last flush become the ones handed out; those of the previous
     * tick that were not read are dropped.
     */
    @Override
    public synchronized void flush() {
        try {
            ArrayDeque<KeyRecord> records = readyRecords;
            readyRecords = pendingRecords;
            pendingRecords = records;
            pendingRecords.clear();
            for (int i = 0; i < GAME_KEY_CODES; i++) {
                activeKeys[i] = heldKeys[i] != 0;
                pressedThisTick[i] = pressedKeys[i];
                pressedKeys[i] = false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ListenerKeyboard.flush()");
        }
    }

    /**
     * Drops every record, handed out or not, and all key states.
     */
    @Override
    public synchronized void reset() {
        try {
            pendingRecords.clear();
            readyRecords.clear();
            lastKeyRecord = null;
            clearKeyStates();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ListenerKeyboard.reset()");
        }
    }

    @Override
    public synchronized KeyRecord peekKeyRecord() {
        try {
            return readyRecords.peekFirst();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ListenerKeyboard.peekKeyRecord()");
        }
    }

    /**
     * Drops the records of this tick not yet read.
     */
    @Override
    public synchronized void discardKeyRecords() {
        try {
            readyRecords.clear();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ListenerKeyboard.discardKeyRecords()");
        }
    }

    /**
     * The next record of this tick in the order recorded, or null when all have been read.
     */
    @Override
    public synchronized KeyRecord getNextKeyRecordTryCatch() {
        try {
            KeyRecord keyRecord = readyRecords.pollFirst();
            if (keyRecord != null) {
                lastKeyRecord = keyRecord;
            }
            return keyRecord;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ListenerKeyboard.getNextKeyRecordTryCatch()");
        }
    }

    /**
     * Whether the game key was held at the last flush.
     */
    @Override
    public synchronized boolean isKeyActive(int keyCode) {
        try {
            return activeKeys[keyCode];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ListenerKeyboard.isKeyActive()");
        }
    }

    /**
     * Whether the game key went down between the last two flushes.
     */
    @Override
    public synchronized boolean isKeyPressed(int keyCode) {
        try {
            return pressedThisTick[keyCode];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ListenerKeyboard.isKeyPressed()");
        }
    }

    public boolean isHoldingCtrlKey() {
        try {
            return isKeyActive(getGameKeyCode(KeyEvent.VK_CONTROL));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ListenerKeyboard.isHoldingCtrlKey()");
        }
    }

    /**
     * The record getNextKeyRecordTryCatch handed out last.
     */
    @Override
    public synchronized KeyRecord getLastKeyRecord() {
        return lastKeyRecord;
    }

    /**
     * Key events make records again. Held keys are followed while not recording as well.
     */
    @Override
    public synchronized void startRecording() {
        recording = true;
    }

    @Override
    public synchronized void stopRecording() {
        recording = false;
    }

    /**
     * Marks every key up, live and latched, without recording releases.
     */
    @Override
    public synchronized void clearKeyStates() {
        for (int i = 0; i < GAME_KEY_CODES; i++) {
            heldKeys[i] = 0;
            pressedKeys[i] = false;
            activeKeys[i] = false;
            pressedThisTick[i] = false;
        }
        typingKeyCode = KeyEvent.VK_UNDEFINED;
    }

    /**
     * Takes the listeners off the component, as before a new canvas gets a new recorder.
     */
    public void unbindKeyData() {
        try {
            if (component == null) {
                return;
            }
            component.removeKeyListener(this);
            component.removeFocusListener(this);
            component = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ListenerKeyboard.unbindKeyData()");
        }
    }
}
