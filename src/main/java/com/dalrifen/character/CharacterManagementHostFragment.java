/*
 * Shows a player's equipment, skills and backpack as three tabs over one content container, under
 * a toolbar titled with the player's name. On resume it registers for player updates and rebuilds
 * the title and tab labels from the player provider. It then either selects the tab named by a
 * pending path or shows the fragment of the selected tab; later tab changes reach showFragment
 * through CharacterManagementTabListener. showFragment keeps saved state per fragment class, so a
 * tab comes back as it was left. The view must exist and playerService must be set before
 * onResume, since both are read there without checks.
 */
package com.dalrifen.character;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.dalrifen.R;
import com.dalrifen.inventory.BackpackFragment;
import com.dalrifen.inventory.CharacterEquipmentFragment;
import com.dalrifen.skills.SkillsFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BackPressHandler;
import unnamed.BadgeSpan;
import unnamed.EventBus;
import unnamed.InjectionHost;
import unnamed.MathUtils;
import unnamed.PlayerInfoUpdatedEvent;
import unnamed.PlayerInfoProvider;
import unnamed.ProgressDrawable;
import unnamed.StringListener;

public class CharacterManagementHostFragment extends Fragment implements BackPressHandler, StringListener
{
    public static final int DEFAULT_TAB = 0;

    /**
     * Read in onResume for the title and tab labels; this class never assigns it itself, leaving
     * it to the application's inject call.
     */
    public PlayerInfoProvider playerService;

    /**
     * For each fragment class, the state saved when its fragment was last replaced; showFragment
     * hands it to the next new instance of that class.
     */
    public final HashMap<Class, Fragment.SavedState> savedStates = new HashMap<>();
    public TabLayout tabLayout;
    /**
     * Path received through onStringReceived and not yet applied; null when nothing is pending.
     */
    public String pendingPath;
    /**
     * Tinted badge drawable built on first need in buildTabTitle and reused for every tab title
     * that shows a points marker.
     */
    public Drawable pointsBadge;
    public ActionBar actionBar;

    /**
     * Maps a tab position to a new fragment: 0 equipment, 1 skills, 2 backpack. Any other value,
     * including -1 when no tab is selected, throws IllegalArgumentException.
     */
    public static ContentLoadingFragment createTabFragment(int position)
    {
        switch (position) {
            case 0:
                return new CharacterEquipmentFragment();
            case 1:
                return new SkillsFragment();
            case 2:
                return new BackpackFragment();
            default:
                throw new IllegalArgumentException(
                        MathUtils.concat("Can't create Fragment for position ", position));
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated and before onResume, so whatever inject supplies is in place
        // before onResume reads playerService.
        InjectionHost app = (InjectionHost) requireActivity().getApplication();
        app.inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.character_management_host, container, false);
    }

    @Override
    public final void onResume()
    {
        // Registered before the views are refreshed so updates posted while resumed reach
        // onPlayerInfoUpdated; onPause removes the registration.
        EventBus.getDefault().register(this);
        super.onResume();

        PlayerInfo playerInfo = this.playerService.getInfo();

        ActionBar actionBar = this.actionBar;
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
        String playerName = playerInfo.username;
        titleBuilder.append(playerName);
        TypefaceSpan playerNameWeight = new TypefaceSpan("sans-serif-medium");
        // The medium typeface covers exactly the name's characters, so username must be non-null
        // here.
        titleBuilder.setSpan(playerNameWeight, 0, playerName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(titleBuilder);

        updateTabTitles(playerInfo);

        // A path that arrived while paused wins; selecting its tab fires the tab listener, which
        // shows the fragment, so no fragment is created here.
        if (this.pendingPath != null) {
            applyPendingTab();
        } else {
            TabLayout tabLayout = this.tabLayout;
            // Stays -1 only if no tab is selected, in which case createTabFragment throws;
            // onViewCreated selects the first tab, so this normally resolves to 0, 1 or 2.
            int targetTabId = -1;
            TabLayout.Tab targetTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
            if (targetTab != null) {
                targetTabId = targetTab.getPosition();
            }
            ContentLoadingFragment targetFragment = createTabFragment(targetTabId);
            // If the container already holds this class, showFragment returns early, so resuming
            // on the same tab keeps the existing fragment.
            showFragment(targetFragment);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        // Must precede getSupportActionBar, which would otherwise not return this toolbar's bar.
        activity.setSupportActionBar(toolbar);

        ActionBar actionBar = activity.getSupportActionBar();
        this.actionBar = actionBar;
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The toolbar's second child gets an id, a fixed icon and a transition name.
        ImageButton hackActionBtn = (ImageButton)toolbar.getChildAt(1);
        // The cast requires the toolbar's second child to be an ImageButton; any other view there
        // throws ClassCastException.
        hackActionBtn.setId(R.id.toolbar_menu_button);
        ProgressDrawable progressDrawable = new ProgressDrawable(actionBar.getThemedContext());
        progressDrawable.setProgress(1.0f);
        hackActionBtn.setImageDrawable(progressDrawable);
        hackActionBtn.setTransitionName("toolbar-menu-button");

        tabLayout = view.findViewById(R.id.app_bar_tabs);
        // Three tabs; the first one added becomes the selected one.
        tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount(), tabLayout.getTabCount() == 0);
        tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount(), tabLayout.getTabCount() == 0);
        tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount(), tabLayout.getTabCount() == 0);
        tabLayout.setVisibility(View.VISIBLE);
        // The listener is attached only after the tabs exist, so selecting the first tab during
        // setup does not fire it; the first fragment comes from onResume instead.
        tabLayout.addOnTabSelectedListener(new CharacterManagementTabListener(this));
    }

    /**
     * Stores a path such as "/skills" as pending before trying to apply it.
     */
    @Override
    public final void onStringReceived(String text)
    {
        pendingPath = text;
        // Otherwise the pending path is applied in onResume().
        if (isResumed()) {
            applyPendingTab();
        }
    }

    /**
     * Delivered on the main thread only while registered, between onResume and onPause; the
     * getView check skips the refresh when the view is already gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerInfoUpdated(PlayerInfoUpdatedEvent event)
    {
        PlayerInfo playerInfo = event.playerInfo;
        if (getView() != null) {
            ActionBar actionBar = this.actionBar;
            SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
            String playerName = playerInfo.username;
            titleBuilder.append(playerName)
                    .setSpan(
                            new TypefaceSpan("sans-serif-medium"),
                            0,
                            playerName.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

            actionBar.setTitle(titleBuilder);

            updateTabTitles(playerInfo);
        }
    }

    @Override
    public final void onPause()
    {
        // Unregistered before the superclass pause, mirroring onResume, so no update touches the
        // views while paused.
        EventBus.getDefault().unregister(this);

        super.onPause();
    }

    /**
     * The visible tab fragment gets the first chance to consume back; otherwise the activity
     * navigates up. Always returns true, so the press is never reported as unhandled.
     */
    @Override
    public final boolean onBackPressed()
    {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment activeFragment = fragmentManager.findFragmentById(R.id.character_management_content);
        if (activeFragment instanceof BackPressHandler) {
            BackPressHandler supportBackHandler = (BackPressHandler) activeFragment;
            if (supportBackHandler.onBackPressed()) {
                return true;
            }
        }
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.onSupportNavigateUp();
        return true;
    }

    /**
     * Upper-cases the title and, with one or more points, appends " +" with the plus coloured and
     * drawn over the badge; the count itself is not shown. Example: "Skills" with 3 points gives
     * "SKILLS +", length 8, so the spans cover index 7 to 8. Zero or negative counts return just
     * "SKILLS".
     */
    public final CharSequence buildTabTitle(
            CharSequence title,
            int pointsCount,
            Resources resources
    ) {
        String titleString = title.toString().toUpperCase();
        if (pointsCount < 1) {
            return titleString;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(titleString)
                .append(" ")
                .append("+");
        int end = builder.length();
        // start to end covers only the single "+" character.
        int start = end - 1;
        int countColor = resources.getColor(R.color.button_counter_text_color);
        ForegroundColorSpan foregroundColor = new ForegroundColorSpan(countColor);
        builder.setSpan(foregroundColor, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (this.pointsBadge == null) {
            ColorStateList tabStateList = resources.getColorStateList(R.color.tab_color_selector);
            // mutate() gives this badge its own state, so tinting it with the tab selector leaves
            // other users of the same drawable resource untouched.
            Drawable badge = ContextCompat.getDrawable(requireContext(), R.drawable.points_info_bg).mutate();
            this.pointsBadge = badge;
            badge.setTintList(tabStateList);
        }
        int padding = getResources().getDimensionPixelSize(R.dimen.counter_badge_padding_width);
        BadgeSpan iconSpan = new BadgeSpan(builder, pointsBadge, padding);
        builder.setSpan(iconSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * Selects the tab for a known path and ignores any other path, then clears pendingPath so it
     * is applied at most once. pendingPath must be non-null, since a switch on a null string
     * throws NullPointerException.
     */
    public final void applyPendingTab()
    {
        switch (pendingPath) {
            case "/equip":
                tabLayout.getTabAt(0).select();
                break;
            case "/skills":
                tabLayout.getTabAt(1).select();
                break;
            case "/pack":
                tabLayout.getTabAt(2).select();
                break;
            default:
                break;
        }
        this.pendingPath = null;
    }

    /**
     * Replaces the container's fragment unless it already holds the same class. The outgoing
     * fragment's state is saved under its class, and any state saved for the incoming class is
     * applied first, so switching back restores that tab.
     */
    public final void showFragment(Fragment newFragment)
    {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment oldFragment = fragmentManager.findFragmentById(R.id.character_management_content);
        HashMap<Class, Fragment.SavedState> savedStates = this.savedStates;
        if (oldFragment != null) {
            if (newFragment.getClass() == oldFragment.getClass()) {
                return;
            }
            Fragment.SavedState state = fragmentManager.saveFragmentInstanceState(oldFragment);
            savedStates.put(oldFragment.getClass(), state);
        }
        // Must come before the transaction commits; for a class never shown before, get returns
        // null and the fragment starts fresh.
        newFragment.setInitialSavedState(savedStates.get(newFragment.getClass()));
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.character_management_content, newFragment, null);
        // Allows the replace even after the host's state has been saved, accepting that the change
        // may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Tabs 0 and 1 carry stat and skill point markers; the backpack tab has no counter and is only
     * upper-cased.
     */
    public final void updateTabTitles(PlayerInfo playerInfo)
    {
        Resources resources = getResources();
        tabLayout.getTabAt(0).setText(buildTabTitle(
                resources.getText(R.string.menu_character),
                playerInfo.statPoints,
                resources
        ));
        tabLayout.getTabAt(1).setText(buildTabTitle(
                resources.getText(R.string.menu_skills),
                playerInfo.skillPoints,
                resources
        ));
        tabLayout.getTabAt(2).setText(
                resources.getText(R.string.backpack_title).
                toString().toUpperCase());
    }
}
