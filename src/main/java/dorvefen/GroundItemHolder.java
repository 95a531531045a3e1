package dorvefen;

/**
 * The place of a ground item an interface shows (SkyboxInterfaceGroundItem): it holds the item
 * lying there, or null while none does. It keeps state and draws nothing.
 */
public class GroundItemHolder {

	public GroundItemEntity groundItemObject;

	public GroundItemEntity getGroundItemObject() {
		return groundItemObject;
	}
}
