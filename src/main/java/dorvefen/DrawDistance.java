/*
 * Defines LOW, MED and HIGH presets, each pairing a type with a chunk size, plus client helpers
 * that share one static table of small integers. runComponentScript pops a group, child and slot
 * from a script's int stack and resolves the component and its target mask. It passes them to
 * applyComponentSelection, which runs the component's target hook when it has arguments, then
 * stores the selection in client-wide static fields. sendLogin chooses among three login paths.
 */
package dorvefen;

import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.clientscripts.HookRequest;

public class DrawDistance {

	private int chunkSize;
	private int type;

	/**
	 * Evaluates to {1, 4, 2, 5, 0, 6, -1, 3, 16}, and every index used below refers to these
	 * values.
	 */
	private static int[] constants = { " ".length(),
			" ".length() << (" ".length() << " ".length()),
			" ".length() << " ".length(), 0xB ^ 0xE, "".length(),
			"   ".length() << " ".length(), -" ".length(),
			"   ".length(),
			" ".length() << (" ".length() << (" ".length() << " ".length())) };

	/**
	 * LOW gets type 1 and chunk size 4, MED gets type 2 and size 5, and HIGH gets type 0 and size
	 * 6.
	 */
	public static final DrawDistance LOW = new DrawDistance(
			constants["".length()],
			constants[" ".length()]);
	public static final DrawDistance HIGH = new DrawDistance(
			constants[" ".length() << (" ".length() << " ".length())],
			constants[0xB ^ 0xE]);
	public static final DrawDistance MED = new DrawDistance(
			constants[" ".length() << " ".length()],
			constants["   ".length()]);

	public static void applyComponentSelection(IComponentDefinition component,
			int targetMask, int idkIndex) {
		try {
			if (isNotNull(component)) {
				if (isNotNull(component.targetHookArgs)) {
					HookRequest request = new HookRequest();
					request.source = component;
					request.objectArgs = component
							.targetHookArgs;
					HookRequest.executeHookInner(request);
				}

				// constants[0] is 1, so this sets the flag to true; the hook above has already run
				// before any selection field changes.
				Client.IS_USE_OPTION_SELECTED = constants["".length()] != 0;
				ClientTargetState.selectedComponentHash = component.ihash;
				Client.selectedSlotId = component.slotId;
				TargetMaskState.TARGET_MASK = targetMask;
				IDKDefinitions.selectedTargetParam = idkIndex;
				Client.selectedItemId = component.itemId;
				ComponentSlotState.selectedValue = component.selectionValue;
				Client.selectedSubValue = component.selectionSubValue;
				IComponentDefinition
						.redrawComponent(component);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "fy.kc()");
		}

	}

	private static boolean notEquals(int i, int i1) {
		return i != i1;
	}


	public int getType() {
		return type;
	}

	static void sendLogin() {
		try {
			// Pending login data wins. Otherwise any lobbyId other than -1 (constants[6]) sends
			// the lobby request, and only a lobbyId of -1 falls through to the username and
			// password login.
			if (isNotNull(Client.pendingLoginData)) {
				Js5ConfigGroup.sendPendingLogin();
			} else if (notEquals(LoginState.lobbyId,
					constants[6])) {
				Client.sendLobby();
			} else {
				LoginState.sendLogin(LoginState.username,
						LoginState.password);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "fy.f()");
		}

	}

	DrawDistance(int type, int chunkSize) {
		setType(type);
		setDistance(chunkSize);
	}

	public int getChunkSize() {
		return chunkSize;
	}

	public void setDistance(int chunkSize) {
		this.chunkSize = chunkSize;
	}

	public void setType(int type) {
		this.type = type;
	}

	public static final void runComponentScript(
			ClientScriptContext context) {
		try {
			// Pops three ints at once because constants[7] is 3: the group sits at the new
			// pointer, the child one slot above and the slot two above. With a shift of 16
			// (constants[8]), group 3 and child 7 give the key (3 << 16) | 7 = 196615.
			context.intStackPtr -= constants[7];
			int group = context.intStack[context.intStackPtr];
			int child = context.intStack[context.intStackPtr
					+ constants["".length()]];
			int slot = context.intStack[context.intStackPtr
					+ constants[" ".length() << " ".length()]];
			// group id in the high bits, child index in the low bits
			IComponentDefinition definition = IComponentDefinition
					.getIComponentDefinitions(child
							| (group << constants[8]), slot);
			IDKLoader.prepareSelection();
			IComponentTargetMask targetMask = Client
					.getTargetMask(definition);
			DrawDistance
					.applyComponentSelection(definition,
							targetMask.getTargetMask(), targetMask.targetParam);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gn.amf()");
		}
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

}
