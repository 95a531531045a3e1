package dorvefen;

/**
 * Holds archive 21, the graphics definitions.
 */
public class PacketStrings {

	public static JS5 idx21;
}
