/*
 * Holds one DefaultRegistry, created when the class is initialized and shared through the static
 * SHARED field.
 */
package unnamed;

public abstract class SharedDefaults {
   public static final DefaultRegistry SHARED;

   static {
      SHARED = new DefaultRegistry();
   }
}
