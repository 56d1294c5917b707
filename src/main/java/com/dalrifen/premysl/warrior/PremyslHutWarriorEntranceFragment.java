/*
 * Shows the hut warrior's entrance screen with a single enter button; the injected service is
 * filled in onCreate, before the view exists.
 */
package com.dalrifen.premysl.warrior;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dalrifen.location.npc.ToolbarNpcFragment;

import unnamed.ActionClickListener;
import unnamed.InjectionHost;
import unnamed.R;

public class PremyslHutWarriorEntranceFragment
        extends ToolbarNpcFragment {

    public static final int DEFAULT_STATE = 0;

    public RetrofitPremyslWarriorService service;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((InjectionHost) requireActivity().getApplication())
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.premysl_hut_warrior_entrance, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is set in onStart, so it is attached again each time the fragment starts.
        // getView() is non-null here because onCreateView returned the inflated layout. The click
        // goes to ActionClickListener code 21 with this fragment and the button.
        Button enterHutButton = (Button) getView().findViewById(R.id.premysl_enter_hut);
        enterHutButton.setOnClickListener(new ActionClickListener(
                21, this, enterHutButton));
    }

}
