package dorvefen;

/**
 * Carries a failure up through the methods it passes, each adding its tag, so the message reads
 * from the place it was thrown to the place it was caught. The first failure is kept as the cause.
 */
public class ExceptionWrapper extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public String tags;

	ExceptionWrapper(Throwable cause, String tag) {
		super(cause);
		tags = tag;
	}

	@Override
	public String getMessage() {
		return getCause() + " | " + tags;
	}

	public static ExceptionWrapper wrap(Throwable throwable, String tag) {
		if (throwable instanceof ExceptionWrapper) {
			ExceptionWrapper wrapper = (ExceptionWrapper) throwable;
			wrapper.tags += ' ' + tag;
			return wrapper;
		}
		return new ExceptionWrapper(throwable, tag);
	}

	public static ExceptionWrapper wrapException(Throwable throwable, String tag) {
		return wrap(throwable, tag);
	}

	/**
	 * Builds the preloaded sprites (SpritePreloader; start-up waits for them) as sprites of the
	 * toolkit, from the sprite archive; again whenever the toolkit changes.
	 */
	public static void preloadAndBuildSpriteArrays(AbstractRenderer toolkit, JS5 sprites) {
		try {
			int[] ids = ClientDefaultsConfig.preloadedSprites;
			Sprite[] built = new Sprite[ids.length];
			for (int i = 0; i < ids.length; i++) {
				Image image = ImageUtils.loadFirst(sprites, ids[i]);
				if (image != null) {
					built[i] = toolkit.drawSpriteFromImage(image, true);
				}
			}
			SpritePreloader.sprites = built;
		} catch (RuntimeException e) {
			throw wrap(e, "ExceptionWrapper.preloadAndBuildSpriteArrays()");
		}
	}
}
