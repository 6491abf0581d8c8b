/*
 * Runs one memory-grid round after another. Each round builds a problem from the scene's round
 * configuration, slides in or rebuilds a tile grid, and briefly shows the obstacle tiles before
 * hiding them. The player then taps tiles until the number of taps equals the problem's obstacle
 * count. startGame prepares the shared textures, particle effect, background and hint, then calls
 * startNextRound, which flows through startWithProblem, displayGameArea and generateGrid into
 * animateGrid; touch is enabled only after the reveal ends. tileTouched calls endRound on the
 * final tap, and endRound reports to the scene, then schedules cleanup and startNextRound.
 * previousGridSize and previousAnswer carry over between rounds and choose whether the background
 * swipes, and in which direction.
 */
package com.quamelio.peak.games.mem.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.mem.R;
import com.quamelio.peak.games.mem.asset.MEMAssetManager;
import com.quamelio.peak.games.mem.model.MEMGrid;
import com.quamelio.peak.games.mem.model.MEMObstacle;
import com.quamelio.peak.games.mem.model.MEMProblem;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MEMGameNode extends SHRGameNode {
    /**
     * Fraction of getRatioWidth() given to the hint's width.
     */
    private static final float kMEMHintScale = 0.9375F;
    /**
     * Blank padding appended to the hint text; setupHint measures its rendered width and draws the
     * tile icon inside that gap.
     */
    private static final String IMAGE_TEXT_REPLACEMENT = "          ";
    private static final String TAG = "MEMGameNode";
    private ScalableHint touchHint;
    private TexturedActor hintImage;
    private MEMProblem problem;
    /**
     * Tiles of the current round; animateGrid shuffles this list, so its order is not the grid
     * order after the reveal starts.
     */
    private List<MEMGrid> gridArray;
    private List<MEMObstacle> obstacleArray;
    /**
     * Every tile newly selected this round, obstacle or not; buildAnswerMatrix reads it by
     * coordinates.
     */
    private List<MEMGrid> guessArray;
    /**
     * Only the obstacle tiles that were hit; this is what isProblemSolved is given.
     */
    private List<MEMGrid> touchedTiles;
    /**
     * Scaled once in loadParticleEffect and shared by every ParticleActor spawned on a solved
     * round.
     */
    private ParticleEffect emitter;

    //Animation
    private Image gridBackground;
    /**
     * Set as a side effect of getGridSize and used as the margin around the tiles in both the
     * background and the table.
     */
    private float gridBuffer;
    private float bgWidth;
    private float bgHeight;
    /**
     * Signed swipe distance: positive after a correct round, so the old background leaves to the
     * left and the new one enters from the right; negative reverses both.
     */
    private float moveDist;

    //Metrics
    private long lastTouch;
    private long firstTouch;
    private boolean hasTouchedGrid;
    /**
     * Counts distinct selected tiles, hits and misses alike; the round ends when it reaches
     * problem.obstacles.
     */
    private int touchCounter;
    /**
     * Gate checked by every tile listener; false during the reveal animation and again after the
     * last tap.
     */
    private boolean canTouch;
    /**
     * Table position in node coordinates, added to tile positions, which are local to the table.
     */
    private float gridOriginX;
    private float gridOriginY;
    /**
     * Text matrices of "1"/"0" per tile for analytics: obstacles at the start, tapped tiles for
     * the guess.
     */
    private String gridMatrixStart;
    private String gridMatrixGuess;
    private int numberTilesGuessed;
    /**
     * Centre of the last selected tile in table coordinates; showPerfectScore adds the grid
     * origin.
     */
    private Point lastGridPosition;
    /**
     * Tile count of the previous round; starting at 0 forces the swipe path on the first round for
     * any non-empty grid.
     */
    private int previousGridSize;
    private boolean previousAnswer;

    //Textures
    private TextureRegion activeTexture;
    private TextureRegion selectedTexture;
    private TextureRegion wrongTexture;
    /**
     * Index returned by startNewRound, passed back to every per-round scene call.
     */
    private int runningRoundIndex;

    public MEMGameNode() {
        super();
    }

    public MEMGameNode(SHRGameScene gameScene) {
        super(gameScene);
        // Builds the asset manager from the scene's context, loading config, package resolver and
        // the game identifier.
        this.assetManager = new MEMAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier());
    }

    @Override
    public void startGame() {
        // Particle scaling reads getWidth(), so the node must already have its size when startGame
        // runs.
        loadParticleEffect();

        previousGridSize = 0;
        previousAnswer = true;
        moveDist = getWidth();

        // These three regions are looked up once and reused by every round's tiles and obstacle
        // overlays.
        TextureAtlas atlas = assetManager.get("drawable/MEMAssets/MEMAssets.atlas", TextureAtlas.class);
        this.activeTexture = atlas.findRegion("MEMTileActive");
        this.selectedTexture = atlas.findRegion("MEMTileSelected2");
        this.wrongTexture = atlas.findRegion("MEMTileWrong");

        //We create a background
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(ColourUtils.colorInRGB(18, 32, 56));
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        this.gridBackground = new Image(texture);

        // The hint is added before the background, so in scene2d draw order the background is
        // drawn above it.
        setupHint();

        //Create view background
        addActor(this.gridBackground);
        // Tiles stay untouchable until animateGrid finishes the reveal.
        canTouch = false;
        startNextRound();
    }

    @Override
    public void startNextRound() {

        // If the game is completed there's no need to continue to run
        if(gameScene.isGameFinished()){
            return;
        }

        runningRoundIndex = this.gameScene.startNewRound();
        NSDictionary config = this.gameScene.configurationForRound(runningRoundIndex);
        // A fresh problem is built from this round's configuration; startWithProblem casts it back
        // to MEMProblem.
        MEMProblem problem = new MEMProblem(assetManager);
        problem.fromConfig(config);
        this.startWithProblem(problem);
    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {

        this.problem = (MEMProblem) problem;
        // Scene interaction is switched off only while state is reset; tile taps stay blocked by
        // canTouch until the reveal ends.
        gameScene.disableUserInteraction();

        //Clear arrays if not empty
        touchedTiles = new ArrayList<MEMGrid>();
        guessArray = new ArrayList<MEMGrid>();
        numberTilesGuessed = 0;

        touchCounter = 0;
        firstTouch = 0;
        lastTouch = 0;
        hasTouchedGrid = false;

        // Example: width 800 after a correct answer gives moveDist 800; the background moves by
        // -800, jumps +1600, then slides back to centre.
        if (previousAnswer) {
            moveDist = getWidth();
        } else {
            moveDist = getWidth() * -1;
        }


        //We need to work out if are refreshing the grid or swiping it off
        if (previousGridSize == (this.problem.gridX * this.problem.gridY)) {
            PeakLog.debug(TAG, null, "refresh grid");
            displayGameArea(false);
        } else {
            PeakLog.debug(TAG, null, "swipe grid");
            displayGameArea(true);
        }
        // Stored after the comparison so the next round compares against this one.
        previousGridSize = this.problem.gridX * this.problem.gridY;
        gameScene.enableUserInteraction();
    }

    /**
     * The divisor is 5, or 6 once gridY is 5 or more, whatever gridX is. The buffer is 10 dp for
     * up to 4 columns and 5 dp otherwise. Example: ratio width 1000, a 4x4 grid and a buffer of 20
     * px give (1000 - 40) / 5 = 192 per tile.
     */
    private float getGridSize() {
        //Calculate the size of the grid tiles and buffer

        int gridSize = 5;
        if (this.problem.gridY >= 5) {
            gridSize = 6;
        }

        // Side effect: gridBuffer must be set here before the background or table sizes are
        // computed from it.
        gridBuffer = DPUtil.dp2px(this.problem.gridX <= 4 ? 10F : 5F);
        float size = (getRatioWidth() - (this.gridBuffer * 2)) / gridSize;
        PeakLog.debug(TAG, null, "grid size " + size + " gridx " + gridSize);
        return size;

    }

    private void setupHint() {
        //Setup the hint label
        String hintText = ResUtils.getStringResource(this.assetManager.getContext(), R.string.mem_find) + IMAGE_TEXT_REPLACEMENT;

        touchHint = new ScalableHint(this.assetManager, hintText, ScalableHint.HintStyle.Instruction2Lines);
        touchHint.setWidth(getRatioWidth() * kMEMHintScale);
        touchHint.setPosition(getWidth() / 2 - touchHint.getWidth() / 2,
                getHeight() * 0.85f - touchHint.getHeight() / 2);
        // Zero-duration fade hides the hint at once; showHint fades it in after the obstacles
        // disappear.
        touchHint.addAction(Actions.fadeOut(0));

        addActor(touchHint);

        //We get the the size of the text label
        ScalableLabelStyle style = (ScalableLabelStyle) touchHint.getLabel().getStyle();
        ScalableLabel textVersion = new ScalableLabel.Builder(assetManager)
                .fontName(ScalableHint.HintStyle.Instruction2Lines.fontName)
                .text(IMAGE_TEXT_REPLACEMENT)
                .fontSize(style.outputSize)
                .build();
        float textWidth = textVersion.getWidth();

        hintImage = new TexturedActor(assetManager.get("drawable/MEMAssets/MEMAssets.atlas", TextureAtlas.class).findRegion("MEMTileActive"));
        // The icon is 90% of the smaller of the hint height and the gap width, so it fits inside
        // the blank gap.
        float size = Math.min(touchHint.getHeight() * 0.9f, textWidth * 0.9f);
        hintImage.setSize(size, size);
        // The label's right edge minus the gap width is where the gap starts; adding (textWidth -
        // size) / 2 centres the icon in it. The y value centres it vertically in the hint, in
        // hint-local coordinates.
        hintImage.setPosition(touchHint.getLabel().getX() + touchHint.getLabel().getWidth() + (-textWidth) + (textWidth - size) / 2, ((touchHint.getHeight() - size) / 2));
        hintImage.addAction(Actions.fadeOut(0));

        // As a child of the hint, the icon's drawn alpha is multiplied by the hint's, so fading
        // the hint out also hides the icon.
        touchHint.addActor(hintImage);
    }

    /**
     * shouldMove animates the background out and in before the tiles are built; otherwise the new
     * tiles appear on the background already in place.
     */
    private void displayGameArea(boolean shouldMove) {

        if (shouldMove) {

            PeakLog.debug(TAG, null, "play move sound");

            // In later rounds the old background first slides off. generateBackground's resize,
            // queued on the same actor and running at the same time, fires at 0.7 s, during the
            // 0.7 s pause here. It puts the background off-screen on the far side before moveTo
            // brings it back.
            if (runningRoundIndex > 0) {
                Point bgPos = generateBackground(0.7f);

                //Move background off screen
                PeakLog.debug(TAG, null, "move value" + moveDist * -1 + " double " + moveDist * 2);
                gridBackground.addAction(

                        Actions.sequence(
                                Actions.run(() -> SHRBaseGameScene.playSound(assetManager.get("audio/MEMGridMove.wav", Sound.class))),
                                Actions.moveBy(moveDist * -1, 0, 0.3f),
                                Actions.fadeOut(0),
                                Actions.moveBy(moveDist * 2, 0, 0.0001f),
                                Actions.fadeIn(0),
                                Actions.delay(0.7f),
                                Actions.run(() -> SHRBaseGameScene.playSound(assetManager.get("audio/MEMGridMove.wav", Sound.class))),
                                Actions.moveTo(bgPos.x, bgPos.y, 0.5f, Interpolation.pow3Out),
                                Actions.run(() -> MEMGameNode.this.generateGrid())
                        )
                );
            } else {
                // First round: after 0.4 s the background is resized and placed off-screen on the
                // right, then slides to the centre.
                Point bgPos = generateBackground(0.4f);
                gridBackground.addAction(
                        Actions.sequence(
                                Actions.fadeIn(0),
                                Actions.delay(0.4f),
                                Actions.run(() -> SHRBaseGameScene.playSound(assetManager.get("audio/MEMGridMove.wav", Sound.class))),
                                Actions.moveTo(bgPos.x, bgPos.y, 0.5f, Interpolation.pow3Out),
                                Actions.run(() -> MEMGameNode.this.generateGrid())
                        ));
            }
        } else {
            generateGrid();
        }
    }

    /**
     * Sizes the background from the tile size plus the margin on both sides, and queues the resize
     * after the given delay so it happens while the background is off-screen. Example: 4 columns
     * of 192 with a 20 px buffer gives a width of 808; on a 1000-wide node the returned target x
     * is 96.
     */
    private Point generateBackground(float delay) {
        //Set background image geometry and location off-screen

        float gridTileSize = getGridSize();
        gridArray = this.problem.getGrid(gridTileSize);

        bgWidth = ((this.problem.gridX) * gridTileSize) + (this.gridBuffer * 2);
        bgHeight = ((this.problem.gridY) * gridTileSize) + (this.gridBuffer * 2);


        this.gridBackground.addAction(Actions.sequence(
                Actions.delay(delay),
                Actions.run(() -> {

                    gridBackground.setSize(bgWidth, bgHeight);
                    gridBackground.setOrigin(gridBackground.getPrefWidth() / 2, gridBackground.getPrefHeight() / 2);
                    // y is already centred here; x is twice the signed swipe distance, so the
                    // final slide is horizontal only.
                    gridBackground.setPosition(moveDist * 2, getHeight() / 2 - (bgHeight / 2));
                })
                )
        );

        //Set new position of background
        return new Point((getWidth() / 2) - (bgWidth / 2), (getHeight() / 2) - (bgHeight / 2));
    }

    /**
     * Builds a Table sized like the background and centred the same way, so the tiles sit inside
     * it with the gridBuffer margin. Tiles are added in list order with a row break every gridX
     * tiles and get 1-based coordinates.
     */
    private void generateGrid() {

        float gridTileSize = getGridSize();

        //Get a grid array
        gridArray = this.problem.getGrid(gridTileSize);
        obstacleArray = new ArrayList<MEMObstacle>();

        Integer arraySize = this.problem.gridX * this.problem.gridY;

        float tableWidth = (this.problem.gridX * gridTileSize) + (this.gridBuffer * 2);
        float tableHeight = (this.problem.gridY * gridTileSize) + (this.gridBuffer * 2);
        Table table = new Table();
        // The name carries the round index, so each round's table has a distinct name.
        table.setName("table" + runningRoundIndex);
        table.setSize(tableWidth, tableHeight);
        table.defaults().width(gridTileSize);

        PeakLog.debug(TAG, null, "Grid count: " + gridArray.size());

        table.setPosition((getWidth() / 2) - table.getWidth() / 2, (getHeight() / 2) - table.getHeight() / 2);

        PeakLog.debug(TAG, null, "Table position: " + table.getX() + "," + table.getY());
        this.addActor(table);

        table.row().height(gridTileSize);

        //Set up a matrix to check the solution
        gridMatrixStart = "\n";
        int xPos = 0;
        int yPos = 1;

        //Add tiles
        for (int i = 0; i < gridArray.size(); i++) {

            MEMGrid grid = gridArray.get(i);
            xPos++;
            grid.setName("grid " + xPos + "," + yPos);
            addTileListener(grid);
            table.add(grid);
            grid.xCoord = xPos;
            grid.yCoord = yPos;
            // Tiles start flat on the X axis; animateGrid scales them back to their Y scale to
            // give a flip-in.
            grid.setScaleX(0.0f);

            //Update the matrix
            gridMatrixStart = (grid.obstacle ? "1" : "0") + " " + gridMatrixStart;

            //increment the current coords
            if (xPos == this.problem.gridX && i < arraySize) {
                //Start a new table row
                table.row().height(gridTileSize);
                yPos++;
                xPos = 0;
                //Update matrix and add a line break
                gridMatrixStart = "\n" + gridMatrixStart;
            }
        }
        PeakLog.debug(TAG, null, "Grid Matrix Start: \n" + gridMatrixStart);
        // Captured from the table's final position; addObstacle and showPerfectScore use it to
        // turn tile coordinates into node coordinates.
        gridOriginX = table.getX();
        gridOriginY = table.getY();

        // Forces the cell layout now, so addObstacle reads real tile positions instead of zeros.
        table.layout();

        //Add disabled obstacle texture regions
        for (MEMGrid grid : gridArray) {
            if (grid.obstacle) {
                addObstacle(grid);
            }
        }

        animateGrid();

    }

    private void addTileListener(MEMGrid thisGrid) {

        // The target is cast to MEMGrid, so a hit on a child actor of a tile would fail the cast.
        // The default touchDown returns false, so no touchUp or drag events follow.
        thisGrid.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x,
                                     float y, int pointer, int button) {

                if (canTouch) {
                    MEMGrid target = (MEMGrid) event.getTarget();
                    MEMGameNode.this.tileTouched(target);
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    /**
     * A second tap on an already selected tile changes no counters; it only refreshes the hint
     * text.
     */
    private void tileTouched(MEMGrid grid) {

        PeakLog.debug(TAG, null, "Grid touched: " + grid.getName());

        if (!grid.isSelected) {

            grid.isSelected = true;
            //We save the information related to the interaction
            if (!hasTouchedGrid) {
                // Recorded only on the first new selection of the round.
                firstTouch = this.gameScene.timeSinceRoundStarted(runningRoundIndex);
                hasTouchedGrid = true;
            }
            lastTouch = this.gameScene.timeSinceRoundStarted(runningRoundIndex);
            touchCounter++;
            guessArray.add(grid);
            // Centre of the tile in table coordinates, used later to place the score card.
            lastGridPosition = new Point((grid.getX() + grid.getWidth() / 2), (grid.getY() + grid.getHeight() / 2));

            if (grid.obstacle) {
                PeakLog.debug(TAG, null, "touched obstacle");
                // The overlay was faded out by fadeObstacle; it returns with the selected texture
                // to mark the hit.
                grid.obstacleImage.changeTexture(selectedTexture);
                grid.obstacleImage.addAction(Actions.fadeIn(0.1f));
                touchedTiles.add(grid);
                numberTilesGuessed++;
                SHRBaseGameScene.playSound(assetManager.get("audio/MEMCorrectTile.wav", Sound.class));
                gameScene.addMidPointsToRound(runningRoundIndex);

            } else {
                PeakLog.debug(TAG, null, "touched wrong");
                // A miss still counts toward touchCounter, so it uses up one of the taps
                // available.
                grid.changeTexture(wrongTexture);
                SHRBaseGameScene.playSound(assetManager.get("audio/MEMFail.wav", Sound.class));
            }
        }

        //was this our last tile?
        updateHintLabel();

        // The round ends after exactly as many taps as there are obstacles. With 3 obstacles,
        // hit/miss/hit ends it with two tiles in touchedTiles, and isProblemSolved decides the
        // result.
        if (touchCounter == this.problem.obstacles) {
            canTouch = false;
            touchHint.addAction(Actions.fadeOut(0.3F));
            //game over
            if (this.problem.isProblemSolved(touchedTiles)) {
                // One particle burst at the centre of each obstacle overlay.
                for (MEMObstacle obs : obstacleArray) {
                    //Flash tiles
                    ParticleActor particle = new ParticleActor(emitter);
                    particle.removeOnCompletion();
                    PeakLog.debug(TAG, null, "particle size: " + particle.getWidth() + "," + particle.getHeight() + "Screen width: " + getWidth());
                    particle.setPosition(obs.getX() + obs.getWidth() / 2, obs.getY() + obs.getHeight() / 2);
                    addActor(particle);
                    PeakLog.debug(TAG, null, "Add tile flash");
                }
                showPerfectScore(gameScene.pointsForRound(runningRoundIndex));
                gameScene.flashBackgroundBlue(0.0f);
                endRound(true);

            } else {
                gameScene.flashBackgroundRed(0.0f);
                endRound(false);
            }
        }
    }

    private void updateHintLabel() {
        //Fade out the hint image
        hintImage.addAction(Actions.fadeOut(0.1f));

        // Example: 5 obstacles after 2 taps leaves 3, which takes the plural string; 1 or 0 takes
        // the singular one.
        int remainingTaps = this.problem.obstacles - touchCounter;
        String hintString;
        if (remainingTaps <= 1) {
            hintString = String.format(ResUtils.getStringResource(this.assetManager.getContext(), R.string.mem_guess), remainingTaps);
        } else {
            hintString = String.format(ResUtils.getStringResource(this.assetManager.getContext(), R.string.mem_guesses), remainingTaps);
        }

        touchHint.setLabelText(hintString);
        // Recentres the label with its preferred size, because the new text has a different width
        // from the padded instruction.
        touchHint.getLabel().setPosition((touchHint.getWidth() - touchHint.getLabel().getPrefWidth()) / 2, (touchHint.getHeight() - touchHint.getLabel().getPrefHeight()) / 2);
    }

    private void showHint() {

        //We're not showing the hint anymore after 6x6 grids!
        if (this.problem.gridY < 7) {
            //Set Hint text according to the size of the problem
            String hintString = ResUtils.getStringResource(this.assetManager.getContext(), R.string.mem_find) + IMAGE_TEXT_REPLACEMENT;

            touchHint.setLabelText(hintString);
            touchHint.addAction(Actions.fadeIn(0.2f));
            hintImage.addAction(Actions.fadeIn(0.2f));
        }
    }

    /**
     * The overlay uses the region's native size scaled by the tile's originalScale. It is placed
     * so its centre matches the tile's centre in node coordinates. Touchable.disabled makes hit
     * detection skip it, so taps reach the tile below.
     */
    private void addObstacle(MEMGrid grid) {

        MEMObstacle obstacleGrid = new MEMObstacle(activeTexture);
        obstacleGrid.setSize(activeTexture.getRegionWidth(), activeTexture.getRegionHeight());
        float scale = grid.originalScale;
        obstacleGrid.setScale(scale);
        obstacleGrid.setOrigin(obstacleGrid.getPrefWidth() / 2, obstacleGrid.getPrefHeight() / 2);
        obstacleGrid.setTouchable(Touchable.disabled);

        PeakLog.debug(TAG, null, "obstacle diff: " + (obstacleGrid.getPrefWidth() - grid.getWidth()) + "obstacle width: " + obstacleGrid.getWidth() + " - " + obstacleGrid.getPrefWidth());


        obstacleGrid.setPosition(grid.getX() + gridOriginX + (grid.getWidth() / 2) - obstacleGrid.getPrefWidth() / 2, grid.getY() + gridOriginY + (grid.getHeight() / 2) - obstacleGrid.getPrefHeight() / 2);

        grid.obstacleImage = obstacleGrid;

        this.addActor(obstacleGrid);
        // Set after positioning so the overlay flips in with its tile in animateObstacle.
        obstacleGrid.setScaleX(0);

        obstacleArray.add(obstacleGrid);
    }

    private void animateGrid() {

        //Run through grid cards and animate
        float delay = 0.56f / gridArray.size();

        //Shuffle the array
        Collections.shuffle(gridArray);

        int index = 0;

        for (MEMGrid grid : gridArray) {

            float thisDelay = index * delay;
            final int finalIndex = index;
            grid.addAction(Actions.sequence(
                    Actions.delay(thisDelay),
                    Actions.run(() -> {
                        // A sound on every second flip.
                        if (finalIndex % 2 == 0) {
                            SHRBaseGameScene.playSound(assetManager.get("audio/MEMTileFlip.wav", Sound.class));
                        }
                    }),
                    Actions.scaleTo(grid.getScaleY(), grid.getScaleY(), 0.1f, Interpolation.pow4In)
                    ));

            if (grid.obstacle) {
                //We need to animate the obstacle too
                animateObstacle(grid.obstacleImage, thisDelay);
            }

            index++;
        }

        // index * delay is 0.56 s, so with showTime 1.5 the obstacles hide at 2.06 s. The hint
        // appears then, and touch opens 0.3 s later.
        float fadeObstaclesDelay = (index * delay) + problem.showTime;

        PeakLog.debug(TAG, null, "Count: " + index + " fade delay: " + fadeObstaclesDelay);

        this.addAction(Actions.sequence(Actions.delay(fadeObstaclesDelay), Actions.run(() -> {
            MEMGameNode.this.fadeObstacle();
            MEMGameNode.this.showHint();
        }), Actions.delay(0.3F), Actions.run(() -> {
            MEMGameNode.this.canTouch = true;
        })));
    }

    /**
     * Flips the overlay in at the same moment as its tile; hiding is done separately by
     * fadeObstacle on the node's timeline.
     */
    private void animateObstacle(MEMObstacle obstacle, float delay) {

        obstacle.addAction(Actions.sequence(Actions.delay(delay),
                Actions.scaleTo(obstacle.getScaleY(),
                        obstacle.getScaleY(), 0.1F,
                        Interpolation.pow4In),
                Actions.delay(problem.showTime)));
    }

    /**
     * Overlays only drop to alpha 0 and stay in the stage, so tileTouched and endRound can fade
     * them back in.
     */
    private void fadeObstacle() {

        for (MEMObstacle obstacle : obstacleArray) {
            obstacle.addAction(Actions.fadeOut(0.3f));
        }
    }

    /**
     * Same layout as the start matrix: one row per gridX cells, built by prepending, with row
     * breaks written as "\n ". Here 1 means the cell was tapped, obstacle or not.
     */
    private void buildAnswerMatrix() {
        gridMatrixGuess = "";

        int xPos = 0;
        int yPos = 1;

        // The cell count comes from problem.gridArray, not from this node's shuffled list.
        for (int i = 0; i < problem.gridArray.size(); i++) {
            xPos++;
            //Update matrix
            boolean answer = this.checkGrid(xPos, yPos);
            gridMatrixGuess = (answer ? "1" : "0") + " " + gridMatrixGuess;

            //increment the current coords
            if (xPos == this.problem.gridX) {
                yPos++;
                xPos = 0;
                //Update matrix and add a line break
                gridMatrixGuess = "\n " + gridMatrixGuess;
            }

        }
        PeakLog.debug(TAG, null, "Grid Matrix guess: \n" + gridMatrixGuess);
    }

    /**
     * Linear scan over the guesses for the given 1-based coordinates; false when nothing matches.
     */
    private boolean checkGrid(int x, int y) {
        boolean result = false;

        for (MEMGrid grid : guessArray) {
            if (grid.xCoord == x && grid.yCoord == y) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Removes each tile and, for obstacles, its overlay from their parents, then empties the list.
     */
    private void cleanup() {

        for (MEMGrid grid : gridArray) {
            if (grid.obstacle) {
                grid.obstacleImage.remove();
            }
            grid.remove();
        }
        gridArray.clear();
    }

    private void endRound(boolean success) {

        buildAnswerMatrix();
        // Sets the swipe direction for the next round in startWithProblem.
        previousAnswer = success;

        //Store some data for analytics
        long interactionTime = this.lastTouch - this.firstTouch;
        // 0.3 s wait before finishRound, raised to 1.3 s if any obstacle was missed.
        float animTime = 0.3f;

        //Show missed obstacles for unsolved problems
        for (MEMGrid grid : this.gridArray) {
            // Missed obstacles are revealed: the overlay jumps to 0.8 alpha at once, then fades to
            // full after 0.35 s over 0.45 s. That ends at 0.8 s, inside the 1.3 s wait.
            if (grid.obstacle && !grid.isSelected) {
                animTime = 1.3f;
                grid.obstacleImage.changeTexture(activeTexture);
                grid.obstacleImage.setColor(1, 1, 1, 0.8f);
                grid.obstacleImage.addAction(Actions.sequence(Actions.delay(0.35f), Actions.fadeIn(0.45F)));
            }
        }

        Map<String, Object> customAnalitics = new HashMap<String, Object>();
        customAnalitics.put("delay_time", 0F);
        customAnalitics.put("exposure_time", problem.showTime);
        customAnalitics.put("latency", firstTouch);
        customAnalitics.put("interaction_time", interactionTime);
        customAnalitics.put("number_tiles_correct", numberTilesGuessed);
        // Because the round ends at obstacles taps, this equals the number of misses.
        customAnalitics.put("number_tiles_wrong", this.problem.obstacles - numberTilesGuessed);
        customAnalitics.put("grid_matrix_start", gridMatrixStart);
        customAnalitics.put("grid_matrix_guess", gridMatrixGuess);

        final SHRGameSessionCustomData data = new SHRGameSessionCustomData();
        data.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
        data.setProblem(problem.toMap());
        // Failed rounds record a stat of 0 even if some tiles were hit.
        data.setStat(success ? numberTilesGuessed : 0);
        data.setCustomAnalytics(customAnalitics);

        // Order matters: finishRound, cleanup 0.3 s later, then startNextRound 0.1 s after that,
        // which starts the next round unless the scene reports the game finished.
        this.addAction(Actions.sequence(
                Actions.delay(animTime),
                Actions.run(() -> {
                    gameScene.finishRound(runningRoundIndex, success, data, new Point(getWidth() / 2, getHeight() / 2));
                }),
                Actions.delay(0.3f),
                Actions.run(() -> MEMGameNode.this.cleanup()),
                Actions.delay(0.1f),
                Actions.run(() -> MEMGameNode.this.startNextRound()
                )));
    }

    /**
     * Builds a card group centred on its own origin. It starts at the last tapped tile, converted
     * to animation-node coordinates, then moves to the score position over 0.4 s and removes
     * itself.
     */
    private void showPerfectScore(int score) {

        Group scoreCard = new Group();

        // lastGridPosition is table-local, so the grid origin is added to get node coordinates.
        Point position = new Point(lastGridPosition.x + this.gridOriginX, lastGridPosition.y + this.gridOriginY);
        position = gameScene.gameToAnimationPoint(position);

        scoreCard.setPosition(position.x, position.y);

        TextureAtlas atlas = assetManager.get("drawable/MEMAssets/MEMAssets.atlas", TextureAtlas.class);

        Image card = new Image(atlas.findRegion("GUIPointsContainer"));
        card.setPosition((0 - (card.getWidth() / 2)), 0 - (card.getHeight() / 2));
        scoreCard.addActor(card);

        ScalableLabelStyle pointsTextStyle = new ScalableLabelStyle(assetManager.getFont(MEMAssetManager.MEM_SCORE_FONT, 22f), ColourUtils.colorInRGB(3, 200, 255), 18f);

        ScalableLabelStyle bodyTextStyle = new ScalableLabelStyle(assetManager.getFont(MEMAssetManager.MEM_PERFECT_FONT, 22f), Color.WHITE, 20f);

        float textBuffer = DPUtil.dp2px(10F);
        float textScale = 0.55f;

        String perfectText = ResUtils.getStringResource(assetManager.getContext(), R.string.mem_perfect);
        ScalableLabel title = new ScalableLabel(perfectText, bodyTextStyle);
        title.setScale(textScale);
        // Centring multiplies the width by the scale factor. The title's top sits textBuffer below
        // the card's top edge.
        title.setPosition(0 - (title.getWidth() * textScale) / 2, ((card.getHeight() / 2) - textBuffer) - (title.getHeight() * textScale));
        scoreCard.addActor(title);

        ScalableLabel pointsText = new ScalableLabel(String.format(Locale.ENGLISH, "+%d", score), pointsTextStyle);
        pointsText.setScale(0.8f);
        // The points text is placed near the bottom of the card, textBuffer above its lower edge,
        // offset by half its scaled height.
        pointsText.setPosition(0 - (pointsText.getWidth() * 0.8f) / 2, textBuffer - (card.getHeight() / 2) - (pointsText.getHeight() * (0.8f) / 2));
        scoreCard.addActor(pointsText);

        float perfectSize = getWidth() * 0.2625F;
        // Example: width 800 gives perfectSize 210; a card 300 wide is scaled by 0.7, then by the
        // viewport scale.
        float scale = (perfectSize / card.getWidth());

        PeakLog.debug(TAG, null, "perfect sizes " + perfectSize + " scale: " + scale + " screen width " + getWidth() + " score width " + card.getWidth());

        scoreCard.setScale(scale * gameScene.getGameViewportScale());

        gameScene.addActorToAnimationNode(scoreCard);

        Point point = gameScene.getScorePositionInAnimationNode();

        scoreCard.addAction(Actions.sequence(Actions.delay(0.2f),
                Actions.moveTo(point.x,
                        point.y, 0.4F),
                Actions.removeActor()));

    }

    /**
     * Scales the first emitter's X and Y scale and velocity ranges by (width / 10) / 64, so width
     * 1280 doubles them. The one-argument setHigh and setLow set both min and max, so each range
     * collapses to its scaled maximum.
     */
    private void loadParticleEffect()
    {
        PeakLog.debug(TAG, null, "LOAD MEM PARTICLE");
        emitter = assetManager.get("particles/BlueExplode.p", ParticleEffect.class);
        float particleScale = (getWidth() / 10) / 64f;

        float emitterScale = emitter.getEmitters().get(0).getXScale().getHighMax();
        emitter.getEmitters().get(0).getXScale().setHigh(emitterScale * particleScale);
        emitterScale = emitter.getEmitters().get(0).getXScale().getLowMax();
        emitter.getEmitters().get(0).getXScale().setLow(emitterScale * particleScale);
        emitterScale = emitter.getEmitters().get(0).getYScale().getHighMax();
        emitter.getEmitters().get(0).getYScale().setHigh(emitterScale * particleScale);
        emitterScale = emitter.getEmitters().get(0).getYScale().getLowMax();
        emitter.getEmitters().get(0).getYScale().setLow(emitterScale * particleScale);
        float particleSpeed = emitter.getEmitters().get(0).getVelocity().getHighMax();
        emitter.getEmitters().get(0).getVelocity().setHigh(particleSpeed * particleScale);
        particleSpeed = emitter.getEmitters().get(0).getVelocity().getLowMax();
        emitter.getEmitters().get(0).getVelocity().setLow(particleScale * particleSpeed);
    }
}
