package dorvefen;

/**
 * Timer on System.currentTimeMillis(), the fallback Timer.create() picks when TimerNano cannot be
 * built. It counts ticks as TimerNano does, with a tick length rounded down to whole milliseconds.
 */
public final class TimerMillis extends TimerNano {

	@Override
	long now() {
		return System.currentTimeMillis();
	}

	@Override
	long unitsPerSecond() {
		return 1000L;
	}
}
