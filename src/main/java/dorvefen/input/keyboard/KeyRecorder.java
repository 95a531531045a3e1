package dorvefen.input.keyboard;

/**
 * Abstract keyboard event recorder that holds no state or logic of its own. Subclasses supply
 * recording start and stop, key state queries, release and reset handling, and access to the
 * queued key records.
 */
public abstract class KeyRecorder
{

    protected KeyRecorder()
    {

    }


    public abstract void reset();

    public abstract void flush();

    public abstract void releaseKeys();

    public abstract KeyRecord peekKeyRecord();

    public abstract void discardKeyRecords();

    public abstract KeyRecord getNextKeyRecordTryCatch();

    public abstract boolean isKeyActive(int keyCode);

    public abstract boolean isKeyPressed(int keyCode);

    public abstract KeyRecord getLastKeyRecord();

    public abstract void startRecording();

    public abstract void stopRecording();

    public abstract void clearKeyStates();
}
