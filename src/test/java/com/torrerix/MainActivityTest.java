/*
 * Drives MainActivity under Robolectric from its own screens, pressing buttons by their words and
 * tiles by their index through the shared Juego helpers, then checks texts, drawables, files and
 * sound. Each test starts a fresh activity with iniciar(), and most walk the menus in the same
 * order: player count, "Listo" on the flag screen, then a match kind. Music checks read the
 * SoundPool shadow per track listed in cancion, and file checks read M (saved match) and P
 * (profile) in the game's folder. Time moves only when esperar idles the main looper, so delayed
 * work waits for it.
 */
package com.torrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** One test for each of the game's jobs, played from its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Juego {

	/**
	 * Looked up on each call, so it always follows the activity currently held in actividad.
	 */
	private ShadowSoundPool musica() {
		return shadowOf(actividad.sound.sndPool);
	}

	/**
	 * Sums playbacks since the last clearPlayed over every track in cancion, so a test can tell
	 * whether any music started without knowing which track comes next.
	 */
	private int pistasOidas() {
		int n = 0;
		for (int pista : actividad.cancion) {
			n += musica().getResourcePlaybacks(pista).size();
		}
		return n;
	}

	@Test
	public void inicioMuestraElMenuEspanolYCreaLaCarpeta() {
		iniciar();
		String menu = pantalla();
		for (String boton : new String[] {"Un jugador", "Multijugador", "Asalto", "Tutorial", "English", "Salir"}) {
			assertTrue(menu, menu.contains(boton));
		}
		// This test writes no P file, and the rank shown at launch is the farmer drawable.
		assertEquals(R.drawable.granjero, fondo(R.id.rango));
		assertEquals(R.drawable.sonidon, fondo(R.id.son));
		assertTrue(carpeta().isDirectory());
		// The seven tracks play in turn, 3920 ms each, and the first comes back after the last.
		esperar(3920 * 7);
		for (int pista : actividad.cancion) {
			assertFalse(musica().getResourcePlaybacks(pista).isEmpty());
		}
		// Worked through: track 1 starts at 0 ms, track k+1 at 3920·k ms for k = 1..6, and at
		// 27440 ms track 1 starts again, so it has two playbacks and each other track one.
		assertEquals(2, musica().getResourcePlaybacks(R.raw.bandasonora1).size());
	}

	@Test
	public void idiomaCambiaElMenu() {
		iniciar();
		pulsar("English");
		assertTrue(pantalla().contains("One player"));
		assertFalse(pantalla().contains("Un jugador"));
		// In English the same button reads "Español", so one button toggles the language both
		// ways.
		pulsar("Español");
		assertTrue(pantalla().contains("Un jugador"));
	}

	@Test
	public void silenciarParaYReanudaLaMusica() {
		iniciar();
		// The last of the seven tracks is playing, so the next one to play is past the list's end.
		esperar(3920 * 6);
		pulsar("Sonido");
		assertEquals(R.drawable.sonidoff, fondo(R.id.son));
		// Drops earlier playbacks, so pistasOidas counts only what plays while muted.
		musica().clearPlayed();
		esperar(8000);
		// 8000 ms spans more than two 3920 ms slots, so an unmuted game would have started at
		// least one track here.
		assertEquals(0, pistasOidas());
		pulsar("Sonido");
		assertEquals(R.drawable.sonidon, fondo(R.id.son));
		// With no time idled since unmuting, exactly one playback shows that resuming starts a
		// track at once, and only a track in cancion would be counted.
		assertEquals(1, pistasOidas());
	}

	@Test
	public void salirParaLaMusicaYCierra() {
		iniciar();
		pulsar("Salir");
		assertTrue(actividad.isFinishing());
		musica().clearPlayed();
		// Two track slots pass with nothing played, so finishing also stops the scheduled music.
		esperar(8000);
		assertEquals(0, pistasOidas());
	}

	@Test
	public void perfilMuestraVictoriasDerrotasYRango() throws Exception {
		// P holds wins on its first line and losses on its second, matching the 6 and 2 shown on
		// the profile screen.
		escribir("P", "6\n2");
		iniciar();
		// With 6 wins the rank icon is already the knight at launch, before the profile screen
		// opens.
		assertEquals(R.drawable.caballero, fondo(R.id.rango));
		pulsar("Perfil");
		assertEquals("6", texto(R.id.victorias));
		assertEquals("2", texto(R.id.derrotas));
		assertEquals("Caballero", texto(R.id.textrango));
		// Back from the profile lands on the menu, where English then relabels the same rank as
		// "Knight".
		actividad.onBackPressed();
		pulsar("English", "Profile");
		assertEquals("Knight", texto(R.id.textrango));
	}

	@Test
	public void tutorialPasaPaginasYAtrasVuelveAlMenu() {
		iniciar();
		pulsar("Tutorial");
		assertEquals(R.drawable.tutmovimiento, fondo(R.id.imagentut));
		pulsar(">");
		assertEquals(R.drawable.tutconquista, fondo(R.id.imagentut));
		assertEquals(actividad.textotutorial[1], texto(R.id.textotut));
		// Nine more presses from page index 1 would reach index 10 if unbounded, yet index 8 is
		// shown, so ">" stops on the last page.
		for (int i = 0; i < 9; i++) {
			pulsar(">");
		}
		assertEquals(R.drawable.tutheroe, fondo(R.id.imagentut));
		assertEquals(actividad.textotutorial[8], texto(R.id.textotut));
		pulsar("<");
		assertEquals(actividad.textotutorial[7], texto(R.id.textotut));
		// Back from the tutorial returns to the menu instead of finishing the activity.
		actividad.onBackPressed();
		assertFalse(actividad.isFinishing());
		assertTrue(pantalla().contains("Un jugador"));
		pulsar("English", "Tutorial");
		assertEquals(actividad.textotutoriali[0], texto(R.id.textotut));
		// "<" on the first page keeps the first image, and the English texts come from
		// textotutoriali.
		pulsar("<");
		assertEquals(R.drawable.tutmovimiento, fondo(R.id.imagentut));
		pulsar(">");
		assertEquals(R.drawable.tutconquista, fondo(R.id.imagentut));
		assertEquals(actividad.textotutoriali[1], texto(R.id.textotut));
	}

	@Test
	public void banderasCambianYLlevanAlMenuDeJuego() {
		iniciar();
		pulsar("Un jugador");
		assertEquals(R.drawable.banderaroja, fondo(R.id.visorbandera1));
		assertEquals(R.drawable.banderaazul, fondo(R.id.visorbandera2));
		// The index picks among same-word buttons in layout order: 0 is the first player's picker,
		// 1 the second's.
		pulsar(">", 0);
		assertEquals(R.drawable.banderaazul, fondo(R.id.visorbandera1));
		pulsar(">", 1);
		assertEquals(R.drawable.banderaverde, fondo(R.id.visorbandera2));
		pulsar("<", 0);
		pulsar("<", 1);
		assertEquals(R.drawable.banderaroja, fondo(R.id.visorbandera1));
		assertEquals(R.drawable.banderaazul, fondo(R.id.visorbandera2));
		// Flags are red and blue again, different from each other, so Listo leads on to the match
		// kinds.
		pulsar("Listo");
		assertTrue(pantalla().contains("Batalla"));
		pulsar("Batalla");
		assertEquals(R.drawable.banderaroja, fondo(R.id.bandera));
		// In Batalla, tile 99 holds a hero in blue, the second player's chosen flag.
		assertEquals(R.drawable.heroeazul, fondo(actividad.unidades[99]));
	}

	@Test
	public void cuatroClasesDePartidaNueva() {
		iniciar();
		// Kind, then the tile and the strength shown for the unit of player 1 on it.
		Object[][] clases = {{"Aleatoria", 0, "5+5"}, {"Equilibrada", 0, "5+5"}, {"Combate", 2, "10"}, {"Batalla", 1, "10+3"}};
		for (Object[] clase : clases) {
			// Each round ends with back to the menu, so the next round walks the menus again from
			// the start.
			pulsar("Un jugador", "Listo", (String) clase[0]);
			// Tile views carry ids 0 to 99 equal to their index, which casilla and fondo(int) rely
			// on.
			for (int i = 0; i < 100; i++) {
				assertNotNull(actividad.findViewById(i));
			}
			assertEquals(R.drawable.torre, fondo(0));
			assertEquals(R.drawable.torre, fondo(99));
			// Worked for each kind: Aleatoria and Equilibrada show "5+5" on tile 0, Combate "10"
			// on tile 2, Batalla "10+3" on tile 1.
			assertEquals(clase[2], fuerza((Integer) clase[1]));
			// Every kind starts player 1 with 50 grain.
			assertEquals("50", texto(R.id.grano));
			actividad.onBackPressed();
		}
		pulsar("Un jugador", "Listo", "Equilibrada");
		// Fixed tiles checked for Equilibrada only: a farm on 1 and a large town on 87.
		assertEquals(R.drawable.trigo, fondo(1));
		assertEquals(R.drawable.pueblogrande, fondo(87));
	}

	@Test
	public void asaltoEligeCastilloYEmpiezaSuMapa() {
		iniciar();
		// Multijugador is picked and left first, so the later check that the machine plays the
		// defender shows Asalto does not keep that choice.
		pulsar("Multijugador");
		actividad.onBackPressed();
		pulsar("Asalto");
		assertEquals("Asalto al Castillo del Valle", texto(R.id.visortextot));
		pulsar(">");
		assertEquals("Asalto al Lago Helado", texto(R.id.visortextot));
		assertEquals(R.drawable.castilloazul, fondo(R.id.visorcastillot));
		assertEquals(R.drawable.banderaazul, fondo(R.id.visorbanderahist));
		// ">", "<", ">" ends on the third castle, so "<" steps back one and ">" forward one.
		pulsar(">");
		pulsar("<");
		pulsar(">");
		assertEquals("Asalto a la Flor del Desierto", texto(R.id.visortextot));
		pulsar("Listo");
		// The desert map swaps in a sand castle and sand tiles.
		assertEquals(R.drawable.torrearena, fondo(0));
		assertEquals(R.drawable.arena, fondo(1));
		// The defender's hero on 99 is green, and the flag shown for the player on turn is not
		// green.
		assertNotEquals(R.drawable.banderaverde, fondo(R.id.bandera));
		assertEquals(R.drawable.heroev, fondo(actividad.unidades[99]));
		pulsar("LISTO");
		assertFalse("the machine plays the defender", actividad.findViewById(R.id.listo).isClickable());
	}

	@Test
	public void jugarSeleccionaMueveYConquista() {
		iniciar();
		pulsar("Multijugador", "Listo", "Equilibrada");
		// Tapping the castle tile selects its unit and names the tile type in tipomapa.
		casilla(0);
		assertEquals("5+5", texto(R.id.unidades));
		assertEquals("  Castillo ", texto(R.id.tipomapa));
		RelativeLayout mapa = (RelativeLayout) actividad.findViewById(R.id.mapageneral);
		// The movement-range view is placed inside the map layout.
		assertEquals(R.drawable.rangomov, fondo(actividad.rangomovimiento));
		assertEquals(mapa, actividad.rangomovimiento.getParent());
		// After the move, tile 1 reads "Cultivo", tile 0 shows nothing, tile 1 shows "5", tile 1
		// passes to bandera1 and gets a clock drawable.
		casilla(1);
		assertEquals("  Cultivo ", texto(R.id.tipomapa));
		assertEquals("", fuerza(0));
		assertEquals("5", fuerza(1));
		assertEquals(actividad.bandera1, actividad.propiedadesmapa[1]);
		assertEquals(R.drawable.reloj, fondo(actividad.relojes[1]));
	}

	@Test
	public void listoPasaElTurnoConGranoYMovimientos() {
		iniciar();
		pulsar("Multijugador", "Listo", "Equilibrada");
		casilla(0, 1);
		pulsar("LISTO");
		// Turn passes to player 2: blue flag, blue unit panel, and player 2's own 50 grain.
		assertEquals(R.drawable.banderaazul, fondo(R.id.bandera));
		assertEquals(R.drawable.unidadesazul, fondo(R.id.unidades));
		assertEquals("50", texto(R.id.grano));
		assertEquals("5+5", fuerza(99));
		pulsar("LISTO");
		assertEquals(R.drawable.banderaroja, fondo(R.id.bandera));
		// 60 = 50 + 10 for the farm on tile 1 that player 1 took last turn.
		assertEquals("60", texto(R.id.grano));
		// A full round removes the clock, so the unit on 1 can move again to 2.
		assertNull(actividad.relojes[1]);
		casilla(1, 2);
		assertEquals("5", fuerza(2));
	}

	@Test
	public void contraLaMaquinaJuegaElSegundoYDevuelveElTurno() {
		iniciar();
		pulsar("Un jugador", "Listo", "Batalla");
		pulsar("LISTO");
		// The unit on 77 always steps to 66, 67 or 76, all meadow and empty.
		assertTrue(actividad.jugador2[66] != null || actividad.jugador2[67] != null || actividad.jugador2[76] != null);
		// READY stays unclickable while the machine plays, and returns only after 1500 ms of idled
		// looper.
		assertFalse(actividad.findViewById(R.id.listo).isClickable());
		esperar(1500);
		assertTrue(actividad.findViewById(R.id.listo).isClickable());
		assertEquals(R.drawable.banderaroja, fondo(R.id.bandera));
		// Player 1's unit on 22 is unchanged by the machine's turn.
		assertEquals("10", fuerza(22));
	}

	@Test
	public void zoomAlejaYAcercaSinDeformar() {
		iniciar();
		pulsar("Un jugador", "Listo", "Batalla");
		View mapa = actividad.findViewById(R.id.mapageneral);
		pulsar("-");
		// "-" scales both axes by 0.9 and "+" restores 1, so the map keeps its proportions.
		assertEquals(0.9f, mapa.getScaleX(), 0.001f);
		assertEquals(0.9f, mapa.getScaleY(), 0.001f);
		pulsar("+");
		assertEquals(1f, mapa.getScaleX(), 0.001f);
		assertEquals(1f, mapa.getScaleY(), 0.001f);
	}

	@Test
	public void panelesSeMuestranYSeOcultan() {
		iniciar();
		pulsar("Multijugador", "Listo", "Batalla");
		// One move, 22 to 33, so the statistics read "Movimientos: 1".
		casilla(22, 33);
		pulsar("Estadísticas");
		assertEquals(View.VISIBLE, actividad.findViewById(R.id.estadisticas).getVisibility());
		assertTrue(texto(R.id.estadisticas).startsWith("Jugador 1:\nMovimientos: 1\n"));
		pulsar("Estadísticas");
		assertEquals(View.GONE, actividad.findViewById(R.id.estadisticas).getVisibility());
		pulsar("Mensaje");
		View mensaje = actividad.findViewById(R.id.mensaje);
		assertEquals(View.VISIBLE, mensaje.getVisibility());
		// Idling lets layout run so the panel has measured sizes; the minimum is 200 × 100 dp
		// converted through density.
		esperar(100);
		float dp = actividad.getResources().getDisplayMetrics().density;
		assertTrue(mensaje.getWidth() >= 200 * dp && mensaje.getHeight() >= 100 * dp);
		pulsar("Mensaje");
		assertEquals(View.GONE, actividad.findViewById(R.id.mensaje).getVisibility());
	}

	@Test
	public void guardarPreguntaYEscribeLaPartida() throws Exception {
		iniciar();
		pulsar("Multijugador", "Listo", "Batalla");
		File m = new File(carpeta(), "M");
		pulsar("Guardar");
		AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button writes no file.
		aviso.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(m.exists());
		pulsar("Guardar");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the main looper before reading, so anything the positive button posted has run.
		esperar(0);
		List<String> lineas = Files.readAllLines(m.toPath());
		assertEquals(603, lineas.size());
		assertEquals("to", lineas.get(0));
		assertEquals("Heroe", lineas.get(200));
		assertEquals("15", lineas.get(201));
	}

	@Test
	public void cargarReconstruyeLaPartidaGuardada() throws Exception {
		iniciar();
		pulsar("Multijugador", "Listo", "Combate");
		// A move before saving, so the load must restore positions that differ from a new Combate.
		casilla(22, 12);
		String[] mapa = actividad.mapa.clone();
		int[] duenos = actividad.propiedadesmapa.clone();
		pulsar("Guardar");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		esperar(0);
		actividad.onBackPressed();
		// Clearing the live map makes the equality below prove the load rebuilt it.
		Arrays.fill(actividad.mapa, null);
		pulsar("Multijugador", "Listo", "Cargar");
		assertEquals("Presiona LISTO para empezar", ShadowToast.getTextOfLatestToast());
		assertTrue(Arrays.equals(mapa, actividad.mapa));
		assertTrue(Arrays.equals(duenos, actividad.propiedadesmapa));
		assertEquals("5", fuerza(12));
		assertEquals("", fuerza(22));
		assertEquals("10", fuerza(2));
		actividad.onBackPressed();
		// The same M loads as a single-player match.
		pulsar("Un jugador", "Listo", "Cargar");
		assertFalse(actividad.multijugador);
		assertEquals("5", fuerza(12));
		// The saved turn is 2, so player 2 acts first and taps 45 then 44, onto player 1's unit.
		Tablero turnoDos = new Tablero().unidad(1, 44, "Soldados", 10).unidad(2, 45, "Soldados", 10);
		turnoDos.turno = 2;
		cargarDosJugadores(turnoDos);
		casilla(45, 44);
		assertTrue("both armies on 44", actividad.jugador1[44] == null || actividad.jugador2[44] == null);
	}

	@Test
	public void tomarElCastilloEnemigoEsVictoria() throws Exception {
		cargarDosJugadores(new Tablero().unidad(1, 88, "Soldados", 10).unidad(2, 50, "Soldados", 5));
		casilla(88, 99);
		// P is written right on the capture: 1 win, 0 losses.
		assertEquals(Arrays.asList("1", "0"), Files.readAllLines(new File(carpeta(), "P").toPath()));
		// The victory screen shows after 4000 ms with the winner's red flag and a second banner
		// layout.
		esperar(4000);
		assertEquals(R.drawable.banderaroja, fondo(R.id.imgbandera));
		assertNotNull(actividad.findViewById(R.id.laybaner2));
		actividad.onBackPressed();
		assertTrue(pantalla().contains("Un jugador"));
	}

	@Test
	public void atrasVuelveAlMenuSinUnidadArmadaYDesdeElMenuSale() {
		iniciar();
		pulsar("Multijugador", "Listo", "Batalla");
		// Back with tile 22's unit just tapped still returns to the menu, not finishing.
		casilla(0, 1, 22);
		actividad.onBackPressed();
		assertTrue(pantalla().contains("Un jugador"));
		assertFalse(actividad.isFinishing());
		pulsar("Multijugador", "Listo", "Equilibrada");
		casilla(55);
		assertEquals("5+5", fuerza(0));
		casilla(0, 1);
		// The clock view is a child of the map layout.
		assertEquals(actividad.findViewById(R.id.mapageneral), actividad.relojes[1].getParent());
		actividad.onBackPressed();
		// Two backs from the map finish the activity.
		actividad.onBackPressed();
		assertTrue(actividad.isFinishing());
	}

	@Test
	public void anunciosSobreElSustituto() {
		iniciar();
		pulsar("Un jugador", "Listo", "Aleatoria");
		LinearLayout baner = (LinearLayout) actividad.findViewById(R.id.laybaner);
		// The banner layout holds exactly one child, the AdView.
		assertEquals(1, baner.getChildCount());
		assertTrue(baner.getChildAt(0) instanceof AdView);
	}
}
