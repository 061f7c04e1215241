/* Stand-in for the Google Mobile Ads SDK (not served): the members NewsAdapter calls, by its names. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** A loaded native ad: a() headline, c() body, d() icon, e() call to action. */
public class UnifiedNativeAd {

    private final String headline, body, callToAction;

    public UnifiedNativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String a() {
        return headline;
    }

    public String c() {
        return body;
    }

    /** The test ad has no icon. */
    public Image d() {
        return null;
    }

    public String e() {
        return callToAction;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void a(UnifiedNativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable a();
    }
}
