/*
 * Sound switch that takes one boolean through setSoundEnabled.
 */
package dorvefen;

public interface SoundToggle 
{
	public void setSoundEnabled(boolean muted);
}
