/*
 * Base view model that publishes one-off events through a shared EventLiveData, which postEvent
 * feeds.
 */
package unnamed;

import android.app.Application;

public abstract class BaseViewModel extends AndroidViewModelBase {

  public final EventLiveData events = new EventLiveData();

  public BaseViewModel(
      Application application) {
    super(application);
  }

  public final void postEvent(Object object) {
    events.post(object);
  }
}
