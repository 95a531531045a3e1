/*
 * Holds one overlay's render settings, decoded from an opcode stream, plus unrelated static
 * helpers that work on a client script's int stack or clear cached loaders. A definition starts
 * with defaults taken from the shared constants table. readValuesLoop then hands each opcode to
 * readValues until a zero opcode ends the stream. postDecode folds the overlay id into priority.
 * getRenderColour picks the colour to draw: blendColour first, then an opaque material's colour,
 * then colour. Every member reads the constants table, so the static initializer must fill it
 * before any instance or helper is used.
 */
package dorvefen;

import dorvefen.animation.FramesLoader;
import dorvefen.clans.ClanDefinitionsLoader;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.clientscripts.ScriptTriggerType;
import dorvefen.configs.ConfigDefinitionsLoader;
import dorvefen.configs.VarbitDefinitionsLoader;
import dorvefen.cursor.CursorsDefinitionsLoader;
import dorvefen.entity.npc.NPCDefinitionsLoader;
import dorvefen.hitlook.HitLookDefinitionsLoader;
import dorvefen.item.ItemDefinitionsLoader;
import dorvefen.quickchat.QuickChatCategoriesLoader;
import dorvefen.quickchat.QuickChatMessageDefsLoader;
import dorvefen.skybox.SkyboxesDefinitionsLoader;
import dorvefen.skybox.SunDefinitionsLoader;

/**
 * Overlay definitions are used to define settings used to render an overlay
 */
public class OverlayDefinitions {
    /**
     * Field initializers like this one read the constants table during construction; this works
     * because static initialization has already filled it before any instance exists.
     */
    public boolean blockShadow = constants[0] != 0;
    public int opacity;
    public int colour;
    public int blendColour;
    /**
     * Read by the marking opcode in readValues and by postDecode; the constructor leaves it at its
     * default, so it has to be assigned before decoding for either use to see the right id.
     */
    int overlayId;
    public static AbstractRenderer CURRENT_TOOLKIT;
    public int texture;
    public int priority;
    public boolean hideunderlay = constants[0] != 0;
    public int scale;
    public boolean flaggedByOpcode12;
    public int waterColour;
    public int waterScale;
    public int waterSpeed;
    public int waterSize;
    public int waterIntensity;
    public static Sprite SPRITE;
    /**
     * Dereferenced only by the marking opcode in readValues; a null loader makes that opcode throw
     * NullPointerException.
     */
    OverlayDefinitionsLoader loader;
    /**
     * Shared table supplying default values, opcode numbers, shift amounts and the sweep argument;
     * entries 0 to 24 are used by index throughout the class.
     */
    static private int constants[];
    static {

        // Runs once at class load, before any field initializer, constructor or static helper
        // reads the table.
        initConstants();
    }
    /**
     * Several fields share one table entry as their default; for example, texture and blendColour
     * both start at constants[4], the value getRenderColour treats as unset.
     */
    OverlayDefinitions() {
        this.flaggedByOpcode12 = constants[1] != 0;
        this.waterIntensity = constants[2];
        this.priority = constants[3];
        this.colour = constants[1];
        this.texture = constants[4];
        this.blendColour = constants[4];
        this.scale = constants[5];
        this.waterColour = constants[6];
        this.waterScale = constants[7];
        this.waterSize = constants[8];
        this.opacity = constants[1];
        this.waterSpeed = constants[7];
    }
    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * Each branch consumes exactly the payload its field needs: a 24-bit value, a byte or a short,
     * or nothing for the flag opcodes. An opcode that matches no branch consumes no bytes.
     */
    void readValues(RsByteBuffer buffer, int opcode) {
        if(isEqual(opcode, constants[0])) {
            // The 24-bit RGB payload is converted by rgbToHsl before it is stored, so colour holds
            // the converted form rather than raw RGB.
            this.colour = ObjectAnimation.rgbToHsl(buffer .read24BitUnsignedInteger());
        } else if (isEqual(opcode, constants[9])) {
            this.texture = buffer .readUnsignedByte();
        } else if (isEqual(constants[10] , opcode)) {
            // A texture read equal to the sentinel constants[11] is replaced by constants[4], the
            // same unset value the constructor uses, so getRenderColour then skips the material
            // lookup.
            this.texture = buffer .readUnsignedShort();
            if (isEqual(this.texture, (constants[11]))) {
                this.texture = constants[4];
            }
        } else if (isEqual(constants[12] , opcode)) {
             this.hideunderlay =constants[1] != 0;
        } else if (isEqual(opcode, constants[13])) {
             this.blendColour = ObjectAnimation.rgbToHsl(buffer .read24BitUnsignedInteger());
        } else if (isEqual(opcode, constants[3])) {
             // Has no payload; it records this definition's id on the shared loader, and since the
             // field is overwritten, the last definition decoded with this opcode wins.
             this.loader.markedOverlayId = this.overlayId;
        } else if (isEqual(opcode, constants[14])) {
             // The short is shifted left by constants[9], so the stored scale is a multiple of
             // that power of two.
             this.scale = buffer .readUnsignedShort() << constants[9];
        } else if (isEqual(constants[15] , opcode)) {
             this.blockShadow =constants[1] != 0;
        } else if (isEqual(constants[16] , opcode)) {
             this.priority = buffer .readUnsignedByte();
        } else if (isEqual(opcode, constants[17])) {
             this.flaggedByOpcode12 =constants[0] != 0;
        } else if (isEqual(constants[18] , opcode)) {
             // Stored as raw 24-bit RGB, unlike colour and blendColour, which pass through
             // rgbToHsl.
             this.waterColour = buffer .read24BitUnsignedInteger();
        } else if (isEqual(opcode, constants[19])) {
             this.waterScale = buffer .readUnsignedByte() << constants[9];
        } else if (isEqual(constants[20] , opcode)) {
             this.waterIntensity = buffer .readUnsignedByte();
        } else if (isEqual(opcode, constants[21])) {
             this.waterSize = buffer .readUnsignedShort();
        } else if (isEqual(constants[22] , opcode)) {
             this.opacity = buffer .readUnsignedByte();
        } else if (isEqual(constants[23] , opcode)) {
             this.waterSpeed = buffer .readUnsignedShort();
        }
    }
    /**
     * Pops three ints in one step by moving the pointer down by constants[10], then reading that
     * slot and the slots at offsets constants[0] and constants[9]. The deepest popped value goes
     * to firstScriptValue. Afterwards it requests a redraw. A RuntimeException, such as an
     * out-of-bounds read from an underfilled stack, is rethrown wrapped with a tag.
     */
    static final void applyComponentStack(IComponentDefinition component, LoadedInterface loadedInterface, ClientScriptContext context) {
        try {
            context.intStackPtr -= constants[10];
            component.firstScriptValue = context.intStack[context.intStackPtr];
            component.secondScriptValue = context.intStack[context.intStackPtr + constants[0]];
            component.thirdScriptValue = context.intStack[context.intStackPtr + constants[9]];
            IComponentDefinition.redrawComponent(component);
        } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "pn.ep()");
        }
    }
    private static boolean isEqual(int i, int i1) {
        return i == i1;
    }
    /**
     * Shifts priority left by constants[3] and ORs overlayId into the freed low bits, so
     * definitions with equal priority are ordered by id; this holds only while the id fits in
     * those bits. It must run once, after readValuesLoop, because a second call would shift again.
     */
    void postDecode() {
        this.priority = priority << constants[3] | overlayId;
    }

    private static boolean isNotEqual(int i, int i1) {
        return i != i1;
    }
    /**
     * Returns blendColour when it is set. Otherwise it looks up the texture's material and uses
     * its colour, falling back to colour when there is no texture or the material is detailsOnly.
     */
    public static final int getRenderColour(AbstractRenderer toolkit, OverlayDefinitions definition) {
        if (isNotEqual(definition.blendColour, constants[4])) {
            return definition.blendColour;
        } else {
            if (isNotEqual(definition.texture, constants[4])) {
                Material details = toolkit.materialLoader.get(definition.texture);
                // Only a material whose detailsOnly flag is false supplies its own colour;
                // otherwise control falls through to definition.colour.
                if(isZero(details.detailsOnly ? 1 : 0)) {
                    return details.color;
                }
            }
            return definition.colour;
        }
    }

    /**
     * The zero terminator is read and consumed, and no opcode after it is processed.
     */
    void readValuesLoop(RsByteBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte();
            if (isZero(opcode)) {
                return;
            }
            this.readValues(buffer, opcode);
        }
    }

    /**
     * Pops an index and pushes the rank at that index only when the list status equals
     * constants[9] and the index is below FRIENDS_LIST_SIZE; otherwise it pushes constants[1]. A
     * negative index passes the size check, so the array access throws and the exception is
     * rethrown wrapped.
     */
    public static final void getFriendsChatRank(ClientScriptContext frame) {
        try {
            int index = frame.intStack[--frame.intStackPtr];
            if (isEqual(constants[9] , Client.FRIENDS_LIST_STATUS) && isLessThan(index, Client.FRIENDS_LIST_SIZE)) {
                frame.intStack[frame.intStackPtr++] = Client.FRIENDS_CHAT_RANKS[index];
            } else {
                frame.intStack[frame.intStackPtr++] = constants[1];
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pn.vw()");
        }
    }

    /**
     * Passes the same argument, constants[24], to every sweep call; a few caches are cleared
     * through clearSoft or sweep10k instead, which take no argument. If any call throws, the
     * remaining caches are not reached, and the exception is rethrown wrapped.
     */
    static final void sweepOldData() {
        try {
            OverlayDefinitionsLoader.INSTANCE.sweep(constants[24]);
            UnderlayDefinitionsLoader.INSTANCE.sweep(constants[24]);
            IDKLoader.INSTANCE.clearSoft();
            GameMap.INSTANCE.getObjectLoader().sweep(constants[24]);
            NPCDefinitionsLoader.INSTANCE.sweep(constants[24]);
            ItemDefinitionsLoader.INSTANCE.sweep(constants[24]);
            GraphicsDefinitionsLoader.INSTANCE.sweep(constants[24]);
            FramesLoader.INSTANCE.sweep(constants[24]);
            ConfigDefinitionsLoader.INSTANCE.sweep(constants[24]);
            VarbitDefinitionsLoader.INSTANCE.sweep(constants[24]);
            QuickChatMessageDefsLoader.INSTANCE.sweep(constants[24]);
            QuickChatCategoriesLoader.INSTANCE.sweep(constants[24]);
            SweepableLoader2.INSTANCE.sweep(constants[24]);
            ClanDefinitionsLoader.INSTANCE.sweep(constants[24]);
            RenderAnimationDefinitions.INSTANCE.clearSoft();
            MapSpriteDefinitionsLoader.INSTANCE.sweep(constants[24]);
            ClientScriptDecoder.INSTANCE.sweep(constants[24]);
            SkyboxesDefinitionsLoader.INSTANCE.sweep(constants[24]);
            SunDefinitionsLoader.INSTANCE.sweep(constants[24]);
            LightIntensityDefinitionsLoader.INSTANCE.sweep(constants[24]);
            CursorsDefinitionsLoader.INSTANCE.sweep(constants[24]);
            HitLookDefinitionsLoader.INSTANCE.sweep(constants[24]);
            PlayerModelToolkit.sweep10k();
            IComponentDefinition.sweep10k();
            FontMetricDefinitionsLoader.INSTANCE.sweep(constants[24]);
            ScriptTriggerType.clearSoft();
            SweepableLoader.clearSoft();
            Client.REFERENCE_CACHE2.sweep(constants[24]);
            Client.REFERENCE_CACHE3.sweep(constants[24]);
            Client.REFERENCE_CACHE1.sweep(constants[24]);
            Client.NPC_HEAD_ICON_CACHE.sweep(constants[24]);
            CacheHolder2.CACHE_2.sweep(constants[24]);
            CacheHolder.CACHE.sweep(constants[24]);
        } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "pn.gb()");
        }
    }
    /**
     * Pops a slot index and pushes constants[0] when that slot's state equals constants[0], else
     * constants[1]. An index outside GRAND_EXCHANGE_SLOTS throws and is rethrown wrapped.
     */
    public static final void getGrandExchangeSlotState(ClientScriptContext frame) {
        try {
            int slot = frame.intStack[--frame.intStackPtr];
            int state = Client.GRAND_EXCHANGE_SLOTS[slot].getState();
            frame.intStack[frame.intStackPtr++] = isEqual(constants[0], state)?constants[0]:constants[1];
        } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "pn.yz()");
        }
    }
    /**
     * Each entry is computed from literal arithmetic alone and none reads another entry, so the
     * assignment order does not matter.
     */
    private static void initConstants() {
        constants = new int[25];
        constants[0] = " ".length();
        constants[1] = "".length();
        constants[2] = 11 + 45 - -51 + 148;
        constants[3] = " ".length() << "   ".length();
        constants[4] = -" ".length();
        constants[5] = " ".length() << (0x58 ^ 0x51);
        constants[6] = ~0x4080 & 0x126bbd;
        constants[7] = " ".length() << ("   ".length() << " ".length());
        constants[8] = (0xa1 ^ 0xa4) << "   ".length() ^ (0xc ^ 0x1b);
        constants[9] = " ".length() << " ".length();
        constants[10] = "   ".length();
        constants[11] = -" ".length() & (~0 & 0xffff);
        constants[12] = (0x5a ^ 0x39) << " ".length() ^ 155 + 4 - 96 + 132;
        constants[13] = 0xc6 ^ 0xc1;
        constants[14] = 3 ^ 0xa;
        constants[15] = ((0xaf ^ 0xa6) << (" ".length() << (" ".length() << " ".length())) ^ 15 + 29 - -39 + 66)
                << " ".length();
        constants[16] = 0x3a ^ 0x17 ^ (0xe ^ 0x1d) << " ".length();
        constants[17] = "   ".length() << (" ".length() << " ".length());
        constants[18] = (0x81 ^ 0xc2) << " ".length() ^ 106 + 31 - 2 + 4;
        constants[19] = (0xb2 ^ 0xb5) << " ".length();
        constants[20] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[21] = (0x95 ^ 0x90) << (" ".length() << " ".length());
        constants[22] = 0x40 ^ 0x55;
        constants[23] = (0xbc ^ 0xb7) << " ".length();
        constants[24] = (-(~0x5070 & 0x517f) & (~0x7800 & 0x7b7f))
                << (" ".length() << (" ".length() << " ".length()));
    }

    /**
     * The comparison is strict, so an index equal to the list size is rejected.
     */
    private static boolean isLessThan(int i, int ConstantsS_maxFriendsListSize) {
        return i < ConstantsS_maxFriendsListSize;
    }
}
