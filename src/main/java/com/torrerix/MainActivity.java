/*
 * Runs the whole game in one activity: the menus, the flag and level choosers, the tutorial, a
 * turn-based fight on a 10 by 10 board, a computer opponent, and the save and profile files on
 * external storage. Tile index is row times ten plus column, and every overlay is placed at column
 * times 150 and row times 150 pixels to sit on its tile. The arrays mapa (terrain codes),
 * propiedadesmapa (owner flag index) and jugador1/jugador2 (units by tile) are the shared state.
 * The fields turno and enemigo point at whichever player array is acting, and most methods compare
 * them by reference. A tap on a tile goes through selecionarTerrreno to moverUnidad or atacar and
 * then conquistar. READY calls cambioTurno, which updates grain, trains units and, against the
 * computer, runs empezarIa.
 */
package com.torrerix;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class MainActivity extends ActionBarActivity {

	/**
	 * Terrain code per tile, readable from ponertipo: "to" castle, "pg" city, "pp" town, "f" fort,
	 * "t" farm, "l" lake or sea, "x" field. Only the board builders or cargarPartidaM fill it.
	 */
	public String[] mapa = new String[100];
	/**
	 * Units of each player indexed by tile, with null for an empty tile. A tile can hold a unit
	 * from each array, but the methods below never leave both on one tile.
	 */
	public unidad[] jugador1=new unidad[100];
	public unidad[] jugador2 =new unidad[100];
	/**
	 * turno and enemigo are the acting and the waiting player arrays. They are swapped in
	 * cambioTurno. Anywhere jugador1 or jugador2 is replaced by a new array, these aliases must be
	 * reset to the new arrays, or reference checks such as turno==jugador1 stop matching.
	 */
	public unidad[] turno=jugador1;
	public unidad[] enemigo=jugador2;

	
	public boolean silenciado=false;
	/**
	 * Owner of each tile as an index into banderas. The last index is the white neutral flag.
	 * Fields and lakes are never given a flag.
	 */
	public int [] propiedadesmapa= new int[100]; 
	/**
	 * The unit view drawn on each tile, shared by both players, so a tile shows at most one unit
	 * picture. crearUnidad overwrites the slot, so a caller that replaces a unit removes the old
	 * view first.
	 */
	public TextView[] unidades = new TextView[100];
	/**
	 * Clock views marking tiles whose unit has already acted this turn. quitarRelojes clears them
	 * on a turn change.
	 */
	public TextView[] relojes = new TextView[100];
	/**
	 * Win and loss totals, read from and written to the profile file "P". They drive the rank
	 * shown by ponerRango and ponerPerfil.
	 */
	public int victorias=0;
	public int derrotas=0;
	/**
	 * Flag index of player 1 and player 2. It indexes banderas and also castillos, heroes and the
	 * three unidadesI arrays, which is why those hold seven entries in the same colour order.
	 */
	public int bandera1=0;
	public boolean inicio=true;
	public boolean multijugador=false;
	public int bandera2=1;
	public TextView unidadesT;
	public TextView granoT;
	public TextView  seleccion;
	/**
	 * Tile of the unit waiting for a target after being selected, or -1 when no move is pending.
	 */
	public int moviendo=-1;
	/**
	 * Grain store of each side, starting at 50. modificarGrano changes it each turn and
	 * CrearNuevasUds reads it to decide whether towns can train.
	 */
	public int grano1 = 50;
    public int grano2 = 50;
    public TextView cuadro1;
    public TextView cuadro2;
	public TextView rangomovimiento;
	public SoundManager sound; 
	/**
	 * Per-match statistics for verStadistica, cleared by resetearStda whenever back is pressed.
	 */
	public int movimientos1=0;
	public int movimientos2=0;
	public int perdidas1=0;
	public int perdidas2=0;
	public int creadas1=0;
	public int creadas2=0;
	/**
	 * Timer that chains the background tracks. musica replaces it on every call, so callers cancel
	 * it before starting music again.
	 */
	public CountDownTimer countmusic;
	/**
	 * Spanish texts and layouts when true, English when false. It is switched only by espanol and
	 * ingles.
	 */
	public boolean spa=true;
	public InterstitialAd adView2;
	public AdView adView1;
	/**
	 * Sound ids returned by SoundManager.load for each entry of cancion, in the same order. Its
	 * length of seven matches cancion.
	 */
	public int [] musica = new int[7];
	
	/**
	 * Castle pictures for the level chooser, indexed by the level number shown in seleccion2.
	 */
	public int[] castillos={
			R.drawable.castillorojo,
			R.drawable.castilloazul,
			R.drawable.castilloverde,
			R.drawable.castilloamarillo,
			R.drawable.castillonegro,
			R.drawable.castillorosa,
			R.drawable.castilloturquesa,	
	};
	
	/**
	 * Raw audio resources for the looping soundtrack, loaded into musica in onCreate.
	 */
	public int cancion[]={
		R.raw.bandasonora1,
		R.raw.bandasonora2,
		R.raw.bandasonora3,
		R.raw.bandasonora4,
		R.raw.bandasonora5,
		R.raw.bandasonora6,
		R.raw.bandasonora7
		
	};
	

	/**
	 * Index of the next soundtrack track to play. musica wraps it back to 0 past the end.
	 */
	public int punteromusica=0;	
	
	/**
	 * Flag chooser positions for player 1 and player 2. seleccion2 also serves as the level index
	 * in the assault chooser, so asalto resets it to 0.
	 */
	public int seleccion1=0;
	public int seleccion2=1;
	
	/**
	 * Tutorial pictures, paired by index with textotutorial and textotutoriali. All three hold
	 * nine entries, and punteroTutorial indexes them together.
	 */
	public int tutorialI[]={
			R.drawable.tutmovimiento,
			R.drawable.tutconquista,	
			R.drawable.tutedificios,
			R.drawable.tutobjetivo,
			R.drawable.tutciudad,
			R.drawable.tuttrigo,
			R.drawable.tutfuerte,
			R.drawable.tutbatalla,
			R.drawable.tutheroe,
	};
	
	public int punteroTutorial=0;
	/**
	 * Spanish tutorial captions. textotutoriali holds the English captions at the same positions.
	 */
	public String[] textotutorial={
			"Para mover unidades selecciónalas y luego selecciona la casilla a donde la quieras mover.  Cada unidad solo puede realizar un movimiento por turno así que piénsate bien cada jugada. Una vez terminado el turno presiona el botón de listo",
			"Para conquistar un edificio tan solo tienes que mover algunas unidades al edificio",
			"Puedes saber a quién pertenece un edificio mirando su bandera. Las blancas son neutrales, y de otro tipo pueden ser amigas o enemigas.",
			"Ambos jugadores tienen un castillo de inicio. El objetivo del juego es conquistar el castillo enemigo situado en la esquina opuesta del mapa.",
			"Las ciudades y pueblos crean soldados cada turno, pero a cambio consumen trigo. Si un jugador se queda sin trigo sus ciudades podrían revelarse.",
			"El trigo se obtiene mediante los campos de cultivo repartidos por el mapa. Un campo de cultivo puede sustentar una ciudad o dos pueblos pequeños.", 
			"Los fuertes solo tienen fines militares. Cuando se ataca o se defiende desde un fuerte se obtiene una bonificación de unidades (+5).",
			"Para conquistar y derrotar a los enemigos será necesario luchar y derrotar a sus unidades. Para atacar a una unidad basta con mover tus soldados hacia la unidad enemiga",
			"Al inicio de cada juego se dispone de un héroe. Las unidades que se encuentran al lado del héroe obtienen una bonificación militar de +3 unidades."
	};
	
	
	public String[] textotutoriali={
			"To move units select them and then select the place where you want to move it. Each unit can only make one move per turn. Once you are done that turn, press ready ",
			"To conquer a building just have to move some units to the building.",
			"You can know who owns a building looking its flag. Whites are neutral , and other can be friend or enemy.",
			"Both players have a starting castle. The objective of the game is to conquer the enemy castle on the opposite corner of the map.",
			"Cities and towns create soldiers every turn , but instead consume wheat. If a player runs out of wheat their cities could reveal and become neutral.",
			"Wheat is obtained through the farms all around the map. A farm can sustain a city or two towns.", 
			"Forts only have military ends. When attacking or defending from forts bonus units (+5) is obtained.",
			"To conquer and defeat the enemies will be necessary to fight and defeat their units. To attack a unit just move your troops to the enemy unit.",
			"At the start of each game you have a hero. Units that are next to the hero get a +3 bonus military units."
	};
	/**
	 * Hero pictures, one per flag colour in banderas order.
	 */
	public int[] heroes={
			R.drawable.heroerojo,
			R.drawable.heroeazul,
			R.drawable.heroev,
			R.drawable.heroea,
			R.drawable.heroen,
			R.drawable.heroem,
			R.drawable.heroeb,
	};
	
	/**
	 * Soldier pictures per flag colour. crearUnidad chooses among the three sets by troop count:
	 * under 5, 5 to 9, or 10 and more.
	 */
	public int[] unidadesI1={  // menos de 5 soldados
			R.drawable.soldado1,
			R.drawable.soldado21,
			R.drawable.soldadov1,
			R.drawable.soldadoa1,
			R.drawable.soldadon1,
			R.drawable.soldadom1,
			R.drawable.soldadob1,
	};
	
	public int[] unidadesI2={// 5 a 9
			R.drawable.soldado2,
			R.drawable.soldado22,
			R.drawable.soldadov2,
			R.drawable.soldadoa2,
			R.drawable.soldadon2,
			R.drawable.soldadom2,
			R.drawable.soldadob2,
	};
	
	public int[] unidadesI3={// 10 o mas
			R.drawable.soldado3,
			R.drawable.soldado23,
			R.drawable.soldadov3,
			R.drawable.soldadoa3,
			R.drawable.soldadon3,
			R.drawable.soldadom3,
			R.drawable.soldadob3,
	};
	
	
	/**
	 * Flag pictures. Indexes 0 to 6 are player colours, and the last index, 7, is the white
	 * neutral flag. The choosers stop at length minus 2, so players can only pick 0 to 6.
	 */
	public int[] banderas={
			R.drawable.banderaroja,
			R.drawable.banderaazul,
			R.drawable.banderaverde,
			R.drawable.banderaamarilla,
			R.drawable.banderarasgada,
			R.drawable.banderarosa,
			R.drawable.banderaturquesa,
			R.drawable.banderablanca,
	};
	
		


	
	/**
	 * Startup shows the Spanish main menu, routes the volume keys to the voice-call stream, loads
	 * all soundtrack tracks, starts music and preloads the interstitial ad. It then makes sure the
	 * "Stratego" folder exists on external storage, since the save and profile files live there,
	 * and reads the profile so the rank icon is correct on the first screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.menuinicio);
		setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		sound = new SoundManager(getApplicationContext());
		// musica is sized to cancion, seven each, so every track gets a sound id before musica()
		// first plays index 0.
		for(int i=0;i<cancion.length;i++){
			musica[i]=sound.load(cancion[i]);
		}
		musica();
		ponerBanerFinal();
		//comprobar carpeta
		File tarjeta = Environment.getExternalStorageDirectory();
		File carpeta = new File(tarjeta.getAbsolutePath(),"Stratego");
		if(!carpeta.exists()){
			carpeta.mkdir();
		}
		// cargarPerfil must run before ponerRango, because the rank picture depends on the loaded
		// victory count.
		cargarPerfil();
		ponerRango();
	}



	/**
	 * Opens the single-player assault chooser at level 0. inicio is set false so the back key
	 * returns to the main menu instead of closing the activity.
	 */
	public void asalto(View v){
		inicio=false;
		multijugador=false;
		this.setContentView(R.layout.menuhistoria);
		seleccion2=0;
		Button bot = (Button) findViewById(R.id.solo);
		if(spa==false){
			bot.setText("Ready");
		}
		ponerTipoAsalto(0);
	}
	
	/**
	 * Switches to English. The layout is replaced, so the rank icon and the sound button picture
	 * must be applied again on the new views.
	 */
	public void ingles(View v){
		spa=false;
		this.setContentView(R.layout.menuinicioi);
		ponerRango();
		Button son = (Button) findViewById(R.id.son);
		if(silenciado==false){
			son.setBackgroundResource(R.drawable.sonidon);
		}else{
			son.setBackgroundResource(R.drawable.sonidoff);
		}
		
	}
	
	/**
	 * Spanish counterpart of ingles. It reapplies the rank and the sound-button state after
	 * swapping the layout.
	 */
	public void espanol(View v){
		spa=true;
		this.setContentView(R.layout.menuinicio);
		ponerRango();
		Button son = (Button) findViewById(R.id.son);
		if(silenciado==false){
			son.setBackgroundResource(R.drawable.sonidon);
		}else{
			son.setBackgroundResource(R.drawable.sonidoff);
		}
		
	}
	
	/**
	 * Stops the sound and the music timer before finishing. Otherwise the chained CountDownTimer
	 * would keep playing tracks after the activity closes.
	 */
	public void salir(View v){
		sound.stop();
		countmusic.cancel();
		finish();
	}
	
	/**
	 * Plays track punteromusica and starts a 3920 ms timer that plays the next track and re-arms
	 * itself, so the list loops 0 to 6 over and over. Each call makes a new timer and overwrites
	 * countmusic. Only the newest timer can be cancelled through it, so the previous one is
	 * cancelled before this runs again. Past the last track it starts again from track 0.
	 */
	public void musica(){	
			if(punteromusica>=musica.length){
				punteromusica=0;
			}
			sound.play(musica[punteromusica]);
			punteromusica++;
	        countmusic=new CountDownTimer(3920, 100){  
	        	// Only the end of each 3.92 second countdown matters. The 100 ms ticks do nothing.
	        	public void onTick(long millisUntilFinished) {
	        		         	
	        	}

	            public void onFinish() {
	               if(punteromusica<musica.length){
		               sound.play(musica[punteromusica]);
		               punteromusica++;
		               start();
	               }else{
	            	   punteromusica=0;
	            	   sound.play(musica[punteromusica]);
	            	   punteromusica=1;
	            	   start();
	               }
	            }
	         }.start();	       
	}
	
	////////estadisticas
	
	public void verStadistica(View v){
		// Fills the statistics text in the current language, then toggles its visibility, so one
		// button both shows and hides it.
		TextView texto = (TextView) findViewById(R.id.estadisticas);
	    if (spa) {
	    	texto.setText("Jugador 1:\n"+
	 			 "Movimientos: "+String.valueOf(movimientos1)+"\n"+
	 			 "Uds perdidas:"+String.valueOf(perdidas1)+"  Uds creadas: "+String.valueOf(creadas1)+"\n\n"+
	 			 "Jugador 2:\n"+
	 			 "Movimientos: "+String.valueOf(movimientos2)+"\n"+
	 			 "Uds perdidas:"+String.valueOf(perdidas2)+"  Uds creadas: "+String.valueOf(creadas2)	);
	    } 
	    if (spa==false) {
	    	texto.setText("Player 1:\n"+
		 			 "Moves: "+String.valueOf(movimientos1)+"\n"+
		 			 "Uts lost:"+String.valueOf(perdidas1)+"  Uts trained: "+String.valueOf(creadas1)+"\n\n"+
		 			 "Player 2:\n"+
		 			 "Moves: "+String.valueOf(movimientos2)+"\n"+
		 			 "Uts lost:"+String.valueOf(perdidas2)+"  Uts trained: "+String.valueOf(creadas2)	);
		    }
		// A view that is INVISIBLE rather than GONE is set to GONE on the first press.
		if (texto.getVisibility()==View.GONE){
			texto.setVisibility(View.VISIBLE);			
		}else{
			texto.setVisibility(View.GONE);			
		}
	}
	
	
	/**
	 * Shows or hides the message view with the same GONE and VISIBLE toggle as the statistics.
	 */
	public void verMensaje(View v){
		TextView texto = (TextView) findViewById(R.id.mensaje);
		if (texto.getVisibility()==View.GONE){
			texto.setVisibility(View.VISIBLE);			
		}else{
			texto.setVisibility(View.GONE);			
		}
	}
	
	/**
	 * Profile screen: shows the win and loss totals and a rank title.
	 */
	public void ponerPerfil(View v){
		inicio=false;
		this.setContentView(R.layout.menuperfil);
		ponerRango();
		TextView vi = (TextView) findViewById(R.id.victorias);
		TextView de = (TextView) findViewById(R.id.derrotas);
		vi.setText(String.valueOf(victorias));
		de.setText(String.valueOf(derrotas));
		TextView ran = (TextView) findViewById(R.id.textrango);
		// The title thresholds match ponerRango: 2 to 3 wins, 4 to 5, 6 to 10, and more than 10.
		// For example, 7 wins gives "Caballero" or "Knight".
		if(spa==true){
			if(victorias>1 && victorias<=3){
				ran.setText("Soldado");
			}
			if(victorias>3 && victorias<=5){
				ran.setText("Noble");
			}
			if(victorias>5 && victorias<=10){
				ran.setText("Caballero");
			}
			if(victorias>10){
				ran.setText("Rey");
			}
		}
		if(spa==false){
			if(victorias<=1){
				ran.setText("Farmer");
			}
			if(victorias>1 && victorias<=3){
				ran.setText("Soldier");
			}
			if(victorias>3 && victorias<=5){
				ran.setText("Noble");
			}
			if(victorias>5 && victorias<=10){
				ran.setText("Knight");
			}
			if(victorias>10){
				ran.setText("King");
			}
			
		}
		
		
	}
	
	
	/**
	 * Back from the main menu (inicio true) closes the activity and stops music. From any other
	 * screen it returns to the menu in the current language and resets match state.
	 */
	@Override
	public void onBackPressed(){
		// Statistics are cleared on every back press, so they only describe the match just played.
		resetearStda();
		if(inicio){
			super.onBackPressed();
			sound.stop();
			countmusic.cancel();
		}else{
			if(spa==true){
				this.setContentView(R.layout.menuinicio);
			}else{
				this.setContentView(R.layout.menuinicioi);
			}
			sound.stop();
			countmusic.cancel();
			Button son = (Button) findViewById(R.id.son);
			if(silenciado==false){
				musica();
				son.setBackgroundResource(R.drawable.sonidon);
			}else{
				son.setBackgroundResource(R.drawable.sonidoff);
			}
			// New board owner and unit arrays are created here, so turno and enemigo are pointed
			// at the new arrays right after. Grain returns to the starting 50 each.
			propiedadesmapa=new int[100];
			jugador1 =new unidad[100];
			jugador2 =new unidad[100];
			relojes=new TextView[100];
			grano1 = 50;
		    grano2 = 50;
			turno=jugador1;
			enemigo=jugador2;
			moviendo=-1;
			inicio=true;
			// The profile is reread in case terminar just saved a new win or loss.
			cargarPerfil();
			ponerRango();
			
		}
		
	}
	
	/**
	 * Zeroes the six counters shown by verStadistica.
	 */
	public void resetearStda(){
		perdidas1=0;
		perdidas2=0;
		movimientos1=0;
		movimientos2=0;
		creadas1=0;
		creadas2=0;
	}
	/**
	 * Rank picture on the menu rank button: 2 to 3 wins soldier, 4 to 5 noble, 6 to 10 knight, 11
	 * or more crown. With 0 or 1 win the layout's own background stays.
	 */
	public void ponerRango(){
		Button ran = (Button) findViewById(R.id.rango);
		if(victorias>1 && victorias<=3){
			ran.setBackgroundResource(R.drawable.soldado);
		}
		if(victorias>3 && victorias<=5){
			ran.setBackgroundResource(R.drawable.noble);
		}
		if(victorias>5 && victorias<=10){
			ran.setBackgroundResource(R.drawable.caballero);
		}
		if(victorias>10){
			ran.setBackgroundResource(R.drawable.corona);
		}
		
	}
	
	
	/**
	 * Next tutorial page. The pointer stops at the last index, 8, so extra taps only replay the
	 * button fade.
	 */
	public void avanzatut(View v){
		Button boton = (Button) v;
		AlphaAnimation o = new AlphaAnimation(0.5f,1f);
		o.setDuration(400);
		boton.startAnimation(o);
		// Example: with nine captions the pointer moves only while below 8, so the last page
		// reached is index 8.
		if(punteroTutorial<textotutorial.length-1){
			punteroTutorial++;
			TextView img = (TextView) findViewById(R.id.imagentut);
			TextView txt = (TextView) findViewById(R.id.textotut);
			img.setBackgroundResource(tutorialI[punteroTutorial]);
			if(spa==true){
				txt.setText(textotutorial[punteroTutorial]);
			}else{
				txt.setText(textotutoriali[punteroTutorial]);
			}
		}
	
	}
	
	/**
	 * Previous tutorial page, stopping at index 0.
	 */
	public void retrocedetut(View v){
		Button boton = (Button) v;
		AlphaAnimation o = new AlphaAnimation(0.5f,1f);
		o.setDuration(400);
		boton.startAnimation(o);
		if(punteroTutorial>0){
			punteroTutorial--;
			TextView img = (TextView) findViewById(R.id.imagentut);
			TextView txt = (TextView) findViewById(R.id.textotut);
			img.setBackgroundResource(tutorialI[punteroTutorial]);
			if(spa==true){
				txt.setText(textotutorial[punteroTutorial]);
			}else{
				txt.setText(textotutoriali[punteroTutorial]);
			}
		}
	}
	
	/**
	 * Asks for confirmation before saving, because guardarPartidaM overwrites the single save file
	 * "M". Only the Ok button writes; Cancel just closes the dialog.
	 */
	public void guardarM(View v){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if(spa==true){
			builder.setMessage("Se sobrescribira la partida anterior.¿Quieres continuar?");
		}else{
			builder.setMessage("You´ll overwrite any last matches.Do you want to continue?");
		}
		// setCancelable(false) means a back press cannot close the dialog, so one of the two
		// buttons must be chosen.
		builder.setTitle("Advertencia").
				setCancelable(false).setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		            
		           public void onClick(DialogInterface dialog, int id) {
		        	   guardarPartidaM();
		           }
		          
		       });
		AlertDialog alert = builder.create();
		alert.show();
	
	}
	
	/**
	 * Loads the saved match as a two-player game. Nothing changes unless the file "M" exists.
	 */
	public void cargarM (View v){
		File tarjeta = Environment.getExternalStorageDirectory();
		File carpeta = new File(tarjeta.getAbsolutePath(),"Stratego");
		File registro= new File(carpeta.getAbsolutePath(),"M");
		
		if(registro.exists()){
		multijugador=true;
		inicio=false;
		sound.stop();
		countmusic.cancel();
		// The game layout must be in place before cargarPartidaM, since it rebuilds tiles and
		// units into that layout's views.
		this.setContentView(R.layout.activity_main);
		cargarPartidaM();
		// These views are looked up after loading. The grain label text stays as the layout has it
		// until the next modificarGrano.
		unidadesT=(TextView) findViewById(R.id.unidades);
		granoT=(TextView) findViewById(R.id.grano);
		TextView band =(TextView) findViewById(R.id.bandera);
		band.setBackgroundResource(banderas[bandera1]);
		
		if(spa==true){
			Toast.makeText(getApplicationContext(), "Presiona LISTO para empezar", Toast.LENGTH_SHORT).show();

		}else{
			Toast.makeText(getApplicationContext(), "Press READY tu start" ,Toast.LENGTH_SHORT).show();
		}
		}else{
			if(spa==true){
				Toast.makeText(getApplicationContext(), "No hay partidas guardadas", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getApplicationContext(), "There are no saved matches", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Same as cargarM but against the computer (multijugador false), and it also adds the banner
	 * ad to the game layout.
	 */
	public void cargarU (View v){
		File tarjeta = Environment.getExternalStorageDirectory();
		File carpeta = new File(tarjeta.getAbsolutePath(),"Stratego");
		File registro= new File(carpeta.getAbsolutePath(),"M");
		if(registro.exists()){
		multijugador=false;
		inicio=false;
		sound.stop();
		countmusic.cancel();
		this.setContentView(R.layout.activity_main);
		cargarPartidaM();
		ponerBanerMain();
		unidadesT=(TextView) findViewById(R.id.unidades);
		granoT=(TextView) findViewById(R.id.grano);
		TextView band =(TextView) findViewById(R.id.bandera);
		band.setBackgroundResource(banderas[bandera1]);
		if(spa==true){
			Toast.makeText(getApplicationContext(), "Presiona LISTO para empezar", Toast.LENGTH_SHORT).show();

		}else{
			Toast.makeText(getApplicationContext(), "Press READY tu start" , Toast.LENGTH_SHORT).show();
		}
		}else{
			if(spa==true){
				Toast.makeText(getApplicationContext(), "No hay partidas guardadas", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getApplicationContext(), "There are no saved matches", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/////victoria
	
	public void terminar(int imagen) {
		// The interstitial is shown only if it finished loading. ponerBanerFinal below loads a
		// fresh one for the next match.
		if(adView2.isLoaded()){
            adView2.show();
		}
		//contar victoria o derrota segun la bandera ganadora
		if(imagen==banderas[bandera1]){
			// Example: in a solo game the computer owns bandera2, so its castle capture passes
			// banderas[bandera2] and counts as a defeat.
			victorias++;
		}else{
			derrotas++;
		}
		guardarPerfil();
		// A final copy is needed so the anonymous timer below can read the winning flag.
		final int dato=imagen;
		TextView vic = new TextView(getApplicationContext());	
		RelativeLayout la = (RelativeLayout) findViewById(R.id.container); 
		vic.setBackgroundResource(R.drawable.fondovictoria);
		// The overlay takes the taps, so READY and the board beneath it can't be used.
		vic.setClickable(true);
		// The overlay is sized to the container's current pixel size, so it covers the board until
		// the victory screen replaces the layout.
		la.addView(vic,la.getWidth(),la.getHeight());
		
		if(silenciado==false){
			musica();
		}
		// After 4 seconds the victory screen shows the winning flag. ponerRango then refreshes the
		// rank button, which is enlarged when this win just reached a new rank.
		new CountDownTimer(4000, 100){  
        	
        	public void onTick(long millisUntilFinished) {
        	
        	}
            public void onFinish() {
            	setContentView(R.layout.menuvictoria);
            	ponerRango();
            	Button ran = (Button) findViewById(R.id.rango);
            	LinearLayout layout=(LinearLayout)findViewById(R.id.laybaner2);
            	// 2, 4, 6 and 11 are the first victory counts of each rank in ponerRango, so the
            	// button is doubled only on a promotion and only when player 1 won.
            	if((victorias==2 || victorias==4 || victorias==6 || victorias==11) && dato==banderas[bandera1]){
            		ran.setScaleX(2);
                	ran.setScaleY(2);
            	}
            	TextView band = (TextView) findViewById(R.id.imgbandera);
            	AlphaAnimation o = new AlphaAnimation(0f,1f);
            	o.setDuration(500);
            	band.setBackgroundResource(dato);
            	band.startAnimation(o);
            	ran.startAnimation(o);
            	ponerBanerFinal();
            }
         }.start();
		
	
	}
	
	
	//**castillos y banderas**\\
	
	
	
	public void castilloDerecha(View v){
		// Moves the level chooser right. Level index, castle picture and flag colour all share
		// seleccion2, so one step updates all three views.
		Button boton=(Button) v;
		AlphaAnimation o = new AlphaAnimation(0.5f,1f);
		o.setDuration(400);
		boton.startAnimation(o);
		// The bound stops at index 6, the last entry of castillos, and also keeps the neutral flag
		// out of reach.
		if(seleccion2<banderas.length-2){
			seleccion2++;
			TextView ban = (TextView) findViewById(R.id.visorbanderahist);	
			ban.setBackgroundResource(banderas[seleccion2]);
			AlphaAnimation alp = new AlphaAnimation(0f,1f);
			alp.setDuration(400);
			ban.startAnimation(alp);
			TextView cas = (TextView) findViewById(R.id.visorcastillot);	
			ponerTipoAsalto(seleccion2);
			cas.setBackgroundResource(castillos[seleccion2]);
		}
	}

	
	/**
	 * Moves the level chooser left, down to level 0.
	 */
	public void castilloIzquierda(View v){
		Button boton=(Button) v;
		AlphaAnimation o = new AlphaAnimation(0.5f,1f);
		o.setDuration(400);
		boton.startAnimation(o);
		if(seleccion2>0){
			seleccion2--;
			TextView ban = (TextView) findViewById(R.id.visorbanderahist);	
			ban.setBackgroundResource(banderas[seleccion2]);
			AlphaAnimation alp = new AlphaAnimation(0f,1f);
			alp.setDuration(400);
			ban.startAnimation(alp);
			TextView cas = (TextView) findViewById(R.id.visorcastillot);	
			ponerTipoAsalto(seleccion2);
			cas.setBackgroundResource(castillos[seleccion2]);
		}
		
	}	
	
	
	/**
	 * Writes the level title for index i in the current language with a fade-in. An index outside
	 * 0 to 6 gives an empty title.
	 */
	public void ponerTipoAsalto(int i){
		AlphaAnimation alp = new AlphaAnimation(0f,1f);
		alp.setDuration(400);
		TextView text=(TextView) findViewById(R.id.visortextot);
		text.startAnimation(alp);
		String t="";
		if(i==0){
			if(spa==true){
				t="Asalto al Castillo del Valle";
			}else{
				t="Assault on the Valley`s Castle";
			}
		}		
		if(i==1){
			if(spa==true){
				t="Asalto al Lago Helado";
			}else{
				t="Assault on the Frozen Lake";
			}			
		}
		if(i==2){
			if(spa==true){
				t="Asalto a la Flor del Desierto";
			}else{
				t="Assault on the Desert Flower";
			}
		}
		if(i==3){
			if(spa==true){
				t="Asalto al Cabo Dorado";
			}else{
				t="Assault on the Golden Cape";
			}
		}
		if(i==4){
			if(spa==true){
				t="Asalto al Pico Nublado";
			}else{
				t="Assault on the Cloudy Mountain";
			}
		}
		if(i==5){
			if(spa==true){
				t="Asalto a la Ciudad Imperial";
			}else{
				t="Assault on the Imperial City";
			}
		}
		if(i==6){
			if(spa==true){
				t="Asalto a la Gran Abadía";
			}else{
				t="Assault on the Great Abbey";
			}
		}
		
		text.setText(t);
	}
	
	/**
	 * Next flag for player 1, capped at index 6 so the neutral white flag cannot be chosen.
	 * banderaDerecha2 and the two Izquierda methods do the same for the other player and
	 * direction.
	 */
	public void banderaDerecha1(View v){
		Button boton=(Button) v;
		AlphaAnimation o = new AlphaAnimation(0.5f,1f);
		o.setDuration(400);
		boton.startAnimation(o);
		if(seleccion1<banderas.length-2){
			seleccion1++;
			TextView ban = (TextView) findViewById(R.id.visorbandera1);	
			ban.setBackgroundResource(banderas[seleccion1]);
		}
	}
	public void banderaDerecha2(View v){
		Button boton=(Button) v;
		AlphaAnimation o = new AlphaAnimation(0.5f,1f);
		o.setDuration(400);
		boton.startAnimation(o);
		if(seleccion2<banderas.length-2){
			seleccion2++;
			TextView ban = (TextView) findViewById(R.id.visorbandera2);	
			ban.setBackgroundResource(banderas[seleccion2]);
		}
	}
	public void banderaIzquierda1(View v){
		Button boton=(Button) v;
		AlphaAnimation o = new AlphaAnimation(0.5f,1f);
		o.setDuration(400);
		boton.startAnimation(o);
		if(seleccion1>0){
			seleccion1--;
			TextView ban = (TextView) findViewById(R.id.visorbandera1);	
			ban.setBackgroundResource(banderas[seleccion1]);
		}
	}
	public void banderaIzquierda2(View v){
		Button boton=(Button) v;
		AlphaAnimation o = new AlphaAnimation(0.5f,1f);
		o.setDuration(400);
		boton.startAnimation(o);
		if(seleccion2>0){
			seleccion2--;
			TextView ban = (TextView) findViewById(R.id.visorbandera2);	
			ban.setBackgroundResource(banderas[seleccion2]);
		}
	}
	
	/**
	 * Confirms the flag choice only when the two flags differ, since ownership and unit pictures
	 * are told apart by flag index. It then opens the mode menu for the current language and
	 * player count.
	 */
	public void banderalista(View v){
		if(seleccion1!=seleccion2){
			bandera1=seleccion1;
			bandera2=seleccion2;
			if(spa==true){
				if(multijugador==true){
					this.setContentView(R.layout.menumultijug);
				}else{
					this.setContentView(R.layout.menuunjug);
				}
			}else{
				if(multijugador==true){
					this.setContentView(R.layout.menumultijugi);
				}else{
					this.setContentView(R.layout.menuunjugi);
				}
			}
			
			
		}else{
			if(spa==true){
				Toast.makeText(getApplicationContext(), "Las banderas deben ser diferentes", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getApplicationContext(), "You must choose different flags", Toast.LENGTH_SHORT).show();
			}
			
		}
	}
	
	/**
	 * The enemy flag is the level index itself, so each level's defender has the castle colour
	 * shown in the chooser.
	 */
	public void asaltolisto(View v){
		bandera2=seleccion2;
		empezarPartidaAsalto(bandera2);
	}
	/**
	 * Opens the flag chooser for a two-player game, showing the current selections.
	 */
	public void multijugador(View v){
		inicio=false;
		multijugador=true;
		this.setContentView(R.layout.menubanderas);
		if(spa==false){
			TextView solo = (TextView) findViewById(R.id.solo);
			solo.setText("Ready");
		}
		
		TextView ban = (TextView) findViewById(R.id.visorbandera2);	
		ban.setBackgroundResource(banderas[seleccion2]);
		TextView ban2 = (TextView) findViewById(R.id.visorbandera1);	
		ban2.setBackgroundResource(banderas[seleccion1]);
	}
	
	/**
	 * Opens the same flag chooser for a game against the computer.
	 */
	public void solo(View v){
		inicio=false;
		multijugador=false;
		this.setContentView(R.layout.menubanderas);
		if(spa==false){
			TextView solo = (TextView) findViewById(R.id.solo);
			solo.setText("Ready");
		}
		TextView ban = (TextView) findViewById(R.id.visorbandera2);	
		ban.setBackgroundResource(banderas[seleccion2]);
		TextView ban2 = (TextView) findViewById(R.id.visorbandera1);	
		ban2.setBackgroundResource(banderas[seleccion1]);
	}
	
	/////////////////TUTORIAL//**juego**
	
	public void empezarTutorial(View v){
		// Music stops for the tutorial. The first caption is rewritten in English because the
		// layout holds the Spanish text.
		inicio=false;
		sound.stop();
		countmusic.cancel();
		this.setContentView(R.layout.tutorial);
		punteroTutorial=0;
		if(spa==false){
			TextView txt = (TextView) findViewById(R.id.textotut);
			txt.setText(textotutoriali[0]);
		}
	}
	
	
	/**
	 * Starts a match on a fully random board, with a 5-strong hero in each castle corner.
	 */
	public void empezarPartidaAleatorio (View v){
		sound.stop();
		countmusic.cancel();
		this.setContentView(R.layout.activity_main);
		ponerBanerMain();
		Button list=(Button) findViewById(R.id.listo);
		if(spa==false){
			list.setText("Ready");
		}
		// The board must be built first, because crearUnidad and cambiarBandera look up the tile
		// views and the map layout.
		crearEspacios();
		crearUnidad(0, 5, "Heroe",jugador1);
		crearUnidad(99, 5, "Heroe",jugador2);
		// granoT must be found before modificarGrano, which writes the grain count into it.
		unidadesT=(TextView) findViewById(R.id.unidades);
		granoT=(TextView) findViewById(R.id.grano);
		modificarGrano();
		TextView band =(TextView) findViewById(R.id.bandera);
		band.setBackgroundResource(banderas[bandera1]);
	}
	
	/**
	 * Starts a match on a board with fixed mirrored starting areas and 5-strong heroes.
	 */
	public void empezarPartidaEquilibrada (View v){
		sound.stop();
		countmusic.cancel();
		this.setContentView(R.layout.activity_main);
		ponerBanerMain();
		Button list=(Button) findViewById(R.id.listo);
		if(spa==false){
			list.setText("Ready");
		}
		crearEspaciosEquilibrados();
		crearUnidad(0, 5, "Heroe",jugador1);
		crearUnidad(99, 5, "Heroe",jugador2);
		unidadesT=(TextView) findViewById(R.id.unidades);
		granoT=(TextView) findViewById(R.id.grano);
		modificarGrano();
		TextView band =(TextView) findViewById(R.id.bandera);
		band.setBackgroundResource(banderas[bandera1]);
	}


	/**
	 * Starts a match on the fixed starting areas with armies already placed. Player 1 begins with
	 * a 10-strong hero and player 2 with a 5-strong one.
	 */
	public void empezarPartidaCombate(View v){
		sound.stop();
		countmusic.cancel();
		this.setContentView(R.layout.activity_main);
		ponerBanerMain();
		Button list=(Button) findViewById(R.id.listo);
		if(spa==false){
			list.setText("Ready");
		}
		crearEspaciosCombate();
		crearUnidad(0, 10, "Heroe",jugador1);
		crearUnidad(2, 10, "Soldados",jugador1);
		crearUnidad(11, 10, "Soldados",jugador1);
		crearUnidad(20, 10, "Soldados",jugador1);
		crearUnidad(22, 5, "Soldados",jugador1);


		crearUnidad(99, 5, "Heroe",jugador2);
		crearUnidad(97, 10, "Soldados",jugador2);
		crearUnidad(88, 10, "Soldados",jugador2);
		crearUnidad(79, 10, "Soldados",jugador2);
		crearUnidad(77, 5, "Soldados",jugador2);



		unidadesT=(TextView) findViewById(R.id.unidades);
		granoT=(TextView) findViewById(R.id.grano);
		modificarGrano();
		TextView band =(TextView) findViewById(R.id.bandera);
		band.setBackgroundResource(banderas[bandera1]);
	}

	/**
	 * Starts an open-field battle: an all-field board and mirrored armies of a 15-strong hero plus
	 * eight 10-soldier units each.
	 */
	public void empezarPartidaBatalla(View v){
		sound.stop();
		countmusic.cancel();
		this.setContentView(R.layout.activity_main);
		ponerBanerMain();
		Button list=(Button) findViewById(R.id.listo);
		if(spa==false){
			list.setText("Ready");
		}
		crearEspaciosBatalla();
		//bandera1
		crearUnidad(0, 15, "Heroe",jugador1);
		crearUnidad(2, 10, "Soldados",jugador1);
		crearUnidad(1, 10, "Soldados",jugador1);
		crearUnidad(10, 10, "Soldados",jugador1);
		crearUnidad(11, 10, "Soldados",jugador1);
		crearUnidad(20, 10, "Soldados",jugador1);
		crearUnidad(21, 10, "Soldados",jugador1);
		crearUnidad(12, 10, "Soldados",jugador1);
		crearUnidad(22, 10, "Soldados",jugador1);
		///bandera2
		crearUnidad(99, 15, "Heroe",jugador2);
		crearUnidad(97, 10, "Soldados",jugador2);
		crearUnidad(98, 10, "Soldados",jugador2);
		crearUnidad(89, 10, "Soldados",jugador2);
		crearUnidad(88, 10, "Soldados",jugador2);
		crearUnidad(87, 10, "Soldados",jugador2);
		crearUnidad(78, 10, "Soldados",jugador2);
		crearUnidad(79, 10, "Soldados",jugador2);
		crearUnidad(77, 10, "Soldados",jugador2);

		unidadesT=(TextView) findViewById(R.id.unidades);
		granoT=(TextView) findViewById(R.id.grano);
		modificarGrano();
		TextView band =(TextView) findViewById(R.id.bandera);
		band.setBackgroundResource(banderas[bandera1]);
	}
	
	///juego
	
	public void silenciar(View v){
		// Toggles mute. Muting stops playback and cancels the track timer. Unmuting restarts the
		// soundtrack from the current track pointer.
		Button bot = (Button) v;
		if (silenciado==false){
			silenciado=true;
			sound.stop();
			countmusic.cancel();
			bot.setBackgroundResource(R.drawable.sonidoff);
		}else{
			silenciado=false;
			musica();
			bot.setBackgroundResource(R.drawable.sonidon);
		}
	}	
	
	/**
	 * Builds assault level i against the computer. Player 1 gets a random colour other than the
	 * enemy's, and each level has its own board builder and defender strength.
	 */
	public void empezarPartidaAsalto(int i){
		sound.stop();
		countmusic.cancel();
		this.setContentView(R.layout.activity_main);
		ponerBanerMain();
		Button list=(Button) findViewById(R.id.listo);
		if(spa==false){
			list.setText("Ready");
		}
		// A random flag index from 1 to 6. Each level below replaces it with 0 when it equals the
		// enemy flag i. Example: on level 3 a roll of 3 becomes 0.
		int numero=(int)(Math.random()*6+1);
		//asalto al castillo del valle
		if(i==0){
			// Level 0's enemy flag is 0, which this roll never produces, so no replacement is
			// needed here.
			bandera1=numero;
			crearEspaciosAsalto1();
			//bandera1
			crearUnidad(0, 15, "Heroe",jugador1);
			crearUnidad(2, 10, "Soldados",jugador1);
			crearUnidad(1, 10, "Soldados",jugador1);
			crearUnidad(10, 10, "Soldados",jugador1);
			crearUnidad(11, 10, "Soldados",jugador1);
			crearUnidad(20, 10, "Soldados",jugador1);
			crearUnidad(21, 10, "Soldados",jugador1);
			crearUnidad(12, 10, "Soldados",jugador1);
			crearUnidad(22, 10, "Soldados",jugador1);
			///bandera2
			crearUnidad(99, 15, "Heroe",jugador2);
			// On this level the defender has seven 6-soldier units besides the hero. The later
			// levels place eight, adding tile 77.
			crearUnidad(97, 6, "Soldados",jugador2);
			crearUnidad(98, 6, "Soldados",jugador2);
			crearUnidad(89, 6, "Soldados",jugador2);
			crearUnidad(88, 6, "Soldados",jugador2);
			crearUnidad(87, 6, "Soldados",jugador2);
			crearUnidad(78, 6, "Soldados",jugador2);
			crearUnidad(79, 6, "Soldados",jugador2);
		}
		//asalto al lago helado
		if(i==1){
			if(numero==1){
				numero=0;
			}
			bandera1=numero;
			crearEspaciosAsalto2();
			//bandera1
			crearUnidad(0, 15, "Heroe",jugador1);
			crearUnidad(2, 10, "Soldados",jugador1);
			crearUnidad(1, 10, "Soldados",jugador1);
			crearUnidad(10, 10, "Soldados",jugador1);
			crearUnidad(11, 10, "Soldados",jugador1);
			crearUnidad(20, 10, "Soldados",jugador1);
			crearUnidad(21, 10, "Soldados",jugador1);
			crearUnidad(12, 10, "Soldados",jugador1);
			crearUnidad(22, 10, "Soldados",jugador1);
			///bandera2
			crearUnidad(99, 15, "Heroe",jugador2);
			crearUnidad(97, 6, "Soldados",jugador2);
			crearUnidad(98, 6, "Soldados",jugador2);
			crearUnidad(89, 6, "Soldados",jugador2);
			crearUnidad(88, 6, "Soldados",jugador2);
			crearUnidad(87, 6, "Soldados",jugador2);
			crearUnidad(78, 6, "Soldados",jugador2);
			crearUnidad(79, 6, "Soldados",jugador2);
			crearUnidad(77, 6, "Soldados",jugador2);
		}
		//asalto a la flor del desierto
		if(i==2){
			if(numero==2){
				numero=0;
			}
			bandera1=numero;
			crearEspaciosAsalto3();
			//bandera1
			crearUnidad(0, 15, "Heroe",jugador1);
			crearUnidad(2, 10, "Soldados",jugador1);
			crearUnidad(1, 10, "Soldados",jugador1);
			crearUnidad(10, 10, "Soldados",jugador1);
			crearUnidad(11, 10, "Soldados",jugador1);
			crearUnidad(20, 10, "Soldados",jugador1);
			crearUnidad(21, 10, "Soldados",jugador1);
			crearUnidad(12, 10, "Soldados",jugador1);
			crearUnidad(22, 10, "Soldados",jugador1);
			///bandera2
			crearUnidad(99, 15, "Heroe",jugador2);
			crearUnidad(97, 6, "Soldados",jugador2);
			crearUnidad(98, 6, "Soldados",jugador2);
			crearUnidad(89, 6, "Soldados",jugador2);
			crearUnidad(88, 6, "Soldados",jugador2);
			crearUnidad(87, 6, "Soldados",jugador2);
			crearUnidad(78, 6, "Soldados",jugador2);
			crearUnidad(79, 6, "Soldados",jugador2);
			crearUnidad(77, 6, "Soldados",jugador2);
		}
		//asalto al cabo dorado
		if(i==3){
			if(numero==3){
				numero=0;
			}
			bandera1=numero;
			crearEspaciosAsalto4();
			//bandera1
			crearUnidad(0, 15, "Heroe",jugador1);
			crearUnidad(2, 10, "Soldados",jugador1);
			crearUnidad(1, 10, "Soldados",jugador1);
			crearUnidad(10, 10, "Soldados",jugador1);
			crearUnidad(11, 10, "Soldados",jugador1);
			crearUnidad(20, 10, "Soldados",jugador1);
			crearUnidad(21, 10, "Soldados",jugador1);
			crearUnidad(12, 10, "Soldados",jugador1);
			crearUnidad(22, 10, "Soldados",jugador1);
			///bandera2
			crearUnidad(99, 15, "Heroe",jugador2);	
			crearUnidad(97, 10, "Soldados",jugador2);
			crearUnidad(98, 10, "Soldados",jugador2);
			crearUnidad(89, 10, "Soldados",jugador2);
			crearUnidad(88, 10, "Soldados",jugador2);
			crearUnidad(87, 10, "Soldados",jugador2);
			crearUnidad(78, 10, "Soldados",jugador2);
			crearUnidad(79, 10, "Soldados",jugador2);
			crearUnidad(77, 10, "Soldados",jugador2);
		}
		//asalto al pico nublado
				if(i==4){
					if(numero==4){
						numero=0;
					}
					bandera1=numero;
					crearEspaciosAsalto5();
					//bandera1
					crearUnidad(0, 15, "Heroe",jugador1);
					crearUnidad(2, 10, "Soldados",jugador1);
					crearUnidad(1, 10, "Soldados",jugador1);
					crearUnidad(10, 10, "Soldados",jugador1);
					crearUnidad(11, 10, "Soldados",jugador1);
					crearUnidad(20, 10, "Soldados",jugador1);
					crearUnidad(21, 10, "Soldados",jugador1);
					crearUnidad(12, 10, "Soldados",jugador1);
					crearUnidad(22, 10, "Soldados",jugador1);
					///bandera2
					crearUnidad(99, 15, "Heroe",jugador2);
					crearUnidad(97, 6, "Soldados",jugador2);
					crearUnidad(98, 6, "Soldados",jugador2);
					crearUnidad(89, 6, "Soldados",jugador2);
					crearUnidad(88, 6, "Soldados",jugador2);
					crearUnidad(87, 6, "Soldados",jugador2);
					crearUnidad(78, 6, "Soldados",jugador2);
					crearUnidad(79, 6, "Soldados",jugador2);
					crearUnidad(77, 6, "Soldados",jugador2);
				}
				//asalto a la ciudad imperial
				if(i==5){
					if(numero==5){
						numero=0;
					}
					bandera1=numero;
					crearEspaciosAsalto6();
					//bandera1
					crearUnidad(0, 15, "Heroe",jugador1);
					crearUnidad(2, 10, "Soldados",jugador1);
					crearUnidad(1, 10, "Soldados",jugador1);
					crearUnidad(10, 10, "Soldados",jugador1);
					crearUnidad(11, 10, "Soldados",jugador1);
					crearUnidad(20, 10, "Soldados",jugador1);
					crearUnidad(21, 10, "Soldados",jugador1);
					crearUnidad(12, 10, "Soldados",jugador1);
					crearUnidad(22, 10, "Soldados",jugador1);
					///bandera2
					crearUnidad(99, 15, "Heroe",jugador2);
					crearUnidad(97, 6, "Soldados",jugador2);
					crearUnidad(98, 6, "Soldados",jugador2);
					crearUnidad(89, 6, "Soldados",jugador2);
					crearUnidad(88, 6, "Soldados",jugador2);
					crearUnidad(87, 6, "Soldados",jugador2);
					crearUnidad(78, 6, "Soldados",jugador2);
					crearUnidad(79, 6, "Soldados",jugador2);
					crearUnidad(77, 6, "Soldados",jugador2);
				}
				//asalto a la gran abadia
				if(i==6){
					if(numero==6){
						numero=0;
					}
					bandera1=numero;
					crearEspaciosAsalto7();
					//bandera1
					crearUnidad(0, 15, "Heroe",jugador1);
					crearUnidad(2, 10, "Soldados",jugador1);
					crearUnidad(1, 10, "Soldados",jugador1);
					crearUnidad(10, 10, "Soldados",jugador1);
					crearUnidad(11, 10, "Soldados",jugador1);
					crearUnidad(20, 10, "Soldados",jugador1);
					crearUnidad(21, 10, "Soldados",jugador1);
					crearUnidad(12, 10, "Soldados",jugador1);
					crearUnidad(22, 10, "Soldados",jugador1);
					///bandera2
					crearUnidad(99, 15, "Heroe",jugador2);
					// The last level's defenders have 12 soldiers each, the strongest garrison
					// among the levels.
					crearUnidad(97, 12, "Soldados",jugador2);
					crearUnidad(98, 12, "Soldados",jugador2);
					crearUnidad(89, 12, "Soldados",jugador2);
					crearUnidad(88, 12, "Soldados",jugador2);
					crearUnidad(87, 12, "Soldados",jugador2);
					crearUnidad(78, 12, "Soldados",jugador2);
					crearUnidad(79, 12, "Soldados",jugador2);
					crearUnidad(77, 12, "Soldados",jugador2);
				}
		
		unidadesT=(TextView) findViewById(R.id.unidades);
		granoT=(TextView) findViewById(R.id.grano);
		modificarGrano();
		TextView band =(TextView) findViewById(R.id.bandera);
		band.setBackgroundResource(banderas[bandera1]);
	}
	
	
	/**
	 * Builds a random 10 by 10 board: one Button per tile with its tile index as view id, so
	 * findViewById(id) elsewhere finds the tile. Castles sit at 0 and 99.
	 */
	public void crearEspacios(){
		LinearLayout general = (LinearLayout) findViewById(R.id.banderas);
		for(int i=0; i<=9;i++){
			LinearLayout l =new LinearLayout(getApplicationContext());
			for(int e=0; e<=9; e++){
				Button bandera = new Button(getApplicationContext());
				// Joining the two digits gives row times ten plus column. Example: i=3, e=7 gives
				// "37", which is 37; i=0, e=5 gives "05", which is 5.
				int puntero = Integer.parseInt((String.valueOf(i)+String.valueOf(e)));
				bandera.setId(puntero);
				bandera.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						selecionarTerrreno(v);						
					}
				});
				if(puntero==0|| puntero==99){
					mapa[puntero]="to";
					bandera.setBackgroundResource(R.drawable.torre);
				}else{
					// A roll of 1 to 13: 1 city, 2 town, 3 fort, 4 to 5 farm, 6 lake, and 7 to 13
					// field. So about half the board is open field.
					int numero=(int)(Math.random()*13+1);
					//pueblos grandes
					if(numero==1){
						mapa[puntero]="pg";
						bandera.setBackgroundResource(R.drawable.pueblogrande);
					}
					//pueblos y fuertes
					if(numero==2){
						mapa[puntero]="pp";
						bandera.setBackgroundResource(R.drawable.pueblo);
					}
					if(numero==3){
						mapa[puntero]="f";
						bandera.setBackgroundResource(R.drawable.fuerte);
					}
					//trigos
					if(numero==4 || numero==5){
						mapa[puntero]="t";
						bandera.setBackgroundResource(R.drawable.trigo);
					}	
					//lagos
					if(numero==6){
						mapa[puntero]="l";
						bandera.setBackgroundResource(R.drawable.lago);
					}
					//prados
					if(numero>6){
						mapa[puntero]="x";
						bandera.setBackgroundResource(R.drawable.prado);
					}
				}
			bandera.setWidth(100);
			bandera.setHeight(100);
			// Each tile is added at 150 by 150 pixels, the grid step that all overlay positions
			// assume.
			l.addView(bandera, 150,150);
			}
			general.addView(l);
		}
		// Every building gets the neutral flag first. Fields and lakes get none, so they have no
		// owner flag drawn.
		for(int i=0;i<=99;i++){
			if(!mapa[i].equals("x") && !mapa[i].equals("l")){
				cambiarBandera(i, (banderas.length-1));
			}
		}
		// The two castles are then given to the players, and their flags are drawn over the
		// neutral ones.
		cambiarBandera(0, bandera1);
		cambiarBandera(99, bandera2);
	}
	
	/**
	 * Like crearEspacios, but both corners get the same fixed layout, so neither player starts
	 * with a better area.
	 */
	public void crearEspaciosEquilibrados(){
		LinearLayout general = (LinearLayout) findViewById(R.id.banderas);
		for(int i=0; i<=9;i++){
			LinearLayout l =new LinearLayout(getApplicationContext());
			for(int e=0; e<=9; e++){
				Button bandera = new Button(getApplicationContext());
				int puntero = Integer.parseInt((String.valueOf(i)+String.valueOf(e)));
				bandera.setId(puntero);
				bandera.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						selecionarTerrreno(v);						
					}
				});
				// The fixed tiles mirror each other across the board. Farms are at 1 and 10 and at
				// 98 and 89, cities at 12 and 21 and at 87 and 78, forts at 22 and 77, and the
				// rest of the 3 by 3 corners is field.
				if(puntero==0|| puntero==99 || puntero==1 || puntero==2 || puntero==10 || puntero==11 || puntero==12 || puntero==20 ||puntero==21 ||puntero==22 ||puntero==98 || puntero==97 || puntero==89 || puntero==88 || puntero==87 || puntero==79 || puntero==78 || puntero==77){
					if(puntero==0|| puntero==99){
						mapa[puntero]="to";
						bandera.setBackgroundResource(R.drawable.torre);
					}
					if(puntero==1 || puntero==10 ||puntero==89 || puntero==98){
						mapa[puntero]="t";
						bandera.setBackgroundResource(R.drawable.trigo);
					}
					if(puntero==11 || puntero==2 || puntero==20 || puntero==97 || puntero==88 || puntero==79){
						mapa[puntero]="x";
						bandera.setBackgroundResource(R.drawable.prado);
					}
					if(puntero==12 ||puntero==21 || puntero==87 ||puntero==78){
						mapa[puntero]="pg";
						bandera.setBackgroundResource(R.drawable.pueblogrande);
					}
					if(puntero==77 || puntero==22){
						mapa[puntero]="f";
						bandera.setBackgroundResource(R.drawable.fuerte);
					}
				}else{
					// The tiles outside the corners are rolled with the same odds as
					// crearEspacios.
					int numero=(int)(Math.random()*13+1);
					//pueblos grandes
					if(numero==1){
						mapa[puntero]="pg";
						bandera.setBackgroundResource(R.drawable.pueblogrande);
					}
					//pueblos y fuertes
					if(numero==2){
						mapa[puntero]="pp";
						bandera.setBackgroundResource(R.drawable.pueblo);
					}
					if(numero==3){
						mapa[puntero]="f";
						bandera.setBackgroundResource(R.drawable.fuerte);
					}
					//trigos
					if(numero==4 || numero==5){
						mapa[puntero]="t";
						bandera.setBackgroundResource(R.drawable.trigo);
					}	
					//lagos
					if(numero==6){
						mapa[puntero]="l";
						bandera.setBackgroundResource(R.drawable.lago);
					}
					//prados
					if(numero>6){
						mapa[puntero]="x";
						bandera.setBackgroundResource(R.drawable.prado);
					}
				}
				
			bandera.setWidth(100);
			bandera.setHeight(100);
			l.addView(bandera, 150,150);
			}
			general.addView(l);
		}
		for(int i=0;i<=99;i++){
			if(!mapa[i].equals("x") && !mapa[i].equals("l")){
				cambiarBandera(i, (banderas.length-1));
			}
		}
		cambiarBandera(0, bandera1);
		cambiarBandera(99, bandera2);
	}
	
	/**
	 * All field except the two castles. Only the castles get flags, because fields are skipped by
	 * the flag loop.
	 */
	public void crearEspaciosBatalla(){
		LinearLayout general = (LinearLayout) findViewById(R.id.banderas);
		for(int i=0; i<=9;i++){
			LinearLayout l =new LinearLayout(getApplicationContext());
			for(int e=0; e<=9; e++){
				Button bandera = new Button(getApplicationContext());
				int puntero = Integer.parseInt((String.valueOf(i)+String.valueOf(e)));
				bandera.setId(puntero);
				bandera.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						selecionarTerrreno(v);						
					}
				});
				if(puntero==0|| puntero==99){
					mapa[puntero]="to";
					bandera.setBackgroundResource(R.drawable.torre);
				}else{
					mapa[puntero]="x";
					bandera.setBackgroundResource(R.drawable.prado);
				}
			bandera.setWidth(100);
			bandera.setHeight(100);
			l.addView(bandera, 150,150);
			}
			general.addView(l);
		}
		for(int i=0;i<=99;i++){
			if(!mapa[i].equals("x") && !mapa[i].equals("l")){
				cambiarBandera(i, (banderas.length-1));
			}
		}
		cambiarBandera(0, bandera1);
		cambiarBandera(99, bandera2);
	}
	
	/**
	 * Rebuilds the board from the loaded mapa and propiedadesmapa instead of rolling terrain. It
	 * then recreates each saved unit's view.
	 */
	public void crearEspaciosGuardado(){
		LinearLayout general = (LinearLayout) findViewById(R.id.banderas);
		for(int i=0; i<=9;i++){
			LinearLayout l =new LinearLayout(getApplicationContext());
			for(int e=0; e<=9; e++){
				Button bandera = new Button(getApplicationContext());
				int puntero = Integer.parseInt((String.valueOf(i)+String.valueOf(e)));
				bandera.setId(puntero);
				bandera.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						selecionarTerrreno(v);						
					}
				});
				
					// The picture is chosen from the terrain code. A code not in this list leaves
					// the tile with the default button look.
					if(mapa[puntero].equals("to")){
						bandera.setBackgroundResource(R.drawable.torre);
					}
					if(mapa[puntero].equals("x")){
						bandera.setBackgroundResource(R.drawable.prado);
					}
					if(mapa[puntero].equals("t")){
						bandera.setBackgroundResource(R.drawable.trigo);
					}
					if(mapa[puntero].equals("f")){
						bandera.setBackgroundResource(R.drawable.fuerte);
					}
					if(mapa[puntero].equals("l")){
						bandera.setBackgroundResource(R.drawable.lago);
					}
					if(mapa[puntero].equals("pp")){
						bandera.setBackgroundResource(R.drawable.pueblo);
					}
					if(mapa[puntero].equals("pg")){
						bandera.setBackgroundResource(R.drawable.pueblogrande);
					}
				
			
			bandera.setWidth(100);
			bandera.setHeight(100);
			l.addView(bandera, 150,150);
			}
			general.addView(l);
		}
		// Flags come from the saved owners rather than neutral, so conquered buildings keep their
		// colour.
		for(int i=0;i<=99;i++){
			if(!mapa[i].equals("x") && !mapa[i].equals("l")){
				cambiarBandera(i, (propiedadesmapa[i]));
			}
		}
		// crearUnidad replaces each loaded unit with a new one of the same count and type while
		// adding its view.
		for(int i=0;i<jugador1.length;i++){
			if(jugador1[i]!=null){
				crearUnidad(i, jugador1[i].numero, jugador1[i].tipo,jugador1);
			}
		}
		for(int i=0;i<jugador2.length;i++){
			if(jugador2[i]!=null){
				crearUnidad(i, jugador2[i].numero, jugador2[i].tipo,jugador2);
			}
		}
	}
	
	/**
	 * Assault level 0 board: player 1's corner is open field, while player 2's castle corner holds
	 * farms, forts and cities.
	 */
	public void crearEspaciosAsalto1(){
		LinearLayout general = (LinearLayout) findViewById(R.id.banderas);
		for(int i=0; i<=9;i++){
			LinearLayout l =new LinearLayout(getApplicationContext());
			for(int e=0; e<=9; e++){
				Button bandera = new Button(getApplicationContext());
				int puntero = Integer.parseInt((String.valueOf(i)+String.valueOf(e)));
				bandera.setId(puntero);
				bandera.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						selecionarTerrreno(v);						
					}
				});
				
				if(puntero==0|| puntero==99 || puntero==1 || puntero==2 || puntero==10 || puntero==11 || puntero==12 || puntero==20 ||puntero==21 ||puntero==22 ||puntero==98 || puntero==97 || puntero==89 || puntero==88 || puntero==87 || puntero==79 || puntero==78 || puntero==77){				
					// Of the listed tiles, every index below 23 except the castle is player 1's
					// corner and becomes field.
					if(puntero<23 && puntero!=0){
						mapa[puntero]="x";
						bandera.setBackgroundResource(R.drawable.prado);
					}
					if(puntero==0|| puntero==99){
						mapa[puntero]="to";
						bandera.setBackgroundResource(R.drawable.torre);
					}
					if(puntero==89 || puntero==98){
						mapa[puntero]="t";
						bandera.setBackgroundResource(R.drawable.trigo);
					}
									
					if(puntero==97 || puntero==88 || puntero==79){
						mapa[puntero]="f";
						bandera.setBackgroundResource(R.drawable.fuerte);
					}
					if(puntero==87 ||puntero==78){
						mapa[puntero]="pg";
						bandera.setBackgroundResource(R.drawable.pueblogrande);
					}
					if(puntero==77){
						mapa[puntero]="f";
						bandera.setBackgroundResource(R.drawable.fuerte);
					}
					
					
				}else{
					// Other tiles roll 1 to 13: 13 town, 11 to 12 fort, 9 to 10 farm, 7 to 8 lake,
					// and 1 to 6 field.
					int numero=(int)(Math.random()*13+1);
					//pueblos 
					if(numero==13){
						mapa[puntero]="pp";
						bandera.setBackgroundResource(R.drawable.pueblo);
					}
					//fuertes
					if(numero==11 || numero==12){
						mapa[puntero]="f";
						bandera.setBackgroundResource(R.drawable.fuerte);
					}
					//trigos
					if(numero==9 || numero==10){
						mapa[puntero]="t";
						bandera.setBackgroundResource(R.drawable.trigo);
					}
					//lagos
					if(numero==7 ||numero==8){
						mapa[puntero]="l";
						bandera.setBackgroundResource(R.drawable.lago);
					}	
					//prados
					if(numero<7){
						mapa[puntero]="x";
						bandera.setBackgroundResource(R.drawable.prado);
					}
				}
				
			bandera.setWidth(100);
			bandera.setHeight(100);
			l.addView(bandera, 150,150);
			}
			general.addView(l);
		}
		for(int i=0;i<=99;i++){
			if(!mapa[i].equals("x") && !mapa[i].equals("l")){
				cambiarBandera(i, (banderas.length-1));
			}
		}
		cambiarBandera(0, bandera1);
		cambiarBandera(99, bandera2);
	}
	
	/**
	 * Imperial city level: same layout as level 0, but no towns are rolled, and rolls of 13 also
	 * give farms.
	 */
	public void crearEspaciosAsalto6(){
		LinearLayout general = (LinearLayout) findViewById(R.id.banderas);
		for(int i=0; i<=9;i++){
			LinearLayout l =new LinearLayout(getApplicationContext());
			for(int e=0; e<=9; e++){
				Button bandera = new Button(getApplicationContext());
				int puntero = Integer.parseInt((String.valueOf(i)+String.valueOf(e)));
				bandera.setId(puntero);
				bandera.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						selecionarTerrreno(v);						
					}
				});
				
				if(puntero==0|| puntero==99 || puntero==1 || puntero==2 || puntero==10 || puntero==11 || puntero==12 || puntero==20 ||puntero==21 ||puntero==22 ||puntero==98 || puntero==97 || puntero==89 || puntero==88 || puntero==87 || puntero==79 || puntero==78 || puntero==77){				
					if(puntero<23 && puntero!=0){
						mapa[puntero]="x";
						bandera.setBackgroundResource(R.drawable.prado);
					}
					if(puntero==0|| puntero==99){
						mapa[puntero]="to";
						bandera.setBackgroundResource(R.drawable.torre);
					}
					if(puntero==89 || puntero==98){
						mapa[puntero]="t";
						bandera.setBackgroundResource(R.drawable.trigo);
					}
									
					// These tiles play as forts ("f", with the +5 bonus) while showing the
					// large-town picture.
					if(puntero==97 || puntero==88 || puntero==79){
						mapa[puntero]="f";
						bandera.setBackgroundResource(R.drawable.pueblogrande);
					}
					if(puntero==87 ||puntero==78){
						mapa[puntero]="pg";
						bandera.setBackgroundResource(R.drawable.pueblogrande);
					}
					if(puntero==77){
						mapa[puntero]="f";
						bandera.setBackgroundResource(R.drawable.pueblogrande);
					}
					
					
				}else{
					// Roll of 1 to 13: 13 and 9 to 10 farm (three chances in thirteen), 11 to 12
					// fort, 7 to 8 lake, and 1 to 6 field.
					int numero=(int)(Math.random()*13+1);
					//trigos 
					if(numero==13){
						mapa[puntero]="t";
						bandera.setBackgroundResource(R.drawable.trigo);
					}
					//fuertes
					if(numero==11 || numero==12){
						mapa[puntero]="f";
						bandera.setBackgroundResource(R.drawable.fuerte);
					}
					//trigos
					if(numero==9 || numero==10){
						mapa[puntero]="t";
						bandera.setBackgroundResource(R.drawable.trigo);
					}
					//lagos
					if(numero==7 ||numero==8){
						mapa[puntero]="l";
						bandera.setBackgroundResource(R.drawable.lago);
					}	
					//prados
					if(numero<7){
						mapa[puntero]="x";
						bandera.setBackgroundResource(R.drawable.prado);
					}
				}
				
			bandera.setWidth(100);
			bandera.setHeight(100);
			l.addView(bandera, 150,150);
			}
			general.addView(l);
		}
		for(int i=0;i<=99;i++){
			if(!mapa[i].equals("x") && !mapa[i].equals("l")){
				cambiarBandera(i, (banderas.length-1));
			}
		}
		cambiarBandera(0, bandera1);
		cambiarBandera(99, bandera2);
	}
	
	
	/**
	 * Stone-themed level with the same odds as level 0. The two buildings at 87 and 78 are towns
	 * rather than cities, so they train 2 soldiers a turn instead of 5.
	 */
	public void crearEspaciosAsalto5(){
		LinearLayout general = (LinearLayout) findViewById(R.id.banderas);
		for(int i=0; i<=9;i++){
			LinearLayout l =new LinearLayout(getApplicationContext());
			for(int e=0; e<=9; e++){
				Button bandera = new Button(getApplicationContext());
				int puntero = Integer.parseInt((String.valueOf(i)+String.valueOf(e)));
				bandera.setId(puntero);
				bandera.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						selecionarTerrreno(v);						
					}
				});
				
				if(puntero==0|| puntero==99 || puntero==1 || puntero==2 || puntero==10 || puntero==11 || puntero==12 || puntero==20 ||puntero==21 ||puntero==22 ||puntero==98 || puntero==97 || puntero==89 || puntero==88 || puntero==87 || puntero==79 || puntero==78 || puntero==77){				
					if(puntero<23 && puntero!=0){
						mapa[puntero]="x";
						bandera.setBackgroundResource(R.drawable.piedra);
					}
					if(puntero==0|| puntero==99){
						mapa[puntero]="to";
						bandera.setBackgroundResource(R.drawable.torrepiedra);
					}
					if(puntero==89 || puntero==98){
						mapa[puntero]="t";
						bandera.setBackgroundResource(R.drawable.trigopiedra);
					}
									
					if(puntero==97 || puntero==88 || puntero==79){
						mapa[puntero]="f";
						bandera.setBackgroundResource(R.drawable.fuertepiedra);
					}
					if(puntero==87 ||puntero==78){
						mapa[puntero]="pp";
						bandera.setBackgroundResource(R.drawable.pueblopiedra);
					}
					if(puntero==77){
						mapa[puntero]="f";
						bandera.setBackgroundResource(R.drawable.fuertepiedra);
					}
					
					
				}else{
					int numero=(int)(Math.random()*13+1);
					//pueblos 
					if(numero==13){
						mapa[puntero]="pp";
						bandera.setBackgroundResource(R.drawable.pueblopiedra);
					}
					//fuertes
					if(numero==11 || numero==12){
						mapa[puntero]="f";
						bandera.setBackgroundResource(R.drawable.fuertepiedra);
					}
					//trigos
					if(numero==9 || numero==10){
						mapa[puntero]="t";
						bandera.setBackgroundResource(R.drawable.trigopiedra);
					}
					//lagos
					if(numero==7 ||numero==8){
						mapa[puntero]="l";
						bandera.setBackgroundResource(R.drawable.lagopiedra);
					}	
					//prados
					if(numero<7){
						mapa[puntero]="x";
						bandera.setBackgroundResource(R.drawable.piedra);
					}
				}
				
			bandera.setWidth(100);
			bandera.setHeight(100);
			l.addView(bandera, 150,150);
			}
			general.addView(l);
		}
		for(int i=0;i<=99;i++){
			if(!mapa[i].equals("x") && !mapa[i].equals("l")){
				cambiarBandera(i, (banderas.length-1));
			}
		}
		cambiarBandera(0, bandera1);
		cambiarBandera(99, bandera2);
	}
	
	/**
	 * Coast level: tiles are walked in row order. The two flags remember whether the rest of a row
	 * is sea to the right (costad) or whether the row's start is sea to the left (costai).
	 */
	public void crearEspaciosAsalto4(){
		LinearLayout general = (LinearLayout) findViewById(R.id.banderas);
		boolean costad=false;
		boolean costai=false;
		for(int i=0; i<=9;i++){
			LinearLayout l =new LinearLayout(getApplicationContext());
			for(int e=0; e<=9; e++){
				Button bandera = new Button(getApplicationContext());
				int puntero = Integer.parseInt((String.valueOf(i)+String.valueOf(e)));
				bandera.setId(puntero);
				bandera.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						selecionarTerrreno(v);						
					}
				});
				// Castles, forts at 87 and 78, and a city at 88 are fixed. They are checked first,
				// so the sea logic never covers them.
				if(puntero==0 || puntero==99 || puntero==87 || puntero==78 || puntero==88){
						mapa[puntero]="to";
						bandera.setBackgroundResource(R.drawable.torre);
						if(puntero==87 || puntero==78){
							mapa[puntero]="f";
							bandera.setBackgroundResource(R.drawable.fuerte);
						}
						if(puntero==88){
							mapa[puntero]="pg";
							bandera.setBackgroundResource(R.drawable.pueblogrande);
						}
					}else if(costad==false && costai==false){
							// Field is the default, and the checks below may turn it into coast or
							// sea.
							mapa[puntero]="x";
							bandera.setBackgroundResource(R.drawable.prado);
						// The diagonal 5, 16, 27, 38, 49 is coast. From it to the end of its row
						// is sea. Example: row 0 is field 0 to 4, coast at 5, sea 6 to 9. At 49
						// the row already ends, so no sea follows.
						if(puntero==5 || puntero==16 || puntero==27 || puntero==38 || puntero==49){
							mapa[puntero]="x";
							bandera.setBackgroundResource(R.drawable.costa);
							if(puntero<49){
								costad=true;
							}
						}
						// From row 5 down, column 0 starts the lower-left sea. Tile 50 itself is
						// coast, and 60, 70, 80 and 90 open a sea run.
						if(puntero>49 && puntero%10==0){
							if(puntero==50){
								mapa[puntero]="x";
								bandera.setBackgroundResource(R.drawable.costa2);
							}else{
								mapa[puntero]="l";
								bandera.setBackgroundResource(R.drawable.mar);
								costai=true;
							}
						}
					}else{
						// The upper-right sea ends with column 9, so the next row starts on land
						// again.
						if(costad==true){
							mapa[puntero]="l";
							bandera.setBackgroundResource(R.drawable.mar);
							if(puntero%10==9){
								costad=false;
							}
						}
						// The lower-left sea runs until the coast diagonal 61, 72, 83, 94.
						// Example: row 7 is sea at 70 and 71 and coast at 72. Sea uses code "l",
						// so it blocks movement like a lake.
						if(costai==true){
							mapa[puntero]="l";
							bandera.setBackgroundResource(R.drawable.mar);
							if(puntero==50|| puntero==61|| puntero==72|| puntero==83|| puntero==94){
								mapa[puntero]="x";
								bandera.setBackgroundResource(R.drawable.costa2);
								costai=false;
							}
						}
					}
			bandera.setWidth(100);
			bandera.setHeight(100);
			l.addView(bandera, 150,150);
			}
			general.addView(l);
		}
		for(int i=0;i<=99;i++){
			if(!mapa[i].equals("x") && !mapa[i].equals("l")){
				cambiarBandera(i, (banderas.length-1));
			}
		}
		cambiarBandera(0, bandera1);
		cambiarBandera(99, bandera2);
	}
	
	/**
	 * Frozen lake level: snow board with a fixed enemy corner of farms, towns and a city. One tile
	 * in four is ice elsewhere.
	 */
	public void crearEspaciosAsalto2(){
		LinearLayout general = (LinearLayout) findViewById(R.id.banderas);
		for(int i=0; i<=9;i++){
			LinearLayout l =new LinearLayout(getApplicationContext());
			for(int e=0; e<=9; e++){
				Button bandera = new Button(getApplicationContext());
				int puntero = Integer.parseInt((String.valueOf(i)+String.valueOf(e)));
				bandera.setId(puntero);
				bandera.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						selecionarTerrreno(v);						
					}
				});
				// Enemy corner: farms at 97, 78, 79 and 87, towns at 98 and 89, and a city at 88.
				if(puntero==0|| puntero==99 || puntero==98 || puntero==97|| puntero==89|| puntero==88|| puntero==79|| puntero==78|| puntero==87){
					if(puntero==0|| puntero==99){
						mapa[puntero]="to";
						bandera.setBackgroundResource(R.drawable.torrenieve);
					}
					if(puntero==97 || puntero==78 || puntero==79 || puntero==87){
						mapa[puntero]="t";
						bandera.setBackgroundResource(R.drawable.trigonieve);
					}
									
					if(puntero==98 || puntero==89){
						mapa[puntero]="pp";
						bandera.setBackgroundResource(R.drawable.pueblonieve);
					}
					if(puntero==88){
						mapa[puntero]="pg";
						bandera.setBackgroundResource(R.drawable.pueblograndenieve);
					}
				}else{
					int numero=(int)(Math.random()*4+1);
					//hielo 
					
					if(numero==1){
						// Ice (code "l") is only placed above index 22 and never at 77. So the
						// low-index tiles and tile 77 stay walkable snow.
						if(puntero>22 && puntero!=77){
							mapa[puntero]="l";
							bandera.setBackgroundResource(R.drawable.lagonieve);
						}else{
							mapa[puntero]="x";
							bandera.setBackgroundResource(R.drawable.nieve);
						}
					}
					if(numero>1){
						mapa[puntero]="x";
						bandera.setBackgroundResource(R.drawable.nieve);
					}
					
				}
				
			bandera.setWidth(100);
			bandera.setHeight(100);
			l.addView(bandera, 150,150);
			}
			general.addView(l);
		}
		for(int i=0;i<=99;i++){
			if(!mapa[i].equals("x") && !mapa[i].equals("l")){
				cambiarBandera(i, (banderas.length-1));
			}
		}
		cambiarBandera(0, bandera1);
		cambiarBandera(99, bandera2);
	}
	
	/**
	 * Abbey level: the enemy corner is plain blue grass with no buildings, and the rest has the
	 * same one-in-four lake rule as the frozen level.
	 */
	public void crearEspaciosAsalto7(){
		LinearLayout general = (LinearLayout) findViewById(R.id.banderas);
		for(int i=0; i<=9;i++){
			LinearLayout l =new LinearLayout(getApplicationContext());
			for(int e=0; e<=9; e++){
				Button bandera = new Button(getApplicationContext());
				int puntero = Integer.parseInt((String.valueOf(i)+String.valueOf(e)));
				bandera.setId(puntero);
				bandera.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						selecionarTerrreno(v);						
					}
				});
				
				if(puntero==0|| puntero==99 || puntero==98 || puntero==97|| puntero==89|| puntero==88|| puntero==79|| puntero==78|| puntero==87){
					if(puntero!=0 && puntero!=99){
						mapa[puntero]="x";
						bandera.setBackgroundResource(R.drawable.hierbazul);
					}else{
						mapa[puntero]="to";
						bandera.setBackgroundResource(R.drawable.torreazul);
					}
				}else{
					int numero=(int)(Math.random()*4+1);
					//lagos
					if(numero==1){
						if(puntero>22 && puntero !=77){
							mapa[puntero]="l";
							bandera.setBackgroundResource(R.drawable.lagoazul);
						}else{
							mapa[puntero]="x";
							bandera.setBackgroundResource(R.drawable.hierbazul);
						}
					}
					if(numero>1){
						mapa[puntero]="x";
						bandera.setBackgroundResource(R.drawable.hierbazul);
					}
							
				}
				
			bandera.setWidth(100);
			bandera.setHeight(100);
			l.addView(bandera, 150,150);
			}
			general.addView(l);
		}
		for(int i=0;i<=99;i++){
			if(!mapa[i].equals("x") && !mapa[i].equals("l")){
				cambiarBandera(i, (banderas.length-1));
			}
		}
		cambiarBandera(0, bandera1);
		cambiarBandera(99, bandera2);
	}
	
	/**
	 * Desert level: no lakes are rolled. The random tiles are mostly sand, with a one-in-thirteen
	 * chance each of town, fort or farm.
	 */
	public void crearEspaciosAsalto3(){
		LinearLayout general = (LinearLayout) findViewById(R.id.banderas);
		for(int i=0; i<=9;i++){
			LinearLayout l =new LinearLayout(getApplicationContext());
			for(int e=0; e<=9; e++){
				Button bandera = new Button(getApplicationContext());
				int puntero = Integer.parseInt((String.valueOf(i)+String.valueOf(e)));
				bandera.setId(puntero);
				bandera.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						selecionarTerrreno(v);						
					}
				});
				
				if(puntero==0|| puntero==99 || puntero==1 || puntero==2 || puntero==10 || puntero==11 || puntero==12 || puntero==20 ||puntero==21 ||puntero==22 ||puntero==98 || puntero==97 || puntero==89 || puntero==88 || puntero==87 || puntero==79 || puntero==78 || puntero==77){				
					if(puntero<23 && puntero!=0){
						mapa[puntero]="x";
						bandera.setBackgroundResource(R.drawable.arena);
					}
					if(puntero==0|| puntero==99){
						mapa[puntero]="to";
						bandera.setBackgroundResource(R.drawable.torrearena);
					}
					if(puntero==89 || puntero==98){
						mapa[puntero]="t";
						bandera.setBackgroundResource(R.drawable.trigoarena);
					}
									
					if(puntero==97 || puntero==88 || puntero==79){
						mapa[puntero]="f";
						bandera.setBackgroundResource(R.drawable.fuertearena);
					}
					if(puntero==87 ||puntero==78){
						mapa[puntero]="pg";
						bandera.setBackgroundResource(R.drawable.pueblograndearena);
					}
					if(puntero==77){
						mapa[puntero]="f";
						bandera.setBackgroundResource(R.drawable.fuertearena);
					}
					
					
				}else{
					// Roll 1 to 13: 13 town, 12 fort, 11 farm, and 1 to 10 sand field, ten chances
					// in thirteen.
					int numero=(int)(Math.random()*13+1);
					//pueblos 
					if(numero==13){
						mapa[puntero]="pp";
						bandera.setBackgroundResource(R.drawable.puebloarena);
					}
					//fuertes
					if(numero==12){
						mapa[puntero]="f";
						bandera.setBackgroundResource(R.drawable.fuertearena);
					}
					//trigos
					if(numero==11){
						mapa[puntero]="t";
						bandera.setBackgroundResource(R.drawable.trigoarena);
					}
					//prados
					if(numero<11){
						mapa[puntero]="x";
						bandera.setBackgroundResource(R.drawable.arena);
					}
				}
				
			bandera.setWidth(100);
			bandera.setHeight(100);
			l.addView(bandera, 150,150);
			}
			general.addView(l);
		}
		for(int i=0;i<=99;i++){
			if(!mapa[i].equals("x") && !mapa[i].equals("l")){
				cambiarBandera(i, (banderas.length-1));
			}
		}
		cambiarBandera(0, bandera1);
		cambiarBandera(99, bandera2);
	}
	
	/**
	 * Board for the prepared-armies mode: the same fixed mirrored corners as
	 * crearEspaciosEquilibrados, with the denser random odds of the assault levels elsewhere.
	 */
	public void crearEspaciosCombate(){
		LinearLayout general = (LinearLayout) findViewById(R.id.banderas);
		for(int i=0; i<=9;i++){
			LinearLayout l =new LinearLayout(getApplicationContext());
			for(int e=0; e<=9; e++){
				Button bandera = new Button(getApplicationContext());
				int puntero = Integer.parseInt((String.valueOf(i)+String.valueOf(e)));
				bandera.setId(puntero);
				bandera.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						selecionarTerrreno(v);						
					}
				});
				
				if(puntero==0|| puntero==99 || puntero==1 || puntero==2 || puntero==10 || puntero==11 || puntero==12 || puntero==20 ||puntero==21 ||puntero==22 ||puntero==98 || puntero==97 || puntero==89 || puntero==88 || puntero==87 || puntero==79 || puntero==78 || puntero==77){				
					if(puntero==0|| puntero==99){
						mapa[puntero]="to";
						bandera.setBackgroundResource(R.drawable.torre);
					}
					if(puntero==1 || puntero==10 || puntero==89 || puntero==98){
						mapa[puntero]="t";
						bandera.setBackgroundResource(R.drawable.trigo);
					}
									
					if(puntero==11 || puntero==2 || puntero==20 || puntero==97 || puntero==88 || puntero==79){
						mapa[puntero]="x";
						bandera.setBackgroundResource(R.drawable.prado);
					}
					if(puntero==12 || puntero==21 || puntero==87 ||puntero==78){
						mapa[puntero]="pg";
						bandera.setBackgroundResource(R.drawable.pueblogrande);
					}
					if(puntero==77 || puntero==22){
						mapa[puntero]="f";
						bandera.setBackgroundResource(R.drawable.fuerte);
					}
					
					
				}else{
					// Odds: 13 town, 11 to 12 fort, 9 to 10 farm, 7 to 8 lake, and 1 to 6 field.
					int numero=(int)(Math.random()*13+1);
					//pueblos
					if(numero==13){
						mapa[puntero]="pp";
						bandera.setBackgroundResource(R.drawable.pueblo);
					}
					//fuertes
					if(numero==11 || numero==12){
						mapa[puntero]="f";
						bandera.setBackgroundResource(R.drawable.fuerte);
					}
					//trigos
					if(numero==9 || numero==10){
						mapa[puntero]="t";
						bandera.setBackgroundResource(R.drawable.trigo);
					}
					//lagos
					if(numero==7 ||numero==8){
						mapa[puntero]="l";
						bandera.setBackgroundResource(R.drawable.lago);
					}	
					//prados
					if(numero<7){
						mapa[puntero]="x";
						bandera.setBackgroundResource(R.drawable.prado);
					}
				}
				
			bandera.setWidth(100);
			bandera.setHeight(100);
			l.addView(bandera, 150,150);
			}
			general.addView(l);
		}
		for(int i=0;i<=99;i++){
			if(!mapa[i].equals("x") && !mapa[i].equals("l")){
				cambiarBandera(i, (banderas.length-1));
			}
		}
		cambiarBandera(0, bandera1);
		cambiarBandera(99, bandera2);
	}
	
	/**
	 * Records jugador as owner of tile id and draws a 40 by 40 flag at the tile's top-left corner.
	 * The flag index jugador must be within banderas.
	 */
	public void cambiarBandera(int id, int jugador){	
		RelativeLayout la = (RelativeLayout) findViewById(R.id.mapageneral);
		Button button = (Button) findViewById(id);
		// This array, not the drawn flag, is what conquistar, modificarGrano and CrearNuevasUds
		// read.
		propiedadesmapa[id]=jugador;
			TextView bandera =new TextView(getApplicationContext());
			bandera.setWidth(25);
			bandera.setHeight(25);
			// Earlier flag views on the tile are not removed. The new one is added last and so is
			// drawn over them.
			bandera.setX((id%10)*150);
			bandera.setY((id/10)*150);
			bandera.setBackgroundResource(banderas[jugador]);
			la.addView(bandera, 40,40);
		
	
	}
	
	
	/**
	 * Places a new unit of numero soldiers and the given type at pos in the given player array,
	 * and adds its picture to the map. The array must be jugador1 or jugador2 itself, since it is
	 * matched by reference.
	 */
	public void crearUnidad(int pos, int numero, String tipo, unidad[] faccion){
		RelativeLayout la = (RelativeLayout) findViewById(R.id.mapageneral);
		if(faccion==jugador1){
			jugador1[pos]=new unidad(numero, pos, tipo);
		}
		if(faccion==jugador2){
			jugador2[pos]=new unidad(numero, pos, tipo);
		}
		TextView soldado = new TextView(getApplicationContext());
		soldado.setX((pos%10)*150);
		soldado.setY((pos/10)*150);
		// Only the newest view is kept for the tile, so callers remove any earlier picture at pos
		// before calling.
		unidades[pos]=soldado;
		// Soldier picture by count: 1 to 4 small, 5 to 9 medium, 10 or more large. Example: 7
		// soldiers of player 2 use unidadesI2[bandera2]. A hero keeps the hero picture at any
		// count.
		if(tipo.equals("Soldados")){
			if(numero>=5 && numero<10){
				if(faccion==jugador1){
					soldado.setBackgroundResource(unidadesI2[bandera1]);
				}else{
					soldado.setBackgroundResource(unidadesI2[bandera2]);
				}
			}else if(numero>=10){
				if(faccion==jugador1){
					soldado.setBackgroundResource(unidadesI3[bandera1]);
				}else{
					soldado.setBackgroundResource(unidadesI3[bandera2]);
				}
			}else{
				if(faccion==jugador1){
					soldado.setBackgroundResource(unidadesI1[bandera1]);
				}else{
					soldado.setBackgroundResource(unidadesI1[bandera2]);
				}
			}
			
		}
		if(tipo.equals("Heroe")){
			if(faccion==jugador1){
				soldado.setBackgroundResource(heroes[bandera1]);
			}else{
				soldado.setBackgroundResource(heroes[bandera2]);
			}
		}
		la.addView(soldado,150,150);
		
	}
	
	/**
	 * Moves or merges the unit at desde onto hacia within one player's array. Lakes and sea refuse
	 * the move silently, and the unit's own moverUnidad decides whether the step is allowed.
	 */
	public void moverUnidad(int desde,int hacia, unidad[] faccion){
		if(mapa[hacia].equals("l")){
			
		}else{
			RelativeLayout la = (RelativeLayout) findViewById(R.id.mapageneral);
			// When moverUnidad returns false, nothing on the board changes.
			if(faccion[desde].moverUnidad(hacia)){
				if(faccion[hacia]==null){
					crearUnidad(hacia, faccion[desde].numero, faccion[desde].tipo, faccion);					
				}else{
					// A friendly unit already on the target is merged. Its view is removed first,
					// because crearUnidad adds a fresh one.
					la.removeView(unidades[hacia]);
					String tipo;
					// The merged unit is a hero if either part was one. Example: a 15-strong hero
					// joining 10 soldiers gives a 25-strong hero.
					if(faccion[desde].tipo.equals("Heroe") || faccion[hacia].tipo.equals("Heroe")){
						tipo="Heroe";
					}else{
						tipo=faccion[desde].tipo;
					}
					crearUnidad(hacia, (faccion[desde].numero+faccion[hacia].numero), tipo,faccion);
				}
				la.removeView(unidades[desde]);
				// Movement is taken from the unit now on hacia, which crearUnidad just created.
				faccion[hacia].movimiento--;
				// The moved unit is still at desde here, so this check tells which player's move
				// counter to raise.
				if(jugador1[desde]!=null){
					movimientos1++;
				}else{
					movimientos2++;
				}
				ponerReloj(hacia);
				// Conquest is checked after the unit is placed on the target. The source slot is
				// cleared last.
				conquistar(hacia);
				faccion[desde]=null;
			}
		}
	
	}

	/**
	 * Handles every tap on a tile, and also the simulated taps from empezarIa. The first tap on
	 * one of the acting player's units selects it. The next tap sends it to that tile, or attacks
	 * when an enemy stands there.
	 */
	public void selecionarTerrreno (View v){
		//pone el terreno al ser selecionado
		Button boton =(Button) v;
		int posicion=boton.getId();
		RelativeLayout la = (RelativeLayout) findViewById(R.id.mapageneral);		
		// The range overlay from the previous tap is removed on every tap, whether or not a new
		// one is drawn.
		if(rangomovimiento !=null){
			la.removeView(rangomovimiento);
		}
		unidadesT.setText("");
		seleccionar(posicion);
		ponertipo(posicion);
		// With no move pending, only a tile holding one of the acting player's units shows a count
		// or starts a move. Lakes and empty tiles only get the selection marker and terrain name.
		if(moviendo==-1){
			if(mapa[posicion].equals("l") || (propiedadesmapa[posicion]!=bandera1 && turno[posicion]==null) || turno[posicion]==null){
				
			}else{
				unidadesT.setText(String.valueOf(turno[posicion].numero));
				// These are the offsets of the eight neighbours in the 10-wide grid: ±1 left and
				// right, ±10 up and down, ±9 and ±11 diagonals. A "+3" is appended for each
				// adjacent friendly hero; a tile more than one column away is across the edge.
				// Indexes outside 0 to 99 and empty slots throw and are ignored.
				int[] posibles = {-1,1,10,-10,11,-11,9,-9};
				for(int i=0;i<posibles.length;i++){
					try{
						if(unidad.columnasVecinas(posicion, posibles[i]+posicion) && turno[(posibles[i]+posicion)].tipo.equals("Heroe")){
							unidadesT.setText(unidadesT.getText()+"+3");
						}
					}catch(Exception e){
						
					}
				}
				if(mapa[posicion].equals("f") || mapa[posicion].equals("to")){
					unidadesT.setText(unidadesT.getText()+"+5");
				}
				// A unit with no movement left only shows its count. moviendo stays -1, so the
				// next tap selects again instead of moving.
				if(turno[posicion].movimiento>0){
					rangomovimiento=new TextView(getApplicationContext());
					rangomovimiento.setBackgroundResource(R.drawable.rangomov);
					// The 450-pixel overlay covers the 3 by 3 block around the unit, starting one
					// tile up and one left. Example: tile 37 gives x=900 (column 6) and y=300 (row
					// 2).
					rangomovimiento.setX((((posicion-1)%10)*150));
					rangomovimiento.setY((150*((posicion-10)/10)));
					// In the first column the formula would wrap to column 9 (tile 10 gives 1350),
					// and in the first row it gives 0. So both are forced to -150, one tile off
					// the board's edge.
					if(posicion%10==0){
						rangomovimiento.setX(-150);
					}
					if(posicion<10){
						rangomovimiento.setY(-150);
					}
					moviendo=posicion;
					la.addView(rangomovimiento,450,450);
				}			
				
				
			}	
		
		}else if (moviendo>=0){
			// The target decides between moving and attacking. Either way the pending move is
			// cleared, even when the move is refused.
			if(enemigo[posicion]==null){
				moverUnidad(moviendo, posicion, turno);
				moviendo=-1;
			}else{

				atacar(moviendo,posicion);
				moviendo=-1;				
			}
		}
		
		
	}

	/**
	 * Plays player 2's turn by simulating two taps per unit: one to select it and one on a chosen
	 * target. It then ends the turn after 1.5 seconds.
	 */
	public void empezarIa(){	
		Button listo = (Button) findViewById(R.id.listo);
		listo.setBackgroundResource(R.drawable.botonverde2);
		// READY is disabled while the computer plays and re-enabled when the timer hands the turn
		// back.
		listo.setClickable(false);
		// Units are visited by increasing tile index.
		for(int i=0; i<100;i++){
			if(jugador2[i]!=null){
			Button v = new Button(getApplicationContext());
			v.setId(i);
			// A detached Button carries the tile index as its id, which is all selecionarTerrreno
			// reads from the view.
			selecionarTerrreno(v);						

			// Offsets subtracted from i to find targets: 10 up, 11 up-left, 1 left. The last two
			// slots may become 9 (up-right) or -10 (down) below. Until then they repeat the left
			// step.
			int posibles[] = {10,11, 1,1,1};
			boolean movido=false;

			// In the first column or the top rows only one fallback target is taken: left when i
			// is below 10, otherwise straight up.
			if(i%10==0 || i<=10){
				if(i<10){
					v.setId(i-1);
				}else{
					v.setId(i-10);
				}
				
			}else{
				// The up-right step is allowed only when the unit is not in the last column, so
				// i-9 stays in the row above.
				if(i%10!=9){
					posibles[3]=9;
				}
				if(i<90){
					posibles[4]=-10;
				}
				// The first offset that reaches a building not owned by player 2 is chosen. Farms
				// only count while player 2 holds 100 grain or less. Indexes off the board throw
				// and are skipped.
				for(int e=0; e<posibles.length;e++){
					try{
						if(mapa[(i-posibles[e])].equals("t") && grano2<=100 && propiedadesmapa[i-posibles[e]]!=bandera2){
							v.setId(i-posibles[e]);
							movido=true;
							break;
						}else if(mapa[(i-posibles[e])].equals("pp")&& propiedadesmapa[i-posibles[e]]!=bandera2){
							v.setId(i-posibles[e]);
							movido=true;
							break;
						}else if(mapa[(i-posibles[e])].equals("pg")&& propiedadesmapa[i-posibles[e]]!=bandera2){
							v.setId(i-posibles[e]);
							movido=true;
							break;
						}
					}catch(Exception c){
						
					}
				}
				// Without a building target, the unit steps at random up-left, up or left, toward
				// player 1's castle at tile 0.
				if(movido==false){
					int numero=(int)(Math.random()*3+1);
					if(numero==1){
						v.setId(i-11);
					}
					if(numero==2){
						v.setId(i-10);
					}
					if(numero==3){
						v.setId(i-1);
					}
				}
			}	
			// The second tap moves or attacks only if the first tap left a pending move, that is,
			// if the unit still had movement.
			selecionarTerrreno(v);
		  }	
		}
		

		// After 1.5 seconds the turn goes back to player 1 through a throwaway Button, because
		// cambioTurno animates the view it receives.
		new CountDownTimer(1500, 100){ 
        	public void onTick(long millisUntilFinished) {
        		         	
        	}

            public void onFinish() {
            	Button b=new Button(getApplicationContext());
            	cambioTurno(b);
            	Button listo = (Button) findViewById(R.id.listo);
        		listo.setClickable(true);
        		listo.setBackgroundResource(R.drawable.botonverde1);

            }
         }.start();
		

	}
	
	/**
	 * Called after a unit enters a tile. It takes the building for the acting player, or ends the
	 * game when the tile is a castle.
	 */
	public void conquistar(int posicion){
		// The acting player's flag index, chosen by which array turno refers to.
		int turn=bandera2;
		if(turno==jugador1){
			turn=bandera1;
		}
		//conquistar un edificio o castillo
		if(mapa[posicion].equals("l")|| mapa[posicion].equals("x") || enemigo[posicion]!=null || propiedadesmapa[posicion]==turn){
			
		}else{
			// Taking any castle ends the match. The winner is passed as the flag picture so
			// terminar can compare it with player 1's flag.
			if(mapa[posicion].equals("to")){
				terminar(banderas[turn]);
			}else{
				flotante(R.drawable.trompetaflot, "", posicion,0);
				cambiarBandera(posicion, turn);
			}
		}
	}
	
	/**
	 * Trains units for the acting player at the start of its turn. Each owned city or town with no
	 * friendly unit on it trains troops if grain allows, and may revolt if not.
	 */
	public void CrearNuevasUds(){
		int jugador=bandera2;
		int g=grano2;
		boolean vacio=true;
		if(turno==jugador1){
			jugador=bandera1;
			g=grano1;
		}
		for(int i=0;i<turno.length;i++){
			// Only owned tiles without one of the acting player's units train. An occupied city
			// adds nothing that turn.
			if(propiedadesmapa[i]==jugador && turno[i]==null){
				//crear unidad en pueblo grande
				if(mapa[i].equals("pg")){
					// The grain value was read once before the loop and is not reduced here.
					// Example: with 10 grain, every owned empty city trains 5.
					if(g>=10){
						crearUnidad(i, 5, "Soldados",turno);
						if(turno==jugador1){
							creadas1+=5;
						}else{
							creadas2+=5;
						}
							
						flotante(R.drawable.entrenaflot, "", i,0);
						vacio=false;
					}else{
						flotante(R.drawable.notrigoflot, "", i,0);
						// A roll of 1 to 4, so a starving city turns neutral one time in four. A
						// starving town below turns neutral one time in two.
						int numero=(int)(Math.random()*4+1);
						if(numero==4){
							cambiarBandera(i, banderas.length-1);
							propiedadesmapa[i]=(banderas.length-1);
							if(spa==true){
								Toast.makeText(getApplicationContext(), "Ciudad rebelada", Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(getApplicationContext(), "City revolted", Toast.LENGTH_SHORT).show();
							}
						}
						
					}					
				}
				//crear unidad en pueblo
				if(mapa[i].equals("pp")){
					if(g>=5){
						crearUnidad(i, 2, "Soldados",turno);
						if(turno==jugador1){
							creadas1+=2;
						}else{
							creadas2+=2;
						}
						flotante(R.drawable.entrenaflot, "", i,0);
						vacio=false;
					}else{
						flotante(R.drawable.notrigoflot, "", i,0);
						int numero=(int)(Math.random()*2+1);
						if(numero==2){
							cambiarBandera(i, (banderas.length-1));
							propiedadesmapa[i]=(banderas.length-1);
							if(spa==true){
								Toast.makeText(getApplicationContext(), "Pueblo rebelado", Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(getApplicationContext(), "Town revolted", Toast.LENGTH_SHORT).show();
							}
							
						}
					}
				}
			}
		}
		
		// A player left with no units at all gets 8 soldiers at their own castle. So a side that
		// still holds its castle always has an army to play.
		for(int i=0;i<turno.length;i++){
			if(turno[i]!=null){
				vacio=false;
			}
		}
		if(vacio==true){
			if(turno==jugador1){
				crearUnidad(0, 8, "Soldados",turno);
				flotante(R.drawable.entrenaflot, "", 0,0);
			}
			if(turno==jugador2){
				crearUnidad(99, 8, "Soldados",turno);
				flotante(R.drawable.entrenaflot, "", 99,0);
			}
			
		}
	}
	
	/**
	 * Ends the turn. It swaps turno and enemigo, recolours the status bar for the new side,
	 * refills its units' movement, applies grain, trains units and clears the clocks.
	 */
	public void cambioTurno(View v){
		
		// The argument must be a Button, since it is cast and animated. empezarIa passes a new one
		// for that reason.
		Button boton =(Button) v;		
		TextView uds = (TextView) findViewById(R.id.unidades);
		TextView terren = (TextView) findViewById(R.id.tipomapa);
		TextView gran = (TextView) findViewById(R.id.grano);
		AlphaAnimation o = new AlphaAnimation(0.5f,1f);
		o.setDuration(400);
		boton.startAnimation(o);
		TextView band = (TextView) findViewById(R.id.bandera);
		// Any pending move from the previous player is dropped.
		moviendo=-1;
		//cambios de img
		if(turno==jugador1){
			uds.setBackgroundResource(R.drawable.unidadesazul);
			terren.setBackgroundResource(R.drawable.terrenoazul);
			gran.setBackgroundResource(R.drawable.trigoazul);
			turno=jugador2;
			band.setBackgroundResource(banderas[bandera2]);
			enemigo=jugador1;
			// In a solo game the computer plays right after the swap to player 2. That runs before
			// the loop below refills movement and before grain and new units are handled for
			// player 2.
			if(multijugador==false){
				empezarIa();
			}
			
		}else{
			uds.setBackgroundResource(R.drawable.unidadesrojas);
			terren.setBackgroundResource(R.drawable.terrenorojo);
			gran.setBackgroundResource(R.drawable.trigorojo);
			turno=jugador1;
			enemigo=jugador2;
			band.setBackgroundResource(banderas[bandera1]);
		}
		
		// Each unit of the side now acting gets one move back.
		for(int i=0;i<turno.length;i++){ //recarga los turnos
			if(turno[i]!=null){
				turno[i].movimiento=1;
			}
		}
		// Grain is updated before training, so CrearNuevasUds sees this turn's harvest and upkeep.
		modificarGrano();
		CrearNuevasUds();
		quitarRelojes();
	}
	
	/**
	 * Resolves an attack from the acting unit at desde on the enemy at asta. Both tiles must hold
	 * units, since their counts size the dice arrays before anything else is checked.
	 */
	public void atacar(int desde, int asta){
		unidadesT.setText("");
		int guarnicionA=0;
		int guarnicionB=0;
		int[] dadosA = new int[turno[desde].numero];
		int[] dadosB = new int[enemigo[asta].numero];
		// The attack happens only if the attacker's moverUnidad accepts the target tile, as for a
		// plain move.
		if(turno[desde].moverUnidad(asta)){
			int aliados=turno[desde].numero;
			int enemigos=enemigo[asta].numero;
			int[] posibles = {-1,1,10,-10,11,-11,9,-9};
			
			// Each hero of either side standing next to that side's unit adds 3 to its bonus; a
			// neighbour more than one column away is across the board's edge. An index outside 0
			// to 99 or an empty slot throws and is caught here, for each side apart.
			for(int i=0;i<posibles.length;i++){
				try{
					if(unidad.columnasVecinas(desde, posibles[i]+desde) && turno[posibles[i]+desde].tipo.equals("Heroe")){
						guarnicionA+=3;
						aliados+=3;
					}
				}catch(Exception c){
					
				}
				try{
					if(unidad.columnasVecinas(asta, posibles[i]+asta) && enemigo[posibles[i]+asta].tipo.equals("Heroe")){
						guarnicionB+=3;
						enemigos+=3;
					}
				}catch(Exception c){
					
				}
				
			}
			// A side fighting from a fort or castle gets 5 added to its bonus.
			if(mapa[desde].equals("f") || mapa[desde].equals("to")){
				guarnicionA+=5;
			}
			if(mapa[asta].equals("f") || mapa[asta].equals("to")){
				guarnicionB+=5;
			}
			// Each soldier rolls one die from 1 to 10.
			for(int i=0; i<dadosA.length;i++){
				dadosA[i]=(int)(Math.random()*10+1);
			}
			
			for(int i=0; i<dadosB.length;i++){
				dadosB[i]=(int)(Math.random()*10+1);
			}
			
			// The rolls are counted per face: numerosA[k] is how many attacking soldiers rolled
			// k+1.
			int [] numerosA = new int[10];
			int [] numerosB = new int[10];
			for(int i=0;i<dadosA.length;i++){
				numerosA[dadosA[i]-1]++;
			}
			for(int i=0;i<dadosB.length;i++){
				numerosB[dadosB[i]-1]++;
			}
			int perdidasA=0;
			int perdidasB=0;
			// For each face, the side with more rolls of it kills the difference on the other.
			// Example: attacker rolls 3,3,7 and defender 3,5. Face 3 costs the defender 1, face 5
			// costs the attacker 1, and face 7 costs the defender 1, so the losses are 1 and 2.
			for(int i=0;i<numerosB.length;i++){
				if(numerosB[i]>numerosA[i]){
					perdidasA+=numerosB[i]-numerosA[i];
				}
				if(numerosA[i]>numerosB[i]){
					perdidasB+=numerosA[i]-numerosB[i];
				}
			}
			
			// The bonus is taken off the losses. Example: 8 losses against a fort bonus of 5 leave
			// 3, and 4 losses leave none.
			if(perdidasA>guarnicionA){
				perdidasA-=guarnicionA;
			}else{
				perdidasA=0;
			}
			if(perdidasB>guarnicionB){
				perdidasB-=guarnicionB;
			}else{
				perdidasB=0;
			}
			// A red loss number floats over each tile. The attacker's also shows the fight
			// picture.
			flotante(0, "-"+String.valueOf(perdidasB), asta, Color.RED);
			flotante(R.drawable.peleaflot, "-"+String.valueOf(perdidasA), desde, Color.RED);
			turno[desde].numero=turno[desde].numero-perdidasA;
			enemigo[asta].numero=enemigo[asta].numero-perdidasB;
			
			// The attacker is player 1's unit only when jugador1 holds that same object at desde,
			// so this assigns the losses to the right counters.
			if(jugador1[desde]==turno[desde]){
				perdidas1+=perdidasA;
				perdidas2+=perdidasB;
			}else{
				perdidas1+=perdidasB;
				perdidas2+=perdidasA;  
			}
			
			
			// If the defender is wiped out and the attacker survives, the defender is removed and
			// the attacker moves in. Otherwise the attacker stays put.
			if(enemigo[asta].numero<=0 && turno[desde].numero>0){
				matarUnidad(asta, enemigo);
				moverUnidad(desde,asta, turno);
				moviendo=-1;
				return;
			}else if(turno[desde].numero<=0){
				matarUnidad(desde, turno);
				if(enemigo[asta].numero<=0){
					matarUnidad(asta, enemigo);
				}
				return;
			}
			// A surviving attacker that did not advance loses its remaining movement and gets a
			// clock.
			turno[desde].movimiento=0;
			ponerReloj(desde);	
		}
	}
	
	/**
	 * Removes the unit at pos from the given array and its picture from the map.
	 */
	public void matarUnidad (int pos, unidad[] faccion){
		RelativeLayout la = (RelativeLayout) findViewById(R.id.mapageneral);
		faccion[pos]=null;
		la.removeView(unidades[pos]);
	}
	
	
	/**
	 * Keeps a single selection marker by removing the previous one before drawing it on the tapped
	 * tile.
	 */
	public void seleccionar(int pos){
		RelativeLayout la = (RelativeLayout) findViewById(R.id.mapageneral);
		if(seleccion != null){
			la.removeView(seleccion);
		}
		seleccion=new TextView(getApplicationContext());
		seleccion.setBackgroundResource(R.drawable.seleccion);
		seleccion.setX((pos%10)*150);
		seleccion.setY((pos/10)*150);
		la.addView(seleccion,150,150);
	}
	
	/**
	 * Applies the acting player's harvest and upkeep: +10 per owned farm, -10 per city and -5 per
	 * town. The result is floored at 0. Example: 50 grain with two farms, a city and a town gives
	 * 50+20-10-5 = 55.
	 */
	public void modificarGrano(){
		if (turno==jugador1){
			for(int i=0; i<propiedadesmapa.length;i++){	
				if(propiedadesmapa[i]==bandera1){
					if(mapa[i].equals("t")){
						grano1+=10;
						flotante(R.drawable.trigoflot, "+10", i,0);
					}
					if(mapa[i].equals("pg")){
						grano1-=10;
					}
					if(mapa[i].equals("pp")){
						grano1-=5;
					}
				}
			}
			// Grain never goes negative, so a deficit shows as 0 and CrearNuevasUds then treats
			// the cities as starving.
			if(grano1<0){
				grano1=0;
			}
			granoT.setText(String.valueOf(grano1));
		}
		if(turno==jugador2){
			for(int i=0; i<propiedadesmapa.length;i++){	
				if(propiedadesmapa[i]==bandera2){
					if(mapa[i].equals("t")){
						flotante(R.drawable.trigoflot, "+10", i,0);
						grano2+=10;
					}
					if(mapa[i].equals("pg")){
						grano2-=10;
					}
					if(mapa[i].equals("pp")){
						grano2-=5;
					}
				}
			}
			if(grano2<0){
				grano2=0;
			}
			granoT.setText(String.valueOf(grano2));
		}
	}

	/**
	 * Adds at most one clock per tile. A second move onto the same tile keeps the existing clock.
	 */
	public void ponerReloj(int pos){
		
		if(relojes[pos]==null){
			RelativeLayout la = (RelativeLayout) findViewById(R.id.mapageneral);

			TextView reloj = new TextView(getApplicationContext());
			reloj.setBackgroundResource(R.drawable.reloj);
			reloj.setX((pos%10)*150);
			reloj.setY((pos/10)*150);
			relojes[pos]=reloj;
			la.addView(reloj,150,150);
		}
		
}
	
	/**
	 * Removes every clock and clears the slots, so all tiles can receive a clock again next turn.
	 */
	public void quitarRelojes(){
		RelativeLayout la = (RelativeLayout) findViewById(R.id.mapageneral);

		for(int i=0;i<relojes.length;i++){
			if(relojes[i]!=null){
				la.removeView(relojes[i]);
				relojes[i]=null;
			}			
		}
		
	}
	
	/**
	 * Shows a short floating label on a tile: an optional picture (img 0 means none) and text. A
	 * colour of 0 means plain white text, and any other colour also centres and enlarges it.
	 */
	public void flotante(int img, String texto,int pos,int color){
		
		RelativeLayout la = (RelativeLayout) findViewById(R.id.mapageneral);
		final TextView flot = new TextView(getApplicationContext());
		if(color==0){
			flot.setTextColor(Color.WHITE);
		}else{
			flot.setTextColor(color);
			flot.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER);	
			flot.setTextSize(20);
			
		}
		flot.setText(texto);
		if(img!=0){
			flot.setBackgroundResource(img);
		}
		
		flot.setX((pos%10)*150);
		flot.setY((pos/10)*150);
		la.addView(flot,150,150);
		// The label rises 3 pixels on each 100 ms tick for 1.5 seconds, about 45 pixels, and is
		// then removed.
		new CountDownTimer(1500,100){

        	public void onTick(long millisUntilFinished) {
        		flot.setY(flot.getY()-3);        	
        	}

            public void onFinish() {
               la.removeView(flot);
            	
            }
         }.start();		
	}
	
	
	/**
	 * Writes the tapped tile's terrain name in the current language. An unknown code leaves the
	 * name empty.
	 */
	public void ponertipo(int pos){
		TextView tipoT = (TextView) findViewById(R.id.tipomapa);
		String tipo;
		// Any exception, such as a null terrain code or an index off the board, leaves the label
		// unchanged.
		try{
			if(spa==true){
				tipo="";
				if(mapa[pos].equals("t")){
					tipo=" Cultivo";
				}
				if(mapa[pos].equals("pg")){
					tipo=" Ciudad";
				}
				if(mapa[pos].equals("pp")){
					tipo=" Pueblo";
				}
				if(mapa[pos].equals("x")){
					tipo=" Prado";
				}
				if(mapa[pos].equals("l")){
					tipo=" Lago";
				}
				if(mapa[pos].equals("f")){
					tipo=" Fuerte";
				}
				if(mapa[pos].equals("to")){
					tipo=" Castillo";
				}
			}else{
				tipo="";
				if(mapa[pos].equals("t")){
					tipo=" Farm";
				}
				if(mapa[pos].equals("pg")){
					tipo=" City";
				}
				if(mapa[pos].equals("pp")){
					tipo=" Town";
				}
				if(mapa[pos].equals("x")){
					tipo=" Field";
				}
				if(mapa[pos].equals("l")){
					tipo=" Lake";
				}
				if(mapa[pos].equals("f")){
					tipo=" Fort";
				}
				if(mapa[pos].equals("to")){
					tipo=" Castle";
				}
			}
			tipoT.setText(" "+tipo+" ");
		}catch(Exception T){
			
		}
	}
	
	/**
	 * Zooms the map out by 0.1 per press while the scale is above 0.4, so it stops near 0.4.
	 */
	public void alejar(View v){
		Button boton=(Button) v;
		AlphaAnimation o = new AlphaAnimation(0.5f,1f);
		o.setDuration(300);
		boton.startAnimation(o);
		RelativeLayout mapagener = (RelativeLayout) findViewById(R.id.mapageneral);
		if(mapagener.getScaleX()>0.4){
			mapagener.setScaleX((float) (mapagener.getScaleX()-.1));
			mapagener.setScaleY((float) (mapagener.getScaleY()-.1));
		}
	}
	
	/**
	 * Zooms in by 0.1 per press and clamps the scale at 1, the board's full size.
	 */
	public void acercar(View v){
		Button boton =(Button) v;
		AlphaAnimation o = new AlphaAnimation(0.5f,1f);
		o.setDuration(300);
		boton.startAnimation(o);
		RelativeLayout mapagener = (RelativeLayout) findViewById(R.id.mapageneral);
		mapagener.setScaleX((float) (mapagener.getScaleX()+.1));
		mapagener.setScaleY((float) (mapagener.getScaleY()+.1));
		if(mapagener.getScaleX()>1 || mapagener.getScaleY()>1){
			mapagener.setScaleX(1);
			mapagener.setScaleY(1);
		}
	}
	
	/////////////metodos de guardar
	
	
	public void cargarPartidaM(){
		// Reads the save file "M" in the order guardarPartidaM writes it. It then rebuilds the
		// board, so the game layout must already be set.
		File tarjeta = Environment.getExternalStorageDirectory();
		File carpeta = new File(tarjeta.getAbsolutePath(),"Stratego");
		if(!carpeta.exists()){
			carpeta.mkdir();
		}
		File registro = new File(carpeta.getAbsolutePath(),"M");
		
		// try-with-resources closes the stream. A missing or unreadable file skips the rest of
		// loading.
		try(FileInputStream fin = new FileInputStream(registro)){
			InputStreamReader archivo = new InputStreamReader(fin);
			BufferedReader br = new BufferedReader(archivo);
			String linea = br.readLine();
			// 100 terrain lines, then 100 owner lines, then 100 type and count pairs for each
			// player.
			for(int i=0;i<mapa.length;i++){
				mapa[i]=linea;
				linea = br.readLine();
			}
			for(int i=0;i<propiedadesmapa.length;i++){
				propiedadesmapa[i]=Integer.parseInt(linea);
				linea = br.readLine();
			}
			// An "x" type marks an empty tile. Its count line is read and discarded, so every slot
			// uses exactly two lines.
			for(int i=0; i<jugador1.length;i++){
				if(!linea.equals("x")){
					String tipo =linea;
					linea = br.readLine();
					jugador1[i]=new unidad(Integer.parseInt(linea), i, tipo);
					linea = br.readLine();
				}else{
					linea = br.readLine();
					linea = br.readLine();
				}
			}
			for(int i=0; i<jugador2.length;i++){
				if(!linea.equals("x")){
					String tipo =linea;
					linea = br.readLine();
					jugador2[i]=new unidad(Integer.parseInt(linea), i, tipo);
					linea = br.readLine();
				}else{
					linea = br.readLine();
					linea = br.readLine();
				}
			}
			// "1" means player 1 was to act. Any other value gives player 2 the turn.
			if(linea.equals("1")){
				turno=jugador1;
				enemigo=jugador2;
			}else{
				turno=jugador2;
				enemigo=jugador1;
			}
			linea = br.readLine();
			grano1=Integer.parseInt(linea);
			linea = br.readLine();
			grano2=Integer.parseInt(linea);
			// The player flags are not stored on their own. They are recovered from the owners of
			// the two castle tiles, 0 and 99.
			bandera1=propiedadesmapa[0];
			bandera2=propiedadesmapa[99];
			crearEspaciosGuardado();
			
		}catch(IOException a){
			
		}
		
	}
	
	/**
	 * Reads the two-line profile file "P": wins, then losses. If the file cannot be opened, both
	 * keep their current values.
	 */
	public void cargarPerfil(){
		File tarjeta = Environment.getExternalStorageDirectory();
		File carpeta = new File(tarjeta.getAbsolutePath(),"Stratego");
		if(!carpeta.exists()){
			carpeta.mkdir();
		}
		File registro = new File(carpeta.getAbsolutePath(),"P");
		
		try(FileInputStream fin = new FileInputStream(registro)){
			InputStreamReader archivo = new InputStreamReader(fin);
			BufferedReader br = new BufferedReader(archivo);
			String linea = br.readLine();
			victorias=Integer.parseInt(linea);
			linea = br.readLine();
			derrotas=Integer.parseInt(linea);
		}catch(IOException a){
			
		}
	}
	
	/**
	 * Writes the whole match to "M", replacing the previous save. The layout is one value per
	 * line, in the order cargarPartidaM reads back.
	 */
	public void guardarPartidaM(){
		File tarjeta = Environment.getExternalStorageDirectory();
		File carpeta = new File(tarjeta.getAbsolutePath(),"Stratego");
		File registro= new File(carpeta.getAbsolutePath(),"M");
		String datos="";
		// Terrain codes first, then owner flags, one line each.
		for(int i=0; i<mapa.length;i++){
			datos=datos+mapa[i]+"\n";
		}
		for(int i=0; i<propiedadesmapa.length;i++){
			datos=datos+propiedadesmapa[i]+"\n";
		}
		// Each tile gives two lines for each player: the unit type and count, or "x" and "0" when
		// empty.
		for(int i=0; i<jugador1.length;i++){
			if(jugador1[i]!=null){
				datos=datos+jugador1[i].tipo+"\n"
					+jugador1[i].numero+"\n";
			}else{
				datos=datos+"x"+"\n"+"0"+"\n";
			}
		}
		for(int i=0; i<jugador2.length;i++){
			if(jugador2[i]!=null){
				datos=datos+jugador2[i].tipo+"\n"
					+jugador2[i].numero+"\n";
			}else{
				datos=datos+"x"+"\n"+"0"+"\n";
			}
		}
		// Then the acting player as "1" or "2", and finally both grain stores.
		if(turno==jugador1){
			datos=datos+"1"+"\n";
		}else{
			datos=datos+"2"+"\n";
		}
		datos=datos+grano1+"\n";
		datos=datos+grano2;
		
		// A write failure only shows a toast. The earlier save may already be overwritten by then.
		try{
			OutputStreamWriter escribir = new OutputStreamWriter(new FileOutputStream(registro));
			escribir.write(datos);
			escribir.flush();
			escribir.close();
			
		}catch(IOException a){
			if(spa==true){
				Toast.makeText(getApplicationContext(), "No se pudo guardar la partida", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getApplicationContext(), "The match could not be saved", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Stores the win and loss totals as two lines in "P", the format cargarPerfil reads.
	 */
	public void guardarPerfil(){
		File tarjeta = Environment.getExternalStorageDirectory();
		File carpeta = new File(tarjeta.getAbsolutePath(),"Stratego");
		File registro= new File(carpeta.getAbsolutePath(),"P");
		String datos=String.valueOf(victorias)+"\n"+String.valueOf(derrotas);
		try{
			OutputStreamWriter escribir = new OutputStreamWriter(new FileOutputStream(registro));
			escribir.write(datos);
			escribir.flush();
			escribir.close();
			
		}catch(IOException a){
			
		}
	}

	  /**
	   * Adds a standard banner ad to the game screen's banner container and requests an ad. It
	   * runs once per game layout, after setContentView.
	   */
	  public void ponerBanerMain(){
		    LinearLayout layoutbanner = (LinearLayout) findViewById(R.id.laybaner);
		    adView1 = new AdView(this);
		    adView1.setAdSize(AdSize.BANNER);
		    adView1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		    AdRequest adRequest = new AdRequest.Builder().build();
		    layoutbanner.addView(adView1);
		    adView1.loadAd(adRequest);
	   }
	  
	  /**
	   * Creates and starts loading the full-screen ad that terminar shows at the end of a match if
	   * it has loaded by then.
	   */
	  public void ponerBanerFinal(){
		    adView2 = new InterstitialAd(this);
		    adView2.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		    AdRequest adRequest = new AdRequest.Builder().build();
		    adView2.loadAd(adRequest);
	  }
}
