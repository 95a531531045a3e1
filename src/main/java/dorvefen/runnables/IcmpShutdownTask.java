/*
 * Runs the IcmpServiceImpl singleton once, passing any Throwable to Utils.handleThrowable, then
 * clears its entries and nulls INSTANCE even if run failed.
 */
package dorvefen.runnables;

import dorvefen.ExceptionWrapper;
import dorvefen.Utils;

final class IcmpShutdownTask implements Runnable {

	@Override
	public void run() {
		try {
			try {
				IcmpServiceImpl.INSTANCE.run();
			} catch (Throwable throwable) {
				Utils.handleThrowable(throwable);
			}
			IcmpServiceImpl.INSTANCE.entries.clear();
			IcmpServiceImpl.INSTANCE = null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "qg.run()");
		}
	}
}
