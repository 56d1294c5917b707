/*
 * View model tied to the Application that holds one public, mutable Credential field.
 */
package unnamed;

import android.app.Application;

public final class ApplicationViewModel extends s8 {

    public Credential model;

    public ApplicationViewModel(Application application) {
        super(application);
    }
}
