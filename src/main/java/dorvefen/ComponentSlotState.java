package dorvefen;

import dorvefen.clientscripts.ClientScriptContext;

/**
 * The selection value of the component a use option was selected on (DrawDistance.
 * applyComponentSelection), beside the rest of the selection in Client.
 */
public class ComponentSlotState {

	public static int selectedValue;

	/**
	 * The script op that sets what a use selection on the component gives
	 * (ClientScriptOpTable 1004, on a popped component): it pops the selection value and, on top
	 * of it, the sub value (DrawDistance.applyComponentSelection copies both to the selection),
	 * and the component is drawn again.
	 */
	static void execute(IComponentDefinition component, LoadedInterface loadedInterface,
			ClientScriptContext context) {
		try {
			context.intStackPtr -= 2;
			component.selectionValue = context.intStack[context.intStackPtr];
			component.selectionSubValue = context.intStack[context.intStackPtr + 1];
			IComponentDefinition.redrawComponent(component);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ComponentSlotState.execute()");
		}
	}
}
