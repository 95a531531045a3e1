/*
 * Fog on/off preference that also backs client script handlers, which pop arguments from and push
 * results onto the script context's int stack. toggleFog stores the popped flag as 1 or 0, reloads
 * map data, writes the preference file and clears the dirty flag. Whether fog is allowed depends
 * on the detail and ground blending preferences.
 */
package dorvefen.preferences;

import dorvefen.ExceptionWrapper;
import dorvefen.Client;
import dorvefen.GameMap;
import dorvefen.clientscripts.ClientScriptContext;

public class FogPreference extends Preference {

    public static int[] intValues;

    public static final void toggleFog(ClientScriptContext ctx) {
        try {
            // Any popped value other than 1 turns fog off.
            boolean show = ctx.intStack[--ctx.intStackPtr] == 1;
            Client.GAME_PREFERENCES.setPreferencesSetting(Client.GAME_PREFERENCES.fog, show ? 1 : 0);
            // Map data is reloaded only after the new value is stored.
            GameMap.INSTANCE.reloadMapData();
            GamePreferences.writeAndStorePreferenceFile();
            Client.preferencesDirty = false;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "in.aii()");
        }
    }

    public static final void pushFogSetting(ClientScriptContext ctx) {
        try {
            // Pushes 1 only when the stored value is exactly 1, so any other value reads as off.
            ctx.intStack[ctx.intStackPtr++] = Client.GAME_PREFERENCES.fog.getSettingTryCatch() == 1 ? 1 : 0;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "aw.ajp()");
        }
    }

    public static final void checkFogValid(ClientScriptContext ctx) {
        try {
            int fogSetting = ctx.intStack[--ctx.intStackPtr];
            // Pushes the code from checkValid for the popped candidate, not the stored value.
            ctx.intStack[ctx.intStackPtr++] = Client.GAME_PREFERENCES.fog.checkValid(fogSetting);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "ni.aoy()");
        }
    }

    public boolean isEnabled() {
        return true;
    }

    public FogPreference(GamePreferences gamePreferences) {
        super(gamePreferences);
    }

    public FogPreference(int settings, GamePreferences gamePreferences) {
        super(settings, gamePreferences);
    }

    @Override
    int getDefaultValue() {
        // A new preference starts with fog on.
        return 1;
    }

    @Override
    public int checkValid(int settings) {
        if (settings != 0 && gamePreferences.detailPreference.getSettingTryCatch() == 2) {
            return 3;
        } else {
            return settings != 0 && gamePreferences.groundBlending.getSettingTryCatch() != 1 ? 2 : 1;
        }
    }

    public void checkAndReset() {
        try {
            // Value 5 with ground blending 0 becomes 0 here; with blending 1 and detail 0 it
            // passes both checks and falls back to the default 1 below.
            if (value != 0 && gamePreferences.groundBlending.getSettingTryCatch() != 1) {
                value = 0;
            }

            if (value != 0 && gamePreferences.detailPreference.getSettingTryCatch() == 2) {
                value = 0;
            }

            if (value >= 0 && value <= 1) {
                return;
            }
            value = getDefaultValue();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "add.s()");
        }
    }

    @Override
    void setValue(int setting) {
        value = setting;
    }

    public int getSettingTryCatch() {
        try {
            return value;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "add.y()");
        }
    }
}
