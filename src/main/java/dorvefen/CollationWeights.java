package dorvefen;

/**
 * The collation weights of characters, by which Language.compareStrings orders two characters
 * that differ: every character that is not a Latin letter weighs its own code, so it comes
 * before every letter; a letter weighs 0x10000 plus 0x800 for each letter of the alphabet before
 * its base letter (Utils.normalizeChar, lowercased), then 0 for the plain lowercase letter, 1 for
 * the plain capital, and 2 plus its own code for an accented one. Distinct characters weigh
 * differently.
 */
public class CollationWeights {

	public static int getWeight(char c, Language language) {
		try {
			char base = Character.toLowerCase(Utils.normalizeChar(c, language));
			if (base < 'a' || base > 'z') {
				return c;
			}
			int variant;
			if (Character.toLowerCase(c) == base) {
				variant = c == base ? 0 : 1;
			} else {
				variant = 2 + c;
			}
			return 0x10000 + (base - 'a') * 0x800 + variant;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "CollationWeights.getWeight()");
		}
	}
}
