/*
 * Hosts the game window: a left navigation drawer, one content container whose screen is swapped
 * by short paths, a chat bottom sheet and a blur overlay. onCreate injects dependencies, attaches
 * the chat panel, picks the first screen from the player's tutorial and battle state, and
 * registers with the event bus; onPostCreate then installs the blur controller and fills the
 * drawer header. navigateTo maps paths to top-level screens and switchFragment swaps them, keeping
 * each screen class's saved state in fragmentStates so a screen comes back as it was left; detail
 * screens are pushed on the back stack instead, and the next switchFragment pops them. Event bus
 * handlers keep the drawer, nav items, connection icon and chat channels in step with player and
 * connection changes.
 */
package com.dalrifen;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.dalrifen.battle.BaseBattleFragment;
import com.dalrifen.battle.BattleFragment;
import com.dalrifen.battle.history.BattleDetailsFragment;
import com.dalrifen.battle.history.BattleHistoryFragment;
import com.dalrifen.character.CharacterManagementHostFragment;
import com.dalrifen.character.PlayerInfo;
import com.dalrifen.chat.ChatFragment;
import com.dalrifen.chat.PopupDismissHandler;
import com.dalrifen.chat.RetrofitChannelService;
import com.dalrifen.drawercrossdrawable.DrawerTransition;
import com.dalrifen.friends.FriendsFragment;
import com.dalrifen.inventory.ItemDetailsFragment;
import com.dalrifen.inventory.BackpackFragment;
import com.dalrifen.inventory.details.PlayerDetailsFragment;
import com.dalrifen.location.LocationFragment;
import com.dalrifen.location.MonsterAttackListener;
import com.dalrifen.location.MonsterDetailsFragment;
import com.dalrifen.location.npc.quest.journal.QuestJournalFragment;
import com.dalrifen.location.npc.rename.CharacterRenameFragment;
import com.dalrifen.trade.TradeFragment;

import eightbitlab.com.blurview.BlurView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityEventListener;
import unnamed.BackPressHandler;
import unnamed.BadgeSpan;
import unnamed.BlurEngine;
import unnamed.ChatChannel;
import unnamed.ChatOpenMessage;
import unnamed.InstanceHost;
import unnamed.ConnectionErrorListener;
import unnamed.ReceiverConnectionLostEvent;
import unnamed.AuthListener;
import unnamed.ConstantsHolder;
import unnamed.DispatchRunnable;
import unnamed.EventBus;
import unnamed.DeferredActionRunnable;
import unnamed.ErrorMessageEvent;
import unnamed.ResultObserver;
import unnamed.ErrorConsumer;
import unnamed.FragmentNavigator;
import unnamed.GameNavigator;
import unnamed.HostActivity;
import unnamed.ImageLoader;
import unnamed.InjectionHost;
import unnamed.ItemData;
import unnamed.LoadingActivity;
import unnamed.AttackConfirmListener;
import unnamed.LocationChangedEvent;
import unnamed.LocationHost;
import unnamed.MonsterAttackDialog;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.MentionListener;
import unnamed.MentionSpan;
import unnamed.StompMessageClient;
import unnamed.MonsterInfo;
import unnamed.PlayerSummary;
import unnamed.PlayerDetailsListener;
import unnamed.PlayerInfoUpdatedEvent;
import unnamed.PlayerInfoCache;
import unnamed.ReceiverConnectedEvent;
import unnamed.ChannelsConsumer;
import unnamed.ShowDetailsListener;
import unnamed.ShowItemDetailsRunnable;
import unnamed.SignOutEvent;
import unnamed.AppNavigator;
import unnamed.StringListener;
import unnamed.WindowBlurListener;

public class GameActivity extends AppCompatActivity implements
		GameNavigator, TransitionController, FragmentNavigator,
		ShowDetailsListener, PlayerDetailsListener, MentionListener,
		ConnectionErrorListener, ActivityEventListener, LoadingActivity, HostActivity,
		LocationHost, AttackConfirmListener, InstanceHost {

	/**
	 * Static, so every instance of the activity logs under the same tag.
	 */
	public static final Logger2 logger = LoggerFactory.getLogger("POCKET.GAME");

	public StompMessageClient sessionHolder;
	/**
	 * Read throughout for the current PlayerInfo; onPostCreate treats a null value as not ready
	 * and restarts through LoaderActivity.
	 */
	public PlayerInfoCache playerSession;

	/**
	 * Maps a fragment's Class to its Fragment.SavedState; switchFragment writes the outgoing
	 * screen and reads the incoming one, the map travels in the bundle under "fragmentStates", and
	 * a LocationChangedEvent drops the LocationFragment entry so that screen starts fresh.
	 */
	public Map fragmentStates;

	public DrawerLayout drawerLayout;
	public NavigationView navigationView;
	public ViewGroup drawerHeader;
	public TextView characterBadge;
	public TextView skillsBadge;

	// <bottom drawer>
	public final HashMap tabsByKey = new HashMap();
	/**
	 * addTab fills both maps: tabsByKey finds a tab from a channel key, tabInfos finds the channel
	 * from a tab; a repeated key replaces the tabsByKey entry while the older tab stays in
	 * tabInfos.
	 */
	public final HashMap tabInfos = new HashMap();
	public ViewGroup overlay;
	public Toolbar chatToolbar;
	public TabLayout chatTabs;
	public CustomBottomSheetBehavior chatBottomSheet;

	/**
	 * Used by onChatSheetSlide both as an offset from the parent height and as the hidden top
	 * margin of the chat top bar.
	 */
	public int peekHeight;
	/**
	 * Height reserved for the chat input, read from a dimension in onCreate and used to size the
	 * chat log in onChatSheetSlide.
	 */
	public int chatFormHeight;
	public View chatEmptyPrompt;
	public ChatFragment chatFragment;

	// <blur>
	public BlurTransition overlayTransition;
	/**
	 * While true, onChatSheetSlide leaves the empty-chat prompt alone below 40% expansion; it is
	 * still hidden above that.
	 */
	public boolean overlayActive = false;

	/**
	 * Asked for the chat channel list on every receiver connection.
	 */
	public RetrofitChannelService channelService;

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		// Removing the saved fragment hierarchy before super.onCreate keeps the FragmentManager
		// from recreating old fragments; the screen is rebuilt below from fragmentStates instead,
		// and onSaveInstanceState blanks the same key.
		if (savedInstanceState != null) {
			savedInstanceState.remove("android:support:fragments");
		}

		super.onCreate(savedInstanceState);


		try {
			Locale locale = Locale.forLanguageTag("RU");
			Locale.setDefault(locale);
		} catch (Exception exc) {
			// A locale failure is only logged; setup goes on with the previous default.
			logger.logException("Couldn't set default locale", exc);
		}

		// Without an initialized application nothing below runs, so the views and playerSession
		// stay unset and the event bus registration is skipped.
		if (!((InjectionHost)getApplication()).isInitialized()) {
			((AppNavigator)getApplication()).navigateToStart(this);
			return;
		}

		((InjectionHost)getApplication()).inject(this);

		// The layout must be set before any findViewById below, and before the chat transaction,
		// which needs the chat_fragment container.
		setContentView(R.layout.app_window);

		// Chat fragment in the bottom drawer
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.chat_fragment, new ChatFragment(), null);
		fragmentTransaction.commit();
		// The chat panel is attached now, so the lookup below finds the one shown.
		fragmentManager.executePendingTransactions();

		drawerLayout = findViewById(R.id.drawer_layout);
		navigationView = findViewById(R.id.nav_view);
		// Drawer item taps arrive in onNavigationItemSelected.
		navigationView.setNavigationItemSelectedListener(this);
		drawerHeader = (ViewGroup)navigationView.getHeaderView(0);

		// Setting up bottom drawer
		overlay = findViewById(R.id.chat_top_bar);
		chatToolbar = findViewById(R.id.chat_toolbar);
		chatTabs = findViewById(R.id.chat_tabs);
		// The cast holds only if the layout declares CustomBottomSheetBehavior on the sheet; any
		// other behavior throws ClassCastException here.
		chatBottomSheet = (CustomBottomSheetBehavior) BottomSheetBehavior.from(findViewById(R.id.chat_bottom_sheet));
		// Not null because the pending transaction above was executed first.
		chatFragment = (ChatFragment)getSupportFragmentManager().findFragmentById(R.id.chat_fragment);
		chatEmptyPrompt = findViewById(R.id.chat_empty_prompt);
		chatFormHeight = getResources().getDimensionPixelSize(R.dimen.chat_form_height);

		final Menu drawerMenu = navigationView.getMenu();

		// Both badges are the action views of drawer menu items and get the same "+" badge;
		// updatePlayerDrawer later toggles their visibility from the player's points.
		characterBadge = (TextView)drawerMenu.findItem(R.id.nav_character).getActionView();
		characterBadge.setGravity(Gravity.CENTER_VERTICAL);
		characterBadge.setText(createCounterBadge());
		characterBadge.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

		skillsBadge = (TextView)drawerMenu.findItem(R.id.nav_skills).getActionView();
		skillsBadge.setGravity(Gravity.CENTER_VERTICAL);
		skillsBadge.setText(createCounterBadge());
		skillsBadge.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

		final PlayerInfo mPlayerInfo = playerSession.getInfo();

		// The chat sheet appears only after the tutorial and never for bots; otherwise the
		// content's bottom margin is cleared so it fills the space the collapsed sheet would take.
		if (mPlayerInfo.educationCompleted && !mPlayerInfo.bot) {
			showChatPeek();
		} else {
			CoordinatorLayout.LayoutParams clp = (CoordinatorLayout.LayoutParams)findViewById(R.id.window_content).getLayoutParams();
			clp.bottomMargin = 0;
			findViewById(R.id.chat_bottom_sheet).setVisibility(View.INVISIBLE);
		}

		// A restored map replaces the field; the unchecked cast relies on onSaveInstanceState
		// having stored a Map under this key.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("fragmentStates")) {
				//noinspection unchecked
				this.fragmentStates = (Map)savedInstanceState.get("fragmentStates");
			}
		}

		// On a fresh start, or a bundle without the key, screens begin with no saved state.
		if (this.fragmentStates == null) {
			this.fragmentStates = new HashMap();
		}

		// The first screen is chosen only when the container is empty: WelcomeFragment until the
		// tutorial is done, then the battle while battleId is positive, else the location.
		if (getSupportFragmentManager().findFragmentById(R.id.window_content) == null) {
			if (!mPlayerInfo.educationCompleted) {
				switchFragment(new WelcomeFragment(), null);
			} else {
				if (mPlayerInfo.battleId > 0) {
					navigateTo("/battle");
				} else {
					navigateTo("/loc");
				}
			}
		}

		// Paired with unregister in onDestroy; registering last means handlers never see a
		// half-built activity.
		EventBus.getDefault().register(this);

		// The ad SDK gets the player id as its user id and an offerwall listener before init,
		// which sets up the rewarded video and offerwall units; validateIntegration then checks
		// the SDK setup.
		IronSource.setUserId(String.valueOf(playerSession.getInfo().playerId));
		IronSource.setOfferwallListener(new OfferwallCallbacks());
		IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.OFFERWALL);

		IntegrationHelper.validateIntegration(this);

	}

	@Override
	public final void onDestroy() {
		// Unregistering stops the MAIN-thread handlers from touching the views of a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		PlayerInfoCache session = this.playerSession;
		// No session means injection never ran, so the game restarts through LoaderActivity in a
		// cleared task and this activity finishes.
		if (session == null) {
			Intent i = new Intent(this, LoaderActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			finish();
		} else {
			// Registered each time the window is post-created, on the chat top bar's global
			// layout.
			overlay.getViewTreeObserver().addOnGlobalLayoutListener(new ChatLayoutListener(this));

			View decorView = getWindow().getDecorView();
			// The window content view is the root that gets blurred
			ViewGroup rootView = decorView.findViewById(android.R.id.content);
			Drawable windowBackground = decorView.getBackground();

			BlurView blurView = findViewById(R.id.window_blur_overlay);
			// BlurEngine blurs the window's content root into blurView; the view's own controller
			// is destroyed first so only the new one keeps drawing.
			BlurEngine blurController = new BlurEngine(blurView, rootView);

			blurView.getBlurController().destroy();
			blurView.setBlurController(blurController);
			// Without hardware acceleration the blur does not refresh automatically on each draw.
			if (!blurView.isHardwareAccelerated()) {
				blurController.setAutoUpdate(false);
			}
			// set background, to draw behind view
			blurView.getBlurController().setFrameClearDrawable(windowBackground);
			blurView.getBlurController().setStartBlurListener(new WindowBlurListener(this));
			blurView.getBlurController().startBlur();
			// Fills the drawer header now that the session is known to exist.
			updatePlayerDrawer();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Resetting to UNKNOWN makes the next CONNECTED or DISCONNECTED event refresh the menu,
		// whatever the state was before the pause.
		connectionState = ConnectionState.UNKNOWN;
		// Rebuilds the menu, so the connection-lost icon reflects the receiver's current status.
		invalidateOptionsMenu();
		// While the player is in a battle, most drawer entries stay disabled.
		if (playerSession.getInfo().battleId > 0) {
			disableNavItems();
		} else {
			enableNavItems();
		}

		// The ad SDK is told of resume here and of pause in onPause, before super.onPause.
		IronSource.onResume(this);
	}

	@Override
	public final void onPause() {
		IronSource.onPause(this);
		super.onPause();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the per-screen states, so screens come back after the activity is recreated.
		outState.putSerializable("fragmentStates", (Serializable)this.fragmentStates);

		// Force Android to NOT restore fragment hierarchy
		outState.putSerializable("android:support:fragments", null);
	}


	@Override
	public final void onStart() {
		// Same initialization check as onCreate; super.onStart still runs because the framework
		// requires it.
		if (!((InjectionHost)getApplication()).isInitialized()) {
			((AppNavigator)getApplication()).navigateToStart(this);
		}
		super.onStart();
	}

	@Override
	public final void onBackPressed() {
		// Back closes the drawer first, then collapses the chat sheet, then lets the shown screen
		// handle it, and only then falls back to the default.
		DrawerLayout drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawers();
		} else if (chatBottomSheet.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
			chatBottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
		} else {
			FragmentManager fragmentManager = getSupportFragmentManager();
			// Boxed so it can be passed to the tagged logger.
			Integer entryCount = fragmentManager.getBackStackEntryCount();
			logger.logTagged(entryCount, "Back stack entry count: {}");

			Fragment fragment = fragmentManager.findFragmentById(R.id.window_content);
			if (fragment instanceof BackPressHandler) {
				// A BackPressHandler returns true when it consumed the press; false lets the
				// default back handling run.
				if (!((BackPressHandler)fragment).onBackPressed()) {
					super.onBackPressed();
				}
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	public final boolean navigateToLocation() {
		navigateTo("/loc");
		// Always true, so onSupportNavigateUp reports Up as handled.
		return true;
	}

	/** Back from the tutorial's finish screen (1001): once the tutorial is done, the window shows the location. */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001 && playerSession.getInfo().educationCompleted) {
			navigateToLocation();
		}
	}

	/** Up (a screen's toolbar arrow, back or way out) leads to the location. */
	@Override
	public final boolean onSupportNavigateUp() {
		return navigateToLocation();
	}

	/** The drawer's entries open the screens they name; the drawer closes behind them. */
	@Override
	public final boolean onNavigationItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.nav_character) {
			navigateTo("/self/equip");
		} else if (id == R.id.nav_backpack) {
			navigateTo("/self/pack");
		} else if (id == R.id.nav_skills) {
			navigateTo("/self/skills");
		} else if (id == R.id.nav_location) {
			navigateTo("/loc");
		} else if (id == R.id.nav_quests) {
			navigateTo("/quests");
		} else if (id == R.id.nav_friends) {
			navigateTo("/friends");
		} else if (id == R.id.nav_trade) {
			navigateTo("/trade");
		} else if (id == R.id.nav_logs) {
			navigateTo("/logs");
		} else if (id == R.id.nav_sign_out) {
			// The server ends the session (the request carries it); then, or when the server can't
			// be reached, the app lets the session go, and its SignOutEvent leads to the start.
			AuthListener app = (AuthListener) getApplication();
			playerSession.signOut().subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
					.observeOn(MainThreadScheduler.get()).subscribe(app::signOut, error -> app.signOut());
		}
		// Runs for every entry, sign-out included.
		drawerLayout.closeDrawer(GravityCompat.START);
		return true;
	}

	/**
	 * Splits once after the first segment and sends the rest to the screen. Example: "/self/pack"
	 * gives parts ["self", "pack"], so path becomes "/self" and CharacterManagementHostFragment
	 * receives "/pack"; "/loc" has no second slash and leaves parts null. Only "/self" uses the
	 * remainder, and "/a/b/c" would keep "/b/c" as one piece. An empty path throws from
	 * substring(1).
	 */
	public final void navigateTo(String path) {
		String[] parts = null;
		if (path.substring(1).contains("/")) {
			parts = path.substring(1).split("/", 2);
			path = "/" + parts[0];
			parts[1] = "/" + parts[1];
		}
		if (path.equals("/battle")) {
			switchFragment(new BattleFragment(), null);
		} else if (path.equals("/self")) {
			switchFragment(new CharacterManagementHostFragment(), parts != null ? parts[1] : null);
		} else if (path.equals("/loc")) {
			switchFragment(new LocationFragment(), null);
		} else if (path.equals("/quests")) {
			switchFragment(new QuestJournalFragment(), null);
		} else if (path.equals("/trade")) {
			switchFragment(new TradeFragment(), null);
		} else if (path.equals("/logs")) {
			switchFragment(new BattleHistoryFragment(), null);
		} else if (path.equals("/friends")) {
			switchFragment(new FriendsFragment(), null);
		} else {
			// Unknown paths only log; the shown screen stays.
			logger.logFormatted(path, "Unknown shortcut path: {}");
		}
	}

	/**
	 * Swaps the top-level screen. If the shown screen has the same class, only the argument is
	 * forwarded and nothing is committed, so "/loc" while at the location does nothing. Otherwise
	 * the outgoing screen's state is stored by class and the incoming one's is applied, which
	 * setInitialSavedState allows only before the fragment is added. The argument reaches the new
	 * fragment before commit, so before its views exist. Detail screens pushed on the back stack
	 * are popped synchronously so the replace applies to the base screen. Plain commit throws if
	 * called after the state was saved.
	 */
	public final void switchFragment(Fragment fragment, String argument) {
		String tag = fragment.getClass().getName();
		logger.logTagged(tag, "Switching to fragment {}");

		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment currentFragment = fragmentManager.findFragmentById(R.id.window_content);

		if (currentFragment != null && currentFragment.getClass() == fragment.getClass()) {
			if (argument != null && currentFragment instanceof StringListener) {
				((StringListener)currentFragment).onStringReceived(argument);
			}
			return;
		}

		if (currentFragment != null) {
			Fragment.SavedState state = fragmentManager.saveFragmentInstanceState(currentFragment);
			this.fragmentStates.put(currentFragment.getClass(), state);
		}

		// A class seen for the first time gets null, which means a fresh state.
		Fragment.SavedState state = (Fragment.SavedState)this.fragmentStates.get(fragment.getClass());
		fragment.setInitialSavedState(state);

		if (argument != null && fragment instanceof StringListener) {
			((StringListener)fragment).onStringReceived(argument);
		}

		// Pops each entry immediately so the stack is empty before the new transaction is built.
		while (fragmentManager.getBackStackEntryCount() > 0) {
			fragmentManager.popBackStackImmediate();
		}

		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		applyFragmentTransition(fragment, currentFragment, fragmentTransaction);

		fragmentTransaction.replace(R.id.window_content, fragment, null);

		fragmentTransaction.commit();
	}

	@Override
	public final void openFragment(Fragment fragment) {
		switchFragment(fragment, null);
	}

	// <region> Fragment transitions
	public final void applyFragmentTransition(Fragment targetFragment, Fragment outgoingFragment, FragmentTransaction fragmentTransaction) {

		// The first screen has no outgoing fragment and gets only the exit fade. Otherwise the app
		// bar, and the menu button when present, are shared elements: the names must match
		// transition names in the incoming layout, ChangeBounds moves the bar and DrawerTransition
		// animates the button.
		if (outgoingFragment != null) {
			View appbar = findViewById(R.id.app_bar);
			if (appbar != null) {

				fragmentTransaction.addSharedElement(appbar, "app-bar");

				TransitionSet enterTransitionSet = new TransitionSet();
				enterTransitionSet.addTransition(new ChangeBounds().addTarget(R.id.app_bar));

				ImageButton menuButton = (ImageButton) findViewById(R.id.toolbar_menu_button);
				if (menuButton != null) {
					fragmentTransaction.addSharedElement(menuButton, "toolbar-menu-button");
					enterTransitionSet.addTransition(new DrawerTransition().addTarget(R.id.toolbar_menu_button));
				}


				targetFragment.setEnterTransition(enterTransitionSet);
			}
		}

		// Set on the incoming fragment, so when it later leaves everything fades except the app
		// bar, which moves as a shared element.
		Transition exitTransitionSet = new Fade().excludeTarget(R.id.app_bar, true);
		targetFragment.setExitTransition(exitTransitionSet);
	}
	// </region>

	// <region> Bottom drawer
	public final void showChatPeek() {
		CoordinatorLayout.LayoutParams clp = (CoordinatorLayout.LayoutParams)findViewById(R.id.window_content).getLayoutParams();
		// The bottom margin equals the collapsed sheet's height, so the content is not covered by
		// it.
		clp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.chat_peek_height);

		findViewById(R.id.chat_bottom_sheet).setVisibility(View.VISIBLE);
	}

	/**
	 * Called as the chat sheet moves. Example with parentHeight 2000: sheetTop 1700 gives sheetUp
	 * 300 and fraction 0.15, so the prompt is fully visible; sheetTop 1400 gives fraction 0.3 and
	 * alpha (0.4 − 0.3) × 5 = 0.5; 0.4 and above hides it.
	 */
	public final void onChatSheetSlide(View sheet) {
		int parentHeight = ((View)sheet.getParent()).getMeasuredHeight();
		int sheetTop = sheet.getTop();

		// Ratio of chat in full expanded panel
		int sheetUp = parentHeight - sheetTop;
		double fraction = sheetUp / (double)parentHeight;
		if (fraction < 0.2) {
			if (!overlayActive) {
				chatEmptyPrompt.setVisibility(View.VISIBLE);
				chatEmptyPrompt.setAlpha(1.f);
			}
		} else if (fraction < 0.4) {
			// 5 = 1f / (0.4 - 0.2)
			float alpha = (float)((0.4 - fraction) * 5.0);
			if (!overlayActive) {
				chatEmptyPrompt.setVisibility(View.VISIBLE);
				chatEmptyPrompt.setAlpha(alpha);
			}
		} else {
			chatEmptyPrompt.setVisibility(View.GONE);
		}

		// This local peekHeight is the parent height minus the field. Example with field 200 and
		// chatFormHeight 150: at sheetUp 600 the overlay height is 0, the bar's margin is −200 and
		// the log gets 600 − max(0, 150 − 600) = 600; fully expanded (sheetUp 2000) the overlay is
		// 200, the margin 0, the spacer 0 and the log 1800 − 150 = 1650.
		int peekHeight = parentHeight - this.peekHeight;
		int overlayHeight = Math.max(0, sheetUp - peekHeight);

		int chatInputHeight = this.chatFormHeight;
		int freeSpace = sheetUp - overlayHeight;
		int chatInputSpacer = (peekHeight - freeSpace) / 2;
		int chatInputEmpty = Math.max(0, chatInputHeight - chatInputSpacer);

		// Shift the chat top bar along with the sheet
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)overlay.getLayoutParams();
		mlp.topMargin = overlayHeight - this.peekHeight;

		int chatLogHeight = freeSpace - chatInputEmpty;
		View chatLogView = chatFragment.chatLog;
		// The chat log is absent until the chat fragment's view exists; requestLayout is needed
		// because the height was changed directly.
		if (chatLogView != null) {
			chatLogView.getLayoutParams().height = chatLogHeight;
			chatFragment.chatLog.requestLayout();
		}
	}

	public final void addTab(ChatChannel channel, int position) {
		TabLayout.Tab tab = chatTabs.newTab();
		tab.setText(channel.title);

		// Only the first tab added is selected; later tabs join unselected.
		chatTabs.addTab(tab, position, chatTabs.getTabCount() == 0);

		tabInfos.put(tab, channel);
		tabsByKey.put(channel.key, tab);
	}

	@Override
	public final void setChatText(String text) {
		chatFragment.chatInput.setText(text);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOpenChatEvent(ChatOpenMessage event) {
		// Expands the chat and forces the keyboard up for the input found in this window.
		chatBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);

		TextView text = findViewById(R.id.chat_input);
		text.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager)text.getContext().getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}
	// </region>

	// <region> Blur overlay
	@Override
	public final boolean isRunning() {
		BlurView overlay = findViewById(R.id.window_blur_overlay);
		// The overlay counts as running while it holds scene views and is not GONE.
		return overlay.getChildCount() > 0 && overlay.getVisibility() != View.GONE;
	}

	@Override
	public final void setCallback2(Runnable listener) {
		BlurTransition scene = this.overlayTransition;
		BlurView overlay = findViewById(R.id.window_blur_overlay);

		// Fades the overlay out after 150 ms over 500 ms; the runnable is posted at 650 = 150 +
		// 500, when the fade ends, with the listener (null from start2), the current scene and the
		// overlay.
		overlay.animate().alpha(0).setStartDelay(150).setDuration(500).start();
		overlay.postDelayed(new DeferredActionRunnable(this, listener, scene, overlay, 2), 650);
	}

	@Override
	public final void start2() {
		setCallback2(null);
	}

	@Override
	public final void transitionTo(BlurTransition scene, BlurTransition.Timing timing) {
		// A scene in progress that is animated is not replaced by one that is not animated; every
		// other call replaces it.
		if (overlayTransition != null) {
			if (overlayTransition.isAnimated() && !scene.isAnimated()) {
				return;
			}
		}
		this.overlayTransition = scene;

		// The overlay is emptied, set transparent and shown, then fades in after the exit
		// duration. Example: exit 200 and animation 300 fade it in from 200 ms to 500 ms, and the
		// runnable runs at 450, 50 ms before the fade ends.
		BlurView overlay = findViewById(R.id.window_blur_overlay);
		overlay.clearAnimation();
		overlay.removeAllViews();
		overlay.setAlpha(0);
		overlay.setVisibility(View.VISIBLE);

		overlay.animate().alpha(1).setStartDelay(timing.getExitDuration()).setDuration(timing.getAnimationDuration()).start();
		overlay.postDelayed(new DeferredActionRunnable(this, overlay, scene, timing, 1),
				timing.getExitDuration() + timing.getAnimationDuration() - 50);
	}

	@Override
	public final void addScene(BlurTransition overlayTransition) {
		// Shows a scene with the fast timing.
		transitionTo(overlayTransition, BlurTransition.FAST_TIMING);
	}
	// </region>

	// <region> Events
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPlayerInfoUpdated(PlayerInfoUpdatedEvent event) {
		// Events that arrive while stopped are dropped; onResume applies the nav item state again
		// from the session.
		if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
			updatePlayerDrawer();

			if (event.playerInfo.battleId > 0) {
				disableNavItems();

				// A battle start forces the battle screen unless some BaseBattleFragment is
				// already shown.
				if (!(getSupportFragmentManager().findFragmentById(R.id.window_content) instanceof BaseBattleFragment)) {
					navigateTo("/battle");
				}
			} else {
				enableNavItems();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSignOut(SignOutEvent event) {
		// Reset so a later connection event always refreshes the menu.
		connectionState = ConnectionState.UNKNOWN;
		((AppNavigator)getApplication()).navigateToStart(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUnhandledEvent(NoSubscriberEvent event) {
		// EventBus posts a NoSubscriberEvent for an event nobody subscribed to: error messages
		// become a long Snackbar (duration 0), location changes drop the saved location state so
		// its next switch builds it fresh, and anything else is logged.
		if (event.originalEvent instanceof ErrorMessageEvent) {
			if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
				ErrorMessageEvent messageEvent = (ErrorMessageEvent)event.originalEvent;
				CharSequence errorMessage = messageEvent.format(this);

				Snackbar.make(getWindow().getDecorView().findViewById(R.id.bottom_sheet_coordinator),
						errorMessage, 0).show();
			}
		} else if (event.originalEvent instanceof LocationChangedEvent) {
			if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
				if (fragmentStates != null) {
					fragmentStates.remove(LocationFragment.class);
				}
			}
		} else {
			logger.logFormatted(event.originalEvent.getClass().getName(), "Unhandled event {}");
		}
	}
	// </region>

	public final void showPlayerDetails(PlayerSummary info){
		// A detail screen: pushed on the back stack under the player's id so Back returns to the
		// previous screen, and popped by the next switchFragment. commitAllowingStateLoss lets the
		// delayed path call it after the state was saved without throwing.
		Bundle arguments = new Bundle();
		arguments.putSerializable("info", info);

		Fragment fragment = new PlayerDetailsFragment();
		fragment.setArguments(arguments);

		FragmentManager fragmentManager = this.getSupportFragmentManager();
		Fragment currentFragment = fragmentManager.findFragmentById(R.id.window_content);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		applyFragmentTransition(fragment, currentFragment, transaction);
		transaction.replace(R.id.window_content, fragment, null);
		transaction.addToBackStack("info-" + info.playerId);
		transaction.commitAllowingStateLoss();
	}

	@Override
	public final void showPlayerDetailsDelayed(PlayerSummary info){
		// With the chat sheet open it is collapsed first and the details follow 50 ms later
		// through a runnable posted on the content view; otherwise they show at once.
		boolean contentLeaved = chatBottomSheet.getState() != BottomSheetBehavior.STATE_COLLAPSED;
		if (contentLeaved) {
			chatBottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
			findViewById(R.id.window_content).postDelayed(new DispatchRunnable(4, this, info), 50);
		} else {
			showPlayerDetails(info);
		}
	}

	/** A player's profile (from a player row): the player's details. */
	@Override
	public final void openProfile(PlayerSummary member) {
		showPlayerDetailsDelayed(member);
	}

	/** What can be done with a player of a row: the chat's player menu (mention, copy the name), as a list. */
	@Override
	public final void showMemberActions(PlayerSummary member) {
		// The menu is inflated only to borrow its item titles and callback; row indexes match item
		// indexes because the titles are copied in order, so performItemAction reaches
		// PopupDismissHandler with the chosen item.
		androidx.appcompat.view.menu.MenuBuilder menu = new androidx.appcompat.view.menu.MenuBuilder(this);
		getMenuInflater().inflate(R.menu.chat_player_menu, menu);
		menu.setCallback(new PopupDismissHandler(chatFragment, member));
		CharSequence[] actions = new CharSequence[menu.size()];
		for (int i = 0; i < actions.length; i++) {
			actions[i] = menu.getItem(i).getTitle();
		}
		new AlertDialog.Builder(this)
				.setTitle(member.formatName(this))
				.setItems(actions, (dialog, which) -> menu.performItemAction(menu.getItem(which), 0))
				.show();
	}

	@Override
	public final void showMonsterDetails(MonsterInfo info) {
		Bundle arguments = new Bundle();
		arguments.putSerializable("monster-info", info);

		Fragment fragment = new MonsterDetailsFragment();
		fragment.setArguments(arguments);

		FragmentManager fragmentManager = this.getSupportFragmentManager();
		Fragment currentFragment = fragmentManager.findFragmentById(R.id.window_content);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		applyFragmentTransition(fragment, currentFragment, transaction);
		transaction.replace(R.id.window_content, fragment, null);
		// Back stack entry named after the monster.
		transaction.addToBackStack("monster-" + info.name);
		transaction.commitAllowingStateLoss();
	}

	/** The kind of the location shown, under the toolbar's title. */
	@Override
	public final void updateLocationState(String state) {
		getSupportActionBar().setSubtitle(state);
	}

	/** Asks before a tapped monster is attacked; yes attacks it from the location shown, with no magic (id 0). */
	@Override
	public final void onConfirmAttack(MonsterInfo monster) {
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.window_content);
		// Only the location screen can attack; on any other screen the tap does nothing.
		if (fragment instanceof LocationFragment) {
			MonsterAttackDialog.Listener listener = new MonsterAttackListener((LocationFragment) fragment);
			new AlertDialog.Builder(this)
					.setMessage(getString(R.string.location_monster_attack_confirm, monster.name))
					.setPositiveButton(R.string.location_player_attack, (dialog, which) -> listener.onAttackConfirmed(monster, 0))
					.setNegativeButton(android.R.string.cancel, null)
					.show();
		}
	}

	public final void showItemDetails(Long itemId, String hash) {
		Bundle arguments = new Bundle();
		// Both values travel as arguments; a null itemId names the back stack entry
		// "item-details-null".
		arguments.putSerializable("itemId", itemId);
		arguments.putSerializable("hash", hash);

		Fragment fragment = new ItemDetailsFragment();
		fragment.setArguments(arguments);

		FragmentManager fragmentManager = this.getSupportFragmentManager();
		Fragment currentFragment = fragmentManager.findFragmentById(R.id.window_content);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		applyFragmentTransition(fragment, currentFragment, transaction);
		transaction.replace(R.id.window_content, fragment, null);
		transaction.addToBackStack("item-details-" + itemId);
		transaction.commitAllowingStateLoss();
	}

	@Override
	public final void showItemDetailsDelayed(Long itemId, String hash) {
		// Same collapse-then-delay path as showPlayerDetailsDelayed.
		boolean contentLeaved = chatBottomSheet.getState() != BottomSheetBehavior.STATE_COLLAPSED;
		if (contentLeaved) {
			chatBottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
			findViewById(R.id.window_content).postDelayed(new ShowItemDetailsRunnable(this, itemId, hash), 50);
		} else {
			showItemDetails(itemId, hash);
		}
	}

	@Override
	public final void showBattleDetails(long battleId) {
		Bundle arguments = new Bundle();
		// Pushed like the other details, under "battle-" and the battle id.
		arguments.putLong("battle-id", battleId);

		Fragment fragment = new BattleDetailsFragment();
		fragment.setArguments(arguments);

		FragmentManager fragmentManager = this.getSupportFragmentManager();
		Fragment currentFragment = fragmentManager.findFragmentById(R.id.window_content);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		applyFragmentTransition(fragment, currentFragment, transaction);
		transaction.replace(R.id.window_content, fragment, null);
		transaction.addToBackStack("battle-" + battleId);
		transaction.commitAllowingStateLoss();
	}

	@Override
	public final void insertMention(ItemData item) {
		long id = item.id;
		String name = item.name;
		int selectionStart = chatFragment.chatInput.getSelectionStart();
		Editable text = chatFragment.chatInput.getText();
		// At most a handful of mentions per message
		if (text.getSpans(0, text.length(), MentionSpan.class).length <= 5) {
			SpannableStringBuilder builder = new SpannableStringBuilder();
			if (selectionStart > 0 && !text.subSequence(selectionStart - 1, selectionStart).toString().equals(" ")) {
				builder.append(" ");
			}
			SpannableStringBuilder mention = new SpannableStringBuilder();
			mention.append("###").append(String.valueOf(id));
			mention.setSpan(new MentionSpan(name.toString()), 0, mention.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mention.setSpan(new TypefaceSpan("sans-serif-medium"), 0, mention.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(mention);
			builder.append(" ");
			text.insert(selectionStart, builder);
			chatFragment.chatInput.requestFocus();
			ChatFragment.ChatFragmentListener inputListener = chatFragment.listener;
			if (inputListener != null) {
				inputListener.onMentionAdded();
			}
		}
	}

	@Override
	public final void showCharacterRename() {
		// Pushed under the fixed name "character-rename", with the same transitions as the other
		// detail screens.
		Fragment fragment = new CharacterRenameFragment();

		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment currentFragment = fragmentManager.findFragmentById(R.id.window_content);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		applyFragmentTransition(fragment, currentFragment, transaction);
		transaction.replace(R.id.window_content, fragment, null);
		transaction.addToBackStack("character-rename");
		transaction.commitAllowingStateLoss();
	}

	@Override
	public final void setTradeMenuVisible(boolean visible) {
		// Only visibility changes; enable and disable are left to the nav item methods.
		Menu menu = navigationView.getMenu();
		MenuItem tradeItem = menu.findItem(R.id.nav_trade);
		tradeItem.setVisible(visible);
	}

	/**
	 * Builds a "+" in the counter text color, drawn over a tinted badge background by BadgeSpan.
	 * mutate() gives this drawable its own state so the tint does not reach other users of the
	 * same resource; each call returns a new span.
	 */
	public final SpannableStringBuilder createCounterBadge() {
		SpannableStringBuilder span = new SpannableStringBuilder();
		span.append("+");
		int badgeStartPos = 0;
		int badgeEndPos = span.length();

		Drawable background = ContextCompat.getDrawable(GameActivity.this, R.drawable.points_info_bg);
		Drawable backgroundTinted = background.mutate();
		backgroundTinted.setTint(getResources().getColor(R.color.drawer_badge_color));

		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.button_counter_text_color));
		span.setSpan(colorSpan, badgeStartPos, badgeEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		BadgeSpan badgeSpan = new BadgeSpan(span, backgroundTinted, getResources().getDimensionPixelSize(R.dimen.counter_badge_padding_width));
		span.setSpan(badgeSpan, badgeStartPos, badgeEndPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return span;
	}

	/**
	 * Disables the screen entries during a battle; quests and sign-out are not touched and stay
	 * usable.
	 */
	public final void disableNavItems() {
		Menu menu = navigationView.getMenu();
		MenuItem home = menu.findItem(R.id.nav_character);
		home.setEnabled(false);
		MenuItem location = menu.findItem(R.id.nav_location);
		location.setEnabled(false);
		MenuItem friends = menu.findItem(R.id.nav_friends);
		friends.setEnabled(false);
		MenuItem backpack = menu.findItem(R.id.nav_backpack);
		backpack.setEnabled(false);
		MenuItem skills = menu.findItem(R.id.nav_skills);
		skills.setEnabled(false);
		MenuItem trade = menu.findItem(R.id.nav_trade);
		trade.setEnabled(false);
		MenuItem logs = menu.findItem(R.id.nav_logs);
		logs.setEnabled(false);
	}

	/**
	 * Mirror of disableNavItems for the same seven entries.
	 */
	public final void enableNavItems() {
		Menu menu = navigationView.getMenu();
		MenuItem home = menu.findItem(R.id.nav_character);
		home.setEnabled(true);
		MenuItem location = menu.findItem(R.id.nav_location);
		location.setEnabled(true);
		MenuItem friends = menu.findItem(R.id.nav_friends);
		friends.setEnabled(true);
		MenuItem backpack = menu.findItem(R.id.nav_backpack);
		backpack.setEnabled(true);
		MenuItem skills = menu.findItem(R.id.nav_skills);
		skills.setEnabled(true);
		MenuItem trade = menu.findItem(R.id.nav_trade);
		trade.setEnabled(true);
		MenuItem logs = menu.findItem(R.id.nav_logs);
		logs.setEnabled(true);
	}

	public final void updatePlayerDrawer() {
		final PlayerInfo info = playerSession.getInfo();

		ImageView icon = drawerHeader.findViewById(R.id.drawer_player_icon);
		ImageLoader.getInstance().load(info.icon).into(icon);

		TextView username = drawerHeader.findViewById(R.id.drawer_username);
		username.setText(info.username);

		Resources resources = getResources();
		String jobName = resources.getString(info.job.titleRes);
		// Capitalizes the first letter of the job title; an empty title would throw here.
		jobName = jobName.substring(0, 1).toUpperCase() + jobName.substring(1);

		SpannableStringBuilder builder = new SpannableStringBuilder();
		// The plural form is chosen by level, with the job name and level as format arguments.
		builder.append(resources.getQuantityString(R.plurals.drawer_level_details, info.level,
				jobName, info.level));
		TextView details = drawerHeader.findViewById(R.id.drawer_details);
		details.setText(builder);

		// Threshold for the character badge: 3 + level / 5, capped at 11. Example: level 12 gives
		// 3 + 2 = 5, so 5 or more stat points show the badge; level 40 and above hits the cap of
		// 11.
		int levelStatPoints = Math.min(11, 3 + info.level/5);
		if (info.statPoints < levelStatPoints) {
			characterBadge.setVisibility(View.GONE);
		} else {
			characterBadge.setVisibility(View.VISIBLE);
		}

		// Any unspent skill point shows the skills badge.
		if (info.skillPoints < 1) {
			skillsBadge.setVisibility(View.GONE);
		} else {
			skillsBadge.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.game, menu);

		// The connection-lost item shows the animated icon while the receiver is missing or not
		// connected; status comes from the receiver, not from connectionState, which only decides
		// when the menu is rebuilt.
		MenuItem pseudo = menu.findItem(R.id.pseudo_action_connection_lost);
		AnimatedVectorDrawableCompat vd = AnimatedVectorDrawableCompat.create(this, R.drawable.ic_connection_lost);

		// If the drawable can't be created the item stays as inflated.
		if (vd != null) {
			vd.setTint(getResources().getColor(R.color.text_color_primary));

			StompMessageClient messageReceiver = ((Application)getApplication()).messageReceiver;
			boolean connected = messageReceiver != null && messageReceiver.isConnected();
			if (!connected) {
				pseudo.setIcon(vd);
				pseudo.setVisible(true);

				// The callback gets the drawable before start, so it sees the animation from its
				// first cycle.
				vd.registerAnimationCallback(new ToolbarLayoutListener(this, vd));
				vd.start();
			} else {
				vd.stop();
				pseudo.setVisible(false);
			}
		}

		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Settings is consumed with no action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/** The drawer, opened by a screen's menu button. */
	@Override
	public final void showMenu() {
		drawerLayout.openDrawer(GravityCompat.START);
	}

	/** The backpack changed (e.g. an item was dropped): the backpack shown loads again, or the window shows it. */
	@Override
	public final void onInventoryChanged() {
		Fragment shown = getSupportFragmentManager().findFragmentById(R.id.window_content);
		// Looks inside the shown screen's child container; when the backpack isn't the tab shown,
		// "/self/pack" opens the character host with "/pack".
		Fragment tab = shown == null ? null : shown.getChildFragmentManager().findFragmentById(R.id.character_management_content);
		if (tab instanceof BackpackFragment) {
			((BackpackFragment) tab).loadContent();
		} else {
			navigateTo("/self/pack");
		}
	}

	/** The window's loading indicator, over the content while a request is out. */
	@Override
	public final void showLoading() {
		findViewById(R.id.window_loading).setVisibility(View.VISIBLE);
	}

	@Override
	public final void hideLoading() {
		// Counterpart of showLoading; GONE frees the indicator's space.
		findViewById(R.id.window_loading).setVisibility(View.GONE);
	}

	@Override
	public final void showConnectionError() {
		// Long Snackbar on the sheet's coordinator.
		Snackbar.make(findViewById(R.id.bottom_sheet_coordinator), R.string.server_communication_error,
				0).show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageReceiverConnection(ReceiverConnectedEvent event) {
		// The menu is rebuilt only on a real state change, but the channel list is fetched on
		// every connection event.
		if (connectionState != ConnectionState.CONNECTED) {
			connectionState = ConnectionState.CONNECTED;
			invalidateOptionsMenu();
		}

		logger.logDebug("Reconnecting to chat...");
		// The request runs on the scheduler held in ConstantsHolder.RESULT_ERROR_TYPE and its
		// result returns on the main thread.
		channelService.getChannels()
			.subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
			.observeOn(MainThreadScheduler.get())
			.subscribe(new ResultObserver(
					new ChannelsConsumer(this, 2),
					new ErrorConsumer(21)));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageReceiverConnectionLost(ReceiverConnectionLostEvent event) {
		// Rebuilding the menu brings back the connection-lost icon.
		if (connectionState != ConnectionState.DISCONNECTED) {
			connectionState = ConnectionState.DISCONNECTED;
			invalidateOptionsMenu();
		}
	}

	/**
	 * UNKNOWN is set on resume and sign-out so the next connection event always refreshes the
	 * menu.
	 */
	public enum ConnectionState {
		UNKNOWN,
		CONNECTED, DISCONNECTED
	}
	/**
	 * Written only on the main thread, by lifecycle callbacks and MAIN-mode handlers.
	 */
	public ConnectionState connectionState = ConnectionState.UNKNOWN;

}
