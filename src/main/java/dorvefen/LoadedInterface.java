package dorvefen;

/**
 * An interface in memory: its components by child index, and whether it is inactive.
 */
public class LoadedInterface {

	public IComponentDefinition[] providedICompDefs;
	public boolean inactive;
}
