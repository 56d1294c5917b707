/*
 * Builds an event with code 44 from the mediation additional data plus a "duration" entry taken
 * from the inherited field a, and passes it to com.ironsource.mediationsdk.events.h.x.b.
 */
package unnamed;

import com.ironsource.mediationsdk.U;
import com.ironsource.mediationsdk.utils.IronSourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediationDurationTask extends com.ironsource.lifecycle.g {
    public MediationDurationTask(U owner) {
        super();
    }

    @Override
    public final void run() {
        JSONObject mediationAdditionalData = IronSourceUtils.getMediationAdditionalData(false);
        try {
            // A JSONException is only printed; the event is still built and passed on, just
            // without the duration entry.
            mediationAdditionalData.put("duration", this.a);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        com.ironsource.mediationsdk.events.d event = new com.ironsource.mediationsdk.events.d(44, mediationAdditionalData);
        com.ironsource.mediationsdk.events.h.x.b(event);
    }
}
