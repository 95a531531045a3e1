/*
 * Wraps any object in a Node so it can stand where a Node is expected.
 */
package dorvefen;

import dorvefen.cacheables.Node;

public class LinkableObject extends Node {
	
	public Object object;

	public LinkableObject(Object object) {
		this.object = object;
	}

}
