package dorvefen;

import java.lang.reflect.Method;

public class TraceHelper {
	private static Method traceMethod;
	private static int[] constants;

	static{
		initConstants();
			try {
				traceMethod = Throwable.class.getDeclaredMethod("getStackTraceElement", new Class[] { Integer.TYPE });
				// constants[0] is 1, so this is setAccessible(true).
				traceMethod.setAccessible(constants[0] !=0); }

			catch (Exception e) {
				e.printStackTrace();

			}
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
			StackTraceElement element = (StackTraceElement) traceMethod.invoke(new Throwable(), new Object[] { Integer.valueOf(
					depth + constants[0]) });
			return element.getMethodName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when the lookup or the call fails, including a depth past the stack.
		return null;
	}
}
