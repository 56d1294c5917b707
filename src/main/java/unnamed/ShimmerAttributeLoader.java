/*
 * A ShimmerBuilder whose behaviour depends on styleType. Style 1 turns alphaHighlight off and,
 * after the base attribute parsing, re-reads the base and highlight colors. Every other style
 * keeps alphaHighlight on and parses attributes exactly as the base builder does.
 */
package unnamed;

import android.content.res.TypedArray;

public final class ShimmerAttributeLoader extends ShimmerBuilder {

    public final int styleType;

    public ShimmerAttributeLoader(int styleType) {
        super();
        this.styleType = styleType;
        ((ShimmerConfig) this.config).alphaHighlight = true;
        if (styleType == 1) {
            ((ShimmerConfig) this.config).alphaHighlight = false;
        }
    }

    @Override
    public final ShimmerBuilder consumeAttributes(TypedArray typedArray) {

        switch (this.styleType) {
            case 1 -> {
                super.consumeAttributes(typedArray);

                // Example: with a current base of 0x4C000000 and an attribute of 0xFF336699, the
                // result is 0x4C336699. Style 1 returns this builder itself.
                if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_base_color)) {
                    // Take the color's RGB, keep the current alpha.
                    ((ShimmerConfig) this.config).baseColor = (typedArray.getColor(
                            ShimmerStyleable.ShimmerFrameLayout_shimmer_base_color,
                            ((ShimmerConfig) this.config).baseColor) & 0x00FFFFFF) | ((ShimmerConfig) config).baseColor & 0xFF000000;
                }
                if (typedArray.hasValue(ShimmerStyleable.ShimmerFrameLayout_shimmer_highlight_color)) {
                    ((ShimmerConfig) this.config).highlightColor = typedArray.getColor(
                            ShimmerStyleable.ShimmerFrameLayout_shimmer_highlight_color,
                            ((ShimmerConfig) this.config).highlightColor);
                }
                return this;
            }
            default -> {
                return super.consumeAttributes(typedArray);
            }
        }
    }
}
