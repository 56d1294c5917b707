/*
 * Shows the gold shop pane. onViewCreated puts the session's current gold in the indicator and
 * sets up the item list with a GoldItemAdapter whose callback is GoldShopCallback index 0. Each
 * onResume requests the shop content and sends it to GoldShopCallback indexes 1 and 2.
 * showGoldBalance updates the indicator and pushes the response into the adapter. The first
 * balance after view creation is set directly, and later ones animate from the previous balance.
 * Subscriptions are disposed in onDestroy.
 */
package com.dalrifen.location.npc.secretshop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.location.R;
import com.dalrifen.location.npc.LocationNpcFragment;
import com.dalrifen.location.npc.shop.ShopAdapter;

import unnamed.InjectionHost;
import unnamed.GoldShopCallback;
import unnamed.PlayerItemsResponse;
import unnamed.PlayerInfoProvider;
import unnamed.FormattedTextProperty;
import unnamed.ItemDividerDecoration;
import unnamed.CompositeDisposable;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.ConstantsHolder;

public class GoldShopFragment extends LocationNpcFragment {

    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.GOLDSHOP");

    public PlayerInfoProvider session;

    public ShopAdapter itemAdapter;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The last balance shown; the next showGoldBalance animates from its gold value.
     */
    public PlayerItemsResponse goldBalance;
    public TextView goldIndicator;
    /**
     * False until the first balance after view creation has been written to the indicator.
     */
    public boolean hasIndicatorValue;
    public RetrofitGabinService gabinService;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((InjectionHost) requireActivity().getApplication()).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
            R.layout.gabin_gold_shop_layout,
            container,
            false
        );
    }

    @Override
    public final void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        Single itemList = gabinService.requestGoldShopContent()
            .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
            .observeOn(MainThreadScheduler.get());

        ResultObserver subscriber = new ResultObserver(
            new GoldShopCallback(this, 1),
            new GoldShopCallback(this, 2)
        );
        itemList.subscribe(subscriber);
        // Each resume adds a new subscriber; all are disposed together in onDestroy.
        disposables.add(subscriber);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Shows the session's gold at once, so the indicator has a value before the shop content
        // arrives.
        long goldAmount = this.session.getInfo().gold;

        goldIndicator = view.findViewById(R.id.money);
        goldIndicator.setText(goldIndicator.getContext().getString(
            R.string.gabin_gold_indicator,
            goldAmount
        ));

        itemAdapter = new GoldItemAdapter(new GoldShopCallback(this, 0));
        RecyclerView shopItemsList = view.findViewById(R.id.shop_items_list);
        shopItemsList.setAdapter(itemAdapter);

        ItemDividerDecoration dividerDecoration = new ItemDividerDecoration(
            new ContextThemeWrapper(view.getContext(), R.style.BackpackItemsList)
        );
        shopItemsList.addItemDecoration(dividerDecoration);

        // Reset for every new view, so the first response after a view rebuild sets the text
        // without animating.
        hasIndicatorValue = false;
    }

    public final void showGoldBalance(PlayerItemsResponse goldBalance) {
        View view = getView();
        // A response that arrives after the view is destroyed is ignored, and goldBalance keeps
        // its old value.
        if (view != null) {
            Context context = view.getContext();

            if (!hasIndicatorValue) {
                goldIndicator.setText(context.getString(
                    R.string.gabin_gold_indicator,
                    goldBalance.playerInfo.gold
                ));
                hasIndicatorValue = true;
            } else {
                // Animates the number from the old balance to the new one through the same format
                // string. For example, 100 to 250 counts up linearly over 350 ms.
                ObjectAnimator animator = ObjectAnimator.ofInt(
                    goldIndicator,
                    new FormattedTextProperty<>(Integer.class, context.getResources(), R.string.gabin_gold_indicator),
                    this.goldBalance.playerInfo.gold, goldBalance.playerInfo.gold
                );
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(350);
                animator.start();
            }

            // Stored only after the animator has read the old value from this.goldBalance.
            this.goldBalance = goldBalance;
            itemAdapter.submitContent(this.goldBalance);
        }
    }

}
