/*
 * Media browser service implementation that keeps the MediaBrowserServiceCompat and, in onCreate,
 * wraps it and this object in a BrowserServiceAdaptor and forwards onCreate to that adaptor.
 */
package unnamed;

import androidx.media.MediaBrowserServiceCompat;

public class PlatformServiceImpl extends BrowserServiceImpl implements BrowserServiceProxy {
    public final MediaBrowserServiceCompat service;

    public PlatformServiceImpl(MediaBrowserServiceCompat mediaBrowserServiceCompat) {
        super(mediaBrowserServiceCompat);
        this.service = mediaBrowserServiceCompat;
    }

    @Override
    public void onCreate() {
        // The inherited frameworkService stays unset until onCreate runs, so it must be called
        // before anything that uses it.
        this.frameworkService = new BrowserServiceAdaptor(this.service, this);
        this.frameworkService.onCreate();
    }
}
