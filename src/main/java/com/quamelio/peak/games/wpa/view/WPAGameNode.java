/*
 * Runs a word-path tile game round by round. Each round builds a WPAProblem from the scene's round
 * configuration and slides a grid background in; once the slide ends it places the grid squares,
 * preplaced letters, round label, timer and crosshair, then enables input. A touchDown listener
 * picks up keyboard tiles, touchDragged moves them, and touchUp either places them on a free
 * unlocked square or sends them back; each drop runs checkScore, and blank tiles first go through
 * a letter popup. A complete path or the timer reaching zero calls finishRound, which reports to
 * the scene, cleans up and starts the next round; shared flags such as currentLetter,
 * currentPointer, hasTouchStarted and blankPopupLaunched tie the handlers together and cleanUp
 * resets the per-touch ones.
 */
package com.quamelio.peak.games.wpa.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.model.game.problem.SHRGameLettersHelper;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.wpa.asset.WPAAssetManager;
import com.quamelio.peak.games.wpa.model.WPABlankPopup;
import com.quamelio.peak.games.wpa.model.WPACrossHair;
import com.quamelio.peak.games.wpa.model.WPAGrid;
import com.quamelio.peak.games.wpa.model.WPAGridSprite.WPAGridGroup;
import com.quamelio.peak.games.wpa.model.WPAGridSquare;
import com.quamelio.peak.games.wpa.model.WPAKeyboard;
import com.quamelio.peak.games.wpa.model.WPAProblem;
import com.quamelio.peak.games.wpa.model.WPARoundLabel.WPARoundLabelGroup;
import com.quamelio.peak.games.wpa.model.WPATimer;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WPAGameNode extends SHRGameNode {

    /**
     * Letter value that marks a blank tile; a dropped tile with this letter opens the blank popup
     * instead of being scored at once.
     */
    private static final String kWPABlank = "*";
    private static final String TAG = "WPAGameNode";
    /**
     * Gap in pixels, converted from dp, subtracted from half the keyboard height when the grid
     * background is raised in scaleGameArea.
     */
    private final float kWPAHudBuffer = DPUtil.dp2px(18);
    /**
     * Margin in pixels taken off the ratio width when scaling the background: three times it for
     * grids taller than wide, half of it otherwise.
     */
    private final float kWPAGridBuffer = DPUtil.dp2px(20);

    private WPAProblem problem;
    private Image background;

    private WPATimer timer;
    /**
     * Repeating one-second tick action. It is null when no tick is scheduled, which lets
     * startTimerAction add it only once; finishRound removes it and nulls it.
     */
    private Action timerAction;
    /**
     * Set false at each round start and true when the timer runs out; both finishing paths check
     * it so finishRound is not reached twice from the timer.
     */
    private boolean roundFinished;
    /**
     * Index the scene returns when a round starts; used to fetch that round's configuration and
     * passed back to the scene when the round finishes.
     */
    private int runningRoundIndex;

    private WPARoundLabelGroup roundLabel;
    private int roundScore;
    private WPAKeyboard keyboard;
    private WPAGrid currentGrid;
    private WPACrossHair crossHair;
    /**
     * Pointer id of the touch that owns currentLetter, or -1 when none; drag and release events
     * from other pointers are ignored.
     */
    private int currentPointer;

    /**
     * Tile in hand, or the blank tile waiting for its popup letter; null between touches.
     */
    private WPAGridGroup currentLetter;
    /**
     * Tiles dropped on the grid since the last keyboard refresh; refreshKeyboard splits them into
     * locked tiles and tiles sent back.
     */
    private ArrayList<WPAGridGroup> placedLetters;
    /**
     * Letters the grid came with, added to the node in scaleGameArea and removed when the round is
     * cleaned up.
     */
    private ArrayList<WPAGridGroup> prePlacedLetters;
    /**
     * Placed tiles that became locked, held without duplicates and removed from the node at round
     * cleanup and when a new problem starts.
     */
    private ArrayList<WPAGridGroup> lockedGridLetters;
    /**
     * True while a keyboard tile is in hand, so a second touchDown cannot grab another tile;
     * cleanUp resets it.
     */
    private boolean hasTouchStarted;
    private WPABlankPopup blankPopup;
    /**
     * True while the blank popup waits for a letter; it blocks pickup, drag and drop, and is
     * cleared by the release or pause that follows a chosen letter, or when the timer runs out.
     */
    private boolean blankPopupLaunched;
    /**
     * Set when a tile is taken back off the grid or the keyboard is refreshed, and cleared on a
     * new pickup; while set, touchDragged moves nothing.
     */
    private boolean letterRemoved;
    private boolean blankSelected;
    private WPAGridSquare blankGrid;
    private ScalableHint errorLabel;
    private boolean noLetter;
    /**
     * True until the first finishRound; round one uses the tiles added in setupKeyboard, later
     * rounds reload and re-add them in startWithProblem.
     */
    private boolean isFirstRound;
    private ArrayList<String> lettersArray;
    private NSDictionary letterScores;
    /**
     * Lets the timer tick only between startWithProblem and finishRound.
     */
    private boolean roundStarted;
    /**
     * Set when the path is complete; blocks all touch handling and timer ticks until the next
     * problem starts.
     */
    private boolean roundOver;
    private TextureRegion pathTexture;
    private TextureRegion selectedTexture;
    private ParticleEffect emitter;

    public WPAGameNode(SHRGameScene scene) {
        super(scene);

        // The asset manager is specific to this game and keyed by the game identifier taken from
        // the session.
        assetManager = new WPAAssetManager(scene.getContext(), scene.getAssetsLoadingConfig(), scene.getAssetPackageResolver(), scene.getGameSession().getGame().getIdentifier());
    }

    public WPAGameNode() {

    }

    @Override
    public void startGame() {
        PeakLog.debug(TAG, null, "WPA startGame");
        // Order matters here: setupKeyboard must run before setupError and before the first
        // scaleGameArea, since both place things from the keyboard's height.
        loadParticleEffect();
        currentLetter = null;
        // Letter frequencies and scores come from a helper picked by the localised language_code
        // string resource.
        SHRGameLettersHelper lettersHelper = assetManager.getLettersHelper(assetManager.getContext().getResources().getString(R.string.language_code));
        // A fresh list built from the helper's frequencies; the keyboard and every round's problem
        // share this list.
        lettersArray = new ArrayList<>(lettersHelper.getLetterFrequency());
        letterScores = lettersHelper.getLetterScores();
        roundStarted = false;
        isFirstRound = true;
        // -1 means no pointer owns a tile.
        currentPointer = -1;
        blankPopupLaunched = false;

        lockedGridLetters = new ArrayList<>();
        prePlacedLetters = new ArrayList<>();

        setupTextures();
        setupKeyboard();
        setupError();
        setupBlankPopup();
        // Starts round one; later rounds are started from the action chain in finishRound.
        startNextRound();
    }

    @Override
    public void startNextRound() {

        PeakLog.debug(TAG, null, "WPA startNextRound  ");

        // Returning here ends the chain of rounds, since finishRound schedules startNextRound
        // after each one.
        if (this.gameScene.isGameFinished()) {
            return;
        }

        runningRoundIndex = this.gameScene.startNewRound();

        roundFinished = false;

        NSDictionary config = gameScene.configurationForRound(runningRoundIndex);
        // A local problem is built from the shared letter list and scores, filled from the round's
        // configuration, then stored in the field by startWithProblem.
        WPAProblem problem = new WPAProblem(lettersArray, letterScores, assetManager, getRatioWidth());

        problem.fromConfig(config);

        startWithProblem(problem);
    }

    // this method starts things when the problem is set
    @Override
    public void startWithProblem(SHRGameProblem problem) {
        roundOver = false;
        PeakLog.debug(TAG, null, "WPA startWithProblem");
        this.problem = (WPAProblem) problem;

        // Input stays off until the background slide in scaleGameArea ends; that slide's final
        // action enables it again.
        gameScene.disableUserInteraction();

        // Tiles locked in the previous round leave the node before the new grid goes up.
        clearLockedGridLetters();

        scaleGameArea();

        float width = getWidth();
        float ratioWidth = getRatioWidth();

        // Round one already has its tiles from setupKeyboard; later rounds reload them from the
        // atlas, since removeGrid cleared the keyboard, and add each with a fresh listener.
        if (!isFirstRound){
            keyboard.loadKeyboardWithLetters(assetManager.get("drawable/WPAAssets/WPAAssets.atlas", TextureAtlas.class));

            for (WPAGridGroup letter : keyboard.letterSprites) {
                addActor(letter);
                // A high z-index draws the tiles above the keyboard container and the grid.
                letter.setZIndex(1000);
                PeakLog.debug(TAG, null, "Round: " + runningRoundIndex + " add letter: " +letter.letter);
                addLetterListener(letter);
            }
        }

        PeakLog.debug(TAG, null, "WPA set round score");
        this.roundScore = 0;

        // From here the timer may tick, once setupTimer runs at the end of the slide-in.
        roundStarted = true;
    }

    @Override
    public void gamePaused() {
        super.gamePaused();

        // On pause a tile in hand goes straight back to its keyboard spot and the touch state is
        // reset; while the popup is up, its flag is cleared only if a letter was already chosen.
        if (!blankPopupLaunched) {
            if (currentLetter != null) {
                currentLetter.resetLetter();
                currentLetter.addAction(Actions.moveTo(currentLetter.ogPosition.x, currentLetter.ogPosition.y));
                currentLetter.isFloating = false;
                cleanUp();
            }
        } else {
            if (blankSelected) {
                blankPopupLaunched = false;
            }
        }

        // The crosshair exists only after the first slide-in; alpha 0 hides it.
        if (crossHair != null){
            crossHair.setColor(1,1,1,0);
        }
    }

    private void setupTimer() {
        // A new timer each round; startTimerAction shows its value at once and then after every
        // tick.
        timer = new WPATimer(problem.getRoundDuration());
        startTimerAction();
    }

    private void startTimerAction() {
        this.gameScene.setCustomText(timer.getTime(), true);
        // The null check keeps a single ticking action; finishRound nulls the field so the next
        // round adds a fresh one.
        if (timerAction == null) {
            timerAction = Actions.forever(Actions.sequence(Actions.delay(1.0f), Actions.run(() -> {
                updateTimer();
                this.gameScene.setCustomText(timer.getTime(), true);
            })));
            addAction(timerAction);
        }
    }

    private void setupTextures() {
        TextureAtlas atlas = assetManager.get("drawable/WPAAssets/WPAAssets.atlas", TextureAtlas.class);
        // The temp region is worn by a tile while held; the flash region marks path squares once
        // the path is complete.
        selectedTexture = atlas.findRegion("WPATileLetterTemp");
        pathTexture = atlas.findRegion("WPATileLetterFlash");
    }

    private void setupBlankPopup() {
        blankPopup = new WPABlankPopup(letterScores, assetManager, getRatioWidth());
        // Centres a box one ratio width on each side; e.g. node width 1080 and ratio width 900 put
        // its left edge at 90.
        blankPopup.setPosition((getWidth() - getRatioWidth()) / 2f, (getHeight() - getRatioWidth()) / 2f);
        addActor(blankPopup);
    }

    private void setupKeyboard() {
        // Keyboard height is a third of the ratio width plus 8 dp; e.g. ratio width 900 px at 3 px
        // per dp gives 300 + 24 = 324 px.
        float kHeight = (getRatioWidth() / 3) + DPUtil.dp2px(8);

        TextureAtlas atlas = assetManager.get("drawable/WPAAssets/WPAAssets.atlas", TextureAtlas.class);
        TextureRegion keyboardContainer =  atlas.findRegion("WPAKeyboardContainer");
        // This local Image is only the container background, a different object from the
        // WPAKeyboard field set below; it spans the node's width and stays at position 0,0.
        Image keyboard = new Image(keyboardContainer);
        keyboard.setSize(getWidth(), kHeight);
        addActor(keyboard);

        // Each tile is given the ratio width less 8 dp as its size.
        float squareWidth = getRatioWidth() - DPUtil.dp2px(8);
        float height = getWidth();

        this.keyboard = new WPAKeyboard(assetManager, lettersArray, letterScores, squareWidth);

        placedLetters = new ArrayList<>();

        // Tile backs are added before the letter sprites so the letters draw on top of them.
        for (Image letterBacks : this.keyboard.letterBacks) {
            addActor(letterBacks);
        }

        for (WPAGridGroup letter : this.keyboard.letterSprites) {
            addActor(letter);
            addLetterListener(letter);
        }
    }

    private void setupCrossHair() {
        TextureAtlas atlas = assetManager.get("drawable/WPAAssets/WPAAssets.atlas", TextureAtlas.class);

        float squareWidth = currentGrid.squareWidth;

        // The background is scaled about its centre, so its drawn box reaches xChange/2 and
        // yChange/2 past its unscaled bounds on each side. Example: width 300 at scale 2 draws 600
        // wide, xChange is 300, so the drawn left edge is 150 left of getX().
        float totalBackgroundOriginalWidth = background.getWidth() * background.getScaleX();
        float xChange = totalBackgroundOriginalWidth - (background.getWidth());
        float totalBackgroundOriginalHeight = background.getHeight() * background.getScaleY();
        float yChange = totalBackgroundOriginalHeight - (background.getHeight());

        // The grid is centred in the drawn background, so half the width left over beside the
        // squares offsets the crosshair's start.
        float totalGridScalingWidthChange = (totalBackgroundOriginalWidth - (problem.gridX * squareWidth));
        float totalGridScalingXOffset = totalGridScalingWidthChange / 2;

        Point crossHairStartLocation = new Point(background.getX() - xChange / 2 + totalGridScalingXOffset, background.getY() - yChange / 2 + totalGridScalingXOffset);
        // The crosshair gets the grid's full pixel width and height, plus seven square widths as a
        // further size.
        crossHair = new WPACrossHair(atlas.findRegion("WPATileCrosshair"), squareWidth * problem.gridX, squareWidth * problem.gridY, squareWidth * 7, crossHairStartLocation);
        addActor(crossHair);
    }

    private void addLetterListener(WPAGridGroup letter){
        // One listener per tile handles both picking a tile off the keyboard and taking an
        // unlocked placed tile back off the grid; dragging and dropping are handled by
        // touchDragged and touchUp.
        letter.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                PeakLog.debug(TAG, null, "\n\n\t\t\tTOUCHed a letter \n\n");
                // Once the path is complete no tile reacts.
                if (roundOver) {
                    PeakLog.debug(TAG, null, "\n\n\t\t\tTOUCH NOT ALLOWED\n\n");
                    return super.touchDown(event, x, y, pointer, button);
                }
                // Only one tile can be in hand, and none while the popup waits for a blank's
                // letter.
                if (!hasTouchStarted && !blankPopupLaunched) {
                    PeakLog.debug(TAG, null, "\n\n\t\t\tTOUCH ALLOWED \n\n");
                    // The touch lands on the tile's Image, whose parent is the tile group.
                    WPAGridGroup selectedLetter = (WPAGridGroup) ((Image) event.getTarget()).getParent();
                    if (!selectedLetter.setOnSquare) {
                        SHRBaseGameScene.playSound(assetManager.get("audio/sfx_wordPath_pickUp.wav", Sound.class));
                        PeakLog.debug(TAG, null, "TOUCH on keyboard " + selectedLetter.letter);
                        // Storing the pointer ties later drag and release events to this finger.
                        currentPointer = pointer;
                        hasTouchStarted = true;
                        currentLetter = selectedLetter;
                        currentLetter.isFloating = true;
                        noLetter = false;
                        letterRemoved = false;

                        currentLetter.changeLetterTexture(selectedTexture);
                        // While held, the tile is sized to the grid's square width so it matches
                        // the squares it may be dropped on.
                        currentLetter.scaleLetterToSize(currentGrid.squareWidth);

                        currentLetter.setZIndex(1000);

                        currentLetter.setOrigin(currentLetter.getOriginX(), currentLetter.getOriginY());
                    } else {
                        // Locked tiles stay put; an unlocked one is detached from the square under
                        // its centre, dropped from placedLetters and animated back to its keyboard
                        // spot in 0.2 s.
                        if (!selectedLetter.checkLetterLocked()) {
                            WPAGridGroup letter = selectedLetter;
                            // The tile's centre, computed with its current scale, picks the
                            // square.
                            WPAGridSquare grid = gridAtLocation(letter.getX() + ((letter.getWidth() / 2f) * letter.getScaleX()), letter.getY() + ((letter.getHeight() / 2f) * letter.getScaleY()));

                            if (grid != null) {
                                PeakLog.debug(TAG, null, "TOUCH on grid " + grid.letter);
                                grid.clearLetter();
                            }
                            currentPointer = pointer;
                            placedLetters.remove(letter);
                            // Also blocks touchDragged until the next pickup.
                            letterRemoved = true;
                            letter.resetLetter();

                            SHRBaseGameScene.playSound(assetManager.get("audio/sfx_wordPath_returnTile.wav", Sound.class));
                            letter.addAction(Actions.moveTo(letter.ogPosition.x, letter.ogPosition.y, 0.2f));
                            cleanUp();
                        }
                    }
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    private void setupError() {
        errorLabel = new ScalableHint(assetManager, "Error\n", ScalableHint.HintStyle.Instruction2Lines);
        // Hidden at alpha 0 and untouchable, so it never takes touches from the tiles; showError
        // fades it in and out.
        errorLabel.setTouchable(Touchable.disabled);
        // Three quarters of the node width, centred horizontally and placed one keyboard height
        // below the middle.
        errorLabel.setWidth(getWidth() - getWidth() / 4);
        errorLabel.setColor(1, 1, 1, 0);
        errorLabel.setPosition(getWidth() / 2 - errorLabel.getWidth() / 2, getHeight() / 2 - keyboard.getHeight());

        addActor(errorLabel);
    }

    private void scaleGameArea() {
        TextureAtlas atlas = assetManager.get("drawable/WPAAssets/WPAAssets.atlas", TextureAtlas.class);
        // A new background Image is made each round; removeGrid slides the old one away and
        // removes it.
        TextureAtlas.AtlasRegion bgRegion = atlas.findRegion("WPAGridBackground");

        background = new Image(bgRegion);

        float scaleWidth = 1;

        // X scale example: ratio width 900, buffer 60 and a texture 400 wide give (900 - 180) /
        // 400 = 1.8 for a tall grid and (900 - 30) / 400 = 2.175 otherwise.
        if (problem.gridY > problem.gridX){
            scaleWidth = (getRatioWidth() - (kWPAGridBuffer * 3)) / background.getWidth();
        }else {
            scaleWidth = (getRatioWidth() - (kWPAGridBuffer / 2)) / background.getWidth();
        }

        // Height follows the grid's row count plus 0.4 of a row, leaving a strip above the squares
        // for the round label. Example: scaleWidth 2 with a 5 by 5 grid gives 2 / 5 * 5.4 = 2.16.
        float scaleHeight = scaleWidth / problem.gridX * (problem.gridY + 0.4f);
        // Scaling about the centre keeps the drawn background centred on the unscaled position
        // worked out below.
        background.setOrigin(background.getWidth() / 2, background.getHeight() / 2);
        background.setScale(scaleWidth, scaleHeight);

        // Raised by half the keyboard height less the HUD buffer so the grid sits above the
        // keyboard.
        float backgroundYOffset = keyboard.getHeight() / 2 - kWPAHudBuffer;
        Point backgroundPos = new Point((getWidth() / 2) - background.getWidth() / 2, (getHeight() / 2) - background.getHeight() / 2 + backgroundYOffset);

        // The slide takes 0.3 s and eases out with circleOut.
        Action backgroundMoveAction = Actions.moveTo(backgroundPos.x, backgroundPos.y, 0.3f, Interpolation.circleOut);

        // start off-screen on the right and slide in
        background.setPosition(getWidth(), backgroundPos.y);

        addActor(background);

        float totalBackgroundOriginalWidth = background.getWidth() * background.getScaleX();
        float xChange = totalBackgroundOriginalWidth - (background.getWidth());
        float totalBackgroundOriginalHeight = background.getHeight() * background.getScaleY();
        float yChange = totalBackgroundOriginalHeight - (background.getHeight());

        // The grid comes from the problem; its squares hold positions relative to the grid, which
        // are shifted by the background's drawn corner below.
        currentGrid = problem.getGrid();

        // Drawn background height left above the rows of squares; this strip becomes the round
        // label's height.
        float totalGridScalingHeightChange = (totalBackgroundOriginalHeight - (currentGrid.squareWidth * problem.gridY));

        PeakLog.debug(TAG, null, "BACKGROUND OFFSET: " + totalGridScalingHeightChange + " bg height: " + background.getHeight() * background.getScaleY() + " grid height: " + currentGrid.squareWidth * problem.gridY);

        roundLabel = new WPARoundLabelGroup(assetManager, new Size(background.getWidth() * background.getScaleX(), totalGridScalingHeightChange));
        // The label starts fully transparent and fades in after the slide.
        roundLabel.addAction(Actions.fadeOut(0));

        // Centres the label vertically within that strip.
        float roundLabelBuffer = (totalGridScalingHeightChange - roundLabel.getHeight()) / 2;

        PeakLog.debug(TAG, null, "roundlabel buffer " + roundLabelBuffer);
        SHRBaseGameScene.playSound(assetManager.get("audio/WPAGridMove.wav", Sound.class));

        // All placement waits for the slide and a 0.1 s pause, because the grid and label are
        // positioned from the background's final X and Y.
        Action action = Actions.sequence(backgroundMoveAction, Actions.delay(0.1f), Actions.run(() -> {

        roundLabel.setPosition(background.getX() - xChange / 2 + currentGrid.buffer, background.getY() - yChange / 2 + (currentGrid.squareWidth * problem.gridY) + roundLabelBuffer + (currentGrid.buffer / 2));
        addActor(roundLabel);
        roundLabel.addAction(Actions.fadeIn(0.1f));

                for (WPAGridSquare grid : currentGrid.gridSprites) {
                    addActor(grid);
                    // Each square's own offset is added to the drawn bottom-left corner of the
                    // background.
                    grid.setPosition(grid.getX() + background.getX() - xChange / 2, grid.getY() + background.getY() - yChange / 2);

                    // Preplaced letters are placed on their squares, scaled by 1.13 and tracked so
                    // roundCleanUp can remove them.
                    if (grid.isPreplaced && grid.hasLetter){
                        WPAGridGroup letter = grid.getGridLetter();
                        letter.setPosition(grid.getX(), grid.getY());
                        letter.scaleLetters(1.13f);
                        prePlacedLetters.add(letter);
                        addActor(letter);
                    }
                }

        addActor(currentGrid);
        currentGrid.setPosition(background.getX() - xChange / 2, background.getY() - yChange / 2);

        // Timer and crosshair are made only once the squares are in place; input is enabled last.
        setupTimer();
        setupCrossHair();
        this.gameScene.enableUserInteraction(); }));

        background.addAction(action);
    }

    private void checkScore() {
        // The problem judges the whole board; only a valid word scores, and the other four results
        // reset the touch state, three of them also showing a localised error.
        WPAProblem.WPAWordType type = problem.checkForWords();

        switch (type) {
            case WPAWordTypeValid:
                processScore(problem.getWordScore());
                break;

            // No word formed yet: the tile stays where it was dropped.
            case WPAWordTypeNone:
                cleanUp();
                break;

            case WPAWordTypeInvalidNotAWord:
                showError(assetManager.getContext().getResources().getString(com.quamelio.peak.games.wpa.R.string.wpa_error_invalid));
                cleanUp();
                break;

            case WPAWordTypeInvalidPlacement:
                showError(assetManager.getContext().getResources().getString(com.quamelio.peak.games.wpa.R.string.wpa_error_placement));
                cleanUp();
                break;

            case WPAWordTypeInvalidTarget:
                showError(assetManager.getContext().getResources().getString(com.quamelio.peak.games.wpa.R.string.wpa_error_target));
                cleanUp();
                break;
        }
    }

    private void processScore(int score) {
        // Only a positive score is added to the round total.
        if (score > 0) {
            roundScore = roundScore + score;
            // Locale.ENGLISH keeps the digits the same in every device locale.
            roundLabel.setScoreLabel(String.format(Locale.ENGLISH, "%d", roundScore));

            // A complete path blocks input at once through roundOver, refreshes the keyboard,
            // lights the path and ends the round as a success; otherwise a sound plays and the
            // keyboard is refreshed for the next word.
            if (problem.checkPathComplete()) {
                roundOver = true;
                refreshKeyboard(false);
                PeakLog.debug(TAG, null, "ROUND COMPLETE");
                PeakLog.debug(TAG, null, "\n\n\t\t\tTOUCH ALLOWED = FALSE\n\n");
                // roundFinished is already true if the timer ran out, which stops a second finish.
                if (!roundFinished) {
                    displayPathOnTiles(problem.getPathArray());
                    finishRound(true);
                }
            } else {
                SHRBaseGameScene.playSound(assetManager.get("audio/sfx_wordCreated.wav", Sound.class));
                PeakLog.debug(TAG, null, "word complete - Refresh keyboard");
                refreshKeyboard(false);
            }
        }
    }

    private void updateLockedGridLetter(ArrayList<WPAGridGroup> locked){

        // contains keeps each locked tile once even when it is passed in again.
        for (WPAGridGroup lockedLetter : locked) {
            if (!lockedGridLetters.contains(lockedLetter)){
                lockedGridLetters.add(lockedLetter);
            }
        }
    }

    private void clearLockedGridLetters(){
        for (WPAGridGroup letter : lockedGridLetters) {
            letter.remove();
        }
    }

    private void clearPrePlacedLetters(){
        for (WPAGridGroup letter : prePlacedLetters) {
            letter.remove();
        }
    }
    private void refreshKeyboard(boolean invalid) {
        float fadeDuration;

        // The flag only delays the reset by 0.3 s; both calls in this class pass false, so the
        // reset runs through an undelayed action.
        if (invalid) {
            fadeDuration = 0.3f;
        } else {
            fadeDuration = 0.0f;
        }

        ArrayList<WPAGridGroup> lockedLetters = new ArrayList<>();
        ArrayList<WPAGridGroup> moveLetters = new ArrayList<>();

        // Placed tiles that locked stay on the grid; the rest are sent back.
        for (WPAGridGroup grid : placedLetters) {
            if (grid.checkLetterLocked()) {
                lockedLetters.add(grid);
                PeakLog.debug(TAG, null, "WPA locked letter: " + grid.letter);
            } else {
                moveLetters.add(grid);
                PeakLog.debug(TAG, null, "WPA unlocked letter: " + grid.letter);
            }
        }

        updateLockedGridLetter(lockedLetters);

        ArrayList<WPAGridGroup> resetLetters = new ArrayList<>();

        // Preplaced grid letters marked invalid are collected here and reset in the delayed step.
        for (WPAGridGroup grid : currentGrid.preplacedLetters) {
            if (grid.isPreplacedLetter && grid.setAsInvalid) {
                resetLetters.add(grid);
                PeakLog.debug(TAG, null, "WPA letter to reset: " + grid.letter);
            }
        }

        // removeLetters ends up holding the locked tiles: placed minus moved. Example: placed A,
        // B, C with only B locked gives moveLetters A and C, and removeLetters B, which
        // keyboard.refillLetters receives.
        ArrayList<WPAGridGroup> removeLetters = new ArrayList<>(placedLetters);
        removeLetters.removeAll(moveLetters);

        for (WPAGridGroup remove : removeLetters) {
            PeakLog.debug(TAG, null, "WPA letter to remove: " + remove.letter);
        }

        ArrayList<WPAGridSquare> squares = new ArrayList<>();

        // Unlocked tiles animate home at once, while their squares are only cleared in the delayed
        // step.
        for (WPAGridGroup letter : moveLetters) {
            WPAGridSquare grid = gridWithLetter(letter);
            PeakLog.debug(TAG, null, "move letter to: " + letter.ogPosition.formattedString());
            letter.addAction(Actions.moveTo(letter.ogPosition.x, letter.ogPosition.y, 0.2f));

            if (grid != null) {
                squares.add(grid);
            }
        }

        this.addAction(Actions.sequence(Actions.delay(fadeDuration), Actions.run(() -> {

            for (WPAGridGroup invalidLetter : resetLetters) {
                PeakLog.debug(TAG, null, "reset letter " + invalidLetter.letter);
                invalidLetter.resetLetter();
            }
            for (WPAGridSquare square : squares) {
                PeakLog.debug(TAG, null, "clear grid" + square);
                square.clearLetter();
            }

            // A tile still in hand is sent home as well.
            if (currentLetter != null && currentLetter.isFloating) {
                currentLetter.resetLetter();
                currentLetter.addAction(Actions.moveTo(currentLetter.ogPosition.x, currentLetter.ogPosition.y, 0.2f));
            }

            // Blocks dragging until the next pickup.
            letterRemoved = true;
            keyboard.refillLetters(removeLetters);

            placedLetters.clear();
            // Any keyboard tile not yet on the stage is added with a listener.
            updateKeyboardSprites();
            cleanUp();
        })));
    }

    private void updateKeyboardSprites() {
        PeakLog.debug(TAG, null, "update keyboard");
        for (WPAGridGroup letter : keyboard.letterSprites) {
            // A null stage means the tile is not on the node yet, so tiles already added are not
            // added or given listeners twice.
            if (letter.getStage() == null) {
                PeakLog.debug(TAG, null, "WPA letter not already added add: " + letter.letter);
                addActor(letter);
                addLetterListener(letter);
            }
        }
    }

    private WPAGridSquare gridWithLetter(WPAGridGroup grid) {
        // Linear search, by equals, for the square holding this tile; null when none does.
        for (WPAGridSquare item : currentGrid.gridSprites) {
            WPAGridGroup letter = item.getGridLetter();
            if (letter != null) {
                if (letter.equals(grid)) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (roundOver){
            return super.touchDragged(screenX, screenY, pointer);
        }

        // Nothing moves while the popup is open or after a tile was taken back, and only the
        // pointer that picked up the tile drags it.
        if (!blankPopupLaunched && !letterRemoved) {
            if (currentLetter != null) {
                if (currentPointer == pointer) {
                    Vector2 point = new Vector2(screenX, screenY);
                    // Screen y grows downward; converting to stage coordinates puts the point in
                    // the same space as actor positions.
                    point = this.screenToStageCoordinates(point);
                    // Moves instantly: the tile's left edge goes half a width left of the finger
                    // and its bottom half a height above it.
                    currentLetter.addAction(Actions.moveTo(point.x - currentLetter.getWidth() / 2, point.y + currentLetter.getHeight() / 2));

                    // The unlocked square under the tile's scaled centre gets the crosshair
                    // centred on it; off the grid the crosshair is hidden.
                    WPAGridSquare grid = gridAtLocation(currentLetter.getX() + ((currentLetter.getWidth() / 2f) * currentLetter.getScaleX()), currentLetter.getY() + ((currentLetter.getHeight() / 2f) * currentLetter.getScaleY()));

                    if (grid != null) {
                        crossHair.setColor(1,1,1,1);
                        crossHair.setPosition(grid.getX() - crossHair.getWidth() / 2 + (grid.getWidth() / 2), grid.getY() - crossHair.getHeight() / 2 + (grid.getHeight() / 2));
                    }else {
                        crossHair.setColor(1,1,1,0);
                    }

                }
            }
        }

        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (roundOver){
            return super.touchUp(screenX, screenY, pointer, button);
        }

        if (!blankPopupLaunched) {
            PeakLog.debug(TAG, null, "main touch up no blank popup");
            if (currentLetter != null) {
                if (currentPointer == pointer) {
                    PeakLog.debug(TAG, null, "letter not null touch up");
                    WPAGridSquare grid = gridAtLocation(currentLetter.getX() + ((currentLetter.getWidth() / 2f) * currentLetter.getScaleX()), currentLetter.getY() + ((currentLetter.getHeight() / 2f) * currentLetter.getScaleY()));

                    // A drop off the grid or on an occupied square sends the tile home instantly
                    // and clears the touch state; a free unlocked square takes the tile.
                    if (grid == null || grid.hasLetter) {
                        PeakLog.debug(TAG, null, "WPA letter placed on grid thats not valid ");
                        if (grid == null) {
                            PeakLog.debug(TAG, null, "grid is null");
                        }
                        if (grid != null && grid.hasLetter) {
                            PeakLog.debug(TAG, null, "grid has letter: " + grid.getGridLetter().letter);
                        }
                        currentLetter.resetLetter();
                        currentLetter.addAction(Actions.moveTo(currentLetter.ogPosition.x, currentLetter.ogPosition.y));
                        currentLetter.isFloating = false;
                        cleanUp();
                    } else {
                        PeakLog.debug(TAG, null, "WPA letter placed on grid " + grid.gridX + "," + grid.gridY);
                        letterDroppedOnGrid(grid);
                    }
                }
            }
        } else {
            // While the popup is up, only the release after a letter was chosen clears the popup
            // flag; other releases leave it set.
            if (blankSelected) {
                PeakLog.debug(TAG, null, "main touch up after blank popup");
                blankPopupLaunched = false;
            }
        }

        // The crosshair is hidden after every release.
        if (crossHair != null){
            crossHair.setColor(1,1,1,0);
        }

        return super.touchUp(screenX, screenY, pointer, button);
    }

    private WPAGridSquare gridAtLocation(float x, float y) {

        // Each square converts the stage point to its own coordinates and is hit-tested with
        // touchable checks on; the first unlocked hit wins, so locked squares never count as
        // targets.
        for (WPAGridSquare grid : currentGrid.gridSprites) {
            Vector2 point = new Vector2(x, y);
            point = grid.stageToLocalCoordinates(point);
            if (grid.hit(point.x, point.y, true) != null && !grid.isLocked) {
                return grid;
            }
        }
        return null;
    }

    private void letterDroppedOnGrid(WPAGridSquare grid) {
        PeakLog.debug(TAG, null, "letter dropped on grid");
        // The square takes the tile, and the tile records the square's grid position.
        grid.addLetter(currentLetter);
        currentLetter.isFloating = false;
        currentLetter.setOnSquare = true;
        currentLetter.gridPosition = grid.gridPosition;

        PeakLog.debug(TAG, null, " Current letter grid position: " + currentLetter.gridPosition.formattedString());

        // Centres the tile on the square using the tile's own unscaled size.
        Point letterPos = new Point(grid.getX() + (grid.getWidth() / 2) - currentLetter.getWidth() / 2, grid.getY() + (grid.getHeight() / 2) - currentLetter.getHeight() / 2);
        currentLetter.addAction(Actions.moveTo(letterPos.x, letterPos.y));

        SHRBaseGameScene.playSound(assetManager.get("audio/sfx_wordPath_placeTile.wav", Sound.class));

        // Added before scoring so refreshKeyboard can sort it as locked or unlocked.
        placedLetters.add(currentLetter);

        // A blank waits for a popup letter before scoring; blankGrid remembers its square.
        if (currentLetter.letter.equals(kWPABlank)) {
            blankGrid = grid;
            blankTilePlaced();
        } else {
            checkScoreAfterLetterPlaced();
        }
    }

    private void checkScoreAfterLetterPlaced() {
        PeakLog.debug(TAG, null, "current letter added to placed letters " + currentLetter.letter);
        checkScore();
    }

    private void blankTilePlaced() {
        PeakLog.debug(TAG, null, "Blank tile placed - launch popup");
        showBlankPopup();
    }

    /**
     * Resets only the per-touch state; letterRemoved and blankPopupLaunched are left as they are.
     */
    private void cleanUp() {
        PeakLog.debug(TAG, null, "---CLEAN UP---");
        currentPointer = -1;
        currentLetter = null;
        hasTouchStarted = false;
        blankGrid = null;
    }

    private void showBlankPopup() {
        blankPopupLaunched = true;
        blankSelected = false;

        // Listeners are added only on the first show so each popup letter has exactly one; later
        // shows raise the letters to z-index 10000 instead.
        if (blankPopup.firstShow) {
            blankPopup.showPopup();
            PeakLog.debug(TAG, null, "show blank first - adding listeners");
            for (WPAGridGroup letter : blankPopup.letters) {
                letter.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        WPAGridGroup selectedLetter = (WPAGridGroup) ((Image) event.getTarget()).getParent();
                        PeakLog.debug(TAG, null, "Blank letter " + selectedLetter.letter);
                        blankLetterSelected(selectedLetter.letter);
                        return super.touchDown(event, x, y, pointer, button);
                    }
                });
            }
        } else {
            blankPopup.showPopup();
            for (WPAGridGroup letter : blankPopup.letters) {
                letter.setZIndex(10000);
            }
        }
    }

    private void blankLetterSelected(String letter) {
        PeakLog.debug(TAG, null, "Blank selected " + letter);
        // currentLetter still holds the blank tile here, since cleanUp has not run since the drop;
        // the chosen letter is set on it and the board is then scored as for any other tile.
        currentLetter.setBlankLetter(letter);
        PeakLog.debug(TAG, null, "blank Grid letter " + blankGrid.getGridLetter().letter);
        blankSelected = true;
        blankPopup.hidePopup();
        checkScoreAfterLetterPlaced();
    }

    private void showError(String error) {
        PeakLog.debug(TAG, null, "Show error: " + error);
        errorLabel.setZIndex(1000);
        errorLabel.setLabelText(error);
        // Fade in 0.2 s, hold 1.3 s, fade out 0.2 s: 1.7 s in all.
        errorLabel.addAction(Actions.sequence(Actions.fadeIn(0.2f), Actions.delay(1.3f), Actions.fadeOut(0.2f)));
    }

    private void updateTimer() {
        // Called once a second by the tick action; no tick counts before startWithProblem or after
        // the path completes.
        if (roundStarted && !roundOver) {
            timer.updateTime();
            int timeValue = timer.getTimeValue();

            // At zero an open popup is closed, roundFinished stops a second finish, and the round
            // ends as a failure.
            if (timeValue == 0) {
                PeakLog.debug(TAG, null, "Round over - times up 1");
                if (blankPopupLaunched) {
                    blankPopup.hidePopup();
                    blankPopupLaunched = false;
                }
                if (!roundOver) {
                    PeakLog.debug(TAG, null, "Round over - times up 2");
                    if (!roundFinished) {
                        roundFinished = true;
                        SHRBaseGameScene.playSound(assetManager.get("audio/sfx_wordPath_countDown.wav", Sound.class));
                        cleanUp();
                        finishRound(false);
                    }
                }

            } else if (timeValue < 5) {
                SHRBaseGameScene.playSound(assetManager.get("audio/sfx_wordPath_countDown.wav", Sound.class));
            }
        }
    }

    private WPAGridSquare getLockedGridAtPoint(Point point) {

        for (WPAGridSquare square : currentGrid.gridSprites) {
            // Path points are zero-based while square gridX and gridY start at 1, hence the +1;
            // e.g. point (0, 2) matches the square at 1,3.
            if (square.gridX == (int) point.x + 1 && square.gridY == (int) point.y + 1) {
                PeakLog.debug(TAG, null, "path on grid: " + square.gridX + "," + square.gridY);
                return square;
            }
        }

        return null;
    }

    private void displayPathOnTiles(ArrayList<Point> path) {
        PeakLog.debug(TAG, null, "display path");
        // The path lights up within one second: each found square waits pathIndex / size seconds,
        // so 4 squares wait 0, 0.25, 0.5 and 0.75 s. An empty path makes the multiplier infinite,
        // but the loop then does nothing.
        float timeMultiplier = 1.0f / path.size();
        int pathIndex = 0;
        SHRBaseGameScene.playSound(assetManager.get("audio/sfx_pathComplete.wav", Sound.class));

        for (Point point : path) {
            PeakLog.debug(TAG, null, "path " + point.x + "," + point.y);
            WPAGridSquare grid = getLockedGridAtPoint(point);

            if (grid != null) {

                float finalMultiplier = pathIndex * timeMultiplier;

                grid.addAction(Actions.sequence(Actions.delay(finalMultiplier), (Actions.run(() -> {
                    grid.setGridAsPath(pathTexture, currentGrid.squareWidth);
                }))));

                // Each square gets its own particle actor from the shared effect, added after the
                // same delay and removed when it completes.
                ParticleActor particle = new ParticleActor(emitter);
                particle.removeOnCompletion();
                particle.setPosition(grid.getX() + grid.getWidth() / 2, grid.getY() + grid.getHeight() / 2);
                addAction(Actions.sequence(Actions.delay(finalMultiplier), Actions.run(() -> {
                    addActor(particle);
                })));

                pathIndex++;

                PeakLog.debug(TAG, null, " path multiplier " + pathIndex);
            }
        }
    }

    private void finishRound(boolean roundSuccess) {
        PeakLog.debug(TAG, null, "finish round");

        // Stops timer ticks for the rest of this round.
        roundStarted = false;

        if (isFirstRound) {
            isFirstRound = false;
        }

        SHRGameSessionCustomData customData = new SHRGameSessionCustomData();
        customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
        // A failed round reports a custom score of 0 whatever was scored.
        customData.setCustomScore(roundSuccess ? roundScore : 0);
        customData.setProblem(problem.toMap());

        Map<String, Object> analytics = new HashMap<>();
        analytics.put("round_success", roundSuccess ? "YES" : "NO");
        customData.setCustomAnalytics(analytics);

       // Removing the action and nulling the field lets the next setupTimer add a fresh tick
       // action.
       this.getRoot().removeAction(timerAction);
       timerAction = null;

        // After 1 s the round is reported to the scene, 0.5 s later the round is cleared, and 0.5
        // s after that the next round starts, which returns at once if the scene says the game is
        // over.
        addAction(Actions.sequence(Actions.delay(1f), Actions.run(() -> {
            PeakLog.debug(TAG, null, "game delegate - finish round");
            this.gameScene.finishRound(runningRoundIndex, roundSuccess, customData, new Point(this.getWidth() / 2, this.getHeight() / 2));
        }), Actions.delay(0.5f), Actions.run(this::roundCleanUp), Actions.delay(0.5f), Actions.run(this::startNextRound)));
    }

    private void roundCleanUp() {
        PeakLog.debug(TAG, null, "Round over - clean up");
        removeGrid();
        placedLetters.clear();
        prePlacedLetters.clear();
        crossHair.remove();
        cleanUp();
    }

    private void removeGrid() {
        // The label fades out and is removed; the background waits 0.1 s, slides off to the left
        // with circleIn and is removed, the reverse of its slide in from the right.
        currentGrid.clearGrid();
        currentGrid = null;
        keyboard.clearKeyboard();
        clearLockedGridLetters();
        clearPrePlacedLetters();
        roundLabel.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.removeActor()));
        background.addAction(Actions.sequence(Actions.delay(0.1f), Actions.moveTo(-getWidth(), background.getY(), 0.3f, Interpolation.circleIn), Actions.removeActor()));
    }

    private void loadParticleEffect() {
        emitter = assetManager.get("particles/WhiteExplode.p", ParticleEffect.class);

        // The effect is treated as sized for 64-pixel squares and scaled to a tenth of the node
        // width; e.g. width 1080 gives 108 / 64 = 1.6875.
        float originalSquareSize = 64;
        float scale = ((getWidth() / 10) / originalSquareSize);

        // Only the first emitter is changed: for its X scale, Y scale and velocity, the high and
        // low maximums are read and each range is set again multiplied by the scale.
        float xHigh = emitter.getEmitters().get(0).getXScale().getHighMax();
        emitter.getEmitters().get(0).getXScale().setHigh(xHigh * scale);
        float xLow = emitter.getEmitters().get(0).getXScale().getLowMax();
        emitter.getEmitters().get(0).getXScale().setLow(xLow * scale);
        float yHigh = emitter.getEmitters().get(0).getYScale().getHighMax();
        emitter.getEmitters().get(0).getYScale().setHigh(yHigh * scale);
        float yLow = emitter.getEmitters().get(0).getYScale().getLowMax();
        emitter.getEmitters().get(0).getYScale().setLow(yLow * scale);
        float velocityHigh = emitter.getEmitters().get(0).getVelocity().getHighMax();
        emitter.getEmitters().get(0).getVelocity().setHigh(velocityHigh * scale);
        float velocityLow = emitter.getEmitters().get(0).getVelocity().getLowMax();
        emitter.getEmitters().get(0).getVelocity().setLow(velocityLow * scale);
    }
}
