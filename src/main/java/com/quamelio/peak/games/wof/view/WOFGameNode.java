/*
 * Runs a word-forming grid game round by round: a board of letter cells is built and revealed in
 * shuffled order, the player drags across adjacent non-blank cells to spell a string, and lifting
 * the touch submits it to a dictionary solver. The selection state (selectedCells,
 * selectedIndexes, currentString, connectors) is shared by the cell listeners, touchUp, pause
 * handling and the end-of-round code, and all four must keep it in step. A correct word records
 * the round, pops a score that flies to the scene's score indicator, drops the used letters and
 * refills the column tops, then rebinds listeners; a wrong word shakes the label and resets the
 * selection. The call order is startGame, then startNextRound, which calls startWithProblem only
 * while no problem exists, so later rounds reuse the same board.
 */
package com.quamelio.peak.games.wof.view;

import android.content.res.Configuration;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRRatioFitGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.ScalableScorePopup;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.wof.R;
import com.quamelio.peak.games.wof.asset.WOFAssetManager;
import com.quamelio.peak.games.wof.model.WOFAnalytics;
import com.quamelio.peak.games.wof.model.WOFProblem;
import com.quamelio.peak.games.wof.model.WOFSolver;
import com.quamelio.peak.games.wof.model.graphics.WOFBackground;
import com.quamelio.peak.games.wof.model.graphics.WOFConnector;
import com.quamelio.peak.games.wof.model.graphics.WOFWordLabel;
import com.quamelio.peak.games.wof.model.grid.CellState;
import com.quamelio.peak.games.wof.model.grid.WOFCell;
import com.quamelio.peak.games.wof.model.grid.WOFConstants;
import com.quamelio.peak.games.wof.model.grid.WOFGrid;
import com.quamelio.peak.games.wof.model.letters.WOFAlphabetLetter;
import com.quamelio.peak.games.wof.model.letters.WOFBlankLetter;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WOFGameNode extends SHRRatioFitGameNode {

    private static final String TAG = "WOFGameNode";

    /**
     * Added to each cell's scale and then subtracted again during the bounce, so a cell grows by
     * 0.2 and ends at the scale it started with.
     */
    private static final float bouncingRatio = 0.2f; // 20%

    /**
     * Shake amplitude in dp, converted by DPUtil.dp2px; shakeCurrentWord moves +5, -10, +10, -10,
     * +5 dp, which sums to zero so the label returns to its starting x.
     */
    private static final float wordShakePadding = 5f; // 5dp

    /**
     * Read once in startGame; used here only to size the word label's height.
     */
    private float assetScale;

    private WOFAnalytics analytics;

    // atlas
    private TextureAtlas atlas;

    // graphics
    private WOFGrid grid;
    private WOFWordLabel wordLabel;
    /**
     * A twelfth of the node width, left outside the board and split evenly between its two sides.
     */
    private float gridMargin;
    /**
     * Backgrounds for each cell state, looked up in loadTextures and applied only through
     * changeCellState.
     */
    private TextureRegion tileBackgroundDefault;
    private TextureRegion tileBackgroundSelected1;
    private TextureRegion tileBackgroundSelected2;
    private TextureRegion tileBackgroundRight;
    private TextureRegion tileBackgroundWrong;

    // colors
    private Color whiteColour = ColourUtils.colorInRGB(255, 255, 255);
    /**
     * Letter and point-value colours per cell state, applied in changeCellState; the connector
     * colours below are set on the whole path at once when a word is submitted.
     */
    private Color letterSelectedColour = ColourUtils.colorInRGB(0, 72, 121);
    private Color pointsDefaultColour = ColourUtils.colorInRGB(144, 136, 150);
    private Color pointsSelectedColour = ColourUtils.colorInRGB(29, 162, 196);
    private Color pointsWrongColour = ColourUtils.colorInRGB(230, 119, 142);
    private Color pointsCorrectColour = ColourUtils.colorInRGB(116, 222, 173);
    private Color connectorDefaultColour = new Color(0f, 0.8f, 1f, 1);
    private Color connectorWrongColour = ColourUtils.colorInRGB(219, 7, 71);
    private Color connectorRightColour = ColourUtils.colorInRGB(4, 207, 130);

    // vars
    private WOFCell touchedCell;
    private WOFSolver solver;
    private List<WOFConnector> connectors;
    /**
     * Concatenation of the selected cells' letters in path order; a letter may be longer than one
     * character, which is why rollBackCell shortens it by letter lengths rather than by a fixed
     * count.
     */
    private StringBuilder currentString;
    /**
     * Parallel to selectedIndexes: the same path as cell objects and as board indexes, so every
     * add or remove must touch both lists.
     */
    private List<WOFCell> selectedCells;
    private List<Integer> selectedIndexes;
    private WOFProblem problem;
    private float cellSize;
    /**
     * Board indexes that received a moved or refilled cell during the current fall; filled by
     * lettersFallAction and swappedLettersFallAction, read by addFallBouncingAction, then cleared
     * in lettersFall.
     */
    private List<Integer> fallBouncingIndexes;
    private ParticleEffect emitter;
    /**
     * Stays false until startWithProblem has finished; the cell listeners and touchUp ignore input
     * before then.
     */
    private boolean gameLoaded = false;

    /**
     * Animation durations, all set from the scene's frame duration in initializeTimings.
     */
    private float bouncingDuration;
    private float cellFallDuration;
    private float cellFallBouncingDuration;
    private float intervalTime;
    private float popupTime;
    private float wordShakeDuration;
    private float wordCorrectDelay;
    private float shakeWordDelay;
    private ScalableScorePopup scorePopup;
    private float popScoreDelay;
    /**
     * Index returned by gameScene.startNewRound, used to time touches for analytics and to finish
     * the same round in endRound.
     */
    private int runningRoundIndex;
    /**
     * True from checkWord until endRound finishes, so a pause during the result animation does not
     * reset a word that is already being scored.
     */
    private boolean wordSubmitted = false;

    public WOFGameNode() {
        super();
    }

    /**
     * Builds the game-specific asset manager from the scene's context, loading config, package
     * resolver and game identifier.
     */
    public WOFGameNode(SHRGameScene gameScene) {
        super(gameScene);
        this.assetManager = new WOFAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier()
        );
    }

    /**
     * Width-derived values (grid margin, particle scale) are computed before any graphics; input
     * is disabled until startWithProblem turns it back on, and the scene's end-round sounds are
     * switched off because this node plays its own correct and incorrect sounds.
     */
    @Override
    public void startGame() {
        assetScale = worldAssetScale();
        gridMargin = getWidth() / 12;
        PeakLog.debug(TAG, null, "WOF gridmargin: " + gridMargin);
        loadParticleEffect();
        gameScene.disableUserInteraction();
        gameScene.setPlayEndRoundSounds(false);
        atlas = assetManager.get("drawable/WOFImages.atlas/pack.atlas", TextureAtlas.class);
        solver = new WOFSolver(assetManager.getDictionaryHelper());
        analytics = new WOFAnalytics();
        currentString = new StringBuilder();
        fallBouncingIndexes = new ArrayList<>();
        // The instance is not kept; it is created before startNextRound, which reads
        // WOFConstants.NUMBER_OF_COLUMNS and NUMBER_OF_ROWS.
        new WOFConstants(assetManager.getContext());
        startNextRound();
    }

    @Override
    public void startNextRound() {
        // Each call opens a new scene round and resets per-round analytics, even when the existing
        // board is kept.
        runningRoundIndex = gameScene.startNewRound();
        analytics.initialize();
        // Only the first round builds a problem from the round configuration; afterwards problem
        // is non-null, so later rounds keep the same board, whose used cells are refilled by
        // lettersFall.
        if (problem == null) {
            NSDictionary roundConfiguration = gameScene.configurationForRound(runningRoundIndex);
            problem = new WOFProblem(WOFConstants.NUMBER_OF_COLUMNS, WOFConstants.NUMBER_OF_ROWS);
            problem.fromConfig(roundConfiguration);
            startWithProblem(problem);
        }
    }

    /**
     * Setup steps depend on their order: timings come before startSequence, which uses
     * intervalTime and popupTime; textures before any changeCellState; graphics before
     * addGridListeners, which walks the grid board; input is enabled last.
     */
    @Override
    public void startWithProblem(SHRGameProblem problem) {
        this.problem = (WOFProblem) problem;
        initializeTimings();
        loadTextures();
        initializeGraphics();
        startSequence();
        addGridListeners();
        initializeScorePopup();
        gameLoaded = true;
        gameScene.enableUserInteraction();
    }

    /**
     * Cancels a drag still in progress when the game pauses, counting it as a dwell cancel and
     * restoring the cells to their default look; nothing happens if no cell is selected or a
     * submitted word is still animating.
     */
    @Override
    public void gamePaused() {
        super.gamePaused();
        if (wordSubmitted || selectedCells.isEmpty()) {
            return;
        }
        analytics.setEndTouch(gameScene.timeSinceRoundStarted(runningRoundIndex));
        analytics.incrementDwellCanceled();
        resetSelectedCells(true);
    }

    private void initializeTimings() {
        // Every duration is a multiple of the frame duration; with a 0.1 s frame, for example,
        // each half of the bounce takes 0.4 s, a one-row fall 0.25 s, and revealed tiles start
        // 0.063 s apart.
        float frame = gameScene.getFrameDuration();
        bouncingDuration = 4 * frame;
        wordShakeDuration = 1.25f * frame;
        cellFallDuration = 2.5f * frame;
        cellFallBouncingDuration = 1.5f * frame;
        intervalTime = 0.63f * frame;
        // Tiles fade in over the same time a cell takes to fall one row.
        popupTime = cellFallDuration;
        wordCorrectDelay = 12.5f * frame;
        shakeWordDelay = 9.5f * frame;
        popScoreDelay = 2 * frame;
    }

    private void loadTextures() {
        tileBackgroundDefault = atlas.findRegion("WOFTileDefault");
        tileBackgroundSelected1 = atlas.findRegion("WOFTileSelected1");
        tileBackgroundSelected2 = atlas.findRegion("WOFTileSelected2");
        tileBackgroundRight = atlas.findRegion("WOFTileRight");
        tileBackgroundWrong = atlas.findRegion("WOFTileWrong");
    }

    private void initializeGraphics() {
        connectors = new ArrayList<>();
        PeakLog.debug(TAG, null, "WOF width " + getWidth() + " gridMargin " + gridMargin);
        // With a node width of 1200, gridMargin is 100 and boardWidth 1100; with 5 columns and 6
        // rows, say, cellSize is 220 and boardHeight 1100 + 220 = 1320, one extra cell height for
        // each row beyond the column count.
        float boardWidth = getWidth() - gridMargin;
        cellSize = boardWidth / WOFProblem.NUMBER_OF_COLUMNS;
        float boardHeight = boardWidth + (cellSize * (WOFProblem.NUMBER_OF_ROWS - WOFProblem.NUMBER_OF_COLUMNS));
        PeakLog.debug(TAG, null, "wof board W: " + boardWidth + " H: " + boardHeight);
        grid = new WOFGrid(assetManager, whiteColour, pointsDefaultColour);
        grid.setSize(boardWidth, boardHeight);
        // Centred horizontally; vertically centred and then lowered by a tenth of the board
        // height.
        grid.setPosition((getWidth() - boardWidth) / 2, ((getHeight() - boardHeight) / 2) - (boardHeight / 10));
        grid.setBlankRatio(problem.getBlankRatio());
        grid.initializeGrid();
        // The culling area is in the grid's local coordinates and covers its preferred size.
        grid.setCullingArea(new Rectangle(0, 0, grid.getPrefWidth(), grid.getPrefHeight()));
        grid.layout();
        // The background is one gridMargin taller than the board and starts half a margin below
        // the grid, so the margin is split above and below it.
        WOFBackground background = new WOFBackground(getWidth(), boardHeight + gridMargin);
        background.setPosition(0, grid.getY() - gridMargin / 2);
        // The label starts at the board's left edge, 15 dp above the top of the background.
        wordLabel = new WOFWordLabel(assetManager, (getWidth() - boardWidth) / 2, background.getY() + background.getHeight() + DPUtil.dp2px(15), getWidth(), gridMargin + boardHeight);
        wordLabel.setSize(getWidth() - gridMargin, DPUtil.dp2px(40) * assetScale);
        addActor(background);
        addActor(wordLabel);
        addActor(grid);
    }

    /**
     * Reveals the board in random order: the cell at positions[i] fades to full alpha after
     * intervalTime * i, each fade queued by Actions.after behind that cell's pending actions; the
     * appear sound plays once for the whole sequence.
     */
    private void startSequence() {
        int numberOfCells = WOFProblem.NUMBER_OF_COLUMNS * WOFProblem.NUMBER_OF_ROWS;
        Integer[] positions = new Integer[numberOfCells];
        for (int i = 0; i < numberOfCells; i++) {
            positions[i] = i;
        }
        // Arrays.asList is backed by the array, so shuffling the list reorders positions itself.
        Collections.shuffle(Arrays.asList(positions));
        SHRBaseGameScene.playSound(assetManager.get("audio/WOFTileAppear01.wav", Sound.class));
        for (int i = 0; i < numberOfCells; i++) {
            grid.getBoard()[positions[i]].addAction(Actions.after(Actions.sequence(Actions.delay(intervalTime * i),Actions.alpha(1f, popupTime))));
        }
    }

    /**
     * Creates fresh selection lists and one enter listener per cell; a selection is built by
     * dragging the primary pointer from cell to cell, and each listener keeps the cell and index
     * it was created for.
     */
    private void addGridListeners() {
        selectedCells = new ArrayList<>();
        selectedIndexes = new ArrayList<>();
        for (int i = 0; i < grid.getBoard().length; i++) {
            final WOFCell cell = grid.getBoard()[i];
            final Integer cellIndex = i;
            grid.getBoard()[i].addListener(new InputListener() {
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    // Only the first pointer builds a selection; other fingers are ignored.
                    if (pointer > 0) {
                        return;
                    }
                    if (!gameLoaded)
                        return;
                    // The start time is recorded on every accepted enter event, before the
                    // adjacency check, so it is overwritten as the drag goes on.
                    analytics.setStartTouch(gameScene.timeSinceRoundStarted(runningRoundIndex));
                    // Blank cells are never selectable, and problem.isCellAdjacent decides whether
                    // this index may extend the path held in selectedIndexes.
                    if (!(cell.getLetter() instanceof WOFBlankLetter) && problem.isCellAdjacent(selectedIndexes, cellIndex)) {
                        // touchedCell is the shared input for newCellEntered, selectNewCell,
                        // addConnector and rollBackCell.
                        touchedCell = (WOFCell) event.getTarget();
                        newCellEntered(cellIndex);
                        super.enter(event, x, y, pointer, fromActor);
                    }
                }
            });
        }
    }

    private void initializeScorePopup() {
        scorePopup = new ScalableScorePopup(assetManager, false);
        addActor(scorePopup);
    }

    /**
     * Lifting the primary pointer ends the drag: input is disabled through the grid's action
     * queue, then a string of two or more characters is submitted and anything shorter is
     * cancelled; because the test is on characters, a single cell whose letter has two characters
     * is still submitted.
     */
    @Override
    public boolean touchUp(int stageX, int stageY, int pointer, int button) {
        if (!gameLoaded) {
            return false;
        }
        // Secondary pointers go straight to the superclass without touching the selection.
        if (pointer > 0) {
            return super.touchUp(stageX, stageY, pointer, button);
        }
        analytics.setEndTouch(gameScene.timeSinceRoundStarted(runningRoundIndex));
        enableUserInteraction(false);
        if (currentString.length() > 1) {
            checkWord();
        } else {
            analytics.incrementDwellCanceled();
            resetSelectedCells(true);
            enableUserInteraction(true);
        }
        return super.touchUp(stageX, stageY, pointer, button);
    }

    /**
     * Handles backtracking: if the path is A-B-C and the drag re-enters B, rollBackCell drops B
     * and C, leaving A, and then B is selected again below, giving A-B with one connector and the
     * string shortened to match.
     */
    private void newCellEntered(Integer cellIndex) {
        if ((selectedCells.size() > 1) && selectedCells.get(selectedCells.size() - 2) == touchedCell) {
            rollBackCell();
        }
        // Any other cell already on the path is ignored, so no cell is used twice.
        if (selectedCells.contains(touchedCell)) {
            return;
        }
        selectNewCell();
        selectedIndexes.add(cellIndex);
    }

    /**
     * The new end cell is drawn as SELECTED_2 and the old end is demoted to SELECTED_1; the
     * connector must be added before touchedCell is appended, because addConnector reads the last
     * selected cell as its start.
     */
    private void selectNewCell() {
        changeCellState(touchedCell, CellState.SELECTED_2);
        if (selectedCells.size() > 0) {
            changeCellState(selectedCells.get(selectedCells.size() - 1), CellState.SELECTED_1);
            addConnector();
        }
        selectedCells.add(touchedCell);
        SHRBaseGameScene.playSound(assetManager.get("audio/WOFSelect.wav", Sound.class));
        // The cast holds because the listener never lets a blank letter reach this point.
        currentString.append(((WOFAlphabetLetter) touchedCell.getLetter()).getLetter());
        wordLabel.setLabelText(currentString.toString());
    }

    /**
     * Draws a line from the centre of the current end cell to the centre of touchedCell in node
     * coordinates (grid offset plus cell position plus half a cell), with a thickness of cellSize
     * divided by paddingRatio / 1.8; both the end cell and the connector get z-index 1 within
     * their parents.
     */
    private void addConnector() {
        WOFConnector connector = new WOFConnector(grid.getX() + selectedCells.get(selectedCells.size() - 1).getX() + cellSize / 2, grid.getY() + selectedCells.get(selectedCells.size() - 1).getY() + cellSize / 2, grid.getX() + touchedCell.getX() + cellSize / 2, grid.getY() + touchedCell.getY() + cellSize / 2, cellSize / (touchedCell.getCellPaddingRatio() / 1.8f), connectorDefaultColour, getCameraProjectionMatrix());
        selectedCells.get(selectedCells.size() - 1).setZIndex(1);
        addActor(connector);
        connector.setZIndex(1);
        connectors.add(connector);
    }

    /**
     * Needs at least two selected cells, which newCellEntered guarantees; the last cell goes back
     * to DEFAULT, while the second-to-last is left to the caller to select again.
     */
    private void rollBackCell() {
        changeCellState(selectedCells.get(selectedCells.size() - 1), CellState.DEFAULT);
        WOFAlphabetLetter letterToRemove1 = (WOFAlphabetLetter) selectedCells.get(selectedCells.size() - 1).getLetter();
        WOFAlphabetLetter letterToRemove2 = (WOFAlphabetLetter) selectedCells.get(selectedCells.size() - 2).getLetter();
        PeakLog.debug(TAG, null, "Letter to remove1: " + letterToRemove1.getLetter() + " size " + letterToRemove1.getLetter().length());
        PeakLog.debug(TAG, null, "Letter to remove2: " + letterToRemove2.getLetter() + " size " + letterToRemove2.getLetter().length());
        selectedCells.subList(selectedCells.size() - 2, selectedCells.size()).clear();
        selectedIndexes.subList(selectedIndexes.size() - 2, selectedIndexes.size()).clear();
        // A two-cell path has only one connector, so only one is removed then; longer paths lose
        // the two connectors touching the removed cells.
        if (connectors.size() > 1) {
            removeConnectors(2);
        } else {
            removeConnectors(1);
        }
        PeakLog.debug(TAG, null, "Before String " + currentString.toString() + " length " + currentString.length());
        // For path C-A-T going back to A, the lengths of T and A are subtracted, leaving "C", and
        // selectNewCell then appends A to give "CA"; a two-character letter removes two
        // characters.
        currentString.setLength(currentString.length() - letterToRemove2.getLetter().length() - letterToRemove1.getLetter().length());
        PeakLog.debug(TAG, null, "After String " + currentString.toString() + " length " + currentString.length());
    }

    /**
     * Removes the newest howMany connectors from the stage, newest first, then drops them from the
     * list; howMany must not exceed the list size.
     */
    private void removeConnectors(int howMany) {
        for (int i = 0; i < howMany; i++) {
            connectors.get(connectors.size() - (i + 1)).remove();
        }
        connectors.subList(connectors.size() - howMany, connectors.size()).clear();
    }

    private void checkWord() {
        // Set before the result animations start, so gamePaused leaves the submitted selection
        // alone.
        wordSubmitted = true;
        if (solver.checkForWord(currentString.toString())) {
            wordCorrect();
        } else {
            wordIncorrect();
        }
    }

    /**
     * Feedback, the score rectangle and the points are captured now because endRound later clears
     * the selection; the rectangle is the last selected cell in grid-local coordinates, and
     * endRound waits wordCorrectDelay after the label's pending actions.
     */
    private void wordCorrect() {
        changeConnectorsColour(connectorRightColour);
        bounceCells(CellState.CORRECT);
        correctCurrentWord();
        playCorrectSound(currentString.length());
        // The resource's %s is replaced by the number of cells used, not by the number of
        // characters.
        String feedback = ResUtils.getStringResource(assetManager.getContext(), R.string.wof_letters).replace("%s", String.valueOf(selectedCells.size()));
        WOFCell startCell = selectedCells.get(selectedCells.size() - 1);
        Rectangle endRect = new Rectangle(startCell.getX(), startCell.getY(), startCell.getWidth(), startCell.getHeight());
        int points = problem.calculateWordScore(selectedCells);
        wordLabel.addAction(Actions.after(Actions.sequence(
                Actions.delay(wordCorrectDelay),
                Actions.run(() -> endRoundWithSuccess(feedback, endRect, points))
        )));
    }

    /**
     * The sound is chosen by character count, not by cell count.
     */
    private void playCorrectSound(int wordSize) {
        Sound sound;
        // Lengths 1 to 3 share the shortest sound and 7 or more fall to the default; a submitted
        // word always has at least two characters.
        switch (wordSize) {
            case 1:
            case 2:
            case 3:
                sound = assetManager.get("audio/sfx_wordFresh_correct_3letter.m4a", Sound.class);
                break;
            case 4:
                sound = assetManager.get("audio/sfx_wordFresh_correct_4letter.m4a", Sound.class);
                break;
            case 5:
                sound = assetManager.get("audio/sfx_wordFresh_correct_5letter.m4a", Sound.class);
                break;
            case 6:
                sound = assetManager.get("audio/sfx_wordFresh_correct_6letter.m4a", Sound.class);
                break;
            default:
                sound = assetManager.get("audio/sfx_wordFresh_correct_7+letter.m4a", Sound.class);
                break;
        }
        SHRBaseGameScene.playSound(sound);
    }

    /**
     * Ends the round with no points once the label's queued shake, including shakeWordDelay, has
     * finished, because the run action is queued with Actions.after behind it.
     */
    private void wordIncorrect() {
        changeConnectorsColour(connectorWrongColour);
        bounceCells(CellState.WRONG);
        shakeCurrentWord();
        SHRBaseGameScene.playSound(assetManager.get("audio/WOFIncorrect.wav", Sound.class));
        wordLabel.addAction(Actions.after(Actions.sequence(
                Actions.run(this::endRoundWithFailure))));
    }

    private void changeConnectorsColour(Color newColour) {
        for (WOFConnector connector : connectors) {
            connector.setColour(newColour);
        }
    }

    /**
     * Each cell's state change waits behind its pending actions, while the scale-up and scale-down
     * bounce starts at once; correct words also add one particle burst per cell, centred on that
     * cell in node coordinates.
     */
    private void bounceCells(CellState cellState) {
        for (final WOFCell cell : selectedCells) {
            cell.addAction(Actions.after(Actions.sequence(Actions.run(() -> changeCellState(cell, cellState)))));
            cell.addAction(Actions.sequence(Actions.scaleBy(bouncingRatio, bouncingRatio, bouncingDuration), Actions.scaleBy(-bouncingRatio, -bouncingRatio, bouncingDuration)));
            if (cellState == CellState.CORRECT) {
                ParticleActor particleActor = new ParticleActor(emitter);
                particleActor.removeOnCompletion();
                particleActor.setPosition(cell.getX() + (cellSize / 2) + grid.getX(), cell.getY() + (cellSize / 2) + grid.getY());

                addActor(particleActor);
            }
        }
    }

    /**
     * Green marks the accepted word until resetSelectedCells sets the label back to white.
     */
    private void correctCurrentWord() {
        wordLabel.setLabelColor(ColourUtils.colorInRGB(0, 207, 130));
    }

    /**
     * Turns the label red, shakes it for five moves of wordShakeDuration each that return it to
     * where it started, then holds for shakeWordDelay before anything queued after it runs.
     */
    private void shakeCurrentWord() {
        wordLabel.addAction(Actions.after(Actions.sequence(
                        Actions.run(() -> wordLabel.setLabelColor(Color.RED)),
                        Actions.moveBy(DPUtil.dp2px(wordShakePadding), 0, wordShakeDuration),
                        Actions.moveBy(DPUtil.dp2px(-2 * wordShakePadding), 0, wordShakeDuration),
                        Actions.moveBy(DPUtil.dp2px(2 * wordShakePadding), 0, wordShakeDuration),
                        Actions.moveBy(DPUtil.dp2px(-2 * wordShakePadding), 0, wordShakeDuration),
                        Actions.moveBy(DPUtil.dp2px(wordShakePadding), 0, wordShakeDuration),
                        Actions.delay(shakeWordDelay)
                )
        ));
    }

    /**
     * New letters are picked for the used indexes, surviving cells are moved down, refilled cells
     * drop in from above, and every landed index gets a bounce; the list must be cleared only
     * after addFallBouncingAction has read it.
     */
    private void lettersFall() {
        grid.pickNewLetters(selectedIndexes);
        lettersFallAction();
        swappedLettersFallAction();
        addFallBouncingAction();
        fallBouncingIndexes.clear();
    }

    private void lettersFallAction() {
        // Walking from the highest index down settles lower cells first, so each cell is swapped
        // into its destination only after the cell that was there has been handled.
        for (int i = grid.getBoard().length - 1; i >= 0; i--) {
            if (!selectedIndexes.contains(i)) {
                // Each row of fall is a separate one-cell move chained with Actions.after, so a
                // drop of 2 rows takes 2 * cellFallDuration; with 5 columns, the cell at index 3
                // falling 2 rows lands at index 13.
                int fallAmount = grid.calculateFallDepth(i, selectedIndexes);
                if (fallAmount != 0) {
                    for (int j = 0; j < fallAmount; j++) {
                        // Move once for each empty space in the tile's column
                        grid.getBoard()[i].addAction(Actions.after(Actions.moveBy(0, -grid.getBoard()[i].getHeight(), cellFallDuration)));
                    }
                    grid.swapCells(i + (fallAmount * WOFProblem.NUMBER_OF_COLUMNS), i);
                    fallBouncingIndexes.add(i + (fallAmount * WOFProblem.NUMBER_OF_COLUMNS));
                }
            }
        }
    }

    /**
     * For column 1 with 2 missing cells and 5 columns, index 1 is placed at prefHeight + one cell
     * height and index 6 at prefHeight, then each moves down two cell heights, so they end at
     * prefHeight - h and prefHeight - 2h, the top two rows.
     */
    private void swappedLettersFallAction() {
        int[] missingColumns = grid.cellsMissingByColumns(selectedIndexes);
        for (int i = 0; i < missingColumns.length; i++) {
            // Position letter on top of screen and tween down
            int index;
            // The first cell's height is used as the height of every cell.
            float height = grid.getBoard()[0].getHeight();
            // Keeps the original count, because the loop below counts missingColumns[i] down to
            // zero.
            final int missingColumnCells = missingColumns[i];
            while (missingColumns[i] > 0) {
                index = i + (WOFProblem.NUMBER_OF_COLUMNS * (missingColumnCells - missingColumns[i]));
                grid.getBoard()[index].setY(grid.getPrefHeight() + ((missingColumns[i] - 1) * height));
                for (int j = 0; j < missingColumnCells; j++) {
                    grid.getBoard()[index].addAction(Actions.after(Actions.moveBy(0, -height, cellFallDuration)));
                }
                fallBouncingIndexes.add(index);
                missingColumns[i]--;
            }
        }
    }

    /**
     * Each landed cell rises by a fifth of a cell height and drops back after its fall moves, then
     * plays the landing sound at volume 0.6, once per landed cell.
     */
    private void addFallBouncingAction() {
        for (Integer i : fallBouncingIndexes) {
            grid.getBoard()[i].addAction(Actions.after(Actions.sequence(
                    Actions.moveBy(0, grid.getBoard()[0].getHeight() / 5, cellFallBouncingDuration),
                    Actions.moveBy(0, -(grid.getBoard()[0].getHeight() / 5), cellFallBouncingDuration),
                    Actions.run(() -> SHRBaseGameScene.playSound(assetManager.get("audio/WOFTileLand.wav", Sound.class), 0.6f))))
            );
        }
    }

    private void endRoundWithSuccess(String feedback, Rectangle endRect, int points) {
        endRound(true, feedback, endRect, points);
    }

    private void endRoundWithFailure() {
        endRound(false, null, null, 0);
    }

    /**
     * The scene gets the round result before the board changes; on success the stat is the
     * character count ("CATS" gives 4) and the custom score the word's points, on failure both are
     * 0, and the analytics word score is 0 too because endRoundWithFailure passes 0.
     */
    private void endRound(boolean success, String feedback, Rectangle endRect, int points) {
        SHRGameSessionCustomData customData = new SHRGameSessionCustomData();
        customData.setStat(success ? currentString.length() : 0);
        customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
        customData.setProblem(problem.toMap());
        customData.setCustomScore(success ? points : 0);
        analytics.setLastWord(currentString.toString().toUpperCase());
        analytics.setWordLength(currentString.toString().length());
        analytics.setWordScore(points);
        analytics.setSuccess(success);
        customData.setCustomAnalytics(analytics.toMap());
        gameScene.finishRound(runningRoundIndex, success, customData, false);
        if (success) {
            popScore(feedback, endRect, points);
            lettersFall();
            // Passing false clears the selection lists, string, label and connectors but leaves
            // each cell's look as it is.
            resetSelectedCells(false);
            // Listeners captured their cell and index when created, and lettersFall has swapped
            // cells between board slots, so all listeners are rebuilt to match each cell's current
            // index.
            resetGridListeners();
        } else {
            resetSelectedCells(true);
        }
        wordSubmitted = false;
        changeConnectorsColour(connectorDefaultColour);
        // Opens the next scene round; the problem already exists, so the board is kept.
        startNextRound();
        // Re-enabling is queued on the grid, so it keeps its order after the disable queued in
        // touchUp.
        enableUserInteraction(true);
    }

    /**
     * The two selected states share colours and differ only in texture, and only they pass true as
     * the second argument to setBackgroundTexture.
     */
    private void changeCellState(WOFCell cell, CellState state) {
        switch (state) {
            case DEFAULT:
                cell.setBackgroundTexture(tileBackgroundDefault, false);
                cell.setLetterLabelColour(whiteColour);
                cell.setValueLabelColour(pointsDefaultColour);
                break;
            case SELECTED_1:
                cell.setBackgroundTexture(tileBackgroundSelected1, true);
                cell.setLetterLabelColour(letterSelectedColour);
                cell.setValueLabelColour(pointsSelectedColour);
                break;
            case SELECTED_2:
                cell.setBackgroundTexture(tileBackgroundSelected2, true);
                cell.setLetterLabelColour(letterSelectedColour);
                cell.setValueLabelColour(pointsSelectedColour);
                break;
            case CORRECT:
                cell.setBackgroundTexture(tileBackgroundRight, false);
                cell.setLetterLabelColour(whiteColour);
                cell.setValueLabelColour(pointsCorrectColour);
                break;
            case WRONG:
                cell.setBackgroundTexture(tileBackgroundWrong, false);
                cell.setLetterLabelColour(whiteColour);
                cell.setValueLabelColour(pointsWrongColour);
        }
    }

    /**
     * Starts at the centre of the last selected cell (its grid-local rectangle plus the grid
     * offset), at 0.6 of the device popup scale, which the sequence below then overrides.
     */
    private void popScore(String feedback, Rectangle endRect, int points) {

        scorePopup.pop(feedback, points);

        float popupScale = tabletLandscapePopupScale();
        scorePopup.setScale(popupScale * 0.6f);

        scorePopup.setPosition(
                endRect.getX() + endRect.getWidth() / 2 + grid.getX() - scorePopup.getWidth() / 2,
                endRect.getY() + grid.getY() + endRect.getHeight() / 2 - scorePopup.getHeight() / 2);
        scorePopup.setOrigin(scorePopup.getWidth() / 2, scorePopup.getHeight() / 2);

        Point scoreIndicatorCenter = gameScene.getScoreIndicatorCenter();

        // The score indicator's y is flipped against the screen height before Viewport.unproject
        // maps it to world coordinates, and the target is offset by half the popup size so that
        // the popup's centre lands on the indicator.
        Vector2 worldCoord = getViewport().unproject(new Vector2(scoreIndicatorCenter.x, Gdx.graphics.getHeight() - scoreIndicatorCenter.y));
        Point targetCoords = new Point(worldCoord.x - scorePopup.getWidth() / 2, worldCoord.y - scorePopup.getHeight() / 2);

        // The popup shows at once, rises one cell height while growing to 1.2x over 0.16 s,
        // settles to 1.0x over 0.24 s, holds for popScoreDelay, then over 0.24 s shrinks to 0.6x
        // while moving to the indicator and fading out.
        scorePopup.addAction(
                Actions.sequence(
                        Actions.fadeIn(0f),
                        Actions.parallel(
                                Actions.moveBy(0f, endRect.getHeight(), 0.16f),
                                Actions.scaleTo(1.2f * popupScale, 1.2f * popupScale, 0.16f)
                        ),
                        Actions.scaleTo(1.0f * popupScale, 1.0f * popupScale, 0.24f),
                        Actions.delay(popScoreDelay),
                        Actions.parallel(
                                Actions.scaleTo(0.6f * popupScale, 0.6f * popupScale, 0.24f),
                                Actions.moveTo(targetCoords.x, targetCoords.y, 0.24f),
                                Actions.fadeOut(0.24f)
                        )
                )
        );
    }

    /**
     * Restores the cells' default look only when asked; the path lists, string, label text, colour
     * and scale, and all connectors are always reset, and each connector is also removed from the
     * stage.
     */
    private void resetSelectedCells(boolean backToDefaultState) {
        if (backToDefaultState) {
            for (WOFCell selectedCell : selectedCells) {
                changeCellState(selectedCell, CellState.DEFAULT);
            }
        }
        selectedCells.clear();
        currentString.setLength(0);
        wordLabel.setLabelText("");
        wordLabel.setLabelColor(Color.WHITE);
        wordLabel.setFontScale(1f);
        selectedIndexes.clear();
        for (WOFConnector connector : connectors) {
            connector.remove();
        }
        connectors.clear();
    }

    /**
     * clearListeners removes every listener on each cell before addGridListeners recreates the
     * lists and listeners.
     */
    private void resetGridListeners() {
        for (int i = 0; i < grid.getBoard().length; i++) {
            grid.getBoard()[i].clearListeners();
        }
        addGridListeners();
    }

    /**
     * The toggle runs as a grid action queued with Actions.after, so it happens after the grid's
     * pending actions and keeps its place relative to earlier disable or enable calls.
     */
    private void enableUserInteraction(final boolean enable) {
        grid.addAction(Actions.after(Actions.sequence(
                Actions.run(() -> {
                    if (enable) {
                        gameScene.enableUserInteraction();
                    } else {
                        gameScene.disableUserInteraction();
                    }
                })
        )));
    }

    /**
     * Scales the first emitter so an effect made for 64-pixel tiles suits tiles a tenth of the
     * node width; with a width of 1280, tiles are 128 and the factor is 2, and each x-scale,
     * y-scale and velocity range is set to a single value, its old maximum times the factor.
     */
    private void loadParticleEffect() {
        emitter = assetManager.get("particles/BlueExplode.p", ParticleEffect.class);

        float tileSize = getWidth() / 10;
        float srcTileSize = 64;
        float scaleFactor = tileSize / srcTileSize;

        emitter.getEmitters().get(0).getXScale().setHigh(emitter.getEmitters().get(0).getXScale().getHighMax() * scaleFactor);
        emitter.getEmitters().get(0).getXScale().setLow(emitter.getEmitters().get(0).getXScale().getLowMax() * scaleFactor);
        emitter.getEmitters().get(0).getYScale().setHigh(emitter.getEmitters().get(0).getYScale().getHighMax() * scaleFactor);
        emitter.getEmitters().get(0).getYScale().setLow(emitter.getEmitters().get(0).getYScale().getLowMax() * scaleFactor);
        emitter.getEmitters().get(0).getVelocity().setHigh(emitter.getEmitters().get(0).getVelocity().getHighMax() * scaleFactor);
        emitter.getEmitters().get(0).getVelocity().setLow(emitter.getEmitters().get(0).getVelocity().getLowMax() * scaleFactor);
    }

    /**
     * Returns 0.75 when the smallest screen width is at least 600 dp and the device is in
     * landscape, otherwise 1; popScore multiplies every popup scale by this.
     */
    private float tabletLandscapePopupScale(){
        Configuration config = assetManager.getContext().getResources().getConfiguration();
        if (config.smallestScreenWidthDp >= 600 && config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 0.75f;
        }
        return 1f;
    }
}
