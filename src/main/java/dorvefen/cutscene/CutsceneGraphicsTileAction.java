/*
 * Cutscene action that spawns a graphic on a single map tile. The constructor unpacks tile x and y
 * from one int and reads the plane. runAction turns the tile into world coordinates, picks a
 * second plane value, builds a tile graphic object at the terrain height minus the action's
 * height, and puts it in the client's tile graphic queue keyed by the packed tile position.
 */
package dorvefen.cutscene;

import dorvefen.ExceptionWrapper;
import dorvefen.HeightCalculator;
import dorvefen.TileGraphicsObject;
import dorvefen.Client;
import dorvefen.GameMap;
import dorvefen.GraphicsCacheable;
import dorvefen.RsByteBuffer;

public class CutsceneGraphicsTileAction extends CutsceneGraphicsAction {

    int x;
    int plane;
    int y;
    private static int[] constants;

    static {
        initConstants();
    }

    @Override
    public void runAction() {
        try {
            // constants[2] is 512 and constants[3] is 256, so tile 10 becomes 10 * 512 + 256 =
            // 5376.
            int worldX = this.x * constants[2] + constants[3];
            int worldY = this.y * constants[2] + constants[3];
            int adjustedPlane = this.plane;
            // Only planes below 3 (constants[4]) are raised by one, and only when the ground flags
            // mark this tile; the unchanged plane is still used for the height lookup and passed
            // alongside.
            if (isLessThan(adjustedPlane, constants[4]) && isNonZero(GameMap.INSTANCE.getGroundFlags().isFlagged(x, y) ? 1 : 0)) {
                adjustedPlane++;
            }

            // Both the minimum and maximum tile bounds are this same tile, and the two fixed
            // arguments are 0 and false from constants[5].
            TileGraphicsObject graphic = new TileGraphicsObject(GameMap.INSTANCE.getSceneObjectManager(),
                    this.gfxId, constants[5], this.plane, adjustedPlane, worldX, HeightCalculator.calculateHeight(worldX, worldY, this.plane) - this.height, worldY,
                    this.x, this.x, this.y, this.y, this.delay, constants[5] != 0);
            // The key puts x above bit 16 and y in the low bits, so x=3200, y=3200 gives
            // 209718400; two actions on the same tile use the same key.
            Client.TILE_GRAPHIC_QUEUE.put(new GraphicsCacheable(graphic), (x << constants[0]) | y);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afh.f()");
        }
        "".length();
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    public CutsceneGraphicsTileAction(RsByteBuffer buffer) {
        super(buffer);
        // x in the high 16 bits, y in the low 16 bits
        int packedPosition = buffer.readInt();
        // constants[0] is 16 and the unsigned shift keeps x non-negative even when the top bit is
        // set; constants[1] is 0xffff, so the mask keeps only the low 16 bits for y.
        this.x = packedPosition >>> constants[0];
        this.y = packedPosition & constants[1];
        this.plane = buffer.readUnsignedByte();
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[1] = ~0 & 0xffff;
        constants[2] = " ".length() << (1 ^ 0x12 ^ (0xb0 ^ 0xbd) << " ".length());
        constants[3] = " ".length() << (" ".length() << "   ".length());
        constants[4] = "   ".length();
        constants[5] = "".length();
    }

}
