/*
 * Lists quest answers as text rows. A tap on a row is turned into a call with that option's id to
 * the listener given at construction. The adapter shows whatever list is in options and has no
 * method of its own to swap it.
 */
package com.dalrifen.location.npc.quest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.location.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuestOption;

public class QuestChoiceAdapter extends RecyclerView.Adapter {

    public final OptionSelectListener listener;
    /**
     * Starts empty, so no rows are shown until a list is assigned.
     */
    public List<QuestOption> options = new ArrayList<>();

    public QuestChoiceAdapter(OptionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return options.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.quest_choice_option, parent, false);
        return new OptionViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder optionView = (OptionViewHolder) holder;
        QuestOption option = this.options.get(position);
        optionView.label.setText(option.text);
        // The click listener is rebuilt on each bind and captures the option of this position, so
        // a reused row reports the id of its current option.
        optionView.itemView.setOnClickListener(v -> listener.onOptionSelected(option.id));
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {

        public final TextView label;

        public OptionViewHolder(View view) {
            super(view);
            this.label = view.findViewById(R.id.quest_choice_option_text);
        }
    }

    public interface OptionSelectListener {
        void onOptionSelected(int optionId);
    }
}
