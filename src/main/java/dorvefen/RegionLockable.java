/*
 * Takes a region as x, z and y ints, plus a boolean through setLocked.
 */
package dorvefen;

public interface RegionLockable 
{
	public void setRegion(int x, int z, int y);
	
	public void setLocked(boolean unLocked);
}
