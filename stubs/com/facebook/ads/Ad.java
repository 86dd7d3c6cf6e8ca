// Stand-in for Facebook's Audience Network SDK, which can't be had here: an ad of any kind.
package com.facebook.ads;

public interface Ad {
}
