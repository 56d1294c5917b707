package unnamed;

/**
 * Holds an action that run() acts on; subclasses define what running means.
 */
public abstract class ActionHolder {
    public Action action;

    public abstract void run();
}
