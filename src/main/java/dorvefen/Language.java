/*
 * Defines the client's supported languages, each with an identifier, a display name, an index and
 * a Locale, and holds the language-aware string and world-list comparisons built on them. The
 * static initializer creates the four languages and files each into LANGUAGE_ARRAY by its index,
 * which getLanguageByIndex then reads. The remaining static methods are client-script handlers
 * that pop arguments from a ClientScriptContext's int stack and push results onto its int or
 * object stack. Each method rethrows any RuntimeException through ExceptionWrapper with a short
 * tag.
 */
package dorvefen;

import java.util.Locale;

import dorvefen.clientscripts.ClientScriptContext;

public class Language implements Typed {

	private final String langName;
	private final String langIdentifier;
	/**
	 * Doubles as the value returned by getType and as this language's slot in LANGUAGE_ARRAY, so
	 * it must be unique and below that array's length.
	 */
	int idx;
	private final Locale locale;
	public static Language DEFAULT_LANGUAGE;
	public static Language ENGLISH_LANGUAGE;
	public static Language GERMAN_LANGUAGE;
	public static Language FRENCH_LANGUAGE;
	public static Language PORTUGUESE_LANGUAGE;

	/**
	 * When country is null the locale carries only the language identifier; otherwise it combines
	 * identifier and country.
	 */
	Language(String id, String name, int index, String country) {
		this.langIdentifier = id;
		this.langName = name;
		idx = index;
		Locale loc = null;		
		if(isNotNull(country)) {
			loc = new Locale(getIdentifier(), country);
		}		
		if(!isNotNull(loc)) {
			locale = new Locale(getIdentifier());
		} else {
			locale = loc;
		}
	}

	public Locale getLocale() {
		return locale;
	}

	public String getLangName() {
		return langName;
	}

	public String getIdentifier() {
		return langIdentifier;
	}

	@Override
	public int getType() {
		return idx;
	}	

	@Override
	public String toString() {
		return getIdentifier().toLowerCase(Locale.ENGLISH);
	}
	
	/**
	 * Filled once by the static initializer so that LANGUAGE_ARRAY[i].idx == i for every entry.
	 */
	static Language[] LANGUAGE_ARRAY;

	/**
	 * Builds a new array on each call, in the order French, German, English, Portuguese, which
	 * differs from index order.
	 */
	public static Language[] getAllLanguages() {
		try {
			Language[] languages = new Language[4];
			languages[0] = FRENCH_LANGUAGE;
			languages[1] = GERMAN_LANGUAGE;
			languages[2] = ENGLISH_LANGUAGE;
			languages[3] = PORTUGUESE_LANGUAGE;
			return languages;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rt.a()");
		}
	}

	public static Language getLanguageByIndex(int index) {
		try {
			// Any index outside 0 to length-1 returns null instead of throwing.
			return isNonNegative(index) && isLessThan(index, LANGUAGE_ARRAY.length) ? LANGUAGE_ARRAY[index] : null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rt.d()");
		}
	}

	/**
	 * Language-aware comparison: first ignoring case and accents (French compares
	 * accents from the end of the string), then by length, then by exact characters.
	 */
	public static int compareStrings(CharSequence cs1, CharSequence cs2, Language language) {
		try {
			int len1 = cs1.length();
			int len2 = cs2.length();
			int index1 = 0;
			int index2 = 0;
			// second half of a character that folds into two characters, or 0
			int pending1 = 0;
			int pending2 = 0;
			// The first pass runs until both strings are used up; if only one side runs out first,
			// that side sorts earlier, so a prefix comes before the longer string.
			while (!isGreaterOrEqual(index1 - pending1, len1) || !isGreaterOrEqual(index2 - pending2, len2)) {
				if (isGreaterOrEqual(index1 - pending1, len1)) {
					return -1;
				}
				if (isGreaterOrEqual(index2 - pending2, len2)) {
					return 1;
				}
				int char1;
				if (pending1 != 0) {
					char1 = pending1;
				} else {
					char1 = cs1.charAt(index1++);
				}
				int char2;
				if (pending2 != 0) {
					char2 = pending2;
				} else {
					char2 = cs2.charAt(index2++);
				}
				// The fold of the current character is saved so that its second half is compared
				// on the next iteration before a new character is read.
				pending1 = GrandExchangeSlot.foldChar((char) char1);
				pending2 = GrandExchangeSlot.foldChar((char) char2);
				char normalized1 = Utils.normalizeChar((char) char1, language);
				char normalized2 = Utils.normalizeChar((char) char2, language);
				// Characters that are equal outright or after upper-casing count as equal; only a
				// difference that survives lower-casing decides, by collation weight.
				if (isNotEqual(normalized2, normalized1) && isNotEqual(Character.toUpperCase(normalized1), Character.toUpperCase(normalized2))) {
					normalized1 = Character.toLowerCase(normalized1);
					normalized2 = Character.toLowerCase(normalized2);
					if (isNotEqual(normalized2, normalized1)) {
						return CollationWeights.getWeight(normalized1, language) - CollationWeights.getWeight(normalized2, language);
					}
				}
			}
			int minLength = Math.min(len1, len2);
			for (int i = 0; !isGreaterOrEqual(i, minLength); i++) {
				// For French this pass walks both strings from their last character backwards, so
				// accent differences near the end decide first; other languages walk forwards.
				if (isSameReference(FRENCH_LANGUAGE, language)) {
					int reversed1 = len1 - 1 - i;
					index1 = reversed1;
				} else {
					index1 = i;
				}
				char left;
				char right;
				if (isSameReference(FRENCH_LANGUAGE, language)) {
					int reversed2 = len2 - 1 - i;
					index2 = reversed2;
				} else {
					index2 = i;
				}
				left = cs1.charAt(index1);
				right = cs2.charAt(index2);
				if (isNotEqual(left, right) && isNotEqual(Character.toUpperCase(left), Character.toUpperCase(right))) {
					left = Character.toLowerCase(left);
					right = Character.toLowerCase(right);
					if (isNotEqual(right, left)) {
						return CollationWeights.getWeight(left, language) - CollationWeights.getWeight(right, language);
					}
				}
			}
			// Reached only when no case-insensitive difference was found, so the shorter string
			// sorts first.
			int lengthDiff = len1 - len2;
			if (isNonZero(lengthDiff)) {
				return lengthDiff;
			}
			// The final pass is case-sensitive. For example, "abc" against "ABC" passes the first
			// two checks and the length check, then returns weight('a') minus weight('A').
			for (int i = 0; !isGreaterOrEqual(i, minLength); i++) {
				char left = cs1.charAt(i);
				char right = cs2.charAt(i);
				if (isNotEqual(right, left)) { 
					return CollationWeights.getWeight(left, language) - CollationWeights.getWeight(right, language);
				}
			}
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "b.a()");
		}
	}

	static final void pushDefaultLanguageType(ClientScriptContext context) {
		try {
			// Pushes the default language's index onto the int stack.
			context.intStack[context.intStackPtr++] = DEFAULT_LANGUAGE.getType();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "fu.up()");
		}
	}

	static final void updateTargetComponent(IComponentDefinition iComponentDefinitions) {
		try {
			// Acts only when the target mask is active and no target component is already set. The
			// cached entry is evicted before the definition is fetched again by the same hash and
			// slot, then it is made the target and redrawn.
			if (isNonZero(Client.getTargetMask(iComponentDefinitions).isActive() ? 1 : 0) && isNull(Client.targetComponent)) {
				ComponentCache.evictComponent(iComponentDefinitions.ihash, iComponentDefinitions.slotId);
				Client.targetComponent = IComponentDefinition.getIComponentDefinitions(iComponentDefinitions.ihash, iComponentDefinitions.slotId);
				IComponentDefinition.redrawComponent(Client.targetComponent);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rt.cl()");
		}
	}

	public static final void redrawComponentScript(ClientScriptContext scmds) {
		try {
			// Pops a component id from the int stack and hands its definition to
			// updateTargetComponent.
			int componentId = scmds.intStack[--scmds.intStackPtr];
			IComponentDefinition component = InterfaceDefinitions.getIComponentDefinitions(componentId);
			updateTargetComponent(component);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ct.cs()");
		}
	}

	public static final void formatUtcOffset(ClientScriptContext scmds) {
		try {
			int minutes = scmds.intStack[--scmds.intStackPtr];
			// Pops a minute count and converts it to milliseconds as a long, which avoids int
			// overflow for large values; for example 90 minutes becomes 5,400,000 ms. The
			// formatted time gets " UTC" appended and is pushed onto the object stack.
			scmds.objectStack[scmds.objectStackPtr++] = String.valueOf(new StringBuilder(String.valueOf(Utils.formatTimestamp(minutes * 60000L, DEFAULT_LANGUAGE.getType(), true))).append(" UTC"));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lm.aam()");
		}
	}
	
	static final void getClientDefaultLanguageScript(ClientScriptContext context) {
		try {
			// Pops a game type id from the int stack and pushes that type formatted for the
			// default language onto the object stack.
			context.objectStack[context.objectStackPtr++] = ScriptValueFormatter.format(GameType.fromId(context.intStack[--context.intStackPtr]), DEFAULT_LANGUAGE.getType());
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ij.zo()");
		}
	}

	/**
	 * Compares two worlds by the given sort column; placeholder values are kept
	 * at the end of the list in either direction.
	 */
	static int compareWorlds(GameServerWorld first, GameServerWorld second, int sortOrder, boolean descending) {
		try {
			// Order 1 sorts by world id. When ascending, an id of -1 is treated as 2001: comparing
			// -1 with 5 gives 2001 - 5 = 1996, so the -1 world sorts after world 5.
			if (isEqual(1, sortOrder)) {
				int firstId = first.worldId;
				int secondId = second.worldId;
				if (isZero(descending ? 1 : 0)) {
					if (isEqual(-1, firstId)) {
						firstId = 2001;
					}
					if (isEqual(secondId, -1)) {
						secondId = 2001;
					}
				}
				return firstId - secondId;
			}
			if (isEqual(sortOrder, 2)) {
				// Order 2 compares world names with compareStrings under the default language.
				return compareStrings(first.getCurrentWorld().currentWorldName, second.getCurrentWorld().currentWorldName, DEFAULT_LANGUAGE);
			}
			if (isEqual(3, sortOrder)) {
				// Order 3 sorts by tag, with "-" as the placeholder. Exactly one "-" tag decides
				// by direction alone; when both tags are "-" no branch returns, and control falls
				// through to the final return of 0.
				if (!isNonZero(first.worldTag.equals("-") ? 1 : 0)) {
					if (isNonZero(second.worldTag.equals("-") ? 1 : 0)) {
						if (isNonZero(descending ? 1 : 0)) {
							return 1;
						}
						return -1;
					} else {
						return compareStrings(first.worldTag, second.worldTag, DEFAULT_LANGUAGE);
					}
				} else if (!isNonZero(second.worldTag.equals("-") ? 1 : 0)) {
					if (isNonZero(descending ? 1 : 0)) {
						return -1;
					}
					return 1;
				}
			} else {
				if (isEqual(sortOrder, 4)) {
					// Orders 4 to 7 each test one flag. A world with the flag sorts after one
					// without it, and two worlds that match on it compare as equal.
					if (isNonZero(first.hasFlagA() ? 1 : 0)) {
						if (isNonZero(second.hasFlagA() ? 1 : 0)) {
							return 0;
						} else {
							return 1;
						}
					} else if (isNonZero(second.hasFlagA() ? 1 : 0)) {
						return -1;
					} else {
						return 0;
					}
				}
				if (isEqual(sortOrder, 5)) {
					if (isNonZero(first.hasFlagB() ? 1 : 0)) {
						if (isNonZero(second.hasFlagB() ? 1 : 0)) {
							return 0;
						} else {
							return 1;
						}
					} else if (isNonZero(second.hasFlagB() ? 1 : 0)) {
						return -1;
					} else {
						return 0;
					}
				}
				if (isEqual(sortOrder, 6)) {
					if (isNonZero(first.hasFlagC() ? 1 : 0)) {
						if (isNonZero(second.hasFlagC() ? 1 : 0)) {
							return 0;
						} else {
							return 1;
						}
					} else if (isNonZero(second.hasFlagC() ? 1 : 0)) {
						return -1;
					} else {
						return 0;
					}
				}
				if (isEqual(sortOrder, 7)) {
					if (isNonZero(first.hasFlagD() ? 1 : 0)) {
						if (isNonZero(second.hasFlagD() ? 1 : 0)) {
							return 0;
						} else {
							return 1;
						}
					} else if (isNonZero(second.hasFlagD() ? 1 : 0)) {
						return -1;
					} else {
						return 0;
					}
				}
				// Any order not handled above, including 0 and values above 8, falls back to the
				// difference in worldFlags.
				if (!isEqual(sortOrder, 8)) {
					return first.worldFlags - second.worldFlags;
				}
				int firstLimit = first.worldLimit;
				int secondLimit = second.worldLimit;
				// Order 8 sorts by world limit. Descending maps 1000 to -1, ascending maps -1 to
				// 1000; for example, ascending -1 against 500 gives 1000 - 500 = 500, so the -1
				// world sorts after the 500 one.
				if (isNonZero(descending ? 1 : 0)) {
					if (isEqual(1000, firstLimit)) {
						firstLimit = -1;
					}
					if (isEqual(1000, secondLimit)) {
						secondLimit = -1;
					}
				} else {
					if (isEqual(firstLimit, -1)) {
						firstLimit = 1000;
					}
					if (isEqual(secondLimit, -1)) {
						secondLimit = 1000;
					}
				}
				return firstLimit - secondLimit;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "is.q()");
		}
		return 0;
	}

	/**
	 * These small predicates stand in for inline operators in the methods above. isSameReference
	 * tests identity, which is how compareStrings recognises the French instance.
	 */
	private static boolean isSameReference(Object o1, Object o2) {
		return o1 == o2;
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}
	
	private static boolean isNonZero(int i) {
		return i != 0;
	}
	
	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean isNonNegative(int i) {
		return i >= 0 ? true : false;
	}

	private static boolean isLessThan(int i, int i1) {
		return i < i1 ? true : false;
	}
	
	private static boolean isGreaterOrEqual(int i, int i1) {
		return i >= i1;
	}
	
	private static boolean isEqual(int i, int i1) {
		return i == i1;
	}
	
	private static boolean isNotEqual(int i, int i1) {
		return i != i1;
	}
	
	static {
		// Indices 0 to 3 are assigned here, and every language gets a country, so each locale
		// includes one.
		ENGLISH_LANGUAGE = new Language("en", "English", 0, "GB");
		GERMAN_LANGUAGE = new Language("de", "German", 1, "DE");
		FRENCH_LANGUAGE = new Language("fr", "French", 2, "FR");
		PORTUGUESE_LANGUAGE = new Language("pt", "Portuguese", 3, "BR");
		Language[] allLangs = getAllLanguages();
		LANGUAGE_ARRAY = new Language[allLangs.length];
		Language[] languages;
		int count = (languages = allLangs).length;
		// Each language is stored at its own idx, not at its position in getAllLanguages: French,
		// first in that array, lands in slot 2. A repeated idx throws IllegalStateException, and
		// an idx past the array's end throws ArrayIndexOutOfBoundsException.
		for (int i = 0; !isGreaterOrEqual(i, count); i++) {
			Language language = languages[i];
			if (isNotNull(LANGUAGE_ARRAY[language.idx])) {
				throw new IllegalStateException();
			}
			LANGUAGE_ARRAY[language.idx] = language;
		}
	}
	
}
