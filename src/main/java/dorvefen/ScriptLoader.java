package dorvefen;

/**
 * The loader of client scripts that a ScriptLoaderException is raised for.
 */
public interface ScriptLoader
{
}
