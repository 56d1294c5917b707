/*
 * Holds one fragment object and an EventLogger and moves the fragment's state between it and
 * Bundles. The second constructor creates a fragment through the factory and copies a
 * FragmentState onto it, while the third reuses an existing fragment, resets some of its fields
 * and attaches the saved bundle. restoreState later reads values back out of fragment.b.
 * saveBasicState builds a Bundle from the fragment and returns null when nothing was written.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;

public final class FragmentStateManager {

    public final androidx.fragment.app.a fragment;

    public final EventLogger manager;

    public int fragmentIndex = -1;

    public FragmentStateManager(EventLogger manager, androidx.fragment.app.a fragment) {
        this.manager = manager;
        this.fragment = fragment;
    }

    public FragmentStateManager(EventLogger manager, ClassLoader classLoader, FragmentFactory factory, FragmentState fs) {
        this.manager = manager;
        androidx.fragment.app.a push = factory.a(fs.a);
        this.fragment = push;
        Bundle args = fs.j;
        if (args != null) {
            // The class loader is set before the arguments are handed over so Parcelable values in
            // them can be unpacked with the app's classes.
            args.setClassLoader(classLoader);
        }
        push.m0(args);
        push.e_3 = fs.b;
        push.m_3 = fs.c;
        push.o_2 = true;
        push.v = fs.d;
        push.w = fs.e;
        push.x = fs.f;
        push.A = fs.g;
        push.l_3 = fs.h;
        push.z = fs.i;
        push.y = fs.k;
        // fs.l is stored as an ordinal, so reordering the LifecycleState constants changes what
        // saved values mean, and an out-of-range value throws.
        push.O = LifecycleState.values()[fs.l];
        Bundle bundle = fs.m;
        if (bundle != null) {
            push.b = bundle;
        } else {
            push.b = new Bundle();
        }
        if (androidx.fragment.app.b.M(2)) {
            Log.v("FragmentManager", "Instantiated fragment " + push);
        }
    }

    public FragmentStateManager(EventLogger manager, androidx.fragment.app.a push, FragmentState fs) {
        this.manager = manager;
        this.fragment = push;
        push.c_3 = null;
        push.q_2 = 0;
        push.n_2 = false;
        push.k_3 = false;
        androidx.fragment.app.a target = push.g_3;
        // The target object is replaced by its e_3 value, and then the reference is cleared.
        push.h_2 = target != null ? target.e_3 : null;
        push.g_3 = null;
        Bundle bundle = fs.m;
        if (bundle != null) {
            push.b = bundle;
        } else {
            push.b = new Bundle();
        }
    }

    public final void restoreState(ClassLoader classLoader) {
        androidx.fragment.app.a fragment = this.fragment;
        Bundle bundle = fragment.b;
        if (bundle == null) return;
        bundle.setClassLoader(classLoader);
        fragment.c_3 = fragment.b.getSparseParcelableArray("android:view_state");
        fragment.h_2 = fragment.b.getString("android:target_state");
        if (fragment.h_2 != null) {
            fragment.i = fragment.b.getInt("android:target_req_state", 0);
        }
        // A pending d value wins over the bundle and is cleared so it applies only once; with
        // neither present, the hint defaults to true.
        Boolean bool = fragment.d;
        if (bool != null) {
            fragment.I = bool.booleanValue();
            fragment.d = null;
        } else {
            fragment.I = fragment.b.getBoolean("android:user_visible_hint", true);
        }
        if (!fragment.I) {
            fragment.H = true;
        }
    }

    public final Bundle saveBasicState() {
        Bundle bundle = new Bundle();
        androidx.fragment.app.a fragment = this.fragment;
        fragment.Y(bundle);
        fragment.T.b(bundle);
        Parcelable parcelable = fragment.t.d0();
        if (parcelable != null) {
            bundle.putParcelable("android:support:fragments", parcelable);
        }
        this.manager.r(false);
        Bundle result = bundle.isEmpty() ? null : bundle;
        // View state is captured only when G exists, and c_3 is replaced only by a non-empty
        // result, so an earlier saved state survives an empty view.
        if (fragment.G != null && fragment.G != null) {
            SparseArray<Parcelable> viewState = new SparseArray<>();
            fragment.G.saveHierarchyState(viewState);
            if (viewState.size() > 0) {
                fragment.c_3 = viewState;
            }
        }
        if (fragment.c_3 != null) {
            if (result == null)
                result = new Bundle();
            result.putSparseParcelableArray("android:view_state", fragment.c_3);
        }
        // The hint is written only when false, since restoreState reads a missing key as true.
        if (!fragment.I) {
            if (result == null)
                result = new Bundle();
            result.putBoolean("android:user_visible_hint", fragment.I);
        }
        return result;
    }
}
