// Stand-in for the ads library's AdSize: an ad service is not rebuilt here. BANNER is the
// standard 320x50 dp banner.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int ancho;
	private final int alto;

	public AdSize(int ancho, int alto) {
		this.ancho = ancho;
		this.alto = alto;
	}
}
