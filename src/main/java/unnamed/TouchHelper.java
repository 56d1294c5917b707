/*
 * Drives the dropdown-arrow end icon of a TextInputLayout whose EditText is an
 * AutoCompleteTextView. install builds the popup backgrounds, sets the arrow icon and its click
 * listener, hooks the edit text whenever it attaches, and creates the show and hide animators. It
 * must run before setDropdownOpen, which uses those animators. toggleDropdown flips dropdownOpen
 * through setDropdownOpen and shows or dismisses the list. It skips one toggle when the
 * suppression flag is up and the last dropdown event was at most 300 ms ago.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TouchHelper extends EndIconController {

    public final DelegateListener touchListener;
    public final FocusChangeHandler focusChangeListener;
    public final EditTextAttachedHandler layoutChangeListener;

    /**
     * When true, the next toggleDropdown within 300 ms of lastDropdownEventTime is swallowed and
     * the flag is cleared.
     */
    public boolean dropdownClickSuppressed;
    public boolean dropdownOpen;

    public ValueAnimator dropdownShowAnimator;
    public ValueAnimator dropdownHideAnimator;
    public StateListDrawable popupStateDrawable;
    public BaseStateDrawable popupBackground;

    /**
     * Compared in toggleDropdown against System.currentTimeMillis for the 300 ms window.
     */
    public long lastDropdownEventTime;
    public AccessibilityManager accessibilityManager;

    public TouchHelper(TextInputLayout textInputLayout) {
        super(textInputLayout);

        this.touchListener = new DelegateListener(this, 2);
        this.focusChangeListener = new FocusChangeHandler(this, textInputLayout);
        this.layoutChangeListener = new EditTextAttachedHandler(this, 1);

        this.dropdownClickSuppressed = false;
        this.dropdownOpen = false;
        // Long.MAX_VALUE makes the elapsed time negative, so until a real time is stored the
        // suppression flag is always reset and never honored.
        this.lastDropdownEventTime = Long.MAX_VALUE;
    }

    public static AutoCompleteTextView requireAutoCompleteTextView(TouchHelper helper, EditText editText) {
        if (editText instanceof AutoCompleteTextView) {
            return (AutoCompleteTextView) editText;
        }
        throw new RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
    }

    public static void toggleDropdown(TouchHelper helper, AutoCompleteTextView editText) {
        if (editText == null) {
            return;
        }

        final TouchHelper touchHelper = helper;

        final long lastEventTime = touchHelper.lastDropdownEventTime;
        final long currentTime = System.currentTimeMillis();
        // Example: a last event at 1000 and a current time of 1250 give 250, inside the window, so
        // a raised flag is honored. A current time of 1400 gives 400, so the flag is cleared
        // first. A negative gap, from the initial Long.MAX_VALUE or a clock set back, also clears
        // it.
        final long timeSinceLastEvent = currentTime - lastEventTime;
        // The suppression flag only holds within 300 ms of the last dropdown event
        boolean isUnrelatedEvent = (timeSinceLastEvent < 0) || (timeSinceLastEvent > 300);

        if (isUnrelatedEvent) {
            touchHelper.dropdownClickSuppressed = false;
        }

        // A suppressed call uses up the flag and leaves the dropdown as it is, so the following
        // call toggles normally.
        if (touchHelper.dropdownClickSuppressed) {
            touchHelper.dropdownClickSuppressed = false;
            return;
        }

        touchHelper.setDropdownOpen(!touchHelper.dropdownOpen);
        if (touchHelper.dropdownOpen) {
            // Opening moves focus to the field and then shows the list; closing only dismisses it.
            editText.requestFocus();
            editText.showDropDown();
            return;
        }
        editText.dismissDropDown();
    }

    @Override
    public final void install() {
        Context context = this.context;

        final int boxRadiusNone = 0;
        // Rounded on all four corners; the state list below uses it when the popup sits above its
        // anchor.
        final BaseStateDrawable popupTopBackground = this.createPopupBackground(
                context.getResources().getDimensionPixelOffset(DimenResources.mtrl_shape_corner_size_small_component),
                context.getResources().getDimensionPixelOffset(DimenResources.mtrl_shape_corner_size_small_component),
                context.getResources().getDimensionPixelOffset(DimenResources.mtrl_exposed_dropdown_menu_popup_elevation),
                context.getResources().getDimensionPixelOffset(DimenResources.mtrl_exposed_dropdown_menu_popup_vertical_padding)
        );
        // Square top and rounded bottom; used in every other state.
        final BaseStateDrawable popupBottomBackground = this.createPopupBackground(
                boxRadiusNone,
                context.getResources().getDimensionPixelOffset(DimenResources.mtrl_shape_corner_size_small_component),
                context.getResources().getDimensionPixelOffset(DimenResources.mtrl_exposed_dropdown_menu_popup_elevation),
                context.getResources().getDimensionPixelOffset(DimenResources.mtrl_exposed_dropdown_menu_popup_vertical_padding)
        );
        this.popupBackground = popupTopBackground;
        this.popupStateDrawable = new StateListDrawable();
        this.popupStateDrawable.addState(new int[]{android.R.attr.state_above_anchor}, popupTopBackground);
        // StateListDrawable takes the first matching entry, and an empty state set matches
        // anything, so the catch-all has to come after the above-anchor entry.
        this.popupStateDrawable.addState(new int[0], popupBottomBackground);

        Drawable icon = ResourceCompat.getDrawable(context, DrawableResources.mtrl_dropdown_arrow);
        TextInputLayout textInputLayout = this.textInputLayout;
        textInputLayout.setEndIconDrawable(icon);
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(ResourceIds.exposed_dropdown_menu_content_description));
        textInputLayout.setEndIconOnClickListener(new IconClickListener(this, 8));
        // Registering the listener covers an EditText attached later, and the direct call just
        // below covers one already there, so setup runs in either order.
        textInputLayout.editTextAttachedListeners.add(this.layoutChangeListener);

        EditText editText = textInputLayout.editText;
        if (editText != null) {
            this.layoutChangeListener.onEditTextAttached(textInputLayout);
        }

        // Showing runs 0 to 1 over 67 ms and hiding 1 to 0 over 50 ms, both linear and both
        // feeding frames to an AnimatorUpdateHandler. Only the hide animator also gets a
        // MultiAnimatorListener.
        this.dropdownShowAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.dropdownShowAnimator.setInterpolator(Interpolators.LINEAR_INTERPOLATOR);
        this.dropdownShowAnimator.setDuration(67);
        this.dropdownShowAnimator.addUpdateListener(new AnimatorUpdateHandler(this, 4));

        this.dropdownHideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        this.dropdownHideAnimator.setInterpolator(Interpolators.LINEAR_INTERPOLATOR);
        this.dropdownHideAnimator.setDuration(50);
        this.dropdownHideAnimator.addUpdateListener(new AnimatorUpdateHandler(this, 4));
        this.dropdownHideAnimator.addListener(new MultiAnimatorListener(this, 6));

        ViewCompatHelper.setImportantForAccessibility(this.endIconView, 2);
        this.accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
    }

    @Override
    public final boolean isIconEnabled(final int iconType) {
        return (iconType != 0);
    }

    /**
     * topRadius sets both top corners and bottomRadius both bottom corners, so passing 0 as
     * topRadius gives a square top.
     */
    public final BaseStateDrawable createPopupBackground(final float topRadius, final float bottomRadius, final float elevation, final int verticalPadding) {
        ShapeModel shapeBuilder = new ShapeModel(1);
        shapeBuilder.topLeftCornerSize = new CornerSize2(topRadius);
        shapeBuilder.topRightCornerSize = new CornerSize2(topRadius);
        shapeBuilder.bottomLeftCornerSize = new CornerSize2(bottomRadius);
        shapeBuilder.bottomRightCornerSize = new CornerSize2(bottomRadius);

        ShapeAppearance appearanceModel = new ShapeAppearance(shapeBuilder);

        // The fill is the theme's colorSurface, resolved against this context.
        final int backgroundColor = ThemeUtils.resolveColor(this.context, BaseStateDrawable.class.getSimpleName(), CalendarAttrs.colorSurface);

        BaseStateDrawable baseStateDrawable = new BaseStateDrawable();
        baseStateDrawable.applyContext(this.context);
        baseStateDrawable.setFillColor(ColorStateList.valueOf(backgroundColor));
        baseStateDrawable.setElevation(elevation);

        baseStateDrawable.setShapeAppearanceModel(appearanceModel);

        DrawableState bd = baseStateDrawable.drawableState;

        // The state's padding Rect is created on first use. Top and bottom then get
        // verticalPadding and the sides 0, so 8 gives (0, 8, 0, 8).
        if (bd.padding == null) {
            bd.padding = new Rect();
        }

        baseStateDrawable.drawableState.padding.set(0, verticalPadding, 0, verticalPadding);
        // The drawable's padding field points at the same Rect as its state, not a copy, and
        // invalidateSelf asks for a redraw with the new padding.
        baseStateDrawable.padding = baseStateDrawable.drawableState.padding;
        baseStateDrawable.invalidateSelf();
        return baseStateDrawable;
    }

    public final void setDropdownOpen(final boolean shouldOpen) {
        // Only a real change updates the flag and touches the animators, so passing the current
        // value again does nothing.
        if (this.dropdownOpen != shouldOpen) {
            this.dropdownOpen = shouldOpen;

            this.dropdownShowAnimator.cancel();
            this.dropdownHideAnimator.start();
        }
    }

}
