package dorvefen.input.mouse;

import dorvefen.ExceptionWrapper;

/**
 * The mouse record ListenerMouse queues: an event on the canvas, with its position and the client
 * time it was queued at. Records are pooled: MouseRecordUtils.createNewMouseRecordArray makes the
 * pool, createAndCopyNewMotion takes QUEUE[--QUEUE_IDX] (or a new record when the pool is empty)
 * and cache() puts a record back at QUEUE[QUEUE_IDX++] while there is room.
 */
public class MouseRecordFocused extends MouseRecord {
	public static MouseRecordFocused[] QUEUE;
	public static int QUEUE_IDX;
	public static int QUEUE_ARRAY_SIZE;

	public int clickType;
	public int xAxis;
	public int yAxis;
	public long time;
	public int meta;

	public MouseRecordFocused() {
	}

	@Override
	public int getClickType() {
		return clickType;
	}

	@Override
	public int getMeta() {
		return meta;
	}

	/**
	 * A record that finds the pool full is left to the garbage collector.
	 */
	@Override
	public void cache() {
		try {
			synchronized (QUEUE) {
				if (QUEUE_IDX < QUEUE_ARRAY_SIZE) {
					QUEUE[QUEUE_IDX++] = this;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "MouseRecordFocused.cache()");
		}
	}
}
