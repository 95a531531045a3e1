/*
 * Abstract clan member update: decodeMember reads its fields from a buffer, and initMember applies
 * them to a ClanChannel.
 */
package dorvefen.clans;

import dorvefen.RsByteBuffer;
import dorvefen.cacheables.Node;

public abstract class ClanMemberUpdate extends Node {
	protected ClanMemberUpdate() {
	}

	public abstract void decodeMember(RsByteBuffer buffer);

	public abstract void initMember(ClanChannel channel);
}
