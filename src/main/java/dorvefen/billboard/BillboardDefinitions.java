/*
 * Decodes billboard definitions from archive 0 of js5 and keeps them in a shared 256-entry LRU
 * cache. getBillboardDefinitions checks the cache, reads the file, starts from the constructor's
 * defaults and applies opcodes through decode and readValues. The constants table sets cache size,
 * archive id, defaults and opcode numbers, so the static block fills it before building the cache.
 */
package dorvefen.billboard;

import dorvefen.ExceptionWrapper;
import dorvefen.JS5;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.LRUCache;

public class BillboardDefinitions {
	public static JS5 js5;
	private static int[] constants;
	static LRUCache REFERENCE_CACHE;
	public int type;
	public static JS5 idx13;
	public boolean flagOne;
	public int minX;
	public int minY;
	public int brightness;
	public int texture;
	public boolean flagTwo;

	static {
		initConstants();
		REFERENCE_CACHE = new LRUCache(constants[0]);
	}

	public static BillboardDefinitions getBillboardDefinitions(int definitionsId) {
		try {
			BillboardDefinitions definitions;
			synchronized (REFERENCE_CACHE) {
				definitions = (BillboardDefinitions) REFERENCE_CACHE.get(definitionsId);
			}
			if (isNotNull(definitions))
				return definitions;
			// The read is outside the cache lock, so threads missing the same id may both decode
			// it. A null file caches a definition holding only defaults.
			byte[] data = js5.getFile(constants[1], definitionsId);
			definitions = new BillboardDefinitions();
			if (isNotNull(data))
				definitions.decode(new RsByteBuffer(data));
			synchronized (REFERENCE_CACHE) {
				REFERENCE_CACHE.put(definitions, definitionsId);
			}

			return definitions;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "mk.f()");
		}
	}

	/**
	 * Opcodes are 1 texture, 2 minX and minY, 3 a skipped byte, 4 brightness and 5 type; 6 and 7
	 * set flagOne and flagTwo true without reading. Any other opcode reads nothing, so decode
	 * takes the next byte as an opcode.
	 */
	void readValues(RsByteBuffer buffer, int opcode) {
		try {
			if (intsEqual(constants[3], opcode)) {
					this.texture = buffer.readUnsignedShort();
					// A read of 65535 (constants[6]) is stored as -1, the default.
					if (intsEqual(this.texture, constants[6]))
						this.texture = constants[2];
			}

			else if (intsEqual(opcode, constants[5])) {
					// Each short is stored plus one, so a read of 63 gives 64.
					this.minX = buffer.readUnsignedShort() + constants[3];
					this.minY = buffer.readUnsignedShort() + constants[3];
				
			}

			else if (intsEqual(constants[7], opcode))
				buffer.readByte();

			else if (intsEqual(opcode, constants[8]))
				this.brightness = buffer.readUnsignedByte();
			
			else if (intsEqual(opcode, constants[9]))
				this.type = buffer.readUnsignedByte();
			
			else if (intsEqual(opcode, constants[10]))
				this.flagOne = constants[3] != 0 ? true : false;
			
			else if (intsEqual(constants[11], opcode))
				this.flagTwo = constants[3] != 0 ? true : false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "he.p()");
		}

	}

	public static void clear() {
		synchronized (REFERENCE_CACHE) {
			REFERENCE_CACHE.clear();
		}
	}

	private static boolean isNotNull(Object o) {
		return o != null;
	}

	private static boolean intsEqual(int i, int i1) {
		return i == i1;
	}

	private static void initConstants() {
		constants = new int[12];
		// In order the values are 256, 0, -1, 1, 64, 2, 65535, 3, 4, 5, 6 and 7.
		constants[0] = " ".length() << (" ".length() << "   ".length());
		constants[1] = "".length();
		constants[2] = -" ".length();
		constants[3] = " ".length();
		constants[4] = " ".length() << ("   ".length() << " ".length());
		constants[5] = " ".length() << " ".length();
		constants[6] = -" ".length() & (~0 & 0xffff);
		constants[7] = "   ".length();
		constants[8] = " ".length() << (" ".length() << " ".length());
		constants[9] = 0x90 ^ 0x95;
		constants[10] = "   ".length() << " ".length();
		constants[11] = 0x81 ^ 0xba ^ (0x76 ^ 0x79) << (" ".length() << " ".length());
	}

	/**
	 * Defaults are texture -1, both flags false, type 1, brightness 2, and minX and minY 64.
	 */
	BillboardDefinitions() {
		this.texture = constants[2];
		this.flagOne = constants[1] != 0 ? true : false;
		this.type = constants[3];
		this.minY = constants[4];
		this.brightness = constants[5];
		this.minX = constants[4];
		this.flagTwo = constants[1] != 0 ? true : false;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	void decode(RsByteBuffer buffer) {
		try {
			while (true) {
				// A zero opcode ends the definition.
				int opcode = buffer.readUnsignedByte();
				if (isZero(opcode))
					break;
				readValues(buffer, opcode);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "he.b()");
		}
	}
}
