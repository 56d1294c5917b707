package unnamed;

/**
 * Abstract type that adds nothing to BaseAnimator. Subclasses share this type.
 */
public abstract class BaseViewHolder extends BaseAnimator {}
