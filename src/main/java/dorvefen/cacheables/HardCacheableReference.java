/*
 * Cache entry that keeps a strong reference to its value along with a size. soft always returns
 * false because constants[0] is 0, and get returns the stored value.
 */
package dorvefen.cacheables;

import dorvefen.ExceptionWrapper;

public class HardCacheableReference extends CacheableReference {

	private static int[] constants;
	public Object value;

	static {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[1];
		constants[0] = "".length();
	}

	@Override
	public boolean soft() {
		return constants[0] != 0;
	}

	public HardCacheableReference(Object value, int size) {
		super(size);
		this.value = value;
	}

	@Override
	public Object get() {
		try {
			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aki.a()");
		}
	}
}
