/*
 * Runnable that turns on WebView remote debugging when the settings ask for it. It then has the
 * controller load about:blank and then the given URL through A.p.
 */
package unnamed;

import android.webkit.WebView;

import com.ironsource.sdk.controller.A;

import org.json.JSONObject;

public final class WebViewSetupTask implements Runnable {
    public final A controller;
    public final JSONObject settings;
    public final String url;


    public WebViewSetupTask(A controller, JSONObject settings, String url) {
        this.controller = controller;
        this.settings = settings;
        this.url = url;
    }

    @Override
    public final void run() {
        int i = A.s0;
        // optBoolean treats a missing key as false.
        if (settings.optBoolean("inspectWebview")) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        A.p(controller, "about:blank");
        A.p(controller, url);
    }
}
