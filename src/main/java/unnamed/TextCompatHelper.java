/*
 * Static pass-throughs to platform APIs added in Android API 28: remote user info, precomputed
 * text parameters and notification action semantics.
 */
package unnamed;

import android.app.Notification;
import android.media.session.MediaSessionManager;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class TextCompatHelper {
    /**
     * Callers must check the SDK level first; these calls need API 28 or later.
     */
    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    /**
     * semanticAction should be one of the Notification.Action SEMANTIC_ACTION constants.
     */
    public static void setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
