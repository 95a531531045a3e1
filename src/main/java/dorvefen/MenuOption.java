package dorvefen;

/**
 * One entry of the right-click menu: the option's name, the name of what it acts on (its base)
 * and a suffix after that; MouseUtils.getMouseCursorLocationText joins the ones set with the
 * language's separator.
 */
public class MenuOption {
	public String optionName;
	public String optionBase;
	public String optionSuffix;
}
