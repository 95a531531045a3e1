/*
 * A fixed set of three label kinds, T0, T1 and T2, whose type and identifier are 0, 1 and 2
 * respectively. The static initializer creates them. get finds a kind by identifier by scanning a
 * fresh array from toArray, and returns null when nothing matches.
 */
package dorvefen.worldmap;

public class WorldMapAreaLableType2 {
	public static WorldMapAreaLableType2 T1;
	public int type;
	/**
	 * Holds 1, 0, 2 and 3, so index 0 is the value 1 and index 1 is the value 0.
	 */
	private static int[] lableType2Constants;
	static WorldMapAreaLableType2 T2;
	public static WorldMapAreaLableType2 T0;
	int identifier;

	static {
		initLableType2Constants();
		// The table is already filled here; T1 gets value 1 from index 0, and T0 gets value 0 from
		// index 1.
		T1 = new WorldMapAreaLableType2(WorldMapAreaLableType2.lableType2Constants[0], WorldMapAreaLableType2.lableType2Constants[0]);
		T0 = new WorldMapAreaLableType2(WorldMapAreaLableType2.lableType2Constants[1], WorldMapAreaLableType2.lableType2Constants[1]);
		T2 = new WorldMapAreaLableType2(WorldMapAreaLableType2.lableType2Constants[2], WorldMapAreaLableType2.lableType2Constants[2]);
	}

	WorldMapAreaLableType2(int type, int identifier) {
		this.type = type;
		this.identifier = identifier;
	}

	public static WorldMapAreaLableType2 get(int n) {
		WorldMapAreaLableType2[] toArray;
		int length = (toArray = toArray()).length;
		// Starts at value 0, taken from index 1; get(1) matches T1 on the second pass, and get(7)
		// returns null.
		for (int i = lableType2Constants[1]; !isAtLeast(i, length); ++i) {
			WorldMapAreaLableType2 id;
			if (intEquals(n, (id = toArray[i]).getIdentifier())) {
				return id;
			}
		}
		return null;
	}

	private static void initLableType2Constants() {
		lableType2Constants = new int[4];
		lableType2Constants[0] = " ".length();
		lableType2Constants[1] = "".length();
		lableType2Constants[2] = " ".length() << " ".length();
		lableType2Constants[3] = "   ".length();
	}

	public int getIdentifier() {
		return this.identifier;
	}

	private static boolean isAtLeast(int n, int n2) {
		return n >= n2;
	}

	private static boolean intEquals(int n, int n2) {
		return n == n2;
	}

	/**
	 * Builds a new three-slot array on each call, with T0, T1 and T2 at slots 0, 1 and 2.
	 */
	static WorldMapAreaLableType2[] toArray() {
		WorldMapAreaLableType2[] types = new WorldMapAreaLableType2[lableType2Constants[3]];
		types[lableType2Constants[1]] = T0;
		types[lableType2Constants[0]] = T1;
		types[lableType2Constants[2]] = T2;
		return types;
	}
}
