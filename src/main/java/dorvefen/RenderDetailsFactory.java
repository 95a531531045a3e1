package dorvefen;

/**
 * Makes an object's RenderDetails from its position and model, and updates them in place when
 * the object moves.
 */
public class RenderDetailsFactory {

	/**
	 * Details for a model at x, y, z; a missing model gives height 0.
	 */
	public static RenderDetails createRenderDetails(int x, int y, int z, AbstractModelToolkit model) {
		try {
			RenderDetails details = new RenderDetails();
			update(details, x, y, z, model);
			return details;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "RenderDetailsFactory.createRenderDetails()");
		}
	}

	public static void update(RenderDetails details, int x, int y, int z, AbstractModelToolkit model) {
		try {
			details.x = x;
			details.y = y;
			details.z = z;
			details.height = model == null ? 0 : model.YA();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "RenderDetailsFactory.update()");
		}
	}
}
