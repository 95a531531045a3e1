/*
 * Decides whether a mouse record and recorded keys count as valid input.
 */
package dorvefen;

import dorvefen.input.keyboard.KeyRecord;
import dorvefen.input.keyboard.KeyRecorder;
import dorvefen.input.mouse.MouseRecord;

public interface InputSubscriber {
	boolean valid(MouseRecord mouseRecord, KeyRecord[] keyRecords, int keysCount, KeyRecorder keyRecorder);
}
