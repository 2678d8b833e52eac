package com.torrerix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

/**
 * Starts the game in its host here, Robolectric: MainActivity is launched as Android launches it
 * and the words of the start menu are printed. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	public void iniciar() {
		MainActivity actividad = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(ShadowView.innerText(actividad.getWindow().getDecorView()));
	}
}
