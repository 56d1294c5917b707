/*
 * Provider whose get builds one of two objects, depending on which constructor ran. Built with a
 * FirebaseApp, it returns a new DataCollectionConfigStorage from the context, the app's f() value
 * and the app's Publisher. Built with a String, it returns DefaultHeartBeatController.c for the
 * context and that string. The kind field records which constructor ran, and payload holds the
 * matching argument.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

/** An implementation of {@link Provider}. */
public final class FirebaseComponentProvider implements Provider {
  public final Context context;
  public final Object payload;
  /**
   * 0 for the FirebaseApp constructor and 1 for the String one; get treats every non-zero value as
   * the String case.
   */
  public final int kind;

  public FirebaseComponentProvider(FirebaseApp app, Context context) {
    this.kind = 0;
    this.payload = app;
    this.context = context;
  }

  public FirebaseComponentProvider(Context context, String type) {
    this.kind = 1;
    this.context = context;
    this.payload = type;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        FirebaseApp app = (FirebaseApp) this.payload;
        // A new storage object is built on every get call; nothing is cached here.
        return new DataCollectionConfigStorage(
                context, app.f(), (Publisher) app.d.get(Publisher.class));
      default:
        return DefaultHeartBeatController.c(context, (String) payload);
    }
  }
}
