package dorvefen.input;

import dorvefen.Font;
import dorvefen.input.keyboard.KeyRecord;
import dorvefen.input.keyboard.KeyboardUtils;

/**
 * The developer console's side of the key input: KeyboardUtils.loop hands it the typed-character
 * records of each tick, which it keeps in keyRecorderArray, counted by
 * KeyboardUtils.keyRecordCount (reset by the loop), for the console and the start-up Ctrl+S check
 * to read.
 */
public class DeveloperConsole {
    // Read by the chatbox, which leaves the chat alone while the console is open.
    public static boolean isConsoleOpen;
    // The same capacity as KeyboardUtils.KEY_RECORDS; records beyond it in one tick are dropped.
    public static final KeyRecord[] keyRecorderArray = new KeyRecord[KeyboardUtils.KEY_RECORDS.length];

    private DeveloperConsole() {
    }

    public static void handleKeys(KeyRecord keyRecord) {
        if (KeyboardUtils.keyRecordCount < keyRecorderArray.length) {
            keyRecorderArray[KeyboardUtils.keyRecordCount++] = keyRecord;
        }
    }

    // The console's output, oldest first; beyond OUTPUT_LINES lines the oldest is dropped.
    public static final int OUTPUT_LINES = 100;
    public static final String[] outputLines = new String[OUTPUT_LINES];
    public static int outputLineCount;

    /**
     * Adds a line to the console's output: a line the user typed (typed) shows after the prompt
     * "> "; with open the console is opened so that the line is seen.
     */
    public static void handleConsoleMessage(String message, boolean typed, boolean open) {
        if (outputLineCount == OUTPUT_LINES) {
            System.arraycopy(outputLines, 1, outputLines, 0, OUTPUT_LINES - 1);
            outputLineCount--;
        }
        outputLines[outputLineCount++] = typed ? "> " + message : message;
        if (open) {
            isConsoleOpen = true;
        }
    }

    // The font the console and the loading messages are drawn with, made by the current toolkit;
    // null while none is made for it (Tradution.onGraphicsModeChange lets it go).
    public static Font consoleFont;
}
