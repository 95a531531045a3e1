/*
 * A plain holder that pairs a member's id and name with a byte rank.
 */
package dorvefen.clans;

public class ClanMember {
	public byte rank;
	public int memberId;
	public String name;
}
