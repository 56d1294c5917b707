/*
 * Checks that a numeric id from LayoutIds names the layout it is meant to and can be inflated
 * directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numeric tables in unnamed name the resources that res/values/public.xml pins to their ids. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdTablesTest {

    @Test
    public void layoutInflatesByTheTablesNumericId() {
        Context context = RuntimeEnvironment.getApplication();
        // The entry name ties the constant to design_navigation_item_separator, so a shifted id
        // fails here rather than inflating some other layout; the inflated root must then be a
        // FrameLayout.
        assertEquals("design_navigation_item_separator",
                context.getResources().getResourceEntryName(LayoutIds.design_navigation_item_separator));
        View view = LayoutInflater.from(context)
                .inflate(LayoutIds.design_navigation_item_separator, new FrameLayout(context), false);
        assertEquals(FrameLayout.class, view.getClass());
    }
}
