package dorvefen;

/**
 * The component a script's component ops act on, with the interface it belongs to.
 */
public class ComponentTarget {

	public IComponentDefinition componentDefs;
	public LoadedInterface loadedInterface;
}
