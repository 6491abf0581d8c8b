/*
 * Plays the PIX sound effects. Each effect is a Runnable built once in the constructor; it fetches
 * a named Sound from the node's asset manager and passes it to SHRGameScene.playSound. Every
 * public play method goes through playSound, which checks the scene's sound setting and queues the
 * effect as an action on the game node, so it plays when the node next acts rather than during the
 * call.
 */
package com.quamelio.peak.games.pix.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;

public class PIXSoundManager {

    private SHRBaseGameNode gameNode;
    private Runnable unpaintSound;
    private Runnable paintSound;
    private Runnable blockSound;
    private Runnable hintSound;
    private Runnable switchSound;
    private Runnable revealSound;
    private Runnable sunburstSound;
    private Runnable slideSound;

    public PIXSoundManager(SHRBaseGameNode node) {
        gameNode = node;
        prepareSoundActions();
    }

    private void prepareSoundActions() {
        // The asset lookup happens inside the lambda, so a sound must be loaded only by the time
        // it plays, not when this manager is constructed.
        paintSound = () -> SHRGameScene.playSound(gameNode.getAssetManager().get("audio/sfx_wordPath_returnTile.wav", Sound.class));

        blockSound =  () -> SHRGameScene.playSound(gameNode.getAssetManager().get("audio/sfx_wordPath_placeTile.wav", Sound.class));

        hintSound = () -> SHRGameScene.playSound(gameNode.getAssetManager().get("audio/sfx_gridShape.wav", Sound.class));

        switchSound = () -> SHRGameScene.playSound(gameNode.getAssetManager().get("audio/WOFDeselect.wav", Sound.class));

        unpaintSound = () -> SHRGameScene.playSound(gameNode.getAssetManager().get("audio/Button_Press.mp3", Sound.class));

        revealSound = () -> SHRGameScene.playSound(gameNode.getAssetManager().get("audio/sfx_skySearch_sparkle.wav", Sound.class));

        sunburstSound = () -> SHRGameScene.playSound(gameNode.getAssetManager().get("audio/sfx_wordPairs_correct.wav", Sound.class));
        
        slideSound = () -> SHRGameScene.playSound(gameNode.getAssetManager().get("audio/sfx_gridSlide.wav", Sound.class));
    }

    public void playPaintCellSound() {
        playSound(paintSound);
    }

    public void playBlockSetSound() {
        playSound(blockSound);
    }

    public void playToolSwitchSound() {
        playSound(switchSound);
    }

    public void playHintRequestedSound() {
        playSound(hintSound);
    }

    public void playUnpaintCellSound() {
        playSound(unpaintSound);
    }

    public void playRevealPictureSound() {
        playSound(revealSound);
    }

    public void playShowSunburstSound() {
        playSound(sunburstSound);
    }
    
    public void playSlideGridSound() {
        playSound(slideSound);
    }

    /**
     * The sound setting is read when the effect is requested; with sound off nothing is queued,
     * and an effect already queued still plays if sound is switched off afterwards.
     */
    public void playSound(Runnable soundBlock) {
        if (gameNode.getGameScene().isSoundActivated()) {
            gameNode.addAction(Actions.run(soundBlock));
        }
    }
}
