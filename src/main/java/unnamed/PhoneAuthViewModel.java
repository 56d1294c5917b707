/*
 * Starts phone number verification. sendVerificationCode posts a loading event, then asks the
 * inherited provider to verify the number. The request uses a 120-second timeout, runs
 * PhoneVerificationCallbacks on the main thread, and passes the saved resendToken only when
 * isResend is true.
 */
package unnamed;

import android.app.Application;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

public final class PhoneAuthViewModel extends ViewModelBase {

  public PhoneAuthProvider.ForceResendingToken resendToken;

  public String verificationId;

  public PhoneAuthViewModel(
      Application application) {
    super(application);
  }

  public final void sendVerificationCode(String phone, boolean isResend) {
    postEvent(Resource.loading());
    provider
        .verifyPhoneNumber(
            phone,
            120L,
            TimeUnit.SECONDS,
            TaskExecutors.MAIN_THREAD,
            new PhoneVerificationCallbacks(this, phone),
            isResend ? this.resendToken : null);
  }
}
