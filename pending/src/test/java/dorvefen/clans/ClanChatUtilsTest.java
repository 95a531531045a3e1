package dorvefen.clans;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import dorvefen.ClanSettingsRegistry;
import dorvefen.ConnectionContext;
import dorvefen.IsaacCipher;
import dorvefen.RsByteBuffer;
import dorvefen.TCPPacket;
import dorvefen.chatbox.ChatboxUtils;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.quickchat.QuickChatMessage;
import dorvefen.quickchat.QuickChatMessageDefinition;
import dorvefen.quickchat.QuickChatUtils;

class ClanChatUtilsTest {

	@Test
	void kickWithNoPacketSendsNothing() {
		ClanChannel channel = new ClanChannel();
		ClanMember guest = new ClanMember();
		guest.rank = -1;
		guest.name = "guest";
		channel.members = new ClanMember[] { guest };
		channel.memberCount = 1;
		ClanChannel.INSTANCE = channel;
		ConnectionContext.CURRENT = new ConnectionContext();
		ClanChatUtils.kickClanChatPacket(true, 0);
		assertTrue(ConnectionContext.CURRENT.queued.isEmpty());
	}

	@Test
	void quickChatInEachChannel() throws Exception {
		ConnectionContext.CURRENT = new ConnectionContext();
		ConnectionContext.CURRENT.isaac = new IsaacCipher(new int[4]);
		ClientScriptContext context = new ClientScriptContext();
		context.quickChatMessage = new QuickChatMessage();
		context.quickChatMessage.id = 0x0102;
		context.quickChatMessage.definition = new QuickChatMessageDefinition();
		java.lang.reflect.Field f = QuickChatMessageDefinition.class.getDeclaredField("valueSizes");
		f.setAccessible(true);
		f.set(context.quickChatMessage.definition, new int[] { 2 });
		context.quickChatMessage.values = new int[] { 0x0304 };
		ChatboxUtils.sendFriendsChatQuickChatMessage(context);
		ClanChatUtils.sendGuestClanQuickChatMessage(context);
		context.objectStack[context.objectStackPtr++] = "bob";
		QuickChatUtils.sendQuickChatPrivateMessage(context);
		for (TCPPacket p : ConnectionContext.CURRENT.queued) {
			System.out.println(p.outgoingPacket + " " + Arrays.toString(Arrays.copyOfRange(p.out.buffer, 1, p.out.currentPosition)));
		}
	}
}
