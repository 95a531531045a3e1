package dorvefen.entity.npc;

import java.util.HashMap;
import java.util.Map;

/**
 * The int attributes of one NPC by attribute id, which the script op QuickChatUtils.pushNpcAttribute
 * reads; an attribute the NPC does not hold reads as -1. The tree has no NPC update that gives an
 * NPC attributes yet, so each NPC's map starts, and stays, empty until one does.
 */
public class NPCAttributes {

	private final Map<Integer, Integer> values = new HashMap<>();

	public int getValue(int attributeId) {
		Integer value = values.get(attributeId);
		return value == null ? -1 : value;
	}
}
