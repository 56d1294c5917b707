/*
 * Shared click listener: kind 1 opens the IronSource offerwall; any other kind walks up the
 * clicked view's parents to the nearest DrawerLayout and opens its start drawer.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ironsource.mediationsdk.IronSource;

/**
 * Clicks, by kind: 0 opens the drawer of the window the toolbar stands in, 1 shows the ad
 * network's offerwall (the gold shop's offerwall row).
 */
public class ClickListener implements View.OnClickListener {
    public final int kind;

    public ClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            IronSource.showOfferwall();
            return;
        }
        // Finding the drawer by walking ancestors needs no stored reference; with no enclosing
        // DrawerLayout the click does nothing.
        for (ViewParent p = v.getParent(); p != null; p = p.getParent()) {
            if (p instanceof DrawerLayout) {
                ((DrawerLayout) p).openDrawer(GravityCompat.START);
                return;
            }
        }
    }
}
