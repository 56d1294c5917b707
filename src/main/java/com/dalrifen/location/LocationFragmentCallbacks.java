/*
 * Gathers many listener interfaces of the location screen in one callback class; kind selects the
 * behaviour inside accept and onExpandedChanged. User actions (joining a lobby, picking up an
 * item, cancelling a transition, choosing a route) call the fragment's locationApi. Each then
 * subscribes a ResultObserver built from two new instances of this class: one kind for the result
 * and the next kind for the error. It also registers that observer in the fragment's disposables.
 * accept dispatches results by kind. Every kind needs a LocationFragment, except the default
 * branch, which needs a MonsterDetailsFragment.
 */
package com.dalrifen.location;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dalrifen.R;
import com.dalrifen.TransitionController;
import com.dalrifen.location.npc.NpcActivity;

import java.util.ArrayList;

import unnamed.PlayerEffect;
import unnamed.Single;
import unnamed.BattleInfoItem;
import unnamed.BattleEntryResult;
import unnamed.MonsterAttackResult;
import unnamed.ConstantsHolder;
import unnamed.GroundItem;
import unnamed.DroppedItemRow;
import unnamed.EffectAdapter;
import unnamed.FragmentNavigator;
import unnamed.Gender;
import unnamed.LobbyInfo;
import unnamed.LocationInfo;
import unnamed.LocationNpcFactory;
import unnamed.Logger2;
import unnamed.MainThreadScheduler;
import unnamed.MathUtils;
import unnamed.MonsterInfo;
import unnamed.RouteRowItem;
import unnamed.PickUpResult;
import unnamed.PurchaseListener2;
import unnamed.ResultObserver;
import unnamed.RouteInfo;
import unnamed.RouteRow;
import unnamed.LocationStatusAdapter;
import unnamed.RouteResult;
import unnamed.SectionHeaderAdapter;
import unnamed.ViewAction;
import unnamed.CompositeDisposable;

public final class LocationFragmentCallbacks
        implements
        PurchaseListener2,
        EffectAdapter.OnEffectClickListener,
        SectionHeaderAdapter.ExpandListener,
        LocationStatusAdapter.CancelListener,
        RouteRow.RouteSelectListener,
        RouteRowItem.RouteClickListener,
        DroppedItemRow.PickUpListener,
        BattleInfoItem.BattleInfoListener {

    /**
     * Is cast per kind: LocationFragment for the listed kinds, MonsterDetailsFragment for any kind
     * that reaches accept's default branch.
     */
    public final Fragment fragment;

    // Selects which callback this instance performs.
    public final int kind;

    public LocationFragmentCallbacks(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Sends a join request for the chosen lobby's battle. Kind 18 hands the result to
     * handleBattleResult; kind 19 logs the error and calls refreshActivity.
     */
    @Override
    public final void onItemSelected(LobbyInfo lobbyInfo) {
        LocationFragment locationFragment = (LocationFragment) this.fragment;
        Logger2 logger = LocationFragment.logger;
        locationFragment.getClass();
        long lobbyId = lobbyInfo.id;
        CompositeDisposable compositeDisposable = locationFragment.disposables;
        Single joinBattle = locationFragment.locationApi.joinBattle(lobbyId)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        LocationFragmentCallbacks locationFragmentCallbacks = new LocationFragmentCallbacks(18, locationFragment);
        LocationFragmentCallbacks locationFragmentCallbacks2 = new LocationFragmentCallbacks(19, locationFragment);
        ResultObserver observer = new ResultObserver(locationFragmentCallbacks, locationFragmentCallbacks2);
        joinBattle.subscribe(observer);
        compositeDisposable.add(observer);
    }

    /**
     * Opens an EffectDetailsPanel as a new scene on the hosting activity, which must implement
     * TransitionController. A click while the fragment is detached (null activity) is dropped.
     */
    @Override
    public final void onEffectClicked(PlayerEffect effect) {
        LocationFragment locationFragment = (LocationFragment) this.fragment;
        Logger2 logger = LocationFragment.logger;
        TransitionController transitions = (TransitionController) locationFragment.getActivity();
        if (transitions != null) {
            transitions.addScene(new EffectDetailsPanel(transitions, effect));
        }
    }

    @Override
    public final void onPickUp(GroundItem pickupInfo) {
        LocationFragment locationFragment = (LocationFragment) this.fragment;
        // refreshing blocks a second pickup until kind 20 or 21 clears it, so repeated taps send
        // only one request.
        if (!locationFragment.refreshing) {
            locationFragment.refreshing = true;
            CompositeDisposable compositeDisposable = locationFragment.disposables;
            Single pickUp = locationFragment.locationApi.pickUpItem(pickupInfo.id)
                    .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                    .observeOn(MainThreadScheduler.get());
            LocationFragmentCallbacks locationFragmentCallbacks = new LocationFragmentCallbacks(20, locationFragment);
            LocationFragmentCallbacks locationFragmentCallbacks2 = new LocationFragmentCallbacks(21, locationFragment);
            ResultObserver observer = new ResultObserver(locationFragmentCallbacks, locationFragmentCallbacks2);
            pickUp.subscribe(observer);
            compositeDisposable.add(observer);
        }
    }

    /**
     * Opens an NPC either as a new activity with a shared-element transition or as a fragment in
     * the host. Nothing happens unless both the activity and the fragment's view exist.
     */
    @Override
    public final void onNpcClick(LocationNpcFactory info) {
        LocationFragment locationFragment = (LocationFragment) this.fragment;
        Logger2 logger = LocationFragment.logger;
        locationFragment.getClass();
        String npcName = info.name;
        LocationFragment.logger.logTagged(npcName, "Opening NPC {}");
        Activity activity = locationFragment.getActivity();
        View view = locationFragment.getView();
        if (activity != null && view != null) {
            // Activity NPCs get the info as the "npc-info" extra and a scene transition that
            // shares the app bar, the navigation bar background and the toolbar menu button.
            if (info.opensActivity()) {
                Intent intent = new Intent(activity, NpcActivity.class);
                intent.putExtra("npc-info", info);
                ArrayList arrayList = new ArrayList();
                arrayList.add(Pair.create(activity.findViewById(R.id.app_bar), "app-bar"));
                View navigationBar = activity.findViewById(android.R.id.navigationBarBackground);
                // The system navigation bar background view may not exist, so it is shared only
                // when found, under the platform's reserved transition name.
                if (navigationBar != null) {
                    arrayList.add(Pair.create(navigationBar, "android:navigation:background"));
                }
                arrayList.add(Pair.create(activity.findViewById(R.id.toolbar_menu_button), "toolbar-menu-button"));
                // makeSceneTransitionAnimation takes a Pair array, so the variable-length list is
                // copied into one of its exact size.
                Pair[] pairArr = new Pair[arrayList.size()];
                arrayList.toArray(pairArr);
                locationFragment.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, pairArr).toBundle());
                return;
            }
            // Fragment NPCs receive the same info as a serializable argument under the same
            // "npc-info" key.
            Bundle bundle = new Bundle();
            bundle.putSerializable("npc-info", info);
            // NPCs that do not open an activity are shown as a fragment in the host, which must
            // implement FragmentNavigator or the cast fails.
            Fragment npcFragment = info.createFragment();
            npcFragment.setArguments(bundle);
            ((FragmentNavigator) activity).openFragment(npcFragment);
        }
    }

    /**
     * Persists a section's expanded state through saveFlag. Kinds 3, 4 and 5 write the players,
     * battles and items flags. Every other kind writes "monsters_expanded", so an unexpected kind
     * also lands on the monsters flag.
     */
    @Override
    public final void onExpandedChanged(boolean z) {
        switch (this.kind) {
            case 3:
                LocationFragment locationFragment = (LocationFragment) this.fragment;
                Logger2 logger = LocationFragment.logger;
                locationFragment.saveFlag("players_expanded", z);
                return;
            case 4:
                LocationFragment locationFragment2 = (LocationFragment) this.fragment;
                Logger2 logger2 = LocationFragment.logger;
                locationFragment2.saveFlag("battles_expanded", z);
                return;
            case 5:
                LocationFragment locationFragment3 = (LocationFragment) this.fragment;
                Logger2 logger3 = LocationFragment.logger;
                locationFragment3.saveFlag("items_expanded", z);
                return;
            default:
                LocationFragment locationFragment4 = (LocationFragment) this.fragment;
                Logger2 logger4 = LocationFragment.logger;
                locationFragment4.saveFlag("monsters_expanded", z);
                return;
        }
    }

    /**
     * Sends a request to cancel the current location transition. Kind 16 handles the result in the
     * same way as a route result; kind 17 logs the error and refreshes while the view exists.
     */
    @Override
    public final void onCancelTransition() {
        LocationFragment locationFragment = (LocationFragment) this.fragment;
        Logger2 logger = LocationFragment.logger;
        locationFragment.getClass();
        LocationFragment.logger.logDebug("Cancelling location transition.");
        CompositeDisposable compositeDisposable = locationFragment.disposables;
        Single cancelTransition = locationFragment.locationApi.cancelTransition()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        LocationFragmentCallbacks locationFragmentCallbacks = new LocationFragmentCallbacks(16, locationFragment);
        LocationFragmentCallbacks locationFragmentCallbacks2 = new LocationFragmentCallbacks(17, locationFragment);
        ResultObserver observer = new ResultObserver(locationFragmentCallbacks, locationFragmentCallbacks2);
        cancelTransition.subscribe(observer);
        compositeDisposable.add(observer);
    }

    /**
     * Serves as the result and error sink for every request started above, with kind fixing both
     * the expected type of obj and of the fragment.
     */
    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Fragment target = this.fragment;
        switch (i) {
            case 0:
                LocationFragment locationFragment = (LocationFragment) target;
                LocationInfo location = (LocationInfo) obj;
                Logger2 logger = LocationFragment.logger;
                locationFragment.getClass();
                // The live topic subscription follows the loaded location. For example, if
                // subscribed to 7 and location 9 loads, it unsubscribes from /topic/loc/7 and
                // subscribes to /topic/loc/9. Reloading the same id leaves the subscription alone.
                if (!location.getLocationId().equals(locationFragment.subscribedLocationId)) {
                    Logger2 logger2 = LocationFragment.logger;
                    Integer num = locationFragment.subscribedLocationId;
                    if (num != null) {
                        logger2.logTagged(num, "Unsubscribing from /topic/loc/{}");
                        locationFragment.topicClient.unsubscribe("/topic/loc/" + locationFragment.subscribedLocationId);
                        locationFragment.subscribedLocationId = null;
                    }
                    locationFragment.subscribedLocationId = location.getLocationId();
                    logger2.logTagged(locationFragment.subscribedLocationId, "Subscribing to location topic /topic/loc/{}");
                    locationFragment.topicClient.subscribe("/topic/loc/" + locationFragment.subscribedLocationId);
                }
                // Runs after the subscription switch so updates for the new location are already
                // requested when its content is shown.
                locationFragment.onLocationLoaded(location);
                // Success and error both dispose the stored locationRequest and null it, so the
                // field no longer refers to the finished request.
                ResultObserver request = locationFragment.locationRequest;
                if (request != null) {
                    request.dispose();
                    locationFragment.locationRequest = null;
                    return;
                }
                return;
            case 1:
                LocationFragment locationFragment2 = (LocationFragment) target;
                Throwable locationError = (Throwable) obj;
                Logger2 logger3 = LocationFragment.logger;
                locationFragment2.getClass();
                LocationFragment.logger.logWarning("Error request location info", locationError);
                // Calls refreshActivity only while the fragment still has a view; a failure after
                // the view is gone is just logged.
                if (locationFragment2.getView() != null) {
                    locationFragment2.refreshActivity();
                }
                ResultObserver pendingRequest = locationFragment2.locationRequest;
                if (pendingRequest != null) {
                    pendingRequest.dispose();
                    locationFragment2.locationRequest = null;
                    return;
                }
                return;
            case 11:
                LocationFragment locationFragment3 = (LocationFragment) target;
                MonsterAttackResult battleStart = (MonsterAttackResult) obj;
                // Clears initialized first so another battle can be started whatever the outcome,
                // then applies the returned player data.
                locationFragment3.initialized = false;
                locationFragment3.playerInfoStore.update(battleStart.player);
                Long battleId = battleStart.battleId;
                Logger2 logger4 = LocationFragment.logger;
                // A null or zero battle id means no battle began. The server's message, when
                // present, triggers a content reload and is shown. Without a message, nothing
                // visible happens beyond the log.
                if (battleId == null || battleId.longValue() == 0) {
                    logger4.logTagged(battleStart.success, "Error initiating battle: BattleID not set; success = {}");
                    if (battleStart.message != null) {
                        locationFragment3.loadContent();
                        locationFragment3.showMessage(battleStart.message);
                        return;
                    }
                    return;
                }
                logger4.logTagged(battleStart.battleId, "Initiated battle {}");
                locationFragment3.navigator.openShortcut(locationFragment3.getActivity(), "/battle");
                return;
            case 12:
                LocationFragment locationFragment4 = (LocationFragment) target;
                Throwable battleError = (Throwable) obj;
                Logger2 logger5 = LocationFragment.logger;
                locationFragment4.getClass();
                // Unlike the location, route and cancel errors, this calls refreshActivity without
                // checking that the view still exists.
                LocationFragment.logger.logTrace("Couldn't start battle.");
                locationFragment4.initialized = false;
                locationFragment4.refreshActivity();
                return;
            case 14:
                LocationFragment locationFragment5 = (LocationFragment) target;
                RouteResult routeResult = (RouteResult) obj;
                Logger2 logger6 = LocationFragment.logger;
                locationFragment5.getClass();
                // A failed route still applies the returned location. For example, success false
                // with a message and a location shows the message and then calls onLocationLoaded.
                // With no location, loadContent reloads from the server instead.
                if (!routeResult.success) {
                    locationFragment5.showMessage(routeResult.message);
                }
                LocationInfo routeLocation = routeResult.location;
                if (routeLocation != null) {
                    locationFragment5.onLocationLoaded(routeLocation);
                    return;
                } else {
                    locationFragment5.loadContent();
                    return;
                }
            case 15:
                LocationFragment locationFragment6 = (LocationFragment) target;
                Throwable routeError = (Throwable) obj;
                Logger2 logger7 = LocationFragment.logger;
                locationFragment6.getClass();
                LocationFragment.logger.logWarning("Could not select route", routeError);
                if (locationFragment6.getView() != null) {
                    locationFragment6.refreshActivity();
                    return;
                }
                return;
            case 16:
                LocationFragment locationFragment7 = (LocationFragment) target;
                RouteResult cancelResult = (RouteResult) obj;
                Logger2 logger8 = LocationFragment.logger;
                locationFragment7.getClass();
                if (!cancelResult.success) {
                    locationFragment7.showMessage(cancelResult.message);
                }
                // Mirrors kind 14: the message is shown on failure, then the returned location is
                // applied or, if absent, content is reloaded.
                LocationInfo cancelLocation = cancelResult.location;
                if (cancelLocation != null) {
                    locationFragment7.onLocationLoaded(cancelLocation);
                    return;
                } else {
                    locationFragment7.loadContent();
                    return;
                }
            case 17:
                LocationFragment locationFragment8 = (LocationFragment) target;
                Throwable cancelError = (Throwable) obj;
                Logger2 logger9 = LocationFragment.logger;
                locationFragment8.getClass();
                LocationFragment.logger.logWarning("Could not cancel transition", cancelError);
                if (locationFragment8.getView() != null) {
                    locationFragment8.refreshActivity();
                    return;
                }
                return;
            case 18:
                LocationFragment locationFragment9 = (LocationFragment) target;
                BattleEntryResult joinResponse = (BattleEntryResult) obj;
                Logger2 logger10 = LocationFragment.logger;
                // Joining keeps no in-flight flag, so the result goes straight to
                // handleBattleResult; kind 22 does the same after releasing the attack guard.
                locationFragment9.handleBattleResult(joinResponse);
                return;
            case 19:
                LocationFragment locationFragment10 = (LocationFragment) target;
                Throwable joinError = (Throwable) obj;
                Logger2 logger11 = LocationFragment.logger;
                locationFragment10.getClass();
                LocationFragment.logger.logWarning("Couldn't join.", joinError);
                locationFragment10.refreshActivity();
                return;
            case 20:
                LocationFragment locationFragment11 = (LocationFragment) target;
                PickUpResult pickUpResult = (PickUpResult) obj;
                // refreshing is cleared before the view check so a later pickup is possible even
                // if the view has gone.
                locationFragment11.refreshing = false;
                View view2 = locationFragment11.getView();
                if (view2 != null) {
                    if (pickUpResult.success) {
                        // Finds the picked item's row by tag; for example, item 42 looks up
                        // "dropped-item-42". A missing row skips the animation but still applies
                        // the location below.
                        ViewGroup viewGroup = (ViewGroup) view2.findViewWithTag("dropped-item-" + pickUpResult.itemId);
                        if (viewGroup != null) {
                            ImageView imageView = (ImageView) viewGroup.findViewById(R.id.item_icon);
                            // Makes a floating copy of the row's icon. It is inflated against the
                            // row for its layout params but added to contentContainer, so it can
                            // outlive the row when the list is rebuilt.
                            ImageView imageView2 = (ImageView) locationFragment11.layoutInflater.inflate(R.layout.location_dropped_item_icon, viewGroup, false);
                            imageView2.setImageDrawable(imageView.getDrawable());
                            int[] iconLocation = new int[2];
                            imageView.getLocationInWindow(iconLocation);
                            int[] containerLocation = new int[2];
                            locationFragment11.contentContainer.getLocationInWindow(containerLocation);
                            locationFragment11.contentContainer.addView(imageView2);
                            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) imageView2.getLayoutParams();
                            // Puts the copy exactly over the original by subtracting window
                            // positions. For example, an icon at (300, 820) and a container at (0,
                            // 200) give leftMargin 300 and topMargin 620.
                            marginLayoutParams.leftMargin = iconLocation[0] - containerLocation[0];
                            marginLayoutParams.topMargin = iconLocation[1] - containerLocation[1];
                            imageView2.setLayoutParams(marginLayoutParams);
                            // Two delayed steps run on the copy: ViewAction kind 1 after 50 ms,
                            // and PostedAction kind 1 with the fragment and the copy after 5000
                            // ms.
                            imageView2.postDelayed(new ViewAction(imageView2, 1), 50L);
                            imageView2.postDelayed(new PostedAction(1, locationFragment11, imageView2), 5000L);
                        }
                    } else {
                        String message = pickUpResult.message;
                        if (message != null) {
                            locationFragment11.showMessage(message);
                        }
                    }
                    // Applies the returned location on success and failure alike, but only while
                    // the view exists.
                    LocationInfo pickUpLocation = pickUpResult.location;
                    if (pickUpLocation != null) {
                        locationFragment11.onLocationLoaded(pickUpLocation);
                        return;
                    }
                    return;
                }
                return;
            case 21:
                LocationFragment locationFragment12 = (LocationFragment) target;
                Throwable pickUpError = (Throwable) obj;
                Logger2 logger12 = LocationFragment.logger;
                locationFragment12.getClass();
                LocationFragment.logger.logWarning("Couldn't pick up item.", pickUpError);
                // Clears refreshing so the next pickup tap is accepted, then calls refreshActivity
                // without checking the view.
                locationFragment12.refreshing = false;
                locationFragment12.refreshActivity();
                return;
            case 22:
                LocationFragment locationFragment13 = (LocationFragment) target;
                BattleEntryResult attackResponse = (BattleEntryResult) obj;
                // Releases the guard that LocationActionRunnable set before sending the attack.
                locationFragment13.initialized = false;
                locationFragment13.handleBattleResult(attackResponse);
                return;
            case 23:
                LocationFragment locationFragment14 = (LocationFragment) target;
                Throwable attackError = (Throwable) obj;
                Logger2 logger13 = LocationFragment.logger;
                locationFragment14.getClass();
                LocationFragment.logger.logWarning("Couldn't attack player.", attackError);
                locationFragment14.initialized = false;
                locationFragment14.refreshActivity();
                return;
            default:
                // Fills a MonsterDetailsFragment's stats table from the received MonsterInfo.
                // Nothing happens if its view is gone.
                MonsterDetailsFragment monsterDetailsFragment = (MonsterDetailsFragment) target;
                MonsterInfo monsterInfo = (MonsterInfo) obj;
                Logger2 logger14 = MonsterDetailsFragment.logger;
                monsterDetailsFragment.getClass();
                MonsterDetailsFragment.logger.logDebug("Received monster info");
                View view3 = monsterDetailsFragment.getView();
                if (view3 != null) {
                    // Passing 0 to setVisibility is View.VISIBLE, so the drop-items title appears
                    // once data has arrived.
                    view3.findViewById(R.id.monster_drop_items_title).setVisibility(0);
                    ViewGroup viewGroup2 = (ViewGroup) view3.findViewById(R.id.monster_stats);
                    LayoutInflater statInflater = LayoutInflater.from(viewGroup2.getContext());
                    // Clears the existing rows so a repeated delivery replaces the table instead
                    // of appending a second copy.
                    viewGroup2.removeAllViews();
                    MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_level, monsterInfo.level);
                    if (monsterInfo.boss) {
                        MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_boss, null);
                    }
                    if (monsterInfo.aggressive) {
                        // Gendered strings use the _m variant only for Gender.MALE; any other
                        // value, including null, takes the _f variant.
                        if (monsterInfo.gender == Gender.MALE) {
                            MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_aggressive_m, null);
                        } else {
                            MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_aggressive_f, null);
                        }
                    }
                    if (monsterInfo.assists != null) {
                        if (monsterInfo.gender == Gender.MALE) {
                            MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_assists_m, null);
                        } else {
                            MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_assists_f, null);
                        }
                    }
                    MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_hp, monsterInfo.hp);
                    // Shows damage as a range; for example, 12 and 18 display as "12 - 18".
                    MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_dmg, monsterInfo.minDamage + " - " + monsterInfo.maxDamage);
                    MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_exp, monsterInfo.experience);
                    int defense = monsterInfo.defense;
                    // Adds a defence row only when base defence is nonzero, shown as "base +
                    // bonus" (for example "20 + 5") when a bonus exists. A bonus with zero base
                    // defence is not shown.
                    if (defense != 0) {
                        if (monsterInfo.defenseBonus != 0) {
                            MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_def, monsterInfo.defense + " + " + monsterInfo.defenseBonus);
                        } else {
                            MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_def, defense);
                        }
                    }
                    int magicDefense = monsterInfo.magicDefense;
                    if (magicDefense != 0) {
                        if (monsterInfo.magicDefenseBonus != 0) {
                            MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_mdef, monsterInfo.magicDefense + " + " + monsterInfo.magicDefenseBonus);
                        } else {
                            MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_mdef, magicDefense);
                        }
                    }
                    // Shows hit and flee offset from their raw values: raw hit 10 displays 15, and
                    // raw flee 130 displays 30.
                    MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_hit, monsterInfo.hit + 5);
                    MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_flee, monsterInfo.flee - 100);
                    // Adds each elemental resistance only when nonzero, building its text with
                    // MathUtils.concat and a "%" suffix.
                    if (monsterInfo.projectileResistance != 0) {
                        MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_projectile_res, MathUtils.concat(new StringBuilder(), String.valueOf(monsterInfo.projectileResistance), "%"));
                    }
                    if (monsterInfo.fireResistance != 0) {
                        MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_fire_res, MathUtils.concat(new StringBuilder(), String.valueOf(monsterInfo.fireResistance), "%"));
                    }
                    if (monsterInfo.earthResistance != 0) {
                        MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_earth_res, MathUtils.concat(new StringBuilder(), String.valueOf(monsterInfo.earthResistance), "%"));
                    }
                    if (monsterInfo.waterResistance != 0) {
                        MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_water_res, MathUtils.concat(new StringBuilder(), String.valueOf(monsterInfo.waterResistance), "%"));
                    }
                    if (monsterInfo.windResistance != 0) {
                        MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_wind_res, MathUtils.concat(new StringBuilder(), String.valueOf(monsterInfo.windResistance), "%"));
                    }
                    if (monsterInfo.poisonResistance != 0) {
                        MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_poison_res, MathUtils.concat(new StringBuilder(), String.valueOf(monsterInfo.poisonResistance), "%"));
                    }
                    if (monsterInfo.holyResistance != 0) {
                        MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_holy_res, MathUtils.concat(new StringBuilder(), String.valueOf(monsterInfo.holyResistance), "%"));
                    }
                    if (monsterInfo.undeadResistance != 0) {
                        MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.monster_details_undead_res, MathUtils.concat(new StringBuilder(), String.valueOf(monsterInfo.undeadResistance), "%"));
                    }
                    // The six base attributes are always listed, even when zero.
                    MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.character_stat_str, monsterInfo.strength);
                    MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.character_stat_agi, monsterInfo.agility);
                    MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.character_stat_dex, monsterInfo.dexterity);
                    MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.character_stat_vit, monsterInfo.vitality);
                    MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.character_stat_wis, monsterInfo.wisdom);
                    MonsterDetailsFragment.addStatRow(statInflater, viewGroup2, R.string.character_stat_luk, monsterInfo.luck);
                    // Posting PostedAction kind 2 with the monster info defers it until after this
                    // method has returned and the new rows are attached.
                    view3.post(new PostedAction(2, monsterDetailsFragment, monsterInfo));
                    return;
                }
                return;
        }
    }

    /**
     * Sends the chosen route to the server with no in-flight guard; kinds 14 and 15 handle the
     * result and the error.
     */
    @Override
    public final void onRouteSelected(RouteInfo route) {
        LocationFragment locationFragment = (LocationFragment) this.fragment;
        CompositeDisposable compositeDisposable = locationFragment.disposables;
        Single selectRoute = locationFragment.locationApi.selectRoute(route.id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        LocationFragmentCallbacks locationFragmentCallbacks = new LocationFragmentCallbacks(14, locationFragment);
        LocationFragmentCallbacks locationFragmentCallbacks2 = new LocationFragmentCallbacks(15, locationFragment);
        ResultObserver observer = new ResultObserver(locationFragmentCallbacks, locationFragmentCallbacks2);
        selectRoute.subscribe(observer);
        compositeDisposable.add(observer);
    }
}
