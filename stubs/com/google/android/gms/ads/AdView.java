// Stand-in for the Google Mobile Ads SDK's banner: answers its load later, on the main Looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener listener = new AdListener() {
	};

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Only a callback follows; unlike the SDK, no ad is ever drawn.
		new Handler(Looper.getMainLooper()).post(() -> request.answer(listener));
	}
}
