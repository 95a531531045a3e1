package dorvefen;

/**
 * The context a ClientIllegalArgumentException is raised in.
 */
public interface ErrorContext
{
}
