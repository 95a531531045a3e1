package dorvefen;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import dorvefen.runnables.ConnectionThread;

/**
 * The cache: it opens the disk cache files in the folder CacheBuild.INSTANCE chooses, fetches the
 * master table from the update service and checks it against the update service's RSA key, and
 * makes the ResourceProvider of each archive, which fetches from disk through the ConnectionThread
 * or from the service through the PaddedResourceWorker. The master table lists, for every archive,
 * the CRC and version of its reference table: a count byte, then per archive two ints, then the
 * signature, which raised to the exponent modulo the modulus gives the SHA-256 of what comes
 * before it.
 */
public class ResourceManager {

	public static ResourceManager JS5_MANAGER;

	final PaddedResourceWorker worker;
	final ConnectionThread connectionThread;
	private final BigInteger exponent;
	private final BigInteger modulus;
	private RandomAccessFile dataFile;
	/**
	 * The reference tables on disk, by archive id.
	 */
	ResourceCache tableCache;
	private ResourceCache[] archiveCaches;
	private ResourceRequest masterRequest;
	private int[] archiveCrcs;
	private int[] archiveVersions;

	public ResourceManager(PaddedResourceWorker worker, ConnectionThread connectionThread, BigInteger exponent, BigInteger modulus) {
		this.worker = worker;
		this.connectionThread = connectionThread;
		this.exponent = exponent;
		this.modulus = modulus;
	}

	/**
	 * Opens the disk cache on the first call and moves the master table's download on; true once
	 * the master table is in and checked.
	 */
	public boolean init() {
		try {
			if (archiveCrcs != null)
				return true;
			if (dataFile == null)
				openCache(CacheBuild.INSTANCE.getCacheFolder());
			if (masterRequest == null)
				masterRequest = worker.request(PaddedResourceWorker.MASTER_ARCHIVE, PaddedResourceWorker.MASTER_ARCHIVE);
			worker.process();
			byte[] container = masterRequest.getData();
			if (container == null)
				return false;
			decodeMasterTable(Js5Container.decompress(container));
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ResourceManager.init()");
		}
	}

	private void openCache(File folder) {
		try {
			dataFile = new RandomAccessFile(new File(folder, "cache.dat"), "rw");
			tableCache = new ResourceCache(dataFile, new RandomAccessFile(new File(folder, "cache.idx" + PaddedResourceWorker.MASTER_ARCHIVE), "rw"));
			archiveCaches = new ResourceCache[JS5.PROVIDERS.length];
			for (int i = 0; i < archiveCaches.length; i++)
				archiveCaches[i] = new ResourceCache(dataFile, new RandomAccessFile(new File(folder, "cache.idx" + i), "rw"));
		} catch (IOException e) {
			throw new RuntimeException("cache folder " + folder, e);
		}
	}

	private void decodeMasterTable(byte[] data) {
		RsByteBuffer buffer = new RsByteBuffer(data);
		int count = buffer.readUnsignedByte();
		int[] crcs = new int[count];
		int[] versions = new int[count];
		for (int i = 0; i < count; i++) {
			crcs[i] = buffer.readInt();
			versions[i] = buffer.readInt();
		}
		int signedLength = buffer.currentPosition;
		byte[] signature = new byte[data.length - signedLength];
		System.arraycopy(data, signedLength, signature, 0, signature.length);
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update(data, 0, signedLength);
			BigInteger hash = new BigInteger(1, digest.digest());
			if (!new BigInteger(1, signature).modPow(exponent, modulus).equals(hash))
				throw new RuntimeException("the master table's signature does not match the update service key");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
		archiveCrcs = crcs;
		archiveVersions = versions;
	}

	/**
	 * The provider of one archive; init() must have returned true.
	 */
	ResourceProvider createProvider(int archiveId) {
		return new ResourceProvider(this, archiveId, archiveCaches[archiveId], archiveCrcs[archiveId], archiveVersions[archiveId]);
	}
}
