package dorvefen;

/**
 * Holds the NPC definitions archive, 18.
 */
public class NpcArchive {

	public static JS5 idx18;
}
