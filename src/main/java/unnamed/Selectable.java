package unnamed;

/** Marks a type whose instances can be selected; it declares no members. */
public interface Selectable {
}
