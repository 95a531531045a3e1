package dorvefen;

/**
 * A model as the model archive (CoordGrid.idx7_modelGroup, archive 7) holds it: vertices, faces
 * with their colours and textures, and for a merged model the part (the index of the model in the
 * merge) each vertex came from. The toolkits build their models from it (AbstractRenderer.createModel).
 *
 * The file format, chosen once here: a version byte; the vertex count and the face count
 * (unsigned shorts); per vertex its x, y and z (signed shorts); per face its three vertex indices
 * (unsigned shorts), its colour (a packed HSL short) and its texture (a short, -1 for none);
 * then, when bytes remain, its particle emitters: a count (unsigned byte), and per emitter its
 * producer (a ParticleProducerDefinition id) and the vertex it sits on (unsigned shorts).
 */
public class BaseModel {
	public int version;
	public int vertexCount;
	public int[] vertexX;
	public int[] vertexY;
	public int[] vertexZ;
	/**
	 * For each vertex, the index of the model it came from in the merge; 0 in a decoded model.
	 */
	public byte[] vertexParts;
	public int faceCount;
	public int[] faceA;
	public int[] faceB;
	public int[] faceC;
	public short[] faceColours;
	public short[] faceTextures;
	public int[] emitterProducers;
	public int[] emitterVertices;

	/**
	 * The model in group id, file file of the archive, or null while its group is not there.
	 */
	public static BaseModel load(JS5 js5, int id, int file) {
		try {
			byte[] data = js5.getFile(id, file);
			if (data == null) {
				return null;
			}
			return new BaseModel(data);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "BaseModel.load()");
		}
	}

	public BaseModel(byte[] data) {
		RsByteBuffer buffer = new RsByteBuffer(data);
		this.version = buffer.readUnsignedByte();
		this.vertexCount = buffer.readUnsignedShort();
		this.faceCount = buffer.readUnsignedShort();
		allocate();
		for (int i = 0; i < this.vertexCount; i++) {
			this.vertexX[i] = buffer.readShort();
			this.vertexY[i] = buffer.readShort();
			this.vertexZ[i] = buffer.readShort();
		}
		for (int i = 0; i < this.faceCount; i++) {
			this.faceA[i] = buffer.readUnsignedShort();
			this.faceB[i] = buffer.readUnsignedShort();
			this.faceC[i] = buffer.readUnsignedShort();
			this.faceColours[i] = (short) buffer.readShort();
			this.faceTextures[i] = (short) buffer.readShort();
		}
		int emitters = buffer.currentPosition < data.length ? buffer.readUnsignedByte() : 0;
		this.emitterProducers = new int[emitters];
		this.emitterVertices = new int[emitters];
		for (int i = 0; i < emitters; i++) {
			this.emitterProducers[i] = buffer.readUnsignedShort();
			this.emitterVertices[i] = buffer.readUnsignedShort();
		}
	}

	/**
	 * Merges the first count models into one; null entries are skipped, and each vertex keeps as
	 * its part the index of its model in the array, and each emitter its vertex. The merge takes
	 * the first model's version.
	 */
	public BaseModel(BaseModel[] models, int count) {
		this.version = -1;
		int emitters = 0;
		for (int i = 0; i < count; i++) {
			BaseModel model = models[i];
			if (model != null) {
				this.vertexCount += model.vertexCount;
				this.faceCount += model.faceCount;
				emitters += model.emitterProducers.length;
				if (this.version == -1) {
					this.version = model.version;
				}
			}
		}
		allocate();
		this.emitterProducers = new int[emitters];
		this.emitterVertices = new int[emitters];
		int vertex = 0;
		int face = 0;
		int emitter = 0;
		for (int i = 0; i < count; i++) {
			BaseModel model = models[i];
			if (model == null) {
				continue;
			}
			for (int j = 0; j < model.faceCount; j++, face++) {
				this.faceA[face] = model.faceA[j] + vertex;
				this.faceB[face] = model.faceB[j] + vertex;
				this.faceC[face] = model.faceC[j] + vertex;
				this.faceColours[face] = model.faceColours[j];
				this.faceTextures[face] = model.faceTextures[j];
			}
			for (int j = 0; j < model.emitterProducers.length; j++, emitter++) {
				this.emitterProducers[emitter] = model.emitterProducers[j];
				this.emitterVertices[emitter] = model.emitterVertices[j] + vertex;
			}
			System.arraycopy(model.vertexX, 0, this.vertexX, vertex, model.vertexCount);
			System.arraycopy(model.vertexY, 0, this.vertexY, vertex, model.vertexCount);
			System.arraycopy(model.vertexZ, 0, this.vertexZ, vertex, model.vertexCount);
			for (int j = 0; j < model.vertexCount; j++) {
				this.vertexParts[vertex++] = (byte) i;
			}
		}
	}

	private void allocate() {
		this.vertexX = new int[this.vertexCount];
		this.vertexY = new int[this.vertexCount];
		this.vertexZ = new int[this.vertexCount];
		this.vertexParts = new byte[this.vertexCount];
		this.faceA = new int[this.faceCount];
		this.faceB = new int[this.faceCount];
		this.faceC = new int[this.faceCount];
		this.faceColours = new short[this.faceCount];
		this.faceTextures = new short[this.faceCount];
	}

	/**
	 * Multiplies every coordinate by factor (models older than version 13 are scaled by 2).
	 */
	public void scale(int factor) {
		for (int i = 0; i < this.vertexCount; i++) {
			this.vertexX[i] *= factor;
			this.vertexY[i] *= factor;
			this.vertexZ[i] *= factor;
		}
	}

	/**
	 * Rotates every vertex about the origin by the three angles (1/16384 turns, Trig's tables):
	 * about the z axis first, then the x axis, then the y axis.
	 */
	public void rotate(int angleX, int angleY, int angleZ) {
		int sinX = Trig.SIN[angleX & 16383];
		int cosX = Trig.COS[angleX & 16383];
		int sinY = Trig.SIN[angleY & 16383];
		int cosY = Trig.COS[angleY & 16383];
		int sinZ = Trig.SIN[angleZ & 16383];
		int cosZ = Trig.COS[angleZ & 16383];
		for (int i = 0; i < this.vertexCount; i++) {
			int x = this.vertexX[i];
			int y = this.vertexY[i];
			int z = this.vertexZ[i];
			int rotated = x * cosZ - y * sinZ >> 14;
			y = x * sinZ + y * cosZ >> 14;
			x = rotated;
			rotated = y * cosX - z * sinX >> 14;
			z = y * sinX + z * cosX >> 14;
			y = rotated;
			rotated = x * cosY + z * sinY >> 14;
			z = z * cosY - x * sinY >> 14;
			x = rotated;
			this.vertexX[i] = x;
			this.vertexY[i] = y;
			this.vertexZ[i] = z;
		}
	}

	public void translate(int x, int y, int z) {
		for (int i = 0; i < this.vertexCount; i++) {
			this.vertexX[i] += x;
			this.vertexY[i] += y;
			this.vertexZ[i] += z;
		}
	}

	/**
	 * Gives every face of colour from the colour to.
	 */
	public void recolor(short from, short to) {
		for (int i = 0; i < this.faceCount; i++) {
			if (this.faceColours[i] == from) {
				this.faceColours[i] = to;
			}
		}
	}

	/**
	 * Gives every face of texture from the texture to.
	 */
	public void retexture(short from, short to) {
		for (int i = 0; i < this.faceCount; i++) {
			if (this.faceTextures[i] == from) {
				this.faceTextures[i] = to;
			}
		}
	}
}
