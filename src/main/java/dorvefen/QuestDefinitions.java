/*
 * Holds one quest's definition, decoded from an opcode stream, and answers whether a player has
 * started, progressed or qualified for it. readValuesLoop hands each opcode to readValues until a
 * zero byte, filling names, progress thresholds, requirement lists and a typed param map;
 * initSortName then supplies sortName if none was decoded. The query methods read player state
 * through a VarProvider and skill levels from a caller's array, and reach other quests through
 * questDefsLoader for quest-point totals and prerequisite checks. Opcodes, array columns and
 * boolean results come from the static constants table, which is filled before any instance
 * exists. Three static methods serve callers outside the quest data: render-state reset, a
 * client-script stack operation, and building inline image tags for a list of quests.
 */
package dorvefen;

import dorvefen.cacheables.IterableNodeMap;
import dorvefen.cacheables.Node;
import dorvefen.cacheables.NodeWrapper;
import dorvefen.clientscripts.ClientScriptContext;

public class QuestDefinitions {

    /**
     * Null until the params opcode is decoded; keys are 24-bit values, and each entry is either a
     * LinkableObject carrying a String or a NodeWrapper carrying an int, so the getter used must
     * match how the key was written.
     */
    IterableNodeMap params;
    /**
     * One row per tracked varp: column 0 is the varp id, column 1 the threshold isStarted tests,
     * column 2 the threshold isInProgress tests.
     */
    int[][]         progressVarps;
    /**
     * Parallel to varbitRequirements and its min and max arrays; all four are created together
     * with the same length.
     */
    public String[] varbitRequirementNames;
    /**
     * Ids of other quests, resolved through questDefsLoader when checked.
     */
    public int[]    questRequirements;
    public int[]    varbitRequirements;
    public int      difficulty = 0;
    /**
     * Not set by the constructor, so it must be assigned before hasQuestPoints,
     * meetsQuestRequirement or hasLevelsForQuestRequirements run, or they fail with a wrapped
     * NullPointerException.
     */
    QuestDefinitionsLoader questDefsLoader;
    /**
     * Same three-column layout as progressVarps, with a varbit id in column 0.
     */
    int[][]         progressVarbits;
    /**
     * Parallel to varpRequirementMinValues, varpRequirementMaxValues and varpRequirementNames; a
     * value passes when it lies within min and max inclusive.
     */
    public int[]    varpRequirements;
    int[]           varpRequirementMinValues;
    int[]           varbitRequirementMinValues;
    int[]           varbitRequirementMaxValues;
    /**
     * Each row is {index into the caller's levels array, minimum level}.
     */
    public int[][]  statRequirements;
    public int      questPointRequirement;
    /**
     * Filled once by initConstants; entries 0 to 3 hold 1, 2, 3 and 0 and serve as true and false,
     * array columns and several opcodes.
     */
    private static int[] constants;
    /**
     * -1 means the quest has no icon; buildQuestIconTags skips such quests by comparing with
     * constants[19], which is -1.
     */
    public int      graphicId = -1;
    public String   sortName;
    public String[] varpRequirementNames;
    public int      category = 0;
    int[]           extraInts;
    /**
     * Starts false because constants[3] is 0; the static initializer has already run when this
     * instance initializer reads the table.
     */
    public boolean  membersOnly = QuestDefinitions.constants[3] != 0;
    int[]           varpRequirementMaxValues;
    public String   name;
    public int      questPoints;

    static {
        // Must run before any instance is built, because field initializers and every method index
        // into constants.
        initConstants();
    }

    /**
     * Scans progressVarps, then progressVarbits, and returns true at the first variable whose
     * current value is at least its column-2 threshold; returns false when neither array is
     * present or no row qualifies. For example, a row {id, 1, 10} passes here only once the value
     * reaches 10.
     */
    public boolean isInProgress(final VarProvider loader) {
        try {
            if (isNotNull(progressVarps)) {
                for (int i = QuestDefinitions.constants[3]; !isAtLeast(i,
                        progressVarps.length); i++) {
                    final int varpValue = loader
                            .getVarp(progressVarps[i][QuestDefinitions.constants[3]]);

                    if (isAtLeast(varpValue, progressVarps[i][QuestDefinitions.constants[1]])) {
                        // constants[0] is 1, so this yields true.
                        return QuestDefinitions.constants[0] != 0;
                    }
                }
            }

            if (isNotNull(progressVarbits)) {
                for (int i = QuestDefinitions.constants[3]; !isAtLeast(i,
                        progressVarbits.length); i++) {
                    final int varbitValue = loader.getVarbit(
                            progressVarbits[i][QuestDefinitions.constants[3]], QuestDefinitions.constants[3] != 0);

                    if (isAtLeast(varbitValue,
                            progressVarbits[i][QuestDefinitions.constants[1]])) {
                        return QuestDefinitions.constants[0] != 0;
                    }
                }
            }

            // constants[3] is 0, so no qualifying row gives false.
            return QuestDefinitions.constants[3] != 0;
        } catch (RuntimeException e) {
            // The exception returned by ExceptionWrapper.wrap with this location tag is what
            // propagates to the caller.
            throw ExceptionWrapper.wrap(e, "pi.d()");
        }
    }

    /**
     * Looks up the prerequisite quest at requirementIndex and delegates to its isInProgress; an
     * absent list or an index outside 0 to length-1 gives false instead of throwing.
     */
    public boolean meetsQuestRequirement(final VarProvider loader, int requirementIndex) {
        try {
            if (isNotNull(questRequirements)
                    && isNonNegative(requirementIndex)
                    && isLessThan(requirementIndex, questRequirements.length)) {
                final QuestDefinitions questDefs = questDefsLoader
                        .getQuestDefinitions(questRequirements[requirementIndex]);
                return questDefs.isInProgress(loader);
            } else {
                return QuestDefinitions.constants[3] != 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pi.q()");
        }
    }

    /**
     * Stores the flags in the shared RenderState field and then empties the shared MODEL_TOOLKIT
     * collection held by IComponentDefinition.
     */
    public static void resetRenderCache(final int renderFlags) {
        try {
            RenderState.RENDER_FLAGS = renderFlags;
            IComponentDefinition.MODEL_TOOLKIT.clear();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pi.v()");
        }
    }

    /**
     * Checks requirements in a fixed order and returns false at the first failure: quest-point
     * total, then skill levels, then prerequisite quests, then varp ranges, then varbit ranges;
     * true only if every present list passes. Absent lists are skipped, so a definition with none
     * of them only needs the quest-point check.
     */
    public boolean hasLevelsForQuestRequirements(final VarProvider loader, final int[] levels) {
        try {
            if (isLessThan(questDefsLoader.getTotalQuestPoints(loader),
                    questPointRequirement)) {
                return QuestDefinitions.constants[3] != 0;
            }
            
            int index;
            if (isNotNull(statRequirements)) {
                for (index = QuestDefinitions.constants[3]; !isAtLeast(index,
                        statRequirements.length); ++index) {
                    // levels must have an entry at every skill index stored in statRequirements; a
                    // short array throws, and that exception is wrapped like the others.
                    if (isLessThan(levels[statRequirements[index][QuestDefinitions.constants[3]]],
                            statRequirements[index][QuestDefinitions.constants[0]])) {
                        return QuestDefinitions.constants[3] != 0;
                    }
                }
            }

            if (isNotNull(questRequirements)) {
                for (index = QuestDefinitions.constants[3]; !isAtLeast(index,
                        questRequirements.length); ++index) {
                    // A prerequisite counts as met only when its own isInProgress is true.
                    if (isZero(questDefsLoader.getQuestDefinitions(
                            questRequirements[index]).isInProgress(loader) ? 1
                            : 0)) {
                        return QuestDefinitions.constants[3] != 0;
                    }
                }
            }

            if (isNotNull(varpRequirements)) {
                for (index = QuestDefinitions.constants[3]; !isAtLeast(index,
                        varpRequirements.length); ++index) {
                    final int varpValue = loader
                            .getVarp(varpRequirements[index]);

                    // The range is inclusive at both ends: with min 2 and max 5, values 2 to 5
                    // pass and 1 or 6 fail.
                    if (!isAtLeast(varpValue,
                            varpRequirementMinValues[index])
                            || isGreater(varpValue,
                                    varpRequirementMaxValues[index])) {
                        return QuestDefinitions.constants[3] != 0;
                    }
                }
            }

            if (isNotNull(varbitRequirements)) {
                for (index = QuestDefinitions.constants[3]; !isAtLeast(index,
                        varbitRequirements.length); ++index) {
                    // Uses the same inclusive min and max test as the varp loop.
                    final int varbitValue = loader.getVarbit(varbitRequirements[index], QuestDefinitions.constants[3] != 0);
                    if (!isAtLeast(varbitValue,
                            varbitRequirementMinValues[index])
                            || isGreater(varbitValue,
                                    varbitRequirementMaxValues[index])) {
                        return QuestDefinitions.constants[3] != 0;
                    }
                }
            }
            
            // Reached only when every present requirement list passed.
            return QuestDefinitions.constants[0] != 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pi.u()");
        }
    }
    
    /**
     * These small comparison helpers back every test in the class; each returns the plain Java
     * comparison of its arguments.
     */
    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }
    
    private static boolean isLessThan(int a, int b) {
        return a < b;
    }
    
    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }
    
    private static boolean isAtMost(int a, int b) {
        return a <= b;
    }
    
    private static boolean isNull(Object obj) {
        return obj == null;
    }
    
    private static boolean isNotNull(Object obj) {
        return obj != null;
    }
    
    private static boolean isNonZero(int val) {
        return val != 0;
    }
    
    private static boolean isGreater(int a, int b) {
        return a > b;
    }
    
    private static boolean isEqual(int a, int b) {
        return a == b;
    }
    
    private static boolean isZero(int a) {
        return a == 0;
    }
    
    private static boolean isNonNegative(int a) {
        return a >= 0;
    }

    private static void initConstants() {
        // Entries 0 to 3 are set first because the later entries are built from them by shifts, so
        // the order of these assignments matters.
        QuestDefinitions.constants = new int[20];
        QuestDefinitions.constants[0] = 1;
        // 1 << 1 gives 2.
        QuestDefinitions.constants[1] = QuestDefinitions.constants[0] << QuestDefinitions.constants[0];
        QuestDefinitions.constants[2] = 3;
        QuestDefinitions.constants[3] = 0;
        // 1 << (1 << 1) gives 4.
        QuestDefinitions.constants[4] = QuestDefinitions.constants[0] << (QuestDefinitions.constants[0] << QuestDefinitions.constants[0]);
        QuestDefinitions.constants[5] = 0x71 ^ 0x74;
        QuestDefinitions.constants[6] = QuestDefinitions.constants[2] << QuestDefinitions.constants[0];
        QuestDefinitions.constants[7] = 0xBC ^ 0xBB;
        QuestDefinitions.constants[8] = QuestDefinitions.constants[0] << QuestDefinitions.constants[2];
        QuestDefinitions.constants[9] = 0x70 ^ 0x79;
        QuestDefinitions.constants[10] = (0xD8 ^ 0xAD ^ (0x81 ^ 0x86) << (QuestDefinitions.constants[0] << (QuestDefinitions.constants[0] << QuestDefinitions.constants[0]))) << QuestDefinitions.constants[0];
        QuestDefinitions.constants[11] = QuestDefinitions.constants[2] << (QuestDefinitions.constants[0] << QuestDefinitions.constants[0]);
        QuestDefinitions.constants[12] = (0x27 ^ 0x6) << (QuestDefinitions.constants[0] << QuestDefinitions.constants[0]) ^ 0 + 17 - -53 + 67;
        QuestDefinitions.constants[13] = (0x16 ^ 0x11) << QuestDefinitions.constants[0];
        QuestDefinitions.constants[14] = (0x60 ^ 0x6B) << QuestDefinitions.constants[0] ^ 0x20 ^ 0x39;
        QuestDefinitions.constants[15] = 0x67 ^ 0x76;
        QuestDefinitions.constants[16] = (0x85 ^ 0x8C) << QuestDefinitions.constants[0];
        QuestDefinitions.constants[17] = 0x31 ^ 0x22;
        QuestDefinitions.constants[18] = ((0xD9 ^ 0x8C) << QuestDefinitions.constants[0]) + (0x45 ^ 0x18) - (0x89 ^ 0xC6) + (0x20 ^ 0x61);
        // -1, the no-icon value of graphicId.
        QuestDefinitions.constants[19] = -QuestDefinitions.constants[0];
    }

    /**
     * Pops a setting index from the client script's int stack and pushes that clan int setting in
     * its place, so the stack depth is unchanged; an index outside intSettings throws and is
     * wrapped.
     */
    static final void pushClanSetting(final ClientScriptContext context) {
        try {
            final int setting = context.intStack[--context.intStackPtr];
            context.intStack[context.intStackPtr++] = context.clanSettings.intSettings[setting];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pi.xd()");
        }
    }

    /**
     * Reads opcodes until a zero byte; each nonzero opcode is handed to readValues, which consumes
     * that opcode's payload.
     */
    void readValuesLoop(final RsByteBuffer buffer) {
        while (true) {
            final int opcode = buffer.readUnsignedByte();

            // Opcode 0 ends the definition and is never passed to readValues.
            if (isZero(opcode)) {
                break;
            }

            readValues(buffer, opcode);
        }
    }

    /**
     * Returns defaultValue when there is no param map or no entry for the key; an entry stored as
     * an int throws ClassCastException on the cast, which is wrapped.
     */
    public String getParamString(final int param, final String defaultValue) {
        try {
            if (isNull(params)) {
                return defaultValue;
            } else {
                final LinkableObject value = (LinkableObject) params.get(param);
                return isNull(value) ? defaultValue : (String) value.object;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pi.i()");
        }
    }

    /**
     * Decodes one opcode's payload into the matching field; an opcode matching no branch reads
     * nothing further from the buffer. Opcodes 1 and 2 are the name strings, 3 and 4 the progress
     * tables, 6 category, 8 the members flag and 12 a discarded int, with the rest held in the
     * other constants entries.
     */
    void readValues(final RsByteBuffer buffer, final int opcode) {
        if (isEqual(QuestDefinitions.constants[0], opcode)) {
            name = buffer.readJagString();
        } else if (isEqual(QuestDefinitions.constants[1], opcode)) {
            sortName = buffer.readJagString();
        } else if (isEqual(opcode, QuestDefinitions.constants[2])) {
            // Row count is one unsigned byte, so at most 255 rows; each row is an unsigned short
            // id followed by two ints.
            final int length = buffer.readUnsignedByte();
            // constants[2] is 3, one column each for id and the two thresholds.
            progressVarps = new int[length][QuestDefinitions.constants[2]];

            for (int i = QuestDefinitions.constants[3]; !isAtLeast(i, length); ++i) {
                progressVarps[i][QuestDefinitions.constants[3]] = buffer.readUnsignedShort();
                progressVarps[i][QuestDefinitions.constants[0]] = buffer.readInt();
                progressVarps[i][QuestDefinitions.constants[1]] = buffer.readInt();
            }
        } else if (isEqual(QuestDefinitions.constants[4], opcode)) {
            final int length = buffer.readUnsignedByte();
            progressVarbits = new int[length][QuestDefinitions.constants[2]];

            for (int i = QuestDefinitions.constants[3]; !isAtLeast(i, length); ++i) {
                progressVarbits[i][QuestDefinitions.constants[3]] = buffer.readUnsignedShort();
                progressVarbits[i][QuestDefinitions.constants[0]] = buffer.readInt();
                progressVarbits[i][QuestDefinitions.constants[1]] = buffer.readInt();
            }
        } else if (isEqual(opcode, QuestDefinitions.constants[5])) {
            // value is read and discarded
            buffer.readUnsignedShort();
        } else if (isEqual(QuestDefinitions.constants[6], opcode)) {
            category = buffer.readUnsignedByte();
        } else if (isEqual(QuestDefinitions.constants[7], opcode)) {
            difficulty = buffer.readUnsignedByte();
        } else if (isEqual(QuestDefinitions.constants[8], opcode)) {
            // This opcode carries no payload; its presence alone sets the flag.
            membersOnly = QuestDefinitions.constants[0] != 0;
        } else if (isEqual(QuestDefinitions.constants[9], opcode)) {
            questPoints = buffer.readUnsignedByte();
        } else if (isEqual(QuestDefinitions.constants[10], opcode)) {
            // A repeat of this opcode replaces the earlier array rather than appending.
            final int length = buffer.readUnsignedByte();
            extraInts = new int[length];

            for (int i = QuestDefinitions.constants[3]; !isAtLeast(i, length); ++i) {
                extraInts[i] = buffer.readInt();
            }
        } else if (isEqual(QuestDefinitions.constants[11], opcode)) {
            // value is read and discarded
            buffer.readInt();
        } else if (isEqual(opcode, QuestDefinitions.constants[12])) {
            final int length = buffer.readUnsignedByte();
            questRequirements = new int[length];

            for (int i = QuestDefinitions.constants[3]; !isAtLeast(i, length); ++i) {
                questRequirements[i] = buffer.readUnsignedShort();
            }
        } else if (isEqual(opcode, QuestDefinitions.constants[13])) {
            final int length = buffer.readUnsignedByte();
            // constants[1] is 2, giving {skill index, minimum level} per row.
            statRequirements = new int[length][QuestDefinitions.constants[1]];

            for (int i = QuestDefinitions.constants[3]; !isAtLeast(i, length); ++i) {
                statRequirements[i][QuestDefinitions.constants[3]] = buffer.readUnsignedByte();
                statRequirements[i][QuestDefinitions.constants[0]] = buffer.readUnsignedByte();
            }
        } else if (isEqual(QuestDefinitions.constants[14], opcode)) {
            questPointRequirement = buffer.readUnsignedShort();
        } else if (isEqual(opcode, QuestDefinitions.constants[15])) {
            // readBigSmart reads a variable-width id from the buffer.
            graphicId = buffer.readBigSmart();
        } else if (isEqual(opcode, QuestDefinitions.constants[16])) {
            // All four arrays get the same length, which the range checks rely on when they index
            // them together.
            final int length = buffer.readUnsignedByte();
            varpRequirements = new int[length];
            varpRequirementMinValues = new int[length];
            varpRequirementMaxValues = new int[length];
            varpRequirementNames = new String[length];

            for (int i = QuestDefinitions.constants[3]; !isAtLeast(i, length); ++i) {
                // Each entry is three ints followed by a string, read in that order.
                varpRequirements[i] = buffer.readInt();
                varpRequirementMinValues[i] = buffer.readInt();
                varpRequirementMaxValues[i] = buffer.readInt();
                varpRequirementNames[i] = buffer.readString();
            }
        } else if (isEqual(opcode, QuestDefinitions.constants[17])) {
            final int length = buffer.readUnsignedByte();
            varbitRequirements = new int[length];
            varbitRequirementMinValues = new int[length];
            varbitRequirementMaxValues = new int[length];
            varbitRequirementNames = new String[length];

            for (int i = QuestDefinitions.constants[3]; !isAtLeast(i, length); ++i) {
                varbitRequirements[i] = buffer.readInt();
                varbitRequirementMinValues[i] = buffer.readInt();
                varbitRequirementMaxValues[i] = buffer.readInt();
                varbitRequirementNames[i] = buffer.readString();
            }
        } else if (isEqual(opcode, QuestDefinitions.constants[18])) {
            final int length = buffer.readUnsignedByte();

            // The map is created only once, so a second params opcode adds entries to the existing
            // map.
            if (isNull(params)) {
                final int capacity = BufferMath.nextPowerOfTwo(length);
                params = new IterableNodeMap(capacity);
            }

            for (int i = QuestDefinitions.constants[3]; !isAtLeast(i, length); ++i) {
                // A flag byte of 1 marks a string value; any other value means an int follows.
                final boolean isString = isEqual(buffer.readUnsignedByte(), QuestDefinitions.constants[0]);
                // The key is read before the value, so the byte layout is flag, 24-bit key, then
                // value.
                final int key = buffer.read24BitUnsignedInteger();
                final Node node;

                if (isNonZero(isString ? QuestDefinitions.constants[0] : QuestDefinitions.constants[3])) {
                    node = new LinkableObject(buffer.readString());
                } else {
                    node = new NodeWrapper(buffer.readInt());
                }

                params.put(node, key);
            }
        }
    }

    /**
     * True when the total quest points reported by questDefsLoader for this player are at least
     * questPointRequirement.
     */
    public boolean hasQuestPoints(final VarProvider loader) {
        try {
            return isAtLeast(questDefsLoader.getTotalQuestPoints(loader),
                    questPointRequirement) ? (QuestDefinitions.constants[0] != 0) : (QuestDefinitions.constants[3] != 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pi.x()");
        }
    }

    /**
     * Intended to run after decoding: if no sort name was read, the display name is used so
     * sortName is not left null when name was decoded.
     */
    void initSortName() {
        try {
            if (isNull(sortName)) {
                sortName = name;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pi.b()");
        }
    }

    /**
     * Inclusive range test for one varp requirement; an absent list or out-of-range index gives
     * false.
     */
    public boolean isVarpRequirementMet(final VarProvider loader, final int index) {
        try {
            if (isNotNull(varpRequirements) && isNonNegative(index) && isLessThan(index, varpRequirements.length)) {
                final int varpValue = loader.getVarp(varpRequirements[index]);
                return isAtLeast(varpValue, varpRequirementMinValues[index]) && isAtMost(varpValue, varpRequirementMaxValues[index]) ? (QuestDefinitions.constants[0] != 0) : (QuestDefinitions.constants[3] != 0);
            } else {
                return QuestDefinitions.constants[3] != 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pi.n()");
        }
    }

    /**
     * Compares the level at the stored skill index against the minimum; an absent list or
     * out-of-range index gives false.
     */
    public boolean isStatRequirementMet(final int[] levels, final int index) {
        try {
            if (isNotNull(statRequirements) && isNonNegative(index) && isLessThan(index, statRequirements.length)) {
                return isAtLeast(levels[statRequirements[index][QuestDefinitions.constants[3]]], statRequirements[index][QuestDefinitions.constants[0]]) ? (QuestDefinitions.constants[0] != 0) : (QuestDefinitions.constants[3] != 0);
            } else {
                return QuestDefinitions.constants[3] != 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pi.r()");
        }
    }

    /**
     * Same inclusive range test as isVarpRequirementMet, applied to a varbit.
     */
    public boolean isVarbitRequirementMet(final VarProvider loader, final int index) {
        try {
            if (isNotNull(varbitRequirements) && isNonNegative(index)
                    && isLessThan(index, varbitRequirements.length)) {
                final int varbitValue = loader.getVarbit(varbitRequirements[index], QuestDefinitions.constants[3] != 0);

                return isAtLeast(varbitValue,
                        varbitRequirementMinValues[index]) && isAtMost(varbitValue,
                                varbitRequirementMaxValues[index]) ? (QuestDefinitions.constants[0] != 0) : (QuestDefinitions.constants[3] != 0);
            } else {
                return QuestDefinitions.constants[3] != 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pi.s()");
        }
    }

    /**
     * Mirror of getParamString for int entries; a key holding a string entry throws
     * ClassCastException, which is wrapped.
     */
    public int getParamInt(final int key, final int defaultValue) {
        try {
            if (isNull(params)) {
                return defaultValue;
            } else {
                final NodeWrapper value = (NodeWrapper) params.get(key);
                return isNull(value) ? defaultValue : value.value;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pi.p()");
        }
    }

    /**
     * Builds a string of image tags, one per quest whose icon sprite can be found or loaded, and
     * places each sprite into the shared SPRITE_ARRAY. Slots start at spriteArrayOffset; for
     * example, with an offset of 10 and two quests with icons the result is " <img=10> <img=11>".
     */
    static String buildQuestIconTags(final int[] questIds) {
        try {
            final StringBuilder builder = new StringBuilder();
            // size is a local copy, so the shared offset is not advanced and each call writes from
            // the same starting slot.
            int size = CacheHolder2.spriteArrayOffset;

            for (int i = QuestDefinitions.constants[3]; !isAtLeast(i, questIds.length); ++i) {
                final QuestDefinitions questDefs = QuestDefinitionsLoader.QUEST_DEFS_LOADER
                        .getQuestDefinitions(questIds[i]);

                // Quests whose graphicId is -1 are skipped and take no slot.
                if (isNotEqual(questDefs.graphicId, QuestDefinitions.constants[19])) {
                    Sprite sprite = (Sprite) CacheHolder2.CACHE_2
                            .get(questDefs.graphicId);

                    // On a cache miss the image is loaded and turned into a sprite by the current
                    // toolkit, then cached under the graphic id so later calls reuse it.
                    if (isNull(sprite)) {
                        final Image image = ImageUtils.loadFirst(
                                SpriteIndexes.idx8, questDefs.graphicId,
                                QuestDefinitions.constants[3]);

                        if (isNotNull(image)) {
                            sprite = OverlayDefinitions.CURRENT_TOOLKIT
                                    .drawSpriteFromImage(image, QuestDefinitions.constants[0] != 0);
                            CacheHolder2.CACHE_2.put(sprite,
                                    questDefs.graphicId);
                        }
                    }

                    // If loading failed the quest gets no tag and no slot is used.
                    if (isNotNull(sprite)) {
                        CacheHolder2.SPRITE_ARRAY[size++] = sprite;
                        // size was already incremented, so size - 1 is the slot just written.
                        builder.append(" <img=").append(size - 1).append(">");
                    }
                }
            }

            return String.valueOf(builder);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "jc.bc()");
        }
    }

    /**
     * Package-private; fields keep their defaults until readValuesLoop runs and questDefsLoader is
     * assigned.
     */
    QuestDefinitions() {
    }

    /**
     * Same scan as isInProgress but tests column 1 of each progress row: returns true when any
     * tracked varp, then varbit, has reached its first threshold. With a row {id, 1, 10}, a value
     * of 1 already counts here.
     */
    public boolean isStarted(final VarProvider loader) {
        try {
            if (isNotNull(progressVarps)) {
                for (int i = QuestDefinitions.constants[3]; !isAtLeast(i,
                        progressVarps.length); i++) {
                    final int varpValue = loader
                            .getVarp(progressVarps[i][QuestDefinitions.constants[3]]);

                    if (isAtLeast(varpValue, progressVarps[i][QuestDefinitions.constants[0]])) {
                        return QuestDefinitions.constants[0] != 0;
                    }
                }
            }

            if (isNotNull(progressVarbits)) {
                for (int i = QuestDefinitions.constants[3]; !isAtLeast(i,
                        progressVarbits.length); i++) {
                    final int varbitValue = loader.getVarbit(
                            progressVarbits[i][QuestDefinitions.constants[3]], QuestDefinitions.constants[3] != 0);

                    if (isAtLeast(varbitValue,
                            progressVarbits[i][QuestDefinitions.constants[0]])) {
                        return QuestDefinitions.constants[0] != 0;
                    }
                }
            }

            return QuestDefinitions.constants[3] != 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "pi.k()");
        }
    }
}
