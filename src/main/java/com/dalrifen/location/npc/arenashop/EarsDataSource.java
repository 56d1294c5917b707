/*
 * PositionalDataSource that pages ear items from the NPC service. loadInitial asks for the
 * requested start position and size, and loadRange asks for the given start and size. Each result
 * reaches the paging callback through a success consumer, and failures go to an ErrorConsumer
 * tagged 0 for initial loads and 1 for range loads. The nested factory builds a fresh source
 * around the shared service each time paging asks for one.
 */
package com.dalrifen.location.npc.arenashop;

import androidx.paging.DataSource;
import androidx.paging.PositionalDataSource;

import unnamed.ErrorConsumer;
import unnamed.InitialSuccessConsumer;
import unnamed.ItemData;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.RangeSuccessConsumer;

public class EarsDataSource extends PositionalDataSource<ItemData> {

    public static final Logger2 logger = LoggerFactory.getLogger("POCKET.EARS.DS");

    public final RetrofitArenaShopEarsNpcService npcService;

    public EarsDataSource(RetrofitArenaShopEarsNpcService npcService) {
        this.npcService = npcService;
    }

    @Override
    public final void loadInitial(LoadInitialParams params, LoadInitialCallback<ItemData> callback) {
        // Paging waits for callback to be invoked. The request is passed to it from the
        // InitialSuccessConsumer, and the ErrorConsumer handles failures.
        npcService.requestInitialContent(params.requestedStartPosition, params.requestedLoadSize)
                .subscribe(
                        new InitialSuccessConsumer(callback, 0),
                        new ErrorConsumer(0));
    }

    @Override
    public final void loadRange(LoadRangeParams params, LoadRangeCallback<ItemData> callback) {
        npcService.requestContentRange(params.startPosition, params.loadSize)
                .subscribe(
                        new RangeSuccessConsumer(callback, 0),
                        new ErrorConsumer(1));
    }

    public static class EarsDataSourceFactory extends DataSource.Factory<Integer, ItemData> {

        public final RetrofitArenaShopEarsNpcService npcService;

        public EarsDataSourceFactory(RetrofitArenaShopEarsNpcService npcService) {
            this.npcService = npcService;
        }

        @Override
        public final DataSource<Integer, ItemData> create() {
            // A DataSource that has been invalidated cannot be reused, so each create call returns
            // a new instance that shares only the service.
            return new EarsDataSource(npcService);
        }
    }
}
