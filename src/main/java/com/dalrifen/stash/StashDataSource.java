/*
 * Loads stash content page by page for the paging library, forwarding each requested position and
 * size to the stash service together with this source's stash id and refresh flag. Results reach
 * the paging callback through the success consumers, and failures go to the error consumers. The
 * nested factory builds a new source on each create call, copying the service, the refresh flag
 * and the stash id it holds at that moment, so a changed id only affects sources created
 * afterwards.
 */
package com.dalrifen.stash;

import androidx.paging.DataSource;
import androidx.paging.PositionalDataSource;
import androidx.paging.PositionalDataSource.LoadInitialCallback;
import androidx.paging.PositionalDataSource.LoadInitialParams;
import androidx.paging.PositionalDataSource.LoadRangeCallback;
import androidx.paging.PositionalDataSource.LoadRangeParams;

import unnamed.ErrorConsumer;
import unnamed.InitialSuccessConsumer;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.RangeSuccessConsumer;

public class StashDataSource extends PositionalDataSource
{
    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.STASH.DS");

    public final RetrofitStashService service;
    public final boolean refresh;
    public final String stashId;

    public StashDataSource(final RetrofitStashService service, final boolean refresh, final String stashId)
    {
        this.service = service;
        this.refresh = refresh;
        this.stashId = stashId;
    }

    @Override
    public final void loadInitial(final LoadInitialParams params, LoadInitialCallback callback)
    {
        // The first page uses the start position and load size the paging library asks for, and
        // the callback is handed to the success consumer, which reports the page through it.
        this.service.requestInitialContent(this.stashId, this.refresh, params.requestedStartPosition, params.requestedLoadSize)
                .subscribe(new InitialSuccessConsumer(callback, 1), new ErrorConsumer(5));
    }

    @Override
    public final void loadRange(final LoadRangeParams params, LoadRangeCallback callback)
    {
        // Later pages use exactly the range in the params, with the same stash id and refresh flag
        // as the initial load.
        this.service.requestContentRange(this.stashId, this.refresh, params.startPosition, params.loadSize)
                .subscribe(new RangeSuccessConsumer(callback, 1), new ErrorConsumer(6));
    }

    public static class StashDataSourceFactory extends DataSource.Factory
    {
        /**
         * The constructor leaves this unset and create() reads its current value, so if nothing
         * assigns it first, the new source gets a null id.
         */
        public String stashId;
        public final RetrofitStashService service;
        public final boolean refresh;

        public StashDataSourceFactory(final RetrofitStashService service, final boolean refresh)
        {
            this.service = service;
            this.refresh = refresh;
        }

        @Override
        public final DataSource create()
        {
            return new StashDataSource(this.service, this.refresh, this.stashId);
        }
    }
}
