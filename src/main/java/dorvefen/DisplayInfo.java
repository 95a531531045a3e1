package dorvefen;

/**
 * The size of the frame a toolkit draws, as AbstractRenderer.getDisplayInfo gives it.
 */
public class DisplayInfo {
	private final int width;
	private final int height;

	DisplayInfo(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}
}
