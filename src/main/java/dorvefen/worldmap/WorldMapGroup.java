/*
 * Five group constants whose ids are 0, 4, 2, 3 and 1, each matching its field name's number. The
 * static initializer creates them once, after filling the id table, and getIdentifier exposes each
 * id.
 */
package dorvefen.worldmap;

public class WorldMapGroup {

	static WorldMapGroup WORLD_MAP_GROUP_3;

	private static int[] groupConstants;

	public static WorldMapGroup WORLD_MAP_GROUP_0;

	static WorldMapGroup WORLD_MAP_GROUP_1;

	static WorldMapGroup WORLD_MAP_GROUP_4;

	static WorldMapGroup WORLD_MAP_GROUP_2;

	int id;

	static {
		initGroupConstants();

		// The table must be filled first, because every constructor call here reads it.
		WORLD_MAP_GROUP_0 = new WorldMapGroup(groupConstants[0]);
		WORLD_MAP_GROUP_4 = new WorldMapGroup(groupConstants[1]);
		WORLD_MAP_GROUP_2 = new WorldMapGroup(groupConstants[2]);
		WORLD_MAP_GROUP_3 = new WorldMapGroup(groupConstants[3]);
		WORLD_MAP_GROUP_1 = new WorldMapGroup(groupConstants[4]);
	}

	private static void initGroupConstants() {
		groupConstants = new int[5];
		groupConstants[0] = "".length();
		groupConstants[1] = " ".length() << (" ".length() << " ".length());
		groupConstants[2] = " ".length() << " ".length();
		groupConstants[3] = "   ".length();
		groupConstants[4] = " ".length();
	}

	public int getIdentifier() {
		return this.id;
	}

	WorldMapGroup(final int id) {
		this.id = id;
	}
}
