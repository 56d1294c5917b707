package com.ironsource.mediationsdk;

/** Stand-in for the ironSource ad SDK's banner layout (the ad SDK is not rebuilt). */
public class IronSourceBannerLayout extends android.widget.FrameLayout {
    public IronSourceBannerLayout(android.content.Context context) {
        super(context);
    }
}
