/*
 * Builds the scene2d animations that play after one word cloud is dropped onto another. Every
 * pairing first slides the dragged cloud onto the target's position with the placing sound, then
 * runs a success or an error path. On success both clouds are swapped for a sun animation with a
 * bright flash. On error the clouds shrink behind a grey cloud and a lightning strike, then get
 * their scales back. A failed round instead highlights the solution words and waits. A single
 * flash overlay, created in the constructor and added to the game node, is reused by both flashes.
 */
package com.quamelio.peak.games.wpr.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.widget.AnimatedActor;
import com.quamelio.peak.games.wpr.asset.WPRAssetManager;
import com.quamelio.peak.games.wpr.model.WPRWordPair;
import com.quamelio.peak.games.wpr.model.sprites.WPRFlashingObject;
import com.quamelio.peak.games.wpr.model.sprites.WPRWordSpriteGroup;
import com.quamelio.peak.games.wpr.utils.WPRGameUtils;

import java.util.List;

public class WPRAnimationsManager {

    private static final Color WPR_FLASH_FAIL_COLOR = new Color(0, 0, 0.2f, 0);
    private static final Color WPR_FLASH_SUCCESS_COLOR = new Color(1, 1, 0.6f, 0);

    private static final float WPR_CLOUDS_DISAPPEARING_DURATION = 0.1f;
    private static final float WPR_FLASH_FADE_TIME = 0.25f;
    private static final float WPR_FLASH_FAIL_DELAY = 1f;
    /**
     * Seconds per frame for every atlas animation built here, about thirty frames per second.
     */
    private static final float WPR_FRAME_LENGTH = 0.033f;
    private static final float WPR_FRAME_LENGTH_SCALING = 1f;
    private static final float WPR_GREY_CLOUD_GROWING_DURATION = 0.15f;
    private static final float WPR_GREY_CLOUD_SHRINKING_DURATION = 0.05f;
    private static final float WPR_LIGHTNING_DELAY = 0.5f;
    private static final float WPR_OVERLAY_ANIM_DURATION = 0.1f;
    private static final float WPR_SOLUTIONS_SHOW_TIME = 1.6f;
    private static final float WPR_SUCCESS_FLASH_DELAY = 0.5f;

    private WPRGameNode gameNode;
    private WPRAssetManager assetManager;
    private Sound sunAnimSound;
    private Sound lightningAnimSound;
    private Sound cloudPairingSound;
    /**
     * The one overlay used for both the success and the failure colour flash.
     */
    private WPRFlashingObject flashingObject;

    /**
     * Class to deal with all the Animations that occur during the Game
     */
    public WPRAnimationsManager(WPRAssetManager assetManager, WPRGameNode gameNode) {
        this.gameNode = gameNode;
        this.assetManager = assetManager;
        sunAnimSound = assetManager.get("audio/sfx_wordPairs_correct.m4a", Sound.class);
        lightningAnimSound = assetManager.get("audio/sfx_wordPairs_incorrect.m4a", Sound.class);
        cloudPairingSound = assetManager.get("audio/sfx_wordPairs_place.m4a", Sound.class);

        flashingObject = new WPRFlashingObject();
        gameNode.addActor(flashingObject);

    }

    /**
     * Moves overlay2 so its bottom-left corner reaches overlay1's, over duration seconds, playing
     * the pairing sound as the move starts. It runs endClosure only after the move ends. overlay1
     * never moves.
     */
    private void overlayActors(Actor overlay1, Actor overlay2, float duration, Runnable endClosure) {
        overlay2.addAction(Actions.sequence(
                WPRGameUtils.soundAction(cloudPairingSound),
                Actions.moveTo(overlay1.getX(), overlay1.getY(), duration),
                Actions.run(endClosure)
        ));
    }

    public void successAnimation(Actor overlay1, Actor overlay2, Runnable endClosure) {
        overlayActors(overlay1, overlay2, WPR_OVERLAY_ANIM_DURATION, () -> {
            // Both clouds leave the node before the sun appears, so the sun replaces them.
            // overlay1's position is still read afterwards to centre the sun.
            gameNode.getActors().removeValue(overlay1, true);
            gameNode.getActors().removeValue(overlay2, true);
            // The sun's completion handler is endClosure, so the round's end waits for the sun
            // frames to finish, and the sun then removes itself.
            AnimatedActor anim = initSunAnimation(overlay1, endClosure);
            gameNode.addActor(anim);
            SHRBaseGameScene.playSound(sunAnimSound);
            flashingObject.flashColor(WPR_FLASH_SUCCESS_COLOR, WPR_SUCCESS_FLASH_DELAY,
                    WPR_FLASH_FADE_TIME, WPR_FLASH_FADE_TIME, 0.15f);
            // The animation shows only its first frame until restart starts playback.
            anim.restart();
        });
    }

    public void errorAnimation(WPRWordSpriteGroup overlay1, WPRWordSpriteGroup overlay2, Runnable endClosure) {
        overlayActors(overlay1, overlay2, WPR_OVERLAY_ANIM_DURATION, () -> {
            //Lightning sound
            SHRBaseGameScene.playSound(lightningAnimSound);

            //Flash color
            flashingObject.flashColor(WPR_FLASH_FAIL_COLOR, WPR_FLASH_FAIL_DELAY, 0.25f, 0.25f, 0.5f);

            //Scale down Sprites
            overlay1.addAction(Actions.scaleTo(0, 0, 0.1f));
            // Unlike the success path, the clouds stay in the node at scale 0, and the lightning
            // callback restores their scales.
            overlay2.addAction(Actions.scaleTo(0, 0, 0.1f));

            //Grey Cloud Anim
            AnimatedActor greyAnim = initGreyCloudAnimAnimation(overlay1);

            // The grey cloud waits out the 0.1 s shrink, then grows to 0.1 above overlay1's
            // initial scale and settles back. With an initial scale of 1 it goes to 1.1 over 0.15
            // s and back to 1 over 0.05 s. Only then does it play its frames, and with no
            // completion handler it simply removes itself.
            greyAnim.addAction(Actions.sequence(
                    Actions.delay(0.1f),
                    Actions.scaleTo(overlay1.getInitialScaleX() + 0.1f,
                            overlay1.getInitialScaleY() + 0.1f,
                            WPR_GREY_CLOUD_GROWING_DURATION),
                    Actions.scaleTo(overlay1.getInitialScaleX(),
                            overlay1.getInitialScaleY(),
                            WPR_GREY_CLOUD_SHRINKING_DURATION),
                    Actions.run(greyAnim::restart)
            ));

            //Lightning Animation
            AnimatedActor lightningAnim = initLightningAnimation(overlay1, () -> {
                //Reset scales
                overlay1.addAction(Actions.scaleTo(overlay1.getInitialScaleX(), overlay1.getInitialScaleY(), 0));
                overlay2.addAction(Actions.scaleTo(overlay2.getInitialScaleX(), overlay2.getInitialScaleY(), 0));

                // endClosure may be null here, and only this path checks for that.
                if(endClosure != null) {
                    endClosure.run();
                }
            } );

            gameNode.addActor(lightningAnim);
            gameNode.addActor(greyAnim);


            // The lightning starts at scale 0 from its init, stays hidden for 0.8 s, then pops to
            // full size and plays. Its completion restores both clouds and runs endClosure.
            lightningAnim.addAction(Actions.sequence(
                    Actions.delay(0.8f),
                    Actions.scaleTo(1, 1, 0),
                    Actions.run(lightningAnim::restart)
            ));
        });
    }

    /**
     * Every displayed cloud whose word matches either solution word is highlighted. The delay is
     * queued on the game node even when endClosure is null, so the highlight simply stays.
     */
    public void failRoundAnimation(WPRWordPair solution, List<WPRWordSpriteGroup> actors, Runnable endClosure) {
        for (WPRWordSpriteGroup actor : actors) {
            if (actor.getWord().equals(solution.getFirst()) || actor.getWord().equals(solution.getSecond())) {
                actor.setHighlight(true);
            }
        }
        SequenceAction seq = Actions.sequence(Actions.delay(WPR_SOLUTIONS_SHOW_TIME));

        if (endClosure != null)
            seq.addAction(Actions.run(endClosure));

        gameNode.addAction(seq);
    }

    private AnimatedActor initSunAnimation(Actor centerActor, Runnable endClosure) {
        AnimatedActor anim = initAnimation(endClosure, assetManager.getAtlasesWithName("WPRSunAnim.atlas/WPRSunAnim"));
        anim.scaleWithTextureSize(gameNode.getTextureScalingFactor());
        alignCenters(centerActor, anim);
        return anim;
    }

    /**
     * The lightning is centred on the actor and then lowered by half its scaled height. A height
     * of 200 with a factor of 0.5 lowers it by 50. It starts at scale 0 until errorAnimation's
     * delayed scaleTo shows it.
     */
    private AnimatedActor initLightningAnimation(Actor centerActor, Runnable endClosure) {
        AnimatedActor anim = initAnimation(endClosure, assetManager.getAtlasesWithName("WPRLightningAnim.atlas/WPRLightningAnim"));
        anim.scaleWithTextureSize(gameNode.getTextureScalingFactor());
        alignCenters(centerActor, anim);
        anim.setPosition(anim.getX(), anim.getY() - (anim.getHeight() * gameNode.getTextureScalingFactor() * 0.5f));
        anim.setZIndex(9);
        anim.setScale(0, 0);
        return anim;
    }

    /**
     * Unlike the sun and the lightning, this one is not scaled by the texture factor. The origin
     * is centred so its grow and shrink stay centred over the clouds.
     */
    private AnimatedActor initGreyCloudAnimAnimation(WPRWordSpriteGroup centerActor) {
        AnimatedActor anim = initAnimation(null, assetManager.getAtlasesWithName("WPRGreyCloudAnim" +
                ".atlas/WPRGreyCloudAnim"));
        anim.setZIndex(100);
        anim.setOrigin(anim.getWidth() / 2f, anim.getHeight() / 2f);
        alignCenters(centerActor, anim);
        anim.setScale(0, 0);
        return anim;
    }

    /**
     * The animation advances one frame every WPR_FRAME_LENGTH seconds and shows only its first
     * frame until restart is called. On completion it runs endClosure and removes itself.
     */
    private AnimatedActor initAnimation(Runnable endClosure, TextureAtlas... atlas) {
        AnimatedActor anim = new AnimatedActor(AnimatedActor.animationFromAtlases(WPR_FRAME_LENGTH, atlas));
        anim.displayFirstFrame();
        anim.setCompletionHandler(endClosure);
        anim.removeOnCompletion();
        return anim;
    }

    /**
     * Uses unscaled sizes. A parent at x 100 with width 200 and a child of width 50 puts the child
     * at x 175.
     */
    private void alignCenters(Actor parent, Actor child) {
        child.setPosition(parent.getX() + ((parent.getWidth() - child.getWidth()) / 2),
                parent.getY() + ((parent.getHeight() - child.getHeight()) / 2));
    }
}
