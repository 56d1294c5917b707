/*
 * Abstract application-scoped view model for a sign-in flow. Subclasses start sign-in with a
 * FirebaseAuth instance and a hosting activity, then receive the activity result.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;

import com.firebase.ui.auth.ui.HelperActivityBase;
import com.google.firebase.auth.FirebaseAuth;

public abstract class AuthFlowViewModel extends AppViewModel {

  public AuthFlowViewModel(Application application) {
    super(application);
  }

  public abstract void startSignIn(
      FirebaseAuth auth, HelperActivityBase activity, String str);

  public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
