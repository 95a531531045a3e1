package dorvefen;

/**
 * What the world list tells of a world for its columns: id, properties (bits 1, 2, 4 and 8 are
 * flags A to D), player count (-1 when unknown) and tag ("-" for none).
 */
public class GameServerWorldStub {

	public int worldId;

	public int properties;

	public int playerCount;

	public String worldTag;

	public boolean hasFlagA() {
		return (properties & 0x1) != 0;
	}

	public boolean hasFlagB() {
		return (properties & 0x2) != 0;
	}

	public boolean hasFlagC() {
		return (properties & 0x4) != 0;
	}

	public boolean hasFlagD() {
		return (properties & 0x8) != 0;
	}
}
