/*
 * Empty abstract subclass of BaseMessage, usable only through concrete subclasses.
 */
package unnamed;

public abstract class AbstractMotionHelper extends BaseMessage {}
