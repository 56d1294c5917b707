/*
 * Process-wide application object that wires dependency injection, picks the start screen and
 * keeps the message connection in step with foreground state. onCreate sets the default locale and
 * registers this object as a process lifecycle observer. It also installs a Picasso singleton with
 * a memory-bounded cache and the default EventBus. Screens call inject when created, which routes
 * each listed activity or fragment type to the matching method of injector and throws for any
 * other type. Authentication and shortcuts end in navigateToStart, which chooses the next activity
 * from injector, authManager and the loaded player info and replaces the current task with it;
 * sign-out disconnects, clears the session and posts SignOutEvent. The ON_START and ON_STOP
 * callbacks toggle messageReceiver's foreground flag and reconnect it when the app returns to the
 * foreground.
 */
package com.dalrifen;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Metadata;
import com.dalrifen.account.AccountManagementActivity;
import com.dalrifen.account.SignInActivity;
import com.dalrifen.arena.ArenaEntranceFragment;
import com.dalrifen.arena.ArenaScheduleFragment;
import com.dalrifen.battle.BattleCharacterFragment;
import com.dalrifen.battle.BattleFragment;
import com.dalrifen.battle.education.EducationFinishedActivity;
import com.dalrifen.battle.education.LearnMechanicsFragment;
import com.dalrifen.battle.history.BattleDetailsFragment;
import com.dalrifen.battle.history.BattleHistoryFragment;
import com.dalrifen.character.CharacterManagementHostFragment;
import com.dalrifen.chat.ChatFragment;
import com.dalrifen.friends.FriendsFragment;
import com.dalrifen.inventory.BackpackFragment;
import com.dalrifen.inventory.CharacterEquipmentFragment;
import com.dalrifen.inventory.ItemDetailsFragment;
import com.dalrifen.inventory.details.PlayerDetailsFragment;
import com.dalrifen.location.LocationFragment;
import com.dalrifen.location.MonsterDetailsFragment;
import com.dalrifen.location.npc.NpcActivity;
import com.dalrifen.location.npc.arenashop.ArenaShopEarsFragment;
import com.dalrifen.location.npc.arenashop.ArenaShopRewardsFragment;
import com.dalrifen.location.npc.blacksmith.BlacksmithRefineFragment;
import com.dalrifen.location.npc.blacksmith.BlacksmithRepairFragment;
import com.dalrifen.location.npc.blacksmith.BlacksmithSocketEnchantFragment;
import com.dalrifen.location.npc.buyer.DarbyBuyerNpcFragment;
import com.dalrifen.location.npc.deadtree.DeadTreeFragment;
import com.dalrifen.location.npc.generic.GenericQuestNpcFragment;
import com.dalrifen.location.npc.generic.LeaveInstanceAreaFragment;
import com.dalrifen.location.npc.generic.ProceedInstanceAreaFragment;
import com.dalrifen.location.npc.hunter.HunterNpcFragment;
import com.dalrifen.location.npc.instance.InstanceTeamMatcherFragment;
import com.dalrifen.location.npc.mage.MageNpcFragment;
import com.dalrifen.location.npc.mage.NikodimNpcFragment;
import com.dalrifen.location.npc.molfar.MolfarQuestsFragment;
import com.dalrifen.location.npc.quest.journal.QuestJournalFragment;
import com.dalrifen.location.npc.rename.CharacterRenameFragment;
import com.dalrifen.location.npc.secretshop.GabinFragment;
import com.dalrifen.location.npc.secretshop.GoldShopFragment;
import com.dalrifen.location.npc.shop.ShopFragment;
import com.dalrifen.location.npc.trials.AbandonTrialsFragment;
import com.dalrifen.location.npc.trials.ChooseTrialsRoomFragment;
import com.dalrifen.location.npc.trials.TrialsTeamMatcherFragment;
import com.dalrifen.location.npc.trials.ladder.TrialsLadderFragment;
import com.dalrifen.premysl.warrior.PremyslHutWarriorEntranceFragment;
import com.dalrifen.skills.SkillsFragment;
import com.dalrifen.stash.StashFragment;
import com.dalrifen.stash.StashSectionFragment;
import com.dalrifen.trade.TradeFragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import unnamed.AppNavigator;
import unnamed.SerializableBase;
import unnamed.SessionStore;
import unnamed.StompMessageClient;
import unnamed.Logger2;
import unnamed.SignOutEvent;
import unnamed.EventBusSubscriberIndex;
import unnamed.LoggerFactory;
import unnamed.InjectionHost;
import unnamed.SubscriberIndex;
import unnamed.EventBus;
import unnamed.ImageLoader;
import unnamed.BackgroundTaskManager;
import unnamed.AppServices;
import unnamed.CodedRuntimeException;
import unnamed.Collector;
import unnamed.AuthListener;

public class Application extends android.app.Application
        implements AppServices, InjectionHost, AuthListener, AppNavigator, LifecycleObserver {

    public static final Logger2 log = LoggerFactory.getLogger("POCKET.APP");

    /**
     * A null value means the app is not initialized yet: isInitialized reports false and
     * navigateToStart sends the user to LoaderActivity. inject dereferences it without a check, so
     * it must be set before any screen injects itself.
     */
    public AppComponent injector;

    /**
     * navigateToStart reads hasCredentials and getToken from this object to choose the next
     * screen, and signOut clears it.
     */
    public SessionStore authManager;
    /**
     * onTerminate nulls this after disconnecting, and the lifecycle callbacks skip all work while
     * it is null.
     */
    public StompMessageClient messageReceiver;

    @Override
    public final boolean isInitialized() {
        // Initialization is judged only by whether the injection component has been set.
        return injector != null;
    }

    /**
     * Branches are tested top to bottom and the first instanceof match wins, so a type that
     * extends another listed type takes whichever branch comes first. A new screen needs both a
     * branch here and the matching method on AppComponent; without the branch it reaches the
     * exception at the end.
     */
    @Override
    public final void inject(Object target) {
        if (target instanceof GameActivity) {
            injector.injectGameActivity((GameActivity) target);
        } else if (target instanceof LoaderActivity) {
            injector.injectLoaderActivity((LoaderActivity) target);
        } else if (target instanceof SignInActivity) {
            injector.injectSignInActivity((SignInActivity) target);

        } else if (target instanceof EducationFinishedActivity) {
            injector.injectEducationFinishedActivity((EducationFinishedActivity) target);
        } else if (target instanceof ChatFragment) {
            injector.injectChatFragment((ChatFragment) target);
        } else if (target instanceof BattleFragment) {
            injector.injectBattleFragment((BattleFragment) target);
        } else if (target instanceof BattleCharacterFragment) {
            injector.injectBattleCharacterFragment((BattleCharacterFragment) target);
        } else if (target instanceof WelcomeFragment) {
            injector.injectWelcomeFragment((WelcomeFragment) target);
        } else if (target instanceof LearnMechanicsFragment) {
            injector.injectLearnMechanicsFragment((LearnMechanicsFragment) target);
        } else if (target instanceof AccountManagementActivity) {
            injector.injectAccountManagementActivity((AccountManagementActivity) target);
        } else if (target instanceof LocationFragment) {
            injector.injectLocationFragment((LocationFragment) target);
        } else if (target instanceof QuestJournalFragment) {
            injector.injectQuestJournal((QuestJournalFragment) target);
        } else if (target instanceof NpcActivity) {
            injector.injectNpcActivity((NpcActivity) target);

            // Location NPCs fragments
        } else if (target instanceof GenericQuestNpcFragment) {
            injector.injectGenericQuestNpc((GenericQuestNpcFragment) target);
        } else if (target instanceof InstanceTeamMatcherFragment) {
            injector.injectInstanceTeamMatcher((InstanceTeamMatcherFragment) target);
        } else if (target instanceof ProceedInstanceAreaFragment) {
            injector.injectProceedInstanceArea((ProceedInstanceAreaFragment) target);
        } else if (target instanceof LeaveInstanceAreaFragment) {
            injector.injectLeaveInstanceArea((LeaveInstanceAreaFragment) target);
        } else if (target instanceof TrialsTeamMatcherFragment) {
            injector.injectTrialsTeamMatcher((TrialsTeamMatcherFragment) target);
        } else if (target instanceof TrialsLadderFragment) {
            injector.injectTrialsLadder((TrialsLadderFragment) target);
        } else if (target instanceof ChooseTrialsRoomFragment) {
            injector.injectChooseTrialsRoom((ChooseTrialsRoomFragment) target);
        } else if (target instanceof AbandonTrialsFragment) {
            injector.injectAbandonTrials((AbandonTrialsFragment) target);
        } else if (target instanceof ShopFragment) {
            injector.injectShop((ShopFragment) target);
        } else if (target instanceof DarbyBuyerNpcFragment) {
            injector.injectDarbyBuyerNpc((DarbyBuyerNpcFragment) target);
        } else if (target instanceof BlacksmithRepairFragment) {
            injector.injectBlacksmithRepair((BlacksmithRepairFragment) target);
        } else if (target instanceof BlacksmithRefineFragment) {
            injector.injectBlacksmithRefine((BlacksmithRefineFragment) target);
        } else if (target instanceof BlacksmithSocketEnchantFragment) {
            injector.injectBlacksmithSocketEnchant((BlacksmithSocketEnchantFragment) target);
        } else if (target instanceof MolfarQuestsFragment) {
            injector.injectMolfarQuests((MolfarQuestsFragment) target);
        } else if (target instanceof GabinFragment) {
            injector.injectGabin((GabinFragment) target);
        } else if (target instanceof GoldShopFragment) {
            injector.injectGoldShop((GoldShopFragment) target);

            // Stash
        } else if (target instanceof StashFragment) {
            injector.injectStash((StashFragment) target);
        } else if (target instanceof StashSectionFragment) {
            injector.injectStashSection((StashSectionFragment) target);
        } else if (target instanceof CharacterManagementHostFragment) {
            injector.injectCharacterManagementHostFragment((CharacterManagementHostFragment) target);

            // Character management
        } else if (target instanceof BackpackFragment) {
            injector.injectBackpackFragment((BackpackFragment) target);
        } else if (target instanceof CharacterEquipmentFragment) {
            injector.injectCharacterEquipmentFragment((CharacterEquipmentFragment) target);
        } else if (target instanceof SkillsFragment) {
            injector.injectSkills((SkillsFragment) target);
        } else if (target instanceof CharacterRenameFragment) {
            injector.injectCharacterRename((CharacterRenameFragment) target);

        } else if (target instanceof FriendsFragment) {
            injector.injectFriendsFragment((FriendsFragment) target);

        } else if (target instanceof TradeFragment) {
            injector.injectTrade((TradeFragment) target);

        } else if (target instanceof BattleHistoryFragment) {
            injector.injectBattleHistoryFragment((BattleHistoryFragment) target);
        } else if (target instanceof BattleDetailsFragment) {
            injector.injectBattleDetailsFragment((BattleDetailsFragment) target);

        } else if (target instanceof PlayerDetailsFragment) {
            injector.injectPlayerDetailsFragment((PlayerDetailsFragment) target);
        } else if (target instanceof ItemDetailsFragment) {
            injector.injectItemDetailsFragment((ItemDetailsFragment) target);
        } else if (target instanceof MonsterDetailsFragment) {
            injector.injectMonsterDetailsFragment((MonsterDetailsFragment) target);

            // Location NPCs fragments
        } else if (target instanceof HunterNpcFragment) {
            injector.injectHunterNpc((HunterNpcFragment) target);
        } else if (target instanceof MageNpcFragment) {
            injector.injectMageNpc((MageNpcFragment) target);
        } else if (target instanceof NikodimNpcFragment) {
            injector.injectNikodimNpc((NikodimNpcFragment) target);
        } else if (target instanceof DeadTreeFragment) {
            injector.injectDeadTree((DeadTreeFragment) target);
        } else if (target instanceof ArenaEntranceFragment) {
            injector.injectArenaEntranceFragment((ArenaEntranceFragment) target);
        } else if (target instanceof ArenaScheduleFragment) {
            injector.injectArenaScheduleFragment((ArenaScheduleFragment) target);
        } else if (target instanceof ArenaShopEarsFragment) {
            injector.injectArenaShopEarsFragment((ArenaShopEarsFragment) target);
        } else if (target instanceof ArenaShopRewardsFragment) {
            injector.injectArenaShopRewards((ArenaShopRewardsFragment) target);
        } else if (target instanceof PremyslHutWarriorEntranceFragment) {
            injector.injectPremyslHutWarriorEntrance((PremyslHutWarriorEntranceFragment) target);
        } else {
            // Unlisted types fail at once with their runtime class name in the message; a null
            // target matches no branch and fails on getClass instead.
            throw new RuntimeException("Can't inject " + target.getClass().getName());
        }
    }

    /**
     * The connection is dropped and the session cleared before SignOutEvent is posted, so
     * subscribers reacting to the event see the session after clear has run.
     */
    @Override
    public final void signOut() {
        messageReceiver.disconnect();
        authManager.clear();
        EventBus.getDefault().post(new SignOutEvent());
    }

    /**
     * Posts a SerializableBase event to the default bus, starts a Firebase instance-id request
     * whose completion goes to a Collector built with this and 11, then navigates.
     */
    @Override
    public final void onAuthenticated(Activity activity) {
        EventBus.getDefault().post(new SerializableBase());

        log.logDebug("Player authenticated, connecting message receiver.");
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance(FirebaseApp.d());
        FirebaseApp app = instanceId.b;
        FirebaseInstanceId.c(app);
        // The request completes asynchronously; the navigateToStart call below does not wait for
        // it.
        instanceId.e(Metadata.c(app))
                .addOnCompleteListener(new Collector(this, 11));

        navigateToStart(activity);
    }

    @Override
    public final void onReady() {
    }

    /**
     * A null activity is logged and ignored. The check compares the exact runtime class, so only a
     * GameActivity itself handles the shortcut in place; any other activity, a GameActivity
     * subclass included, goes through navigateToStart and the shortcut string is not passed on.
     */
    @Override
    public final void openShortcut(Activity activity, String shortcut) {
        if (activity == null) {
            log.logInfo("Can't 'shortcut' because activity is null");
            return;
        }

        if (activity.getClass() != GameActivity.class) {
            navigateToStart(activity);
        } else {
            ((GameActivity) activity).navigateTo(shortcut);
        }
    }

    /**
     * Does nothing while the process is below STARTED, so the calling activity stays open and is
     * not finished. Otherwise the target is chosen in order: no injector gives LoaderActivity; no
     * credentials gives AccountManagementActivity when a token exists, else SignInActivity;
     * credentials with player info give GameActivity, and credentials without it go back to
     * LoaderActivity.
     */
    @Override
    public final void navigateToStart(Activity activity) {
        boolean isAppForeground = ProcessLifecycleOwner.get().getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.STARTED);
        if (!isAppForeground) {
            log.logTrace("App isn't foreground, can't navigate.");
            return;
        }

        Class<?> nextActivity;
        if (injector == null) {
            // App wasn't initialized yet
            nextActivity = LoaderActivity.class;
        } else if (!authManager.hasCredentials()) {
            if (authManager.getToken() != null) {
                nextActivity = AccountManagementActivity.class;
            } else {
                nextActivity = SignInActivity.class;
            }
        } else {
            // Player authenticated to the server
            if (injector.provideCommonApi().getInfo() != null) {
                nextActivity = GameActivity.class;
            } else {
                // Initial data isn't loaded yet
                nextActivity = LoaderActivity.class;
            }
        }

        // Hides the soft keyboard through the focused view's window token before the activity
        // finishes; with no focused view there is nothing to hide.
        View currentFocusView = activity.getCurrentFocus();
        if (currentFocusView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        }

        Intent intent = new Intent(activity, nextActivity);
        // NEW_TASK together with CLEAR_TASK, followed by finish(), leaves the chosen screen as the
        // only entry point instead of stacking screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final String getDeviceInfo() {
        // Joins manufacturer, model and Android release version with single spaces, in that order.
        return Build.MANUFACTURER
                + " " + Build.MODEL
                + " " + Build.VERSION.RELEASE;
    }

    /**
     * Runs once per process before any activity, so the Picasso singleton and the default EventBus
     * exist before any screen uses them; each can be installed only once, and a second install
     * throws.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            // A failure to apply the locale is logged and startup continues.
            Locale.setDefault(Locale.forLanguageTag("RU"));
        } catch (Exception e) {
            log.logException("Couldn't set default locale", e);
        }

        // Registering with ProcessLifecycleOwner makes onEnterForeground and onEnterBackground
        // fire for the app as a whole rather than per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // The cache size is one seventh of the per-app memory class in megabytes, capped at 4: a
        // 256 MB class gives 36, capped to 4 MB, which is 4194304 bytes; a 21 MB class gives 3 MB.
        int memLimit = Math.min(4 /*MB*/, am.getMemoryClass() / 7);
        log.logTagged(memLimit, "Initializing Picasso with cache size {}mb");
        Context context = getApplicationContext();
        // The same memory cache is shared by the dispatcher, the stats and the loader, so all of
        // them account against one cache.
        LruCache memoryCache = new LruCache(memLimit * 1024 * 1024);
        Picasso.setSingletonInstance(new Picasso.Builder(context).memoryCache(memoryCache).build());

        // Collects the subscriber indexes and the flags that the default EventBus below is built
        // from.
        BackgroundTaskManager builder = new BackgroundTaskManager();
        builder.addCallback(new SubscriberIndex());
        builder.addCallback(new EventBusSubscriberIndex());
        builder.active = false;
        builder.loading = true;
        builder.enabled = true;
        // Installs the default event bus; it may only be set once
        synchronized (EventBus.class) {
            // The check and the assignment share the class lock, so two concurrent callers cannot
            // both install an instance; a second install throws CodedRuntimeException with code 4.
            if (EventBus.defaultInstance != null) {
                throw new CodedRuntimeException(4, "Default instance already exists. It may be only set once before it's used the first time to ensure consistent behavior.",
                        null);
            }
            EventBus.defaultInstance = new EventBus(builder);
        }
    }

    @Override
    public final void onTerminate() {
        log.logDebug("Terminating Velmora Application");
        // Nulling the field after disconnecting stops the lifecycle callbacks from touching the
        // receiver afterwards.
        if (messageReceiver != null) {
            messageReceiver.disconnect();
            messageReceiver = null;
        }
        super.onTerminate();
    }

    /**
     * Fires when the first activity of the process starts. Marks the receiver as foreground and,
     * if it is not connected, calls connect with null while holding the receiver's lock, so other
     * callers synchronized on the same object cannot connect at the same time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        if (messageReceiver != null) {
            messageReceiver.foreground = true;
            if (!messageReceiver.isConnected()) {
                log.logDebug("Application came foreground and message receiver isn't connected. Force connecting.");
                synchronized (messageReceiver) {
                    messageReceiver.connect(null);
                }
            }
        }
    }

    /**
     * Fires after the last activity of the process stops; it only clears the foreground flag and
     * does not disconnect.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        if (messageReceiver != null) {
            messageReceiver.foreground = false;
        }
    }
}
