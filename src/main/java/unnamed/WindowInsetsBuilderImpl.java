/*
 * Builds WindowInsetsWrapper values through a platform WindowInsets.Builder. The builder starts
 * empty, or from a source wrapper's platform insets when copying. The stable and system-window
 * setters convert an InsetsValue to platform insets and store it in the builder. build() applies
 * pending values, wraps the platform result and clears the new wrapper's root insets.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsBuilderImpl extends WindowInsetsImpl
{
    public final WindowInsets.Builder builder;
    
    public WindowInsetsBuilderImpl() {
        this.builder = WindowInsetsHelper.newBuilder();
    }
    
    public WindowInsetsBuilderImpl(final WindowInsetsWrapper source) {
        super(source);
        final WindowInsets insets = source.toWindowInsets();
        WindowInsets.Builder builder;
        // A source without platform insets gives an empty builder rather than a copy.
        if (insets != null) {
            builder = WindowInsetsHelper.builderFrom(insets);
        }
        else {
            builder = WindowInsetsHelper.newBuilder();
        }
        this.builder = builder;
    }
    
    @Override
    public WindowInsetsWrapper build() {
        // Pending values held by the base class must reach the builder before it builds, or they
        // would be lost.
        this.applyPending();
        final WindowInsetsWrapper wrapper = WindowInsetsWrapper.wrap(this.builder.build(), null);
        // The built wrapper carries no root insets, whatever the source had.
        wrapper.impl.setRootInsets(null);
        return wrapper;
    }
    
    @Override
    public void setStableInsets(final InsetsValue insetsValue) {
        WindowInsetsHelper.applyStableInsets(this.builder, insetsValue.toPlatformInsets());
    }
    
    @Override
    public void setSystemWindowInsets(final InsetsValue insetsValue) {
        WindowInsetsHelper.applySystemWindowInsets(this.builder, insetsValue.toPlatformInsets());
    }
}
