/*
 * Stand-in for jaclib's memory source type (jaclib is the client's native helper library, not
 * served). The client only names it as the type a slot store loads from.
 */
package jaclib.memory;

public interface Source
{
}
