/*
 * Runs a round-based game in which the player taps balls in the order given by a problem's sorted
 * numbers. startGame loads the particle effect and the colour textures once, then startNextRound
 * gets a round index and configuration from the scene, builds an LTHProblem and passes it to
 * startWithProblem. startWithProblem resets the per-round fields and generates balls on shuffled
 * slots. Each tap consumes the head of sortedNumbers; a wrong tap, or using up the queue, ends the
 * round, animates away the untapped balls, reports custom data to the scene and schedules the next
 * round.
 */
package com.quamelio.peak.games.lth.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRRatioFitGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.games.lth.asset.LTHAssetManager;
import com.quamelio.peak.games.lth.model.LTHAnalytics;
import com.quamelio.peak.games.lth.model.LTHBallContents;
import com.quamelio.peak.games.lth.model.LTHBallSprite;
import com.quamelio.peak.games.lth.model.LTHProblem;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class LTHGameNode extends SHRRatioFitGameNode {

    /**
     * Index returned by gameScene.startNewRound; used for tap timing, mid-round points and
     * finishRound.
     */
    private int runningRoundIndex;
    /**
     * Correct taps in the current round, reported as the attempt stat when the round ends.
     */
    private int correctCount;
    private LTHProblem problem;
    private LTHAnalytics analytics;
    /**
     * Expected tap order; its head is the value the next tap must match, and each tap removes one
     * entry.
     */
    private LinkedList<Integer> sortedNumbers;
    /**
     * Colour regions reshuffled each round and handed to balls in a repeating cycle.
     */
    private List<TextureRegion> ballsTextures;
    /**
     * Particle effect rescaled once in loadParticle and passed to the ParticleActor made for each
     * correct tap.
     */
    private ParticleEffect emitter;
    /**
     * Balls still in play; a tapped ball is removed here, so at round end this holds only the
     * untapped ones.
     */
    private List<LTHBallSprite> balls;

    public LTHGameNode() {

    }

    public LTHGameNode(SHRGameScene scene) {
        super(scene);
        // The asset manager built here is what startGame, the ball sprites and the sounds read
        // their assets from.
        this.assetManager = new LTHAssetManager(scene.getContext(), scene.getAssetsLoadingConfig(), scene.getAssetPackageResolver(), scene.getGameSession().getGame().getIdentifier());

    }

    /**
     * loadParticle uses getWidth, so the node must be sized before this runs, and both asset loads
     * must finish before the first round builds balls.
     */
    @Override
    public void startGame() {
        loadParticle();
        balls = new ArrayList<>();
        ballsTextures = getColourTextures();
        startNextRound();
    }

    @Override
    public void startNextRound() {
        // This early return also ends the chain that didTapBallSprite schedules after each round.
        if (gameScene.isGameFinished()) {
            return;
        }

        Collections.shuffle(ballsTextures);
        runningRoundIndex = gameScene.startNewRound();
        NSDictionary roundConfiguration = gameScene.configurationForRound(runningRoundIndex);
        LTHProblem roundProblem = new LTHProblem();
        roundProblem.fromConfig(roundConfiguration);

        startWithProblem(roundProblem);
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
        // Removes the previous round's actors before new balls are added.
        this.clear();
        this.balls = new ArrayList<>();
        this.sortedNumbers = new LinkedList<>();
        this.correctCount = 0;
        this.problem = (LTHProblem) problem;
        this.analytics = new LTHAnalytics();
        gameScene.disableUserInteraction();
        // didTapBallSprite polls from this list, so it is consumed as the round goes on.
        this.sortedNumbers = this.problem.getSortedNumbers();
        generateBalls();
        gameScene.enableUserInteraction();
    }

    private int ballScreenScale() {
        return DPUtil.screenScaleFor(getHeight());
    }


    /**
     * Ball side is width / 6; a ball's position is a slot centre minus half its size, and slots
     * are taken from the end of the shuffled list, so no two balls share one. The ten slots must
     * cover every value plus the optional extra ball.
     */
    private void generateBalls() {
        List<Point> positions = generatePositions();
        float sideS = getWidth() / 6;
        int counter = 0;
        for (Integer value : this.problem.getNumberList()) {
            LTHBallSprite ball = new LTHBallSprite(value, this.problem.getContentType(), this.problem.isNumbersAsLetters(), this.ballsTextures.get(counter), sideS, ballScreenScale(), assetManager);
            // Cycles through the textures: with four colours, six balls get textures 0, 1, 2, 3,
            // 0, 1.
            counter = (counter < this.ballsTextures.size() - 1) ? counter + 1 : 0;
            Point ballPos = positions.get(positions.size() - 1);
            ball.setPosition(ballPos.x - ball.getWidth() / 2, ballPos.y - ball.getHeight() / 2);
            positions.remove(positions.size() - 1);
            ball.addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    LTHBallSprite tappedBall = (LTHBallSprite) event.getTarget();
                    didTapBallSprite(tappedBall);
                    return true;
                }
            });
            balls.add(ball);
        }

        // The extra ball has value 100 and is judged like any other, so a tap on it counts as
        // correct only if 100 is the next value in sortedNumbers.
        if (this.problem.isIrrelevantBall()) {
            Random rand = new Random();
            int randomTexture = rand.nextInt(this.ballsTextures.size());
            LTHBallSprite ball = new LTHBallSprite(100, LTHBallContents.LTHBallContentsLetters, false, this.ballsTextures.get(randomTexture), sideS, ballScreenScale(), assetManager);

            Point ballPos = positions.get(positions.size() - 1);
            ball.setPosition(ballPos.x - ball.getWidth() / 2, ballPos.y - ball.getHeight() / 2);
            positions.remove(positions.size() - 1);
            ball.addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    LTHBallSprite tappedBall = (LTHBallSprite) event.getTarget();
                    didTapBallSprite(tappedBall);
                    return true;
                }
            });
            balls.add(ball);
        }
        // Shuffling sets a random pop-in order in displayBalls, so the extra ball does not always
        // appear last.
        Collections.shuffle(balls);
        displayBalls();

    }

    /**
     * The scale is read before it is set to zero so each ball returns to its own size. With
     * frameDuration 0.05 and scale 1, the third ball waits 0.1 s, reaches 1.1 at 0.3 s, 0.9 at
     * 0.35 s and 1.0 at 0.4 s. One sound plays for the whole group.
     */
    private void displayBalls() {
        float frameDuration = gameScene.getFrameDuration();
        Sound aliveSFX = assetManager.get("audio/sfx_gridShape.wav", Sound.class);
        SHRGameScene.playSound(aliveSFX);
        int count = 0;
        for (LTHBallSprite ball : balls) {
            float normalScale = ball.getScaleX();
            ball.setScale(0.0f);
            Action action = Actions.sequence(Actions.delay(count * frameDuration), Actions.scaleTo(normalScale + 0.1f, normalScale + 0.1f, frameDuration * 4), Actions.scaleTo(normalScale - 0.1f, normalScale - 0.1f, frameDuration), Actions.scaleTo(normalScale, normalScale, frameDuration));
            ball.addAction(action);
            this.addActor(ball);
            count++;
        }
    }

    /**
     * Builds ten slots in three columns. With width 300, dim is 100, so the left x is 60, the
     * centre x is 150 and the right x is 240. If the height minus the 36 dp strip is 500 px,
     * centerY is 250. The side columns take y 150, 250, 350 and the middle column takes 100, 200,
     * 300, 400, so the middle column sits between the side rows.
     */
    private List<Point> generatePositions() {
        List<Point> positions = new ArrayList<Point>();
        float dim = getWidth() / 3;
        double realEdge = dim * 0.9;
        float centerX = getWidth() / 2;
        float centerY = (getHeight() - DPUtil.dp2px(36)) / 2;

        float offsetLValue = (int) (centerX - realEdge);
        positions.add(new Point(offsetLValue, centerY));
        positions.add(new Point(offsetLValue, centerY + dim));
        positions.add(new Point(offsetLValue, centerY - dim));

        float offsetCXValue = centerX;
        float offsetCYValue = (int) (centerY - 1.5 * dim);
        positions.add(new Point(offsetCXValue, offsetCYValue));
        positions.add(new Point(offsetCXValue, (int) (centerY - 0.5 * dim)));
        positions.add(new Point(offsetCXValue, (int) (centerY + 0.5 * dim)));
        positions.add(new Point(offsetCXValue, (int) (centerY + 1.5 * dim)));


        float offsetRValue = (int) (centerX + realEdge);
        positions.add(new Point(offsetRValue, centerY));
        positions.add(new Point(offsetRValue, centerY + dim));
        positions.add(new Point(offsetRValue, centerY - dim));
        Collections.shuffle(positions);
        return positions;
    }

    /**
     * Compares the tapped value with the polled head of sortedNumbers. The ball is made
     * untouchable and dropped from balls at once, so it cannot be tapped twice and is left out of
     * the round-end shrink.
     */
    private void didTapBallSprite(final LTHBallSprite touchedBall) {
        int sprValue = touchedBall.getValue();
        int nextInOrder = (int) sortedNumbers.pollFirst();
        final boolean answeredCorrectly = (sprValue == nextInOrder);
        touchedBall.setTouchable(Touchable.disabled);
        balls.remove(touchedBall);
        analytics.logTouchTime(this.gameScene.timeSinceRoundStarted(this.runningRoundIndex), touchedBall, answeredCorrectly);
        Sound touchSound;
        TextureRegion endTexture;
        final TextureAtlas atlas = assetManager.get("drawable/LTHImages.atlas/pack.atlas", TextureAtlas.class);
        float frameDuration = gameScene.getFrameDuration();

        /**
         *  Particle effects
         */
        if (answeredCorrectly) {
            // On a correct tap, the burst is centred on the ball and is added through an action on
            // this node three frames later, while the ball is shrinking.
            ParticleActor particleActor = new ParticleActor(emitter);
            particleActor.removeOnCompletion();
            particleActor.setPosition(touchedBall.getX() + touchedBall.getWidth() / 2, touchedBall.getY() + touchedBall.getWidth() / 2);
            DelayAction delay = Actions.delay(3 * frameDuration);
            Action actionRun = Actions.run(() -> {
                addActor(particleActor);
            });
            this.addAction(Actions.sequence(delay, actionRun));
            correctCount++;
            touchSound = assetManager.get("audio/sfx_lowPop_pop.wav", Sound.class);
            endTexture = atlas.findRegion("LTHBubbleTapped");
        } else {
            touchSound = assetManager.get("audio/LTHIncorrectTouch.wav", Sound.class);
            endTexture = atlas.findRegion("LTHBubbleWrong");
        }
        SHRGameScene.playSound(touchSound);
        final TextureRegion ballTexture = endTexture;
        // Returning true finishes this action on its first act, so the label and texture change
        // before the wait begins.
        Action actionSwitchTexture = new Action() {
            public boolean act(float delta) {
                touchedBall.removeLabel();
                touchedBall.setBallTexture(ballTexture);
                return true;
            }
        };

        DelayAction wait = Actions.delay(2 * frameDuration);
        ScaleToAction scale1 = Actions.scaleTo(0.9f, 0.9f, frameDuration);
        ScaleToAction scale2 = Actions.scaleTo(1.1f, 1.1f, frameDuration);
        ScaleToAction scale3 = Actions.scaleTo(0f, 0f, frameDuration * 4);
        RemoveActorAction remove = Actions.removeActor();

        // Timeline of the tapped ball: texture swap, a 2-frame wait, 0.9 over one frame, 1.1 over
        // one frame, then 0 over four frames before removal, eight frames in all.
        Action actionSequence = Actions.sequence(actionSwitchTexture, wait, scale1, scale2, scale3, remove);
        touchedBall.addAction(actionSequence);


        // The round ends on the first wrong tap, or when a correct tap empties the queue.
        boolean endRound = (!answeredCorrectly || sortedNumbers.size() == 0);


        if (endRound) {
            this.gameScene.disableUserInteraction();
            // Untapped balls run the same shrink timing as the tapped ball, without a texture
            // change, so all of them vanish together.
            for (LTHBallSprite ball : balls) {
                // Each ball needs its own action instances
                Action restOfBubbles = Actions.sequence(Actions.delay(2 * frameDuration), Actions.scaleTo(0.9f, 0.9f, frameDuration), Actions.scaleTo(1.1f, 1.1f, frameDuration), Actions.scaleTo(0f, 0f, frameDuration * 4), Actions.removeActor());
                ball.addAction(restOfBubbles);
            }
            final SHRGameSessionCustomData customData = new SHRGameSessionCustomData();
            customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
            // Includes the final tap when it was correct.
            customData.setStat(correctCount);
            customData.setProblem(problem.toMap());
            customData.setCustomAnalytics(analytics.toMap());
            customData.setProblem(problem.toMap());
            final boolean correct = answeredCorrectly;


            // Six frames after the last tap, finishRound receives that tap's outcome and the
            // node's centre point. startNextRound follows 0.3 s later and returns at once if the
            // game is finished.
            Action gameActions = Actions.sequence(Actions.delay(6 * frameDuration), new Action() {
                public boolean act(float delta) {
                    gameScene.finishRound(runningRoundIndex, correct, customData, new Point(getWidth() / 2, getHeight() / 2));
                    return true;
                }
            }, Actions.delay(0.3f), Actions.run(this::startNextRound));

            this.addAction(gameActions);
        }


        // Only a correct tap that leaves values in the queue earns mid-round points; the closing
        // correct tap is handled by finishRound.
        if (answeredCorrectly && !endRound) {
            this.gameScene.addMidPointsToRound(this.runningRoundIndex);
        }

    }

    /**
     * Loads regions LOWBubble01 to LOWBubble04 (i runs from 1 to 4) and returns them in shuffled
     * order.
     */
    private List<TextureRegion> getColourTextures() {
        List<TextureRegion> list = new ArrayList<TextureRegion>();
        final TextureAtlas atlas = assetManager.get("drawable/LTHImages.atlas/pack.atlas", TextureAtlas.class);

        for (int i = 1; i < 5; i++) {
            TextureRegion texture = atlas.findRegion("LOWBubble0" + i);
            list.add(texture);
        }
        Collections.shuffle(list);
        return list;
    }

    /**
     * Scales the first emitter's size and speed by width / 10 / 64. A width of 640 gives a scale
     * of 1, and 1280 gives 2. setHigh and setLow set both the min and the max to the scaled max
     * value, so any spread between min and max is lost.
     */
    private void loadParticle() {
        emitter = assetManager.get("particles/WhiteExplode.p", ParticleEffect.class);
        float widthFactor = getWidth() / 10;
        float scale = widthFactor / 64;
        float value = emitter.getEmitters().get(0).getXScale().getHighMax();
        emitter.getEmitters().get(0).getXScale().setHigh(value * scale);

        value = emitter.getEmitters().get(0).getXScale().getLowMax();
        emitter.getEmitters().get(0).getXScale().setLow(value * scale);

        value = emitter.getEmitters().get(0).getYScale().getHighMax();
        emitter.getEmitters().get(0).getYScale().setHigh(value * scale);

        value = emitter.getEmitters().get(0).getYScale().getLowMax();
        emitter.getEmitters().get(0).getYScale().setLow(value * scale);

        value = emitter.getEmitters().get(0).getVelocity().getHighMax();
        emitter.getEmitters().get(0).getVelocity().setHigh(value * scale);

        value = emitter.getEmitters().get(0).getVelocity().getLowMax();
        emitter.getEmitters().get(0).getVelocity().setLow(value * scale);
    }
}
