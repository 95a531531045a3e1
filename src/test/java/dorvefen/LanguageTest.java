/*
 * Tests Language.compareStrings through the sign of its result. Also tests
 * GameServerWorld.sortWorldList, which takes a sort column and a direction from a client-script
 * int stack and reorders the static SavedStateC.worlds in place.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LanguageTest {

	private static int sign(String a, String b, Language language) {
		// Only the sign is checked, so any negative or any positive result passes.
		return Integer.signum(Language.compareStrings(a, b, language));
	}

	@Test
	void comparesIgnoringAccentsAndCaseFirstAndFrenchFromTheEnd() {
		Language en = Language.ENGLISH_LANGUAGE;
		// Accents and case count only when all else is equal.
		assertEquals(-1, sign("élan", "elbe", en));
		// Apple sorts before banana, so an upper-case first letter does not decide the order.
		assertEquals(-1, sign("Apple", "banana", en));
		assertEquals(-1, sign("abc", "ABC", en));
		assertEquals(0, sign("abc", "abc", en));
		assertEquals(-1, sign("ab", "abc", en));
		// The two strings tie once accents are ignored, so the plain o sorts before ô.
		assertEquals(-1, sign("cote", "côte", en));
		// ß folds into ss, æ into ae.
		assertEquals(-1, sign("strasse", "straße", en));
		// straße ties with strasse once folded, and then sorts after it, whichever argument comes
		// first.
		assertEquals(1, sign("straße", "strasse", en));
		assertEquals(-1, sign("aerie", "ærif", en));
		// English decides by the first accent, French by the last.
		assertEquals(-1, sign("coté", "côte", en));
		// coté against côte: English settles on the first accented position, o before ô, giving
		// -1, while French settles on the last, where côte's plain e sorts before é, giving 1.
		assertEquals(1, sign("coté", "côte", Language.FRENCH_LANGUAGE));
	}

	private static GameServerWorld world(int id, String tag, int limit) {
		GameServerWorld world = new GameServerWorld();
		world.worldId = id;
		world.worldTag = tag;
		world.worldLimit = limit;
		return world;
	}

	private static int[] sortedIds(int sortOrder, boolean descending) {
		dorvefen.clientscripts.ClientScriptContext context = new dorvefen.clientscripts.ClientScriptContext();
		// The column is pushed first and the direction second, so the direction sits on top of the
		// stack.
		context.intStack[context.intStackPtr++] = sortOrder;
		context.intStack[context.intStackPtr++] = descending ? 1 : 0;
		GameServerWorld.sortWorldList(context);
		// Empty slots map to id 0, so the expected arrays also show where the null slot ended up.
		return java.util.Arrays.stream(SavedStateC.worlds).mapToInt(world -> world == null ? 0 : world.worldId).toArray();
	}

	@Test
	void theWorldListSortsByTheColumnWithPlaceholdersLastEitherWay() {
		SavedStateC.worlds = new GameServerWorld[] { world(2, "-", -1), null, world(1, "de", 2000), world(3, "en", 500) };
		// Column 1 orders by id, and the null slot stays last in both directions.
		assertArrayEquals(new int[] { 1, 2, 3, 0 }, sortedIds(1, false));
		assertArrayEquals(new int[] { 3, 2, 1, 0 }, sortedIds(1, true));
		// A "-" tag goes last either way; an unlimited world (-1) counts as 1000 ascending.
		assertArrayEquals(new int[] { 1, 3, 2, 0 }, sortedIds(3, false));
		assertArrayEquals(new int[] { 3, 1, 2, 0 }, sortedIds(3, true));
		// Column 8 orders by limit: 500, then -1 counted as 1000, then 2000, giving ids 3, 2, 1.
		assertArrayEquals(new int[] { 3, 2, 1, 0 }, sortedIds(8, false));
		assertEquals(0, SavedStateC.worldIndex);
	}
}
