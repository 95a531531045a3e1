package dorvefen.clans;

import java.util.Arrays;

import dorvefen.ExceptionWrapper;
import dorvefen.RsByteBuffer;
import dorvefen.Utils;

/**
 * A clan's settings as the server sends them (ClanSettingsRegistry.CLAN_SETTINGS): its members
 * and their ranks, its banned members, and its int and string settings by key (the game type << 16
 * | the setting's id). intSettings holds the int settings' values in the order they came.
 */
public class ClanSettings {

	public int settingsByte;
	public boolean settingEnabled;
	public int membersCount;
	String[] membersNames;
	public int[] membersRanks;
	public int bannedMembersCount;
	public String[] bannedMembersDisplayNames;
	int[] intSettingKeys;
	public int[] intSettings;
	int[] stringSettingKeys;
	String[] stringSettings;
	// The members' indices in the order of their names, made on the first getMemberIndices.
	private int[] memberIndices;

	/**
	 * The settings packet: settingsByte (byte), settingEnabled (byte, 1 for true); the member
	 * count (unsigned short), then for each member name and rank (signed byte); the banned count
	 * (unsigned short) and their display names; the int setting count (unsigned short) and for
	 * each its key and value (ints); the string setting count (unsigned short) and for each its key
	 * (int) and value.
	 */
	public static ClanSettings decode(RsByteBuffer in) {
		try {
			ClanSettings settings = new ClanSettings();
			settings.settingsByte = in.readUnsignedByte();
			settings.settingEnabled = in.readUnsignedByte() == 1;
			settings.membersCount = in.readUnsignedShort();
			settings.membersNames = new String[settings.membersCount];
			settings.membersRanks = new int[settings.membersCount];
			for (int i = 0; i < settings.membersCount; i++) {
				settings.membersNames[i] = in.readString();
				settings.membersRanks[i] = in.readByte();
			}
			settings.bannedMembersCount = in.readUnsignedShort();
			settings.bannedMembersDisplayNames = new String[settings.bannedMembersCount];
			for (int i = 0; i < settings.bannedMembersCount; i++) {
				settings.bannedMembersDisplayNames[i] = in.readString();
			}
			int count = in.readUnsignedShort();
			settings.intSettingKeys = new int[count];
			settings.intSettings = new int[count];
			for (int i = 0; i < count; i++) {
				settings.intSettingKeys[i] = in.readInt();
				settings.intSettings[i] = in.readInt();
			}
			count = in.readUnsignedShort();
			settings.stringSettingKeys = new int[count];
			settings.stringSettings = new String[count];
			for (int i = 0; i < count; i++) {
				settings.stringSettingKeys[i] = in.readInt();
				settings.stringSettings[i] = in.readString();
			}
			return settings;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ClanSettings.decode()");
		}
	}

	/**
	 * The int setting of the key, or null when the clan has none.
	 */
	public Integer getIntSetting(int key) {
		for (int i = 0; i < intSettingKeys.length; i++) {
			if (intSettingKeys[i] == key) {
				return intSettings[i];
			}
		}
		return null;
	}

	/**
	 * Bits startBit to endBit (both counted) of the int setting of the key, or null when the clan
	 * has none.
	 */
	public Integer getSettingBits(int key, int startBit, int endBit) {
		Integer value = getIntSetting(key);
		if (value == null) {
			return null;
		}
		int width = endBit - startBit + 1;
		int mask = width >= 32 ? -1 : (1 << width) - 1;
		return value >>> startBit & mask;
	}

	/**
	 * The string setting of the key, or null when the clan has none.
	 */
	public String getStringSetting(int key) {
		for (int i = 0; i < stringSettingKeys.length; i++) {
			if (stringSettingKeys[i] == key) {
				return stringSettings[i];
			}
		}
		return null;
	}

	/**
	 * The members' indices sorted by their names, ignoring case.
	 */
	public int[] getMemberIndices() {
		if (memberIndices == null) {
			Integer[] order = new Integer[membersCount];
			for (int i = 0; i < membersCount; i++) {
				order[i] = i;
			}
			Arrays.sort(order, (a, b) -> String.CASE_INSENSITIVE_ORDER.compare(membersNames[a], membersNames[b]));
			memberIndices = new int[membersCount];
			for (int i = 0; i < membersCount; i++) {
				memberIndices[i] = order[i];
			}
		}
		return memberIndices;
	}

	/**
	 * The index of the member with the name (compared in protocol form), or -1.
	 */
	public int getMemberID(String name) {
		String form = Utils.formatCharSequenceForProtocol(name);
		if (form == null) {
			return -1;
		}
		for (int i = 0; i < membersCount; i++) {
			if (form.equals(Utils.formatCharSequenceForProtocol(membersNames[i]))) {
				return i;
			}
		}
		return -1;
	}
}
