/*
 * Supplies a Platform instance through a single getter.
 */
package dorvefen;

public interface PlatformProvider
{
	public Platform getPlatform();
}
