/*
 * Loads the speed-spotting game's atlases, background and popup images, sounds and particle
 * effects, then turns game events into sound playback. The base asset manager drives the load
 * hooks, which queue assets with load(). Once a dispatcher is set, the manager subscribes itself
 * to a fixed list of event names. notify then looks up the matching sound with get() and plays or
 * stops it through the scene. The only per-game state is the dispatcher and the key of the sound
 * held during a long touch.
 */
package com.quamelio.peak.games.sps.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.event.SHREventObserver;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.games.sps.model.SPSObject;

import java.util.Map;

/**
 * Acts both as the asset store and as an event observer, so its sounds must be loaded before any
 * subscribed event arrives, or get() has nothing to return.
 */
public class SPSAssetManager extends SHRGeneralAssetManager implements SHREventObserver {

    /**
     * File paths queued in loadTextures: two atlases and three standalone images.
     */
    public static final String SPS_ASSETS = "drawable/SPSAssets.atlas";
    public static final String SPS_EFFECTS = "drawable/SPSEffects.atlas";
    public static final String SPS_BACKGROUND = "drawable/SPSBackground.png";
    public static final String SPS_POPUP_BOSS = "drawable/SPSPopupBoss.png";
    public static final String SPS_POPUP_FRIEND = "drawable/SPSPopupFriend.png";

    //Textures
    public static final String SPS_ENVIRONMENT = "SPSProp";
    /**
     * These are plain names rather than file paths, so loadTextures does not queue them.
     */
    public static final String SPS_ARROW = "SPSArrow";
    public static final String SPS_AMMO = "SPSAmmo";
    public static final String SPS_ENEMY = "SPSEnemy";
    public static final String SPS_GLOW = "SPSRippleWhite";
    public static final String SPS_FRIEND = "SPSFriend";
    public static final String SPS_BOSS = "SPSBoss";

    //Particles
    public static final String SPS_AMMO_PICKUP = "particles/SPSAmmoPickup.p";
    public static final String SPS_TARGET_DISMISS = "particles/SPSTargetDismiss.p";
    public static final String SPS_TARGET_HIT = "particles/SPSTargetHit.p";

    //Sounds
    private static final String SPS_SOUND_TARGET_BALL = "audio/sfx_speedSpotting_pass.m4a";
    /**
     * Private, so only notify in this class plays these sounds; each is queued in loadSounds and
     * fetched by the same key.
     */
    private static final String SPS_SOUND_TARGET_TAP = "audio/sfx_speedSpotting_target_tap01.wav";
    private static final String SPS_SOUND_INCORRECT_AMMO = "audio/sfx_speedSpotting_incorrect_ammo.wav";
    private static final String SPS_SOUND_TARGET_TAP_ERROR = "audio/sfx_speedSpotting_target_tap_error04.wav";
    private static final String SPS_SOUND_PICKUP_AMMO = "audio/sfx_speedSpotting_pickup.wav";
    private static final String SPS_SOUND_PICKUP_MAX = "audio/sfx_speedSpotting_pickup_max.wav";
    private static final String SPS_SOUND_TARGET_DISMISS = "audio/sfx_speedSpotting_target_destroy.wav";
    private static final String SPS_SOUND_TARGET_HOLD = "audio/sfx_speedSpotting_target_hold.wav";
    private static final String SPS_SOUND_TARGET_TAP_FRIEND_ERROR = "audio/sfx_speedSpotting_target_tap_error01.wav";
    private static final String SPS_SOUND_SPAWN = "audio/sfx_speedSpotting_spawn.wav";
    private static final String SPS_SOUND_BOSS_ATTACK = "audio/sfx_speedSpotting_boss_attack01.wav";

    //Private members
    private SHREventDispatcher dispatcher;
    /**
     * Key of the sound started by a long touch, kept so the stop event can halt the same sound;
     * null when no hold sound is running.
     */
    private String longTouchIndicator;
    private String expectedSound;

    public SPSAssetManager(Context context, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver, String language) {
        super(context, assetLoadingConfig, assetPackageResolver, language);
    }

    /**
     * Same as the other constructor, but passes a FileHandleResolver to the base class, which
     * decides how the asset paths below are resolved.
     */
    public SPSAssetManager(Context context, FileHandleResolver fileResolver, IAssetLoadingConfig assetLoadingConfig, IAssetPackageResolver assetPackageResolver, String language) {
        super(context, fileResolver, assetLoadingConfig, assetPackageResolver, language);
    }

    /**
     * Left empty on purpose, so this game queues no fonts of its own.
     */
    @Override
    public void loadFonts() {}

    @Override
    public void loadTextures() {
        load(SPS_ASSETS, TextureAtlas.class);
        load(SPS_EFFECTS, TextureAtlas.class);
        load(SPS_BACKGROUND, Texture.class);
        load(SPS_POPUP_BOSS, Texture.class);
        load(SPS_POPUP_FRIEND, Texture.class);
    }

    @Override
    public void loadSounds() {
        load(SPS_SOUND_TARGET_BALL, Sound.class);
        load(SPS_SOUND_TARGET_TAP, Sound.class);
        load(SPS_SOUND_INCORRECT_AMMO, Sound.class);
        load(SPS_SOUND_TARGET_TAP_ERROR, Sound.class);
        load(SPS_SOUND_PICKUP_AMMO, Sound.class);
        load(SPS_SOUND_PICKUP_MAX, Sound.class);
        load(SPS_SOUND_TARGET_DISMISS, Sound.class);
        load(SPS_SOUND_TARGET_HOLD, Sound.class);
        load(SPS_SOUND_TARGET_TAP_FRIEND_ERROR, Sound.class);
        load(SPS_SOUND_SPAWN, Sound.class);
        load(SPS_SOUND_BOSS_ATTACK, Sound.class);
    }

    @Override
    public void loadParticles() {
        // Calls the base loader first so its shared particle effects are still queued before the
        // three game-specific ones are added.
        super.loadParticles();
        load(SPS_AMMO_PICKUP, ParticleEffect.class);
        load(SPS_TARGET_DISMISS, ParticleEffect.class);
        load(SPS_TARGET_HIT, ParticleEffect.class);
    }
    
    @Override
    public void registerToEvents() {
        // Needs dispatcher to be set, so it is called from setDispatcher; calling it while
        // dispatcher is still null would throw a NullPointerException. SPSObjectLongTouch and
        // SPSEventTargetBallAnimationDone have no case in notify, so the switch passes over them.
        dispatcher.subscribe(this, "SPSTargetHit");
        dispatcher.subscribe(this, "SPSEventMissingAmmo");
        dispatcher.subscribe(this, "SPSEventBoardTouched");
        dispatcher.subscribe(this, "SPSAmmoWillPickup");
        dispatcher.subscribe(this, "SPSEventFullAmmo");
        dispatcher.subscribe(this, "SPSEventWillDismissTarget");
        dispatcher.subscribe(this, "SPSEventObjectStartLongTouch");
        dispatcher.subscribe(this, "SPSEventObjectStopLongTouch");
        dispatcher.subscribe(this, "SPSObjectLongTouch");
        dispatcher.subscribe(this, "SPSObjectTouch");
        dispatcher.subscribe(this, "SPSBossScoreVariation");
        dispatcher.subscribe(this, "SPSTargetSpawned");
        dispatcher.subscribe(this, "SPSEventTargetBallAnimationDone");
    }

    @Override
    public void notify(String eventName, Object subject, Map<String, Object> userInfo) {
        // Switching on a String throws a NullPointerException if eventName is null; any name
        // without a case falls through with no sound.
        switch (eventName) {
            case "SPSTargetHit":
                if (subject instanceof SPSObject) {
                    SPSObject target = (SPSObject) subject;

                    // Only enemy and boss hits play the tap sound; a hit on any other kind, or a
                    // subject that is not an SPSObject, stays silent.
                    if (target.getKind() == SPSObject.SPSObjectKind.SPSObjectKindEnemy ||
                        target.getKind() == SPSObject.SPSObjectKind.SPSObjectKindBoss) {
                        SHRGameScene.playSound(get(SPS_SOUND_TARGET_TAP, Sound.class));
                    }
                }
                // Runs for every hit, whether or not a sound played above.
                expectedSound = SPS_SOUND_TARGET_TAP;
                break;
            case "SPSEventMissingAmmo":
                SHRGameScene.playSound(get(SPS_SOUND_INCORRECT_AMMO, Sound.class));
                break;
            case "SPSEventBoardTouched":
                SHRGameScene.playSound(get(SPS_SOUND_TARGET_TAP_ERROR, Sound.class));
                break;
            case "SPSAmmoWillPickup":
                SHRGameScene.playSound(get(SPS_SOUND_PICKUP_AMMO, Sound.class));
                break;
            case "SPSEventFullAmmo":
                SHRGameScene.playSound(get(SPS_SOUND_PICKUP_MAX, Sound.class));
                break;
            case "SPSEventWillDismissTarget":
                if (subject instanceof SPSObject) {
                    SPSObject target = (SPSObject) subject;

                    // Enemy and boss dismissals play the pass sound. Friend dismissals reuse the
                    // spawn sound. Any other kind is silent.
                    if (target.getKind() == SPSObject.SPSObjectKind.SPSObjectKindEnemy ||
                        target.getKind() == SPSObject.SPSObjectKind.SPSObjectKindBoss) {
                        SHRGameScene.playSound(get(SPS_SOUND_TARGET_BALL, Sound.class));
                    } else if (target.getKind() == SPSObject.SPSObjectKind.SPSObjectKindFriend) {
                        SHRGameScene.playSound(get(SPS_SOUND_SPAWN, Sound.class));
                    }
                }
                break;
            case "SPSEventObjectStartLongTouch":
                SHRGameScene.playSound(get(SPS_SOUND_TARGET_HOLD, Sound.class));
                // Records which sound is looping so the stop event can stop exactly it.
                longTouchIndicator = SPS_SOUND_TARGET_HOLD;
                break;
            case "SPSEventObjectStopLongTouch":
                // A stop event with no earlier start finds null here and does nothing, and a
                // second stop in a row is likewise harmless.
                if (longTouchIndicator != null) {
                    SHRGameScene.stopSound(get(longTouchIndicator, Sound.class));
                }
                // Cleared after stopping so the next stop event does not stop the same sound
                // again.
                longTouchIndicator = null;
                break;
            case "SPSObjectTouch":
                if (subject instanceof SPSObject) {
                    SPSObject target = (SPSObject) subject;

                    // Touching a friend is the error case and plays the friend error sound;
                    // touches on other kinds make no sound here.
                    if (target.getKind() == SPSObject.SPSObjectKind.SPSObjectKindFriend) {
                        SHRGameScene.playSound(get(SPS_SOUND_TARGET_TAP_FRIEND_ERROR, Sound.class));
                    }
                }
                break;
            case "SPSBossScoreVariation":
                SHRGameScene.playSound(get(SPS_SOUND_BOSS_ATTACK, Sound.class));
                break;
            case "SPSTargetSpawned":
                SHRGameScene.playSound(get(SPS_SOUND_SPAWN, Sound.class));
                break;
        }
    }

    /**
     * Keeps only the first dispatcher it receives, and later ones are ignored. Each call still
     * runs registerToEvents, so calling it twice subscribes this manager to the first dispatcher
     * twice.
     */
    public void setDispatcher(SHREventDispatcher dispatcher) {
        if (this.dispatcher == null) {
            this.dispatcher = dispatcher;
        }
        registerToEvents();
    }
}
