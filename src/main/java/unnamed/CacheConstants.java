package unnamed;

public interface CacheConstants {
    /**
     * One cache shared by all implementers, bounded at 25.
     */
    public static final BoundedCache cache = new BoundedCache(25);
}
