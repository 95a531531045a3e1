package dorvefen.input.mouse;

/**
 * The client's side of a mouse listener (ListenerMouse): flush(), once a tick, makes the records
 * queued since the last flush readable through getNextEvent and latches the position and the
 * held buttons that the getters report until the next flush.
 */
public abstract class MouseEventQueue {

	public abstract int getMouseX();

	public abstract int getMouseY();

	/**
	 * The next record of this tick, oldest first, or null when all have been read.
	 */
	public abstract MouseRecord getNextEvent();

	public abstract boolean isMouse1Pressed();

	public abstract boolean isMouse2Pressed();

	public abstract boolean isMouseWheelPressed();

	public abstract void flush();

	/**
	 * Takes the listener off its component and drops its records.
	 */
	public abstract void unbindMouseData();
}
