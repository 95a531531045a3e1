/*
 * Keeps the ground-decoration setting, checks it against the game type and exposes it to client
 * scripts. checkAndReset and checkValid use gamePreferences.getGameType() to decide what the
 * stored value may be. isGroundDecorEnabled depends on the game type alone. Script handlers work
 * on the shared Client.GAME_PREFERENCES instance: toggleGroundDecorations pops a value, stores it,
 * reloads the map and writes the preference file. The two push handlers put a 0 or 1 onto the
 * script int stack.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.GameMap;
import dorvefen.GameType;
import dorvefen.clientscripts.ClientScriptContext;

/**
 * Ground decoration setting. Outside DORVEFEN_LIVE the stored value is always forced to 1 on reset.
 */
public class GroundDecorPreference extends Preference
{
	private static int[] intConstants;

	static
	{
		initConstants26();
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

	public GroundDecorPreference(GamePreferences gamePreferences)
	{
		super(gamePreferences);
	}

	public GroundDecorPreference(int id, GamePreferences gamePreferences)
	{
		super(id, gamePreferences);
	}

	public void checkAndReset()
	{
		try
		{
			// Off DORVEFEN_LIVE this sets the value to 1, so the next test always returns early
			// for those game types.
			if (isNotSame(this.gamePreferences.getGameType(), GameType.DORVEFEN_LIVE))
			{
				this.value = intConstants[0];
			}

			// On DORVEFEN_LIVE, 0 and 1 are kept and any other value, such as 7, falls through and
			// is reset to the default 1.
			if (!isNonZero(this.value) || !isNotEqual5(intConstants[0], this.value))
			{
				return;
			}

			this.value = this.getDefaultValue();
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrap(exception, "adc.s()");
		}

		"".length();
	}

	/**
	 * Like checkValid, this ignores the stored value: it returns true on DORVEFEN_LIVE and false
	 * for every other game type.
	 */
	public boolean isGroundDecorEnabled()
	{
		try
		{
			if (isSame(this.gamePreferences.getGameType(), GameType.DORVEFEN_LIVE))
			{
				return isNonZero(intConstants[0]);
			}
			else
			{
				return isNonZero(intConstants[2]);
			}
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrap(exception, "adc.z()");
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
			throw ExceptionWrapper.wrap(exception, "adc.y()");
		}
	}

	/**
	 * Returns 1 on DORVEFEN_LIVE and 3 for every other game type, whatever the value.
	 */
	@Override
	public int checkValid(int settingValue)
	{
		if (isSame(this.gamePreferences.getGameType(), GameType.DORVEFEN_LIVE))
		{
			return intConstants[0];
		}
		else
		{
			return intConstants[1];
		}
	}

	public static final void toggleGroundDecorations(ClientScriptContext context)
	{
		// Pops one int (the pointer is lowered first, then read); 1 stores setting 1 and any other
		// value stores 0. After that the map data is reloaded, the preference file is written and
		// Client.preferencesDirty is set to false, in that order.
		try
		{
			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.groundDecoration, isEqual(context.intStack[context.intStackPtr -= intConstants[0]], intConstants[0]) ? intConstants[0] : intConstants[2]);
			GameMap.INSTANCE.reloadMapData();
			GamePreferences.writeAndStorePreferenceFile();
			Client.preferencesDirty = intConstants[2] != 0;
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrap(exception, "lh.ahq()");
		}

		"".length();
	}

	public static final void pushGroundDecorEnabled(ClientScriptContext context)
	{
		try
		{
			// pushes 1 when ground decorations are enabled, otherwise 0
			context.intStack[(context.intStackPtr += intConstants[0]) - intConstants[0]] = isNonZero(Client.GAME_PREFERENCES.groundDecoration.isGroundDecorEnabled() ? 1 : 0) ? intConstants[0] : intConstants[2];
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrap(exception, "rt.ans()");
		}

		"".length();
	}

	public static final void pushGroundDecorSetting(ClientScriptContext context)
	{
		// Unlike pushGroundDecorEnabled, this reads the stored value: it pushes 1 when the value
		// equals 1 and 0 otherwise, for any game type.
		try
		{
			context.intStack[(context.intStackPtr += intConstants[0]) - intConstants[0]] = isEqual(Client.GAME_PREFERENCES.groundDecoration.getSettingTryCatch(), intConstants[0]) ? intConstants[0] : intConstants[2];
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrap(exception, "pq.ajg()");
		}

		"".length();
	}

	private static boolean isEqual(int a, int b)
	{
		return a == b;
	}

	private static boolean isNonZero(int x)
	{
		return x != 0;
	}

	private static boolean isSame(Object a, Object b)
	{
		return a == b;
	}

	private static boolean isNotSame(Object a, Object b)
	{
		return a != b;
	}

	private static void initConstants26()
	{
		// Index 0 is 1, index 1 is 3 and index 2 is 0; the static initializer fills the table
		// before any method reads it.
		intConstants = new int[3];
		intConstants[0] = 1;
		intConstants[1] = 3;
		intConstants[2] = 0;
	}

	private static boolean isNotEqual5(int a, int b)
	{
		return a != b;
	}
}
