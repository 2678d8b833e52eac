/*
 * Checks the game's rules and refusal paths, mostly by writing a saved match M with Juego.Tablero,
 * loading it for two players and tapping tiles. Tablero fills the board with neutral meadow and
 * the two castles, so each test adds only the buildings and units its rule needs. The board is 10
 * wide: tile i and i+1 are beside each other only within one row, and i and i+10 one row apart.
 * Combat rolls dice, so tests pick numbers where every roll gives the checked result, or retry.
 */
package com.torrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ReglasTest extends Juego {

	@Test
	public void banderasIgualesSeRechazan() {
		iniciar();
		pulsar("Un jugador");
		// One ">" on player 1's picker makes both flags blue.
		pulsar(">", 0);
		pulsar("Listo");
		assertEquals("Las banderas deben ser diferentes", ShadowToast.getTextOfLatestToast());
		// The refusal keeps the flag screen open instead of moving to the match kinds.
		assertTrue(pantalla().contains("Listo"));
		assertFalse(pantalla().contains("Batalla"));
	}

	@Test
	public void cargarSinPartidaGuardadaSoloAvisa() {
		iniciar();
		pulsar("Multijugador", "Listo", "Cargar");
		// With no M file only a toast shows, and the match kinds stay on screen.
		assertEquals("No hay partidas guardadas", ShadowToast.getTextOfLatestToast());
		assertTrue(pantalla().contains("Batalla"));
	}

	@Test
	public void enUnLagoNoSeEntra() throws Exception {
		cargarDosJugadores(new Tablero().edificio(23, "l", 7).unidad(1, 22, "Soldados", 10));
		// Tapping the lake only shows its type; the unit stays on 22 and can still move down to
		// 33.
		casilla(22, 23);
		assertEquals("  Lago ", texto(R.id.tipomapa));
		assertEquals("10", fuerza(22));
		casilla(22, 33);
		assertEquals("10", fuerza(33));
	}

	@Test
	public void elBordeDelTableroNoSeCruza() throws Exception {
		// 10 starts its row: 9 ends the row above and 19 ends its own, so neither is beside it.
		cargarDosJugadores(new Tablero().unidad(1, 10, "Soldados", 10).unidad(1, 19, "Heroe", 5));
		assertEquals("10", fuerza(10));
		casilla(10, 9);
		// Tile 9 stays empty after the tap and the unit remains on 10.
		assertEquals("", fuerza(9));
		assertEquals("10", fuerza(10));
	}

	@Test
	public void unidadQueYaMovioNoSeArma() {
		iniciar();
		pulsar("Multijugador", "Listo", "Batalla");
		// The third tap is on the unit that just moved: it is not selected, so moviendo stays -1
		// and the tap on 44 moves nothing.
		casilla(22, 33, 33);
		assertEquals(-1, actividad.moviendo);
		casilla(44);
		assertEquals("10", fuerza(33));
		assertEquals("", fuerza(44));
	}

	@Test
	public void ataqueQuitaAlVencidoYElGanadorConquista() throws Exception {
		// 20 dice against 1: the defender always loses at least 19, the attacker at most 1.
		cargarDosJugadores(new Tablero().edificio(45, "pp", 1).unidad(1, 44, "Soldados", 20).unidad(2, 45, "Soldados", 1));
		casilla(44, 45);
		assertTrue(actividad.jugador2[45] == null);
		assertEquals("", fuerza(44));
		assertTrue(Arrays.asList("19", "20").contains(fuerza(45)));
		// Owner 0 is player 1's flag index, so the winner takes the small town from owner 1.
		assertEquals(0, actividad.propiedadesmapa[45]);
		assertTrue(actividad.perdidas2 >= 19);
		// One against one: unless both roll the same face, each side loses its only soldier.
		int intentos = 0;
		do {
			cargarDosJugadores(new Tablero().unidad(1, 44, "Soldados", 1).unidad(2, 45, "Soldados", 1));
			casilla(44, 45);
		} while (actividad.jugador1[44] != null && ++intentos < 50);
		assertNull(actividad.jugador1[44]);
		assertNull(actividad.jugador2[45]);
	}

	@Test
	public void fuerteYHeroeVecinoSalvanAlDefensor() throws Exception {
		// 3 dice against 1 cost the defender 2 or 3, all taken off by a fort (5) or a hero beside it (3).
		cargarDosJugadores(new Tablero().edificio(45, "f", 7).unidad(1, 44, "Soldados", 3).unidad(2, 45, "Soldados", 1));
		casilla(44, 45);
		// The defender keeps its single soldier.
		assertEquals(1, actividad.jugador2[45].numero);
		// The hero on 46 is in the same row as 45, so it is beside it.
		cargarDosJugadores(new Tablero().unidad(1, 44, "Soldados", 3).unidad(2, 45, "Soldados", 1).unidad(2, 46, "Heroe", 1));
		casilla(44, 45);
		assertEquals(1, actividad.jugador2[45].numero);
		// 49 ends the row above 50, so its hero is not beside it.
		cargarDosJugadores(new Tablero().unidad(1, 40, "Soldados", 3).unidad(2, 50, "Soldados", 1).unidad(2, 49, "Heroe", 1));
		casilla(40, 50);
		assertNull(actividad.jugador2[50]);
	}

	@Test
	public void granoPorCultivoCiudadYPuebloYUnidadesEntrenadas() throws Exception {
		Tablero t = new Tablero().edificio(30, "t", 0).edificio(31, "t", 0).edificio(32, "t", 0)
				.edificio(40, "pg", 0).edificio(41, "pp", 0).edificio(42, "pp", 0)
				.unidad(1, 42, "Soldados", 3).unidad(2, 50, "Soldados", 3);
		// Turn 2 saved, so LISTO ends player 2's turn and pays player 1's income.
		t.turno = 2;
		cargarDosJugadores(t);
		pulsar("LISTO");
		// 50 + 3 farms x 10 - 1 city x 10 - 2 towns x 5.
		assertEquals("60", texto(R.id.grano));
		// The large town adds 5 units, the small town 2, and the small town already holding 3
		// still shows 3.
		assertEquals("5", fuerza(40));
		assertEquals("2", fuerza(41));
		assertEquals("3", fuerza(42));
	}

	@Test
	public void granoNoBajaDeCero() throws Exception {
		Tablero t = new Tablero().edificio(40, "pg", 0).unidad(1, 40, "Soldados", 3).unidad(2, 50, "Soldados", 3);
		t.turno = 2;
		t.grano1 = 3;
		cargarDosJugadores(t);
		pulsar("LISTO");
		// 3 grain less 10 for the city would be -7, shown as 0.
		assertEquals("0", texto(R.id.grano));
	}

	@Test
	public void jugadorSinUnidadesRecibeOchoEnSuCastillo() throws Exception {
		Tablero t = new Tablero().unidad(2, 50, "Soldados", 3);
		t.turno = 2;
		cargarDosJugadores(t);
		pulsar("LISTO");
		// With no units left, player 1 gets 8 on castle 0, shown as "8+5".
		assertEquals("8+5", fuerza(0));
	}

	@Test
	public void perderElCastilloCuentaUnaDerrota() throws Exception {
		cargarDosJugadores(new Tablero().unidad(1, 50, "Soldados", 5).unidad(2, 11, "Soldados", 10));
		pulsar("LISTO");
		// Player 2 steps from 11 onto castle 0, which records 0 wins and 1 loss.
		casilla(11, 0);
		assertEquals(Arrays.asList("0", "1"), Files.readAllLines(new File(carpeta(), "P").toPath()));
		esperar(4000);
		assertEquals(R.drawable.banderaazul, fondo(R.id.imgbandera));
		// Against the machine, a tap on READY under the 4 s defeat screen reaches nothing.
		new Tablero().unidad(1, 50, "Soldados", 5).unidad(2, 10, "Soldados", 10).guardar();
		iniciar();
		pulsar("Un jugador", "Listo", "Cargar");
		// After LISTO the machine's unit on 10 takes castle 0, directly above it, within the 1500
		// ms.
		esperar(100);
		pulsar("LISTO");
		esperar(1500);
		View listo = actividad.findViewById(R.id.listo);
		int[] xy = new int[2];
		listo.getLocationInWindow(xy);
		// A real touch at READY's spot goes to whatever view is on top, where performClick would
		// reach the button directly.
		for (int accion : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			actividad.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, accion, xy[0] + 5, xy[1] + 5, 0));
		}
		esperar(2500);
		// After 4000 ms in all, the blue defeat flag is still shown.
		assertEquals(R.drawable.banderaazul, fondo(R.id.imgbandera));
	}
}
