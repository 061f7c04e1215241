/* Stand-in for the Google Mobile Ads SDK (not served): the members NewsAdapter calls. */
package com.google.android.gms.ads;

/** Ad events; every hook does nothing unless overridden. The stand-in's loader never fails. */
public class AdListener {

    public void e() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
