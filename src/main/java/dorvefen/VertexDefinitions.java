package dorvefen;

import dorvefen.cacheables.LRUCache;

/**
 * A particle effector (EffectiveVertex.getVertexDefinitions): the force it puts on the particles
 * near the model vertex it sits on. Group 1 of the particles archive holds one file per effector
 * (the producers, ParticleProducerDefinition, are group 0). The format is chosen here, opcodes
 * ending at 0: 1 the force's direction x, y, z (signed shorts), 2 its strength (signed short).
 * An id with no file gives a definition with no force.
 */
public class VertexDefinitions {

	public static JS5 js5;

	private static final int GROUP = 1;

	private static final LRUCache CACHE = new LRUCache(64);

	public int directionX;

	public int directionY;

	public int directionZ;

	public int strength;

	public static VertexDefinitions getDefinitions(int id) {
		try {
			VertexDefinitions definitions = (VertexDefinitions) CACHE.get(id);
			if (definitions != null)
				return definitions;
			definitions = new VertexDefinitions();
			byte[] data = js5.getFile(GROUP, id);
			if (data != null)
				definitions.decode(new RsByteBuffer(data));
			synchronized (CACHE) {
				CACHE.put(definitions, id);
			}
			return definitions;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "VertexDefinitions.getDefinitions()");
		}
	}

	public static void clearVertexCache() {
		try {
			synchronized (CACHE) {
				CACHE.clear();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "VertexDefinitions.clearVertexCache()");
		}
	}

	private void decode(RsByteBuffer buffer) {
		for (int opcode = buffer.readUnsignedByte(); opcode != 0; opcode = buffer.readUnsignedByte()) {
			if (opcode == 1) {
				directionX = buffer.readShort();
				directionY = buffer.readShort();
				directionZ = buffer.readShort();
			} else if (opcode == 2) {
				strength = buffer.readShort();
			}
		}
	}
}
