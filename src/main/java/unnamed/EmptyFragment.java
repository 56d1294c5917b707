package unnamed;

/**
 * Declares a final FragmentManager subclass that adds no members of its own.
 */
public final class EmptyFragment extends androidx.fragment.app.FragmentManager {
}
