/*
 * Blurred dialog listing the runes that can be socketed into one backpack item. onViewShown shows
 * the item's name, wires the backdrop and close button to host.start2(), sets up an empty
 * RuneAdapter list and asks inventoryService.findApplicableRunes for candidates.
 * ApplicableRunesCallback fills the list or shows the empty view, BackpackActionCallback kind 2
 * shows the error view, and a picked rune goes to RuneSelectListener.
 */
package com.dalrifen.inventory;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eightbitlab.com.blurview.BlurView;

import com.dalrifen.BlurTransition;
import com.dalrifen.TransitionController;

import unnamed.ConstantsHolder;
import unnamed.ItemData;
import unnamed.ItemDividerDecoration;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.RuneAdapter;

class ItemRunesSelectorDialog extends BlurTransition {
    public final BackpackFragment fragment;
    public final TransitionController host;
    public final ItemData item;

    public ItemRunesSelectorDialog(BackpackFragment fragment, TransitionController host, ItemData item) {
        super();
        this.fragment = fragment;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onViewShown(View view) {
        view.findViewById(R.id.item_selector_frame).setOnClickListener(new ActionClickListener(host, 3));
        ((TextView)view.findViewById(R.id.item_name)).setText(this.item.getDisplayName());
        view.findViewById(R.id.close).setOnClickListener(new ActionClickListener(host, 4));
        // The loader, error view, empty view and list are looked up once and handed to the
        // callbacks, which decide which of them end up visible.
        final View loaderView = view.findViewById(R.id.loader_progress);
        final View errorView = view.findViewById(R.id.loading_error);
        final View emptyView = view.findViewById(R.id.empty_runes);
        final RecyclerView runesList = (RecyclerView)view.findViewById(R.id.applicable_runes);
        // The adapter is attached before the request starts, so the success callback can fill it
        // in place.
        final RuneAdapter adapter = new RuneAdapter(new RuneSelectListener(this, host, item));
        runesList.setAdapter(adapter);
        ContextThemeWrapper wrapper = new ContextThemeWrapper(view.getContext(), R.style.BackpackItemsList);
        runesList.addItemDecoration(new ItemDividerDecoration(wrapper));
        BackpackActionCallback onError = new BackpackActionCallback(2, loaderView, errorView);
        // A new request is sent each time the view is shown, and its result is observed on the
        // main thread because the callbacks change views.
        fragment.inventoryService.findApplicableRunes(item.id).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get()).subscribe(new ResultObserver(new ApplicableRunesCallback(item, loaderView, emptyView, runesList, adapter), onError));
    }

    @Override
    public final View createView(LayoutInflater inflater, BlurView parent) {
        return inflater.inflate(R.layout.item_runes_selector, parent, false);
    }
}
