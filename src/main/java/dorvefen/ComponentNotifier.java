package dorvefen;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The hashes of the static components of open interfaces whose visibility a script changed
 * (Varbit.setComponentVisible), in the order they were first notified, each once: the components
 * whose interface must be laid out again.
 */
public class ComponentNotifier {

	public static final Set<Integer> NOTIFIED_HASHES = new LinkedHashSet<Integer>();

	public static void notifyHash(int ihash) {
		try {
			synchronized (NOTIFIED_HASHES) {
				NOTIFIED_HASHES.add(ihash);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ComponentNotifier.notifyHash()");
		}
	}
}
