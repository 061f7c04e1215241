/* Stand-in for the Google Mobile Ads SDK (not served): the members NewsAdapter calls. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Root of a native ad layout. It keeps the asset views registered with it. */
public class UnifiedNativeAdView extends FrameLayout {

    private View headlineView, iconView, callToActionView, bodyView;
    private MediaView mediaView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    /** Puts a plain image, one solid colour, into the registered MediaView. */
    public void setNativeAd(UnifiedNativeAd ad) {
        if (mediaView != null) {
            ImageView image = new ImageView(getContext());
            image.setImageDrawable(new ColorDrawable(Color.rgb(0x4a, 0x90, 0xd9)));
            mediaView.removeAllViews();
            mediaView.addView(image);
        }
    }
}
