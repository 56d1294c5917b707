/*
 * One class filling many callback roles, selected by the kind field and by which interface method
 * is called. The generic cache and source fields hold different objects for each role. Roles
 * include dispatching request outcomes onto an executor, wrapping calls, an HTTP cacheability
 * check, and a blocking message queue whose head is source and whose tail is cache. Others are
 * lazy lookup of transport backends from manifest metadata, auth result handling, inset
 * application, and websocket or HTTP response processing. Each kind must be paired with matching
 * constructor arguments, since the methods cast the fields to the types their role expects.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.net.ProtocolException;
import java.net.Socket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MultiPurposeHandler implements OnSuccessListener, Continuation, TaskResultCallback, ResponseCallback, FailureCallback, SuccessCallback, RequestCallback {

    /**
     * Role selector. Kind 0 picks the credential branch of handleAuth, 8 pre-creates a HashMap
     * cache, 13 picks the websocket branch of runCall, and 15 leaves calls unwrapped in wrap.
     */
    public final int kind;

    public Object cache;

    public Object source;

    public MultiPurposeHandler(int kind) {
        this.kind = kind;
        if (kind != 8) {
            return;
        }
        // Only kind 8 starts with a map in cache; other kinds leave it null.
        cache = new HashMap();
    }

    public MultiPurposeHandler(int kind, Object cache, Object source) {
        this.kind = kind;
        this.cache = cache;
        this.source = source;
    }

    public MultiPurposeHandler(Object source, Object cache, int kind) {
        this.kind = kind;
        this.source = source;
        this.cache = cache;
    }

    public MultiPurposeHandler(Context context) {
        this(6);
        // cache stays null, so getBackend builds its backend map on first use from the Context
        // held in source.
        cache = null;

        source = context;
    }

    public MultiPurposeHandler(int kind, int unused) {
        this.kind = kind;
    }

    /**
     * Checks the status code, then no-store on the response and then on the request. It returns
     * true only when all three pass.
     */
    public static boolean isCacheable(HttpRequest request, HttpResponse response) {
        int code = response.code;
        boolean isCacheable = false;
        // The codes listed here are cacheable by default, while 302 and 307 need freshness data.
        // Any other code, e.g. 500, returns false immediately.
        switch (code) {
            case 200:
            case 410:
            case 414:
            case 501:
            case 203:
            case 204:
            case 300:
            case 301:
            case 308:
            case 404:
            case 405:
                break;
            case 302:
            case 307:
                // Temporary redirects are only cacheable with explicit freshness information.
                if (response.header("Expires") == null && response.getCacheControl().maxAgeSeconds == -1 && !response.getCacheControl().isPublic && !response.getCacheControl().isPrivate) {
                    // E.g. a 302 with no Expires header, max-age -1 and neither a public nor a
                    // private directive is rejected here. Any one of those four lets it through.
                    return false;
                }
                break;
            default:
                return false;
        }
        if (!response.getCacheControl().noStore) {
            CacheControl cacheControl = request.cacheControl;
            // The request's cache control is parsed from its headers once and stored back on the
            // request, so later checks reuse it.
            if (cacheControl == null) {
                cacheControl = CacheControl.parse(request.headers);
                request.cacheControl = cacheControl;
            }
            if (!cacheControl.noStore) {
                isCacheable = true;
            }
        }
        return isCacheable;
    }

    /**
     * Hands the failure to the executor of the ExecutorCall held in cache, wrapped in a
     * DispatchRunnable of kind 26, so delivery happens on that executor.
     */
    @Override
    public final void onFailure(ServerRequest request, Throwable t) {
        ((ExecutorCall) cache).executor.execute(new DispatchRunnable(26, this, t));
    }

    @Override
    public final Type getType() {
        // Both branches return source, so the kind has no effect here.
        int i = kind;
        switch (i) {
            case 15:
                return (Type) source;
            default:
                return (Type) source;
        }
    }

    @Override
    public final Object wrap(HttpCall call) {
        Object obj = call;
        Object obj2 = cache;
        int i = kind;
        // Kind 15 returns the call unchanged, passing through both switches without wrapping.
        // Every other kind wraps the call in an ExecutorCall bound to the executor of the
        // CallbackExecutorFactory held in cache.
        switch (i) {
            case 15:
                switch (i) {
                    case 15:

                        break;
                    default:
                        obj = new ExecutorCall(((CallbackExecutorFactory) obj2).executor, call);
                        break;
                }
            default:

                switch (i) {
                    case 15:
                        break;
                    default:
                        obj = new ExecutorCall(((CallbackExecutorFactory) obj2).executor, call);
                        break;
                }
        }
        return obj;
    }

    /**
     * Same hand-off as onFailure, using DispatchRunnable kind 25 and the response.
     */
    @Override
    public final void onSuccess(ServerResponse response) {
        ((ExecutorCall) cache).executor.execute(new DispatchRunnable(25, this, response));
    }

    /**
     * Appends to a singly linked queue whose tail is cache and whose head is source, then wakes
     * any thread waiting in take.
     */
    public final synchronized void enqueue(PooledMessage v) {
        Object obj2 = cache;
        if ((PooledMessage) obj2 != null) {
            ((PooledMessage) obj2).next = v;
            cache = v;
        } else {
            // An empty tail must mean an empty head; a head without a tail breaks the queue's
            // invariant and throws.
            if ((PooledMessage) source != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            cache = v;
            source = v;
        }
        notifyAll();
    }

    /**
     * Maps a backend name to a new instance of its factory class. It returns null when the name is
     * unknown or the class cannot be loaded or constructed.
     */
    public final CctBackendFactory getBackend(String str) {
        BaseBundle metadata;
        // The name-to-class map is built once per instance. Even an empty map is stored, so
        // metadata is read only on the first call.
        if ((Map) cache == null) {
            Context context = (Context) this.source;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    metadata = null;
                } else {
                    // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be
                    // filled in.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    }
                }

            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                metadata = null;
            }

            Map hashMap;
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                hashMap = Collections.emptyMap();
            } else {
                hashMap = new HashMap();
                // Only string entries whose key starts with "backend:" count. Each value is split
                // on commas, and each trimmed non-empty name maps to the key minus its 8-character
                // prefix. E.g. key "backend:pkg.Factory" with value "a, b" maps both a and b to
                // pkg.Factory.
                for (String str2 : metadata.keySet()) {
                    Object obj = metadata.get(str2);
                    if ((obj instanceof String) && str2.startsWith("backend:")) {
                        // The -1 limit keeps trailing empty pieces, which the isEmpty check then
                        // drops.
                        for (String str4 : ((String) obj).split(",", -1)) {
                            String str3 = str4.trim();
                            if (!str3.isEmpty()) {
                                hashMap.put(str3, str2.substring(8));
                            }
                        }
                    }
                }
            }
            this.cache = hashMap;
        }
        String str3 = (String) ((Map) cache).get(str);
        if (str3 == null) {
            return null;
        }
        try {
            // The class is created through its declared no-argument constructor. Each caught
            // failure is logged with the class name and yields null.
            return (CctBackendFactory) Class.forName(str3).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException e2) {
            String str5 = "BackendRegistry";
            Log.w(str5, String.format("Class %s is not found.", new Object[]{str3}), e2);
            return null;
        } catch (IllegalAccessException e3) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s.", new Object[]{str3}), e3);
            return null;
        } catch (InstantiationException e4) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s.", new Object[]{str3}), e4);
            return null;
        } catch (NoSuchMethodException e5) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s", new Object[]{str3}), e5);
            return null;
        } catch (InvocationTargetException e6) {
            Log.w("BackendRegistry", String.format("Could not instantiate %s", new Object[]{str3}), e6);
            return null;
        }
    }

    @Override
    public final Object get() {
        // Builds a MetadataRegistry from the Context and the CreationContextFactory produced by
        // the two providers, which are queried on each call.
        return new MetadataRegistry((Context) ((LazyProvider) source).get(), (CreationContextFactory) ((LazyProvider) cache).get());
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success value must be an AuthResult, or the cast throws ClassCastException.
        handleAuth((AuthResult) obj);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Delegates to the InsetsHandler held in source, passing a new InitialPadding constructed
        // from the stored one on every call.
        return ((InsetsHandler) this.source).apply(view, insets, new InitialPadding((InitialPadding) this.cache));
    }

    @Override
    public final Object then(Task task) {
        // A failed task yields the AuthResult held in source instead of surfacing the task's
        // exception.
        if (task.isSuccessful()) {
            return (AuthResult) task.getResult();
        }
        return (AuthResult) this.source;
    }

    public final void handleAuth(AuthResult result) {
        // Kind 0 passes the stored credential to the AuthCredentialHandler and ignores result.
        // Other kinds pass the stored SignInResponse together with result to the
        // AuthResultHandler.
        switch (kind) {
            case 0:
                AuthCredentialHandler handler = (AuthCredentialHandler) cache;
                AuthCredential credential = (AuthCredential) source;
                handler.handleCredential(credential);
                break;
            default:
                AuthResultHandler resultHandler = (AuthResultHandler) cache;
                SignInResponse signInResponse = (SignInResponse) source;
                resultHandler.handleResult(signInResponse, result);
                break;
        }
    }

    /**
     * Removes and returns the head, or null when the queue is empty. Clearing the tail when the
     * last node leaves keeps enqueue's head/tail check consistent.
     */
    public final synchronized PooledMessage poll() {
        Object obj = source;
        PooledMessage v4 = (PooledMessage) obj;
        if (v4 != null) {
            v4 = (PooledMessage) obj;
            PooledMessage v5 = v4.next;
            source = v5;
            if (v5 == null) {
                cache = null;
            }
        }
        return v4;
    }

    /**
     * If the queue is empty, waits once for at most one second, then polls. It can therefore
     * return null on timeout instead of blocking indefinitely.
     */
    public final synchronized PooledMessage take() throws InterruptedException {
        if ((PooledMessage) source == null) {
            wait(1000);
        }
        return poll();
    }

    public final void runCall(ExchangeCall call, HttpResponse response) {
        ServerResponse parsed = null;
        int i = kind;
        switch (i) {
            // Kind 13 treats the response as a websocket upgrade: cache is the WebSocketSession
            // and source is the original HttpRequest.
            case 13:

                try {
                    ((WebSocketSession) cache).checkUpgrade(response);
                } catch (ProtocolException e) {
                    ((WebSocketSession) cache).fail(e, response);
                    // A failed upgrade check reports the error, closes the response and returns
                    // before the connection is touched.
                    IoUtils.closeQuietly(response);
                    return;
                }

                FileAndSocketHelper.instance.getClass();
                Exchange exchange = call.state.exchange;
                // The exchange's streams are detached, and the connection's source and sink are
                // handed to the session in a StreamPair.
                exchange.detachStreams();
                Connection streams = exchange.connection();
                StreamPair streamPair = new StreamPair(streams.source, streams.sink, exchange);
                try {
                    ((WebSocketSession) cache).listener.onOpen(response);
                    StringBuilder sb = new StringBuilder();
                    sb.append("OkHttp WebSocket ");
                    sb.append(((HttpRequest) this.source).url.redact());
                    ((WebSocketSession) cache).initStreams(sb.toString(), streamPair);
                    Socket socket = exchange.connection().socket;
                    // A timeout of 0 means reads never time out, so the reader loop that follows
                    // can wait on the socket without limit.
                    socket.setSoTimeout(0);
                    ((WebSocketSession) cache).loopReader();
                } catch (Exception e2) {
                    ((WebSocketSession) cache).fail(e2, null);
                }
                break;
            // Other kinds parse the response with the HttpCall held in cache and report the
            // outcome to the RequestCallback held in source.
            default:
                try {
                    parsed = ((HttpCall) cache).parseResponse(response);
                    // The inner try keeps an exception thrown by onSuccess from being reported as
                    // a failure; it is only printed.
                    try {
                        ((RequestCallback) source).onSuccess(parsed);
                        return;
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                        return;
                    }
                } catch (Throwable th3) {
                    // A parse failure goes to onFailure with the call. An exception thrown there
                    // is printed as well.
                    try {
                        ((RequestCallback) source).onFailure((HttpCall) cache, th3);
                        return;
                    } catch (Throwable th4) {
                        th4.printStackTrace();
                        return;
                    }
                }
        }
    }
}
