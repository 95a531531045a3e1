package dorvefen;

/**
 * Holds the particle archive, 27.
 */
public class ParticleArchive {

	public static JS5 idx27;
}
