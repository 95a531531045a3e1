/*
 * Checks SkillUtils' experience table, its maximum levels, and calculateInventionExp at the XP
 * values where its level changes. Also checks that the start and end goal varps follow each
 * skill's target id.
 */
package dorvefen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.runelite.api.Skill;

/**
 * The XP tables at their edges: the level thresholds, the 99 and 120 caps, Invention's levels,
 * and the goal vars.
 */
class SkillUtilsTest {

	@Test
	void tablesGiveTheLevelsAtTheirEdges() {
		// [i] is the XP for level i + 2.
		assertEquals(83, SkillUtils.EXP_THRESHOLDS[0]);
		// Entries [97] and [118] are the XP for levels 99 and 120.
		assertEquals(13034431, SkillUtils.EXP_THRESHOLDS[97]);
		assertEquals(104273167, SkillUtils.EXP_THRESHOLDS[118]);
		assertEquals(99, SkillUtils.SKILL_MAX_LEVELS[Skill.COOKING.ordinal()]);
		assertEquals(120, SkillUtils.SKILL_MAX_LEVELS[Skill.HERBLORE.ordinal()]);
		assertEquals(150, SkillUtils.SKILL_MAX_LEVELS_VIRTUAL[Skill.INVENTION.ordinal()]);

		assertEquals(1, SkillUtils.calculateInventionExp(false, -1));
		// 829 XP is still level 1 and 830 gives 2, while -1 does not go below 1. With the flag set
		// the result passes 120 and reaches 150 at 194927409 XP.
		assertEquals(1, SkillUtils.calculateInventionExp(false, 829));
		assertEquals(2, SkillUtils.calculateInventionExp(false, 830));
		assertEquals(120, SkillUtils.calculateInventionExp(false, SkillUtils.MAX_SKILL_XP));
		assertEquals(149, SkillUtils.calculateInventionExp(true, 194927408));
		assertEquals(150, SkillUtils.calculateInventionExp(true, 194927409));
	}

	@Test
	void goalVarsFollowTheSkillIds() {
		for (Skill skill : Skill.values()) {
			int id = SkillUtils.getTargetIdBySkillId(skill);
			// Only target ids below 25 are checked; their start and end varps lie 25 apart.
			if (id < 25) {
				assertEquals(1994 + id, SkillUtils.getStartGoalVarpForSkill(skill), skill.name());
				assertEquals(1969 + id, SkillUtils.getEndGoalVarpForSkill(skill), skill.name());
			}
		}
	}
}
