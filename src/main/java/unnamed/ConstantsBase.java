/*
 * Abstract ModelBase subtype whose only addition is the constant NONE, equal to zero.
 */
package unnamed;

public abstract class ConstantsBase extends ModelBase {
    public static final int NONE = 0;
}
