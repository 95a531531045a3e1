/*
 * Names three cache builds, each with a subfolder name and an index (LIVE 0, BUILDLIVE 1, WIP 2),
 * and finds where each build's files go on disk. getCacheLocationByIdx maps an index back to its
 * build through getPossibleCacheLocations, and getCacheFolder joins the build's subfolder to the
 * base paths chosen in the static block. The static block must fill indices before building the
 * constants, since each constructor call reads from it.
 */
package dorvefen;

import java.io.File;

public class CacheBuild
  {
    private final String cacheSubName;
    private final int cacheLocationIdx;
    public static CacheBuild INSTANCE = null;
    public static String[] POSSIBLE_CACHE_PATHS;
    public static final CacheBuild LIVE_GAME_CACHE_LOCATION;
    public static final CacheBuild WIP_CACHE_LOCATION;
    public static final CacheBuild BUILDLIVE_CACHE_LOCATION;
    private static int[] indices;

    public String getCacheSubName()
    {
      return this.cacheSubName;
    }
    
    CacheBuild(String cacheSubName, int cacheLocationIdx)
    {
      this.cacheSubName = cacheSubName;
      this.cacheLocationIdx = cacheLocationIdx;
    }
    
    static CacheBuild[] getPossibleCacheLocations()
    {
      try {
        return new CacheBuild[] { WIP_CACHE_LOCATION, BUILDLIVE_CACHE_LOCATION, LIVE_GAME_CACHE_LOCATION };
      } catch (RuntimeException exception) {
        // Runtime failures are rethrown through ExceptionWrapper.wrap with a fixed label string.
        throw ExceptionWrapper.wrap(exception, "qy.a()");
      }
    }
    
    public int getCacheLocationIdx()
    {
      return this.cacheLocationIdx;
    }

    /**
     * The folder this build's cache files go in: the build's subfolder of the first of
     * POSSIBLE_CACHE_PATHS where it is or can be made.
     */
    public File getCacheFolder()
    {
      for (String path : POSSIBLE_CACHE_PATHS) {
        File folder = new File(path, this.cacheSubName);
        // A path that exists as a plain file fails both checks, so the loop moves on; with no
        // setting, a home folder that cannot be made falls back to the temp folder.
        if (folder.isDirectory() || folder.mkdirs()) {
          return folder;
        }
      }
      // Reached only when every base path fails, including the single path given by
      // dorvefen.cache.
      throw new RuntimeException("no cache folder can be made");
    }
    
    public static CacheBuild getCacheLocationByIdx(int cacheLocationIdx)
    {
      try {
        for (CacheBuild location : getPossibleCacheLocations()) {
          if (cacheLocationIdx == location.getCacheLocationIdx()) {
            return location;
          }
        }
        // An index other than 0, 1 or 2 gives null.
        return null;
      } catch (RuntimeException exception) {
        throw ExceptionWrapper.wrap(exception, "si.f()");
      }
    }
    
    private static void initIndices()
    {
      indices = new int[4];
      indices[0] = "".length();
      indices[1] = " ".length();
      indices[2] = " ".length() << " ".length();
      indices[3] = "   ".length();
    }

	static {
		initIndices();
		LIVE_GAME_CACHE_LOCATION = new CacheBuild("LIVE", indices[0]);
		BUILDLIVE_CACHE_LOCATION = new CacheBuild("BUILDLIVE", indices[1]);
		WIP_CACHE_LOCATION = new CacheBuild("WIP", indices[2]);
		// The setting dorvefen.cache, given on the start command, replaces the folders tried.
		String cacheBase = System.getProperty("dorvefen.cache");
		POSSIBLE_CACHE_PATHS = cacheBase != null ? new String[] { cacheBase } : new String[] { System.getProperty("user.home") + "/.dorvefen_cache", System.getProperty("java.io.tmpdir") + "/dorvefen_cache" };
	}
}
