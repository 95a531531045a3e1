package dorvefen.input.keyboard;

import java.awt.event.InputEvent;

/**
 * One key event as ListenerKeyboard records it. The index is the kind of event, which
 * KeyboardUtils.loop routes: 0 a key pressed (kept for the game and sent to the server), 1 a key
 * released (dropped there), 2 a text character typed and 3 a control character typed (Enter,
 * Backspace, Tab, Escape or Ctrl with a key), both handed to DeveloperConsole.
 */
public class KeyEventRecord implements KeyRecord {
    public static final int KEY_PRESSED = 0;
    public static final int KEY_RELEASED = 1;
    public static final int TEXT_TYPED = 2;
    public static final int CONTROL_TYPED = 3;

    private final int index;
    private final int keyCode;
    private final char keyChar;
    private final char keyIdentity;
    private final int modifiers;
    private final int repeatCount;
    private final long timestamp;

    KeyEventRecord(int index, int keyCode, char keyChar, char keyIdentity, int modifiers, int repeatCount, long timestamp) {
        this.index = index;
        this.keyCode = keyCode;
        this.keyChar = keyChar;
        this.keyIdentity = keyIdentity;
        this.modifiers = modifiers;
        this.repeatCount = repeatCount;
        this.timestamp = timestamp;
    }

    /**
     * The game key code (KeyboardUtils.keyCodeMap) of the key; for a typed record, of the key that
     * typed it; 0 when the key has none.
     */
    @Override
    public int getKeyCode() {
        return keyCode;
    }

    /**
     * The character of the event as AWT gave it, 0 when it had none. With Ctrl held a letter
     * comes as a control character (Ctrl+S as 0x13).
     */
    @Override
    public char getKeyChar() {
        return keyChar;
    }

    /**
     * The character the key stands for: the event's own character, or, where that is a control
     * character and the key is a letter or digit, the key's character, so Ctrl+S reads as 'S'.
     */
    @Override
    public char getChar() {
        if ((keyChar < ' ' || keyChar == 0x7f) && keyIdentity != 0) {
            return keyIdentity;
        }
        return keyChar;
    }

    /**
     * The AWT extended modifiers (InputEvent.*_DOWN_MASK) held at the event.
     */
    @Override
    public int keyModifiers() {
        return modifiers;
    }

    /**
     * The same modifiers as bits: 1 Shift, 2 Ctrl, 4 Alt.
     */
    @Override
    public int getKeyFlags() {
        int flags = 0;
        if ((modifiers & InputEvent.SHIFT_DOWN_MASK) != 0) {
            flags |= 1;
        }
        if ((modifiers & InputEvent.CTRL_DOWN_MASK) != 0) {
            flags |= 2;
        }
        if ((modifiers & InputEvent.ALT_DOWN_MASK) != 0) {
            flags |= 4;
        }
        return flags;
    }

    /**
     * For a press, how many presses of the held key came before it without a release (key
     * repeat); 0 for the first press and for the other kinds.
     */
    @Override
    public int getRepeatCount() {
        return repeatCount;
    }

    /**
     * The byte InputUtils.sendKeyEvents sends for the record: its game key code.
     */
    @Override
    public int getState() {
        return keyCode;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The character printed on the key, whatever the modifiers: 'A'..'Z' or '0'..'9', else 0.
     */
    @Override
    public char getKeyIdentity() {
        return keyIdentity;
    }
}
