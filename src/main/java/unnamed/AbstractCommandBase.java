package unnamed;

/**
 * Adds nothing to BaseAnimator.
 */
public abstract class AbstractCommandBase extends BaseAnimator {}
