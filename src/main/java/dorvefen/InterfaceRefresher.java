package dorvefen;

import dorvefen.configs.ConfigUtils;

/**
 * After the interface font changes: every component of the loaded interfaces is drawn again, and
 * the slot components are made afresh.
 */
public class InterfaceRefresher {

	public static void refresh() {
		try {
			ConfigUtils.refresh();
			ComponentCache.clear();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "InterfaceRefresher.refresh()");
		}
	}
}
