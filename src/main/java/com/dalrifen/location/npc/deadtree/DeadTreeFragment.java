/*
 * Screen of the dead tree NPC, which switches between a description, an item selector for
 * sacrifices and a skill reset list inside one layout. onActivityCreated asks the application to
 * inject this fragment. onViewCreated sets up the toolbar from the "npc-info" argument, looks up
 * the frames, lists and buttons, and wires the hint and cancel buttons to
 * DeadTreeViewClickListener. showItems later fills the item selector and swaps it in with an
 * animated transition, and back presses are always consumed.
 */
package com.dalrifen.location.npc.deadtree;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.TransitionController;
import com.dalrifen.location.R;
import com.dalrifen.location.npc.LocationNpcFragment;

import java.util.List;

import unnamed.BackPressHandler;
import unnamed.ItemDividerDecoration;
import unnamed.DeadTreeCallback;
import unnamed.DeadTreeViewClickListener;
import unnamed.InjectionHost;
import unnamed.PlayerInfoProvider;
import unnamed.LocationNpcFactory;
import unnamed.ShowItemsTask;
import unnamed.TopPaddingDecoration;
import unnamed.ProgressDrawable;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import androidx.transition.TransitionManager;

public class DeadTreeFragment extends LocationNpcFragment implements BackPressHandler {
    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.NPC.TREE");

    public RetrofitDeadTreeService service;
    public PlayerInfoProvider loadingView;

    public ViewGroup descriptionFrame;

    public ViewGroup itemSelectorFrame;
    public RecyclerView itemSelectorList;
    /**
     * Item selector adapter; its selectedIds set is cleared every time showItems runs.
     */
    public SkillSelectionAdapter itemAdapter;
    public View itemSelectorEmpty;
    public TextView sacrificeRewardDescription;
    public Button itemSelectorConfirm;

    public ViewGroup resetSkillFrame;

    public RecyclerView resetSkillsList;

    /**
     * Confirm button of the skill reset list, disabled by DeadTreeClickListener when a reset is
     * sent.
     */
    public Button skillResetConfirm;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ((InjectionHost) requireActivity().getApplication()).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dead_tree, group, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The arguments must hold an "npc-info" entry, and its name becomes the toolbar title.
        LocationNpcFactory npcInfo = (LocationNpcFactory) requireArguments().getSerializable("npc-info");
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(npcInfo.name);
        // The toolbar's child at index 1 is cast to ImageButton and given a fixed id, a progress
        // drawable and the transition name "toolbar-menu-button", so transitions can match it by
        // that name.
        ImageButton menuButton = (ImageButton) toolbar.getChildAt(1);
        menuButton.setId(R.id.toolbar_menu_button);
        ProgressDrawable menuDrawable = new ProgressDrawable(actionBar.getThemedContext());
        menuDrawable.setProgress(1.0F);
        menuButton.setImageDrawable(menuDrawable);
        menuButton.setTransitionName("toolbar-menu-button");
        descriptionFrame = (ViewGroup) view.findViewById(R.id.description);
        ((Button) view.findViewById(R.id.close_hint)).setOnClickListener(new DeadTreeViewClickListener(this, 0));
        itemSelectorFrame = (ViewGroup) view.findViewById(R.id.item_selector_frame);
        itemSelectorList = (RecyclerView) view.findViewById(R.id.item_selector_list);
        // The adapter reports selection changes to a DeadTreeCallback of kind 0.
        SkillSelectionAdapter adapter = itemAdapter = new SkillSelectionAdapter(new DeadTreeCallback(this, 0));
        itemSelectorList.setAdapter(adapter);
        // The BackpackItemsList theme supplies the divider and the top padding for the item list.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(view.getContext(), R.style.BackpackItemsList);
        itemSelectorList.addItemDecoration(new ItemDividerDecoration(themedContext));
        itemSelectorList.addItemDecoration(new TopPaddingDecoration(themedContext.getResources().getDimensionPixelSize(R.dimen.backpack_padding_top)));
        itemSelectorEmpty = view.findViewById(R.id.item_selector_empty);
        sacrificeRewardDescription = (TextView) view.findViewById(R.id.sacrifice_reward_description);
        view.findViewById(R.id.item_selector_cancel).setOnClickListener(new DeadTreeViewClickListener(this, 1));
        itemSelectorConfirm = (Button) view.findViewById(R.id.item_selector_confirm);
        resetSkillFrame = (ViewGroup) view.findViewById(R.id.reset_skill_frame);
        resetSkillsList = (RecyclerView) view.findViewById(R.id.reset_skills_list);
        view.findViewById(R.id.skill_reset_cancel).setOnClickListener(new DeadTreeViewClickListener(this, 2));
        skillResetConfirm = (Button) view.findViewById(R.id.skill_reset_confirm);
    }

    @Override
    public final boolean onBackPressed() {
        // The activity must implement TransitionController. While a transition is running, back
        // calls start2 on it; otherwise it navigates up. Returning true in both cases means the
        // back press never goes further.
        TransitionController controller = (TransitionController) requireActivity();
        if (controller.isRunning()) {
            controller.start2();
        } else {
            ((AppCompatActivity) controller).onSupportNavigateUp();
        }

        return true;
    }

    public final void showItems(List items) {
        // With no view, for example after it is destroyed, nothing is shown.
        View view = this.getView();
        if (view != null) {
            // Checked ids from an earlier list are dropped before the new items arrive.
            itemAdapter.selectedIds.clear();
            if (items.isEmpty()) {
                itemSelectorList.setVisibility(8);
                itemSelectorEmpty.setVisibility(0);
            } else {
                itemSelectorList.setVisibility(0);
                itemSelectorEmpty.setVisibility(8);
            }

            // Animate switching from the description to the item selector
            TransitionManager.beginDelayedTransition((ViewGroup) view, null);
            // Visibility changes made after beginDelayedTransition are the ones animated; the root
            // view must be a ViewGroup for the cast above.
            descriptionFrame.setVisibility(8);
            resetSkillFrame.setVisibility(8);
            itemSelectorFrame.setVisibility(0);
            // ShowItemsTask runs later on the main thread, after this method has returned and the
            // transition has been set up.
            view.post(new ShowItemsTask(this, items));
        }
    }
}
