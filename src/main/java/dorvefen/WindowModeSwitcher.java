package dorvefen;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Puts the client's window in a window mode, as the window-mode preference numbers them: 1 a fixed
 * window of the client's default size, 2 a resizable window, 3 full screen (a resizable window
 * where the screen cannot be taken). A width or height of -1 keeps the default size. The switch is
 * skipped when the mode is the current one, unless force is set.
 */
public class WindowModeSwitcher {
	public static int CURRENT_WINDOW_MODE;

	public static void setWindowMode(int mode, int width, int height, boolean force) {
		try {
			if (mode == CURRENT_WINDOW_MODE && !force) {
				return;
			}
			Window window = Client.INSTANCE == null ? null : SwingUtilities.getWindowAncestor(Client.INSTANCE);
			if (!(window instanceof Frame)) {
				return;
			}
			Frame frame = (Frame) window;
			GraphicsDevice device = GraphicsEnvironment.isHeadless() ? null : frame.getGraphicsConfiguration().getDevice();
			if (device != null && device.getFullScreenWindow() == frame && mode != 3) {
				device.setFullScreenWindow(null);
			}
			if (mode == 3 && device != null && device.isFullScreenSupported()) {
				device.setFullScreenWindow(frame);
			} else {
				frame.setResizable(mode != 1);
				if (mode == 1 || width != -1 && height != -1) {
					Client.INSTANCE.setPreferredSize(new Dimension(width == -1 ? Client.DEFAULT_WIDTH : width, height == -1 ? Client.DEFAULT_HEIGHT : height));
					frame.pack();
				}
			}
			CURRENT_WINDOW_MODE = mode;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "WindowModeSwitcher.setWindowMode()");
		}
	}
}
