package dorvefen.entity.npc;

/**
 * An NPC in the scene, drawn and animated by the definition it is shown as (npcDefs). Written
 * without the entity superclass for now; it takes that superclass when Entity compiles.
 */
public class NPC extends dorvefen.entity.Entity {

	/**
	 * The definition the NPC is shown as; the script handlers read its id.
	 */
	public NPCDefinitions npcDefs;
}
