/*
 * Task with begin and end calls, a state, a slot index, a flag and an expiry check against a
 * threshold.
 */
package dorvefen;

public interface TimedTask
{
	public void begin();
	
	public void end();
	
	public int getState();
	
	public boolean isExpired(long threshold);
	
	public int getSlot();
	
	public void setFlag(boolean flag);
}
