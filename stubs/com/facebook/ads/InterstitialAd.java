// Stand-in for Facebook's Audience Network SDK's interstitial: answers its load later, on the
// main Looper; show() displays the ad and dismisses it at once, since nobody is there to watch it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	/** Tests alone set this: loads then succeed. By default no ad is there to serve. */
	public static boolean serveAds;
	private InterstitialAdListener listener;
	private boolean destroyed;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		// The outcome rests on serveAds alone; the placement ID passed to the constructor is
		// ignored.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (destroyed) {
				return;
			}
			if (serveAds) {
				listener.onAdLoaded(this);
			} else {
				listener.onError(this, new AdError("No fill: no ad is there to serve"));
			}
		});
	}

	public void show() {
		listener.onInterstitialDisplayed(this);
		listener.onInterstitialDismissed(this);
	}

	public void destroy() {
		destroyed = true;
	}
}
