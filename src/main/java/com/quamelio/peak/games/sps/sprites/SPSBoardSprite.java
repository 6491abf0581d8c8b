/*
 * Draws an SPSBoard's grid of objects as child sprites, keeps them in step with the model when
 * dispatcher events arrive, and turns touches into tap, long-press, scroll or board-tap events.
 * layoutGrid compares each cell's model object with a flat row-major list of sprites, creates or
 * removes sprites, keeps an object-to-sprite map and reorders z-indices by row. Cell length is
 * computed lazily from the height and also sets the board margin, which sprite positions need.
 * Touch state is shared by the input listener, the long-press timer callback and clearTouch.
 */
package com.quamelio.peak.games.sps.sprites;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.event.SHREventObserver;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.sps.model.SPSBoard;
import com.quamelio.peak.games.sps.model.SPSObject;
import com.quamelio.peak.games.sps.sharedComponents.SHRLongPressIndicator;
import com.quamelio.peak.games.sps.view.SPSGameNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SPSBoardSprite extends Group implements SHREventObserver {


    /**
     * Z-index given to the long-press indicator so it sits above other actors in the game node.
     */
    private static final int FLOATING_Z_INDEX = 10000;
    /**
     * Passed to runInitialAnimation only on the first layout; later layouts pass 0.
     */
    private static final float INIT_ANIM_WAIT_VARIATION = .25f;

    private SPSGameNode gameNode;
    private SHRRandom generator;
    private SHREventDispatcher dispatcher;

    private SPSBoard board;
    private float cellLength;
    private float boardMargin;

    /**
     * While non-null, a touch on a non-environment object is being tracked and touchDown ignores
     * new touches until clearTouch resets it.
     */
    private SPSBoardObjectSprite objectTouched;
    private long touchTimeStamp;
    private Timer.Task touchTimerTask;
    private SHRLongPressIndicator touchIndicator;
    private Point touchPoint;

    /**
     * One slot per cell at index columns * r + c, null for an empty cell; with 4 columns, row 2
     * column 1 is slot 9.
     */
    private java.util.List<SPSBoardObjectSprite> boardElements;
    /**
     * Removed objects stay as keys mapped to null, so sprite() returns null for them.
     */
    private java.util.Map<SPSObject, SPSBoardObjectSprite> reverseIndex;

    public SPSBoardSprite(SPSBoard model, Size size, SPSGameNode gameNode) {
        super();
        this.gameNode = gameNode;
        generator = gameNode.getRandomGenerator();
        dispatcher = gameNode.getDispatcher();

        board = model;
        cellLength = 0;
        boardMargin = 0;

        boardElements = new ArrayList<>();
        reverseIndex = new HashMap<>();
        // Pre-filled with nulls so layoutGrid can get and set by index; an empty list would throw
        // on the first get.
        for (int i = 0; i < model.getRows() * model.getColumns(); i++) {
            boardElements.add(null);
        }
        // The size must be set before the first layout, because cell length and margin are derived
        // from the height.
        setSize(size.w, size.h);
        layoutGrid(true);

        addListener(getTouches());
        registerToEvents();

    }

    //syncs the cell sprites with the board's objects and orders them by depth
    private void layoutGrid(boolean initialAnimation) {
        PeakLog.info("SHRGameLoggingContext", null, "Board Sprite updating layout");

        //Traverse the board's cells to update the objects for each cell
        for (int r = 0; r < board.getRows(); r++) {
            for (int c = 0; c < board.getColumns(); c++) {
                int index = board.getColumns() * r + c;
                SPSBoardObjectSprite previousElement = null;
                SPSObject previousObject = null;
                SPSObject newObject = board.object(r, c);

                //if the element in the cell changed, update that object
                if (boardElements.get(index) != null) {
                    previousElement = boardElements.get(index);
                    previousObject = previousElement.getObject();
                }

                // Reference comparison: if the same object is still in the cell, its sprite is
                // left as it is.
                if (previousObject != newObject) {
                    if (previousObject != null) {
                        previousElement.remove();
                        // The key is kept with a null value rather than removed.
                        reverseIndex.put(previousObject, null);
                    }
                    if (newObject != null) {
                        SPSBoardObjectSprite element = newObject(newObject, r, c);

                        element.runInitialAnimation(initialAnimation ? INIT_ANIM_WAIT_VARIATION : 0);

                        boardElements.set(index, element);
                        reverseIndex.put(newObject, element);
                    } else {
                        boardElements.set(index, null);
                    }

                }
            }
        }

        //sets the z-index for all of the objects based on their row
        int zIncrement = 0;
        for (int r = 0; r < board.getRows(); r++) {
            for (int c = 0; c < board.getColumns(); c++) {
                int index = board.getColumns() * r + c;
                if (boardElements.get(index) != null) {
                    boardElements.get(index).setZIndex(getChildren().size - 1 - zIncrement);
                    zIncrement++;
                }
            }
        }
    }

    //create the object and position it within the sprite
    private SPSBoardObjectSprite newObject(SPSObject object, int row, int col) {
        // getCellLength is called before boardMargin is read below, because the first call also
        // fills in the margin.
        SPSBoardObjectSprite objectSprite = new SPSBoardObjectSprite(object, getCellLength(), gameNode);
        // With cell length 100, column 2, sprite width 80, offset 0 and margin 50, x = 200 + 40 +
        // 0 + 50 = 290.
        objectSprite.setPosition(getCellLength() * col + (objectSprite.getWidth() / 2) + randomOffset(getCellLength()) + boardMargin, getCellLength() * row + (objectSprite.getHeight() / 2) + randomOffset(getCellLength()) + boardMargin);
        objectSprite.setName(this.getClass().toString() + " id:" + objectSprite.getObject().getIdentifier() + " kind:" + SPSObject.kindDescription(objectSprite.getObject().getKind()) + " cat:" + objectSprite.getObject().getCategory());
        this.addActor(objectSprite);
        showArrowIfNeeded(objectSprite);
        return objectSprite;
    }

    //random offset with a random sign, scaled by the given length
    private float randomOffset(float range) {
        // With no spread between the minimum and maximum offsets, sprites sit at their cell
        // positions.
        if (board.getMaxCellOffset() > board.getMinCellOffset()) {
			// Bounds are the offset fractions scaled by the cell length and truncated to int: with
			// fractions 0.1 and 0.2 and range 100, the magnitude lies around 10 to 20, then the
			// sign is picked separately.
			int coinToss = generator.nextIntInRange((int) (board.getMinCellOffset() * range), (int) (range * board.getMaxCellOffset()));
			int direction = (generator.nextInt(2) == 0) ? 1 : -1;
            return coinToss * direction;
        } else {
            return 0;
        }
    }

    private void showArrowIfNeeded(SPSBoardObjectSprite objectSprite) {
        //if an enemy or boss is outside the bounds of the screen, show an arrow
        if (objectSprite.getObject().getKind() == SPSObject.SPSObjectKind.SPSObjectKindEnemy || objectSprite.getObject().getKind() == SPSObject.SPSObjectKind.SPSObjectKindBoss) {
            // The sprite's position is converted to stage coordinates so it can be compared with
            // the game node's width; side 0 means off the left edge, 1 off the right.
            Vector2 outVector = localToStageCoordinates(new Vector2(objectSprite.getX(), objectSprite.getY()));
            Point touchLocation = new Point(outVector.x, outVector.y);
            if (touchLocation.x < 0 || touchLocation.x > gameNode.getWidth()) {
                Map<String, Object> data = new HashMap<>();
                data.put("SPSEventArrowSide", touchLocation.x < 0 ? 0 : 1);
                dispatcher.sendEvent("SPSEventShowArrow", objectSprite.getObject(), data);
            }
        }
    }

    //Logic behind what happens when touches occur around the board
    private InputListener getTouches() {
        return new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                //if no object was touched in the board
                if (objectTouched == null) {
                    touchPoint = new Point(x, y);

                    Actor actor = hit(x, y, true);
                    // Environment objects are excluded, so touches on them behave like touches on
                    // the empty board.
                    if (actor != null && actor instanceof SPSBoardObjectSprite
                            && ((SPSBoardObjectSprite) actor).getObject().getKind() != SPSObject.SPSObjectKind.SPSObjectKindEnvironment) {
                        objectTouched = (SPSBoardObjectSprite) actor;
                        touchTimeStamp = TimeUtils.millis();

                        // The long press fires after 0.7 seconds unless touchUp cancels the task
                        // first.
                        touchTimerTask = Timer.schedule(new Timer.Task() {
                            @Override
                            public void run() {
                                longTouchFired();
                            }
                        }, 0.7f);

                        PeakLog.debug("SHRGameLoggingContext", null, "Touch began on " + objectTouched.getName());

                        if (objectTouched.getObject().getKind() == SPSObject.SPSObjectKind.SPSObjectKindFriend) {
                            // (width / 2) * 2 is just the width; the indicator is at least 75
                            // wide.
                            float touchDiameter = Math.max((objectTouched.getWidth() / 2) * 2, 75f);
                            Vector2 outVector = localToStageCoordinates(new Vector2(objectTouched.getX(), objectTouched.getY()));
                            Point touchLocation = new Point(outVector.x, outVector.y);

                            touchIndicator = new SHRLongPressIndicator(touchDiameter, 0.56f);
                            //hide until time has passed
                            touchIndicator.setVisible(false);
                            touchIndicator.setPosition(touchLocation.x, touchLocation.y + objectTouched.getHeight() / 2);
                            touchIndicator.setZIndex(FLOATING_Z_INDEX);
                            gameNode.addActor(touchIndicator);

                            // The sender here is the anonymous listener, not the board sprite.
                            dispatcher.sendEvent("SPSEventObjectStartLongTouch", this, null);

                            // The indicator appears after 0.14 seconds; the null check covers a
                            // touch that was cleared during the delay.
                            addAction(Actions.sequence(Actions.delay(0.14f), Actions.run(() -> {
                                if (touchIndicator != null) {
                                    touchIndicator.setVisible(true);
                                    touchIndicator.startIndicator();
                                }

                            })));
                        }

                    }
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                //what happens when an object is tapped
                if (touchPoint != null && x != touchPoint.x) {
                    dispatcher.sendEvent("SHREventScrollScreen", this, null);
                } else {
                    Actor actor = hit(x, y, true);
                    if (actor == null || !(actor instanceof SPSBoardObjectSprite) || ((SPSBoardObjectSprite) actor).getObject().getKind() == SPSObject.SPSObjectKind.SPSObjectKindEnvironment) {
                       // The board counts as tapped only if the vertical position is also exactly
                       // unchanged.
                       if (touchPoint != null && y == touchPoint.y) {
                           dispatcher.sendEvent("SPSEventBoardTouched", this, null);
                           //In this moment the board was tapped
                       }
                    }
                }

                if (objectTouched != null) { //If there is a touched object
                    PeakLog.debug("SHRGameLoggingContext", null, "Touch end on " + objectTouched.getName());
                    // A still-scheduled task means the long press has not fired, so it is
                    // cancelled to stop it firing after the release.
                    if (touchTimerTask != null && touchTimerTask.isScheduled()) {  //If the long touch has not fired yet
                        dispatcher.sendEvent("SPSEventObjectStopLongTouch", this, null);
                        touchTimerTask.cancel(); //to avoid the possible long touch after the hit on object
                    }
                    // A tap needs the release on the same sprite within 200 ms; a release between
                    // 200 and 700 ms only clears the touch.
                    if (objectTouched == hit(x, y, true)) {
                        if (TimeUtils.millis() - touchTimeStamp <= 200.0f) {//Maximum time to know if it is a tap
                            SPSObject.SPSTargetObjectState touchPreviousState = objectTouched.getObject().getState();
                            SPSObject.SPSTargetObjectState touchState = objectTouched.getObject().touchReceived();
                            objectTouched.animateObject(touchPreviousState, touchState);
                        }
                    }
                    clearTouch();
                }
                super.touchUp(event, x, y, pointer, button);
            }
        };
    }

    //Called when the long touch timer fires
    private void longTouchFired() {
        // Expects objectTouched to still be set; touchUp cancels this task before clearing the
        // touch.
        SPSObject.SPSTargetObjectState longTouchPreviousState = objectTouched.getObject().getState();
        SPSObject.SPSTargetObjectState longTouchState = objectTouched.getObject().longTouchReceived();
        objectTouched.animateObject(longTouchPreviousState, longTouchState);
        // Clearing here means the later touchUp finds no tracked object and does no tap handling.
        clearTouch();
    }

    //clears the extra object used for long tapping
    private void clearTouch() {
        if (touchIndicator != null) {
            touchIndicator.remove();
            touchIndicator = null;
        }
        // Resetting the start point and object lets the next touchDown start tracking again.
        touchPoint = null;
        objectTouched = null;

    }

    @Override
    public void registerToEvents() {
        dispatcher.subscribe(this, "SPSTargetSpawned");
        dispatcher.subscribe(this, "SPSAmmoSpawned");
        dispatcher.subscribe(this, "SPSAmmoDidPickup");
        dispatcher.subscribe(this, "SPSTargetDismissed");
    }

    @Override
    public void notify(String eventName, Object sender, Map<String, Object> data) {
        // Any of the four subscribed events triggers a relayout without the initial wait
        // variation.
        if (eventName.equals("SPSTargetSpawned") || eventName.equals("SPSAmmoSpawned") || eventName.equals("SPSAmmoDidPickup") || eventName.equals("SPSTargetDismissed")) {
            layoutGrid(false);
        }
    }

    public float getCellLength() {
        //computed lazily, together with the board margin
        if (cellLength == 0) {
            cellLength = calculateCellLength();
            // The margin is derived from cellLength, so it has to be computed after it.
            boardMargin = calculateBoardMargin();
        }
        return cellLength;
    }

    private float calculateBoardMargin() {
        // Returns 0 when no cell length is known.
        if (cellLength == 0) {
            return 0;
        } else {
            return cellLength * board.getMaxCellOffset();
        }
    }

    private float calculateCellLength() {
        // Zero is returned only when both width and height are zero; the width is otherwise
        // unused.
        if (getWidth() == 0 && getHeight() == 0) {
            return 0;
        } else {
            if (board == null || board.getColumns() == 0) throw new AssertionError("Model data are not available");
            else {
                // The height holds all rows plus the maximum offset on both sides: height 600, 5
                // rows, offset 0.5 gives 600 / 6 = 100, and the margin is then 50.
                float cellHeight = getHeight() / (board.getRows() + board.getMaxCellOffset() * 2);
                return cellHeight;
            }
        }
    }

    //returns the sprite showing the given model object
    public SPSBoardObjectSprite sprite(SPSObject object) {
        // Returns null for objects never laid out or already removed from the board.
        return reverseIndex.get(object);
    }

}
