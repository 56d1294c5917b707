package com.dalrifen.location.npc.buyer;

import unnamed.DiffCallback2;
import unnamed.ErrorConsumer;
import unnamed.ct;
import unnamed.kp0;
import unnamed.rd;
import unnamed.rx0;
import unnamed.sx0;
import unnamed.t3;

/**
 * Paged source that forwards the search query to the buyer endpoints.
 */
public class BuyerDataSource extends sx0 {

    public final RetrofitBuyerNpcService service;
    public final String query;

    public BuyerDataSource(RetrofitBuyerNpcService service, String query) {
        this.service = service;
        this.query = query;
    }

    @Override
    public void g(rx0 params, rd callback) {
        service.requestInitialContent(
            query,
            params.a,
            params.b
        ).e(
            new LoadResultConsumer(callback, 2),
            new ErrorConsumer(3)
        );
    }

    @Override
    public void h(kp0 params, t3 callback) {
        service.requestContentRange(
            query,
            params.a,
            params.b
        ).e(
            new LoadResultConsumer(callback, 1),
            new ErrorConsumer(2)
        );
    }

    /**
     * Factory whose query is read each time a source is created. Setting the query and then
     * invalidating gives a filtered reload.
     */
    public static class BuyerDataSourceFactory extends DiffCallback2 {

        public final RetrofitBuyerNpcService service;

        public String query;

        public BuyerDataSourceFactory(RetrofitBuyerNpcService service) {
            this.service = service;
        }

        @Override
        public ct R() {
            return new BuyerDataSource(
                service,
                query
            );
        }

    }

}
