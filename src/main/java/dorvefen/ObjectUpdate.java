package dorvefen;

/**
 * A change to a placed object's model (ObjectModel.applyUpdate): the animation it plays from now
 * on (-1 for none).
 */
public class ObjectUpdate {

	public int animationId = -1;
}
