package dorvefen;

import java.util.Arrays;

/**
 * A world object covering a rectangle of tiles from (positionX, positionY) to (mapWidth,
 * mapHeight), both ends inclusive. It gathers the region's tile lights into a fixed set of slots
 * and tests its tiles for visibility.
 */
public abstract class MultiTileObject extends PositionedWorldObject {
    /**
     * Light slots, sized constants[1] (4). Only the first activeLightsCount entries are
     * meaningful, and the rest are nulled after each lighting scan.
     */
    public GLLight[] glLightArray;
    /**
     * Holds the last covered tile row, inclusive, rather than a count, as the loops in
     * applyLighting and checkVisibility show.
     */
    public short mapHeight;
    public boolean isDynamic;
    private static int[] constants;
    /**
     * Last covered tile column, inclusive, so the span is mapWidth - positionX + 1 tiles.
     */
    public short mapWidth;
    /**
     * Zero skips the neighbour-tile filtering in applyLighting. A value of 1 selects one pair of
     * neighbour tiles, and any other non-zero value selects the mirrored pair.
     */
    public byte lightingDirection;
    /**
     * Number of leading glLightArray entries filled by the last scan, from 0 to 4. applyLighting
     * also returns this value.
     */
    public int activeLightsCount;
    
    static {
        // Fills the constants table when the class is initialised, before any constructor or
        // static method can read it.
        initConstants2();
    }
    
    /**
     * Delegates with no additional data, so the position is set through updatePosition.
     */
    protected MultiTileObject(final MapRegion mapRegion, final int plane, final int objectPlane, final int localX, final int localY, final int localZ, final int positionX, final int mapWidth, final int positionY, final int mapHeight, final boolean isDynamic, final byte lightFlag) {
        this(mapRegion, plane, objectPlane, localX, localY, localZ, positionX, mapWidth, positionY, mapHeight, isDynamic, lightFlag, null);
    }

    /**
     * Adds an object to the client scene at a horizontal point. Objects that are both
     * MultiTileObject and CenteredObject use the centre of their tile span, and all others use
     * their world position.
     */
    public static final void addToRenderScene(final WorldObject worldObject, final int renderOrder, final boolean isDiscardable) {
        try {
            int renderX;
            int renderZ;
            if (isNonZero2(worldObject instanceof MultiTileObject ? 1 : 0) && isNonZero2(worldObject instanceof CenteredObject ? 1 : 0)) {
                final MultiTileObject lightObject = (MultiTileObject)worldObject;
                // Shift binds looser than addition, so this is (mapWidth - positionX + 1) <<
                // constants[4], the span length in scaled units.
                final int widthDelta = lightObject.mapWidth - lightObject.positionX + constants[2] << constants[4];
                final int heightDelta = constants[2] + lightObject.mapHeight - lightObject.positionY << constants[4];
                // The start edge plus half the span gives the midpoint. With constants[4] at 9,
                // positionX 3 and mapWidth 4, widthDelta is 1024 and renderX is 1536 + 512 = 2048,
                // the edge shared by the two tiles.
                renderX = (lightObject.positionX << constants[4]) + widthDelta / constants[5];
                renderZ = heightDelta / constants[5] + (lightObject.positionY << constants[4]);
            }
            else {
                // The int casts below truncate fractional coordinates.
                final Vector3 position = worldObject.getWorldPosition().position;
                renderX = (int)position.x;
                renderZ = (int)position.z;
            }
            Client.addSceneObject(worldObject.plane, renderX, renderZ, constants[0], renderOrder, isDiscardable);
        }
        catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "yt.jg()");
        }
    }
    
    /**
     * Stores the tile span and the lighting flag. plane and objectPlane are narrowed to byte and
     * the four tile coordinates to short, so out-of-range values are truncated.
     */
    protected MultiTileObject(final MapRegion mapRegion, final int plane, final int objectPlane, final int localX, final int localY, final int localZ, final int positionX, final int mapWidth, final int positionY, final int mapHeight, final boolean isDynamic, final byte lightFlag, final WorldObjectAdditionalData worldObjectAdditionalData) {
        super(mapRegion);
        this.activeLightsCount = constants[0];
        this.glLightArray = new GLLight[constants[1]];
        this.plane = (byte)plane;
        this.objectPlane = (byte)objectPlane;
        if (isNotNull2(worldObjectAdditionalData)) {
            // The local offset is added into the supplied data's position, changing that object
            // before it becomes the local transform.
            worldObjectAdditionalData.position.add(new Vector3(localX, localY, localZ));
            this.setLocalTransform(worldObjectAdditionalData);
        }
        else {
            this.updatePosition(new Vector3(localX, localY, localZ));
        }
        this.positionX = (short)positionX;
        this.mapWidth = (short)mapWidth;
        this.positionY = (short)positionY;
        this.mapHeight = (short)mapHeight;
        this.isDynamic = isDynamic;
        this.lightingDirection = lightFlag;
        // Starts every slot empty to match activeLightsCount, which was set to 0 above.
        for (int slot = constants[0]; !isAtLeast2(slot, constants[1]); ++slot) {
            this.glLightArray[slot] = null;
        }

    }
    
    private static boolean isNonPositive2(final int n) {
        return n <= 0;
    }
    
    /**
     * Rescans lights only while the isRenderable flag is set and clears it afterwards. Later calls
     * then copy the cached lights into gllights without reading the region.
     */
    @Override
    public int applyLighting(final GLLight[] gllights) {
        if (isNonZero2(this.isRenderable ? 1 : 0)) {
            this.activeLightsCount = constants[0];
            final int startX = Math.max(constants[0], this.positionX);
            // Clamps the ends to the last valid index of the plane's lighting grid. Both ranges
            // are inclusive.
            final int endX = Math.min(this.mapRegion.lightingData[this.plane].length - constants[2], this.mapWidth);
            final int startY = Math.max(constants[0], this.positionY);
            // The row length is taken from column startX and used for every column.
            final int endY = Math.min(this.mapRegion.lightingData[this.plane][startX].length - constants[2], this.mapHeight);
            // Collect distinct lights from the covered tiles until every slot is used
        tileScan:
            for (int tileX = startX; !isGreaterThan(tileX, endX); ++tileX) {
                for (int tileY = startY; !isGreaterThan(tileY, endY); ++tileY) {
                    // Each long packs up to four 16-bit light indices, 1-based, with 0 marking the
                    // end of the list.
                    long packedLights = this.mapRegion.lightingData[this.plane][tileX][tileY];
                nextLight:
                    for (long shift = 0L; !isPositive2((shift < 48L) ? -1 : ((shift == 48L) ? 0 : 1)); shift += 16L) {
                        final int lightIndex = (int)(packedLights >>> (int)shift & 65535L);
                        if (isNonPositive2(lightIndex)) {
                            break;
                        }
                        // Indices are 1-based, hence the subtraction.
                        final LightSlot lightSlot = this.mapRegion.lights[lightIndex - constants[2]];
                        for (int j = constants[0]; !isAtLeast2(j, this.activeLightsCount); ++j) {
                            // Lights are matched by reference, so a GLLight listed on several
                            // tiles takes only one slot.
                            if (isSame(this.glLightArray[j], lightSlot.glLight)) {
                                continue nextLight;
                            }
                        }
                        // Writes at the old count and increments it in one step. With a count of
                        // 2, slot 2 is filled and the count becomes 3.
                        this.glLightArray[(this.activeLightsCount += constants[2]) - constants[2]] = lightSlot.glLight;
                        if (isEqual(constants[1], this.activeLightsCount)) {
                            break tileScan;
                        }
                    }
                }
            }
            // Clears slots left over from an earlier scan that found more lights.
            for (int k = this.activeLightsCount; !isAtLeast2(k, constants[1]); ++k) {
                this.glLightArray[k] = null;
            }
            // Picks two tiles beside the object's origin tile, depending on which side of a
            // diagonal through the region origin the object lies.
            if (isNonZero2(this.lightingDirection)) {
                final int offsetX = this.positionX - this.mapRegion.originX;
                final int offsetY = this.positionY - this.mapRegion.originY;
                int firstX;
                int firstY;
                int secondX;
                int secondY;
                // Direction 1 compares offsetY against offsetX. For offsetY 5 and offsetX 2, the
                // tiles are (x, y - 1) and (x + 1, y).
                if (isEqual(this.lightingDirection, constants[2])) {
                    if (isGreaterThan(offsetY, offsetX)) {
                        firstX = this.positionX;
                        firstY = this.positionY - constants[2];
                        secondX = this.positionX + constants[2];
                        secondY = this.positionY;
                    }
                    else {
                        firstX = this.positionX;
                        firstY = this.positionY + constants[2];
                        secondX = this.positionX - constants[2];
                        secondY = this.positionY;
                    }
                }
                else if (isGreaterThan(offsetY, -offsetX)) {
                    firstX = this.positionX;
                    firstY = this.positionY - constants[2];
                    secondX = this.positionX - constants[2];
                    secondY = this.positionY;
                }
                else {
                    firstX = this.positionX;
                    firstY = constants[2] + this.positionY;
                    secondX = this.positionX + constants[2];
                    secondY = this.positionY;
                }
                // Drop lights that reach neither of the two neighbouring tiles
                for (int slot = constants[0]; !isAtLeast2(slot, this.activeLightsCount); ++slot) {
                lightCheck:
                    for (long firstLights = this.mapRegion.lightingData[this.plane][firstX][firstY]; ; firstLights >>>= constants[3]) {
                        if (isZero((firstLights < 0L) ? -1 : ((firstLights == 0L) ? 0 : 1))) {
                            // The light was not on the first tile, so the second tile's list is
                            // searched the same way.
                            long secondLights = this.mapRegion.lightingData[this.plane][secondX][secondY];
                            LightSlot secondSlot;
                            do {
                                if (isZero((secondLights < 0L) ? -1 : ((secondLights == 0L) ? 0 : 1))) {
                                    // Neither tile lists this light, so each later slot moves down
                                    // by one and overwrites it.
                                    for (int index = slot; !isAtLeast2(index, this.activeLightsCount - constants[2]); ++index) {
                                        this.glLightArray[index] = this.glLightArray[index + constants[2]];
                                    }
                                    this.activeLightsCount -= constants[2];
                                    // The next light now sits in this slot, so the slot is checked
                                    // again after the loop's ++slot.
                                    --slot;
                                    break lightCheck;
                                }
                                secondSlot = this.mapRegion.lights[(int)((secondLights & 65535L) - 1L)];
                                secondLights >>>= constants[3];
                            } while (!isSame(secondSlot.glLight, this.glLightArray[slot]));
                            // The light was found on the second tile, so it is kept.
                            break;
                        }
                        // The low 16 bits hold the current entry, and the 1-based index is turned
                        // into an array position.
                        final LightSlot firstSlot = this.mapRegion.lights[(int)((firstLights & 65535L) - 1L)];
                        // The light was found on the first tile, so it is kept and the next slot
                        // is checked.
                        if (isSame(this.glLightArray[slot], firstSlot.glLight)) {
                            break;
                        }
                    }
                }
            }
            // Clears the flag so the next call reuses this result.
            this.isRenderable = (constants[0] != 0);
        }
        // Copies the filled slots into gllights from index 0. gllights must have room for
        // activeLightsCount entries, or System.arraycopy throws.
        final GLLight[] copy = Arrays.copyOf(this.glLightArray, this.activeLightsCount);
        System.arraycopy(copy, constants[0], gllights, constants[0], this.activeLightsCount);
        return this.activeLightsCount;
    }
    
    private static boolean isAtLeast2(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isNonZero2(final int n) {
        return n != 0;
    }
    
    private static boolean isNonNegative2(final int n) {
        return n >= 0;
    }
    
    /**
     * Builds the six-entry table read throughout the class. Entries 0, 2 and 5 are 0, 1 and 2,
     * entry 1 is 4, and entry 3 is 16.
     */
    private static void initConstants2() {
        (MultiTileObject.constants = new int[6])[0] = "".length();
        MultiTileObject.constants[1] = " ".length() << (" ".length() << " ".length());
        MultiTileObject.constants[2] = " ".length();
        MultiTileObject.constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        MultiTileObject.constants[4] = (149 + 67 - 204 + 159 ^ (0x2B ^ 0x7A) << " ".length());
        MultiTileObject.constants[5] = " ".length() << " ".length();
    }
    
    /**
     * Same as addToRenderScene with isDiscardable set to false.
     */
    static final void addToRenderSceneDefault(final WorldObject worldObject, final int renderOrder) {
        try {
            addToRenderScene(worldObject, renderOrder, constants[0] != 0);
        }
        catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "kr.ju()");
        }
    }
    
    /**
     * Delegates to the region renderer, passing the object plane, the inclusive tile span and this
     * object's render details.
     */
    @Override
    public boolean isRenderable(final AbstractRenderer abstractRenderer) {
        try {
            return this.mapRegion.renderer.isAreaVisible(this.objectPlane, this.positionX, this.mapWidth, this.positionY, this.mapHeight, this.getRenderDetails(abstractRenderer));
        }
        catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "Class365_Sub1_Sub1.isRenderable()");
        }
    }
    
    /**
     * Returns true as soon as any covered tile maps to a set cell in the region visibility map.
     * Returns false if none does or all tiles fall outside the map.
     */
    @Override
    public boolean checkVisibility() {
        for (int tileX = this.positionX; !isGreaterThan(tileX, this.mapWidth); ++tileX) {
            for (int tileY = this.positionY; !isGreaterThan(tileY, this.mapHeight); ++tileY) {
                // Tile coordinates become map coordinates by subtracting the region origin and
                // adding drawDistance, so the origin tile lands at index drawDistance.
                final int viewX = tileX - this.mapRegion.originX + this.mapRegion.drawDistance;
                if (isNonNegative2(viewX) && isLessThan(viewX, this.mapRegion.visibilityMap.length)) {
                    final int viewY = this.mapRegion.drawDistance + tileY - this.mapRegion.originY;
                    // Both coordinates are bounded by the length of the outer array.
                    if (isNonNegative2(viewY) && isLessThan(viewY, this.mapRegion.visibilityMap.length) && isNonZero2(this.mapRegion.visibilityMap[viewX][viewY] ? 1 : 0)) {
                        return constants[2] != 0;
                    }
                }
            }
        }
        return constants[0] != 0;
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    private static boolean isPositive2(final int n) {
        return n > 0;
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    /**
     * Does nothing for this type.
     */
    public void onUpdate() {
    }
    
    private static boolean isNotNull2(final Object o) {
        return o != null;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }
    
    private static boolean isGreaterThan(final int n, final int n2) {
        return n > n2;
    }
}
