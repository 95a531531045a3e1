package dorvefen.configs;

import dorvefen.Client;
import dorvefen.ExceptionWrapper;
import dorvefen.GraphicsDefinitionsLoader;
import dorvefen.IComponentDefinition;
import dorvefen.InterfaceDefinitions;
import dorvefen.LoadedInterface;

/**
 * Sets client-side config state from client code: the global client-script strings, and whether a
 * component is hidden; and has the loaded interfaces drawn again when such state changes (the
 * minimap's walk flag).
 */
public class ConfigUtils {

	/**
	 * The global client-script strings, by id (sized at load).
	 */
	public static String[] CS_VAR_STRING_ARRAY;

	public static void setIGlobalCSString(int id, String value) {
		CS_VAR_STRING_ARRAY[id] = value;
	}

	/**
	 * Hides the component with this hash (hidden 1) or shows it (0), and has it drawn again.
	 */
	public static void setIComponentHidden(int ihash, int hidden) {
		try {
			IComponentDefinition component = InterfaceDefinitions.getIComponentDefinitions(ihash);
			component.isHidden = hidden == 1;
			IComponentDefinition.redrawComponent(component);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ConfigUtils.setIComponentHidden()");
		}
	}

	/**
	 * Marks every component of the loaded interfaces to be drawn again.
	 */
	public static void refresh() {
		try {
			if (GraphicsDefinitionsLoader.LOADED_INTERFACES != null) {
				for (LoadedInterface loaded : GraphicsDefinitionsLoader.LOADED_INTERFACES) {
					if (loaded != null && loaded.providedICompDefs != null) {
						for (IComponentDefinition component : loaded.providedICompDefs) {
							IComponentDefinition.redrawComponent(component);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ConfigUtils.refresh()");
		}
	}

	/**
	 * Sets the global client-script int (VarsManager.CS_VAR_INT_ARRAY) with this id; one that is
	 * kept in preferences2.dat is saved by the main loop.
	 */
	public static void setGlobalConfig(int id, int value) {
		VarsManager.CS_VAR_INT_ARRAY[id] = value;
		if (VarsManager.CS_VAR_INT_ARRAY_UPDATED[id]) {
			Client.NEEDS_VARC_SAVE = true;
		}
	}
}
