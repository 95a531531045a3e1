package dorvefen;

import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.clientscripts.HookRequest;

/**
 * The script op that takes a component's right-click option as if it were chosen
 * (ClientScriptOpTable 1006, on a popped component): it pops the option's number, 1 to 10 as the
 * scripts count them; when the component has a label there and a script hook (set by
 * LightIntensityDefinitionsLoader.setComponentStringOp), the hook runs on the component with the
 * option's number after its own arguments. Otherwise nothing happens.
 */
public class ComponentActionHandler {

	public static void handle(IComponentDefinition component, LoadedInterface loadedInterface,
			ClientScriptContext context) {
		try {
			int option = context.intStack[--context.intStackPtr];
			if (option < 1 || option > 10 || component.menuOptions == null
					|| component.menuOptions[option - 1] == null || !component.hasScriptArgs
					|| component.scriptArgs == null) {
				return;
			}
			Object[] args = new Object[component.scriptArgs.length + 1];
			System.arraycopy(component.scriptArgs, 0, args, 0, component.scriptArgs.length);
			args[component.scriptArgs.length] = option;
			HookRequest request = new HookRequest();
			request.source = component;
			request.objectArgs = args;
			HookRequest.executeHookInner(request);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ComponentActionHandler.handle()");
		}
	}
}
