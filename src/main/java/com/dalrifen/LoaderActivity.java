/*
 * Startup screen that finds a reachable game server before the app continues. onCreate posts
 * loadConfig to run once the content view is attached and wires the retry button to run it again.
 * loadConfig shows the progress indicator, hides the retry form and runs findServer off the main
 * thread. Its outcome goes to two LoaderCallback instances, created with 0 and 1, on the main
 * thread.
 */
package com.dalrifen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.TransitionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AppNavigator;
import unnamed.Logger2;
import unnamed.MainThreadScheduler;
import unnamed.PlayerInfoProvider;
import unnamed.LoggerFactory;
import unnamed.HttpClientBuilder;
import unnamed.DeferredResult;
import unnamed.HttpClient;
import unnamed.ResultObserver;
import unnamed.RequestBuilder;
import unnamed.SessionStore;
import unnamed.LoaderClickListener;
import unnamed.HttpCall;
import unnamed.HttpResponse;
import unnamed.ConstantsHolder;

public class LoaderActivity extends AppCompatActivity {

    public static final Logger2 log = LoggerFactory.getLogger("POCKET.LOADER");

    public AppNavigator injector;
    public SessionStore appConfig;
    public PlayerInfoProvider playerInfoStore;

    /**
     * Probes each server in list order with a ping request and returns the first whose successful
     * reply body is exactly pong. A body of old throws OutdatedVersionException at once without
     * trying the rest. A failed status or any other body moves on to the next server, as does an
     * IOException after it is logged. When no server answers pong, a RuntimeException ends the
     * search.
     */
    public static String findServer(LoaderActivity context) throws OutdatedVersionException {
        ArrayList<String> servers = new ArrayList<>(5);
        servers.add("https://game.arena-app.example/");
        servers.add("https://proxy.arena-app.example/");
        // A setting replaces the list, e.g. with the stand-in game server's address.
        String serverSetting = System.getProperty("dalrifen.servers");
        if (serverSetting != null) {
            // The value is split on commas without trimming, and ping is appended directly, so
            // each entry must be a base URL ending in a slash: a/,b/ is probed as a/ping?v=252 and
            // then b/ping?v=252.
            servers = new ArrayList<>(Arrays.asList(serverSetting.split(",")));
        }

        for (String server : servers) {
            try {
                HttpClientBuilder clientBuilder = new HttpClientBuilder();
                clientBuilder.followRedirects = false;
                HttpClient client = new HttpClient(clientBuilder);
                RequestBuilder requestBuilder = new RequestBuilder(4);
                requestBuilder.url(server + "ping?v=252");
                HttpResponse response = HttpCall.newCall(client, requestBuilder.build(), false)
                        .execute();
                if (response.isSuccessful()) {
                    // The body is decoded with the platform default charset and compared exactly,
                    // so a trailing newline or space makes it match neither value.
                    String r = new String(response.body.bytes());
                    if (r.equals("old")) {
                        throw new OutdatedVersionException();
                    }
                    if (r.equals("pong")) {
                        return server;
                    }
                }
            } catch (IOException e) {
                log.logIoError(server, e);
            }
        }

        throw new RuntimeException("No more servers left to try");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loader);

        findViewById(R.id.loader_retry_button).setOnClickListener((v) -> loadConfig());
        // Posting to the content view runs the first load after the view is attached rather than
        // inside onCreate.
        findViewById(android.R.id.content).post(this::loadConfig);

        findViewById(R.id.privacy_policy_link).setOnClickListener(new LoaderClickListener(this, 1));

        ((TextView) findViewById(R.id.sdk_version)).setText("v1.252");
    }

    public final void loadConfig() {
        // The delayed transition animates the switch from the retry form back to the progress
        // indicator, and the retry button reruns this same path.
        TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.loader_root), null);
        findViewById(R.id.loader_progress).setVisibility(View.VISIBLE);
        findViewById(R.id.loader_retry_form).setVisibility(View.GONE);

        DeferredResult initConfigMaybe = new DeferredResult(() -> findServer(this));

        initConfigMaybe
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(
                        new LoaderCallback(this, 0),
                        new LoaderCallback(this, 1)
                ));
    }

    public static class OutdatedVersionException extends Exception {
    }
}
