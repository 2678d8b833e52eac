/*
 * Wraps a SoundPool of at most 16 simultaneous streams on the music stream: load returns an id for
 * play, which uses the stored left and right volumes, and stop pauses every active stream.
 */
package com.torrerix;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {
	public float rate;
	public float rightVol;
	public float leftVol;
	public int estado;
	public SoundPool sndPool;
	public Context context;
	
	public SoundManager(Context mainContext){
		context = mainContext;
		rate=1;
		rightVol=1;
		leftVol=1;
		estado=5;
		sndPool=new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
    }
	
	public int load(int fileId){
		return sndPool.load(context,fileId , 1);
	}
    
	public void play(int soundId){
    	// Priority 1; loop 0 plays the sound once, at normal speed.
    	sndPool.play(soundId, leftVol, rightVol, 1, 0, 1f);
	}

	public void stop(){
   	 sndPool.autoPause();
	}
}
