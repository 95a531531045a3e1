/*
 * Indexed slot storage with a slot count, per-slot key lookup, long data stored by slot and entry,
 * and a reset.
 */
package dorvefen;

public interface SlotStore
{
	public int getSlotCount();
	
	public long getKey(int slot, int size);
	
	public boolean store(int slot, int entry, long data);
	
	public void reset();
}
