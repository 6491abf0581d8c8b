/*
 * Lays out and animates the game screen on the game node. The layout is a HUD strip at the top, a
 * horizontally scrollable board below it, two hidden edge arrows and a hidden hint box.
 * setupGraphic must run first: it builds these pieces top-down, each step taking its top edge from
 * the bottom of the previous one, and then subscribes to dispatcher events. After that, notify
 * routes events about board objects to animations on these actors, and a scroll event hides the
 * arrows. The shape renderer is created in the constructor and released in finalize.
 */
package com.quamelio.peak.games.sps.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.event.SHREventObserver;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.common.games.view.widget.shape.SHRShapeRenderer;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.sps.R;
import com.quamelio.peak.games.sps.asset.SPSAssetManager;
import com.quamelio.peak.games.sps.config.SPSGameColours;
import com.quamelio.peak.games.sps.model.SPSAmmoBoxes;
import com.quamelio.peak.games.sps.model.SPSBoard;
import com.quamelio.peak.games.sps.model.SPSBonusBar;
import com.quamelio.peak.games.sps.model.SPSObject;
import com.quamelio.peak.games.sps.sharedComponents.SHRCenteredActor;
import com.quamelio.peak.games.sps.sharedComponents.SHRCenteredScrollPane;
import com.quamelio.peak.games.sps.sharedComponents.SHRCenteredTexturedActor;
import com.quamelio.peak.games.sps.sprites.SPSBoardObjectSprite;
import com.quamelio.peak.games.sps.sprites.SPSBoardSprite;
import com.quamelio.peak.games.sps.sprites.SPSHUDSprite;

import java.util.Map;

public class SPSGraphicManager implements SHREventObserver {

    /**
     * Large z-index for actors that must draw above their siblings; libGDX moves an actor whose
     * index exceeds its sibling count to the end of the draw order.
     */
    private static final int FLOATING_Z_INDEX = 10000;

    /**
     * Fraction of the node height used as one vertical gap; boardHeight subtracts three of these
     * gaps.
     */
    private static final float V_MARGIN_PERC = 0.02f;
    private static final float TIMER_WIDTH_PERC = 0.9f;

    /**
     * Length of the HUD intro animation, and the delay before setupGraphic's runnable runs.
     */
    private static final float INIT_ANIM_TIME = 0.5f;

    private static final float ARROW_MARGIN_OFFSET = 10;

    /**
     * Scale the flying ammo copy shrinks to by the time it reaches its HUD indicator.
     */
    private static final float AMMO_ANIM_SCALE = 0.4f;

    private SPSGameNode              gameNode;
    private SHREventDispatcher       dispatcher;
    private SPSBoardSprite           board;
    private SPSHUDSprite             hudSprite;
    private SPSAssetManager          assetManager;
    private SHRShapeRenderer         shapeRenderer;
    private SHRCenteredScrollPane    scrollViewNode;
    private ScalableHint             hintContainer;
    private SHRCenteredTexturedActor leftArrow;
    private SHRCenteredTexturedActor rightArrow;

    /**
     * Casts the node's asset manager to SPSAssetManager, so a node supplying another kind fails
     * here with ClassCastException; the shape renderer created here is owned by this object.
     */
    public SPSGraphicManager(SPSGameNode _gameNode) {
        gameNode = _gameNode;
        assetManager = (SPSAssetManager) gameNode.getAssetManager();
        dispatcher = gameNode.getDispatcher();
        shapeRenderer = new SHRShapeRenderer();
    }

    /**
     * Node height minus the HUD band, three vertical gaps, the HUD sprite and the bottom padding;
     * e.g. height 1000, HUD band 100, HUD sprite 150 and padding 20 give 1000-100-60-150-20 = 670.
     */
    public float boardHeight() {
        return gameNode.getHeight() - gameNode.getGameScene().getHUDHeight() - gameNode.getHeight() * 3 * V_MARGIN_PERC - SPSHUDSprite.defaultHeight(gameNode.getWidth()) - gameNode.getViewPadding().bottom;
    }

    /**
     * Order matters: setupTimer creates hudSprite, which setupHintBox reads, and setupBoard
     * creates scrollViewNode, which the scroll calls below use; the runnable fires only once the
     * node's actions are updated for INIT_ANIM_TIME seconds.
     */
    public void setupGraphic(SPSBoard board, SPSAmmoBoxes ammoBoxes, SPSBonusBar bonusBar, final Runnable runnable) {
        PeakLog.debug("SHRGameLoggingContext", null, "Initializing game graphic");
        float nextBoardHeight = setupTimer(bonusBar, ammoBoxes, gameNode.getHeight() - gameNode.getGameScene().getHUDHeight());
        // The bottom padding is taken off here and added back when setupBoard positions the pane,
        // so the pane's top edge lands exactly on the HUD's bottom edge.
        float bottom = nextBoardHeight - gameNode.getViewPadding().bottom;
        setupBoard(board, bottom);
        setupArrows();
        setupHintBox();

        // Subscribing after all actors exist matters because notify touches the board, HUD, arrows
        // and hint box.
        registerToEvents();
        hudSprite.initialAnimation(INIT_ANIM_TIME);
        gameNode.addAction(
                Actions.sequence(
                        Actions.delay(INIT_ANIM_TIME),
                        Actions.run(runnable)
                )
        );
        // The first scroll targets a quarter of the board's width, and the delayed second one
        // targets its horizontal middle, so the view moves from one to the other.
        scrollViewNode.scrollTo(getBoard().getWidth() / 4 - scrollViewNode.getWidth() / 2, getBoard().getHeight() / 2, getBoard().getWidth(), getBoard().getHeight());
        gameNode.addAction(
                Actions.sequence(
                        Actions.delay(0.25f),
                        Actions.run(() -> scrollViewNode.scrollTo(getBoard().getWidth() / 2 - scrollViewNode.getWidth() / 2, getBoard().getHeight() / 2, getBoard().getWidth(), getBoard().getHeight()))
                )
        );
    }

    public void setupBackground() {
        gameNode.getGameScene().setBackgroundImage(new TextureRegion(assetManager.get("drawable/SPSBackground.png", Texture.class)));
    }

    /**
     * Centres the HUD horizontally and places its centre one gap plus half its height below
     * topMargin, treating Y as the centre; e.g. topMargin 900, height 1000, HUD 150 gives y =
     * 900-20-75 = 805 and returns the bottom edge 730.
     */
    private float setupTimer(SPSBonusBar bonusBar, SPSAmmoBoxes ammoBoxes, float topMargin) {
        float timerWidth = gameNode.getWidth() * TIMER_WIDTH_PERC;
        hudSprite = new SPSHUDSprite(timerWidth, ammoBoxes, bonusBar, gameNode);
        hudSprite.setPosition(gameNode.getWidth() / 2, topMargin - gameNode.getHeight() * V_MARGIN_PERC - SPSHUDSprite.defaultHeight(gameNode.getWidth()) / 2);
        gameNode.addActor(hudSprite);

        return hudSprite.getY() - SPSHUDSprite.defaultHeight(gameNode.getWidth()) / 2;
    }

    /**
     * Height always comes from boardHeight(), and width scales it by the ratio of padded columns
     * to padded rows (maxCellOffset on each side). For example, 6 rows, 20 columns, offset 1 and
     * height 670 give a width of 670/8*22 = 1842.5.
     */
    private void setupBoard(SPSBoard spsBoard, float topMargin) {
        float maxHeight = topMargin - gameNode.getHeight() * V_MARGIN_PERC;
        Size boardSize = new Size(
                (boardHeight() / (spsBoard.getRows() + spsBoard.getMaxCellOffset() * 2)) * (spsBoard.getColumns() + spsBoard.getMaxCellOffset() * 2),
                boardHeight()
        );
        board = new SPSBoardSprite(spsBoard, boardSize, gameNode);
        scrollViewNode = new SHRCenteredScrollPane(board);
        gameNode.addActor(scrollViewNode);

        // The pane spans the full node width and is maxHeight tall; its centre sits one gap plus
        // the bottom padding above maxHeight/2, so its top is topMargin plus the padding.
        scrollViewNode.setSize(gameNode.getWidth(), maxHeight);
        scrollViewNode.setPosition(
                gameNode.getWidth() / 2,
                maxHeight / 2 + gameNode.getHeight() * V_MARGIN_PERC + gameNode.getViewPadding().bottom
        );
    }

    /**
     * Both arrows use the same region at 13% of the node width, and the right one is rotated 180
     * degrees. They start fully transparent and untouchable so they never block board input. Their
     * centres sit at mid-height, inset ARROW_MARGIN_OFFSET from each edge.
     */
    private void setupArrows() {
        leftArrow = new SHRCenteredTexturedActor(assetManager.get("drawable/SPSEffects.atlas", TextureAtlas.class).findRegion("SPSArrow"));
        leftArrow.setSize(gameNode.getWidth() * 0.13f, gameNode.getWidth() * 0.13f);
        leftArrow.setColor(leftArrow.getColor().r, leftArrow.getColor().g, leftArrow.getColor().b, 0);
        leftArrow.setZIndex(FLOATING_Z_INDEX);
        leftArrow.setTouchable(Touchable.disabled);
        leftArrow.setPosition(leftArrow.getWidth() / 2 + ARROW_MARGIN_OFFSET, gameNode.getHeight() / 2);
        rightArrow = new SHRCenteredTexturedActor(assetManager.get("drawable/SPSEffects.atlas", TextureAtlas.class).findRegion("SPSArrow"));
        rightArrow.setSize(gameNode.getWidth() * 0.13f, gameNode.getWidth() * 0.13f);
        rightArrow.setRotation(180);
        rightArrow.setColor(rightArrow.getColor().r, rightArrow.getColor().g, rightArrow.getColor().b, 0);
        rightArrow.setZIndex(FLOATING_Z_INDEX);
        rightArrow.setTouchable(Touchable.disabled);
        rightArrow.setPosition(gameNode.getWidth() - ARROW_MARGIN_OFFSET - rightArrow.getWidth() / 2, gameNode.getHeight() / 2);
        gameNode.addActor(leftArrow);
        gameNode.addActor(rightArrow);
    }

    /**
     * The text starts as the empty-ammo message and is replaced by hintAnimation. The box starts
     * invisible and untouchable, centred horizontally by its width, with its lower edge one and a
     * half box heights below the HUD's bottom edge.
     */
    private void setupHintBox() {
        hintContainer = new ScalableHint(assetManager, ResUtils.getStringResource(assetManager.getContext(), R.string.sps_ammo_empty).toUpperCase(), ScalableHint.HintStyle.Instruction1Line);
        hintContainer.setPosition(
                gameNode.getWidth() / 2 - hintContainer.getWidth() / 2,
                hudSprite.getY() - SPSHUDSprite.defaultHeight(gameNode.getWidth()) / 2 - hintContainer.getHeight() - hintContainer.getHeight() / 2
        );
        hintContainer.setZIndex(500);
        hintContainer.setColor(hintContainer.getColor().r, hintContainer.getColor().g, hintContainer.getColor().b, 0);
        hintContainer.setTouchable(Touchable.disabled);
        gameNode.addActor(hintContainer);
    }


    /**
     * Needs setupGraphic to have run, since hudSprite is only created there.
     */
    public void timeUpdated() {
        hudSprite.updateDisplayedBonus();
    }


    /**
     * Hides the board sprite and flies a copy, added straight to the game node, from the sprite's
     * stage position to its category's indicator. The copy shrinks to AMMO_ANIM_SCALE on the way,
     * then calls removedFromScreen and removes itself. Flight time is distance over seven pane
     * heights, so 700 px with a 500 px pane takes 700/3500 = 0.2 s.
     */
    private void ammoPickupAnimation(SPSObject object) {
        SHRCenteredActor indicator = hudSprite.firstEmptyIndicator(object.getCategory());
        SPSBoardObjectSprite startingSprite = board.sprite(object);
        SPSBoardObjectSprite animSprite = new SPSBoardObjectSprite(startingSprite);
        gameNode.addActor(animSprite);
        startingSprite.setVisible(false);
        animSprite.setTouchable(Touchable.disabled);
        // Forces the copy to full opacity whatever colour it was built with.
        animSprite.setColor(animSprite.getColor().r, animSprite.getColor().g, animSprite.getColor().b, 1);
        Vector2 animSpritePosition = board.localToStageCoordinates(new Vector2(startingSprite.getX(), startingSprite.getY()));
        animSprite.setPosition(animSpritePosition.x, animSpritePosition.y);
        animSprite.setZIndex(FLOATING_Z_INDEX);
        Vector2 arrivalCoordinates = hudSprite.indicatorsGroup(object.getCategory()).localToStageCoordinates(new Vector2(indicator.getX(), indicator.getY()));
        Point arrivalPoint = new Point(arrivalCoordinates.x, arrivalCoordinates.y);

        // Flight time grows with the distance to the indicator
        float duration = (float) Math.sqrt(Math.pow(Math.abs(arrivalPoint.y - animSprite.getY()), 2) + Math.pow(Math.abs(arrivalPoint.x - animSprite.getX()), 2)) / (scrollViewNode.getHeight() * 7);


        SequenceAction seq = new SequenceAction();
        seq.addAction(
                Actions.parallel(
                        Actions.moveTo(arrivalPoint.x, arrivalPoint.y - startingSprite.getHeight() / 4, duration),
                        Actions.scaleTo(AMMO_ANIM_SCALE, AMMO_ANIM_SCALE, duration)
                )
        );

        seq.addAction(
                Actions.run(object::removedFromScreen)
        );

        // Actions.after waits for the copy's other running actions to finish before detaching it.
        seq.addAction(Actions.after(Actions.removeActor()));
        animSprite.addAction(seq);
        startingSprite.glowAnimation(false, 1.0f, 0.f);
        // The HUD flashes the category colour over the flight time, split into one fifth and four
        // fifths.
        hudSprite.flashBackgroundWithColor(SPSObject.color(object.getCategory()), duration / 5.0f, duration * 4.0f / 5.0f);
    }

    private void shakeSprite(SPSObject object) {
        SPSBoardObjectSprite sprite = board.sprite(object);
        SHRBaseGameNode.shake(sprite, 5, 30, 0, false);
    }

    /**
     * Shakes the whole indicator group for the object's category rather than the board sprite.
     */
    private void ammoMismatch(SPSObject object) {
        SHRBaseGameNode.shake(hudSprite.indicatorsGroup(object.getCategory()), 5, 30, 0, false);
    }

    private void friendDismissAnim(SPSObject object) {
        SPSBoardObjectSprite sprite = board.sprite(object);
        sprite.particleEmitter().setColor(Color.WHITE);
        hudSprite.friendScoreAnimation();
    }

    /**
     * An arrow that is still pulsing is left alone, so repeated events don't stack. Each pulse
     * takes 0.2+0.4+0.2+0.2 = 1.0 s, so three pulses last 3 s. Once the actions finish they leave
     * the actor, and the arrow can be shown again.
     */
    private void showArrow(boolean shouldShowOnLeftSide) {
        SHRCenteredTexturedActor concerningArrow = shouldShowOnLeftSide ? leftArrow : rightArrow;
        if (!concerningArrow.hasActions()) {
            concerningArrow.addAction(
                    Actions.repeat(
                            3,
                            new SequenceAction(
                                    Actions.alpha(0.6f, 0.2f),
                                    Actions.delay(0.4f),
                                    Actions.fadeOut(0.2f),
                                    Actions.delay(0.2f)
                            )
                    )
            );
            PeakLog.debug("SHRGameLoggingContext", null, "Arrow shown on the " + (shouldShowOnLeftSide ? "left side" : "right side"));
        }
    }

    /**
     * Any event name other than SPSEventMissingAmmo selects the full-ammo text. The text changes
     * at once, even mid-fade, but a new 0.8 s fade starts only when the box is idle.
     */
    private void hintAnimation(String objectEvent) {
        hintContainer.setLabelText(ResUtils.getStringResource(
                assetManager.getContext(),
                objectEvent.equals("SPSEventMissingAmmo") ? R.string.sps_ammo_empty : R.string.sps_ammo_full
        ).toUpperCase());
        if (!hintContainer.hasActions()) {
            SequenceAction seq = new SequenceAction(
                    Actions.alpha(1.0f, 0.2f),
                    Actions.delay(0.4f),
                    Actions.fadeOut(0.2f)
            );
            hintContainer.addAction(seq);
        }
    }

    /**
     * Subscribes to seven event names; each one that notify handles must be listed here to reach
     * it.
     */
    @Override
    public void registerToEvents() {
        dispatcher.subscribe(this, "SPSAmmoWillPickup");
        dispatcher.subscribe(this, "SPSEventWillDismissTarget");
        dispatcher.subscribe(this, "SPSEventFullAmmo");
        dispatcher.subscribe(this, "SPSEventMissingAmmo");
        dispatcher.subscribe(this, "SPSEventShowArrow");
        dispatcher.subscribe(this, "SHREventScrollScreen");
        dispatcher.subscribe(this, "SPSTargetDismissed");
    }

    /**
     * Object events are handled only when the subject is an SPSObject, and unknown names are
     * ignored; the scroll event is handled only when the subject is not one.
     */
    @Override
    public void notify(String eventName, Object subject, Map<String, Object> data) {
        if (subject instanceof SPSObject) {
            SPSObject object = (SPSObject) subject;
            switch (eventName) {
                case "SPSEventWillDismissTarget":
                    if (object.getKind() == SPSObject.SPSObjectKind.SPSObjectKindFriend) {
                        friendDismissAnim(object);
                    }
                    break;
                case "SPSEventMissingAmmo":
                    ammoMismatch(object);
                    hintAnimation("SPSEventMissingAmmo");
                    break;
                case "SPSEventFullAmmo":
                    shakeSprite(object);
                    ammoMismatch(object);
                    hintAnimation("SPSEventFullAmmo");
                    break;
                case "SPSAmmoWillPickup":
                    if (object.getKind() == SPSObject.SPSObjectKind.SPSObjectKindAmmo) {
                        ammoPickupAnimation(object);

                    } else
                        throw new AssertionError("Only ammo object should send that message");
                    break;
                case "SPSEventShowArrow":
                    // Side 0 means the left arrow and any other value the right; the value must be
                    // an Integer, or the unboxing cast throws.
                    showArrow((int) data.get("SPSEventArrowSide") == 0);
                    break;
                case "SPSTargetDismissed":
                    this.gameNode.getGameScene().flashBackgroundColor(SPSGameColours.SPS_GLOW_COLOR, 0f, 0.04f, 0.04f);
                    break;
            }
        } else if (eventName.equals("SHREventScrollScreen")) {
            // Clearing the actions stops any pulse and lets showArrow start again; alpha is reset
            // to 0 because the fade is cut short.
            leftArrow.clearActions();
            leftArrow.setColor(leftArrow.getColor().r, leftArrow.getColor().g, leftArrow.getColor().b, 0);
            rightArrow.clearActions();
            rightArrow.setColor(rightArrow.getColor().r, rightArrow.getColor().g, rightArrow.getColor().b, 0);
        }
    }

    /**
     * Null until setupGraphic has run.
     */
    public SPSBoardSprite getBoard() {
        return board;
    }

    public SHRShapeRenderer getShapeRenderer() {
        return shapeRenderer;
    }

    /**
     * Releases the renderer only when the garbage collector finalizes this object, which happens
     * at no predictable time; nulling the field guards against disposing it twice.
     */
    @Override
    protected void finalize() throws Throwable {
        if (shapeRenderer != null) {
            shapeRenderer.dispose();
            shapeRenderer = null;
        }

        super.finalize();
    }
}
