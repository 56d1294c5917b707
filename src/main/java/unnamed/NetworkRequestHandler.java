/*
 * Loads http and https image URIs over the network. load turns the policy bits into a
 * Cache-Control directive and executes the request. It rejects failed responses and tells whether
 * the body came from the network or the disk cache. Network byte counts go to a stats handler. Two
 * retries are allowed, while connected or when connectivity is unknown.
 */
package unnamed;

import android.net.NetworkInfo;
import android.os.Handler;

import java.io.IOException;

public final class NetworkRequestHandler extends RequestHandler
{
    public final ClientHolder client;
    public final HandlerHolder stats;

    public NetworkRequestHandler (ClientHolder client, HandlerHolder handler) { this.client = client; this.stats = handler; }

    @Override
    public final boolean canHandleRequest (ImageRequest2 data)
    {
        // The comparison is case-sensitive, so a scheme such as HTTP is not accepted.
        final String scheme = data.uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public final LoadResult load (ImageRequest2 data, int networkPolicy) throws IOException
    {
        CacheDirective cacheDirective;
            // Policy 0 sends no cache header. Bit 2 forces the network and takes priority.
            // Otherwise bits 0 and 1 set the two directive flags; policy 3, for example, sets
            // both.
            if (networkPolicy != 0)
            {
                if ((networkPolicy & (1 << 2)) != 0) {
                    cacheDirective = CacheDirective.FORCE_NETWORK;
                }
                else {
                    final SlotState builder = new SlotState();
                    if ((networkPolicy & (1 << 0)) != 0) {
                        builder.selected = true;
                    }
                    if ((networkPolicy & (1 << 1)) != 0) {
                        builder.visible = true;
                    }
                    cacheDirective = new CacheDirective(builder);
                }
            } else {
                cacheDirective = null;
            }
        RequestBuilder builder2 = new RequestBuilder(4);
        builder2.url(data.uri.toString());
        if (cacheDirective != null) {
            final String value = cacheDirective.toString();
            // An empty directive text removes the Cache-Control header instead of adding an empty
            // one.
            if (value.isEmpty()) {
                builder2.removeHeader("Cache-Control");
            }
            else {
                builder2.addHeader("Cache-Control", value);
            }
        }
        final HttpRequest request = builder2.build();
        final Object data2 = client.factory;
        final HttpResponse response = OnErrorReturn.create((JsonConverterFactory)data2, request, false).execute();
        final boolean successful = response.isSuccessful();
        final ResponseBody body = response.body;
        if (!successful) {
            // Closes the body before throwing so the response is released; the exception carries
            // the HTTP status code.
            body.close();
            throw new ResponseException(response.code);
        }
        LoadSource loadSrc;
        if (response.cacheResponse == null) {
            loadSrc = LoadSource.NETWORK;
        }
        else {
            loadSrc = LoadSource.DISK;
        }
        // A cached response with zero content length counts as missing content.
        if (loadSrc == LoadSource.DISK && body.contentLength() == 0L) {
            body.close();
            throw new ContentMissingException();
        }
        // Only network loads with a positive known length are reported, as message 4 holding the
        // byte count.
        if (loadSrc == LoadSource.NETWORK && body.contentLength() > 0L) {
            final long contentLength = body.contentLength();
            final Handler handler = stats.handler;
            handler.sendMessage(handler.obtainMessage(4, Long.valueOf(contentLength)));
        }
        return new LoadResult(body.source(), loadSrc);
    }

    @Override
    public final int getRetryCount() { return 2; }

    @Override
    public final boolean shouldRetry (NetworkInfo info)
    {
        return info == null || info.isConnected();
    }
}
