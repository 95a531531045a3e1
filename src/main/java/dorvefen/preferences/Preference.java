/*
 * Base for an integer game setting owned by a GamePreferences: subclasses supply validation,
 * default and setter, and setPreference calls setValue unless checkValid returns the rejection
 * code held in constants[0].
 */
package dorvefen.preferences;

import dorvefen.Sprite;

public abstract class Preference {
	
	public int value;
	public GamePreferences gamePreferences;
	
	Preference(int value, GamePreferences gamePreferences){
		this.value = value;
		this.gamePreferences = gamePreferences;
	}
	
	/**
	 * gamePreferences is assigned before getDefaultValue runs, because a subclass default may read
	 * it.
	 */
	Preference(GamePreferences gamePreferences){
		this.gamePreferences = gamePreferences;
		this.value = getDefaultValue();
	}
	
	abstract void setValue(int value);
	
	abstract int checkValid(int value);
	
	// a check result of 3 rejects the value
	void setPreference(int value) {
		if(checkValid(value) != constants[0]) {
			setValue(value);
		}
	}
	
	abstract int getDefaultValue();
	
	private static void initConstants() {
		constants = new int[1];
		constants[0] = 0x3;
	}
	
	static {
		initConstants();
	}
	
	public static Sprite[] PRAYER_ICONS;
	private static int[] constants;
}
