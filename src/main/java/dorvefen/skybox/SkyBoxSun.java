/*
 * Holds one skybox sun's values, copied in once by the constructor; fields and constructor are
 * package-private, so only skybox code can make or read them.
 */
package dorvefen.skybox;

/**
 * A sun placed in a SkyBox, with the values of its SunDefinitions.
 */
public class SkyBoxSun {
	/**
	 * -1 for no sprite, since SunDefinitions turns 65535 into -1.
	 */
	int spriteId;
	int rotationX;
	int rotationY;
	int rotationZ;
	int size;
	int colour;
	int brightness;
	/**
	 * False when the definition held opcode 6.
	 */
	boolean visible;
	int minRotation;
	int maxRotation;
	int speed;

	SkyBoxSun(int spriteId, int rotationX, int rotationY, int rotationZ, int size, int colour, int brightness,
			boolean visible, int minRotation, int maxRotation, int speed) {
		this.spriteId = spriteId;
		this.rotationX = rotationX;
		this.rotationY = rotationY;
		this.rotationZ = rotationZ;
		this.size = size;
		this.colour = colour;
		this.brightness = brightness;
		this.visible = visible;
		this.minRotation = minRotation;
		this.maxRotation = maxRotation;
		this.speed = speed;
	}
}
