/*
 * Mutable holder of purchase fields, namely product, token, subscription and acknowledgment flags,
 * proration details, result and SKU list, with no behavior.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;

public final class BillingParams {
   public String productId;
   public String purchaseToken;
   public boolean isSubscription;
   public boolean acknowledged;
   public ProrationParams details;
   public zzu billingResult;
   public ArrayList skus;
}
