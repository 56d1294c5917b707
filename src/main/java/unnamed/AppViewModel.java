/*
 * View model bound to the application that also carries a mutable screen identifier.
 */
package unnamed;

import android.app.Application;

public final class AppViewModel extends BaseViewModel {
    public String screenId;

    public AppViewModel (Application application) { super(application); }
}
