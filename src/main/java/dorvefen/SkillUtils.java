/*
 * Keeps the player's experience and levels for each skill in shared static arrays and answers
 * questions about them from client scripts and plugin code. The static initializer first fills
 * SKILL_CONSTANTS through initSkillConstants. It then builds the level caps for each skill, a
 * cumulative experience table for regular skills and a separate table for Invention, and sizes the
 * three player arrays. setSkillStats stores a skill's current level and experience and works out
 * its actual level from those tables; resetArrays zeroes all three arrays. The script handlers pop
 * arguments from and push results onto the ClientScriptContext integer stack. The switch methods
 * map a Skill to a target id or to start and end goal var ids.
 */
package dorvefen;

import net.runelite.api.Skill;

import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.configs.VarsManager;

/**
 * Every member is static, so the arrays below are one process-wide state shared by all callers.
 * The public arrays are not final, and any caller can write them directly.
 */
public class SkillUtils {

	/**
	 * Virtual level caps, with the same length as SKILL_MAX_LEVELS. The static block sets every
	 * listed slot to SKILL_CONSTANTS[19], except slot SKILL_CONSTANTS[30], which gets
	 * SKILL_CONSTANTS[32]. SKILL_CONSTANTS[30] is the id getTargetIdBySkillId returns for
	 * INVENTION, and SKILL_CONSTANTS[32] is the length of the Invention table. setSkillStats reads
	 * SKILL_MAX_LEVELS, not this array.
	 */
	public static int[] SKILL_MAX_LEVELS_VIRTUAL;
	/**
	 * Current levels exactly as passed to setSkillStats, indexed by skill index;
	 * getSkillCurrentLvlScript pushes them without a range check.
	 */
	public static int[] PLAYER_CURRENT_LEVELS;
	public static int SKILL_UPDATE_TIMES_IDX;
	/**
	 * Ascending cumulative table for every skill except Invention. EXP_THRESHOLDS[i] is the least
	 * experience at which setSkillStats reports level i + 2, so index 0 gates level 2.
	 */
	public static int[] EXP_THRESHOLDS;
	/**
	 * Raw experience for each skill as passed to setSkillStats. getExp, getSkillExp and
	 * getTotalExperience read it.
	 */
	public static int[] PLAYER_SKILL_EXP;
	/**
	 * Levels that setSkillStats derives from experience rather than taking from the server. Both
	 * quest checks and getSkillActualLevel read this array.
	 */
	public static int[] PLAYER_ACTUAL_LEVELS;
	/**
	 * Copied from SKILL_CONSTANTS[0] in the static block; it is final, so it is fixed once class
	 * initialization ends.
	 */
	public static final int MAX_SKILL_XP;
	public static int[] SKILL_UPDATE_TIMES;
	/**
	 * Filled once by initSkillConstants. Every initializer and switch method below reads it by
	 * position, so changing what a slot holds changes every reader of that slot at once.
	 */
	private static int[] SKILL_CONSTANTS;
	/**
	 * Invention's experience table, read only by calculateInventionExp, which looks up entry index
	 * - 1 for a candidate level index.
	 */
	private static final int[] INVENTION_SKILL_XP_THRESHOLDS;
	/**
	 * Level caps indexed by skill index. setSkillStats stops its threshold scan at a skill's cap,
	 * so no derived level can exceed it.
	 */
	public static int[] SKILL_MAX_LEVELS;

	static {
		// This call must come first. Every later statement in this block reads SKILL_CONSTANTS,
		// which is null until this call returns, and any earlier read would fail class
		// initialization with a NullPointerException.
		initSkillConstants();

		MAX_SKILL_XP = SkillUtils.SKILL_CONSTANTS[0];

		// The length SKILL_CONSTANTS[1] is shared by all five per-skill arrays. Because of that,
		// an index valid for one of them is valid for all of them.
		SKILL_MAX_LEVELS = new int[SkillUtils.SKILL_CONSTANTS[1]];

		// Each slot index here is one of the constants getTargetIdBySkillId returns. Most slots
		// get cap SKILL_CONSTANTS[3]; the slots for the ids of COOKING, FLETCHING, SLAYER,
		// DUNGEONEERING, INVENTION and ARCHAEOLOGY get SKILL_CONSTANTS[19] instead.
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[2]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[4]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[5]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[6]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[7]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[8]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[9]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[10]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[11]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[12]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[13]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[14]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[15]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[16]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[17]] = SkillUtils.SKILL_CONSTANTS[3];
		// SKILL_CONSTANTS[18] is COOKING's target id, one of the six slots that get the higher cap
		// SKILL_CONSTANTS[19] rather than SKILL_CONSTANTS[3].
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[18]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[20]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[21]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[22]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[23]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[24]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[25]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[26]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[27]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[28]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[29]] = SkillUtils.SKILL_CONSTANTS[3];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[30]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS[SkillUtils.SKILL_CONSTANTS[31]] = SkillUtils.SKILL_CONSTANTS[19];

		SKILL_MAX_LEVELS_VIRTUAL = new int[SkillUtils.SKILL_CONSTANTS[1]];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[2]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[4]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[5]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[6]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[7]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[8]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[9]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[10]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[11]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[12]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[13]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[14]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[15]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[16]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[17]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[18]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[20]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[21]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[22]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[23]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[24]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[25]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[26]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[27]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[28]] = SkillUtils.SKILL_CONSTANTS[19];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[29]] = SkillUtils.SKILL_CONSTANTS[19];
		// SKILL_CONSTANTS[32] also sizes xpThresholds and is the starting index for
		// calculateInventionExp with useExtended set. The Invention slot's virtual cap therefore
		// matches the top level that method can return.
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[30]] = SkillUtils.SKILL_CONSTANTS[32];
		SKILL_MAX_LEVELS_VIRTUAL[SkillUtils.SKILL_CONSTANTS[31]] = SkillUtils.SKILL_CONSTANTS[19];

		// Sized SKILL_CONSTANTS[19]. setSkillStats reads at most index cap - 2, so a cap above
		// SKILL_CONSTANTS[19] + 1 would run past the end of this table.
		EXP_THRESHOLDS = new int[SkillUtils.SKILL_CONSTANTS[19]];

		// Cumulative experience needed for each level
		int expTotal = SkillUtils.SKILL_CONSTANTS[2];
		// Runs i from SKILL_CONSTANTS[2] (0) up to SKILL_CONSTANTS[19] - 1 and fills every slot of
		// EXP_THRESHOLDS in order. Each entry depends on the running total from all earlier
		// entries.
		for (int i = SkillUtils.SKILL_CONSTANTS[2]; !isGreaterOrEqual(i, SkillUtils.SKILL_CONSTANTS[19]); i++) {
			// SKILL_CONSTANTS[4] is 1, so slot i adds the gain for level i + 1.
			int level = i + SkillUtils.SKILL_CONSTANTS[4];
			// The cast truncates each level's gain before it joins the running total. For level 1
			// that is 1 + 300 * 2^(1/7) = 1 + 331.23, truncated to 332; for level 2 it is 2 +
			// 365.70, truncated to 367.
			int expGain = (int) (level + (300.0 * (Math.pow(2.0, (level / 7.0)))));
			expTotal += expGain;
			// The division by SKILL_CONSTANTS[7] (4) applies to the whole running total, not to
			// each gain, so remainders carry forward. Example: slot 0 is 332 / 4 = 83 and slot 1
			// is (332 + 367) / 4 = 699 / 4 = 174.
			EXP_THRESHOLDS[i] = (expTotal / SkillUtils.SKILL_CONSTANTS[7]);
		}

		// Sized SKILL_CONSTANTS[32]. Any slot that no line below assigns keeps Java's default of
		// 0.
		int[] xpThresholds = new int[SkillUtils.SKILL_CONSTANTS[32]];
		// Each following line writes one table entry, pairing a slot-index constant with a value
		// constant. The first 28 lines reuse the index constants from the level-cap blocks plus
		// SKILL_CONSTANTS[1]; from SKILL_CONSTANTS[61] on, the index and value constants sit side
		// by side.
		xpThresholds[SkillUtils.SKILL_CONSTANTS[4]] = SkillUtils.SKILL_CONSTANTS[33];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[5]] = SkillUtils.SKILL_CONSTANTS[34];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[6]] = SkillUtils.SKILL_CONSTANTS[35];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[7]] = SkillUtils.SKILL_CONSTANTS[36];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[8]] = SkillUtils.SKILL_CONSTANTS[37];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[9]] = SkillUtils.SKILL_CONSTANTS[38];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[10]] = SkillUtils.SKILL_CONSTANTS[39];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[11]] = SkillUtils.SKILL_CONSTANTS[40];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[12]] = SkillUtils.SKILL_CONSTANTS[41];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[13]] = SkillUtils.SKILL_CONSTANTS[42];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[14]] = SkillUtils.SKILL_CONSTANTS[43];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[15]] = SkillUtils.SKILL_CONSTANTS[44];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[16]] = SkillUtils.SKILL_CONSTANTS[45];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[17]] = SkillUtils.SKILL_CONSTANTS[46];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[18]] = SkillUtils.SKILL_CONSTANTS[47];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[20]] = SkillUtils.SKILL_CONSTANTS[48];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[21]] = SkillUtils.SKILL_CONSTANTS[49];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[22]] = SkillUtils.SKILL_CONSTANTS[50];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[23]] = SkillUtils.SKILL_CONSTANTS[51];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[24]] = SkillUtils.SKILL_CONSTANTS[52];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[25]] = SkillUtils.SKILL_CONSTANTS[53];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[26]] = SkillUtils.SKILL_CONSTANTS[54];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[27]] = SkillUtils.SKILL_CONSTANTS[55];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[28]] = SkillUtils.SKILL_CONSTANTS[56];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[29]] = SkillUtils.SKILL_CONSTANTS[57];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[30]] = SkillUtils.SKILL_CONSTANTS[58];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[31]] = SkillUtils.SKILL_CONSTANTS[59];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[1]] = SkillUtils.SKILL_CONSTANTS[60];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[61]] = SkillUtils.SKILL_CONSTANTS[62];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[63]] = SkillUtils.SKILL_CONSTANTS[64];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[65]] = SkillUtils.SKILL_CONSTANTS[66];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[67]] = SkillUtils.SKILL_CONSTANTS[68];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[69]] = SkillUtils.SKILL_CONSTANTS[70];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[71]] = SkillUtils.SKILL_CONSTANTS[72];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[73]] = SkillUtils.SKILL_CONSTANTS[74];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[75]] = SkillUtils.SKILL_CONSTANTS[76];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[77]] = SkillUtils.SKILL_CONSTANTS[78];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[79]] = SkillUtils.SKILL_CONSTANTS[80];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[81]] = SkillUtils.SKILL_CONSTANTS[82];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[83]] = SkillUtils.SKILL_CONSTANTS[84];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[85]] = SkillUtils.SKILL_CONSTANTS[86];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[87]] = SkillUtils.SKILL_CONSTANTS[88];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[89]] = SkillUtils.SKILL_CONSTANTS[90];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[91]] = SkillUtils.SKILL_CONSTANTS[92];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[93]] = SkillUtils.SKILL_CONSTANTS[94];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[95]] = SkillUtils.SKILL_CONSTANTS[96];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[97]] = SkillUtils.SKILL_CONSTANTS[98];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[99]] = SkillUtils.SKILL_CONSTANTS[100];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[101]] = SkillUtils.SKILL_CONSTANTS[102];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[103]] = SkillUtils.SKILL_CONSTANTS[104];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[105]] = SkillUtils.SKILL_CONSTANTS[106];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[107]] = SkillUtils.SKILL_CONSTANTS[108];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[109]] = SkillUtils.SKILL_CONSTANTS[110];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[111]] = SkillUtils.SKILL_CONSTANTS[112];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[113]] = SkillUtils.SKILL_CONSTANTS[114];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[115]] = SkillUtils.SKILL_CONSTANTS[116];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[117]] = SkillUtils.SKILL_CONSTANTS[118];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[119]] = SkillUtils.SKILL_CONSTANTS[120];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[121]] = SkillUtils.SKILL_CONSTANTS[122];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[123]] = SkillUtils.SKILL_CONSTANTS[124];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[125]] = SkillUtils.SKILL_CONSTANTS[126];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[127]] = SkillUtils.SKILL_CONSTANTS[128];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[129]] = SkillUtils.SKILL_CONSTANTS[130];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[131]] = SkillUtils.SKILL_CONSTANTS[132];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[133]] = SkillUtils.SKILL_CONSTANTS[134];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[135]] = SkillUtils.SKILL_CONSTANTS[136];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[137]] = SkillUtils.SKILL_CONSTANTS[138];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[139]] = SkillUtils.SKILL_CONSTANTS[140];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[141]] = SkillUtils.SKILL_CONSTANTS[142];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[143]] = SkillUtils.SKILL_CONSTANTS[144];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[145]] = SkillUtils.SKILL_CONSTANTS[146];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[147]] = SkillUtils.SKILL_CONSTANTS[148];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[149]] = SkillUtils.SKILL_CONSTANTS[150];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[151]] = SkillUtils.SKILL_CONSTANTS[152];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[153]] = SkillUtils.SKILL_CONSTANTS[154];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[155]] = SkillUtils.SKILL_CONSTANTS[156];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[157]] = SkillUtils.SKILL_CONSTANTS[158];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[159]] = SkillUtils.SKILL_CONSTANTS[160];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[161]] = SkillUtils.SKILL_CONSTANTS[162];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[163]] = SkillUtils.SKILL_CONSTANTS[164];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[165]] = SkillUtils.SKILL_CONSTANTS[166];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[167]] = SkillUtils.SKILL_CONSTANTS[168];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[169]] = SkillUtils.SKILL_CONSTANTS[170];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[171]] = SkillUtils.SKILL_CONSTANTS[172];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[173]] = SkillUtils.SKILL_CONSTANTS[174];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[175]] = SkillUtils.SKILL_CONSTANTS[176];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[177]] = SkillUtils.SKILL_CONSTANTS[178];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[179]] = SkillUtils.SKILL_CONSTANTS[180];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[181]] = SkillUtils.SKILL_CONSTANTS[182];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[183]] = SkillUtils.SKILL_CONSTANTS[184];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[185]] = SkillUtils.SKILL_CONSTANTS[186];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[187]] = SkillUtils.SKILL_CONSTANTS[188];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[189]] = SkillUtils.SKILL_CONSTANTS[190];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[191]] = SkillUtils.SKILL_CONSTANTS[192];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[193]] = SkillUtils.SKILL_CONSTANTS[194];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[195]] = SkillUtils.SKILL_CONSTANTS[196];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[197]] = SkillUtils.SKILL_CONSTANTS[198];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[199]] = SkillUtils.SKILL_CONSTANTS[200];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[3]] = SkillUtils.SKILL_CONSTANTS[201];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[202]] = SkillUtils.SKILL_CONSTANTS[203];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[204]] = SkillUtils.SKILL_CONSTANTS[205];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[206]] = SkillUtils.SKILL_CONSTANTS[207];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[208]] = SkillUtils.SKILL_CONSTANTS[209];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[210]] = SkillUtils.SKILL_CONSTANTS[211];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[212]] = SkillUtils.SKILL_CONSTANTS[213];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[214]] = SkillUtils.SKILL_CONSTANTS[215];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[216]] = SkillUtils.SKILL_CONSTANTS[217];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[218]] = SkillUtils.SKILL_CONSTANTS[219];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[220]] = SkillUtils.SKILL_CONSTANTS[221];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[222]] = SkillUtils.SKILL_CONSTANTS[223];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[224]] = SkillUtils.SKILL_CONSTANTS[225];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[226]] = SkillUtils.SKILL_CONSTANTS[227];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[228]] = SkillUtils.SKILL_CONSTANTS[229];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[230]] = SkillUtils.SKILL_CONSTANTS[231];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[232]] = SkillUtils.SKILL_CONSTANTS[233];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[234]] = SkillUtils.SKILL_CONSTANTS[235];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[236]] = SkillUtils.SKILL_CONSTANTS[237];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[238]] = SkillUtils.SKILL_CONSTANTS[239];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[240]] = SkillUtils.SKILL_CONSTANTS[241];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[19]] = SkillUtils.SKILL_CONSTANTS[242];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[243]] = SkillUtils.SKILL_CONSTANTS[244];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[245]] = SkillUtils.SKILL_CONSTANTS[246];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[247]] = SkillUtils.SKILL_CONSTANTS[248];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[249]] = SkillUtils.SKILL_CONSTANTS[250];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[251]] = SkillUtils.SKILL_CONSTANTS[252];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[253]] = SkillUtils.SKILL_CONSTANTS[254];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[255]] = SkillUtils.SKILL_CONSTANTS[256];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[257]] = SkillUtils.SKILL_CONSTANTS[258];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[259]] = SkillUtils.SKILL_CONSTANTS[260];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[261]] = SkillUtils.SKILL_CONSTANTS[262];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[263]] = SkillUtils.SKILL_CONSTANTS[264];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[265]] = SkillUtils.SKILL_CONSTANTS[266];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[267]] = SkillUtils.SKILL_CONSTANTS[268];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[269]] = SkillUtils.SKILL_CONSTANTS[270];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[271]] = SkillUtils.SKILL_CONSTANTS[272];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[273]] = SkillUtils.SKILL_CONSTANTS[274];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[275]] = SkillUtils.SKILL_CONSTANTS[276];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[277]] = SkillUtils.SKILL_CONSTANTS[278];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[279]] = SkillUtils.SKILL_CONSTANTS[280];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[281]] = SkillUtils.SKILL_CONSTANTS[282];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[283]] = SkillUtils.SKILL_CONSTANTS[284];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[285]] = SkillUtils.SKILL_CONSTANTS[286];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[287]] = SkillUtils.SKILL_CONSTANTS[288];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[289]] = SkillUtils.SKILL_CONSTANTS[290];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[291]] = SkillUtils.SKILL_CONSTANTS[292];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[293]] = SkillUtils.SKILL_CONSTANTS[294];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[295]] = SkillUtils.SKILL_CONSTANTS[296];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[297]] = SkillUtils.SKILL_CONSTANTS[298];
		xpThresholds[SkillUtils.SKILL_CONSTANTS[299]] = SkillUtils.SKILL_CONSTANTS[300];
		// The table is published to the final field only after all entries are written.
		// calculateInventionExp never sees a partly built table.
		INVENTION_SKILL_XP_THRESHOLDS = xpThresholds;
		// The player's stats, one entry a skill as SKILL_MAX_LEVELS, set by the server's
		// SKILL_PACKET (setSkillStats).
		PLAYER_CURRENT_LEVELS = new int[SkillUtils.SKILL_CONSTANTS[1]];
		// Zero-filled at creation, like PLAYER_CURRENT_LEVELS and PLAYER_SKILL_EXP. Until
		// setSkillStats runs for a skill, its actual level reads as 0.
		PLAYER_ACTUAL_LEVELS = new int[SkillUtils.SKILL_CONSTANTS[1]];
		PLAYER_SKILL_EXP = new int[SkillUtils.SKILL_CONSTANTS[1]];
	}

	/**
	 * A skill's stats from the server: its current level as sent, its XP, and the actual level
	 * that XP reaches in EXP_THRESHOLDS up to the skill's cap in SKILL_MAX_LEVELS; Invention's
	 * comes from its own table (calculateInventionExp).
	 */
	public static void setSkillStats(final int skill, final int currentLevel, final int exp) {
		// Every array access in this method shares length SKILL_CONSTANTS[1], except the
		// EXP_THRESHOLDS reads. An out-of-range skill therefore fails at the first store, before
		// any array is changed.
		try {
			// Stored exactly as given. No check ties it to exp or to the derived level, so the
			// current and actual levels can differ.
			SkillUtils.PLAYER_CURRENT_LEVELS[skill] = currentLevel;
			SkillUtils.PLAYER_SKILL_EXP[skill] = exp;
			// This is the result when exp is below EXP_THRESHOLDS[0], which is 83: for example,
			// exp 0 or exp 82 gives level 1.
			int level = 1;
			// The int index is compared with the Skill enum's ordinal. Invention gets its own
			// table only if skill indices follow Skill's declaration order.
			if (skill == Skill.INVENTION.ordinal()) {
				// Passing false starts the downward search at SKILL_CONSTANTS[19] instead of the
				// extended start SKILL_CONSTANTS[32]. Invention's cap in SKILL_MAX_LEVELS is not
				// used on this path.
				level = calculateInventionExp(false, exp);
			} else {
				// The loop has no break. Because EXP_THRESHOLDS ascends, the last threshold
				// reached wins. Example: exp 100 reaches 83 but not 174, so the level becomes 2.
				// The highest index read is cap - 2, which gives level cap.
				for (int i = 0; i < SkillUtils.SKILL_MAX_LEVELS[skill] - 1; i++) {
					if (exp >= SkillUtils.EXP_THRESHOLDS[i]) {
						level = i + 2;
					}
				}
			}
			// Only the derived level is written here, after the search completes. An exception in
			// the search leaves the two earlier stores in place without an updated actual level.
			SkillUtils.PLAYER_ACTUAL_LEVELS[skill] = level;
		} catch (RuntimeException e) {
			// Rethrows whatever ExceptionWrapper.wrap returns for the failure, tagged with this
			// method's label.
			throw ExceptionWrapper.wrap(e, "SkillUtils.setSkillStats()");
		}
	}

	/**
	 * Pops a skill index and pushes that skill's experience in its place, so the stack depth is
	 * unchanged. Unlike getSkillActualLevel, it has no range check; a bad index throws and goes
	 * through the wrapper.
	 */
	final static void getSkillExp(ClientScriptContext ctx) {
		try {
			// The pointer is decremented before the read, so this takes the top entry; the push
			// below writes back into the same slot.
			final int skillIndex = ctx.intStack[--ctx.intStackPtr];
			ctx.intStack[ctx.intStackPtr++] = SkillUtils.PLAYER_SKILL_EXP[skillIndex];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dd.tr()");
		}
	}

	/**
	 * Throws on any construction attempt, including through reflection, so the class is only ever
	 * used through its static members.
	 */
	private SkillUtils() throws Throwable {
		throw new Error();
	}

	/**
	 * Fills all 358 slots, indices 0 through 357, once during static initialization. The static
	 * block and the switch methods depend on these slots by position.
	 */
	private static void initSkillConstants() {

		// 358 slots: the readers below use up to index 357, the last start goal var id.
		SkillUtils.SKILL_CONSTANTS = new int[358];

		// Becomes MAX_SKILL_XP in the static block.
		SkillUtils.SKILL_CONSTANTS[0] = (-(0x42 ^ 0x4b) & (~0x800 & 0x5fde9)) << ((0xb8 ^ 0xb1) << 3 ^ (0x35 ^ 0x74));
		// The length of SKILL_MAX_LEVELS, SKILL_MAX_LEVELS_VIRTUAL and the three player arrays,
		// and one of the xpThresholds slot indices.
		SkillUtils.SKILL_CONSTANTS[1] = ((0x4c ^ 0x6f) << (1 << 1) ^ 21 + 63 - 71 + 126) << (1 << 1);
		// Zero: the start of both loops, the value resetArrays writes, ATTACK's target id, and the
		// false result of the stack handlers.
		SkillUtils.SKILL_CONSTANTS[2] = 0;
		// The cap that most slots of SKILL_MAX_LEVELS get, and also a slot index in the Invention
		// table.
		SkillUtils.SKILL_CONSTANTS[3] = 0x63 ^ 0x58 ^ (0x4b ^ 0x40) << 3;
		// One: the offset from loop index to level in the threshold loop, the minimum and table
		// offset in calculateInventionExp, and the true result and stack step of the quest
		// handlers.
		SkillUtils.SKILL_CONSTANTS[4] = 1;
		// Two: the stack offset hasLevelsForQuest uses to reach its first argument.
		SkillUtils.SKILL_CONSTANTS[5] = 1 << 1;
		SkillUtils.SKILL_CONSTANTS[6] = 3;
		// Four: the divisor applied to the cumulative total in the EXP_THRESHOLDS loop, and
		// DEFENCE's target id.
		SkillUtils.SKILL_CONSTANTS[7] = 1 << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[8] = 0x7a + 0x45 - 0x67 + 0x51 ^ (0xa4 ^ 0x8f) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[9] = 3 << 1;
		SkillUtils.SKILL_CONSTANTS[10] = 0x74 ^ 0x73;
		SkillUtils.SKILL_CONSTANTS[11] = 1 << 3;
		SkillUtils.SKILL_CONSTANTS[12] = 0x82 ^ 0x8b;
		SkillUtils.SKILL_CONSTANTS[13] = (0x66 ^ 0x63) << 1;
		SkillUtils.SKILL_CONSTANTS[14] = 0x4c ^ 0x47;
		SkillUtils.SKILL_CONSTANTS[15] = 3 << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[16] = 0x5c ^ 0x51;
		SkillUtils.SKILL_CONSTANTS[17] = (0x6d ^ 0x6a) << 1;
		SkillUtils.SKILL_CONSTANTS[18] = 0x20 ^ 0x3d ^ (0xc9 ^ 0xc0) << 1;
		// Sizes EXP_THRESHOLDS and is the higher skill cap. It is also calculateInventionExp's
		// non-extended starting index.
		SkillUtils.SKILL_CONSTANTS[19] = (0x7b ^ 0x74) << 3;
		SkillUtils.SKILL_CONSTANTS[20] = 1 << (1 << (1 << 1));
		SkillUtils.SKILL_CONSTANTS[21] = 0x8d ^ 0x9c;
		SkillUtils.SKILL_CONSTANTS[22] = ((0x90 ^ 0xb3) << (1 << 1) ^ 89 + 91 - 88 + 41) << 1;
		SkillUtils.SKILL_CONSTANTS[23] = (0x8f ^ 0xa8) << (1 << 1) ^ 115 + 120 - 177 + 85;
		SkillUtils.SKILL_CONSTANTS[24] = (177 + 42 - 193 + 155 ^ (0x81 ^ 0x8a) << (1 << (1 << 1))) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[25] = 0x7b ^ 0x22 ^ (0x54 ^ 0x47) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[26] = (0xa6 ^ 0xad) << 1;
		SkillUtils.SKILL_CONSTANTS[27] = 0x38 ^ 0x2f;
		SkillUtils.SKILL_CONSTANTS[28] = 3 << 3;
		SkillUtils.SKILL_CONSTANTS[29] = 53 + 65 - 39 + 78 ^ (0x16 ^ 0x37) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[30] = (0x20 ^ 0x2d) << 1;
		SkillUtils.SKILL_CONSTANTS[31] = 3 ^ 3 << 3;
		// Sizes the Invention table, is its extended starting index, and is the virtual cap for
		// the Invention slot.
		SkillUtils.SKILL_CONSTANTS[32] = (54 + 170 - 112 + 137 ^ (0x9e ^ 0xc7) << 1) << 1;
		// Values from here through SKILL_CONSTANTS[60] are Invention thresholds. They are written
		// at the slots named by SKILL_CONSTANTS[4] through SKILL_CONSTANTS[31] and
		// SKILL_CONSTANTS[1].
		SkillUtils.SKILL_CONSTANTS[33] = (~0x2e40 & 0x2fdf) << 1;
		SkillUtils.SKILL_CONSTANTS[34] = ~0x8a8 & 0xfed;
		SkillUtils.SKILL_CONSTANTS[35] = (-(~0x6022 & 0x7237) & (~0x2040 & 0x37ff)) << 1;
		SkillUtils.SKILL_CONSTANTS[36] = (-(~0x2018 & 0x7c1d) & (~8 & 0x5fef)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[37] = (~0x19c & 0xb9f) << 1;
		SkillUtils.SKILL_CONSTANTS[38] = (~0x3104 & 0x3d7f) << 1;
		SkillUtils.SKILL_CONSTANTS[39] = ~0x6180 & 0x7feb;
		SkillUtils.SKILL_CONSTANTS[40] = (~0x1b08 & 0x1f9f) << 3;
		SkillUtils.SKILL_CONSTANTS[41] = -(~0x4c02 & 0x4d77) & (~0x5080 & 0x7dff);
		SkillUtils.SKILL_CONSTANTS[42] = -(~0x1128 & 0x5369) & (~0x8a & 0x77ef);
		SkillUtils.SKILL_CONSTANTS[43] = (~0x6000 & 0x6ffd) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[44] = (~0x2020 & 0x29b9) << 3;
		SkillUtils.SKILL_CONSTANTS[45] = (~2 & 0x2dff) << 1;
		SkillUtils.SKILL_CONSTANTS[46] = (-(~0x7092 & 0x7993) & (~8 & 0x3ffd)) << 1;
		SkillUtils.SKILL_CONSTANTS[47] = (-(~0x5826 & 0x7db7) & (~0x4040 & 0x6dff)) << (1 << (1 << 1));
		SkillUtils.SKILL_CONSTANTS[48] = ~0x6436 & 0xffb7;
		SkillUtils.SKILL_CONSTANTS[49] = -(~0x48 & 0x43f9) & (~0x408 & 0xffbd);
		SkillUtils.SKILL_CONSTANTS[50] = -(~0x19d2 & 0x3dd3) & (~0x10 & 0xfcff);
		SkillUtils.SKILL_CONSTANTS[51] = (-(0x29 ^ 0x4c) & (~0x108 & 0x7ffd)) << 1;
		SkillUtils.SKILL_CONSTANTS[52] = (-(~0x1ae0 & 0x3bfd) & (~0x4020 & 0xf7ff)) << 1;
		SkillUtils.SKILL_CONSTANTS[53] = ~0x1540 & 0x177fb;
		SkillUtils.SKILL_CONSTANTS[54] = -(~0x700a & 0x711b) & (~0x6002 & 0x1ffff);
		SkillUtils.SKILL_CONSTANTS[55] = -(~0x480 & 0x1cc9) & (~0x100 & 0x1fbfd);
		SkillUtils.SKILL_CONSTANTS[56] = ~0x4e & 0x22eff;
		SkillUtils.SKILL_CONSTANTS[57] = (~0xc18 & 0x14ddb) << 1;
		SkillUtils.SKILL_CONSTANTS[58] = -(~0x2b1c & 0x3b1f) & (~0x800 & 0x2f9df);
		SkillUtils.SKILL_CONSTANTS[59] = -(~0x1090 & 0x149d) & (~0x10 & 0x34e7f);
		SkillUtils.SKILL_CONSTANTS[60] = (~0x1008 & 0xff7b) << (1 << 1);
		// From here through SKILL_CONSTANTS[300], pairs alternate as Invention slot index then
		// threshold value, except where an earlier index constant is reused.
		SkillUtils.SKILL_CONSTANTS[61] = 0xaa ^ 0xb7;
		SkillUtils.SKILL_CONSTANTS[62] = ~0x4222 & 0x47ef3;
		SkillUtils.SKILL_CONSTANTS[63] = ((0x4f ^ 0x5a) << (1 << 1) ^ (7 ^ 0x5c)) << 1;
		SkillUtils.SKILL_CONSTANTS[64] = ~0x2000 & 0x4f3ab;
		SkillUtils.SKILL_CONSTANTS[65] = 1 << 1 ^ (0x75 ^ 0x68);
		SkillUtils.SKILL_CONSTANTS[66] = ~0x360 & 0x57bf3;
		SkillUtils.SKILL_CONSTANTS[67] = 1 << ((0x64 ^ 0x6d) << 1 ^ (1 ^ 0x16));
		SkillUtils.SKILL_CONSTANTS[68] = (-(~0x240e & 0x6dbf) & (~0 & 0x35ffd)) << 1;
		SkillUtils.SKILL_CONSTANTS[69] = 0x96 ^ 0xb7;
		SkillUtils.SKILL_CONSTANTS[70] = (-(0x22 ^ 0x2f) & (~0x300 & 0x1bf2f)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[71] = (0x9c ^ 0x8d) << 1;
		SkillUtils.SKILL_CONSTANTS[72] = -(~0x42e & 0x2eaf) & (~0x34 & 0x7efff);
		SkillUtils.SKILL_CONSTANTS[73] = 0x9b ^ 0xb8;
		SkillUtils.SKILL_CONSTANTS[74] = (-(~0x17cc & 0x3fed) & (~0x200 & 0x47fff)) << 1;
		SkillUtils.SKILL_CONSTANTS[75] = (0x56 ^ 0x5f) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[76] = -(~0x26d2 & 0x3fdb) & (~0x224 & 0x9bfff);
		SkillUtils.SKILL_CONSTANTS[77] = 16 + 9 - -106 + 28 ^ (0xc ^ 0x51) << 1;
		SkillUtils.SKILL_CONSTANTS[78] = ~0x4c80 & 0xafdfd;
		SkillUtils.SKILL_CONSTANTS[79] = (0 ^ 0x13) << 1;
		SkillUtils.SKILL_CONSTANTS[80] = (-(~0x7b14 & 0x7f35) & (~0x1284 & 0x5fffd)) << 1;
		SkillUtils.SKILL_CONSTANTS[81] = (0x64 ^ 0x45) << (1 << 1) ^ 15 + 156 - 127 + 119;
		SkillUtils.SKILL_CONSTANTS[82] = ~0x1080 & 0xd19ef;
		SkillUtils.SKILL_CONSTANTS[83] = ((0x62 ^ 0x6b) << (1 << (1 << 1)) ^ 139 + 103 - 123 + 30) << 3;
		SkillUtils.SKILL_CONSTANTS[84] = ~0x4c & 0xe707f;
		SkillUtils.SKILL_CONSTANTS[85] = 0x6b ^ 0x42;
		SkillUtils.SKILL_CONSTANTS[86] = ~0x5a2 & 0xff5fb;
		SkillUtils.SKILL_CONSTANTS[87] = ((0xb9 ^ 0xb0) << 1 ^ (0x3d ^ 0x3a)) << 1;
		SkillUtils.SKILL_CONSTANTS[88] = (~0x4c40 & 0x5dcb) << (1 << 3);
		SkillUtils.SKILL_CONSTANTS[89] = (0xfd ^ 0xa2) << 1 ^ 115 + 92 - 205 + 147;
		SkillUtils.SKILL_CONSTANTS[90] = -(~0x6024 & 0x64a5) & (~0xa00 & 0x134fcf);
		SkillUtils.SKILL_CONSTANTS[91] = (0x56 ^ 0xd ^ (0x7a ^ 0x7f) << (1 << (1 << 1))) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[92] = (-(~0xfc6 & 0x2ff7) & (~8 & 0x1717f)) << (1 << (1 << 1));
		SkillUtils.SKILL_CONSTANTS[93] = (0x5a ^ 0x5d) << (1 << (1 << 1)) ^ (0xe ^ 0x53);
		SkillUtils.SKILL_CONSTANTS[94] = (-(~0x10c4 & 0x1edf) & (~0x3000 & 0x5ff7f)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[95] = (0x94 ^ 0x83) << 1;
		SkillUtils.SKILL_CONSTANTS[96] = ~0x6800 & 0x197def;
		SkillUtils.SKILL_CONSTANTS[97] = 0xa0 ^ 0x8f;
		SkillUtils.SKILL_CONSTANTS[98] = -(~0x8ec & 0x29ef) & (~0x1840 & 0x1b7fff);
		SkillUtils.SKILL_CONSTANTS[99] = 3 << (1 << (1 << 1));
		SkillUtils.SKILL_CONSTANTS[100] = -(~0x1832 & 0x1ef3) & (~0x2002 & 0x1dbfff);
		SkillUtils.SKILL_CONSTANTS[101] = 0 ^ (0xbb ^ 0x8a);
		SkillUtils.SKILL_CONSTANTS[102] = ~0x6148 & 0x206ffd;
		SkillUtils.SKILL_CONSTANTS[103] = ((0x98 ^ 0x8d) << (1 << 1) ^ (0xed ^ 0xa0)) << 1;
		SkillUtils.SKILL_CONSTANTS[104] = (~0x1006 & 0x117bf7) << 1;
		SkillUtils.SKILL_CONSTANTS[105] = 0x3c ^ 0x21 ^ (0x81 ^ 0x96) << 1;
		SkillUtils.SKILL_CONSTANTS[106] = ~0x1628 & 0x25df79;
		SkillUtils.SKILL_CONSTANTS[107] = (3 << 1 ^ (0xaa ^ 0xa1)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[108] = ~0x1204 & 0x28f667;
		SkillUtils.SKILL_CONSTANTS[109] = (0xb2 ^ 0xa3) << (1 << 1) ^ (0x5c ^ 0x2d);
		SkillUtils.SKILL_CONSTANTS[110] = -(~0x28da & 0x39df) & (~0x12 & 0x2c3bbf);
		SkillUtils.SKILL_CONSTANTS[111] = (72 + 51 - 37 + 51 ^ (0x78 ^ 0x31) << 1) << 1;
		SkillUtils.SKILL_CONSTANTS[112] = (-(~0x24a8 & 0x3ca9) & (~0 & 0xbff5f)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[113] = (0x91 ^ 0xa4) << 1 ^ (0xe ^ 0x53);
		SkillUtils.SKILL_CONSTANTS[114] = -(~0x2408 & 0x6499) & (~0 & 0x337ef3);
		SkillUtils.SKILL_CONSTANTS[115] = (0x10 ^ 0x17) << 3;
		SkillUtils.SKILL_CONSTANTS[116] = (~0x380c & 0x1bbf7d) << 1;
		SkillUtils.SKILL_CONSTANTS[117] = 135 + 18 - 149 + 145 ^ (0x2d ^ 6) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[118] = (-(~0x1c0e & 0x3fcf) & (~0 & 0x1dabff)) << 1;
		SkillUtils.SKILL_CONSTANTS[119] = (0x89 ^ 0x94) << 1;
		SkillUtils.SKILL_CONSTANTS[120] = (~0x910 & 0x1fab73) << 1;
		SkillUtils.SKILL_CONSTANTS[121] = 0x33 ^ 8;
		SkillUtils.SKILL_CONSTANTS[122] = -(0xb ^ 0x2e) & (~0x4290 & 0x43efff);
		SkillUtils.SKILL_CONSTANTS[123] = (0x1b ^ 0x14) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[124] = (~0x3000 & 0x247d35) << 1;
		SkillUtils.SKILL_CONSTANTS[125] = 127 + 144 - 270 + 144 ^ (0x89 ^ 0xa2) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[126] = ~0x1000 & 0x4dd2af;
		SkillUtils.SKILL_CONSTANTS[127] = (0x58 ^ 0x47) << 1;
		SkillUtils.SKILL_CONSTANTS[128] = -(~0x2164 & 0x796f) & (~0 & 0x537fdf);
		SkillUtils.SKILL_CONSTANTS[129] = 0x4a ^ 0x75;
		SkillUtils.SKILL_CONSTANTS[130] = ~0x3044 & 0x58fbe7;
		SkillUtils.SKILL_CONSTANTS[131] = 1 << (3 << 1);
		SkillUtils.SKILL_CONSTANTS[132] = -(~0x2056 & 0x6077) & (~0 & 0x5eefff);
		SkillUtils.SKILL_CONSTANTS[133] = 0x32 ^ 0x29 ^ (0x72 ^ 0x5f) << 1;
		SkillUtils.SKILL_CONSTANTS[134] = ~0x20a0 & 0x64f6f9;
		SkillUtils.SKILL_CONSTANTS[135] = ((0x9c ^ 0x8b) << (1 << 1) ^ (0x68 ^ 0x15)) << 1;
		SkillUtils.SKILL_CONSTANTS[136] = (-(~0x3d28 & 0x3f6d) & (~0x2102 & 0x1af37f)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[137] = 0x1d ^ 0x5e;
		SkillUtils.SKILL_CONSTANTS[138] = (-(~0x238a & 0x27db) & (~0x100 & 0x38fdfd)) << 1;
		SkillUtils.SKILL_CONSTANTS[139] = (0x84 ^ 0x95) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[140] = (-(~0x5602 & 0x5e13) & (~0x122 & 0x3c7dff)) << 1;
		SkillUtils.SKILL_CONSTANTS[141] = 0x3a ^ 0x7f;
		SkillUtils.SKILL_CONSTANTS[142] = ~0x1408 & 0x803f8f;
		SkillUtils.SKILL_CONSTANTS[143] = (0x1e ^ 0x3d) << 1;
		SkillUtils.SKILL_CONSTANTS[144] = (-(~0x1b00 & 0x1f41) & (~0x1230 & 0x457ff)) << ((0x73 ^ 0x66) << (1 << 1) ^ (0x1a ^ 0x4b));
		SkillUtils.SKILL_CONSTANTS[145] = 0x7a ^ 0x3d;
		SkillUtils.SKILL_CONSTANTS[146] = -(~0x2488 & 0x35cf) & (~0x4000 & 0x90dbdf);
		SkillUtils.SKILL_CONSTANTS[147] = ((0xaa ^ 0xaf) << (1 << (1 << 1)) ^ (0x1f ^ 0x46)) << 3;
		SkillUtils.SKILL_CONSTANTS[148] = -(~0x1718 & 0x5719) & (~0x808 & 0x997fcd);
		SkillUtils.SKILL_CONSTANTS[149] = 0x43 ^ 0xa;
		SkillUtils.SKILL_CONSTANTS[150] = ~0x4080 & 0xa27bfd;
		SkillUtils.SKILL_CONSTANTS[151] = (0x27 ^ 2) << 1;
		SkillUtils.SKILL_CONSTANTS[152] = (~0x2006 & 0x55ebf7) << 1;
		SkillUtils.SKILL_CONSTANTS[153] = 0x5b ^ 0x10;
		SkillUtils.SKILL_CONSTANTS[154] = (~0 & 0x5aa78b) << 1;
		SkillUtils.SKILL_CONSTANTS[155] = (70 + 70 - 135 + 124 ^ (8 ^ 0x41) << 1) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[156] = -(~0x7e6 & 0xfef) & (~0x1410 & 0xbf7f5d);
		SkillUtils.SKILL_CONSTANTS[157] = 0x25 ^ 0x68;
		SkillUtils.SKILL_CONSTANTS[158] = -(~0x200e & 0x292f) & (~0 & 0xc9dfbf);
		SkillUtils.SKILL_CONSTANTS[159] = (0x97 ^ 0xb0) << 1;
		SkillUtils.SKILL_CONSTANTS[160] = (-(~0x422 & 0xea3) & (~0x4004 & 0x1adfef)) << 3;
		SkillUtils.SKILL_CONSTANTS[161] = (0xb8 ^ 0x87) << 1 ^ (0x10 ^ 0x21);
		SkillUtils.SKILL_CONSTANTS[162] = (-(~0x5c58 & 0x5f5d) & (~0x10 & 0x37fbff)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[163] = (0xdb ^ 0x88 ^ (3 ^ 0x28) << 1) << (1 << (1 << 1));
		SkillUtils.SKILL_CONSTANTS[164] = (-(~0x3862 & 0x7bf7) & (~0x2000 & 0x767bfd)) << 1;
		SkillUtils.SKILL_CONSTANTS[165] = 0x7b ^ 0x2a;
		SkillUtils.SKILL_CONSTANTS[166] = (-(~0x1968 & 0x5d79) & (~0xe0 & 0x3e7fff)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[167] = (0x31 ^ 0x18) << 1;
		SkillUtils.SKILL_CONSTANTS[168] = ~0x26aa & 0x1063eff;
		SkillUtils.SKILL_CONSTANTS[169] = 0x75 ^ 0x26;
		SkillUtils.SKILL_CONSTANTS[170] = ~0x4808 & 0x113ff9b;
		SkillUtils.SKILL_CONSTANTS[171] = (0x47 ^ 0x52) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[172] = ~0x2300 & 0x121ef6f;
		SkillUtils.SKILL_CONSTANTS[173] = 0x95 ^ 0xc0;
		SkillUtils.SKILL_CONSTANTS[174] = -(~0xd2c & 0x2fbf) & (~4 & 0x1307bff);
		SkillUtils.SKILL_CONSTANTS[175] = (0x3d ^ 0x16) << 1;
		SkillUtils.SKILL_CONSTANTS[176] = -(~0x2010 & 0x3efb) & (~0x10 & 0x13f7fff);
		SkillUtils.SKILL_CONSTANTS[177] = 5 ^ 0x52;
		SkillUtils.SKILL_CONSTANTS[178] = (~0x20 & 0x14ee7d) << (1 << (1 << 1));
		SkillUtils.SKILL_CONSTANTS[179] = (61 + 108 - 156 + 126 ^ 1 << (0x82 ^ 0x85)) << 3;
		SkillUtils.SKILL_CONSTANTS[180] = ~0x404 & 0x15eee5d;
		SkillUtils.SKILL_CONSTANTS[181] = 0x78 ^ 0xf ^ (0x70 ^ 0x67) << 1;
		SkillUtils.SKILL_CONSTANTS[182] = ~0x2c0 & 0x16f73f7;
		SkillUtils.SKILL_CONSTANTS[183] = (0x45 ^ 0x68) << 1;
		SkillUtils.SKILL_CONSTANTS[184] = (~0x4810 & 0xc0ffd1) << 1;
		SkillUtils.SKILL_CONSTANTS[185] = 8 ^ 0x53;
		SkillUtils.SKILL_CONSTANTS[186] = (~0xa & 0xc9fe7f) << 1;
		SkillUtils.SKILL_CONSTANTS[187] = (0xa2 ^ 0xb5) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[188] = -(~0x5012 & 0x7017) & (~0x4300 & 0x1a77f3f);
		SkillUtils.SKILL_CONSTANTS[189] = 167 + 123 - 78 + 29 ^ (0x79 ^ 0x52) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[190] = ~0x2510 & 0x1baf559;
		SkillUtils.SKILL_CONSTANTS[191] = (0x17 ^ 0x38) << 1;
		SkillUtils.SKILL_CONSTANTS[192] = (-(~0x822 & 0x5a23) & (~0x2000 & 0xe7fff7)) << 1;
		SkillUtils.SKILL_CONSTANTS[193] = 3 << (1 << 1) ^ (0x47 ^ 0x14);
		SkillUtils.SKILL_CONSTANTS[194] = (~0x7118 & 0x3cf159) << 3;
		SkillUtils.SKILL_CONSTANTS[195] = 3 << (107 + 104 - 200 + 118 ^ (0x26 ^ 7) << (1 << 1));
		SkillUtils.SKILL_CONSTANTS[196] = (~0x80 & 0x7e61df) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[197] = 0 ^ 0x61;
		SkillUtils.SKILL_CONSTANTS[198] = (~0x840 & 0x107dcdb) << 1;
		SkillUtils.SKILL_CONSTANTS[199] = (0x5c ^ 0x6f ^ 1 << 1) << 1;
		SkillUtils.SKILL_CONSTANTS[200] = -(116 + 14 - 43 + 50) & (~0x650 & 0x22676ff);
		SkillUtils.SKILL_CONSTANTS[201] = ~0x20b2 & 0x23dfdf7;
		SkillUtils.SKILL_CONSTANTS[202] = (0xb6 ^ 0xaf ^ 0) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[203] = (-(~0x2440 & 0x25cb) & (~0x2060 & 0x12bbdff)) << 1;
		SkillUtils.SKILL_CONSTANTS[204] = 0x1d ^ 0x78;
		SkillUtils.SKILL_CONSTANTS[205] = ~0x600 & 0x2714e4d;
		SkillUtils.SKILL_CONSTANTS[206] = (0xb2 ^ 0x81) << 1;
		SkillUtils.SKILL_CONSTANTS[207] = -(~0x1478 & 0x1f7b) & (~0x4420 & 0x28c5fff);
		SkillUtils.SKILL_CONSTANTS[208] = (0x29 ^ 0x44) << 1 ^ 99 + 118 - 167 + 139;
		SkillUtils.SKILL_CONSTANTS[209] = -(~0x1534 & 0x7ffd) & (~0 & 0x2a7ffdb);
		SkillUtils.SKILL_CONSTANTS[210] = (0x82 ^ 0x8f) << 3;
		SkillUtils.SKILL_CONSTANTS[211] = (-(~0x66c8 & 0x6ef9) & (~0x100 & 0xb0ff3b)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[212] = (0xa6 ^ 0xc5) << 1 ^ 36 + 135 - 101 + 105;
		SkillUtils.SKILL_CONSTANTS[213] = (-(~0x3052 & 0x7057) & (~0 & 0xb8775f)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[214] = ((0x5c ^ 0x79) << 1 ^ 123 + 97 - 106 + 13) << 1;
		SkillUtils.SKILL_CONSTANTS[215] = ~0x4c4 & 0x2feacdf;
		SkillUtils.SKILL_CONSTANTS[216] = 0xfe ^ 0xb3 ^ (0x48 ^ 0x5b) << 1;
		SkillUtils.SKILL_CONSTANTS[217] = -(~0x498a & 0x4def) & (~0x4000 & 0x31d7fef);
		SkillUtils.SKILL_CONSTANTS[218] = (0x60 ^ 0x7b) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[219] = (-(~0x58f0 & 0x7cf9) & (~0x206 & 0x33efbf)) << (1 << (1 << 1));
		SkillUtils.SKILL_CONSTANTS[220] = 0xca ^ 0xa7;
		SkillUtils.SKILL_CONSTANTS[221] = (~0x2d4 & 0x1ae67d7) << 1;
		SkillUtils.SKILL_CONSTANTS[222] = (0xa5 ^ 0x92) << 1;
		SkillUtils.SKILL_CONSTANTS[223] = ~0x430 & 0x37dcfff;
		SkillUtils.SKILL_CONSTANTS[224] = 0xd4 ^ 0xbb;
		SkillUtils.SKILL_CONSTANTS[225] = (~0x1708 & 0xe7fffd) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[226] = ((6 ^ 0xf) << 1 ^ (0x2b ^ 0x3e)) << (1 << (1 << 1));
		SkillUtils.SKILL_CONSTANTS[227] = ~0xa28 & 0x3c25fa9;
		SkillUtils.SKILL_CONSTANTS[228] = (0xa0 ^ 0x9b) << (1 << 1) ^ 1 + 88 - 13 + 81;
		SkillUtils.SKILL_CONSTANTS[229] = -(~0x106 & 0x13b7) & (~0 & 0x3e5f6fb);
		SkillUtils.SKILL_CONSTANTS[230] = ((0x18 ^ 0x5f) << 1 ^ 64 + 118 - 135 + 136) << 1;
		SkillUtils.SKILL_CONSTANTS[231] = -(0x42 ^ 0x13) & (~0x2400 & 0x40a77fb);
		SkillUtils.SKILL_CONSTANTS[232] = 0x11 ^ 0x44 ^ (0x72 ^ 0x61) << 1;
		SkillUtils.SKILL_CONSTANTS[233] = -(~0x2e90 & 0x6edf) & (~0x880 & 0x42fefef);
		SkillUtils.SKILL_CONSTANTS[234] = ((0x12 ^ 0x19) << 1 ^ (0x19 ^ 0x12)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[235] = (-(~0x2108 & 0x2329) & (~0x880 & 0x22afbb9)) << 1;
		SkillUtils.SKILL_CONSTANTS[236] = 0x7a ^ 0xf;
		SkillUtils.SKILL_CONSTANTS[237] = -(~0x5d0a & 0x7d8b) & (~0x1414 & 0x47d3cff);
		SkillUtils.SKILL_CONSTANTS[238] = (0x6f ^ 0x54) << 1;
		SkillUtils.SKILL_CONSTANTS[239] = (~0x1828 & 0x1295f7f) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[240] = (0x5e ^ 0x63) << 1 ^ (0xac ^ 0xa1);
		SkillUtils.SKILL_CONSTANTS[241] = (~0x2c10 & 0x2673e5f) << 1;
		SkillUtils.SKILL_CONSTANTS[242] = -(~0x1fc & 0x11ff) & (~0 & 0x4f831cf);
		SkillUtils.SKILL_CONSTANTS[243] = (8 ^ 0x67) << 1 ^ 32 + 162 - 50 + 23;
		SkillUtils.SKILL_CONSTANTS[244] = (~0x3854 & 0x148fe77) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[245] = (27 + 65 - 78 + 113 << 1 ^ 119 + 14 - -35 + 27) << 1;
		SkillUtils.SKILL_CONSTANTS[246] = (-(~0x944 & 0x19fd) & (~0x2000 & 0x2a7b6fb)) << 1;
		SkillUtils.SKILL_CONSTANTS[247] = 1 << (1 << 1) ^ 89 + 36 - 77 + 79;
		SkillUtils.SKILL_CONSTANTS[248] = (-(~0x200e & 0x775f) & (~0x80 & 0xafd7fd)) << 3;
		SkillUtils.SKILL_CONSTANTS[249] = (0x98 ^ 0x87) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[250] = (~0x22 & 0xb53f7f) << 3;
		SkillUtils.SKILL_CONSTANTS[251] = (0x61 ^ 0x5e) << (1 << 1) ^ 59 + 115 - 78 + 33;
		SkillUtils.SKILL_CONSTANTS[252] = ~0x200 & 0x5d8febf;
		SkillUtils.SKILL_CONSTANTS[253] = ((0xb8 ^ 0xbf) << (1 << (1 << 1)) ^ (0xfa ^ 0xb5)) << 1;
		SkillUtils.SKILL_CONSTANTS[254] = ~0x1450 & 0x6091eff;
		SkillUtils.SKILL_CONSTANTS[255] = ((0x71 ^ 0x6e) << (1 << 1)) + ((0xbb ^ 0xac) << 1) - ((0x1e ^ 0x17) << (1 << (1 << 1))) + (0x32 ^ 0x57);
		SkillUtils.SKILL_CONSTANTS[256] = (-(~0x7600 & 0x7fc1) & (~0x4000 & 0x31d5dff)) << 1;
		SkillUtils.SKILL_CONSTANTS[257] = 1 << (2 ^ 5);
		SkillUtils.SKILL_CONSTANTS[258] = (-(~0x1a58 & 0x7ad9) & (~0x40 & 0xcdebff)) << 3;
		SkillUtils.SKILL_CONSTANTS[259] = (0x64 ^ 0x2d) + (0x3c ^ 0x1b) - ((0x90 ^ 0x95) << 1) + (0x59 ^ 0x42);
		SkillUtils.SKILL_CONSTANTS[260] = (~0xa80 & 0x34fdbf7) << 1;
		SkillUtils.SKILL_CONSTANTS[261] = (0x66 ^ 0x1f ^ (0x91 ^ 0x96) << 3) << 1;
		SkillUtils.SKILL_CONSTANTS[262] = ~0x2044 & 0x6d4277d;
		SkillUtils.SKILL_CONSTANTS[263] = 113 + 72 - 164 + 110;
		SkillUtils.SKILL_CONSTANTS[264] = ~0x7108 & 0x709fbbd;
		SkillUtils.SKILL_CONSTANTS[265] = ((0x4a ^ 7) << 1 ^ 108 + 163 - 267 + 183) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[266] = (~0x2348 & 0x3a03beb) << 1;
		SkillUtils.SKILL_CONSTANTS[267] = (1 << (3 << 1)) + (0x25 ^ 0x4c) - (0xc1 ^ 0x90) + (0x3a ^ 0x17);
		SkillUtils.SKILL_CONSTANTS[268] = (-(0x30 ^ 0x79) & (~2 & 0x1ddffff)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[269] = (0x71 ^ 0x32) << 1;
		SkillUtils.SKILL_CONSTANTS[270] = -(~0x2740 & 0x2f61) & (~0x80 & 0x7b0ffef);
		SkillUtils.SKILL_CONSTANTS[271] = ((0xbb ^ 0x84) << 1) + ((0x61 ^ 0x40) << (1 << 1)) - (21 + 129 - 124 + 133) + ((0xa ^ 3) << (1 << 1));
		SkillUtils.SKILL_CONSTANTS[272] = -(~0x82 & 0x61c3) & (~0x10 & 0x7eb7ffb);
		SkillUtils.SKILL_CONSTANTS[273] = (0x87 ^ 0x96) << 3;
		SkillUtils.SKILL_CONSTANTS[274] = -(~0x48c0 & 0x4fc1) & (~0x18 & 0x8267ff9);
		SkillUtils.SKILL_CONSTANTS[275] = ((0xba ^ 0xad) << 1) + ((0x7a ^ 0x67) << (1 << 1)) - ((0x7b ^ 0x46) << 1) + (0x62 ^ 3);
		SkillUtils.SKILL_CONSTANTS[276] = (-(~0x494a & 0x694f) & (~0x1900 & 0x431bdfd)) << 1;
		SkillUtils.SKILL_CONSTANTS[277] = (0xe7 ^ 0xa2) << 1;
		SkillUtils.SKILL_CONSTANTS[278] = (-(~0x6174 & 0x757d) & (~2 & 0x4507efb)) << 1;
		SkillUtils.SKILL_CONSTANTS[279] = 69 + 5 - 70 + 135;
		SkillUtils.SKILL_CONSTANTS[280] = (-(~0x4352 & 0x47d3) & (~0xa00 & 0x46ffedf)) << 1;
		SkillUtils.SKILL_CONSTANTS[281] = (0x4f ^ 0x6c) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[282] = -(~0x1c90 & 0x1df9) & (~0x1000 & 0x9203ffd);
		SkillUtils.SKILL_CONSTANTS[283] = 71 + 95 - 138 + 113;
		SkillUtils.SKILL_CONSTANTS[284] = ~0x1000 & 0x961d37f;
		SkillUtils.SKILL_CONSTANTS[285] = ((0x39 ^ 0x1c) << 1 ^ (0xb6 ^ 0xbb)) << 1;
		SkillUtils.SKILL_CONSTANTS[286] = (~0x420c & 0x134d67f) << 3;
		SkillUtils.SKILL_CONSTANTS[287] = 1 + 92 - 59 + 109;
		SkillUtils.SKILL_CONSTANTS[288] = (-(~0x743a & 0x753f) & (~0x228 & 0x9ebff)) << (1 << 3);
		SkillUtils.SKILL_CONSTANTS[289] = (0xc9 ^ 0xc0) << (1 << (1 << 1));
		SkillUtils.SKILL_CONSTANTS[290] = -(~0x1068 & 0x3a7f) & (~0 & 0xa2e7ff7);
		SkillUtils.SKILL_CONSTANTS[291] = 95 + 131 - 115 + 34;
		SkillUtils.SKILL_CONSTANTS[292] = (~0x384 & 0x53a9bb7) << 1;
		SkillUtils.SKILL_CONSTANTS[293] = (0x73 ^ 0x3a) << 1;
		SkillUtils.SKILL_CONSTANTS[294] = (-(63 + 120 - 54 + 0) & (~0x481a & 0x55efbfb)) << 1;
		SkillUtils.SKILL_CONSTANTS[295] = ((0x6c ^ 0x6b) << (1 << (1 << 1))) + (3 << (1 << (1 << 1))) - ((0x32 ^ 0x23) << 1) + (0xa8 ^ 0xbd);
		SkillUtils.SKILL_CONSTANTS[296] = (~0x140 & 0x5837fd7) << 1;
		SkillUtils.SKILL_CONSTANTS[297] = ((0x4f ^ 0x18) << 1 ^ 124 + 43 - 110 + 82) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[298] = -(0x22 ^ 0x2b) & (~0 & 0xb51f7ef);
		SkillUtils.SKILL_CONSTANTS[299] = 70 + 142 - 192 + 129;
		SkillUtils.SKILL_CONSTANTS[300] = -(~0x1860 & 0x1c69) & (~0x20c0 & 0xb9e7ff9);
		// SKILL_CONSTANTS[301] through SKILL_CONSTANTS[328] are the 28 end goal var ids returned
		// by getEndGoalVarpForSkill, one for each case.
		SkillUtils.SKILL_CONSTANTS[301] = ~0x180a & 0x1fbb;
		SkillUtils.SKILL_CONSTANTS[302] = (-(0x55 ^ 0x72) & (~0x5800 & 0x5bff)) << 1;
		SkillUtils.SKILL_CONSTANTS[303] = -(~0x1116 & 0x3917) & (~0x404a & 0x6fff);
		SkillUtils.SKILL_CONSTANTS[304] = ~0x3808 & 0x3fbb;
		SkillUtils.SKILL_CONSTANTS[305] = -(~0x260 & 0x7a61) & (~0 & 0x7fb7);
		SkillUtils.SKILL_CONSTANTS[306] = (~0x5a02 & 0x5bef) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[307] = (-(~0x7c84 & 0x7e95) & (~0x3c00 & 0x3fff)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[308] = (~0x6010 & 0x63f3) << 1;
		SkillUtils.SKILL_CONSTANTS[309] = ~0x1032 & 0x17fb;
		SkillUtils.SKILL_CONSTANTS[310] = 218 + 46 - 24 + 13 << 3;
		SkillUtils.SKILL_CONSTANTS[311] = (-(~0x44c & 0x4c6d) & (~0x3404 & 0x7fff)) << 1;
		SkillUtils.SKILL_CONSTANTS[312] = 145 + 61 - 186 + 227 << 3;
		SkillUtils.SKILL_CONSTANTS[313] = ~0x7846 & 0x7fff;
		SkillUtils.SKILL_CONSTANTS[314] = (-(~0x68c8 & 0x78eb) & (~0x4000 & 0x53ff)) << 1;
		SkillUtils.SKILL_CONSTANTS[315] = ~0x7844 & 0x7fff;
		SkillUtils.SKILL_CONSTANTS[316] = ~0x2800 & 0x2fc3;
		SkillUtils.SKILL_CONSTANTS[317] = (-(~0x4432 & 0x7e3f) & (~0x4402 & 0x7fff)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[318] = -(~0x286 & 0x5a97) & (~0x2020 & 0x7ff7);
		SkillUtils.SKILL_CONSTANTS[319] = (-(~0x2ab0 & 0x3eb7) & (~0x4200 & 0x57ff)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[320] = ~0x6040 & 0x67fd;
		SkillUtils.SKILL_CONSTANTS[321] = (~0x400 & 0x7df) << 1;
		SkillUtils.SKILL_CONSTANTS[322] = -(~0x2fc & 0x1afd) & (~0x2000 & 0x3fbf);
		// COOKING's end-goal var, 1969 + its target id 15 as every other skill's.
		SkillUtils.SKILL_CONSTANTS[323] = (0x2b ^ 0x34) << (3 << 1);
		SkillUtils.SKILL_CONSTANTS[324] = -(0x47 ^ 0x70) & (~0x2808 & 0x2fff);
		SkillUtils.SKILL_CONSTANTS[325] = (~0x180c & 0x1bed) << 1;
		SkillUtils.SKILL_CONSTANTS[326] = ~0x4822 & 0x4fe7;
		SkillUtils.SKILL_CONSTANTS[327] = 133 + 135 - 82 + 63 << 3;
		SkillUtils.SKILL_CONSTANTS[328] = (~0x2800 & 0x2bf3) << 1;
		// Returned by the default branch of all three switch methods for any Skill constant they
		// do not list.
		SkillUtils.SKILL_CONSTANTS[329] = -1;
		// SKILL_CONSTANTS[330] through SKILL_CONSTANTS[357] are the 28 start goal var ids returned
		// by getStartGoalVarpForSkill.
		SkillUtils.SKILL_CONSTANTS[330] = (~0x808 & 0xbed) << 1;
		SkillUtils.SKILL_CONSTANTS[331] = -(~0x2462 & 0x7c77) & (~0x2000 & 0x7fdf);
		SkillUtils.SKILL_CONSTANTS[332] = (~0x4c18 & 0x4fff) << 1;
		SkillUtils.SKILL_CONSTANTS[333] = (-(~0x4860 & 0x4e69) & (~0x2804 & 0x2fff)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[334] = ((0x30 ^ 0x3d) << (1 << (1 << 1)) ^ 80 + 168 - 113 + 38) << (1 << (1 << 1));
		SkillUtils.SKILL_CONSTANTS[335] = -(~0x5ac & 0x55bd) & (~0x2002 & 0x77df);
		SkillUtils.SKILL_CONSTANTS[336] = ~0x780a & 0x7fdf;
		SkillUtils.SKILL_CONSTANTS[337] = -(~0x3692 & 0x7eb3) & (~0 & 0x4fff);
		SkillUtils.SKILL_CONSTANTS[338] = (-(~0x920 & 0x3d2f) & (~0x4800 & 0x7fff)) << 1;
		SkillUtils.SKILL_CONSTANTS[339] = ~0x4810 & 0x4ff9;
		SkillUtils.SKILL_CONSTANTS[340] = -(~0x3cae & 0x7cbf) & (~0x3000 & 0x77df);
		SkillUtils.SKILL_CONSTANTS[341] = ~0x300a & 0x37db;
		SkillUtils.SKILL_CONSTANTS[342] = (-(~0x204 & 0x5a17) & (~0x400 & 0x5ffb)) << 1;
		SkillUtils.SKILL_CONSTANTS[343] = ~0x7808 & 0x7fdb;
		SkillUtils.SKILL_CONSTANTS[344] = (-(~0x1958 & 0x3d5b) & (~0x5808 & 0x7dff)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[345] = (-(~0x458e & 0x4f8f) & (~0x400 & 0xff7)) << (1 << 1);
		SkillUtils.SKILL_CONSTANTS[346] = ~0x2020 & 0x27fd;
		SkillUtils.SKILL_CONSTANTS[347] = ((0x32 ^ 0x2b) << 1 ^ (0xb5 ^ 0xb8)) << (112 + 50 - 98 + 67 ^ (0xf7 ^ 0xb4) << 1);
		SkillUtils.SKILL_CONSTANTS[348] = -(~0x254c & 0x755f) & (~0x2008 & 0x77ff);
		SkillUtils.SKILL_CONSTANTS[349] = (-(~0x20a0 & 0x60a1) & (~0x3404 & 0x77ef)) << 1;
		SkillUtils.SKILL_CONSTANTS[350] = -(~0x752 & 0x6f7b) & (~0 & 0x6fff);
		SkillUtils.SKILL_CONSTANTS[351] = 154 + 77 - 73 + 23 + (120 + 10 - 51 + 114) - ((0x11 ^ 0x7a) << 1) + (0 ^ 0x5b) << 3;
		SkillUtils.SKILL_CONSTANTS[352] = -(~0x108 & 0x792b) & (~0 & 0x7ffb);
		SkillUtils.SKILL_CONSTANTS[353] = (~0x2410 & 0x27fd) << 1;
		SkillUtils.SKILL_CONSTANTS[354] = -(~0x484 & 0x3c85) & (~0x4004 & 0x7fdf);
		SkillUtils.SKILL_CONSTANTS[355] = (~0xc10 & 0xfff) << 1;
		SkillUtils.SKILL_CONSTANTS[356] = ~0x401a & 0x47fb;
		SkillUtils.SKILL_CONSTANTS[357] = ~0x2018 & 0x27ff;
	}

	/**
	 * Maps 28 listed skills to distinct start goal var ids from SKILL_CONSTANTS[330] through
	 * SKILL_CONSTANTS[357]. Any other Skill constant yields -1, and a null skill throws a
	 * NullPointerException from the switch itself.
	 */
	public static int getStartGoalVarpForSkill(final Skill skill) {
		switch (skill) {
		case ATTACK:
			return SKILL_CONSTANTS[330];
		case DEFENCE:
			return SKILL_CONSTANTS[332];
		case STRENGTH:
			return SKILL_CONSTANTS[331];
		case HITPOINTS:
			return SKILL_CONSTANTS[340];
		case RANGED:
			return SKILL_CONSTANTS[333];
		case PRAYER:
			return SKILL_CONSTANTS[334];
		case MAGIC:
			return SKILL_CONSTANTS[335];
		case COOKING:
			return SKILL_CONSTANTS[352];
		case WOODCUTTING:
			return SKILL_CONSTANTS[354];
		case FLETCHING:
			return SKILL_CONSTANTS[345];
		case FISHING:
			return SKILL_CONSTANTS[351];
		case FIREMAKING:
			return SKILL_CONSTANTS[353];
		case CRAFTING:
			return SKILL_CONSTANTS[344];
		case SMITHING:
			return SKILL_CONSTANTS[350];
		case MINING:
			return SKILL_CONSTANTS[349];
		case HERBLORE:
			return SKILL_CONSTANTS[342];
		case AGILITY:
			return SKILL_CONSTANTS[341];
		case THIEVING:
			return SKILL_CONSTANTS[343];
		case SLAYER:
			return SKILL_CONSTANTS[346];
		case FARMING:
			return SKILL_CONSTANTS[355];
		case RUNECRAFT:
			return SKILL_CONSTANTS[336];
		case HUNTER:
			return SKILL_CONSTANTS[347];
		case CONSTRUCTION:
			return SKILL_CONSTANTS[337];
		case SUMMONING:
			return SKILL_CONSTANTS[356];
		case DUNGEONEERING:
			return SKILL_CONSTANTS[338];
		case DIVINATION:
			return SKILL_CONSTANTS[348];
		case INVENTION:
			return SKILL_CONSTANTS[357];
		case ARCHAEOLOGY:
			return SKILL_CONSTANTS[339];
		// Callers should treat -1 as "no var for this skill" rather than use it as a var id.
		default:
			return SKILL_CONSTANTS[329];
		}
	}

	/**
	 * Plain comparison helpers like this one, isGreaterOrEqual, isNonZero and isNonNegative are
	 * used in loop conditions and range checks throughout the class.
	 */
	private static boolean isLessThan(final int value, final int bound) {
		return value < bound;
	}

	/**
	 * Pops a skill index and pushes its current level in the same slot. As in getSkillExp, an
	 * index out of range throws and is wrapped instead of pushing a default.
	 */
	public final static void getSkillCurrentLvlScript(final ClientScriptContext ctx) {
		try {
			final int skillIndex = ctx.intStack[--ctx.intStackPtr];
			ctx.intStack[ctx.intStackPtr++] = SkillUtils.PLAYER_CURRENT_LEVELS[skillIndex];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "acb.ti()");
		}
	}

	/**
	 * The loop bound comes from PLAYER_CURRENT_LEVELS only. PLAYER_ACTUAL_LEVELS and
	 * PLAYER_SKILL_EXP must be at least as long, or the loop throws partway and leaves the arrays
	 * partly cleared.
	 */
	public static void resetArrays() {
		for (int i = SkillUtils.SKILL_CONSTANTS[2]; !isGreaterOrEqual(i, SkillUtils.PLAYER_CURRENT_LEVELS.length); i++) {
			// After this, PLAYER_ACTUAL_LEVELS reads 0, not the minimum 1 that setSkillStats
			// produces. Reads before the next setSkillStats for a skill see 0 for all three
			// values.
			SkillUtils.PLAYER_CURRENT_LEVELS[i] = SkillUtils.SKILL_CONSTANTS[2];
			SkillUtils.PLAYER_ACTUAL_LEVELS[i] = SkillUtils.SKILL_CONSTANTS[2];
			SkillUtils.PLAYER_SKILL_EXP[i] = SkillUtils.SKILL_CONSTANTS[2];
		}
	}

	private static boolean isNotNull(final Object value) {
		return value != null;
	}

	/**
	 * Maps the same 28 skills as getStartGoalVarpForSkill to end goal var ids from
	 * SKILL_CONSTANTS[301] through SKILL_CONSTANTS[328]. Unlisted skills give -1, and a null skill
	 * throws a NullPointerException.
	 */
	public static int getEndGoalVarpForSkill(final Skill skill) {
		switch (skill) {
		case ATTACK:
			return SKILL_CONSTANTS[301];
		case DEFENCE:
			return SKILL_CONSTANTS[303];
		case STRENGTH:
			return SKILL_CONSTANTS[302];
		case HITPOINTS:
			return SKILL_CONSTANTS[311];
		case RANGED:
			return SKILL_CONSTANTS[304];
		case PRAYER:
			return SKILL_CONSTANTS[305];
		case MAGIC:
			return SKILL_CONSTANTS[306];
		case COOKING:
			return SKILL_CONSTANTS[323];
		case WOODCUTTING:
			return SKILL_CONSTANTS[325];
		case FLETCHING:
			return SKILL_CONSTANTS[316];
		case FISHING:
			return SKILL_CONSTANTS[322];
		case FIREMAKING:
			return SKILL_CONSTANTS[324];
		case CRAFTING:
			return SKILL_CONSTANTS[315];
		case SMITHING:
			return SKILL_CONSTANTS[321];
		case MINING:
			return SKILL_CONSTANTS[320];
		case HERBLORE:
			return SKILL_CONSTANTS[313];
		case AGILITY:
			return SKILL_CONSTANTS[312];
		case THIEVING:
			return SKILL_CONSTANTS[314];
		case SLAYER:
			return SKILL_CONSTANTS[317];
		case FARMING:
			return SKILL_CONSTANTS[326];
		case RUNECRAFT:
			return SKILL_CONSTANTS[307];
		case HUNTER:
			return SKILL_CONSTANTS[318];
		case CONSTRUCTION:
			return SKILL_CONSTANTS[308];
		case SUMMONING:
			return SKILL_CONSTANTS[327];
		case DUNGEONEERING:
			return SKILL_CONSTANTS[309];
		case DIVINATION:
			return SKILL_CONSTANTS[319];
		case INVENTION:
			return SKILL_CONSTANTS[328];
		case ARCHAEOLOGY:
			return SKILL_CONSTANTS[310];
		default:
			return SKILL_CONSTANTS[329];
		}
	}

	/**
	 * Takes two stack arguments, a quest id below a second value passed to isStatRequirementMet.
	 * It replaces both with one result, 1 when the quest definition reports the requirement met
	 * against PLAYER_ACTUAL_LEVELS and 0 otherwise.
	 */
	static void hasLevelsForQuest(final ClientScriptContext ctx) {
		try {
			int[] intStack = ctx.intStack;
			// The slot two below the pointer holds the quest id; the result overwrites it.
			int i = ctx.intStackPtr - SkillUtils.SKILL_CONSTANTS[5];
			int result;

			// The boolean becomes 1 or 0 and is then tested for non-zero, so the branch follows
			// the check's result directly.
			if (isNonZero(
					QuestDefinitionsLoader.QUEST_DEFS_LOADER.getQuestDefinitions(ctx.intStack[ctx.intStackPtr - SkillUtils.SKILL_CONSTANTS[5]]).isStatRequirementMet(SkillUtils.PLAYER_ACTUAL_LEVELS,
							ctx.intStack[ctx.intStackPtr - SkillUtils.SKILL_CONSTANTS[4]]) ? 1 : 0)) {

				result = SkillUtils.SKILL_CONSTANTS[4];

			} else {
				result = SkillUtils.SKILL_CONSTANTS[2];
			}

			// Written before the pointer moves, while i still points at the quest id slot.
			intStack[i] = result;
			// Dropping one slot leaves the result on top: the net effect is two pops and one push.
			ctx.intStackPtr -= SkillUtils.SKILL_CONSTANTS[4];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "my.y()");
		}
	}

	/**
	 * Reads PLAYER_SKILL_EXP directly with no range check, so an index outside 0 to
	 * SKILL_CONSTANTS[1] - 1 throws ArrayIndexOutOfBoundsException, and nothing wraps it here.
	 */
	public static int getExp(final int skillIndex) {
		return SkillUtils.PLAYER_SKILL_EXP[skillIndex];
	}

	private static boolean isNonZero(final int value) {
		return value != 0;
	}

	private static boolean isGreaterOrEqual(final int value, final int bound) {
		return value >= bound;
	}

	/**
	 * Pops a skill index and pushes that skill's actual level. An index below 0 or at or past the
	 * array length pushes 0 instead of throwing, so this handler never fails on range.
	 */
	static final void getSkillActualLevel(final ClientScriptContext ctx) {
		try {
			final int level = ctx.intStack[--ctx.intStackPtr];

			// Both bounds are checked before the read, so -1 or an index equal to the length takes
			// the 0 branch.
			if (isNonNegative(level) && isLessThan(level, SkillUtils.PLAYER_ACTUAL_LEVELS.length)) {
				ctx.intStack[ctx.intStackPtr++] = SkillUtils.PLAYER_ACTUAL_LEVELS[level];
			} else {
				ctx.intStack[ctx.intStackPtr++] = SkillUtils.SKILL_CONSTANTS[2];
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qb.tc()");
		}
	}

	/**
	 * Returns the Invention level for exp. It searches downward from a starting level and returns
	 * the first level whose threshold, in the table at level - 1, exp reaches. Example: if exp
	 * equals the table's entry 1, level 2 matches because it reads entry 1.
	 */
	public static final int calculateInventionExp(final boolean useExtended, final int exp) {
		int startIndex;

		// Choosing between the two starting levels only changes how high the search begins; the
		// table is the same.
		if (isNonZero(useExtended ? 1 : 0)) {
			startIndex = SkillUtils.SKILL_CONSTANTS[32];
		} else {
			startIndex = SkillUtils.SKILL_CONSTANTS[19];
		}

		// The loop stops after level 1, which reads table entry 0.
		for (int index = startIndex; !isLessThan(index, SkillUtils.SKILL_CONSTANTS[4]); index--) {
			// Scanning downward means the highest level reached wins, even if the entries are not
			// strictly ascending.
			if (isGreaterOrEqual(exp, INVENTION_SKILL_XP_THRESHOLDS[index - SkillUtils.SKILL_CONSTANTS[4]])) {
				return index;
			}
		}

		// Reached only when no entry matched, for example with a negative exp against a
		// non-negative entry 0. The minimum level 1 is returned.
		return SkillUtils.SKILL_CONSTANTS[4];
	}

	private static boolean isNonNegative(final int value) {
		return value >= 0;
	}

	/**
	 * Maps 28 listed skills to the ids used as slot indices in SKILL_MAX_LEVELS and
	 * SKILL_MAX_LEVELS_VIRTUAL. Unlisted skills give -1, and a null skill throws a
	 * NullPointerException from the switch.
	 */
	public static int getTargetIdBySkillId(final Skill skill) {
		switch (skill) {
		case ATTACK:
			return SKILL_CONSTANTS[2];
		case DEFENCE:
			return SKILL_CONSTANTS[7];
		case STRENGTH:
			return SKILL_CONSTANTS[4];
		case HITPOINTS:
			return SKILL_CONSTANTS[8];
		case RANGED:
			return SKILL_CONSTANTS[5];
		case PRAYER:
			return SKILL_CONSTANTS[9];
		case MAGIC:
			return SKILL_CONSTANTS[6];
		case COOKING:
			return SKILL_CONSTANTS[18];
		case WOODCUTTING:
			return SKILL_CONSTANTS[21];
		case FLETCHING:
			return SKILL_CONSTANTS[22];
		case FISHING:
			return SKILL_CONSTANTS[17];
		case FIREMAKING:
			return SKILL_CONSTANTS[20];
		case CRAFTING:
			return SKILL_CONSTANTS[13];
		case SMITHING:
			return SKILL_CONSTANTS[16];
		case MINING:
			return SKILL_CONSTANTS[15];
		case HERBLORE:
			return SKILL_CONSTANTS[11];
		case AGILITY:
			return SKILL_CONSTANTS[10];
		case THIEVING:
			return SKILL_CONSTANTS[12];
		case SLAYER:
			return SKILL_CONSTANTS[23];
		case FARMING:
			return SKILL_CONSTANTS[24];
		case RUNECRAFT:
			return SKILL_CONSTANTS[14];
		case HUNTER:
			return SKILL_CONSTANTS[26];
		case CONSTRUCTION:
			return SKILL_CONSTANTS[25];
		case SUMMONING:
			return SKILL_CONSTANTS[27];
		case DUNGEONEERING:
			return SKILL_CONSTANTS[28];
		case DIVINATION:
			return SKILL_CONSTANTS[29];
		case INVENTION:
			// SKILL_CONSTANTS[30] is the slot whose virtual cap is SKILL_CONSTANTS[32] instead of
			// SKILL_CONSTANTS[19].
			return SKILL_CONSTANTS[30];
		case ARCHAEOLOGY:
			return SKILL_CONSTANTS[31];
		default:
			return SKILL_CONSTANTS[329];
		}
	}

	/**
	 * Replaces the quest id on top of the stack with 1 or 0, using whether the quest definition's
	 * hasLevelsForQuestRequirements passes for VarsManager.INSTANCE and PLAYER_ACTUAL_LEVELS. The
	 * stack depth is unchanged.
	 */
	static void hasLevelForQuestRequirementScript(final ClientScriptContext ctx) {
		try {
			int[] intStack = ctx.intStack;
			// Points at the top entry, the quest id; the result later overwrites this slot.
			int i = ctx.intStackPtr - SkillUtils.SKILL_CONSTANTS[4];
			int result;

			if (isNonZero(QuestDefinitionsLoader.QUEST_DEFS_LOADER.getQuestDefinitions(ctx.intStack[ctx.intStackPtr - SkillUtils.SKILL_CONSTANTS[4]])
					.hasLevelsForQuestRequirements(VarsManager.INSTANCE, SkillUtils.PLAYER_ACTUAL_LEVELS) ? 1 : 0)) {
				result = SkillUtils.SKILL_CONSTANTS[4];
			} else {
				result = SkillUtils.SKILL_CONSTANTS[2];
			}

			// The pointer is not adjusted because one argument was consumed and one result
			// produced in the same slot.
			intStack[i] = result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "eg.m()");
		}
	}

	/**
	 * Sums into a long, so the total of all skills cannot overflow even when each entry is near
	 * the int maximum. Negative entries would lower the sum.
	 */
	public static long getTotalExperience() {
		// Starts at 0, so the sum is 0 if every entry is still at its default or was cleared by
		// resetArrays.
		long total = 0;
		for (int value : SkillUtils.PLAYER_SKILL_EXP) {
			// Each int widens to long before the addition, which keeps the running sum exact.
			total += value;
		}
		return total;
	}

}
