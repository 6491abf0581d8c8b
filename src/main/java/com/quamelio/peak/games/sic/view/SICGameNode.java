/*
 * Runs a round-based game that compares two equations: the top button carries equation A, the
 * bottom button carries equation B, and the middle button carries no equation and stands for
 * "equal". startGame builds the three buttons, their tap listeners and the instruction hint.
 * startNextRound then gets a round index and its configuration from the scene, builds a SICProblem
 * and hands it to startWithProblem, which slides the buttons in. A tap goes to didTapButton, which
 * judges the choice and animates the buttons out. After a delay, finishRound reports the attempt
 * to the scene and schedules the next round. problem, runningRoundIndex and tapReactionTime carry
 * one round's state across these steps.
 */
package com.quamelio.peak.games.sic.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.sic.R;
import com.quamelio.peak.games.sic.asset.SICAssetManager;
import com.quamelio.peak.games.sic.model.SICButton;
import com.quamelio.peak.games.sic.model.SICProblem;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class SICGameNode extends SHRGameNode {

    private static final String TAG = "SICGameNode";

    private SICProblem problem;

    /**
     * Round index returned by the scene; it selects the round's configuration and is passed back
     * for timing and for finishing the round.
     */
    private int runningRoundIndex;

    private long tapReactionTime;

    private SICButton buttonTop;
    private SICButton buttonMiddle;
    private SICButton buttonBottom;

    /**
     * Created in startGame, so shake, through random, only works after the game has started.
     */
    private Random rand;

    private static final String HINT_LABEL = "hintLabel";

    private static final String ANALYTIC_OUTCOME = "outcome";
    private static final String ANALYTIC_EQUATION_A = "equation_string_A";
    private static final String ANALYTIC_EQUATION_B = "equation_string_B";
    private static final String ANALYTIC_CORRECT = "correct_answer";
    private static final String ANALYTIC_RT = "reaction_time";

    private static final String PROBLEM_A = "A";
    private static final String PROBLEM_B = "B";
    private static final String PROBLEM_EQUALS = "EQUAL";

    public SICGameNode(){
        super();
    }

    public SICGameNode(SHRGameScene gameScene){
        super(gameScene);

        // Buttons and hint are built from this manager, so it must exist before startGame runs.
        assetManager = new SICAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(),
                gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier());
    }

    @Override
    public void startGame() {

        rand = new Random();

        // All three buttons share one width, proportional to the ratio width.
        float width = getRatioWidth() * .9859375f;

        buttonTop = new SICButton(assetManager, width);
        buttonBottom = new SICButton(assetManager, width);
        buttonMiddle = new SICButton(assetManager, width);

        addActor(buttonTop);
        addActor(buttonMiddle);
        addActor(buttonBottom);


        // These calls resolve to the private addListener(SICButton) helper, which attaches a tap
        // handler to each button rather than to this node.
        addListener(buttonTop);
        addListener(buttonMiddle);
        addListener(buttonBottom);


        setupHint();

        startNextRound();
    }

    private void addListener(SICButton button){
        button.addListener(new InputListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Inside touchDown the int parameter button shadows the enclosing SICButton
                // parameter, so the tapped button is read from the event target.
                SICButton sicButton = (SICButton) event.getTarget();

                didTapButton(sicButton);

                // InputListener's default touchDown returns false, so this listener handles only
                // the press and gets no touchUp or drag events.
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    private void setupHint(){

        ScalableHint hint = new ScalableHint(assetManager, ResUtils.getStringResource(assetManager.getContext(), R.string.sic_label_larger),
                ScalableHint.HintStyle.Instruction1Line);
        hint.setName(HINT_LABEL);

        hint.setWidth(getRatioWidth() * 60/64f);

        // Centred horizontally, with its bottom edge 1.5 hint heights above the node's bottom.
        hint.setPosition(getWidth()/2f - hint.getWidth()/2, hint.getHeight() * 1.5f);
        addActor(hint);

    }



    @Override
    public void startNextRound() {
        // Once the scene reports the game finished, no new round starts and the buttons stay faded
        // out from the last tap.
        if(gameScene.isGameFinished()){

            return;
        }

        runningRoundIndex = gameScene.startNewRound();


        // Top and bottom become fully transparent so that their slide-in fades up from invisible.
        buttonTop.setColor(1,1,1,0);
        buttonBottom.setColor(1,1,1,0);

        NSDictionary config = gameScene.configurationForRound(runningRoundIndex);

        SICProblem problem = new SICProblem();
        problem.fromConfig(config);

        startWithProblem(problem);
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {

        this.problem = (SICProblem) problem;

        gameScene.disableUserInteraction();

        // A null equation marks the middle button; didTapButton treats a tap on it as the "equal"
        // answer.
        buttonMiddle.initWithEquation(null);
        buttonMiddle.setPosition(getWidth() / 2f - buttonMiddle.getWidth() / 2f, getHeight() / 2f - buttonMiddle.getHeight() / 2f);
        // The exit animation left the middle button at scale 0.8 and faded out, so this restores
        // it. Run inside parallel fires on the first frame, so the button becomes touchable at the
        // start of the 0.05 s animation, not at its end.
        buttonMiddle.addAction(Actions.parallel(Actions.fadeIn(0.05f), Actions.scaleTo(1.f,1.f,0.05f), Actions.run(() -> buttonMiddle.setTouchable(Touchable.enabled))));


        buttonTop.initWithEquation(this.problem.equationA);
        // Starts 100 dp right of centre, just above the middle button, and slides left to centre.
        buttonTop.setPosition(getWidth() / 2f - buttonTop.getWidth() / 2f + DPUtil.dp2px(100), getHeight() / 2f + buttonMiddle.getHeight()/2f);
        buttonTop.addAction(Actions.parallel(Actions.fadeIn(0.05f), Actions.moveTo(getWidth()/2f - buttonTop.getWidth()/2f, buttonTop.getY(), 0.05f), Actions.run(() -> buttonTop.setTouchable(Touchable.enabled))));


        buttonBottom.initWithEquation(this.problem.equationB);
        // Mirrors the top button: it starts 100 dp left of centre, below the middle button, and
        // slides right.
        buttonBottom.setPosition(getWidth() / 2f - buttonBottom.getWidth() / 2f - DPUtil.dp2px(100), getHeight() / 2f - buttonMiddle.getHeight()/2f - buttonBottom.getHeight());
        buttonBottom.addAction(Actions.parallel(Actions.fadeIn(0.05f), Actions.moveTo(getWidth()/2f - buttonBottom.getWidth()/2f, buttonBottom.getY(), 0.05f), Actions.run(() -> buttonBottom.setTouchable(Touchable.enabled))));

        gameScene.enableUserInteraction();

    }


    private void didTapButton(SICButton button){

        // Taken before any judging or animation, so the recorded time is the tap moment itself.
        tapReactionTime = gameScene.timeSinceRoundStarted(runningRoundIndex);

        int equationAResult = problem.equationA.result;
        int equationBResult = problem.equationB.result;

        // Each equation's label is replaced with its numeric result, so the player sees both
        // values during the exit.
        buttonTop.changeLabel(String.format(Locale.ENGLISH, "%d", equationAResult));
        buttonBottom.changeLabel(String.format(Locale.ENGLISH, "%d", equationBResult));


        boolean finishWithCorrect = true;
        float animationStartDelay = .0f;

        if(button.equation != null){
            // Buttons are matched by result value, and both tests use strict inequality. With A=12
            // and B=9, tapping top passes (12 == A, 12 > 9), while tapping bottom fails both tests
            // (9 > 12 is false). On a tie only the middle button can be right.
            if(button.equation.result == equationAResult && equationAResult > equationBResult){
                //correct

                PeakLog.debug(TAG, null, "Correct - top is larger: " + button.equation.string);

                button.buttonRight();

            }else if(button.equation.result == equationBResult && equationBResult > equationAResult){
                //correct
                PeakLog.debug(TAG, null, "Correct - bottom is larger: " + button.equation.string);

                button.buttonRight();


            }else {
                //wrong

                button.buttonWrong();

                shake(5);

                finishWithCorrect = false;

                // A wrong answer holds the buttons in place for 0.5 s during the shake before they
                // animate out.
                animationStartDelay = 0.5f;
            }
        }else {
            //pressed middle(equals)
            if(equationAResult == equationBResult){
                //correct

                PeakLog.debug(TAG, null, "Equations are EQUAL");

                button.buttonRight();

            }else {
                //wrong

                PeakLog.debug(TAG, null, "Equations are NOT EQUAL");

                button.buttonWrong();

                shake(5);

                finishWithCorrect = false;

                animationStartDelay = 0.5f;
            }
        }


        // Each button is made untouchable first, so taps during the delay cannot score the round
        // twice. Top then slides 100 dp left, bottom slides 100 dp right, and middle shrinks to
        // 0.8, each fading out over about 0.1 s.
        buttonTop.addAction(Actions.sequence(Actions.run(() -> buttonTop.setTouchable(Touchable.disabled)), Actions.delay(animationStartDelay),
                Actions.parallel(Actions.fadeOut(.1f),  Actions.moveTo(buttonTop.getX() - DPUtil.dp2px(100), buttonTop.getY(), .1f))));
        buttonBottom.addAction(Actions.sequence(Actions.run(() -> buttonBottom.setTouchable(Touchable.disabled)),  Actions.delay(animationStartDelay), Actions.parallel(Actions.fadeOut(.1f),
                Actions.moveTo(buttonBottom.getX() + DPUtil.dp2px(100), buttonBottom.getY(), .1f))));
        buttonMiddle.addAction(Actions.sequence(Actions.run(() -> buttonMiddle.setTouchable(Touchable.disabled)), Actions.delay(animationStartDelay),Actions.parallel(Actions.fadeOut(.08f),  Actions.scaleTo(0.8f, 0.8f, .1f))));

        // The lambda needs an effectively final value, and finishWithCorrect is reassigned above.
        final boolean correct = finishWithCorrect;
        // Runs after the same delay as the exit animations, so finishing starts alongside them,
        // not after them.
        addAction(Actions.sequence(Actions.delay(animationStartDelay), Actions.run(() -> finishRound(correct))));
    }


    private void finishRound(boolean hasWon){

        String answer;

        // The expected answer comes from the results alone: EQUAL on a tie, otherwise A or B for
        // the larger.
        if(problem.equationA.result == problem.equationB.result){

            answer = PROBLEM_EQUALS;

        }else if(problem.equationA.result > problem.equationB.result){

            answer = PROBLEM_A;

        }else {

            answer = PROBLEM_B;

        }

        Map customMap = new HashMap();
        customMap.put(ANALYTIC_OUTCOME, hasWon);
        customMap.put(ANALYTIC_EQUATION_A, problem.equationA.string);
        customMap.put(ANALYTIC_EQUATION_B, problem.equationB.string);
        customMap.put(ANALYTIC_CORRECT, answer);
        // Measured at the tap in didTapButton, so it excludes animationStartDelay.
        customMap.put(ANALYTIC_RT, tapReactionTime);

        PeakLog.debug(TAG, null, "Analytics custom: " + customMap + " problem: " + problem.toMap());

        SHRGameSessionCustomData customData = new SHRGameSessionCustomData();
        customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
        customData.setProblem(problem.toMap());
        // The attempt stat is 1 for a correct answer and 0 for a wrong one.
        customData.setStat(hasWon ? 1 : 0);
        customData.setCustomAnalytics(customMap);


        // Feedback appears at the vertical centre of the hint label
        float halfHintHeight = getRoot().findActor(HINT_LABEL).getHeight() * 0.5f;
        // Finds the hint by the name set in setupHint, searching from the root group.
        float hintY = getRoot().findActor(HINT_LABEL).getY();

        // The scene is told at once, and the next round starts 0.1 s later, the same length as the
        // exit animations.
        addAction(Actions.sequence(Actions.run(()-> gameScene.finishRound(runningRoundIndex, hasWon, customData, new Point(getWidth() / 2f, hintY + halfHintHeight))),
                Actions.delay(.1f), Actions.run(this::startNextRound)));

    }





    private void shake(int repeats) {

        Group root = getRoot();
        // Captured before any move is scheduled, so the final action returns the root to where it
        // started.
        Point originalPosition = new Point(root.getX(), root.getY());

        int maxDeltaX = (int) DPUtil.dp2px(24);
        int maxDeltaY = (int) DPUtil.dp2px(12);

        SHRBaseGameScene.vibrate();

        float delay = 0f;
        // Each jump's delay grows by its 0.02 s duration, so the moves play one after another.
        // Offsets are taken from the root's position when scheduled, not chained. With maxDeltaX
        // 24, each x offset falls in -11..12.
        for (int i = 0; i < repeats; i++) {
            root.addAction(Actions.sequence(Actions.delay(delay), Actions.moveTo(root.getX() + random(maxDeltaX) - (maxDeltaX / 2), root.getY() + random(maxDeltaY) - (maxDeltaY / 2), 0.02f)));
            delay += 0.02f;
        }

        // Scheduled after the total delay, 5 × 0.02 = 0.1 s for five repeats, so it plays after
        // the last jump.
        root.addAction(Actions.sequence(Actions.delay(delay), Actions.moveTo(originalPosition.x, originalPosition.y, 0.02f)));
    }

    private int random(int max) {
        // Returns 1..max inclusive; max must be positive, or nextInt throws
        // IllegalArgumentException.
        return rand.nextInt(max) + 1;
    }
}
