package dorvefen;

/**
 * Holds the client-script string var definitions that LoadStage stage 10 makes.
 */
public class ClanSettingsHolder {

	public static ClanSettingsRegistry registry;
}
