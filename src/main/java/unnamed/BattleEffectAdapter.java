/*
 * Shows battle effects in a RecyclerView, one icon per effect with a counter of stacks or turns
 * left. setItems and updateRoundOffset sort the new list with EffectOrderComparator, diff it
 * against the current items through EffectDiffCallback and dispatch the changes to this adapter.
 * Only after that do they replace items; updateRoundOffset also drops expired effects and stores
 * the round the turn counter uses. Partial binds carry a payload from getChangePayload, so the
 * icon loads only on a full bind, while the counter and click listener are refreshed on every
 * bind.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.battle.BattleCallbacks;
import com.dalrifen.battle.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BattleEffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * The list currently shown; it is replaced only after the diff against it has been dispatched.
    */
   public List items;
   public final OnEffectClickListener listener;
   /**
    * The round used to turn an effect's endRound into turns left; it starts at 1 and is changed by
    * updateRoundOffset.
    */
   public int roundOffset;

   public BattleEffectAdapter(BattleCallbacks listener, List items) {
      this.listener = listener;
      this.items = items;
      this.roundOffset = 1;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final long getItemId(int position) {
      return ((BattleEffectItem)this.items.get(position)).id;
   }

   @Override
   public final int getItemViewType(int position) {
      int viewType;
      // The view type is a style resource id, buff or debuff, which onCreateViewHolder applies as
      // a theme when inflating.
      if (((BattleEffectItem)this.items.get(position)).buff) {
         viewType = R.style.BattleEffect_Buff;
      } else {
         viewType = R.style.BattleEffect_Debuff;
      }

      return viewType;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
      Context context = parent.getContext();
      // Wrapping the context in the view-type style lets the single battle_effect layout take buff
      // or debuff styling from the theme.
      ContextThemeWrapper themedContext = new ContextThemeWrapper(context, viewType);
      LayoutInflater inflater = LayoutInflater.from(themedContext);
      FrameLayout layout = (FrameLayout)inflater.inflate(R.layout.battle_effect, parent, false);
      return new EffectViewHolder(layout);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      EffectViewHolder viewHolder = (EffectViewHolder)holder;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
      EffectViewHolder viewHolder = (EffectViewHolder)holder;
      BattleEffectItem item = (BattleEffectItem)this.items.get(position);
      // An empty payload list means a full bind, so only then is the icon requested; payload binds
      // from the diff keep the icon already shown.
      if (payloads.isEmpty()) {
         ImageRequest iconRequest = ImageLoader.getInstance().load(item.iconUrl);
         iconRequest.noFade = true;
         iconRequest.options.centerInside = true;
         iconRequest.into(viewHolder.icon);
      }

      // The listener is set on every bind, so it captures the item now at this position rather
      // than one from an earlier bind.
      View.OnClickListener clickListener = v -> this.listener.onEffectClicked(item);
      viewHolder.itemView.setOnClickListener(clickListener);
      TextView turnsCounter = viewHolder.turnsCounter;
      // Stacks take precedence: an effect with stacks shows the stack count even if it is
      // permanent or has an endRound.
      if (item.stacks > 0) {
         turnsCounter.setVisibility(0);
         String turns = String.valueOf(item.stacks);
         turnsCounter.setText(turns);
      } else if (item.permanent) {
         // Permanent effects without stacks hide the counter with View.GONE (8).
         turnsCounter.setVisibility(8);
      } else {
         // Example: endRound 5 with roundOffset 3 shows "3"; when roundOffset equals endRound the
         // counter shows "1".
         int endRound = item.endRound;
         turnsCounter.setVisibility(0);
         String turnsLeft = String.valueOf(endRound + 1 - this.roundOffset);
         turnsCounter.setText(turnsLeft);
      }

   }

   /**
    * Keeps permanent effects and those whose endRound is at least currentRound, in their current
    * order; with currentRound 4, an effect ending in round 3 is dropped and one ending in round 4
    * stays.
    */
   public final ArrayList filterEffects(int currentRound) {
      ArrayList filtered = new ArrayList(this.items.size());
      Iterator iterator = this.items.iterator();

      while(iterator.hasNext()) {
         BattleEffectItem item = (BattleEffectItem)iterator.next();
         if (item.permanent || item.endRound >= currentRound) {
            filtered.add(item);
         }
      }

      return filtered;
   }

   public final void setItems(List items) {
      // Collections.sort reorders the caller's list in place before it becomes items.
      Collections.sort(items, new EffectOrderComparator());
      EffectDiffCallback diffCallback = new EffectDiffCallback(this.items, items);
      // The diff is computed with move detection on and dispatched before items is swapped, while
      // the callback still holds the old list.
      DiffUtil.calculateDiff(diffCallback, true).dispatchUpdatesTo(this);
      this.items = items;
   }

   public final void updateRoundOffset(int round) {
      ArrayList filtered = this.filterEffects(round);
      Collections.sort(filtered, new EffectOrderComparator());
      EffectDiffCallback diffCallback = new EffectDiffCallback(this.items, filtered);
      DiffUtil.calculateDiff(diffCallback, true).dispatchUpdatesTo(this);
      // roundOffset is stored together with the new items, so later binds compute turns left from
      // the new round.
      this.roundOffset = round;
      this.items = filtered;
   }

   public static class EffectViewHolder extends RecyclerView.ViewHolder {
      public final ImageView icon;
      public final TextView turnsCounter;

      public EffectViewHolder(FrameLayout layout) {
         super(layout);
         ImageView iconView = (ImageView)layout.findViewById(R.id.battle_effect_icon);
         this.icon = iconView;
         TextView counterView = (TextView)layout.findViewById(R.id.battle_effect_turns_counter);
         this.turnsCounter = counterView;
      }
   }

   public interface OnEffectClickListener {
      void onEffectClicked(BattleEffectItem item);
   }

   /**
    * Treats items with equal ids as the same effect. Contents count as unchanged only for
    * permanent effects whose stacks and name match, so every non-permanent effect present in both
    * lists is rebound and its counter refreshed.
    */
   public static class EffectDiffCallback extends DiffUtil.Callback {
      public final List newItems;
      public final List oldItems;

      public EffectDiffCallback(List oldItems, List newItems) {
         this.oldItems = oldItems;
         this.newItems = newItems;
      }

      @Override
      public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
         BattleEffectItem oldItem = (BattleEffectItem)this.oldItems.get(oldItemPosition);
         BattleEffectItem newItem = (BattleEffectItem)this.newItems.get(newItemPosition);
         return oldItem.id == newItem.id;
      }

      @Override
      public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
         BattleEffectItem oldItem = (BattleEffectItem)this.oldItems.get(oldItemPosition);
         boolean same;
         // Non-permanent effects always report changed content, which forces a rebind of their
         // counter even when only roundOffset changed.
         if (!oldItem.permanent) {
            same = false;
         } else {
            BattleEffectItem newItem = (BattleEffectItem)this.newItems.get(newItemPosition);
            if (oldItem.stacks == newItem.stacks && oldItem.name.equals(newItem.name)) {
               same = true;
            } else {
               same = false;
            }
         }

         return same;
      }

      @Override
      public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
         // A non-null payload means changed items are normally bound with a non-empty payload list
         // and keep their icon.
         return new Object();
      }

      @Override
      public final int getNewListSize() {
         return this.newItems.size();
      }

      @Override
      public final int getOldListSize() {
         return this.oldItems.size();
      }
   }
}
