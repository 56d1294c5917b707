/*
 * RecyclerView adapter for the skill menu. Each row shows a skill's image, name, cooldown,
 * description, and the tactic and mana counts the skill requires. Clicks go to the
 * OnSkillClickListener given at construction. A row is drawn opaque and in colour only when
 * tacticCounts dominates the skill's required tactics and its availableFromTurn is no greater than
 * playerLevel; otherwise it is half transparent with a greyscale image. skills, tacticCounts and
 * playerLevel are public and read at bind time, so changes to them show only when rows are bound
 * again.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.battle.BattleCallbacks;
import com.dalrifen.battle.ResourceIds;

import java.util.List;

public class SkillMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   public final SkillMenuAdapter.OnSkillClickListener listener;
   /**
    * Compared against each skill's availableFromTurn, both for availability and for the
    * remaining-turns text; starts at 1.
    */
   public int playerLevel = 1;
   public List skills;
   /**
    * Tactics currently held; starts as a fresh CombatStats and is tested with dominates against
    * each skill's requirements.
    */
   public CombatStats tacticCounts;

   public SkillMenuAdapter(List list, BattleCallbacks callbacks) {
      this.skills = list;
      this.tacticCounts = new CombatStats();
      this.listener = callbacks;
   }

   /**
    * Shows a requirement icon only for a positive count, and its counter only above one: 0 hides
    * both, 1 shows the icon alone, and 3 shows the icon with x3.
    */
   public static void bindCounter(View container, TextView counter, int count) {
      if (count > 0) {
         container.setVisibility(0);
         if (count > 1) {
            counter.setVisibility(View.VISIBLE);
            counter.setText("x" + count);
         } else {
            counter.setVisibility(View.GONE);
         }
      } else {
         container.setVisibility(View.GONE);
      }

   }

   @Override
   public final int getItemCount() {
      return this.skills.size();
   }

   @Override
   public final long getItemId(int position) {
      // Ids come from each skill's own id rather than its position.
      return ((ItemModel)this.skills.get(position)).id;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final SkillMenuAdapter.SkillViewHolder viewHolder = (SkillMenuAdapter.SkillViewHolder) holder;
      final ItemModel item = (ItemModel)this.skills.get(position);
      // Example: with playerLevel 2, a skill available from turn 3 stays greyed out even when its
      // tactics are met.
      boolean available = this.tacticCounts.dominates(item.requiredTactics) && item.availableFromTurn <= this.playerLevel;
      final ImageView image = viewHolder.skillImage;
      View skillView = viewHolder.itemView;
      if (available) {
         skillView.setAlpha(1.0F);
         // The filter is cleared because a recycled holder may still carry the greyscale filter
         // from an earlier skill.
         image.setColorFilter(null);
      } else {
         skillView.setAlpha(0.5F);
         ColorMatrix matrix = new ColorMatrix();
         matrix.setSaturation(0.0F);
         image.setColorFilter(new ColorMatrixColorFilter(matrix));
      }

      // The lambda captures the item bound here, so a recycled view reports the skill it was most
      // recently bound to.
      skillView.setOnClickListener(v -> this.listener.onSkillClick(item));
      ImageRequest request = ImageLoader.get().load(item.imageUrl);
      request.noFade = true;
      request.into(image);
      String skillName = item.name;
      viewHolder.skillName.setText(skillName);
      int skillCooldown = item.cooldown;
      TextView cooldown = viewHolder.skillCooldown;
      if (skillCooldown > 0) {
         cooldown.setVisibility(View.VISIBLE);
         // The plural form is chosen by the full cooldown, even when fewer turns remain.
         String cooldownFormat = skillView.getContext().getResources().getQuantityString(ResourceIds.PluralIds.skill_cooldown, item.cooldown);
         CharSequence cooldownText;
         // While the skill is still locked, the template receives remaining/cooldown with the
         // remaining part in bold; playerLevel 1, availableFromTurn 3 and cooldown 4 give 2/4 with
         // the 2 bold.
         if (item.availableFromTurn > this.playerLevel) {
            SpannableStringBuilder param = new SpannableStringBuilder();
            param.append(String.valueOf(item.availableFromTurn - playerLevel));
            param.setSpan(new StyleSpan(1), 0, param.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            param.append("/").append(String.valueOf(item.cooldown));
            cooldownText = TextUtils.expandTemplate(cooldownFormat, param);
         } else {
            cooldownText = TextUtils.expandTemplate(cooldownFormat, String.valueOf(item.cooldown));
         }

         cooldown.setText(cooldownText);
      } else {
         cooldown.setVisibility(View.GONE);
      }

      String description = item.description;
      viewHolder.skillDescription.setText(description);
      // Every requirement type goes through bindCounter, so a zero count hides its icon entirely.
      CombatStats requirements = item.requiredTactics;
      int count = requirements.hitCount;
      bindCounter(viewHolder.requiredHitTactics, viewHolder.requiredHitTacticsCounter, count);
      count = requirements.blockCount;
      bindCounter(viewHolder.requiredBlockTactics, viewHolder.requiredBlockTacticsCounter, count);
      count = requirements.critCount;
      bindCounter(viewHolder.requiredCritTactics, viewHolder.requiredCritTacticsCounter, count);
      count = requirements.dodgeCount;
      bindCounter(viewHolder.requiredDodgeTactics, viewHolder.requiredDodgeTacticsCounter, count);
      count = requirements.mana;
      bindCounter(viewHolder.requiredMana, viewHolder.requiredManaCounter, count);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
      // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
      return new SkillMenuAdapter.SkillViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds.LayoutIds.skill_menu_item, parent, false));
   }

   public interface OnSkillClickListener {

      void onSkillClick(ItemModel skill);
   }

   /**
    * Looks up each row view once, when the holder is created, so binding does not repeat the
    * findViewById calls.
    */
   public static class SkillViewHolder extends RecyclerView.ViewHolder {

      public final ImageView skillImage;
      public final TextView skillName;
      public final TextView skillCooldown;
      public final TextView skillDescription;
      public final View requiredHitTactics;
      public final TextView requiredHitTacticsCounter;
      public final View requiredBlockTactics;
      public final TextView requiredBlockTacticsCounter;
      public final View requiredCritTactics;
      public final TextView requiredCritTacticsCounter;
      public final View requiredDodgeTactics;
      public final TextView requiredDodgeTacticsCounter;
      public final View requiredMana;
      public final TextView requiredManaCounter;

      public SkillViewHolder(View view) {
         super(view);
         this.skillImage = (ImageView)view.findViewById(ResourceIds.ViewIds.skill_image);
         this.skillName = (TextView)view.findViewById(ResourceIds.ViewIds.skill_name);
         this.skillCooldown = (TextView)view.findViewById(ResourceIds.ViewIds.skill_cooldown);
         this.skillDescription = (TextView)view.findViewById(ResourceIds.ViewIds.skill_description);
         this.requiredHitTactics = view.findViewById(ResourceIds.ViewIds.required_hit_tactics);
         this.requiredHitTacticsCounter = (TextView)view.findViewById(ResourceIds.ViewIds.required_hit_tactics_counter);
         this.requiredBlockTactics = view.findViewById(ResourceIds.ViewIds.required_block_tactics);
         this.requiredBlockTacticsCounter = (TextView)view.findViewById(ResourceIds.ViewIds.required_block_tactics_counter);
         this.requiredCritTactics = view.findViewById(ResourceIds.ViewIds.required_crit_tactics);
         this.requiredCritTacticsCounter = (TextView)view.findViewById(ResourceIds.ViewIds.required_crit_tactics_counter);
         this.requiredDodgeTactics = view.findViewById(ResourceIds.ViewIds.required_dodge_tactics);
         this.requiredDodgeTacticsCounter = (TextView)view.findViewById(ResourceIds.ViewIds.required_dodge_tactics_counter);
         this.requiredMana = view.findViewById(ResourceIds.ViewIds.required_mana);
         this.requiredManaCounter = (TextView)view.findViewById(ResourceIds.ViewIds.required_mana_counter);
      }
   }
}
