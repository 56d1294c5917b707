/*
 * Runs the stash NPC screen: a loading view, then a three-page pager (stash items, backpack items,
 * money). onViewCreated builds the toolbar and pager and then calls loadSummary. On success, the
 * summary is stored in stashSummary and pushed into all three pages by applySummary. Item
 * transfers and money moves all end in applyOperationResult, which updates the shared stashSummary
 * and refreshes each page. Pages are reached through the adapter's weak cache by fixed positions
 * 0, 1 and 2.
 */
package com.dalrifen.stash;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalrifen.TransitionController;
import com.dalrifen.location.npc.LocationNpcFragment;

import java.lang.ref.WeakReference;

import unnamed.BackPressHandler;
import unnamed.ConstantsHolder;
import unnamed.InjectionHost;
import unnamed.LocationNpcFactory;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.ProgressDrawable;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.StashOperationResult;
import unnamed.StashSummary;

/** UI controller for the Stash NPC screen */
public class StashFragment extends LocationNpcFragment<LocationNpcFactory> implements BackPressHandler {

    /**
     * Used by applyOperationResult to log failed operations.
     */
    public static final Logger2 LOGGER = LoggerFactory.getLogger("POCKET.STASH");

    /**
     * Filled by the injection in onCreate; every request in this class goes through it.
     */
    public RetrofitStashService stashService;

    public ViewGroup loadingLayout;
    public ViewGroup contentLayout;
    public View loaderView;
    public ViewGroup retryForm;

    public StashPagerAdapter pagerAdapter;
    public ViewPager pager;

    /**
     * Stays null until the first summary arrives; later successful operations update its money
     * fields in place.
     */
    public StashSummary stashSummary;

    public StashFragment() {
        super();
        // Without this, onCreateOptionsMenu is never called, and the search action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must happen before onViewCreated, because it calls loadSummary, which uses
        // stashService.
        super.onCreate(savedInstanceState);
        ((InjectionHost) requireActivity().getApplication()).inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search view only appears once a summary exists. loadSummary invalidates the menu to
        // rebuild it.
        if (this.stashSummary != null) {
            inflater.inflate(R.menu.stash, menu);
            SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
            searchView.setOnQueryTextListener(new StashSearchListener(this));
        } else {
            // Do nothing if we haven't loaded anything yet.
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.stash, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The fragment needs an "npc-info" serializable argument; its name becomes the toolbar
        // title.
        final LocationNpcFactory npcInfo = (LocationNpcFactory) getArguments().getSerializable("npc-info");
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(npcInfo.name);
        // The toolbar's second child is taken as the menu button. It gets a full ProgressDrawable
        // and the transition name "toolbar-menu-button".
        ImageButton menuButton = (ImageButton) toolbar.getChildAt(1);
        menuButton.setId(R.id.toolbar_menu_button);
        ProgressDrawable progressDrawable = new ProgressDrawable(actionBar.getThemedContext());
        progressDrawable.setProgress(1.0F);
        menuButton.setImageDrawable(progressDrawable);
        menuButton.setTransitionName("toolbar-menu-button");
        contentLayout = view.findViewById(R.id.stash_layout);
        loadingLayout = view.findViewById(R.id.stash_loading_layout);
        loaderView = loadingLayout.findViewById(R.id.stash_loader);
        retryForm = loadingLayout.findViewById(R.id.stash_loader_retry_form);
        // A retry hides the form, shows the loader again and repeats the request.
        retryForm.findViewById(R.id.stash_loader_retry_button).setOnClickListener(v -> {
            retryForm.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            loadSummary();
        });
        pager = view.findViewById(R.id.pager);
        // With three pages and a limit of two, every page stays attached whichever tab is
        // selected, so the adapter's cache can reach all three.
        pager.setOffscreenPageLimit(2);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        pagerAdapter = new StashPagerAdapter(getChildFragmentManager(), getResources());
        pager.setAdapter(pagerAdapter);
        TabLayout tabLayout = view.findViewById(R.id.app_bar_tabs);
        tabLayout.setupWithViewPager(pager);
        loadSummary();
    }

    @Override
    public boolean onBackPressed() {
        TransitionController transitionController = (TransitionController) requireActivity();
        if (transitionController.isRunning()) {
            transitionController.start2();
        } else {
            ((AppCompatActivity) transitionController).onSupportNavigateUp();
        }
        return true;
    }

    /**
     * The request is subscribed on ConstantsHolder.RESULT_ERROR_TYPE, and results are delivered on
     * the main thread. Success swaps the loading layout for the content; failure shows a message
     * and the retry form.
     */
    public final void loadSummary() {
        Single<StashSummary> summaryRequest = stashService.getStashSummary()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        summaryRequest.subscribe(new ResultObserver(
                value -> {
                    // A response that arrives after the view is destroyed is dropped.
                    if (getView() == null) {
                        return;
                    }
                    StashSummary summary = (StashSummary) value;
                    stashSummary = summary;
                    loadingLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    // Pages are bound before the menu is rebuilt.
                    applySummary(this, summary);
                    // The search action needs the summary: the menu is built again now.
                    requireActivity().invalidateOptionsMenu();
                },
                ex -> {
                    if (getView() == null) {
                        return;
                    }
                    showMessage(getText(R.string.failed_to_retrieve_stash_summary));
                    // Reveal retry form
                    loaderView.setVisibility(View.GONE);
                    retryForm.setVisibility(View.VISIBLE);
                }
        ));
    }

    /**
     * Binds a fresh summary into the three cached pages. The stash tab's action sends stash=false,
     * and the backpack tab's action sends stash=true. The money page gets a StashMoneyController,
     * so its buttons reach the money requests.
     */
    public static void applySummary(StashFragment fragment, StashSummary summary) {
        StashSectionFragment stashSection = (StashSectionFragment) fragment.pagerAdapter.getCachedFragment(0);
        stashSection.itemsAdapter.itemActionListener = item -> fragment.transferItem(item.id, false);
        stashSection.updateSection(
                summary.player,
                summary.stashItemCount,
                summary.stashCapacity);

        StashSectionFragment backpackSection = (StashSectionFragment) fragment.pagerAdapter.getCachedFragment(1);
        backpackSection.itemsAdapter.itemActionListener = item -> fragment.transferItem(item.id, true);
        backpackSection.updateSection(
                summary.player,
                summary.backpackItemCount,
                summary.backpackCapacity);

        StashMoneyFragment moneyFragment = (StashMoneyFragment) fragment.pagerAdapter.getCachedFragment(2);
        moneyFragment.actionListener = new StashMoneyController(fragment);
        moneyFragment.bindSummary(summary);
    }

    /**
     * Sends an item move. The response goes through applyOperationResult, and a network failure
     * only shows a message.
     */
    public final void transferItem(long itemId, boolean stash) {
        Single<StashOperationResult> operationRequest = stashService.transferItem(itemId, stash)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        operationRequest.subscribe(new ResultObserver(
                result -> applyOperationResult(this, (StashOperationResult) result),
                ex -> {
                    showMessage(getText(R.string.failed_to_perform_stash_operation));
                }
        ));
    }

    /**
     * A null view means the view is gone, so a late response is dropped rather than touching views.
     */
    public static void applyOperationResult(StashFragment fragment, StashOperationResult result) {
        if (fragment.getView() == null) {
            return;
        }
        if (result.success) {
            // The same backpack amount goes to player.money and to the summary's backpackMoney.
            // BackpackAmountWatcher caps input at player.money, so both limits follow each result.
            fragment.stashSummary.player.setMoney(result.backpackMoney);
            fragment.stashSummary.setBackpackMoney(result.backpackMoney);
            fragment.stashSummary.setStashMoney(result.stashMoney);

            // Each section gets the counts from the result. updateSection also invalidates its
            // list, so the rows reload from the server.
            StashSectionFragment stashSection = (StashSectionFragment) fragment.pagerAdapter.getCachedFragment(0);
            stashSection.updateSection(
                    fragment.stashSummary.player,
                    result.stashItemCount,
                    result.stashCapacity);

            StashSectionFragment backpackSection = (StashSectionFragment) fragment.pagerAdapter.getCachedFragment(1);
            backpackSection.updateSection(
                    fragment.stashSummary.player,
                    result.backpackItemCount,
                    result.backpackCapacity);

            StashMoneyFragment moneyFragment = (StashMoneyFragment) fragment.pagerAdapter.getCachedFragment(2);
            // The summary is already bound at this point, so bindSummary animates the money from
            // the old values to the new ones.
            moneyFragment.bindSummary(fragment.stashSummary);
        } else if (result.message != null) {
            LOGGER.logDebug("Stash operation failed");
            fragment.showMessage(result.message);
        }
    }

    /** Keeps weak references to the created pages so that they can be refreshed */
    public static class StashPagerAdapter extends FragmentPagerAdapter {

        public final Resources resources;

        /**
         * Holds at most one weak reference per position. Pages the fragment manager drops are not
         * kept alive here, and getCachedFragment returns null for them.
         */
        public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>(3);

        public StashPagerAdapter(FragmentManager fm, Resources resources) {
            super(fm);
            this.resources = resources;
        }

        @Override
        public int getCount()
        {
            // Positions 0 and 1 are item sections, and position 2 is the money page.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            switch (position) {
                case 0:
                    return this.resources.getString(R.string.tab_stash);
                case 1:
                    return this.resources.getString(R.string.tab_backpack);
                case 2:
                    return this.resources.getString(R.string.tab_money);
                default:
                    // Positions outside 0 to 2 get an empty title.
                    return "";
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The superclass may hand back a page the fragment manager already holds instead of
            // calling getItem. Recording every returned page keeps the cache pointing at the live
            // instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentRefs.put(position, new WeakReference<>(fragment));
            return fragment;
        }

        @Override
        public Fragment getItem(int position)
        {
            // Position 0 is the stash section, with the pick-up title, stash=true and not-pickable
            // items disabled. Position 1 is the backpack section, with the store title and both
            // flags false.
            if (position == 0 || position == 1) {
                Bundle args = new Bundle();
                args.putInt("action-title-res", position == 0 ? R.string.action_pickup : R.string.action_store);
                args.putBoolean("stash", position == 0);
                args.putBoolean("disable-not-pickable", position == 0);
                StashSectionFragment fragment = new StashSectionFragment();
                fragment.setArguments(args);
                return fragment;
            } else {
                return new StashMoneyFragment();
            }
        }

        /** @return fragment from provided position from Pages cache or null */
        public Fragment getCachedFragment(int position) {
            // Returns null for a position never instantiated or already collected.
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            return ref != null ? ref.get() : null;
        }
    }
}
