package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fans list change events out to registered observers.
 */
public final class ObservableNotifier extends Observable<RecyclerView.AdapterDataObserver> {

	public final boolean hasAnyObservers() {
		return!mObservers.isEmpty();
	}

	public final void dispatchChanged() {
		// Iterates from the end so an observer that unregisters itself during the callback does
		// not shift the ones still to be called.
		for (int i = this.mObservers.size()-1; i >= 0; i += -1) {
			((RecyclerView.AdapterDataObserver)this.mObservers.get(i)).onChanged();
		}
	}

	public final void notifyItemRangeChanged(int positionStart, int itemCount) {
		for (int i = this.mObservers.size()-1; i >= 0; i += -1) {
			((RecyclerView.AdapterDataObserver)this.mObservers.get(i)).onItemRangeChanged(positionStart, itemCount);
		}
	}

	public final void notifyItemRangeChangedWithPayload(int positionStart, int itemCount, Object payload) {
		for (int i = this.mObservers.size()-1; i >= 0; i += -1) {
			((RecyclerView.AdapterDataObserver)this.mObservers.get(i)).onItemRangeChanged(positionStart, itemCount, payload);
		}
	}

	public final void notifyItemRangeInserted(int positionStart, int itemCount) {
		for (int i  = this.mObservers.size() - 1; i >= 0; i += -1) {
			RecyclerView.AdapterDataObserver observer = (RecyclerView.AdapterDataObserver)this.mObservers.get(i);
			observer.onItemRangeInserted(positionStart, itemCount);
		}
	}

	public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
		for (int i = this.mObservers.size()-1; i >= 0; i += -1) {
			((RecyclerView.AdapterDataObserver)this.mObservers.get(i)).onItemRangeRemoved(positionStart, itemCount);
		}
	}
}
