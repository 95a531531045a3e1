package dorvefen;

import dorvefen.input.keyboard.KeyboardUtils;

/**
 * Questions about the input that come with a click.
 */
public class InputHandler {

	/**
	 * Whether the control key is held as the click is sent; false before the keyboard is
	 * listened to.
	 */
	public static boolean isControlClick() {
		try {
			return KeyboardUtils.KEY_RECORDER != null && KeyboardUtils.KEY_RECORDER.isHoldingCtrlKey();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "InputHandler.isControlClick()");
		}
	}
}
