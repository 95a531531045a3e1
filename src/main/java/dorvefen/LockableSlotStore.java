/*
 * Releasable slot store whose slots can be locked and unlocked by index.
 */
package dorvefen;

public interface LockableSlotStore extends SlotStore, Releasable
{	
	@Override
	public void release();
	
	public void lock(int slot);
	
	public void unlock(int slot);
}
