package dorvefen;

/**
 * Whether a switch to another music track waits for the current one to end; the volume settings
 * clear it when they start or reset the music.
 */
public class SecondaryMusic {
	public static boolean switchPending;
}
