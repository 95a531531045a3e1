package dorvefen;

/**
 * One archive of the cache as the loaders read it: groups of files, found by id or by name, from
 * the archive's reference table. A group is fetched by the archive's ResourceProvider as a
 * container, unpacked, and split into its files: a group of one file is that file, a group of
 * more is the files' lengths (an int each, in the table's order) and then the files. Every call
 * moves the fetches it needs on and returns null or false until what it asks for is in, so
 * callers poll.
 */
public class JS5 {

	/**
	 * The provider of each archive created, by archive id.
	 */
	public static ResourceProvider[] PROVIDERS = new ResourceProvider[57];

	private final ResourceProvider provider;
	/**
	 * When true, a group's container is dropped once its files are unpacked.
	 */
	private final boolean discardPacked;
	/**
	 * 1 keeps unpacked files; 2 drops each file once getFile has handed it out.
	 */
	private final int filesMode;
	/**
	 * When true, every group is asked for as soon as the reference table is in.
	 */
	private final boolean preload;
	private Js5ReferenceTable table;
	private byte[][] packedGroups;
	private byte[][][] groupFiles;
	private boolean loaded;

	JS5(ResourceProvider provider, boolean discardPacked, int filesMode, boolean preload) {
		this.provider = provider;
		this.discardPacked = discardPacked;
		this.filesMode = filesMode;
		this.preload = preload;
	}

	/**
	 * Makes the archive and its provider, which ResourceManager.JS5_MANAGER must be able to give
	 * (its init() has returned true).
	 */
	public static JS5 createJS5(JS5Archive archive, boolean discardPacked, int filesMode) {
		return createJS5_RS3(archive, discardPacked, filesMode, false);
	}

	public static JS5 createJS5_RS3(JS5Archive archive, boolean discardPacked, int filesMode, boolean preload) {
		try {
			ResourceProvider provider = ResourceManager.JS5_MANAGER.createProvider(archive.getId());
			PROVIDERS[archive.getId()] = provider;
			return new JS5(provider, discardPacked, filesMode, preload);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "JS5.createJS5()");
		}
	}

	private Js5ReferenceTable getTable() {
		if (table == null) {
			table = provider.getTable();
			if (table != null) {
				packedGroups = new byte[table.fileIds.length][];
				groupFiles = new byte[table.fileIds.length][][];
				if (preload) {
					for (int group : table.groupIds)
						requestGroup(group);
				}
			}
		}
		return table;
	}

	/**
	 * The CRC of the archive's reference table, which changes whenever any of its groups does.
	 */
	public int getChecksum() {
		return provider.getTableCrc();
	}

	/**
	 * One more than the highest group id; 0 until the reference table is in.
	 */
	public int getArchivesLength() {
		Js5ReferenceTable table = getTable();
		return table == null ? 0 : table.fileIds.length;
	}

	/**
	 * One more than the highest file id of the group; 0 for no such group.
	 */
	public int filesCount(int group) {
		Js5ReferenceTable table = getTable();
		return table == null || !table.hasGroup(group) ? 0 : table.fileCapacities[group];
	}

	public int[] getFileIds(int group) {
		Js5ReferenceTable table = getTable();
		return table == null || !table.hasGroup(group) ? null : table.fileIds[group];
	}

	public boolean exists(int group) {
		Js5ReferenceTable table = getTable();
		return table != null && table.hasGroup(group);
	}

	/**
	 * The group with this name hash, or -1.
	 */
	public int getFileId(int nameHash) {
		Js5ReferenceTable table = getTable();
		return table == null ? -1 : table.getGroupByName(nameHash);
	}

	/**
	 * True once the group's container is here (or its files are), asking for it if not.
	 */
	public boolean requestGroup(int group) {
		Js5ReferenceTable table = getTable();
		if (table == null || !table.hasGroup(group))
			return false;
		if (groupFiles[group] != null)
			return true;
		return fetchPacked(group);
	}

	private boolean fetchPacked(int group) {
		if (packedGroups[group] == null)
			packedGroups[group] = provider.fetchGroup(group);
		return packedGroups[group] != null;
	}

	/**
	 * True once the group's files are unpacked, fetching and unpacking them if not.
	 */
	public boolean archiveLoaded(int group) {
		if (!requestGroup(group))
			return false;
		if (groupFiles[group] == null)
			unpack(group);
		return true;
	}

	/**
	 * True once the file can be read, asking for its group if not.
	 */
	public boolean requestDownload(int group, int file) {
		Js5ReferenceTable table = getTable();
		if (table == null)
			return false;
		int index = table.getFileIndex(group, file);
		if (index < 0)
			return false;
		if (groupFiles[group] != null && groupFiles[group][index] != null)
			return true;
		return fetchPacked(group);
	}

	/**
	 * How far the group has come, in percent.
	 */
	public int completion(int group) {
		Js5ReferenceTable table = getTable();
		if (table == null || !table.hasGroup(group))
			return 0;
		if (packedGroups[group] != null || groupFiles[group] != null)
			return 100;
		return provider.groupCompletion(group);
	}

	/**
	 * True once every group of the archive has come in.
	 */
	public boolean isLoaded() {
		if (loaded)
			return true;
		Js5ReferenceTable table = getTable();
		if (table == null)
			return false;
		for (int group : table.groupIds) {
			if (packedGroups[group] == null && groupFiles[group] == null)
				return false;
		}
		loaded = true;
		return true;
	}

	/**
	 * Asks for every group not in yet and gives the part of the groups in, in percent.
	 */
	public int checkLoadProgress() {
		Js5ReferenceTable table = getTable();
		if (table == null)
			return 0;
		if (table.groupIds.length == 0)
			return 100;
		int present = 0;
		for (int group : table.groupIds) {
			if (requestGroup(group))
				present++;
		}
		return present * 100 / table.groupIds.length;
	}

	/**
	 * The file, or null while its group is being fetched or when the table has no such file.
	 */
	public byte[] getFile(int group, int file) {
		try {
			Js5ReferenceTable table = getTable();
			if (table == null)
				return null;
			int index = table.getFileIndex(group, file);
			if (index < 0)
				return null;
			if (groupFiles[group] == null || groupFiles[group][index] == null) {
				if (!fetchPacked(group))
					return null;
				unpack(group);
			}
			byte[] data = groupFiles[group][index];
			if (filesMode == 2) {
				groupFiles[group][index] = null;
				// Once every file has been handed out, the group is gone and is fetched again.
				boolean anyLeft = false;
				for (byte[] left : groupFiles[group])
					anyLeft |= left != null;
				if (!anyLeft)
					groupFiles[group] = null;
			}
			return data;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "JS5.getFile()");
		}
	}

	/**
	 * The file by the names of its group and itself, or null.
	 */
	public byte[] getFile(String groupName, String fileName) {
		Js5ReferenceTable table = getTable();
		if (table == null)
			return null;
		int group = table.getGroupByName(Js5ReferenceTable.hashName(groupName));
		int file = table.getFileByName(group, Js5ReferenceTable.hashName(fileName));
		return file < 0 ? null : getFile(group, file);
	}

	/**
	 * The one file of group id; in an archive of one group, its file id.
	 */
	public byte[] getData(int id) {
		Js5ReferenceTable table = getTable();
		if (table == null)
			return null;
		if (table.hasGroup(id) && table.fileIds[id].length == 1)
			return getFile(id, table.fileIds[id][0]);
		if (table.groupIds.length == 1 && table.getFileIndex(table.groupIds[0], id) >= 0)
			return getFile(table.groupIds[0], id);
		return null;
	}

	/**
	 * Drops the names of the groups, of the files, or both: name lookups then find nothing.
	 */
	public void clearNames(boolean groupNames, boolean fileNames) {
		Js5ReferenceTable table = getTable();
		if (table == null)
			return;
		if (groupNames)
			table.groupNameHashes = null;
		if (fileNames)
			table.fileNameHashes = null;
	}

	private void unpack(int group) {
		byte[] payload = Js5Container.decompress(packedGroups[group]);
		int[] fileIds = table.fileIds[group];
		byte[][] files = new byte[fileIds.length][];
		if (files.length == 1) {
			files[0] = payload;
		} else {
			RsByteBuffer buffer = new RsByteBuffer(payload);
			int offset = 4 * files.length;
			for (int i = 0; i < files.length; i++) {
				files[i] = new byte[buffer.readInt()];
				System.arraycopy(payload, offset, files[i], 0, files[i].length);
				offset += files[i].length;
			}
		}
		groupFiles[group] = files;
		if (discardPacked)
			packedGroups[group] = null;
	}

	/**
	 * Drops every group's unpacked files; a later read fetches and unpacks the group again.
	 */
	public void discardUnpacked() {
		if (groupFiles == null)
			return;
		for (int group = 0; group < groupFiles.length; group++)
			groupFiles[group] = null;
	}
}
