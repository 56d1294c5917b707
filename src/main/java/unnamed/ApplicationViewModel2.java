/*
 * Passes the Application to ViewModelBase and adds no behavior of its own.
 */
package unnamed;

import android.app.Application;

public final class ApplicationViewModel2 extends ViewModelBase {

    public ApplicationViewModel2(Application application) {
        super(application);
    }
}
