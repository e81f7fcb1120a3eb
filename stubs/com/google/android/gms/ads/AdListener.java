// Stand-in for the AdMob SDK (ad service, not rebuilt): the callbacks an app overrides.
package com.google.android.gms.ads;

/**
 * Only three callbacks; the real AdListener also has onAdFailedToLoad.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
