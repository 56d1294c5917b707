package unnamed;

public interface EventDispatcher extends ObserverBase {

    /**
     * Delivers one event to this observer.
     */
    void dispatchEvent(EventOwner eventName, EventType eventObject);

}
