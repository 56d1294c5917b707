/*
 * Shows one pager section, either stash or backpack, chosen by the "stash" argument. It holds a
 * paged, searchable item list and a capacity line. onViewCreated builds the adapter and a
 * LivePagedListBuilder over a StashDataSourceFactory, and submits each new PagedList to the
 * adapter. StashFragment calls updateSection after each summary or operation result to refresh the
 * counts and playerInfo and to force a reload.
 */
package com.dalrifen.stash;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.character.PlayerInfo;

import unnamed.InjectionHost;
import unnamed.ItemDividerDecoration;
import unnamed.Logger2;
import unnamed.LoggerFactory;

public class StashSectionFragment extends Fragment {

    static {
        LoggerFactory.getLogger("POCKET.STASH.TAB");
    }

    /**
     * Filled by the injection in onCreate, before onViewCreated passes it to the data source
     * factory.
     */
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

        // The title resource and the not-pickable flag come from the arguments set in
        // StashPagerAdapter.getItem.
        itemsAdapter = new StashItemsAdapter(
                getArguments().getInt("action-title-res"),
                getArguments().getBoolean("disable-not-pickable"));
        RecyclerView itemsView = view.findViewById(R.id.section_items);
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(view.getContext(), R.style.BackpackItemsList);
        itemsView.addItemDecoration(new ItemDividerDecoration(contextThemeWrapper));
        itemsView.setAdapter(itemsAdapter);

        boolean stash = getArguments().getBoolean("stash");
        Logger2 dataSourceLogger = StashDataSource.LOG;
        contentSource = new StashDataSource.StashDataSourceFactory(stashService, stash);
        PagedList.Config.Builder pagedListConfig = new PagedList.Config.Builder();
        // Pages of ten items, with the next page requested when five items remain. There are no
        // placeholders, so the list only holds loaded items.
        pagedListConfig.setPageSize(10);
        pagedListConfig.setPrefetchDistance(5);
        pagedListConfig.setEnablePlaceholders(false);
        // Pages are fetched on the default IO executor of the paging library.
        LivePagedListBuilder pagedListBuilder = new LivePagedListBuilder(contentSource, pagedListConfig.build());
        // Observing with the view lifecycle stops list updates when the view is destroyed.
        pagedListBuilder.build().observe(getViewLifecycleOwner(), data -> itemsAdapter.submitList((PagedList) data));
    }

    public final void updateSection(PlayerInfo playerInfo, int sectionItemsCount, int sectionCapacity) {
        if (getView() != null) {
            // Only the stash section swaps its list for the hint when empty. The backpack section
            // always shows its list.
            if (getArguments().getBoolean("stash")) {
                if (sectionItemsCount == 0) {
                    hintView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                } else {
                    hintView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                }
            }
            // The format receives the item count first and the capacity second.
            capacityView.setText(getResources().getString(R.string.section_capacity, sectionItemsCount, sectionCapacity));
        }
        // itemsAdapter is created in onViewCreated, so this method must not run before that.
        itemsAdapter.playerInfo = playerInfo;
        PagedList list = itemsAdapter.getCurrentList();
        if (list != null) {
            // Invalidation makes the paging library build a new source. The rows reload from the
            // server and rebind with the new playerInfo.
            list.getDataSource().invalidate();
        }
    }
}
