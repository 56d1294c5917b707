/*
 * Thread subclass that adds no fields or methods to Thread.
 */
package unnamed;

public final class WorkerThread extends Thread {

}
