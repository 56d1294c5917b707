package com.dalrifen;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import java.util.concurrent.TimeUnit;

import unnamed.AuthListener;
import unnamed.ApplicationModule;
import unnamed.BattleModule;
import unnamed.CharacterModule;
import unnamed.ChatModule;
import unnamed.ClanModule;
import unnamed.ConstantsHolder;
import unnamed.EducationModule;
import unnamed.InjectionHost;
import unnamed.InventoryModule;
import unnamed.MailModule;
import unnamed.MainThreadScheduler;
import unnamed.MapModule;
import unnamed.MarketModule;
import unnamed.NetworkModule;
import unnamed.NotificationModule;
import unnamed.PurchaseListener2;
import unnamed.QuestModule;
import unnamed.RatingModule;
import unnamed.ResultObserver;
import unnamed.SessionModule;
import unnamed.SessionStore;
import unnamed.SettingsModule;
import unnamed.Single;
import unnamed.ShopModule;
import unnamed.StatisticsModule;
import unnamed.StompMessageReceiver;

/**
 * One listener class for the loader's async steps; type picks the step: 0 server url resolved, 1
 * server detection failed, 2 player info loaded, anything else player info failed.
 */
public final class LoaderCallback implements PurchaseListener2 {
    public final int type;

    public final LoaderActivity activity;

    public LoaderCallback(LoaderActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void accept(Object param1Object) {
        // Types 1 and 3 and up cast the argument to Throwable; type 0 to String. A wrong pairing
        // fails with a ClassCastException.
        switch (type) {
            case 0:
                {
                    String serverUrl = (String) param1Object;
                    LoaderActivity.log.logTagged(serverUrl, "Resolved server url: {}");
                    Application application = (Application) activity.getApplication();
                    long startTime = System.nanoTime();
                    // The session store is set on the application before the component is built,
                    // because the network and session modules are given this same instance.
                    SessionStore sessionStore = new SessionStore(application);
                    application.authManager = sessionStore;
                    // The builder is new, so every optional module is null and each default below
                    // is always created.
                    AppComponent.Builder builder = new AppComponent.Builder();
                    ApplicationModule applicationModule = new ApplicationModule(application);
                    NetworkModule networkModule = new NetworkModule(serverUrl, sessionStore, application);
                    SessionModule sessionModule = new SessionModule(sessionStore);
                    // Fall back to default modules for those not supplied
                    if (builder.characterModule == null) {
                        builder.characterModule = new CharacterModule();
                    }
                    if (builder.chatModule == null) {
                        builder.chatModule = new ChatModule();
                    }
                    if (builder.battleModule == null) {
                        builder.battleModule = new BattleModule();
                    }
                    if (builder.inventoryModule == null) {
                        builder.inventoryModule = new InventoryModule();
                    }
                    if (builder.shopModule == null) {
                        builder.shopModule = new ShopModule();
                    }
                    if (builder.mapModule == null) {
                        builder.mapModule = new MapModule();
                    }
                    if (builder.questModule == null) {
                        builder.questModule = new QuestModule();
                    }
                    if (builder.clanModule == null) {
                        builder.clanModule = new ClanModule();
                    }
                    if (builder.mailModule == null) {
                        builder.mailModule = new MailModule();
                    }
                    if (builder.marketModule == null) {
                        builder.marketModule = new MarketModule();
                    }
                    if (builder.ratingModule == null) {
                        builder.ratingModule = new RatingModule();
                    }
                    if (builder.settingsModule == null) {
                        builder.settingsModule = new SettingsModule();
                    }
                    if (builder.notificationModule == null) {
                        builder.notificationModule = new NotificationModule();
                    }
                    if (builder.educationModule == null) {
                        builder.educationModule = new EducationModule();
                    }
                    if (builder.statisticsModule == null) {
                        builder.statisticsModule = new StatisticsModule();
                    }
                    application.injector = new AppComponent(applicationModule, builder.characterModule,
                            networkModule, builder.chatModule, builder.battleModule, builder.inventoryModule,
                            sessionModule, builder.shopModule, builder.mapModule, builder.questModule,
                            builder.clanModule, builder.mailModule, builder.marketModule, builder.ratingModule,
                            builder.settingsModule, builder.notificationModule, builder.educationModule,
                            builder.statisticsModule);
                    // A receiver from an earlier initialization is closed and disposed under its
                    // own lock before it is replaced, so only one stays live.
                    if (application.stompMessageReceiver != null) {
                        Application.log.logDebug("StompMessageReceiver exists, close and dispose it.");
                        StompMessageReceiver receiver = application.stompMessageReceiver;
                        synchronized (receiver) {
                            receiver.closed = true;
                            receiver.dispose();
                        }
                    }
                    application.stompMessageReceiver =
                            (StompMessageReceiver) application.injector.stompMessageReceiver();
                    // The measured time covers building the store, the component and the receiver,
                    // not the injection or player lookup that follow.
                    long endTime = System.nanoTime();
                    Application.log.logTagged(TimeUnit.NANOSECONDS.toMillis(endTime - startTime),
                            "Application infra initialization took {} ms");
                    ((InjectionHost) activity.getApplication()).inject(activity);
                    if (activity.appConfig.hasCredentials()) {
                        LoaderActivity.log.logDebug("Saved Credentials exist, trying to retrieve Player info");
                        // Player info is loaded on the io scheduler and handled on the main
                        // thread, where type 2 or type 3 updates the activity.
                        Single request = activity.playerInfoStore.loadPlayerInfo()
                                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                                .observeOn(MainThreadScheduler.get());
                        LoaderCallback onSuccess = new LoaderCallback(activity, 2);
                        LoaderCallback onError = new LoaderCallback(activity, 3);
                        request.subscribe(new ResultObserver(onSuccess, onError));
                    } else {
                        activity.injector.navigateToStart(activity);
                    }
                    return;
                }
            case 1:
                {
                    Throwable e = (Throwable) param1Object;
                    // An outdated client gets a separate panel, not the retry form shown for other
                    // errors.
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
                    Throwable e = (Throwable) param1Object;
                    LoaderActivity.log.logException("Could not retrieve PlayerInfo, performing app navigation", e);
                    // Credentials that fail to load player info are cleared, so the next start
                    // goes straight to navigation.
                    activity.appConfig.clear();
                    activity.injector.navigateToStart(activity);
                    return;
                }
        }
    }
}
