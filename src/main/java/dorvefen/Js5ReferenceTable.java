package dorvefen;

/**
 * The reference table of one archive: which groups it holds, each group's CRC, version and file
 * ids, and the name hashes of groups and files when the archive is named. As sent: a flags byte
 * (NAMED), the group count, the group ids as gaps from the one before, the group name hashes when
 * named, the CRCs, the versions, the file counts, then per group its file ids as gaps and, when
 * named, per group its file name hashes; every number an int.
 */
public class Js5ReferenceTable {

	public static final int NAMED = 1;

	/**
	 * The group ids in rising order.
	 */
	int[] groupIds;
	/**
	 * By group id, as are the arrays below; null for an id with no group.
	 */
	int[][] fileIds;
	int[] groupCrcs;
	int[] groupVersions;
	/**
	 * By group id, one more than its highest file id.
	 */
	int[] fileCapacities;
	/**
	 * Null when the archive has no names or they have been cleared.
	 */
	int[] groupNameHashes;
	int[][] fileNameHashes;

	public Js5ReferenceTable(byte[] data) {
		try {
			RsByteBuffer buffer = new RsByteBuffer(data);
			boolean named = (buffer.readUnsignedByte() & NAMED) != 0;
			groupIds = new int[buffer.readInt()];
			int lastId = -1;
			for (int i = 0; i < groupIds.length; i++)
				groupIds[i] = lastId += buffer.readInt();
			// With no group the arrays are empty and the archive is one of 0 groups.
			int capacity = lastId + 1;
			fileIds = new int[capacity][];
			groupCrcs = new int[capacity];
			groupVersions = new int[capacity];
			fileCapacities = new int[capacity];
			if (named) {
				groupNameHashes = new int[capacity];
				fileNameHashes = new int[capacity][];
				for (int id : groupIds)
					groupNameHashes[id] = buffer.readInt();
			}
			for (int id : groupIds)
				groupCrcs[id] = buffer.readInt();
			for (int id : groupIds)
				groupVersions[id] = buffer.readInt();
			for (int id : groupIds)
				fileIds[id] = new int[buffer.readInt()];
			for (int id : groupIds) {
				int lastFile = -1;
				for (int i = 0; i < fileIds[id].length; i++)
					fileIds[id][i] = lastFile += buffer.readInt();
				fileCapacities[id] = lastFile + 1;
			}
			if (named) {
				for (int id : groupIds) {
					fileNameHashes[id] = new int[fileIds[id].length];
					for (int i = 0; i < fileIds[id].length; i++)
						fileNameHashes[id][i] = buffer.readInt();
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Js5ReferenceTable.<init>()");
		}
	}

	/**
	 * The hash that names are looked up by: 31 times the hash so far plus each char, lower-cased.
	 */
	public static int hashName(String name) {
		int hash = 0;
		for (int i = 0; i < name.length(); i++)
			hash = hash * 31 + Character.toLowerCase(name.charAt(i));
		return hash;
	}

	boolean hasGroup(int group) {
		return group >= 0 && group < fileIds.length && fileIds[group] != null;
	}

	/**
	 * Where the file sits in its group's list, or -1 when the group has no such file.
	 */
	int getFileIndex(int group, int file) {
		if (!hasGroup(group))
			return -1;
		for (int i = 0; i < fileIds[group].length; i++) {
			if (fileIds[group][i] == file)
				return i;
		}
		return -1;
	}

	/**
	 * The group with this name hash, or -1.
	 */
	int getGroupByName(int nameHash) {
		if (groupNameHashes == null)
			return -1;
		for (int id : groupIds) {
			if (groupNameHashes[id] == nameHash)
				return id;
		}
		return -1;
	}

	/**
	 * The file of the group with this name hash, or -1.
	 */
	int getFileByName(int group, int nameHash) {
		if (fileNameHashes == null || !hasGroup(group))
			return -1;
		for (int i = 0; i < fileIds[group].length; i++) {
			if (fileNameHashes[group][i] == nameHash)
				return fileIds[group][i];
		}
		return -1;
	}
}
