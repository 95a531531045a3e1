/*
 * Feeds skill and inventory packets through PacketDispatcher.dispatch and reads the results back
 * with ops from ClientScriptOpTable. receive writes the bytes into a ConnectionContext, sets
 * packetSize and rewinds to 0 so the dispatcher reads from the start. op pushes its arguments onto
 * a fresh int stack and pops the one value the handler leaves.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.configs.VarbitDefinitionsLoader;
import dorvefen.configs.VarsManager;
import dorvefen.item.ItemUtils;

/**
 * The server's skill and inventory packets, as the dispatcher hands them on, read back by the
 * script ops.
 */
class PlayerStatePacketsTest {

	@BeforeAll
	static void vars() {
		// The var singletons are static and are set once before any packet is dispatched.
		VarbitDefinitionsLoader.INSTANCE = new VarbitDefinitionsLoader(null);
		VarsManager.INSTANCE = new VarsManager();
	}

	private static void receive(IncommingPacket packet, int... bytes) {
		ConnectionContext context = new ConnectionContext();
		context.incommingPacket = packet;
		for (int value : bytes) {
			context.in.writeByte(value);
		}
		context.packetSize = context.in.currentPosition;
		context.in.currentPosition = 0;
		assertTrue(PacketDispatcher.dispatch(context));
	}

	private static int op(int opcode, int... args) {
		ClientScriptContext context = new ClientScriptContext();
		for (int value : args) {
			context.intStack[context.intStackPtr++] = value;
		}
		ClientScriptOpTable.HANDLERS[opcode].accept(context);
		return context.intStack[--context.intStackPtr];
	}

	private static void skill(int skill, int current, int exp) {
		// The skill packet holds the skill id, the current level, then the XP in four bytes, high
		// byte first.
		receive(IncommingPacket.SKILL_PACKET, skill, current, exp >> 24, exp >> 16, exp >> 8, exp);
	}

	@Test
	void skillXpGivesTheTableLevelsUpToEachCap() {
		skill(0, 95, 13034430);
		// Op 4007 gives the level for the XP, 4008 the current level and 4009 the XP; 13034430 is
		// one below the 99 threshold reached at 13034431, so it gives 98.
		assertEquals(98, op(4007, 0));
		assertEquals(95, op(4008, 0));
		assertEquals(13034430, op(4009, 0));
		skill(0, 99, 13034431);
		assertEquals(99, op(4007, 0));
		// Cooking stops at 99, Herblore at 120; Invention has its own table.
		skill(7, 99, SkillUtils.MAX_SKILL_XP);
		skill(15, 120, SkillUtils.MAX_SKILL_XP);
		// Skill 26 uses its own table, on which 830 XP gives level 2.
		skill(26, 2, 830);
		assertEquals(99, op(4007, 7));
		assertEquals(120, op(4007, 15));
		assertEquals(2, op(4007, 26));
		skill(26, 120, SkillUtils.MAX_SKILL_XP);
		assertEquals(120, op(4007, 26));
	}

	@Test
	void inventoryPacketFillsTheContainerTheOpsRead() {
		ItemUtils.clearState();
		// Container 93: slot 0 coins x 1000, slot 3 item 4151; then slot 0 emptied. Its alternative:
		// slot 0 coins x 7.
		receive(IncommingPacket.INVENTORY_PACKET, 0, 93, 0, 0, 0, 0x03, 0xe4, 0, 0, 0x03, 0xe8, 0, 3, 0x10, 0x38, 0, 0, 0, 1);
		// The 1 after 93 selects the alternative container, whose slot 0 gets 995 with amount 7,
		// which op 4014 reads back.
		receive(IncommingPacket.INVENTORY_PACKET, 0, 93, 1, 0, 0, 0x03, 0xe4, 0, 0, 0, 7);
		assertEquals(995, op(4016, 93, 0));
		assertEquals(4151, op(4016, 93, 3));
		// Slot 1 was never written, so its item reads -1.
		assertEquals(-1, op(4016, 93, 1));
		assertEquals(7, op(4014, 93, 0));
		// An item of 0 stores id -1, which empties slot 0.
		receive(IncommingPacket.INVENTORY_PACKET, 0, 93, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		assertEquals(-1, op(4016, 93, 0));
	}
}
