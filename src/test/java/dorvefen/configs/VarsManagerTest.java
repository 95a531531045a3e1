package dorvefen.configs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.Client;
import dorvefen.ClientScriptVarDefinitionsLoader;
import dorvefen.ConnectionContext;
import dorvefen.GameShell;
import dorvefen.IncommingPacket;
import dorvefen.JS5;
import dorvefen.JS5Archive;
import dorvefen.RsBitsBuffer;
import dorvefen.StandInArchives;
import dorvefen.clientscripts.ClientScriptContext;

/**
 * The varps and varbits as the var packets set them and the script ops read them, with their
 * delayed temp values, over definitions the stand-in serves; and the client-script ints kept in
 * preferences2.dat.
 */
class VarsManagerTest {

	@TempDir
	static Path dir;
	static StandInArchives archives;

	@BeforeAll
	static void start() throws Exception {
		archives = new StandInArchives(dir)
				// Varbit 300: bits 4 to 6 of varp 11 in the old layout, bits 8 to 10 of varp 12 in
				// the new one.
				.put(22, 1, 44, new byte[] { 1, 0, 11, 4, 6, 0 })
				.put(2, 12, 300, new byte[] { 1, 0, 0, 12, 2, 8, 10, 0 })
				// Varp 7 links to client code 5; 20 varps.
				.put(2, 10, 7, new byte[] { 5, 0, 5, 0 })
				.put(2, 11, 19, new byte[] { 0 })
				// Client-script ints: 0 of type '1', 1 plain, 2 of varType 1 (not saved).
				.put(2, 14, 0, new byte[] { 1, '1', 0 })
				.put(2, 14, 1, new byte[] { 0 })
				.put(2, 14, 2, new byte[] { 2, 1, 0 });
		JS5 configs = archives.open(JS5Archive.idx_2);
		ConfigDefinitionsLoader.INSTANCE = new ConfigDefinitionsLoader(archives.open(JS5Archive.idx_22), configs);
		VarbitDefinitionsLoader.INSTANCE = new VarbitDefinitionsLoader(configs);
		ClientScriptVarDefinitionsLoader.INSTANCE = new ClientScriptVarDefinitionsLoader(configs);
	}

	@AfterAll
	static void stop() throws Exception {
		archives.close();
	}

	@Test
	void varbitsWriteAndReadTheirBitsOfTheBaseVarp() {
		VarsManager vars = new VarsManager();
		vars.setVarValue(11, 0x0f);
		vars.setConfigByFileValue(300, 5);
		assertEquals(0x5f, vars.getVarp(11));
		assertEquals(5, vars.getVarbit(300, false));
		// A value past the field's 3 bits clears the field.
		vars.setConfigByFileValue(300, 8);
		assertEquals(0x0f, vars.getVarp(11));
		assertEquals(0, vars.getVarp(20));
	}

	@Test
	void varPacketsApplyTheirValuesWhenDue() throws Exception {
		VarsManager vars = VarsManager.INSTANCE = new VarsManager();
		ConnectionContext context = new ConnectionContext();
		// CONFIG1: varp 7 = 3 (a ushortLE128 id and a byte128 value).
		assertTrue(vars.decodePacket(context, packet(context, IncommingPacket.CONFIG1_PACKET, 7 + 128, 0, 3 + 128)));
		assertEquals(3, vars.getVarpTemp(7));
		assertEquals(0, vars.getVarp(7));
		// A new temp value is due at once; its varp's client code 5 passes it on.
		vars.processVarUnlikage();
		assertEquals(3, vars.getVarp(7));
		assertEquals(3, Client.linkedVarValue5);
		assertEquals(7, VarsManager.changedVarIds[VarsManager.unlinkCounter - 1 & 31]);

		// CONFIG2: varp 12 = 0x12345678 (a ushort128 id and an intLE value), after a client write
		// 500 ms after that write.
		vars.setVarValue(12, 1);
		assertTrue(vars.decodePacket(context, packet(context, IncommingPacket.CONFIG2_PACKET, 0, 12 + 128, 0x78, 0x56, 0x34, 0x12)));
		vars.processVarUnlikage();
		assertEquals(1, vars.getVarp(12));
		long end = System.currentTimeMillis() + 2000;
		while (vars.getVarp(12) != 0x12345678 && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			vars.processVarUnlikage();
		}
		assertEquals(0x12345678, vars.getVarp(12));

		assertFalse(vars.decodePacket(context, packet(context, IncommingPacket.WORLD_LIST_PACKET)));
		assertTrue(vars.decodePacket(context, packet(context, IncommingPacket.RESET_VARS_PACKET)));
		assertEquals(0, vars.getVarp(12));
	}

	private static RsBitsBuffer packet(ConnectionContext context, IncommingPacket packet, int... bytes) {
		context.incommingPacket = packet;
		RsBitsBuffer in = new RsBitsBuffer(bytes.length);
		for (int value : bytes) {
			in.writeByte(value);
		}
		in.currentPosition = 0;
		return in;
	}

	@Test
	void varbitTempValueGoesToBothLayouts() {
		VarsManager vars = new VarsManager();
		vars.setVarTempValue(12, 3);
		vars.setConfigByFileTempValue(300, 5, false);
		assertEquals(5 << 4, vars.getVarpTemp(11));
		assertEquals(5 << 8 | 3, vars.getVarpTemp(12));
	}

	@Test
	void savedClientScriptIntsComeBackFromPreferences2() throws Exception {
		File folder = dir.resolve("prefs").toFile();
		folder.mkdirs();
		GameShell.BASE_CACHE_LOC = folder;
		new File(folder, "preferences2.dat").createNewFile();
		// As load stage 13 flags and counts them: every var whose varType is 0.
		int size = ClientScriptVarDefinitionsLoader.INSTANCE.size;
		VarsManager.CS_VAR_INT_ARRAY_UPDATED = new boolean[size];
		Client.updatedVarcCount = 0;
		for (int i = 0; i < size; i++) {
			if (ClientScriptVarDefinitionsLoader.INSTANCE.loadDefs(i).varType == 0) {
				VarsManager.CS_VAR_INT_ARRAY_UPDATED[i] = true;
				Client.updatedVarcCount++;
			}
		}
		assertEquals(2, Client.updatedVarcCount);
		VarsManager.CS_VAR_INT_ARRAY = new int[] { 5, -1, 9 };
		Client.NEEDS_VARC_SAVE = false;
		// The script ops take the var's id as their operand; a saved var, set, is due for saving.
		ClientScriptContext context = new ClientScriptContext();
		context.intOperands = new int[] { 1 };
		context.intStack[context.intStackPtr++] = 77;
		VarsManager.setVarcIntForScript(context);
		assertTrue(Client.NEEDS_VARC_SAVE);
		VarsManager.saveVarCSToFile();
		assertFalse(Client.NEEDS_VARC_SAVE);

		VarsManager.CS_VAR_INT_ARRAY = new int[] { -1, -1, -1 };
		VarsManager.readVarCSFromFile();
		// Var 0 is of type '1', which holds only -1 to 1; var 2 is not saved.
		assertEquals(-1, VarsManager.CS_VAR_INT_ARRAY[0]);
		VarsManager.getVarcIntForScript(context);
		assertEquals(77, context.intStack[0]);
		assertEquals(-1, VarsManager.CS_VAR_INT_ARRAY[2]);
	}
}
