package dorvefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvefen.clientscripts.ClientScriptContext;

/**
 * Quest definitions served by the stand-in and decoded by their loader: progress and
 * requirements follow the vars and the levels, also through the level script op.
 */
class QuestDefinitionsTest {

	@Test
	void requirementsFollowVarsAndLevels(@TempDir Path dir) throws Exception {
		try (StandInArchives archives = new StandInArchives(dir)
				// Quest 0: started once varp 3 reaches 1, done at 10; worth 2 quest points.
				.put(2, 5, 0, new byte[] { 3, 1, 0, 3, 0, 0, 0, 1, 0, 0, 0, 10, 9, 2, 0 })
				// Quest 1 needs 2 quest points, level 80 in stat 15, quest 0, varp 4 in 2 to 5 and
				// varbit 300 at 1.
				.put(2, 5, 1, new byte[] { 15, 0, 2, 14, 1, 15, 80, 13, 1, 0, 0,
						18, 1, 0, 0, 0, 4, 0, 0, 0, 2, 0, 0, 0, 5, 'v', 0,
						19, 1, 0, 0, 1, 44, 0, 0, 0, 1, 0, 0, 0, 1, 'b', 0, 0 })) {
			QuestDefinitionsLoader.QUEST_DEFS_LOADER = new QuestDefinitionsLoader(archives.open(JS5Archive.idx_2), true);
			int[] varps = new int[5];
			int[] varbit300 = { 1 };
			VarProvider vars = new VarProvider() {
				public int getVarbit(int id, boolean recursive) {
					return id == 300 ? varbit300[0] : 0;
				}

				public int getVarp(int id) {
					return varps[id];
				}

				public int getVarpTemp(int id) {
					return varps[id];
				}
			};
			QuestDefinitions first = QuestDefinitionsLoader.QUEST_DEFS_LOADER.getQuestDefinitions(0);
			QuestDefinitions quest = QuestDefinitionsLoader.QUEST_DEFS_LOADER.getQuestDefinitions(1);
			int[] levels = new int[28];
			levels[15] = 80;
			varps[4] = 5;
			varps[3] = 1;
			assertTrue(first.isStarted(vars));
			assertFalse(first.isInProgress(vars));
			assertFalse(quest.hasLevelsForQuestRequirements(vars, levels));
			varps[3] = 10;
			assertTrue(quest.hasLevelsForQuestRequirements(vars, levels));
			varps[4] = 6;
			assertFalse(quest.hasLevelsForQuestRequirements(vars, levels));
			varps[4] = 5;
			varbit300[0] = 0;
			assertFalse(quest.hasLevelsForQuestRequirements(vars, levels));

			// The script op pops the quest and the requirement's index and pushes 1 when met.
			SkillUtils.PLAYER_ACTUAL_LEVELS = levels;
			ClientScriptContext context = new ClientScriptContext();
			context.intStack[0] = 1;
			context.intStackPtr = 2;
			SkillUtils.hasLevelsForQuest(context);
			assertEquals(1, context.intStackPtr);
			assertEquals(1, context.intStack[0]);
			levels[15] = 79;
			context.intStack[0] = 1;
			context.intStackPtr = 2;
			SkillUtils.hasLevelsForQuest(context);
			assertEquals(0, context.intStack[0]);
		}
	}
}
