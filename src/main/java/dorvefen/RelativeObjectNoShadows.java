/*
 * Places a scene object whose geometry lives in an ObjectModel, and answers the renderer's queries
 * by forwarding them to that model. It also holds static routines that decode player-update bits,
 * run client-script stack operations and step through the world list. A shared int table, filled
 * once by the static initializer, supplies most of the numbers the code uses, so it is populated
 * before any member runs. Rendering goes through prepareForRender, which only updates the model,
 * and getRenderInfo, which fetches, updates and renders the model, then records whether anything
 * was drawn and caches render details. Most methods catch RuntimeException and rethrow it through
 * ExceptionWrapper.wrap with a short tag string.
 */
package dorvefen;

import dorvefen.cacheables.Node;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.particles.ParticleManager;
import dorvefen.worldmap.WorldMapToolkit;

public class RelativeObjectNoShadows extends RelativeObject implements ObjectModelOwner
{
    /**
     * Seven values set in initConstants: index 0 is 2048, 1 is 0, 2 is 1, 3 is 9, 4 is 262144, 5
     * is 131072 and 6 is 2; indexes 1 and 2 double as false and true wherever they are compared
     * with != 0.
     */
    private static int[] constants;
    /**
     * Nearly every instance method forwards to this model, so it must be non-null; the constructor
     * assigns it before returning.
     */
    public ObjectModel model;
    public static MaterialLoader MATERIAL_LOADER;
    static NetworkConnection updateConnection;
    /**
     * Created by the first getRenderInfo call that obtains a model and updated in place
     * afterwards; until then getRenderDetails returns null.
     */
    RenderDetails renderDetails;
    /**
     * Fixed in the constructor and passed to RenderInfo.getRenderInfo on each getRenderInfo call.
     */
    boolean shadowFlag;
    /**
     * Starts true in the constructor, then reflects the outcome of the latest getRenderInfo call
     * that obtained a model.
     */
    boolean rendered;
    
    @Override
    public int getHeight() {
        try {
            return this.model.getHeight();
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.bm()");
        }
    }
    
    /**
     * Always reports false, since constants[1] is 0; needsRenderUpdate below gives the same fixed
     * answer.
     */
    @Override
    public final boolean isInteractable() {
        return RelativeObjectNoShadows.constants[1] != 0;
    }
    
    @Override
    public boolean needsRenderUpdate() {
        return RelativeObjectNoShadows.constants[1] != 0;
    }
    
    // Four bit-access passes: local players with the low flag clear, then set,
    // then outside players with the flag set, then clear. Afterwards the index
    // lists are rebuilt from the current player array.
    static final void readLocalPlayerFlags(final RsBitsBuffer rsBitsBuffer) {
        try {
            // Pending skip count, carried from pass to pass; a value of 0 means the next
            // qualifying slot reads a fresh bit.
            int length = RelativeObjectNoShadows.constants[1];
            rsBitsBuffer.initBitAccess();
            int i = RelativeObjectNoShadows.constants[1];
            "".length();
            // Only local slots whose low flag is clear are handled here; slots with it set are
            // left for the second pass.
            while (!isAtLeast(i, PlayerUpdateState.LOCAL_PLAYERS_ON_MINIMAP)) {
                final int n = PlayerUpdateState.LOCAL_PLAYER_INDEXES[i];
                if (isZero(PlayerUpdateState.slotFlags[n] & RelativeObjectNoShadows.constants[2])) {
                    // While a skip run is still open, the slot is consumed without reading any
                    // bits and marked with value 2, which the shift at the end moves into the low
                    // flag for the next cycle.
                    if (isPositive(length)) {
                        --length;
                        final byte[] slotFlags = PlayerUpdateState.slotFlags;
                        final int n2 = n;
                        slotFlags[n2] |= (byte)RelativeObjectNoShadows.constants[6];
                        "".length();
                    }
                    else {
                        // A single bit: 1 means this player has an update to decode, 0 means a
                        // skip run begins at this slot.
                        final int bits = rsBitsBuffer.readBits(RelativeObjectNoShadows.constants[2]);
                        if (isZero(bits)) {
                            // The count read here covers the slots after this one, and the current
                            // slot is skipped as well. Example: a count of 3 marks this slot and
                            // the next three qualifying slots with 2.
                            length = SkipCountReader.readSkipCount(rsBitsBuffer);
                            final byte[] slotFlags2 = PlayerUpdateState.slotFlags;
                            final int n3 = n;
                            slotFlags2[n3] |= (byte)RelativeObjectNoShadows.constants[6];
                            "".length();
                        }
                        else {
                            GeneralRequirementMapDefsLoader.decodeLocalPlayer(rsBitsBuffer, n);
                        }
                    }
                }
                ++i;
            }
            rsBitsBuffer.finishBitAccess();
            // Each skip run must end inside its own pass; a leftover count means the buffer and
            // the slot lists disagree, so decoding stops with an exception that names the pass.
            if (isNonZero(length)) {
                throw new RuntimeException(String.valueOf(new StringBuilder("method4536 buffer error1: ").append(length)));
            }
            // Same scheme as the first pass, now for local players whose low flag is set.
            rsBitsBuffer.initBitAccess();
            int j = RelativeObjectNoShadows.constants[1];
            "".length();
            while (!isAtLeast(j, PlayerUpdateState.LOCAL_PLAYERS_ON_MINIMAP)) {
                final int n4 = PlayerUpdateState.LOCAL_PLAYER_INDEXES[j];
                if (isNonZero(PlayerUpdateState.slotFlags[n4] & RelativeObjectNoShadows.constants[2])) {
                    if (isPositive(length)) {
                        --length;
                        final byte[] slotFlags3 = PlayerUpdateState.slotFlags;
                        final int n5 = n4;
                        slotFlags3[n5] |= (byte)RelativeObjectNoShadows.constants[6];
                        "".length();
                    }
                    else {
                        final int bits2 = rsBitsBuffer.readBits(RelativeObjectNoShadows.constants[2]);
                        if (isZero(bits2)) {
                            length = SkipCountReader.readSkipCount(rsBitsBuffer);
                            final byte[] slotFlags4 = PlayerUpdateState.slotFlags;
                            final int n6 = n4;
                            slotFlags4[n6] |= (byte)RelativeObjectNoShadows.constants[6];
                            "".length();
                        }
                        else {
                            GeneralRequirementMapDefsLoader.decodeLocalPlayer(rsBitsBuffer, n4);
                        }
                    }
                }
                ++j;
            }
            rsBitsBuffer.finishBitAccess();
            if (isNonZero(length)) {
                throw new RuntimeException(String.valueOf(new StringBuilder("method4536 buffer error2: ").append(length)));
            }
            // Third pass covers outside players with the low flag set; here a true result from
            // decodeOutsidePlayer also marks the slot with 2.
            rsBitsBuffer.initBitAccess();
            int k = RelativeObjectNoShadows.constants[1];
            "".length();
            while (!isAtLeast(k, PlayerUpdateState.outsidePlayerCount)) {
                final int n7 = PlayerUpdateState.outsidePlayerIndexes[k];
                if (isNonZero(PlayerUpdateState.slotFlags[n7] & RelativeObjectNoShadows.constants[2])) {
                    if (isPositive(length)) {
                        --length;
                        final byte[] slotFlags5 = PlayerUpdateState.slotFlags;
                        final int n8 = n7;
                        slotFlags5[n8] |= (byte)RelativeObjectNoShadows.constants[6];
                        "".length();
                    }
                    else {
                        final int bits3 = rsBitsBuffer.readBits(RelativeObjectNoShadows.constants[2]);
                        if (isZero(bits3)) {
                            length = SkipCountReader.readSkipCount(rsBitsBuffer);
                            final byte[] slotFlags6 = PlayerUpdateState.slotFlags;
                            final int n9 = n7;
                            slotFlags6[n9] |= (byte)RelativeObjectNoShadows.constants[6];
                            "".length();
                        }
                        else if (isNonZero(OutsidePlayerDecoder.decodeOutsidePlayer(rsBitsBuffer, n7) ? 1 : 0)) {
                            final byte[] slotFlags7 = PlayerUpdateState.slotFlags;
                            final int n10 = n7;
                            slotFlags7[n10] |= (byte)RelativeObjectNoShadows.constants[6];
                        }
                    }
                }
                ++k;
            }
            rsBitsBuffer.finishBitAccess();
            if (isNonZero(length)) {
                throw new RuntimeException(String.valueOf(new StringBuilder("method4536 buffer error3: ").append(length)));
            }
            // Fourth pass covers outside players with the low flag clear, decoded and marked the
            // same way as in the third pass.
            rsBitsBuffer.initBitAccess();
            int l = RelativeObjectNoShadows.constants[1];
            "".length();
            while (!isAtLeast(l, PlayerUpdateState.outsidePlayerCount)) {
                final int n11 = PlayerUpdateState.outsidePlayerIndexes[l];
                if (isZero(PlayerUpdateState.slotFlags[n11] & RelativeObjectNoShadows.constants[2])) {
                    if (isPositive(length)) {
                        --length;
                        final byte[] slotFlags8 = PlayerUpdateState.slotFlags;
                        final int n12 = n11;
                        slotFlags8[n12] |= (byte)RelativeObjectNoShadows.constants[6];
                        "".length();
                    }
                    else {
                        final int bits4 = rsBitsBuffer.readBits(RelativeObjectNoShadows.constants[2]);
                        if (isZero(bits4)) {
                            length = SkipCountReader.readSkipCount(rsBitsBuffer);
                            final byte[] slotFlags9 = PlayerUpdateState.slotFlags;
                            final int n13 = n11;
                            slotFlags9[n13] |= (byte)RelativeObjectNoShadows.constants[6];
                            "".length();
                        }
                        else if (isNonZero(OutsidePlayerDecoder.decodeOutsidePlayer(rsBitsBuffer, n11) ? 1 : 0)) {
                            final byte[] slotFlags10 = PlayerUpdateState.slotFlags;
                            final int n14 = n11;
                            slotFlags10[n14] |= (byte)RelativeObjectNoShadows.constants[6];
                        }
                    }
                }
                ++l;
            }
            rsBitsBuffer.finishBitAccess();
            if (isNonZero(length)) {
                throw new RuntimeException(String.valueOf(new StringBuilder("method4536 buffer error4: ").append(length)));
            }
            // Both index lists are rebuilt from scratch, so their counts restart at zero.
            PlayerUpdateState.LOCAL_PLAYERS_ON_MINIMAP = RelativeObjectNoShadows.constants[1];
            PlayerUpdateState.outsidePlayerCount = RelativeObjectNoShadows.constants[1];
            // The loop starts at index 1, so slot 0 joins neither list and its flag is never
            // shifted.
            int n15 = RelativeObjectNoShadows.constants[2];
            "".length();
            while (!isAtLeast(n15, Client.LOCAL_PLAYER_ARRAY.length)) {
                final byte[] slotFlags11 = PlayerUpdateState.slotFlags;
                final int n16 = n15;
                // Shifting right by one drops the old low flag and moves the skip mark into its
                // place. Example: a slot marked 2 or 3 becomes 1 and is handled by the flag-set
                // pass next cycle, while a slot left at 1 becomes 0.
                slotFlags11[n16] >>= RelativeObjectNoShadows.constants[2];
                final Player player = Client.LOCAL_PLAYER_ARRAY[n15];
                // Slots holding a Player object go to the local list and empty slots go to the
                // outside list, both in ascending slot order.
                if (isNotNull(player)) {
                    PlayerUpdateState.LOCAL_PLAYER_INDEXES[(PlayerUpdateState.LOCAL_PLAYERS_ON_MINIMAP += RelativeObjectNoShadows.constants[2]) - RelativeObjectNoShadows.constants[2]] = n15;
                    "".length();
                }
                else {
                    PlayerUpdateState.outsidePlayerIndexes[(PlayerUpdateState.outsidePlayerCount += RelativeObjectNoShadows.constants[2]) - RelativeObjectNoShadows.constants[2]] = n15;
                }
                n15 += RelativeObjectNoShadows.constants[2];
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.b()");
        }
    }
    
    @Override
    public int getObjectRotation() {
        try {
            return this.model.objectRotation;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.b()");
        }
    }
    
    @Override
    public RenderInfo getRenderInfo(final AbstractRenderer abstractRenderer) {
        try {
            // Requests the model with argument 2048 and the flags false and true; a null result
            // means nothing can be drawn, so the method returns null and leaves rendered and
            // renderDetails unchanged.
            final AbstractModelToolkit modelToolkit = this.model.getModel(abstractRenderer, RelativeObjectNoShadows.constants[0], RelativeObjectNoShadows.constants[1] != 0, RelativeObjectNoShadows.constants[2] != 0);
            if (isNull(modelToolkit)) {
                return null;
            }
            final Matrix3x4f transformationMatrix = this.getTransformationMatrix();
            final WorldObjectAdditionalData worldPosition = this.getWorldPosition();
            final RenderInfo renderInfo = RenderInfo.getRenderInfo(this.shadowFlag);
            // World x and z are shifted right by 9 to give coarse coordinates; for example, x =
            // 1536 gives 3. Each value is passed to updateModel as both bounds of its axis.
            final int n = (int)worldPosition.position.x >> RelativeObjectNoShadows.constants[3];
            final int n2 = (int)worldPosition.position.z >> RelativeObjectNoShadows.constants[3];
            // The last argument is true here, while prepareForRender passes false for the same
            // call.
            this.model.updateModel(abstractRenderer, modelToolkit, transformationMatrix, n, n, n2, n2, RelativeObjectNoShadows.constants[2] != 0);
            modelToolkit.render(transformationMatrix, renderLayers[RelativeObjectNoShadows.constants[1]], RelativeObjectNoShadows.constants[1]);
            int n3;
            // When a particle system is attached, its manager is registered with the renderer on
            // every call.
            if (isNotNull(this.model.particleSystem)) {
                final ParticleManager particleManager = this.model.particleSystem.getParticleManager();
                abstractRenderer.addParticleManager(particleManager);
            }
            // The object counts as drawn when the toolkit is renderable or a particle system
            // exists, so particles alone keep rendered true.
            if (!isZero(modelToolkit.isRenderable() ? 1 : 0) || !isNull(this.model.particleSystem)) {
                n3 = RelativeObjectNoShadows.constants[2];
            }
            else {
                n3 = RelativeObjectNoShadows.constants[1];
                "".length();
            }
            this.rendered = ((n3 & RelativeObjectNoShadows.constants[2]) != 0x0);
            // The first call creates the details from the current world position and toolkit;
            // later calls update that same instance.
            if (isNull(this.renderDetails)) {
                this.renderDetails = RenderDetailsFactory.createRenderDetails((int)worldPosition.position.x, (int)worldPosition.position.y, (int)worldPosition.position.z, modelToolkit);
                "".length();
            }
            else {
                RenderDetailsFactory.update(this.renderDetails, (int)worldPosition.position.x, (int)worldPosition.position.y, (int)worldPosition.position.z, modelToolkit);
            }
            return renderInfo;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.bo()");
        }
    }
    
    /**
     * Small predicates like this one each wrap a single comparison that is used throughout the
     * class.
     */
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    /**
     * Every call ends in an IllegalStateException, which the catch immediately wraps through
     * ExceptionWrapper, so callers cannot use this path for this type.
     */
    @Override
    public final void updateRenderInfo(final AbstractRenderer abstractRenderer, final WorldObject worldObject, final int n, final int n2, final int n3, final boolean b) {
        try {
            throw new IllegalStateException();
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.bk()");
        }
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    /**
     * Requests the model with argument 131072 and both flags false, then tests the point (n, n2)
     * against it under the current transformation. It returns true only when a model was obtained
     * and its test hit, and false otherwise; the byte argument is not read.
     */
    @Override
    public boolean checkCollision(final AbstractRenderer abstractRenderer, final int n, final int n2, final byte b) {
        try {
            final AbstractModelToolkit modelToolkit = this.model.getModel(abstractRenderer, RelativeObjectNoShadows.constants[5], RelativeObjectNoShadows.constants[1] != 0, RelativeObjectNoShadows.constants[1] != 0);
            if (isNotNull(modelToolkit)) {
                if (isNonZero(modelToolkit.checkCollision(n, n2, this.getTransformationMatrix(), RelativeObjectNoShadows.constants[1] != 0, RelativeObjectNoShadows.constants[1]) ? 1 : 0)) {
                    return RelativeObjectNoShadows.constants[2] != 0;
                }
            }
            return RelativeObjectNoShadows.constants[1] != 0;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.bu()");
        }
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    @Override
    public boolean isRendered() {
        try {
            return this.rendered;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.be()");
        }
    }
    
    /**
     * Script operation taking two int arguments: a key, and a value that counts as set only when
     * it equals 1. It makes the presence of a node under that key in WorldMapToolkit.HASH_TABLE_1
     * match the value. Example: arguments 42 and 1 insert a new Node for key 42 if none exists, 42
     * and 0 remove any existing one, and every other combination changes nothing.
     */
    static final void setHashNodeFlag(final ClientScriptContext clientScriptContext) {
        try {
            // Both arguments are popped first, so they are consumed even when the table is absent
            // and the method returns early.
            clientScriptContext.intStackPtr -= RelativeObjectNoShadows.constants[6];
            final int n = clientScriptContext.intStack[clientScriptContext.intStackPtr];
            final int n2 = isEqual(clientScriptContext.intStack[clientScriptContext.intStackPtr + RelativeObjectNoShadows.constants[2]], RelativeObjectNoShadows.constants[2]) ? RelativeObjectNoShadows.constants[2] : RelativeObjectNoShadows.constants[1];
            if (!isNotNull(WorldMapToolkit.HASH_TABLE_1)) {
                return;
            }
            Node node = WorldMapToolkit.HASH_TABLE_1.get(n);
            if (isNotNull(node) && isZero(n2)) {
                node.remove();
                "".length();
                return;
            }
            else if (isNull(node) && isNonZero(n2)) {
                node = new Node();
                WorldMapToolkit.HASH_TABLE_1.put(node, n);
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.aeh()");
        }
    }
    
    /**
     * Returns the model's negative height, the same value that getNegativeHeight and getWidthSpan
     * give.
     */
    public int getDepthSpan() {
        return this.model.getNegativeHeight();
    }
    
    /**
     * Has an empty body, so there is nothing for this object to release here.
     */
    @Override
    public void clearResources() {
    }
    
    @Override
    public int getObjectType() {
        try {
            return this.model.objectType;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.f()");
        }
    }
    
    @Override
    public boolean hasShadows() {
        try {
            return this.model.hasShadows();
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.i()");
        }
    }
    
    /**
     * Script operation that pushes 1 when the water preference is enabled and 0 otherwise; the
     * stack pointer is advanced first and the value is then written into the slot just below it.
     */
    static final void pushWaterEnabled(final ClientScriptContext clientScriptContext) {
        try {
            final int[] intStack = clientScriptContext.intStack;
            final int n = clientScriptContext.intStackPtr += RelativeObjectNoShadows.constants[2];
            int n2;
            if (isNonZero(Client.GAME_PREFERENCES.water.isEnabled() ? 1 : 0)) {
                n2 = RelativeObjectNoShadows.constants[2];
                "".length();
            }
            else {
                n2 = RelativeObjectNoShadows.constants[1];
            }
            intStack[n - RelativeObjectNoShadows.constants[2]] = n2;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.any()");
        }
    }
    
    @Override
    public void prepareForRender(final AbstractRenderer abstractRenderer) {
        try {
            // Requests the model with argument 262144 and both flags true, and does nothing when
            // none is available. Unlike getRenderInfo, it updates the model with the last flag
            // false and neither renders nor touches rendered or renderDetails.
            final AbstractModelToolkit modelToolkit = this.model.getModel(abstractRenderer, RelativeObjectNoShadows.constants[4], RelativeObjectNoShadows.constants[2] != 0, RelativeObjectNoShadows.constants[2] != 0);
            if (!isNotNull(modelToolkit)) {
                return;
            }
            final Matrix3x4f transformationMatrix = this.getTransformationMatrix();
            final WorldObjectAdditionalData worldPosition = this.getWorldPosition();
            final int n = (int)worldPosition.position.x >> RelativeObjectNoShadows.constants[3];
            final int n2 = (int)worldPosition.position.z >> RelativeObjectNoShadows.constants[3];
            this.model.updateModel(abstractRenderer, modelToolkit, transformationMatrix, n, n, n2, n2, RelativeObjectNoShadows.constants[1] != 0);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.bb()");
        }
    }
    
    /**
     * Fixed answer of true, since constants[2] is 1.
     */
    @Override
    public boolean isDirty() {
        return RelativeObjectNoShadows.constants[2] != 0;
    }
    
    @Override
    public int getObjectId() {
        try {
            return this.model.objectId;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.a()");
        }
    }
    
    /**
     * Builds the base object from the coordinates and a GameObjectType derived from n6 and n7,
     * then creates the model with this object as its owner.
     */
    public RelativeObjectNoShadows(final MapRegion mapRegion, final AbstractRenderer abstractRenderer, final ObjectDefinitionsLoader objectDefinitionsLoader, final ObjectDefinitions objectDefinitions, final int n, final int n2, final int n3, final int n4, final int n5, final boolean b, final int n6, final int n7, final int n8, final WorldObjectAdditionalData worldObjectAdditionalData) {
        super(mapRegion, n3, n4, n5, n, n2, GameObjectType.forTypeAndRotation(n6, n7), worldObjectAdditionalData);
        // Treated as drawn until the first getRenderInfo call that obtains a model says otherwise.
        this.rendered = (RelativeObjectNoShadows.constants[2] != 0);
        this.model = new ObjectModel(abstractRenderer, objectDefinitionsLoader, objectDefinitions, n6, n7, this.plane, n2, this, b, n8);
        int n9;
        // The shadow flag is set only for definitions with a nonzero shadowType when b is false;
        // for example, shadowType 1 with b true leaves it false.
        if (isNonZero(objectDefinitions.shadowType) && isZero(b ? 1 : 0)) {
            n9 = RelativeObjectNoShadows.constants[2];
            "".length();
        }
        else {
            n9 = RelativeObjectNoShadows.constants[1];
        }
        this.shadowFlag = ((n9 & RelativeObjectNoShadows.constants[2]) != 0x0);
        this.initializeRenderLayers(RelativeObjectNoShadows.constants[2]);
    }
    
    /**
     * Like updateRenderInfo, every call ends in a wrapped IllegalStateException.
     */
    @Override
    public final void resetRender() {
        try {
            throw new IllegalStateException();
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.bq()");
        }
    }
    
    public void applyUpdate(final ObjectUpdate objectUpdate) {
        try {
            this.model.applyUpdate(objectUpdate);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.bl()");
        }
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    /**
     * Steps through SavedStateC.worlds using the shared worldIndex cursor: each call returns the
     * current entry and advances the cursor, and once the cursor reaches the array length it
     * returns null without advancing. Example: with three worlds and the cursor at 0, four calls
     * yield entries 0, 1 and 2, then null.
     */
    public static GameServerWorld getWorld() {
        try {
            GameServerWorld result;
            if (isLessThan(SavedStateC.worldIndex, SavedStateC.worlds.length)) {
                result = SavedStateC.worlds[(SavedStateC.worldIndex += RelativeObjectNoShadows.constants[2]) - RelativeObjectNoShadows.constants[2]];
                "".length();
            }
            else {
                result = null;
            }
            return result;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.k()");
        }
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * Returns the details cached by getRenderInfo; the renderer argument is ignored, and the
     * result is null before the first getRenderInfo call that obtained a model.
     */
    @Override
    public RenderDetails getRenderDetails(final AbstractRenderer abstractRenderer) {
        try {
            return this.renderDetails;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.bc()");
        }
    }
    
    /**
     * Shadow creation here and shadow removal below are both left wholly to the model.
     */
    @Override
    public void createShadow(final AbstractRenderer abstractRenderer) {
        try {
            this.model.createShadow(abstractRenderer);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.k()");
        }
    }
    
    @Override
    public int getNegativeHeight() {
        try {
            return this.model.getNegativeHeight();
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.bx()");
        }
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    /**
     * Runs once from the static initializer, before any other member reads the table. Each value
     * is built from string lengths, where " ".length() is 1 and "".length() is 0, so index 0 is 1
     * << 11 = 2048 and index 6 is 1 << 1 = 2.
     */
    private static void initConstants() {
        (RelativeObjectNoShadows.constants = new int[7])[0] = " ".length() << 11;
        RelativeObjectNoShadows.constants[1] = "".length();
        RelativeObjectNoShadows.constants[2] = " ".length();
        RelativeObjectNoShadows.constants[3] = 9;
        RelativeObjectNoShadows.constants[4] = " ".length() << 18;
        RelativeObjectNoShadows.constants[5] = " ".length() << 17;
        RelativeObjectNoShadows.constants[6] = " ".length() << " ".length();
    }
    
    @Override
    public void removeShadow(final AbstractRenderer abstractRenderer) {
        try {
            this.model.removeShadow(abstractRenderer);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "wr.d()");
        }
    }
    
    public int getWidthSpan() {
        return this.model.getNegativeHeight();
    }
    
    static {
        initConstants();
    }
}
