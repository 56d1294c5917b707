/*
 * Builds a new Jackson ObjectMapper on every get(), with each polymorphic message and NPC class
 * registered as a named subtype. Registration lets the mapper map a JSON type name, such as
 * "buyer" or "channel-unsubscribed", to the class declaring it with @JsonTypeName. Without its
 * entry here, a class cannot be read by its type name, so every new server message or location NPC
 * type must be added to this list.
 */
package unnamed;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Makes the JSON mapper that reads and writes the game server's messages. The message receiver
 * reads every websocket message as a BaseMessage by its "@type" name, so the mapper knows each
 * message class by its @JsonTypeName; the location's NPCs are read the same way.
 */
public final class ConfigProviderFactory implements LazyProvider {
    public final PersistenceModule module;

    public ConfigProviderFactory(PersistenceModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Not shared: each call returns a separate mapper.
        ObjectMapper mapper = new ObjectMapper();
        // Server events (battle, chat, trade and team changes) come first, then the location NPC
        // classes; each is found by the name in its own @JsonTypeName.
        mapper.registerSubtypes(BattleCommittedEvent.class, BattleDamageTakenEvent.class,
                BattleFinishResponse.class, BattleLogRecord.class, BattleLogsAddedEvent.class,
                BattleMembers.class, BattleStatuses.class, ChannelSubscribedEvent.class,
                ChatOpenMessage.class, EffectsChangedEvent.class, HealEvent.class,
                LocationReloadMessage.class, NewTurnEvent.class, OpponentsChangedEvent.class,
                QuestCloseMessage.class, SkillsChangedEvent.class, TacticsChangedEvent.class,
                TradeAcceptedNotification.class, TradeInvitationNotification.class,
                ChannelUnsubscribedEvent.class, InstanceTeamChangedEvent.class, LocationChangedEvent.class,
                MessageDeletedEvent.class, MessageEvent.class, TradeCancelledEvent.class,
                TradeCompletedEvent.class, TradeInterruptedEvent.class, TradeItemsSelectedEvent.class,
                TrialsTeamChangedEvent.class,
                AbandonTrialsNpcInfo.class, ArenaShopEarsDescriptor.class, BlacksmithRefineFragmentType.class,
                BlacksmithRepairNpc.class, BlacksmithSocketEnchantType.class, BuyerNpc.class,
                ChooseRoomNpcInfo.class, DeadTreeNpc.class, GenericQuestNpcData.class, HunterNpc.class,
                InstanceTeamMatcherData.class, LeaveInstanceAreaNpc.class, MageNpc.class, MolfarNpc.class,
                NikodimNpcProvider.class, NpcInfo.class, ProceedInstanceAreaNpc.class, ShopNpcInfo.class,
                StashNpc.class, TrialsLadderNpc.class, TrialsTeamMatcherNpc.class,
                ArenaEntranceNpc.class, ArenaScheduleNpc.class, PremyslHutWarriorNpc.class);
        // A second registerSubtypes call adds to the same registered set; the result is the same
        // as listing the class in the first call.
        mapper.registerSubtypes(ArenaShopRewardsNpc.class);
        return mapper;
    }
}
