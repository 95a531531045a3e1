/*
 * Decodes a member index from a buffer and applies it to a ClanChannel through updateMember.
 * Besides the index, decodeMember reads one more byte, then either a single 255 marker or an
 * eight-byte long, and keeps neither.
 */
package dorvefen.clans;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;

public class ClanMemberIndexUpdate extends ClanMemberUpdate {
	private static int[] memberConstants;

	ClanMemberProfile clanMemberProfile;
	/**
	 * Stays -1 until decodeMember runs.
	 */
	int memberIndex = memberConstants[0];

	@Override
	public void decodeMember(RsByteBuffer buffer) {
		try {
			memberIndex = buffer.readUnsignedShort();
			buffer.readUnsignedByte();
			// unless the marker byte is 255, step back and read it as the start of a long
			if (isNotEqual(buffer.readUnsignedByte(), memberConstants[1])) {
				// memberConstants[2] is 1, so the marker byte becomes the first byte of the long.
				buffer.currentPosition -= memberConstants[2];
				buffer.readLong();
			}
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrap(cause, "agk.a()");
		}
	}

	@Override
	public void initMember(ClanChannel channel) {
		try {
			channel.updateMember(memberIndex);
		} catch (RuntimeException cause) {
			throw ExceptionWrapper.wrap(cause, "agk.f()");
		}
	}

	private static void initMemberConstants() {
		memberConstants = new int[3];
		memberConstants[0] = -1;
		// Evaluates to 255.
		memberConstants[1] = 3 + 234 - 169 + 187;
		memberConstants[2] = 1;
	}

	ClanMemberIndexUpdate(ClanMemberProfile clanMemberProfile) {
		this.clanMemberProfile = clanMemberProfile;
	}

	private static boolean isNotEqual(int a, int b) {
		return a != b;
	}

	static {
		initMemberConstants();
	}
}
