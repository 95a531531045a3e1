package dorvefen;

import java.awt.DisplayMode;
import java.awt.GraphicsEnvironment;

/**
 * The graphics of the machine the client runs on, and the graphics mode that the last graphics
 * auto-setup ended in.
 */
public class GraphicsInfo {

	public static int detectedGraphicsMode;

	private final boolean lowEnd;

	public GraphicsInfo(boolean lowEnd) {
		this.lowEnd = lowEnd;
	}

	/**
	 * A screen narrower than 1024 pixels is low end. Without a display there is no screen to be
	 * small.
	 */
	public static GraphicsInfo detect() {
		if (GraphicsEnvironment.isHeadless()) {
			return new GraphicsInfo(false);
		}
		DisplayMode mode = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDisplayMode();
		return new GraphicsInfo(mode.getWidth() < 1024);
	}

	public boolean isLowEnd() {
		return lowEnd;
	}
}
