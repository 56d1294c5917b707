/*
 * Abstract subtype of the accessibility view command arguments, declaring no members.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class AbstractCommand extends AccessibilityViewCommand.CommandArguments {
}
