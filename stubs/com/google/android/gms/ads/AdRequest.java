/* Stand-in for the Google Mobile Ads SDK (not served): the members NewsAdapter calls, by its names. */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
