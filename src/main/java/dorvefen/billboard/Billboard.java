/*
 * Holds a billboard's id, face, skin and distance. createNewWithFace returns a copy with only the
 * face replaced and leaves this object unchanged.
 */
package dorvefen.billboard;

import dorvefen.ExceptionWrapper;

public class Billboard {

	public int face;
	public int distance;
	public int skin;
	public int id;

	public Billboard createNewWithFace(int face2) {
		try {
			return new Billboard(id, face2, skin, distance);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dk.a()");
		}
	}

	public Billboard(int id, int face, int skin, int distance) {
		this.id = id;
		this.face = face;
		this.skin = skin;
		this.distance = distance;
	}
}
