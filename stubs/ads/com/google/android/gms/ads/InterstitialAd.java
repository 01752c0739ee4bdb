// Stand-in for the ad SDK's InterstitialAd (see README): an ad service is not rebuilt here.
// loadAd completes later on the main thread, as a real load does; show() only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	public static final String TAG = "InterstitialAd";
	private String adUnitId;
	private AdListener adListener;

	/**
	 * The context is ignored here, whereas the SDK's InterstitialAd needs it to show the ad.
	 */
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * The request is ignored and a load always succeeds, whereas the SDK's load can end in
	 * onAdFailedToLoad.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	public void show() {
		Log.i(TAG, "shown: " + adUnitId);
	}
}
