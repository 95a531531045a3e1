package dorvefen;

/**
 * A slot of the grand exchange. Also holds foldChar, a step of Language.compareStrings: the
 * characters that fold into two letters (Utils.normalizeChar gives the first).
 */
public class GrandExchangeSlot {

	/**
	 * The second letter of a character that folds into two (ß to ss, æ to ae, Æ to AE, œ to oe,
	 * Œ to OE), or 0 for any other character.
	 */
	public static int foldChar(char c) {
		switch (c) {
		case '\u00DF':
			return 's';
		case '\u00E6':
		case '\u0153':
			return 'e';
		case '\u00C6':
		case '\u0152':
			return 'E';
		default:
			return 0;
		}
	}

	/**
	 * How many offer slots the player has; the count is chosen here, once.
	 */
	public static final int SLOT_COUNT = 6;

	/**
	 * The slot's offer state: 0 while the slot is empty, 1 while an offer is in it.
	 */
	int state;

	public int getState() {
		return state;
	}
}
