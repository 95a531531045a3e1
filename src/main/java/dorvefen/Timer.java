/*
 * Abstract timer whose create() factory returns a TimerNano, or a TimerMillis when constructing
 * TimerNano throws.
 */
package dorvefen;

public abstract class Timer extends utils.Timer {
	public static Timer create() {
		// Catching Throwable covers errors as well as exceptions.
		try {
			return new TimerNano();
		} catch(Throwable ignored) {
			return new TimerMillis();
		}
	}

	public abstract int sleep(int ticksPerSecond, int maxWait);


	public abstract void reset();


	public abstract int count(int ticks, int ticksPerSecond);
}
