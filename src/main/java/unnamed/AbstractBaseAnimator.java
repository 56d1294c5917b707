/*
 * Abstract subtype of AccessibilityViewCommand.CommandArguments that adds no members or behaviour.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class AbstractBaseAnimator extends AccessibilityViewCommand.CommandArguments {
}
