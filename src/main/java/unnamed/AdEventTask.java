/*
 * Routes one ad event when run. Rewarded-video and interstitial events go to the listener that
 * controller.j returns for that type. Offer-wall events call onOWAdClosed on controller.B. Any
 * other type does nothing.
 */
package unnamed;

import com.ironsource.sdk.controller.A;
import com.ironsource.sdk.g.d.e;

public final class AdEventTask implements Runnable {
    public final A controller;
    public final e adType;
    public final String instanceId;

    public AdEventTask(A controller, e adType, String instanceId) {
        this.controller = controller;
        this.adType = adType;
        this.instanceId = instanceId;
    }

    @Override
    public final void run() {
        A controller = this.controller;
        e adType = this.adType;
        if (adType == e.RewardedVideo || adType == e.Interstitial) {
            com.ironsource.sdk.j.a.a listener = controller.j(adType);
            // A null listener means none is registered for this type, so the event is dropped
            // without any error.
            if (listener != null) {
                listener.a(adType, this.instanceId);
            }
        } else if (adType == e.OfferWall) {
            controller.B.onOWAdClosed();
        }
    }
}
