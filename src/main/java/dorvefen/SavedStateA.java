package dorvefen;

/**
 * The alpha of the screen tint before a cutscene's tint action replaced it (ScreenTintAction),
 * and, as INSTANCE, the two map-scene archives, 24 and 25, that load stage 10 hands it.
 */
public class SavedStateA {

	public static int previousTintAlpha;

	public static SavedStateA INSTANCE;

	public final JS5 idx24;

	public final JS5 idx25;

	public SavedStateA(JS5 idx24, JS5 idx25) {
		this.idx24 = idx24;
		this.idx25 = idx25;
	}
}
