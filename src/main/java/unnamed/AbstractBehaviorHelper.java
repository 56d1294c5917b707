/*
 * Abstract base type that adds nothing to AccessibilityViewCommand.CommandArguments, so concrete
 * subclasses supply all behaviour.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class AbstractBehaviorHelper extends AccessibilityViewCommand.CommandArguments {}
