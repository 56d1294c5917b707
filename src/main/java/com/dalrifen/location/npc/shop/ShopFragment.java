/*
 * Shop screen for an NPC. Each resume requests the shop content for shopId, and purchaseItem buys
 * one unit of an item; both results come back on the main thread to ShopFragmentCallback
 * instances. updateMoney takes a content response, updates the money label and passes the content
 * to the adapter. currentContent and moneyInitialized carry the previous balance between calls so
 * the label can animate from the old value to the new one.
 */
package com.dalrifen.location.npc.shop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.Property;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.location.R;
import com.dalrifen.location.npc.LocationNpcFragment;

import unnamed.Single;
import unnamed.InjectionHost;
import unnamed.ItemEntry;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.LongEvaluator;
import unnamed.MainThreadScheduler;
import unnamed.FormattedTextProperty;
import unnamed.PlayerItemsResponse;
import unnamed.ResultObserver;
import unnamed.InjectionHost;
import unnamed.ConstantsHolder;
import unnamed.MainThreadScheduler;
import unnamed.ConstantsHolder;
import unnamed.ShopFragmentCallback;
import unnamed.ItemDividerDecoration;
import unnamed.ShopNpcInfo;
import unnamed.ShopResponse;

public class ShopFragment extends LocationNpcFragment<ShopNpcInfo> {

    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.SHOP");

    public ShopAdapter adapter;
    public TextView moneyView;

    public RetrofitShopService shopService;
    public String shopId;
    public PlayerItemsResponse currentContent;
    /**
     * False for each newly created view. While it is false, updateMoney sets the label directly
     * because there is no earlier value on that view to animate from.
     */
    public boolean moneyInitialized;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((InjectionHost) requireActivity().getApplication()).inject(this);

        // Read after injection, so shopId is set before onResume issues the first request.
        shopId = getNpcInfo().shopId;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        moneyInitialized = false;
        return inflater.inflate(R.layout.shop_internal, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        moneyView = view.findViewById(R.id.money);
        adapter = createAdapter();
        RecyclerView itemsList = view.findViewById(R.id.shop_items_list);
        itemsList.setAdapter(adapter);
        ContextThemeWrapper themedContext = new ContextThemeWrapper(view.getContext(), R.style.BackpackItemsList);
        itemsList.addItemDecoration(new ItemDividerDecoration(themedContext));
    }

    public ShopAdapter createAdapter() {
        return new ShopAdapter(new ShopFragmentCallback(this, 2));
    }

    /**
     * Not final, like getMoneyLabelResId, so a subclass can show another balance with another
     * label.
     */
    public long getMoneyAmount(PlayerItemsResponse content) {
        return content.playerInfo.money;
    }

    public int getMoneyLabelResId() {
        return R.string.money_indicator;
    }

    public final void updateMoney(PlayerItemsResponse newContent) {
        // Without a view nothing happens, and currentContent is not updated either.
        View fragmentView = getView();
        if (fragmentView != null) {
            Context context = fragmentView.getContext();
            if (!moneyInitialized) {
                moneyView.setText(context.getString(
                        getMoneyLabelResId(),
                        getMoneyAmount(newContent)));
                moneyInitialized = true;
            } else {
                // Boxed because the animator interpolates objects. Going from 120 to 80, for
                // example, the label counts down through LongEvaluator values over 350 ms at
                // constant speed.
                Long currentMoney = getMoneyAmount(currentContent);
                Long newMoney = getMoneyAmount(newContent);

                Property<TextView, Long> property =
                        new FormattedTextProperty<>(Long.class, context.getResources(), getMoneyLabelResId());

                ObjectAnimator animator = ObjectAnimator.ofObject(
                        moneyView,
                        property,
                        new LongEvaluator(),
                        currentMoney, newMoney);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(350);
                animator.start();
            }
            // Stored only after the animator has read the old amount, so the next call animates
            // from this value.
            currentContent = newContent;
            adapter.submitContent(newContent);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Requested on each resume, so returning to the screen refreshes both the items and the
        // money.
        Single<PlayerItemsResponse> call = shopService
                .requestContent(shopId)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        call.subscribe(new ResultObserver(
                new ShopFragmentCallback(this, 0),
                new ShopFragmentCallback(this, 1)));
    }

    public final void purchaseItem(ItemEntry item) {
        // Always buys one unit; the response goes to ShopFragmentCallback modes 3 and 4.
        Single<ShopResponse> call = shopService
                .purchase(shopId, item.id, 1)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        call.subscribe(new ResultObserver(
                new ShopFragmentCallback(this, 3),
                new ShopFragmentCallback(this, 4)));
    }
}
