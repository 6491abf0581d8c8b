/*
 * Runs the colour-matching rounds on screen. startGame lays out the button group and three hints,
 * then starts the first round. Each round makes a new TCRProblem, slides in two cards and reopens
 * input once they land. The first yes or no press goes to endRound, which scores the answer,
 * records analytics, flashes the background, removes that round's cards and starts the next round.
 * The fields problem, buttonTouchedCheck and runningRoundIndex carry the round's state between
 * these steps.
 */
package com.quamelio.peak.games.tcr.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButton;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonValue;
import com.quamelio.peak.common.games.view.widget.bottombutton.event.BottomButtonTouchListener;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.tcr.R;
import com.quamelio.peak.games.tcr.asset.TCRAssetManager;
import com.quamelio.peak.games.tcr.model.TCRCard;
import com.quamelio.peak.games.tcr.model.TCRProblem;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TCRGameNode extends SHRGameNode {

    private static final String ANALYTIC_RT = "reaction_time";
    private static final String ANALYTIC_ROUND = "congruent_round";
    private static final String ANALYTIC_SUCCESS = "round_success";
    private static final String ANALYTIC_SCORE = "score";
    private static final String ANALYTIC_YES = "YES";
    private static final String ANALYTIC_NO  = "NO";
    private static final String TAG = "TCRGameNode";
    private static final String BUTTON_LABEL = "buttonGroup";
    private static final String HINT_LABEL = "matchHint";
    private final static float cardScale = 0.86875f;
    /**
     * 33/255 is about 0.1294 per channel, the same dark grey as the black colour option; the top
     * card's text always uses it.
     */
    private final static Color blackColour = new Color(0.12941176470588237f,0.12941176470588237f,0.12941176470588237f,1.0f);
    private TCRProblem problem;
    /**
     * Set by the first button press of a round and cleared in startWithProblem, so later presses
     * in the same round are ignored.
     */
    private boolean buttonTouchedCheck;
    /**
     * This is the index returned by startNewRound; it names the round's cards and is passed back
     * when the round ends.
     */
    private int runningRoundIndex;

    public TCRGameNode() {
    }

    public TCRGameNode(SHRGameScene gameScene) {
        super(gameScene);
        this.assetManager = new TCRAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier());
    }

    @Override
    public void startGame() {
        // Order matters: setupHints and setupCards look up the button group by name, so it must be
        // set up first.
        initializeButtons();
        setupHints();
        startNextRound();
    }

    @Override
    public void startNextRound() {
        // This check also ends the chain from endRound back into startNextRound once the scene
        // reports the game finished.
        if (this.gameScene.isGameFinished()) return;
        gameScene.disableUserInteraction();
        this.runningRoundIndex = this.gameScene.startNewRound();

        NSDictionary config = this.gameScene.configurationForRound(this.runningRoundIndex);
        TCRProblem problem = new TCRProblem(this.assetManager);
        problem.fromConfig(config);

        startWithProblem(problem);
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
        this.problem = (TCRProblem)problem;
        this.buttonTouchedCheck = false;
        setupCards();
    }

    /* Private methods */
    private void setupCards()
    {
        SHRBaseGameScene.playSound(assetManager.get(TCRAssetManager.TCR_CARD_MOVE_SOUND, Sound.class));
        Actor buttonsGroup = getRoot().findActor(BUTTON_LABEL);
        // Cards are stacked around a centre line at half the node height plus half the button
        // group height plus the bottom padding; the top card sits on it and the bottom card hangs
        // below it.
        final float buttonGroupHalfHeight = buttonsGroup.getHeight() / 2;
        final float perfectCardWidth = getRatioWidth() * cardScale;

        // Setup the top card
        TCRCard firstCard = new TCRCard(assetManager,this.problem.writtenColA.nameString, blackColour, perfectCardWidth);
        // The round index in the name lets removeCards find exactly this round's pair.
        firstCard.setName(String.format(Locale.ENGLISH,"top%d",this.runningRoundIndex));

        // The card starts two node widths to the right and slides in over 0.1 s to be centred; for
        // a 1000-wide node and an 800-wide card, x goes from 2000 to 100.
        firstCard.setPosition(getWidth() * 2, getHeight()/2 + buttonGroupHalfHeight + getViewPadding().bottom);
        firstCard.addAction(Actions.moveTo(getWidth() / 2 - firstCard.getWidth() / 2, getHeight()/2 + buttonGroupHalfHeight + getViewPadding().bottom, 0.1f));
        addActor(firstCard);

        // Setup the bottom card
        Color colour = new Color(this.problem.drawnColB.rgb.r, this.problem.drawnColB.rgb.g, this.problem.drawnColB.rgb.b, 1);
        // The bottom card shows word B but is inked in drawnColB's colour, which is what the
        // player compares with word A.
        TCRCard secondCard = new TCRCard(assetManager,this.problem.writtenColB.nameString, colour, perfectCardWidth);
        secondCard.setName(String.format(Locale.ENGLISH,"bottom%d",this.runningRoundIndex));
        secondCard.setPosition(-getWidth() * 2, getHeight()/2 - secondCard.getHeight() + buttonGroupHalfHeight + getViewPadding().bottom);
        secondCard.addAction(Actions.moveTo(getWidth() / 2 - secondCard.getWidth() / 2, getHeight() / 2 - secondCard.getHeight() + buttonGroupHalfHeight + getViewPadding().bottom, 0.1f));
        // after waits until the card's move action has finished, then a further 0.1 s passes
        // before input is re-enabled.
        secondCard.addAction(Actions.after(Actions.sequence(Actions.delay(0.1f),Actions.run(() -> {
            gameScene.enableUserInteraction();

        }))));

        addActor(secondCard);
    }

    private void removeCards()
    {
        // Looked up with the current runningRoundIndex, so this must run before the next round
        // changes it; a card that is not found is skipped.
        TCRCard firstCard = (TCRCard)getRoot().findActor(String.format(Locale.ENGLISH,"top%d",this.runningRoundIndex));
        TCRCard secondCard = (TCRCard)getRoot().findActor(String.format(Locale.ENGLISH,"bottom%d",this.runningRoundIndex));

        if(firstCard != null)
        {
            firstCard.remove();
        }

        if(secondCard != null)
        {
            secondCard.remove();
        }
    }

    @Override
    protected void initializeButtons() {
        super.initializeButtons();
        // Named so that setupCards and setupHints can find it with findActor.
        buttonGroup.setName(BUTTON_LABEL);
        buttonGroup.setPosition(buttonGroup.getX(),getViewPadding().bottom);

        buttonGroup.setClickListener(new BottomButtonTouchListener() {

            @Override
            public void touchDown(BottomButton button) {
                // Only the true and false buttons end a round, each passing its value as the
                // answer; the flag is set first so repeat taps do nothing.
                if(button.getValue() == BottomButtonValue.BottomButtonValueFalse ) {
                    if (! buttonTouchedCheck ) {
                        buttonTouchedCheck = true;
                        endRound(false,button);
                    }
                } else if (button.getValue() == BottomButtonValue.BottomButtonValueTrue) {
                    if (! buttonTouchedCheck ) {
                        buttonTouchedCheck = true;
                        endRound(true,button);
                    }
                }
            }
        });

        displayButtons(true);
    }

    private void setupHints() {
        Actor buttonsGroup = getRoot().findActor(BUTTON_LABEL);
        final float buttonGroupHalfHeight = buttonsGroup.getHeight() / 2;
        final float perfectCardWidth = getRatioWidth() * cardScale;
        TextureAtlas atlas = assetManager.get(TCRAssetManager.TCR_TEXTURE_ATLAS, TextureAtlas.class);
        TextureRegion cardTexture = atlas.findRegion(TCRAssetManager.TCR_CARD);
        // This local cardScale holds the texture scale; card height is computed as TCRCard does,
        // so the hints line up with the cards before any card exists.
        float cardScale = perfectCardWidth / cardTexture.getRegionWidth();
        float cardHeight = cardScale * cardTexture.getRegionHeight();


        ScalableHint firstHint = new ScalableHint(assetManager,assetManager.getContext().getResources().getString(R.string.tcr_label_meaning),
                ScalableHint.HintStyle.Instruction1Line);
        firstHint.setWidth(getWidth() - (getWidth()/4));
        // This places the hint just above the top card, whose bottom sits on the centre line and
        // whose top is at the centre line plus cardHeight.
        firstHint.setPosition(getWidth()/2 - firstHint.getWidth()/2, getHeight()/2 + cardHeight + buttonGroupHalfHeight + getViewPadding().bottom);
        addActor(firstHint);

        ScalableHint secondHint = new ScalableHint(assetManager,assetManager.getContext().getResources().getString(R.string.tcr_label_colour),
                ScalableHint.HintStyle.Instruction1Line);
        secondHint.setWidth(getWidth() - (getWidth()/4));
        // This places the hint just below the bottom card: its top edge lines up with the bottom
        // card's bottom edge, one cardHeight under the centre line.
        secondHint.setPosition(getWidth()/2 - secondHint.getWidth()/2, getHeight()/2 - cardHeight - secondHint.getHeight() + buttonGroupHalfHeight + getViewPadding().bottom);
        addActor(secondHint);

        ScalableHint thirdHint = new ScalableHint(assetManager,assetManager.getContext().getResources().getString(R.string.tcr_label_match),
                ScalableHint.HintStyle.Instruction2Lines);
        thirdHint.setName(HINT_LABEL);
        thirdHint.setWidth(getWidth() - (getWidth()/4));
        // The hint is centred vertically on a point one twelfth of the node height above the
        // button group's top, plus the bottom padding.
        thirdHint.setPosition(getWidth()/2 - thirdHint.getWidth()/2, getRoot().findActor(BUTTON_LABEL).getHeight() + ((getHeight() / 12) - (thirdHint.getHeight()/2)) + getViewPadding().bottom);
        addActor(thirdHint);
    }

    private void endRound(boolean buttonValue, BottomButton button) {
        gameScene.disableUserInteraction();

        // The answer is correct when the value pressed equals the real outcome; pressing true when
        // A and drawn B differ gives false.
        boolean success = buttonValue == this.problem.doesWrittenAMatchDrawnB();

        // These are used for the point handed to finishRound: the horizontal centre at the top
        // edge of the match hint.
        float hintHeight = getRoot().findActor(HINT_LABEL).getHeight();
        float hintY = getRoot().findActor(HINT_LABEL).getY();

        // Create the SHR game session custom data
        SHRGameSessionCustomData shrGameSessionCustomData = new SHRGameSessionCustomData();
        shrGameSessionCustomData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
        shrGameSessionCustomData.setProblem(this.problem.toMap());
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(ANALYTIC_RT,this.gameScene.timeSinceRoundStarted(this.runningRoundIndex));
        String congruent = this.problem.doesWrittenAMatchDrawnB() ? ANALYTIC_YES : ANALYTIC_NO;
        map.put(ANALYTIC_ROUND, congruent);
        String correct = success ? ANALYTIC_YES : ANALYTIC_NO;
        map.put(ANALYTIC_SUCCESS, correct);

        // Every attempt records a score of 1, whether it is correct or not.
        map.put(ANALYTIC_SCORE, 1);

        shrGameSessionCustomData.setCustomAnalytics(map);
        PeakLog.debug(TCRGameNode.TAG,null, "TCR analytics: " + map);

        final boolean figureSuccess = success;

        // The background flashes blue or red at once, then after 0.1 s the cards are removed, the
        // round is reported and the next round starts; removeCards and finishRound read
        // runningRoundIndex before startNextRound overwrites it.
        addAction
        (
            Actions.sequence
            (
                Actions.run(() -> {
                if(figureSuccess){
                    gameScene.flashBackgroundBlue(0.0f);
                } else {
                    gameScene.flashBackgroundRed(0.0f);
                }

                }),Actions.delay(0.1f),Actions.run(() -> {
                    removeCards();
                    gameScene.finishRound(this.runningRoundIndex, figureSuccess, shrGameSessionCustomData, new Point(getWidth() / 2, hintY + hintHeight));
                    startNextRound();
                })
            )

            );
    }
}
