package dorvefen;

/**
 * Where a body's equipment sits, for the player model: the equip slot of the off-hand and of the
 * weapon (-1 for none), and the slots an animation that replaces the off-hand or the weapon hides
 * with it.
 */
public class EquipmentSlotLayout {
	public int offhandSlot = -1;
	public int weaponSlot = -1;
	public int[] hiddenAnimationOffhandSlots = new int[0];
	public int[] hiddenAnimationWeaponSlots = new int[0];
}
