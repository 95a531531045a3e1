package dorvefen;

import java.util.function.Consumer;

import dorvefen.clientscripts.ClientScriptContext;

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
		op(100, dorvefen.configs.VarsManager::getVarbitForScript);
		op(101, TransformedSprite::setConfigByFile);
		op(102, dorvefen.clientscripts.ClientScriptMap::clientScriptMapLookupKey);
		op(103, dorvefen.clientscripts.ClientScriptMapDefsLoader::pushIntArrayLength);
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
		op(1011, dorvefen.clientscripts.ClientScriptMapDefsLoader::handleWidgetClickScriptOption3);
		// -- from 1100: ops on the hook's component (its target, or the alternate one when set)
		componentOp(1100, LightIntensityDefinitionsLoader::setComponentStringOp);
		componentOp(1101, OverlayDefinitions::applyComponentStack);
		componentOp(1102, dorvefen.configs.Varbit::setComponentVisible);
		componentOp(1103, WorldObject::updateInterfaceContextMenuOption);
		// -- from 1200: the same ops on a component whose id is popped (interface id << 16 | child)
		poppedComponentOp(1200, LightIntensityDefinitionsLoader::setComponentStringOp);
		poppedComponentOp(1201, OverlayDefinitions::applyComponentStack);
		poppedComponentOp(1202, dorvefen.configs.Varbit::setComponentVisible);
		poppedComponentOp(1203, WorldObject::updateInterfaceContextMenuOption);
		// -- from 2000: preferences
		op(2000, dorvefen.preferences.AntialiasPreference::setAntialiasingPreference);
		op(2001, dorvefen.preferences.AntialiasPreference::toggleAntiAliasing);
		op(2002, dorvefen.preferences.BrightnessPreference::toggleBrightness);
		op(2003, dorvefen.preferences.CPUUsagePreference::toggleCPUUsage);
		op(2004, dorvefen.preferences.CharacterShadowPreference::toggleCharacterShadows);
		op(2005, dorvefen.preferences.CompressionType::toggleCompressionType);
		op(2006, dorvefen.preferences.CustomCursorPreference::pushCustomCursorSetting);
		op(2007, dorvefen.preferences.CustomCursorPreference::toggleCustomCursors);
		op(2008, dorvefen.preferences.FlickeringPreference::pushFlickeringSetting);
		op(2009, dorvefen.preferences.FlickeringPreference::toggleFlickeringPreference);
		op(2010, dorvefen.preferences.FogPreference::checkFogValid);
		op(2011, dorvefen.preferences.FogPreference::pushFogSetting);
		op(2012, dorvefen.preferences.FogPreference::toggleFog);
		op(2013, dorvefen.preferences.GraphicsPresetPreference::resetGraphicsPresetSetting);
		op(2014, dorvefen.preferences.GraphicsPresetPreference::sendGraphicsAutoSetup);
		op(2015, dorvefen.preferences.GraphicsPresetPreference::setGraphicsPresetHighSetting);
		op(2016, dorvefen.preferences.GraphicsPresetPreference::setGraphicsPresetLowSetting);
		op(2017, dorvefen.preferences.GraphicsPresetPreference::setGraphicsPresetMediumSetting);
		op(2018, dorvefen.preferences.GraphicsPresetPreference::toggleGraphicsPreset);
		op(2019, dorvefen.preferences.GroundBlendingPreference::pushGroundBlendingEnabled);
		op(2020, dorvefen.preferences.GroundDecorPreference::pushGroundDecorEnabled);
		op(2021, dorvefen.preferences.GroundDecorPreference::pushGroundDecorSetting);
		op(2022, dorvefen.preferences.GroundDecorPreference::toggleGroundDecorations);
		op(2023, dorvefen.preferences.LightingPreference::toggleLighting);
		op(2024, dorvefen.preferences.MapSizePreference::applyBuildArea);
		op(2025, dorvefen.preferences.ParticlePreference::checkParticlesValid);
		op(2026, dorvefen.preferences.ParticlePreference::pushParticlesEnabled);
		op(2027, dorvefen.preferences.ParticlePreference::toggleParticles);
		op(2028, dorvefen.preferences.RoofsPreference::toggleRemoveRoofs);
		op(2029, dorvefen.preferences.SceneryShadowPreference::pushSceneryShadowSetting);
		op(2030, dorvefen.preferences.SceneryShadowPreference::pushSceneryShadowsEnabled);
		op(2031, dorvefen.preferences.SceneryShadowPreference::toggleSceneryShadows);
		op(2032, dorvefen.preferences.ScreenSizePreference::checkScreenSize);
		op(2033, dorvefen.preferences.ScreenSizePreference::setScreenSize);
		op(2034, dorvefen.preferences.SkyboxesPreference::toggleSkyboxes);
		op(2035, dorvefen.preferences.TexturePreference::pushTexturesEnabled);
		op(2036, dorvefen.preferences.TexturePreference::toggleTextures);
		op(2037, dorvefen.preferences.ToggleablePreference::pushSetting);
		op(2038, dorvefen.preferences.VolumeMonoStereoPreference::toggleMonoStereoSound);
		op(2039, dorvefen.preferences.VolumePreference::getAmbientSoundVolume);
		op(2040, dorvefen.preferences.VolumePreference::getSoundEffectVolume);
		op(2041, dorvefen.preferences.VolumePreference::getVoiceVolume);
		op(2042, dorvefen.preferences.VolumePreference::toggleAmbientSoundVolume);
		op(2043, dorvefen.preferences.VolumePreference::toggleLoginScreenMusic);
		op(2044, dorvefen.preferences.VolumePreference::toggleMusicVolume);
		op(2045, dorvefen.preferences.VolumePreference::toggleSoundEffectVolume);
		op(2046, dorvefen.preferences.VolumePreference::toggleVoiceVolume);
		op(2047, dorvefen.preferences.WindowModePreference::applyWindowMode);
		op(2048, ClippingMask::getAntiAliasingPreference);
		op(2049, GroundToolKit::pushBloomEnabled);
		op(2050, RelativeObjectNoShadows::pushWaterEnabled);
		op(2051, NativeHeapNode::setWindowMode);
		op(2052, context -> dorvefen.preferences.GraphicsPresetPreference.setGraphicsPresetMinSetting());
		// -- from 3000: chat, friends, clans and quick chat
		op(3000, FriendsIgnores::addFriendScript);
		op(3001, FriendsIgnores::getFriendWorldName);
		op(3002, FriendsIgnores::getFriendsChatName);
		op(3003, FriendsIgnores::getIgnoreName);
		op(3004, FriendsIgnores::getIgnorePreviousName);
		op(3005, FriendsIgnores::joinFriendChatScript);
		op(3006, dorvefen.chatbox.ChatboxUtils::getChatMessageClan);
		op(3007, dorvefen.chatbox.ChatboxUtils::getChatMessageCrownedName);
		op(3008, dorvefen.chatbox.ChatboxUtils::getChatMessageEffectFlags);
		op(3009, dorvefen.chatbox.ChatboxUtils::getChatMessageIndex);
		op(3010, dorvefen.chatbox.ChatboxUtils::getChatMessageName);
		op(3011, dorvefen.chatbox.ChatboxUtils::getChatMessageQuickChatId);
		op(3012, dorvefen.chatbox.ChatboxUtils::getChatMessageSimpleName);
		op(3013, dorvefen.chatbox.ChatboxUtils::getChatMessageText);
		op(3014, dorvefen.chatbox.ChatboxUtils::getChatboxMessageClientTickByIdx);
		op(3015, dorvefen.chatbox.ChatboxUtils::getChatboxMessageTypeByIdx);
		op(3016, dorvefen.chatbox.ChatboxUtils::getTotalChatboxMessageCount);
		op(3017, dorvefen.chatbox.ChatboxUtils::sendChatTypePacket);
		op(3018, dorvefen.chatbox.ChatboxUtils::sendFriendsChatQuickChatMessage);
		op(3019, dorvefen.clans.ClanChatUtils::getBannedClanChatMemberDisplayName);
		op(3020, dorvefen.clans.ClanChatUtils::getBannedClanMemberCount);
		op(3021, dorvefen.clans.ClanChatUtils::getClanChannelFlag);
		op(3022, dorvefen.clans.ClanChatUtils::getClanChannelPrivacy);
		op(3023, dorvefen.clans.ClanChatUtils::getClanChannelSize);
		op(3024, dorvefen.clans.ClanChatUtils::getClanChannelType);
		op(3025, dorvefen.clans.ClanChatUtils::getClanChatMemberCount);
		op(3026, dorvefen.clans.ClanChatUtils::getClanChatName);
		op(3027, dorvefen.clans.ClanChatUtils::getClanDefinitionValue);
		op(3028, dorvefen.clans.ClanChatUtils::getClanMemberFlag);
		op(3029, dorvefen.clans.ClanChatUtils::getClanMemberId);
		op(3030, dorvefen.clans.ClanChatUtils::getClanMemberRank);
		op(3031, dorvefen.clans.ClanChatUtils::getClanSettingBitsValue);
		op(3032, dorvefen.clans.ClanChatUtils::getClanSettingsByte);
		op(3033, dorvefen.clans.ClanChatUtils::getClanSettingsEntry);
		op(3034, dorvefen.clans.ClanChatUtils::getClanSettingsFlag);
		op(3035, dorvefen.clans.ClanChatUtils::getClanSettingsMemberRank);
		op(3036, dorvefen.clans.ClanChatUtils::getClanSettingsName);
		op(3037, dorvefen.clans.ClanChatUtils::getClanSettingsValue);
		op(3038, dorvefen.clans.ClanChatUtils::sendGuestClanQuickChatMessage);
		op(3039, dorvefen.clans.ClanChatUtils::setActiveClanChannel);
		op(3040, dorvefen.quickchat.QuickChatUtils::pushNpcAttribute);
		op(3041, dorvefen.quickchat.QuickChatUtils::sendQuickChatPrivateMessage);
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
		op(3052, context -> dorvefen.clans.ClanChatUtils.sendClanMemberPacket(context.intStack[--context.intStackPtr]));
		op(3053, context -> dorvefen.clans.ClanChatUtils.kickClanChatPacket(context.intStack[context.intStackPtr - 2] == 1, context.intStack[(context.intStackPtr -= 2) + 1]));
		op(3054, dorvefen.quickchat.QuickChatUtils::setQuickChatMessage);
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
		op(4012, dorvefen.item.ItemDefinitions::pushEquipSlot);
		op(4013, dorvefen.item.container.ItemContainer::getItemAmountByItemIdScript);
		op(4014, dorvefen.item.container.ItemContainer::getItemAmountInSlotScript);
		op(4015, dorvefen.item.container.ItemContainer::getItemContainerLength);
		op(4016, dorvefen.item.container.ItemContainer::getItemIdInSlotScript);
		op(4017, OverlayDefinitions::getGrandExchangeSlotState);
		op(4018, dorvefen.item.container.ItemContainer::getFreeSlotCountScript);
		op(4019, dorvefen.configs.VarsManager::getVarcIntForScript);
		op(4020, dorvefen.configs.VarsManager::setVarcIntForScript);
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
		op(5015, dorvefen.input.mouse.MouseUtils::getPressedMouseButtons);
		op(5016, dorvefen.input.mouse.MouseUtils::mouseDragEnd);
		op(5017, dorvefen.input.mouse.MouseUtils::mouseDragStart);
		op(5018, dorvefen.input.mouse.MouseUtils::setCustomCursorIdScript);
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
