package com.dalrifen;

import com.dalrifen.account.AccountManagementActivity;
import com.dalrifen.account.BackendAuthenticationService;
import com.dalrifen.account.SignInActivity;
import com.dalrifen.arena.ArenaEntranceFragment;
import com.dalrifen.arena.ArenaScheduleFragment;
import com.dalrifen.arena.RetrofitArenaService;
import com.dalrifen.battle.BattleCharacterFragment;
import com.dalrifen.battle.BattleFragment;
import com.dalrifen.battle.RetrofitBattleService;
import com.dalrifen.battle.education.EducationFinishedActivity;
import com.dalrifen.battle.education.LearnMechanicsFragment;
import com.dalrifen.battle.history.BattleDetailsFragment;
import com.dalrifen.battle.history.BattleHistoryFragment;
import com.dalrifen.character.CharacterManagementHostFragment;
import com.dalrifen.chat.ChatFragment;
import com.dalrifen.chat.RetrofitChannelService;
import com.dalrifen.chat.RetrofitChatService;
import com.dalrifen.friends.FriendsFragment;
import com.dalrifen.friends.FriendsService;
import com.dalrifen.inventory.BackpackFragment;
import com.dalrifen.inventory.CharacterEquipmentFragment;
import com.dalrifen.inventory.ItemDetailsFragment;
import com.dalrifen.inventory.RetrofitInventoryService;
import com.dalrifen.inventory.details.PlayerDetailsFragment;
import com.dalrifen.inventory.details.RetrofitPlayerDetailsService;
import com.dalrifen.location.LocationFragment;
import com.dalrifen.location.MonsterDetailsFragment;
import com.dalrifen.location.RetrofitLocationService;
import com.dalrifen.location.npc.NpcActivity;
import com.dalrifen.location.npc.arenashop.ArenaShopEarsFragment;
import com.dalrifen.location.npc.arenashop.ArenaShopRewardsFragment;
import com.dalrifen.location.npc.arenashop.RetrofitArenaShopEarsNpcService;
import com.dalrifen.location.npc.blacksmith.BlacksmithRefineFragment;
import com.dalrifen.location.npc.blacksmith.BlacksmithRepairFragment;
import com.dalrifen.location.npc.blacksmith.BlacksmithSocketEnchantFragment;
import com.dalrifen.location.npc.blacksmith.RetrofitBlacksmithService;
import com.dalrifen.location.npc.buyer.DarbyBuyerNpcFragment;
import com.dalrifen.location.npc.buyer.RetrofitBuyerNpcService;
import com.dalrifen.location.npc.deadtree.DeadTreeFragment;
import com.dalrifen.location.npc.deadtree.RetrofitDeadTreeService;
import com.dalrifen.location.npc.generic.GenericQuestNpcFragment;
import com.dalrifen.location.npc.generic.LeaveInstanceAreaFragment;
import com.dalrifen.location.npc.generic.ProceedInstanceAreaFragment;
import com.dalrifen.location.npc.generic.RetrofitGenericNpcService;
import com.dalrifen.location.npc.hunter.HunterNpcFragment;
import com.dalrifen.location.npc.hunter.RetrofitHunterService;
import com.dalrifen.location.npc.instance.InstanceTeamMatcherFragment;
import com.dalrifen.location.npc.instance.RetrofitInstanceService;
import com.dalrifen.location.npc.mage.MageNpcFragment;
import com.dalrifen.location.npc.mage.NikodimNpcFragment;
import com.dalrifen.location.npc.mage.RetrofitMageService;
import com.dalrifen.location.npc.molfar.MolfarQuestsFragment;
import com.dalrifen.location.npc.molfar.RetrofitMolfarService;
import com.dalrifen.location.npc.quest.journal.QuestJournalFragment;
import com.dalrifen.location.npc.quest.journal.QuestJournalService;
import com.dalrifen.location.npc.rename.CharacterRenameFragment;
import com.dalrifen.location.npc.rename.RenameService;
import com.dalrifen.location.npc.secretshop.GabinFragment;
import com.dalrifen.location.npc.secretshop.GoldShopFragment;
import com.dalrifen.location.npc.secretshop.RetrofitGabinService;
import com.dalrifen.location.npc.shop.RetrofitShopService;
import com.dalrifen.location.npc.shop.ShopFragment;
import com.dalrifen.location.npc.trials.AbandonTrialsFragment;
import com.dalrifen.location.npc.trials.ChooseTrialsRoomFragment;
import com.dalrifen.location.npc.trials.RetrofitTrialsService;
import com.dalrifen.location.npc.trials.TrialsTeamMatcherFragment;
import com.dalrifen.location.npc.trials.ladder.RetrofitTrialsLadderService;
import com.dalrifen.location.npc.trials.ladder.TrialsLadderFragment;
import com.dalrifen.premysl.warrior.PremyslHutWarriorEntranceFragment;
import com.dalrifen.premysl.warrior.RetrofitPremyslWarriorService;
import com.dalrifen.skills.RetrofitSkillService;
import com.dalrifen.skills.SkillsFragment;
import com.dalrifen.stash.RetrofitStashService;
import com.dalrifen.stash.StashFragment;
import com.dalrifen.stash.StashSectionFragment;
import com.dalrifen.trade.RetrofitTradeService;
import com.dalrifen.trade.TradeFragment;

import unnamed.AccountProviderFactory;
import unnamed.ActivityRouterProviderFactory;
import unnamed.AppModule;
import unnamed.ArenaModule;
import unnamed.ArenaServiceProviderFactory;
import unnamed.ArenaShopEarsServiceProviderFactory;
import unnamed.AuthProviderFactory;
import unnamed.AuthTokenProviderFactory;
import unnamed.BackendAuthProviderFactory;
import unnamed.BattleModule;
import unnamed.BattleServiceProviderFactory;
import unnamed.BillingConfig;
import unnamed.BillingConfigProviderFactory;
import unnamed.BillingServiceProvider;
import unnamed.BlacksmithServiceProviderFactory;
import unnamed.BuyerNpcProviderFactory;
import unnamed.ChannelServiceProviderFactory;
import unnamed.CharacterSelectionApi;
import unnamed.ChatServiceProviderFactory;
import unnamed.CommonApi;
import unnamed.ConfigProviderFactory;
import unnamed.DataModule;
import unnamed.DatabaseProviderFactory;
import unnamed.DeadTreeServiceProviderFactory;
import unnamed.DoubleCheck;
import unnamed.EducationService;
import unnamed.FriendsServiceProviderFactory;
import unnamed.GabinServiceProviderFactory;
import unnamed.GameModule;
import unnamed.GenericNpcServiceProviderFactory;
import unnamed.HunterServiceProviderFactory;
import unnamed.Injector;
import unnamed.InstanceServiceProviderFactory;
import unnamed.InventoryModule;
import unnamed.InventoryServiceProviderFactory;
import unnamed.LoaderInjector;
import unnamed.LoaderModule;
import unnamed.LoaderProviderFactory;
import unnamed.LocationServiceProviderFactory;
import unnamed.LocationState;
import unnamed.LocationStateProviderFactory;
import unnamed.MageServiceProviderFactory;
import unnamed.MolfarServiceProviderFactory;
import unnamed.NetworkClientProviderFactory;
import unnamed.NetworkModule;
import unnamed.NotificationProviderFactory;
import unnamed.NpcModule;
import unnamed.PersistenceModule;
import unnamed.PlayerDetailsServiceProvider;
import unnamed.PlayerModule;
import unnamed.PremyslModule;
import unnamed.PremyslWarriorServiceProviderFactory;
import unnamed.Provider;
import unnamed.QuestJournalServiceProviderFactory;
import unnamed.RenameServiceProviderFactory;
import unnamed.RepositoryProviderFactory;
import unnamed.RouterModule;
import unnamed.SdkModule;
import unnamed.SessionHolder;
import unnamed.SessionModule;
import unnamed.SessionProviderFactory;
import unnamed.SessionStore;
import unnamed.ShopServiceProviderFactory;
import unnamed.SkillServiceProviderFactory;
import unnamed.SkillsModule;
import unnamed.StashModule;
import unnamed.StashServiceProviderFactory;
import unnamed.TradeModule;
import unnamed.TradeServiceProviderFactory;
import unnamed.TrialsLadderServiceProviderFactory;
import unnamed.TrialsServiceProviderFactory;

/**
 * Hand-written dependency graph: builds one lazily created instance per service and copies them
 * into screens through the inject methods. Every field is filled once in the constructor and never
 * reassigned, so each get() on the same provider hands out the same object for the life of this
 * component.
 */
public final class AppComponent implements Injector {
	public Provider configProvider;
	public Provider networkClientProvider;
	public Provider repositoryProvider;
	public Provider authProvider;
	public Provider sessionProvider;
	public Provider channelServiceProvider;
	public Provider activityRouterProvider;
	public Provider loaderProvider;
	public Provider databaseProvider;
	public Provider backendAuthProvider;
	public Provider battleServiceProvider;
	public Provider notificationProvider;
	public Provider chatServiceProvider;
	public Provider accountProvider;
	public Provider locationServiceProvider;
	public Provider locationStateProvider;
	public Provider questJournalServiceProvider;
	public Provider genericNpcServiceProvider;
	public Provider instanceServiceProvider;
	public Provider trialsServiceProvider;
	public Provider trialsLadderServiceProvider;
	public Provider shopServiceProvider;
	public Provider buyerNpcProvider;
	public Provider blacksmithServiceProvider;
	public Provider molfarServiceProvider;
	public Provider billingConfigProvider;
	public Provider gabinServiceProvider;
	public Provider stashServiceProvider;
	public Provider inventoryServiceProvider;
	public Provider skillServiceProvider;
	public Provider renameServiceProvider;
	public Provider frindsServiceProvider;
	public Provider tradeServiceProvider;
	public Provider detailsServiceProvider;
	public Provider hunterNpcProvider;
	public Provider mageNpcServiceProvider;
	public Provider deadTreeServiceProvider;
	public Provider arenaServiceProvider;
	public Provider arenaShopEarsServiceProvider;
	public Provider premyslHutWarriorServiceProvider;

	/**
	 * Each DoubleCheck.provider wrapper creates its object on the first get() and caches it.
	 * Providers must be built after the providers they take as arguments, otherwise the factory
	 * would capture a null field; keep that order when adding entries.
	 */
	public AppComponent(LoaderModule loaderModule, AppModule appModule, PersistenceModule
			persistenceModule, GameModule gameModule, SessionModule sessionModule, DataModule
			dataModule, RouterModule routerModule, BattleModule battleModule, SdkModule sdkModule,
			InventoryModule inventoryModule, PlayerModule playerModule, SkillsModule skillsModule,
			NetworkModule networkModule, TradeModule tradeModule, NpcModule npcModule, StashModule stashModule,
			ArenaModule arenaModule, PremyslModule premyslModule) {
		// Config and network client come first because the repository, session and database
		// providers all depend on them.
		this.configProvider = DoubleCheck.provider(new ConfigProviderFactory(persistenceModule));
		this.networkClientProvider = DoubleCheck.provider(new NetworkClientProviderFactory(
				appModule));
		// The repository is shared by nearly every service below, so all of them talk through one
		// instance.
		this.repositoryProvider = DoubleCheck.provider(new RepositoryProviderFactory(persistenceModule,
				this.configProvider, this.networkClientProvider));
		// Kept as a local because only authProvider needs it; it is still cached, so the token
		// source is created once.
		Provider authTokenProvider = DoubleCheck.provider(new AuthTokenProviderFactory(sessionModule,
				this.repositoryProvider));
		this.authProvider = DoubleCheck.provider(new AuthProviderFactory(sessionModule,
				authTokenProvider));
		// Session uses the same config and network client as the repository, not a copy of its
		// own.
		this.sessionProvider = DoubleCheck.provider(new SessionProviderFactory(persistenceModule,
				this.configProvider, this.networkClientProvider));
		this.channelServiceProvider = DoubleCheck.provider(new ChannelServiceProviderFactory(gameModule,
				this.repositoryProvider));
		this.activityRouterProvider = DoubleCheck.provider(new ActivityRouterProviderFactory(
				routerModule));
		this.loaderProvider =
			DoubleCheck.provider(new LoaderProviderFactory(loaderModule));
		// Database needs the network client, and both backend auth and account read from this one
		// database instance.
		this.databaseProvider = DoubleCheck.provider(new
				DatabaseProviderFactory(persistenceModule, this.networkClientProvider));
		this.backendAuthProvider = DoubleCheck.provider(new BackendAuthProviderFactory(
				dataModule, this.databaseProvider));
		this.battleServiceProvider =
			DoubleCheck.provider(new BattleServiceProviderFactory(battleModule,
						this.repositoryProvider));
		// The notification provider is built from the battle service, so it has to follow
		// battleServiceProvider. Its result is injected as EducationService further down.
		this.notificationProvider =
			DoubleCheck.provider(new NotificationProviderFactory(battleModule, this.battleServiceProvider));
		this.chatServiceProvider = DoubleCheck.provider(new
				ChatServiceProviderFactory(gameModule, this.repositoryProvider));
		// The factory is held in a local only so it can be wrapped on the next line; the behaviour
		// matches the inline style used elsewhere.
		AccountProviderFactory accountProviderFactory =
			new AccountProviderFactory(routerModule, this.databaseProvider);
		this.accountProvider = DoubleCheck.provider(accountProviderFactory);
		this.locationServiceProvider = DoubleCheck.provider(new
				LocationServiceProviderFactory(inventoryModule, this.repositoryProvider));
		// Location state wraps the location service, so both screens that use either of them see
		// the same underlying service.
		this.locationStateProvider = DoubleCheck.provider(new
				LocationStateProviderFactory(inventoryModule, this.locationServiceProvider));
		this.questJournalServiceProvider =
			DoubleCheck.provider(new QuestJournalServiceProviderFactory(npcModule,
						this.repositoryProvider));
		this.genericNpcServiceProvider =
			DoubleCheck.provider(new GenericNpcServiceProviderFactory(npcModule,
						this.repositoryProvider));
		this.instanceServiceProvider =
			DoubleCheck.provider(new InstanceServiceProviderFactory(npcModule,
						this.repositoryProvider));
		this.trialsServiceProvider = DoubleCheck.provider(new
				TrialsServiceProviderFactory(npcModule, this.repositoryProvider));
		this.trialsLadderServiceProvider =
			DoubleCheck.provider(new TrialsLadderServiceProviderFactory(
						npcModule, this.repositoryProvider));
		this.shopServiceProvider =
			DoubleCheck.provider(new ShopServiceProviderFactory(npcModule,
						this.repositoryProvider));
		this.buyerNpcProvider =
			DoubleCheck.provider(new BuyerNpcProviderFactory(npcModule,
						this.repositoryProvider));
		this.blacksmithServiceProvider =
			DoubleCheck.provider(new BlacksmithServiceProviderFactory(npcModule,
						this.repositoryProvider));
		this.molfarServiceProvider = DoubleCheck.provider(new
				MolfarServiceProviderFactory(npcModule, this.repositoryProvider));
		// The billing service is local, and only billingConfigProvider sees it; nothing is
		// injected from it directly.
		Provider billingServiceProvider = DoubleCheck.provider(new
				BillingServiceProvider(sdkModule, this.repositoryProvider));
		this.billingConfigProvider = DoubleCheck.provider(new
				BillingConfigProviderFactory(sdkModule, billingServiceProvider));
		this.gabinServiceProvider =
			DoubleCheck.provider(new GabinServiceProviderFactory(npcModule,
						this.repositoryProvider));
		this.stashServiceProvider =
			DoubleCheck.provider(new StashServiceProviderFactory(stashModule,
						this.repositoryProvider));
		this.inventoryServiceProvider =
			DoubleCheck.provider(new InventoryServiceProviderFactory(playerModule,
						this.repositoryProvider));
		this.skillServiceProvider =
			DoubleCheck.provider(new SkillServiceProviderFactory(skillsModule,
						this.repositoryProvider));
		this.renameServiceProvider =
			DoubleCheck.provider(new RenameServiceProviderFactory(npcModule,
						this.repositoryProvider));
		this.frindsServiceProvider =
			DoubleCheck.provider(new FriendsServiceProviderFactory(networkModule,
						this.repositoryProvider));
		this.tradeServiceProvider =
			DoubleCheck.provider(new TradeServiceProviderFactory(tradeModule,
						this.repositoryProvider));
		this.detailsServiceProvider =
			DoubleCheck.provider(new PlayerDetailsServiceProvider(playerModule,
						this.repositoryProvider));
		this.hunterNpcProvider =
			DoubleCheck.provider(new HunterServiceProviderFactory(npcModule,
						this.repositoryProvider));
		this.mageNpcServiceProvider =
			DoubleCheck.provider(new MageServiceProviderFactory(npcModule,
						this.repositoryProvider));
		this.deadTreeServiceProvider =
			DoubleCheck.provider(new DeadTreeServiceProviderFactory(npcModule,
						this.repositoryProvider));
		this.arenaServiceProvider =
			DoubleCheck.provider(new ArenaServiceProviderFactory(arenaModule,
						this.repositoryProvider));
		this.arenaShopEarsServiceProvider =
			DoubleCheck.provider(new ArenaShopEarsServiceProviderFactory(arenaModule, this
						.repositoryProvider));
		this.premyslHutWarriorServiceProvider =
			DoubleCheck.provider(new PremyslWarriorServiceProviderFactory(
						premyslModule, this.repositoryProvider));
	}

	/**
	 * Returns the cached session, so every caller shares one SessionHolder.
	 */
	public final SessionHolder provideSession() {
		return (SessionHolder)this.sessionProvider.get();
	}

	/**
	 * The auth provider's object is handed out as CommonApi here and in most inject methods, which
	 * makes it one shared player or session state.
	 */
	public final CommonApi provideCommonApi() {
		return (CommonApi)this.authProvider.get();
	}

	/**
	 * Each inject method assigns fields directly and creates nothing itself beyond the provider's
	 * first get(). The casts must match the type each factory really returns, or the call throws
	 * ClassCastException.
	 */
	public final void injectArenaEntranceFragment(ArenaEntranceFragment fragment) {
		fragment.arenaService = (RetrofitArenaService)this.arenaServiceProvider.get();
	}

	public final void injectArenaScheduleFragment(ArenaScheduleFragment fragment) {
		fragment.arenaService = (RetrofitArenaService)this.arenaServiceProvider.get();
		fragment.playerHolder = (CommonApi)this.authProvider.get();
	}

	public final void injectBattleCharacterFragment(BattleCharacterFragment fragment) {
		fragment.battleService = (RetrofitBattleService)this.battleServiceProvider.get();
	}

	/**
	 * The battle screen is given the notification provider's object cast to EducationService, not
	 * the RetrofitBattleService that other battle screens get.
	 */
	public final void injectBattleFragment(BattleFragment fragment) {
		fragment.battleService = (EducationService)this.notificationProvider.get();
		fragment.router = (LoaderInjector)this.loaderProvider.get();
		fragment.finishHandler = (CommonApi)this.authProvider.get();
		fragment.logController2 = (SessionHolder)this.sessionProvider.get();
	}

	public final void injectEducationFinishedActivity(EducationFinishedActivity activity) {
		activity.educationService = (EducationService)this.notificationProvider.get();
		activity.viewModelFactory = (CommonApi)this.authProvider.get();
	}

	public final void injectLearnMechanicsFragment(LearnMechanicsFragment fragment) {
		fragment.playerInfoProvider = (CommonApi)this.authProvider.get();
	}

	public final void injectBattleDetailsFragment(BattleDetailsFragment fragment) {
		fragment.battleService = (RetrofitBattleService)this.battleServiceProvider.get();
	}

	public final void injectBattleHistoryFragment(BattleHistoryFragment fragment) {
		fragment.battleService = (RetrofitBattleService)this.battleServiceProvider.get();
	}

	public final void injectAbandonTrials(AbandonTrialsFragment fragment) {
		fragment.trialsService = (RetrofitTrialsService)this.trialsServiceProvider.get();
	}

	public final void injectCharacterManagementHostFragment(CharacterManagementHostFragment
			fragment) {
		fragment.playerService = (CommonApi)this.authProvider.get();
	}

	public final void injectChatFragment(ChatFragment fragment) {
		fragment.chatService = (RetrofitChatService)this.chatServiceProvider.get();
		fragment.playerSource = (CommonApi)this.authProvider.get();
	}

	public final void injectChooseTrialsRoom(ChooseTrialsRoomFragment fragment) {
		fragment.trialsService = (RetrofitTrialsService)this.trialsServiceProvider.get();
	}

	public final void injectCharacterRename(CharacterRenameFragment fragment) {
		fragment.playerSession = (CommonApi)this.authProvider.get();
		fragment.renameService = (RenameService)this.renameServiceProvider.get();
	}

	public final void injectFriendsFragment(FriendsFragment fragment) {
		fragment.friendsService = (FriendsService)this.frindsServiceProvider.get();
	}

	public final void injectBackpackFragment(BackpackFragment fragment) {
		fragment.player = (CommonApi)this.authProvider.get();
		fragment.inventoryService = (RetrofitInventoryService)this.inventoryServiceProvider.get();
	}

	public final void injectCharacterEquipmentFragment(CharacterEquipmentFragment fragment) {
		fragment.inventoryService = (RetrofitInventoryService)this.inventoryServiceProvider.get();
		fragment.characterProvider = (CommonApi)this.authProvider.get();
		fragment.loadingState = (LoaderInjector)this.loaderProvider.get();
	}

	public final void injectItemDetailsFragment(ItemDetailsFragment fragment) {
		fragment.inventoryService = (RetrofitInventoryService)this.inventoryServiceProvider.get();
		fragment.characterProvider = (CommonApi)this.authProvider.get();
	}

	public final void injectLocationFragment(LocationFragment fragment) {
		fragment.locationService = (LocationState)this.locationStateProvider.get();
		fragment.navigator = (LoaderInjector)this.loaderProvider.get();
		fragment.playerInfoUpdater = (CommonApi)this.authProvider.get();
		fragment.topicSubscriber = (SessionHolder)this.sessionProvider.get();
	}

	public final void injectGabin(GabinFragment fragment) {
		fragment.billingConfig = (BillingConfig)this.billingConfigProvider.get();
		fragment.gabinService = (RetrofitGabinService)this.gabinServiceProvider.get();
		fragment.session = (CommonApi)this.authProvider.get();
	}

	public final void injectGoldShop(GoldShopFragment fragment) {
		fragment.session = (CommonApi)this.authProvider.get();
		fragment.gabinService = (RetrofitGabinService)this.gabinServiceProvider.get();
	}

	public final void injectGameActivity(GameActivity activity) {
		activity.playerSession = (CommonApi)this.authProvider.get();
		activity.sessionHolder = (SessionHolder)this.sessionProvider.get();
		activity.channelService = (RetrofitChannelService)this.channelServiceProvider.get();
	}

	/**
	 * The activity router's object is handed out as SessionStore here and in the account screens.
	 */
	public final void injectLoaderActivity(LoaderActivity activity) {
		activity.appConfig = (SessionStore)this.activityRouterProvider.get();
		activity.playerInfoStore = (CommonApi)this.authProvider.get();
		activity.injector = (LoaderInjector)this.loaderProvider.get();
	}

	public final void injectWelcomeFragment(WelcomeFragment fragment) {
		fragment.educationService = (EducationService)this.notificationProvider.get();
		fragment.commonApi = (CommonApi)this.authProvider.get();
	}

	public final void injectMonsterDetailsFragment(MonsterDetailsFragment fragment) {
		fragment.locationService = (RetrofitLocationService)this.locationServiceProvider.get();
	}

	public final void injectNpcActivity(NpcActivity activity) {
		activity.appComponent = (CommonApi)this.authProvider.get();
	}

	public final void injectAccountManagementActivity(AccountManagementActivity activity) {
		activity.sessionStore = (SessionStore)this.activityRouterProvider.get();
		activity.characterService = (CharacterSelectionApi)this.accountProvider.get();
		activity.playerInfoStore = (CommonApi)this.authProvider.get();
		activity.navigator = (LoaderInjector)this.loaderProvider.get();
		activity.authService = (BackendAuthenticationService)this.backendAuthProvider.get();
	}

	public final void injectSignInActivity(SignInActivity activity) {
		activity.authService = (BackendAuthenticationService)this.backendAuthProvider.get();
		activity.sessionStore = (SessionStore)this.activityRouterProvider.get();
		activity.playerInfoStore = (CommonApi) authProvider.get();
		activity.navigator = (LoaderInjector)this.loaderProvider.get();
	}

	public final void injectMageNpc(MageNpcFragment fragment) {
		fragment.commonApi = (CommonApi)this.authProvider.get();
		fragment.service = (RetrofitMageService)this.mageNpcServiceProvider.get();
	}

	public final void injectNikodimNpc(NikodimNpcFragment fragment) {
		fragment.commonApi = (CommonApi)this.authProvider.get();
		fragment.service = (RetrofitMageService)this.mageNpcServiceProvider.get();
	}

	public final void injectShop(ShopFragment fragment) {
		fragment.shopService = (RetrofitShopService)this.shopServiceProvider.get();
	}

	public final void injectSkills(SkillsFragment fragment) {
		fragment.contentLayout = (CommonApi)this.authProvider.get();
		fragment.service = (RetrofitSkillService)this.skillServiceProvider.get();
	}

	public final void injectInstanceTeamMatcher(InstanceTeamMatcherFragment fragment) {
		fragment.imageLoader = (CommonApi)this.authProvider.get();
		fragment.instanceService = (RetrofitInstanceService)this.instanceServiceProvider.get();
	}

	public final void injectTrialsLadder(TrialsLadderFragment fragment) {
		fragment.service = (RetrofitTrialsLadderService)this.trialsLadderServiceProvider.get();
	}

	public final void injectTrialsTeamMatcher(TrialsTeamMatcherFragment fragment) {
		fragment.currentPlayer = (CommonApi)this.authProvider.get();
		fragment.trialsService = (RetrofitTrialsService)this.trialsServiceProvider.get();
	}

	public final void injectStash(StashFragment fragment) {
		fragment.stashService = (RetrofitStashService)this.stashServiceProvider.get();
	}

	public final void injectStashSection(StashSectionFragment fragment) {
		fragment.stashService = (RetrofitStashService)this.stashServiceProvider.get();
	}

	public final void injectTrade(TradeFragment fragment) {
		fragment.tradeService = (RetrofitTradeService)this.tradeServiceProvider.get();
		fragment.session = (CommonApi)this.authProvider.get();
	}

	public final void injectPlayerDetailsFragment(PlayerDetailsFragment fragment) {
		fragment.detailsService = (RetrofitPlayerDetailsService)this.detailsServiceProvider.get();
	}

	public final void injectHunterNpc(HunterNpcFragment fragment) {
		fragment.commonApi = (CommonApi)this.authProvider.get();
		fragment.service = (RetrofitHunterService)this.hunterNpcProvider.get();
	}

	public final void injectGenericQuestNpc(GenericQuestNpcFragment fragment) {
		fragment.commonApi = (CommonApi)this.authProvider.get();
		fragment.npcService = (RetrofitGenericNpcService)this.genericNpcServiceProvider.get();
	}

	public final void injectLeaveInstanceArea(LeaveInstanceAreaFragment fragment) {
		fragment.npcService = (RetrofitGenericNpcService)this.genericNpcServiceProvider.get();
	}

	public final void injectProceedInstanceArea(ProceedInstanceAreaFragment fragment) {
		fragment.npcService = (RetrofitGenericNpcService)this.genericNpcServiceProvider.get();
	}

	public final void injectQuestJournal(QuestJournalFragment fragment) {
		fragment.journalService = (QuestJournalService)this.questJournalServiceProvider.get();
	}

	public final void injectDeadTree(DeadTreeFragment fragment) {
		fragment.loadingView = (CommonApi)this.authProvider.get();
		fragment.service = (RetrofitDeadTreeService)this.deadTreeServiceProvider.get();
	}

	public final void injectBlacksmithRefine(BlacksmithRefineFragment fragment) {
		fragment.service = (RetrofitBlacksmithService)this.blacksmithServiceProvider.get();
	}

	public final void injectBlacksmithRepair(BlacksmithRepairFragment fragment) {
		fragment.service = (RetrofitBlacksmithService)this.blacksmithServiceProvider.get();
	}

	public final void injectBlacksmithSocketEnchant(BlacksmithSocketEnchantFragment fragment) {
		fragment.service = (RetrofitBlacksmithService)this.blacksmithServiceProvider.get();
	}

	/**
	 * The arena rewards screen uses the general shop service, not the arena shop service used by
	 * ArenaShopEarsFragment.
	 */
	public final void injectArenaShopRewards(ArenaShopRewardsFragment fragment) {
		fragment.shopService = (RetrofitShopService)this.shopServiceProvider.get();
	}

	public final void injectPremyslHutWarriorEntrance(PremyslHutWarriorEntranceFragment fragment) {
		fragment.service = (RetrofitPremyslWarriorService)this.premyslHutWarriorServiceProvider.get();
	}

	public final void injectDarbyBuyerNpc(DarbyBuyerNpcFragment fragment) {
		fragment.service = (RetrofitBuyerNpcService)this.buyerNpcProvider.get();
	}

	public final void injectMolfarQuests(MolfarQuestsFragment fragment) {
		fragment.commonApi = (CommonApi)this.authProvider.get();
		fragment.service = (RetrofitMolfarService)this.molfarServiceProvider.get();
	}

	public final void injectArenaShopEarsFragment(ArenaShopEarsFragment fragment) {
		fragment.npcService = (RetrofitArenaShopEarsNpcService)this.arenaShopEarsServiceProvider.get();
	}

	/**
	 * Plain holder for module instances; nothing here checks or builds them, and the constructor
	 * above takes its modules as separate arguments.
	 */
	public static final class ComponentBuilder {
		public AppModule appModule;
		public GameModule gameModule;
		public SessionModule sessionModule;
		public DataModule dataModule;
		public BattleModule battleModule;
		public SdkModule sdkModule;
		public InventoryModule inventoryModule;
		public PlayerModule playerModule;
		public SkillsModule skillsModule;
		public NetworkModule networkModule;
		public TradeModule tradeModule;
		public NpcModule npcModule;
		public StashModule stashModule;
		public ArenaModule arenaModule;
		public PremyslModule premyslModule;
	}

}
