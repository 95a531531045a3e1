package dorvefen.input.mouse;

/**
 * One mouse event as MouseRecordUtils.loop drains it from the mouse queue each tick. The click
 * type is -1 for a move, 0, 1, 2 for a left, middle, right press, 3, 4, 5 for their releases and
 * 6 for a wheel turn; the meta is the click count, or the wheel rotation of a wheel turn. cache()
 * hands the record back to the pool it came from once it is done with.
 */
public abstract class MouseRecord {

	public abstract int getClickType();

	public abstract int getMeta();

	public abstract void cache();
}
