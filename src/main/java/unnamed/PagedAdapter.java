/*
 * Recycler adapter backed by a paged-list differ that holds either a live list (firstItem) or a
 * snapshot (lastItem). The constructor registers an update listener and a load-state listener with
 * the differ. Count and item lookup read the live list first and fall back to the snapshot.
 * submitList bumps a generation counter, then clears the list, installs it directly, or freezes
 * the current list as a snapshot and queues a diff on the helper's executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public abstract class PagedAdapter extends androidx.recyclerview.widget.l {
    public final ItemListManager differ;

    public PagedAdapter (DiffCallback diffUtilCallback) {
        ObserverEntry listUpdateListener = new ObserverEntry(this);
        ScrollListener loadStateListener = new ScrollListener(this, 1);
        differ = new ItemListManager(this, diffUtilCallback);
        ItemListManager differ = this.differ;
        differ.listeners.add(listUpdateListener);
        ListNode currentList = differ.firstItem;
        // A live list gets the load-state listener attached to it; in both branches the listener
        // is also added to the differ's own listener list at the end.
        if (currentList != null) {
            currentList.addListener(loadStateListener);
        }
        else {
            // No list yet: report the differ's own load states
            LoadType refresh = LoadType.REFRESH;
            LoadStates states = differ.loadStates;
            loadStateListener.onLoadStateChanged(refresh, (LoadState) states.refreshState, (Throwable) states.refreshError);
            loadStateListener.onLoadStateChanged(LoadType.START, (LoadState) states.startState, (Throwable) states.startError);
            loadStateListener.onLoadStateChanged(LoadType.END, (LoadState) states.endState, (Throwable) states.endError);
        }
        differ.loadStateListeners.add(loadStateListener);
    }

    @Override
    public final int a() {
        ListNode instance;
        ItemListManager differ = this.differ;
        ListNode currentList = differ.firstItem;
        // Example: with no live list and a 20-item snapshot the count is 20; with neither list it
        // is 0.
        if (currentList != null) {
            instance = currentList;
        }
        else {
            instance = differ.lastItem;
            if (instance == null) {
                return 0;
            }
        }
        return instance.size();
    }

    public final Object getItem2(final int i) {
        final ItemListManager differ = this.differ;
        final ListNode currentList = differ.firstItem;
        // Without a live list, items are read from the snapshot and loadAround is not called; with
        // neither list any index throws.
        if (currentList == null) {
            final ListNode lastList = differ.lastItem;
            if (lastList == null) {
                throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
            }
            return lastList.get(i);
        }
        currentList.loadAround(i);
        return differ.firstItem.get(i);
    }

    public final void submitList(final ListNode list) {
        final ItemListManager differ = this.differ;
        // The first non-null list fixes the contiguity mode, and a later list that differs from it
        // throws.
        if (list != null) {
            if (differ.firstItem == null && differ.lastItem == null) {
                differ.contiguity = list.getContiguity();
            }
            else if (list.getContiguity() != differ.contiguity) {
                throw new IllegalArgumentException("AsyncPagedListDiffer cannot handle both contiguous and non-contiguous lists.");
            }
        }
        // The counter rises on every call, even when the same list is submitted again, and the
        // diff task receives it for this submission.
        final int count = differ.count + 1;
        differ.count = count;
        final ListNode currentList = differ.firstItem;
        if (list != currentList) {
            final ListNode lastList = differ.lastItem;
            final ConnectionCallbackInfo layoutHelper = differ.layoutHelper;
            final ScrollListener pagedListListener = differ.scrollListener;
            final DispatchRunnable2 dispatchRunnable = differ.dispatchRunnable;
            if (list == null) {
                // n is the size of whichever list is shown, so all displayed rows are reported
                // removed from position 0.
                final int n = (currentList != null) ? currentList.size() : ((lastList != null) ? lastList.size() : 0);
                final ListNode currentList2 = differ.firstItem;
                if (currentList2 != null) {
                    currentList2.removeCallback(dispatchRunnable);
                    differ.firstItem.removeListener(pagedListListener);
                    differ.firstItem = null;
                }
                else if (differ.lastItem != null) {
                    differ.lastItem = null;
                }
                layoutHelper.onRemoved(0, n);
                differ.runWhenIdle(null);
            }
            else if (currentList == null && lastList == null) {
                differ.firstItem = list;
                list.addListener(pagedListListener);
                list.addCallback(null, dispatchRunnable);
                layoutHelper.onInserted(0, list.size());
                differ.runWhenIdle(null);
            }
            else {
                if (currentList != null) {
                    currentList.removeCallback(dispatchRunnable);
                    differ.firstItem.removeListener(pagedListListener);
                    final ListNode currentList3 = differ.firstItem;
                    // A non-contiguous list is frozen into a SnapshotList before it becomes the
                    // snapshot; a contiguous one is kept as it is.
                    if (!currentList3.isContiguous()) {
                        differ.lastItem = new SnapshotList(currentList3);
                    }
                    else {
                        differ.lastItem = currentList3;
                    }
                    differ.firstItem = null;
                }
                final ListNode lastList3 = differ.lastItem;
                if (lastList3 == null || differ.firstItem != null) {
                    throw new IllegalStateException("must be in snapshot state to diff");
                }
                ListNode lastList4;
                // The new list is wrapped the same way, so both diff inputs are snapshots, and the
                // original list is passed along too.
                if (list.isContiguous()) {
                    lastList4 = list;
                }
                else {
                    lastList4 = new SnapshotList(list);
                }
                ((Executor) differ.helper.mainThreadExecutor).execute(new DiffRunnable(differ, lastList3, lastList4, count, list));
            }
        }
    }
}
