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
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowView;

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

	static void escribir(String nombre, String datos) throws IOException {
		carpeta().mkdirs();
		try (FileWriter f = new FileWriter(new File(carpeta(), nombre))) {
			f.write(datos);
		}
	}

	String pantalla() {
		return ShadowView.innerText(actividad.getWindow().getDecorView());
	}

	/** Presses the n-th visible Button, in layout order, that carries these words. */
	void pulsar(String palabras, int n) {
		List<Button> botones = new ArrayList<>();
		buscar(actividad.getWindow().getDecorView(), palabras, botones);
		assertNotNull("no button " + palabras, n < botones.size() ? botones.get(n) : null);
		botones.get(n).performClick();
	}

	void pulsar(String... palabras) {
		for (String p : palabras) {
			pulsar(p, 0);
		}
	}

	private static void buscar(View v, String palabras, List<Button> botones) {
		if (v instanceof Button && ((Button) v).getText().toString().equals(palabras)) {
			botones.add((Button) v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				buscar(((ViewGroup) v).getChildAt(i), palabras, botones);
			}
		}
	}

	void casilla(int... posiciones) {
		for (int p : posiciones) {
			actividad.findViewById(p).performClick();
		}
	}

	/** The strength shown for the unit on this tile, "" where the player on turn has none. */
	String fuerza(int posicion) {
		casilla(posicion);
		String fuerza = texto(R.id.unidades);
		if (actividad.moviendo == posicion) {
			casilla(posicion);
		}
		return fuerza;
	}

	String texto(int id) {
		return ((TextView) actividad.findViewById(id)).getText().toString();
	}

	int fondo(int id) {
		return fondo(actividad.findViewById(id));
	}

	static int fondo(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	static void esperar(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * A saved match M written in the order guardarPartidaM writes it: all meadow with the castles
	 * at 0 (player 1, red flag 0) and 99 (player 2, blue flag 1), every other tile neutral (7).
	 */
	static class Tablero {
		String[] mapa = new String[100];
		int[] duenos = new int[100];
		String[] tipo1 = new String[100];
		String[] tipo2 = new String[100];
		int[] numero1 = new int[100];
		int[] numero2 = new int[100];
		int turno = 1;
		int grano1 = 50;
		int grano2 = 50;

		Tablero() {
			Arrays.fill(mapa, "x");
			Arrays.fill(duenos, 7);
			mapa[0] = "to";
			mapa[99] = "to";
			duenos[0] = 0;
			duenos[99] = 1;
		}

		Tablero edificio(int posicion, String tipo, int dueno) {
			mapa[posicion] = tipo;
			duenos[posicion] = dueno;
			return this;
		}

		Tablero unidad(int jugador, int posicion, String tipo, int numero) {
			(jugador == 1 ? tipo1 : tipo2)[posicion] = tipo;
			(jugador == 1 ? numero1 : numero2)[posicion] = numero;
			return this;
		}

		void guardar() throws IOException {
			StringBuilder s = new StringBuilder();
			for (String m : mapa) {
				s.append(m).append('\n');
			}
			for (int d : duenos) {
				s.append(d).append('\n');
			}
			for (int i = 0; i < 100; i++) {
				s.append(tipo1[i] == null ? "x\n0" : tipo1[i] + "\n" + numero1[i]).append('\n');
			}
			for (int i = 0; i < 100; i++) {
				s.append(tipo2[i] == null ? "x\n0" : tipo2[i] + "\n" + numero2[i]).append('\n');
			}
			s.append(turno).append('\n').append(grano1).append('\n').append(grano2);
			escribir("M", s.toString());
		}
	}

	/** Launches the game and loads this saved match for two players from the game menu. */
	void cargarDosJugadores(Tablero t) throws IOException {
		t.guardar();
		iniciar();
		pulsar("Multijugador", "Listo", "Cargar");
	}
}
