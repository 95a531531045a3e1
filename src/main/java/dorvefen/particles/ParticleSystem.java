package dorvefen.particles;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import dorvefen.AbstractRenderer;
import dorvefen.ExceptionWrapper;
import dorvefen.MapRegion;

/**
 * The particles of one effect (ParticleUtils pools the systems and updates them each frame): its
 * id, whether it takes the alternate routing, and its live particles. An update drops the
 * particles whose time is up; a system left with none is finished. A new map asks it to place its
 * particles again (shouldResetVertices, resetVertices).
 */
public class ParticleSystem {

	public int id;

	public boolean useAltRouting;

	public boolean shouldResetVertices;

	public final List<Particle> particles = new LinkedList<>();

	/**
	 * The map the particles were last placed in, and the time of the last update (-1 before one).
	 */
	MapRegion region;

	long lastUpdate;

	private final ParticleManager particleManager = new ParticleManager(this);

	public ParticleSystem(int id, boolean useAltRouting) {
		initialize(id, useAltRouting);
	}

	public void initialize(int id, boolean useAltRouting) {
		try {
			this.id = id;
			this.useAltRouting = useAltRouting;
			this.shouldResetVertices = false;
			this.region = null;
			this.lastUpdate = -1L;
			this.particles.clear();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ParticleSystem.initialize()");
		}
	}

	/**
	 * Drops the particles that expired by timestamp; false when none is left.
	 */
	public boolean update(AbstractRenderer renderer, long timestamp) {
		try {
			this.lastUpdate = timestamp;
			for (Iterator<Particle> iterator = particles.iterator(); iterator.hasNext();)
				if (iterator.next().expiresAt <= timestamp)
					iterator.remove();
			return !particles.isEmpty();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ParticleSystem.update()");
		}
	}

	public void resetParticles() {
		try {
			particles.clear();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ParticleSystem.resetParticles()");
		}
	}

	public void resetVertices(MapRegion mapRegion, AbstractRenderer renderer) {
		try {
			this.region = mapRegion;
			this.shouldResetVertices = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ParticleSystem.resetVertices()");
		}
	}

	public ParticleManager getParticleManager() {
		return particleManager;
	}
}
