package dorvefen;

import dorvefen.clientscripts.ClientScriptContext;

/**
 * The script op that reads a component's right-click option (ClientScriptOpTable 1005, on a
 * popped component): it pops the option's number, 1 to 10 as the scripts count them, and pushes
 * its label, or "" when the component has none there.
 */
public class ComponentOpHandler {

	public static void handle(IComponentDefinition component, LoadedInterface loadedInterface,
			ClientScriptContext context) {
		try {
			int option = context.intStack[--context.intStackPtr] - 1;
			String label = null;
			if (component.menuOptions != null && option >= 0 && option <= 9) {
				label = component.menuOptions[option];
			}
			context.objectStack[context.objectStackPtr++] = label != null ? label : "";
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ComponentOpHandler.handle()");
		}
	}
}
