/*
 * Hosts one NPC screen. onCreate injects dependencies, sets the location_npc layout and installs
 * its toolbar as the action bar with a menu button and a navigation click handler. onPostCreate
 * reads a LocationNpcFactory from the "npc-info" intent extra, shows its title, and puts the
 * fragment that the factory creates into the location_npc_fragment container.
 */
package com.dalrifen.location.npc;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalrifen.R;

import unnamed.InjectionHost;
import unnamed.LocationNpcFactory;
import unnamed.NavigationClickListener;
import unnamed.PlayerInfoProvider;
import unnamed.ToolbarHelper;

public class NpcActivity extends AppCompatActivity {

    public static final int defaultId = 0;
    public PlayerInfoProvider appComponent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((InjectionHost) getApplication()).inject(this);
        setContentView(R.layout.location_npc);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ToolbarHelper.setupMenuButton(toolbar, R.id.toolbar_menu_button,
                getSupportActionBar().getThemedContext());
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 5));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // If the extra is missing, npcInfo is null and the next line throws NullPointerException.
        final LocationNpcFactory npcInfo = (LocationNpcFactory) getIntent().getSerializableExtra("npc-info");
        getSupportActionBar().setTitle(npcInfo.title);
        Fragment fragment = npcInfo.createFragment();
        Bundle args = new Bundle();
        // The factory is passed to the fragment as its "npc" argument.
        args.putSerializable("npc", npcInfo);
        fragment.setArguments(args);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace leaves only this fragment in the container. Because onPostCreate runs again
        // after recreation, a restored fragment is swapped for a new one.
        transaction.replace(R.id.location_npc_fragment, fragment, null);
        // commitAllowingStateLoss does not throw if state was already saved, but the transaction
        // may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
