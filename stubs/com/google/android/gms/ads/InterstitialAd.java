// Stand-in for the ads library's InterstitialAd: an ad service is not rebuilt here. It never has
// an ad loaded, so show() is never reached from the game.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		// No ad service here: nothing is loaded.
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
