package dorvefen.entity;

import dorvefen.OutgoingPacket;
import dorvefen.Player;
import dorvefen.SceneObject;
import dorvefen.Client;
import dorvefen.ExceptionWrapper;
import dorvefen.MapRegion;
import dorvefen.TCPPacket;
import dorvefen.animation.AnimationPlayer;
import dorvefen.animation.AnimationPlayerEntity;
import utils.Logger;

/**
 * A player or NPC in the scene: the plane it stands on and its walk queue, in scene tiles.
 * Index 0 of regionBaseX/regionBaseY is the tile it stands on; the steps still to walk follow,
 * with their movement types (MovementType) in moveTypeArray and their count in moveTypeIdx. The
 * queue holds 10 steps (chosen here).
 */
public abstract class Entity extends SceneObject {

	public byte plane;

	public int[] regionBaseX = new int[10];

	public int[] regionBaseY = new int[10];

	public byte[] moveTypeArray = new byte[10];

	public int moveTypeIdx;

	/**
	 * The entity's index (a player's or NPC's slot, or its place in a cutscene), the frame it was
	 * last updated at, and its spawn index.
	 */
	public int index;
	public int lastUpdate;
	public int spawnIndex;
	/**
	 * The scene the entity stands in.
	 */
	public MapRegion region;
	/**
	 * The direction the entity faces and the one it turns to, in 16384ths of a turn.
	 */
	public int direction;
	public int targetDirection;
	/**
	 * The graphic shown on the entity (-1 when none): its height (the high 16 bits of the value
	 * given), the frame it starts at, the frame of its animation it starts from and its priority.
	 */
	public int graphicId = -1;
	public int graphicHeight;
	public int graphicStartFrame;
	public int graphicStartDelay;
	public int graphicPriority;
	/**
	 * The last hit shown over the entity: its look and damage, the soak look and soak (-1 when
	 * none), the frame it came, its delay and the health bar (0-255, -1 when none).
	 */
	public int hitLook = -1;
	public int hitDamage = -1;
	public int soakLook = -1;
	public int soakDamage = -1;
	public int hitCycle;
	public int hitDelay;
	public int healthBar = -1;

	/**
	 * Sizes the walk queue for queueLength steps and puts the entity in the scene.
	 */
	protected Entity(MapRegion region, int queueLength) {
		this.region = region;
		this.regionBaseX = new int[queueLength];
		this.regionBaseY = new int[queueLength];
		this.moveTypeArray = new byte[queueLength];
	}

	protected Entity() {
	}

	/**
	 * Turns the entity to the direction; at once when instant, else over the frames to come.
	 */
	public void turn(int direction, boolean instant) {
		try {
			this.targetDirection = direction & 0x3fff;
			if (instant) {
				this.direction = this.targetDirection;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Entity.turn()");
		}
	}

	/**
	 * Shows the graphic on the entity, delay frames from now, from frame startDelay of its
	 * animation. A graphic of lower priority than the one showing is dropped unless forced.
	 */
	public void sendGraphics(int graphicId, int height, int delay, int startDelay, boolean force, int priority) {
		try {
			if (!force && this.graphicId != -1 && priority < this.graphicPriority) {
				return;
			}
			this.graphicId = graphicId;
			this.graphicHeight = height >> 16;
			this.graphicStartFrame = Client.FRAME_COUNT + delay;
			this.graphicStartDelay = startDelay;
			this.graphicPriority = priority;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Entity.sendGraphics()");
		}
	}

	/**
	 * Shows a hit over the entity: its look and damage, the soak look and soak (-1 when none), the
	 * frame, a delay and the health bar.
	 */
	public void applyHit(int hitLook, int damage, int soakLook, int soak, int cycle, int delay, int healthBar) {
		try {
			this.hitLook = hitLook;
			this.hitDamage = damage;
			this.soakLook = soakLook;
			this.soakDamage = soak;
			this.hitCycle = cycle;
			this.hitDelay = delay;
			this.healthBar = healthBar;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Entity.applyHit()");
		}
	}

	/**
	 * The animations the entity plays: one per movement type (MovementType), or one for any;
	 * with their loop counts, their delays in frames and the frame they were set at.
	 */
	public int[] animationIds;
	public int[] animationLoops;
	public int[] animationDelays;
	public int animationStartFrame;

	/**
	 * Plays them: at each world tick (GameMap.process) the animation set since the last one
	 * starts, the one for the entity's movement type, and moves on by a frame's time; a finished
	 * one is dropped.
	 */
	public final AnimationPlayer animationPlayer = new AnimationPlayerEntity(null, false);
	private int animationPlayedFrame = -1;

	public void processAnimation() {
		try {
			if (this.animationIds != null && this.animationStartFrame != this.animationPlayedFrame) {
				this.animationPlayedFrame = this.animationStartFrame;
				int index = Math.min(this.moveTypeArray[this.moveTypeIdx], this.animationIds.length - 1);
				this.animationPlayer.playAnimationWithDelay(this.animationIds[index], this.animationDelays[index]);
			}
			int frame = this.animationPlayer.getCurrentFrameIdx();
			this.animationPlayer.updateAnimation(1);
			if (this.animationPlayer.isAnimDefsLoaded() && this.animationPlayer.isAnimationFinished()) {
				Logger.out("Entity", "animation " + this.animationPlayer.getAnimationId() + " ended");
				this.animationPlayer.playAnim(-1);
			} else if (this.animationPlayer.getCurrentFrameIdx() != frame) {
				Logger.out("Entity", "animation " + this.animationPlayer.getAnimationId() + " frame " + this.animationPlayer.getCurrentFrameIdx());
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Entity.processAnimation()");
		}
	}

	/**
	 * Chooses option op of the entity, as a script asks: ENTITY_OP_PACKET on the game connection,
	 * the option (byte), 1 for a player or 0 for an NPC (byte) and the entity's index (short). The
	 * layout is this method's choice; the stand-in server reads the same table of ids.
	 */
	public void applyOp(int op) {
		try {
			TCPPacket packet = TCPPacket.preparePacket(OutgoingPacket.ENTITY_OP_PACKET,
					Client.GAME_CONNECTION_CONTEXT.isaac);
			if (packet == null) {
				return;
			}
			packet.out.writeByte(op);
			packet.out.writeByte(this instanceof Player ? 1 : 0);
			packet.out.writeShort(this.index);
			Client.GAME_CONNECTION_CONTEXT.queuePacket(packet);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "Entity.applyOp()");
		}
	}
}
