/*
 * Task continuation run after a sign-in. If the signed-in user lacks a display name or a photo, it
 * fills the gaps from the stored UserInfo, submits a profile change, logs any failure and
 * continues through EventLogger. A complete profile passes the AuthResult straight through.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.internal.zzx;

public final class ProfileMergeContinuation implements Continuation {
    public final Credential userHolder;


    public ProfileMergeContinuation(Credential car) {
        this.userHolder = car;
    }

    @Override
    public final Object then(Task task) {
        Task forResult;
        // getResult rethrows the earlier task's failure, so a failed sign-in never reaches the
        // merge logic.
        AuthResult authResult = (AuthResult) task.getResult();
        zzx user = authResult.K();
        String str = user.b.c;
        Uri photoUri = user.s0();
        // Only missing values are replaced; values the user already has are kept.
        if (TextUtils.isEmpty(str) || photoUri == null) {
            // Fill in the missing display name or photo from the merged user
            UserInfo userInfo = this.userHolder.user;
            // E.g. a user named "Ann" with no photo keeps "Ann" and takes the photo from the
            // stored info.
            if (TextUtils.isEmpty(str)) {
                str = userInfo.displayName;
            }
            if (photoUri == null) {
                photoUri = userInfo.photoUri;
            }
            UserProfileChangeRequest.Builder builder = new UserProfileChangeRequest.Builder();
            // If no name exists on either side, builder.c is set instead of a name.
            if (str == null) {
                builder.c = true;
            } else {
                builder.a = str;
            }
            // Likewise builder.d is set when neither side has a photo.
            if (photoUri == null) {
                builder.d = true;
            } else {
                builder.b = photoUri;
            }
            // The Uri is turned into a string or left null. The failure listener only logs, and
            // the chained EventLogger receives this continuation and the original AuthResult.
            forResult = user.y0(new com.google.firebase.auth.UserProfileChangeRequest(builder.a, builder.b == null ? null : builder.b.toString(), builder.c, builder.d)).addOnFailureListener(new FailureLogger("ProfileMerger", "Error updating profile")).continueWithTask(new EventLogger(this, authResult, 19));
        } else {
            forResult = Tasks.forResult(authResult);
        }
        return forResult;
    }
}
