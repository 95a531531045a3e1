/*
 * Reports load progress for one archive of an index: a true requestGroup yields the fixed value in
 * results, and anything else defers to the index's completion figure.
 */
package dorvefen;

public class ArchivePrefetch implements Prefetch {

	int archive;
	JS5 index;

	private static int[] results;

	@Override
	public PrefetchType getType() {
		return PrefetchType.ARCHIVE;
	}

	@Override
	public int calculate() {
		// The request runs on every call, so completion is consulted only while requestGroup still
		// returns false.
		if(isNonZero(index.requestGroup(archive) ? 1 : 0))
			return results[0];

		return index.completion(archive);
	}

	ArchivePrefetch(JS5 index, int archive) {
		this.index = index;
		this.archive = archive;
	}
	private static boolean isNonZero(int i) {
		return i != 0;
	}
	private static void initResults() {
		results = new int[1];
		// evaluates to 100, the completion reported once the group is available
		results[0] = (104 + 59 - 142 + 114 ^ (0xd4 ^ 0x9b) << " ".length()) << (" ".length() << " ".length());
	}
	static {
		initResults();
	}
}
