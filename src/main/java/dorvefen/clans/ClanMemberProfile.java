package dorvefen.clans;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;
import dorvefen.cacheables.Deque;

/**
 * A change to a clan channel from the server: the member updates it carries, decoded in order and
 * then applied in order to the channel. Each update keeps the profile it came in.
 */
public class ClanMemberProfile {

	// The update types, each a byte before its update; 0 ends the list.
	static final int END = 0;
	static final int MEMBER_INDEX_UPDATE = 1;

	final Deque updates = new Deque();

	public void decode(RsByteBuffer in) {
		try {
			for (int type = in.readUnsignedByte(); type != END; type = in.readUnsignedByte()) {
				if (type != MEMBER_INDEX_UPDATE) {
					throw new IllegalStateException("Clan member update type " + type);
				}
				ClanMemberUpdate update = new ClanMemberIndexUpdate(this);
				update.decodeMember(in);
				updates.pushBack(update);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ClanMemberProfile.decode()");
		}
	}

	/**
	 * Applies the decoded updates to the channel and drops them.
	 */
	public void apply(ClanChannel channel) {
		try {
			for (ClanMemberUpdate update = (ClanMemberUpdate) updates.popTail(); update != null; update = (ClanMemberUpdate) updates.popTail()) {
				update.initMember(channel);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ClanMemberProfile.apply()");
		}
	}
}
