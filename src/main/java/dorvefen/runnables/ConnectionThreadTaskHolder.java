package dorvefen.runnables;

import dorvefen.ResourceCache;

/**
 * One task of ConnectionThread: a write of data under cachedKey, or a read or load of what is
 * stored there. getData gives the bytes once the task has run, null while it waits or when the
 * key holds nothing.
 */
public class ConnectionThreadTaskHolder extends CacheRequest {

	int taskType;
	long cachedKey;
	byte[] data;
	ResourceCache resourceCache;

	@Override
	public byte[] getData() {
		if (waiting)
			return null;
		return data;
	}

	@Override
	public int completion() {
		return waiting ? 0 : 100;
	}
}
