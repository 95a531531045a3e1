package dorvefen;

public class TraceHelper {
	private static int[] constants;

	static{
		initConstants();
		}
	private static void initConstants() {
			TraceHelper.constants =new int[2];
			TraceHelper.constants[0]=1;
			TraceHelper.constants[1]=0;
	}

	public static String getMethodName(int depth) {
		try {
			// The Throwable is made here, so the offset of 1 skips this frame; depth 0 names the
			// caller.
			StackTraceElement element = new Throwable().getStackTrace()[depth + constants[0]];
			return element.getMethodName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when the frame cannot be read, as for a depth past the stack.
		return null;
	}
}
