/*
 * A Node subclass carrying one public int value set at construction.
 */
package dorvefen.cacheables;

public class NodeWrapper extends Node {
	public int value;
	
	public NodeWrapper(int value) {
		this.value=value;
	}
}
