/* Stand-in for the Google Mobile Ads SDK (not served): the members NewsAdapter calls. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Where UnifiedNativeAdView.setNativeAd puts the ad's image. */
public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
