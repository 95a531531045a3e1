package dorvefen;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TimerTest {

	@Test
	void sleepsToTheNextTickAndCountsDueTicksUpToTheLimit() {
		Timer picked = Timer.create();
		assertEquals(TimerNano.class, picked.getClass());
		for (Timer timer : new Timer[] { picked, new TimerMillis() }) {
			timer.reset();
			long start = System.nanoTime();
			// 10 ticks a second: the first tick is due 100 ms after reset.
			assertEquals(1, timer.sleep(10, 1000));
			assertTrue(System.nanoTime() - start >= 95000000L);
			assertEquals(0, timer.count(5, 10));
			// maxWait runs out before the next tick.
			assertEquals(0, timer.sleep(10, 20));
			ThreadUtils.sleepUninterruptibly(450);
			// About 4 ticks are due: 2 are returned and the rest dropped.
			assertEquals(2, timer.count(2, 10));
			assertEquals(0, timer.count(5, 10));
		}
	}
}
