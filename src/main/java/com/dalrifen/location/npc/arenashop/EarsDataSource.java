package com.dalrifen.location.npc.arenashop;

import unnamed.DataSourceBase;
import unnamed.DiffCallback;
import unnamed.ErrorConsumer;
import unnamed.InitialCallback;
import unnamed.InitialContentConsumer;
import unnamed.InitialParams;
import unnamed.ItemData;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.PositionalDataSource;
import unnamed.RangeCallback;
import unnamed.RangeContentConsumer;
import unnamed.RangeParams;

public class EarsDataSource extends PositionalDataSource<ItemData> {

    public static final Logger2 logger = LoggerFactory.getLogger("POCKET.EARS.DS");

    public final RetrofitArenaShopEarsNpcService npcService;

    public EarsDataSource(RetrofitArenaShopEarsNpcService npcService) {
        this.npcService = npcService;
    }

    @Override
    public final void loadInitial(InitialParams params, InitialCallback callback) {
        // Results go to the paging callback. Errors go to ErrorConsumer, variant 0 for the initial
        // load and variant 1 for a range.
        npcService.requestInitialContent(params.position, params.pageSize)
                .subscribe(
                        new InitialContentConsumer(callback, 0),
                        new ErrorConsumer(0));
    }

    @Override
    public final void loadRange(RangeParams params, RangeCallback callback) {
        // A range load is requested by its start position and size.
        npcService.requestContentRange(params.start, params.size)
                .subscribe(
                        new RangeContentConsumer(callback, 0),
                        new ErrorConsumer(1));
    }

    public static class EarsDataSourceFactory extends DiffCallback {

        public final RetrofitArenaShopEarsNpcService npcService;

        public EarsDataSourceFactory(RetrofitArenaShopEarsNpcService npcService) {
            this.npcService = npcService;
        }

        @Override
        public final DataSourceBase create() {
            // Each create call returns a fresh source that shares the same service.
            return new EarsDataSource(npcService);
        }
    }
}
