// Stand-in for Facebook's Audience Network SDK's banner: an empty view, as no ad server is reached.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	/**
	 * Empty, so no load or error callback ever follows.
	 */
	public void loadAd() {
	}
}
