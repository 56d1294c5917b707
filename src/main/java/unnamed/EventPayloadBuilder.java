/*
 * Base for builders that turn event records into JSON payloads. A static helper converts one event
 * into a JSON object. buildPayload wraps an array of events with the shared parameters and a fresh
 * timestamp. Subclasses supply the event formatting, the format name and the endpoint.
 */
package unnamed;

import android.text.TextUtils;

import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventPayloadBuilder {
    public static JSONObject toJsonEvent(com.ironsource.mediationsdk.events.d eventData) {
        JSONObject eventPayload;
        try {
            // A non-empty extra-data string must be valid JSON; if it fails to parse, the method
            // returns null instead of an object.
            if (!TextUtils.isEmpty(eventData.c())) {
                eventPayload = new JSONObject(eventData.c());
            } else {
                eventPayload = new JSONObject();
            }

            eventPayload.put("eventId", eventData.a());
            eventPayload.put("timestamp", eventData.b());

        } catch (JSONException e) {
            e.printStackTrace();
            eventPayload = null;
        }
        return eventPayload;
    }

    public final String buildPayload(JSONArray eventsPerDay) {
        try {
            if (commonParams != null) {
                // Copies commonParams by reparsing its text, so the shared object is left
                // unchanged; a null commonParams or any failure gives the empty string.
                JSONObject jo = new JSONObject(commonParams.toString());
                jo.put("timestamp", IronSourceUtils.getTimestamp());
                // Ad product type 2 puts the events under the InterstitialEvents key; every other
                // type uses events.
                jo.put((adProductType == 2) ? "InterstitialEvents" : "events", eventsPerDay);
                return jo.toString();
            }
        } catch (Exception e) {
        }
        return "";
    }

    public abstract String formatEvents(ArrayList<com.ironsource.mediationsdk.events.d> events, JSONObject extraData);

    public abstract String getFormat();

    public abstract String getEndpoint();

    public JSONObject commonParams;

    public int adProductType;

    public String sessionKey;

}
