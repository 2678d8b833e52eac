package com.torrerix;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.robolectric.Robolectric;

/**
 * What the tests share: MainActivity launched as Android launches it, buttons pressed by their
 * words on the screen shown, board tiles pressed by their index, and the game's folder.
 */
abstract class Juego {
	MainActivity actividad;

	MainActivity iniciar() {
		actividad = Robolectric.buildActivity(MainActivity.class).setup().get();
		return actividad;
	}

	static File carpeta() {
		return new File(Environment.getExternalStorageDirectory(), "Stratego");
	}

	/** Presses the visible Button that carries these words. */
	void pulsar(String palabras) {
		Button boton = buscar(actividad.getWindow().getDecorView(), palabras);
		assertNotNull("no button " + palabras, boton);
		boton.performClick();
	}

	private static Button buscar(View v, String palabras) {
		if (v instanceof Button && ((Button) v).getText().toString().equals(palabras)) {
			return (Button) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = buscar(((ViewGroup) v).getChildAt(i), palabras);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	void casilla(int posicion) {
		actividad.findViewById(posicion).performClick();
	}

	String texto(int id) {
		return ((TextView) actividad.findViewById(id)).getText().toString();
	}

	static void esperar(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
