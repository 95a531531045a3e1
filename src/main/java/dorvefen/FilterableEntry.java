package dorvefen;

/**
 * An entry that an EntryFilter accepts or rejects.
 */
public interface FilterableEntry
{
}
