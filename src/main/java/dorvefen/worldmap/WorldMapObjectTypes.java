/*
 * Fixed set of eight map object types, each with a type index and an identifier, and each of 0 to
 * 7 occurs once as an index and once as an identifier. The static block builds the instances from
 * computed constants. getWorldMapObjectType maps each index to a paired type.
 */
package dorvefen.worldmap;

public class WorldMapObjectTypes {
	private static int[] constants;

   public static WorldMapObjectTypes T3;

   public static WorldMapObjectTypes T1;

   public static WorldMapObjectTypes T2;

   public static WorldMapObjectTypes T6;

   public static WorldMapObjectTypes T5;

   public static WorldMapObjectTypes T4;

   public static WorldMapObjectTypes T7;

   public static WorldMapObjectTypes T0;

   int identifier;

   public int typeIndex;

   public WorldMapObjectTypes getWorldMapObjectType() {
      // Pairs the types: T0 (index 0) gives T3, whose index 3 gives T0 back, and likewise T1/T6,
      // T2/T7 and T4/T5. An index outside 0..7, written to the public field, throws.
      switch (typeIndex) {
      case 0:
         return T3;
      case 1:
         return T6;
      case 2:
         return T7;
      case 3:
         return T0;
      case 4:
         return T5;
      case 5:
         return T4;
      case 6:
         return T1;
      case 7:
         return T2;
      default:
         throw new IllegalStateException();
      }
   }

   public int getIdentifier() {
      return identifier;
   }

	public static WorldMapObjectTypes[] getValues() {
		// Builds a fresh array on each call, so callers may change it, in an order that follows
		// neither index nor name.
		return new WorldMapObjectTypes[] {
				T1, T2, T3, T5, T7, T0, T4, T6 };
	}

	WorldMapObjectTypes(int typeIndex, int identifier) {
		this.typeIndex = typeIndex;
		this.identifier = identifier;
	}

	private static void initConstants() {
		// Values are 6, 5, 3, 0, 2, 4, 7, 1, 8, so T6 is (6, 5) and T1 is (1, 1); this must run
		// before the constructors below.
		constants = new int[9];
		constants[0] = "   ".length() << " ".length();
		constants[1] = 112 + 138 - 164 + 63 ^ (0x60 ^ 0x69) << (" ".length() << (" ".length() << " ".length()));
		constants[2] = "   ".length();
		constants[3] = "".length();
		constants[4] = " ".length() << " ".length();
		constants[5] = " ".length() << (" ".length() << " ".length());
		constants[6] = (0x62 ^ 0x65);
		constants[7] = " ".length();
		constants[8] = (" ".length() << "   ".length());
	}

	static {
		initConstants();
		T6 = new WorldMapObjectTypes(constants[0], constants[1]);
		T3 = new WorldMapObjectTypes(constants[2], constants[3]);
		T2 = new WorldMapObjectTypes(constants[4], constants[4]);
		T5 = new WorldMapObjectTypes(constants[1], constants[2]);
		T0 = new WorldMapObjectTypes(constants[3], constants[5]);
		T7 = new WorldMapObjectTypes(constants[6], constants[0]);
		T4 = new WorldMapObjectTypes(constants[5], constants[6]);
		T1 = new WorldMapObjectTypes(constants[7], constants[7]);
	}
}
