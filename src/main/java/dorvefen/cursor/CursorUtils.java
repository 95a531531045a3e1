package dorvefen.cursor;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.Image;
import dorvefen.MainGameCanvas;
import dorvefen.input.mouse.MouseUtils;

/**
 * Applies cursor definitions to the main canvas. The applied id is kept in
 * MouseUtils.CUSTOM_MOUSE_CURSOR_ID, so asking again for the same id does nothing.
 */
public class CursorUtils {

	/*
	 * [0] - the "no custom cursor" ID (-1)
	 * 
	 * [1] - non-zero flag passed to the image's argb conversion
	 * 
	 * [2] - the BufferedImage type (ARGB)
	 * 
	 * [3] - used as offset in parameters of rendering the cursor
	 */
	private static int[] cursorParams;

	static {
		initCursorParams();
	}

	private CursorUtils() {
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	/**
	 * Sets the custom cursor based on the specified parameters, or resets the
	 * cursor when no pixels are given.
	 * 
	 * @param component
	 *            The component of the cursor.
	 * @param cursorImagePixels
	 *            The cursor image pixels.
	 * @param width
	 *            The width of the cursor image.
	 * @param height
	 *            The height of the cursor image.
	 * @param hotspot
	 *            The cursor hotspot.
	 */
	public static void setCustomCursor(Component component, int[] cursorImagePixels, int width, int height, Point hotspot) {
		try {
			if (isNotNull(cursorImagePixels)) {

				BufferedImage cursorTexture = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);

				// Pixels are read row by row from index 0 with a stride of width, so the array
				// needs at least width * height entries; a 32 by 32 cursor needs 1024.
				cursorTexture.setRGB(cursorParams[3], cursorParams[3], width, height, cursorImagePixels, cursorParams[3], width);
				Toolkit tk = component.getToolkit();
				Cursor customCursor = tk.createCustomCursor(cursorTexture, hotspot, null);

				component.setCursor(customCursor);
			} else {
				// A null cursor makes the component use its parent's cursor.
				component.setCursor(null);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mg.setcustomcursor()");
		}
	}

	private static void initCursorParams() {
		cursorParams = new int[4];

		cursorParams[0] = -(1 << 0);
		cursorParams[1] = 1 << 0;
		cursorParams[2] = 1 << 1;
		cursorParams[3] = 0;
	}

	private static boolean isEqual(int x, int y) {
		return x == y;
	}

	private static boolean isNotEqual(int x, int y) {
		return x != y;
	}

	private static boolean isZero(int x) {
		return x == 0;
	}

	public static void renderCustomCursor(int cursorId) {
		try {
			// With the custom cursor preference at 0, every request becomes the default id -1.
			if (isZero(Client.GAME_PREFERENCES.customCursor.getSettingTryCatch())) {
				cursorId = cursorParams[0];
			}

			if (isNotEqual(MouseUtils.CUSTOM_MOUSE_CURSOR_ID, cursorId)) {

				if (isNotEqual(cursorParams[0], cursorId)) {
					CursorsDefinitions cursorDefs = CursorsDefinitionsLoader.INSTANCE.getCursorsDefinitions(cursorId);
					Image cursorImage = cursorDefs.getImage();

					if (isNotNull(cursorImage)) {
						setCustomCursor(MainGameCanvas.CANVAS, cursorImage.argb(cursorParams[1] != 0), cursorImage.getRenderWidth(), cursorImage.getRenderHeight(),
								new Point(cursorDefs.getHotspotX(), cursorDefs.getHotspotY()));

						// The id is recorded only after setCustomCursor returns, so a failure
						// leaves the previous id in place.
						MouseUtils.CUSTOM_MOUSE_CURSOR_ID = cursorId;
					} else {
						// A definition with no image falls through to the reset below.
						cursorId = cursorParams[0];
					}
				}

				if (isEqual(cursorId, cursorParams[0]) && isNotEqual(MouseUtils.CUSTOM_MOUSE_CURSOR_ID, cursorParams[0])) {
					// Width and height are ignored when the pixels are null.
					setCustomCursor(MainGameCanvas.CANVAS, null, cursorParams[0], cursorParams[0], new Point());
					MouseUtils.CUSTOM_MOUSE_CURSOR_ID = cursorParams[0];
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vu.gv()");
		}
	}
}
