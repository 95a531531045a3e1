package dorvefen.particles;

/**
 * A particle system as a toolkit takes it to draw (AbstractRenderer.addParticleManager); the 3D
 * renderer is not rebuilt, so the toolkit keeps it for the frame.
 */
public class ParticleManager {

	public final ParticleSystem system;

	ParticleManager(ParticleSystem system) {
		this.system = system;
	}
}
