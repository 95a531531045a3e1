/*
 * Holds global pool state for particle systems: a linked list of live systems, plus a ring buffer
 * of finished systems that are waiting to be reused. updateParticleSystems advances every live
 * system and moves each one whose update returns false into the ring at IDX.
 * initializeAndGetParticleSystem takes a system from reuseHead when the ring holds any, and
 * otherwise constructs a new one. setupListsAndJS5 must run before the methods that iterate,
 * because it creates the list and the ring array; it also hands the JS5 source to the producer and
 * vertex definitions.
 */
package dorvefen.particles;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import dorvefen.AbstractRenderer;
import dorvefen.ExceptionWrapper;
import dorvefen.JS5;
import dorvefen.MapRegion;
import dorvefen.VertexDefinitions;
import dorvefen.cacheables.IterableNodeMap;

public class ParticleUtils {
	/**
	 * Ring of finished systems. Its length is maskTable[capacityLevel] + 1, so both heads wrap by
	 * masking with that table entry.
	 */
	public static ParticleSystem[] PARTICLE_SYSTEM_ARRAY;

	private static int[] constants;

	public static int pendingIndex;
	public static List<ParticleSystem> GLOBAL_PARTICLE_SYSTEM_LIST;
	public static int updateCount;

	public static int VERTEX_COUNT;
	public static int[] altMaskTable;

	public static boolean[] UPDATED_EFFECTIVE_VERTICES;

	public static int DEACTIVATED_COUNT;
	/**
	 * Next ring slot to read. IDX is the next slot to write, and equal values mean the ring is
	 * empty.
	 */
	public static int reuseHead;
	public static Particle[] DEACTIVATED_PARTICLES;
	public static IterableNodeMap ITERABLE_NODE_MAP;
	public static int IDX;
	public static int[] maskTable;
	public static int previousPendingIndex;
	public static int capacityLevel;
	public static boolean[] UPDATED_PARTICLES;
	
	
	/**
	 * Only systems flagged shouldResetVertices are rebuilt against the region and renderer.
	 */
	public static void resetVerticesForSystems(MapRegion mapRegion, AbstractRenderer renderer) {
		try {
			Iterator<ParticleSystem> iterator = GLOBAL_PARTICLE_SYSTEM_LIST.iterator();
			" ".length();
			while ((iterator.hasNext() ? 1 : 0) != 0) {
				ParticleSystem particleSystem = iterator.next();
				if ((particleSystem.shouldResetVertices ? 1 : 0) != 0) {
					particleSystem.resetVertices(mapRegion, renderer);
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ParticleUtils.b()");
		}
	}
	private static boolean isNotEqual(int i, int j) {
		if (i != j)
			return true;
		else
			return false;
	}

	private static void initConstants() {
		constants = new int[12];
		constants[0] = "".length();
		constants[1] = " ".length() << "   ".length();
		constants[2] = 32;
		constants[3] = " ".length() << " ".length();
		constants[4] = "   ".length();
		constants[5] = " ".length();
		constants[6] = 0x7F ^ 0x6E ^ (0x4B ^ 0x40) << " ".length();
		constants[7] = 15;
		constants[8] = 0x07FF;
		constants[9] = 0x3FFF;
		constants[10] = 0xFFFF;
		constants[11] = 1024;
	}

	public static void updateParticleSystems(AbstractRenderer renderer, long timestamp) {
		try {
			// The old value is kept in previousPendingIndex before the counter restarts at zero
			// for this pass.
			previousPendingIndex = pendingIndex;
			pendingIndex = constants[0];
			Iterator<ParticleSystem> iterator = GLOBAL_PARTICLE_SYSTEM_LIST.iterator();
			" ".length();
			while (true) {
				if ((iterator.hasNext() ? 1 : 0) == 0) {
					break;
				}
				ParticleSystem ps = iterator.next();
				boolean shouldContinue = ps.update(renderer, timestamp);
				if (!shouldContinue) {
					// Finished systems go back into the reuse ring buffer
					iterator.remove();
					ParticleUtils.PARTICLE_SYSTEM_ARRAY[IDX] = ps;
					// Parsed as (IDX + 1) & mask, because + binds tighter than &. With mask 3, IDX
					// 3 wraps to 0.
					IDX = IDX + constants[5] & maskTable[capacityLevel];
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ParticleUtils.f()");
		}
	}

	private static boolean isGreater(int i, int j) {
		if (i > j)
			return true;
		else
			return false;
	}



	public static void resetAllParticles() {
		try {
			// Replaces the node map and zeroes the vertex count before each live system clears its
			// own particles.
			ITERABLE_NODE_MAP = new IterableNodeMap(constants[1]);
			VERTEX_COUNT = constants[0];
			Iterator<ParticleSystem> iterator = GLOBAL_PARTICLE_SYSTEM_LIST.iterator();
			"".length();
			while (true) {
				if ((iterator.hasNext() ? 1 : 0) == 0) {
					break;
				}
				ParticleSystem ps = iterator.next();
				ps.resetParticles();
			}
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrap(cause, "ParticleUtils.p()");
		}
	}

	public static ParticleSystem initializeAndGetParticleSystem(int particleSystemId, boolean useAltRouting) {
		try {
			// Reuse a pooled system when the ring buffer is not empty
			if (isNotEqual(IDX, reuseHead)) {
				ParticleSystem ps = ParticleUtils.PARTICLE_SYSTEM_ARRAY[reuseHead];
				// The read head wraps the same way as the write side, so the two stay comparable.
				reuseHead = reuseHead + 1 & maskTable[capacityLevel];
				ps.initialize(particleSystemId, useAltRouting);
				return ps;
			}
			return new ParticleSystem(particleSystemId, useAltRouting);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ParticleUtils.a()");
		}
	}

	public static void setCapacityLevel(int capacityLevelIndex) {
		try {
			// Levels below zero or above 2 fall back to level 0, whose mask is 3, which gives a
			// four-slot ring.
			if (!isNonNegative(capacityLevelIndex) || isGreater(capacityLevelIndex, constants[3])) {
				capacityLevelIndex = constants[0];
			}
			ParticleUtils.capacityLevel = capacityLevelIndex;
			// Reallocating discards any pooled systems. Both heads are reset below so the new ring
			// starts empty.
			PARTICLE_SYSTEM_ARRAY = new ParticleSystem[constants[5] + maskTable[capacityLevel]];
			reuseHead = constants[0];
			IDX = constants[0];
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "g.i()");
		}
	}

	public static void setupListsAndJS5(JS5 particleIndex) {
		try {
			updateCount = constants[0];
			DEACTIVATED_COUNT = constants[0];
			GLOBAL_PARTICLE_SYSTEM_LIST = new LinkedList<ParticleSystem>();
			// Fixed array of 1024 slots, with DEACTIVATED_COUNT reset to zero above.
			DEACTIVATED_PARTICLES = new Particle[constants[11]];
			PARTICLE_SYSTEM_ARRAY = new ParticleSystem[constants[5] + maskTable[capacityLevel]];
			reuseHead = constants[0];
			IDX = constants[0];
			ParticleProducerDefinition.setJS5(particleIndex);
			setVertexJs5(particleIndex);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ParticleUtils.a()");
		}
	}

	private static boolean isNonNegative(int i) {
		if (i >= 0)
			return true;
		else
			return false;
	}

	/**
	 * Only static members are used, so no instances are made.
	 */
	private ParticleUtils() {
	}

	public static void setVertexJs5(JS5 vertexIndex) {
		try {
			VertexDefinitions.js5 = vertexIndex;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ek.a()");
		}
	}



	static {
		initConstants();
		VERTEX_COUNT = constants[0];
		ITERABLE_NODE_MAP = new IterableNodeMap(constants[1]);
		updateCount = constants[0];
		DEACTIVATED_COUNT = constants[0];
		UPDATED_PARTICLES = new boolean[constants[2]];
		UPDATED_EFFECTIVE_VERTICES = new boolean[constants[1]];
		IDX = constants[0];
		reuseHead = constants[0];
		// Level 2 selects mask 15, a sixteen-slot ring, until setCapacityLevel picks another
		// level.
		capacityLevel = constants[3];
		previousPendingIndex = constants[0];
		pendingIndex = constants[0];
		// One mask per capacity level from 0 to 2, which matches the bound check in
		// setCapacityLevel.
		int[] masks = new int[constants[4]];
		masks[constants[0]] = constants[4];
		masks[constants[5]] = constants[6];
		masks[constants[3]] = constants[7];
		maskTable = masks;
		int[] altMasks = new int[constants[4]];
		altMasks[constants[0]] = constants[8];
		altMasks[constants[5]] = constants[9];
		altMasks[constants[3]] = constants[10];
		altMaskTable = altMasks;
	}
}
