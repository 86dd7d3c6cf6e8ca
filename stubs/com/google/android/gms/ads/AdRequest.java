// Stand-in for the Google Mobile Ads SDK, which can't be had here: no ad server is reached.
package com.google.android.gms.ads;

public class AdRequest {
	/** Tests alone set this: loads then succeed. By default no ad is there to serve. */
	public static boolean serveAds;
	public static final int ERROR_CODE_NO_FILL = 3;

	/** Answers a load through the listener. */
	void answer(AdListener listener) {
		if (serveAds) {
			listener.onAdLoaded();
		} else {
			listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
		}
	}

	/**
	 * Offers only build(); the SDK's Builder also has setters such as addKeyword.
	 */
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
