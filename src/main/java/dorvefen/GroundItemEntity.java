package dorvefen;

/**
 * A ground item: its item id and the amount lying there. The trigger script of a click on it
 * (ClientScriptContext.runTriggerScript) gets both. It keeps state and draws nothing.
 */
public class GroundItemEntity {

	public final int itemId;
	public final int amount;

	public GroundItemEntity(int itemId, int amount) {
		this.itemId = itemId;
		this.amount = amount;
	}
}
