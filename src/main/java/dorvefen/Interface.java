package dorvefen;

/**
 * Something shown on a component of an interface, by the interface id and the component's child
 * index. A click on it is handled by the kind that shows a ground item
 * (SkyboxInterfaceGroundItem); others leave it unhandled.
 */
public class Interface {

	private final int interfaceId;
	private final int componentId;

	public Interface(int interfaceId, int componentId) {
		this.interfaceId = interfaceId;
		this.componentId = componentId;
	}

	public int getInterfaceId() {
		return interfaceId;
	}

	/**
	 * Whether the click was handled; false here, as nothing is shown to click on.
	 */
	public boolean handleGroundItemClick() {
		return false;
	}
}
