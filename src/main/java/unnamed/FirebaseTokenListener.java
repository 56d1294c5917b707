/*
 * Listener that receives a new token and passes it unchanged to the FirebaseMessaging instance it
 * was built with, through that instance's method e.
 */
package unnamed;

import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;

public final class FirebaseTokenListener implements FirebaseInstanceIdInternal.NewTokenListener {
    
    public final FirebaseMessaging messaging;
    
    public FirebaseTokenListener(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }
    
    @Override
    public final void a(String token) {
        Store store = FirebaseMessaging.l;
        this.messaging.e(token);
    }
}
