package dorvefen;

import java.util.Arrays;
import java.util.HashMap;

import utils.Logger;

import dorvefen.runnables.CacheRequest;

/**
 * Fetches one archive's reference table and groups. Each is read from the disk cache first and
 * kept when the copy there has the CRC and version that the master table (for the reference
 * table) or the reference table (for a group) gives; otherwise it is asked of the update service,
 * its CRC checked, and written to the disk cache with its version after it.
 */
public class ResourceProvider {

	private final ResourceManager manager;
	private final int archiveId;
	private final ResourceCache cache;
	private final int tableCrc;
	private final int tableVersion;
	private Fetch tableFetch;
	private Js5ReferenceTable table;
	private final HashMap<Integer, Fetch> groupFetches = new HashMap<>();

	ResourceProvider(ResourceManager manager, int archiveId, ResourceCache cache, int tableCrc, int tableVersion) {
		this.manager = manager;
		this.archiveId = archiveId;
		this.cache = cache;
		this.tableCrc = tableCrc;
		this.tableVersion = tableVersion;
	}

	/**
	 * How far the reference table has come, in percent; 100 once it is decoded.
	 */
	public synchronized int tableCompletion() {
		try {
			if (getTable() != null)
				return 100;
			return Math.min(99, tableFetch.request.completion());
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ResourceProvider.tableCompletion()");
		}
	}

	/**
	 * The CRC of the reference table, as the master table gives it.
	 */
	int getTableCrc() {
		return tableCrc;
	}

	/**
	 * The reference table, or null while it is being fetched.
	 */
	synchronized Js5ReferenceTable getTable() {
		if (table == null) {
			if (tableFetch == null)
				tableFetch = new Fetch(PaddedResourceWorker.MASTER_ARCHIVE, archiveId, manager.tableCache, tableCrc, tableVersion,
						manager.connectionThread.createNewLoadTask(archiveId, manager.tableCache));
			byte[] container = tableFetch.poll();
			if (container != null) {
				table = new Js5ReferenceTable(Js5Container.decompress(container));
				tableFetch = null;
			}
		}
		return table;
	}

	/**
	 * The container of a group of the table, or null while it is being fetched.
	 */
	synchronized byte[] fetchGroup(int group) {
		Fetch fetch = groupFetches.get(group);
		if (fetch == null) {
			fetch = new Fetch(archiveId, group, cache, table.groupCrcs[group], table.groupVersions[group],
					manager.connectionThread.createNewReadTask(group, cache));
			groupFetches.put(group, fetch);
		}
		byte[] container = fetch.poll();
		if (container != null)
			groupFetches.remove(group);
		return container;
	}

	/**
	 * How far a group being fetched has come, in percent; 0 when it is not being fetched.
	 */
	synchronized int groupCompletion(int group) {
		Fetch fetch = groupFetches.get(group);
		return fetch == null ? 0 : Math.min(99, fetch.request.completion());
	}

	/**
	 * The fetch of one table or group: first the disk request, then, when that gives no good copy,
	 * the update-service request.
	 */
	private class Fetch {
		final int archive;
		final int key;
		final ResourceCache resourceCache;
		final int crc;
		final int version;
		CacheRequest request;
		boolean fromNetwork;

		Fetch(int archive, int key, ResourceCache resourceCache, int crc, int version, CacheRequest diskRequest) {
			this.archive = archive;
			this.key = key;
			this.resourceCache = resourceCache;
			this.crc = crc;
			this.version = version;
			request = diskRequest;
		}

		/**
		 * The container once it is in and checked, else null.
		 */
		byte[] poll() {
			manager.worker.process();
			if (request.waiting)
				return null;
			byte[] data = request.getData();
			if (!fromNetwork) {
				// On disk the container is followed by the two low bytes of its version.
				if (data != null && data.length > 2 && Js5Container.getCrc(data, data.length - 2) == crc
						&& ((data[data.length - 2] & 0xff) << 8 | data[data.length - 1] & 0xff) == (version & 0xffff))
					return Arrays.copyOf(data, data.length - 2);
				request = manager.worker.request(archive, key);
				fromNetwork = true;
				return null;
			}
			if (Js5Container.getCrc(data, data.length) != crc) {
				Logger.warn("ResourceProvider", "bad CRC from the update service for " + archive + "/" + key + ", asking again");
				request = manager.worker.request(archive, key);
				return null;
			}
			byte[] stored = Arrays.copyOf(data, data.length + 2);
			stored[data.length] = (byte) (version >> 8);
			stored[data.length + 1] = (byte) version;
			manager.connectionThread.createNewWriteTask(key, stored, resourceCache);
			return data;
		}
	}
}
