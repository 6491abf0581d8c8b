/*
 * Builds the on-screen layout of a PIX round inside the game node and runs its animations. The
 * layout is a timer bar at the top, a square grid under it, a tip box between the grid and the
 * action HUD, and a continue button that starts hidden. initialGraphicSetup must run once before
 * anything else, because the grid size and the tip box position are both derived from the timer's
 * position. Each round then runs setupGraphicGrid to slide the grid in, displayPicture for the
 * end-of-round reveal, and roundEnd to slide the grid out. Every timing in the reveal is scheduled
 * as a scene2d delay measured from the tick mark duration.
 */
package com.quamelio.peak.games.pix.view;

import android.content.Context;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.SHRTimer;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButton;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonGroup;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonGroupFactory;
import com.quamelio.peak.common.games.view.widget.bottombutton.event.BottomButtonTouchListener;
import com.quamelio.peak.common.games.view.widget.buttonsgroup.GameButton;
import com.quamelio.peak.common.games.view.widget.buttonsgroup.GameButtonListener;
import com.quamelio.peak.common.games.view.widget.shape.SHRShapeRenderer;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.pix.R;
import com.quamelio.peak.games.pix.asset.PIXAssetManager;
import com.quamelio.peak.games.pix.model.PIXGrid;
import com.quamelio.peak.games.pix.sprites.PIXActionHUDNode;
import com.quamelio.peak.games.pix.sprites.PIXGridNode;
import com.quamelio.peak.games.pix.sprites.PIXTipBoxNode;

public class PIXGraphicManager {

    private PIXGameNode gameNode;
    private SHREventDispatcher dispatcher;
    private PIXAssetManager assetManager;
    private SHRTimer timerNode;
    private PIXActionHUDNode actionButtonContainer;
    private PIXTipBoxNode tipBox;
    private BottomButtonGroup buttonGroup;
    private PIXGridNode gridNode;
    /**
     * Side length handed to each new PIXGridNode; set once in setupGridSize and reused for every
     * round.
     */
    private float gridSize;
    /**
     * Created in each displayPicture call and removed by roundEnd when the round was solved.
     */
    private Actor glowSprite;
    private SHRShapeRenderer shapeRenderer;

    /**
     * Action HUD height as a fraction of node height; setupTipBox also uses it as the lower bound
     * of the tip box gap.
     */
    private static final float PIX_BUTTON_CONTAINER_PER = 0.1f;
    /**
     * Timer and tip box both take 95% of the node width.
     */
    private static final float PIX_TIMER_LENGHT = 0.95f;
    private static final float PIX_V_MARGIN_PERC = 0.015f;
    private static final float PIX_HINT_CONTAINER_PER = 0.11f;

    private static final String TAG = "PIXGraphicManager";

    public PIXGraphicManager(PIXGameNode node, SHREventDispatcher dispatcher) {
        gameNode = node;
        this.dispatcher = dispatcher;
        assetManager = (PIXAssetManager) gameNode.getAssetManager();
        shapeRenderer = new SHRShapeRenderer();
    }

    /**
     * The order is required: setupGridSize and setupTipBox read timerNode, and setupTipBox also
     * reads gridSize, so moving the timer later would hit a null timer or a zero grid size.
     */
    public void initialGraphicSetup() {

        // The y argument is the node height left below the HUD; setupTimer places the timer just
        // under it.
        setupTimer(gameNode.getWidth() * PIX_TIMER_LENGHT, gameNode.getHeight() - gameNode.getGameScene().getHUDHeight());
        setupGridSize();
        setupActionsButtons(gameNode.getHeight() * PIX_BUTTON_CONTAINER_PER);
        setupContinueButton();
        setupTipBox();
    }

    private void setupGridSize() {
        // The free height is measured below the timer's vertical midpoint and minus 25.5% of the
        // node height, then capped by the width to keep the grid square; e.g. height 1000, width
        // 600, timer y 900 and height 40 gives min(900-20-255, 600) = 600.
        gridSize = Math.min(timerNode.getY() - timerNode.getHeight() / 2 - gameNode.getHeight() * 0.255f, gameNode.getWidth());
    }

    private void setupTimer(float length, float y) {
        timerNode = new SHRTimer(assetManager, length);
        timerNode.setName("PIX_ID_TIMER");
        gameNode.addActor(timerNode);
        // Centres the timer horizontally and sets its top 1.5% below the given y (y * 0.985 minus
        // its own height).
        timerNode.setPosition((gameNode.getWidth() - timerNode.getWidth()) / 2, y * 0.985f - timerNode.getHeight());
        timerNode.refreshScore(0.25f, false);
    }

    private void setupActionsButtons(float height) {
        actionButtonContainer = new PIXActionHUDNode(new Size(gameNode.getWidth(), height), assetManager);
        actionButtonContainer.setName("PIX_ID_ACTIONS_BUTTON_CONTAINER");
        // Parks the HUD just below the bottom edge; roundInitAnimation slides it up to the nav bar
        // padding.
        actionButtonContainer.setPosition(0, -actionButtonContainer.getHeight());
        gameNode.addActor(actionButtonContainer);
    }

    private void setupContinueButton() {
        String text = ResUtils.getStringResource(assetManager.getContext(), R.string.continue_button);

        buttonGroup = BottomButtonGroupFactory.buildSingleButton(assetManager, text);
        buttonGroup.setScaledSizeWithWidth(gameNode.getWidth());
        // Keeps the factory's x and rests on the bottom view padding; the button stays invisible
        // until endRoundContinueButtonAnim shows it.
        buttonGroup.setPosition(buttonGroup.getX(), gameNode.getViewPadding().bottom);
        gameNode.addActor(buttonGroup);
        buttonGroup.setVisible(false);
    }

    private void setupTipBox() {
        // The gap runs from the grid's expected bottom (timer y, minus a 1.5% margin, minus
        // gridSize) down to the top of the HUD; e.g. height 1000, timer y 900, gridSize 600 gives
        // top 285 and bottom 100, so a 110-high box sits at 100 + (285-100-110)/2 = 137.5.
        float top = timerNode.getY() - gameNode.getHeight() * PIX_V_MARGIN_PERC - gridSize;
        float bottom = gameNode.getHeight() * PIX_BUTTON_CONTAINER_PER;

        Size size = new Size(gameNode.getWidth() * PIX_TIMER_LENGHT, gameNode.getHeight() * PIX_HINT_CONTAINER_PER);
        tipBox = new PIXTipBoxNode(size, gameNode, assetManager);
        tipBox.setName("PIX_ID_TIP_CONTAINER");
        tipBox.setPosition((gameNode.getWidth() - tipBox.getWidth()) / 2, bottom + (top - bottom - tipBox.getHeight()) / 2);
        gameNode.addActor(tipBox);
    }

    /**
     * Needs initialGraphicSetup first, because the HUD and the continue button must already exist;
     * each block runs on touch-up.
     */
    public void addButtonActions(final Runnable hintBlock,
                                 final Runnable modeSwitchBlock,
                                 final Runnable newRoundBlock) {

        actionButtonContainer.getHintButton().setClickListener(new GameButtonListener<GameButton>() {
            @Override
            public void touchUp(GameButton button) {
                hintBlock.run();
            }
            @Override
            public void touchDown(GameButton button) {

            }
        });

        actionButtonContainer.getCommandSelection().addListener(new InputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Flips the selector's visual position before the mode-switch callback runs.
                actionButtonContainer.getCommandSelection().switchPosition(true);
                modeSwitchBlock.run();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                // Returning true claims the touch, which scene2d requires before it delivers the
                // matching touchUp to this listener.
                return true;
            }
        });

        buttonGroup.setClickListener(new BottomButtonTouchListener() {
            @Override
            public void touchDown(BottomButton button) {
                super.touchDown(button);

            }
            @Override
            public void touchUp(BottomButton button) {
                super.touchUp(button);
                newRoundBlock.run();
            }
        });
    }

    /**
     * Only enabled and disabled toggle scene interaction; any other value, such as childrenOnly,
     * leaves the scene as it is and still applies to the two HUD buttons.
     */
    public void setTouchable(Touchable touchable) {
        if (touchable == Touchable.enabled) {
            gameNode.getGameScene().enableUserInteraction();
        } else if (touchable == Touchable.disabled) {
            gameNode.getGameScene().disableUserInteraction();
        }

        actionButtonContainer.getCommandSelection().setTouchable(touchable);
        actionButtonContainer.getHintButton().setTouchable(touchable);
    }

    public void setupGraphicGrid(PIXGrid grid, int hintQuantity, Runnable initialAnimationRunnable) {

        timerNode.addAction(Actions.fadeIn(0.2f));
        // A quantity of 3 shows as "- 3".
        actionButtonContainer.getHintLabel().setText("- " + hintQuantity);
        setupGrid(grid);
        roundInitAnimation(initialAnimationRunnable);
    }

    private void setupGrid(PIXGrid grid) {
        // A new grid node is built each round; the previous one removes itself at the end of
        // roundEnd's sequence.
        gridNode = new PIXGridNode(grid, gridSize, assetManager, dispatcher, gameNode);
        gridNode.setName("PIX_ID_GRID");
        float heightOccupedByGrid = gameNode.getHeight() - gameNode.getGameScene().getHUDHeight();
        // Puts the grid top 3% below the space under the HUD, then below the timer height; x
        // starts half a node width to the left so roundInitAnimation can slide it in to the
        // centre.
        float y = heightOccupedByGrid * 0.97f - timerNode.getHeight() - gridNode.getHeight();
        gridNode.setPosition(-gameNode.getWidth() / 2, y);
        gameNode.addActor(gridNode);
    }

    public void updateTimer(int score, float animationDuration) {
        timerNode.updateScoreText(score);
        timerNode.refreshScore(animationDuration, true);
    }

    private void roundInitAnimation(Runnable completeBlock) {
        final float animationDuration = 0.4f;
        MoveToAction action = new MoveToAction();
        action.setPosition((gameNode.getWidth() - gridNode.getWidth()) / 2, gridNode.getY());
        action.setDuration(animationDuration);
        // The slide sound starts together with the 0.4s move, not after it.
        gridNode.addAction(Actions.parallel(action, Actions.run(() -> gameNode.getSoundManager().playSlideGridSound())));

        if (completeBlock != null) {
            // Actions.after waits for the grid's current actions, including the slide, so
            // completeBlock runs only once the grid is in place.
            gridNode.addAction(Actions.after(Actions.run(completeBlock)));
        }

        // The timer bar resets over the same 0.4s as the grid and HUD slides.
        timerNode.resetBar(animationDuration);

        MoveToAction actions = new MoveToAction();
        actions.setPosition(0, gameNode.getNavBarPadding());
        actions.setDuration(animationDuration);
        actionButtonContainer.addAction(actions);

        tipBox.displayHints();
    }

    /**
     * Calling with solved true needs an earlier displayPicture in the same round, because
     * glowSprite is dereferenced here; the continue button is hidden and moved below the bottom
     * edge ready for its next slide-in.
     */
    public void roundEnd(boolean solved, Runnable completedBlock) {
        if (solved) {
            glowSprite.remove();
            buttonGroup.setVisible(false);
            Point next = new Point((gameNode.getWidth() - buttonGroup.getWidth()) / 2, -buttonGroup.getHeight());

            buttonGroup.addAction(Actions.moveTo(next.x, next.y, 0.4f));
            tipBox.addAction(Actions.fadeOut(0.4f));
            timerNode.addAction(Actions.fadeOut(0.4f));
        }

        // The target x equals the node width, so the grid slides off the right edge.
        Point nextPosition = new Point(gameNode.getWidth(), gridNode.getY());
        MoveToAction action = new MoveToAction();
        action.setPosition(nextPosition.x, nextPosition.y);
        action.setDuration(0.4f);
        // Steps in order: slide with sound, then completedBlock, then removal of the grid; the
        // after wrapper waits for any other grid actions before removing it.
        SequenceAction sequence = new SequenceAction();
        sequence.addAction(Actions.parallel(action, Actions.run(() -> gameNode.getSoundManager().playSlideGridSound())));
        if (completedBlock != null) {
            sequence.addAction(Actions.run(completedBlock));
        }
        sequence.addAction(Actions.after(Actions.removeActor()));
        gridNode.addAction(sequence);

        // Resets the mode selector for the next round.
        actionButtonContainer.getCommandSelection().setOn(true);
    }

    /**
     * Timeline with the fixed 0.67s tick mark: the HUD and timer leave at 0.67s, the reveal sound
     * plays at 0.27+0.67+0.23 = 1.17s, the glow starts at 0.67s plus 90% of the solution time, and
     * the continue button arrives when the solution display ends. Grid touches are disabled first
     * so the player can't paint cells during the reveal.
     */
    public void displayPicture() {
        gridNode.setTouchable(Touchable.disabled);
        
        //TICK MARK
        float tickmarkTime = endRoundTickMarkAnim();
        
        //ACTION BUTTON CONTAINER
        endRoundButtonContainerAnim(tickmarkTime);
        
        //TIMER
        endRoundTimerAnim(tickmarkTime);

        //REVEAL PICTURE
        float playRevealTime = 0.27f + tickmarkTime + 0.23f;
        gridNode.addAction(Actions.sequence(
                Actions.delay(playRevealTime),
                Actions.run(() -> gameNode.getSoundManager().playRevealPictureSound())
        ));
        // displaySolution returns its own duration, which schedules the glow and the button; the
        // glow is 1.5 times the grid width, centred across the node and vertically on the grid.
        float displaySolutionTime = gridNode.displaySolution(tickmarkTime);
        //GLOW SPHERE
        endRoundGlowAnim(tickmarkTime + displaySolutionTime * 0.9f, new Point(
                (gameNode.getWidth() - gridNode.getWidth() * 1.5f) / 2,
                gridNode.getY() + (gridNode.getHeight() - gridNode.getHeight() * 1.5f) / 2));
        
        //TIPBOX
        Context context = assetManager.getContext();
        String key = gridNode.getGrid().getKey();
        String pictureTitle = ResUtils.getGameStringResource(context, key, gameNode.getGamePackageName(context));
        // An empty title only logs, and the tip box keeps its hints.
        if (!pictureTitle.isEmpty()) {
            tipBox.displayPictureTitle(pictureTitle, tickmarkTime, tickmarkTime + displaySolutionTime);
        } else {
            PeakLog.debug(TAG, null, "PIX level title is empty for " + key);
        }

        //CONTINUE BUTTON
        endRoundContinueButtonAnim(tickmarkTime + displaySolutionTime);
    }
    
    /**
     * Shows a tick mark sized to 70% of the grid, centred in the node, drawn above other actors,
     * then removed. It returns the time the later steps wait for.
     */
    private float endRoundTickMarkAnim() {
        TextureAtlas.AtlasRegion atlasRegion = assetManager.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class).findRegion("GUITickmark");
        TexturedActor tickmarkTextured = new TexturedActor(atlasRegion);
        
        tickmarkTextured.setSize(gridNode.getWidth() * 0.7f, gridNode.getHeight() * 0.7f);
        tickmarkTextured.setScale(0.25f);
        tickmarkTextured.setPosition((gameNode.getWidth() - tickmarkTextured.getWidth()) / 2,
                (gameNode.getHeight() - tickmarkTextured.getHeight()) / 2);
        tickmarkTextured.setZIndex(20);
        gameNode.addActor(tickmarkTextured);

        //anim
        float waitTime = 0.33f;
    
        ScaleToAction scaleUp = new ScaleToAction();
        scaleUp.setScale(0.83f);
        scaleUp.setDuration(0.1f);
        float scaleFactor = 0.73f;
        tickmarkTextured.addAction(Actions.sequence(scaleUp,
                Actions.scaleTo(scaleFactor, scaleFactor, 0.07f),
                Actions.delay(waitTime),
                Actions.fadeOut(0.17f),
                Actions.removeActor()));
        // 0.67 equals the sum of the sequence: 0.1 scale-up, 0.07 settle, 0.33 wait and 0.17 fade.
        return 0.67f;
    }
    
    private void endRoundButtonContainerAnim(float delay) {
        Point nextPosition = new Point(0, -actionButtonContainer.getHeight());
        MoveToAction action = new MoveToAction();
        action.setPosition(nextPosition.x, nextPosition.y);
        action.setDuration(0.17f);
        // Waits for the tick mark, then drops the HUD back below the bottom edge in 0.17s.
        actionButtonContainer.addAction(Actions.sequence(Actions.delay(delay), action));
    }

    private void endRoundTimerAnim(float delay) {
        timerNode.addAction(Actions.sequence(Actions.delay(delay), Actions.fadeOut(0.17f)));
    }
    
    private void endRoundContinueButtonAnim(float delay) {
        Point nextPosition = new Point(buttonGroup.getX(), gameNode.getNavBarPadding());
        MoveToAction action = new MoveToAction();
        action.setPosition(nextPosition.x, nextPosition.y);
        action.setDuration(0.2f);
        // The button moves while still invisible and is shown only after its move and other
        // actions finish, so it appears at its resting spot above the nav bar.
        buttonGroup.addAction(Actions.sequence(Actions.delay(delay), action, Actions.after(Actions.run(() -> buttonGroup.setVisible(true)))));
    }
    
    private void endRoundGlowAnim(float time, Point point) {
        TextureAtlas.AtlasRegion glowSphereAtlasRegion = assetManager.get("drawable/PIXAssets.atlas", TextureAtlas.class).findRegion("PIXSunburst");
        
        glowSprite = new TexturedActor(glowSphereAtlasRegion);
        glowSprite.setPosition(point.x, point.y);
        // Both sides use the grid width, so the glow is square even if the grid is not.
        glowSprite.setSize(1.5f * gridNode.getWidth(), 1.5f * gridNode.getWidth());
        // Keeps the actor's colour and sets alpha to 0.5.
        glowSprite.setColor(glowSprite.getColor().r, glowSprite.getColor().g, glowSprite.getColor().b, 0.5f);
        glowSprite.setScale(0);
        glowSprite.setTouchable(Touchable.disabled);
        gameNode.addActor(glowSprite);
        // Set after addActor, so the glow goes behind the node's other children.
        glowSprite.setZIndex(0);
        
        // Stays at scale 0 until the delay ends, grows in 0.17s, plays its sound, then turns one
        // full turn every 5s until roundEnd removes it.
        glowSprite.addAction(Actions.sequence(
                Actions.delay(time),
                Actions.scaleTo(1, 1, 0.17f),
                Actions.run(() -> gameNode.getSoundManager().playShowSunburstSound()),
                Actions.forever(Actions.rotateBy(360, 5))));
    }

    public SHRShapeRenderer getShapeRenderer() {
        return shapeRenderer;
    }

    public void setShapeRenderer(SHRShapeRenderer shapeRenderer) {
        this.shapeRenderer = shapeRenderer;
    }

    public PIXActionHUDNode getActionButtonContainer() {
        return actionButtonContainer;
    }

    public PIXGridNode getGridNode() {
        return gridNode;
    }

    public SHRTimer getTimerNode() {
        return timerNode;
    }
}
