/*
 * An abstract subclass of AbstractCommandBase that declares no members.
 */
package unnamed;

public abstract class LifecycleBinding extends AbstractCommandBase {
}
