/*
 * Wraps game sounds. Each play method fetches its sound from assetManager and passes it to
 * SHRGameScene, or logs an error when assetManager is null. The tick sound is tracked so that it
 * starts at most once until it is stopped.
 */
package com.quamelio.peak.games.edf.model;

import android.util.Log;

import com.badlogic.gdx.audio.Sound;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.games.edf.asset.EDFAssetManager;

public class EDFSoundManager {

	private Sound tickerSound;
	public EDFAssetManager assetManager;
	
	public void playAmbientSound(){
		if(this.assetManager != null){
			// Passes true as the extra flag, as playMineTickSound does for the tick sound.
			SHRGameScene.playSound(this.assetManager.getAmbientSound(), true);			
		}
        else{
        	Log.e("EDFSoundManager", "AssetManager is null. Cannot execute playAmbientSound");
        }
	}
	
	public void playMinePlacedSound(){
        if(this.assetManager != null){
			SHRGameScene.playSound(this.assetManager.getMinePlacedSound());
        }
        else{
        	Log.e("EDFSoundManager", "AssetManager is null. Cannot execute playMinePlacedSound");
        }
	}
	
	public void playEarthHitSound(){
		if(this.assetManager != null){
			SHRGameScene.playSound(this.assetManager.getEarthHitSound());			
		}
        else{
        	Log.e("EDFSoundManager", "AssetManager is null. Cannot execute playEarthHitSound");
        }
	}
	
	public void playMineHitSound(){
		if(this.assetManager != null){
			SHRGameScene.playSound(this.assetManager.getMineHitSound());			
		}
        else{
        	Log.e("EDFSoundManager", "AssetManager is null. Cannot execute playMineHitSound");
        }
	}
	
	public void playMineTimeoutSound(){
		if(this.assetManager != null){
			SHRGameScene.playSound(this.assetManager.getMineTimeoutSound());			
		}
        else{
        	Log.e("EDFSoundManager", "AssetManager is null. Cannot execute playMineTimeoutSound");
        }
	}
	
	public void playMineTickSound(){
		if(this.assetManager != null){
			// A non-null tickerSound means the tick is already playing, so repeated calls, for
			// example from several arms, start nothing new.
			if(this.tickerSound == null){
				this.tickerSound = this.assetManager.getMineTickSound();
				SHRGameScene.playSound(this.tickerSound, true);			
			}
		}
        else{
        	Log.e("EDFSoundManager", "AssetManager is null. Cannot execute playMineTickSound");
        }
	}
	public void stopMineTickSound(){
		if(this.tickerSound != null){
			SHRGameScene.stopSound(this.tickerSound);
			// Clearing the field lets the next playMineTickSound start the sound again.
			this.tickerSound = null;
		}
	}
	
	public void playAidPackHitSound(){
		if(assetManager != null){
			SHRGameScene.playSound(this.assetManager.getAidPackSound());
		}
		else{
			Log.e("EDFSoundManager", "AssetManager is null. Cannot execute playAidPackHitSound");
		}
	}

	public void playNearMissSound(){
		if(assetManager != null){
			SHRGameScene.playSound(this.assetManager.getNearMissSound());
		}
		else{
			Log.e("EDFSoundManager", "AssetManager is null. Cannot execute playNearMissSound");
		}
	}

	public void gameFinished(){
		// tickerSound keeps its reference here, so playMineTickSound does nothing until
		// stopMineTickSound runs.
		if(this.tickerSound != null){
			SHRGameScene.stopSound(this.tickerSound);
		}
		if(this.assetManager != null){
			SHRGameScene.stopSound(this.assetManager.getAmbientSound());
		}
		else{
			Log.e("EDFSoundManager", "AssetManager is null. Cannot execute gameFinished");
		}
	}

}
