/*
 * Describes one player row in a grouped list. It supplies the row layout, creates a
 * PlayerViewHolder, and binds a PlayerSummary to it, wiring the chat, info and attack buttons to a
 * PlayerActionListener. The row whose playerId equals selectedId gets a disabled chat button and
 * hidden info and attack buttons. The attack button also needs showActions. isSameItem matches
 * rows by player id, while equals compares row contents.
 */
package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

public class PlayerListAdapter extends GroupRow {
    public static final int viewType = 0;
    /**
     * Player id of the row that gets the restricted set of buttons.
     */
    public final int selectedId;

    public final boolean showActions;

    public final PlayerSummary item;

    public final PlayerActionListener actionListener;


    public PlayerListAdapter(int selectedId, boolean showActions, PlayerSummary item, PlayerActionListener actionListener) {
        // item must be non-null, because its id is read before any field is set.
        super(item.playerId);
        this.selectedId = selectedId;
        this.showActions = showActions;
        this.item = item;
        this.actionListener = actionListener;

    }

    @Override
    public final int getLayoutId() {
        return com.dalrifen.location.R.layout.location_player_row;
    }

    /**
     * This overload binds nothing; all binding happens in the overload that takes payloads.
     */
    @Override
    public final void bind(RowViewHolder holder, int position) {
        PlayerViewHolder viewHolder = (PlayerViewHolder) holder;
    }

    @Override
    public final void bind(RowViewHolder holder, int position, List payloads) {
        PlayerViewHolder viewHolder = (PlayerViewHolder) holder;
        // An empty payload list means a full bind, which loads the icon and name. A rebind with
        // payloads keeps them and only refreshes the buttons.
        if (payloads.isEmpty()) {
            ImageLoader.get()
                    .load(item.iconUrl)
                    .into(viewHolder.iconView);

            viewHolder.nickView.setText(item.formatName(viewHolder.nickView.getContext()));
        }

        // Every bind sets the button state, because a holder is reused across players and its
        // earlier state must be overwritten.
        if (item.playerId != selectedId) {
            viewHolder.chatButton.setEnabled(true);
            viewHolder.chatButton.setOnClickListener((v) -> actionListener.onChatClick(item));
        } else {
            viewHolder.chatButton.setEnabled(false);
        }

        if (item.playerId != selectedId) {
            viewHolder.infoButton.setVisibility(View.VISIBLE);
            viewHolder.infoButton.setOnClickListener((v) -> actionListener.onInfoClick(item));
        } else {
            viewHolder.infoButton.setVisibility(View.GONE);
        }

        if (item.playerId != selectedId && showActions) {
            // widen the touch area of the attack button
            viewHolder.attackButton.post(() -> {
                View button = viewHolder.attackButton;
                Rect touchArea = new Rect();
                button.getHitRect(touchArea);
                touchArea.right += button.getMeasuredWidth();
                touchArea.left -= button.getMeasuredWidth();
                ((View) button.getParent()).setTouchDelegate(new TouchDelegate(touchArea, button));
            });
            viewHolder.attackButton.setVisibility(View.VISIBLE);
            viewHolder.attackButton.setOnClickListener((v) -> actionListener.onAttackClick(item));
        } else {
            // Clearing the parent's delegate stops a recycled row from forwarding touches to a
            // hidden button.
            viewHolder.attackButton.setVisibility(View.GONE);
            ((View) viewHolder.attackButton.getParent()).setTouchDelegate(null);
        }
    }

    @Override
    public final boolean isSameItem(ListItem other) {
        // Two rows are the same item when both are player rows for one player id, whatever else
        // differs.
        return (other instanceof PlayerListAdapter) &&
            ((PlayerListAdapter)other).item.playerId == item.playerId;
    }

    @Override
    public final RowViewHolder createViewHolder(View view) {
        return new PlayerViewHolder(view);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlayerListAdapter)) return false;
        PlayerListAdapter that = (PlayerListAdapter) o;
        // Only showActions, id, level and iconUrl are compared, so changes to other fields do not
        // make rows unequal. Two null iconUrls count as equal.
        return that.showActions == showActions &&
            that.item.playerId == item.playerId &&
            that.item.level == item.level &&
            Objects.equals(that.item.iconUrl, item.iconUrl);
    }


    /**
     * Receives button taps with the row's PlayerSummary; only rows other than the selected one
     * wire these.
     */
    public interface PlayerActionListener {
        void onChatClick(PlayerSummary player);

        void onInfoClick(PlayerSummary player);

        void onAttackClick(PlayerSummary player);
    }

    public static class PlayerViewHolder extends RowViewHolder {
        public final ImageView iconView;

        public final TextView nickView;

        public final View chatButton;

        public final View infoButton;

        public final View attackButton;

        /**
         * Looks up the five child views once, so later binds do not search the layout again.
         */
        public PlayerViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView)itemView.findViewById(com.dalrifen.location.R.id.player_icon);
            nickView = (TextView)itemView.findViewById(com.dalrifen.location.R.id.player_nick);
            chatButton = itemView.findViewById(com.dalrifen.location.R.id.player_chat);
            infoButton = itemView.findViewById(com.dalrifen.location.R.id.player_info);
            attackButton = itemView.findViewById(com.dalrifen.location.R.id.player_attack);
        }
    }
}
