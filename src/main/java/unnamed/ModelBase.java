package unnamed;

/** Root of ConstantsBase; it declares no members. */
public abstract class ModelBase {
}
