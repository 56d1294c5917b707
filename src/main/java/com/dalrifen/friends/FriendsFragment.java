/*
 * Runs the friends screen. On each start it requests the friends info and, once the response
 * arrives on the main thread, either shows the empty overview with the search field or fills five
 * grouped list sections. onCreate injects friendsService, onViewCreated builds the views, the
 * search adapter and the sections, and onActivityCreated then hands the service to the adapter.
 * Every request follows one pattern: it runs off the main thread, delivers on it, and adds its
 * observer to disposables, which onCreateView recreates and onDestroyView disposes. The row
 * listeners reach back into this fragment for its service, its disposables and the static helpers.
 */
package com.dalrifen.friends;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.FriendInfo;
import unnamed.FriendsCallback;
import unnamed.FriendsInfo;
import unnamed.InvitePromptItem;
import unnamed.InviteScreenHost;
import unnamed.ItemClickHandler;
import unnamed.OfflineFriendItem;
import unnamed.OnlineFriendInfo;
import unnamed.OnlineFriendItem;
import unnamed.ReceivedInvitationItem;
import unnamed.SectionTitleItem;
import unnamed.SentInvitationItem;
import unnamed.CompositeDisposable;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.ErrorConsumer;
import unnamed.GroupedAdapter;
import unnamed.PlayerDetailsListener;
import unnamed.SimpleGroupedAdapter;
import unnamed.ConstantsHolder;
import unnamed.InjectionHost;

public class FriendsFragment extends Fragment {
    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.FRIENDS");

    public ViewGroup container;
    public ViewGroup friendsOverview;
    public TextInputLayout searchLayout;
    public AutoCompleteTextView searchField;
    public ViewGroup friendsContentContainer;
    public RecyclerView friendsContent;

    /**
     * Filled by app.inject in onCreate. Every request from this fragment and from its row
     * listeners goes through this one instance.
     */
    public FriendsService friendsService;

    public ActionBar actionBarHost;
    /**
     * Shared with the row listeners, which add the observers of their own accept, reject and
     * cancel requests here, so onDestroyView cancels those too.
     */
    public CompositeDisposable disposables;
    /**
     * The five sections are added to the list adapter in this order in onViewCreated: online,
     * offline, sent invitations, invite prompt, received invitations.
     */
    public GroupedAdapter onlineFriendsSection;
    public GroupedAdapter offlineFriendsSection;
    public GroupedAdapter sentInvitationsSection;
    public GroupedAdapter invitePromptSection;
    public GroupedAdapter receivedInvitationsSection;

    /**
     * Rebuilt with each view in onViewCreated, so a new view gets a new adapter without a service
     * until onActivityCreated sets it.
     */
    public FriendSearchAdapter searchAdapter;

    /**
     * Runs after injection, so the service can be handed to the adapter created in onViewCreated.
     */
    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        searchAdapter.friendsService = friendsService;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // The hosting application must implement InjectionHost; any other application fails this
        // cast.
        InjectionHost app = (InjectionHost) requireActivity().getApplication();
        // Has to run before anything reads friendsService, such as onActivityCreated and onStart.
        app.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // A fresh container per view, so subscriptions from an earlier view are not reused after onDestroyView
        // disposes them.
        disposables = new CompositeDisposable();
        return inflater.inflate(R.layout.friends_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        // Disposes every pending request added since onCreateView, so no callback touches views that are
        // gone.
        disposables.dispose();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        CompositeDisposable disposables = this.disposables;
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks can touch views.
        Single request = friendsService.getFriendsInfo()
            .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
            .observeOn(MainThreadScheduler.get());
        // Success goes to a FriendsCallback bound to this fragment with the argument 0, while the
        // other requests here and in the row listeners pass other values. Errors go to an
        // ErrorConsumer, not back into the fragment.
        ResultObserver observer = new ResultObserver(
            new FriendsCallback(this, 0),
            new ErrorConsumer(28));
        // Subscribing starts the request, and onStart runs each time the fragment is started
        // again, so every return to the screen fetches the list anew.
        request.subscribe(observer);
        // Kept in disposables so onDestroyView can cancel it when the view is destroyed.
        disposables.add(observer);
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        // The layout's toolbar becomes the activity's action bar, so getSupportActionBar below
        // returns the bar backed by it.
        activity.setSupportActionBar(toolbar);

        actionBarHost = activity.getSupportActionBar();
        actionBarHost.setDisplayHomeAsUpEnabled(true);

        actionBarHost.setTitle(R.string.friends_title_simple);
        // Takes the toolbar child at index 1 as the button; if that child is not an ImageButton,
        // this cast throws.
        ImageButton buttonMenu = (ImageButton) toolbar.getChildAt(1);
        buttonMenu.setId(R.id.toolbar_menu_button);

        // Toolbar button icon drawn at full progress
        DrawerArrowDrawable progress = new DrawerArrowDrawable(actionBarHost.getThemedContext());
        // At progress 1 a DrawerArrowDrawable draws its arrow form rather than its three-bar form.
        progress.setProgress(1f);
        buttonMenu.setImageDrawable(progress);

        // A transition name lets a shared-element transition match this button with a view of the
        // same name on another screen.
        buttonMenu.setTransitionName("toolbar-menu-button");
        container = view.findViewById(R.id.container);
        friendsOverview = view.findViewById(R.id.friends_overview);
        searchLayout = view.findViewById(R.id.search_friend_layout);

        Context context = view.getContext();
        searchAdapter = new FriendSearchAdapter(context);
        searchField = view.findViewById(R.id.search_friend);
        searchField.setAdapter(searchAdapter);
        // With a threshold of 1, filtering starts from the first typed character, so each
        // keystroke can trigger a suggestions request through the adapter's filter.
        searchField.setThreshold(1);
        searchField.setOnItemClickListener(new ItemClickHandler(0, this));

        friendsContentContainer = view.findViewById(R.id.friends_content_container);
        friendsContent = view.findViewById(R.id.friends_content);
        SimpleGroupedAdapter adapter = new SimpleGroupedAdapter();
        friendsContent.setAdapter(adapter);
        friendsContent.setLayoutManager(new LinearLayoutManager(friendsContent.getContext()));

        int sectionLayout = R.layout.friends_section_header;
        // Each titled section uses the same header layout with its own title string and is
        // collapsed right after it is created, as are the others below.
        onlineFriendsSection = new GroupedAdapter(new SectionTitleItem(sectionLayout, R.string.online_friends_title));
        onlineFriendsSection.collapse();
        adapter.addAdapter(onlineFriendsSection);

        offlineFriendsSection = new GroupedAdapter(new SectionTitleItem(sectionLayout, R.string.offline_friends_title));
        offlineFriendsSection.collapse();
        adapter.addAdapter(offlineFriendsSection);

        sentInvitationsSection = new GroupedAdapter(new SectionTitleItem(sectionLayout, R.string.friend_invitations_sent));
        sentInvitationsSection.collapse();
        adapter.addAdapter(sentInvitationsSection);

        // Unlike the other four sections, the invite prompt section has no title item.
        invitePromptSection = new GroupedAdapter();
        invitePromptSection.collapse();
        adapter.addAdapter(invitePromptSection);

        receivedInvitationsSection = new GroupedAdapter(new SectionTitleItem(sectionLayout, R.string.friend_invitations_received));
        receivedInvitationsSection.collapse();
        adapter.addAdapter(receivedInvitationsSection);
    }

    /**
     * Hands off to the hosting activity, which has to implement InviteScreenHost for the cast
     * below to succeed.
     */
    public void openInviteScreen() {
        FragmentActivity activity = this.requireActivity();
        if (activity != null) {
            ((InviteScreenHost) activity).showInviteScreen();
        }
    }

    /**
     * Called by the row action runnables with their listener's fragment. It does nothing once the
     * fragment has no activity; otherwise the activity has to implement PlayerDetailsListener.
     */
    public static void openFriendProfile(FriendsFragment fragment, FriendInfo friendInfo) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ((PlayerDetailsListener) activity).showPlayerDetailsDelayed(friendInfo.profile);
        }
    }

    /**
     * Chooses between two layouts. When all four lists are empty it shows the overview and search
     * field; otherwise it fills the sections and shows the list. Example: 2 online, 3 offline, 1
     * sent and maxFriends 10 give a title count of 5 and an invite prompt, since 6 is below 10.
     */
    public void onFriendsInfoReceived(FriendsInfo friendsInfo) {
        LOG.logDebug("Friends info received");
        if (friendsInfo.onlineFriends.isEmpty()
            && friendsInfo.offlineFriends.isEmpty()
            && friendsInfo.receivedInvitations.isEmpty()
            && friendsInfo.sentInvitations.isEmpty()) {

            actionBarHost.setTitle(actionBarHost.getThemedContext().getString(R.string.friends_title_simple));
            // beginDelayedTransition records the current layout, so the visibility changes made
            // next animate on the following layout pass.
            TransitionManager.beginDelayedTransition(container, null);

            friendsOverview.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            searchField.setEnabled(true);
            // Clears any earlier query so the field starts empty each time the empty state is
            // shown.
            searchField.setText("");

            friendsContentContainer.setVisibility(View.GONE);
        } else {
            // Only accepted friends, online and offline, count in the title; invitations are left
            // out.
            int friendsCount = friendsInfo.onlineFriends.size() + friendsInfo.offlineFriends.size();
            actionBarHost.setTitle(actionBarHost.getThemedContext().getString(R.string.friends_title_counter,
                friendsCount,
                friendsInfo.maxFriends));

            // Setup of online friends section
            GroupedAdapter section = this.onlineFriendsSection;
            if (friendsInfo.onlineFriends.isEmpty()) {
                // An empty list still replaces what the section held before, so friends missing
                // from this response disappear from the screen.
                section.setGroups(Collections.emptyList());
            } else {
                List items = new ArrayList<>(friendsInfo.onlineFriends.size());
                for (OnlineFriendInfo friend : friendsInfo.onlineFriends) {
                    // Each row gets its own listener bound to this fragment, which handles its
                    // name and profile taps and its removal.
                    items.add(new OnlineFriendItem(friend, new OnlineFriendClickListener(this)));
                }
                section.setGroups(items);
            }

            // Setup of offline friends section
            section = this.offlineFriendsSection;
            if (friendsInfo.offlineFriends.isEmpty()) {
                section.setGroups(Collections.emptyList());
            } else {
                List items = new ArrayList<>(friendsInfo.offlineFriends.size());
                for (FriendInfo friend : friendsInfo.offlineFriends) {
                    items.add(new OfflineFriendItem(friend, new OfflineFriendClickListener(this)));
                }
                section.setGroups(items);
            }

            // Setup of sent invitations section
            section = this.sentInvitationsSection;
            if (friendsInfo.sentInvitations.isEmpty()) {
                section.setGroups(Collections.emptyList());
            } else {
                List items = new ArrayList<>(friendsInfo.sentInvitations.size());
                for (FriendInfo friend : friendsInfo.sentInvitations) {
                    items.add(new SentInvitationItem(friend, new SentInvitationClickListener(this)));
                }
                section.setGroups(items);
            }

            // Setup of invite prompt section
            section = this.invitePromptSection;
            // Sent invitations count against the limit along with friends, unlike the title count.
            // With maxFriends 10, 4 friends and 6 sent invitations make 10, which is not below 10,
            // so the prompt is left out.
            int totalInvitedAmount = friendsInfo.onlineFriends.size()
                + friendsInfo.offlineFriends.size()
                + friendsInfo.sentInvitations.size();
            if (totalInvitedAmount < friendsInfo.maxFriends) {
                section.setGroups(Collections.singletonList(new InvitePromptItem(friendsService, new FriendsCallback(this, 3))));
            } else {
                section.setGroups(Collections.emptyList());
            }

            // Setup of received invitations section
            section = this.receivedInvitationsSection;
            if (friendsInfo.receivedInvitations.isEmpty()) {
                section.setGroups(Collections.emptyList());
            } else {
                List items = new ArrayList<>(friendsInfo.receivedInvitations.size());
                for (FriendInfo invitation : friendsInfo.receivedInvitations) {
                    // Received invitations are not part of totalInvitedAmount, so they never hide
                    // the invite prompt.
                    items.add(new ReceivedInvitationItem(invitation, new ReceivedInvitationClickListener(this)));
                }
                section.setGroups(items);
            }

            // Show friends content
            TransitionManager.beginDelayedTransition(container, null);

            // The search layout is not touched here, so it keeps whatever visibility it had
            // before.
            friendsOverview.setVisibility(View.GONE);
            friendsContentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same request pattern as onStart, but both outcomes come back to this fragment through
     * FriendsCallback with the arguments 4 and 5 instead of an ErrorConsumer.
     */
    public void sendInvitation(Integer friendId) {
        CompositeDisposable disposables = this.disposables;
        Single request = friendsService.sendInvitation(friendId)
            .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
            .observeOn(MainThreadScheduler.get());
        ResultObserver observer = new ResultObserver(
            new FriendsCallback(this, 4),
            new FriendsCallback(this, 5));
        request.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Used by the online and offline row listeners. The request goes out at once with no
     * confirmation step, and success and failure come back through FriendsCallback with 10 and 11.
     */
    public static void removeFriend(FriendsFragment fragment, Integer friendId) {
        CompositeDisposable disposables = fragment.disposables;
        Single request = fragment.friendsService.removeFriend(friendId)
            .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
            .observeOn(MainThreadScheduler.get());
        ResultObserver observer = new ResultObserver(
            new FriendsCallback(fragment, 10),
            new FriendsCallback(fragment, 11));
        request.subscribe(observer);
        disposables.add(observer);
    }
}
