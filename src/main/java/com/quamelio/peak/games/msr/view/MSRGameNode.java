/*
 * Runs a sorting game on a scene2d node: a stack of shapes sits in the middle, pots line the left
 * and right edges, and each tap or fling sends the front shape toward a side. A move counts as
 * right only when a pot with the shape's id stands on that side. The first startGame call may show
 * an instruction popup whose button calls startGame again; the second call loads textures and
 * input, then startNextRound drives each round through startWithProblem. Round 0 builds the pots
 * and an eight-shape stack; later rounds shift the stack forward, append a shape and may add, move
 * or swap pots. Input stays disabled from each touch until the next round's stack or pot change
 * re-enables it.
 */
package com.quamelio.peak.games.msr.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.msr.R;
import com.quamelio.peak.games.msr.asset.MSRAssetManager;
import com.quamelio.peak.games.msr.model.MSRAnalytics;
import com.quamelio.peak.games.msr.model.MSRCurveAction;
import com.quamelio.peak.games.msr.model.MSRPot;
import com.quamelio.peak.games.msr.model.MSRProblem;
import com.quamelio.peak.games.msr.model.MSRShape;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class MSRGameNode extends SHRGameNode {
    /**
     * Reference width: getRatioWidth() divided by this gives screenScale for pots, arrows and the
     * centre line, e.g. a ratio width of 960 gives 1.5.
     */
    private static final float kMSRScreenWidthScale = 640.0F;
    private static final float kMSRInitialShapeScale = 0.75F;
    /**
     * Duration of pot moves and shape flights, and also the delay before the left/right pot lists
     * are updated, so list changes land when the move animation ends.
     */
    private static final float kMSRActionTime = 0.3F;
    private static final float kMSRFailDelay = 1.5F;
    private static final float kMSRTileScale = 0.6843750f;
    private static final float kMSRVibrationDelay = 1.5F;
    /**
     * Number of touches after which the Tap labels fade and the centre line is taken off the node;
     * it is compared with == so this happens once.
     */
    private static final int kMSRTapCount = 5;
    private static final int kMSRShapeQuantity = 8;
    private static final float kMSRHUDBuffer = DPUtil.dp2px(36);
    /**
     * Distance from the node's top edge down to the first pot slot, before the half-pot offset is
     * also subtracted.
     */
    private static final float kMSRTopBuffer = DPUtil.dp2px(75);
    private static final float kMSRBottomBuffer = DPUtil.dp2px(20);
    /**
     * Horizontal gap between a pot and the left or right node edge.
     */
    private static final float kMSRSideBuffer = DPUtil.dp2px(10);
    private static final float kMSRPotBuffer = DPUtil.dp2px(20);
    private static final String TAG = "MSRGameNode";

    /**
     * Session configuration cached by preStartGame; startGame reads occurance_ratios and greyscale
     * from it.
     */
    private NSDictionary initialConfiguration;
    /**
     * Ids of pots placed by showPots, in placement order, left side first; recreated by the setup
     * branch of startGame.
     */
    private List<Integer> potIdArray;
    /**
     * Live shape stack: index 0 is the front shape the player sorts, and higher indices sit
     * further back, smaller and more tinted.
     */
    private List<MSRShape> shapeArray;
    /**
     * These texture lists hold one region per shape number, 01 to 08 at indices 0 to 7, and are
     * handed to problem.setupAvailableTextures.
     */
    private ArrayList<TextureRegion> shapeTextures;
    private ArrayList<TextureRegion> wrongTextures;
    private ArrayList<TextureRegion> potTextures;
    private ArrayList<TextureRegion> potWhiteTextures;
    private Random rand;
    /**
     * Counts every touch handled by touchedSide, wrong ones included.
     */
    private int tapCounter;
    /**
     * x of the last pointer-0 touchDown and the x velocity of the last fling; touchUp compares
     * them to tell taps from flings.
     */
    private float posX;
    private float velX;
    /**
     * Width handed to problem.getShape for every shape; computed in setupArrows from the space
     * between the arrows.
     */
    private float shapeWidth;
    private Image centreLine;
    private ScalableLabel tapLeft;
    private ScalableLabel tapRight;
    private Image arrowLeft;
    private Image arrowRight;
    /**
     * Point at which the front shape is centred horizontally, set in setupShapeTextures; both
     * arrows share its y.
     */
    private Point startPosition;
    private TextureRegion tintTexture;
    private TextureRegion avoidTexture;
    /**
     * Positions recorded for the eight stack slots in setupInitialShapeArray; updateShapes and
     * addShapeToArray reuse them instead of recomputing the layout.
     */
    private List<Point> stackPositions;
    private ParticleEffect emitter;
    /**
     * Scaled width of the first pot texture; it is also used as the vertical step between pot
     * slots.
     */
    private float potWidth;
    /**
     * Every pot built in makePots, indexed by potID, whether or not it is on screen yet; addNewPot
     * draws later pots from here.
     */
    private List<MSRPot> potArray;
    /**
     * Pots shown on each side; list order is the slot order from the top, which the reposition
     * methods rely on.
     */
    private List<MSRPot> leftPotArray;
    private List<MSRPot> rightPotArray;
    /**
     * Tint colour and base alpha for stacked shapes; deeper slots add 0.05 alpha each on top of
     * tintBlend.
     */
    private float tintR;
    private float tintG;
    private float tintB;
    private float tintBlend;
    /**
     * Problem stored on round 0 and kept for the whole session; the MSRProblem instances built for
     * later rounds are not stored.
     */
    private MSRProblem problem;
    /**
     * Event log for the current round, replaced in startWithProblem and sent with each round
     * result.
     */
    private MSRAnalytics analytics;

    private static final String NO_GO_POPUP_INSTRUCTION = "MSRNoGoPopup";
    private static final String GRAY_SCALE_POPUP_INSTRUCTION = "MSRGrayscalePopup";
    private static final String POPUP_STRINGS_BUTTON_KEY = "buttonText";
    private static final String POPUP_STRINGS_TITLE_KEY = "title";
    private static final String POPUP_STRINGS_SUBTITLE_KEY = "subtitle";
    private static final String GRAY_SCALE_STRINGS_IDENTIFIER = "grayscale";
    private static final String NO_GO_STRINGS_IDENTIFIER = "no_go";
    private static final float POPUP_WIDTH_RATIO = 0.94f;
    private static final float POPUP_HEIGHT_RATIO = 0.6f;
    /**
     * False until the first startGame call, which uses it to run the popup check once; the next
     * call takes the setup branch.
     */
    private boolean firstCheckDone;

    /**
     * Index returned by gameScene.startNewRound for the round in progress, used for timing and for
     * finishRound.
     */
    private int runningRoundIndex;

    public MSRGameNode() {

    }

    /**
     * All atlas, sound, font and particle paths below are looked up in this MSRAssetManager, built
     * from the scene's context, loading config, package resolver and game identifier.
     */
    public MSRGameNode(SHRGameScene gs) {
        super(gs);
        this.assetManager = new MSRAssetManager(gs.getContext(), gs.getAssetsLoadingConfig(), gs.getAssetPackageResolver(), gs.getGameSession().getGame().getIdentifier());
    }

    /**
     * Must run before startGame, which reads the cached configuration.
     */
    @Override
    public void preStartGame() {
        initialConfiguration = this.gameScene.getInitialConfiguration();
    }

    /**
     * Shows the instruction popup at 94% of node width and 60% of node height over a 40%-opaque
     * black backdrop, with the image taken from the popup atlas. The button runnable disables
     * input and calls startGame, which now takes the setup branch because firstCheckDone is
     * already true.
     */
    private void displayPreGamePopup(String instructionImageName, String stringsIdentifier) {
        float height = this.getHeight() * POPUP_HEIGHT_RATIO;
        float width = this.getWidth() * POPUP_WIDTH_RATIO;
        Color backgroundColor = new Color(0, 0, 0, 0.40f);
        Map<String, String> values = getStringsForPreGamePopup(stringsIdentifier);

        TextureAtlas asset = this.assetManager.get("drawable/MSRPopupAssets/MSRPopupAssets.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion image = asset.findRegion(instructionImageName);

        Runnable runnable = () ->
        {
            gameScene.disableUserInteraction();
            startGame();
        };
        gameScene.showPopup(width, height, backgroundColor, values, image, runnable);
    }

    /**
     * Builds the popup texts, and any identifier other than grayscale gets the no-go strings. The
     * title joins two resource strings and the subtitle three, each separated by a newline, stored
     * under the title, subtitle and buttonText keys.
     */
    private Map<String, String> getStringsForPreGamePopup(String stringsIdentifier) {
        Map<String, String> map = new HashMap<>();
        String line1;
        String line2;
        String line3;
        String line4;
        String line5;
        if (stringsIdentifier.equals(GRAY_SCALE_STRINGS_IDENTIFIER)) {
            line1 = ResUtils.getStringResource(this.assetManager.getContext(), R.string.msr_grayscale_pregame_title_1);
            line2 = ResUtils.getStringResource(this.assetManager.getContext(), R.string.msr_grayscale_pregame_title_2);
            line3 = ResUtils.getStringResource(this.assetManager.getContext(), R.string.msr_grayscale_pregame_subtitle_1);
            line4 = ResUtils.getStringResource(this.assetManager.getContext(), R.string.msr_grayscale_pregame_subtitle_2);
            line5 = ResUtils.getStringResource(this.assetManager.getContext(), R.string.msr_grayscale_pregame_subtitle_3);
        } else {
            line1 = ResUtils.getStringResource(this.assetManager.getContext(), R.string.msr_no_go_pregame_title_1);
            line2 = ResUtils.getStringResource(this.assetManager.getContext(), R.string.msr_no_go_pregame_title_2);
            line3 = ResUtils.getStringResource(this.assetManager.getContext(), R.string.msr_no_go_pregame_subtitle_1);
            line4 = ResUtils.getStringResource(this.assetManager.getContext(), R.string.msr_no_go_pregame_subtitle_2);
            line5 = ResUtils.getStringResource(this.assetManager.getContext(), R.string.msr_no_go_pregame_subtitle_3);

        }
        String title = line1 + "\n" + line2;
        String subtitle = line3 + "\n" + line4 + "\n" + line5;
        String buttonText = ResUtils.getStringResource(this.assetManager.getContext(), R.string.msr_pregame_button);
        map.put(POPUP_STRINGS_TITLE_KEY, title);
        map.put(POPUP_STRINGS_SUBTITLE_KEY, subtitle);
        map.put(POPUP_STRINGS_BUTTON_KEY, buttonText);
        return map;
    }

    @Override
    public void startGame() {
        if (!firstCheckDone) {
            firstCheckDone = true;
            // The instruction popup is only shown when there are several ratio sets and the first one ends with a non-zero value
            String[] ratios = SHRPropertyListParser.stringFromDictionary(initialConfiguration, "occurance_ratios").split(":");
            // These early calls re-enter startGame with firstCheckDone already true, so they run
            // the setup branch directly without a popup.
            if (ratios.length <= 1) {
                startGame();
                return;
            }
            // For occurance_ratios 3,3,1:3,3,2 the split gives two sets; the first set's last
            // value is 1, not zero, so the popup path is taken.
            String[] firstRatios = ratios[0].split(",");
            if (Integer.parseInt(firstRatios[firstRatios.length - 1]) == 0) {
                startGame();
                return;
            }
            // A greyscale value of 1 selects the grayscale instructions; any other number selects
            // the no-go ones.
            if (Integer.parseInt(SHRPropertyListParser.stringFromDictionary(initialConfiguration, "greyscale")) == 1) {
                displayPreGamePopup(GRAY_SCALE_POPUP_INSTRUCTION, GRAY_SCALE_STRINGS_IDENTIFIER);
            } else {
                displayPreGamePopup(NO_GO_POPUP_INSTRUCTION, NO_GO_STRINGS_IDENTIFIER);
            }
            // Input is enabled while the popup waits; the popup's runnable disables it again
            // before setup.
            this.gameScene.enableUserInteraction();
        } else {
            // Wrong and pot textures must be ready here because the round-0 chain
            // startWithProblem, setupShapeTextures, setupArrows, startFirstGame hands them to the
            // problem; setupPotTextures also sets potWidth, which every pot position uses.
            this.rand = new Random();
            this.setupWrongTextures();
            this.setupPotTextures();
            this.setupTouchPanels();
            this.loadParticleEffect();
            this.tapCounter = 0;
            // Fresh lists: setupInitialShapeArray relies on shapeArray being empty so that it
            // places the front shape first.
            this.potIdArray = new ArrayList<>();
            this.shapeArray = new ArrayList<>();
            this.tintR = 0.38039216F;
            this.tintG = 0.09019608F;
            this.tintB = 0.29411766F;
            // Base alpha of the tint; stack slot i gets tintBlend + i * 0.05, e.g. 0.4 for slot 2.
            this.tintBlend = 0.3F;
            startNextRound();
        }
    }

    @Override
    public void startNextRound() {
        // Stops delayed callbacks, such as the 1.5 s fail timer, from starting rounds after the
        // session ends.
        if (this.gameScene.isGameFinished()) {
            return;
        }
        runningRoundIndex = this.gameScene.startNewRound();
        // The per-round config is parsed into a new local problem that shadows the field;
        // startWithProblem keeps it only on round 0.
        NSDictionary problemConfig = this.gameScene.configurationForRound(runningRoundIndex);
        MSRProblem problem = new MSRProblem();
        problem.fromConfig(problemConfig);
        this.startWithProblem(problem);

    }

    @Override
    public void startWithProblem(SHRGameProblem problem) {
        // New analytics per round, so each finishRound report carries only this round's events.
        analytics = new MSRAnalytics();
        // Round 0 keeps the problem and loads shape textures, which chains through setupArrows
        // into startFirstGame to build the pots and the stack. Later rounds only advance the stack
        // through updateShapes, which is also where input gets re-enabled.
        if (this.runningRoundIndex == 0) {
            this.problem = (MSRProblem) problem;
            this.setupShapeTextures();
            this.gameScene.enableUserInteraction();
        } else {
            this.updateShapes();
        }
    }

    /**
     * setupRatioObject must run before the textures are handed over and before makePots reads
     * firstRatioArray. If setupAvailableTextures returns false, neither pots nor shapes are
     * created.
     */
    private void startFirstGame() {
        this.problem.setupRatioObject();
        if (this.problem.setupAvailableTextures(this.shapeTextures, this.wrongTextures, this.potTextures, this.potWhiteTextures, this.avoidTexture, this.tintTexture)) {
            PeakLog.debug(TAG, null, "MSR setup textures completed");
            this.makePots();
            this.setupInitialShapeArray();
        }
    }

    /**
     * Creates one MSRPot per entry of problem.shapeArray, with the pot and white pot textures and
     * the first ratio at the same index, and the index itself as potID. Pots are added to the node
     * only later, by showPots or addNewPot.
     */
    private void makePots() {
        PeakLog.debug(TAG, null, "MSR make pots");
        this.potArray = new ArrayList<>();
        float screenScale = this.getRatioWidth() / MSRGameNode.kMSRScreenWidthScale;

        for (int i = 0; i < this.problem.shapeArray.size(); ++i) {
            TextureRegion potTex = this.problem.potArray.get(i);
            MSRPot p = new MSRPot(potTex, this.problem.potWhiteArray.get(i), i, this.problem.firstRatioArray.get(i), screenScale);
            this.potArray.add(p);
        }

        this.showPots();
    }

    /**
     * Linear search over all pots, shown or not; returns null when no pot has that id.
     */
    private MSRPot getPot(int potID) {
        for (MSRPot p : this.potArray) {
            if (p.potID == potID) {
                return p;
            }
        }

        return null;
    }

    /**
     * Places the opening pots: ids from getShapeArray are shuffled, then potSizes[0] of them are
     * popped off the end onto the left side and potSizes[1] onto the right.
     */
    private void showPots() {
        this.leftPotArray = new ArrayList<>();
        this.rightPotArray = new ArrayList<>();
        ArrayList<Integer> newPotArray = this.problem.getShapeArray();
        Collections.shuffle(newPotArray);
        int p1Number = this.problem.potSizes.get(0);
        int p2Number = this.problem.potSizes.get(1);

        int i;
        for (i = 0; i < p1Number; ++i) {
            MSRPot p = this.getPot(newPotArray.get(newPotArray.size() - 1));
            if (p != null) {
                newPotArray.remove(newPotArray.size() - 1);
                p.setPotOnLeft(true);
                // Slot y steps down 1.2 pot widths per pot: with height 1000, top buffer 75 and
                // potWidth 100, slot 0 is at 875 and slot 1 at 755.
                p.setPosition(MSRGameNode.kMSRSideBuffer, this.getHeight() - MSRGameNode.kMSRTopBuffer - this.potWidth / 2.0F - this.potWidth * this.leftPotArray.size() - this.potWidth / 5.0F * i);
                this.addActor(p);
                this.analytics.potAdded(p.potID, true, this.gameScene.timeSinceRoundStarted(this.runningRoundIndex));
                this.leftPotArray.add(p);
                this.potIdArray.add(p.potID);
            }
        }

        for (i = 0; i < p2Number; ++i) {
            MSRPot p = this.getPot(newPotArray.get(newPotArray.size() - 1));
            if (p != null) {
                newPotArray.remove(newPotArray.size() - 1);
                p.setPotOnLeft(false);
                // Right pots hug the right edge at x = width - potWidth - side buffer; y follows
                // the same step as on the left side.
                p.setPosition(this.getWidth() - this.potWidth - MSRGameNode.kMSRSideBuffer, this.getHeight() - MSRGameNode.kMSRTopBuffer - this.potWidth / 2.0F - this.potWidth * this.rightPotArray.size() - this.potWidth / 5.0F * i);
                this.addActor(p);
                this.analytics.potAdded(p.potID, false, this.gameScene.timeSinceRoundStarted(this.runningRoundIndex));
                this.rightPotArray.add(p);
                this.potIdArray.add(p.potID);
            }
        }

    }

    /**
     * Builds the opening stack of eight shapes: slot 0 at full scale centred on startPosition,
     * slot 1 at 0.75 of that, and each further slot at 0.85 of the previous one, stacked upward
     * and tinted more deeply. Every slot's position is saved to stackPositions.
     */
    private void setupInitialShapeArray() {
        this.stackPositions = new ArrayList<>();
        MSRShape lastShape = this.problem.getShape(this.shapeWidth);
        float shapeOffset = 0.0F;
        float arrowOffset = 0.0F;

        for (int i = 0; i < 8; ++i) {
            int arrSize = this.shapeArray.size();
            if (arrSize == 0) {
                lastShape = this.problem.getShape(this.shapeWidth);
                // Aligns the shape's vertical centre with the arrow's using unscaled heights: a
                // 200-high shape and a 60-high arrow give an offset of 70 below startPosition.y.
                arrowOffset = lastShape.getHeight() / 2.0F - this.arrowLeft.getHeight() / 2.0F;
                lastShape.setPosition(this.startPosition.x - lastShape.getWidth() / 2.0F, this.startPosition.y - arrowOffset);
                this.addActor(lastShape);
                this.shapeArray.add(lastShape);
                this.stackPositions.add(new Point(lastShape.getX(), lastShape.getY()));
            } else if (arrSize == 1) {
                MSRShape shape = this.problem.getShape(this.shapeWidth);
                shape.setScale(lastShape.getScaleX() * 0.75F);
                // Slot 1 sits 0.6 of its scaled height above the front shape; shapeOffset then
                // becomes 0.45 of that scaled height, e.g. 67.5 for a 200-high shape at scale
                // 0.75.
                shape.setPosition(this.startPosition.x - shape.getWidth() / 2.0F, this.startPosition.y - arrowOffset + shape.getHeight() * shape.getScaleX() * 0.6F);
                shape.setColor(this.tintR, this.tintG, this.tintB, this.tintBlend);
                this.addActor(shape);
                this.shapeArray.add(shape);
                this.stackPositions.add(new Point(shape.getX(), shape.getY()));
                shapeOffset = shape.getHeight() * shape.getScaleX() * 0.45F;
                lastShape = shape;
            } else {
                MSRShape shape = this.problem.getShape(this.shapeWidth);
                // Each deeper slot rises by shapeOffset, which shrinks by 0.75 per step (67.5,
                // then 50.6, then 38.0 and so on), while alpha grows 0.05 per index, from 0.4 at i
                // = 2 to 0.65 at i = 7.
                shape.setScale(lastShape.getScaleX() * 0.85F);
                shape.setPosition(this.startPosition.x - shape.getWidth() / 2.0F, lastShape.getY() + shapeOffset);
                shape.setColor(this.tintR, this.tintG, this.tintB, this.tintBlend + i * 0.05F);
                this.addActor(shape);
                this.shapeArray.add(shape);
                this.stackPositions.add(new Point(shape.getX(), shape.getY()));
                shapeOffset *= 0.75F;
                lastShape = shape;
            }
        }

        this.setShapeZIndexes();
    }

    /**
     * setZIndex moves an actor to that position in the node's child list. Walking from the back
     * shape to the front leaves the front shape last among the shape slots, so it draws over the
     * rest of the stack. The centre line is then pushed to index 0, beneath everything.
     */
    private void setShapeZIndexes() {
        for (int i = this.shapeArray.size(); i > 0; --i) {
            this.shapeArray.get(i - 1).setZIndex(this.shapeArray.size() - i);
        }

        this.centreLine.setZIndex(0);
    }

    /**
     * Appends a new back shape at the last recorded stack slot, at 0.85 of the previous back
     * shape's scale and with alpha tintBlend + 0.4. It then either changes pots or re-enables
     * input; after a round without pot changes, this is where input comes back.
     */
    private void addShapeToArray() {
        MSRShape lastActor = this.shapeArray.get(this.shapeArray.size() - 1);
        MSRShape shape = this.problem.getShape(this.shapeWidth);
        this.shapeArray.add(shape);
        Point lastPoint = this.stackPositions.get(this.stackPositions.size() - 1);
        shape.setPosition(lastPoint.x, lastPoint.y);
        shape.setScale(lastActor.getScaleX() * 0.85F);
        shape.setColor(this.tintR, this.tintG, this.tintB, this.tintBlend + 0.4F);
        this.addActor(shape);
        this.setShapeZIndexes();
        if (this.problem.checkPotChange()) {
            this.changePotState();
        } else {
            this.gameScene.enableUserInteraction();
        }

    }

    /**
     * Advances the stack for a new round: the shape now at index 0 moves to the front slot at full
     * scale, the others slide into the saved slots, and a new shape is appended. It assumes one
     * shape has just left the list, so the remaining shapes map onto slots 0 onward and the new
     * one takes the last saved slot.
     */
    private void updateShapes() {
        if (this.shapeArray == null || this.shapeArray.isEmpty()) {
            // An empty or null stack means setup never built shapes; the message carries the
            // session time left.
            throw new RuntimeException("MSR - ShapeArray is empty or null. Time left: " + this.gameScene.getGameSession().timeLeft());
        } else {
            MSRShape lastShape = this.shapeArray.get(0);
            int colorIntensity = 2;
            int i = 0;

            for (MSRShape shape : this.shapeArray) {
                Point point;
                switch (i) {
                    case 0:
                        float arrowOffset = shape.getHeight() / 2.0F - this.arrowLeft.getHeight() / 2.0F;
                        // A vibrator at the front succeeds on its own 1.5 s later, unless a touch
                        // has marked it removed first.
                        if (shape.isVibrator) {
                            shape.addAction(Actions.delay(1.5F, Actions.run(() -> MSRGameNode.this.vibrateSuccessForShape(shape))));
                        }

                        shape.setScale(1.0F);
                        // The front shape gets zero tint alpha, unlike the deeper slots.
                        shape.setColor(this.tintR, this.tintG, this.tintB, 0.0F);
                        shape.addAction(Actions.moveTo(this.startPosition.x - shape.getWidth() / 2.0F, this.startPosition.y - arrowOffset, 0.1F));
                        break;
                    case 1:
                        shape.setScale(lastShape.getScaleX() * 0.75F);
                        point = this.stackPositions.get(i);
                        shape.setColor(this.tintR, this.tintG, this.tintB, this.tintBlend);
                        shape.showVibrator = true;
                        shape.addAction(Actions.moveTo(point.x, point.y, 0.1F));
                        break;
                    default:
                        shape.setScale(lastShape.getScaleX() * 0.85F);
                        point = this.stackPositions.get(i);
                        // colorIntensity starts at 2, so slot i gets tintBlend + i * 0.05, the
                        // same alpha setupInitialShapeArray gave that slot.
                        shape.setColor(this.tintR, this.tintG, this.tintB, this.tintBlend + colorIntensity * 0.05F);
                        shape.addAction(Actions.moveTo(point.x, point.y, 0.1F));
                        ++colorIntensity;
                }

                lastShape = shape;
                ++i;
            }

            this.addShapeToArray();
            // Sinks the centre line again after addShapeToArray reordered the shapes.
            this.centreLine.setZIndex(0);
        }
    }

    /**
     * Refreshes the problem's ratios and copies firstRatioArray[potID] into each pot's ratioValue,
     * which the lowest-ratio pot pickers compare.
     */
    private void updateProblemRatios() {
        this.problem.setupRatioObject();
        this.updatePotRatios();
    }

    private void updatePotRatios() {
        for (MSRPot p : this.potArray) {
            p.ratioValue = this.problem.firstRatioArray.get(p.potID);
        }

    }

    /**
     * The type comes from the problem: 0 changes nothing, 1 adds a pot, 2 moves one and 3 swaps
     * two. Types 0 to 2 re-enable input at once; for type 3 the swap animations enable it when
     * they finish; any other value leaves input disabled.
     */
    private void changePotState() {
        switch (this.problem.getPotChangeType()) {
            case 0:
                this.gameScene.enableUserInteraction();
                break;
            case 1:
                this.addNewPot();
                this.gameScene.enableUserInteraction();
                PeakLog.debug(TAG, null, "add pot");
                break;
            case 2:
                this.movePot();
                this.gameScene.enableUserInteraction();
                PeakLog.debug(TAG, null, "Move pot");
                break;
            case 3:
                this.switchTwoPots();
                PeakLog.debug(TAG, null, "Switch pots");
        }

    }

    /**
     * Refreshes ratios, then searches potArray for a pot not yet added whose id is in the
     * refreshed shape array. The outer loop keeps going after a match, so the last such pot wins.
     * That pot goes to a random side with a sound; if none qualifies, nothing is shown.
     */
    private void addNewPot() {
        this.updateProblemRatios();
        ArrayList<Integer> newPotArray = this.problem.getShapeArray();
        MSRPot newPot = null;

        for (MSRPot pot : this.potArray) {
            if (!pot.isPotAdded) {
                for (Integer potInt : newPotArray) {
                    if (pot.potID == potInt) {
                        newPot = pot;
                        break;
                    }
                }
            }
        }

        if (newPot != null) {
            boolean addLeft = this.rand.nextInt(2) == 0;
            SHRBaseGameScene.playSound(this.assetManager.get("audio/sfx_mustSort_appear.wav", Sound.class));
            if (addLeft) {
                this.addToLeftPots(newPot);
            } else {
                this.addToRightPots(newPot);
            }

        }
    }

    /**
     * Places the pot in the next free left slot below the others; the position uses the list size
     * before the add, so a third pot uses index 2.
     */
    private void addToLeftPots(MSRPot p) {
        p.setPotOnLeft(true);
        p.setPosition(MSRGameNode.kMSRSideBuffer, this.getHeight() - MSRGameNode.kMSRTopBuffer - this.potWidth / 2.0F - this.potWidth * this.leftPotArray.size() - this.potWidth / 5.0F * this.leftPotArray.size());
        this.leftPotArray.add(p);
        this.addActor(p);
        this.analytics.potAdded(p.potID, true, this.gameScene.timeSinceRoundStarted(this.runningRoundIndex));
        PeakLog.debug(TAG, null, "pot added on left");
    }

    /**
     * Mirror of addToLeftPots for the right edge.
     */
    private void addToRightPots(MSRPot p) {
        p.setPotOnLeft(false);
        p.setPosition(this.getWidth() - this.potWidth - MSRGameNode.kMSRSideBuffer, this.getHeight() - MSRGameNode.kMSRTopBuffer - this.potWidth / 2.0F - this.potWidth * this.rightPotArray.size() - this.potWidth / 5.0F * this.rightPotArray.size());
        this.rightPotArray.add(p);
        this.addActor(p);
        this.analytics.potAdded(p.potID, false, this.gameScene.timeSinceRoundStarted(this.runningRoundIndex));
        PeakLog.debug(TAG, null, "pot added on right");
    }

    /**
     * Swaps the lowest-ratio right pot with the lowest-ratio left pot: each animates to the
     * other's position over kMSRActionTime and enables input on arrival. Both sides need at least
     * one pot, or a null pot reaches getX. The problem's ratio objects swap at once, while the
     * side lists change only after the animation.
     */
    private void switchTwoPots() {
        final MSRPot p1 = this.getRandomRightPot();
        final MSRPot p2 = this.getRandomLeftPot();
        Point pt1 = new Point(p2.getX(), p2.getY());
        Point pt2 = new Point(p1.getX(), p1.getY());
        p1.addAction(Actions.sequence(Actions.moveTo(pt1.x, pt1.y, MSRGameNode.kMSRActionTime), Actions.run(() -> MSRGameNode.this.gameScene.enableUserInteraction())));
        p2.addAction(Actions.sequence(Actions.moveTo(pt2.x, pt2.y, MSRGameNode.kMSRActionTime), Actions.run(() -> MSRGameNode.this.gameScene.enableUserInteraction())));
        SHRBaseGameScene.playSound(this.assetManager.get("audio/sfx_mustSort_swap.wav", Sound.class));
        PeakLog.debug(TAG, null, "pots switched: " + p1.potID + " with " + p2.potID);
        this.addAction(Actions.delay(MSRGameNode.kMSRActionTime, Actions.run(() -> {
            p1.setPotOnLeft(true);
            MSRGameNode.this.rightPotArray.remove(p1);
            MSRGameNode.this.leftPotArray.add(p1);
            p2.setPotOnLeft(false);
            MSRGameNode.this.leftPotArray.remove(p2);
            MSRGameNode.this.rightPotArray.add(p2);
        })));
        this.analytics.potsSwapped(p1.potID, p2.potID, this.gameScene.timeSinceRoundStarted(this.runningRoundIndex));
        this.problem.swapRatioObjects(p1.potID, p2.potID);
    }

    /**
     * Moves a pot from the fuller side to the other. With equal sides it moves one only if each
     * side holds more than one pot, picking the direction at random; equal sides of 0 or 1 change
     * nothing.
     */
    private void movePot() {
        int leftSize = this.leftPotArray.size();
        int rightSize = this.rightPotArray.size();
        if (leftSize > rightSize) {
            this.movePotRight();
        } else if (rightSize > leftSize) {
            this.movePotLeft();
        } else if (leftSize > 1) {
            if (this.rand.nextInt(2) == 0) {
                this.movePotLeft();
            } else {
                this.movePotRight();
            }
        }

    }

    /**
     * Sends the lowest-ratio right pot to the next left slot. After the move ends, the lists are
     * updated and the remaining right pots snap up to close the gap.
     */
    private void movePotLeft() {
        final MSRPot pot = this.getRandomRightPot();
        this.analytics.potMoved(pot.potID, true, this.gameScene.timeSinceRoundStarted(this.runningRoundIndex));
        this.movePot(pot, this.getNewPositionForPot(pot, true));
        PeakLog.debug(TAG, null, "pot moved left: " + pot.potID);
        pot.addAction(Actions.delay(MSRGameNode.kMSRActionTime, Actions.run(() -> {
            MSRGameNode.this.rightPotArray.remove(pot);
            MSRGameNode.this.leftPotArray.add(pot);
            pot.setPotOnLeft(true);
            MSRGameNode.this.updateRightPotPositions();
        })));
    }

    /**
     * Mirror of movePotLeft, from left to right.
     */
    private void movePotRight() {
        final MSRPot pot = this.getRandomLeftPot();
        this.analytics.potMoved(pot.potID, false, this.gameScene.timeSinceRoundStarted(this.runningRoundIndex));
        this.movePot(pot, this.getNewPositionForPot(pot, false));
        PeakLog.debug(TAG, null, "pot moved right: " + pot.potID);
        pot.addAction(Actions.delay(MSRGameNode.kMSRActionTime, Actions.run(() -> {
            MSRGameNode.this.leftPotArray.remove(pot);
            MSRGameNode.this.rightPotArray.add(pot);
            pot.setPotOnLeft(false);
            MSRGameNode.this.updateLeftPotPositions();
        })));
    }

    /**
     * Snaps each left pot to the slot matching its list index, 1.2 pot widths apart, without
     * animation.
     */
    private void updateLeftPotPositions() {
        for (int k = 0; k < this.leftPotArray.size(); ++k) {
            MSRPot pot = this.leftPotArray.get(k);
            pot.setPosition(MSRGameNode.kMSRSideBuffer, this.getHeight() - MSRGameNode.kMSRTopBuffer - this.potWidth / 2.0F - this.potWidth * k - this.potWidth / 5.0F * k);
        }

    }

    private void updateRightPotPositions() {
        for (int k = 0; k < this.rightPotArray.size(); ++k) {
            MSRPot pot = this.rightPotArray.get(k);
            pot.setPosition(this.getWidth() - this.potWidth - MSRGameNode.kMSRSideBuffer, this.getHeight() - MSRGameNode.kMSRTopBuffer - this.potWidth / 2.0F - this.potWidth * k - this.potWidth / 5.0F * k);
        }

    }

    /**
     * Animates only; the callers update the side lists.
     */
    private void movePot(MSRPot pot, Point newPoint) {
        SHRBaseGameScene.playSound(this.assetManager.get("audio/sfx_mustSort_swap.wav", Sound.class));
        pot.addAction(Actions.moveTo(newPoint.x, newPoint.y, MSRGameNode.kMSRActionTime));
    }

    /**
     * The target is the slot after the last pot on the chosen side; the right-side x uses the
     * pot's own width rather than potWidth.
     */
    private Point getNewPositionForPot(MSRPot pot, boolean isLeft) {
        Point newPoint;
        if (isLeft) {
            newPoint = new Point(MSRGameNode.kMSRSideBuffer, this.getHeight() - MSRGameNode.kMSRTopBuffer - this.potWidth / 2.0F - this.potWidth * this.leftPotArray.size() - this.potWidth / 5.0F * this.leftPotArray.size());
        } else {
            newPoint = new Point(this.getWidth() - pot.getWidth() - MSRGameNode.kMSRSideBuffer, this.getHeight() - MSRGameNode.kMSRTopBuffer - this.potWidth / 2.0F - this.potWidth * this.rightPotArray.size() - this.potWidth / 5.0F * this.rightPotArray.size());
        }

        return newPoint;
    }

    // Returns the left pot with the lowest ratio value
    private MSRPot getRandomLeftPot() {
        MSRPot lowestPot = null;
        for (MSRPot pot : this.leftPotArray) {
            if (lowestPot == null || lowestPot.ratioValue > pot.ratioValue) {
                lowestPot = pot;
            }
        }
        return lowestPot;
    }

    // Returns the right pot with the lowest ratio value
    private MSRPot getRandomRightPot() {
        MSRPot lowestPot = null;
        for (MSRPot pot : this.rightPotArray) {
            if (lowestPot == null || lowestPot.ratioValue > pot.ratioValue) {
                lowestPot = pot;
            }
        }
        return lowestPot;
    }

    /**
     * Front of the stack; throws IndexOutOfBoundsException when the stack is empty.
     */
    private MSRShape getFirstShape() {
        return this.shapeArray.get(0);
    }

    /**
     * Takes the shape out of the stack at once, so the next updateShapes treats the following
     * shape as front. It flies along an MSRCurveAction from its position, through a point level
     * with it above the pot's centre, to the pot, shrinking to 0.1 in 0.2 s, then leaves the node.
     * A particle flash appears at the pot centre 0.1 s later.
     */
    private void moveShapeToPot(MSRShape shape, MSRPot pot) {
        this.shapeArray.remove(shape);
        Point o = new Point(shape.getX(), shape.getY());
        Point c = new Point(pot.getX() - shape.getWidth() / 2.0F + pot.getWidth() / 2.0F, shape.getY());
        Point d = new Point(pot.getX() - shape.getWidth() / 2.0F + pot.getWidth() / 2.0F, pot.getY());
        PeakLog.debug(TAG, null, "Move shape o:" + o.x + ":" + o.y + " c:" + c.x + ":" + c.y + " d:" + d.x + ":" + d.y);
        shape.addAction(Actions.sequence(Actions.parallel(new MSRCurveAction(o, c, d, MSRGameNode.kMSRActionTime), Actions.scaleTo(0.1F, 0.1F, 0.2F)), Actions.removeActor()));
        final ParticleActor flashSuccess = new ParticleActor(this.emitter);
        flashSuccess.removeOnCompletion();
        flashSuccess.setPosition(pot.getX() + pot.getWidth() / 2.0F, pot.getY() + pot.getHeight() / 2.0F);
        this.addAction(Actions.delay(0.1F, Actions.run(() -> {
            MSRGameNode.this.addActor(flashSuccess);
            PeakLog.debug(TAG, null, "Add Pot flash");
        })));
    }

    /**
     * Exit after a failure: the shape fades, shrinks to zero and drops a quarter of the node's
     * height in 0.2 s, then leaves the node.
     */
    private void removeShape(MSRShape shape) {
        this.shapeArray.remove(shape);
        shape.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.2F), Actions.scaleTo(0.0F, 0.0F, 0.2F), Actions.moveBy(0.0F, -this.getHeight() / 4.0F, 0.2F)), Actions.removeActor()));
    }

    /**
     * Marks a touched vibrator as removed so its automatic success 1.5 s later does nothing,
     * optionally switches to the wrong texture, then shakes forever: +5, -10, +10, -10, +5
     * degrees, net zero, in 0.2 s cycles until the actor leaves the node.
     */
    private void vibrateShape(MSRShape shape, boolean replaceTexture) {
        if (shape.isVibrator) {
            shape.isRemoved = true;
        }

        if (replaceTexture) {
            shape.changeToWrongTexture();
        }

        shape.addAction(Actions.forever(Actions.sequence(Actions.rotateBy(5.0F, 0.025F), Actions.rotateBy(-10.0F, 0.05F), Actions.rotateBy(10.0F, 0.05F), Actions.rotateBy(-10.0F, 0.05F), Actions.rotateBy(5.0F, 0.025F))));
    }

    /**
     * A vibrator never matches, so any touch on one fails. Otherwise this returns the pot on the
     * touched side whose id equals the shape's; a matching pot that is on the other side or not
     * yet shown gives null.
     */
    private MSRPot checkShape(MSRShape shape, boolean isLeft) {
        if (shape.isVibrator) {
            return null;
        } else {
            for (MSRPot pot : isLeft ? this.leftPotArray : this.rightPotArray) {
                if (pot.potID == shape.shapeID) {
                    return pot;
                }
            }

            return null;
        }
    }

    /**
     * Runs 1.5 s after a vibrator reaches the front. If no touch has marked it removed, it counts
     * as a correct wait: the event is logged, the shape goes to its pot on either side, and the
     * round finishes as a success.
     */
    private void vibrateSuccessForShape(MSRShape shape) {
        if (!shape.isRemoved) {
            MSRPot pot = this.getPot(shape.shapeID);
            if (pot != null) {
                this.analytics.vibrationShape(shape.shapeID, this.gameScene.timeSinceRoundStarted(this.runningRoundIndex), true);
                this.moveShapeToPot(shape, pot);
                this.finishWithSuccess(true);
            }

        }
    }

    /**
     * Handles one tap or fling: pulses the arrow on that side, counts the tap, then either sends
     * the front shape to the matching pot or shakes it with the wrong texture, and finishes the
     * round. touchUp has already disabled input before this runs.
     */
    private void touchedSide(boolean isLeft) {
        if (this.gameScene.isGameFinished()) {
            return;
        }
        MSRPot pot;
        MSRShape shape = this.getFirstShape();
        boolean success = true;
        Image arrow;
        if (isLeft) {
            arrow = this.arrowLeft;
            pot = this.checkShape(shape, true);
        } else {
            arrow = this.arrowRight;
            pot = this.checkShape(shape, false);
        }

        float arrowScale = arrow.getScaleX();
        float intensePress = arrowScale + 0.1F;
        // Pulses 0.1 above the current scale, e.g. from 2.0 to 2.1 in 0.1 s and back in 0.05 s.
        arrow.addAction(Actions.sequence(Actions.scaleTo(intensePress, intensePress, 0.1F), Actions.scaleTo(arrowScale, arrowScale, 0.05F)));
        ++this.tapCounter;
        if (this.tapCounter == kMSRTapCount) {
            this.fadeOutTapLine();
        }

        if (pot != null) {
            if (!shape.isVibrator) {
                this.analytics.touchedShape(shape.shapeID, this.gameScene.timeSinceRoundStarted(this.runningRoundIndex), true);
                this.moveShapeToPot(shape, pot);
            } else {
                this.analytics.vibrationShape(shape.shapeID, this.gameScene.timeSinceRoundStarted(this.runningRoundIndex), false);
                this.vibrateShape(shape, true);
                success = false;
            }
        } else {
            if (shape.isVibrator) {
                this.analytics.vibrationShape(shape.shapeID, this.gameScene.timeSinceRoundStarted(this.runningRoundIndex), false);
            } else {
                this.analytics.touchedShape(shape.shapeID, this.gameScene.timeSinceRoundStarted(this.runningRoundIndex), false);
            }

            this.vibrateShape(shape, true);
            success = false;
        }

        this.finishWithSuccess(success);
    }

    /**
     * Reports one attempt with the problem and this round's analytics. A failure flashes red and
     * shows feedback at the centre on the front-shape line; the shaken shape stays in the stack
     * for 1.5 s before it is removed and the next round starts. A success starts the next round at
     * once, since moveShapeToPot already took the shape out.
     */
    private void finishWithSuccess(boolean success) {
        Point feedbackPosition = null;
        if (!success) {
            this.gameScene.flashBackgroundRed(0.0F);
            feedbackPosition = new Point(this.getWidth() / 2.0F, this.startPosition.y);
        } else {
            SHRBaseGameScene.playSound(this.assetManager.get("audio/sfx_mustSort_correct.wav", Sound.class));
        }

        SHRGameSessionCustomData gameplayData = new SHRGameSessionCustomData();
        gameplayData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
        gameplayData.setProblem(this.problem.toMap());
        gameplayData.setCustomAnalytics(this.analytics.toMap());
        this.gameScene.finishRound(this.runningRoundIndex, success, gameplayData, feedbackPosition, !success);
        if (!success) {
            // getFirstShape still returns the failed shape here, because failures don't remove it
            // from the list.
            MSRShape firstShape = this.getFirstShape();
            firstShape.addAction(Actions.delay(1.5F, Actions.run(() -> {
                MSRGameNode.this.removeShape(firstShape);
                MSRGameNode.this.startNextRound();
            })));
        } else {
            this.startNextRound();
        }

    }

    /**
     * Fades both Tap labels over 2.5 s and removes the centre line at once.
     */
    private void fadeOutTapLine() {
        this.tapLeft.addAction(Actions.fadeOut(2.5F));
        this.tapRight.addAction(Actions.fadeOut(2.5F));
        this.centreLine.addAction(Actions.removeActor());
    }

    /**
     * Picks the grey or colour atlas, loads regions MSRShape01 to MSRShape08 with the optional
     * Grey suffix, and sets startPosition; Locale.ENGLISH keeps the two-digit numbers in ASCII
     * digits. It ends by calling setupArrows, which starts the first game.
     */
    private void setupShapeTextures() {
        this.shapeTextures = new ArrayList<>();
        TextureAtlas.AtlasRegion shape;
        TextureAtlas texAtl;
        String greyString;
        if (this.problem.useGreyscale()) {
            texAtl = this.assetManager.get("drawable/MSRGreyAssets/MSRGreyAssets.atlas", TextureAtlas.class);
            greyString = "Grey";
        } else {
            texAtl = this.assetManager.get("drawable/MSRAssets.atlas/MSRAssets.atlas", TextureAtlas.class);
            greyString = "";
        }
        for (int i = 1; i <= 8; i++) {
            shape = texAtl.findRegion("MSRShape" + String.format(Locale.ENGLISH, "%02d", i) + greyString);
            this.shapeTextures.add(shape);
        }

        TextureRegion referenceShape = this.shapeTextures.get(0);
        // getRegionHeight() / 4 is integer division: a 203-pixel region gives 50, placing
        // startPosition 50 below the node's centre.
        this.startPosition = new Point(this.getWidth() / 2.0F, this.getHeight() / 2.0F - referenceShape.getRegionHeight() / 4);
        this.setupArrows();
    }

    private void setupWrongTextures() {
        this.wrongTextures = new ArrayList<>();
        TextureAtlas.AtlasRegion shape;
        TextureAtlas texAtl = this.assetManager.get("drawable/MSRWrongAssets/MSRWrongAssets.atlas", TextureAtlas.class);
        for (int i = 1; i <= 8; i++) {
            shape = texAtl.findRegion("MSRShape" + String.format(Locale.ENGLISH, "%02d", i) + "Wrong");
            this.wrongTextures.add(shape);
        }
    }

    /**
     * A missing atlas or region is logged, not thrown. A null region is still added, keeping
     * indices aligned with shape numbers, while a missing atlas leaves both lists empty. potWidth
     * comes from the first pot region, scaled to the screen width.
     */
    private void setupPotTextures() {
        float gameWidth = this.getRatioWidth();
        float screenScale = gameWidth / MSRGameNode.kMSRScreenWidthScale;
        this.potTextures = new ArrayList<>();
        this.potWhiteTextures = new ArrayList<>();
        TextureAtlas.AtlasRegion potTex;
        TextureAtlas potTexAtl = this.assetManager.get("drawable/MSRPotAssets/MSRPotAssets.atlas", TextureAtlas.class);
        if (potTexAtl == null) {
            PeakLog.warning(TAG, new RuntimeException("MSR - pot texture atlas wasn't loaded! drawable/MSRPotAssets/MSRPotAssets.atlas"), null);
        }

        for (int i = 1; i <= 8; i++) {
            if (potTexAtl != null) {
                potTex = potTexAtl.findRegion("MSRShape" + String.format(Locale.ENGLISH, "%02d", i) + "Pot");
                if (potTex == null) {
                    PeakLog.warning(TAG, new RuntimeException("MSR - potTex could not be found in atlas. Tried looking for: MSRShape" + String.format(Locale.ENGLISH, "%02d", i) + "Pot"), null);
                }

                this.potTextures.add(potTex);
                TextureAtlas.AtlasRegion whitePotTex = potTexAtl.findRegion("MSRShape" + String.format(Locale.ENGLISH, "%02d", i) + "PotW");
                this.potWhiteTextures.add(whitePotTex);
            }
        }

        if (!this.potTextures.isEmpty() && this.potTextures.get(0) != null) {
            this.potWidth = this.potTextures.get(0).getRegionWidth() * screenScale;
        } else {
            PeakLog.warning(TAG, new RuntimeException("MSR - pots textures could not be loaded, or the first one was null"), null);
        }
    }

    /**
     * Builds the arrows, the Tap labels, the centre line and the shape width, then calls
     * startFirstGame, so avoidTexture and tintTexture are set before the problem receives them.
     * Image widths are unscaled, hence the explicit screenScale factors.
     */
    private void setupArrows() {
        float gameWidth = this.getRatioWidth();
        float screenScale = gameWidth / MSRGameNode.kMSRScreenWidthScale;
        float tapBuffer = DPUtil.dp2px(6);
        TextureAtlas texAtl = this.assetManager.get("drawable/MSRAssets.atlas/MSRAssets.atlas", TextureAtlas.class);
        TextureRegion textureArrowLeft = texAtl.findRegion("MSRArrowRight");
        this.arrowLeft = new Image(textureArrowLeft);
        this.arrowLeft.setScale(screenScale);
        this.arrowLeft.setPosition(tapBuffer, this.startPosition.y);
        this.arrowLeft.setTouchable(Touchable.disabled);
        this.addActor(this.arrowLeft);
        String tapText = ResUtils.getStringResource(this.assetManager.getContext(), R.string.msr_tap);
        BitmapFont tapFont = ((MSRAssetManager) this.assetManager).getFont(MSRAssetManager.MSR_TAP_FONT, 24.0F * DPUtil.screenScale());
        ScalableLabelStyle tapFontStyle = new ScalableLabelStyle(tapFont, Color.WHITE, 24.0F * DPUtil.screenScale());
        this.tapLeft = new ScalableLabel(tapText, tapFontStyle);
        this.tapLeft.setTouchable(Touchable.disabled);
        this.tapLeft.setScale(0.8F);
        // Centres the label under the scaled arrow, drawn in white at 25% alpha.
        this.tapLeft.setPosition(this.arrowLeft.getX() + this.arrowLeft.getWidth() * screenScale / 2.0F - this.tapLeft.getPrefWidth() / 2.0F, this.arrowLeft.getY() - this.tapLeft.getHeight());
        this.tapLeft.setColor(1.0F, 1.0F, 1.0F, 0.25F);
        this.addActor(this.tapLeft);
        TextureRegion textureArrowRight = texAtl.findRegion("MSRArrowLeft");
        this.arrowRight = new Image(textureArrowRight);
        this.arrowRight.setScale(screenScale);
        this.arrowRight.setTouchable(Touchable.disabled);
        this.arrowRight.setPosition(this.getWidth() - textureArrowRight.getRegionWidth() * screenScale - tapBuffer, this.startPosition.y);
        this.addActor(this.arrowRight);
        this.tapRight = new ScalableLabel(tapText, tapFontStyle);
        this.tapRight.setTouchable(Touchable.disabled);
        this.tapRight.setScale(0.8F);
        this.tapRight.setPosition(this.arrowRight.getX() + this.arrowRight.getWidth() * screenScale / 2.0F - this.tapRight.getPrefWidth() / 2.0F, this.arrowRight.getY() - this.tapRight.getHeight());
        this.tapRight.setColor(1.0F, 1.0F, 1.0F, 0.25F);
        this.addActor(this.tapRight);
        this.avoidTexture = texAtl.findRegion("MSRDontTouchSign");
        this.tintTexture = texAtl.findRegion("MSRShapeTint");
        // Shape width is 80% of the space left after the two scaled arrows and four tap buffers,
        // e.g. (640 - 48 - 120) * 0.8 = 377.6 for 12-pixel buffers and 60-wide arrows at scale 1.
        this.shapeWidth = (gameWidth - tapBuffer * 4.0F - this.arrowRight.getWidth() * screenScale * 2.0F) * 0.8F;
        this.centreLine = new Image(texAtl.findRegion("MSRLine"));
        this.centreLine.setScale(screenScale);
        this.centreLine.setPosition(this.getWidth() / 2.0F - this.centreLine.getWidth() * screenScale / 2.0F, 0.0F);
        this.addActor(this.centreLine);
        this.startFirstGame();
    }

    /**
     * Handles input for the whole node. Only pointer 0 counts, and each touchUp while input is
     * enabled disables it before calling touchedSide, so each round accepts one touch.
     */
    private void setupTouchPanels() {
        this.addListener(new ActorGestureListener() {
            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                super.fling(event, velocityX, velocityY, button);
                MSRGameNode.this.velX = velocityX;
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if (pointer == 0) {
                    MSRGameNode.this.posX = x;
                }

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (MSRGameNode.this.gameScene.isUserInteractionEnabled() && pointer == 0) {
                    MSRGameNode.this.gameScene.disableUserInteraction();
                    float moved = Math.abs(MSRGameNode.this.posX - x);
                    // Short movements count as a tap on a side, longer ones as a fling
                    if (moved < MSRGameNode.this.getWidth() * 0.075F) {
                        MSRGameNode.this.touchedSide(x < MSRGameNode.this.getWidth() / 2.0F);
                    } else {
                        MSRGameNode.this.touchedSide(MSRGameNode.this.velX < 0.0F);
                    }
                }

            }
        });
    }

    /**
     * Scales the first emitter's particle x/y scale and velocity ranges by width / 640, e.g. 2.0
     * on a 1280-wide node, each computed from the current maximum of that range.
     */
    private void loadParticleEffect() {
        this.emitter = this.assetManager.get("particles/MSRParticle.p", ParticleEffect.class);
        float scale = this.getWidth() / 10.0F / 64.0F;
        this.emitter.getEmitters().get(0).getXScale().setHigh(this.emitter.getEmitters().get(0).getXScale().getHighMax() * scale);
        this.emitter.getEmitters().get(0).getXScale().setLow(this.emitter.getEmitters().get(0).getXScale().getLowMax() * scale);
        this.emitter.getEmitters().get(0).getYScale().setHigh(this.emitter.getEmitters().get(0).getYScale().getHighMax() * scale);
        this.emitter.getEmitters().get(0).getYScale().setLow(this.emitter.getEmitters().get(0).getYScale().getLowMax() * scale);
        this.emitter.getEmitters().get(0).getVelocity().setHigh(this.emitter.getEmitters().get(0).getVelocity().getHighMax() * scale);
        this.emitter.getEmitters().get(0).getVelocity().setLow(this.emitter.getEmitters().get(0).getVelocity().getLowMax() * scale);
    }
}
