/*
 * Pages a list of emoji pages, one grid view each, and keeps each page's saved state in
 * savedStates by position. destroyItem records a page's state before removing its view. saveState
 * and restoreState move the whole array through a Bundle under the key "states", so the array
 * survives recreation.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import io.github.rockerhieu.emojicon.EmojiconGridView;

import java.util.List;

public final class EmojiPagerAdapter extends BasePagerAdapter {
    public final Context context;
    public final List emojiPages;
    public ListSavedState[] savedStates;

    public EmojiPagerAdapter(Context context, List emojiPages) {
        super();
        this.context = context;
        this.emojiPages = emojiPages;
        // One slot per page, and each slot stays null until its page is destroyed.
        this.savedStates = new ListSavedState[emojiPages.size()];
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The state is captured before the view leaves the container; position indexes the array,
        // so it must be below the array's length.
        this.savedStates[position] = (ListSavedState)((EmojiconGridView)object).onSaveInstanceState();
        ((ViewGroup)container).removeView(((View)object));
    }

    @Override
    public final int getCount() {
        return this.emojiPages.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        MathUtils.validate(this.emojiPages.get(position));
        EmojiconGridView gridView = new EmojiconGridView(this.context);
        gridView.setId(View.generateViewId());
        ((ViewGroup)container).addView(((View)gridView));
        throw null;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Page objects are the grid views themselves, as the casts in destroyItem show, so
        // identity is the match test.
        return view == object;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
        if(state != null) {
            Parcelable[] states = ((Bundle)state).getParcelableArray("states");
            // The array takes the saved length, which can differ from emojiPages.size() if the
            // list changed in between; a null state leaves the current array as it is.
            this.savedStates = new ListSavedState[states.length];
            int i;
            for(i = 0; i < states.length; ++i) {
                this.savedStates[i] = (ListSavedState)states[i];
            }
        }
    }

    @Override
    public final Parcelable saveState() {
        Bundle bundle = new Bundle();
        // Slots for pages that were never destroyed go into the bundle as nulls.
        bundle.putParcelableArray("states", ((Parcelable[])this.savedStates));
        return ((Parcelable)bundle);
    }
}
