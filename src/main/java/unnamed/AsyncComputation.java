/*
 * Builds a paged ListNode on each compute run from a new PageSource made by the factory, plus the
 * config and two executors. The one InvalidationCallback moves from the old source to each new
 * one, so only the current source holds it. The fields source and result carry state between runs:
 * result's lastKey becomes the next start key, so a rebuilt list starts where the previous one
 * ended.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class AsyncComputation extends ComputableValue {

    public final Object initialValue;
    public final DiffCallback sourceFactory;
    public final PageConfig config;
    public final Executor mainExecutor;
    public final Executor backgroundExecutor;
    public final InvalidationCallback observer;

    public PageSource source;
    public ListNode result;

    public AsyncComputation(Executor executor, Object initialKey, DiffCallback sourceFactory, PageConfig config, Executor backgroundExecutor) {
        super(executor);
        // The executor argument goes only to the superclass; list notifications run on
        // TaskExecutors.mainThread.
        Executor androidMainThreadExecutor = TaskExecutors.mainThread;
        this.observer = new InvalidationCallback(this);
        this.initialValue = initialKey;
        this.sourceFactory = sourceFactory;
        this.config = config;
        this.mainExecutor = androidMainThreadExecutor;
        this.backgroundExecutor = backgroundExecutor;
    }

    // Builds a new list from a fresh source until one is not detached
    @Override
    public final ListNode compute() {
        Object initKey;
        ListNode list = this.result;
        if (list != null) {
            initKey = list.lastKey();
        } else {
            initKey = this.initialValue;
        }
        // Repeats with a brand-new source while the list just built is already detached, so the
        // list returned was not detached at the check.
        do {
            PageSource currentSource = this.source;
            InvalidationCallback currentObserver = this.observer;
            // On the first run there is no old source; later runs unregister the callback so the
            // replaced source no longer reaches this computation.
            if (currentSource != null) {
                currentSource.removeInvalidatedCallback(currentObserver);
            }
            this.source = this.sourceFactory.create();
            this.source.addInvalidatedCallback(currentObserver);
            EventBuilder builder = new EventBuilder(this.source, this.config);
            Executor executor = this.mainExecutor;
            builder.notifyExecutor = executor;
            Executor backgroundExecutor2 = this.backgroundExecutor;
            builder.fetchExecutor = backgroundExecutor2;
            builder.boundaryCallback = null;
            builder.initialKey = initKey;
            if (executor == null) {
                throw new IllegalArgumentException("MainThreadExecutor required");
            } else if (backgroundExecutor2 != null) {
                PageSource currentSource2 = (PageSource) builder.dataSource;
                PageConfig currentConfig = (PageConfig) builder.config;
                int asyncNodePosition = ListNode.nodePosition;
                // A contiguous source, or any source with placeholders off, gives a
                // ContiguousList, with a positional source wrapped first; otherwise a TiledList.
                // For positional sources the key must be an Integer: with placeholders on, key 40
                // starts a TiledList at 40 and null starts at 0; with them off, 40 is the start
                // position and null gives -1, as does any contiguous source.
                ListNode createNewAsyncNode = (currentSource2.isContiguous() || !currentConfig.enablePlaceholders)
                        ? new ContiguousList((ContiguousSource) (!currentSource2.isContiguous() ? new PositionalSourceWrapper((PositionalSource) currentSource2) : currentSource2), executor, backgroundExecutor2, currentConfig, initKey, (!currentSource2.isContiguous() && initKey != null) ? ((Integer) initKey).intValue() : -1)
                        : new TiledList((PositionalSource) currentSource2, executor, backgroundExecutor2, currentConfig, initKey != null ? ((Integer) initKey).intValue() : 0);
                this.result = createNewAsyncNode;
            } else {
                throw new IllegalArgumentException("BackgroundThreadExecutor required");
            }
        } while (this.result.isDetached());
        return this.result;
    }
}
