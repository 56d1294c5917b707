package unnamed;

/**
 * Adds nothing to BaseAnimator; it is only a separate abstract type.
 */
public abstract class AbstractCommand extends BaseAnimator {
}
