package com.quamelio.peak.common.games.utils.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.quamelio.peak.common.util.log.PeakLog;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Manages sounds
 */
@Singleton
public class SHRSoundManager {

    private static final String TAG = "SHRSoundManager";

    private static final String PREFS_NAME = "SHRSoundPreferences";
    private static final String LEGACY_PREFS_NAME = "GameScenePrefs";

    private static final String PREF_SOUND_ACTIVATED = "sound_activated";
    private static final String LEGACY_PREF_SOUND_ACTIVATED = "soundActivated";

    private boolean soundActivated;
    private AudioManager audioManager;
    private SharedPreferences sharedPreferences;
    private MediaPlayer mediaPlayer;

    @Inject
    public SHRSoundManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        final boolean sharedPreferenceContainsSoundOn = sharedPreferences.contains(PREF_SOUND_ACTIVATED);
        if (sharedPreferenceContainsSoundOn) {
            Log.d(TAG, "Found sound preferences in new shared preferences file");
            soundActivated = sharedPreferences.getBoolean(PREF_SOUND_ACTIVATED, true);
        } else {

            Log.d(TAG, "Didn't find new sound preferences - will try loading from legacy file");
            SharedPreferences gameScenePrefs = context.getSharedPreferences(LEGACY_PREFS_NAME, Context.MODE_PRIVATE);

            if (gameScenePrefs.contains(LEGACY_PREF_SOUND_ACTIVATED)) {
                Log.d(TAG, "GameScene preferences contains sound preferences (update from <1.5.x) - will load them from here");
                soundActivated = gameScenePrefs.getBoolean(LEGACY_PREF_SOUND_ACTIVATED, true);

                // clear() wipes the whole legacy file, not just the sound key. commit() returns
                // whether the write succeeded, so false is reported as an error.
                boolean containsRemainingKeys = gameScenePrefs.edit().clear().commit();
                Log.d(TAG, "Deleted legacy sound preferences? " + containsRemainingKeys);
                if (!containsRemainingKeys) {
                    PeakLog.error(TAG, new RuntimeException("Old sound preferences were not correctly removed from GameScene prefs"), null);
                }

            } else {
                Log.d(TAG, "Legacy file didn't contain sound prefs either, will set it to default value (true)");
                soundActivated = true;
            }

            // Writing the key to the new file means later launches take the first branch and never
            // read the legacy file again.
            save();
        }


        // Used only by vibrate to check the music stream volume.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Replaces any earlier player held in the field. The player releases itself once playback
     * completes.
     */
    public void initialiseMediaPlayer(Context context, int soundId) {
        Log.d("SoundManager" , "Sound is initialised");

        if (context != null) {
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(context, soundId);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(mp -> {
                    mp.release();
                    if (mediaPlayer == mp) {
                        mediaPlayer = null;
                    }
                });
            } else {
                Log.e("SoundManager", "Failed to create MediaPlayer. MediaPlayer is null.");
            }
        } else {
            Log.e("SoundManager", "Context is null. MediaPlayer not created.");
        }
    }
    /**
     * Plays a sound, if sound is activated.
     *
     * @param sound Game sound.
     */
    public long playGameSound(com.badlogic.gdx.audio.Sound sound) {
        // Returns 0 instead of a sound id when sound is off, so callers must not use 0 to stop,
        // pause or resume a playing instance.
        if (isSoundActivated()) {
            return sound.play();
        } else {
            return 0;
        }
    }

    /**
     * Plays a sound, at a specific volume, if sound is activated.
     *
     * @param sound  Game sound.
     * @param volume Desired sound volume.
     */
    public long playGameSound(com.badlogic.gdx.audio.Sound sound, float volume) {
        if (isSoundActivated()) {
            return sound.play(volume);
        } else {
            return 0;
        }
    }

    /**
     * Plays a sound, if sound is activated.
     *
     * @param sound Game sound.
     */
    public long playGameSound(Sound sound, boolean loop) {
        if (isSoundActivated()) {
            if (loop) {
                return sound.loop();
            } else {
                return sound.play();
            }
        } else {
            return 0;
        }
    }

    /**
     * Plays a sound, at a specific volume, if sound is activated.
     *
     * @param sound  Game sound.
     * @param volume Desired sound volume.
     */
    public long playGameSound(Sound sound, float volume, boolean loop) {
        if (isSoundActivated()) {
            if (loop) {
                return sound.loop(volume);
            } else {
                return sound.play(volume);
            }
        } else {
            return 0;
        }
    }

    /**
     * resume a played sound, if sound is activated.
     *
     * @param sound Game sound.
     */
    public void resumeGameSound(Sound sound) {
        if (isSoundActivated()) {
            sound.resume();
        }
    }

    /**
     * stop a played sound.
     *
     * @param sound Game sound.
     */
    public void stopGameSound(Sound sound) {
        sound.stop();
    }

    /**
     * pause a played sound.
     *
     * @param sound Game sound.
     */
    public void pauseGameSound(Sound sound) {
        sound.pause();
    }


    /**
     * resume a played sound, with sound id, if sound is activated.
     *
     * @param sound Game sound.
     * @param id    sound id
     */
    public void resumeGameSound(Sound sound,long id) {
        if (isSoundActivated()) {
            sound.resume(id);
        }
    }

    /**
     * stop a played sound.
     *
     * @param sound Game sound.
     * @param id    sound id
     */
    public void stopGameSound(Sound sound, long id) {
        sound.stop(id);
    }

    /**
     * pause a played sound.
     *
     * @param sound Game sound.
     * @param id    sound id
     */
    public void pauseGameSound(Sound sound, long id) {
        sound.pause(id);
    }

    /**
     * Plays a sound, if sound is activated.
     *
     * @param music Game music.
     */
    public void playGameSound(Music music) {
        if (isSoundActivated()) {
            music.play();
        }
    }

    /**
     * Plays a sound, at a specific volume, if sound is activated.
     *
     * @param music  Game music.
     * @param volume Desired music volume.
     */
    public void playGameSound(Music music, float volume) {
        // Volume and looping are applied even when sound is off, so the Music keeps the settings
        // if played later.
        music.setVolume(volume);
        if (isSoundActivated()) {
            music.play();
        }
    }

    /**
     * Plays a sound, if sound is activated.
     *
     * @param music Game music.
     */
    public void playGameSound(Music music, boolean loop) {
        music.setLooping(loop);
        if (isSoundActivated()) {
            music.play();
        }
    }

    /**
     * Plays a sound, at a specific volume, if sound is activated.
     *
     * @param music  Game music.
     * @param volume Desired music volume.
     */
    public void playGameSound(Music music, float volume, boolean loop) {
        music.setVolume(volume);
        music.setLooping(loop);
        if (isSoundActivated()) {
            music.play();
        }
    }

    /**
     * resume a played sound, if sound is activated.
     *
     * @param music Game music.
     */
    public void resumeGameSound(Music music) {
        // Resuming Music just calls play again, gated on the sound setting like any other play.
        playGameSound(music);
    }

    /**
     * stop a played sound.
     *
     * @param music Game sound.
     */
    public void stopGameSound(Music music) {
        music.stop();
    }

    /**
     * pause a played sound.
     *
     * @param music Game sound.
     */
    public void pauseGameSound(Music music) {
        music.pause();
    }

    /**
     * Makes the device vibrate, if sound is activated and the music volume is not muted.
     *
     * @param milliseconds Vibration duration in milliseconds.
     */
    public void vibrate(int milliseconds) {
        // Vibration follows the sound setting and is skipped when the music stream is at volume 0.
        if (isSoundActivated() && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
            Gdx.input.vibrate(milliseconds);
        }
    }

    /**
     * Plays the initialised app sound if sound is activated.
     *
     * @return If sound is activated, returns the corresponding MediaPlayer object. Else returns null.
     */
    public MediaPlayer playAppSound() {
        // Returns the same shared player on every call, or null if initialiseMediaPlayer never
        // created one or it has finished playing.
        if (isSoundActivated()) {

            if(mediaPlayer != null){
                mediaPlayer.start();
            }

            return mediaPlayer;
        }
        return null;
    }

    /**
     * Plays an app sound resource if sound is activated.
     *
     * @param context         Application context.
     * @param resId           Sound resource id.
     * @return If sound is activated and could be played, returns the corresponding MediaPlayer object. Else returns null.
     */
    public MediaPlayer playAppSound(Context context, int resId) {
        try {
            if (isSoundActivated()) {
                Log.d("SoundManager", "Sound is activated and will be played");

                // If create returns null, the next call throws and the generic catch logs it, so
                // the method returns null.
                MediaPlayer mp = MediaPlayer.create(context, resId);
                mp.setOnCompletionListener(mediaPlayer -> mediaPlayer.release());
                mp.start();
                return mp;
            }
        } catch (OutOfMemoryError e) {
            PeakLog.error(TAG, new Exception("Error playing sound : " + resId, e), null);
        } catch (Exception e) {
            PeakLog.error(TAG, new Exception("Error playing sound : " + resId, e), null);
        }
        return null;
    }

    public boolean isSoundActivated() {
        return soundActivated;
    }

    /**
     * Updates the in-memory flag first. apply() then persists it asynchronously.
     */
    public void setSoundActivated(boolean soundActivated) {
        this.soundActivated = soundActivated;
        save();
    }

    private void save() {
        sharedPreferences.edit().putBoolean(PREF_SOUND_ACTIVATED, soundActivated).apply();
    }
}
