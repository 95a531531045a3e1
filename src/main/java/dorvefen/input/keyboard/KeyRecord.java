package dorvefen.input.keyboard;

/**
 * Read-only view of one recorded key event; when building the key typed packet, InputUtils reads
 * only its state and timestamp.
 */
public interface KeyRecord
{
    public abstract int getKeyCode();

    public abstract char getKeyChar();

    public abstract char getChar();

    public abstract int keyModifiers();

    public abstract int getKeyFlags();

    public abstract int getRepeatCount();

    public abstract int getState();

    public abstract int getIndex();

    public abstract long getTimestamp();

    public abstract char getKeyIdentity();
}
