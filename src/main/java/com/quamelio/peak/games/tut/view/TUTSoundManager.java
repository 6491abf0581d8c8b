/*
 * Fetches the Turtle Traffic music, underwater ambience and sound effects from the game node's
 * asset manager once, at construction, and plays them through static helpers on SHRGameScene. Most
 * effects come in numbered variants, and one is picked at random per event from the node's random
 * source; the net hit has a single sound. The two looping tracks, music and underwater ambience,
 * get explicit start, pause and resume calls, with looping turned off while paused and back on
 * before playback continues.
 */
package com.quamelio.peak.games.tut.view;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TUTSoundManager {

    private Music musicSound;

    private Music seaSound;

    private Sound netSound;

    private List<Sound> turtleFlipSounds;

    private List<Sound> jumpOutSounds;

    private List<Sound> jumpInSounds;

    private List<Sound> eatSounds;

    private List<Sound> bagsSounds;

    private List<Sound> bottomObstaclesSounds;

    private TUTGameNode gameNode;

    public TUTSoundManager(TUTGameNode game) {
        this.gameNode = game;

        prepareSoundActions();
    }

    private void prepareSoundActions() {
        // Every asset is fetched once here, and the play methods reuse these references.
        musicSound = gameNode.getAssetManager().get("audio/mus_turtleTraffic.m4a", Music.class);
        seaSound = gameNode.getAssetManager().get("audio/amb_turtleTraffic_underwater_lp.m4a", Music.class);

        netSound = gameNode.getAssetManager().get("audio/sfx_turtleTraffic_hit_net.m4a", Sound.class);

        turtleFlipSounds = this.getSoundData("audio/sfx_turtleTraffic_flapFin0%d.m4a", 2);
        jumpOutSounds = this.getSoundData("audio/sfx_turtleTraffic_jumpOut0%d.m4a", 2);
        jumpInSounds = this.getSoundData("audio/sfx_turtleTraffic_jumpIn0%d.m4a", 2);
        eatSounds = this.getSoundData("audio/sfx_turtleTraffic_eat0%d.m4a", 5);
        bagsSounds = this.getSoundData("audio/sfx_turtleTraffic_hit_bag0%d.m4a", 3);
        bottomObstaclesSounds = this.getSoundData("audio/sfx_turtleTraffic_hit_plant0%d.m4a", 2);
    }

    private List<Sound> getSoundData(String fileName, int soundQuantity) {
        List<Sound> sounds = new ArrayList<Sound>();
        // Expands the pattern with 1 to soundQuantity, e.g. flapFin0%d with 2 gives flapFin01 and
        // flapFin02; Locale.ENGLISH keeps the digits in ASCII under any device locale.
        for (int i = 1; i <= soundQuantity; i++) {
            sounds.add(gameNode.getAssetManager().get(String.format(Locale.ENGLISH, fileName, i), Sound.class));
        }
        return sounds;
    }

    public void startMusic() {
        // Music starts only if its asset is loaded, at half volume and looping; the ambience below
        // follows the same rule.
        if (gameNode.getAssetManager().isLoaded("audio/mus_turtleTraffic.m4a", Music.class)) {
            SHRGameScene.playSound(musicSound, 0.5f, true);
        }
    }

    public void startUnderwaterSound() {
        if (gameNode.getAssetManager().isLoaded("audio/amb_turtleTraffic_underwater_lp.m4a", Music.class)) {
            SHRGameScene.playSound(seaSound, 0.5f, true);
        }
    }

    public void resumeUnderwaterSound() {
        // Turns looping back on after pauseUnderwaterSound cleared it, then plays the ambience
        // again rather than resuming it.
        this.seaSound.setLooping(true);
        SHRGameScene.playSound(this.seaSound);
    }

    public void resumeLoopingSounds() {
        this.seaSound.setLooping(true);
        this.musicSound.setLooping(true);

        SHRGameScene.resumeSound(seaSound);
        SHRGameScene.resumeSound(musicSound);
    }

    public void pauseUnderwaterSound() {
        this.seaSound.setLooping(false);
        SHRGameScene.pauseSound(seaSound);
    }

    public void pauseLoopingSounds() {
        // Looping is cleared before pausing and restored in resumeLoopingSounds before both tracks
        // resume.
        this.seaSound.setLooping(false);
        this.musicSound.setLooping(false);

        SHRGameScene.pauseSound(seaSound);
        SHRGameScene.pauseSound(musicSound);
    }

    public void turtleFlapsFin() {
        this.playSound(this.turtleFlipSounds);
    }

    public void turtleEatJellyFish() {
        this.playSound(this.eatSounds);
    }

    public void turtleNetCollision() {
        SHRGameScene.playSound(this.netSound);
    }

    public void turtlePlasticBagCollision() {
        this.playSound(this.bagsSounds);
    }

    public void turtleBottomObstacleCollision() {
        this.playSound(this.bottomObstaclesSounds);
    }

    public void turtleJumpOutOfWater() {
        this.playSound(this.jumpOutSounds);
    }

    public void turtleJumpInTheWater() {
        this.playSound(this.jumpInSounds);
    }

    private void playSound(List<Sound> sounds) {
        // Picks a uniformly random variant index in [0, size); each list built in
        // prepareSoundActions holds at least two sounds.
        SHRGameScene.playSound(sounds.get(gameNode.getRandom().nextInt(sounds.size())));
    }
}
