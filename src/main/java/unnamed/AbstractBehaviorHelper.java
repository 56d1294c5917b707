package unnamed;

/**
 * Adds no members; only fixes the BaseAnimator supertype.
 */
public abstract class AbstractBehaviorHelper extends BaseAnimator {}
