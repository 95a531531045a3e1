package dorvefen;

/**
 * The red channel of the screen tint before a cutscene's tint action replaced it.
 */
public class SavedStateB {
	public static int previousTintRed;
}
