/*
 * Two-state node with a set of children. activate marks this node active (state 1) and notifies
 * only its direct children through onStateChanged. deactivate marks it inactive (state 0) and
 * cascades deactivate through every descendant.
 */
package unnamed;

import java.util.HashSet;

public abstract class ActivationNode {
    /**
     * A HashSet, so adding the same child twice keeps one entry, and notification order is
     * unspecified.
     */
    public final HashSet<ActivationNode> children = new HashSet<>(2);
    public int state = 0;

    public final void addChild(final ActivationNode child) {
        this.children.add(child);
    }

    public final void activate() {
        this.state = 1;
        for (final ActivationNode activationNode : children) {
            activationNode.onStateChanged();
        }
    }

    public final void deactivate() {
        this.state = 0;
        for (final ActivationNode activationNode : children) {
            activationNode.deactivate();
        }
    }

    public final boolean isActive() {
        return this.state == 1;
    }

    /**
     * No-op by default; subclasses override it to react when a parent is activated.
     */
    public void onStateChanged() {
    }
}
