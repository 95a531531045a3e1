package dorvefen;

import java.awt.Canvas;

/**
 * The client's canvas: the game draws into it and the mouse and keyboard listeners listen on it.
 * Client.initializeMainCanvas puts a new one on the applet, in place of the last, and keeps it in
 * CANVAS.
 */
public class MainGameCanvas extends Canvas {

	private static final long serialVersionUID = 1L;

	public static MainGameCanvas CANVAS;
}
