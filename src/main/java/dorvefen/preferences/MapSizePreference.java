/*
 * Stores a map-size index and fits it to the memory that
 * gamePreferences.getSystemInfo().getMaxRAM() reports. checkAndReset and checkValid use the same
 * two thresholds: below 245 only the MAP_SIZE_0 index is allowed, and below 500 the MAP_SIZE_3
 * index is not allowed. isHighMemory reports the first threshold. The static applyBuildArea
 * handler pops a script int into the build-area preference and writes the preference file.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.MapSize;
import dorvefen.clientscripts.ClientScriptContext;

public class MapSizePreference extends Preference
{
	private static int[] intConstants;

	static
	{
		initConstants();
	}

	@Override
	int getDefaultValue()
	{
		return MapSize.MAP_SIZE_0.getIndex();
	}
	
	@Override
	void setValue(int newValue)
	{
		this.value = newValue;
	}

	public MapSizePreference(GamePreferences gamePreferences)
	{
		super(gamePreferences);
	}

	public MapSizePreference(int id, GamePreferences gamePreferences)
	{
		super(id, gamePreferences);
	}

	public void checkAndReset()
	{
		try
		{
			// The steps run in order, so the size-3 step and the range check see the value after
			// any low-memory reset to size 0.
			long maxRAM = this.gamePreferences.getSystemInfo().getMaxRAM();

			// limit the map size when little memory is available
			if (isNegative(maxRAM < 245L ? -1 : maxRAM == 245L ? 0 : 1))
			{
				this.value = MapSize.MAP_SIZE_0.getIndex();
			}

			// With maxRAM at 300, for example, a stored MAP_SIZE_3 index drops to the MAP_SIZE_2
			// index; at 500 or more it is kept.
			if (isEqual(this.value, MapSize.MAP_SIZE_3.getIndex()) && isNegative(maxRAM < 500L ? -1 : maxRAM == 500L ? 0 : 1))
			{
				this.value = MapSize.MAP_SIZE_2.getIndex();
			}

			// Any value outside the inclusive range from the MAP_SIZE_0 index to the MAP_SIZE_4
			// index goes back to the default.
			if (!isGreaterOrEqual(this.value, MapSize.MAP_SIZE_0.getIndex()) || isGreaterThan(this.value, MapSize.MAP_SIZE_4.getIndex()))
			{
				this.value = this.getDefaultValue();
			}
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrap(exception, "adm.s()");
		}

		"".length();
	}

	public int getSettingTryCatch()
	{
		try
		{
			return this.value;
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrap(exception, "adm.y()");
		}
	}

	@Override
	public int checkValid(int mapSize)
	{
		long maxRAM = this.gamePreferences.getSystemInfo().getMaxRAM();

		// Below 245 every map size gets 3. Otherwise 3 comes back only for the MAP_SIZE_3 index
		// with maxRAM below 500; for example, 400 with size 3 gives 3, and 600 gives 1.
		if (isNegative(maxRAM < 245L ? -1 : maxRAM == 245L ? 0 : 1))
		{
			return intConstants[2];
		}
		else
		{
			return !isEqual(MapSize.MAP_SIZE_3.getIndex(), mapSize) || !isNegative(maxRAM < 500L ? -1 : maxRAM == 500L ? 0 : 1) ? intConstants[0] : intConstants[2];
		}
	}

	public static final void applyBuildArea(ClientScriptContext context)
	{	
		try
		{
			// Pops one int and stores it unchanged in Client.GAME_PREFERENCES.buildArea, then
			// writes the preference file and sets preferencesDirty to false.
			Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.buildArea, context.intStack[context.intStackPtr -= intConstants[0]]);
			GamePreferences.writeAndStorePreferenceFile();
			Client.preferencesDirty = intConstants[1] != 0;
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrap(exception, "qz.ain()");
		}

		"".length();
	}

	public boolean isHighMemory()
	{
		try
		{
			long maxRAM = this.gamePreferences.getSystemInfo().getMaxRAM();
			// Returns true when maxRAM is 245 or more, the same threshold at which checkAndReset
			// stops forcing MAP_SIZE_0.
			return isNonNegative(maxRAM < 245L ? -1 : maxRAM == 245L ? 0 : 1) ? intConstants[0] != 0 : intConstants[1] != 0;
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrap(exception, "adm.z()");
		}
	}

	private static boolean isNonNegative(int x)
	{
		return x >= 0;
	}

	private static boolean isNegative(int x)
	{
		return x < 0;
	}

	private static boolean isGreaterThan(int a, int b)
	{
		return a > b;
	}

	private static boolean isEqual(int x, int y)
	{
		return x == y;
	}

	private static boolean isGreaterOrEqual(int a, int b)
	{
		return a >= b;
	}

	private static void initConstants()
	{
		intConstants = new int[3];
		intConstants[0] = 1;
		intConstants[1] = 0;
		intConstants[2] = 3;
	}
}
