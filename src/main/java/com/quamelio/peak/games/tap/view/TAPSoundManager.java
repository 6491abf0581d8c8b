package com.quamelio.peak.games.tap.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.event.SHREventObserver;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;

import java.util.Map;

/**
 * Class responsible for playing sounds for the TAP game.
 */
public class TAPSoundManager implements SHREventObserver {

	// Node and dispatcher
	private TAPGameNode gameNode;
	private SHREventDispatcher dispatcher;

	// Sound effects and their associated random generator
	private Runnable singleCorrectSound;
	private Runnable incorrectSound;
	private Runnable flipCorrectSound;
	private Runnable multiCorrectSound;
	private SHRRandom generator;

	public TAPSoundManager(SHRBaseGameNode gameNode) {
		// The constructor accepts only a TAPGameNode; any other node type fails this cast.
		this.gameNode = (TAPGameNode) gameNode;
		this.dispatcher = this.gameNode.getDispatcher();

		// Events are subscribed before the sound runnables exist. They are only valid once
		// prepareSoundActions() has run below.
		registerToEvents();

		generator = new SHRDefaultRandom();
		prepareSoundActions();
	}

	// **************************************
	// Private methods
	// **************************************

	/**
	 * Prepares the sound actions to be played according to events.
	 */
	private void prepareSoundActions(){
		// Register the sound corresponding to a correct card hit.
		flipCorrectSound = () -> playRandomisedSound(gameNode.getAssetManager().get("audio/MEMTileFlip.wav", Sound.class), 0.3f);
		// Register the sound corresponding to the incorrect answer.
		incorrectSound = () -> playRandomisedSound(gameNode.getAssetManager().get("audio/WOFIncorrect.wav", Sound.class), 0.1f);
		// Register the sound corresponding to the correct multicard answer.
		multiCorrectSound = () -> playRandomisedSound(gameNode.getAssetManager().get("audio/sfx_TAPmulti.wav", Sound.class), 0.1f);
		// Register the sound corresponding to the correct single card answer.
		singleCorrectSound = () -> playRandomisedSound(gameNode.getAssetManager().get("audio/sfx_mustSort_correct.wav", Sound.class), 0.05f);
	}

	/**
	 * Plays one of the sounds, with pitch formula involving a random coefficient.
	 * @param sound The sound which should be played.
	 * @param maxRandomCoeff The value of the maximum coefficient applied to the random generator to create a random.
	 */
	private void playRandomisedSound(Sound sound, float maxRandomCoeff){
		// SHRGameScene.playSound returns the instance id that setPitch needs. The pitch is 1 +
		// 2·coeff·r for a draw r; with coeff 0.1 and r 0.5 the pitch is 1.1.
		sound.setPitch(SHRGameScene.playSound(sound), (maxRandomCoeff * (generator.nextFloat()) * 2.0f) + 1.0f);
	}

	// **************************************
	// Public methods
	// **************************************

	/**
	 * Schedules the execution of the given sound, only if sound is activated.
	 * @param soundRunnable The runnable.
	 */
	public void playSound(Runnable soundRunnable) {
		if (gameNode.getGameScene().isSoundActivated()) {
			// The sound plays when the node next runs its actions, not at once. When sound is off
			// it is dropped, not deferred.
			gameNode.addAction(Actions.run(soundRunnable));
		}
	}

	// **************************************
	// Event observing
	// **************************************

	@Override
	public void registerToEvents() {
		dispatcher.subscribe(this, "TAPCorrectCardHit");
		dispatcher.subscribe(this, "TAPSingleCardHit");
		dispatcher.subscribe(this, "TAPMultiCorrectCardHit");
		dispatcher.subscribe(this, "TAPIncorrectCardHit");
		dispatcher.subscribe(this, "TAPCorrectCardMissed");
	}

	@Override
	public void notify(String eventType, Object sender, Map<String, Object> data) {
		switch (eventType) {
			/*
			 * Play sounds depending on the hits the user made.
			 */
			case "TAPCorrectCardHit":
				playSound(flipCorrectSound);
				break;
			case "TAPIncorrectCardHit":
				playSound(incorrectSound);
				break;
			// A missed correct card uses the same sound as an incorrect hit.
			case "TAPCorrectCardMissed":
				playSound(incorrectSound);
				break;
			case "TAPSingleCardHit":
				playSound(singleCorrectSound);
				break;
			case "TAPMultiCorrectCardHit":
				playSound(multiCorrectSound);
				break;
			/*
			 * OTHERWISE --> Do nothing
			 */
			default:
				break;
		}
	}
}
