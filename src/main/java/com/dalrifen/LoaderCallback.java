/*
 * One callback class serves four startup steps of the loader, chosen by type. Type 0 takes the
 * resolved server URL and builds the dependency graph. Type 1 handles failure of that lookup, type
 * 2 a successful player-info load, and any other type a failed one. Type 0 creates the session
 * store and AppComponent, replaces any existing message client, and injects the activity. It then
 * either requests the player's own info, with types 2 and 3 as the callbacks, or goes straight to
 * the start screen. The value given to accept must match the type: a String for 0 and a Throwable
 * for 1 and the default.
 */
package com.dalrifen;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import java.util.concurrent.TimeUnit;

import unnamed.AuthListener;
import unnamed.LoaderModule;
import unnamed.SessionModule;
import unnamed.AppModule;
import unnamed.GameModule;
import unnamed.PlayerDetailsModule;
import unnamed.ConstantsHolder;
import unnamed.ArenaModule;
import unnamed.InjectionHost;
import unnamed.DataModule;
import unnamed.SkillsModule;
import unnamed.MainThreadScheduler;
import unnamed.SdkModule;
import unnamed.FriendsModule;
import unnamed.PersistenceModule;
import unnamed.StashModule;
import unnamed.PurchaseListener2;
import unnamed.LocationModule;
import unnamed.TradeModule;
import unnamed.ResultObserver;
import unnamed.RouterModule;
import unnamed.SessionStore;
import unnamed.MageModule;
import unnamed.Single;
import unnamed.BattleModule;
import unnamed.PremyslModule;
import unnamed.StompMessageClient;

public final class LoaderCallback implements PurchaseListener2 {
    /**
     * Selects the branch in accept; every value other than 0, 1 and 2 reaches the default error
     * branch.
     */
    public final int type;

    public final LoaderActivity activity;

    public LoaderCallback(LoaderActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        switch (type) {
            case 0:
                {
                    String serverUrl = (String) value;
                    LoaderActivity.log.logTagged(serverUrl, "Resolved server url: {}");
                    Application application = (Application) activity.getApplication();
                    // Start of the span logged below, covering the store, modules, component and
                    // message-client setup.
                    long startTime = System.nanoTime();
                    SessionStore sessionStore = new SessionStore(application);
                    // The store is published on the application before the component exists, and
                    // the same instance goes to the persistence and router modules.
                    application.authManager = sessionStore;
                    AppComponent.ComponentBuilder builder = new AppComponent.ComponentBuilder();
                    LoaderModule applicationModule = new LoaderModule(application);
                    PersistenceModule networkModule = new PersistenceModule(serverUrl, sessionStore, application);
                    RouterModule sessionModule = new RouterModule(sessionStore);
                    // Fall back to default modules for those not supplied
                    if (builder.appModule == null) {
                        builder.appModule = new AppModule();
                    }
                    if (builder.gameModule == null) {
                        builder.gameModule = new GameModule();
                    }
                    if (builder.sessionModule == null) {
                        builder.sessionModule = new SessionModule();
                    }
                    if (builder.dataModule == null) {
                        builder.dataModule = new DataModule();
                    }
                    if (builder.battleModule == null) {
                        builder.battleModule = new BattleModule();
                    }
                    if (builder.sdkModule == null) {
                        builder.sdkModule = new SdkModule();
                    }
                    if (builder.inventoryModule == null) {
                        builder.inventoryModule = new LocationModule();
                    }
                    if (builder.playerModule == null) {
                        builder.playerModule = new PlayerDetailsModule();
                    }
                    if (builder.skillsModule == null) {
                        builder.skillsModule = new SkillsModule();
                    }
                    if (builder.networkModule == null) {
                        builder.networkModule = new FriendsModule();
                    }
                    if (builder.tradeModule == null) {
                        builder.tradeModule = new TradeModule();
                    }
                    if (builder.npcModule == null) {
                        builder.npcModule = new MageModule();
                    }
                    if (builder.stashModule == null) {
                        builder.stashModule = new StashModule();
                    }
                    if (builder.arenaModule == null) {
                        builder.arenaModule = new ArenaModule();
                    }
                    if (builder.premyslModule == null) {
                        builder.premyslModule = new PremyslModule();
                    }
                    // Argument order must match the constructor. The three modules built above
                    // (loader, persistence, router) sit at positions 1, 3 and 7 among the
                    // builder's modules. The local networkModule is the PersistenceModule and is
                    // distinct from builder.networkModule.
                    application.injector = new AppComponent(applicationModule, builder.appModule,
                            networkModule, builder.gameModule, builder.sessionModule, builder.dataModule,
                            sessionModule, builder.battleModule, builder.sdkModule, builder.inventoryModule,
                            builder.playerModule, builder.skillsModule, builder.networkModule, builder.tradeModule,
                            builder.npcModule, builder.stashModule, builder.arenaModule,
                            builder.premyslModule);
                    // A client left from an earlier run is marked closed and disconnected while
                    // holding its own monitor, so code synchronizing on that client sees both
                    // changes together.
                    if (application.messageReceiver != null) {
                        Application.log.logDebug("StompMessageReceiver exists, close and dispose it.");
                        StompMessageClient receiver = application.messageReceiver;
                        synchronized (receiver) {
                            receiver.closed = true;
                            receiver.disconnect();
                        }
                    }
                    // The field is replaced only after the old client has been shut down.
                    application.messageReceiver =
                            application.injector.provideSession();
                    long endTime = System.nanoTime();
                    // toMillis truncates: for example, 25,900,000 ns elapsed is logged as 25 ms.
                    Application.log.logTagged(TimeUnit.NANOSECONDS.toMillis(endTime - startTime),
                            "Application infra initialization took {} ms");
                    ((InjectionHost) activity.getApplication()).inject(activity);
                    if (activity.appConfig.hasCredentials()) {
                        LoaderActivity.log.logDebug("Saved Credentials exist, trying to retrieve Player info");
                        // The load runs on the scheduler from ConstantsHolder, and results come
                        // back on the main thread, where types 2 and 3 touch views and navigate.
                        Single request = activity.playerInfoStore.loadSelfInfo()
                                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                                .observeOn(MainThreadScheduler.get());
                        LoaderCallback onSuccess = new LoaderCallback(activity, 2);
                        LoaderCallback onError = new LoaderCallback(activity, 3);
                        // The type 2 callback is passed first and the type 3 callback second; type
                        // 3 falls to the default branch.
                        request.subscribe(new ResultObserver(onSuccess, onError));
                    } else {
                        // Without saved credentials no player-info request is made.
                        activity.injector.navigateToStart(activity);
                    }
                    return;
                }
            case 1:
                {
                    Throwable e = (Throwable) value;
                    // An outdated client gets its own message, and any other error shows the retry
                    // form. Both hide the progress view inside a delayed transition on
                    // loader_root; a null transition means the default one animates the swap.
                    if (e instanceof LoaderActivity.OutdatedVersionException) {
                        LoaderActivity.log.logError("Client SDK is too old", null);
                        TransitionManager.beginDelayedTransition((ViewGroup) activity.findViewById(R.id.loader_root), null);
                        activity.findViewById(R.id.loader_progress).setVisibility(View.GONE);
                        activity.findViewById(R.id.loader_client_outdated).setVisibility(View.VISIBLE);
                    } else {
                        LoaderActivity.log.logException("Could not detect server", e);
                        TransitionManager.beginDelayedTransition((ViewGroup) activity.findViewById(R.id.loader_root), null);
                        activity.findViewById(R.id.loader_progress).setVisibility(View.GONE);
                        activity.findViewById(R.id.loader_retry_form).setVisibility(View.VISIBLE);
                    }
                    return;
                }
            case 2:
                {
                    LoaderActivity.log.logDebug("Successfully retrieved PlayerInfo");
                    ((AuthListener) activity.getApplication()).onAuthenticated(activity);
                    return;
                }
            default:
                {
                    Throwable e = (Throwable) value;
                    LoaderActivity.log.logException("Could not retrieve PlayerInfo, performing app navigation", e);
                    // appConfig, which answers hasCredentials, is cleared before navigating to the
                    // start screen.
                    activity.appConfig.clear();
                    activity.injector.navigateToStart(activity);
                    return;
                }
        }
    }
}
