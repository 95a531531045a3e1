package dorvefen;

/**
 * Holds the defaults archive, 28, whose groups are the DefaultsGroup ids.
 */
public class DefaultsArchive {

	public static JS5 idx28;
}
