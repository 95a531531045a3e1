package dorvefen.particles;

/**
 * One live particle of a ParticleSystem: it lives until expiresAt (the update time, ms) and is
 * dropped by the first update after that.
 */
public class Particle {

	public long expiresAt;
}
