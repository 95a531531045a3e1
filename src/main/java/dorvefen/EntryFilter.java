/*
 * Single-method predicate that decides whether a FilterableEntry is accepted.
 */
package dorvefen;

public interface EntryFilter 
{
	public boolean accepts(FilterableEntry item);
}
