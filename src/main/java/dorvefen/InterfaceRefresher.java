package dorvefen;

/**
 * After the interface font changes: every component of the loaded interfaces is drawn again, and
 * the slot components are made afresh.
 */
public class InterfaceRefresher {

	public static void refresh() {
		try {
			dorvefen.configs.ConfigUtils.refresh();
			ComponentCache.clear();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "InterfaceRefresher.refresh()");
		}
	}
}
