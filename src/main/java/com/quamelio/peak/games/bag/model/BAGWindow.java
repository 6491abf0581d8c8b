/*
 * Builds an animated airport window: sky and skyline behind a foreground frame, a plane looping
 * forever on two Bezier curves, and clouds that keep spawning and drifting across. The whole group
 * is scaled so the foreground's width fills the screen width. Each new cloud schedules the next
 * one through a group action. Each spawn calls resetForeground so that the plane and the frame
 * stay above the clouds.
 */
package com.quamelio.peak.games.bag.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.Locale;
import java.util.Random;

public class BAGWindow extends Group {
    private static final String TAG = "BAGWindow";

    private static final float kBAGBuildingBuffer = 0.2735043F; // Fraction of the foreground height where the sky starts

    private SHRBaseAssetManager assetManager;
    private Image foreground;
    private Image plane;
    /**
     * Chosen once per window, so every cloud drifts the same way for the window's lifetime.
     */
    private boolean cloudDirectionLeft;
    private Random rand;

    public BAGWindow(SHRBaseAssetManager shrAssetManager) {
        assetManager = shrAssetManager;
        rand = new Random();
        cloudDirectionLeft = BBRandom(1, 2) == 1;

        TextureAtlas atlas = shrAssetManager.get("drawable/BAGWindowAssets/BAGWindowAssets.atlas", TextureAtlas.class);

        foreground = new Image(atlas.findRegion("BAG1WindowForeground"));

        Image sky = new Image(atlas.findRegion("BAG1Sky"));
        // Stretches the sky to the frame's width and keeps its own height.
        sky.setSize(foreground.getWidth(), sky.getHeight());
        sky.setPosition(0, foreground.getHeight() * kBAGBuildingBuffer);
        addActor(sky);

        Image skyBuilding = new Image(atlas.findRegion("BAG1SkyBuilding"));
        skyBuilding.setPosition(0, foreground.getHeight() * kBAGBuildingBuffer);
        addActor(skyBuilding);

        addActor(foreground);

        // Must run before addNewCloud, because addNewCloud calls resetForeground, which reads
        // plane.
        setupPlane();
        addNewCloud();

        // Example: a 1080 px screen and a 540 px foreground give a scale of 2.
        float scale = Gdx.graphics.getWidth() / foreground.getWidth();

        PeakLog.debug(TAG, null, "BAG Window scale: " + scale + " screen: " + Gdx.graphics.getWidth() + " texture: " + foreground.getWidth());

        setScale(scale);
    }

    private void addNewCloud() {
        TextureAtlas atlas = assetManager.get("drawable/BAGWindowAssets/BAGWindowAssets.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion region = atlas.findRegion(String.format(Locale.ENGLISH, "BAG1Cloud%d", BBRandom(1, 3)));

        Image image = new Image(region);

        // Left-moving clouds start at the frame's right edge; right-moving ones start two cloud
        // widths left of zero.
        float xPos = cloudDirectionLeft ? foreground.getImageWidth() : 0 - image.getWidth() * 2;

        float random = BBRandom(1, 10);
        // Example: with a foreground 400 high, the sky starts at about 109.4, and the cloud's y
        // ranges from about 211.5 to 391.5 in steps of 20.
        image.setPosition(xPos, (foreground.getHeight() * kBAGBuildingBuffer) * 1.75f + (random * (foreground.getHeight() / 20f)));

        int mod = cloudDirectionLeft ? -1 : 1;
        // Drifts two foreground widths over 20 to 30 seconds, which carries it fully past the
        // frame, then detaches itself.
        image.addAction(
                Actions.sequence(
                        Actions.moveBy(foreground.getWidth() * 2 * mod, 0, BBRandom(20, 30)),
                        Actions.removeActor()
                )
        );

        addActor(image);

        // Reschedules itself after 4 to 14 seconds through the action queue rather than by direct
        // recursion.
        addAction(
                Actions.sequence(
                        Actions.delay((float) BBRandom(4, 14)),
                        Actions.run(this::addNewCloud)
                )
        );

        resetForeground();
    }

    private void setupPlane() {
        TextureAtlas atlas = assetManager.get("drawable/BAGWindowAssets/BAGWindowAssets.atlas", TextureAtlas.class);
        plane = new Image(atlas.findRegion("BAG1Airplane"));

        // A negative width mirrors the image; the lambdas below negate it again each time the
        // plane turns around.
        plane.setWidth(-plane.getWidth());
        addActor(plane);

        // Since the width is now negative, origin x is the frame width plus the plane's width,
        // just off the right edge.
        Point origin = new Point(foreground.getWidth() - plane.getWidth(), foreground.getHeight() * kBAGBuildingBuffer);
        Point control = new Point(0 - (foreground.getWidth() * 0.250f), foreground.getHeight() * kBAGBuildingBuffer);
        Point destination = new Point(0 - (foreground.getWidth() * 0.250f), (foreground.getWidth() * 0.500f));
        plane.setPosition(origin.x, origin.y);

        // exp5In starts slowly and then accelerates for takeoff; the return curve retraces the
        // path backwards and decelerates with pow2Out.
        BAGCurveAction curveIn = new BAGCurveAction(origin, control, destination,  8);
        curveIn.setInterpolation(Interpolation.exp5In);

        BAGCurveAction curveOut = new BAGCurveAction(destination, control, origin,  10);
        curveOut.setInterpolation(Interpolation.pow2Out);

        // One cycle lasts 31 s: a 3 s wait, 9 s of takeoff (the rotation ends after the 8 s
        // curve), a 6 s pause, a 10 s landing, and a 3 s wait.
        plane.addAction(
          Actions.forever(
                  Actions.sequence(
                        Actions.delay(3f),
                        Actions.parallel(
                            Actions.sequence(
                                    Actions.delay(3f),
                                    Actions.rotateTo(-12f, 6f)
                            ),
                            Actions.sequence(
                                    Actions.delay(3f),
                                    Actions.run(() -> SHRBaseGameScene.playSound(assetManager.get("audio/sfx_baggage_plane_takeOff02.wav", Music.class)))
                            ),
                            curveIn
                        ),
                        Actions.run(() -> {
                            // Faces back toward the origin, tilted for the descent.
                            plane.setWidth(-plane.getWidth());
                            plane.setRotation(12f);
                        }),
                        Actions.delay(6f),
                        Actions.parallel(
                                Actions.sequence(
                                        Actions.delay(5f),
                                        Actions.rotateTo(0f, 3f)
                                ),
                                Actions.sequence(
                                        Actions.delay(1.5f),
                                        Actions.run(() -> SHRBaseGameScene.playSound(assetManager.get("audio/sfx_baggage_plane_land02.wav", Music.class)))
                                ),
                                curveOut
                        ),
                        Actions.run(() -> {
                            // Restores the starting orientation so that the next cycle begins as
                            // the first did.
                            plane.setWidth(-plane.getWidth());
                        }),
                        Actions.delay(3f)
                  )
          )
        );

        resetForeground();
    }

    private void resetForeground() {
        // Setting the plane first and then the foreground leaves the foreground on top, the plane
        // just below it, and both above the clouds.
        plane.setZIndex(Integer.MAX_VALUE);
        foreground.setZIndex(Integer.MAX_VALUE);
    }

    private int BBRandom(int lower, int upper) {
        // Inclusive on both ends: (4, 14) calls nextInt(11) and adds 4, giving 4 to 14; when upper
        // is not above lower, it yields lower or lower plus one.
        return rand.nextInt(((upper - lower) <= 0 ? 1 : (upper - lower)) + 1) + lower;
    }
}
