/*
 * Builds containers and reference tables with UpdateContent from a temporary directory of files,
 * then decodes them with Js5Container and Js5ReferenceTable. Directory 19 holds group 4, a folder
 * with files 0 and 3, and group 9, a single file. Directory 10 holds group 2 with a name after the
 * dash, which the test expects a case-insensitive name lookup to find.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;
import standin.UpdateContent;

/**
 * The container and reference-table decoding, on what the stand-in update service encodes.
 */
class Js5ReferenceTableTest {

	@Test
	void containersUnpackWithAndWithoutCompression() throws Exception {
		byte[] payload = "a payload that gzip packs, a payload that gzip packs".getBytes();
		assertArrayEquals(payload, Js5Container.decompress(UpdateContent.pack(Js5Container.NONE, payload)));
		byte[] packed = UpdateContent.pack(Js5Container.GZIP, payload);
		RsByteBuffer header = new RsByteBuffer(packed);
		// getContainerSize, given the compression byte and the length int at the front of a
		// container, must return the full packed length, header included.
		assertEquals(packed.length, Js5Container.getContainerSize(header.readUnsignedByte(), header.readInt()));
		assertArrayEquals(payload, Js5Container.decompress(packed));
	}

	@Test
	void tableGivesGroupsFilesAndNames(@TempDir Path dir) throws Exception {
		Files.createDirectories(dir.resolve("19/4"));
		Files.write(dir.resolve("19/4/0.dat"), new byte[] { 1 });
		Files.write(dir.resolve("19/4/3.dat"), new byte[] { 2 });
		Files.write(dir.resolve("19/9.dat"), new byte[] { 3 });
		Files.createDirectories(dir.resolve("10"));
		Files.write(dir.resolve("10/2-huffman.dat"), new byte[] { 4 });
		UpdateContent content = new UpdateContent(dir.toFile(), StandInServer.createKeyPair());

		// Group 19 of archive 255 is the reference table describing archive 19.
		Js5ReferenceTable items = new Js5ReferenceTable(Js5Container.decompress(content.getContainer(255, 19)));
		assertArrayEquals(new int[] { 4, 9 }, items.groupIds);
		assertArrayEquals(new int[] { 0, 3 }, items.fileIds[4]);
		// The file capacity of group 4 is 4, one past its highest file id of 3, even though the
		// group holds only two files.
		assertEquals(4, items.fileCapacities[4]);
		// getFileIndex gives a file's position in its group's id list (file 3 is at 1), and -1 for
		// a missing file or a missing group.
		assertEquals(1, items.getFileIndex(4, 3));
		assertEquals(-1, items.getFileIndex(4, 1));
		assertEquals(-1, items.getFileIndex(5, 0));
		byte[] group = content.getContainer(19, 9);
		// The table's CRC for group 9 must equal the CRC of the whole container served for that
		// group.
		assertEquals(Js5Container.getCrc(group, group.length), items.groupCrcs[9]);
		// Archive 19's files carry no names, so the name lookup finds nothing.
		assertEquals(-1, items.getGroupByName(Js5ReferenceTable.hashName("huffman")));

		Js5ReferenceTable named = new Js5ReferenceTable(Js5Container.decompress(content.getContainer(255, 10)));
		assertEquals(2, named.getGroupByName(Js5ReferenceTable.hashName("HUFFMAN")));
		assertEquals(0, named.getFileByName(2, Js5ReferenceTable.hashName("")));
	}
}
