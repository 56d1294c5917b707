package com.dalrifen.stash;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.character.PlayerInfo;

import unnamed.DefaultPagedListSource;
import unnamed.InjectionHost;
import unnamed.ItemsListDecoration;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.PagedItemList;
import unnamed.PagedListConfigBuilder;
import unnamed.PagedListDiffer;
import unnamed.PagedListSource;
import unnamed.PagedSourceFactory;
import unnamed.TaskExecutor;
import unnamed.TaskExecutors;

public class StashSectionFragment extends Fragment {

    static {
        LoggerFactory.getLogger("POCKET.STASH.TAB");
    }

    public RetrofitStashService stashService;

    public ViewGroup contentView;
    public ViewGroup hintView;
    public TextView capacityView;

    /** Source of this section's paged items; its filter follows the search query */
    public StashDataSource.StashDataSourceFactory contentSource;
    public StashItemsAdapter itemsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((InjectionHost) requireActivity().getApplication()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.stash_section, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        hintView = view.findViewById(R.id.stash_hint);
        contentView = view.findViewById(R.id.section_content);
        capacityView = view.findViewById(R.id.section_capacity);

        itemsAdapter = new StashItemsAdapter(
                f_3.getInt("action-title-res"),
                f_3.getBoolean("disable-not-pickable"));
        RecyclerView itemsView = view.findViewById(R.id.section_items);
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(view.getContext(), R.style.BackpackItemsList);
        itemsView.addItemDecoration(new ItemsListDecoration(contextThemeWrapper));
        itemsView.setAdapter(itemsAdapter);

        boolean stash = f_3.getBoolean("stash");
        Logger2 dataSourceLogger = StashDataSource.LOGGER;
        // The data source is built per section and stored so that search can change its filter.
        // Changing the filter only takes effect after the current list's data source is
        // invalidated.
        contentSource = new StashDataSource.StashDataSourceFactory(stashService, stash);
        PagedSourceFactory contentPagedListLiveData = new PagedSourceFactory(contentSource);
        // Pages hold 10 items, and the next page is fetched when within 5 items of the end. There
        // are no placeholders, so the list only holds loaded items.
        PagedListConfigBuilder pagedListConfig = new PagedListConfigBuilder(0);
        pagedListConfig.pageSize = 10;
        pagedListConfig.setPrefetchDistance(5);
        pagedListConfig.enablePlaceholders = false;
        TaskExecutor executor = TaskExecutors.DEFAULT_EXECUTOR;
        PagedListSource pagedListBuilder = new DefaultPagedListSource(
                executor, 0, contentPagedListLiveData, pagedListConfig.build(), executor);
        pagedListBuilder.liveData.observe(data -> itemsAdapter.submitList(data));
    }

    /**
     * View updates are skipped when there is no view, but the player info is still stored and the
     * list is still reloaded. The empty hint applies only to the stash section.
     */
    public final void updateSection(PlayerInfo playerInfo, int sectionItemsCount, int sectionCapacity) {
        if (G != null) {
            if (f_3.getBoolean("stash")) {
                if (sectionItemsCount == 0) {
                    hintView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                } else {
                    hintView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                }
            }
            capacityView.setText(G().getString(R.string.section_capacity, sectionItemsCount, sectionCapacity));
        }
        itemsAdapter.playerInfo = playerInfo;
        PagedListDiffer differ = itemsAdapter.differ;
        PagedItemList list = differ.snapshot;
        // A pending snapshot takes precedence over the current list, so the source actually in use
        // is invalidated. With no list yet, nothing is reloaded.
        if (list == null) {
            list = differ.currentList;
        }
        if (list != null) {
            list.getDataSource().invalidate();
        }
    }
}
