/*
 * Pairs two arbitrary objects, either of which may be null, with equality and hashing over both
 * slots. tupleConstants holds the boolean results (0 for false, 1 for true) and the hash
 * multiplier 31.
 */
package dorvefen;

public class Tuple {
	
	public Object left;
	
	public Object right;
	
	private static int[] tupleConstants;
	
	static {
		initConstants();
	}
	
	private static boolean isZero(int i) {
		return i == 0;
	}
	
	public Tuple(Object left, Object right) {
		this.left = left;
		this.right = right;
	}
	
	private static boolean isNotNull(Object o) {
		return o != null;
	}
	
	@Override
	public boolean equals(Object other) {
		// A null or non-Tuple argument is never equal.
		if (isZero(other instanceof Tuple ? 1 : 0)) {
			return tupleConstants[0] != 0;
		}
		Tuple tuple = (Tuple) other;
		// A null slot matches only a null slot; otherwise the slot's own equals decides.
		if (isNull(this.left)) {
			if (isNotNull(tuple.left)) {
				return tupleConstants[0] != 0;
			}
		} else if (isZero(this.left.equals(tuple.left) ? 1 : 0)) {
			return tupleConstants[0] != 0;
		}
		if (isNull(this.right)) {
			if (isNotNull(tuple.right)) {
				return tupleConstants[0] != 0;
			}
		} else if (isZero(this.right.equals(tuple.right) ? 1 : 0)) {
			return tupleConstants[0] != 0;
		}
		return tupleConstants[1] != 0;
	}
	
	@Override
	public int hashCode() {
		// The hash is left.hashCode() + 31 * right.hashCode(), and a null slot contributes 0.
		int hash = tupleConstants[0];
		if (isNotNull(this.left)) {
			hash += this.left.hashCode();
		}
		if (isNotNull(this.right)) {
			hash += tupleConstants[2] * this.right.hashCode();
		}
		return hash;
	}
	
	@Override
	public String toString() {
		// A null slot is written as the text null, for example "a, null".
		return (String.valueOf(new StringBuilder().append(this.left).append(", ").append(this.right)));
	}
	
	private static boolean isNull(Object o) {
		return o == null;
	}
	
	private static void initConstants() {
		tupleConstants = new int[3];
		tupleConstants[0] = 0;
		tupleConstants[1] = 1;
		tupleConstants[2] = 10 ^ 0x15;
	}
}
