package utils;

import java.lang.reflect.Method;

/**
 * TraceHelper is a support class for trace writing.
 */
public class TraceHelper {

    private static Method stackTraceMethod;

    static {
        try {
             // Throwable's method is not public, so it is reached by reflection.
             TraceHelper.stackTraceMethod = Throwable.class.getDeclaredMethod("getStackTraceElement", int.class);
             TraceHelper.stackTraceMethod.setAccessible(true);
        } catch (Exception e) {
            TraceHelper.stackTraceMethod = null;
            e.printStackTrace();
        }
        
    }

    /**
     * Returns the method name of the caller
     * 
     * @param deepness How many levels upper in the call hierarchy
     * @return the method name, or null if it cannot be determined
     */
    public static String getMethodName(int deepness) {
        try {
            // index 0 is this method itself, so skip one frame
            StackTraceElement i = stackTraceMethod != null
                    ? (StackTraceElement) stackTraceMethod.invoke(new Throwable(), deepness + 1)
                    : new Throwable().getStackTrace()[deepness + 1];
            return i.getMethodName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the requested stack frame could not be read.
        return null;
    }

    private TraceHelper() {}
}
