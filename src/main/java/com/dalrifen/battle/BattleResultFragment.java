/*
 * Reads a BattleResult from the arguments under "battle_result" and fills in the title, the
 * experience line and two lists: the rewards by name and a details list with its own adapter. A
 * tapped reward row calls showReward. showReward posts DeferredUiAction runnables to the view:
 * kind 3 with the reward, then kind 2 with the expiry text when the item has an expiration string.
 */
package com.dalrifen.battle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BattleResult;
import unnamed.BattleReward;
import unnamed.RewardDetailsAdapter;

/**
 * The battle's result inside the result overlay ("battle_result" argument): victory or defeat, the
 * experience won and the rewards; a tapped reward shows its details, and when it expires.
 */
public class BattleResultFragment extends Fragment {

    public TextView expiredText;
    public RecyclerView rewardDetailsList;
    public RewardDetailsAdapter rewardDetailsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.battle_result_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set; the fragment must be created with a
        // BattleResult under this key.
        BattleResult result = (BattleResult) requireArguments().getSerializable("battle_result");
        ((TextView) view.findViewById(R.id.battle_result_title)).setText(
                result.victory ? R.string.battle_result_victory : R.string.battle_result_defeat);
        ((TextView) view.findViewById(R.id.battle_result_exp)).setText(
                getString(R.string.battle_result_exp, result.exp));
        expiredText = view.findViewById(R.id.battle_reward_expired);
        rewardDetailsList = view.findViewById(R.id.battle_reward_details);
        rewardDetailsAdapter = new RewardDetailsAdapter();
        rewardDetailsList.setAdapter(rewardDetailsAdapter);
        // A null rewards list becomes an empty one, so the adapter's size call works and the list
        // shows no rows.
        List<BattleReward> rewards = result.rewards != null ? result.rewards : new ArrayList<>();
        ((RecyclerView) view.findViewById(R.id.battle_rewards_list)).setAdapter(new RewardsAdapter(rewards));
    }

    /** Shows the reward's details, then when it expires, if it does. */
    public void showReward(BattleReward reward) {
        // getView is null outside the view's lifetime; reward taps come from rows inside that
        // view, so it exists when they arrive.
        View view = getView();
        // The actions are posted rather than run at once, so they run on a later main-loop pass in
        // the order posted: details first, then the expiry text.
        view.post(new DeferredUiAction(3, this, reward));
        if (reward.itemData.expirationDateString != null) {
            view.post(new DeferredUiAction(2, this,
                    getString(R.string.battle_reward_expires, reward.itemData.expirationDateString)));
        }
    }

    /** The rewards by name; a tap shows that reward. */
    public class RewardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * This is the list given at creation; the adapter reads it and never changes it.
         */
        public final List<BattleReward> rewards;

        public RewardsAdapter(List<BattleReward> rewards) {
            this.rewards = rewards;
        }

        @Override
        public int getItemCount() {
            return rewards.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used; the
            // inflated row itself is the TextView that binding casts to.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.battle_reward_item, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BattleReward reward = rewards.get(position);
            ((TextView) holder.itemView).setText(reward.itemData.name);
            // The lambda captures this position's reward; a recycled row gets a new listener on
            // rebind, so a tap shows the reward now bound to it.
            holder.itemView.setOnClickListener(v -> showReward(reward));
        }
    }
}
