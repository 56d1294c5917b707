/*
 * A Thread given its name and priority when it is built; a priority outside Thread.MIN_PRIORITY to
 * Thread.MAX_PRIORITY makes the constructor throw IllegalArgumentException.
 */
package unnamed;

/**
 * A thread with a given name that runs at a given priority (FontThreadFactory's threads).
 */
public final class NamedPriorityThread extends Thread {

    public NamedPriorityThread(Runnable runnable, String name, int priority) {
        super(runnable, name);
        setPriority(priority);
    }
}
