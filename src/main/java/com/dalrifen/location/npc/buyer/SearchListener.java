package com.dalrifen.location.npc.buyer;

import unnamed.tb1;

class SearchListener implements tb1 {

    public final DarbyBuyerNpcFragment fragment;

    public SearchListener(DarbyBuyerNpcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(String newText) {
        return false;
    }

    @Override
    public boolean b(String query) {
        DarbyBuyerNpcFragment fragment = this.fragment;
        // The query has to be set before invalidation, because the new data source takes it from
        // the factory.
        fragment.dataSourceFactory.query = query;
        fragment.invalidateDataSource();
        return true;
    }

}
