/*
 * LifecycleObserver contract whose dispatchEvent receives a LifecycleOwner and one
 * Lifecycle.Event.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface EventDispatcher extends LifecycleObserver {

    void dispatchEvent(LifecycleOwner eventName, Lifecycle.Event eventObject);

}
