/*
 * Runnable that, when run, hands its stored JSONObject to the target's a_3 object by calling a on
 * it.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonDispatchTask implements Runnable {
    public final com.ironsource.sdk.d.b target;
    public final JSONObject json;


    public JsonDispatchTask(com.ironsource.sdk.d.b target, JSONObject json) {
        this.target = target;
        this.json = json;
    }

    @Override
    public final void run() {
        target.a_3.a(json);
    }
}
