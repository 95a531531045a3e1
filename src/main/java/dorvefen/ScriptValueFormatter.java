package dorvefen;

/**
 * Gives the values scripts show as text: the name of a game.
 */
public class ScriptValueFormatter {

	/**
	 * The game's name as the language's scripts show it: the name it carries (GameType.cacheName),
	 * which is the same in every language here;langType is the language's type.
	 */
	public static String format(GameType gameType, int langType) {
		try {
			return gameType.cacheName;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ScriptValueFormatter.format()");
		}
	}
}
