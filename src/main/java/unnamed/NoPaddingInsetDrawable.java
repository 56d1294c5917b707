package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;

public final class NoPaddingInsetDrawable extends InsetDrawable {
    @Override
    public final boolean getPadding(Rect padding) {
        return false;
    }
}
