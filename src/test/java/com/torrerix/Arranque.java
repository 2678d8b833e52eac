package com.torrerix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in its host here, Robolectric: MainActivity is launched as Android launches it
 * and the words of the start menu are printed. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque extends Juego {

	@Test
	public void iniciarJuego() {
		iniciar();
		esperar(0);
		System.out.println(pantalla());
	}
}
