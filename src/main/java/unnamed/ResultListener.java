/*
 * Callback that receives a BillingResponse and, separately, a completion signal.
 */
package unnamed;

public interface ResultListener {
   void onResult(BillingResponse result);

   void onFinished();
}
