/*
 * Shows a hit splat, an optional soak splat and an optional health bar on a cutscene actor. The
 * constructor decodes a flag byte whose bits decide which value pairs follow in the buffer, and it
 * stores -1 for any part that is absent. runAction passes all of these values, along with the
 * current frame count and 0, to the actor's applyHit.
 */
package dorvefen.cutscene;

import dorvefen.Client;
import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;

public class CutsceneEntityApplyHitAction extends CutsceneAction {

    int entityIdx;
    int hitlook;
    int hpbarPercentage;
    private static int[] constants;
    int damage;
    int soakDamage;
    int soakHitlook;

    static {
        initConstants();
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    CutsceneEntityApplyHitAction(RsByteBuffer buffer) {
        super(buffer);
        this.entityIdx = buffer.readUnsignedShort();
        // Bit 1 means hitlook and damage follow, bit 2 means soak hitlook and soak damage follow,
        // and bit 4 means current and max HP follow, in that order.
        int flags = buffer.readUnsignedByte();
        if (isNonZero(flags & constants[0])) {
            this.hitlook = buffer.readUnsignedShort();
            this.damage = buffer.readUnsignedShort();
        } else {
            this.damage = this.hitlook = constants[1];
        }
        if (isNonZero(flags & constants[2])) {
            this.soakHitlook = buffer.readUnsignedShort();
            this.soakDamage = buffer.readUnsignedShort();
        } else {
            this.soakDamage = this.soakHitlook = constants[1];
        }
        if (isNonZero(flags & constants[3])) {
            int currentHp = buffer.readUnsignedShort();
            int maxHp = buffer.readUnsignedShort();
            // The bar is scaled to 0-255, and a living actor never shows an empty bar: currentHp 1
            // of maxHp 500 gives 255/500 = 0, which is raised to 1.
            int percentage = currentHp * constants[4] / maxHp;
            if (isPositive(currentHp) && isLessThan(percentage, constants[0])) {
                percentage = constants[0];
            }
            this.hpbarPercentage = percentage;
        } else {
            this.hpbarPercentage = constants[1];
        }
    }

    private static boolean isLessThan(int i, int i2) {
        return i < i2;
    }

    @Override
    public void runAction() {
        try {
            CutsceneUtils.CUTSCENE_ENTITIES[entityIdx].getEntity().applyHit(hitlook, damage, soakHitlook, soakDamage, Client.FRAME_COUNT, constants[5], hpbarPercentage);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xe.f()");
        }
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 1;
        constants[1] = -1;
        constants[2] = 2;
        constants[3] = 4;
        constants[4] = 255;
        constants[5] = 0;
    }
}
