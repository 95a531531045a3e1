/*
 * Decodes one map sprite definition from opcode-tagged bytes and turns it into renderer sprites
 * and ARGB pixel arrays. readValuesLoop hands each opcode to readValues, which sets the sprite
 * archive id, a tint colour or a flag. getSprite and getSpriteRGB pack rotation, flip and renderer
 * into a key, then call updateImage. updateImage loads, flips, rotates and tints the image from
 * the loader's idx8 archive, keeps the pixels in rgb and caches the drawn sprite.
 * mapSpriteDefinitionsLoader must be set before any sprite or pixel call.
 */
package dorvefen;

public class MapSpriteDefinitions {


    int[] rgb;
    private static int[] constants;
    public int colour;
    public int spriteId;
    MapSpriteDefinitionsLoader mapSpriteDefinitionsLoader;
    /**
     * Starts false because constants[2] is 0; only opcode 3 sets it true.
     */
    public boolean opcode3Flag = constants[2] != 0;

    private static boolean isEqual(int cmp1, int cmp2) {
        return cmp1 == cmp2;
    }

    /**
     * On a cache miss this builds the sprite through updateImage and reads the cache again; that
     * second read is null if the archive is not loaded or the renderer gave no sprite.
     */
    public Sprite getSprite(AbstractRenderer gameRenderer,
                                      int rotationLevel, boolean flipped) {
        // Cache key packs sprite id, rotation, flip flag and the renderer value
        long configId = rotationLevel << constants[0] | this.spriteId | ((flipped ? constants[1] : constants[2]) | gameRenderer.rendererId << constants[3]);
        Sprite sprite = (Sprite) mapSpriteDefinitionsLoader.spritesCache.get(configId);
        if (isNotNull(sprite)) return sprite;
        updateImage(gameRenderer, rotationLevel, flipped, configId);
        sprite = (Sprite) mapSpriteDefinitionsLoader.spritesCache.get(configId);
        return sprite;
    }

    /**
     * Opcode 1 reads spriteId as a big smart, 2 reads a 24-bit colour, 3 sets opcode3Flag and 4
     * sets spriteId to -1; any other opcode changes nothing and reads no bytes.
     */
    void readValues(RsByteBuffer in, int opcode) {
        if (isEqual(opcode, constants[13])) {
            spriteId = in.readBigSmart();
        } else if (isEqual(constants[14], opcode)) {
            colour = in.read24BitUnsignedInteger();
        } else if (isEqual(constants[15], opcode)) {
            opcode3Flag = constants[13] != 0;
        } else if (isEqual(opcode, constants[16])) {
            spriteId = constants[17];
        }
    }

    MapSpriteDefinitions() {
    }

    private static void initConstants() {
        constants = new int[18];
        constants[0] = 1 << 4;
        // Parsed as (1 << 17) << 1 because + binds tighter than <<, so this is 1 << 18, the flip
        // bit of the cache key.
        constants[1] = 1 << 8 + 8 + 1 << 1;
        constants[2] = 0;
        constants[3] = 19;
        constants[4] = 0xff0000;
        constants[5] = 0xff00;
        constants[6] = 1 << 3;
        constants[7] = 255;
        constants[8] = 3 << 3;
        constants[9] = 1 << 8;
        constants[10] = -0x1000000;
        constants[11] = 0xff00ff;
        constants[12] = 0xff00ff00;
        constants[13] = 1;
        constants[14] = 2;
        constants[15] = 3;
        constants[16] = 4;
        constants[17] = ~0;
    }

    public boolean loadedSprite() {
        return mapSpriteDefinitionsLoader.idx8.archiveLoaded(spriteId);
    }

    private static boolean isZero(int check) {
        return check == 0;
    }

    /**
     * Does nothing unless the spriteId archive is loaded. The image is flipped before it is
     * rotated, and rotateClockwise runs rotationLevel times, so zero or a negative level applies
     * no rotation.
     */
    void updateImage(AbstractRenderer gameRenderer, int rotationLevel,
                     boolean flipped, long configId) {
        if (isNonZero(mapSpriteDefinitionsLoader.idx8.archiveLoaded(spriteId) ? 1 : 0)) {
            Image image = ImageUtils.loadFirst(mapSpriteDefinitionsLoader.idx8, spriteId, constants[2]);
            if (isNotNull(image)) {
                image.clearMargins();
                if (isNonZero(flipped ? 1 : 0)) image.flipHorizontal();
                for (int i = constants[2]; i < rotationLevel; i++) image.rotateClockwise();

                rgb = image.argb(constants[2] != 0);
                // Tint every visible pixel with the definition colour
                if (isNonZero(colour)) {
                    int r = (colour & constants[4]) >> constants[0];
                    int g = (colour & constants[5]) >> constants[6];
                    int b = colour & constants[7];
                    for (int i = constants[2]; i < rgb.length; i++) {
                        // alpha2 = 256 - alpha is the weight for the tinted colour, e.g. 56 when
                        // alpha is 200; pixels with alpha 0 are left as they are.
                        int alpha = rgb[i] >> constants[8] & constants[7];
                        int alpha2 = constants[9] - alpha;
                        if (isNonZero(alpha)) {
                            // Each channel times its tint, masked to its byte: 0x808080 on
                            // 0x336699 gives 0x19334c.
                            int red = constants[10] & (rgb[i] & constants[4]) * r;
                            int green = constants[4] & g * (rgb[i] & constants[5]);
                            int blue = b * (rgb[i] & constants[7]) & constants[5];
                            int rgbValue = (red | green | blue) >>> constants[6];
                            if (isEqual(alpha, constants[7])) {
                                rgb[i] = rgbValue;
                            } else {
                                int rgb2 = rgb[i];
                                // Red and blue share one lane and green another; tinted colour is
                                // weighted by alpha2, the original by alpha, then shifted down 8.
                                // At alpha 128, tinted red 0x19 and original 0x33 give 0x26.
                                rgb[i] = (alpha << constants[8]) | ((constants[12] & (alpha2 * (rgbValue & constants[11]) + (rgb2 & constants[11]) * alpha)) + (constants[4] & (alpha2 * (rgbValue & constants[5]) + (rgb2 & constants[5]) * alpha)) >> constants[6]);
                            }
                        }
                    }
                }
            }
            // Only a non-null sprite is cached, so after a failed draw the next getSprite tries
            // again.
            Sprite sprite = gameRenderer.drawSpriteFromImage(image, constants[13] != 0);
            if (isNotNull(sprite)) mapSpriteDefinitionsLoader.spritesCache.put(sprite, configId);
        }
    }

    /**
     * Once rgb is set, later calls return it whatever rotation, flip or renderer is passed; while
     * the archive is not loaded it stays null.
     */
    public int[] getSpriteRGB(AbstractRenderer gameRenderer, int rotationLevel, boolean flipped) {
        if (isNotNull(rgb)) return rgb;
        else {
            // Rotation 2, sprite 5, flipped, renderer 1: 0x20000 | 5 | 0x40000 | 0x80000 gives key
            // 0xE0005.
            long configId = rotationLevel << constants[0] | this.spriteId | ((flipped ? constants[1] : constants[2]) | gameRenderer.rendererId << constants[3]);
            updateImage(gameRenderer, rotationLevel, flipped, configId);
            return rgb;
        }
    }

    void readValuesLoop(RsByteBuffer in) {
        for (; ; ) {
            // Opcode 0 ends the record; every other opcode goes to readValues, which reads that
            // opcode's data.
            int opcode = in.readUnsignedByte();
            if (isZero(opcode)) break;
            readValues(in, opcode);
        }
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNonZero(int check) {
        return check != 0;
    }

    static {
        initConstants();
    }

}
