package dorvefen;

/**
 * After the interface font changes: every component of the loaded interfaces is drawn again, and
 * the slot components are made afresh.
 */
public class InterfaceRefresher {

	public static void refresh() {
		try {
			// None are loaded before the interface loader exists (stage 10).
			if (GraphicsDefinitionsLoader.LOADED_INTERFACES != null) {
				for (LoadedInterface loaded : GraphicsDefinitionsLoader.LOADED_INTERFACES) {
					if (loaded != null && loaded.providedICompDefs != null) {
						for (IComponentDefinition component : loaded.providedICompDefs) {
							IComponentDefinition.redrawComponent(component);
						}
					}
				}
			}
			ComponentCache.clear();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "InterfaceRefresher.refresh()");
		}
	}
}
