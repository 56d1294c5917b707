/*
 * Shows details for a monster passed as a Serializable "monster-info" argument: a toolbar titled
 * with its name, its avatar, and a list of drop items. It then fetches the monster's details
 * through locationService, observing on the main thread. addStatRow inflates one label/value row
 * into a container. onBackPressed defers to the host's TransitionController.
 */
package com.dalrifen.location;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.TransitionController;

import unnamed.BackPressHandler;
import unnamed.ConstantsHolder;
import unnamed.ErrorConsumer;
import unnamed.ImageLoader;
import unnamed.InjectionHost;
import unnamed.ItemDividerDecoration;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.MonsterInfo;
import unnamed.ProgressDrawable;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.TopPaddingDecoration;

public class MonsterDetailsFragment
        extends Fragment
        implements BackPressHandler {

    public static final Logger2 logger = LoggerFactory.getLogger("POCKET.MOBINFO");

    /**
     * Created in onViewCreated and attached to the drop-items list.
     */
    public BackpackItemsAdapter monsterAdapter;

    public RetrofitLocationService locationService;

    public static void addStatRow(
            final LayoutInflater layoutInflater,
            final ViewGroup rowContainer,
            final int labelResId,
            final Object value
    ) {
        final View row = layoutInflater.inflate(com.dalrifen.R.layout.monster_info_stat_row, rowContainer, false);
        final TextView label = row.findViewById(com.dalrifen.R.id.stat_name);
        label.setText(labelResId);
        // A null value leaves the value label as inflated; any other object is shown through
        // String.valueOf.
        if (value != null) {
            TextView valueLabel = row.findViewById(com.dalrifen.R.id.stat_value);
            valueLabel.setText(String.valueOf(value));
        }
        rowContainer.addView(row);
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(com.dalrifen.R.layout.monster_info, container, false);
    }

    @Override
    public final void onViewCreated(View v, Bundle savedState) {
        ((InjectionHost) this.requireActivity().getApplication()).inject(this);

        // requireArguments throws if no arguments are set; the cast expects a MonsterInfo under
        // "monster-info".
        final MonsterInfo monsterInfo = (MonsterInfo) this.requireArguments().getSerializable("monster-info");

        final Toolbar toolbar = v.findViewById(com.dalrifen.R.id.toolbar);

        final AppCompatActivity activity = (AppCompatActivity) this.requireActivity();
        activity.setSupportActionBar(toolbar);

        final ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar returns the toolbar that setSupportActionBar just installed.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(monsterInfo.name);

        // Navigation button of the toolbar
        final ImageButton menuButton = (ImageButton) toolbar.getChildAt(1);
        menuButton.setId(com.dalrifen.R.id.toolbar_menu_button);
        // Uses the same id and transition name as LocationFragment's toolbar button, but starts at
        // progress 1 instead of 0.
        final ProgressDrawable drawerDrawable = new ProgressDrawable(actionBar.getThemedContext());
        drawerDrawable.setProgress(1.0f);
        menuButton.setImageDrawable(drawerDrawable);
        menuButton.setTransitionName("toolbar-menu-button");

        ImageLoader.get()
                .load(monsterInfo.avatarUrl)
                .into((ImageView) v.findViewById(com.dalrifen.R.id.avatar));

        monsterAdapter = new BackpackItemsAdapter();

        final RecyclerView dropItemsList = v.findViewById(com.dalrifen.R.id.monster_drop_items);
        dropItemsList.setAdapter(monsterAdapter);

        // The themed wrapper makes the divider and padding read the BackpackItemsList style.
        final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(
                v.getContext(),
                com.dalrifen.R.style.BackpackItemsList
        );
        dropItemsList.addItemDecoration(
                new ItemDividerDecoration(contextThemeWrapper)
        );
        dropItemsList.addItemDecoration(
                new TopPaddingDecoration(
                        contextThemeWrapper.getResources()
                                .getDimensionPixelSize(com.dalrifen.R.dimen.backpack_padding_top)
                )
        );

        // locationService is filled by the inject call at the top of this method.
        final Single observable = locationService.getMonsterDetails(monsterInfo.id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                ;
        // The response goes to callback 24 bound to this fragment, and errors go to
        // ErrorConsumer(29).
        observable.subscribe(new ResultObserver(
                new LocationFragmentCallbacks(24, this),
                new ErrorConsumer(29)
        ));
    }

    @Override
    public final boolean onBackPressed() {
        // The host must implement TransitionController. While it is running, start2 is called and
        // the back press is consumed; otherwise false leaves default handling in place.
        final TransitionController controller = (TransitionController) this.requireActivity();
        if (controller.isRunning()) {
            controller.start2();
            return true;
        }
        return false;
    }
}
