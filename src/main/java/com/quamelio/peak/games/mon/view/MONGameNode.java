/*
 * Runs one round after another of a grid path game on a scene2d node. Each round, a square tile
 * grid slides in (or rotates in place when the size repeats) and monster sprites flip onto some
 * tiles. After the problem's exposure time, start and finish targets appear, and the monsters may
 * hide again. The player drags from either target through edge-adjacent tiles to the other one.
 * pathArray, tileArray and lineArray grow and shrink together as the path is drawn or trimmed. On
 * release the finished path is checked by MONProblem, the result is reported to the scene, and the
 * next round is started from the action chain.
 */
package com.quamelio.peak.games.mon.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.mon.R;
import com.quamelio.peak.games.mon.asset.MONAssetManager;
import com.quamelio.peak.games.mon.model.MONGrid;
import com.quamelio.peak.games.mon.model.MONProblem;
import com.quamelio.peak.games.mon.model.MONSprite;
import com.quamelio.peak.games.mon.model.MONTarget;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;
import static com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene.playSound;

/**
 * Touch handling is gated by gameLoaded and lineStarted; the drawn path lives in three parallel
 * lists kept in step by index.
 */
public class MONGameNode extends SHRGameNode {
    private static final String TAG = "MONGameNode";

    /**
     * Scratch vectors reused by touchInsideGrid so no Vector2 is allocated per touch event.
     */
    private final Vector2 touchStagePoint = new Vector2();
    private final Vector2 gridLocalPoint = new Vector2();

    /**
     * Position of the current round's tile Table; getGridScreenPosition adds it to each square's
     * table-local position.
     */
    private float gridOriginX;
    private float gridOriginY;

    /**
     * Grid positions of the path's last square and the square just appended; a new line segment
     * runs from previousLocation to currentLocation.
     */
    private Point previousLocation;
    private Point currentLocation;

    private int runningRoundIndex;

    /**
     * Grid size of the last round; startGame seeds it with 0 so the first round always takes the
     * slide transition rather than the rotation.
     */
    private Integer previousGridSize;

    /**
     * Set at the end of startGame setup; until then every touch callback returns false without
     * reaching the superclass.
     */
    private boolean gameLoaded;

    /**
     * Set once the targets are shown, so releasing a touch that never started a line still clears
     * any path state.
     */
    private boolean pathMode;
    /**
     * True when the drag began on the finish square, which makes the start square the goal for
     * checkLineEnd and touchUp.
     */
    private boolean startOnFinish;
    private MONTarget finishTarget;
    private MONTarget startTarget;
    private Image gridBackground;
    private List<MONGrid> gridArray;
    private List<MONSprite> monsterArray;
    private List<MONGrid> pathArray;
    private List<Image> lineArray;
    private List<Image> tileArray;
    private ScalableHint touchHint;
    /**
     * Latched by checkLineEnd once the path's last square is the goal; while set, checkValidSquare
     * rejects every square, so the path cannot extend.
     */
    private boolean lineAtFinish;
    private boolean lineStarted;

    private MONProblem problem;

    // Z indices
    private static final int kTileZIndex = 200;
    /**
     * Layering used with setZIndex: selection tiles at 200, path lines at 300, targets at 400, and
     * revealed monsters and result overlays above that.
     */
    private static final int kLineZIndex = 300;
    private static final int kTargetZIndex = 400;

    private static final float kGridLineScale = 1.2153846f;
    /**
     * Per-square share of the wait before roundClearUp runs in finishAnimation.
     */
    private static final float kTileDelay = 0.1f;

    /**
     * Margin taken off the background width, and taken off again from the background when sizing
     * the tiles.
     */
    private static final float kMONGridBoundary = DPUtil.dp2px(20);

    /**
     * Result of the last round; startWithProblem uses it to pick the slide direction and rotation
     * sign of the next grid.
     */
    private boolean previousAnswer;

    /**
     * Both times come from timeSinceRoundStarted and are sent in the round's analytics map.
     */
    private long startTouchTime;
    private long startAnimationEndTime;

    //Art
    private ParticleEffect emitter;

    /**
     * Signed slide distance and rotation for the next grid transition, set from previousAnswer in
     * startWithProblem.
     */
    private float moveDist;
    private float moveRotation;

    private float tileFlipSoundVolume = 0.4f;

    public MONGameNode() {
        super();
    }

    /**
     * The asset manager has to exist before startGame, which pulls atlases, sounds and the
     * particle effect from it.
     */
    public MONGameNode(SHRGameScene scene) {
        super(scene);
        this.assetManager = new MONAssetManager(scene.getContext(), scene.getAssetsLoadingConfig(), scene.getAssetPackageResolver(), scene.getGameSession().getGame().getIdentifier());
    }

    /**
     * Sets up per-game state and the background, then runs the first round. setupHint must come
     * after the background is sized because the hint copies its width.
     */
    @Override
    public void startGame() {
        this.loadParticle();
        this.setupArrays();
        this.previousGridSize = 0;
        this.previousAnswer = true;
        // Default slide distance of one node width; startWithProblem overwrites it each round.
        this.moveDist = this.getWidth();
        this.gameLoaded = true;

        /**
         * Setup Background
         */
        TextureAtlas atlas = this.assetManager.get("drawable/MONImages.atlas/MONImages2.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion backgroundBoardRegion = atlas.findRegion("PERTilesBackground");

        // The background is square, with each side the ratio width minus the 20 dp margin.
        float backgroundWidth = getRatioWidth() - kMONGridBoundary;
        float backgroundheight = backgroundWidth;

        this.gridBackground = new Image(backgroundBoardRegion);
        this.gridBackground.setSize(backgroundWidth, backgroundheight);
        this.gridBackground.setOrigin(this.gridBackground.getWidth() / 2f, this.gridBackground.getHeight() / 2f);

        // Starts three background widths right of the centre, so the first transition slides it in
        // from the right.
        this.gridBackground.setPosition((getWidth() / 2f) + (this.gridBackground.getWidth() * 3f),
                (getHeight() / 2f) - (this.gridBackground.getHeight() / 2f));

        this.setupHint();
        this.addActor(this.gridBackground);

        this.startNextRound();
    }

    /**
     * Fresh lists per round; sprites and tiles from the previous round are removed by their own
     * actions in roundClearUp.
     */
    private void setupArrays() {
        PeakLog.debug(TAG, null, "Setup arrays");
        this.monsterArray = new ArrayList<>();
        this.pathArray = new ArrayList<>();
        this.lineArray = new ArrayList<>();
        this.tileArray = new ArrayList<>();
    }

    /**
     * Asks the scene for a new round index and its configuration, builds a MONProblem from it, and
     * hands it to startWithProblem.
     */
    @Override
    public void startNextRound() {

        // Once the scene reports the game finished, no further round is created and the action
        // chain that called this ends here.
        if (gameScene.isGameFinished()) {
            return;
        }

        this.runningRoundIndex = gameScene.startNewRound();
        NSDictionary configuration = gameScene.configurationForRound(this.runningRoundIndex);

        MONProblem problem = new MONProblem();
        problem.fromConfig(configuration);
        this.startWithProblem(problem);
    }

    /**
     * Input stays disabled from here until startTimer's action enables it after the exposure time.
     */
    @Override
    public void startWithProblem(SHRGameProblem problem) {
        this.setupArrays();

        MONProblem newProblemAux = (MONProblem) problem;

        this.problem = newProblemAux;

        this.gameScene.disableUserInteraction();

        // A correct last answer slides the old grid left and rotates by -90 degrees; a wrong one
        // slides right and rotates by +90.
        if (this.previousAnswer) {
            this.moveDist = getWidth();
            this.moveRotation = -90f;
        } else {
            this.moveDist = -getWidth();
            this.moveRotation = 90f;
        }

        PeakLog.debug(TAG, null, "Start: " + this.problem.startTag + " finish: " + this.problem.finishTag);
        PeakLog.debug(TAG, null, "Prev grid: " + this.previousGridSize + " new grid: " + newProblemAux.gridNumber);
        // The same grid size as the previous round rotates the background in place; any other size
        // slides a new one in.
        if (this.previousGridSize.intValue() == this.problem.gridNumber) {
            PeakLog.debug(TAG, null, "rotate grid");
            displayGameArea(false);
        } else {
            PeakLog.debug(TAG, null, "swipe grid");
            displayGameArea(true);
        }
        this.previousGridSize = this.problem.gridNumber;
    }

    /**
     * Pausing drops any half-drawn path.
     */
    @Override
    public void gamePaused() {
        super.gamePaused();
        this.clearPath();
    }

    /**
     * The hint is hidden at first and shown only when a touch lands on a square that is neither
     * target.
     */
    private void setupHint() {

        String hintText = ResUtils.getStringResource(this.assetManager.getContext(), R.string.mon_touch_hint);
        this.touchHint = new ScalableHint(this.assetManager, hintText, ScalableHint.HintStyle.Instruction2Lines);

        this.touchHint.setWidth(this.gridBackground.getWidth());
        // Centred horizontally and placed 1.5 hint heights plus 34 dp below the node's top edge.
        this.touchHint.setPosition(getWidth() / 2f - this.touchHint.getWidth() / 2f, getHeight() - this.touchHint.getHeight() * 1.5f - DPUtil.dp2px(34f));
        this.touchHint.setVisible(false);
        this.addActor(this.touchHint);
    }

    /**
     * Animates the background into place and schedules generateGrid to run only after that
     * animation ends.
     */
    private void displayGameArea(boolean transition) {

        float startDelay = 0f;

        // Play sound
        if (transition) {
            PeakLog.debug(TAG, null, "play move sound");
            playSound(this.assetManager.get("audio/MONGridMove.wav", Sound.class));
            // When runningRoundIndex is 0 nothing moves out. Otherwise the background slides off
            // by moveDist in 0.3 s, goes invisible, jumps 2 × moveDist the other way and becomes
            // visible again. With width 1000 and a correct answer it moves to -1000, then jumps to
            // +1000 before sliding back.
            if (this.runningRoundIndex > 0) {
                this.gridBackground.addAction(sequence(moveBy(-moveDist, 0f, 0.3f), fadeOut(0f), moveBy(moveDist * 2f, 0f, 0f), fadeIn(0f)));
            }
            // The slide back to centre waits 0.4 s, letting the 0.3 s exit finish first.
            startDelay = 0.4f;
        } else {
            PeakLog.debug(TAG, null, "play rotate sound");
            playSound(this.assetManager.get("audio/MONGridRotate.wav", Sound.class));
        }

        if (transition) {
            this.gridBackground.addAction(sequence(delay(startDelay), moveTo(getWidth() / 2f - this.gridBackground.getWidth() / 2f,
                    getHeight() / 2f - this.gridBackground.getHeight() / 2f, 0.5f, Interpolation.pow3Out),
                    run(this::generateGrid)));
        } else {
            // The rotation adds to whatever rotation earlier rounds left on the background.
            this.gridBackground.addAction(sequence(rotateBy(this.moveRotation, 0.4f, Interpolation.pow3In), delay(0.2f), run(this::generateGrid)));
        }
    }

    /**
     * Runs on the background after exposureTime seconds: shows the targets, enables input and
     * stores the current round time plus 200 as start_anim_time.
     */
    private void startTimer() {
        PeakLog.debug(TAG, null, "Start timer for: " + this.problem.exposureTime);

        Action timerAction = sequence(delay(this.problem.exposureTime), run(() -> {
            PeakLog.debug(TAG, null, "Start block");
            showStartAndFinish();

            gameScene.enableUserInteraction();

            startAnimationEndTime = gameScene.timeSinceRoundStarted(runningRoundIndex) + 200;
        }));

        PeakLog.debug(TAG, null, "Start block" + timerAction.toString());
        this.gridBackground.addAction(timerAction);
    }

    /**
     * Groups grid cells into diagonals on which column minus row is constant, giving 2n-1 groups
     * for an n×n grid. For n = 3 the groups are (0,2); (1,2),(0,1); (2,2),(1,1),(0,0);
     * (2,1),(1,0); (2,0).
     */
    private ArrayList<ArrayList<Point>> getAnimatedGridPositions() {

        Integer gridWidth = this.problem.gridNumber;
        Integer gridHeight = gridWidth;

        ArrayList<ArrayList<Point>> gridPoint = new ArrayList<>();

        // The first pass starts on the top row, row n-1, at each column and walks down-left until
        // the column goes negative.
        for (int startXAux = 0; startXAux < gridWidth; startXAux++) {

            Integer startX = startXAux;
            Integer startY = 1;

            ArrayList<Point> tempArray = new ArrayList<>();

            do {
                Point newPoint = new Point(startX, gridHeight - startY);
                tempArray.add(newPoint);

                startY++;
                startX--;
            } while (startX >= 0);

            gridPoint.add(tempArray);
        }


        // The second pass starts in the last column at rows n-2 down to 0 and walks down-left
        // until the row goes negative.
        for (int startYAux = gridHeight - 1; startYAux > 0; startYAux--) {

            Integer startX = 1;
            ArrayList<Point> tempArray = new ArrayList<>();

            do {
                Point newPoint = new Point(gridWidth - startX, startYAux - startX);
                tempArray.add(newPoint);
                startX++;
            } while (startYAux - startX >= 0);

            gridPoint.add(tempArray);
        }

        return gridPoint;
    }

    /**
     * Builds a Table of n×n squares sized to fit inside the background. Squares are tagged 0 to
     * n²-1 in row-major order, so gridArray.get(tag) returns the square with that tag.
     */
    private void generateGrid() {

        this.gridArray = new ArrayList<>();

        Integer gridWidth = this.problem.gridNumber;
        Integer gridHeight = gridWidth;

        Integer currentRow = 1;
        Integer currentColumn = 0;

        Integer totalSpaces = gridWidth * gridHeight;

        // For a 700 px background and n = 5, each square is (700 - 20 dp) / 5 wide.
        float width = (gridBackground.getWidth() - kMONGridBoundary) / gridWidth.intValue();

        PeakLog.debug(TAG, null, "Grid square width: " + width + " bg width " + gridBackground.getWidth() + " row count " + gridWidth);

        Table grid = new Table();
        grid.setName("table" + runningRoundIndex);
        grid.defaults().width(width);

        PeakLog.debug(TAG, null, "Grid count: " + gridArray.size());

        grid.setPosition(getWidth() / 2f - (grid.getWidth() / 2f), getHeight() / 2f - (grid.getHeight() / 2f));
        PeakLog.debug(TAG, null, "Table position: " + grid.getX() + "," + grid.getY());
        addActor(grid);

        grid.row().height(width);

        TextureAtlas atlas = this.assetManager.get("drawable/MONImages.atlas/MONImages2.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion gridRegion = atlas.findRegion("PERTile");

        for (int i = 0; i < totalSpaces; i++) {
            // Squares start flattened on X and are flipped open by the intro animation.
            MONGrid temp = new MONGrid(gridRegion, width);
            temp.setScaleX(0);
            temp.setName("grid " + i);
            this.gridArray.add(temp);
            grid.add(temp);

            temp.gridTag = i;

            // xCoord is the 1-based column and yCoord the 1-based row; getSquareAtPoint matches
            // zero-based points against them.
            temp.xCoord = currentColumn + 1;
            temp.yCoord = currentRow;

            // After the last column a new row is begun. For n = 3, tags 0-2 are row 1, 3-5 row 2
            // and 6-8 row 3.
            if (currentColumn == this.problem.gridNumber - 1 && i < totalSpaces) {
                grid.row().height(width);
                currentRow++;
                currentColumn = 0;
            } else {
                currentColumn++;
            }

        }

        gridOriginX = grid.getX();
        gridOriginY = grid.getY();

        grid.layout();

        animateGridIntroWithDelayAndRotation(0.5f, false);
    }

    /**
     * Matches a zero-based (column, row) point against the squares' 1-based coordinates; returns
     * null when no square matches.
     */
    private MONGrid getSquareAtPoint(Point testPoint) {

        for (MONGrid square : gridArray) {
            if (square.xCoord == testPoint.x + 1f && square.yCoord == testPoint.y + 1f) {
                return square;
            }
        }
        return null;
    }

    /**
     * With reverse false, each diagonal group flips open together after group index × (duration /
     * group count). For n = 4 there are 7 shuffled groups, each 0.5/7 s apart. With reverse true
     * the tile animation is skipped.
     */
    private void animateGridIntroWithDelayAndRotation(float duration, boolean reverse) {

        if (!reverse) {
            float longestDelay = duration;

            float adjustedDelays;

            ArrayList<ArrayList<Point>> pointsToAnimate = this.getAnimatedGridPositions();

            Collections.shuffle(pointsToAnimate);

            adjustedDelays = longestDelay / pointsToAnimate.size();

            int animationGroup = 0;

            for (ArrayList<Point> data : pointsToAnimate) {

                for (Point point : data) {

                    MONGrid square = getSquareAtPoint(point);

                    if (square != null) {

                        square.addAction(sequence(delay(animationGroup * adjustedDelays), parallel(scaleTo(1f, 1f, 0.1f),
                                run(() -> playSound(this.assetManager.get("audio/MONTileFlip.wav", Sound.class), tileFlipSoundVolume)))));
                    }
                }
                animationGroup++;
            }
        }
        // Monsters and the exposure timer start right away, so the exposure time overlaps the tile
        // flip instead of following it.
        this.showMonsters();
        this.startTimer();
    }

    /**
     * Runs when exposure ends: places both targets on their squares and fades them in, and hides
     * the monsters when the problem sets disappear.
     */
    private void showStartAndFinish() {
        PeakLog.debug(TAG, null, "show start and finish");

        this.pathMode = true;
        TextureAtlas atlas = this.assetManager.get("drawable/MONImages.atlas/MONImages2.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion targetRegion = atlas.findRegion("PERTileTarget");

        MONGrid startSquare = getGridWithTag(this.problem.startTag);
        MONGrid finishSquare = getGridWithTag(this.problem.finishTag);

        if (startSquare != null) {
            this.startTarget = new MONTarget(targetRegion, startSquare.getWidth());

            addActor(this.startTarget);

            Point pos = getGridScreenPosition(startSquare);

            PeakLog.debug(TAG, null, "square pos: " + pos.x + "," + pos.y);
            // Grid positions are measured down from the top, so y is converted with getHeight() -
            // y - height before placing an actor.
            this.startTarget.setPosition(pos.x, getHeight() - pos.y - this.startTarget.getHeight());

            // Starts the target at z 100, under the selection tiles. Adding the first path tile
            // raises both targets to kTargetZIndex.
            this.startTarget.setZIndex(kTargetZIndex - 300);
            this.startTarget.addAction(alpha(0f));
            this.fadeActor(this.startTarget, true);
        }

        if (finishSquare != null) {
            this.finishTarget = new MONTarget(targetRegion, finishSquare.getWidth());

            addActor(this.finishTarget);

            Point pos = getGridScreenPosition(finishSquare);

            PeakLog.debug(TAG, null, "square pos: " + pos.x + "," + pos.y);
            this.finishTarget.setPosition(pos.x, getHeight() - pos.y - this.finishTarget.getHeight());

            this.finishTarget.setZIndex(kTargetZIndex - 300);
            this.finishTarget.addAction(alpha(0f));
            this.fadeActor(this.finishTarget, true);

        }

        if (this.problem.disappear) {
            PeakLog.debug(TAG, null, "Hide Monsters");
            this.hideMonsters();
        }

    }

    /**
     * Finds a sprite by the "mon" + grid tag name given in showMonsters; returns null if none
     * matches.
     */
    private MONSprite getMonster(Integer monTag) {
        for (MONSprite monster : this.monsterArray) {
            if (monster.getName().equals("mon" + monTag)) {
                PeakLog.debug(TAG, null, "Get monster " + monster.getName() + " for tag " + monTag);
                return monster;
            }
        }
        return null;
    }

    /**
     * Shuffles the problem's monster list in place and places one sprite per tag that has a
     * square. Each sprite is named by its tag and is flipped open after 0.1 s.
     */
    private void showMonsters() {

        List<Integer> monsters = this.problem.monsterArray;
        Collections.shuffle(monsters);

        TextureAtlas atlas = this.assetManager.get("drawable/MONImages.atlas/MONImages2.atlas", TextureAtlas.class);
        // Texture variants cycle 1, 2, 3, 4, 1, …, advancing only for tags that found a square.
        int monID = 1;
        for (Integer location : monsters) {

            MONGrid square = getGridWithTag(location);
            TextureAtlas.AtlasRegion monRegion = atlas.findRegion("PERTileEnemy" + monID);
            TextureAtlas.AtlasRegion monRegionOff = atlas.findRegion("PERTileEnemyOff" + monID);
            if (square != null) {
                MONSprite monster = new MONSprite(monRegion, square.getWidth());
                monster.setScaleX(0);
                monster.addOffTexture(monRegionOff);
                monster.setName("mon" + location);

                monster.gridTag = square.gridTag;

                this.monsterArray.add(monster);

                Point pos = getGridScreenPosition(square);

                // The half-dp offsets nudge the sprite left and up relative to its square.
                monster.setPosition(pos.x - DPUtil.dp2px(.5f), getHeight() - pos.y - monster.getHeight() + DPUtil.dp2px(.5f));
                addActor(monster);
                monster.addAction(sequence(delay(0.1f), scaleTo(1f, 1f, 0.1f)));
                monster.isHidden = false;
                if (monID < 4) {
                    monID++;
                }else{
                    monID = 1;
                }
            }

        }
        playSound(this.assetManager.get("audio/MONTileFlip.wav", Sound.class), tileFlipSoundVolume);
    }

    /**
     * Flattens every sprite on X and marks it hidden, so later reveals know which ones need
     * scaling back.
     */
    private void hideMonsters() {

        for (MONSprite monster : this.monsterArray) {
            monster.addAction(scaleTo(0, 1, 0.1f));
            monster.isHidden = true;
        }
        playSound(this.assetManager.get("audio/MONTileFlip.wav", Sound.class), tileFlipSoundVolume);
    }

    /**
     * True schedules a 0.5 s fade-in and false a 0.5 s fade-out. Both log lines show the alpha
     * before the action has run.
     */
    private void fadeActor(Actor actor, boolean out) {

        if (out) {
            PeakLog.debug(TAG, null, "Fade In before " + actor.getColor().a);
            actor.addAction(fadeIn(0.5f));
            PeakLog.debug(TAG, null, "Fade In after " + actor.getColor().a);
        } else {
            PeakLog.debug(TAG, null, "Fade Out before " + actor.getColor().a);
            actor.addAction(fadeOut(0.5f));
            PeakLog.debug(TAG, null, "Fade Out after " + actor.getColor().a);
        }
    }

    /**
     * Brings a sprite above the targets and flips it open. A sprite that was not hit gets its off
     * texture and opens 0.3 s later than hit ones.
     */
    private void showMonster(Integer location, boolean hit) {

        float delay = 0f;

        MONSprite monFound = getMonster(location);

        if (monFound != null) {

            monFound.setZIndex(kTargetZIndex + 100);

            if (!hit) {
                delay = 0.3f;
                monFound.setOffTexture();
            }

            monFound.addAction(sequence(delay(delay), scaleTo(1f, 1f, 0.1f)));
            monFound.isHidden = false;
        }
    }


    /**
     * Reveals only happen when the problem hid the monsters; otherwise they are still on screen.
     */
    private void collisionWithMonsters(List<Integer> monsterLocations) {

        if (this.problem.disappear) {
            for (Integer location : monsterLocations) {

                showMonster(location, true);

            }
        }
    }

    private void showOtherMonsters(List<Integer> monsterLocations) {

        if (this.problem.disappear) {

            for (Integer location : monsterLocations) {

                showMonster(location, false);
            }
        }
    }

    /**
     * On a correct path, reveals every still-hidden sprite with its off texture.
     */
    private void showAllMonsters() {

        for (MONSprite monster : this.monsterArray) {

            if (monster.isHidden) {
                monster.setOffTexture();
                monster.setZIndex(kTargetZIndex + 100);
                monster.addAction(scaleTo(1f, 1f, 0.1f));
                monster.isHidden = false;
            }
        }
    }

    /**
     * Removes every selection tile and line actor and resets the path state, so a new drag must
     * start again on a target.
     */
    private void clearPath() {
        PeakLog.debug(TAG, null, "*****CLEAR PATH*****");
        for (Image tile : this.tileArray) {
            tile.remove();
        }

        for (Image line : this.lineArray) {
            line.remove();
        }

        this.pathArray.clear();
        this.tileArray.clear();
        this.lineArray.clear();

        this.lineAtFinish = false;
        this.lineStarted = false;
    }

    /**
     * Appends the visuals for one path step: a selection tile on endSquare and a line segment from
     * previousLocation toward it. The caller advances previousLocation afterwards.
     */
    private void drawLineWithEnd(MONGrid endSquare) {

        currentLocation = getGridScreenPosition(endSquare);

        TextureAtlas atlas = this.assetManager.get("drawable/MONImages.atlas/MONImages2.atlas", TextureAtlas.class);

        TextureRegion tileRegion = atlas.findRegion("PERTileSelected");
        TextureRegion lineRegion = atlas.findRegion("MONPathNew");

        Image tile = new Image(tileRegion);
        // The tile is drawn 1.3 times the square width. For a 100 px square and a 50 px region the
        // scale is 2.6, giving a 130 px tile.
        tile.setScale((endSquare.getWidth() / tileRegion.getRegionWidth()) * 1.3f);
        tile.setName("Selected" + endSquare.gridTag);

        // diff is the overhang, 30 px in the example, split evenly on both sides so the tile stays
        // centred on the square.
        float diff = (tile.getScaleX() * tileRegion.getRegionWidth()) - endSquare.getWidth();
        tile.setPosition(currentLocation.x - diff / 2f, getHeight() - currentLocation.y - endSquare.getHeight() - diff / 2f);

        addActor(tile);
        tile.setZIndex(kTileZIndex);
        tileArray.add(tile);


        // Because grid y grows downward, atan2(dx, dy) minus 90 gives the stage rotation. A step
        // right gives 90 - 90 = 0, and a step down gives 0 - 90 = -90.
        Point diffPoint = pointSub(currentLocation, previousLocation);
        double angle = Math.toDegrees(Math.atan2(diffPoint.x, diffPoint.y));

        Image newLine = new Image(lineRegion);
        // The line's length is the square width times kGridLineScale, whatever the region's own
        // size.
        float lineScale = (endSquare.getWidth() * kGridLineScale / (float) lineRegion.getRegionWidth());

        PeakLog.debug(TAG, null, "Line scale : " + lineScale + " square: " + endSquare.getWidth() + " square scale: " + endSquare.getScaleX() + " line: " + lineRegion.getRegionWidth());
        newLine.setSize(lineRegion.getRegionWidth() * lineScale, lineRegion.getRegionHeight() * lineScale);
        // Pivoting at the left-middle makes the line rotate around the previous square's centre,
        // where it is positioned.
        newLine.setOrigin(0f, newLine.getHeight() / 2f);
        newLine.setPosition(previousLocation.x + endSquare.getWidth() / 2f,
                getHeight() - previousLocation.y - endSquare.getHeight() / 2f - newLine.getHeight() / 2f);
        newLine.setRotation((float) angle - 90f);
        newLine.setZIndex(kLineZIndex);
        addActor(newLine);
        lineArray.add(newLine);

        // Keeps both targets above the new tile and line. This needs showStartAndFinish to have
        // created them.
        this.startTarget.setZIndex(kTargetZIndex);
        this.finishTarget.setZIndex(kTargetZIndex);

        playSound(this.assetManager.get("audio/MONTouchTile.wav", Sound.class));
    }

    /**
     * Builds the enlarged selection tile for the path's first square using the same 1.3× scale and
     * centring as drawLineWithEnd, and raises the targets above it.
     */
    private Image addTileOnSquareWithStart(MONGrid startSquare) {

        TextureAtlas atlas = this.assetManager.get("drawable/MONImages.atlas/MONImages2.atlas", TextureAtlas.class);
        TextureRegion tileRegion = atlas.findRegion("PERTileSelected");

        Image tile = new Image(tileRegion);
        tile.setScale((startSquare.getWidth() / tileRegion.getRegionWidth()) * 1.3f);

        float diff = (tile.getScaleX() * tileRegion.getRegionWidth()) - startSquare.getWidth();
        PeakLog.debug(TAG, null, "diff: " + diff);

        Point pos = getGridScreenPosition(startSquare);

        PeakLog.debug(TAG, null, "square pos: " + pos.x + "," + pos.y);

        tile.setPosition(pos.x - diff / 2f, getHeight() - pos.y - startSquare.getHeight() - diff / 2f);

        addActor(tile);

        PeakLog.debug(TAG, null, "Tile z index : " + startSquare.getZIndex() + "1");
        tile.setZIndex(kTileZIndex);
        this.startTarget.setZIndex(kTargetZIndex);
        this.finishTarget.setZIndex(kTargetZIndex);
        return tile;
    }

    /**
     * Starts the three-list path with its first square and tile; there is no line yet, so
     * lineArray stays one shorter than pathArray.
     */
    private void startPathOnSquare(MONGrid startSquare) {

        this.lineStarted = true;
        PeakLog.debug(TAG, null, "Start path on : " + startSquare.getName());
        this.tileArray.add(addTileOnSquareWithStart(startSquare));
        this.pathArray.add(startSquare);
        PeakLog.debug(TAG, null, "patharray count : " + this.pathArray.size());
        previousLocation = getGridScreenPosition(startSquare);
    }

    /**
     * Compares square names against the target tags. Touching the finish first is allowed and
     * reverses which target ends the path; any other square plays the invalid sound and shows the
     * hint.
     */
    private void selectedStartSquare(MONGrid selectedSquare) {
        PeakLog.debug(TAG, null, "Selected start");
        if (selectedSquare.getName().equalsIgnoreCase("grid " + this.problem.startTag)) {
            PeakLog.debug(TAG, null, "on start");
            startOnFinish = false;
            startPathOnSquare(selectedSquare);

            playSound(this.assetManager.get("audio/MONTouchTile.wav", Sound.class));
            this.hideTouchHint();
        } else if (selectedSquare.getName().equalsIgnoreCase("grid " + this.problem.finishTag)) {
            PeakLog.debug(TAG, null, "on finish");
            startOnFinish = true;
            startPathOnSquare(selectedSquare);

            playSound(this.assetManager.get("audio/MONTouchTile.wav", Sound.class));
            this.hideTouchHint();
        } else {
            PeakLog.debug(TAG, null, "not on either");
            playSound(this.assetManager.get("audio/MONTouchInvalid.wav", Sound.class));
            this.showTouchHint();
        }
    }

    private void showTouchHint() {
        this.touchHint.setVisible(true);
    }

    private void hideTouchHint() {
        this.touchHint.setVisible(false);
    }

    /**
     * Returns the index of the tag in the path, or -1. indexOf returns the first occurrence, so a
     * square appended a second time reports its earlier index.
     */
    private Integer isSquareInPath(Integer testSquare) {

        Integer isIn = -1;

        for (MONGrid sqaure : this.pathArray) {
            if (testSquare == sqaure.gridTag) {
                isIn = this.pathArray.indexOf(sqaure);
            }
        }

        return isIn;
    }

    private void removePathAfterIntersect(Integer intersectLocation) {

        for (int i = this.pathArray.size(); i > intersectLocation; i--) {

            // i equal to intersectLocation + 1 is the kept square itself. When the square was new
            // at the end of the path this is the only i, so nothing is removed.
            if (i != intersectLocation + 1) {
                if (this.lineArray != null) {
                    if (i - 2 < this.lineArray.size()) {
                        this.lineArray.get(i - 2).remove();
                        this.lineArray.remove(i - 2);
                    }
                }
                if (this.pathArray != null) {
                    if (i - 1 < this.pathArray.size()) {
                        this.pathArray.remove(i - 1);
                    }
                }
                if (this.tileArray != null) {
                    if (i - 1 < this.tileArray.size()) {
                        this.tileArray.get(i - 1).remove(); // Remove the touching one.
                        this.tileArray.remove(i - 1);
                    }
                }
            }
        }

        MONGrid intersectSqaure = this.pathArray.get(this.pathArray.size() - 1);
        // Re-reads the square through gridArray by tag, which matches because squares were added
        // in tag order.
        intersectSqaure = gridArray.get(intersectSqaure.gridTag);
        this.previousLocation = getGridScreenPosition(intersectSqaure);

        this.currentLocation = getGridScreenPosition(intersectSqaure);

        // Trimming always reopens the path, even if it had reached the goal.
        this.lineAtFinish = false;
    }

    private void checkIntersect(Integer touchedTag) {

        Integer intersectLocation = isSquareInPath(touchedTag);

        PeakLog.debug(TAG, null, "Intersect: " + intersectLocation);

        if (intersectLocation >= 0) {
            this.removePathAfterIntersect(intersectLocation);
        }
    }


    /**
     * Accepts only an edge neighbour of the path's last square. With row-major tags the column is
     * tag % n, and ±1 is refused across row edges. For n = 4, from tag 4 (column 0) the valid
     * squares are 5, 8 and 0, but not 3.
     */
    private boolean checkValidSquare(MONGrid newSquare) {

        if (!lineAtFinish) {
            MONGrid previousSqaure = this.pathArray.get(this.pathArray.size() - 1);

            Integer newSquareTag = newSquare.gridTag;
            Integer previousSquareTag = previousSqaure.gridTag;

            Integer x = previousSquareTag % this.problem.gridNumber;

            if (x == 0) {
                return previousSquareTag + 1 == newSquareTag
                        || previousSquareTag + this.problem.gridNumber == newSquareTag
                        || previousSquareTag - this.problem.gridNumber == newSquareTag;

            } else if (x == this.problem.gridNumber - 1) {
                return previousSquareTag - 1 == newSquareTag
                        || previousSquareTag + this.problem.gridNumber == newSquareTag
                        || previousSquareTag - this.problem.gridNumber == newSquareTag;

            } else {
                return previousSquareTag + 1 == newSquareTag
                        || previousSquareTag - 1 == newSquareTag
                        || previousSquareTag + this.problem.gridNumber == newSquareTag
                        || previousSquareTag - this.problem.gridNumber == newSquareTag;
            }
        } else {
            return false;
        }

    }

    /**
     * Checks whether the path already ends on the goal target and latches lineAtFinish if so.
     */
    private boolean checkLineEnd() {
        MONGrid lastSquare = this.pathArray.get(this.pathArray.size() - 1);

        if (startOnFinish) {
            if (lastSquare.gridTag == this.problem.startTag) {
                lineAtFinish = true;
                return true;
            }

        } else {

            if (lastSquare.gridTag == this.problem.finishTag) {
                lineAtFinish = true;
                return true;
            }
        }

        return false;
    }

    private void drawSingleSquareLine(MONGrid square) {

        if (square != null) {
            if (checkValidSquare(square)) {
                // This looks at the end before the new square is appended. Reaching the goal is
                // latched on the next move, and that move's square is not drawn.
                this.checkLineEnd();
                if (!lineAtFinish) {
                    this.drawLineWithEnd(square); // Draw on line if haven't already found end
                    this.pathArray.add(square); // Add to path line
                }
                // Called for every step. It only trims when the square was already in the path,
                // turning a loop back into a cut.
                this.checkIntersect(square.gridTag); // Check Intersect
                // currentLocation is stale when nothing was drawn; removePathAfterIntersect resets
                // both locations whenever it runs.
                previousLocation = currentLocation;
            }
        }

    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        if (!gameLoaded)
            return false;

        // Only the first pointer draws paths; other pointers go straight to the superclass.
        if (pointer == 0) {
            MONGrid square = touchInsideGrid(screenX, screenY);

            if (square != null) {
                this.selectedStartSquare(square);
                // Taken after selectedStartSquare for any square hit, including one that did not
                // start a line.
                startTouchTime = gameScene.timeSinceRoundStarted(runningRoundIndex);
            }
        }
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {

        if (!gameLoaded)
            return false;

        // The path's last square is read before the null check, so drags depend on
        // startPathOnSquare having put at least one square in pathArray.
        if (pointer == 0 && this.lineStarted) {
            MONGrid square = touchInsideGrid(screenX, screenY);
            MONGrid previousSqaure = this.pathArray.get(this.pathArray.size() - 1);

            if (square != null) {

                if (square.gridTag != previousSqaure.gridTag) {

                    // Once at the goal the path cannot grow, but dragging back onto it can still
                    // trim it.
                    if (lineAtFinish) {
                        this.checkIntersect(square.gridTag); // Check Intersect
                    } else {
                        this.drawSingleSquareLine(square);
                    }
                }

            }
        }

        return super.touchDragged(screenX, screenY, pointer);
    }

    /**
     * Releasing on the goal ends the round and reports it. Releasing anywhere else clears the path
     * and re-enables input for another try.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        if (!gameLoaded)
            return false;

        if (pointer == 0) {
            if (lineStarted) {
                lineStarted = false;

                // The last square is read directly here, so a path whose final square is the goal
                // counts even if checkLineEnd never latched.
                MONGrid lastSquare = this.pathArray.get(this.pathArray.size() - 1);

                boolean infoSquare = false;

                if (startOnFinish) {
                    infoSquare = (lastSquare.gridTag == this.problem.startTag);
                } else {
                    infoSquare = (lastSquare.gridTag == this.problem.finishTag);
                }

                if (infoSquare) {

                    gameScene.disableUserInteraction();

                    float frameDuration = (gameScene).getFrameDuration();

                    PeakLog.debug(TAG, null, "round over: ");

                    // dwell_time is the time between touch-down and release. reaction_time is the
                    // touch-down time itself, measured from round start.
                    long dwellTime = gameScene.timeSinceRoundStarted(runningRoundIndex) - startTouchTime;

                    final Map<String, Object> customAnalytics = new HashMap<>();
                    customAnalytics.put("dwell_time", dwellTime);
                    customAnalytics.put("reaction_time", startTouchTime);
                    customAnalytics.put("exposure_time", this.problem.exposureTime);
                    customAnalytics.put("delay_time", 0f);
                    // Counts only the squares between the two targets; a path of 5 squares reports
                    // 3.
                    customAnalytics.put("user_path_length", this.pathArray.size() - 2);
                    customAnalytics.put("start_anim_time", startAnimationEndTime);

                    SHRGameSessionCustomData customData = new SHRGameSessionCustomData();

                    customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
                    customData.setProblem(this.problem.toMap());
                    customData.setCustomAnalytics(customAnalytics);

                    // A null result means the path touched no monster; otherwise it lists the tags
                    // that were hit, and its size becomes the stat.
                    List<Integer> infoAnswers = this.problem.checkForMonstersInPath(this.pathArray);

                    if (infoAnswers != null) {
                        PeakLog.debug(TAG, null, "Collision with monster!");

                        List<Integer> monsterLocations = new ArrayList<>();

                        for (MONSprite monster : this.monsterArray) {

                            if (!infoAnswers.contains(monster.gridTag)) {

                                monsterLocations.add(monster.gridTag);
                            }
                        }

                        this.collisionWithMonsters(infoAnswers);
                        this.showOtherMonsters(monsterLocations);

                        customData.setStat(infoAnswers.size());

                        // After six frames the custom action reports the round and returns true,
                        // so it finishes on its first act. The next round starts 0.3 s later.
                        this.finishAnimation(false, sequence(delay(frameDuration * 6f), new Action() {
                            @Override
                            public boolean act(float delta) {
                                gameScene.finishRound(runningRoundIndex, false, customData, new Point(getWidth() / 2f, getHeight() / 2f));
                                return true;
                            }
                        }, delay(0.3f), run(this::startNextRound)));

                    } else {
                        PeakLog.debug(TAG, null, "No collisions");
                        customData.setStat(0);

                        this.finishAnimation(true, sequence(delay(frameDuration * 6f), new Action() {
                            @Override
                            public boolean act(float delta) {
                                gameScene.finishRound(runningRoundIndex, true, customData, new Point(getWidth() / 2f, getHeight() / 2f));
                                return true;
                            }
                        }, delay(0.3f), run(this::startNextRound)));
                    }
                } else {
                    // Still Playing Round
                    gameScene.enableUserInteraction();
                    PeakLog.debug(TAG, null, "round incomplete: ");

                    this.clearPath();
                }
            } else if (this.pathMode) {
                // A release without a started line still clears any leftover path state.
                this.clearPath();
            }
        }


        return super.touchUp(screenX, screenY, pointer, button);
    }


    /**
     * Returns the first square whose hit test contains the touch, or null when the touch is
     * outside every square.
     */
    private MONGrid touchInsideGrid(int x, int y) {
        touchStagePoint.set(x, y);
        screenToStageCoordinates(touchStagePoint);
        // Mirrors y against the node height, the same flip used for actors placed from grid
        // positions.
        touchStagePoint.y = getHeight() - touchStagePoint.y;

        for (MONGrid square : gridArray) {
            gridLocalPoint.set(touchStagePoint);
            square.stageToLocalCoordinates(gridLocalPoint);
            MONGrid actor = (MONGrid) square.hit(gridLocalPoint.x, gridLocalPoint.y, true);

            if (actor != null) {
                return square;
            }
        }
        return null;
    }

    /**
     * Adds the table origin to the square's position inside the table. Callers treat the y as
     * measured from the top.
     */
    private Point getGridScreenPosition(MONGrid square) {
        float squareLocationX = gridOriginX + square.getX();
        float squareLocationY = gridOriginY + square.getY();

        return new Point(squareLocationX, squareLocationY);
    }

    /**
     * Linear search by tag; returns null when no square carries it.
     */
    private MONGrid getGridWithTag(int tag) {
        for (MONGrid square : gridArray) {
            if (square.gridTag == tag) {
                return square;
            }
        }
        return null;
    }

    /**
     * Records the result for the next transition, plays the correct or wrong feedback, then after
     * 0.5 s plus 0.1 s per path square runs roundClearUp and then finishAction. For a 6-square
     * path that wait is 1.1 s.
     */
    private void finishAnimation(boolean correct, Action finishAction) {
        this.previousAnswer = correct;

        if (correct) {
            this.showAllMonsters();
            TextureAtlas atlas = this.assetManager.get("drawable/MONImages.atlas/MONImages2.atlas", TextureAtlas.class);
            TextureAtlas.AtlasRegion correctRegion = atlas.findRegion("PERTileHighlighted");

            playSound(this.assetManager.get("audio/MONPathComplete.wav", Sound.class));
            // Each path square gets its highlight and particle burst 0.05 s after the previous
            // one. The highlight fades out after 0.2 s.
            for (int i = 0; i < pathArray.size(); i++) {
                int tileNumber = i;

                ParticleActor emitterActor = new ParticleActor(emitter);
                // The task re-checks pathArray's size because the list may shrink before the
                // delayed action fires.
                addAction(sequence(delay(i * 0.05f), run(() -> {

                    if (this.pathArray != null) {
                        if (this.pathArray.size() > tileNumber) {

                            MONGrid square = this.pathArray.get(tileNumber);

                            Image correctTile = new Image(correctRegion);
                            correctTile.setSize(square.getWidth(), square.getHeight());

                            Point p = getGridScreenPosition(square);
                            correctTile.setPosition(p.x, getHeight() - p.y - square.getHeight());
                            correctTile.setZIndex(kTargetZIndex + 200);
                            addActor(correctTile);

                            correctTile.addAction(sequence(delay(0.2f), fadeOut(0.1f), removeActor()));

                            emitterActor.removeOnCompletion();
                            emitterActor.setPosition(p.x + square.getWidth() / 2f, getHeight() - p.y - square.getHeight() / 2f);
                            emitterActor.setZIndex(kTargetZIndex + 300);
                            addActor(emitterActor);
                        }
                    }
                })));

                // The flash length covers the whole staggered highlight run, 0.05 s per square.
                float transitionTime = pathArray.size() * 0.05f;
                gameScene.flashBackgroundBlue(transitionTime);
            }
        } else {

            float transitionTime = pathArray.size() * 0.05f;
            gameScene.flashBackgroundRed(transitionTime);
        }

        this.addAction(sequence(delay(0.5f + pathArray.size() * kTileDelay), run(() -> {
            PeakLog.debug(TAG, null, "CALL ROUND CLEAR UP");
            this.roundClearUp();
        }), finishAction));
    }

    /**
     * Clears the path, then shrinks the targets, monsters and squares to zero over 0.2 s before
     * removing them. It needs showStartAndFinish to have created both targets.
     */
    private void roundClearUp() {

        this.clearPath();

        this.startTarget.addAction(sequence(scaleTo(0, 0, 0.2f), removeActor()));
        this.finishTarget.addAction(sequence(scaleTo(0, 0, 0.2f), removeActor()));

        for (MONSprite monster : this.monsterArray) {
            monster.addAction(sequence(scaleTo(0, 0, 0.2f), removeActor()));
        }

        for (MONGrid square : this.gridArray) {
            square.addAction(sequence(scaleTo(0, 0, 0.2f), removeActor()));
        }
    }


    private Point pointSub(Point p1, Point p2) {
        return new Point(p1.x - p2.x, p1.y - p2.y);
    }

    // Scales the particle effect to the node width
    private void loadParticle() {
        // The factor is the width over 10, over 64. A 1080 px wide node gives 1.6875, which
        // multiplies the first emitter's X and Y scale and its velocity ranges.
        emitter = this.assetManager.get("particles/WhiteExplode.p", ParticleEffect.class);
        float width = ((getWidth() / 10f) / 64f);

        // Each setHigh and setLow call sets its range to the current maximum times the factor.
        emitter.getEmitters().get(0).getXScale().setHigh(emitter.getEmitters().get(0).getXScale().getHighMax() * width);
        emitter.getEmitters().get(0).getXScale().setLow(emitter.getEmitters().get(0).getXScale().getLowMax() * width);

        emitter.getEmitters().get(0).getYScale().setHigh(emitter.getEmitters().get(0).getYScale().getHighMax() * width);
        emitter.getEmitters().get(0).getYScale().setLow(emitter.getEmitters().get(0).getYScale().getLowMax() * width);

        emitter.getEmitters().get(0).getVelocity().setHigh(emitter.getEmitters().get(0).getVelocity().getHighMax() * width);
        emitter.getEmitters().get(0).getVelocity().setLow(emitter.getEmitters().get(0).getVelocity().getLowMax() * width);
    }

}
