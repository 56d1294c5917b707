package unnamed;

/**
 * Marks an animator as abstract without adding any members.
 */
public abstract class AbstractBaseAnimator extends BaseAnimator {
}
