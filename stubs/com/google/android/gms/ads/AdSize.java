// Stand-in for the ads library's AdSize: an ad service is not rebuilt here. The game asks only
// for the standard banner.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
