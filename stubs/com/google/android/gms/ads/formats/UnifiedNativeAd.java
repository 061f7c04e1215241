/* Stand-in for the Google Mobile Ads SDK (not served): the members NewsAdapter calls. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class UnifiedNativeAd {

    private final String headline, body, callToAction;

    public UnifiedNativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    /** The test ad has no icon. */
    public Image getIcon() {
        return null;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
