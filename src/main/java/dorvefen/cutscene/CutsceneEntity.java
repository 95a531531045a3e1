/*
 * Represents one cutscene actor, decoded from a buffer as either an NPC (non-negative npcId) or a
 * player (npcId -1). The actor creates its scene entity on the first spawnAt call. getEntity
 * returns whichever entity exists so that cutscene actions can turn, animate or hit it, and
 * teleport repositions it later. Callers must run spawnAt before getEntity or teleport, because
 * until then both npc and player are null. reset drops the entity and clears initialized, so the
 * next spawnAt builds a new one. isReadyToRender lets callers wait until an NPC's models and
 * render animations are loaded.
 */
package dorvefen.cutscene;

import dorvefen.Client;
import dorvefen.ExceptionWrapper;
import dorvefen.GameMap;
import dorvefen.Player;
import dorvefen.RenderAnimationDefinitions;
import dorvefen.RsByteBuffer;
import dorvefen.animation.AnimationDefinitions;
import dorvefen.animation.FramesLoader;
import dorvefen.entity.Entity;
import dorvefen.entity.npc.NPC;
import dorvefen.entity.npc.NPCDefinitions;
import dorvefen.entity.npc.NPCDefinitionsLoader;

public final class CutsceneEntity {

    /**
     * Non-negative values select the NPC definition to spawn; -1 makes this actor a player that
     * takes its look from the shared cutscene appearance buffer.
     */
    public int npcId;
    /**
     * Slot of this actor in the cutscene actor table, copied onto the spawned entity's index.
     */
    int entityIndex;
    Player player;
    private static int[] constants;

    NPC npc;
    /**
     * Set once spawnAt has created the entity; while it stays set, spawnAt only repositions and
     * rotates.
     */
    public boolean initialized;
    /**
     * Filled on the first isReadyToRender call for an NPC from that NPC's render emote definition,
     * then reused.
     */
    int[] renderAnimationIds;

    static {
        initConstants();
    }

    /**
     * Prefers the NPC; otherwise returns the player, which is null until spawnAt has run.
     */
    public Entity getEntity() {
        try {
            if (isNotNull(npc)) {
                return npc;
            } else {
                return player;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "dv.p()");
        }
    }

    /**
     * Clearing both references and the flag makes the next spawnAt rebuild the entity instead of
     * reusing the old one.
     */
    void reset() {
        try {
            npc = null;
            this.player = null;
            this.initialized = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "dv.f()");
        }
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    public CutsceneEntity(RsByteBuffer buffer, int index) {
        this.npc = null;
        this.player = null;
        this.initialized = false;
        this.entityIndex = index;
        // Opcode 0 is followed by a big-smart NPC id; opcode 1 and any unknown opcode set npcId to
        // -1, so the actor becomes a player.
        int opcode = buffer.readUnsignedByte();
        switch (opcode) {
            case 0: {
                this.npcId = buffer.readBigSmart();
                break;
            }
            case 1: {
                this.npcId = -1;
                break;
            }
            default:
                this.npcId = -1;
                break;
        }
        // the string is read but not used
        buffer.readString();
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    void spawnAt(int x, int y, int plane, int rotation) {
        try {
            // Creation happens only on the first call after construction or reset.
            if (isZero(initialized ? 1 : 0)) {
                // constants[2] is 1, so the flag becomes true before the entity is built.
                this.initialized = constants[2] != 0;
                if (isNonNegative(npcId)) {
                    this.npc = new NPC(GameMap.INSTANCE.getSceneObjectManager(), constants[3]);
                    this.npc.index = entityIndex;
                    this.npc.lastUpdate = Client.FRAME_COUNT;
                    this.npc.transform(NPCDefinitionsLoader.INSTANCE.getNPCDefinitions(this.npcId));
                    this.npc.setBoundSize(npc.npcDefs.size);
                    // The contrast is shifted left by 3, so a definition contrast of 2 becomes 16.
                    this.npc.scaledContrast = npc.npcDefs.contrast << constants[4];
                    // Pre-increments the shared counter and subtracts one, so with the counter at
                    // 4 this entity gets spawnIndex 4 and the counter becomes 5.
                    this.npc.spawnIndex = ++CutsceneUtils.spawnCounter - constants[2];
                } else {
                    this.player = new Player(GameMap.INSTANCE.getSceneObjectManager(), constants[3]);
                    this.player.sendAppearence(CutsceneUtils.PLAYER_APPEARANCE_BUFFER, (byte) constants[4]);
                    this.player.index = entityIndex;
                    this.player.lastUpdate = Client.FRAME_COUNT;
                    this.player.spawnIndex = ++CutsceneUtils.spawnCounter - constants[2];
                }
            }
            if (isNonNegative(npcId)) {
                this.npc.move(plane, x, y, constants[2] != 0, npc.getSize());
                this.npc.turn(rotation, constants[2] != 0);
            } else {
                // The plane is narrowed to a byte and stored in both plane and objectPlane before
                // teleportPlayer places the player at x and y.
                this.player.plane = this.player.objectPlane = (byte) plane;
                this.player.teleportPlayer(x, y);
                this.player.turn(rotation, constants[2] != 0);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "dv.a()");
        }
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = -1;
        constants[2] = 1;
        constants[3] = 25;
        constants[4] = 3;
    }

    /**
     * Moves an actor that is already spawned and leaves its facing unchanged; the player branch
     * runs whenever no NPC exists.
     */
    public void teleport(int plane, int x, int y) {
        try {
            if (isNotNull(this.npc)) {
                this.npc.move(plane, x, y, constants[2] != 0, npc.getSize());
            } else {
                this.player.plane = this.player.objectPlane = (byte) plane;
                this.player.teleportPlayer(x, y);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "dv.b()");
        }
    }

    private static boolean isAtLeast(int i, int i2) {
        return i >= i2;
    }

    /**
     * Players count as ready at once; an NPC is ready only when its definition's models and every
     * animation in its render emote set report ready.
     */
    boolean isReadyToRender() {
        try {
            if (!isNegative(npcId)) {
                NPCDefinitions npcDefinitions = NPCDefinitionsLoader.INSTANCE.getNPCDefinitions(this.npcId);
                boolean ready = npcDefinitions.finishedLoadingModels();
                if (isNull(renderAnimationIds)) {
                    RenderAnimationDefinitions animationDefinitions = RenderAnimationDefinitions.INSTANCE.getRenderAnimationDefinitions(npcDefinitions.renderEmote);
                    renderAnimationIds = animationDefinitions.getAnimationIds();
                }
                int[] anim = renderAnimationIds;
                // Because &= does not stop early, isReady is still called on every animation after
                // one reports not ready.
                for (int i = constants[0]; !isAtLeast(i, anim.length); ++i) {
                    int animationId = anim[i];
                    AnimationDefinitions animationDefinitions = FramesLoader.INSTANCE.getAnimationDefinitions(animationId);
                    ready &= animationDefinitions.isReady();
                }
                return ready;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "dv.i()");
        }
        return constants[2] != 0;
    }
}
