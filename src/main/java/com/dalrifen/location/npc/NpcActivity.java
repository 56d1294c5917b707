package com.dalrifen.location.npc;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalrifen.R;

import unnamed.AppComponent;
import unnamed.AppComponentProvider;
import unnamed.EmptyFragment;
import unnamed.FragmentTransactionRecord;
import unnamed.LocationNpcFactory;
import unnamed.NavigationClickListener;
import unnamed.ToolbarHelper;

public class NpcActivity extends AppCompatActivity {

    public static final int defaultId = 0;
    public AppComponent appComponent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppComponentProvider) getApplication()).inject(this);
        setContentView(R.layout.location_npc);
        Toolbar toolbar = findViewById(R.id.toolbar);
        Q(toolbar);
        ToolbarHelper.setupMenuButton(toolbar, R.id.toolbar_menu_button,
                O().getThemedContext());
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 5));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The intent must carry an "npc-info" extra. Without it npcInfo is null, and the next line
        // throws a NullPointerException.
        final LocationNpcFactory npcInfo = (LocationNpcFactory) getIntent().getSerializableExtra("npc-info");
        O().setTitle(npcInfo.title);
        Fragment fragment = npcInfo.createFragment();
        Bundle args = new Bundle();
        // The descriptor is passed to the fragment under the key "npc".
        args.putSerializable("npc", npcInfo);
        fragment.m0(args);
        EmptyFragment manager = L();
        FragmentTransactionRecord transaction = new FragmentTransactionRecord(manager);
        // The transaction replaces whatever is in the container, so running it again swaps the
        // fragment instead of stacking another one.
        transaction.replace(R.id.location_npc_fragment, fragment, null);
        transaction.commit(true);
    }
}
