/*
 * Loads images through ImageLoader into an ImageView from a loopback server that answers every
 * path with the same 3 by 2 red PNG. Before each test, startServer encodes the image, starts the
 * server and starts the loader's provider. awaitBitmap advances the main looper until the view
 * holds a bitmap. The tests cover a plain load, a resize with one side zero, and a load cancelled
 * before it completes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.time.Duration;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The image loader, as the list rows use it, against an image server on loopback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    private HttpServer server;
    private ImageView view;

    @Before
    public void startServer() throws Exception {
        // Native graphics mode makes this bitmap real, so encoding here and decoding in the loader
        // give true pixels.
        Bitmap image = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] body = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets the same image, so the file names in the tests only make the URLs
        // distinct.
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The host starts the manifest's providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        view = new ImageView(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        com.dalrifen.FromStart.releaseProcessSingletons();
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    private Bitmap awaitBitmap() throws InterruptedException {
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            // idleFor moves the looper clock ahead 10 ms each round, letting delayed main-thread
            // work run; at most 500 rounds are tried.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // If no bitmap arrived, this line throws and fails the test.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void loadsUrlIntoImageView() throws Exception {
        ImageLoader.get().load(url("icon.png")).into(view);
        Bitmap bitmap = awaitBitmap();
        assertEquals(3, bitmap.getWidth());
        // Pixel (1,1) lies inside the 3 by 2 image and must be red.
        assertEquals(Color.RED, bitmap.getPixel(1, 1));
    }

    @Test
    public void resizeWithZeroHeightKeepsAspectRatio() throws Exception {
        ImageRequest request = ImageLoader.getInstance().load(url("wide.png"));
        // A zero height keeps the source proportions: 3 by 2 scaled to width 6 gives height 6 × 2
        // / 3 = 4.
        request.options.resize(6, 0);
        request.into(view);
        Bitmap bitmap = awaitBitmap();
        assertEquals(6, bitmap.getWidth());
        assertEquals(4, bitmap.getHeight());
    }

    @Test
    public void cancelledLoadLeavesRecycledRowEmpty() throws Exception {
        ImageLoader.get().load(url("old.png")).into(view);
        // Cancelled right after the load starts, before the looper has run.
        ImageLoader.get().cancelRequest(view);
        // About a second of looper time, enough for a load that was not cancelled to arrive.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertNull(view.getDrawable());
    }
}
