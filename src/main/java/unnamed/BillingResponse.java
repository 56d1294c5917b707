/*
 * Holds a billing response code and a debug message, tagged by a final kind that is fixed at
 * construction. The no-argument constructor and copy give kind 2, while create and the int
 * constructor give kind 1 with an empty message. Only kind 2 gets the formatted toString.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzb;

public final class BillingResponse {

    public int responseCode;
    public final int kind;
    public String debugMessage;

    public BillingResponse()
    {
        kind = 2;
    }

    public static BillingResponse create()
    {
        return new BillingResponse(0);
    }

    /**
     * The result is always kind 2, even when this instance is kind 1, because it is built with the
     * no-argument constructor.
     */
    public final BillingResponse copy()
    {
        BillingResponse clone = new BillingResponse();
        clone.responseCode = responseCode;
        clone.debugMessage = debugMessage;
        return clone;
    }

    @Override
    public final String toString()
    {
        switch (kind)
        {
            default:
                return super.toString();
            case 2:
                return "Response Code: " + zzb.d(this.responseCode) + ", Debug Message: " + debugMessage;
        }
    }

    /**
     * The argument is never read; debugMessage starts as an empty string rather than null.
     */
    public BillingResponse(int ignored)
    {
        this.kind = 1;
        this.debugMessage = "";
    }
}
