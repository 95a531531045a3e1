package dorvefen.quickchat;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import dorvefen.RsByteBuffer;

/**
 * A quick-chat phrase's values as the quick-chat senders put them in their packets.
 */
class QuickChatMessageDefinitionTest {

	@Test
	void eachValueTakesItsSlotsBytes() {
		QuickChatMessageDefinition definition = new QuickChatMessageDefinition();
		definition.valueSizes = new int[] { 1, 2, 4 };
		RsByteBuffer out = new RsByteBuffer(10);
		definition.encode(out, new int[] { 7, 0x1234, -2 });
		assertArrayEquals(new byte[] { 7, 0x12, 0x34, -1, -1, -1, -2 }, Arrays.copyOf(out.buffer, out.currentPosition));
	}
}
