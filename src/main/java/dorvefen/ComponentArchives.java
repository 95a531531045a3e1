package dorvefen;

/**
 * The archives interfaces are read from: the interfaces (3), and the models (7), sprites (8) and
 * archive 13 their components use.
 */
public class ComponentArchives {

	public static JS5 idx3;
	public static JS5 idx7;
	public static JS5 idx8;
	public static JS5 idx13;

	public static void setArchives(JS5 interfaces, JS5 models, JS5 sprites, JS5 archive13) {
		idx3 = interfaces;
		idx7 = models;
		idx8 = sprites;
		idx13 = archive13;
	}
}
