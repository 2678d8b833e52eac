package com.torrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

/** One test for each of the game's jobs, played from its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Juego {

	@Test
	public void inicioMuestraElMenuEspanolYCreaLaCarpeta() {
		iniciar();
		String menu = ShadowView.innerText(actividad.getWindow().getDecorView());
		for (String boton : new String[] {"Un jugador", "Multijugador", "Asalto", "Tutorial", "English", "Salir"}) {
			assertTrue(menu, menu.contains(boton));
		}
		assertNotNull(actividad.findViewById(R.id.rango));
		assertNotNull(actividad.findViewById(R.id.son));
		assertTrue(carpeta().isDirectory());
	}
}
