/*
 * Stand-in game server: what its update service holds, built at start and encoded as the client's
 * cache decodes it (Js5Container, Js5ReferenceTable, ResourceManager's master table). Every
 * archive the client can create (0 to JS5.PROVIDERS.length - 1) gets a reference table, empty
 * unless the content folder gives it groups:
 *
 *   <folder>/<archive>/<group>.dat          a group of one file (file 0) holding these bytes
 *   <folder>/<archive>/<group>/<file>.dat   a group of several files
 *
 * A group or file may be named by adding "-name" before ".dat" (or to the group folder's name),
 * e.g. 10/0-huffman.dat is group 0 of archive 10, found by JS5.getFile("huffman", ""). A config
 * definition of Js5ConfigGroup's archive 2 goes to 2/<group>/<id>.dat; an item, object or NPC
 * definition id to <archive>/<id / 256>/<id % 256>.dat. A group's version is the time its newest
 * file was written, in seconds, so a changed file reaches a client that has the old one.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPOutputStream;

import dorvefen.JS5;
import dorvefen.Js5Container;
import dorvefen.Js5ReferenceTable;
import dorvefen.PaddedResourceWorker;

public class UpdateContent
{
	/** The containers, by archive << 32 | group; archive 255 holds the tables. */
	private final Map<Long, byte[]> containers = new HashMap<>();

	public UpdateContent(File folder, KeyPair keys) throws IOException
	{
		int archiveCount = JS5.PROVIDERS.length;
		ByteArrayOutputStream master = new ByteArrayOutputStream();
		DataOutputStream masterOut = new DataOutputStream(master);
		masterOut.writeByte(archiveCount);
		for (int archive = 0; archive < archiveCount; archive++)
		{
			File archiveFolder = folder == null ? null : new File(folder, String.valueOf(archive));
			TreeMap<Integer, Group> groups = readGroups(archiveFolder);
			readGroups(new File(StartupContent.folder(), String.valueOf(archive))).forEach((id, group) -> { if (groups.values().stream().noneMatch(given -> group.name != null && group.name.equals(given.name))) groups.putIfAbsent(id, group); });
			int tableVersion = 0;
			for (Map.Entry<Integer, Group> entry : groups.entrySet())
			{
				Group group = entry.getValue();
				byte[] container = pack(Js5Container.GZIP, group.payload());
				group.crc = Js5Container.getCrc(container, container.length);
				containers.put(key(archive, entry.getKey()), container);
				tableVersion = Math.max(tableVersion, group.version);
			}
			byte[] table = pack(Js5Container.GZIP, encodeTable(groups));
			containers.put(key(PaddedResourceWorker.MASTER_ARCHIVE, archive), table);
			masterOut.writeInt(Js5Container.getCrc(table, table.length));
			masterOut.writeInt(tableVersion);
		}
		byte[] masterTable = master.toByteArray();
		masterOut.write(sign(masterTable, (RSAPrivateKey) keys.getPrivate()));
		containers.put(key(PaddedResourceWorker.MASTER_ARCHIVE, PaddedResourceWorker.MASTER_ARCHIVE),
			pack(Js5Container.NONE, master.toByteArray()));
	}

	/** The container of a group, or null when there is no such group. */
	public byte[] getContainer(int archive, int group)
	{
		return containers.get(key(archive, group));
	}

	private static long key(int archive, int group)
	{
		return (long) archive << 32 | group;
	}

	private static TreeMap<Integer, Group> readGroups(File archiveFolder) throws IOException
	{
		TreeMap<Integer, Group> groups = new TreeMap<>();
		File[] entries = archiveFolder == null ? null : archiveFolder.listFiles();
		if (entries == null)
		{
			return groups;
		}
		for (File entry : entries)
		{
			Group group = new Group();
			if (entry.isDirectory())
			{
				group.name = nameOf(entry.getName());
				File[] files = entry.listFiles();
				for (File file : files == null ? new File[0] : files)
				{
					if (file.getName().endsWith(".dat"))
					{
						group.add(idOf(file.getName().replace(".dat", "")), nameOf(file.getName().replace(".dat", "")), file);
					}
				}
				if (group.files.isEmpty())
				{
					continue;
				}
				groups.put(idOf(entry.getName()), group);
			}
			else if (entry.getName().endsWith(".dat"))
			{
				String stem = entry.getName().replace(".dat", "");
				group.name = nameOf(stem);
				group.add(0, null, entry);
				groups.put(idOf(stem), group);
			}
		}
		return groups;
	}

	private static int idOf(String stem)
	{
		int dash = stem.indexOf('-');
		return Integer.parseInt(dash < 0 ? stem : stem.substring(0, dash));
	}

	private static String nameOf(String stem)
	{
		int dash = stem.indexOf('-');
		return dash < 0 ? null : stem.substring(dash + 1);
	}

	/** The table in Js5ReferenceTable's layout. */
	private static byte[] encodeTable(TreeMap<Integer, Group> groups) throws IOException
	{
		boolean named = false;
		for (Group group : groups.values())
		{
			named |= group.name != null || group.fileNames.stream().anyMatch(name -> name != null);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(named ? Js5ReferenceTable.NAMED : 0);
		out.writeInt(groups.size());
		int last = -1;
		for (int id : groups.keySet())
		{
			out.writeInt(id - last);
			last = id;
		}
		if (named)
		{
			for (Group group : groups.values())
			{
				out.writeInt(Js5ReferenceTable.hashName(group.name == null ? "" : group.name));
			}
		}
		for (Group group : groups.values())
		{
			out.writeInt(group.crc);
		}
		for (Group group : groups.values())
		{
			out.writeInt(group.version);
		}
		for (Group group : groups.values())
		{
			out.writeInt(group.fileIds.size());
		}
		for (Group group : groups.values())
		{
			int lastFile = -1;
			for (int id : group.fileIds)
			{
				out.writeInt(id - lastFile);
				lastFile = id;
			}
		}
		if (named)
		{
			for (Group group : groups.values())
			{
				for (String name : group.fileNames)
				{
					out.writeInt(Js5ReferenceTable.hashName(name == null ? "" : name));
				}
			}
		}
		return bytes.toByteArray();
	}

	/** A container as Js5Container.decompress reads it. */
	public static byte[] pack(int compression, byte[] payload) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(compression);
		if (compression == Js5Container.NONE)
		{
			out.writeInt(payload.length);
			out.write(payload);
			return bytes.toByteArray();
		}
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		try (GZIPOutputStream gzip = new GZIPOutputStream(packed))
		{
			gzip.write(payload);
		}
		out.writeInt(packed.size());
		out.writeInt(payload.length);
		out.write(packed.toByteArray());
		return bytes.toByteArray();
	}

	/** The signature ResourceManager checks: the SHA-256 of the data raised to the private exponent. */
	private static byte[] sign(byte[] data, RSAPrivateKey key)
	{
		try
		{
			BigInteger hash = new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(data));
			return hash.modPow(key.getPrivateExponent(), key.getModulus()).toByteArray();
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** One group: its files in rising id order, and its name. */
	private static class Group
	{
		String name;
		int crc;
		int version;
		final List<Integer> fileIds = new ArrayList<>();
		final List<String> fileNames = new ArrayList<>();
		final TreeMap<Integer, byte[]> files = new TreeMap<>();
		final Map<Integer, String> names = new HashMap<>();

		void add(int id, String name, File file) throws IOException
		{
			files.put(id, Files.readAllBytes(file.toPath()));
			names.put(id, name);
			fileIds.clear();
			fileIds.addAll(files.keySet());
			fileNames.clear();
			for (int fileId : fileIds)
			{
				fileNames.add(names.get(fileId));
			}
			version = Math.max(version, (int) (file.lastModified() / 1000));
		}

		/** One file as it is; several as their lengths, then the files, as JS5 splits them. */
		byte[] payload() throws IOException
		{
			if (files.size() == 1)
			{
				return files.firstEntry().getValue();
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (byte[] file : files.values())
			{
				out.writeInt(file.length);
			}
			for (byte[] file : files.values())
			{
				out.write(file);
			}
			return bytes.toByteArray();
		}
	}
}
