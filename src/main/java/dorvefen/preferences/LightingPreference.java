/*
 * Keeps the lighting setting as 0 or 1. checkValid accepts every value. toggleLighting is the
 * client-script handler that pops a value, stores it in Client.GAME_PREFERENCES.lighting, reruns
 * the graphics-preset map check, refreshes the map's lighting manager and writes the preference
 * file. intConstants is filled once in the static initializer.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.GameMap;
import dorvefen.InputSubscriberType1;
import dorvefen.clientscripts.ClientScriptContext;

public class LightingPreference extends Preference
{
	private static int[] intConstants;

	static
	{
		initConstants();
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

	public LightingPreference(GamePreferences gamePreferences)
	{
		super(gamePreferences);
	}

	public void checkAndReset()
	{	
		try
		{
			// Returns early for 1 and 0 and resets every other value to the default 1; for
			// example, -2 passes both tests and becomes 1.
			if (!isNotEqual6(this.value, intConstants[0]) || !isNonZero(this.value))
			{
				return;
			}

			this.value = this.getDefaultValue();
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrap(exception, "ads.s()");
		}

		"".length();
	}

	public int getSettingValue()
	{
		try
		{
			return this.value;
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrap(exception, "ads.z()");
		}
	}

	@Override
	int checkValid(int settingValue)
	{
		// Every input gets code 1; lighting has no game-type or memory checks.
		return intConstants[0];
	}

	public static final void toggleLighting(ClientScriptContext context)
	{
		try
		{
			// Pops the top script int, where 1 selects setting 1 and any other value selects 0.
			// The graphics preset check and map reload run before the lighting refresh, and after
			// that the file is written and preferencesDirty is set to false.
			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.lighting, isEqual(context.intStack[context.intStackPtr -= intConstants[0]], intConstants[0]) ? intConstants[0] : intConstants[1]);
			InputSubscriberType1.graphicsPresetCheckAndReloadMap();
			GameMap.INSTANCE.getLightingManager().refresh();
			GamePreferences.writeAndStorePreferenceFile();
			Client.preferencesDirty = intConstants[1] != 0;
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrap(exception, "dv.aif()");
		}

		"".length();
	}

	public LightingPreference(int id, GamePreferences gamePreferences)
	{
		super(id, gamePreferences);
	}

	private static boolean isNotEqual6(int a, int b)
	{
		return a != b;
	}

	private static boolean isEqual(int a, int b)
	{
		return a == b;
	}

	private static void initConstants()
	{
		intConstants = new int[2];
		intConstants[0] = 1;
		intConstants[1] = 0;
	}

	private static boolean isNonZero(int x)
	{
		return x != 0;
	}
}
