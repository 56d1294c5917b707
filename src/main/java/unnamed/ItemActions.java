/*
 * List row for one PlayerSummary, showing its icon and name plus chat, info and remove buttons.
 * bind sets each button's state from isCurrentUser and showRemove and wires clicks through
 * PlayerActionListener with codes 0, 1 and 2; unbind cancels the icon load. Rows compare equal
 * through PlayerSummary.sameAs and count as the same item by id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ItemActions extends ListItem {
   public static final int DEFAULT_FLAG;
   public final boolean isCurrentUser;
   public final boolean showRemove;
   public final PlayerSummary item;
   public final ItemActions.Listener listener;

   public interface Listener {
      void onChatClick(View view, PlayerSummary player);

      void onInfoClick(View view, PlayerSummary player);

      void onRemoveClick(View view, PlayerSummary player);
   }

   /**
    * Finds the icon, nickname and three button views once, when the holder is created for an
    * inflated row.
    */
   public static class PlayerViewHolder extends RowViewHolder {
      public final ImageView icon;
      public final TextView nick;
      public final View chatButton;
      public final View infoButton;
      public final View removeButton;

      public PlayerViewHolder(View view) {
         super(view);
         this.icon = (ImageView)view.findViewById(com.dalrifen.location.R.id.player_icon);
         this.nick = (TextView)view.findViewById(com.dalrifen.location.R.id.player_nick);
         this.chatButton = view.findViewById(com.dalrifen.location.R.id.player_chat);
         this.infoButton = view.findViewById(com.dalrifen.location.R.id.player_info);
         this.removeButton = view.findViewById(com.dalrifen.location.R.id.remove_friend);
      }
   }

   public ItemActions(PlayerSummary item, boolean isCurrentUser, boolean showRemove, ItemActions.Listener listener) {
      super(item.playerId);
      this.item = item;
      this.isCurrentUser = isCurrentUser;
      this.showRemove = showRemove;
      this.listener = listener;
   }

   @Override
   public final void bind(RowViewHolder viewHolder, int position) {
      ItemActions.PlayerViewHolder holder = (ItemActions.PlayerViewHolder)viewHolder;
   }

   @Override
   public final void bind(RowViewHolder viewHolder, int position, List payloads) {
      ItemActions.PlayerViewHolder holder = (ItemActions.PlayerViewHolder)viewHolder;
      // Only a full bind, with no partial-update payloads, posts the DeferredBindTask, which then
      // runs later from the remove button's message queue.
      if (payloads.isEmpty()) {
         holder.removeButton.post(new DeferredBindTask(this, holder));
      }

      View button = holder.chatButton;
      // The current user's own row keeps a disabled chat button and gets no listener.
      if (!this.isCurrentUser) {
         button.setEnabled(true);
         button.setOnClickListener(new PlayerActionListener(this, 0));
      } else {
         button.setEnabled(false);
      }

      button = holder.infoButton;
      if (!this.isCurrentUser) {
         // 0 is View.VISIBLE and 8 is View.GONE, so the info button disappears from the layout for
         // the current user.
         button.setVisibility(0);
         button.setOnClickListener(new PlayerActionListener(this, 1));
      } else {
         button.setVisibility(8);
      }

      button = holder.removeButton;
      // Remove appears only for other players and only when showRemove is set.
      if (!this.isCurrentUser && this.showRemove) {
         button.setVisibility(0);
         button.setOnClickListener(new PlayerActionListener(this, 2));
      } else {
         button.setVisibility(8);
      }

      // The icon request is marked deferred and center-cropped before being pointed at the row's
      // icon view.
      ImageRequest request = ImageLoader.get().load(this.item.iconUrl);
      request.deferred = true;
      request.options.centerCrop = true;
      request.into(holder.icon);
      TextView nickView = holder.nick;
      // The displayed name is built from the player with the view's context.
      nickView.setText(this.item.formatName(nickView.getContext()));
   }

   @Override
   public final RowViewHolder createViewHolder(View view) {
      return new ItemActions.PlayerViewHolder(view);
   }

   @Override
   public final int getLayoutId() {
      return com.dalrifen.location.R.layout.instance_team_matcher_member_details;
   }

   @Override
   public final void unbind(RowViewHolder viewHolder) {
      ItemActions.PlayerViewHolder holder = (ItemActions.PlayerViewHolder)viewHolder;
      // Cancelling the pending load keeps a recycled row from later receiving this player's icon;
      // the drawable is cleared as well.
      ImageLoader.get().cancelRequest(holder.icon);
      holder.icon.setImageDrawable(null);
      holder.item = null;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ItemActions)) {
         return false;
      } else {
         ItemActions actions = (ItemActions)other;
         return this.item.sameAs(actions.item);
      }
   }

   @Override
   public final boolean isSameItem(ListItem other) {
      // Identity compares ids only, so a player whose details changed but whose id did not is
      // treated as the same row.
      return other instanceof ItemActions && other.getId() == id;
   }

   static {
      DEFAULT_FLAG = 0;
   }
}
