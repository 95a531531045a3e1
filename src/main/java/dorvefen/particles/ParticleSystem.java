package dorvefen.particles;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import dorvefen.AbstractRenderer;
import dorvefen.ExceptionWrapper;
import dorvefen.MapRegion;
import utils.Logger;

/**
 * The particles of one effect (ParticleUtils pools the systems and updates them each frame): its
 * id, whether it takes the alternate routing, its producers (the emitters of its model) and its
 * live particles. An update drops the particles whose time is up, then each producer spawns at
 * its rate, each particle living for a lifetime of its producer: here a rate is particles a
 * second and a lifetime milliseconds of the update's clock. A system with no producers left and
 * no particles is finished. A new map asks it to place its particles again (shouldResetVertices,
 * resetVertices).
 */
public class ParticleSystem {

	public int id;

	public boolean useAltRouting;

	public boolean shouldResetVertices;

	public final List<Particle> particles = new LinkedList<>();

	/**
	 * The producers, and what each is owed of a particle since it last spawned (thousandths).
	 */
	ParticleProducerDefinition[] producers;

	long[] owed;

	/**
	 * The particle count last logged.
	 */
	int logged;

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
			this.logged = 0;
			setProducers(new int[0]);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ParticleSystem.initialize()");
		}
	}

	/**
	 * The producers to spawn from, by ParticleProducerDefinition id (none ends the spawning).
	 */
	public void setProducers(int[] ids) {
		try {
			producers = new ParticleProducerDefinition[ids.length];
			owed = new long[ids.length];
			for (int i = 0; i < ids.length; i++)
				producers[i] = ParticleProducerDefinition.getParticleProducerDefinition(ids[i]);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ParticleSystem.setProducers()");
		}
	}

	/**
	 * Drops the particles that expired by timestamp (to ParticleUtils' pool of dead particles),
	 * then spawns what the producers owe for the time since the last update (taking from that
	 * pool first); false when the system is finished.
	 */
	public boolean update(AbstractRenderer renderer, long timestamp) {
		try {
			long elapsed = lastUpdate < 0L ? 0L : timestamp - lastUpdate;
			this.lastUpdate = timestamp;
			for (Iterator<Particle> iterator = particles.iterator(); iterator.hasNext();) {
				Particle particle = iterator.next();
				if (particle.expiresAt <= timestamp) {
					iterator.remove();
					if (ParticleUtils.DEACTIVATED_COUNT < ParticleUtils.DEACTIVATED_PARTICLES.length)
						ParticleUtils.DEACTIVATED_PARTICLES[ParticleUtils.DEACTIVATED_COUNT++] = particle;
				}
			}
			for (int i = 0; i < producers.length; i++) {
				ParticleProducerDefinition producer = producers[i];
				owed[i] += (producer.minimumParticleRate + (long) (Math.random() * (producer.maximumParticleRate - producer.minimumParticleRate + 1))) * elapsed;
				for (; owed[i] >= 1000L; owed[i] -= 1000L) {
					Particle particle = ParticleUtils.DEACTIVATED_COUNT > 0 ? ParticleUtils.DEACTIVATED_PARTICLES[--ParticleUtils.DEACTIVATED_COUNT] : new Particle();
					particle.expiresAt = timestamp + producer.minimumLifetime + (long) (Math.random() * (producer.maximumLifetime - producer.minimumLifetime + 1));
					particles.add(particle);
				}
			}
			if (Math.abs(particles.size() - logged) >= Math.max(1, logged / 2))
				Logger.out("ParticleSystem", "system " + id + ": " + (logged = particles.size()) + " particles");
			return producers.length != 0 || !particles.isEmpty();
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
