// Stand-in for Google Mobile Ads, which is not rebuilt here: the events MainActivity listens to.
package com.google.android.gms.ads;

/**
 * The real listener also has onAdLoaded and onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
