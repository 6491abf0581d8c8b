/*
 * Runs one grid-path game inside a libGDX scene2d group, one round at a time. Each round follows a
 * fixed order: startNextRound parses the round's config, displayGameArea slides or rotates the
 * background, and generateGrid builds an N×N table of tiles. Monsters are then shown, and after
 * the exposure delay showStartAndFinish reveals two target tiles, may hide the monsters and
 * enables input. The touch handlers grow a path of orthogonally adjacent tiles from either target
 * to the other, kept in three parallel lists. On release at the opposite target, touchUp reports
 * monster hits and timings to the game scene, animates the result, clears the round's actors and
 * starts the next round.
 */
package com.quamelio.peak.games.monh.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.monh.R;
import com.quamelio.peak.games.monh.asset.MONHAssetManager;
import com.quamelio.peak.games.monh.model.MONHGrid;
import com.quamelio.peak.games.monh.model.MONHProblem;
import com.quamelio.peak.games.monh.model.MONHSprite;
import com.quamelio.peak.games.monh.model.MONHTarget;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

/**
 * Subclass of SHRGameNode that uses the inherited gameScene and assetManager fields for every
 * round step, and overrides the superclass touch callbacks, passing each event on to it
 * afterwards.
 */
public class MONHGameNode extends SHRGameNode
{
    private static final String TAG = "MONHGameNode";

    /**
     * Margin taken off twice: off the node's ratio width to size the square background, and off
     * the background width before dividing it into tile columns.
     */
    private static final float kMONHGridBoundary = DPUtil.dp2px(20);

    /**
     * Width of one path-line image as a multiple of the tile width; a 100 px tile gets a line
     * about 121.5 px long.
     */
    private static final float kGridLineScale = 1.21538462f;
    private static final int kLineZIndex = 300;
    private static final int kTargetZIndex = 400;
    private static final int kTileZIndex = 200;
    private static final float kTileDelay = 0.1f;

    /**
     * Set true once the targets are shown; touchUp then clears any stray path when no line was
     * started.
     */
    private boolean pathMode;
    /**
     * Gates all three touch handlers so no touch is processed before startGame has built the lists
     * and background.
     */
    private boolean gameLoaded;
    /**
     * Tiles of the current grid in row-major order, so a tile's list index equals its gridTag;
     * removePathAfterIntersect depends on that equality.
     */
    private List<MONHGrid> gridArray;
    /**
     * Connecting line images; entry k joins path entries k and k+1, so this list is one shorter
     * than pathArray while a path exists.
     */
    private List<Image> lineArray;
    /**
     * Selected-tile highlight images, one per pathArray entry at the same index.
     */
    private List<Image> tileArray;
    /**
     * Tiles of the current path in drag order; entry 0 is the start or finish tile that was
     * touched.
     */
    private List<MONHGrid> pathArray;
    private List<MONHSprite> monsterArray;
    private MONHTarget startTarget;
    private MONHTarget finishTarget;
    private MONHProblem problem;
    private int runningRoundIndex;
    /**
     * Particle template shared by every ParticleActor made in finishAnimation; loadParticle
     * rescales it once per startGame.
     */
    private ParticleEffect emitter;

    /**
     * Position of the tile table, captured in generateGrid and added to each tile's table-local
     * position by getGridScreenPosition.
     */
    private float gridOriginX;
    private float gridOriginY;

    /**
     * Screen position of the tile most recently drawn to; drawSingleSquareLine copies it into
     * previousLocation.
     */
    private Point currentLocation;
    /**
     * Position the next path line starts from; set when a path starts and after each step or trim.
     */
    private Point previousLocation;
    /**
     * True when the path's last entry is the opposite target. While true, drags only trim the path
     * and never extend it.
     */
    private boolean lineAtFinish;
    private boolean lineStarted;
    /**
     * True when the path began on the finish tile, which makes problem.startTag the tile that
     * completes it.
     */
    private boolean startOnFinish;

    /**
     * Round time when input was enabled plus 200, in the units of timeSinceRoundStarted; reported
     * as start_anim_time.
     */
    private long startAnimationEndTime;
    /**
     * Round time at the latest touch down on any tile; reported as reaction_time and used as the
     * base for dwell_time.
     */
    private long startTouchTime;

    /**
     * Result of the previous round; picks the slide direction and the rotation sign for the next
     * grid.
     */
    private boolean previousAnswer;
    private float moveDist;
    private float moveRotation;
    /**
     * Grid dimension of the last round shown. A new round with the same dimension rotates the
     * background instead of sliding a new one in.
     */
    private Integer previousGridSize;
    private Image gridBackground;
    private ScalableHint touchHint;

    public MONHGameNode()
    {
    }

    /**
     * Builds the game's own asset manager from the scene's context, loading config, package
     * resolver and game identifier. It replaces the superclass field that every assetManager.get
     * call in this class reads.
     */
    public MONHGameNode(SHRGameScene gameScene)
    {
        super(gameScene);
        super.assetManager = new MONHAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier());
    }

    @Override
    public void startGame()
    {
        // Needs the node width already set, because the particle scale is derived from getWidth().
        loadParticle();
        setupArrays();
        // Zero differs from any real grid dimension, so the first round takes the slide path
        // rather than the rotate path.
        this.previousGridSize = 0;
        // Treated as a right answer so the first grid slides in the same direction as after a win.
        this.previousAnswer = true;
        moveDist = getWidth();

        this.gameLoaded = true;

        TextureAtlas mONHImages2Atlas = assetManager.get("drawable/MONHImages.atlas/MONHImages2.atlas", TextureAtlas.class);

        TextureRegion gridBackgroundTextureRegion = mONHImages2Atlas.findRegion("PERTilesBackground");
        // Side of the square background; for example, a ratio width of 700 px with a 20 dp margin
        // of 40 px gives a 660 px square.
        float bgDimensionMatchingRatio = getRatioWidth() - kMONHGridBoundary;
        this.gridBackground = new Image(gridBackgroundTextureRegion);
        gridBackground.setSize(bgDimensionMatchingRatio, bgDimensionMatchingRatio);
        this.gridBackground.setOrigin(this.gridBackground.getWidth() / 2, this.gridBackground.getHeight() / 2);
        // Starts three background widths right of centre, off screen, so the first moveTo in
        // displayGameArea slides it in from the right.
        this.gridBackground.setPosition(getWidth() / 2 + gridBackground.getWidth() * 3, getHeight() / 2 - gridBackground.getHeight() / 2);

        // Must follow the creation of gridBackground, because the hint takes its width from it.
        setupHint();

        addActor(gridBackground);

        // Begins the round chain; each later round is started from the action queued in touchUp.
        startNextRound();
    }

    /**
     * Replaces the path, tile, line and monster lists with empty ones; actors held by the old
     * lists stay on stage until removed elsewhere.
     */
    private void setupArrays()
    {
        PeakLog.debug(TAG, null, "Setup arrays");
        this.monsterArray = new ArrayList<MONHSprite>();
        this.pathArray = new ArrayList<MONHGrid>();
        this.lineArray = new ArrayList<Image>();
        this.tileArray = new ArrayList<Image>();
    }

    @Override
    public void startNextRound()
    {
        // Once the scene reports the game finished, no further round is configured or displayed.
        if (gameScene.isGameFinished())
        {
            return;
        }

        // increase the round number
        this.runningRoundIndex = gameScene.startNewRound();

        // The round index returned by startNewRound selects this round's config dictionary, which
        // MONHProblem parses.
        NSDictionary problemDictionary = this.gameScene.configurationForRound(this.runningRoundIndex);
        MONHProblem monhProblem = new MONHProblem();
        monhProblem.fromConfig(problemDictionary);
        // initialise everything needed for new round
        startWithProblem(monhProblem);
    }

    @Override
    public void startWithProblem(SHRGameProblem problem)
    {
        // Fresh lists per problem so entries from the last round cannot leak into this round's
        // path or monster checks.
        setupArrays();
        this.problem = (MONHProblem) problem;
        // Input stays off through the grid animation and exposure time; startTimer turns it back
        // on.
        gameScene.disableUserInteraction();

        // After a right answer the old grid leaves to the left and a same-size grid turns −90
        // degrees; after a wrong one both directions flip.
        if (previousAnswer)
        {
            moveDist = getWidth();
            moveRotation = -90f;
        } else
        {
            moveDist = -getWidth();
            moveRotation = 90f;
        }
        PeakLog.debug(TAG, null, "Start: " + this.problem.startTag + " finish: " + this.problem.finishTag);
        PeakLog.debug(TAG, null, "Prev grid: " + previousGridSize + " new grid: " + this.problem.gridNumber);
        // need to rotate instead
        if (previousGridSize == this.problem.gridNumber)
        {
            PeakLog.debug(TAG, null, "rotate grid");
            displayGameArea(false);

        } else
        { // need to slide next grid in
            PeakLog.debug(TAG, null, "swipe grid");
            displayGameArea(true);
        }
        // Stored after the comparison so the next round compares against this round's size.
        previousGridSize = this.problem.gridNumber;
    }

    @Override
    public void gamePaused()
    {
        // Clears any half-drawn path so its lines and highlights are gone when play resumes.
        super.gamePaused();
        // clear the current path
        clearPath();

    }

    /**
     * Instruction hint matched to the background width and placed near the top: y is node height
     * minus 1.5 hint heights minus 34 dp. It stays hidden until a touch lands on a tile that is
     * neither target.
     */
    private void setupHint()
    {
        String hintLabel = ResUtils.getStringResource(assetManager.getContext(), R.string.monh_touch_hint);
        touchHint = new ScalableHint(assetManager, hintLabel, ScalableHint.HintStyle.Instruction2Lines);

        touchHint.setWidth(gridBackground.getWidth());

        touchHint.setPosition(getWidth() / 2 - touchHint.getWidth() / 2, getHeight() - touchHint.getHeight() * 1.5f - DPUtil.dp2px(34));

        touchHint.setVisible(false);
        addActor(touchHint);

    }

    private void displayGameArea(boolean isNewSize)
    {
        float displayDelay = 0f;
        // Slide branch: the old background leaves and the same image returns from the opposite
        // side, centred.
        if (isNewSize)
        {
            PeakLog.debug(TAG, null, "play move sound");
            // play moving sound
            SHRBaseGameScene.playSound(assetManager.get("audio/MONHGridMove.wav", Sound.class));

            // The first round skips the exit move, since startGame already placed the background
            // off screen on the right.
            if (runningRoundIndex > 0)
            {
                // With width 1000 and a right answer, the image moves −1000 over 0.3 s, hides,
                // jumps +2000 and shows again. That leaves it 1000 px right of its start, ready to
                // slide back in.
                gridBackground.addAction(Actions.sequence(Actions.moveBy(-moveDist, 0f, 0.3f), Actions.fadeOut
                        (0f), Actions.moveBy(moveDist * 2, 0f, 0f), Actions.fadeIn(0f)));
            }
            // Actions on one actor run at the same time, so this 0.4 s delay keeps the move-in
            // from overlapping the 0.3 s exit and jump.
            displayDelay = 0.4f;
        } else
        {
            PeakLog.debug(TAG, null, "play rotate sound");
            SHRBaseGameScene.playSound(assetManager.get("audio/MONHGridRotate.wav", Sound.class));
        }

        // add grid
        if (isNewSize)
        {
            // generateGrid is queued after the move so the tiles are built only once the
            // background sits centred.
            gridBackground.addAction(sequence(delay
                    (displayDelay), moveTo
                    (getWidth() / 2 - gridBackground.getWidth() / 2, getHeight() / 2 - gridBackground
                            .getHeight() / 2, 0.5f, Interpolation.pow3Out), run(this::generateGrid)));
        } else
        {
            // Same-size case: the background turns ±90 degrees over 0.4 s, pauses 0.2 s, then the
            // new tiles are built.
            gridBackground.addAction(sequence(Actions.rotateBy
                    (moveRotation, 0.4f, Interpolation.pow3In), delay
                    (0.2f), run(this::generateGrid)));
        }

    }

    /**
     * Queued when the grid intro starts. After exposureTime seconds it shows the targets, lets the
     * player touch and records when input opened.
     */
    private void startTimer()
    {
        PeakLog.debug(TAG, null, "Start timer for: " + problem.exposureTime);
        Action startBlock = sequence(delay(problem.exposureTime), run
                (() -> {
                    PeakLog.debug(TAG, null, "Start block");
                    showStartAndFinish();

                    gameScene.enableUserInteraction();
                    startAnimationEndTime = gameScene.timeSinceRoundStarted(runningRoundIndex) + 200;
                }));

        PeakLog.debug(TAG, null, "Start block" + startBlock.toString());
        // Attached to gridBackground so it runs on that actor's action clock alongside its other
        // actions.
        gridBackground.addAction(startBlock);
    }

    /**
     * Groups zero-based grid points into anti-diagonals for the growth animation. For gridNumber 3
     * the first loop yields [(0,2)], [(1,2),(0,1)] and [(2,2),(1,1),(0,0)], and the second yields
     * [(2,1),(1,0)] and [(2,0)]. That is 2n−1 groups covering all nine points once.
     */
    private ArrayList<ArrayList<Point>> getAnimatedGridPositions()
    {

        Integer gridNumber = problem.gridNumber;
        // generate diagonal samples for growth animations
        ArrayList<ArrayList<Point>> arr = new ArrayList();
        for (int i = 0; i < gridNumber; i++)
        {
            ArrayList<Point> subArr = new ArrayList();
            Integer x = i;
            Integer y = 1;
            do
            {
                subArr.add(new Point(x, gridNumber - y));
                y++;
                x--;
            } while (x >= 0);
            arr.add(subArr);
        }

        // The do-while always adds the first point, which is in range because i is at least 1, so
        // i−1 is at least 0.
        for (Integer i = gridNumber - 1; i > 0; i--)
        {
            ArrayList<Point> subArr = new ArrayList();
            Integer x = 1;
            do
            {
                subArr.add(new Point(gridNumber - x, i - x));
                x++;
            } while ((i - x) >= 0);
            arr.add(subArr);
        }
        return arr;
    }

    /**
     * Built row-major inside a Table: tile i gets gridTag i, 1-based column xCoord and 1-based row
     * yCoord. For n = 4, tag 6 lands in column 3, row 2.
     */
    private void generateGrid()
    {
        gridArray = new ArrayList<MONHGrid>();

        Integer squareCount = problem.gridNumber * problem.gridNumber;
        Integer colCount = 0;
        Integer rowCount = 1;
        Integer gridNumber = problem.gridNumber;
        // Tile side is the background width minus the margin, divided evenly; for example, (660 −
        // 40) / 4 gives 155 px.
        float gridSquareWidth = (gridBackground.getWidth() - kMONHGridBoundary) / gridNumber;
        PeakLog.debug(TAG, null, "Grid square width: " + gridSquareWidth + " bg width " + gridBackground.getWidth() + " row count " + gridNumber);

        Table square = new Table();
        square.setName("table" + this.runningRoundIndex);
        square.defaults().width(gridSquareWidth);

        PeakLog.debug(TAG, null, "Grid count: " + gridArray.size());

        // Placed before layout, from the table's current size; the same x and y become gridOrigin
        // below.
        square.setPosition(getWidth() / 2 - square.getWidth() / 2, getHeight() / 2 - square.getHeight() / 2);
        PeakLog.debug(TAG, null, "Table position: " + square.getX() + "," + square.getY());

        addActor(square);
        square.row().height(gridSquareWidth);

        // grab image atlas
        TextureAtlas mONHImages2Atlas = assetManager.get("drawable/MONHImages.atlas/MONHImages2.atlas", TextureAtlas.class);
        TextureRegion tileTextureRegion = mONHImages2Atlas.findRegion("PERTile");

        // make grid
        for (int i = 0; i < squareCount; i++)
        {
            // Each tile starts with scaleX 0, flat, so the intro animation can flip it open.
            MONHGrid maybeGrid = new MONHGrid(tileTextureRegion, gridSquareWidth);

            maybeGrid.setScaleX(0);
            maybeGrid.setName("grid " + i);
            gridArray.add(maybeGrid);
            square.add(maybeGrid);
            maybeGrid.gridTag = i;
            maybeGrid.xCoord = colCount + 1;
            maybeGrid.yCoord = rowCount;

            // i is always below squareCount inside the loop, so a new row opens after every
            // gridNumber-th tile, the last one included.
            if ((colCount == problem.gridNumber - 1) && i < squareCount)
            {
                square.row().height(gridSquareWidth);
                colCount = 0;
                rowCount++;
            } else
            {
                colCount++;
            }
        }
        // set to top left corner
        gridOriginX = square.getX();
        gridOriginY = square.getY();

        // Lays out the table now so each tile's getX and getY are final before showMonsters and
        // later steps convert them to screen positions.
        square.layout();

        // The only call; passing false always runs the diagonal animation.
        animateGridIntroWithDelayAndRotation(0.5f, false);

    }

    /**
     * Maps a zero-based point to the tiles' 1-based coordinates by linear search; returns null
     * when no tile matches.
     */
    private MONHGrid getSquareAtPoint(Point centrePoint)
    {
        for (MONHGrid square : gridArray)
        {
            if (square.xCoord == centrePoint.x + 1 && square.yCoord == centrePoint.y + 1)
            {
                return square;
            }
        }
        return null;
    }

    /**
     * With blockOffScreen false, the shuffled diagonal groups open in random order, group i after
     * i × introTime / groups seconds. For n = 3 that is five groups 0.1 s apart over 0.5 s.
     * Monsters and the exposure timer start at once, without waiting for the tiles to finish.
     */
    private void animateGridIntroWithDelayAndRotation(float introTime, boolean blockOffScreen)
    {
        // Diagonal Growth Animation
        if (blockOffScreen == false)
        {
            ArrayList<ArrayList<Point>> animatedGridArr = getAnimatedGridPositions();
            Collections.shuffle(animatedGridArr);
            float delayPerItem = introTime / animatedGridArr.size();
            for (int i = 0; i < animatedGridArr.size(); i++)
            {
                for (Point gridPoint : animatedGridArr.get(i))
                {
                    MONHGrid maybeGrid = getSquareAtPoint(gridPoint);
                    if (maybeGrid != null)
                    {
                        // Each tile scales to full width over 0.1 s while a flip sound plays, so
                        // one sound plays per tile.
                        maybeGrid.addAction(Actions.sequence(Actions.delay(i * delayPerItem), parallel(Actions.scaleTo(1f, 1f, 0.1f), Actions.run(() ->
                        {
                            SHRBaseGameScene.playSound(assetManager.get("audio/MONHTileFlip.wav", Sound.class), this.tileFlipSoundVolume);
                        }))));
                    }
                }
            }
        }

        showMonsters();
        startTimer();
    }

    private float tileFlipSoundVolume = 0.4f;

    private void showStartAndFinish()
    {
        PeakLog.debug(TAG, null, "show start and finish");
        // From here on, a touch up with no line started clears leftovers; nothing in this class
        // sets the flag back.
        pathMode = true;
        // get the start target for this level

        // find the texture region
        TextureAtlas mONHImages2Atlas = assetManager.get("drawable/MONHImages.atlas/MONHImages2.atlas", TextureAtlas.class);
        TextureRegion tileTargetTextureRegion = mONHImages2Atlas.findRegion("PERTileTarget");

        // Either tile may be null if its tag is outside this grid, in which case that target is
        // not created.
        MONHGrid startSquare = getGridWithTag(problem.startTag);
        MONHGrid finishSquare = getGridWithTag(problem.finishTag);

        // add grid target
        if (startSquare != null)
        {
            // The target is sized to the tile, and its y is flipped as node height minus the
            // tile's y minus the target height, the same conversion used for all overlays.
            startTarget = new MONHTarget(tileTargetTextureRegion, startSquare.getWidth());
            addActor(startTarget);
            // find position of the target using the tag
            Point startSquarePos = getGridScreenPosition(startSquare);
            PeakLog.debug(TAG, null, "square pos: " + startSquarePos.x + "," + startSquarePos.y);

            startTarget.setPosition(startSquarePos.x, getHeight() - startSquarePos.y - startTarget.getHeight());

            startTarget.setZIndex(100);
            // start transparent, then fade in
            startTarget.addAction(Actions.alpha(0));
            this.fadeActor(startTarget, true);
        }

        // add finish target
        if (finishSquare != null)
        {
            finishTarget = new MONHTarget(tileTargetTextureRegion, finishSquare.getWidth());
            addActor(finishTarget);
            Point finishSquarePos = getGridScreenPosition(finishSquare);
            PeakLog.debug(TAG, null, "square pos: " + finishSquarePos.x + "," + finishSquarePos.y);
            finishTarget.setPosition(finishSquarePos.x, getHeight() - finishSquarePos.y - finishTarget.getHeight());

            finishTarget.setZIndex(100);
            // start transparent, then fade in
            finishTarget.addAction(Actions.alpha(0));

            this.fadeActor(finishTarget, true);
        }

        // When the problem says monsters disappear, they are hidden only after the exposure time,
        // just as the targets appear.
        if (problem.disappear)
        {
            PeakLog.debug(TAG, null, "Hide Monsters");
            hideMonsters();
        }

    }

    /**
     * Finds a monster by the name showMonsters gave it, whose suffix is the grid tag; returns null
     * if none matches.
     */
    private MONHSprite getMonster(Integer tag)
    {

        for (MONHSprite maybeMonster : monsterArray)
        {
            if (maybeMonster.getName().equals("mon" + tag))
            {
                PeakLog.debug(TAG, null, "Get monster " + maybeMonster.getName() + " for tag " + tag);
                return maybeMonster;
            }
        }
        return null;
    }

    private void showMonsters()
    {
        // Shuffles the problem's own list in place, so which of the four enemy textures lands on
        // which tile changes between rounds.
        List<Integer> monsterArr = problem.monsterArray;
        Collections.shuffle(monsterArr);
        TextureAtlas mONHImages2Atlas = assetManager.get("drawable/MONHImages.atlas/MONHImages2.atlas", TextureAtlas.class);

        // monster textures cycle through 1 to 4
        int monsterPosIndex = 1;

        // make the monsters
        for (Integer monsterIndex : monsterArr)
        {
            // find grid with the same location
            MONHGrid maybeGrid = getGridWithTag(monsterIndex);
            // Texture variants cycle 1, 2, 3, 4, 1, and so on; the counter only advances when the
            // tag matched a tile.
            TextureAtlas.AtlasRegion monsterRegion = mONHImages2Atlas.findRegion("PERTileEnemy" + monsterPosIndex);
            TextureAtlas.AtlasRegion monsterOffTextureRegion = mONHImages2Atlas.findRegion("PERTileEnemyOff" + monsterPosIndex);
            if (maybeGrid != null)
            { // ** create enemy actor
              // ** monster is square so use width always
                MONHSprite monsterActor = new MONHSprite(monsterRegion, maybeGrid.getWidth());

                // Starts flat and flips open after 0.1 s, matching the tiles' intro.
                monsterActor.setScaleX(0);

                // ** add the off texture
                monsterActor.addOffTexture(monsterOffTextureRegion);

                // name the monster to identify it later
                monsterActor.setName("mon" + monsterIndex);
                // The tile's gridTag is stored so touchUp can compare monsters against the tags
                // reported as hit.
                monsterActor.gridTag = maybeGrid.gridTag;
                monsterArray.add(monsterActor);

                // ** calculate where to place it

                // change to x & y coords
                Point monsterCoord = getGridScreenPosition(maybeGrid);
                // Shifted half a dp left and up from the tile's corner, after the same height flip
                // used for targets.
                monsterActor.setPosition(monsterCoord.x - DPUtil.dp2px(0.5f), getHeight() - monsterCoord.y -
                        monsterActor.getHeight() + DPUtil.dp2px(0.5f));

                addActor(monsterActor);

                monsterActor.addAction(sequence(delay(0.1f), scaleTo(1f, 1f, 0.1f)));
                monsterActor.isHidden = false;

                if (monsterPosIndex < 4)
                {
                    monsterPosIndex++;
                } else
                {
                    monsterPosIndex = 1;
                }
            }
        }

        SHRBaseGameScene.playSound(assetManager.get("audio/MONHTileFlip.wav", Sound.class), this.tileFlipSoundVolume);
    }

    /**
     * Closes each monster by scaling its width to zero over 0.1 s, leaving height at 1, and marks
     * it hidden so showMonster and showAllMonsters can reopen it.
     */
    private void hideMonsters()
    {
        for (MONHSprite monster : monsterArray)
        {
            monster.addAction(scaleTo(0, 1f, 0.1f));
            monster.isHidden = true;
        }
        SHRBaseGameScene.playSound(assetManager.get("audio/MONHTileFlip.wav", Sound.class), this.tileFlipSoundVolume);
    }

    /**
     * Queues a 0.5 s fade; the logged alpha values are read before the action has acted.
     */
    private void fadeActor(Actor target, boolean fadeIn)
    {
        if (fadeIn)
        {
            PeakLog.debug(TAG, null, "Fade In before " + target.getColor().a);
            target.addAction(Actions.fadeIn(0.5f));
            PeakLog.debug(TAG, null, "Fade In after " + target.getColor().a);
        } else
        {
            PeakLog.debug(TAG, null, "Fade Out before " + target.getColor().a);
            target.addAction(Actions.fadeOut(0.5f));
            PeakLog.debug(TAG, null, "Fade Out after " + target.getColor().a);
        }
    }

    /**
     * Reopens a hidden monster at z 500, above lines (300) and targets (400). When first is false
     * it switches to the off texture and waits 0.3 s, so hit monsters appear before the others.
     */
    private void showMonster(Integer monId, boolean first)
    {
        MONHSprite wasHidden = getMonster(monId);
        if (wasHidden != null)
        {
            wasHidden.setZIndex(500);

            float delayTime = 0;
            if (first != true)
            { // set to off texture
                wasHidden.setOffTexture();
                delayTime = 0.3f;
            }

            wasHidden.addAction(sequence(delay(delayTime), scaleTo(1f, 1f, 0.1f)));
            wasHidden.isHidden = false;

        }
    }

    /**
     * Reveals only when the problem hides monsters; otherwise they are already visible.
     */
    private void collisionWithMonsters(List<Integer> monsterHit)
    {
        if (problem.disappear)
        {
            for (Integer monsterId : monsterHit)
            {
                showMonster(monsterId, true);
            }
        }

    }

    /**
     * Reveals the monsters that were not hit, in their off texture and after the short delay.
     */
    private void showOtherMonsters(List<Integer> monstersOnScreen)
    {
        if (problem.disappear)
        {
            for (Integer monsterId : monstersOnScreen)
            {
                // find monster with that key and make its background visible
                showMonster(monsterId, false);

            }
        }

    }

    /**
     * Used after a right answer: every still-hidden monster is flipped open in its off texture
     * above the path.
     */
    private void showAllMonsters()
    {
        for (MONHSprite monster : monsterArray)
        {
            if (monster.isHidden)
            {
                monster.setOffTexture();
                monster.setZIndex(500);
                monster.addAction(Actions.scaleTo(1, 1, 0.1f));

                monster.isHidden = false;
            }
        }
    }

    /**
     * Removes every highlight and line from the stage and empties the three path lists. Resetting
     * both flags means a new path needs a fresh touch down on a target.
     */
    private void clearPath()
    {
        PeakLog.debug(TAG, null, "*****CLEAR PATH*****");
        for (Image t : tileArray)
        {
            t.remove();
        }
        for (Image l : lineArray)
        {
            l.remove();
        }
        pathArray.clear();
        tileArray.clear();
        lineArray.clear();

        lineAtFinish = false;
        lineStarted = false;
    }

    /**
     * Adds a highlight on the new tile and a line from the previous tile's centre to it. Needs
     * previousLocation set and both targets created.
     */
    private void drawLineWithEnd(MONHGrid maybeGrid)
    {
        currentLocation = getGridScreenPosition(maybeGrid);

        // load in tiles to draw path

        // grab image atlas
        TextureAtlas mONHImages2Atlas = assetManager.get("drawable/MONHImages.atlas/MONHImages2.atlas", TextureAtlas.class);
        TextureRegion tileTextureRegion = mONHImages2Atlas.findRegion("PERTileSelected");
        TextureRegion lineRegion = mONHImages2Atlas.findRegion("MONHPathNew");

        // place tile
        Image tile = new Image(tileTextureRegion);

        // The highlight is 1.3 tile widths wide; with a 100 px tile and a 50 px region, the scale
        // is 2.6, giving a 130 px highlight.
        tile.setScale(maybeGrid.getWidth() / tileTextureRegion.getRegionWidth() * 1.3f);
        tile.setName("Selected" + (maybeGrid.gridTag));
        // diff is the overflow, 30 px in that example; shifting by half of it on each axis keeps
        // the highlight centred on the tile.
        float diff = (tile.getScaleX() * tileTextureRegion.getRegionWidth()) - maybeGrid.getWidth();
        tile.setPosition(currentLocation.x - diff / 2, getHeight() - currentLocation.y - maybeGrid.getHeight() -
                diff / 2);
        addActor(tile);

        tile.setZIndex(200);

        // add to tile array so we can reset if needed
        tileArray.add(tile);

        // calculate rotation angle from previousgrid
        Point difference = this.pointSub(currentLocation, previousLocation);
        // atan2 takes dx first. A step to the right gives 90 degrees and a line rotation of 0,
        // pointing right. A step with growing y gives 0 degrees and a rotation of −90, pointing
        // down, which matches the height flip used for placement.
        double rads = Math.atan2(difference.x, difference.y);
        float degrees = (float) Math.toDegrees(rads);

        // place line
        Image line = new Image(lineRegion);

        // The line is scaled uniformly so its width is kGridLineScale tile widths, keeping the
        // region's aspect ratio.
        float lineScale = (maybeGrid.getWidth() * kGridLineScale) / lineRegion.getRegionWidth();

        PeakLog.debug(TAG, null, "Line scale : " + lineScale + " square: " + maybeGrid.getWidth() + " square" +
                " scale: " + maybeGrid.getScaleX() + " line: " + lineRegion.getRegionWidth());
        line.setSize(lineRegion.getRegionWidth() * lineScale, lineRegion.getRegionHeight() * lineScale);
        // The pivot sits on the left edge's midpoint, so rotation swings the line around the
        // previous tile's centre.
        line.setOrigin(0, line.getHeight() / 2);

        // line starts at the centre of the previous square
        line.setPosition(previousLocation.x + (maybeGrid.getWidth()) / 2, getHeight() - previousLocation.y -
                maybeGrid.getHeight() / 2 - line.getHeight() / 2);
        line.setRotation(degrees - 90);

        line.setZIndex(kLineZIndex);

        addActor(line);
        lineArray.add(line);

        // keep the targets on top
        startTarget.setZIndex(kTargetZIndex);
        finishTarget.setZIndex(kTargetZIndex);

        // Each new actor is added on top, so the targets are raised again just above to stay over
        // the path.
        SHRBaseGameScene.playSound(assetManager.get("audio/MONHTouchTile.wav", Sound.class));
    }

    /**
     * Same centred 1.3× highlight as drawLineWithEnd but with no line; used for the first tile of
     * a path, and the caller stores it.
     */
    private Image addTileOnSquareWithStart(MONHGrid currentGrid)
    {
        // grab image atlas

        TextureAtlas mONHImages2Atlas = assetManager.get("drawable/MONHImages.atlas/MONHImages2.atlas", TextureAtlas.class);
        TextureRegion tileTextureRegion = mONHImages2Atlas.findRegion("PERTileSelected");

        // place grid
        Image tile = new Image(tileTextureRegion);

        tile.setScale(currentGrid.getWidth() / tileTextureRegion.getRegionWidth() * 1.3f);
        float diff = (tile.getScaleX() * tileTextureRegion.getRegionWidth()) - currentGrid.getWidth();
        PeakLog.debug(TAG, null, "diff: " + diff);

        Point startSquarePos = getGridScreenPosition(currentGrid);
        PeakLog.debug(TAG, null, "square pos: " + startSquarePos.x + "," + startSquarePos.y);

        tile.setPosition(startSquarePos.x - diff / 2, getHeight() - startSquarePos.y - currentGrid.getHeight() -
                diff / 2);
        addActor(tile);
        PeakLog.debug(TAG, null, "Tile z index : " + currentGrid.getZIndex() + "1");

        tile.setZIndex(200);
        // keep the targets on top
        startTarget.setZIndex(kTargetZIndex);
        finishTarget.setZIndex(kTargetZIndex);

        return tile;

    }

    /**
     * The first path entry gets a highlight but no line, which is what keeps lineArray one entry
     * shorter than pathArray.
     */
    private void startPathOnSquare(MONHGrid currentGrid)
    {
        lineStarted = true;
        PeakLog.debug(TAG, null, "Start path on : " + currentGrid.getName());
        // draw the initial square over the top of target
        tileArray.add(addTileOnSquareWithStart(currentGrid));

        // set up array for path
        pathArray.add(currentGrid);
        PeakLog.debug(TAG, null, "patharray count : " + pathArray.size());
        // set previous so that when we drag we know where to draw the line from
        previousLocation = getGridScreenPosition(currentGrid);

    }

    /**
     * A path may start on either target; startOnFinish records which end is needed to complete it.
     * Touching any other tile plays the invalid sound and shows the hint.
     */
    private void selectedStartSquare(MONHGrid currentSquare)
    { // check we are on the start
        PeakLog.debug(TAG, null, "Selected start");
        if (currentSquare.getName().equalsIgnoreCase("grid " + problem.startTag))
        {
            PeakLog.debug(TAG, null, "on start");
            this.startOnFinish = false;
            startPathOnSquare(currentSquare);

            // play select noise
            SHRBaseGameScene.playSound(assetManager.get("audio/MONHTouchTile.wav", Sound.class));

            hideTouchHint();
        } else if (currentSquare.getName().equalsIgnoreCase("grid " + problem.finishTag))
        { // check we are on the finish
            PeakLog.debug(TAG, null, "on finish");
            this.startOnFinish = true;
            startPathOnSquare(currentSquare);

            // play select noise
            SHRBaseGameScene.playSound(assetManager.get("audio/MONHTouchTile.wav", Sound.class));

            hideTouchHint();
        } else
        {
            // play invalid move
            PeakLog.debug(TAG, null, "not on either");
            SHRBaseGameScene.playSound(assetManager.get("audio/MONHTouchInvalid.wav", Sound.class));

            showTouchHint();
        }

    }

    private void showTouchHint()
    {
        touchHint.setVisible(true);
    }

    private void hideTouchHint()
    {
        touchHint.setVisible(false);
    }

    /**
     * pathArray.indexOf returns the first position of that tile object. When a backtracking drag
     * has just re-appended a tile, the result is its earlier position; for a tile present once, it
     * is that position. Returns −1 when the tile is not in the path.
     */
    private Integer isSquareInPath(Integer squareIndex)
    {
        Integer intersect = -1;
        for (MONHGrid pathSquare : pathArray)
        {
            if (squareIndex == pathSquare.gridTag)
            {
                intersect = pathArray.indexOf(pathSquare);
            }
        }
        return intersect;
    }

    private void removePathAfterIntersect(Integer squareIndex)
    {
        for (int i = pathArray.size(); i > squareIndex; i--)
        {
            // don't delete the first one as it's the same as the last one
            if (i != (squareIndex + 1))
            {
                // remove the associated line if not the grid touching previous
                if (lineArray != null && (i - 2) < lineArray.size())
                {
                    lineArray.get(i - 2).remove();
                    lineArray.remove(i - 2);
                }

                // delete from path array

                if (pathArray != null && (i - 1) < pathArray.size())
                {
                    pathArray.remove(i - 1);
                }

                if (tileArray != null && (i - 1) < tileArray.size())
                {
                    tileArray.get(i - 1).remove();
                    tileArray.remove(i - 1);
                }
            }
        }

        // reset previous square to the same as the last array
        MONHGrid lastSquare = pathArray.get(pathArray.size() - 1);

        // convert to a square
        MONHGrid pathSquare = gridArray.get(lastSquare.gridTag);

        // gridArray.get(gridTag) relies on the list index matching the tag. Both locations move to
        // the new last tile so the next line starts there.
        previousLocation = getGridScreenPosition(pathSquare);
        currentLocation = getGridScreenPosition(pathSquare);
        lineAtFinish = false;
    }

    private void checkIntersect(Integer squareIndex)
    {
        Integer intersect = isSquareInPath(squareIndex);
        PeakLog.debug(TAG, null, "Intersect: " + intersect);

        if (intersect >= 0)
        {
            removePathAfterIntersect(intersect);
        }
    }

    /**
     * Orthogonal adjacency from row-major tags, with the column given by tag % gridNumber. For n =
     * 4, tag 4 (left wall) accepts 5, 8 and 0 but not 3, the end of the previous row. Tag 7 (right
     * wall) accepts 6, 11 and 3 but not 8. A path already at its end accepts nothing.
     */
    private boolean checkValidSquare(MONHGrid maybeSquare)
    {
        // TODO: might need to check that the square is not in the path array (eg, you might be trying to move
        // from current square to a square in the path that is not adjacent)
        if (lineAtFinish == false)
        {
            // check adjacency to last grid
            MONHGrid previousValidGrid = pathArray.get(pathArray.size() - 1);
            Integer checkingTag = maybeSquare.gridTag;
            Integer previousValidTag = previousValidGrid.gridTag;

            // check whether horizontal, last square is diff to original square by 1 (with leeway)
            // need to check whether square is on left or right wall
            Integer horizontal = previousValidTag % problem.gridNumber;
            if (horizontal == 0)
            {
                // if on left wall
                return (previousValidTag + 1 == checkingTag) || (previousValidTag + problem.gridNumber ==
                        checkingTag) || (previousValidTag - problem.gridNumber == checkingTag);
            } else if (horizontal == (problem.gridNumber - 1))
            {
                // if on right wall
                return (previousValidTag - 1 == checkingTag) || (previousValidTag + problem.gridNumber ==
                        checkingTag) || (previousValidTag - problem.gridNumber == checkingTag);
            }
            // Tags outside 0..n²−1 match no real tile, so the top and bottom edges need no
            // separate case.
            return (previousValidTag + 1 == checkingTag) || (previousValidTag - 1 == checkingTag) || (previousValidTag
                    + problem.gridNumber == checkingTag) || (previousValidTag - problem.gridNumber == checkingTag);
        }
        return false;
    }

    private boolean checkLineEnd()
    {
        // check whether the tag of the end of the patharray is equal to the finishtag
        MONHGrid finalGrid = pathArray.get(pathArray.size() - 1);
        // Looks only at the current last entry, so the end is detected on the step after the
        // target tile was appended.
        if (startOnFinish == true)
        {
            if (finalGrid.gridTag == problem.startTag)
            {
                lineAtFinish = true;
                return true;
            }
        } else
        {
            if (finalGrid.gridTag == problem.finishTag)
            {
                lineAtFinish = true;
                return true;
            }
        }

        return false;
    }

    /**
     * Valid steps append a line and tile unless the path already ends on its target.
     * checkIntersect then trims back to the tile's earlier position if it was already in the path,
     * so dragging back over the path shortens it.
     */
    private void drawSingleSquareLine(MONHGrid maybeSquare)
    {
        // only draw if valid
        if (maybeSquare != null && checkValidSquare(maybeSquare))
        {
            checkLineEnd();
            if (lineAtFinish == false)
            {
                drawLineWithEnd(maybeSquare);
                // add to square path
                pathArray.add(maybeSquare);
            }
            // check if you're on an existing square in the path, if you are, delete the path past that point
            checkIntersect(maybeSquare.gridTag);

            // The next line starts from the tile just reached, or from the trimmed end.
            previousLocation = currentLocation;
        }
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button)
    {
        if (!gameLoaded)
            return false;

        // Only the first pointer draws; touches from other pointers still reach the superclass.
        if (pointer == 0)
        {
            // check that the user is touching on a valid square
            MONHGrid maybeSquare = touchInsideGrid(x, y);
            // only draw a line if we have touched the start or finish
            if (maybeSquare != null)
            {
                selectedStartSquare(maybeSquare);
                // Recorded on every touch down that lands on a tile, valid start or not.
                startTouchTime = this.gameScene.timeSinceRoundStarted(this.runningRoundIndex);
            }
        }
        return super.touchDown(x, y, pointer, button);
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer)
    {
        if (!gameLoaded)
        {
            return false;
        }

        if (pointer == 0)
        {
            // start tracking user dragging

            if (lineStarted)
            {
                // check that the user is touching on a valid square
                MONHGrid maybeSquare = touchInsideGrid(x, y);
                // pathArray is non-empty whenever lineStarted is true, because startPathOnSquare
                // appends before setting up the drag.
                MONHGrid previousGrid = pathArray.get(pathArray.size() - 1);
                // Repeated drag events over the current last tile are ignored.
                if (maybeSquare != null && maybeSquare.gridTag != previousGrid.gridTag)
                {
                    // Once the path ends on its target, dragging onto a tile already in the path
                    // trims back to it; other tiles do nothing.
                    if (lineAtFinish == true)
                    {
                        // check if you're on an existing square in the path, if you are are, delete the path past that point
                        checkIntersect(maybeSquare.gridTag);

                    } else
                    {
                        drawSingleSquareLine(maybeSquare);
                    }
                }
            }
        }
        return super.touchDragged(x, y, pointer);
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button)
    {
        if (!gameLoaded)
            return false;

        if (pointer == 0)
        {// stop tracking user dragging
            if (lineStarted)
            {
                lineStarted = false;
                float timeToFinish;

                // The result depends only on the last path entry, and which tag counts is chosen
                // by the end the path started from.
                MONHGrid endGrid = pathArray.get(pathArray.size() - 1);
                int endGridTag = endGrid.gridTag;
                boolean correctEndPos;

                if (startOnFinish == true)
                {
                    correctEndPos = (endGridTag == problem.startTag);
                } else
                {
                    correctEndPos = (endGridTag == problem.finishTag);
                }

                if (correctEndPos)
                {
                    gameScene.disableUserInteraction();
                    // Queued actions wait six of these frame durations before reporting the round.
                    timeToFinish = gameScene.getFrameDuration();
                    PeakLog.debug(TAG, null, "round over: ");

                    // add the dwell time for interest
                    long dwell = gameScene.timeSinceRoundStarted(runningRoundIndex) - startTouchTime;

                    Map<String, Object> customAnalytics = new HashMap<String, Object>();

                    // dwell is the round time from the last touch down to this release.
                    customAnalytics.put("dwell_time", dwell);
                    customAnalytics.put("reaction_time", startTouchTime);
                    customAnalytics.put("exposure_time", problem.exposureTime);
                    customAnalytics.put("delay_time", 0.0f);
                    // The count leaves out both end tiles; a start tile, three middle tiles and a
                    // finish tile give 5 − 2 = 3.
                    customAnalytics.put("user_path_length", pathArray.size() - 2);
                    customAnalytics.put("start_anim_time", this.startAnimationEndTime);

                    final SHRGameSessionCustomData customData = new SHRGameSessionCustomData();
                    customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
                    customData.setProblem(problem.toMap());
                    customData.setCustomAnalytics(customAnalytics);

                    // Any non-null result counts as a collision; its size becomes the recorded
                    // stat.
                    List<Integer> monsterColIdArr = problem.checkForMonstersInPath(this.pathArray);
                    // check to see whether you hit a monster
                    if (monsterColIdArr != null)
                    {
                        PeakLog.debug(TAG, null, "Collision with monster!");

                        // get array of monsters and match to off screen monsters
                        List<Integer> monsterArrOffScreen = new ArrayList<Integer>();
                        // check if it is in monster array
                        for (MONHSprite monInArr : monsterArray)
                        {
                            // Collects every monster whose tag was not hit, so they can be
                            // revealed separately in their off texture.
                            if (!monsterColIdArr.contains(monInArr.gridTag))
                            {
                                monsterArrOffScreen.add(monInArr.gridTag);
                            }
                        }

                        collisionWithMonsters(monsterColIdArr);
                        showOtherMonsters(monsterArrOffScreen);

                        customData.setStat(monsterColIdArr.size());

                        // After six frames the round is reported as wrong with the custom data and
                        // the node centre, then after 0.3 s the next round starts.
                        Action wrongAnswerAction = sequence(delay(timeToFinish * 6), new Action()
                        { // wait for n frames and then call back to shrgamescene
                            @Override
                            public boolean act(float delta)
                            {
                                gameScene.finishRound(runningRoundIndex, false, customData, new Point(getWidth() / 2f, getHeight() / 2f));
                                return true;
                            }
                        }, delay(0.3f), run(() -> this.startNextRound()));

                        // finishAnimation queues this chain after its own clean-up delay.
                        finishAnimation(false, wrongAnswerAction);

                    } else
                    {
                        PeakLog.debug(TAG, null, "No collisions");

                        // update with number of monsters hit
                        customData.setStat(0);

                        // Same chain as the wrong case, but reporting a right answer with a stat
                        // of zero.
                        Action rightAnswerAction = sequence(delay(timeToFinish * 6), new Action()
                        { // wait for (* 6) frames and then call back finishRound on game scene
                            @Override
                            public boolean act(float delta)
                            {
                                gameScene.finishRound(runningRoundIndex, true, customData, new Point(getWidth() / 2f, getHeight() / 2f));
                                return true;
                            }
                        }, delay(0.3f), run(() -> this.startNextRound()));

                        finishAnimation(true, rightAnswerAction);

                    }
                } else
                {
                    // Release before the opposite target: the attempt is discarded and a new path
                    // can be started.
                    gameScene.enableUserInteraction();
                    PeakLog.debug(TAG, null, "round incomplete: ");

                    // you left before finishing so delete the path
                    clearPath();
                }
            } else
            { // clear path if still in path mode
                // A release without a started line still clears any highlights once the targets
                // are showing.
                if (pathMode)
                {
                    clearPath();
                }
            }

        }
        return super.touchUp(x, y, pointer, button);
    }

    /**
     * Hit-tests each tile at the touch point and returns the first that reports a hit; returns
     * null outside every tile, which all callers treat as no action.
     */
    private MONHGrid touchInsideGrid(int x, int y)
    {
        for (MONHGrid square : gridArray)
        {
            Vector2 squarePos = square.screenToLocalCoordinates(new Vector2(x, getHeight() - y));
            MONHGrid maybeSquare = (MONHGrid) square.hit(squarePos.x, squarePos.y, true);
            if (maybeSquare != null)
            {
                return square;
            }
        }
        return null;
    }

    /**
     * Adds gridOrigin to the tile's table-local position, which is valid only after the table
     * layout. Callers then flip y as node height minus this y minus the overlay height.
     */
    private Point getGridScreenPosition(MONHGrid maybeGrid)
    {
        float x = gridOriginX + maybeGrid.getX();
        float y = gridOriginY + maybeGrid.getY();
        return new Point(x, y);
    }

    /**
     * Linear search by tag; returns null when the tag is not in this round's grid.
     */
    private MONHGrid getGridWithTag(int gridTag)
    {
        for (MONHGrid grid : gridArray)
        {
            if (grid.gridTag == gridTag)
            {
                return grid;
            }
        }
        // could not find grid
        return null;
    }

    private void finishAnimation(final boolean rightAnswer, Action finalAction)
    {
        // Stored for startWithProblem, which picks the next slide direction and rotation sign from
        // it.
        this.previousAnswer = rightAnswer;

        if (rightAnswer)
        {
            showAllMonsters();

            // ** use particles for the animation
            // animation for the end
            TextureAtlas textureAtlas = assetManager.get("drawable/MONHImages.atlas/MONHImages2.atlas", TextureAtlas.class);
            final TextureRegion goldTile = textureAtlas.findRegion("PERTileHighlighted");
            // get the square and place background under it and fade out

            SHRBaseGameScene.playSound(assetManager.get("audio/MONHPathComplete.wav", Sound.class));

            // Each path tile in turn, 0.05 s apart, gets a gold overlay that fades after 0.2 s and
            // is removed, plus a particle burst at the tile's centre.
            for (int i = 0; i < pathArray.size(); i++)
            {
                ParticleActor particleEffect = new ParticleActor(this.emitter);

                final int index = i;
                addAction(sequence(delay(i * 0.05f), run(() ->
                {
                    // The delayed run checks the list first, because roundClearUp may have emptied
                    // pathArray by the time it fires.
                    if (pathArray != null && pathArray.size() > index)
                    {
                        MONHGrid currentGrid = pathArray.get(index);
                        Image gold = new Image(goldTile);
                        gold.setSize(currentGrid.getWidth(), currentGrid.getHeight());
                        Point squarePos = getGridScreenPosition(currentGrid);
                        gold.setPosition(squarePos.x, getHeight() - squarePos.y - currentGrid.getHeight());
                        gold.setZIndex(600);
                        addActor(gold);
                        gold.addAction(sequence(delay(0.2f), fadeOut(0.1f), Actions.removeActor()));

                        particleEffect.removeOnCompletion();
                        particleEffect.setPosition(squarePos.x + currentGrid.getWidth() / 2, getHeight() -
                                squarePos.y - currentGrid.getHeight() / 2);
                        particleEffect.setZIndex(700);

                        addActor(particleEffect);
                    }
                })));

                // The blue flash lasts 0.05 s per path tile; a six-tile path flashes for 0.3 s.
                float flashBlueDuration = pathArray.size() * 0.05f;
                gameScene.flashBackgroundBlue(flashBlueDuration);
            }
        } else
        { // flash entire screen red and display answer
            // A wrong answer flashes red for the same per-tile duration and shows no gold or
            // particles.
            float flashRedDuration = pathArray.size() * 0.05f;
            gameScene.flashBackgroundRed(flashRedDuration);
        }

        // Clean-up waits 0.1 s per tile plus 0.5 s; six tiles give 1.1 s, after the last gold
        // overlay has started. finalAction then runs.
        addAction(sequence(delay(pathArray.size() * 0.1f + 0.5f), run(() ->
        {
            PeakLog.debug(TAG, null, "CALL ROUND CLEAR UP");
            roundClearUp();
        }), finalAction));
    }

    /**
     * Removes the path, then shrinks the targets, monsters and tiles to zero over 0.2 s before
     * removing each from the stage. Both targets must exist, which holds once showStartAndFinish
     * has run.
     */
    private void roundClearUp()
    {
        // after finish cleaning up any animating components
        clearPath();

        this.startTarget.addAction(sequence(scaleTo(0, 0, 0.2f), Actions.removeActor()));

        this.finishTarget.addAction(sequence(scaleTo(0, 0, 0.2f), Actions.removeActor()));

        for (MONHSprite currentMon : monsterArray)
        {
            currentMon.addAction(sequence(scaleTo(0, 0, 0.2f), Actions.removeActor()));
        }

        for (MONHGrid currentSquare : gridArray)
        {
            currentSquare.addAction(sequence(scaleTo(0, 0, 0.2f), Actions.removeActor()));
        }
    }

    private Point pointSub(Point p1, Point p2)
    {
        return new Point(p1.x - p2.x, p1.y - p2.y);
    }

    /**
     * Scales the first emitter's x scale, y scale and velocity by (width / 10) / 64; a 1280 px
     * wide node gives 128 / 64 = 2, doubling each.
     */
    private void loadParticle()
    {
        // get particle from assetManager and scale to fit in the size of the image
        emitter = assetManager.get("particles/WhiteExplode.p", ParticleEffect.class);
        float imageTargetSize = this.getWidth() / 10;
        // then scale it to fit the smallest dimension
        float scale = imageTargetSize / 64;

        // Each range's new high is the old high maximum times the scale, and the new low is the
        // old low maximum times the scale.
        float scaleXMax = emitter.getEmitters().get(0).getXScale().getHighMax();
        emitter.getEmitters().get(0).getXScale().setHigh(scale * scaleXMax);
        float scaleXMin = emitter.getEmitters().get(0).getXScale().getLowMax();
        emitter.getEmitters().get(0).getXScale().setLow(scale * scaleXMin);

        float scaleYMax = emitter.getEmitters().get(0).getYScale().getHighMax();
        emitter.getEmitters().get(0).getYScale().setHigh(scale * scaleYMax);
        float scaleYMin = emitter.getEmitters().get(0).getYScale().getLowMax();
        emitter.getEmitters().get(0).getYScale().setLow(scale * scaleYMin);

        float velScaleHigh = emitter.getEmitters().get(0).getVelocity().getHighMax();
        emitter.getEmitters().get(0).getVelocity().setHigh(scale * velScaleHigh);
        float velScaleLow = emitter.getEmitters().get(0).getVelocity().getLowMax();
        emitter.getEmitters().get(0).getVelocity().setLow(scale * velScaleLow);
    }
}
