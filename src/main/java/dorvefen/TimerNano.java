package dorvefen;

/**
 * Timer on System.nanoTime(), the clock Timer.create() tries first. Ticks come due at
 * ticksPerSecond, counted from a mark that reset() sets and sleep() and count() move past the
 * ticks they return.
 */
public class TimerNano extends Timer {
	// clock time, in clock units, from which due ticks are counted
	private long mark;

	public TimerNano() {
		this.mark = now();
	}

	long now() {
		return System.nanoTime();
	}

	long unitsPerSecond() {
		return 1000000000L;
	}

	/**
	 * Waits until the next tick is due, but no longer than maxWait milliseconds, then returns the
	 * ticks now due: 0 when maxWait ran out first, more than 1 when the caller is late.
	 */
	@Override
	public int sleep(int ticksPerSecond, int maxWait) {
		long units = unitsPerSecond();
		long wait = Math.min(this.mark + units / ticksPerSecond - now(), maxWait * units / 1000L);
		if (wait > 0L) {
			// Rounded up, so a wait for the next tick does not end just before it.
			ThreadUtils.sleepUninterruptibly((wait * 1000L + units - 1L) / units);
		}
		return this.count(Integer.MAX_VALUE, ticksPerSecond);
	}

	@Override
	public void reset() {
		this.mark = now();
	}

	/**
	 * Returns the ticks due since the mark, at most ticks, without sleeping. A backlog of more than
	 * ticks is dropped and counting starts again from now, so a loop that stalled does not run
	 * every tick it missed.
	 */
	@Override
	public int count(int ticks, int ticksPerSecond) {
		long tickLength = unitsPerSecond() / ticksPerSecond;
		long now = now();
		long due = (now - this.mark) / tickLength;
		if (due > ticks) {
			this.mark = now;
			return ticks;
		}
		this.mark += due * tickLength;
		return (int) due;
	}
}
