package dorvefen.loadingscreen;

/**
 * One element of a loading screen, as LoadingScreenData lists it for a compression type: the id of
 * the element's data, then where the element sits on the screen (x, y).
 */
public class ComprressionNode {
	public int firstValue;
	public int secondValue;
	public int thirdValue;

	ComprressionNode(int firstValue, int secondValue, int thirdValue) {
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
	}
}
