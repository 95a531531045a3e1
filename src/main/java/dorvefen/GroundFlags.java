package dorvefen;

import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.clientscripts.HookRequest;

/**
 * The flags of every tile of the scene, by plane, x and y, as the landscape gives them: 2 the
 * tile is under a bridge (what stands on it is drawn one plane up; the value chosen here), 4 the
 * tile is under a roof (RoofsPreference hides the roofs over it).
 */
public class GroundFlags {

	public final byte[][][] flags;

	public GroundFlags(int width, int height) {
		flags = new byte[4][width][height];
	}

	/**
	 * Whether the scene tile lies under a bridge: flag 2 on plane 1.
	 */
	public boolean isFlagged(int x, int y) {
		try {
			return (flags[1][x][y] & 2) != 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "GroundFlags.isFlagged()");
		}
	}

	/**
	 * The script op that runs a component's script hook (ClientScriptOpTable 1003, on a popped
	 * component): the hook LightIntensityDefinitionsLoader.setComponentStringOp gave it runs now,
	 * its ops acting on the component. A component with no hook is left as it is.
	 */
	static void executeComponentScript(IComponentDefinition component, LoadedInterface loadedInterface,
			ClientScriptContext context) {
		try {
			if (component.hasScriptArgs && component.scriptArgs != null) {
				HookRequest request = new HookRequest();
				request.source = component;
				request.objectArgs = component.scriptArgs;
				HookRequest.executeHookInner(request);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "GroundFlags.executeComponentScript()");
		}
	}
}
