/*
 * Shows one inventory item's details in a list, loaded from the inventory service with the itemId
 * and hash arguments. Dependencies are injected in onCreate, and onViewCreated installs the
 * layout's toolbar as the action bar and caches the recycler. loadContent fetches the item off the
 * main thread and passes the outcome to ItemDetailsCallback. bindContent puts the returned
 * ItemData into a SingleItemAdapter.
 */
package com.dalrifen.inventory;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.character.ContentLoadingFragment;

import unnamed.InjectionHost;
import unnamed.ItemData;
import unnamed.ItemDividerDecoration;
import unnamed.ConstantsHolder;
import unnamed.ItemDetailsCallback;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.PlayerInfoProvider;
import unnamed.ResultObserver;
import unnamed.SingleItemAdapter;

public class ItemDetailsFragment extends ContentLoadingFragment<ItemData> {

    public static final Logger2 LOG3 = LoggerFactory.getLogger("POCKET.EQUIP");

    public PlayerInfoProvider characterProvider;
    public RetrofitInventoryService inventoryService;

    public RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((InjectionHost) getActivity().getApplication()).inject(this);
        // This must come after injection, which is what fills characterProvider for the base
        // class's playerService.
        this.playerService = characterProvider;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        final AppCompatActivity hostActivity = (AppCompatActivity) getActivity();
        hostActivity.setSupportActionBar(toolbar);
        final ActionBar actionBar = hostActivity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.item_details_title);

        // Relies on the toolbar's child at index 1 being an ImageButton; that button gets its own
        // id, a DrawerArrowDrawable at progress 1.0 (the arrow shape) and a transition name for
        // shared-element transitions.
        final ImageButton menuButton = (ImageButton) toolbar.getChildAt(1);
        menuButton.setId(R.id.toolbar_menu_button);
        final DrawerArrowDrawable emblem = new DrawerArrowDrawable(actionBar.getThemedContext());
        emblem.setProgress(1.0F);
        menuButton.setImageDrawable(emblem);
        menuButton.setTransitionName("toolbar-menu-button");

        this.recyclerView = view.findViewById(R.id.item_details_recycler);
    }

    @Override
    public void loadContent() {
        // Bundle.getLong yields 0 and getString yields null when a key is absent; getArguments
        // itself must not be null here.
        final long itemId = getArguments().getLong("itemId");
        final String wearKey = getArguments().getString("hash");
        inventoryService.getItemInfo(itemId, wearKey)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(new ItemDetailsCallback(this, 0), new ItemDetailsCallback(this, 1)));
    }

    @Override
    public void bindContent(View view, ItemData data) {
        this.recyclerView.setAdapter(new SingleItemAdapter(data));
        // The divider decoration is styled with BackpackItemsList by wrapping the view's context
        // in that theme.
        final Context context = new ContextThemeWrapper(view.getContext(), R.style.BackpackItemsList);
        this.recyclerView.addItemDecoration(new ItemDividerDecoration(context));
    }
}
