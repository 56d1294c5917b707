/*
 * Builds the app's object graph by hand. The constructor turns the passed-in modules into provider
 * factories, wraps each in DoubleCheckProvider.of and stores it in a public LazyProvider field, so
 * the activities and fragments of the app draw their services from these fields. Later providers
 * take earlier ones as constructor arguments: the configuration and network client providers sit
 * at the root, and almost every game-service provider is built from a module plus
 * repositoryProvider. The inject methods then fill the public fields of activities and fragments
 * by calling get() on these providers and casting the result. The constructor must finish before
 * any provide or inject method runs, since those only read fields it assigns.
 */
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
import unnamed.BillingServiceFactory;
import unnamed.BillingServiceProvider;
import unnamed.BlacksmithServiceProviderFactory;
import unnamed.BuyerNpcProviderFactory;
import unnamed.ChannelServiceProviderFactory;
import unnamed.CharacterSelectionApi;
import unnamed.ChatServiceProviderFactory;
import unnamed.PlayerInfoCache;
import unnamed.ConfigProviderFactory;
import unnamed.DataModule;
import unnamed.DatabaseProviderFactory;
import unnamed.DeadTreeServiceProviderFactory;
import unnamed.DoubleCheckProvider;
import unnamed.EducationService;
import unnamed.FriendsServiceProvider;
import unnamed.GabinServiceProviderFactory;
import unnamed.GameModule;
import unnamed.GenericNpcServiceProviderFactory;
import unnamed.HunterServiceProviderFactory;
import unnamed.InstanceServiceProviderFactory;
import unnamed.LocationModule;
import unnamed.InventoryServiceProviderFactory;
import unnamed.AppNavigator;
import unnamed.AppServices;
import unnamed.LoaderModule;
import unnamed.LoaderProviderFactory;
import unnamed.RetrofitLocationServiceProvider;
import unnamed.LocationRepository;
import unnamed.LocationServiceProvider;
import unnamed.MageServiceProvider;
import unnamed.MolfarServiceProviderFactory;
import unnamed.NetworkClientProviderFactory;
import unnamed.FriendsModule;
import unnamed.NotificationProviderFactory;
import unnamed.MageModule;
import unnamed.PersistenceModule;
import unnamed.PlayerDetailsServiceProvider;
import unnamed.PlayerDetailsModule;
import unnamed.PremyslModule;
import unnamed.PremyslServiceProvider;
import unnamed.LazyProvider;
import unnamed.QuestJournalServiceProviderFactory;
import unnamed.RenameServiceProviderFactory;
import unnamed.RepositoryProviderFactory;
import unnamed.RouterModule;
import unnamed.SdkModule;
import unnamed.StompMessageClient;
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

public final class AppComponent {
	/**
	 * Every field is a LazyProvider declared without a type argument, so what get() returns is
	 * fixed only by the casts in the inject methods; an object that does not implement the cast
	 * type fails with ClassCastException when a screen is injected, not when the component is
	 * built.
	 */
	public LazyProvider configProvider;
	public LazyProvider networkClientProvider;
	public LazyProvider repositoryProvider;
	/**
	 * Built on the local authTokenProvider, which no other field holds; this is the provider most
	 * inject methods read, always cast to PlayerInfoCache.
	 */
	public LazyProvider authProvider;
	public LazyProvider sessionProvider;
	public LazyProvider channelServiceProvider;
	/**
	 * Its object is cast to SessionStore wherever it is read: in the loader, account management
	 * and sign-in activities.
	 */
	public LazyProvider activityRouterProvider;
	/**
	 * Read as AppNavigator by most targets and as AppServices by injectLocationFragment, so its
	 * object has to satisfy both casts.
	 */
	public LazyProvider loaderProvider;
	public LazyProvider databaseProvider;
	public LazyProvider backendAuthProvider;
	public LazyProvider battleServiceProvider;
	/**
	 * Wraps battleServiceProvider rather than repositoryProvider, and is read as EducationService
	 * by the battle fragment, the education-finished activity and the welcome fragment.
	 */
	public LazyProvider notificationProvider;
	public LazyProvider chatServiceProvider;
	public LazyProvider accountProvider;
	public LazyProvider locationServiceProvider;
	/**
	 * Layered over locationServiceProvider: LocationFragment reads this outer one as
	 * LocationRepository, while MonsterDetailsFragment reads the inner one as
	 * RetrofitLocationService.
	 */
	public LazyProvider locationStateProvider;
	public LazyProvider questJournalServiceProvider;
	public LazyProvider genericNpcServiceProvider;
	public LazyProvider instanceServiceProvider;
	public LazyProvider trialsServiceProvider;
	public LazyProvider trialsLadderServiceProvider;
	public LazyProvider shopServiceProvider;
	public LazyProvider buyerNpcProvider;
	public LazyProvider blacksmithServiceProvider;
	public LazyProvider molfarServiceProvider;
	/**
	 * Built from a local billing service provider and read only by injectGabin, as BillingConfig.
	 */
	public LazyProvider billingConfigProvider;
	public LazyProvider gabinServiceProvider;
	public LazyProvider stashServiceProvider;
	public LazyProvider inventoryServiceProvider;
	public LazyProvider skillServiceProvider;
	public LazyProvider renameServiceProvider;
	public LazyProvider frindsServiceProvider;
	public LazyProvider tradeServiceProvider;
	public LazyProvider detailsServiceProvider;
	public LazyProvider hunterNpcProvider;
	public LazyProvider mageNpcServiceProvider;
	public LazyProvider deadTreeServiceProvider;
	public LazyProvider arenaServiceProvider;
	public LazyProvider arenaShopEarsServiceProvider;
	public LazyProvider premyslHutWarriorServiceProvider;

	/**
	 * The assignment order is a dependency order: a provider field passed to a factory must
	 * already be set, because a field read before its assignment is still null and that null would
	 * be baked into the factory. Modules are shared across factories; npcModule alone feeds
	 * fourteen of them, and persistenceModule feeds five.
	 */
	public AppComponent(LoaderModule loaderModule, AppModule appModule, PersistenceModule
			persistenceModule, GameModule gameModule, SessionModule sessionModule, DataModule
			dataModule, RouterModule routerModule, BattleModule battleModule, SdkModule sdkModule,
			LocationModule inventoryModule, PlayerDetailsModule playerModule, SkillsModule skillsModule,
			FriendsModule networkModule, TradeModule tradeModule, MageModule npcModule, StashModule stashModule,
			ArenaModule arenaModule, PremyslModule premyslModule) {
		// Root providers: configuration and network client depend only on persistenceModule and
		// must exist before the repository, session and database providers that take them.
		this.configProvider = DoubleCheckProvider.of(new ConfigProviderFactory(persistenceModule));
		this.networkClientProvider = DoubleCheckProvider.of(new NetworkClientProviderFactory(
				persistenceModule));
		// repositoryProvider is the common input for the channel, chat, battle, location and
		// nearly all NPC and feature services, so it has to be assigned before any of those
		// factories is created.
		this.repositoryProvider = DoubleCheckProvider.of(new RepositoryProviderFactory(persistenceModule,
				this.configProvider, this.networkClientProvider));
		// Kept as a local: only the auth factory on the next statement receives it, so no inject
		// method can read the token object directly.
		LazyProvider authTokenProvider = DoubleCheckProvider.of(new AuthTokenProviderFactory(sessionModule,
				this.repositoryProvider));
		this.authProvider = DoubleCheckProvider.of(new AuthProviderFactory(sessionModule,
				authTokenProvider));
		// Takes the same three inputs as repositoryProvider but is a separate provider; its object
		// is handed out as StompMessageClient.
		this.sessionProvider = DoubleCheckProvider.of(new SessionProviderFactory(persistenceModule,
				this.configProvider, this.networkClientProvider));
		this.channelServiceProvider = DoubleCheckProvider.of(new ChannelServiceProviderFactory(gameModule,
				this.repositoryProvider));
		this.activityRouterProvider = DoubleCheckProvider.of(new ActivityRouterProviderFactory(
				routerModule));
		this.loaderProvider =
			DoubleCheckProvider.of(new LoaderProviderFactory(loaderModule));
		// Must come before backendAuthProvider and accountProvider, since both are built from
		// databaseProvider.
		this.databaseProvider = DoubleCheckProvider.of(new
				DatabaseProviderFactory(persistenceModule, this.networkClientProvider));
		this.backendAuthProvider = DoubleCheckProvider.of(new BackendAuthProviderFactory(
				dataModule, this.databaseProvider));
		this.battleServiceProvider =
			DoubleCheckProvider.of(new BattleServiceProviderFactory(battleModule,
						this.repositoryProvider));
		// Placed after battleServiceProvider because it takes that provider, not
		// repositoryProvider, as its input.
		this.notificationProvider =
			DoubleCheckProvider.of(new NotificationProviderFactory(battleModule, this.battleServiceProvider));
		this.chatServiceProvider = DoubleCheckProvider.of(new
				ChatServiceProviderFactory(gameModule, this.repositoryProvider));
		// The account factory is held in a local only to be wrapped on the next statement;
		// routerModule feeds both this factory and activityRouterProvider.
		AccountProviderFactory accountProviderFactory =
			new AccountProviderFactory(routerModule, this.databaseProvider);
		this.accountProvider = DoubleCheckProvider.of(accountProviderFactory);
		this.locationServiceProvider = DoubleCheckProvider.of(new
				RetrofitLocationServiceProvider(inventoryModule, this.repositoryProvider));
		// The Retrofit location provider is built first and then wrapped here, giving two
		// providers for the location area.
		this.locationStateProvider = DoubleCheckProvider.of(new
				LocationServiceProvider(inventoryModule, this.locationServiceProvider));
		// From here on, the providers built from npcModule all follow one pattern, npcModule plus
		// repositoryProvider, each in its own DoubleCheckProvider.
		this.questJournalServiceProvider =
			DoubleCheckProvider.of(new QuestJournalServiceProviderFactory(npcModule,
						this.repositoryProvider));
		this.genericNpcServiceProvider =
			DoubleCheckProvider.of(new GenericNpcServiceProviderFactory(npcModule,
						this.repositoryProvider));
		this.instanceServiceProvider =
			DoubleCheckProvider.of(new InstanceServiceProviderFactory(npcModule,
						this.repositoryProvider));
		this.trialsServiceProvider = DoubleCheckProvider.of(new
				TrialsServiceProviderFactory(npcModule, this.repositoryProvider));
		this.trialsLadderServiceProvider =
			DoubleCheckProvider.of(new TrialsLadderServiceProviderFactory(
						npcModule, this.repositoryProvider));
		this.shopServiceProvider =
			DoubleCheckProvider.of(new ShopServiceProviderFactory(npcModule,
						this.repositoryProvider));
		this.buyerNpcProvider =
			DoubleCheckProvider.of(new BuyerNpcProviderFactory(npcModule,
						this.repositoryProvider));
		this.blacksmithServiceProvider =
			DoubleCheckProvider.of(new BlacksmithServiceProviderFactory(npcModule,
						this.repositoryProvider));
		this.molfarServiceProvider = DoubleCheckProvider.of(new
				MolfarServiceProviderFactory(npcModule, this.repositoryProvider));
		// Billing is two-staged like auth: a local BillingServiceProvider over repositoryProvider
		// feeds BillingServiceFactory, and only the outer provider is stored.
		LazyProvider billingServiceProvider = DoubleCheckProvider.of(new
				BillingServiceProvider(sdkModule, this.repositoryProvider));
		this.billingConfigProvider = DoubleCheckProvider.of(new
				BillingServiceFactory(sdkModule, billingServiceProvider));
		this.gabinServiceProvider =
			DoubleCheckProvider.of(new GabinServiceProviderFactory(npcModule,
						this.repositoryProvider));
		this.stashServiceProvider =
			DoubleCheckProvider.of(new StashServiceProviderFactory(stashModule,
						this.repositoryProvider));
		// playerModule serves both this inventory factory and the player details factory further
		// down.
		this.inventoryServiceProvider =
			DoubleCheckProvider.of(new InventoryServiceProviderFactory(playerModule,
						this.repositoryProvider));
		this.skillServiceProvider =
			DoubleCheckProvider.of(new SkillServiceProviderFactory(skillsModule,
						this.repositoryProvider));
		this.renameServiceProvider =
			DoubleCheckProvider.of(new RenameServiceProviderFactory(npcModule,
						this.repositoryProvider));
		// FriendsServiceProvider takes networkModule, the FriendsModule argument; the result goes
		// into frindsServiceProvider and is read only as FriendsService.
		this.frindsServiceProvider =
			DoubleCheckProvider.of(new FriendsServiceProvider(networkModule,
						this.repositoryProvider));
		this.tradeServiceProvider =
			DoubleCheckProvider.of(new TradeServiceProviderFactory(tradeModule,
						this.repositoryProvider));
		this.detailsServiceProvider =
			DoubleCheckProvider.of(new PlayerDetailsServiceProvider(playerModule,
						this.repositoryProvider));
		this.hunterNpcProvider =
			DoubleCheckProvider.of(new HunterServiceProviderFactory(npcModule,
						this.repositoryProvider));
		this.mageNpcServiceProvider =
			DoubleCheckProvider.of(new MageServiceProvider(npcModule,
						this.repositoryProvider));
		this.deadTreeServiceProvider =
			DoubleCheckProvider.of(new DeadTreeServiceProviderFactory(npcModule,
						this.repositoryProvider));
		// Both arena providers use arenaModule; ArenaShopRewardsFragment reads neither of them and
		// takes shopServiceProvider instead.
		this.arenaServiceProvider =
			DoubleCheckProvider.of(new ArenaServiceProviderFactory(arenaModule,
						this.repositoryProvider));
		this.arenaShopEarsServiceProvider =
			DoubleCheckProvider.of(new ArenaShopEarsServiceProviderFactory(arenaModule, this
						.repositoryProvider));
		// Last assignment; once it runs every provider field has been assigned, which the provide
		// and inject methods rely on.
		this.premyslHutWarriorServiceProvider =
			DoubleCheckProvider.of(new PremyslServiceProvider(
						premyslModule, this.repositoryProvider));
	}

	/**
	 * Returns the cached session, so every caller shares one StompMessageClient.
	 */
	public final StompMessageClient provideSession() {
		return (StompMessageClient)this.sessionProvider.get();
	}

	/**
	 * The auth provider's object is handed out as PlayerInfoCache here and in most inject methods, which
	 * makes it one shared player or session state.
	 */
	public final PlayerInfoCache provideCommonApi() {
		return (PlayerInfoCache)this.authProvider.get();
	}

	/**
	 * Each inject method assigns only the fields it names, calling get() once per field; a null
	 * target fails with NullPointerException, and calling it again reassigns the same fields.
	 */
	public final void injectArenaEntranceFragment(ArenaEntranceFragment fragment) {
		fragment.arenaService = (RetrofitArenaService)this.arenaServiceProvider.get();
	}

	public final void injectArenaScheduleFragment(ArenaScheduleFragment fragment) {
		fragment.arenaService = (RetrofitArenaService)this.arenaServiceProvider.get();
		// Unlike the entrance fragment, which takes only the arena service, the schedule fragment
		// also receives player state.
		fragment.playerHolder = (PlayerInfoCache)this.authProvider.get();
	}

	public final void injectBattleCharacterFragment(BattleCharacterFragment fragment) {
		fragment.battleService = (RetrofitBattleService)this.battleServiceProvider.get();
	}

	public final void injectBattleFragment(BattleFragment fragment) {
		fragment.battleService = (EducationService)this.notificationProvider.get();
		fragment.router = (AppNavigator)this.loaderProvider.get();
		// The field names here do not match their sources: finishHandler receives the auth
		// provider's object and logController2 the session provider's, so go by the provider read,
		// not by the field name.
		fragment.finishHandler = (PlayerInfoCache)this.authProvider.get();
		fragment.logController2 = (StompMessageClient)this.sessionProvider.get();
	}

	public final void injectEducationFinishedActivity(EducationFinishedActivity activity) {
		// Reads notificationProvider, as injectBattleFragment and injectWelcomeFragment do, and
		// casts it to EducationService in all three.
		activity.educationService = (EducationService)this.notificationProvider.get();
		activity.viewModelFactory = (PlayerInfoCache)this.authProvider.get();
	}

	public final void injectLearnMechanicsFragment(LearnMechanicsFragment fragment) {
		fragment.playerInfoProvider = (PlayerInfoCache)this.authProvider.get();
	}

	public final void injectBattleDetailsFragment(BattleDetailsFragment fragment) {
		// The battle character, details and history fragments read battleServiceProvider directly,
		// while BattleFragment reads notificationProvider, which wraps it.
		fragment.battleService = (RetrofitBattleService)this.battleServiceProvider.get();
	}

	public final void injectBattleHistoryFragment(BattleHistoryFragment fragment) {
		fragment.battleService = (RetrofitBattleService)this.battleServiceProvider.get();
	}

	public final void injectAbandonTrials(AbandonTrialsFragment fragment) {
		// AbandonTrials, ChooseTrialsRoom and TrialsTeamMatcher all read trialsServiceProvider;
		// the ladder fragment uses trialsLadderServiceProvider instead.
		fragment.trialsService = (RetrofitTrialsService)this.trialsServiceProvider.get();
	}

	public final void injectCharacterManagementHostFragment(CharacterManagementHostFragment
			fragment) {
		fragment.playerService = (PlayerInfoCache)this.authProvider.get();
	}

	public final void injectChatFragment(ChatFragment fragment) {
		fragment.chatService = (RetrofitChatService)this.chatServiceProvider.get();
		fragment.playerSource = (PlayerInfoCache)this.authProvider.get();
	}

	public final void injectChooseTrialsRoom(ChooseTrialsRoomFragment fragment) {
		fragment.trialsService = (RetrofitTrialsService)this.trialsServiceProvider.get();
	}

	public final void injectCharacterRename(CharacterRenameFragment fragment) {
		fragment.playerSession = (PlayerInfoCache)this.authProvider.get();
		fragment.renameService = (RenameService)this.renameServiceProvider.get();
	}

	public final void injectFriendsFragment(FriendsFragment fragment) {
		fragment.friendsService = (FriendsService)this.frindsServiceProvider.get();
	}

	public final void injectBackpackFragment(BackpackFragment fragment) {
		fragment.player = (PlayerInfoCache)this.authProvider.get();
		fragment.inventoryService = (RetrofitInventoryService)this.inventoryServiceProvider.get();
	}

	public final void injectCharacterEquipmentFragment(CharacterEquipmentFragment fragment) {
		fragment.inventoryService = (RetrofitInventoryService)this.inventoryServiceProvider.get();
		fragment.characterProvider = (PlayerInfoCache)this.authProvider.get();
		fragment.loadingState = (AppNavigator)this.loaderProvider.get();
	}

	public final void injectItemDetailsFragment(ItemDetailsFragment fragment) {
		fragment.inventoryService = (RetrofitInventoryService)this.inventoryServiceProvider.get();
		fragment.characterProvider = (PlayerInfoCache)this.authProvider.get();
	}

	public final void injectLocationFragment(LocationFragment fragment) {
		// This is the only target that casts loaderProvider to AppServices rather than
		// AppNavigator; if the loader object lacks that type, this line throws ClassCastException.
		fragment.locationApi = (LocationRepository)this.locationStateProvider.get();
		fragment.navigator = (AppServices)this.loaderProvider.get();
		fragment.playerInfoStore = (PlayerInfoCache)this.authProvider.get();
		fragment.topicClient = (StompMessageClient)this.sessionProvider.get();
	}

	public final void injectGabin(GabinFragment fragment) {
		// GabinFragment gets billing config along with the gabin service; GoldShopFragment reads
		// the same gabin provider but gets no billing config.
		fragment.billingConfig = (BillingConfig)this.billingConfigProvider.get();
		fragment.gabinService = (RetrofitGabinService)this.gabinServiceProvider.get();
		fragment.session = (PlayerInfoCache)this.authProvider.get();
	}

	public final void injectGoldShop(GoldShopFragment fragment) {
		fragment.session = (PlayerInfoCache)this.authProvider.get();
		fragment.gabinService = (RetrofitGabinService)this.gabinServiceProvider.get();
	}

	/**
	 * GameActivity is the only reader of channelServiceProvider; ChatLayoutListener later calls
	 * getChannels() on the channelService set here.
	 */
	public final void injectGameActivity(GameActivity activity) {
		activity.playerSession = (PlayerInfoCache)this.authProvider.get();
		activity.sessionHolder = (StompMessageClient)this.sessionProvider.get();
		activity.channelService = (RetrofitChannelService)this.channelServiceProvider.get();
	}

	public final void injectLoaderActivity(LoaderActivity activity) {
		// appConfig receives the activityRouterProvider object, read as SessionStore here and in
		// the account management and sign-in activities.
		activity.appConfig = (SessionStore)this.activityRouterProvider.get();
		activity.playerInfoStore = (PlayerInfoCache)this.authProvider.get();
		activity.injector = (AppNavigator)this.loaderProvider.get();
	}

	public final void injectWelcomeFragment(WelcomeFragment fragment) {
		fragment.educationService = (EducationService)this.notificationProvider.get();
		fragment.playerInfoStore = (PlayerInfoCache)this.authProvider.get();
	}

	public final void injectMonsterDetailsFragment(MonsterDetailsFragment fragment) {
		fragment.locationService = (RetrofitLocationService)this.locationServiceProvider.get();
	}

	public final void injectNpcActivity(NpcActivity activity) {
		// The field named appComponent receives the auth provider's object, not this component.
		activity.appComponent = (PlayerInfoCache)this.authProvider.get();
	}

	public final void injectAccountManagementActivity(AccountManagementActivity activity) {
		activity.sessionStore = (SessionStore)this.activityRouterProvider.get();
		// AccountManagementActivity is the only reader of accountProvider, cast to
		// CharacterSelectionApi, and it shares backendAuthProvider with SignInActivity.
		activity.characterService = (CharacterSelectionApi)this.accountProvider.get();
		activity.playerInfoStore = (PlayerInfoCache)this.authProvider.get();
		activity.navigator = (AppNavigator)this.loaderProvider.get();
		activity.authService = (BackendAuthenticationService)this.backendAuthProvider.get();
	}

	public final void injectSignInActivity(SignInActivity activity) {
		activity.authService = (BackendAuthenticationService)this.backendAuthProvider.get();
		activity.sessionStore = (SessionStore)this.activityRouterProvider.get();
		// Reads authProvider without "this.", which refers to the same field.
		activity.playerInfoStore = (PlayerInfoCache) authProvider.get();
		activity.navigator = (AppNavigator)this.loaderProvider.get();
	}

	public final void injectMageNpc(MageNpcFragment fragment) {
		fragment.commonApi = (PlayerInfoCache)this.authProvider.get();
		// MageNpcFragment and NikodimNpcFragment both read mageNpcServiceProvider as
		// RetrofitMageService, along with player state.
		fragment.service = (RetrofitMageService)this.mageNpcServiceProvider.get();
	}

	public final void injectNikodimNpc(NikodimNpcFragment fragment) {
		fragment.commonApi = (PlayerInfoCache)this.authProvider.get();
		fragment.service = (RetrofitMageService)this.mageNpcServiceProvider.get();
	}

	public final void injectShop(ShopFragment fragment) {
		fragment.shopService = (RetrofitShopService)this.shopServiceProvider.get();
	}

	public final void injectSkills(SkillsFragment fragment) {
		fragment.contentLayout = (PlayerInfoCache)this.authProvider.get();
		fragment.service = (RetrofitSkillService)this.skillServiceProvider.get();
	}

	public final void injectInstanceTeamMatcher(InstanceTeamMatcherFragment fragment) {
		fragment.imageLoader = (PlayerInfoCache)this.authProvider.get();
		fragment.instanceService = (RetrofitInstanceService)this.instanceServiceProvider.get();
	}

	public final void injectTrialsLadder(TrialsLadderFragment fragment) {
		fragment.service = (RetrofitTrialsLadderService)this.trialsLadderServiceProvider.get();
	}

	public final void injectTrialsTeamMatcher(TrialsTeamMatcherFragment fragment) {
		fragment.currentPlayer = (PlayerInfoCache)this.authProvider.get();
		fragment.trialsService = (RetrofitTrialsService)this.trialsServiceProvider.get();
	}

	public final void injectStash(StashFragment fragment) {
		// StashFragment and StashSectionFragment both read stashServiceProvider.
		fragment.stashService = (RetrofitStashService)this.stashServiceProvider.get();
	}

	public final void injectStashSection(StashSectionFragment fragment) {
		fragment.stashService = (RetrofitStashService)this.stashServiceProvider.get();
	}

	public final void injectTrade(TradeFragment fragment) {
		fragment.tradeService = (RetrofitTradeService)this.tradeServiceProvider.get();
		fragment.session = (PlayerInfoCache)this.authProvider.get();
	}

	public final void injectPlayerDetailsFragment(PlayerDetailsFragment fragment) {
		// detailsServiceProvider is built from playerModule, like the inventory service.
		fragment.detailsService = (RetrofitPlayerDetailsService)this.detailsServiceProvider.get();
	}

	public final void injectHunterNpc(HunterNpcFragment fragment) {
		fragment.commonApi = (PlayerInfoCache)this.authProvider.get();
		fragment.hunterService = (RetrofitHunterService)this.hunterNpcProvider.get();
	}

	public final void injectGenericQuestNpc(GenericQuestNpcFragment fragment) {
		fragment.commonApi = (PlayerInfoCache)this.authProvider.get();
		// GenericQuestNpc, LeaveInstanceArea and ProceedInstanceArea share
		// genericNpcServiceProvider; only the quest fragment also receives player state.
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
		fragment.loadingView = (PlayerInfoCache)this.authProvider.get();
		// loadingView receives the auth provider's object cast to PlayerInfoCache.
		fragment.service = (RetrofitDeadTreeService)this.deadTreeServiceProvider.get();
	}

	public final void injectBlacksmithRefine(BlacksmithRefineFragment fragment) {
		// The refine, repair and socket-enchant fragments all read blacksmithServiceProvider.
		fragment.service = (RetrofitBlacksmithService)this.blacksmithServiceProvider.get();
	}

	public final void injectBlacksmithRepair(BlacksmithRepairFragment fragment) {
		fragment.service = (RetrofitBlacksmithService)this.blacksmithServiceProvider.get();
	}

	public final void injectBlacksmithSocketEnchant(BlacksmithSocketEnchantFragment fragment) {
		fragment.service = (RetrofitBlacksmithService)this.blacksmithServiceProvider.get();
	}

	public final void injectArenaShopRewards(ArenaShopRewardsFragment fragment) {
		// Reads shopServiceProvider as RetrofitShopService, the same provider ShopFragment uses,
		// not either arena provider.
		fragment.shopService = (RetrofitShopService)this.shopServiceProvider.get();
	}

	public final void injectPremyslHutWarriorEntrance(PremyslHutWarriorEntranceFragment fragment) {
		fragment.service = (RetrofitPremyslWarriorService)this.premyslHutWarriorServiceProvider.get();
	}

	public final void injectDarbyBuyerNpc(DarbyBuyerNpcFragment fragment) {
		fragment.service = (RetrofitBuyerNpcService)this.buyerNpcProvider.get();
	}

	public final void injectMolfarQuests(MolfarQuestsFragment fragment) {
		fragment.commonApi = (PlayerInfoCache)this.authProvider.get();
		fragment.service = (RetrofitMolfarService)this.molfarServiceProvider.get();
	}

	public final void injectArenaShopEarsFragment(ArenaShopEarsFragment fragment) {
		fragment.npcService = (RetrofitArenaShopEarsNpcService)this.arenaShopEarsServiceProvider.get();
	}

	/**
	 * A plain holder of public module fields with no methods; names such as inventoryModule,
	 * networkModule and npcModule match the constructor parameters of the same types.
	 */
	public static final class ComponentBuilder {
		public AppModule appModule;
		public GameModule gameModule;
		public SessionModule sessionModule;
		public DataModule dataModule;
		public BattleModule battleModule;
		public SdkModule sdkModule;
		public LocationModule inventoryModule;
		public PlayerDetailsModule playerModule;
		public SkillsModule skillsModule;
		public FriendsModule networkModule;
		public TradeModule tradeModule;
		public MageModule npcModule;
		public StashModule stashModule;
		public ArenaModule arenaModule;
		public PremyslModule premyslModule;
	}

}
