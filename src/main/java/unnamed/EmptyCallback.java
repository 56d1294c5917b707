package unnamed;

/** A callback that asks nothing of its implementers. */
public interface EmptyCallback {
}
