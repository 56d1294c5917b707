package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The billing stand-in answers unpaid: a purchase flow or a product query ends without billing. */
@RunWith(RobolectricTestRunner.class)
public class PlayBillingClientTest {
    private final List<BillingResponse> updates = new ArrayList<>();
    private final PlayBillingClient client = new PlayBillingClient(RuntimeEnvironment.getApplication(),
            (result, purchases) -> {
                assertNull(purchases);
                updates.add(result);
            });

    private void connect() {
        client.startConnection(new PlayBillingClient.ConnectionListener() {
            @Override
            public void onBillingSetupFinished(BillingResponse result) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Test
    public void aPurchaseFlowEndsBillingUnavailableAndTheListenerIsTold() {
        BillingParams params = new BillingParams();
        assertEquals(-1, client.launchBillingFlow(null, params).responseCode);
        connect();
        assertEquals(3, client.launchBillingFlow(null, params).responseCode);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, updates.size());
        assertEquals(-1, updates.get(0).responseCode);
        assertEquals(3, updates.get(1).responseCode);
    }

    @Test
    public void aProductQueryAnswersOnTheMainThreadWithNoProducts() {
        connect();
        SkuRequestBuilder request = new SkuRequestBuilder(2);
        request.skuType = "inapp";
        List<Object> answer = new ArrayList<>();
        client.querySkuDetails(request.build(), (result, skuDetails) -> {
            assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            answer.add(result);
            answer.add(skuDetails);
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((BillingResponse) answer.get(0)).responseCode);
        assertNull(answer.get(1));
    }
}
