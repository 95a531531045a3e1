/*
 * Connects clan state to client scripts and to outgoing packets. Most public methods are script
 * handlers. They pop arguments from a ClientScriptContext's int and object stacks and push results
 * back, reading the channel or settings cached on that context. setActiveClanChannel and
 * getClanSettingsFlag must run first: each copies the global object into the context and pushes 1,
 * or pushes 0 and leaves the context unchanged. The two packet senders check a member index and
 * rank, prepare a packet with the connection's isaac state, write a size byte and payload, and
 * queue it. Each public method rethrows any RuntimeException wrapped with a fixed label.
 */
package dorvefen.clans;

import dorvefen.ClanSettingsRegistry;
import dorvefen.Client;
import dorvefen.ConnectionContext;
import dorvefen.ExceptionWrapper;
import dorvefen.OutgoingPacket;
import dorvefen.OverlayDefinitionsLoader;
import dorvefen.TCPPacket;
import dorvefen.clientscripts.ClientScriptContext;

public class ClanChatUtils
{
	/**
	 * Turns the 0/1 ints built from booleans back into booleans; any nonzero value counts as true.
	 */
	private static boolean toBoolean(int value)
	{
		return value != 0;
	}

	public static final void sendClanMemberPacket(int index)
	{
		try
		{
			ClanChannel channel = ClanChannel.INSTANCE;
			// Checks run left to right, so a null channel returns before memberCount is read. The
			// index must lie in [0, memberCount): index 5 with 5 members is dropped quietly and
			// nothing is sent.
			if (!isNotNull(channel) || !isNonNegative(index) || !isLessThan(index, channel.memberCount)) return;			
			ClanMember member = channel.members[index];
			// only members with rank -1 are sent
			if (!isEqual(constants[0], member.rank)) return;
			
			ConnectionContext localConnectionContext = ConnectionContext.getConnectionContextInfo();
			TCPPacket packet = TCPPacket.preparePacket(OutgoingPacket.CLAN_MEMBER_PACKET, localConnectionContext.isaac);
			// If no packet can be prepared, nothing is queued and nothing is retried.
			if (isNull(packet)) return;		
			
			// The leading size byte counts the payload after it: 2 for the short index plus
			// whatever getStringLength reports for the name.
			packet.out.writeByte(constants[7] + TCPPacket.getStringLength(member.name));
			packet.out.writeShort(index);
			packet.out.writeString(member.name);
			localConnectionContext.queuePacket(packet);
		}
		catch (RuntimeException runtimeexception)
		{
				// Any RuntimeException, such as an out-of-range index into members, is rethrown
				// wrapped with a fixed label so the failing handler can be told apart.
				throw ExceptionWrapper.wrap(runtimeexception, "aiu.mo()");
		}
		"".length();
	}

	public static final void getClanMemberId(ClientScriptContext context)
	{
		try
		{
			// Pops one member index; the pointer is decremented before the read. There is no range
			// check, so a bad index throws and is wrapped below.
			int id = context.intStack[context.intStackPtr -= constants[2]];
			// Push idiom: the pointer is incremented and the value is stored at the old slot. A
			// pointer of 3 writes slot 3 and leaves the pointer at 4. The object stack has its own
			// pointer, separate from the int stack.
			context.objectStack[(context.objectStackPtr += constants[2]) - constants[2]] = context.clanChannel.members[id].name;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "j.xm()");
		}
		"".length();
	}

	public static final void getBannedClanChatMemberDisplayName(ClientScriptContext context)
	{
		try
		{
			int id = context.intStack[context.intStackPtr -= constants[2]];
			// Reads context.clanSettings, not the channel, so getClanSettingsFlag must already
			// have pushed 1 for this context.
			context.objectStack[(context.objectStackPtr += constants[2]) - constants[2]] = context.clanSettings.bannedMembersDisplayNames[id];
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "ClanChatUtils.getBannedClanChatMemberDisplayName()");
		}
		"".length();
	}

	public static final void setActiveClanChannel(ClientScriptContext context)
	{
		try
		{
			// With no global channel, context.clanChannel keeps whatever it held before, so
			// scripts should branch on the pushed 0 rather than read further.
			if (isNotNull(OverlayDefinitionsLoader.CLAN_CHANNEL))
			{
				context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = constants[2];
				context.clanChannel = OverlayDefinitionsLoader.CLAN_CHANNEL;
				"".length();
			}
			else
			{
				context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = constants[3];
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "sw.xx()");
		}
		"".length();
	}

	private ClanChatUtils()
	{

	}

	public static final void sendGuestClanQuickChatMessage(ClientScriptContext context)
	{
		try
		{
			ConnectionContext localConnectionContext = ConnectionContext.getConnectionContextInfo();
			TCPPacket packet = TCPPacket.preparePacket(OutgoingPacket.QUICK_CHAT_PACKET, localConnectionContext.isaac);
			if (isNull(packet)) return;
			
			// This zero byte comes before startPos, so it is outside the measured length. The
			// measured part is the byte 3, the 2-byte id and the encoded values: 3 + n bytes for n
			// encoded bytes.
			packet.out.writeByte(constants[3]);
			
			int startPos = packet.out.currentPosition;
			packet.out.writeByte(constants[1]);
			packet.out.writeShort(context.quickChatMessage.id);
			context.quickChatMessage.definition.encode(packet.out, context.quickChatMessage.values);
			// length of everything written since startPos
			packet.out.writeSizeByte(packet.out.currentPosition - startPos);
			
			localConnectionContext.queuePacket(packet);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "am.adu()");
		}
		"".length();
	}

	public static final void getClanSettingsByte(ClientScriptContext context)
	{
		try
		{
			context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = context.clanSettings.settingsByte;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "qi.xi()");
		}
		"".length();
	}

	private static boolean notEquals(int value1, int value2)
	{
		return value1 != value2;
	}

	public static final void getClanSettingBitsValue(ClientScriptContext context)
	{
		try
		{
			// The definition id comes from the current instruction's operand, not the stack, so
			// nothing is popped.
			int definitionId = context.intOperands[context.instructionPointer];

			ClanDefinitions clanDefinitions = (ClanDefinitionsLoader.INSTANCE.getDefinitions(definitionId));
			// An unknown definition id becomes an exception, which the catch below wraps like any
			// other failure.
			if (isNull(clanDefinitions)) throw new RuntimeException();

			// Settings are keyed with the game type above bit 16 and baseVar below it. For
			// example, game type 2 and baseVar 7 give 2 << 16 | 7 = 131079. baseVar must stay
			// below 65536 for the two parts to stay separate. Only bits startBit..endBit of the
			// entry are returned.
			Integer clanSettingsEntry = context.clanSettings.getSettingBits(Client.GAME_TYPE.gameType << constants[4] | clanDefinitions.baseVar, clanDefinitions.startBit, clanDefinitions.endBit);
			// A missing entry pushes 0.
			context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = isNull(clanSettingsEntry) ? constants[3] : clanSettingsEntry;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "ClanChatUtils.method4109()");
		}
		"".length();
	}

	public static final void getClanMemberRank(ClientScriptContext context)
	{
		try
		{
			int id = context.intStack[context.intStackPtr -= constants[2]];
			// Pops an index and pushes that member's memberId field.
			context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = context.clanChannel.members[id].memberId;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "ClanChatUtils.method1591()");
		}
		"".length();
	}

	public static final void getClanSettingsFlag(ClientScriptContext context)
	{
		try
		{
			if (isNotNull(ClanSettingsRegistry.CLAN_SETTINGS))
			{
				context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = constants[2];
				context.clanSettings = ClanSettingsRegistry.CLAN_SETTINGS;
				"".length();
			}
			else
			{
				context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = constants[3];
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "qk.wk()");
		}
		"".length();
	}

	private static boolean isLessThan(int value1, int value2)
	{
		return value1 < value2;
	}

	public static final void getClanChannelFlag(ClientScriptContext context)
	{
		try
		{
			int id = context.intStack[context.intStackPtr -= constants[2]];
			// Pops an index and pushes that member's rank field.
			context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = context.clanChannel.members[id].rank;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "l.ym()");
		}
		"".length();
	}

	public static final void getClanChannelSize(ClientScriptContext context)
	{
		try
		{
			// Pushes the channel's member count without popping anything.
			context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = context.clanChannel.memberCount;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "oo.xp()");
		}
		"".length();
	}
	
	// values: -1, 3, 1, 0, 16, 'i', '1', 2
	private static void initConstants()
	{
		constants = new int[8];
		constants[0] = -" ".length();
		constants[1] = "   ".length();
		constants[2] = " ".length();
		constants[3] = "".length();
		// 1 << (1 << (1 << 1)) = 1 << 4 = 16, the shift that separates the game type from the
		// setting id in the keys below.
		constants[4] = " ".length() << (" ".length() << (" ".length() << " ".length()));
		constants[5] = 226 ^ 139;
		constants[6] = 129 ^ 176;
		constants[7] = " ".length() << " ".length();
	}
	
	private static boolean isEqual(int value1, int value2)
	{
		return (value1 == value2);
	}
	
	public static final void kickClanChatPacket(boolean clanChannel, int index)
	{
		try
		{
			// true selects ClanChannel.INSTANCE and false selects the overlay channel. The same
			// choice is sent below as byte 1 or 0, so the index can be matched to its channel.
			ClanChannel channel = toBoolean(clanChannel ? 1 : 0) ? ClanChannel.INSTANCE : OverlayDefinitionsLoader.CLAN_CHANNEL;
			if (!isNotNull(channel) || !isNonNegative(index) || !isLessThan(index, channel.memberCount)) return;
			
	        ClanMember clientMember = channel.members[index];
	        // Applies the same rank -1 rule as sendClanMemberPacket.
	        if (!isEqual(constants[0], clientMember.rank)) return;
	        
	        String name = clientMember.name;
			ConnectionContext localConnectionContext = ConnectionContext.getConnectionContextInfo();
			TCPPacket packet = TCPPacket.preparePacket(OutgoingPacket.KICK_CLAN_CHAT_PACKET, localConnectionContext.isaac);
			if (isNull(packet)) return;
			
			// The 3 covers the flag byte and the short index that come before the name.
			packet.out.writeByte(constants[1] + TCPPacket.getStringLength(name));
			packet.out.writeByte(toBoolean(clanChannel ? 1 : 0) ? constants[2] : constants[3]);
			packet.out.writeShort(index);
			packet.out.writeString(name);
			localConnectionContext.queuePacket(packet);
		}
		catch (RuntimeException runtimeexception)
		{
				throw ExceptionWrapper.wrap(runtimeexception, "na.mw()");
		}
		"".length();
	}

	public static final void getClanSettingsEntry(ClientScriptContext context)
	{
		try
		{
			// Replaces the top of the int stack in place and leaves the pointer unchanged. The top
			// is read as an index into getMemberIndices() and the result is written back, so a top
			// of 4 becomes getMemberIndices()[4].
			context.intStack[context.intStackPtr - constants[2]] = context.clanSettings.getMemberIndices()[context.intStack[context.intStackPtr - constants[2]]];
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "mc.xv()");
		}
		"".length();
	}

	public static final void getClanSettingsMemberRank(ClientScriptContext context)
	{
		try
		{
			// Pushes 1 when settingEnabled is true and 0 otherwise.
			context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = toBoolean(context.clanSettings.settingEnabled ? 1 : 0) ? constants[2] : constants[3];
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "ParticleProducer.xn()");
		}
		"".length();
	}

	public static final void getClanMemberFlag(ClientScriptContext context)
	{
		try
		{
			// Pops from the object stack and casts to String, so an entry of another type throws
			// ClassCastException, wrapped below. The int from getMemberID is then pushed.
			String name = (String) context.objectStack[context.objectStackPtr -= constants[2]];
			context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = context.clanSettings.getMemberID(name);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "eu.xt()");
		}
		"".length();
	}

	public static final void getClanChatMemberCount(ClientScriptContext context)
	{
		try
		{
			// Reads the member count from the settings, not from the channel that
			// getClanChannelSize uses.
			context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = context.clanSettings.membersCount;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "ClanChatUtils.getClanChatMemberCount()");
		}
		"".length();
	}

	public static final void getClanChatName(ClientScriptContext context)
	{
		try
		{
			context.objectStack[(context.objectStackPtr += constants[2]) - constants[2]] = context.clanChannel.clanChatName;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "ai.xj()");
		}
		"".length();
	}

	public static final void getClanSettingsName(ClientScriptContext context)
	{
		try
		{
			int entry = context.intOperands[context.instructionPointer];
			// Builds the key the same way as getClanSettingBitsValue, but from the raw operand. A
			// null result is pushed as "", so scripts always receive a string.
			String name = context.clanSettings.getStringSetting(Client.GAME_TYPE.gameType << constants[4] | entry);
			context.objectStack[(context.objectStackPtr += constants[2]) - constants[2]] = isNull(name) ? "" : name;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "ns.bi()");
		}
		"".length();
	}

	public static final void getClanChannelType(ClientScriptContext context)
	{
		try
		{
			context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = context.clanChannel.type;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "po.xq()");
		}
		"".length();
	}

	public static final void getClanDefinitionValue(ClientScriptContext context)
	{
		try
		{
			// Unlike getClanSettingBitsValue, the definition id itself forms the low 16 bits of
			// the key; the definition is consulted only for its type.
			int definitionId = context.intOperands[context.instructionPointer];
			ClanDefinitions clanDefinitions = ClanDefinitionsLoader.INSTANCE.getDefinitions(definitionId);
			if (isNull(clanDefinitions)) throw new RuntimeException();
	
			Integer value = context.clanSettings.getIntSetting(Client.GAME_TYPE.gameType << constants[4] | definitionId);
			// missing values default to -1, or 0 for types 'i' and '1'
			context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = isNull(value) ? (notEquals(clanDefinitions.type, constants[5]) && notEquals(clanDefinitions.type, constants[6])) ? constants[0] : constants[3] : value;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "ClanChatUtils.method1408()");
		}
		"".length();
	}

	private static boolean isNotNull(Object obj)
	{
		return (obj != null);
	}

	public static final void getClanSettingsValue(ClientScriptContext context)
	{
		try
		{
			int member = context.intStack[context.intStackPtr -= constants[2]];
			// Pops a member index and pushes the matching membersRanks entry; an out-of-range
			// index throws and is wrapped.
			context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = context.clanSettings.membersRanks[member];
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "ej.xa()");
		}
		"".length();
	}

	public static final void getClanChannelPrivacy(ClientScriptContext context)
	{
		try
		{
			// Pushes the channel's privacy value without popping anything.
			context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = context.clanChannel.privacy;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "ij.xb()");
		}
		"".length();
	}

	private static boolean isNonNegative(int value)
	{
		return (value >= 0);
	}

	public static final void getBannedClanMemberCount(ClientScriptContext context)
	{
		try
		{
			// Pushes the banned count from the settings; it pairs with
			// getBannedClanChatMemberDisplayName, whose indices should stay below it.
			context.intStack[(context.intStackPtr += constants[2]) - constants[2]] = context.clanSettings.bannedMembersCount;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, "ym.xg()");
		}
		"".length();
	}
	
	private static boolean isNull(Object obj)
	{
		return (obj == null);
	}
	
	/**
	 * Filled by the static block below when the class initialises, which happens before any static
	 * method here runs. The field has no initializer, so its position after initConstants does not
	 * overwrite the values.
	 */
	private static int[] constants;
	
	static
	{
		ClanChatUtils.initConstants();
	}

	
}
