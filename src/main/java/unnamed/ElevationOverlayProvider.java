/*
 * Reads the theme's overlay switch, overlay color and surface color, plus the screen density, once
 * at construction. It then tints colors that match the surface color with the overlay color, more
 * strongly at higher elevation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayProvider {

  public final boolean enabled;

  public final int overlayColor;

  public final int surfaceColor;

  public final float displayDensity;

  public ElevationOverlayProvider(Context context) {
    TypedValue value =
            MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
    // Enabled only when the attribute resolves to a boolean with nonzero data; a missing or
    // non-boolean attribute leaves the overlay off.
    this.enabled =
        value != null && value.type == TypedValue.TYPE_INT_BOOLEAN && value.data != 0;
    TypedValue colorValue =
            MaterialAttributes.resolve(context, R.attr.elevationOverlayColor);
    this.overlayColor =
        colorValue != null
            ? colorValue.data
            : 0;
    TypedValue surfaceValue =
            MaterialAttributes.resolve(context, R.attr.colorSurface);
    this.surfaceColor =
        surfaceValue != null
            ? surfaceValue.data
            : 0;
    this.displayDensity = context.getResources().getDisplayMetrics().density;
  }

  public final int overlayForElevation(int color, float elevation) {
    // Only a color whose opaque form equals surfaceColor is tinted, so alpha is ignored in the
    // match; every other color is returned unchanged.
    if (!this.enabled || !isThemeSurfaceOverlay(color)) {
      return color;
    }

    float overlayAlphaFraction = calculateOverlayAlphaFraction(elevation);
    int compositeAlpha = Color.alpha(color);
    // Layering is done on the opaque color, and the original alpha is put back afterwards.
    return ColorUtils.setAlphaComponent(
        compositeOverlay(ColorUtils.setAlphaComponent(color, 255), overlayAlphaFraction), compositeAlpha);
  }

  private int compositeOverlay(int color, float overlayAlphaFraction) {
    return MaterialColors.layer(
        color, overlayColor, overlayAlphaFraction);
  }

  private float calculateOverlayAlphaFraction(float elevation) {
    if (displayDensity <= 0 || elevation <= 0) {
      return 0;
    }

    float elevationDp = elevation / displayDensity;
    // Elevation is converted from pixels to dp first. At 8 px and density 2, 4 dp gives (4.5 * ln
    // 5 + 2) / 100 ≈ 0.092, and the result is capped at 1.
    return Math.min((((4.5f * (float) Math.log1p(elevationDp)) + 2) / 100f), 1f);
  }

  private boolean isThemeSurfaceOverlay(int color) {
    return ColorUtils.setAlphaComponent(color, 0xFF) == surfaceColor;
  }
}
