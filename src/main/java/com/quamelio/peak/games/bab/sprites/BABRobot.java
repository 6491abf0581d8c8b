/*
 * Builds a cartoon robot as a scene2d Group of layered textured parts, with the nested Builder
 * choosing each part at random from texture atlases. The Builder makes a config, then calls
 * setupHead and then setupBody, which add the children in draw order, so the body layers are drawn
 * over the head layers. A later setWidth call scales every part, derives the group height and
 * places each part using fractions from the config. The shake, blink and talk methods then queue
 * scene2d actions on the group and its children.
 */
package com.quamelio.peak.games.bab.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.animation.RandomizedDelayAction;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.bab.asset.BABAssetManager;
import com.quamelio.peak.games.bab.model.BABRobotConfig;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class BABRobot extends Group
{
    /**
     * Durations in seconds, as used by the scene2d actions below.
     */
    private static final float MOUTH_ANIM = 0.4f;
    private static final float MOVING_SETUP_SHORT_ANIM = 0.1f;
    private static final float MOVING_SETUP_LONG_ANIM = 0.2f;
    private static final float MOVING_ANIM = 0.5f;
    private static final float HEAD_NOD_ANIM = 0.3f;
    private TexturedActor headTop;
    private TexturedActor headBottom;
    private TexturedActor bodyTop;
    private TexturedActor bodyBottom;
    private TexturedActor detail;
    private TexturedActor leftEye;
    private TexturedActor rightEye;
    private TexturedActor mouth;
    private BABRobotConfig config;
    /**
     * The group-level bob from the last talkAnimation call, kept so a new call can tell whether
     * that bob is still running.
     */
    private Action talkAction;

    /**
     * Only the Builder creates robots, and it always sets config before the setup methods read
     * colours from it.
     */
    private BABRobot()
    {
    }

    private void setupBody(TextureRegion bodyTopRegion, TextureRegion bodyBottomRegion, TextureRegion detailRegion)
    {
        bodyBottom = new TexturedActor(bodyBottomRegion);
        addActor(bodyBottom);

        bodyTop = new TexturedActor(bodyTopRegion);
        bodyTop.setColor(config.getBodyColour());
        addActor(bodyTop);

        detail = new TexturedActor(detailRegion);
        addActor(detail);
    }

    private void setupHead(TextureRegion headTopRegion, TextureRegion headBottomRegion, TextureRegion eyeRegion, TextureRegion mouthRegion)
    {
        headBottom = new TexturedActor(headBottomRegion);
        addActor(headBottom);

        headTop = new TexturedActor(headTopRegion);
        headTop.setColor(config.getHeadColour());
        addActor(headTop);

        leftEye = new TexturedActor(eyeRegion);
        addActor(leftEye);

        rightEye = new TexturedActor(eyeRegion);
        addActor(rightEye);

        mouth = new TexturedActor(mouthRegion);
        addActor(mouth);
    }

    @Override
    public void setWidth(float width)
    {
        super.setWidth(width);

        resizeChildren();

        // Matches the overlap used in updatePositions: the head starts at 81% of the body top
        // height and sinks 11% of its own height into the body.
        setHeight(headTop.getHeight() * 0.89f + bodyTop.getHeight() * 0.81f);

        // Must run after resizeChildren, because positions and origins are computed from the new
        // child sizes.
        updatePositions();
    }

    /**
     * Resize the actors of this robot
     */
    private void resizeChildren()
    {
        resizeActor(bodyBottom, getWidth());

        resizeActor(bodyTop, getWidth());

        resizeActor(headBottom, getWidth(), bodyTop);

        resizeActor(headTop, getWidth(), bodyTop);

        resizeActor(leftEye, getWidth(), bodyTop);

        resizeActor(rightEye, getWidth(), bodyTop);

        resizeActor(mouth, getWidth(), bodyTop);

        resizeActor(detail, getWidth(), bodyTop);

    }

    private void resizeActor(TexturedActor actor, float width)
    {
        // Keeps the region's aspect ratio, e.g. a 200x100 region at width 300 becomes 300x150.
        actor.setSize(width, actor.getTextureRegion().getRegionHeight() * width / actor.getTextureRegion().getRegionWidth());
    }

    private void resizeActor(TexturedActor actor, float width, TexturedActor otherActor)
    {
        // Scales by the same factor that fits bodyTop's region to the width: with a 400 px bodyTop
        // region and width 200, a 300 px head region becomes 150 wide, so all parts keep their
        // texture-pixel proportions.
        resizeActor(actor, actor.getTextureRegion().getRegionWidth() * (width / otherActor.getTextureRegion().getRegionWidth()));
    }

    /**
     * Re-position the actors of this robot
     */
    private void updatePositions()
    {
        bodyBottom.setPosition((getWidth() - bodyBottom.getWidth()) / 2, 0);
        // Top and bottom layers share the same origin point so the tinted top overlays its bottom
        // exactly.
        bodyTop.setPosition(bodyBottom.getX(), bodyBottom.getY());

        headBottom.setPosition((getWidth() - headBottom.getWidth()) / 2, bodyTop.getHeight() * 0.81f - headBottom.getHeight() * 0.11f);
        headTop.setPosition(headBottom.getX(), headBottom.getY());

        detail.setPosition((getWidth() - detail.getWidth()) / 2, bodyBottom.getY() + bodyBottom.getHeight() * config.getBodyDetail());
        mouth.setPosition((getWidth() - mouth.getWidth()) / 2, headBottom.getY() + headBottom.getHeight() * config.getMouthVertical() - mouth.getHeight() / 2);
        // A centred origin makes the mouth's scaleTo squash toward its middle rather than its
        // bottom edge.
        mouth.setOrigin(mouth.getWidth() / 2, mouth.getHeight() / 2);
        leftEye.setPosition(getWidth() * config.getEyeHorizontal() - leftEye.getWidth() / 2, headBottom.getY() + headBottom.getHeight() * config.getEyeVertical() - leftEye.getHeight() / 2);
        leftEye.setOrigin(leftEye.getWidth() / 2, leftEye.getHeight() / 2);
        // Mirrors the left eye: with eyeHorizontal 0.35 and width 200, the eye centres land at 70
        // and 130.
        rightEye.setPosition(getWidth() * (1 - config.getEyeHorizontal()) - rightEye.getWidth() / 2, headBottom.getY() + headBottom.getHeight() * config.getEyeVertical() - rightEye.getHeight() / 2);
        rightEye.setOrigin(rightEye.getWidth() / 2, rightEye.getHeight() / 2);
    }

    /**
     * Add robot shake to the actor
     */
    public void shakeAnimation(float defaultTime)
    {
        float originalX = getX();
        float originalY = getY();
        int shakeLength = 10;
        // Each step lasts defaultTime / 6, so the five moves take five sixths of defaultTime.
        float shakeRate = defaultTime / (shakeLength * 0.6f);
        // The first move is +5 dp; the loop then adds -10, +12, -14 and +16 dp, which ends 9 dp
        // right of the start.
        SequenceAction shakeAction = sequence(Actions.moveBy(DPUtil.dp2px(5f), 0, shakeRate));

        for (int i = 0; i < 4; i++)
        {
            shakeAction.addAction(Actions.moveBy(DPUtil.dp2px((i * 2 + 10) * (i % 2 == 0 ? -1 : 1)), 0, shakeRate));
        }
        // With no duration, this snaps back to the position captured when the shake was queued,
        // removing the net drift.
        shakeAction.addAction(moveTo(originalX, originalY));
        addAction(shakeAction);
    }

    public void blinkEyeAnimation(float blinkDuration, float minDelay, float maxDelay, SHRRandom rng)
    {
        // Each cycle starts the blink on both eyes, waits the blink's full length, then waits a
        // RandomizedDelayAction built from minDelay, maxDelay and rng. Every call adds another
        // endless loop to the group.
        addAction(forever(sequence(run(() ->
            {
                // Squashes the eye vertically to 20% and back, each half taking blinkDuration / 2,
                // around the centred origin set in updatePositions.
                rightEye.addAction(sequence(scaleTo(1, 0.2f, blinkDuration / 2f), scaleTo(1, 1, blinkDuration / 2f)));
                leftEye.addAction(sequence(scaleTo(1, 0.2f, blinkDuration / 2f), scaleTo(1, 1, blinkDuration / 2f)));
            }),
            delay(blinkDuration),
            new RandomizedDelayAction(minDelay, maxDelay, rng))));
    }

    /**
     * Mimics the mouth shape and the body shakes when saying a word
     */
    public void talkAnimation(int repeatCount)
    {
        // Identity check (true) against the group's running actions: while the previous body bob
        // is running, the call is ignored entirely, including the child animations.
        if (talkAction != null && getActions().contains(talkAction, true))
        {
            return;
        }
        // One mouth cycle is 0.2 s closing, a 0.12 s hold and 0.2 s reopening, so 0.52 s per
        // repeat.
        SequenceAction openMouth = sequence(scaleTo(1, 0.2f, MOUTH_ANIM / 2f), delay(0.12f), scaleTo(1, 1, MOUTH_ANIM / 2f));
        mouth.addAction(repeat(repeatCount, openMouth));
        // The head parts, eyes and mouth bob together by 4% of the robot height, 0.15 s up and
        // 0.15 s down per repeat, so the face keeps its layout.
        headBottom.addAction(repeat(repeatCount, new SequenceAction(Actions.moveBy(0, getHeight() * 0.04f, MOUTH_ANIM * 0.375f), Actions.moveBy(0, -getHeight() * 0.04f, MOUTH_ANIM * 0.375f))));
        headTop.addAction(repeat(repeatCount, new SequenceAction(Actions.moveBy(0, getHeight() * 0.04f, MOUTH_ANIM * 0.375f), Actions.moveBy(0, -getHeight() * 0.04f, MOUTH_ANIM * 0.375f))));
        mouth.addAction(repeat(repeatCount, new SequenceAction(Actions.moveBy(0, getHeight() * 0.04f, MOUTH_ANIM * 0.375f), Actions.moveBy(0, -getHeight() * 0.04f, MOUTH_ANIM * 0.375f))));
        leftEye.addAction(repeat(repeatCount, new SequenceAction(Actions.moveBy(0, getHeight() * 0.04f, MOUTH_ANIM * 0.375f), Actions.moveBy(0, -getHeight() * 0.04f, MOUTH_ANIM * 0.375f))));
        rightEye.addAction(repeat(repeatCount, new SequenceAction(Actions.moveBy(0, getHeight() * 0.04f, MOUTH_ANIM * 0.375f), Actions.moveBy(0, -getHeight() * 0.04f, MOUTH_ANIM * 0.375f))));

        // Runs once regardless of repeatCount: +6%, -2%, +4%, -4%, -4% of height, which sums to
        // zero over 1.5 s, so the robot ends where it started.
        talkAction = new SequenceAction(
                Actions.moveBy(0, getHeight() * 0.06f, MOVING_SETUP_LONG_ANIM),
                Actions.moveBy(0, -getHeight() * 0.02f, MOVING_SETUP_SHORT_ANIM),
                Actions.moveBy(0, getHeight() * 0.04f, MOVING_ANIM),
                Actions.moveBy(0, -getHeight() * 0.04f, MOVING_ANIM),
                Actions.moveBy(0, -getHeight() * 0.04f, MOVING_SETUP_LONG_ANIM));

        addAction(talkAction);
    }

    /**
     * A Builder owns the atlases and the set of used colour IDs, so robots built from the same
     * Builder share that set.
     */
    public static class Builder
    {
        private SHRRandom generator;
        private BABAssetManager assetManager;
        private Pattern pattern;
        /**
         * Passed to each new config and then extended with that config's colour ID.
         */
        private Set<Integer> usedColorsID;

        private TextureAtlas headTopAtlas;
        private TextureAtlas headBottomAtlas;
        private TextureAtlas bodyTopAtlas;
        private TextureAtlas bodyBottomAtlas;
        private TextureAtlas mouthAtlas;
        private TextureAtlas eyeAtlas;
        private TextureAtlas detailAtlas;

        public Builder(BABAssetManager assetManager, SHRRandom generator)
        {
            this.generator = generator;
            this.assetManager = assetManager;
            // Matches a run of two digits, which the top and bottom region names use as the shared
            // variant ID.
            pattern = Pattern.compile("\\d\\d");
            usedColorsID = new HashSet<Integer>();

            headTopAtlas = assetManager.get("drawable/BABRobotHeadTop.atlas/BABRobotHeadTop.atlas", TextureAtlas.class);
            headBottomAtlas = assetManager.get("drawable/BABRobotHeadBottom.atlas/BABRobotHeadBottom.atlas", TextureAtlas.class);
            bodyTopAtlas = assetManager.get("drawable/BABRobotBodyTop.atlas/BABRobotBodyTop.atlas", TextureAtlas.class);
            bodyBottomAtlas = assetManager.get("drawable/BABRobotBodyBottom.atlas/BABRobotBodyBottom.atlas", TextureAtlas.class);
            mouthAtlas = assetManager.get("drawable/BABRobotMouth.atlas/BABRobotMouth.atlas", TextureAtlas.class);
            eyeAtlas = assetManager.get("drawable/BABRobotEye.atlas/BABRobotEye.atlas", TextureAtlas.class);
            detailAtlas = assetManager.get("drawable/BABRobotDetails.atlas/BABRobotDetails.atlas", TextureAtlas.class);
        }

        public BABRobot build()
        {
            BABRobot robot = new BABRobot();

            // Pick random bottom textures and the top textures with the same ID
            Array<TextureAtlas.AtlasRegion> bodyBottomRegions = bodyBottomAtlas.getRegions();
            String bodyBottomName = bodyBottomRegions.get(generator.nextInt(bodyBottomRegions.size)).name;
            // The first region of the top atlas serves as a name template whose digits are swapped
            // for the bottom's ID. An empty atlas makes get(0) throw.
            String bodyTopName = substitutePattern(extractID(bodyBottomName), bodyTopAtlas.getRegions().get(0).name);

            Array<TextureAtlas.AtlasRegion> headBottomRegions = headBottomAtlas.getRegions();
            String headBottomName = headBottomRegions.get(generator.nextInt(headBottomRegions.size)).name;
            // Kept separately because the config is also built from the head ID.
            String headTopId = extractID(headBottomName);
            String headTopName = substitutePattern(headTopId, headTopAtlas.getRegions().get(0).name);

            // Create robot parts
            BABRobotConfig config = new BABRobotConfig(assetManager, generator, usedColorsID, headTopId);

            // Must be set before setupHead and setupBody, which read head and body colours from
            // it.
            robot.config = config;

            // Registering the colour after the config is created makes it visible to the next
            // build from this Builder.
            usedColorsID.add(config.getColourID());
            robot.setupHead(headTopAtlas.findRegion(headTopName),
                    headBottomAtlas.findRegion(headBottomName),
                    randomTextureRegion(eyeAtlas),
                    randomTextureRegion(mouthAtlas));

            robot.setupBody(bodyTopAtlas.findRegion(bodyTopName),
                    bodyBottomAtlas.findRegion(bodyBottomName),
                    randomTextureRegion(detailAtlas));

            return robot;
        }

        private String extractID(String name)
        {
            Matcher matcher = pattern.matcher(name);
            // Only the first two-digit run counts; a name with no digits falls back to "01".
            if (matcher.find())
                return matcher.group();

            return "01";
        }

        private String substitutePattern(String id, String name)
        {
            // Replaces every two-digit run in the template, e.g. ID 07 turns a template containing
            // 01 into the same name containing 07; a four-digit run would become two copies of the
            // ID.
            return pattern.matcher(name).replaceAll(id);
        }

        private TextureRegion randomTextureRegion(TextureAtlas textureAtlas)
        {
            // Looks up the chosen region again by name; findRegion returns the first region with
            // that name, so regions sharing a name resolve to the same one.
            return textureAtlas.findRegion(textureAtlas.getRegions().get(generator.nextInt(textureAtlas.getRegions().size)).name);
        }


    }

    public Color getBubbleColor()
    {
        // Always set, since robots exist only through Builder.build, which assigns config.
        return config.getBubbleColour();
    }
}
