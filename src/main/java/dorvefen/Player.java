package dorvefen;

import dorvefen.animation.FramesLoader;
import dorvefen.configs.VarsManager;
import dorvefen.entity.Entity;
import dorvefen.entity.npc.NPCDefinitionsLoader;
import dorvefen.item.ItemDefinitionsLoader;

/**
 * A player in the scene; LOCAL_PLAYER is the one this client plays.
 */
public class Player extends Entity {

	public static Player LOCAL_PLAYER;

	/**
	 * The player's name (FriendsIgnores compares it with a name to add to friends or ignores).
	 */
	public String currentFriendsChat;

	/**
	 * The world tile the player stands on.
	 */
	public CoordGrid getCoordGrid() {
		try {
			CoordGrid baseTile = GameMap.INSTANCE.getBaseTile();
			return new CoordGrid(plane, baseTile.x + regionBaseX[0], baseTile.y + regionBaseY[0]);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Player.getCoordGrid()");
		}
	}

	/**
	 * The plane the player's objects are drawn on.
	 */
	public byte objectPlane;
	/**
	 * The player's appearance block as sent, and the kind of update it came with; the player's
	 * model is built from it.
	 */
	public byte[] appearanceData;
	public byte appearanceType;

	/**
	 * A player in the region's scene with a walk queue of queueLength steps.
	 */
	public Player(MapRegion region, int queueLength) {
		super(region, queueLength);
	}

	public Player() {
	}

	/**
	 * Keeps the appearance block, the rest of the buffer from its position.
	 */
	public void sendAppearence(RsByteBuffer buffer, byte type) {
		try {
			this.appearanceData = java.util.Arrays.copyOfRange(buffer.buffer, buffer.currentPosition, buffer.buffer.length);
			this.appearanceType = type;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Player.sendAppearence()");
		}
	}

	/**
	 * The player's look: its appearance, the model hash of it and the bodies built from it.
	 */
	public PlayerModelToolkit playerModel = new PlayerModelToolkit();

	/**
	 * Reads the kept appearance block into the player's model, which hashes it, and builds the
	 * body of its kits and equipment with the current toolkit (null while a part is not in). The
	 * block, chosen here: a byte, 1 for a female body; a short render animation (-1 for none); a
	 * byte count of equipment slots, then per slot an int as PlayerModelToolkit keeps it (0 empty,
	 * an item id | 1 << 30, an identity kit id | 1 << 31); then the 10 body colours, a byte each.
	 */
	public AbstractModelToolkit decodeAppearance() {
		try {
			RsByteBuffer buffer = new RsByteBuffer(this.appearanceData);
			boolean female = buffer.readUnsignedByte() == 1;
			int renderEmote = buffer.readShort();
			int[] equipment = new int[buffer.readUnsignedByte()];
			for (int i = 0; i < equipment.length; i++) {
				equipment[i] = buffer.readInt();
			}
			int[] colours = new int[10];
			for (int i = 0; i < colours.length; i++) {
				colours[i] = buffer.readUnsignedByte();
			}
			this.playerModel.update(renderEmote, equipment, null, colours, female, -1);
			return this.buildModel();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Player.decodeAppearance()");
		}
	}

	/**
	 * The body of the player's look, built with the current toolkit; null until its parts are in.
	 */
	public AbstractModelToolkit model;

	/**
	 * Builds the body of the player's look into model (null while a part is not in).
	 */
	public AbstractModelToolkit buildModel() {
		try {
			this.model = this.playerModel.preparePlayerModel(OverlayDefinitions.CURRENT_TOOLKIT, 0, RenderAnimationDefinitions.INSTANCE,
					IDKLoader.INSTANCE, NPCDefinitionsLoader.INSTANCE, ItemDefinitionsLoader.INSTANCE,
					FramesLoader.INSTANCE, VarsManager.INSTANCE, null, null, null, null, 0, true,
					new EquipmentSlotLayout(), 0);
			return this.model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Player.buildModel()");
		}
	}

	/**
	 * The player stands on the scene tile at once, at its centre; its walk queue is emptied.
	 */
	public void teleportPlayer(int x, int y) {
		try {
			this.moveTypeIdx = 0;
			this.regionBaseX[0] = x;
			this.regionBaseY[0] = y;
			this.updatePosition((x << 9) + 256, 0, (y << 9) + 256);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Player.teleportPlayer()");
		}
	}

	/**
	 * The entity plays the animations, with their loop counts and delays.
	 */
	public static void playAnimations(Entity entity, int[] animationIds, int[] loops, int[] delays) {
		try {
			entity.animationIds = animationIds;
			entity.animationLoops = loops;
			entity.animationDelays = delays;
			entity.animationStartFrame = Client.FRAME_COUNT;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Player.playAnimations()");
		}
	}

	/**
	 * Set when the player-info update says an update block for the player follows the passes.
	 */
	public boolean maskUpdateRequired;

	/**
	 * Adds a step to the scene tile with the movement type (MovementType) to the walk queue. When
	 * the queue is full the player first stands on its oldest step.
	 */
	public void queueStep(int x, int y, byte moveType) {
		try {
			if (this.moveTypeIdx + 1 >= this.regionBaseX.length) {
				System.arraycopy(this.regionBaseX, 1, this.regionBaseX, 0, this.moveTypeIdx);
				System.arraycopy(this.regionBaseY, 1, this.regionBaseY, 0, this.moveTypeIdx);
				System.arraycopy(this.moveTypeArray, 1, this.moveTypeArray, 0, this.moveTypeIdx);
				this.moveTypeIdx--;
			}
			this.moveTypeIdx++;
			this.regionBaseX[this.moveTypeIdx] = x;
			this.regionBaseY[this.moveTypeIdx] = y;
			this.moveTypeArray[this.moveTypeIdx] = moveType;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Player.queueStep()");
		}
	}
}
