/* Stand-in for the Google Mobile Ads SDK (not served): the members NewsAdapter calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded) {
        this.onLoaded = onLoaded;
    }

    /** Delivers one test ad to the loaded-ad listener on the main thread. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onLoaded.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Test ad", "A plain test ad.", "Open"));
            }
        });
    }

    public static final class Builder {

        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        /** The stand-in's loads never fail or get clicked, so no event reaches the listener. */
        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(onLoaded);
        }
    }
}
