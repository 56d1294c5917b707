/*
 * Gives the location screens' content container id a named constant equal to the generated
 * resource id.
 */
package com.dalrifen.location.res;

import com.dalrifen.location.R;

/**
 * View ids of the location screens, as the code names them; each is the generated R.id value.
 */
public final class ViewIds {
    public static final int content_container = R.id.content_container;

    private ViewIds() {
    }
}
