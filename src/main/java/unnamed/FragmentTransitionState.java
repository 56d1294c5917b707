/*
 * Plain mutable record pairing a first and a second entry, each an androidx.fragment.app.a value
 * with its TransactionRecord and pop flag.
 */
package unnamed;

public final class FragmentTransitionState {
   public androidx.fragment.app.a firstFragment;
   public boolean firstIsPop;
   public TransactionRecord firstTransaction;
   public androidx.fragment.app.a secondFragment;
   public boolean secondIsPop;
   public TransactionRecord secondTransaction;
}
