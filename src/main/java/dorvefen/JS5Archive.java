/*
 * Names each cache archive by a fixed id, which JS5.createJS5_RS3 uses in two ways: it passes the
 * id to ResourceManager.JS5_MANAGER.createProvider, and it stores the new provider at that slot of
 * JS5.PROVIDERS.
 */
package dorvefen;

/**
 * The numbered archives of the cache, each by its id (the slot in JS5.PROVIDERS and in
 * StartupProgress.archiveWeights), and the holder of the config archive 2.
 */
public class JS5Archive {

	public static final JS5Archive idx_0 = new JS5Archive(0);
	public static final JS5Archive idx_1 = new JS5Archive(1);
	public static final JS5Archive idx_2 = new JS5Archive(2);
	public static final JS5Archive idx_3 = new JS5Archive(3);
	public static final JS5Archive idx_4 = new JS5Archive(4);
	public static final JS5Archive idx_5 = new JS5Archive(5);
	public static final JS5Archive idx_6 = new JS5Archive(6);
	public static final JS5Archive idx_7 = new JS5Archive(7);
	public static final JS5Archive idx_8 = new JS5Archive(8);
	public static final JS5Archive idx_9 = new JS5Archive(9);
	public static final JS5Archive idx_10 = new JS5Archive(10);
	public static final JS5Archive idx_11 = new JS5Archive(11);
	public static final JS5Archive idx_12 = new JS5Archive(12);
	public static final JS5Archive idx_13 = new JS5Archive(13);
	public static final JS5Archive idx_14 = new JS5Archive(14);
	public static final JS5Archive idx_15 = new JS5Archive(15);
	public static final JS5Archive idx_16 = new JS5Archive(16);
	public static final JS5Archive idx_17 = new JS5Archive(17);
	public static final JS5Archive idx_18 = new JS5Archive(18);
	public static final JS5Archive idx_19 = new JS5Archive(19);
	public static final JS5Archive idx_20 = new JS5Archive(20);
	public static final JS5Archive idx_21 = new JS5Archive(21);
	public static final JS5Archive idx_22 = new JS5Archive(22);
	/**
	 * Id 23, like every other constant here, comes straight from the constructor argument,
	 * whatever the name's suffix.
	 */
	public static final JS5Archive idx_23_new = new JS5Archive(23);
	public static final JS5Archive idx_24 = new JS5Archive(24);
	public static final JS5Archive idx_25 = new JS5Archive(25);
	public static final JS5Archive idx_26 = new JS5Archive(26);
	public static final JS5Archive idx_27 = new JS5Archive(27);
	public static final JS5Archive idx_28 = new JS5Archive(28);
	public static final JS5Archive idx_29 = new JS5Archive(29);
	public static final JS5Archive idx_30 = new JS5Archive(30);
	public static final JS5Archive idx_31 = new JS5Archive(31);
	public static final JS5Archive idx_32 = new JS5Archive(32);
	public static final JS5Archive idx_33 = new JS5Archive(33);
	public static final JS5Archive idx_34 = new JS5Archive(34);
	public static final JS5Archive CUTSCENES = new JS5Archive(35);
	public static final JS5Archive idx_36 = new JS5Archive(36);
	public static final JS5Archive idx_41 = new JS5Archive(41);
	/**
	 * 56 is the highest id JS5.PROVIDERS can hold, since that array has 57 slots; createJS5_RS3
	 * throws on a larger id when it stores the provider.
	 */
	public static final JS5Archive idx_56 = new JS5Archive(56);

	/**
	 * Static, so every instance shares this one archive, and it stays null until it is set.
	 */
	public static JS5 idx2;

	/**
	 * Fixed at construction. Two constants with the same id would share one PROVIDERS slot, and
	 * the later createJS5 call would replace the earlier provider.
	 */
	private final int id;

	JS5Archive(int id) {
		this.id = id;
	}

	/**
	 * Read by createJS5_RS3 both to ask for the provider and to index PROVIDERS.
	 */
	public int getId() {
		return id;
	}
}
