/*
 * Releasable slot store that can load an entry into a slot from a jaclib Source and report whether
 * that entry is present.
 */
package dorvefen;

import jaclib.memory.Source;

public interface LoadableSlotStore extends SlotStore, Releasable
{
	public boolean loadInto(int slot, int entry, Source source);
	
	@Override
	public void release();
	
	public boolean isPresent(int slot, int entry);
}
