/*
 * Mouse helpers used by the input loop and by client scripts. dispatchMouseRecord forwards a
 * record to the shared mouseRecordHandler only while the game state accepts mouse input, and
 * resetCursorState clears that handler along with the script executor's event state. The script
 * entry points work on the ClientScriptContext int stack: setCustomCursorIdScript pops two values,
 * and getPressedMouseButtons pushes three button flags read from
 * MouseRecordUtils.MOUSE_EVENT_QUEUE. The drag entry points choose the context's main or alternate
 * component target and pass its definitions and interface to IComponentDefinition.
 */
package dorvefen.input.mouse;

import java.awt.Component;

import dorvefen.ClientScriptsExecutor;
import dorvefen.Client;
import dorvefen.ComponentTarget;
import dorvefen.ExceptionWrapper;
import dorvefen.IComponentDefinition;
import dorvefen.Language;
import dorvefen.LoadedInterface;
import dorvefen.MenuOption;
import dorvefen.Tradution;
import dorvefen.clientscripts.ClientScriptContext;

public class MouseUtils {
	/**
	 * Filled by initConstants: slot 0 is 2 (the count popped by setCustomCursorIdScript), slot 1
	 * is 1 (the stack step and the true flag), and slot 2 is 0 (the false flag).
	 */
	private static int[] intConstants;
	public static int CUSTOM_MOUSE_CURSOR_ID;
	public static int CUSTOM_MOUSE_CURSOR_LOGIN_ID;
	/**
	 * Created in the static block, so it exists before the first dispatchMouseRecord or
	 * resetCursorState call.
	 */
	public static MouseRecordHandler mouseRecordHandler;

	static {
		initConstants();
		mouseRecordHandler = new MouseRecordHandler();
	}

	public static String getMouseCursorLocationText(MenuOption option) {
		try {
			// optionName always comes first; the base and the suffix are each appended after the
			// default-language separator, and only when they are non-null and non-empty. With name
			// Take, base Coins and an empty suffix, the result is Take, then the separator, then
			// Coins. A null option throws, and the exception is wrapped.
			if (isNotNull(option.optionSuffix) && isNonZero(option.optionSuffix.length())) {
				if (isNotNull(option.optionBase) && isPositive(option.optionBase.length())) {
					String text = option.optionName
							+ Tradution.separator.getForLanguage(Language.DEFAULT_LANGUAGE) + option.optionBase
							+ Tradution.separator.getForLanguage(Language.DEFAULT_LANGUAGE) + option.optionSuffix;
					return text;
				} else {
					String s = option.optionName
							+ Tradution.separator.getForLanguage(Language.DEFAULT_LANGUAGE) + option.optionSuffix;
					return s;
				}
			} else {
				String text;
				if (isNotNull(option.optionBase) && isPositive(option.optionBase.length())) {
					text = option.optionName
							+ Tradution.separator.getForLanguage(Language.DEFAULT_LANGUAGE) + option.optionBase;
				} else {
					text = option.optionName;
				}

				return text;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ai.bf()");
		}
	}

	public static void resetCursorState() {
		try {
			mouseRecordHandler.reset();
			ClientScriptsExecutor.lastEventTime = -1L;
			// Slot 2 is 0, so this always sets eventPending to false.
			ClientScriptsExecutor.eventPending = intConstants[2] != 0;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "fi.b()");
		}

	}

	private MouseUtils() {
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static void initConstants() {
		intConstants = new int[3];
		intConstants[0] = 1 << 1;
		intConstants[1] = 1;
		intConstants[2] = 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	public static final void mouseDragStart(ClientScriptContext scriptContext) {
		try {
			ComponentTarget componentTarget;
			// When useAltComponentTarget is set, the alternate target's definitions and interface
			// are passed on; otherwise the primary target's are. A null target throws and is
			// wrapped.
			if (isNonZero(scriptContext.useAltComponentTarget ? 1 : 0)) {
				componentTarget = scriptContext.altComponentTarget;
			} else {
				componentTarget = scriptContext.componentTarget;
			}

			IComponentDefinition componentDefs = componentTarget.componentDefs;
			LoadedInterface loadedInterface = componentTarget.loadedInterface;
			IComponentDefinition.handleDragStart(componentDefs, loadedInterface, scriptContext);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "vo.lz()");
		}

	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	public static final void mouseDragEnd(ClientScriptContext scriptContext) {
		try {
			ComponentTarget componentTarget;
			// Chooses the target the same way as mouseDragStart, but hands it to the drag-end
			// handler.
			if (isNonZero(scriptContext.useAltComponentTarget ? 1 : 0)) {
				componentTarget = scriptContext.altComponentTarget;
			} else {
				componentTarget = scriptContext.componentTarget;
			}

			IComponentDefinition componentDefs = componentTarget.componentDefs;
			LoadedInterface loadedInterface = componentTarget.loadedInterface;
			IComponentDefinition.handleDragEnd(componentDefs, loadedInterface, scriptContext);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ph.lr()");
		}

	}

	public static ListenerMouse createAndGetMouseListener(Component component, boolean returnAxisFromWindow) {
		try {
			// MouseRecordUtils stores the result as MOUSE_EVENT_QUEUE, so ListenerMouse is also a
			// MouseEventQueue.
			return new ListenerMouse(component, returnAxisFromWindow);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "mc.a()");
		}
	}

	public static final void setCustomCursorIdScript(ClientScriptContext scriptContext) {
		try {
			// Pops two ints: the deeper one becomes the login cursor id and the top one becomes
			// the extra id. With 5 and then 7 on top and the pointer at n, the pointer drops to n
			// - 2, the login id gets 5 and customCursorExtraId gets 7.
			scriptContext.intStackPtr -= intConstants[0];
			CUSTOM_MOUSE_CURSOR_LOGIN_ID = scriptContext.intStack[scriptContext.intStackPtr];
			Client.customCursorExtraId = scriptContext.intStack[intConstants[1] + scriptContext.intStackPtr];
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "adi.afv()");
		}

	}

	public static void dispatchMouseRecord(MouseRecord record) {
		try {
			// Outside a mouse input state, the record is cached instead of handled, so the handler
			// never sees it.
			if (isZero(Client.isMouseInputState(Client.getGameState()) ? 1 : 0)) {
				record.cache();
			} else {
				mouseRecordHandler.handle(record);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "du.p()");
		}

	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	public static final void getPressedMouseButtons(ClientScriptContext scriptContext) {
		try {
			// Each push raises the pointer by one and writes the slot just below it. The flags go
			// on in the order mouse 1, wheel, mouse 2, which leaves the mouse 2 flag on top; 1
			// means pressed and 0 means released.
			scriptContext.intStack[(scriptContext.intStackPtr += intConstants[1])
					- intConstants[1]] = MouseRecordUtils.MOUSE_EVENT_QUEUE.isMouse1Pressed() ? intConstants[1]
							: intConstants[2];
			scriptContext.intStack[(scriptContext.intStackPtr += intConstants[1])
					- intConstants[1]] = MouseRecordUtils.MOUSE_EVENT_QUEUE.isMouseWheelPressed() ? intConstants[1]
							: intConstants[2];
			scriptContext.intStack[(scriptContext.intStackPtr += intConstants[1])
					- intConstants[1]] = MouseRecordUtils.MOUSE_EVENT_QUEUE.isMouse2Pressed() ? intConstants[1]
							: intConstants[2];
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "rj.vg()");
		}

	}
}
