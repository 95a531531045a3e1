package dorvefen.configs;

import dorvefen.ExceptionWrapper;
import dorvefen.IComponentDefinition;
import dorvefen.InterfaceDefinitions;

/**
 * Sets client-side config state from client code: the global client-script strings, and whether a
 * component is hidden.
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
}
