/*
 * Captures a BackStackRecord in parcelable form. The constructor flattens each op into five ints
 * of opcodes plus one entry each in names, commandTypes and ids, then copies the record's titles,
 * name, transition style, shared-element name lists and reordering flag. writeToParcel and the
 * Parcel constructor must write and read the fields in exactly the same order and with matching
 * types, because a Parcel carries no field names; CREATOR rebuilds instances from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class BackStackState implements Parcelable {
   public static final Parcelable.Creator<BackStackState> CREATOR = new ParcelableCreator(13);
   /**
    * Holds five ints per op: the command, then the enter, exit, pop-enter and pop-exit animations,
    * so op k starts at index 5 * k.
    */
   public final int[] opcodes;
   /**
    * names, commandTypes and ids run parallel to the ops: entry k belongs to op k, and names holds
    * the fragment's e_3 or null when the op has no fragment.
    */
   public final ArrayList names;
   /**
    * Holds the ordinal of each op's oldMaxState, while ids holds the ordinal of its
    * currentMaxState.
    */
   public final int[] commandTypes;
   public final int[] ids;
   public final int breadCrumbTitleRes;
   public final String name;
   public final int transitionStyle;
   public final int breadCrumbShortTitleRes;
   public final CharSequence breadCrumbTitle;
   public final int breadCrumbShortTitleRes2;
   public final CharSequence breadCrumbShortTitle;
   public final ArrayList sharedElementSourceNames;
   public final ArrayList sharedElementTargetNames;
   public final boolean reorderingAllowed;

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The order of these writes is the wire format; the Parcel constructor reads them back in
      // the same sequence, so any change must be made in both places.
      parcel.writeIntArray(this.opcodes);
      parcel.writeStringList(this.names);
      parcel.writeIntArray(this.commandTypes);
      parcel.writeIntArray(this.ids);
      parcel.writeInt(this.breadCrumbTitleRes);
      parcel.writeString(this.name);
      parcel.writeInt(this.transitionStyle);
      parcel.writeInt(this.breadCrumbShortTitleRes);
      // TextUtils.writeToParcel keeps the CharSequence's styling spans, and it pairs with
      // TextUtils.CHAR_SEQUENCE_CREATOR on the read side.
      TextUtils.writeToParcel(this.breadCrumbTitle, parcel, 0);
      parcel.writeInt(this.breadCrumbShortTitleRes2);
      TextUtils.writeToParcel(this.breadCrumbShortTitle, parcel, 0);
      parcel.writeStringList(this.sharedElementSourceNames);
      parcel.writeStringList(this.sharedElementTargetNames);
      // The boolean is written as 1 or 0 since Parcel stores it as an int here; the reader treats
      // any non-zero value as true.
      parcel.writeInt(this.reorderingAllowed ? 1 : 0);
   }

   public BackStackState(BackStackRecord backStackRecord) {
      int size = backStackRecord.ops.size();
      // Example: a record with three ops gives an opcodes array of 15 ints.
      this.opcodes = new int[size * 5];
      // Only records added to the back stack can be captured; any other record makes the
      // constructor throw IllegalStateException.
      if (!backStackRecord.addToBackStack) {
         throw new IllegalStateException("Not on back stack");
      } else {
         this.names = new ArrayList(size);
         this.commandTypes = new int[size];
         this.ids = new int[size];
         int index = 0;

         // Each op takes five consecutive slots in opcodes.
         for(int opIndex = 0; index < size; opIndex += 5) {
            // index counts ops while opIndex advances by five, and the loop ends on index; for
            // three ops opIndex takes 0, 5 and 10.
            BackStackOp op = (BackStackOp)backStackRecord.ops.get(index);
            this.opcodes[opIndex] = op.command;
            androidx.fragment.app.a fragment = op.fragment;
            ArrayList nameList = this.names;
            String who;
            if (fragment != null) {
               who = fragment.e_3;
            } else {
               who = null;
            }

            // A null is still added for an op without a fragment, so names stays aligned with the
            // other arrays by op index.
            nameList.add(who);
            this.opcodes[opIndex + 1] = op.enterAnim;
            this.opcodes[opIndex + 2] = op.exitAnim;
            this.opcodes[opIndex + 3] = op.popEnterAnim;
            this.opcodes[opIndex + 4] = op.popExitAnim;
            this.commandTypes[index] = op.oldMaxState.ordinal();
            this.ids[index] = op.currentMaxState.ordinal();
            ++index;
         }

         this.breadCrumbTitleRes = backStackRecord.breadCrumbTitleRes;
         this.name = backStackRecord.name;
         this.transitionStyle = backStackRecord.transitionStyle;
         this.breadCrumbShortTitleRes = backStackRecord.breadCrumbShortTitleRes;
         this.breadCrumbTitle = backStackRecord.breadCrumbTitle;
         this.breadCrumbShortTitleRes2 = backStackRecord.breadCrumbShortTitleRes2;
         this.breadCrumbShortTitle = backStackRecord.breadCrumbShortTitle;
         // The shared-element lists are assigned by reference, so this state and the record hold
         // the same ArrayList objects.
         this.sharedElementSourceNames = backStackRecord.sharedElementSourceNames;
         this.sharedElementTargetNames = backStackRecord.sharedElementTargetNames;
         this.reorderingAllowed = backStackRecord.reorderingAllowed;
      }
   }

   public BackStackState(Parcel parcel) {
      // Each read mirrors one write in writeToParcel, in the same order; reading out of order
      // would shift every later field.
      this.opcodes = parcel.createIntArray();
      this.names = parcel.createStringArrayList();
      this.commandTypes = parcel.createIntArray();
      this.ids = parcel.createIntArray();
      this.breadCrumbTitleRes = parcel.readInt();
      this.name = parcel.readString();
      this.transitionStyle = parcel.readInt();
      this.breadCrumbShortTitleRes = parcel.readInt();
      Parcelable.Creator<CharSequence> charSequenceCreator = TextUtils.CHAR_SEQUENCE_CREATOR;
      this.breadCrumbTitle = charSequenceCreator.createFromParcel(parcel);
      this.breadCrumbShortTitleRes2 = parcel.readInt();
      this.breadCrumbShortTitle = charSequenceCreator.createFromParcel(parcel);
      this.sharedElementSourceNames = parcel.createStringArrayList();
      this.sharedElementTargetNames = parcel.createStringArrayList();
      int num = parcel.readInt();
      this.reorderingAllowed = num != 0;
   }
}
