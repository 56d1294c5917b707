/*
 * Callback that is handed an InterruptedException through its single method, onInterrupted.
 */
package unnamed;

public interface InterruptListener {
  void onInterrupted(InterruptedException e);
}
