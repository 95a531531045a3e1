/*
 * Exposes a long timestamp and a comparison against another Timestamped.
 */
package dorvefen;

public interface Timestamped
{
	public long getTimestamp();
	
	public boolean isNewerThan(Timestamped other);
}
