/*
 * Loads quest definitions from a JS5 cache archive into an array indexed by quest id and serves
 * them to client script handlers. Each handler pops its arguments from a ClientScriptContext int
 * stack and pushes its result onto the int or object stack. All static handlers go through the
 * shared QUEST_DEFS_LOADER, so it must be assigned before any script calls them. The numbers the
 * code uses come from the constants table, which the static initializer fills. Two handlers read
 * client friend-list and Grand Exchange state instead of quest data.
 */
package dorvefen;

import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.configs.VarsManager;

public class QuestDefinitionsLoader
{
	JS5 js5;
	QuestDefinitions[] questDefinitionsArray;
	public static QuestDefinitionsLoader QUEST_DEFS_LOADER;
	public static int pendingQuestCount;
	int questCount;
	/**
	 * Holds 0, 2, 1 and -1 at indices 0 to 3. They serve as zero, the two-slot pop of two-argument
	 * handlers, the one-slot push step and the quest id that selects a param default.
	 */
	private static int[] constants;

	static
	{
		// Runs before any static handler or constructor reads constants; without it, every
		// constants lookup would hit a null array.
		initConstants();
	}
	
	public QuestDefinitionsLoader(JS5 cacheIndex, boolean loadDefinitions)
	{
		int questIndex;
		this.js5 = cacheIndex;
		if (isNotNull(this.js5))
		{
			// The file count of the quest group fixes questCount; with a null js5 the count is 0,
			// so the load loop below never runs and never locks the null reference.
			this.questCount = this.js5.filesCount(Js5ConfigGroup.QUEST_ICON_GROUP.archiveId);
		} else
		{
			this.questCount = constants[0];
		}
		// With loadDefinitions false the array stays null, so any later lookup fails with a
		// wrapped exception.
		if (isNonZero(loadDefinitions ? 1 : 0))
		{
			this.questDefinitionsArray = new QuestDefinitions[this.questCount];
			for (questIndex = constants[0]; !isAtLeast(questIndex, this.questCount); questIndex++)
			{
				byte[] file;
				// Locking the JS5 object serializes this read with any other code that
				// synchronizes on the same instance.
				synchronized (this.js5) {
					file = this.js5.getFile(Js5ConfigGroup.QUEST_ICON_GROUP.archiveId, questIndex);
				}
				QuestDefinitions questDefinitions = new QuestDefinitions();
				// A null file still yields a default definition that gets a sort name and is
				// stored, so every index below questCount holds an object.
				if (isNotNull(file))
				{
					questDefinitions.readValuesLoop(new RsByteBuffer(file));
				}
				questDefinitions.initSortName();
				this.questDefinitionsArray[questIndex] = questDefinitions;
				this.questDefinitionsArray[questIndex].questDefsLoader = this;
			}
		}
	}
	
	public QuestDefinitions getQuestDefinitions(int questId) {
		try
		{
			// An id outside 0 to questCount-1 throws an index exception, which is rethrown wrapped
			// with this method's tag.
			return this.questDefinitionsArray[questId];
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "pb.a()");
		}
	}
	

	int getTotalQuestPoints(VarProvider varsAccess) {
		try
		{
			int totalPoints = constants[0];
			for (int questIndex = constants[0]; !isAtLeast(questIndex, this.questCount); questIndex++)
			{
				QuestDefinitions quest = getQuestDefinitions(questIndex);
				// Adds questPoints only for quests whose isInProgress returns true for the given
				// vars; for example, two such quests worth 1 and 2 give 3.
				if (isNonZero(quest.isInProgress(varsAccess) ? 1 : 0))
				{
					totalPoints += quest.questPoints;
				}
			}
			return totalPoints;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "pb.f()");
		}
	}

	// A quest id of -1 pushes the param's default value instead of the quest's own.
	static void pushQuestParam(ClientScriptContext context)
	{
		try
		{
			int param;
			int id;
			// Pops two ints: the quest index at the new pointer and the param id just above it.
			// With a pointer of 5, the quest index is read from slot 3 and the id from slot 4.
			context.intStackPtr -= constants[1];
			int questIndex = context.intStack[context.intStackPtr];
			id = context.intStack[constants[2] + context.intStackPtr];
			// The decoded value's kind chooses the stack: strings go to the object stack, anything
			// else to the int stack. Its value is also the fallback passed to getParamString or
			// getParamInt.
			ClientScriptValue value = ClientScriptDecoder.INSTANCE.decodeCSValues(id);
			
			if (isNonZero(value.isStringValue() ? 1 : 0))
			{
				String str = value.stringValue;
				if (isEqual(constants[3], questIndex))
				{
					context.objectStack[(context.objectStackPtr = context.objectStackPtr + constants[2])
							- constants[2]] = str;
				} else
				{
					context.objectStack[(context.objectStackPtr = context.objectStackPtr + constants[2])
							- constants[2]] = QUEST_DEFS_LOADER.getQuestDefinitions(questIndex).getParamString(id,
									str);
				}
			} else
			{
				param = value.intValue;
				if (isEqual(questIndex, constants[3]))
				{
					context.intStack[(context.intStackPtr = context.intStackPtr + constants[2])
							- constants[2]] = param;
				} else
				{
					context.intStack[(context.intStackPtr = context.intStackPtr + constants[2])
							- constants[2]] = QUEST_DEFS_LOADER.getQuestDefinitions(questIndex).getParamInt(id,
									param);
				}
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ka.o()");
		}
	}

	public static void getStatRequirement(ClientScriptContext context)
	{
		try
		{
			// Reads quest id at ptr-2 and row index at ptr-1, then writes column 0 of that row
			// over the quest id slot. Dropping the pointer by one gives a net of two pops and one
			// push: with a pointer of 4, the result lands in slot 2 and the pointer becomes 3.
			context.intStack[context.intStackPtr
			                 - constants[1]] = QUEST_DEFS_LOADER.getQuestDefinitions(context.intStack[context.intStackPtr
			                                                                                           - constants[1]]).statRequirements[context.intStack[context.intStackPtr
			                                                                                                                                              - constants[2]]][constants[0]];
			context.intStackPtr -= constants[2];
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "xv.s()");
		}
	}

	public static void getStatRequirementLevel(ClientScriptContext context)
	{
		try
		{
			// Same stack layout as getStatRequirement but returns column 1 of the requirement row.
			context.intStack[context.intStackPtr
			                 - constants[1]] = QUEST_DEFS_LOADER.getQuestDefinitions(context.intStack[context.intStackPtr
			                                                                                           - constants[1]]).statRequirements[context.intStack[context.intStackPtr
			                                                                                                                                              - constants[2]]][constants[2]];
			context.intStackPtr -= constants[2];
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "afo.z()");
		}
	}

	static final void getFriendWorld(ClientScriptContext context)
	{
		try
		{
			int id = context.intStack[--context.intStackPtr];
			// Pushes 0 unless FRIENDS_LIST_STATUS is 2 and id is below FRIENDS_LIST_SIZE.
			if (isEqual(constants[1], Client.FRIENDS_LIST_STATUS) && isLessThan(id, Client.FRIENDS_LIST_SIZE))
			{
				context.intStack[(context.intStackPtr = context.intStackPtr + constants[2])
						- constants[2]] = Client.FRIENDS_WORLDS[id];
			} else
			{
				context.intStack[(context.intStackPtr = context.intStackPtr + constants[2])
						- constants[2]] = constants[0];
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "pb.vx()");
		}
	}

	static void getVarpRequirementName(ClientScriptContext context)
	{
		try
		{
			// Pushes the name found at quest id ptr-2 and index ptr-1 onto the object stack, then
			// drops both ints.
			context.objectStack[(context.objectStackPtr = context.objectStackPtr + constants[2])
					- constants[2]] = QUEST_DEFS_LOADER
							.getQuestDefinitions(context.intStack[context.intStackPtr - constants[1]]).varpRequirementNames[context.intStack[context.intStackPtr - constants[2]]];
			context.intStackPtr -= constants[1];
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "oy.h()");
		}
	}

	static void getQuestName(ClientScriptContext context)
	{
		try
		{
			context.objectStack[(context.objectStackPtr = context.objectStackPtr + constants[2])
					- constants[2]] = QUEST_DEFS_LOADER.getQuestDefinitions(context.intStack[--context.intStackPtr]).name;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "os.a()");
		}
	}

	public static void isQuestRequirementMet(ClientScriptContext context)
	{
		int intStack[];
		int n;
		try
		{
			intStack = context.intStack;
			// n is the quest id slot, which receives 1 or 0 in place of the two arguments; the
			// value at n+1 is passed to isVarpRequirementMet.
			n = context.intStackPtr - constants[1];
			
			int i;
			if (isNonZero(QUEST_DEFS_LOADER.getQuestDefinitions(context.intStack[context.intStackPtr
			                                                                   - constants[1]]).isVarpRequirementMet(
					VarsManager.INSTANCE,
					context.intStack[context.intStackPtr - constants[2]]) ? 1 : 0))
			{
				i = constants[2];
			} else
			{
				i = constants[0];
			}

			intStack[n] = i;
			context.intStackPtr -= constants[2];
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "rm.v()");
		}
	}

	static final void isGrandExchangeSlotEmpty(ClientScriptContext context) 
	{
		try 
		{
			int n = context.intStack[--context.intStackPtr];
		// An out-of-range slot index throws. A state of 0 pushes 1; any other state pushes 0.
		int n2 = Client.GRAND_EXCHANGE_SLOTS[n].getState();

		context.intStack[(context.intStackPtr = context.intStackPtr + constants[2])
		                 - constants[2]] = isZero(n2)
		                		 ? constants[2]
		                				 : constants[0];
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "pb.ys()");
		}
	}

	private static void initConstants()
	{
		constants = new int[4];
		constants[0] = 0;
		constants[1] = 2;
		constants[2] = 1;
		constants[3] = -1;
	}

	private static boolean isNotNull(Object o)
	{
		return o != null;
	}

	private static boolean isLessThan(int a, int b)
	{
		return a < b;
	}

	private static boolean isEqual(int a, int b)
	{
		return a == b;
	}

	private static boolean isNonZero(int a)
	{
		return a != 0;
	}

	private static boolean isZero(int a)
	{
		return a == 0;
	}

	/**
	 * Loops above call this negated, which gives the bound index < count.
	 */
	private static boolean isAtLeast(int a, int b)
	{
		return a >= b;
	}
}
