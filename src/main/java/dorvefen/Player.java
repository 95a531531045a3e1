package dorvefen;

import dorvefen.entity.Entity;

/**
 * A player in the scene; LOCAL_PLAYER is the one this client plays.
 */
public class Player extends Entity {

	public static Player LOCAL_PLAYER;

	/**
	 * The name of the friends chat the player is in, or null.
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
	 * The player stands on the scene tile at once; its walk queue is emptied.
	 */
	public void teleportPlayer(int x, int y) {
		try {
			this.moveTypeIdx = 0;
			this.regionBaseX[0] = x;
			this.regionBaseY[0] = y;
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
