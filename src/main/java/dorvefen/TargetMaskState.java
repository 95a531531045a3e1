package dorvefen;

import dorvefen.clientscripts.ClientScriptContext;

/**
 * The target mask of the selection in progress (DrawDistance.applyComponentSelection): the bits
 * of what the selection may be used on.
 */
public class TargetMaskState {

	public static int TARGET_MASK;

	/**
	 * The script op that makes the hook's component the use selection (ClientScriptOpTable 1001),
	 * as DrawDistance.runComponentScript does for a popped one: a selection in progress ends, and
	 * the component's target hook runs and its target mask becomes TARGET_MASK.
	 */
	static void process(IComponentDefinition component, LoadedInterface loadedInterface,
			ClientScriptContext context) {
		try {
			IDKLoader.prepareSelection();
			IComponentTargetMask targetMask = Client.getTargetMask(component);
			DrawDistance.applyComponentSelection(component, targetMask.getTargetMask(), targetMask.targetParam);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "TargetMaskState.process()");
		}
	}
}
