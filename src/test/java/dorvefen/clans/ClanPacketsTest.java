/*
 * Builds clan settings and a clan channel by hand in RsByteBuffers and checks what the decoders
 * and readers return. Each buffer is rewound to position 0 before it is decoded. The second test
 * applies a member profile delta to a decoded channel.
 */
package dorvefen.clans;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import dorvefen.RsByteBuffer;

/**
 * Clan settings and a clan channel from the server, and what reads them.
 */
class ClanPacketsTest {

	@Test
	void settingsAreReadByKey() {
		RsByteBuffer out = new RsByteBuffer(200);
		out.writeByte(4);
		out.writeByte(1);
		// Three members, each written as a name followed by a -1 byte.
		out.writeShort(3);
		for (String name : new String[] { "Zed", "adam", "Bob Smith" }) {
			out.writeString(name);
			out.writeByte(-1);
		}
		out.writeShort(1);
		out.writeString("Spammer");
		// One int setting, key 5 with value 0xB0, then one string setting, key 9 with value
		// "Motto".
		out.writeShort(1);
		out.writeInt(5);
		out.writeInt(0xB0);
		out.writeShort(1);
		out.writeInt(9);
		out.writeString("Motto");
		out.currentPosition = 0;
		ClanSettings settings = ClanSettings.decode(out);

		assertEquals(0xB0, settings.getIntSetting(5));
		assertNull(settings.getIntSetting(6));
		// Bits 4 to 7 inclusive: 0xB0 shifted right by 4 gives 0xB.
		assertEquals(0xB, settings.getSettingBits(5, 4, 7));
		assertEquals(0xB0, settings.getSettingBits(5, 0, 31));
		assertNull(settings.getSettingBits(6, 0, 3));
		assertEquals("Motto", settings.getStringSetting(9));
		assertNull(settings.getStringSetting(5));
		// These indices list the names in the order adam, Bob Smith, Zed.
		assertArrayEquals(new int[] { 1, 2, 0 }, settings.getMemberIndices());
		// "bob_smith" finds "Bob Smith" at index 2, so the lookup matches across case and across
		// underscore versus space.
		assertEquals(2, settings.getMemberID("bob_smith"));
		assertEquals(-1, settings.getMemberID("Nobody"));
		assertEquals("Spammer", settings.bannedMembersDisplayNames[0]);
	}

	@Test
	void aMemberUpdateTakesTheMemberOutOfTheChannel() {
		RsByteBuffer out = new RsByteBuffer(200);
		out.writeString("Clan");
		out.writeByte(1);
		out.writeByte(2);
		out.writeShort(3);
		for (String name : new String[] { "a", "b", "c" }) {
			out.writeString(name);
			out.writeByte(-1);
			out.writeInt(name.charAt(0));
		}
		out.currentPosition = 0;
		ClanChannel channel = ClanChannel.decode(out);

		RsByteBuffer delta = new RsByteBuffer(new byte[] { 1, 0, 1, 0, (byte) 255, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
		ClanMemberProfile profile = new ClanMemberProfile();
		profile.decode(delta);
		profile.apply(channel);

		assertEquals(1, channel.memberCount);
		assertEquals("c", channel.members[0].name);
		// The delta must be read through to its last byte.
		assertEquals(delta.buffer.length, delta.currentPosition);
	}
}
