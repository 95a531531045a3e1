package dorvefen.clans;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;

/**
 * A clan's chat channel as the server sends it: its name, type, privacy and members. INSTANCE is
 * the channel of the player's own clan; OverlayDefinitionsLoader.CLAN_CHANNEL the one the player
 * is a guest in. ClanMemberProfile applies the server's changes to a channel.
 */
public class ClanChannel {

	public static ClanChannel INSTANCE;

	public String clanChatName;
	public int type;
	public int privacy;
	public int memberCount;
	public ClanMember[] members;

	/**
	 * The channel packet: name, type (byte), privacy (byte), member count (unsigned short), then
	 * for each member name, rank (signed byte) and id (int).
	 */
	public static ClanChannel decode(RsByteBuffer in) {
		try {
			ClanChannel channel = new ClanChannel();
			channel.clanChatName = in.readString();
			channel.type = in.readUnsignedByte();
			channel.privacy = in.readUnsignedByte();
			channel.memberCount = in.readUnsignedShort();
			channel.members = new ClanMember[channel.memberCount];
			for (int i = 0; i < channel.memberCount; i++) {
				ClanMember member = new ClanMember();
				member.name = in.readString();
				member.rank = in.readByte();
				member.memberId = in.readInt();
				channel.members[i] = member;
			}
			return channel;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ClanChannel.decode()");
		}
	}

	/**
	 * The member at the index has left the channel: the later members move down one slot.
	 */
	void updateMember(int index) {
		try {
			memberCount--;
			System.arraycopy(members, index + 1, members, index, memberCount - index);
			members[memberCount] = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ClanChannel.updateMember()");
		}
	}
}
