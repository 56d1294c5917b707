/*
 * Keeps a drawer toggle icon on a toolbar, or on the activity's action bar, in step with a
 * DrawerLayout's start-edge drawer. The constructor picks the host: a given Toolbar gets a click
 * listener, and without one the activity's delegate is used. onDrawerSlide feeds the slide
 * fraction into a ProgressDrawable and flips its mirrored flag at the fully open and fully closed
 * ends. syncState reads whether the start drawer is open, moves the drawable to the matching end,
 * and binds it to the host with the matching resource, warning once if the host is inactive.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerArrowToggle implements DrawerStateListener {
    public final ProgressDrawable drawable;
    public final ToolbarHost drawerArrow;
    public final DrawerLayout drawerLayout;
    /**
     * Set after the first inactive-host warning, so syncState logs it at most once per instance.
     */
    public boolean hasWarned = false;
    /**
     * openRes is bound while the drawer is closed or absent, and closeRes while it is open.
     */
    public final int openRes;
    public final int closeRes;

    public DrawerArrowToggle(AppCompatActivity appCompatActivity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        if (toolbar != null) {
            this.drawerArrow = new ToolbarToggleHost(toolbar);
            toolbar.setNavigationOnClickListener(new ToggleClickListener(this, 0));
        } else {
            // Without a toolbar, the activity's delegate backs the host; a delegate of another
            // type makes this cast throw ClassCastException.
            CompatActivityDelegate delegate = (CompatActivityDelegate) appCompatActivity.N();
            // Throws NullPointerException here if the activity returned no delegate.
            delegate.getClass();
            this.drawerArrow = new DelegateToggleHost(delegate, 3);
        }
        this.drawerLayout = drawerLayout;
        this.openRes = openRes;
        this.closeRes = closeRes;
        // The drawable is built from the host's context, so the host must be chosen before this
        // line.
        this.drawable = new ProgressDrawable(this.drawerArrow.getContext());
        this.drawerArrow.getIcon();
    }

    /**
     * f is the open fraction: exactly 1.0 sets mirrored and exactly 0.0 clears it, so mid-slide
     * values such as 0.5 keep the last mirrored state.
     */
    public final void onDrawerSlide(float f) {
        ProgressDrawable progressDrawable = this.drawable;
        if (f == 1.0f) {
            if (!progressDrawable.mirrored) {
                progressDrawable.mirrored = true;
                progressDrawable.invalidateSelf();
            }
        } else if (f == 0.0f && progressDrawable.mirrored) {
            progressDrawable.mirrored = false;
            progressDrawable.invalidateSelf();
        }
        progressDrawable.setProgress(f);
    }

    public final void syncState() {
        boolean open = false;
        int i;
        // 8388611 is Gravity.START, so only the start-edge drawer is checked; a missing drawer
        // counts as closed.
        View drawerView = this.drawerLayout.f(8388611);
        if (drawerView != null ? DrawerLayout.n(drawerView) : false) {
            onDrawerSlide(1.0f);
        } else {
            onDrawerSlide(0.0f);
        }
        View drawerView2 = this.drawerLayout.f(8388611);
        if (drawerView2 != null && DrawerLayout.n(drawerView2)) {
            open = true;
        }
        if (open) {
            i = this.closeRes;
        } else {
            i = this.openRes;
        }
        // The warning is checked on every sync until it fires once, then never again.
        if (!this.hasWarned) {
            if (!this.drawerArrow.isActive()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                this.hasWarned = true;
            }
        }
        this.drawerArrow.bindItem(this.drawable, i);
    }
}
