// Stand-in for the ads library's AdView: an ad service is not rebuilt here. It is a plain View,
// so the banner layout can hold it, and it never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		// No ad service here: nothing is loaded.
	}
}
