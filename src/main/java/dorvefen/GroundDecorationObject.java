/*
 * Represents a ground decoration placed on a map tile. The constructor builds its model and
 * optional shadow through getTuple, and the scene queries then delegate to that cached model. When
 * no model was built, height, rendered state and collision fall back to fixed values from the
 * shared constants table. The shadow made at construction is handed out once by createShadow or
 * removeShadow, and later calls regenerate it. A static script instruction that pushes an int
 * array element is also hosted here.
 */
package dorvefen;

import dorvefen.clientscripts.ClientScriptContext;

public class GroundDecorationObject extends GroundDecoration implements SceneEntity {
    private int tileHeight;
    /**
     * Identifier passed to the definitions loader whenever the model is regenerated.
     */
    private int objectId;
    private boolean renderInfoFlag;
    /**
     * Built lazily on the first getRenderDetails call and then reused for every later call.
     */
    private RenderDetails renderDetails;
    private boolean hasShadows;
    private boolean interactable;
    private byte objectRotation;
    private ObjectDefinitionsLoader objectDefsLoader;
    private boolean alternate;
    /**
     * Filled once by initConstants. Entries 0 and 2 serve as 0 and 1, or false and true, and the
     * other entries are model flag bit masks.
     */
    private static int[] constants;
    /**
     * Holds the shadow built by the constructor until the first createShadow or removeShadow call
     * takes it.
     */
    private Shadow shadow;
    private AbstractModelToolkit modelToolkit;

    static {
        // Must run before any constructor, because the constructor reads constants.
        initConstants();
    }

    @Override
    public boolean needsRenderUpdate() {
        try {
            return modelNeedsRenderUpdate();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.bf()");
        }
    }

    @Override
    public void clearResources() {
        try {
            if ((modelToolkit) == null) return;
            modelToolkit.clearResources();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.p()");
        }
    }

    @Override
    public int getHeight() {
        try {
            return getModelHeight();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.bm()");
        }
    }

    @Override
    public void resetRender() {
        try {
            // Clears the flag first, so it is reset even when no model exists.
            interactable = (constants[0] != 0);
            if (modelToolkit == null) return;
            // drop the interactable flag (bit 16) from the model
            modelToolkit.KA(modelToolkit.m() & constants[4]);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.bq()");
        }
    }

    @Override
    public boolean isDirty() {
        // Always true, since constants[2] is 1.
        return (constants[2] != 0);
    }

    private int getModelHeight() {
        if ((modelToolkit) != null)
            return modelToolkit.YA();
        // No model means a height of 0.
        return constants[0];
    }

    @Override
    public void updateRenderInfo(AbstractRenderer renderer, WorldObject worldObject, int offsetX, int offsetY, int offsetZ, boolean flag) {
        try {
            // Merging only happens when the other object is also a ground decoration and both
            // sides have a model; anything else is silently ignored.
            if (!(worldObject instanceof GroundDecorationObject)) return;
            GroundDecorationObject other = (GroundDecorationObject) worldObject;
            if ((modelToolkit) != null && (other.modelToolkit) != null)
                modelToolkit.updateRenderInfo(other.modelToolkit, offsetX, offsetY, offsetZ, flag);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.bk()");
        }
    }

    @Override
    public void prepareForRender(AbstractRenderer renderer) {
    }

    @Override
    public boolean checkCollision(AbstractRenderer renderer, int x, int y, byte b) {
        try {
            // Requests a model with bit 17 set. getModelToolkit regenerates one if the cached
            // model's flags do not match, and the result is null only when generation yields
            // nothing, in which case the collision check returns false.
            AbstractModelToolkit toolkit = getModelToolkit(renderer, constants[3]);
            if (toolkit != null) {
                Matrix3x4f matrix = getTransformationMatrix();
                return toolkit.checkCollision(x, y, matrix, (constants[0] != 0), constants[0]);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.bu()");
        }
        return (constants[0] != 0);
    }

    final static void pushIntArrayElement(ClientScriptContext context) {
        try {
            // The array id comes from the operand at the instruction pointer, and the index is
            // popped by lowering intStackPtr by 1.
            int arrayId = context.intOperands[context.instructionPointer];
            int index = (context.intStack[(context.intStackPtr -= constants[2])]);
            // A negative or out-of-range index throws, and the catch below wraps the exception.
            if (index < 0 || index >= context.intArrayLengths[arrayId]) throw new RuntimeException();
            // Pushes into the slot the index came from. For example, with intStackPtr at 5 the
            // index is read from slot 4, the pointer returns to 5, and the array value lands in
            // slot 4.
            context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = (context.intArrays[arrayId][index]);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.au()");
        }
    }

    @Override
    public int getObjectId() {
        try {
            return objectId;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.a()");
        }
    }

    @Override
    public int getObjectType() {
        try {
            return GameObjectType.T22.getType();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.f()");
        }
    }

    @Override
    public void createShadow(AbstractRenderer renderer) {
        try {
            Shadow currentShadow;
            // Right after construction the cached shadow is reused and the field is cleared, so it
            // is handed over only once. Later calls rebuild a shadow with bit 18, and only when
            // hasShadows is set.
            if (shadow == null && hasShadows) {
                Tuple tuple = getTuple(renderer, constants[5], constants[2] != 0);
                currentShadow = tuple != null ? (Shadow) tuple.right : null;
            } else {
                currentShadow = shadow;
                shadow = null;
            }
            Vector3 position = getWorldPosition().position;
            // Nothing happens when shadows are off or generation produced no shadow.
            if (currentShadow == null) return;
            // World coordinates are truncated to ints for the map region.
            mapRegion.createShadow(currentShadow, objectPlane, (int) position.x, (int) position.z, null);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.k()");
        }
    }

    @Override
    public void removeShadow(AbstractRenderer renderer) {
        try {
            Shadow currentShadow;
            // Takes the shadow with the same one-shot handoff as createShadow.
            if (shadow == null && hasShadows) {
                Tuple tuple = getTuple(renderer, constants[5], constants[2] != 0);
                currentShadow = tuple != null ? (Shadow) tuple.right : null;
            } else {
                currentShadow = shadow;
                shadow = null;
            }
            Vector3 position = getWorldPosition().position;
            if (currentShadow == null) return;
            // Unlike createShadow, this call passes the constants[6] value as an extra argument.
            mapRegion.addShadow(currentShadow, objectPlane, (int) position.x, (int) position.z, null, constants[6]);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.d()");
        }
    }

    @Override
    public boolean isInteractable() {
        try {
            return interactable;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.bw()");
        }
    }

    @Override
    public boolean hasShadows() {
        try {
            return hasShadows;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.i()");
        }
    }

    private boolean isModelRendered() {
        if ((modelToolkit) != null) return modelToolkit.i();
        // With no model this reports false.
        return (constants[0] != 0);
    }

    public Tuple getTuple(AbstractRenderer renderer, int flags, boolean withShadow) {
        try {
            ObjectDefinitions definitions = objectDefsLoader.getObjectDefinitions(objectId);
            GroundToolKit groundKit;
            GroundToolKit upperGroundKit;
            // Alternate objects sample the plane's ground from groundToolkits3 and always take
            // groundToolkits2[0] as the upper ground.
            if (alternate) {
                groundKit = mapRegion.groundToolkits3[objectPlane];
                upperGroundKit = mapRegion.groundToolkits2[constants[0]];
            } else {
                groundKit = mapRegion.groundToolkits2[objectPlane];
                // The upper ground is the next plane up, but only below plane 3. For example,
                // plane 2 uses groundToolkits2[3], while plane 3 gets null.
                if (objectPlane < constants[1]) upperGroundKit = mapRegion.groundToolkits2[objectPlane + constants[2]];
                else upperGroundKit = null;
            }
            Vector3 position = getWorldPosition().position;
            // The returned tuple's left holds the model and its right the shadow, as the callers
            // cast them. tileHeight and objectRotation come from construction.
            return definitions.generateModelData(renderer, flags, GameObjectType.T22.getType(), objectRotation, groundKit, upperGroundKit, (int) position.x, tileHeight, (int) position.z, withShadow, null);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.bl()");
        }
    }

    @Override
    public RenderDetails getRenderDetails(AbstractRenderer renderer) {
        try {
            Vector3 position = getWorldPosition().position;
            // Built from a flags-0 model the first time only, so later model changes do not
            // refresh the cached details.
            if (renderDetails == null)
                renderDetails = RenderDetailsFactory.createRenderDetails((int) position.x, (int) position.y, (int) position.z, getModelToolkit(renderer, constants[0]));
            return renderDetails;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.bc()");
        }
    }

    @Override
    public boolean isRendered() {
        try {
            return isModelRendered();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.be()");
        }
    }

    @Override
    public int getObjectRotation() {
        try {
            return objectRotation;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.b()");
        }
    }

    private boolean modelNeedsRenderUpdate() {
        if ((modelToolkit) != null) {
            int i;
            // Yields the inverse of u(). When u() is false, i is 1 and the method returns true.
            if (!modelToolkit.u()) i = (constants[2]);
            else i = constants[0];
            return (i & 0x1) != 0;
        }
        // With no model an update is always requested.
        return (constants[2] != 0);
    }

    private final static void initConstants() {
        constants = new int[10];
        constants[0] = 0;
        constants[1] = 3;
        constants[2] = 1;
        constants[3] = 1 << 17;
        constants[4] = ~(1 << 16);
        constants[5] = 1 << 18;
        constants[6] = 0xA65EAFC;
        constants[7] = 1 << 11;
        constants[8] = 1 << 16;
        constants[9] = 1 << 19;
    }

    public GroundDecorationObject(MapRegion world, AbstractRenderer renderer, ObjectDefinitionsLoader defLoader, ObjectDefinitions defs, int plane, int virtualPlane, int x, int tileHeight, int z, boolean alternate, int rotation, boolean interactable, WorldObjectAdditionalData data) {
        super(world, x, tileHeight, z, plane, virtualPlane, defs.heightOffset, data);
        objectDefsLoader = defLoader;
        objectId = defs.objectId;
        this.alternate = alternate;
        objectRotation = (byte) rotation;
        int renderInfoBit;
        // The flag is set only when renderInfoMode is nonzero and the object is not alternate.
        if (defs.renderInfoMode == 0 || alternate) renderInfoBit = constants[0];
        else renderInfoBit = constants[2];
        renderInfoFlag = (renderInfoBit & 0x1) != 0;
        this.interactable = interactable;
        int shadowBit;
        // Shadows require renderer support, castShadows, a non-alternate object and a nonzero
        // scenery shadow preference.
        if (!renderer.supportsShdows() || !defs.castShadows || this.alternate || Client.GAME_PREFERENCES.sceneryShadows.getSettingTryCatch() == 0) shadowBit = (constants[0]);
        else shadowBit = (constants[2]);
        hasShadows = (shadowBit & 0x1) != 0;
        // Must be assigned before getTuple below, because getTuple reads tileHeight.
        this.tileHeight = tileHeight;
        // Bit 11 is always set, bit 16 is added for interactable objects and bit 19 for
        // translucent ones. An interactable translucent object gets 2048 + 65536 + 524288 =
        // 591872.
        int flags = constants[7];
        if (interactable) flags |= constants[8];
        if (defs.isTranslucent) flags |= constants[9];
        Tuple tuple = getTuple(renderer, flags, hasShadows);
        if (tuple != null) {
            modelToolkit = ((AbstractModelToolkit) tuple.left);
            shadow = (Shadow) tuple.right;
            if (this.interactable || defs.isTranslucent) {
                // Interactable or translucent models are replaced by a copy that carries the
                // computed flags.
                modelToolkit = modelToolkit.copyWithFlags((byte) constants[0], flags, (constants[0] != 0));
                if (defs.isTranslucent) {
                    MapTransform transform = GameMap.INSTANCE.getTransform();
                    // Only translucent models receive the current map transform.
                    modelToolkit.PA(transform.x, transform.y, transform.z, transform.w);
                }
            }
        }
        // Runs even when no model was built.
        initializeRenderLayers((constants[2]));
    }

    AbstractModelToolkit getModelToolkit(AbstractRenderer renderer, int flags) {
        try {
            // The cached model is reused only when compareFlags returns 0. Otherwise a shadowless
            // model is generated and returned without replacing the cached one.
            if ((modelToolkit == null) || (renderer.compareFlags(modelToolkit.m(), flags) != 0)) {
                Tuple tuple = getTuple(renderer, flags, constants[0] != 0);
                return tuple != null ? (AbstractModelToolkit) tuple.left : null;
            }
            return modelToolkit;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.by()");
        }
    }

    @Override
    public RenderInfo getRenderInfo(AbstractRenderer renderer) {
        try {
            // Returns null when construction produced no model.
            if (modelToolkit == null) return null;
            RenderInfo renderInfo = RenderInfo.getRenderInfo(renderInfoFlag);
            // Draws into render layer 0 with the current transformation matrix before returning
            // the info chosen by renderInfoFlag.
            modelToolkit.render(getTransformationMatrix(), renderLayers[constants[0]], constants[0]);
            return renderInfo;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "wo.bo()");
        }
    }
}
