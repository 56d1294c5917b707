package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.dalrifen.Application;
import com.dalrifen.account.SignInActivity;
import com.dalrifen.battle.history.BattleDetailsFragment;
import com.dalrifen.character.PlayerInfo;
import com.dalrifen.location.npc.arenashop.ArenaShopRewardsFragment;
import com.dalrifen.location.npc.shop.ShopAdapter;
import com.dalrifen.location.npc.shop.ShopFragment;
import com.dalrifen.premysl.warrior.PremyslHutWarriorEntranceFragment;
import com.dalrifen.stash.StashSectionFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * One class implements many callback interfaces. Type selects the behavior inside each method, and
 * target must be the class that branch casts to, or a ClassCastException follows.
 */
public final class Collector implements ObjectProvider, Function, Deferred.DeferredHandler, Continuation,
                           OnCompleteListener, PurchaseListener2, ValueObserver, ShopAdapter.PurchaseListener,
                           TaskRunnable, ComponentFactory {
    public final int type;
    public final Object target;

    public Collector(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
        try {
            switch (type) {
                case 0: {
                    // Type 0 posts the payload gzip-compressed. Write-side failures become
                    // responses instead of exceptions: 500 for a failed connection and 400 for
                    // encoding or write errors.
                    BackendAdapter backendAdapter = (BackendAdapter) target;
                    BackendRequest request = (BackendRequest) input;
                    backendAdapter.getClass();
                    URL url = request.url;
                    {
                        String tag = DiffCallback2.tagFor("CctTransportBackend");
                        if (Log.isLoggable(tag, 4)) {
                            Log.i(tag, String.format("Making request to: %s", url));
                        }
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 s, while the read timeout comes from the
                    // adapter.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backendAdapter.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed. A 301, 302 or 307 is returned with its Location
                    // URL so the caller can decide what to do.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    {
                        DataEncoder dataEncoder = null;
                        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                        connection.setRequestProperty("Content-Encoding", "gzip");
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept-Encoding", "gzip");
                        String apiKey = request.apiKey;
                        if (apiKey != null) {
                            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                        }
                        try (OutputStream outputStream = connection.getOutputStream()) {
                            // The inner gzip stream closes first, writing the gzip trailer before
                            // the connection stream closes.
                            try (OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                                dataEncoder = backendAdapter.encoder;
                                RequestPayload payload = request.payload;
                                dataEncoder.b(new BufferedWriter(new OutputStreamWriter(gzipStream)), payload);
                            }
                        } catch (ConnectException | UnknownHostException e) {
                            DiffCallback2.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                            return new BackendResponse(500, null, 0L);
                        } catch (EncodingException | IOException e) {
                            DiffCallback2.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                            return new BackendResponse(400, null, 0L);
                        }
                        // IOExceptions from this point on are not mapped to status codes. They
                        // escape unchanged through sneakyThrow.
                        int responseCode = connection.getResponseCode();
                        Integer statusCode = responseCode;
                        {
                            String tag = DiffCallback2.tagFor("CctTransportBackend");
                            if (Log.isLoggable(tag, 4)) {
                                Log.i(tag, String.format("Status Code: %d", statusCode));
                            }
                        }
                        DiffCallback2.logValue(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
                        DiffCallback2.logValue(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
                        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                            if (responseCode != 200) {
                                // Any other non-200 status returns with no body parsed and a zero
                                // wait.
                                return new BackendResponse(responseCode, null, 0L);
                            } else {
                                try (InputStream inputStream = connection.getInputStream()) {
                                    long l;
                                    // The body is decompressed only when the server labels it
                                    // gzip; otherwise it is read as-is.
                                    try (InputStream inputStream2 = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                                        l = ResponseBody.parse(new BufferedReader(new InputStreamReader(inputStream2))).waitMillis;
                                    }
                                    return new BackendResponse(responseCode, null, l);
                                }
                            }
                        } else {
                            String headerField = connection.getHeaderField("Location");
                            // If the Location header is missing, new URL(null) throws
                            // MalformedURLException, which is rethrown unchanged.
                            return new BackendResponse(responseCode, new URL(headerField), 0L);
                        }
                    }
                }
                default: {
                    // Other types group rows by column 0. Each id gets a set of (column 1, column
                    // 2) pairs, created on first sight. The result goes into the target map and
                    // the method returns null.
                    Map targetMap = (Map) target;
                    Cursor cursor = (Cursor) input;
                    while (cursor.moveToNext()) {
                        long result = cursor.getLong(0);
                        Set targetSet = (Set) targetMap.get(result);
                        if (targetSet == null) {
                            targetSet = new HashSet();
                            targetMap.put(result, targetSet);
                        }
                        targetSet.add(
                                new Pair2(cursor.getString(1), cursor.getString(2)));
                    }
                }
            }
            return null;
        } catch (Throwable e) {
            // Checked exceptions are rethrown as the original object rather than being wrapped.
            throw sneakyThrow(e);
        }
    }

    @Override
    public Object b(ComponentContainer componentContainer) {
        switch (type) {
            // Types 0 and 1 always return the stored instance. Other types build the Crashlytics
            // component from the container.
            case 0:
            case 1: {
                return target;
            }
            default: {
                CrashlyticsRegistrar crashlyticsRegistrar = (CrashlyticsRegistrar) target;
                return CrashlyticsRegistrar.a(crashlyticsRegistrar, componentContainer);
            }
        }
    }

    @Override
    public void c(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy crashlyticsNativeComponentDeferredProxy = (CrashlyticsNativeComponentDeferredProxy) target;
        Logger.b.b("Crashlytics native component now available.", null);
        CrashlyticsNativeComponent crashlyticsNativeComponent = (CrashlyticsNativeComponent) provider.get();
        crashlyticsNativeComponentDeferredProxy.b.set(crashlyticsNativeComponent);
    }

    @Override
    public void onPurchaseRequested(ItemEntry item) {
        // target must be an ArenaShopRewardsFragment even though only the ShopFragment method is
        // used.
        ShopFragment shopFragment = (ArenaShopRewardsFragment) target;
        shopFragment.purchaseItem(item);
    }

    @Override
    public void onChanged(Object input) {
        switch (type) {
            // Type 13 feeds the list to the battle log adapter. Every other type feeds the stash
            // items adapter.
            case 13: {
                BattleDetailsFragment battleDetailsFragment = (BattleDetailsFragment) target;
                ListNode listNode = (ListNode) input;
                battleDetailsFragment.logAdapter.s(listNode);
                break;
            }
            default: {
                StashSectionFragment stashSectionFragment = (StashSectionFragment) target;
                ListNode listNode = (ListNode) input;
                stashSectionFragment.itemsAdapter.s(listNode);
            }
        }
    }

    @Override
    public void accept(Object input) {
        // Type 12 logs the error and shows a message. Type 14 replaces the list. Type 15 logs the
        // server's purchase result and posts an event keyed by the product id held in target. All
        // other types update player info.
        switch (type) {
            case 12: {
                SignInActivity signInActivity = (SignInActivity) target;
                Throwable throwable = (Throwable) input;
                SignInActivity.LOG.logException("Could not authorize user to access backend", throwable);
                signInActivity.showError(com.dalrifen.account.AccountResources.Strings.server_communication_error);
                break;
            }
            case 14: {
                ((ListHolder) target).setItems((List) input);
                break;
            }
            case 15: {
                String productId = (String) target;
                SuccessResponse successResponse = (SuccessResponse) input;
                PurchaseManager.LOG.logTagged(successResponse.success, "Communicated purchase to server, success: {}");
                EventDispatcher.getInstance().post(new PurchaseResultEvent(productId, successResponse));
                break;
            }
            default: {
                ((PlayerInfoUpdater) target).update((PlayerInfo) input);
                break;
            }
        }
    }

    @Override
    public Object provide() {
        switch (type) {
            case 1: {
                EventRepository eventRepository = (EventRepository) target;
                PersistedEvent persistedEvent = (PersistedEvent) eventRepository.timeSource;
                // The cutoff is the time minus the retention. For example, 1,000,000 minus 600,000
                // gives 400,000.
                return ((Integer) eventRepository.execute(new CleanupFunction(eventRepository, persistedEvent.getTime() - eventRepository.config.retentionMillis))).intValue();
            }
            case 2: {
                RepositoryHolder repositoryHolder = (RepositoryHolder) target;
                EventRepository eventRepository = (EventRepository) repositoryHolder.repository;
                eventRepository.getClass();
                eventRepository.execute(new RepositoryFunction(eventRepository, 0));
                return null;
            }
            case 3: {
                EventRepository eventRepository = (EventRepository) target;
                eventRepository.getClass();
                int n = ConfigHolder.FIRST_DAY_INDEX;
                MetricsAccumulator accumulator = new MetricsAccumulator(9);
                Map map = new HashMap();
                SQLiteDatabase sQLiteDatabase = eventRepository.getDatabase();
                // The transaction is marked successful only after the cursor is processed. The
                // finally block always ends it, so anything thrown before then rolls it back.
                sQLiteDatabase.beginTransaction();
                try {
                    Cursor cursor = sQLiteDatabase.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]);
                    ScheduleTask function = new ScheduleTask(eventRepository, map, accumulator, 4);
                    ConfigHolder configHolder = (ConfigHolder) EventRepository.applyToCursor(cursor, function);
                    sQLiteDatabase.setTransactionSuccessful();
                    return configHolder;
                } finally {
                    sQLiteDatabase.endTransaction();
                }
            }
            default: {
                PagingDependencies pagingDependencies
                        = (PagingDependencies) target;
                EventRepository eventRepository
                        = (EventRepository) pagingDependencies.mainThreadExecutor;
                eventRepository.getClass();
                RowFunction rowFunction = new RowFunction(3);
                // Every EventFilter the query returns is passed to the scheduler.
                for (EventFilter eventFilter : (Iterable<EventFilter>) eventRepository.execute(rowFunction)) {
                    ((EventScheduler) pagingDependencies.notifier).schedule(eventFilter, 1, false);
                }
                break;
            }
        }
        return null;
    }

    @Override
    public void onComplete(Task task) {
        Application application = (Application) target;
        // Without a token the client still connects, with null in its place.
        if (task.isSuccessful()) {
            String string = ((InstanceIdResult) task.getResult()).a();
            StompMessageClient stompMessageClient = application.messageReceiver;
            stompMessageClient.connect(string);
        } else {
            Application.log
                    .logTrace("Couldn't obtain FCM token, proceeding without it");
            StompMessageClient stompMessageClient = application.messageReceiver;
            synchronized (stompMessageClient) {
                stompMessageClient.connect(null);
            }
        }
    }

    @Override
    public Object then(Task task) {
        switch (type) {
            // Type 9 returns true once the report is enqueued. A failed file delete is only logged
            // and does not change the result. An enqueue failure logs the exception and returns
            // false.
            case 9: {
                SessionReportingCoordinator sessionReportingCoordinator = (SessionReportingCoordinator) target;
                Logger logger = Logger.b;
                boolean n = task.isSuccessful();
                Boolean result;
                if (n) {
                    CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) task.getResult();
                    logger.b("Crashlytics report successfully enqueued to DataTransport: " + report.c(), null);
                    File file = report.b();
                    if (file.delete()) {
                        Logger logger2 = Logger.b;
                        logger2.b("Deleted report file: " + file.getPath(), null);
                    } else {
                        Logger logger2 = Logger.b;
                        logger2.e("Crashlytics could not delete report file: " + file.getPath(), null);
                    }
                    result = Boolean.TRUE;
                } else {
                    logger.e("Crashlytics report could not be enqueued to DataTransport", task.getException());
                    result = Boolean.FALSE;
                }
                return result;
            }
            default: {
                CountDownLatch countDownLatch = (CountDownLatch) target;
                ExecutorService executorService = Utils.a;
                // The latch counts down whether the task succeeded or failed.
                countDownLatch.countDown();
                return null;
            }
        }
    }

    @Override
    public void run() {
        PremyslHutWarriorEntranceFragment premyslHutWarriorEntranceFragment = (PremyslHutWarriorEntranceFragment) target;
        androidx.fragment.app.a fragment = (androidx.fragment.app.a) premyslHutWarriorEntranceFragment;
        // When A() returns null, nothing happens.
        AppCompatActivity appCompatActivity = (AppCompatActivity) fragment.A();
        if (appCompatActivity != null) {
            appCompatActivity.P();
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable leaves as-is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
