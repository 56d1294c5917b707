/*
 * Shows the player's current location as one RecyclerView built from chained adapters: a header, a
 * status row, routes, and expandable players, battles, dropped items and monsters sections, above
 * HP, mana and weight readouts. loadContent disposes any pending request and calls
 * requestLocation, which subscribes to the repository with callback objects bound to this
 * fragment. onLocationLoaded stamps loadedAtMillis, passes the content to setContent and refreshes
 * the stats. bindContent rebuilds every section from a LocationInfo and attaches or detaches the
 * battles, items and monsters groups depending on whether their lists are empty, while
 * renderContent refreshes only the header and routes. Event bus handlers, registered between
 * onStart and onStop, trigger reloads or stat refreshes.
 */
package com.dalrifen.location;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.dalrifen.character.ContentLoadingFragment;
import com.dalrifen.character.PlayerInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppServices;
import unnamed.BattleEntryResult;
import unnamed.BattleInfoItem;
import unnamed.CompositeDisposable;
import unnamed.ConstantsHolder;
import unnamed.GroundItem;
import unnamed.DroppedItemRow;
import unnamed.EventBus;
import unnamed.ExpandableGroupAdapter;
import unnamed.GroupedAdapter;
import unnamed.InjectionHost;
import unnamed.LocationRepository;
import unnamed.LocationChangedEvent;
import unnamed.LocationHeaderAdapter;
import unnamed.LocationHost;
import unnamed.LocationInfo;
import unnamed.LobbyInfo;
import unnamed.LocationNpcFactory;
import unnamed.LocationReloadMessage;
import unnamed.LocationRunnable;
import unnamed.LocationStatusAdapter;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.MonsterInfo;
import unnamed.MonsterRow;
import unnamed.PlayerListAdapter;
import unnamed.PlayerInfoProvider;
import unnamed.PlayerInfoUpdatedEvent;
import unnamed.PlayerSummary;
import unnamed.ProgressDrawable;
import unnamed.ConnectionErrorListener;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.RouteInfo;
import unnamed.RouteRow;
import unnamed.RouteRowItem;
import unnamed.SectionHeader;
import unnamed.SectionHeaderAdapter;
import unnamed.SeparatorAdapter;
import unnamed.SimpleGroupedAdapter;
import unnamed.StompMessageClient;
import unnamed.ValueBinder;

public class LocationFragment
        extends ContentLoadingFragment<LocationInfo> {

    public static final Logger2 logger = LoggerFactory.getLogger("POCKET.LOC");

    public LocationRepository locationApi;

    public AppServices navigator;
    public PlayerInfoProvider playerInfoStore;
    public StompMessageClient topicClient;

    /**
     * Wall-clock time of the last location load. 0 means unknown, and updateStats then adds no
     * locally elapsed time to the server's figure.
     */
    public long loadedAtMillis = 0L;

    public LayoutInflater layoutInflater;

    public SharedPreferences preferences;

    public FrameLayout contentContainer;
    public ProgressBar hpProgress;
    public TextView hpValue;
    public ProgressBar manaProgress;
    public TextView manaValue;
    public TextView weightValue;

    public LocationHeaderAdapter locationHeaderAdapter;

    public LocationStatusAdapter statusAdapter;

    /**
     * Passed to every BattleInfoItem built in bindContent; because it is a field, the same set
     * outlives each rebuild of the battle rows.
     */
    public final TreeSet expandedBattles = new TreeSet<>();
    public GroupedAdapter routesAdapter;

    public ExpandableGroupAdapter battlesGroup;
    public GroupedAdapter playersAdapter;
    public ExpandableGroupAdapter itemsGroup;
    public GroupedAdapter battlesAdapter;

    /**
     * Passed to every DroppedItemRow in bindContent; like expandedBattles, it outlives each
     * rebuild of the item rows.
     */
    public final TreeSet expandedItems = new TreeSet<>();
    public GroupedAdapter itemsSection;

    public ExpandableGroupAdapter monstersGroup;
    public GroupedAdapter monstersAdapter;
    /**
     * When non-null, onDestroyView unsubscribes "/topic/loc/<id>" and resets this to null.
     */
    public Integer subscribedLocationId;
    public boolean initialized = false;

    /**
     * Cloned once from layouts on the first bindContent, then shared by every battle row; the item
     * pair below works the same way.
     */
    public ConstraintSet battleExpandedConstraints;
    public ConstraintSet battleCollapsedConstraints;

    public ConstraintSet itemExpandedConstraints;
    public ConstraintSet itemCollapsedConstraints;

    public GroupedAdapter battlesSection;
    public GroupedAdapter itemsAdapter;
    public GroupedAdapter monstersSection;
    public boolean refreshing = false;
    /**
     * The last location bound. Its key decides whether bindContent scrolls to the top, and
     * onPlayerInfoUpdated compares its player's item count.
     */
    public LocationInfo currentLocation;

    /**
     * The latest request observer. loadContent disposes it before starting another, and
     * onLocationReload requests only while it is null.
     */
    public ResultObserver locationRequest;
    /**
     * Created in onCreate, once per fragment instance. onDestroyView only clears it, so it is
     * reused when the view is created again.
     */
    public CompositeDisposable disposables;

    // Static method to animate a progress bar to a given value, used for HP and Mana
    public static void animateStat(final ProgressBar progressBar, final TextView textView, final int currentValue, final int maxValue, final int fullRegenSeconds) {
        // Seconds left until the stat is full, at a rate of maxValue per fullRegenSeconds.
        // Example: max 100, current 40, full regen 300 s gives a rate of 0.333/s, so 60 / 0.333 =
        // 180 s. A full stat gives 0, and so does a fullRegenSeconds of 0, because the rate
        // becomes infinite; in both cases nothing animates.
        final int animationDuration = (int) ((maxValue - currentValue) / ((1.0 * maxValue) / fullRegenSeconds));
        if (animationDuration > 0) {
            // Update label
            final ObjectAnimator labelAnimation = ObjectAnimator.ofInt(textView, new StatLabelProperty(maxValue), currentValue, maxValue);
            labelAnimation.setInterpolator(new LinearInterpolator());
            labelAnimation.setDuration(animationDuration * 1000);
            // Auto-cancel makes a new animation on the same view and property stop one still
            // running, so repeated updateStats calls don't stack animators.
            labelAnimation.setAutoCancel(true);
            labelAnimation.start();

            // Update progress bar
            final ObjectAnimator progressBarAnimation = ObjectAnimator.ofInt(progressBar, new ProgressBarProperty(), currentValue * 10, maxValue * 10);
            progressBarAnimation.setInterpolator(new LinearInterpolator());
            progressBarAnimation.setDuration(animationDuration * 1000);
            progressBarAnimation.setAutoCancel(true);
            progressBarAnimation.start();
        }
    }

    public static SpannableStringBuilder formatStat(final Resources resources,
                                                    final int currentValue,
                                                    final int maxValue,
                                                    final boolean showLowValueColor) {
        // Builds "current\nmax", with the max line in its own colour and size.
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(String.valueOf(currentValue));
        final int currentValueColor;
        // Low colour applies below 15% of max. Example: with max 200 the threshold is 30, so 29 is
        // shown as low and 30 is not.
        if (showLowValueColor && (currentValue < maxValue * 0.15)) {
            // Low HP and Mana indicator color
            currentValueColor = resources.getColor(R.color.location_stat_low_value);
        } else {
            currentValueColor = resources.getColor(R.color.location_stat_current_value);
        }
        // At this point the builder holds only the current number, so the span covers just that.
        builder.setSpan(new ForegroundColorSpan(currentValueColor), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append("\n");

        final String maxValueString = String.valueOf(maxValue);
        builder.append(maxValueString);

        // The start is counted back from the end by the length of the max string, so this span and
        // the size span below cover only the second line.
        builder.setSpan(
                new ForegroundColorSpan(resources.getColor(R.color.location_stat_max_value)),
                builder.length() - maxValueString.length(),
                builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.location_stat_max_value)),
                builder.length() - maxValueString.length(),
                builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return builder;
    }

    public final void requestLocation() {
        // Results are observed on the main thread, so the callbacks can touch views.
        final Single observable = this.locationApi.requestCurrentLocationInfo()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                ;
        // The two callback objects get indexes 0 and 1 and share this fragment.
        final ResultObserver request = new ResultObserver(
                new LocationFragmentCallbacks(0, this),
                new LocationFragmentCallbacks(1, this)
        );
        observable.subscribe(request);
        // The observer is stored so loadContent can dispose it. It is also added to the bag, so
        // onDestroyView cancels it with the view.
        this.locationRequest = request;
        this.disposables.add(this.locationRequest);
    }

    public final void handleBattleResult(final BattleEntryResult result) {
        // In a battle, the new player info is stored and the "/battle" shortcut opens. Otherwise
        // the player info is stored only when present, and any message is shown only while the
        // view exists.
        if (result.inBattle) {
            this.playerInfoStore.update(result.playerInfo);
            this.navigator.openShortcut(
                    this.requireActivity(),
                    "/battle"
            );
        } else {
            final PlayerInfo player = result.playerInfo;
            if (player != null) {
                this.playerInfoStore.update(player);
            }
            if (this.getView() != null) {
                final String error = result.message;
                if (error != null) {
                    this.showMessage(error);
                }
            }
        }
    }

    /**
     * Links come before routes; the capacity is the sum of both list sizes. Link rows get
     * callbacks 7 and route rows get 9.
     */
    public final ArrayList buildRouteItems(final LocationInfo location) {
        final int locationLinkCount = location.links.size();
        final int initialSize = locationLinkCount + location.routes.size();

        final ArrayList result = new ArrayList(initialSize);

        for (final LocationNpcFactory locationLink : (List<LocationNpcFactory>) location.links) {
            result.add(new RouteRowItem(location, locationLink, new LocationFragmentCallbacks(7, this)));
        }
        for (final RouteInfo route : (List<RouteInfo>) location.routes) {
            result.add(new RouteRow(location, route, new LocationFragmentCallbacks(9, this)));
        }

        return result;
    }

    public final void saveFlag(final String key, final boolean value) {
        // apply() writes asynchronously. preferences is set in onViewCreated, so this must not be
        // called before that.
        preferences.edit().putBoolean(key, value).apply();
    }

    public final void showMessage(final String message) {
        if (this.getView() != null) {
            // The duration 0 is Snackbar.LENGTH_LONG. The message is anchored to the activity's
            // content view rather than this fragment's view.
            Snackbar.make(this.requireActivity().getWindow().getDecorView().findViewById(android.R.id.content), message, 0).show();
        }
    }

    public final void refreshActivity() {
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            ((ConnectionErrorListener) activity).showConnectionError();
        }
    }

    public final void onLocationLoaded(final LocationInfo content) {
        // The timestamp is taken first, so updateStats below measures elapsed time from this load
        // (close to 0 ms extra).
        this.loadedAtMillis = System.currentTimeMillis();
        this.setContent(content);
        this.updateStats(content.player);
        ((LocationHost) this.requireActivity()).updateLocationState(content.state);
    }

    public final void updateStats(final PlayerInfo player) {
        // Elapsed time is the server's gap in seconds, converted to ms, plus the local time since
        // load when that is known. Example: serverTime 1000 and lastUpdateTime 990 give 10,000 ms;
        // a load 5 s ago makes it 15,000 ms.
        long timeDiffMillis = (player.serverTime - player.lastUpdateTime) * 1000L;
        if (this.loadedAtMillis != 0) {
            timeDiffMillis += System.currentTimeMillis() - this.loadedAtMillis;
        }
        int currentHp = player.hp;
        int maxHp = player.maxHp;
        int currentMana = player.mana;
        int maxMana = player.maxMana;

        // Regeneration is extrapolated only when battleId is below 1. Example: maxHp 120,
        // hpRegenerationTime 600 s, 15 s elapsed and hp 50 give 120/600*15 = 3, so 53, capped at
        // maxHp.
        if (player.battleId < 1) {
            currentHp = (int) Math.min(
                    maxHp,
                    1.0 * maxHp / player.hpRegenerationTime * timeDiffMillis / 1000.0 + currentHp
            );
            currentMana = (int) Math.min(
                    maxMana,
                    1.0 * maxMana / player.manaRegenerationTime * timeDiffMillis / 1000.0 + currentMana
            );
        }

        // Scaled by 10 to match the scale ProgressBarProperty animates in.
        this.hpProgress.setMax(maxHp * 10);
        this.hpProgress.setProgress(currentHp * 10);
        this.manaProgress.setMax(maxMana * 10);
        this.manaProgress.setProgress(currentMana * 10);

        final Context context = this.getActivity();
        if (context != null) {
            final float animationScale = Settings.Global.getFloat(
                    context.getContentResolver(),
                    Settings.Global.ANIMATOR_DURATION_SCALE,
                    1.0f
            );
            // Animations run only when the system animator scale is exactly 1.0; with any other
            // scale the bars simply show the computed values.
            if (Float.compare(animationScale, 1.0f) == 0) {
                LocationFragment.animateStat(this.hpProgress, this.hpValue, currentHp, maxHp, player.hpRegenerationTime);
                LocationFragment.animateStat(this.manaProgress, this.manaValue, currentMana, maxMana, player.manaRegenerationTime);
            }
        }

        this.hpValue.setText(LocationFragment.formatStat(this.hpValue.getResources(), currentHp, maxHp, true));
        this.manaValue.setText(LocationFragment.formatStat(this.manaValue.getResources(), currentMana, maxMana, true));
        // Weight never uses the low-value colour and is not extrapolated.
        this.weightValue.setText(LocationFragment.formatStat(this.weightValue.getResources(), player.carryingWeight, player.maxWeight, false));
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((InjectionHost) requireActivity().getApplication()).inject(this);
        // The content's player service is the player info store, which must be injected first on
        // the line above.
        this.playerService = this.playerInfoStore;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.disposables = new CompositeDisposable();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Kept in layoutInflater.
        this.layoutInflater = inflater;

        return inflater.inflate(R.layout.location, container, false);
    }

    @Override
    public final void onStart() {
        // Registration comes before super.onStart so that events raised while starting are
        // received. Unregistration in onStop mirrors this.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the bag cancels any pending location request. Then the location topic is left
        // only if one was subscribed, and the id is cleared so it is not unsubscribed twice.
        this.disposables.clear();
        if (this.subscribedLocationId != null) {
            logger.logTagged(this.subscribedLocationId, "Unsubscribing from /topic/loc/{}");
            this.topicClient.unsubscribe("/topic/loc/" + this.subscribedLocationId);
            this.subscribedLocationId = null;
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The private "loc" file holds the section expansion flags read further down.
        preferences = view.getContext().getSharedPreferences("loc", Context.MODE_PRIVATE);

        contentContainer = view.findViewById(R.id.content_container);

        final RecyclerView rv = view.findViewById(R.id.location_content);
        view.getContext();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());

        final AppCompatActivity activity = (AppCompatActivity) this.requireActivity();

        final AppBarLayout appBar = activity.findViewById(R.id.app_bar);
        // The scroll listener gets both the app bar and the layout manager, so the app bar can
        // respond to the list's scroll position.
        rv.addOnScrollListener(new AppBarScrollListener(appBar, layoutManager));

        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        final DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                activity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );
        // The toggle draws a ProgressDrawable as its arrow; the cast further down depends on this.
        toggle.setDrawerArrowDrawable(new ProgressDrawable(toolbar.getContext()));
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Navigation button of the toolbar
        final ImageButton menuButton = (ImageButton) toolbar.getChildAt(1);
        // Gives this button the same id and transition name that MonsterDetailsFragment sets on
        // its own toolbar button. This relies on child 1 of the toolbar being the navigation
        // button.
        menuButton.setId(R.id.toolbar_menu_button);
        menuButton.setTransitionName("toolbar-menu-button");
        ProgressDrawable drawerDrawable = (ProgressDrawable) menuButton.getDrawable();
        drawerDrawable.setProgress(0f);

        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setItemViewCacheSize(30);
        // Keep at most 10 recycled monster rows
        rv.getRecycledViewPool().setMaxRecycledViews(MonsterRow.class.hashCode(), 10);
        // Child views go back to the shared pool when the RecyclerView detaches.
        layoutManager.setRecycleChildrenOnDetach(true);
        rv.setLayoutManager(layoutManager);

        // The order of addAdapter calls below sets the order on screen: header, status, routes,
        // separator, players, battles, items, monsters.
        final SimpleGroupedAdapter adapter = new SimpleGroupedAdapter();

        rv.setAdapter(adapter);

        adapter.addAdapter(this.locationHeaderAdapter = new LocationHeaderAdapter());
        adapter.addAdapter(this.statusAdapter = new LocationStatusAdapter(new LocationFragmentCallbacks(2, this)));

        adapter.addAdapter(this.routesAdapter = new GroupedAdapter(
                new SectionHeader(
                        R.layout.location_section_header,
                        R.string.location_routes_header
                )
        ));
        adapter.addAdapter(new SeparatorAdapter(
                R.layout.layout_section_separator
        ));

        // Players default to expanded; battles (below) default to collapsed, and items and
        // monsters default to expanded.
        final boolean areLocationPlayersExpanded = this.preferences.getBoolean("players_expanded", true);
        // Players
        final ExpandableGroupAdapter playersGroup = new ExpandableGroupAdapter(
                new SectionHeaderAdapter(
                        new LocationFragmentCallbacks(3, this),
                        R.string.location_players_header
                ),
                areLocationPlayersExpanded
        );
        playersGroup.addChild(this.playersAdapter = new GroupedAdapter());

        adapter.addAdapter(playersGroup);

        // Battles
        final boolean areLocationBattlesExpanded = this.preferences.getBoolean("battles_expanded", false);
        // Kept in a field because bindContent detaches and reattaches this group.
        this.battlesGroup = new ExpandableGroupAdapter(
                new SectionHeaderAdapter(
                        new LocationFragmentCallbacks(4, this),
                        R.string.location_battles_header
                ),
                areLocationBattlesExpanded
        );
        this.battlesGroup.addChild(this.battlesAdapter = new GroupedAdapter());
        // Battles, items and monsters each wrap their expandable group behind a separator section.
        // bindContent drops the group while its list is empty.
        this.battlesSection = new GroupedAdapter(
                new SeparatorAdapter(
                        R.layout.layout_section_separator
                )
        );
        this.battlesSection.collapse();
        this.battlesSection.addGroup(this.battlesGroup);

        adapter.addAdapter(this.battlesSection);

        final boolean areDroppedItemsExpanded = this.preferences.getBoolean("items_expanded", true);
        // Dropped items
        this.itemsGroup = new ExpandableGroupAdapter(
                new SectionHeaderAdapter(
                        new LocationFragmentCallbacks(5, this),
                        R.string.location_items_header
                ),
                areDroppedItemsExpanded
        );
        this.itemsGroup.addChild(this.itemsAdapter = new GroupedAdapter());
        this.itemsSection = new GroupedAdapter(
                new SeparatorAdapter(
                        R.layout.layout_section_separator
                )
        );
        this.itemsSection.collapse();
        this.itemsSection.addGroup(this.itemsGroup);

        adapter.addAdapter(this.itemsSection);

        // Monsters
        final boolean areMonstersExpanded = this.preferences.getBoolean("monsters_expanded", true);
        this.monstersGroup = new ExpandableGroupAdapter(
                new SectionHeaderAdapter(
                        new LocationFragmentCallbacks(6, this),
                        R.string.location_monsters_header
                ),
                areMonstersExpanded
        );
        this.monstersGroup.addChild(this.monstersAdapter = new GroupedAdapter());
        this.monstersSection = new GroupedAdapter(
                new SeparatorAdapter(
                        R.layout.layout_section_separator
                )
        );
        this.monstersSection.collapse();
        this.monstersSection.addGroup(this.monstersGroup);

        adapter.addAdapter(this.monstersSection);

        // The HP, mana and weight labels each get their own listener instance, indexed 0, 1 and 2.
        View.OnClickListener hpClickListener = new LocationClickListener(this, 0);

        hpProgress = view.findViewById(R.id.hp_progress);
        hpValue = view.findViewById(R.id.hp_value);

        hpValue.setOnClickListener(hpClickListener);

        View.OnClickListener manaClickListener = new LocationClickListener(this, 1);

        manaProgress = view.findViewById(R.id.mana_progress);
        manaValue = view.findViewById(R.id.mana_value);

        manaValue.setOnClickListener(manaClickListener);

        View.OnClickListener weightClickListener = new LocationClickListener(this, 2);

        weightValue = view.findViewById(R.id.weight_value);

        weightValue.setOnClickListener(weightClickListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(final LocationChangedEvent event) {
        // Runs on the main thread and always starts a fresh request.
        this.loadContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationReload(final LocationReloadMessage event) {
        if (this.locationRequest == null) {
            this.requestLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerInfoUpdated(final PlayerInfoUpdatedEvent event) {
        final PlayerInfo player = event.playerInfo;
        // When no location has been bound yet, or the item count is unchanged, only the stats
        // refresh. A different item count triggers a full reload.
        if (this.currentLocation == null || player.items.size() == this.currentLocation.player.items.size()) {
            // The event carries a fresh snapshot, so no time since the location load is added.
            final long loadedAt = this.loadedAtMillis;
            // Zeroing the field makes updateStats skip local elapsed time. It is restored
            // afterwards so later calls still measure from the load.
            this.loadedAtMillis = 0L;
            this.updateStats(player);
            this.loadedAtMillis = loadedAt;
        } else {
            this.loadContent();
        }
    }

    @Override
    public final void loadContent() {
        logger.logInfo("Requesting Location content");
        if (this.locationRequest != null) {
            // Disposing the old request keeps a stale response from landing after the new one.
            this.locationRequest.dispose();
        }
        this.requestLocation();
    }

    @Override
    public final void bindContent(final View view, final LocationInfo location) {
        final LocationInfo location2 = (LocationInfo) location;

        logger.logInfo("Syncing Location view");

        final LocationHeaderAdapter playerAdapter = this.locationHeaderAdapter;
        // The header is notified at position 0 only on the first bind or when the location key
        // changes, and is then given the new location.
        if (playerAdapter.location == null || !playerAdapter.location.getKey().equals(location2.getKey())) {
            if (playerAdapter.observer != null) {
                playerAdapter.observer.onItemChanged(playerAdapter, 0);
            }
        }
        playerAdapter.location = location2;

        final LocationStatusAdapter statusAdapter = this.statusAdapter;
        final ValueBinder binder = statusAdapter.binder;
        // A null binder means the status row hasn't been bound yet, so the status is kept as
        // pending instead of submitted.
        if (binder == null) {
            statusAdapter.pendingStatus = LocationStatusAdapter.buildStatus(location2, this.loadedAtMillis);
        } else {
            binder.submit(LocationStatusAdapter.buildStatus(location2, this.loadedAtMillis));
        }
        this.routesAdapter.setGroups(this.buildRouteItems(location2));

        final ArrayList playerRows = new ArrayList(location2.players.size());
        for (final PlayerSummary p : (List<PlayerSummary>) location2.players) {
            // Each player row gets the viewer's own playerId and the location extras alongside its
            // summary.
            playerRows.add(new PlayerListAdapter(location2.player.playerId, location2.extras, p, new LocationItemListener(this)));
        }
        this.playersAdapter.setGroups(playerRows);

        if (this.battleExpandedConstraints == null) {
            battleExpandedConstraints = new ConstraintSet();
            // requireContext throws if the fragment is detached.
            battleExpandedConstraints.clone(this.requireContext(), R.layout.location_battle_info_expanded);
            battleCollapsedConstraints = new ConstraintSet();
            battleCollapsedConstraints.clone(this.requireContext(), R.layout.location_battle_info_collapsed);
        }
        final ArrayList battleRows = new ArrayList(location2.battles.size());
        for (final LobbyInfo battle : (List<LobbyInfo>) location2.battles) {
            battleRows.add(new BattleInfoItem(
                    new LocationFragmentCallbacks(13, this),
                    this.expandedBattles,
                    location2,
                    battle,
                    battleCollapsedConstraints,
                    battleExpandedConstraints
            ));
        }
        this.battlesAdapter.setGroups(battleRows);
        // The getGroupCount checks keep the group from being added or removed twice. The group is
        // attached only while battles exist.
        if (location2.battles.isEmpty()) {
            if (this.battlesSection.getGroupCount() > 0) {
                this.battlesSection.removeGroup(this.battlesGroup);
            }
        } else {
            if (this.battlesSection.getGroupCount() == 0) {
                this.battlesSection.addGroup(this.battlesGroup);
            }
        }

        if (this.itemCollapsedConstraints == null) {
            itemCollapsedConstraints = new ConstraintSet();
            itemCollapsedConstraints.clone(this.requireContext(), R.layout.location_dropped_item_row_collapsed);
            itemExpandedConstraints = new ConstraintSet();
            itemExpandedConstraints.clone(this.requireContext(), R.layout.location_dropped_item_row_expanded);
        }
        final ArrayList droppedItemRows = new ArrayList(location2.droppedItems.size());
        for (final GroundItem droppedItem : (List<GroundItem>) location2.droppedItems) {
            droppedItemRows.add(new DroppedItemRow(
                    new LocationFragmentCallbacks(10, this),
                    this.expandedItems,
                    location2,
                    droppedItem,
                    itemCollapsedConstraints,
                    itemExpandedConstraints
            ));
        }
        this.itemsAdapter.setGroups(droppedItemRows);
        if (location2.droppedItems.isEmpty()) {
            if (this.itemsSection.getGroupCount() > 0) {
                this.itemsSection.removeGroup(this.itemsGroup);
            }
        } else {
            if (this.itemsSection.getGroupCount() == 0) {
                this.itemsSection.addGroup(this.itemsGroup);
            }
        }

        final List monsters = location2.monsters;
        final ArrayList monsterRows = new ArrayList(monsters.size());
        for (int i = 0; i < monsters.size(); i++) {
            // Monsters get descending numbers: with 3 monsters the rows get 3, 2, 1.
            monsterRows.add(new MonsterRow(new MonsterAttackListener(this), location2, (MonsterInfo) monsters.get(i), monsters.size() - i));
        }
        this.monstersAdapter.setGroups(monsterRows);
        if (location2.monsters.isEmpty()) {
            if (this.monstersSection.getGroupCount() > 0) {
                this.monstersSection.removeGroup(this.monstersGroup);
            }
        } else {
            if (this.monstersSection.getGroupCount() == 0) {
                this.monstersSection.addGroup(this.monstersGroup);
            }
        }

        // A pending transition schedules a LocationRunnable after the remaining time. Example:
        // transitionEnd 1060 and serverTime 1000 give 60,000 ms.
        if (location2.transitionEnd > location2.serverTime) {
            if (this.getView() != null) {
                this.getView().postDelayed(
                        new LocationRunnable(this, 0),
                        (location2.transitionEnd - location2.serverTime) * 1000L
                );
            }
        }

        // Scrolls to the top on the first bind or when the location key differs from the last one
        // bound.
        if (this.currentLocation == null || !this.currentLocation.getKey().equals(location2.getKey())) {
            ((RecyclerView) view.findViewById(R.id.location_content)).smoothScrollToPosition(0);
        }

        // Assigned last, so the key comparison above still sees the previous location.
        this.currentLocation = location2;
    }

    @Override
    public final void renderContent(final View view, final LocationInfo location) {
        // The cached path refreshes only the header and routes; the other sections and
        // currentLocation stay as they were.
        final LocationInfo location2 = (LocationInfo) location;

        logger.logInfo("Syncing Location view from cache");

        final LocationHeaderAdapter playerAdapter = this.locationHeaderAdapter;
        if (playerAdapter.location == null || !playerAdapter.location.getKey().equals(location2.getKey())) {
            if (playerAdapter.observer != null) {
                playerAdapter.observer.onItemChanged(playerAdapter, 0);
            }
        }
        playerAdapter.location = location2;

        this.routesAdapter.setGroups(this.buildRouteItems(location2));
    }

    /**
     * Property for the label animator. set reformats the text with a fixed max, and get returns
     * null, so callers must give explicit start and end values, as animateStat does.
     */
    public static class StatLabelProperty extends Property {
        public final int maxValue;

        public StatLabelProperty(final int maxValue) {
            super(Integer.class, "progress");
            this.maxValue = maxValue;
        }

        @Override
        public final Object get(final Object object) {
            return null;
        }

        @Override
        public final void set(final Object object, final Object value) {
            final TextView labelToAnimate = (TextView) object;
            final Integer currentValue = (Integer) value;
            labelToAnimate.setText(LocationFragment.formatStat(labelToAnimate.getResources(), currentValue, this.maxValue, true));
        }
    }

    /**
     * Reads and writes ProgressBar progress directly; values here are on the ×10 scale.
     */
    public static class ProgressBarProperty
            extends Property {
        public ProgressBarProperty() {
            super(Integer.class, "progress");
        }

        @Override
        public final Object get(final Object object) {
            return ((ProgressBar) object).getProgress();
        }

        @Override
        public final void set(final Object object, final Object value) {
            ((ProgressBar) object).setProgress((Integer) value);
        }
    }
}
