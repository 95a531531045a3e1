package dorvefen;

/**
 * The sprite archive that the client's sprites are taken from once start-up has every archive
 * (stage 6: archive 8).
 */
public class ClientTargetState {
	public static JS5 spriteArchive;

	public static void setSpriteArchive(JS5 archive) {
		spriteArchive = archive;
	}
}
