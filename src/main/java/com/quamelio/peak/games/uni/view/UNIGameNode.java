/*
 * Runs a tap-the-target shape game. Each round, it reads the scene's configuration for that round
 * into a new problem. It then animates every shape from the centre to its own random cell of a
 * grid and waits for one tap. A tap on a target shape plays a particle burst; any other tap shakes
 * the screen and vibrates. Either way, the node records reaction time, reports an attempt stat,
 * shrinks the remaining shapes and starts the next round 0.4 seconds later. startGame must run
 * before any round, since it loads the emitter and creates the Random used by shake.
 */
package com.quamelio.peak.games.uni.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRRatioFitGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.games.uni.asset.UNIAssetManager;
import com.quamelio.peak.games.uni.model.UNIObject;
import com.quamelio.peak.games.uni.model.UNIProblem;
import com.quamelio.peak.games.uni.model.UNIShape;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class UNIGameNode extends SHRRatioFitGameNode {

    /**
     * Shared particle template whose first emitter is rescaled once, to the node width, in
     * loadParticleEffect.
     */
    private ParticleEffect emitter;
    private List<UNIShape> shapeArray;
    private List<Point> positions;
    /**
     * Turned on when a round's shapes are placed and off at the first tap, so each round takes
     * exactly one answer.
     */
    private boolean canTouch;
    private UNIProblem problem;
    private Random rand;
    private Map<String, Object> analytics;
    /**
     * Round index from the scene, used for reaction time and for finishRound.
     */
    private int runningRoundIndex;

    /**
     * Leaves gameScene and assetManager unset, so this instance cannot run rounds as is.
     */
    public UNIGameNode() {

    }

    public UNIGameNode(SHRGameScene gameScene) {
        super(gameScene);
        assetManager = new UNIAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier());
    }

    @Override
    public void startGame() {
        loadParticleEffect();
        rand = new Random();
        startNextRound();
    }

    @Override
    public void startNextRound() {
        if (gameScene.isGameFinished()) {
            return;
        }
        runningRoundIndex = gameScene.startNewRound();
        // Each round gets its own configuration and a fresh problem, unlike a single shared
        // problem.
        NSDictionary roundConfig = gameScene.configurationForRound(runningRoundIndex);
        UNIProblem problem = new UNIProblem();
        problem.fromConfig(roundConfig);
        startWithProblem(problem);
    }

    @Override
    public void startWithProblem(SHRGameProblem gameProblem) {
        problem = (UNIProblem)gameProblem;
        gameScene.disableUserInteraction();
        positionSprites();
        gameScene.enableUserInteraction();
        canTouch = true;
    }

    private void positionSprites() {
        makePositionArray();

        // Width minus 35dp is split into four; for example, a 1080 px width with 35dp at 105 px
        // gives 243.75 px shapes.
        float spriteSize = (getWidth() - DPUtil.dp2px(35)) / 4;
        shapeArray = new ArrayList<>();
        SHRBaseGameScene.playSound(this.assetManager.get("audio/UNIShapesAppear.wav", Sound.class));

        // Each shape consumes one of the 28 grid cells, so a problem with more than 28 shapes
        // would make positions.get(0) fail on an empty list.
        for (UNIObject o : problem.allShapeArray) {
            final UNIShape s = new UNIShape(o, assetManager, spriteSize);
            // Shapes start centred, at scale 0 and fully transparent, so animateShape can grow
            // them into place.
            s.setPosition(getWidth() / 2 - s.getWidth() / 2, getHeight() / 2 - s.getHeight() / 2);
            s.setScale(0);
            s.setColor(s.getColor().r, s.getColor().g, s.getColor().b, 0);
            addListener(s);
            animateShape(s);
            addActor(s);
            shapeArray.add(s);
        }
    }

    private void addListener(UNIShape s) {
        s.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (canTouch){
                    UNIShape shape = (UNIShape)event.getTarget();
                    // Dims the tapped shape to half opacity and enlarges it quickly as immediate
                    // feedback, before the round logic runs.
                    shape.setColor(shape.getColor().r, shape.getColor().g, shape.getColor().b, 0.5f);
                    shape.addAction(Actions.scaleTo(1.2f, 1.2f, 0.05f, Interpolation.pow2In));
                    didTapShape(shape);
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    private void animateShape(UNIShape shape) {
        // Takes the head of the shuffled list, so no two shapes share a cell.
        Point p = positions.get(0);
        positions.remove(0);
        shape.addAction(Actions.parallel(
                Actions.fadeIn(0.1f),
                Actions.scaleTo(1, 1, 0.2f),
                Actions.moveTo(p.x - shape.getWidth() / 2, p.y - shape.getHeight() / 2, 0.5f, Interpolation.elasticOut)
        ));
        if (shape.rotating) {
            // One full turn every rotationSpeed seconds, negative for clockwise, repeated until
            // the actor is removed.
            shape.addAction(Actions.forever(Actions.rotateBy(shape.rotaingCW ? -360f : 360f, shape.rotationSpeed)));
        }
    }

    private void makePositionArray() {
        positions  = new ArrayList<>();

        float paddingX = DPUtil.dp2px( 40);
        float paddingY = DPUtil.dp2px(30);
        // Builds a grid of 4 columns by 7 rows; for example, width 1080 with 40dp at 120 px gives
        // column centres 180, 420, 660 and 900. Height 1600 with 30dp at 90 px gives spanY 188.75,
        // a first row at about 152.9 and a last row at about 1285.4.
        float spanX = (getWidth() - paddingX) / 4;
        float start_x = spanX / 2 + paddingX / 2;
        float spanY = (getHeight() - paddingY) / 8;
        float start_y = (getHeight() - paddingY) / 14 + paddingY / 2;
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 7; j++) {
                Point p = new Point(start_x + spanX * i, start_y + spanY * j);
                positions.add(p);
            }
        }
        // Collections.shuffle uses its own randomness, not the rand field.
        Collections.shuffle(positions);
    }

    private void didTapShape(UNIShape shape) {
        canTouch = false;
        // A fresh map for each tap; finishRound hands it to the results as custom analytics.
        analytics = new HashMap<>();
        analytics.put("reaction_time", gameScene.timeSinceRoundStarted(runningRoundIndex));
        // Removed here so the exit animation in finishRound skips it, since the tapped shape runs
        // its own pop-out sequence.
        shapeArray.remove(shape);

        shape.addAction(Actions.sequence(
                Actions.delay(0.05f),
                Actions.run(() -> shape.setColor(1f, 1f, 1f, 0.5f)),
                Actions.delay(0.08f),
                Actions.scaleTo(1.1f, 1.1f, 0.04f, Interpolation.pow2Out),
                Actions.scaleTo(0.9f, 0.9f, 0.04f, Interpolation.pow2Out),
                Actions.scaleTo(0, 0, 0.04f, Interpolation.pow2Out),
                Actions.removeActor()
        ));

        if (shape.target) {
            ParticleActor p = new ParticleActor(emitter);
            p.removeOnCompletion();
            p.setPosition(shape.getX() + shape.getWidth() / 2, shape.getY() + shape.getHeight() / 2);
            addActor(p);
        }
        else {
            shake(5);
        }
        // Runs right away, while the tapped shape's pop-out and the burst or shake are still
        // playing.
        finishRound(shape.target);
    }

    private void finishRound(boolean successful) {

        final SHRGameSessionCustomData results = new SHRGameSessionCustomData();
        results.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
        results.setProblem(problem.toMap());
        results.setStat(successful ? 1 : 0);
        results.setCustomAnalytics(analytics);

        // Flashes the background, reports the round, shrinks the other shapes to the centre over
        // 0.3 seconds, then starts the next round after 0.4 seconds.
        addAction(Actions.sequence(
                Actions.delay(0),
                Actions.run(() -> {
                    if (successful ) {
                        gameScene.flashBackgroundBlue(0);
                    }
                    else {
                        gameScene.flashBackgroundRed(0);
                    }
                    gameScene.finishRound(runningRoundIndex, successful, results, new Point(getWidth() / 2, getHeight() / 2));
                    for (UNIShape s : shapeArray) {
                        s.addAction(Actions.sequence(
                                Actions.delay(0.1f),
                                Actions.parallel(Actions.fadeOut(0.2f), Actions.scaleTo(0, 0, 0.2f), Actions.moveTo(getWidth() / 2 - s.getWidth() / 2, getHeight() / 2 - s.getHeight() / 2, 0.2f, Interpolation.pow3)),
                                Actions.removeActor()
                        ));
                    }
                }),
                Actions.delay(0.4f),
                Actions.run(this::startNextRound)));
    }

    private void loadParticleEffect() {
        emitter = assetManager.get("particles/WhiteExplode.p", ParticleEffect.class);

        // The multiplier is width / 640; for example, width 1280 doubles the particle size and
        // velocity.
        float scale = getWidth() / 10 / 64;

        // Only the first emitter is changed, and each setHigh or setLow sets both ends of that
        // range to the scaled maximum.
        float xHi = emitter.getEmitters().get(0).getXScale().getHighMax();
        emitter.getEmitters().get(0).getXScale().setHigh(xHi * (scale));
        float xLow = emitter.getEmitters().get(0).getXScale().getLowMax();
        emitter.getEmitters().get(0).getXScale().setLow(xLow * (scale));

        float yHi = emitter.getEmitters().get(0).getYScale().getHighMax();
        emitter.getEmitters().get(0).getYScale().setHigh(yHi * (scale));
        float yLow = emitter.getEmitters().get(0).getYScale().getLowMax();
        emitter.getEmitters().get(0).getYScale().setLow(yLow * (scale));

        float velHi = emitter.getEmitters().get(0).getVelocity().getHighMax();
        emitter.getEmitters().get(0).getVelocity().setHigh(velHi * (scale));
        float velLow = emitter.getEmitters().get(0).getVelocity().getLowMax();
        emitter.getEmitters().get(0).getVelocity().setLow(velLow * (scale));
    }

    private void shake(int times) {
        Group g = getRoot();
        // Saved before any move so that the last action returns the root to where it started.
        Point origin = new Point(g.getX(), g.getY());

        int distX = (int) DPUtil.dp2px(24);
        int distY = (int) DPUtil.dp2px(12);
        float duration = 0.02f;
        SHRBaseGameScene.vibrate();
        float delay = 0;
        // Steps are chained by cumulative delay; with 5 steps of 0.02 s, moves start at 0 to 0.08
        // s and the return runs at 0.1 s. Each offset is taken from the root's position when
        // scheduled, so all jitter is around the origin.
        for (int i = 0; i < times; i++) {
            g.addAction(Actions.sequence(
                    Actions.delay(delay),
                    Actions.moveTo(g.getX() + random(distX) - distX / 2, g.getY() + random(distY) - distY / 2, duration)
            ));
            delay += duration;
        }

        g.addAction(Actions.sequence(
                Actions.delay(delay),
                Actions.moveTo(origin.x, origin.y, duration)
        ));
    }

    private int random(int i) {
        // Yields 1 to i inclusive; it needs i above zero and rand already created by startGame.
        return rand.nextInt(i) + 1;
    }
}
