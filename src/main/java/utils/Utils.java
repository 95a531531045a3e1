package utils;

import dorvefen.input.keyboard.KeyboardUtils;

/**
 * Text helpers on the client charset.
 */
public class Utils {
	private Utils() {
	}

	/**
	 * Decodes every byte of the client charset into a String, as KeyboardUtils.decodeString does:
	 * zero bytes are dropped and bytes 0x80 to 0x9F go through its table.
	 */
	public static String decodeBytes(byte[] bytes) {
		// Any flag but the one that makes decodeString throw on a zero byte.
		return KeyboardUtils.decodeString(bytes, 0, bytes.length, 0);
	}
}
