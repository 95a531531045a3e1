/*
 * Task that can be started, stopped and asked whether it is running.
 */
package dorvefen;

public interface StartStopTask
{
	public void start();
	
	public void stop();
	
	public boolean isRunning();
}
