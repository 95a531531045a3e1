package dorvefen;

import dorvefen.runnables.CacheRequest;

/**
 * One group asked of the update service. PaddedResourceWorker fills data as the response comes in
 * and clears waiting once the whole container is there.
 */
public class ResourceRequest extends CacheRequest {

	final int archive;
	final int group;
	/**
	 * The container, sized once its first five bytes are in.
	 */
	byte[] data;
	int received;

	ResourceRequest(int archive, int group) {
		this.archive = archive;
		this.group = group;
	}

	@Override
	public byte[] getData() {
		if (waiting)
			return null;
		return data;
	}

	/**
	 * The part of the container received so far, in percent.
	 */
	@Override
	public int completion() {
		if (!waiting)
			return 100;
		if (data == null)
			return 0;
		return received * 100 / data.length;
	}
}
