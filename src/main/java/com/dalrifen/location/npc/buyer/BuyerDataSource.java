/*
 * Paging source for the buyer's item list: it asks RetrofitBuyerNpcService for the initial page
 * and later ranges, passing a fixed query as the filter. Results and errors go to BulkSellCallback
 * and ErrorConsumer. The factory's query is mutable and copied into each new source, so a changed
 * query only takes effect once the current source is invalidated and a new one is created.
 */
package com.dalrifen.location.npc.buyer;

import androidx.paging.DataSource;
import androidx.paging.PositionalDataSource;

import unnamed.ErrorConsumer;

public class BuyerDataSource extends PositionalDataSource {

    public final RetrofitBuyerNpcService service;
    public final String query;

    public BuyerDataSource(RetrofitBuyerNpcService service, String query) {
        this.service = service;
        this.query = query;
    }

    @Override
    public void loadInitial(LoadInitialParams params, LoadInitialCallback callback) {
        // The requested start and size are forwarded unchanged; BulkSellCallback kind 2 hands the
        // page to the paging callback.
        service.requestInitialContent(
            query,
            params.requestedStartPosition,
            params.requestedLoadSize
        ).subscribe(
            new BulkSellCallback(callback, 2),
            new ErrorConsumer(3)
        );
    }

    @Override
    public void loadRange(LoadRangeParams params, LoadRangeCallback callback) {
        // Range loads use the exact startPosition and loadSize, reported through BulkSellCallback
        // kind 1.
        service.requestContentRange(
            query,
            params.startPosition,
            params.loadSize
        ).subscribe(
            new BulkSellCallback(callback, 1),
            new ErrorConsumer(2)
        );
    }

    public static class BuyerDataSourceFactory extends DataSource.Factory {

        public final RetrofitBuyerNpcService service;

        public String query;

        public BuyerDataSourceFactory(RetrofitBuyerNpcService service) {
            this.service = service;
        }

        /**
         * Each source captures the query as it is now; later edits to query affect only sources
         * created afterwards.
         */
        @Override
        public DataSource create() {
            return new BuyerDataSource(
                service,
                query
            );
        }

    }

}
