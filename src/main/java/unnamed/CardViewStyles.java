/*
 * Holds fixed integer identifiers for the base, default, dark and light card view styles.
 */
package unnamed;

public abstract class CardViewStyles {
   public static final int Base_CardView = 2131820580;
   public static final int CardView = 2131820800;
   public static final int CardView_Dark = 2131820801;
   public static final int CardView_Light = 2131820802;
}
