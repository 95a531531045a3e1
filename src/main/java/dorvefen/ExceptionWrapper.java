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
}
