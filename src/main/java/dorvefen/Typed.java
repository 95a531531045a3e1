/*
 * Gives objects an int type code and finds the array element with a matching code.
 */
package dorvefen;

public interface Typed
{
	public int getType();
	
	public static Typed identify(Typed[] types, int type) {
		try {
			Typed[] _arr = types;
			// The scan returns the first match, so duplicate codes resolve to the earliest
			// element, and no match yields null.
			for ( int _i = 0; _i < _arr.length; _i++ ) {
				Typed move_type = _arr[_i];
				if ( type == move_type.getType() ) {
					return move_type;
				}
			}
			return null;
		}
		catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrap( exception, "aeb.a()" );
		}
	}
}
