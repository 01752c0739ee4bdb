// Stand-in for the ad SDK's AdListener (see README): an ad service is not rebuilt here.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded is declared here, whereas the SDK's AdListener also has callbacks such as
 * onAdFailedToLoad and onAdClosed.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}
}
