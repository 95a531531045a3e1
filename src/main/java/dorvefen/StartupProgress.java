package dorvefen;

/**
 * Holds the loading-screen archive, 33, and what start-up stage 6 weighs the table downloads by.
 */
public class StartupProgress {

	public static JS5 idx33;

	/**
	 * One weight per archive id, as JS5.PROVIDERS is indexed. The archives start-up creates weigh
	 * 100 together (32 and 34 count once, as only one of them is created), so stage 6 reaches 100
	 * exactly when every table is in; the bigger archives weigh more.
	 */
	public static int[] archiveWeights = {
			2, 2, 6, 4, 2, 6, 2, 8, 6, 2, // 0-9
			2, 2, 4, 2, 2, 2, 2, 2, 2, 4, // 10-19
			2, 2, 2, 2, 2, 2, 2, 2, 2, 2, // 20-29
			2, 2, 2, 2, 2, 2, 2, 0, 0, 0, // 30-39
			0, 2, 0, 0, 0, 0, 0, 0, 0, 0, // 40-49
			0, 0, 0, 0, 0, 0, 2 // 50-56
	};

	/**
	 * The weighted completion stage 6 saw first, which its bar counts from; negative until then.
	 */
	public static int initialCompletion = -1;
}
