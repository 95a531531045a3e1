/*
 * Holds one cursor's sprite id and hotspot, decoded from an opcode stream, and loads that cursor's
 * sprite image on demand. The loader creates each instance, sets its back-reference and then runs
 * readValuesLoop; getImage reads the loader's sprite cache and sprite archive through that
 * reference, so the reference must be set first.
 */
package dorvefen.cursor;

import dorvefen.ExceptionWrapper;
import dorvefen.Image;
import dorvefen.ImageUtils;
import dorvefen.RsByteBuffer;

public class CursorsDefinitions {

	private static int[] cursorConstants;

	public int getHotspotY() {
		return hotspotY;
	}

	public int getHotspotX() {
		return hotspotX;
	}

	public int getSpriteId() {
		return spriteId;
	}

	private int hotspotY;
	private int hotspotX;
	private int spriteId;

	public CursorsDefinitionsLoader getCursorsDefinitionsLoader() {
		return cursorsDefinitionsLoader;
	}

	private static boolean isZero(int code) {
		return code == 0;
	}

	CursorsDefinitionsLoader cursorsDefinitionsLoader;

	/**
	 * Each opcode is one unsigned byte, and a zero opcode stops the loop; a buffer holding only a
	 * zero leaves the Java defaults of sprite 0 and hotspot (0, 0).
	 */
	void readValuesLoop(RsByteBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte();
			if (isZero(opcode)) {
				break;
			}

			decode(buffer, opcode);
		}
	}

	private static void initCursorConstants() {
		cursorConstants = new int[3];

		cursorConstants[0] = 1 << 0;
		cursorConstants[1] = 1 << 1;
		cursorConstants[2] = 0;
	}

	static {
		initCursorConstants();
	}

	public synchronized Image getImage() {
		try {
			// Sprites are looked up in the loader's shared cache by spriteId, and only a miss
			// reads the sprite archive; a null load is not cached, so later calls try the archive
			// again.
			Image rsImage = (Image) cursorsDefinitionsLoader.cursorsCache2.get(spriteId);

			if (isNotNull(rsImage)) {
				return rsImage;
			}

			rsImage = ImageUtils.loadFirst(cursorsDefinitionsLoader.cursorSpriteJs5, spriteId, cursorConstants[2]);
			if (isNotNull(rsImage)) {
				cursorsDefinitionsLoader.cursorsCache2.put(rsImage, spriteId);
			}

			return rsImage;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ug.b()");
		}
	}

	private static boolean isNotNull(Object object1) {
		return object1 != null;
	}

	CursorsDefinitions() {
	}

	private static boolean isEqual(int a, int b) {
		return a == b;
	}

	/**
	 * Opcode 1 reads a big-smart sprite id, and opcode 2 reads hotspot x and then y as unsigned
	 * bytes (0 to 255); any other opcode reads nothing.
	 */
	void decode(RsByteBuffer buffer, int opcode) {
		if (isEqual(opcode, cursorConstants[0])) {
			spriteId = buffer.readBigSmart();
		} else if (isEqual(cursorConstants[1], opcode)) {
			hotspotX = buffer.readUnsignedByte();
			hotspotY = buffer.readUnsignedByte();
		}
	}
}
