package dorvefen;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LanguageTest {

	private static int sign(String a, String b, Language language) {
		return Integer.signum(Language.compareStrings(a, b, language));
	}

	@Test
	void comparesIgnoringAccentsAndCaseFirstAndFrenchFromTheEnd() {
		Language en = Language.ENGLISH_LANGUAGE;
		// Accents and case count only when all else is equal.
		assertEquals(-1, sign("élan", "elbe", en));
		assertEquals(-1, sign("Apple", "banana", en));
		assertEquals(-1, sign("abc", "ABC", en));
		assertEquals(0, sign("abc", "abc", en));
		assertEquals(-1, sign("ab", "abc", en));
		assertEquals(-1, sign("cote", "côte", en));
		// ß folds into ss, æ into ae.
		assertEquals(-1, sign("strasse", "straße", en));
		assertEquals(1, sign("straße", "strasse", en));
		assertEquals(-1, sign("aerie", "ærif", en));
		// English decides by the first accent, French by the last.
		assertEquals(-1, sign("coté", "côte", en));
		assertEquals(1, sign("coté", "côte", Language.FRENCH_LANGUAGE));
	}
}
