/*
 * Holds a referent through a SoftReference so the garbage collector may clear it under memory
 * pressure, after which get returns null; soft reports this kind as true.
 */
package dorvefen.cacheables;

import java.lang.ref.SoftReference;

import dorvefen.ExceptionWrapper;

public class SoftCacheableReference extends CacheableReference {
	
	public SoftReference<Object> softReference;
	
	public SoftCacheableReference(Object referent, int expiryTicks) {
		super(expiryTicks);
		softReference=new SoftReference<>(referent);
	}

	@Override
	public Object get() {
		try {
			return softReference.get();
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "akt.a()");
		}
	}

	@Override
	public boolean soft() {
		return true;
	}

	public static byte[][][] byteCube;
}
