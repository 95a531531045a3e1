package dorvefen;

/**
 * One component of an interface: its hash (interface id << 16 | child index), its slot in a
 * dynamic list (-1 for a static component), what it shows and the script arguments of its hooks.
 */
public class IComponentDefinition {

	public int ihash;
	public int slotId = -1;
	public int type;
	public int spriteId = -1;
	public int itemId;
	public boolean visible;
	public int selectionValue;
	public int selectionSubValue;
	public int firstScriptValue;
	public int secondScriptValue;
	public int thirdScriptValue;
	/**
	 * A hook's arguments: the script id first, then the script's arguments.
	 */
	public Object[] scriptArgs;
	public boolean hasScriptArgs;
	public Object[] targetHookArgs;
}
