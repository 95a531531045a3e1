/*
 * Keeps the ground-blending setting as an int in the inherited value field, and checkAndReset
 * limits it to 0 or 1. Whether blending counts as enabled depends on the game type from
 * gamePreferences, not on the stored value. checkValid also looks at the fog, textures and water
 * settings. The static intConstants table is filled when the class loads, before any method reads
 * it. pushGroundBlendingEnabled uses the shared Client.GAME_PREFERENCES instance to push a flag
 * onto a client script's int stack.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.GameType;
import dorvefen.clientscripts.ClientScriptContext;

public class GroundBlendingPreference extends Preference
{
	/**
	 * Holds the ints this class returns and compares against, set by initConstants25: index 0 is
	 * 1, index 1 is 2, index 2 is 3 and index 3 is 0.
	 */
	private static int[] intConstants;

	static
	{
		initConstants25();
	}

	@Override
	int getDefaultValue()
	{
		return intConstants[0];
	}
	
	@Override
	void setValue(int newValue)
	{
		this.value = newValue;
	}

	public GroundBlendingPreference(GamePreferences gamePreferences)
	{
		super(gamePreferences);
	}

	public GroundBlendingPreference(int id, GamePreferences gamePreferences)
	{
		super(id, gamePreferences);
	}

	public void checkAndReset()
	{
		try
		{
			// Returns early for 0 and 1 and replaces any other value with the default 1; for
			// example, a stored 5 passes both tests and becomes 1.
			if (!isNonZero(this.value) || !isNotEqual4(intConstants[0], this.value))
			{
				return;
			}

			this.value = this.getDefaultValue();
		}
		catch (RuntimeException exception)
		{
			// Any RuntimeException is passed to ExceptionWrapper.wrap with a fixed tag string, and
			// the result is thrown in its place.
			throw ExceptionWrapper.wrap(exception, "aeq.s()");
		}

		"".length();
	}

	/**
	 * Depends only on the game type, not on the stored value: true on DORVEFEN_LIVE, false
	 * otherwise.
	 */
	public boolean isGroundBlendingEnabled()
	{
		try
		{
			if (isSame(this.gamePreferences.getGameType(), GameType.DORVEFEN_LIVE))
			{
				return isNonZero(intConstants[0]);
			}
			else
			{
				return isNonZero(intConstants[3]);
			}
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrap(exception, "aeq.z()");
		}
	}

	public int getSettingTryCatch()
	{
		try
		{
			return this.value;
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrap(exception, "aeq.y()");
		}
	}

	@Override
	public int checkValid(int settingValue)
	{
		// The result is always 1, 2 or 3 from intConstants, and settingValue only matters on
		// DORVEFEN_LIVE when it is 0.
		if (isSame(this.gamePreferences.getGameType(), GameType.DORVEFEN_LIVE))
		{
			// On DORVEFEN_LIVE, a value of 0 returns 2 while fog is 1, textures is 1 or water is
			// above 0. Other live cases return 1, and every other game type returns 3.
			if (isZero(settingValue) && (isEqual(this.gamePreferences.fog.getSettingTryCatch(), intConstants[0]) || isEqual(this.gamePreferences.textures.getSettingValue(), intConstants[0]) || isPositive(this.gamePreferences.water.getSettingTryCatch())))
			{
				return intConstants[1];
			}

			return intConstants[0];
		}
		else
		{
			return intConstants[2];
		}
	}

	public static final void pushGroundBlendingEnabled(ClientScriptContext context)
	{
		// The stack pointer is raised by one first, and the slot just below the new pointer (the
		// old top) gets the value, so this pushes one slot.
		try
		{
			// pushes 1 when ground blending is enabled, otherwise 0
			context.intStack[(context.intStackPtr += intConstants[0]) - intConstants[0]] = isNonZero(Client.GAME_PREFERENCES.groundBlending.isGroundBlendingEnabled() ? 1 : 0) ? intConstants[0] : intConstants[3];
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrap(exception, "kr.anz()");
		}

		"".length();
	}

	private static boolean isNonZero(int x)
	{
		return x != 0;
	}

	private static boolean isZero(int x)
	{
		return x == 0;
	}

	private static boolean isSame(Object a, Object b)
	{
		return a == b;
	}

	private static boolean isPositive(int x)
	{
		return x > 0;
	}

	private static boolean isEqual(int a, int b)
	{
		return a == b;
	}

	private static boolean isNotEqual4(int a, int b)
	{
		return a != b;
	}

	private static void initConstants25()
	{
		// Must run before any member reads intConstants, and the static initializer makes sure it
		// does when the class loads.
		intConstants = new int[4];
		intConstants[0] = 1;
		intConstants[1] = 2;
		intConstants[2] = 3;
		intConstants[3] = 0;
	}
}
