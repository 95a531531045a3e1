package dorvefen;

/**
 * The platform that a PlatformProvider hands out.
 */
public interface Platform
{
}
