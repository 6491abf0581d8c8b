/*
 * Loads the game's assets and builds its reusable animations. The load* overrides queue one
 * texture atlas, five sounds and one particle effect, and the superclass particles are queued as
 * well. setupAssets then reads those assets back with get and fills the texture maps and sound
 * fields, so it is meant to run only after loading has finished. The animation factories build new
 * scene2d actions on each call, and the ball ones swap an actor's texture partway through through
 * a small Runnable.
 */
package com.quamelio.peak.games.tra.asset;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.tra.model.TRAConstants;

import java.util.HashMap;
import java.util.Map;

public class TRAAssetManager extends SHRGeneralAssetManager {

    /**
     * The same atlas path is the key for both load and get, so the two must match exactly.
     */
    public static final String TRA_ASSETS = "drawable/TRAAssets.1.atlas";

    public static final String PARTICLE = "particles/TRAparticle1.p";
    private static final String PARTICLE_PATH = "particles/";

    /**
     * Ball regions are keyed by their atlas region name, while both bumper maps are keyed by the
     * shared state names default, hit, selected and selected_hit. All three stay null until
     * setupAssets runs.
     */
    public Map<String, TextureRegion> ballTextureDict;
    public Map<String, TextureRegion> bumperStraightTextureDict;
    public Map<String, TextureRegion> bumperCornerTextureDict;


    /**
     * Each sound stays null until setupAssets copies it out of the loaded assets.
     */
    public Sound bumpSoundData;
    public Sound targetHitSoundData;
    public Sound lightPadSoundData;
    public Sound targetAppearSoundData;
    public Sound foilAppearSoundData;

    public TRAAssetManager (Context context, IAssetLoadingConfig loadingConfig, IAssetPackageResolver packageResolver, String language) {
        super(context, loadingConfig, packageResolver, language);
    }

    public TRAAssetManager(Context context, FileHandleResolver fileHandleResolver, IAssetLoadingConfig loadingConfig, IAssetPackageResolver packageResolver, String language) {
        super(context, fileHandleResolver, loadingConfig, packageResolver, language);
    }

    @Override
    public void loadFonts() {
        // no fonts
    }

    @Override
    public void loadTextures() {
        load (TRA_ASSETS, TextureAtlas.class);
    }

    @Override
    public void loadSounds() {
        // These literal paths are repeated in setupAssets, so a path changed here must also change
        // there or get will not find the asset.
        load ("audio/JMP_sfx_bump.wav", Sound.class);
        load ("audio/GUICorrect.wav", Sound.class);
        load ("audio/sfx_earthDefence_place_mine.m4a", Sound.class);
        load ("audio/TRA_Target_Appear.wav", Sound.class);
        load ("audio/TRA_Foil_Appear.wav", Sound.class);
    }

    @Override
    public void loadParticles () {
        // The superclass is called first so that its particles are still queued alongside this
        // game's effect.
        super.loadParticles();
        load (PARTICLE, ParticleEffect.class);
    }

    public void setupAssets() {
        // Each call creates new maps and replaces any earlier ones rather than adding to them.
        ballTextureDict = new HashMap<>();
        bumperStraightTextureDict = new HashMap<>();
        bumperCornerTextureDict = new HashMap<>();


        // ball textures

        ballTextureDict.put(TRAConstants.kTRABallTargetTexture, get(TRA_ASSETS, TextureAtlas.class).findRegion(TRAConstants.kTRABallTargetTexture));
        // TextureAtlas.findRegion returns null for a name the atlas lacks, so a misspelled region
        // name puts null into the map without failing here.
        ballTextureDict.put(TRAConstants.kTRABallFoilTexture, get(TRA_ASSETS, TextureAtlas.class).findRegion(TRAConstants.kTRABallFoilTexture));
        ballTextureDict.put(TRAConstants.kTRABallTargetGlowTexture, get(TRA_ASSETS, TextureAtlas.class).findRegion(TRAConstants.kTRABallTargetGlowTexture));
        ballTextureDict.put(TRAConstants.kTRABallFoilGlowTexture, get(TRA_ASSETS, TextureAtlas.class).findRegion(TRAConstants.kTRABallFoilGlowTexture));
        ballTextureDict.put(TRAConstants.kTRABallTargetRingTexture, get(TRA_ASSETS, TextureAtlas.class).findRegion(TRAConstants.kTRABallTargetRingTexture));

        ballTextureDict.put(TRAConstants.kTRABallRippleTexture, get(TRA_ASSETS, TextureAtlas.class).findRegion(TRAConstants.kTRABallRippleTexture));

        // straight bumper textures


        bumperStraightTextureDict.put(TRAConstants.kTRADefaultTexture, get(TRA_ASSETS, TextureAtlas.class).findRegion(TRAConstants.kTRAStraightDefaultTexture));
        bumperStraightTextureDict.put(TRAConstants.kTRAHitTexture, get(TRA_ASSETS, TextureAtlas.class).findRegion(TRAConstants.kTRAStraightHitTexture));
        bumperStraightTextureDict.put(TRAConstants.kTRASelectedTexture, get(TRA_ASSETS, TextureAtlas.class).findRegion(TRAConstants.kTRAStraightSelectedTexture));
        bumperStraightTextureDict.put(TRAConstants.kTRASelectedHitTexture, get(TRA_ASSETS, TextureAtlas.class).findRegion(TRAConstants.kTRAStraightSelectedHitTexture));

        // corner bumper textures
        bumperCornerTextureDict.put(TRAConstants.kTRADefaultTexture, get(TRA_ASSETS, TextureAtlas.class).findRegion(TRAConstants.kTRACornerDefaultTexture));
        bumperCornerTextureDict.put(TRAConstants.kTRAHitTexture, get(TRA_ASSETS, TextureAtlas.class).findRegion(TRAConstants.kTRACornerHitTexture));
        bumperCornerTextureDict.put(TRAConstants.kTRASelectedTexture, get(TRA_ASSETS, TextureAtlas.class).findRegion(TRAConstants.kTRACornerSelectedTexture));
        bumperCornerTextureDict.put(TRAConstants.kTRASelectedHitTexture, get(TRA_ASSETS, TextureAtlas.class).findRegion(TRAConstants.kTRACornerSelectedHitTexture));


        bumpSoundData = get("audio/JMP_sfx_bump.wav", Sound.class);
        targetHitSoundData = get("audio/GUICorrect.wav", Sound.class);
        lightPadSoundData = get("audio/sfx_earthDefence_place_mine.m4a", Sound.class);
        targetAppearSoundData = get("audio/TRA_Target_Appear.wav",Sound.class);
        foilAppearSoundData = get("audio/TRA_Foil_Appear.wav", Sound.class);
    }


    /**
     * The actor squashes to 0.75 wide by 1.25 tall over 0.1s and then returns to 1,1 over another
     * 0.1s, for 0.2s in all.
     */
    public SequenceAction vBounceAnimation () {
        return Actions.sequence(Actions.scaleTo(.75f, 1.25f, .1f),
                Actions.scaleTo(1,1,.1f));
    }

    /**
     * This mirrors the vertical bounce: 1.25 wide by 0.75 tall over 0.1s, then back to normal over
     * 0.1s.
     */
    public SequenceAction hBounceAnimation () {
        return Actions.sequence(Actions.scaleTo(1.25f, .75f, .1f),
                Actions.scaleTo(1,1,.1f));
    }

    /**
     * Alpha 0.5 and scale 0.1 are set at once, with no duration. The fade over 0.3s then outlasts
     * the growth to full size over 0.2s, so the ripple ends fully transparent at full size.
     */
    public SequenceAction rippleAnimation() {
        return Actions.sequence(Actions.alpha(.5F),
                Actions.scaleTo(0.1F, 0.1F),
                Actions.parallel(Actions.fadeOut(.3f),Actions.scaleTo(1F, 1F, .2f)));
    }

    /**
     * The pulse takes 0.6s: a 0.2s wait, a 0.1s fade and shrink to 0.8, another 0.2s wait, then a
     * 0.1s fade in and scale back to 1.
     */
    public SequenceAction pulseAnimation () {
        return Actions.sequence(Actions.delay(0.2f),
                Actions.parallel(Actions.fadeOut(0.1f),Actions.scaleTo(0.8f,0.8f,0.1f)),
                Actions.delay(0.2f),
                Actions.parallel(Actions.fadeIn(0.1f),Actions.scaleTo(1.0f,1.0f,0.1f)));
    }

    /**
     * The region is looked up when the action is built, not when it runs, so setupAssets must come
     * first. The texture is swapped at the halfway point, when the actor is at half scale, which
     * hides the change.
     */
    public SequenceAction showBallAnimation (TexturedActor node) {
        return Actions.sequence(Actions.scaleTo(0.5f,0.5f,0.1f),
                Actions.run(new TextureRegionTask(node,ballTextureDict.get(TRAConstants.kTRABallTargetTexture))),
                Actions.scaleTo(1.0f,1.0f,0.1f));
    }

    /**
     * The glow actor keeps its size and only switches to the target glow region after 0.1s.
     */
    public SequenceAction showBallGlowAnimation(TexturedActor node) {
        return Actions.sequence(Actions.delay(0.1f),Actions.run(new TextureRegionTask(node,ballTextureDict.get(TRAConstants.kTRABallTargetGlowTexture))));
    }

    /**
     * This follows the same shrink, swap and grow pattern as showBallAnimation, but swaps in the
     * foil region.
     */
    public SequenceAction hideBallAnimation (TexturedActor node) {
        return Actions.sequence(Actions.scaleTo(0.5f,0.5f,0.1f),
                Actions.run(new TextureRegionTask(node,ballTextureDict.get(TRAConstants.kTRABallFoilTexture))),
                Actions.scaleTo(1.0f,1.0f,0.1f));
    }

    public SequenceAction hideBallGlowAnimation(TexturedActor node) {
        return Actions.sequence(Actions.delay(0.1f),Actions.run(new TextureRegionTask(node,ballTextureDict.get(TRAConstants.kTRABallFoilGlowTexture))));
    }

    /**
     * The actor and region are captured when the action is built, and run does nothing if the
     * actor is null.
     */
    private class TextureRegionTask implements Runnable {
        TexturedActor actor;
        TextureRegion textureRegion;

        TextureRegionTask (TexturedActor actor, TextureRegion textureRegion) {
            this.actor = actor;
            this.textureRegion = textureRegion;
        }

        @Override
        public void run() {
            if (actor != null) {
                actor.setTextureRegion(textureRegion);
            }
        }
    }


}
