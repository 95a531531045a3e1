package dorvefen;

/**
 * What player bodies and the start share, from group DEFAULTS_GROUP_5 of the defaults archive (a
 * group in this package that no other defaults reader takes): the body colours each of the body
 * parts can be recoloured from and to, the client's default frame size, the model drawn to
 * profile the toolkit, and the login interface. Opcodes, ending at 0 (chosen here):
 * 1 the body colours: a part count byte, then per part a colour count byte and that many original
 * colours (shorts), then per colour a replacement count byte and that many replacements (shorts);
 * 2 the frame width and height (unsigned shorts); 3 the profiling model (unsigned short);
 * 4 the login interface (unsigned short). What is not given stays -1 (or empty tables).
 *
 * The load stage puts the originals and replacements into originalBodyColours and
 * replacementBodyColours, which the player, item and container models read.
 */
public class PlayerBodyDefaults {
	public static PlayerBodyDefaults PLAYER_BODY_DEFAULTS;
	public static short[][] originalBodyColours;
	public static short[][][] replacementBodyColours;
	/**
	 * The fixed replacement table the load stage uses with its fixed originals: for each of the
	 * 10 parts and each of its 4 colours, 8 choices. Chosen here: choice k has hue 8 * k,
	 * saturation 4 and a lightness that falls with the colour's slot (packed HSL, hue << 10 |
	 * saturation << 7 | lightness).
	 */
	public static short[][][] STATIC_BODY_COLOR_REPLACEMENTS = new short[10][4][8];

	static {
		for (int part = 0; part < 10; part++) {
			for (int slot = 0; slot < 4; slot++) {
				for (int choice = 0; choice < 8; choice++) {
					STATIC_BODY_COLOR_REPLACEMENTS[part][slot][choice] = (short) (choice * 8 << 10 | 4 << 7
							| 96 - slot * 16);
				}
			}
		}
	}

	public short[][] originalColours = new short[0][];
	public short[][][] replacementColours = new short[0][][];
	public int frameWidth = -1;
	public int frameHeight = -1;
	public int profilingModel = -1;
	public int loginInterface = -1;

	public PlayerBodyDefaults(JS5 defaults) {
		RsByteBuffer buffer = new RsByteBuffer(defaults.getData(DefaultsGroup.DEFAULTS_GROUP_5.id));
		for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
			if (opcode == 1) {
				int parts = buffer.readUnsignedByte();
				this.originalColours = new short[parts][];
				this.replacementColours = new short[parts][][];
				for (int part = 0; part < parts; part++) {
					short[] originals = new short[buffer.readUnsignedByte()];
					for (int i = 0; i < originals.length; i++) {
						originals[i] = (short) buffer.readShort();
					}
					short[][] replacements = new short[originals.length][];
					for (int i = 0; i < originals.length; i++) {
						replacements[i] = new short[buffer.readUnsignedByte()];
						for (int j = 0; j < replacements[i].length; j++) {
							replacements[i][j] = (short) buffer.readShort();
						}
					}
					this.originalColours[part] = originals;
					this.replacementColours[part] = replacements;
				}
			} else if (opcode == 2) {
				this.frameWidth = buffer.readUnsignedShort();
				this.frameHeight = buffer.readUnsignedShort();
			} else if (opcode == 3) {
				this.profilingModel = buffer.readUnsignedShort();
			} else if (opcode == 4) {
				this.loginInterface = buffer.readUnsignedShort();
			}
		}
	}
}
