/*
 * Decodes object definitions from a JS5 archive on demand and keeps them in an LRU cache, beside
 * three more caches that are cleared, softly cleared or swept together with it.
 * getObjectDefinitions first checks objectsCache; on a miss it reads the object's file, decodes it
 * into a fresh ObjectDefinitions seeded with a copy of the option template built in the
 * constructor, and caches the result. The optionsChanged flag decides at decode time whether
 * restricted definitions keep their options, so processChangeOptions empties every cache when the
 * flag flips. loadMapObjectModel walks a packed stream of map objects, looking up each definition
 * and counting objects whose models still need loading. A static initializer fills intConstants
 * before any instance field reads it.
 */
package dorvefen;

import dorvefen.cacheables.LRUCache;

public class ObjectDefinitionsLoader {

	public static ObjectDefinitionsLoader INSTANCE;
	/**
	 * Lookup table read by field initializers and methods alike; it must be filled before the
	 * first instance is built, which the static block below guarantees.
	 */
	private static int[] intConstants;

	static {
		// Class initialization runs before any constructor, so the initializers further down
		// already see intConstants[0] = 15000 and intConstants[1] = 4.
		initIntConstants();
	}

	private GameType gameType;
	private Language launguage;
	/**
	 * When false, definitions flagged optionsRestricted lose their options and optionIds as they
	 * are decoded; when true they keep them.
	 */
	private boolean optionsChanged;
	/**
	 * Shared template that each new definition clones, so changing one definition's options never
	 * touches this array or the others.
	 */
	private String[] objectOptions;
	private JS5 objectsJs5;
	private JS5 modelsJS5;

	/**
	 * objectsCache holds decoded ObjectDefinitions keyed by object id; the other three caches are
	 * only cleared, softly cleared and swept in this class. All four are built with
	 * intConstants[0], which is 15000.
	 */
	private final LRUCache objectsCache = new LRUCache(intConstants[0]);
	private final LRUCache objectsCache2 = new LRUCache(intConstants[0]);
	private final LRUCache modelToolkitCache = new LRUCache(intConstants[0]);
	private final LRUCache tupleCache = new LRUCache(intConstants[0]);

	private int renderFlags;
	private Tuple tuple = new Tuple(null, null);
	/**
	 * Array of intConstants[1] = 4 entries; clear() swaps in a fresh empty one.
	 */
	private BaseModel[] models = new BaseModel[intConstants[1]];

	public int getRenderFlags() {
		return renderFlags;
	}

	/**
	 * Returns the cached definition if present, otherwise builds, decodes and caches a new one, so
	 * repeated calls for the same id return the same object until a cache clears it.
	 */
	public ObjectDefinitions getObjectDefinitions(int objectId) {
		ObjectDefinitions definitions;
		// The lock covers only the lookup, so the read and decode below run without holding
		// objectsCache.
		synchronized (getObjectsCache()) {
			definitions = (ObjectDefinitions) getObjectsCache().get(objectId);
		}
		if (isNotNull(definitions))
			return definitions;
		byte[] file = null;
		// With no objects archive, file stays null and the definition keeps its defaults, still
		// passing through postDecode.
		if (isNotNull(objectsJs5)) {
			synchronized (objectsJs5) {
				// Js5ConfigGroup maps the flat objectId to the archive and file that hold it.
				file = objectsJs5.getFile(Js5ConfigGroup.OBJECT_CONFIG_GROUP.getArchiveId(objectId),
						Js5ConfigGroup.OBJECT_CONFIG_GROUP.getFileId(objectId));
			}
		}
		definitions = new ObjectDefinitions();
		definitions.objectId = objectId;
		definitions.objectDefsLoader = this;
		// Clone of the template; its String elements are shared, and strings are immutable.
		definitions.options = objectOptions.clone();
		if (isNotNull(file))
			definitions.readValuesLoop(new RsByteBuffer(file));

		// Runs whether or not any bytes were decoded, so every returned definition has been
		// post-processed.
		definitions.postDecode();
		// Example: with optionsChanged false and optionsRestricted true, options and optionIds are
		// nulled; with optionsChanged true, both stay as decoded.
		if (isZero(optionsChanged ? 1 : 0) && isNonZero(definitions.optionsRestricted ? 1 : 0)) {
			definitions.options = null;
			definitions.optionIds = null;
		}
		synchronized (getObjectsCache()) {
			// LRUCache.put takes the value first and the key second.
			getObjectsCache().put(definitions, objectId);
		}
		return definitions;
	}

	/**
	 * Full reset: empties all four caches and also replaces the models array and the tuple with
	 * fresh ones.
	 */
	public void clear() {
		synchronized (getObjectsCache()) {
			getObjectsCache().clear();
		}
		synchronized (getObjectsCache2()) {
			getObjectsCache2().clear();
		}
		synchronized (getTupleCache()) {
			getTupleCache().clear();
		}
		synchronized (getModelToolkitCache()) {
			getModelToolkitCache().clear();
		}
		models = new BaseModel[intConstants[1]];
		tuple = new Tuple(null, null);
	}

	/**
	 * Plain comparison wrappers; this and the similar helpers below each return the bare Java
	 * comparison of their arguments.
	 */
	private static boolean isLessThan(int i, int i1) {
		return i < i1;
	}

	/**
	 * Records new render flags and empties three caches but leaves objectsCache alone, so decoded
	 * definitions survive a change of flags.
	 */
	public void clear(int flags) {
		try {
			renderFlags = flags;
			synchronized (getObjectsCache2()) {
				getObjectsCache2().clear();
			}
			synchronized (getTupleCache()) {
				getTupleCache().clear();
			}
			synchronized (getModelToolkitCache()) {
				getModelToolkitCache().clear();
			}
		} catch (RuntimeException exception) {
			// Any RuntimeException is rethrown wrapped with a fixed tag string.
			throw ExceptionWrapper.wrap(exception, "rx.b()");
		}
	}

	public LRUCache getObjectsCache2() {
		return objectsCache2;
	}

	public boolean isOptionsChanged() {
		return optionsChanged;
	}

	public LRUCache getModelToolkitCache() {
		return modelToolkitCache;
	}

	private static boolean isNonNegative(int i) {
		return i >= 0;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean isSameReference(Object o, Object o1) {
		return o == o1;
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static boolean isEqual(int i, int i1) {
		return i == i1;
	}

	public Tuple getTuple() {
		return tuple;
	}

	private static boolean isLessOrEqual(int i, int i1) {
		return i <= i1;
	}

	/**
	 * Builds a new array each call with intConstants[7] = 125 slots and puts TYPE_n at index n:
	 * TYPE_0 at intConstants[5] = 0, TYPE_4 at intConstants[1] = 4, and from TYPE_7 onward at
	 * intConstants[n + 3], so TYPE_124 lands at intConstants[127] = 124. All 125 slots are filled.
	 */
	static ListedType[] listTypes() {
		try {
			ListedType[] types = new ListedType[intConstants[7]];
			types[intConstants[5]] = ListedType.TYPE_0;
			types[intConstants[2]] = ListedType.TYPE_1;
			types[intConstants[8]] = ListedType.TYPE_2;
			types[intConstants[9]] = ListedType.TYPE_3;
			types[intConstants[1]] = ListedType.TYPE_4;
			types[intConstants[4]] = ListedType.TYPE_5;
			types[intConstants[3]] = ListedType.TYPE_6;
			types[intConstants[10]] = ListedType.TYPE_7;
			types[intConstants[11]] = ListedType.TYPE_8;
			types[intConstants[12]] = ListedType.TYPE_9;
			types[intConstants[13]] = ListedType.TYPE_10;
			types[intConstants[14]] = ListedType.TYPE_11;
			types[intConstants[15]] = ListedType.TYPE_12;
			types[intConstants[16]] = ListedType.TYPE_13;
			types[intConstants[17]] = ListedType.TYPE_14;
			types[intConstants[18]] = ListedType.TYPE_15;
			types[intConstants[19]] = ListedType.TYPE_16;
			types[intConstants[20]] = ListedType.TYPE_17;
			types[intConstants[21]] = ListedType.TYPE_18;
			types[intConstants[22]] = ListedType.TYPE_19;
			types[intConstants[23]] = ListedType.TYPE_20;
			types[intConstants[24]] = ListedType.TYPE_21;
			types[intConstants[25]] = ListedType.TYPE_22;
			types[intConstants[26]] = ListedType.TYPE_23;
			types[intConstants[27]] = ListedType.TYPE_24;
			types[intConstants[28]] = ListedType.TYPE_25;
			types[intConstants[29]] = ListedType.TYPE_26;
			types[intConstants[30]] = ListedType.TYPE_27;
			types[intConstants[31]] = ListedType.TYPE_28;
			types[intConstants[32]] = ListedType.TYPE_29;
			types[intConstants[33]] = ListedType.TYPE_30;
			types[intConstants[34]] = ListedType.TYPE_31;
			types[intConstants[35]] = ListedType.TYPE_32;
			types[intConstants[36]] = ListedType.TYPE_33;
			types[intConstants[37]] = ListedType.TYPE_34;
			types[intConstants[38]] = ListedType.TYPE_35;
			types[intConstants[39]] = ListedType.TYPE_36;
			types[intConstants[40]] = ListedType.TYPE_37;
			types[intConstants[41]] = ListedType.TYPE_38;
			types[intConstants[42]] = ListedType.TYPE_39;
			types[intConstants[43]] = ListedType.TYPE_40;
			types[intConstants[44]] = ListedType.TYPE_41;
			types[intConstants[45]] = ListedType.TYPE_42;
			types[intConstants[46]] = ListedType.TYPE_43;
			types[intConstants[47]] = ListedType.TYPE_44;
			types[intConstants[48]] = ListedType.TYPE_45;
			types[intConstants[49]] = ListedType.TYPE_46;
			types[intConstants[50]] = ListedType.TYPE_47;
			types[intConstants[51]] = ListedType.TYPE_48;
			types[intConstants[52]] = ListedType.TYPE_49;
			types[intConstants[53]] = ListedType.TYPE_50;
			types[intConstants[54]] = ListedType.TYPE_51;
			types[intConstants[55]] = ListedType.TYPE_52;
			types[intConstants[56]] = ListedType.TYPE_53;
			types[intConstants[57]] = ListedType.TYPE_54;
			types[intConstants[58]] = ListedType.TYPE_55;
			types[intConstants[59]] = ListedType.TYPE_56;
			types[intConstants[60]] = ListedType.TYPE_57;
			types[intConstants[61]] = ListedType.TYPE_58;
			types[intConstants[62]] = ListedType.TYPE_59;
			types[intConstants[63]] = ListedType.TYPE_60;
			types[intConstants[64]] = ListedType.TYPE_61;
			types[intConstants[65]] = ListedType.TYPE_62;
			types[intConstants[66]] = ListedType.TYPE_63;
			types[intConstants[67]] = ListedType.TYPE_64;
			types[intConstants[68]] = ListedType.TYPE_65;
			types[intConstants[69]] = ListedType.TYPE_66;
			types[intConstants[70]] = ListedType.TYPE_67;
			types[intConstants[71]] = ListedType.TYPE_68;
			types[intConstants[72]] = ListedType.TYPE_69;
			types[intConstants[73]] = ListedType.TYPE_70;
			types[intConstants[74]] = ListedType.TYPE_71;
			types[intConstants[75]] = ListedType.TYPE_72;
			types[intConstants[76]] = ListedType.TYPE_73;
			types[intConstants[77]] = ListedType.TYPE_74;
			types[intConstants[78]] = ListedType.TYPE_75;
			types[intConstants[79]] = ListedType.TYPE_76;
			types[intConstants[80]] = ListedType.TYPE_77;
			types[intConstants[81]] = ListedType.TYPE_78;
			types[intConstants[82]] = ListedType.TYPE_79;
			types[intConstants[83]] = ListedType.TYPE_80;
			types[intConstants[84]] = ListedType.TYPE_81;
			types[intConstants[85]] = ListedType.TYPE_82;
			types[intConstants[86]] = ListedType.TYPE_83;
			types[intConstants[87]] = ListedType.TYPE_84;
			types[intConstants[88]] = ListedType.TYPE_85;
			types[intConstants[89]] = ListedType.TYPE_86;
			types[intConstants[90]] = ListedType.TYPE_87;
			types[intConstants[91]] = ListedType.TYPE_88;
			types[intConstants[92]] = ListedType.TYPE_89;
			types[intConstants[93]] = ListedType.TYPE_90;
			types[intConstants[94]] = ListedType.TYPE_91;
			types[intConstants[95]] = ListedType.TYPE_92;
			types[intConstants[96]] = ListedType.TYPE_93;
			types[intConstants[97]] = ListedType.TYPE_94;
			types[intConstants[98]] = ListedType.TYPE_95;
			types[intConstants[99]] = ListedType.TYPE_96;
			types[intConstants[100]] = ListedType.TYPE_97;
			types[intConstants[101]] = ListedType.TYPE_98;
			types[intConstants[102]] = ListedType.TYPE_99;
			types[intConstants[103]] = ListedType.TYPE_100;
			types[intConstants[104]] = ListedType.TYPE_101;
			types[intConstants[105]] = ListedType.TYPE_102;
			types[intConstants[106]] = ListedType.TYPE_103;
			types[intConstants[107]] = ListedType.TYPE_104;
			types[intConstants[108]] = ListedType.TYPE_105;
			types[intConstants[109]] = ListedType.TYPE_106;
			types[intConstants[110]] = ListedType.TYPE_107;
			types[intConstants[111]] = ListedType.TYPE_108;
			types[intConstants[112]] = ListedType.TYPE_109;
			types[intConstants[113]] = ListedType.TYPE_110;
			types[intConstants[114]] = ListedType.TYPE_111;
			types[intConstants[115]] = ListedType.TYPE_112;
			types[intConstants[116]] = ListedType.TYPE_113;
			types[intConstants[117]] = ListedType.TYPE_114;
			types[intConstants[118]] = ListedType.TYPE_115;
			types[intConstants[119]] = ListedType.TYPE_116;
			types[intConstants[120]] = ListedType.TYPE_117;
			types[intConstants[121]] = ListedType.TYPE_118;
			types[intConstants[122]] = ListedType.TYPE_119;
			types[intConstants[123]] = ListedType.TYPE_120;
			types[intConstants[124]] = ListedType.TYPE_121;
			types[intConstants[125]] = ListedType.TYPE_122;
			types[intConstants[126]] = ListedType.TYPE_123;
			types[intConstants[127]] = ListedType.TYPE_124;
			return types;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "rx.a()");
		}
	}

	public BaseModel[] getModels() {
		return models;
	}

	private static boolean isNotEqual(int i, int i1) {
		return i != i1;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	/**
	 * Calls clearSoft on each of the four caches in turn; unlike clear(), the models array and
	 * tuple are left as they are.
	 */
	public void clearSoft() {
		synchronized (getObjectsCache()) {
			getObjectsCache().clearSoft();
		}
		synchronized (getObjectsCache2()) {
			getObjectsCache2().clearSoft();
		}
		synchronized (getTupleCache()) {
			getTupleCache().clearSoft();
		}
		synchronized (getModelToolkitCache()) {
			getModelToolkitCache().clearSoft();
		}
	}

	public JS5 getModelsJS5() {
		return modelsJS5;
	}

	public Language getLaunguage() {
		return launguage;
	}

	/**
	 * Either archive may be null; a null objectsIndex makes every definition load with default
	 * values.
	 */
	public ObjectDefinitionsLoader(GameType gameType, Language language, boolean isOptionsChanged,
			JS5 objectsIndex, JS5 modelsIndex) {
		this.gameType = gameType;
		launguage = language;
		optionsChanged = isOptionsChanged;
		objectsJs5 = objectsIndex;
		modelsJS5 = modelsIndex;
		if (isNotNull(objectsJs5)) {
			int lastArchiveId = objectsJs5.getArchivesLength() - intConstants[2];
			Js5ConfigGroup.OBJECT_CONFIG_GROUP.getGroupSize();
			objectsJs5.filesCount(lastArchiveId);
		}
		if (isSameReference(this.gameType, GameType.DORVEFEN_LIVE)) {
			// The template always has 6 slots. Only for DORVEFEN_LIVE is slot 5 filled, with the
			// examine text in the chosen language; otherwise every slot is null.
			String[] options = new String[intConstants[3]];
			options[intConstants[4]] = Tradution.EXAMINE.getForLanguage(launguage);
			objectOptions = options;
		} else
			objectOptions = new String[intConstants[3]];
	}

	public GameType getGameType() {
		return gameType;
	}

	public JS5 getObjectsJs5() {
		return objectsJs5;
	}

	public String[] getObjectOptions() {
		return objectOptions;
	}

	public LRUCache getTupleCache() {
		return tupleCache;
	}

	/**
	 * Acts only on a real change: it stores the new flag and then clears everything, because
	 * cached definitions were stripped or kept according to the old flag. Going from false to
	 * true, stripped definitions would otherwise stay stripped.
	 */
	public void processChangeOptions(boolean value) {
		if (isNotEqual(optionsChanged ? 1 : 0, value ? 1 : 0)) {
			optionsChanged = value;
			clear();
		}
	}

	/**
	 * Synchronized on the class, so only one thread walks a map stream at a time. The stream is a
	 * list of objects, each a smart-encoded id delta followed by position entries, each entry
	 * carrying a position delta and a WorldObjectData record. The return value counts objects that
	 * Utils.canLoadObjectModel accepts and whose definition reports its model as not yet loaded.
	 */
	public static synchronized int loadMapObjectModel(ObjectDefinitionsLoader objDefsLoader, byte[] data, int baseX,
			int baseY, int maxX, int maxY, int lastId, IntegerValue objectModelLoaded) {
		int modelId = intConstants[5];
		RsByteBuffer buffer = new RsByteBuffer(data);
		// Starting at -1 makes a first delta of 1 yield object id 0.
		int objectId = intConstants[6];

		while (true) {
			// A zero id delta ends the stream, returning the count gathered so far.
			int objectIdOffset = buffer.readSmart();
			if (isZero(objectIdOffset))
				return modelId;
			objectId += objectIdOffset;
			// Position deltas accumulate per object, so the packed position restarts at 0 for each
			// new object id.
			int packedPosition = intConstants[5];
			// set once an in-bounds location of this object has been checked
			int posEntryOffset = intConstants[5];
			while (true) {
				// A zero position delta ends this object's entries.
				int posOffset = buffer.readUnsignedSmart();
				if (isZero(posOffset))
					break;
				// The record is read even when the entry is skipped, which keeps the buffer
				// aligned with the next entry.
				WorldObjectData objectData = new WorldObjectData(buffer);
				if (isZero(posEntryOffset)) {
					// Deltas are stored plus one so that zero can act as the terminator.
					packedPosition += posOffset - intConstants[2];
					// Low 6 bits give y and the next 6 give x; for example packedPosition 130
					// gives y = 130 & 63 = 2 and x = (130 >> 6) & 63 = 2.
					int y = packedPosition & intConstants[66];
					int x = packedPosition >> intConstants[3] & intConstants[66];
					int absX = baseX + x;
					int absY = baseY + y;
					ObjectDefinitions def = objDefsLoader.getObjectDefinitions(objectId);
					int sizeX;
					int sizeY;
					// An odd rotation swaps the footprint, so a 2 by 1 object turned once takes 1
					// by 2 tiles.
					if (isZero(objectData.getRotation() & intConstants[2])) {
						sizeX = def.sizeX;
						sizeY = def.sizeY;
					} else {
						sizeX = def.sizeY;
						sizeY = def.sizeX;
					}

					// The object counts only if it starts below maxX and maxY and reaches at least
					// tile 0 on both axes. Objects of type T22 must also pass one of these: ground
					// decoration enabled, a nonzero interactionType, clip_type equal to 1, or
					// changeSpritePoint set. Any other type passes this part.
					if (isLessThan(absX, maxX) && isLessThan(absY, maxY) && isNonNegative(absX + sizeX)
							&& isNonNegative(absY + sizeY) && (!isEqual(objectData.getType(),
									GameObjectType.T22.getType())
									|| !isZero(Client.GAME_PREFERENCES.groundDecoration.getSettingTryCatch())
									|| !isZero(def.interactionType)
									|| !isNotEqual(def.clip_type, intConstants[2])
									|| isNonZero(def.changeSpritePoint ? 1 : 0))) {
						if (isNonZero(Utils.canLoadObjectModel(objectId) ? 1 : 0)
								&& isZero(def.objectModelLoaded(objectModelLoaded) ? 1 : 0)) {
							// Each counted object is also reported on standard error.
							System.err.println(".. trying to load object model: " + objectId);
							lastId = objectId;
							modelId++;
						}
						// Once one placement of this object has passed the checks, its remaining
						// position entries are read but no longer checked, so each object id is
						// counted at most once.
						posEntryOffset = intConstants[2];
					}
				}
			}
		}
	}

	public LRUCache getObjectsCache() {
		return objectsCache;
	}

	/**
	 * Forwards the same time value to every cache's sweep, each under that cache's own lock.
	 */
	public void sweep(int time) {
		synchronized (getObjectsCache()) {
			getObjectsCache().sweep(time);
		}
		synchronized (getObjectsCache2()) {
			getObjectsCache2().sweep(time);
		}
		synchronized (getTupleCache()) {
			getTupleCache().sweep(time);
		}
		synchronized (getModelToolkitCache()) {
			getModelToolkitCache().sweep(time);
		}
	}

	// fills a circle of radius r around (x, y) row by row, midpoint style
	static final void fillCircleScanlines(int x, int y, int r, int c) {
		try {
			// Midpoint state: offset grows one row at a time, extent is the current half-width,
			// and since step runs 1, 3, 5 and so on, error equals offset squared minus r until
			// extent shrinks.
			int offset = intConstants[5];
			int extent = r;
			int error = -r;
			int step = intConstants[6];
			// The centre row spans the full diameter, from x - r to x + r.
			Utils.fillRange(IntGrid.rows[y], x - r, x + r, c);
			// Example with r = 2: the first pass fills rows y ± 1 from x - 2 to x + 2; on the
			// second pass error reaches 2, extent drops to 1, rows y ± 1 are filled again at width
			// 2 and rows y ± 2 from x - 1 to x + 1; then extent 1 is not above offset 2 and the
			// loop ends.
			while (!isLessOrEqual(extent, offset)) {
				step += 2;
				error += step;
				offset++;
				// When error turns non-negative the half-width shrinks and the rows at distance
				// extent get the narrower span offset; subtracting twice the new extent keeps
				// error in step.
				if (isNonNegative(error)) {
					extent--;
					error -= extent << intConstants[2];
					// Rows from y - r to y + r must exist in IntGrid.rows; an index outside it
					// throws, and that exception is rewrapped below.
					int[] lowerRow = IntGrid.rows[extent + y];
					int[] upperRow = IntGrid.rows[y - extent];
					int right = offset + x;
					int left = x - offset;
					Utils.fillRange(lowerRow, left, right, c);
					Utils.fillRange(upperRow, left, right, c);
				}
				// Each pass also fills the pair of rows at distance offset, using the current
				// half-width extent.
				int outerRight = extent + x;
				int outerLeft = x - extent;
				int[] row = IntGrid.rows[y + offset];
				int[] mirroredRow = IntGrid.rows[y - offset];
				Utils.fillRange(row, outerLeft, outerRight, c);
				Utils.fillRange(mirroredRow, outerLeft, outerRight, c);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "rx.s()");
		}
	}

	/**
	 * Fills all 128 entries. Indices 0 to 9 hold separate values, and from index 10 on each entry
	 * holds its index minus 3, which is what gives listTypes its in-order layout.
	 */
	private static void initIntConstants() {
		intConstants = new int[128];
		intConstants[0] = 15000;
		intConstants[1] = 4;
		intConstants[2] = 1;
		intConstants[3] = 6;
		intConstants[4] = 5;
		intConstants[5] = 0;
		intConstants[6] = -1;
		intConstants[7] = 125;
		intConstants[8] = 2;
		intConstants[9] = 3;
		intConstants[10] = 7;
		intConstants[11] = 8;
		intConstants[12] = 9;
		intConstants[13] = 10;
		intConstants[14] = 11;
		intConstants[15] = 12;
		intConstants[16] = 13;
		intConstants[17] = 14;
		intConstants[18] = 15;
		intConstants[19] = 16;
		intConstants[20] = 17;
		intConstants[21] = 18;
		intConstants[22] = 19;
		intConstants[23] = 20;
		intConstants[24] = 21;
		intConstants[25] = 22;
		intConstants[26] = 23;
		intConstants[27] = 24;
		intConstants[28] = 25;
		intConstants[29] = 26;
		intConstants[30] = 27;
		intConstants[31] = 28;
		intConstants[32] = 29;
		intConstants[33] = 30;
		intConstants[34] = 31;
		intConstants[35] = 32;
		intConstants[36] = 33;
		intConstants[37] = 34;
		intConstants[38] = 35;
		intConstants[39] = 36;
		intConstants[40] = 37;
		intConstants[41] = 38;
		intConstants[42] = 39;
		intConstants[43] = 40;
		intConstants[44] = 41;
		intConstants[45] = 42;
		intConstants[46] = 43;
		intConstants[47] = 44;
		intConstants[48] = 45;
		intConstants[49] = 46;
		intConstants[50] = 47;
		intConstants[51] = 48;
		intConstants[52] = 49;
		intConstants[53] = 50;
		intConstants[54] = 51;
		intConstants[55] = 52;
		intConstants[56] = 53;
		intConstants[57] = 54;
		intConstants[58] = 55;
		intConstants[59] = 56;
		intConstants[60] = 57;
		intConstants[61] = 58;
		intConstants[62] = 59;
		intConstants[63] = 60;
		intConstants[64] = 61;
		intConstants[65] = 62;
		intConstants[66] = 63;
		intConstants[67] = 64;
		intConstants[68] = 65;
		intConstants[69] = 66;
		intConstants[70] = 67;
		intConstants[71] = 68;
		intConstants[72] = 69;
		intConstants[73] = 70;
		intConstants[74] = 71;
		intConstants[75] = 72;
		intConstants[76] = 73;
		intConstants[77] = 74;
		intConstants[78] = 75;
		intConstants[79] = 76;
		intConstants[80] = 77;
		intConstants[81] = 78;
		intConstants[82] = 79;
		intConstants[83] = 80;
		intConstants[84] = 81;
		intConstants[85] = 82;
		intConstants[86] = 83;
		intConstants[87] = 84;
		intConstants[88] = 85;
		intConstants[89] = 86;
		intConstants[90] = 87;
		intConstants[91] = 88;
		intConstants[92] = 89;
		intConstants[93] = 90;
		intConstants[94] = 91;
		intConstants[95] = 92;
		intConstants[96] = 93;
		intConstants[97] = 94;
		intConstants[98] = 95;
		intConstants[99] = 96;
		intConstants[100] = 97;
		intConstants[101] = 98;
		intConstants[102] = 99;
		intConstants[103] = 100;
		intConstants[104] = 101;
		intConstants[105] = 102;
		intConstants[106] = 103;
		intConstants[107] = 104;
		intConstants[108] = 105;
		intConstants[109] = 106;
		intConstants[110] = 107;
		intConstants[111] = 108;
		intConstants[112] = 109;
		intConstants[113] = 110;
		intConstants[114] = 111;
		intConstants[115] = 112;
		intConstants[116] = 113;
		intConstants[117] = 114;
		intConstants[118] = 115;
		intConstants[119] = 116;
		intConstants[120] = 117;
		intConstants[121] = 118;
		intConstants[122] = 119;
		intConstants[123] = 120;
		intConstants[124] = 121;
		intConstants[125] = 122;
		intConstants[126] = 123;
		intConstants[127] = 124;
	}
}
