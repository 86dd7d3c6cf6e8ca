// Stand-in for Facebook's Audience Network SDK's banner sizes.
package com.facebook.ads;

public enum AdSize {
	/**
	 * The SDK offers further sizes, such as BANNER_HEIGHT_90.
	 */
	BANNER_HEIGHT_50
}
