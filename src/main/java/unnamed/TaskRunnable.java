/*
 * Contract for a task that takes no arguments and returns nothing, declared apart from
 * java.lang.Runnable.
 */
package unnamed;

public interface TaskRunnable {

    void run();
}
