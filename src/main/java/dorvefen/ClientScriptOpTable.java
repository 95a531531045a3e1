package dorvefen;

import java.util.function.Consumer;

import dorvefen.chatbox.ChatboxUtils;
import dorvefen.clans.ClanChatUtils;
import dorvefen.clientscripts.ClientScriptContext;
import dorvefen.clientscripts.ClientScriptMap;
import dorvefen.clientscripts.ClientScriptMapDefsLoader;
import dorvefen.configs.Varbit;
import dorvefen.configs.VarsManager;
import dorvefen.input.mouse.MouseUtils;
import dorvefen.item.ItemDefinitions;
import dorvefen.item.container.ItemContainer;
import dorvefen.preferences.AntialiasPreference;
import dorvefen.preferences.BrightnessPreference;
import dorvefen.preferences.CPUUsagePreference;
import dorvefen.preferences.CharacterShadowPreference;
import dorvefen.preferences.CompressionType;
import dorvefen.preferences.CustomCursorPreference;
import dorvefen.preferences.FlickeringPreference;
import dorvefen.preferences.FogPreference;
import dorvefen.preferences.GraphicsPresetPreference;
import dorvefen.preferences.GroundBlendingPreference;
import dorvefen.preferences.GroundDecorPreference;
import dorvefen.preferences.LightingPreference;
import dorvefen.preferences.MapSizePreference;
import dorvefen.preferences.ParticlePreference;
import dorvefen.preferences.RoofsPreference;
import dorvefen.preferences.SceneryShadowPreference;
import dorvefen.preferences.ScreenSizePreference;
import dorvefen.preferences.SkyboxesPreference;
import dorvefen.preferences.TexturePreference;
import dorvefen.preferences.ToggleablePreference;
import dorvefen.preferences.VolumeMonoStereoPreference;
import dorvefen.preferences.VolumePreference;
import dorvefen.preferences.WindowModePreference;
import dorvefen.quickchat.QuickChatUtils;

/**
 * The opcode of every client-script op, chosen here once, for the scripts the cache and the
 * stand-in server hold: the core ops, which ClientScriptsExecutor runs itself or hands to their
 * handlers here, and each handler in the tree under its family's range.
 */
public class ClientScriptOpTable {

	public static final int PUSH_INT = 0;
	// Pushes the instruction's string operand (ClientScriptOpcodes.pushObject).
	public static final int PUSH_OBJECT = 1;
	// The branches add the operand to the instruction pointer, which then steps on, so an
	// offset of 0 goes on to the next instruction. The compared ints are popped, the first pushed
	// on the left.
	public static final int BRANCH = 2;
	public static final int BRANCH_IF_NOT_EQUAL = 3;
	public static final int BRANCH_IF_EQUAL = 4;
	public static final int BRANCH_IF_LESS = 5;
	public static final int BRANCH_IF_GREATER = 6;
	// The operand is the local's index.
	public static final int PUSH_INT_LOCAL = 9;
	public static final int POP_INT_LOCAL = 10;
	public static final int PUSH_OBJECT_LOCAL = 11;
	public static final int POP_OBJECT_LOCAL = 12;
	public static final int POP_INT = 13;
	public static final int POP_OBJECT = 14;
	// The operand is the called script's id; its arguments are popped into its first locals.
	public static final int CALL = 15;
	public static final int RETURN = 16;
	// The operand is the switch table's index; the popped int picks the case's jump offset.
	public static final int SWITCH = 17;
	// The operand is the array's id: define pops the size; pop-element pops the value and below it
	// the index; push-element pops the index and pushes the element.
	public static final int DEFINE_INT_ARRAY = 18;
	public static final int PUSH_INT_ARRAY_ELEMENT = 19;
	public static final int POP_INT_ARRAY_ELEMENT = 20;
	public static final int PUSH_STRING_CONSTANT = 21;

	@SuppressWarnings("unchecked")
	static final Consumer<ClientScriptContext>[] HANDLERS = new Consumer[1 << 16];

	static {
		op(PUSH_OBJECT, ClientScriptOpcodes::pushObject);
		op(BRANCH_IF_EQUAL, ClientScriptOpcodes::branchIfIntsEqual);
		op(PUSH_INT_ARRAY_ELEMENT, GroundDecorationObject::pushIntArrayElement);
		op(PUSH_STRING_CONSTANT, RelativeObjectWithShadows::pushStringConstant);
		// -- from 100: vars, maps and params
		op(100, VarsManager::getVarbitForScript);
		op(101, TransformedSprite::setConfigByFile);
		op(102, ClientScriptMap::clientScriptMapLookupKey);
		op(103, ClientScriptMapDefsLoader::pushIntArrayLength);
		op(104, GeneralRequirementMap::getMapValueOp);
		op(105, UnderlayDefinitionsLoader::handleGetParam);
		// -- from 1000: interfaces and components
		op(1000, IndexPrefetch::loadInterfaceComponent);
		op(1001, IndexPrefetch::runInterfaceScript);
		op(1002, IndexPrefetch::clearInterfaceComponent);
		op(1003, WorldObject::openInterfaceFromScript);
		op(1004, ModelPathGenerator::executeComponentScript);
		op(1005, Prefetches::invokeComponentOp);
		op(1006, Prefetches::invokeComponentAction);
		op(1007, GroundToolKit::applyInterfaceDefinition);
		op(1008, GroundToolKit::applyInterfaceLayout);
		op(1009, DrawDistance::runComponentScript);
		op(1010, Language::redrawComponentScript);
		op(1011, ClientScriptMapDefsLoader::handleWidgetClickScriptOption3);
		// -- from 1100: ops on the hook's component (its target, or the alternate one when set)
		componentOp(1100, LightIntensityDefinitionsLoader::setComponentStringOp);
		componentOp(1101, OverlayDefinitions::applyComponentStack);
		componentOp(1102, Varbit::setComponentVisible);
		componentOp(1103, WorldObject::updateInterfaceContextMenuOption);
		// -- from 1200: the same ops on a component whose id is popped (interface id << 16 | child)
		poppedComponentOp(1200, LightIntensityDefinitionsLoader::setComponentStringOp);
		poppedComponentOp(1201, OverlayDefinitions::applyComponentStack);
		poppedComponentOp(1202, Varbit::setComponentVisible);
		poppedComponentOp(1203, WorldObject::updateInterfaceContextMenuOption);
		// -- from 2000: preferences
		op(2000, AntialiasPreference::setAntialiasingPreference);
		op(2001, AntialiasPreference::toggleAntiAliasing);
		op(2002, BrightnessPreference::toggleBrightness);
		op(2003, CPUUsagePreference::toggleCPUUsage);
		op(2004, CharacterShadowPreference::toggleCharacterShadows);
		op(2005, CompressionType::toggleCompressionType);
		op(2006, CustomCursorPreference::pushCustomCursorSetting);
		op(2007, CustomCursorPreference::toggleCustomCursors);
		op(2008, FlickeringPreference::pushFlickeringSetting);
		op(2009, FlickeringPreference::toggleFlickeringPreference);
		op(2010, FogPreference::checkFogValid);
		op(2011, FogPreference::pushFogSetting);
		op(2012, FogPreference::toggleFog);
		op(2013, GraphicsPresetPreference::resetGraphicsPresetSetting);
		op(2014, GraphicsPresetPreference::sendGraphicsAutoSetup);
		op(2015, GraphicsPresetPreference::setGraphicsPresetHighSetting);
		op(2016, GraphicsPresetPreference::setGraphicsPresetLowSetting);
		op(2017, GraphicsPresetPreference::setGraphicsPresetMediumSetting);
		op(2018, GraphicsPresetPreference::toggleGraphicsPreset);
		op(2019, GroundBlendingPreference::pushGroundBlendingEnabled);
		op(2020, GroundDecorPreference::pushGroundDecorEnabled);
		op(2021, GroundDecorPreference::pushGroundDecorSetting);
		op(2022, GroundDecorPreference::toggleGroundDecorations);
		op(2023, LightingPreference::toggleLighting);
		op(2024, MapSizePreference::applyBuildArea);
		op(2025, ParticlePreference::checkParticlesValid);
		op(2026, ParticlePreference::pushParticlesEnabled);
		op(2027, ParticlePreference::toggleParticles);
		op(2028, RoofsPreference::toggleRemoveRoofs);
		op(2029, SceneryShadowPreference::pushSceneryShadowSetting);
		op(2030, SceneryShadowPreference::pushSceneryShadowsEnabled);
		op(2031, SceneryShadowPreference::toggleSceneryShadows);
		op(2032, ScreenSizePreference::checkScreenSize);
		op(2033, ScreenSizePreference::setScreenSize);
		op(2034, SkyboxesPreference::toggleSkyboxes);
		op(2035, TexturePreference::pushTexturesEnabled);
		op(2036, TexturePreference::toggleTextures);
		op(2037, ToggleablePreference::pushSetting);
		op(2038, VolumeMonoStereoPreference::toggleMonoStereoSound);
		op(2039, VolumePreference::getAmbientSoundVolume);
		op(2040, VolumePreference::getSoundEffectVolume);
		op(2041, VolumePreference::getVoiceVolume);
		op(2042, VolumePreference::toggleAmbientSoundVolume);
		op(2043, VolumePreference::toggleLoginScreenMusic);
		op(2044, VolumePreference::toggleMusicVolume);
		op(2045, VolumePreference::toggleSoundEffectVolume);
		op(2046, VolumePreference::toggleVoiceVolume);
		op(2047, WindowModePreference::applyWindowMode);
		op(2048, ClippingMask::getAntiAliasingPreference);
		op(2049, GroundToolKit::pushBloomEnabled);
		op(2050, RelativeObjectNoShadows::pushWaterEnabled);
		op(2051, NativeHeapNode::setWindowMode);
		op(2052, context -> GraphicsPresetPreference.setGraphicsPresetMinSetting());
		// -- from 3000: chat, friends, clans and quick chat
		op(3000, FriendsIgnores::addFriendScript);
		op(3001, FriendsIgnores::getFriendWorldName);
		op(3002, FriendsIgnores::getFriendsChatName);
		op(3003, FriendsIgnores::getIgnoreName);
		op(3004, FriendsIgnores::getIgnorePreviousName);
		op(3005, FriendsIgnores::joinFriendChatScript);
		op(3006, ChatboxUtils::getChatMessageClan);
		op(3007, ChatboxUtils::getChatMessageCrownedName);
		op(3008, ChatboxUtils::getChatMessageEffectFlags);
		op(3009, ChatboxUtils::getChatMessageIndex);
		op(3010, ChatboxUtils::getChatMessageName);
		op(3011, ChatboxUtils::getChatMessageQuickChatId);
		op(3012, ChatboxUtils::getChatMessageSimpleName);
		op(3013, ChatboxUtils::getChatMessageText);
		op(3014, ChatboxUtils::getChatboxMessageClientTickByIdx);
		op(3015, ChatboxUtils::getChatboxMessageTypeByIdx);
		op(3016, ChatboxUtils::getTotalChatboxMessageCount);
		op(3017, ChatboxUtils::sendChatTypePacket);
		op(3018, ChatboxUtils::sendFriendsChatQuickChatMessage);
		op(3019, ClanChatUtils::getBannedClanChatMemberDisplayName);
		op(3020, ClanChatUtils::getBannedClanMemberCount);
		op(3021, ClanChatUtils::getClanChannelFlag);
		op(3022, ClanChatUtils::getClanChannelPrivacy);
		op(3023, ClanChatUtils::getClanChannelSize);
		op(3024, ClanChatUtils::getClanChannelType);
		op(3025, ClanChatUtils::getClanChatMemberCount);
		op(3026, ClanChatUtils::getClanChatName);
		op(3027, ClanChatUtils::getClanDefinitionValue);
		op(3028, ClanChatUtils::getClanMemberFlag);
		op(3029, ClanChatUtils::getClanMemberId);
		op(3030, ClanChatUtils::getClanMemberRank);
		op(3031, ClanChatUtils::getClanSettingBitsValue);
		op(3032, ClanChatUtils::getClanSettingsByte);
		op(3033, ClanChatUtils::getClanSettingsEntry);
		op(3034, ClanChatUtils::getClanSettingsFlag);
		op(3035, ClanChatUtils::getClanSettingsMemberRank);
		op(3036, ClanChatUtils::getClanSettingsName);
		op(3037, ClanChatUtils::getClanSettingsValue);
		op(3038, ClanChatUtils::sendGuestClanQuickChatMessage);
		op(3039, ClanChatUtils::setActiveClanChannel);
		op(3040, QuickChatUtils::pushNpcAttribute);
		op(3041, QuickChatUtils::sendQuickChatPrivateMessage);
		op(3042, LibraryPrefetch::sendChatMessage);
		op(3043, LightIntensityDefinitionsLoader::runFriendsIgnoresOp);
		op(3044, ObjectAnimation::pushClanSettingByte);
		op(3045, QuestDefinitions::pushClanSetting);
		op(3046, OverlayDefinitions::getFriendsChatRank);
		op(3047, QuestDefinitionsLoader::getFriendWorld);
		op(3048, TCPPacket::sendPersonalMessage);
		// Each pops the name; adding an ignore pops the mode too (1 for true).
		op(3049, context -> FriendsIgnores.removeFriend((String) context.objectStack[--context.objectStackPtr]));
		op(3050, context -> FriendsIgnores.addIgnore((String) context.objectStack[--context.objectStackPtr], context.intStack[--context.intStackPtr] == 1));
		op(3051, context -> FriendsIgnores.removeIgnore((String) context.objectStack[--context.objectStackPtr]));
		// Pop the member's index; the kick pops below it 1 for the own clan's channel, 0 the guest one.
		op(3052, context -> ClanChatUtils.sendClanMemberPacket(context.intStack[--context.intStackPtr]));
		op(3053, context -> ClanChatUtils.kickClanChatPacket(context.intStack[context.intStackPtr - 2] == 1, context.intStack[(context.intStackPtr -= 2) + 1]));
		op(3054, QuickChatUtils::setQuickChatMessage);
		// -- from 4000: skills, quests and items
		op(4000, QuestDefinitionsLoader::getQuestName);
		op(4001, QuestDefinitionsLoader::getStatRequirement);
		op(4002, QuestDefinitionsLoader::getStatRequirementLevel);
		op(4003, QuestDefinitionsLoader::getVarpRequirementName);
		op(4004, QuestDefinitionsLoader::isGrandExchangeSlotEmpty);
		op(4005, QuestDefinitionsLoader::isQuestRequirementMet);
		op(4006, QuestDefinitionsLoader::pushQuestParam);
		op(4007, SkillUtils::getSkillActualLevel);
		op(4008, SkillUtils::getSkillCurrentLvlScript);
		op(4009, SkillUtils::getSkillExp);
		op(4010, SkillUtils::hasLevelForQuestRequirementScript);
		op(4011, SkillUtils::hasLevelsForQuest);
		op(4012, ItemDefinitions::pushEquipSlot);
		op(4013, ItemContainer::getItemAmountByItemIdScript);
		op(4014, ItemContainer::getItemAmountInSlotScript);
		op(4015, ItemContainer::getItemContainerLength);
		op(4016, ItemContainer::getItemIdInSlotScript);
		op(4017, OverlayDefinitions::getGrandExchangeSlotState);
		op(4018, ItemContainer::getFreeSlotCountScript);
		op(4019, VarsManager::getVarcIntForScript);
		op(4020, VarsManager::setVarcIntForScript);
		// -- from 5000: other ops
		op(5000, ClippingMask::pushNpcId);
		op(5001, DateFormattingHelper::clearSpriteState);
		op(5002, GameServerWorld::pushWorldInfo);
		op(5003, GroundToolKit::pushDaysSince);
		op(5004, GroundToolKit::pushRandomPower);
		op(5005, Language::formatUtcOffset);
		op(5006, Language::getClientDefaultLanguageScript);
		op(5007, Language::pushDefaultLanguageType);
		op(5008, NativeHeapNode::applyEntityOp);
		op(5009, PriorityQueue::handleConsoleMessage);
		op(5010, RelativeObjectNoShadows::setHashNodeFlag);
		op(5011, TCPPacket::sendColorId);
		op(5012, TCPPacket::sendLobbyStrings);
		op(5013, TCPPacket::sendStringWithFlags);
		op(5014, TCPPacket::sendStringWithLengthByte);
		op(5015, MouseUtils::getPressedMouseButtons);
		op(5016, MouseUtils::mouseDragEnd);
		op(5017, MouseUtils::mouseDragStart);
		op(5018, MouseUtils::setCustomCursorIdScript);
		op(5019, GameServerWorld::sortWorldList);
		// Pushes the last round trip to the server in ms (-1 for none yet).
		op(5090, context -> context.intStack[context.intStackPtr++] = (int) Client.PING.getCurrentPing());

	}

	private static void op(int opcode, Consumer<ClientScriptContext> handler) {
		HANDLERS[opcode] = handler;
	}

	/**
	 * A handler of the component it is given, with that component's interface.
	 */
	interface ComponentOp {
		void run(IComponentDefinition component, LoadedInterface loadedInterface, ClientScriptContext context);
	}

	/**
	 * Binds a component handler to act on the hook's component: its own target, or the alternate
	 * one while useAltComponentTarget is set.
	 */
	static void componentOp(int opcode, ComponentOp handler) {
		op(opcode, context -> {
			ComponentTarget target = context.useAltComponentTarget ? context.altComponentTarget
					: context.componentTarget;
			handler.run(target.componentDefs, target.loadedInterface, context);
		});
	}

	/**
	 * Binds a component handler to act on the component whose id the op pops (interface id << 16
	 * | child).
	 */
	static void poppedComponentOp(int opcode, ComponentOp handler) {
		op(opcode, context -> {
			int hash = context.intStack[--context.intStackPtr];
			handler.run(InterfaceDefinitions.getIComponentDefinitions(hash),
					GraphicsDefinitionsLoader.LOADED_INTERFACES[hash >> 16], context);
		});
	}
}
