/*
 * Abstract timer with sleep, reset and count operations, whose factory picks one of two concrete
 * implementations.
 */
package utils;

import dorvefen.TimerMillis;
import dorvefen.TimerNano;

public abstract class Timer {

	public static Timer create() {
		try {
			return new TimerNano();
		} catch (final Throwable e) {
			return new TimerMillis();
		}
	}

	public abstract int sleep(int millis, int paniclimit);

	public abstract void reset();

	public abstract int count(int min, int max);
}
