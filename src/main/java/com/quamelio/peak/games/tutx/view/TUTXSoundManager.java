/*
 * Loads the game's music, ambient loop and sound effects from the node's asset manager at
 * construction and plays them on request. The music and underwater ambience loop at half volume,
 * and are paused and resumed together with the game. Collision and eating effects pick one random
 * variant from a numbered set, while the net hit has a single sound.
 */
package com.quamelio.peak.games.tutx.view;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TUTXSoundManager {
    private TUTXGameNode gameNode;

    private Sound netSound;

    private List<Sound> eatSounds;
    private List<Sound> bagsSounds;
    private List<Sound> bottomObstaclesSounds;

    private Music seaSound;
    private Music musicSound;

    public TUTXSoundManager(TUTXGameNode gameNode) {
        this.gameNode = gameNode;
        // Assets are fetched once here, so they must already be loaded when the manager is built.
        prepareSoundActions();
    }

    private void prepareSoundActions() {
        musicSound = gameNode.getAssetManager().get("audio/mus_santaTraffic.mp3", Music.class);
        seaSound = gameNode.getAssetManager().get("audio/amb_santaTraffic_underwater_lp.mp3", Music.class);

        netSound = (gameNode.getAssetManager().get("audio/sfx_santaTraffic_hit_net.mp3", Sound.class));

        eatSounds = getSoundData("audio/sfx_santaTraffic_eat0%d.mp3", 5);
        bagsSounds = getSoundData("audio/sfx_santaTraffic_hit_bag0%d.mp3", 3);
        bottomObstaclesSounds = getSoundData("audio/sfx_santaTraffic_hit_plant0%d.m4a",2);

    }

    /**
     * Fills the number 1 to max into the pattern, so a max of 3 yields files ending 01, 02 and 03.
     */
    private List<Sound> getSoundData(String baseString, int max) {
        List<Sound> sounds = new ArrayList<>();
        for (int i = 1; i <= max; i++) {
            sounds.add(gameNode.getAssetManager().get(String.format(Locale.ENGLISH, baseString, i), Sound.class));
        }
        return sounds;
    }

    public void startMusic() {
        // Playback is skipped when the asset is not loaded, unlike pause and resume, which use the
        // fields directly.
        if (gameNode.getAssetManager().isLoaded("audio/mus_santaTraffic.mp3", Music.class)) {
            SHRGameScene.playSound(musicSound, 0.5f, true);
        }
    }

    public void startUnderwaterSound() {
        if (gameNode.getAssetManager().isLoaded("audio/amb_santaTraffic_underwater_lp.mp3", Music.class)) {
            SHRGameScene.playSound(seaSound, 0.5f, true);
        }
    }

    public void pauseUnderwaterSound() {

    }

    public void resumeUnderwaterSound() {

    }

    public void resumeLoopingSounds() {
        // Looping is turned back on before resuming, since pausing turns it off.
        seaSound.setLooping(true);
        musicSound.setLooping(true);
        SHRGameScene.resumeSound(seaSound);
        SHRGameScene.resumeSound(musicSound);
    }

    public void turtleJumpInTheWater() {

    }

    public void pauseLoopingSounds() {
        // Looping is turned off before pausing the two tracks, and resume restores it.
        seaSound.setLooping(false);
        musicSound.setLooping(false);
        SHRGameScene.pauseSound(seaSound);
        SHRGameScene.pauseSound(musicSound);
    }

    public void turtleJumpOutOfWater() {

    }

    public void turtleFlapsFin() {

    }

    public void turtleEatJellyFish() {
        playSound(eatSounds);
    }

    public void turtleNetCollision() {
        SHRGameScene.playSound(netSound);
    }

    public void turtlePlasticBagCollision() {
        playSound(bagsSounds);
    }

    public void turtleBottomObstacleCollision() {
        playSound(bottomObstaclesSounds);
    }

    private void playSound(List<Sound> sounds) {
        // Picks a variant uniformly at random; the list must be non-empty for nextInt.
        SHRGameScene.playSound(sounds.get(gameNode.getRandom().nextInt(sounds.size())));
    }
}
