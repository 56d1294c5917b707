/*
 * Holds int id constants, each referenced by name rather than by raw value; as compile-time
 * constants they are inlined into the code that reads them.
 */
package unnamed;

public abstract class ViewIds {
    public static final int bottom = 2131230924;
    public static final int end = 2131231129;
    public static final int gone = 2131231171;
    public static final int invisible = 2131231217;
    public static final int left = 2131231258;
    public static final int packed = 2131231375;
    public static final int parent = 2131231379;
    public static final int percent = 2131231389;
    public static final int right = 2131231470;
    public static final int spread = 2131231566;
    public static final int spread_inside = 2131231567;
    public static final int start = 2131231572;
    public static final int top = 2131231648;
    public static final int wrap = 2131231750;
}
