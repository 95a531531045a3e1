/*
 * Fills a shared Properties table with the client's start-up parameters and then starts the
 * client. main shows a debug console, fills PARAMETERS, initialises the executors and object
 * spawns, and creates the Client. It then stores the client in two static fields and passes
 * control to RuneLite.main. Every parameter value is stored as a String.
 */
package dorvefen;

import java.util.Properties;

import utils.DebugConsole;

import dorvefen.clientscripts.ClientScriptMap;
import dorvefen.runnables.ExecutorsManager;

public class Launcher
{
    /**
     * Keys are strings: named keys come from ClientParameterKeys, and the others are written
     * directly as numeric strings.
     */
    public static final Properties PARAMETERS = new Properties();
    public static DebugConsole DEBUG_CONSOLE;

    public static void setParameters()
    {
        // The live cache location is the default; when Settings.LOCAL_HOST is set, the
        // work-in-progress location replaces it.
        int cacheLocationIdx = CacheBuild.LIVE_GAME_CACHE_LOCATION.getCacheLocationIdx();
        if (Launcher.isNonZero(Settings.LOCAL_HOST ? 1 : 0))
        {
            cacheLocationIdx = CacheBuild.WIP_CACHE_LOCATION.getCacheLocationIdx();
        }

        // Properties values are Strings, so the index and the world id are concatenated onto an
        // empty string; an index of 2 is stored as "2".
        PARAMETERS.put(ClientParameterKeys.CACHE_BUILD_DIRECTORY.getName(), "" + cacheLocationIdx);
        "".length();
        PARAMETERS.put(ClientParameterKeys.LOBBY_IP_PARAMETER.getName(), Settings.SERVER_IP);
        "".length();

        // The same world id is stored under two separate keys.
        PARAMETERS.put(ClientParameterKeys.WORLD_ID_PARAMETER_4.getName(), "" + Settings.CURRENT_WORLD_ID);
        "".length();
        PARAMETERS.put(ClientParameterKeys.WORLD_ID_PARAMETER_21.getName(), "" + Settings.CURRENT_WORLD_ID);
        "".length();
        PARAMETERS.put(ClientParameterKeys.GRAB_SERVER_TOKEN_PARAMETER.getName(), "hAJWGrsaETglRjJuwxMwnlA/d5W6EgYWx");
        "".length();
        PARAMETERS.put(ClientParameterKeys.LANGUAGE_PARAMETER.getName(), "0");
        "".length();
        PARAMETERS.put(ClientParameterKeys.WEBSITE_DOMAIN.getName(),".runescape.com");
        "".length();
        PARAMETERS.put(ClientParameterKeys.WEBSITE_ADDRESS_BASE.getName(), "");
        "".length();
        PARAMETERS.put(ClientParameterKeys.LOADING_BAR_PARAMS.getName(), "true,false,0,43,200,18,0,21,354,-15,Verdana,11,0xF4ECE9,candy_bar_middle.gif,candy_bar_back.gif,candy_bar_outline_left.gif,candy_bar_outline_right.gif,candy_bar_outline_top.gif,candy_bar_outline_bottom.gif,loadbar_body_left.gif,loadbar_body_right.gif,loadbar_body_fill.gif,6");
        "".length();
        // A put with an existing key replaces the earlier value, so each key keeps only the last
        // value set here.
        PARAMETERS.put("1", "0");
        "".length();

        PARAMETERS.put("16", "false");
        "".length();
        PARAMETERS.put("17", "false");
        "".length();
        PARAMETERS.put("30", "false");
        "".length();
        PARAMETERS.put("29", "");
        "".length();
        PARAMETERS.put("11", "true");
        "".length();
        PARAMETERS.put("25", "1378752098");
        "".length();
        PARAMETERS.put("28", "0");
        "".length();
        PARAMETERS.put("23", "false");
        "".length();
        PARAMETERS.put("32", "0");
        "".length();
        PARAMETERS.put("15", "wwGlrZHF5gKN6D3mDdihco3oPeYN2KFybL9hUUFqOvk");
        "".length();
        PARAMETERS.put("0", "IjGJjn4L3q5lRpOR9ClzZQ");
        "".length();
        PARAMETERS.put("5", "8194");
        "".length();
        PARAMETERS.put("-1", "QlwePyRU5GcnAn1lr035ag");
        "".length();

        PARAMETERS.put("2", "");
        "".length();
        PARAMETERS.put("12", "false");
        "".length();
        PARAMETERS.put("13", "0");
        "".length();
        PARAMETERS.put("26", "0");
        "".length();
        PARAMETERS.put("9", "77");
        "".length();
        PARAMETERS.put("22", "false");
        "".length();
        PARAMETERS.put("18", "false");
        "".length();
        PARAMETERS.put("33", "");
        "".length();
        PARAMETERS.put("haveie6", "false");
        "".length();

    }

    private static boolean isNonZero(int a)
    {
        return a != 0;
    }

    public static Launcher LAUNCHER;

    /**
     * The launcher entry point: sets the client parameters, creates the client and hands it to RuneLite.
     *
     * @param args arguments passed from command line
     */
    public static void main(String[] args)
    {
        // The console shows what the program prints from here on (closing it gives the output back).
        DEBUG_CONSOLE = new DebugConsole();
        DEBUG_CONSOLE.setVisible(true);
        // This runs before the client is created, so PARAMETERS is complete by then.
        setParameters();
        ExecutorsManager.init();
        Utils.grabObjectSpawns();

        final Client client = new Client();
        // One Client instance is stored in both static fields, and both are set before
        // RuneLite.main is called.
        ClientScriptMap.APPLET = client;

        net.runelite.client.RuneLite.clientA = client;

        try
        {
            // If starting fails, the stack trace is printed and main returns without doing
            // anything more.
            net.runelite.client.RuneLite.main(args);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return;
        }
        "".length();
    }
}
