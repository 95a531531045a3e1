package dorvefen.input;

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
}
