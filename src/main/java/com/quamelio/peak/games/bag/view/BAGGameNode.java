/*
 * Runs each round of a memory game as three screens swapped inside one sliding group. First comes
 * a board of places to memorise with a ready button, then one distraction task (bag carousel, tag
 * ordering or x-ray letter hunt), then a grid where the player picks the places recalled. Screens
 * chain through delayed actions: startNextRound, setupBoardScreen, removeBoardScreen,
 * showTaskScreen, removeTaskScreen, showFinalScreen, checkRound, endRoundWithResults,
 * removeFinalScreen, then startNextRound again. The shared isTouchAllowed flag closes as soon as a
 * deciding touch is accepted. A task repeats sub-rounds until startTaskTimer sets distractionDone,
 * and the next finished sub-round leaves it.
 */
package com.quamelio.peak.games.bag.view;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButton;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonGroup;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonGroupFactory;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonValue;
import com.quamelio.peak.common.games.view.widget.bottombutton.event.BottomButtonTouchListener;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.bag.R;
import com.quamelio.peak.games.bag.asset.BAGAssetManager;
import com.quamelio.peak.games.bag.model.BAGAnalytics;
import com.quamelio.peak.games.bag.model.BAGBag.BAGBagGroup;
import com.quamelio.peak.games.bag.model.BAGBoard.BAGBoardGroup;
import com.quamelio.peak.games.bag.model.BAGCityBlock.BAGCityBlock;
import com.quamelio.peak.games.bag.model.BAGCityBlock.BAGCityGroup;
import com.quamelio.peak.games.bag.model.BAGCurveAction;
import com.quamelio.peak.games.bag.model.BAGProblems.BAGCarouselProblem;
import com.quamelio.peak.games.bag.model.BAGProblems.BAGProblem;
import com.quamelio.peak.games.bag.model.BAGProblems.BAGTagProblem;
import com.quamelio.peak.games.bag.model.BAGProblems.BAGXrayProblem;
import com.quamelio.peak.games.bag.model.BAGTag.BAGTagGroup;
import com.quamelio.peak.games.bag.model.BAGTag.BAGTagPoint;
import com.quamelio.peak.games.bag.model.BAGWindow;
import com.quamelio.peak.games.bag.model.BAGXray.BAGXrayCityGroup;
import com.quamelio.peak.games.bag.model.BAGXray.BAGXrayGroup;
import com.quamelio.peak.games.bag.model.BAGXray.BAGXrayLetter;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BAGGameNode extends SHRGameNode {
  private static final String TAG = "BAGGameNode";
  /**
   * Fractions of the scaled carousel size: bagPosition and actionForSection multiply
   * carouselSize.w and carouselSize.h by them to get the horizontal and vertical offsets of the
   * belt stops from the carousel centre.
   */
  private static final float kBAGT1XPercent = 0.28125f;
  private static final float kBAGT1YPercent = 0.20214032f;
  /**
   * Unscaled pixel size of the black x-ray backdrop; setupXrayView multiplies both by xRayScale,
   * so with a scale of 1.2 the pixmap is 555 by 464 after the int casts.
   */
  public static final int kBAGXrayBGWidth = 463;
  public static final int kBAGXrayBGHeight = 387;

  /**
   * Fractions of the scaled x-ray frame used in startXrayRound: the target word sits this far
   * below the frame top, is centred this far across from the frame's left edge, and is scaled to
   * this share of the frame height.
   */
  private static final float kBAGXrayCityTopPercent = 0.06333333f;
  private static final float kBAGXrayCityLeftPercent = 0.33935484f;
  private static final float kBAGXrayCitySizePercent = 0.076f;

  /**
   * Task-screen layout: panel width as a share of getRatioWidth(), and main panel and text strip
   * heights as shares of the height below the HUD. The unused remainder (about 0.074) is halved
   * into the vertical offsets computed in getTaskMainView, getTaskTextView, startTagRound and
   * setupXrayView.
   */
  private static final float kBAGTaskWidthPercent = 0.934375f;
  private static final float kBAGTaskMainHeightPercent = 0.82708335f;
  private static final float kBAGTaskTextHeightPercent = 0.098958336f;
  /**
   * Share of the text strip's width and height given to the task label; two-line text uses the
   * smaller factor.
   */
  private static final float kBAGTaskHintOneLineScaleFactor = 0.9f;
  private static final float kBAGTaskHintTwoLineScaleFactor = 0.75f;
  /**
   * Seconds taken by every slide of displayBoardGroup into or out of view.
   */
  private static final float kTaskSwipeTime = 0.5f;

  /**
   * Places shown on the board; setupFinalCities shuffles this same list in place and copies its
   * first placesGuess entries into citiesGuess as the answers that checkRound scores against.
   */
  private List<String> citiesMemorise; //Received
  private List<String> citiesGuess; //Final

  /**
   * Holds whichever screen is current; parked at y = getHeight() between screens and slid to y = 0
   * by showDisplayBoard.
   */
  private Group displayBoardGroup;

  /**
   * Round index from gameScene.startNewRound, passed to every timing, midpoint and finishRound
   * call for this round.
   */
  private int runningRoundIndex;
  private BAGAnalytics analytics;
  private BAGProblem problem;

  private ScalableHint taskLabel;
  private boolean taskMultiLine;

  private Group mainTaskGroup;
  /**
   * Tasks still unused in the current shuffled cycle; getTask refills it with all three when
   * empty, so from the first round each block of three rounds runs every task once.
   */
  private List<BAGTask> taskArray;
  private BAGTask currentTask;
  /**
   * Music that was playing when gamePaused ran; gameResumed replays each entry and empties the
   * list.
   */
  private List<Music> pausedSounds;
  private Music airportSound;
  private Music conveyorSound;
  private Music planeTakeOffSound;
  private Music planeLandingSound;
  /**
   * Gate read by every touch listener; each screen sets it when ready for input and clears it once
   * a deciding touch is accepted, so a second tap or a tap during a transition is ignored.
   */
  private boolean isTouchAllowed;
  /**
   * Set by the delayed action from startTaskTimer; read when a sub-round finishes to choose
   * between leaving the task and starting another sub-round.
   */
  private boolean distractionDone;
  /**
   * Atlas paths loaded for the task screen; showFinalScreen unloads each one still loaded and
   * empties the list.
   */
  private ArrayList<String> loadedAtlases;
  /**
   * Textures built from pixmaps for the task panels; disposed and cleared in showFinalScreen.
   */
  private List<Texture> taskTextures = new ArrayList<>();

  //Tag
  private List<BAGTagGroup> tagGroups;
  private BAGTagProblem tagProblem;
  /**
   * One slot per tag, in top-to-bottom order, holding the slot's y; checkOrder compares these with
   * tagGroups after each release.
   */
  private List<BAGTagPoint> tagPointsGroup;

  //Carousel
  private BAGCarouselProblem carouselProblem;
  private List<BAGBagGroup> bagGroups;

  /**
   * Size of the carousel image after cScale; every belt stop and curve is derived from it, so
   * setupCarouselView must set it before startCarouselRound runs.
   */
  private Size carouselSize;
  /**
   * Factor that fits the carousel image to the main panel height; each bag gets the same scale so
   * it matches the belt.
   */
  private float cScale;

  //Xray
  private BAGXrayProblem xrayProblem;
  private List<BAGXrayGroup> xrayGroups;
  private Image xRayBackground;
  private Image xRayMachine;
  /**
   * Carries only the repeating bag-spawn action, so removing this actor in handleXRayEnd stops
   * spawning without touching other actions.
   */
  private Actor xRayActionHolder;
  /**
   * Target words already picked; created once in startGame so it spans every round, handed to
   * pickTarget and appended after each pick.
   */
  private List<String> xrayCityGuesses;
  /**
   * Letters counted as found for the current word: the blanks reported by the word group plus each
   * correct letter touched. Passed to getXrayLetters when filling a bag and to checkGuesses after
   * each hit.
   */
  private List<String> guessedLetters;
  /**
   * Factor from the frame region's width to the panel width; applied to the frame, the backdrop
   * and each spawned bag.
   */
  private float xRayScale;
  /**
   * Vertical shift of the main panel's centre from the node centre, added when converting panel
   * positions to node coordinates in generateBag.
   */
  private float xRayOffset;
  private float xRayW;
  private float xRayH;
  private BAGXrayCityGroup xrayCityGroup;


  /**
   * Used by BBRandom only; the Collections.shuffle calls use their own source.
   */
  private Random rand;

  //Final
  private List<BAGCityGroup> cityGroups;
  /**
   * Count of selected blocks that match an answer, set by checkRound and read by
   * endRoundWithResults.
   */
  private int numberCorrectAnswers;

  /**
   * The three distraction tasks; value equals each constant's position in the declaration.
   */
  public static enum BAGTask {
    BAGTaskCarousel(0),
    BAGTaskTag(1),
    BAGTaskXRay(2);

    public final int value;

    private BAGTask(int value) {
      this.value = value;
    }
  };


  public BAGGameNode() {
  }

  /**
   * Builds the game's asset manager from the scene's context, loading configuration, package
   * resolver and game identifier, and creates the lists that live as long as the node.
   */
  public BAGGameNode(SHRGameScene scene) {
    super(scene);
    this.assetManager = new BAGAssetManager(
            scene.getContext(),
            scene.getAssetsLoadingConfig(),
            scene.getAssetPackageResolver(),
            scene.getGameSession().getGame().getIdentifier()
    );

    loadedAtlases = new ArrayList<>();
    pausedSounds = new ArrayList<>();
  }

  /**
   * Per-game setup run once before the first round. The board group starts at y = getHeight(),
   * above view, so the first showDisplayBoard slides it down. The four sounds are fetched as Music
   * so they can loop and pause; the airport loop plays until preFinishGame stops it.
   * xrayCityGuesses is created here rather than per round so it accumulates across rounds.
   */
  @Override
  public void startGame() {
    PeakLog.debug(TAG, null, "BAG start game");
    this.analytics = new BAGAnalytics();
    this.taskArray = new ArrayList<BAGTask>();
    this.rand = new Random();

    this.displayBoardGroup = new Group();
    this.displayBoardGroup.setPosition(0, this.getHeight());
    this.addActor(displayBoardGroup);

    this.xrayCityGuesses = new ArrayList<>();

    this.conveyorSound = assetManager.get("audio/amb_baggage_conveyor_lp01.wav", Music.class);
    this.airportSound = assetManager.get("audio/amb_baggage_airport_lp02.wav", Music.class);
    this.planeTakeOffSound = assetManager.get("audio/sfx_baggage_plane_takeOff02.wav", Music.class);
    this.planeLandingSound = assetManager.get("audio/sfx_baggage_plane_land02.wav", Music.class);

    SHRBaseGameScene.playSound(airportSound, true);

    startNextRound();
  }

  @Override
  public void startNextRound() {
    PeakLog.debug(TAG, null, "BAG start next round");

    // Returns with no work once the scene reports the game finished, which ends the chain that
    // removeFinalScreen restarts after each round.
    if(gameScene.isGameFinished()) {
      return;
    }

    // The round index is taken first because the configuration is looked up per round.
    this.runningRoundIndex = gameScene.startNewRound();
    NSDictionary config = gameScene.configurationForRound(this.runningRoundIndex);


    // A fresh problem is built from the round config each round; startWithProblem keeps it in the
    // field.
    BAGProblem problem = new BAGProblem(assetManager);
    problem.fromConfig(config);
    startWithProblem(problem);
  }


  /**
   * Interaction is disabled while the board is built and enabled again after setupBoardScreen
   * returns. distractionDone is reset because startTaskTimer sets it only once per task, and the
   * task is drawn before the board so it stays fixed for the whole round.
   */
  @Override
  public void startWithProblem(SHRGameProblem problem) {
    this.problem = (BAGProblem) problem;
    gameScene.disableUserInteraction();
    distractionDone = false;

    PeakLog.debug(TAG, null, "BAG start with problem");
    currentTask = getTask();

    setupBoardScreen();
    gameScene.enableUserInteraction();
  }

  /**
   * Stops the airport loop started in startGame before the scene finishes the game.
   */
  @Override
  public void preFinishGame() {
    super.preFinishGame();
    airportSound.stop();
  }

  /**
   * Replays everything gamePaused recorded. The two ambient loops get looping restored, since
   * gamePaused turned it off; the plane sounds resume without looping.
   */
  @Override
  public void gameResumed() {
    super.gameResumed();

    for (Music sound : pausedSounds) {
      if (sound == airportSound) {
        sound.setLooping(true);
      } else if (sound == conveyorSound) {
        sound.setLooping(true);
      }
      SHRBaseGameScene.playSound(sound);
    }
    pausedSounds.clear();
  }

  /**
   * Records each of the four sounds that is playing and pauses it, so gameResumed restarts exactly
   * those. The two ambient loops have looping switched off before pausing and turned back on at
   * resume.
   */
  @Override
  public void gamePaused() {
    super.gamePaused();

    if (airportSound.isPlaying()) {
      pausedSounds.add(airportSound);
      airportSound.setLooping(false);
      SHRBaseGameScene.pauseSound(airportSound);
    }
    if (conveyorSound.isPlaying()) {
      pausedSounds.add(conveyorSound);
      conveyorSound.setLooping(false);
      SHRBaseGameScene.pauseSound(conveyorSound);
    }

    if (planeLandingSound.isPlaying()) {
      pausedSounds.add(planeLandingSound);
      SHRBaseGameScene.pauseSound(planeLandingSound);
    }

    if (planeTakeOffSound.isPlaying()) {
      pausedSounds.add(planeTakeOffSound);
      SHRBaseGameScene.pauseSound(planeTakeOffSound);
    }
  }

  /**
   * Draws the round's task from a shuffled cycle of all three. Example: after a shuffle to [Tag,
   * XRay, Carousel], rounds return Tag, XRay, Carousel, then the empty list is refilled and
   * reshuffled.
   */
  private BAGTask getTask () {
    if(taskArray.size() == 0) {
      taskArray = new ArrayList<BAGTask>(Arrays.asList(
              BAGTask.BAGTaskCarousel,
              BAGTask.BAGTaskTag,
              BAGTask.BAGTaskXRay));

      Collections.shuffle(taskArray);
    }
    BAGTask task = taskArray.get(0);
    taskArray.remove(0);
    PeakLog.debug(TAG, null, "CURRENT TASK: " + task);
    return task;
  }

  /**
   * Builds the memorise screen: a backdrop, a board listing citiesMemorise and a single ready
   * button, then slides it in.
   */
  private void setupBoardScreen() {
    displayBoardGroup.clearChildren();
    BAGWindow window = new BAGWindow(assetManager);
    displayBoardGroup.addActor(window);

    citiesMemorise = problem.getPlacesToMemorise();
    PeakLog.debug(TAG, null, "display originals: " + citiesMemorise);


    BAGBoardGroup boardGroup = new BAGBoardGroup(assetManager, citiesMemorise, getRatioWidth());
    // Horizontally centred; vertically raised above centre by a quarter of the board's scaled
    // height.
    boardGroup.setPosition(getWidth() / 2, getHeight() / 2 + (boardGroup.getHeight() * boardGroup.bs) / 4);
    displayBoardGroup.addActor(boardGroup);
    boardGroup.setScale(boardGroup.bs);

    BottomButtonGroup buttonGroup = BottomButtonGroupFactory.buildSingleButton(
            assetManager,
            ResUtils.getStringResource(assetManager.getContext(), R.string.bag_ready),
            this.buttonScreenScale());
    float scale = getRatioWidth() / 640f;
    PeakLog.debug(TAG, null, "BAG button group: " + buttonGroup.getWidth() + " , " + buttonGroup.getHeight() + " scale: " + scale);
    buttonGroup.setScaledSizeWithWidth(this.getWidth());
    buttonGroup.setPosition(buttonGroup.getX(), this.getViewPadding().bottom);

    displayBoardGroup.addActor(buttonGroup);

    // Only the true value acts. The first accepted tap closes the gate, logs the time since round
    // start and starts the slide to the task screen; taps during the slide are ignored.
    buttonGroup.setClickListener(new BottomButtonTouchListener() {
      @Override
      public void touchDown(BottomButton button) {
        if (button.getValue() == BottomButtonValue.BottomButtonValueFalse) {
          PeakLog.debug(TAG, null, "SUBMIT FALSE?!?!?!");
        } else if (button.getValue() == BottomButtonValue.BottomButtonValueTrue) {
          if (isTouchAllowed) {
            PeakLog.debug(TAG, null, "SUBMIT CLICKED");
            isTouchAllowed = false;

            analytics.logTouchTimeForFirstRound(gameScene.timeSinceRoundStarted(runningRoundIndex));
            removeBoardScreen();
          }
        }
      }
    });

    showDisplayBoard();
    // Opened right after the slide starts, so the ready button can be pressed while the board is
    // still moving in.
    isTouchAllowed = true;
  }


  /**
   * Slides the board down by a full screen height, then clears nested groups and the board group.
   * It waits 0.2s, jumps back to the parked y = getHeight() with an instant moveTo, and only then
   * builds the task screen, so that screen can slide in from above.
   */
  private void removeBoardScreen() {

    displayBoardGroup.addAction(Actions.sequence(
            Actions.moveBy(0, -getHeight(), kTaskSwipeTime, Interpolation.pow4In),
            Actions.run(() -> {
              for (Object child : displayBoardGroup.getChildren()) {
                if (child instanceof Group) {
                  ((Group) child).clearChildren();
                }
              }
              this.displayBoardGroup.clearChildren();
            }),
            Actions.delay(0.2f),
            Actions.moveTo(0, getHeight()),
            Actions.run(this::showTaskScreen)
    ));

  }

  /**
   * Runs on the node itself, independent of the task actors that get cleared. After taskMinLength
   * seconds it only sets distractionDone; the sub-round in progress still has to finish before the
   * task ends.
   */
  private void startTaskTimer() {
    this.addAction(Actions.sequence(
            Actions.delay(problem.taskMinLength * 1.0f),
            Actions.run(() -> distractionDone = true)
    ));
  }

  /**
   * The main panel is built first because its setup creates carouselProblem, which getTaskTextView
   * reads for the carousel question; adding the text strip second also draws it above the panel.
   */
  private void showTaskScreen() {
    displayBoardGroup.addActor(getTaskMainView());
    displayBoardGroup.addActor(getTaskTextView());
    showDisplayBoard();
  }

  /**
   * Builds the translucent task panel and the current task's actors, all positioned around the
   * group's origin, which is placed at the node centre plus offset.
   */
  private Group getTaskMainView() {
    mainTaskGroup = new Group();

    Pixmap bgPmap = new Pixmap(
            (int) (getRatioWidth() * kBAGTaskWidthPercent),
            (int) ((getHeight() - gameScene.getHUDHeight()) * kBAGTaskMainHeightPercent),
            Pixmap.Format.RGBA8888);
    bgPmap.setColor(ColourUtils.colorInRGB(20, 32, 54, 0.5f));
    bgPmap.fill();


    Texture bgTexture = new Texture(bgPmap);
    bgPmap.dispose();
    taskTextures.add(bgTexture);

    Image bg = new Image(bgTexture);
    // Half the height left below the HUD after the panel and the text strip. Example: with 1000
    // below the HUD, the panel is 827 high and the strip 98.96, so offset is about 37.0 and the
    // panel centre sits that far above the node centre.
    float offset = ((getHeight() - gameScene.getHUDHeight() - bg.getHeight()) -
            ((getHeight() - gameScene.getHUDHeight()) * kBAGTaskTextHeightPercent)) / 2.f;

    PeakLog.debug(TAG, null, "Main offset: " + offset);

    bg.setPosition(-bg.getWidth() / 2, -bg.getHeight() / 2);

    mainTaskGroup.addActor(bg);

    analytics.logDistractionTaskStartTime(gameScene.timeSinceRoundStarted(runningRoundIndex));

    PeakLog.debug(TAG, null, "CURRENT TASK: " + currentTask);

    switch (currentTask) {
      case BAGTaskTag:
        PeakLog.debug(TAG, null, "SETUP TAG TASK");
        // finishLoading blocks until the atlas is ready, because the setup method that follows
        // fetches regions from it straight away; the path is recorded so showFinalScreen can
        // unload it.
        assetManager.load("drawable/BAGTagAssets/BAGTagAssets.atlas", TextureAtlas.class);
        loadedAtlases.add("drawable/BAGTagAssets/BAGTagAssets.atlas");
        assetManager.finishLoading();
        setupTagTaskView();
        break;
      case BAGTaskCarousel:
        assetManager.load("drawable/BAGBagAssets/BAGBagAssets.atlas", TextureAtlas.class);
        assetManager.load("drawable/BAGCarouselAssets/BAGCarouselAssets.atlas", TextureAtlas.class);

        loadedAtlases.add("drawable/BAGBagAssets/BAGBagAssets.atlas");
        loadedAtlases.add("drawable/BAGCarouselAssets/BAGCarouselAssets.atlas");

        assetManager.finishLoading();

        PeakLog.debug(TAG, null, "SETUP CAROUSEL TASK");
        setupCarouselView();
        break;
      case BAGTaskXRay:
        PeakLog.debug(TAG, null, "SETUP XRAY TASK");
        assetManager.load("drawable/BAGXrayAssets/BAGXrayAssets0.atlas", TextureAtlas.class);
        loadedAtlases.add("drawable/BAGXrayAssets/BAGXrayAssets0.atlas");
        assetManager.finishLoading();
        setupXrayView();
        break;
      default:
        PeakLog.debug(TAG, null, "SETUP DEFAULT TASK");
        assetManager.load("drawable/BAGTagAssets/BAGTagAssets.atlas", TextureAtlas.class);
        loadedAtlases.add("drawable/BAGTagAssets/BAGTagAssets.atlas");
        assetManager.finishLoading();
        setupTagTaskView();
        break;
    }

    mainTaskGroup.setPosition(getWidth() / 2, getHeight() / 2 + offset);
    return mainTaskGroup;
  }


  /**
   * Builds the black text strip with the task instruction. It appears at the node centre and after
   * one second slides down to sit under the main panel.
   */
  private Group getTaskTextView() {

    Group textGroup = new Group();

    Pixmap bgPmap = new Pixmap((int) (getRatioWidth() * kBAGTaskWidthPercent),
            (int) ((getHeight() - gameScene.getHUDHeight()) * kBAGTaskTextHeightPercent),
            Pixmap.Format.RGBA8888);

    bgPmap.setColor(ColourUtils.colorInRGB(0, 0, 0, 0.8f));
    bgPmap.fill();

    Texture bgTexture = new Texture(bgPmap);
    bgPmap.dispose();
    taskTextures.add(bgTexture);
    Image bg = new Image(bgTexture);

    bg.setZIndex(10000000);

    bg.setPosition(-bg.getWidth() / 2, -bg.getHeight() / 2);

    // Same spare-height half as in getTaskMainView, computed with this strip's integer height
    // instead of the panel's.
    float offset = ((getHeight() - gameScene.getHUDHeight() - bg.getHeight()) -
            ((getHeight() - gameScene.getHUDHeight()) * kBAGTaskMainHeightPercent)) / 2.f;

    PeakLog.debug(TAG, null, "Text offset: " + offset);
    textGroup.addActor(bg);

    // A newline in the task text picks the two-line hint style and the smaller fill factor.
    boolean multiLine = getTaskText().contains("\n");

    ScalableHint.HintStyle style = multiLine ?
            ScalableHint.HintStyle.Instruction2Lines :
            ScalableHint.HintStyle.Instruction1Line;
    float scale = multiLine ?
            kBAGTaskHintTwoLineScaleFactor :
            kBAGTaskHintOneLineScaleFactor;

    style.color = Color.WHITE;
    taskLabel = new ScalableHint(
            assetManager,
            getTaskText(),
            style);
    // Transparent label background so only the black strip behind it shows.
    taskLabel.getBackground().setAlpha(0);


    taskLabel.setSize(bg.getWidth() * scale, bg.getHeight() * scale);

    taskLabel.setPosition(0, 0, Align.center);
    textGroup.addActor(taskLabel);

    textGroup.setPosition(getWidth() / 2, getHeight() / 2);

    // Target y worked through: with 1000 below the HUD, finalOffset is 413.5, strip height 98 and
    // offset about 37.5, giving a centre about 425 below the node centre. The strip's top then
    // lands about 376 below, where the panel's bottom is (37.0 minus 413.5).
    float finalOffset = ((getHeight() - gameScene.getHUDHeight()) * kBAGTaskMainHeightPercent) / 2.0f;

    textGroup.addAction(Actions.sequence(
            Actions.delay(1.f),
            Actions.moveTo(
                    textGroup.getX(),
                    (getHeight() / 2) - finalOffset - (bg.getHeight() / 2) + offset,
                    1f, Interpolation.pow3)
    ));

    return textGroup;
  }


  /**
   * Carousel text is the problem's current question, so carouselProblem must already exist. The
   * tag text is one resource line, and the x-ray text joins two resource lines with a newline, so
   * it always uses the two-line style.
   */
  private String getTaskText() {
    String text = "Oops!!";
    switch (currentTask) {
      case BAGTaskCarousel:
        text = carouselProblem.getQuestion();
        break;
      case BAGTaskTag:
        text = ResUtils.getStringResource(assetManager.getContext(), R.string.t2_hint_line_1);
        break;
      case BAGTaskXRay:
        text = ResUtils.getStringResource(assetManager.getContext(), R.string.t3_hint_line_1) + "\n"
                + ResUtils.getStringResource(assetManager.getContext(), R.string.t3_hint_line_2);
        break;
      default:
        break;
    }
    taskMultiLine = text.contains("\n");
    return text;
  }

  /**
   * Clears the task actors at once, then runs the same slide-out sequence as removeBoardScreen,
   * ending in showFinalScreen.
   */
  private void removeTaskScreen() {

    if (mainTaskGroup != null) {
      for (Object child : mainTaskGroup.getChildren()) {
        if (child instanceof Group) {
          ((Group) child).clearChildren();
        }
      }
      mainTaskGroup.clearChildren();
    }

    displayBoardGroup.addAction(Actions.sequence(
            Actions.moveBy(0, -getHeight(), kTaskSwipeTime, Interpolation.pow4In),
            Actions.run(() -> {
              for (Object child : displayBoardGroup.getChildren()) {
                if (child instanceof Group) {
                  ((Group) child).clearChildren();
                }
              }
              this.displayBoardGroup.clearChildren();
            }),
            Actions.delay(0.2f),
            Actions.moveTo(0, getHeight()),
            Actions.run(this::showFinalScreen)
    ));

  }


  /**
   * A new tag problem for each task screen; the task timer starts before the first sub-round.
   */
  private void setupTagTaskView() {
    tagProblem = new BAGTagProblem(assetManager);

    startTaskTimer();
    startTagRound();
  }

  /**
   * Lays out one sub-round of tags stacked in equal slots that fill the panel height.
   */
  private void startTagRound() {
    isTouchAllowed = true;

    float h = (getHeight() - gameScene.getHUDHeight()) * kBAGTaskMainHeightPercent;
    // Slot height per tag. Example: panel height 827 with 5 tags gives 165.4.
    float breakfuture = h / tagProblem.tagQuantity;

    // Panel centre offset from the node centre, handed to the touch handlers so touch y can be
    // shifted by it.
    float offset = ((getHeight() - gameScene.getHUDHeight() - h) -
            ((getHeight() - gameScene.getHUDHeight()) * kBAGTaskTextHeightPercent)) / 2.f;

    tagPointsGroup = new ArrayList<>();
    // Tags from the previous sub-round are removed from the panel before new ones are made.
    if (tagGroups != null) {
      for (BAGTagGroup oldGroup : tagGroups) {
        oldGroup.remove();
      }
    }
    tagGroups = new ArrayList<>();

    List<Map<String, Object>> tagData = tagProblem.getTagData();

    // Each entry needs name, image, number and ordered keys; a missing key makes toString throw
    // here.
    for (Map tm : tagData) {

      String name = tm.get("name").toString();
      String image = tm.get("image").toString();
      int id = Integer.valueOf(tm.get("number").toString());
      boolean ordered = Boolean.valueOf(tm.get("ordered").toString());

      PeakLog.debug(TAG, null, "Name: " + name +
              " image " + image +
              " id: " + id +
              " order: " + ordered);


      BAGTagGroup tagGroup = new BAGTagGroup(assetManager, name, image, id);

      // Scales the tag so its height matches one slot.
      float sc = breakfuture / tagGroup.getHeight();

      tagGroup.scaleGroup(sc);

      addTagHandler(tagGroup, offset);

      tagGroups.add(tagGroup);
    }

    int level = 0;

    for (BAGTagGroup tagGroup : tagGroups) {
      // Bottom y of the slot at this level, counted from the top. Example with h 827 and slot
      // 165.4: level 0 gets 248.1, and level 4 gets -413.5, the panel's bottom edge.
      float tagOffset = (h / 2) - (level * breakfuture) - breakfuture;
      Point point = new Point(0, tagOffset);
      PeakLog.debug(TAG, null, "Point: " + point.formattedString());

      tagGroup.setPoint(point, tagGroups);

      BAGTagPoint tagPoint = new BAGTagPoint(point.y, level);
      tagPointsGroup.add(tagPoint);
      mainTaskGroup.addActor(tagGroup);
      level++;
    }
  }

  /**
   * Drag handling for one tag. h is the panel offset from startTagRound, subtracted from touch y
   * before the tag group handles it.
   */
  private void addTagHandler(BAGTagGroup tg, float h) {
    tg.tag.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        PeakLog.debug(TAG, null, "Tag touched down: " + x + "," + y);
        if (isTouchAllowed) {
          // The touched actor's parent is expected to be the tag group.
          BAGTagGroup tagGroup = (BAGTagGroup) event.getTarget().getParent();
          tagGroup.touchTag(x, y - h, getRatioWidth());
        }
        return true;
      }

      @Override
      public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (isTouchAllowed) {
          BAGTagGroup tagGroup = (BAGTagGroup) event.getTarget().getParent();
          tagGroup.moveTag(y - h);
        }
        super.touchDragged(event, x, y, pointer);
      }

      @Override
      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (isTouchAllowed) {
          PeakLog.debug(TAG, null, "Tag touched up: " + x + "," + y);

          BAGTagGroup tagGroup = (BAGTagGroup) event.getTarget().getParent();
          tagGroup.endTouchTag();

          // Order is checked after every release; only a correct order logs, plays the correct
          // sound and ends the sub-round.
          boolean isOrdered = tagProblem.checkOrder(tagPointsGroup, tagGroups);

          if (isOrdered) {
            analytics.logTagFinished(gameScene.timeSinceRoundStarted(runningRoundIndex));

            SHRBaseGameScene.playSound(assetManager.get("audio/sfx_baggage_correct.wav", Sound.class));

            handleTagTouch();
          }
        }
      }
    });

  }

  /**
   * Closes the gate, then after 0.3s either leaves the task when the timer has run out or lays out
   * a fresh set of tags.
   */
  private void handleTagTouch() {
    isTouchAllowed = false;
    if (distractionDone) {
      addAction(Actions.sequence(
              Actions.delay(0.3f),
              Actions.run(this::removeTaskScreen)));
    } else {
      addAction(Actions.sequence(
              Actions.delay(0.3f),
              Actions.run(this::startTagRound)));
    }

  }

  /**
   * Sets up the carousel task. The image is scaled to the main panel height and centred on the
   * panel origin, and its scaled size is stored for the belt maths. The conveyor loop starts
   * before the timer and the first sub-round.
   */
  private void setupCarouselView() {

    carouselProblem = new BAGCarouselProblem(problem.carouselProblem(), assetManager);

    TextureAtlas carouselAtlas = assetManager.get("drawable/BAGCarouselAssets/BAGCarouselAssets.atlas", TextureAtlas.class);
    TextureRegion carouselRegion = carouselAtlas.findRegion("BAG2Carousel");
    Image crs = new Image(carouselRegion);

    cScale = ((getHeight() - gameScene.getHUDHeight()) * kBAGTaskMainHeightPercent) / crs.getHeight();
    // Scale carousel
    crs.setSize(crs.getWidth() * cScale, crs.getHeight() * cScale);

    crs.setPosition(-crs.getWidth() / 2, -crs.getHeight() / 2);

    mainTaskGroup.addActor(crs);
    carouselSize = new Size(crs.getWidth(), crs.getHeight());

    SHRBaseGameScene.playSound(conveyorSound, true);

    startTaskTimer();
    startCarouselRound();
  }

  /**
   * Places every bag on a distinct stop chosen by arrayForQuantity and sets it circling. Example:
   * 4 bags start at stops 1, 3, 6 and 8.
   */
  private void startCarouselRound() {
    isTouchAllowed = true;

    List<BAGBagGroup> bags = carouselProblem.getBags();

    List<Integer> rand = arrayForQuantity(bags.size());
    PeakLog.debug(TAG, null, "BAG numbers: " + rand);
    bagGroups = new ArrayList<>();
    int i = 0;
    for (BAGBagGroup bg : bags) {

      Point bagStartPoint = bagPosition(rand.get(i));

      bg.setPosition(bagStartPoint.x, bagStartPoint.y);

      bg.setScale(cScale);
      addCarouselTouch(bg);

      animateBag(bg, rand.get(i));

      mainTaskGroup.addActor(bg);

      bagGroups.add(bg);
      i++;
    }
  }

  /**
   * Fades the label out almost instantly, swaps in whatever getQuestion now returns, then fades it
   * back in.
   */
  private void updateQuestion() {
    taskLabel.addAction(Actions.sequence(
            Actions.fadeOut(0.01f),
            Actions.run(() -> {
              taskLabel.getLabel().setText(carouselProblem.getQuestion());
            }),
            Actions.fadeIn(0.1f)
    ));
  }

  /**
   * Chains ten sections beginning with the one after the start stop, wrapping 10 to 1, so one pass
   * of the sequence is a full lap back to the start, and Actions.forever repeats it. Example:
   * start stop 8 gives sections 9, 10, 1, 2, ..., 8.
   */
  private void animateBag(BAGBagGroup bag, int startingPoint) {
    SequenceAction seq = Actions.action(SequenceAction.class);
    int moveNum = 10;

    int point = startingPoint + 1;
    for (int i = 0; i < moveNum; i++) {
      if (point == 11) {
        point = 1;
      }
      Action action = actionForSection(point);
      seq.addAction(action);
      point++;
    }

    bag.addAction(Actions.forever(seq));

    SHRBaseGameScene.playSound(assetManager.get("audio/sfx_baggage_bagDrop01.wav", Sound.class));
  }

  /**
   * Returns the move that ends at stop section. Sections 2, 3, 7 and 8 are straight moves; the
   * others are curves from the previous stop through a control point outside the belt. Only 1 to
   * 10 yield an action.
   */
  private Action actionForSection(int section) {
    Point belt = new Point(0, 0);
    float spX = carouselSize.w * kBAGT1XPercent;
    float spY = carouselSize.h * kBAGT1YPercent;

    // Example: movementSpeed 10 gives a 15 second lap and 1.5 seconds per section.
    float adjTime = carouselProblem.movementSpeed * 1.5f;
    // time per section, ten sections per lap
    float time = adjTime / 10f;
    switch (section) {
      case 1:
        return new BAGCurveAction(bagPosition(10),
                new Point(belt.x + spX, belt.y - spY - (float)(spX * Math.tan(Math.toRadians(30)))),
                bagPosition(1), time);
      case 2:
        Point point1 = bagPosition(2);
        return Actions.moveTo(point1.x, point1.y, time);
      case 3:
        Point point2 = bagPosition(3);
        return Actions.moveTo(point2.x, point2.y, time);
      case 4:
        return new BAGCurveAction(bagPosition(3),
                new Point(belt.x + spX, belt.y + spY + (float) (spX * Math.tan(Math.toRadians(30)))),
                bagPosition(4), time);
      case 5:
        return new BAGCurveAction(bagPosition(4),
                new Point(belt.x, belt.y + spY + (float) (spX / Math.cos(Math.toRadians(30)))),
                bagPosition(5), time);
      case 6:
        return new BAGCurveAction(bagPosition(5),
                new Point(belt.x - spX, belt.y + spY + (float) (spX * Math.tan(Math.toRadians(30)))),
                bagPosition(6), time);
      case 7:
        Point point7 = bagPosition(7);
        return Actions.moveTo(point7.x, point7.y, time);
      case 8:
        Point point8 = bagPosition(8);
        return Actions.moveTo(point8.x, point8.y, time);
      case 9:
        return new BAGCurveAction(bagPosition(8),
                new Point(belt.x - spX, belt.y - spY - (float) (spX * Math.tan(Math.toRadians(30)))),
                bagPosition(9), time);
      case 10:
        return new BAGCurveAction(bagPosition(9),
                new Point(belt.x, belt.y - spY - (float) (spX / Math.cos(Math.toRadians(30)))),
                bagPosition(10), time);
      default:
        return null;
    }
  }

  /**
   * Stop coordinates around the carousel centre: stops 1 to 3 rise up the right side, 4 and 5 sit
   * on the top arc at 60 degrees, 6 to 8 descend the left side, and 9 and 10 sit on the bottom
   * arc. Example: with a scaled width of 600, spX is 168.75, so stop 4 is 84.4 right of centre and
   * about 146.1 above spY. Other numbers get the centre.
   */
  private Point bagPosition(int num) {
    Point bagPoint = new Point(0, 0);
    float spX = carouselSize.w * kBAGT1XPercent;
    float spY = carouselSize.h * kBAGT1YPercent;
    switch (num) {
      case 1:
        return new Point(bagPoint.x + spX, bagPoint.y - spY);
      case 2:
        return new Point(bagPoint.x + spX, bagPoint.y);
      case 3:
        return new Point(bagPoint.x + spX, bagPoint.y + spY);
      case 4:
        return new Point(bagPoint.x + (float) (spX * Math.cos(Math.toRadians(60))),
                bagPoint.y + spY + (float) (spX * Math.sin(Math.toRadians(60))));
      case 5:
        return new Point(bagPoint.x - (float) (spX * Math.cos(Math.toRadians(60))),
                bagPoint.y + spY + (float) (spX * Math.sin(Math.toRadians(60))));
      case 6:
        return new Point(bagPoint.x - spX, bagPoint.y + spY);
      case 7:
        return new Point(bagPoint.x - spX, bagPoint.y);
      case 8:
        return new Point(bagPoint.x - spX, bagPoint.y - spY);
      case 9:
        return new Point(bagPoint.x - (float) (spX * Math.cos(Math.toRadians(60))),
                bagPoint.y - spY - (float) (spX * Math.sin(Math.toRadians(60))));
      case 10:
        return new Point(bagPoint.x + (float) (spX * Math.cos(Math.toRadians(60))),
                bagPoint.y - spY - (float) (spX * Math.sin(Math.toRadians(60))));
    }
    return bagPoint;
  }


  /**
   * Starting stops for each bag count from 3 to 10; any other count gets the four-stop list.
   * startCarouselRound indexes this list once per bag, so it must be at least as long as the bag
   * list.
   */
  private List<Integer> arrayForQuantity(int num) {
    switch (num) {
      case 3:
        return new ArrayList<>(Arrays.asList(1, 4, 7));
      case 4:
        return new ArrayList<>(Arrays.asList(1, 3, 6, 8));
      case 5:
        return new ArrayList<>(Arrays.asList(1, 3, 5, 7, 9));
      case 6:
        return new ArrayList<>(Arrays.asList(2, 4, 5, 7, 9, 10));
      case 7:
        return new ArrayList<>(Arrays.asList(1, 3, 4, 5, 6, 8, 9));
      case 8:
        return new ArrayList<>(Arrays.asList(1, 3, 4, 5, 6, 8, 9, 10));
      case 9:
        return new ArrayList<>(Arrays.asList(1, 3, 4, 5, 6, 7, 8, 9, 10));
      case 10:
        return new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10));
    }
    return new ArrayList<>(Arrays.asList(1, 3, 6, 8));
  }


  /**
   * A bag tap ends the sub-round whether right or wrong. The result is recorded on the bag, the
   * correct sound plays only for a target, and the touch is logged with the current question
   * before handleBagTouch runs.
   */
  private void addCarouselTouch(BAGBagGroup bagGroup) {
    bagGroup.bag.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (isTouchAllowed) {
          BAGBagGroup bagGroup = (BAGBagGroup) event.getTarget().getParent();
          PeakLog.debug(TAG, null, "BAG touched target: " + bagGroup.bag.isTarget);

          bagGroup.addResult(bagGroup.bag.isTarget);
          if (bagGroup.bag.isTarget) {
            SHRBaseGameScene.playSound(assetManager.get("audio/sfx_baggage_correct.wav", Sound.class));
          }

          analytics.logTouchOnBag(
                  bagGroup.bagName,
                  carouselProblem.getQuestion(),
                  gameScene.timeSinceRoundStarted(runningRoundIndex),
                  bagGroup.bag.isTarget);

          handleBagTouch();
        }
        return true;
      }
    });
  }

  /**
   * After a tap, either stops the conveyor and leaves the task once the timer has run out, or
   * fades the current bags and after 0.3s starts a new set with a refreshed question. cleanupBags
   * runs at the start of the parallel, alongside the delay.
   */
  private void handleBagTouch() {
    isTouchAllowed = false;
    if (distractionDone) {
      addAction(Actions.sequence(
              Actions.delay(0.3f),
              Actions.run(() -> {
                SHRBaseGameScene.stopSound(conveyorSound);
                removeTaskScreen();
              })));
    } else {
      addAction(Actions.sequence(
              Actions.parallel(
                      Actions.delay(0.3f),
                      Actions.run(this::cleanupBags)),
              Actions.run(() -> {
                startCarouselRound();
                updateQuestion();
              })));
    }
  }

  /**
   * Each bag fades over 0.25s, drops its children and removes itself from its parent.
   */
  private void cleanupBags() {
    for (BAGBagGroup bag : bagGroups) {
      bag.addAction(Actions.sequence(
              Actions.fadeOut(0.25f),
              Actions.run(bag::clearChildren),
              Actions.removeActor()
      ));
    }
  }

  /**
   * Sets up the x-ray task: the frame is scaled to the panel width, and the black backdrop is
   * added before the frame so it is drawn beneath it. The timer and first sub-round start last.
   */
  private void setupXrayView() {
    xrayProblem = new BAGXrayProblem(problem.xrayProblem(), assetManager);

    SHRBaseGameScene.playSound(conveyorSound, true);

    xRayW = getRatioWidth() * kBAGTaskWidthPercent;

    TextureAtlas xrayAtlas = assetManager.get("drawable/BAGXrayAssets/BAGXrayAssets0.atlas", TextureAtlas.class);
    TextureRegion xrayRegion = xrayAtlas.findRegion("BAG2Frame");
    xRayMachine = new Image(xrayRegion);

    xRayScale = xRayW / xRayMachine.getWidth();

    xrayProblem.setxRayScale(xRayScale);

    xRayH = ((getHeight() - gameScene.getHUDHeight()) * kBAGTaskMainHeightPercent);

    xRayOffset = ((getHeight() - gameScene.getHUDHeight() - xRayH) -
            ((getHeight() - gameScene.getHUDHeight()) * kBAGTaskTextHeightPercent)) / 2.f;

    // The backdrop is built once and reused by later x-ray tasks.
    if (xRayBackground == null) {
      Pixmap pmap = new Pixmap(
              (int) (kBAGXrayBGWidth * xRayScale),
              (int) (kBAGXrayBGHeight * xRayScale),
              Pixmap.Format.RGBA8888);
      pmap.setColor(ColourUtils.colorInRGB(0, 0, 0));
      pmap.fill();

      Texture bgTexture = new Texture(pmap);
      xRayBackground = new Image(bgTexture);
    }
    xRayBackground.setPosition(-xRayBackground.getWidth() / 2, -xRayBackground.getHeight() / 2);
    mainTaskGroup.addActor(xRayBackground);

    xRayMachine.setSize(xRayMachine.getWidth() * xRayScale, xRayMachine.getHeight() * xRayScale);
    xRayMachine.setPosition(-xRayMachine.getWidth() / 2, -xRayMachine.getHeight() / 2);
    // The frame ignores touches so taps reach the letters passing under it.
    xRayMachine.setTouchable(Touchable.disabled);
    mainTaskGroup.addActor(xRayMachine);

    startTaskTimer();
    startXrayRound();
  }

  /**
   * Starts one word sub-round: clears the previous bags, picks a target with the words used so
   * far, shows its blanks and starts spawning bags.
   */
  private void startXrayRound() {
    isTouchAllowed = true;
    guessedLetters = new ArrayList<>();
    if (xrayGroups != null) {
      for (BAGXrayGroup g : xrayGroups) {
        g.clearChildren();
      }
      xrayGroups.clear();
    }
    xrayGroups = new ArrayList<>();

    xRayActionHolder = new Actor();
    this.addActor(xRayActionHolder);

    xrayProblem.pickTarget(xrayCityGuesses);
    xrayCityGuesses.add(xrayProblem.targetWord);
    xrayCityGroup = new BAGXrayCityGroup(assetManager, xrayProblem.targetLetters);

    // Scales the word to kBAGXrayCitySizePercent of the frame height. It is then centred
    // horizontally at kBAGXrayCityLeftPercent across the frame, with its y placed that top share
    // below the frame's top edge.
    float cScale = (xRayMachine.getHeight() * kBAGXrayCitySizePercent) / xrayCityGroup.getHeight();
    xrayCityGroup.setScale(cScale);
    // Blanks from the word group go into guessedLetters before any touch.
    guessedLetters.addAll(xrayCityGroup.getBlanks());
    xrayCityGroup.addAction(Actions.fadeOut(0));
    xrayCityGroup.setPosition(
            xRayMachine.getWidth() * kBAGXrayCityLeftPercent - xRayMachine.getWidth() / 2 - xrayCityGroup.getWidth() * cScale / 2,
            xRayMachine.getHeight() / 2 - (xRayMachine.getHeight() * kBAGXrayCityTopPercent));

    mainTaskGroup.addActor(xrayCityGroup);
    xrayCityGroup.addAction(Actions.fadeIn(0.2f));

    // First bag after 0.4s, then one every conveyorSpeed / 2 seconds until handleXRayEnd removes
    // the holder.
    Action spawnAction = Actions.sequence(
            Actions.delay(0.4f),
            Actions.forever(Actions.sequence(
                    Actions.run(this::generateBag),
                    Actions.delay(xrayProblem.conveyorSpeed / 2f))));
    xRayActionHolder.addAction(spawnAction);
  }

  /**
   * Spawns one bag of letters below the screen, runs it upward through the frame, then removes it.
   */
  private void generateBag() {
    PeakLog.debug(TAG, null, "Generate bag");
    // Half the extra width between the node and its ratio width; the left margin added when
    // converting to node coordinates.
    float offset = (getWidth() - getRatioWidth()) / 2;
    // BBRandom(1, 4) returns 1 to 4, so the bag gets 2, 4, 6 or 8.
    int num = BBRandom(1, 4);

    BAGXrayGroup bag = new BAGXrayGroup(assetManager, num * 2,
            new Point(xRayBackground.getX() + getWidth() / 2, xRayBackground.getY() + getHeight() / 2 + xRayOffset),
            new Point((getRatioWidth() - xRayW) / 2 + offset, getHeight() / 2 - xRayH / 2 + xRayOffset),
            new Size(xRayW, xRayH),
            xRayScale);

    bag.setScale(xRayScale);
    bag.addAction(Actions.fadeOut(0));
    bag.setPosition(0, -getHeight());
    bag.displayLetters(xrayProblem.getXrayLetters(guessedLetters));

    for (BAGXrayLetter l : bag.letters) {
      addXrayTouch(l);
      // Each letter is clipped to the backdrop's rectangle in node coordinates, so it shows only
      // inside the frame window.
      l.updateClippingArea(
              new Point(xRayBackground.getX() + getWidth() / 2, xRayBackground.getY() + getHeight() / 2 + xRayOffset),
              new Size(xRayBackground.getWidth(), xRayBackground.getHeight())
      );
    }

    mainTaskGroup.addActor(bag);
    xrayGroups.add(bag);
    // Pushed to the top after each new bag so the frame and the word stay drawn over the bags.
    xRayMachine.setZIndex(Integer.MAX_VALUE);
    xrayCityGroup.setZIndex(Integer.MAX_VALUE);

    PeakLog.debug(TAG, null, "Conveyour speed: " + xrayProblem.conveyorSpeed * DPUtil.screenScale() + " multiplier: " + DPUtil.screenScale());
    // Starts invisible one screen height down and appears after 0.5s. It rises two screen heights
    // over conveyorSpeed times the screen scale seconds, then leaves the list, removes its letters
    // and detaches.
    bag.addAction(Actions.sequence(
            Actions.delay(0.5f),
            Actions.fadeIn(0.1f),
            Actions.moveBy(
                    0, getHeight() * 2,
                    xrayProblem.conveyorSpeed * DPUtil.screenScale()
            ),
            Actions.run(() -> {
              xrayGroups.remove(bag);
              bag.removeLetters();
            }),
            Actions.removeActor()
    ));
  }

  /**
   * Returns a value from a to b inclusive; when b is not above a, the range becomes a to a + 1.
   * Example: (1, 4) gives nextInt(4) + 1, so 1 to 4.
   */
  private int BBRandom(int a, int b) {
    int check = b - a;
    if (check <= 0) {
      check = 1;
    }

    PeakLog.debug(TAG, null, "BBRANDOM: check = b - a -> " + check + " = " + b + " - " + a);
    return rand.nextInt(check + 1) + a;
  }

  private void addXrayTouch(BAGXrayLetter l) {
    l.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // A letter counts only while the gate is open and it has not been selected before.
        if (isTouchAllowed && !l.hasBeenSelected) {
          BAGXrayLetter letter = (BAGXrayLetter) event.getTarget();
          PeakLog.debug(TAG, null, "BAG touched target: " + letter.isTarget);

          handleXrayTouch(l);
        }
        return true;
      }
    });
  }

  /**
   * A target letter is marked correct, added to guessedLetters, shown in the word and followed by
   * a completion check. A wrong letter is marked and sounds but does not end the sub-round. Either
   * way the touch is logged.
   */
  private void handleXrayTouch(BAGXrayLetter letter) {
    if (letter.isTarget) {
      letter.markLetterCorrect();
      guessedLetters.add(letter.letter);
      xrayCityGroup.letterPressed(letter.letter);

      SHRBaseGameScene.playSound(assetManager.get("audio/sfx_baggage_xray_correct.wav", Sound.class));

      checkWordComplete();
    } else {
      letter.markLetterWrong();
      SHRBaseGameScene.playSound(assetManager.get("audio/GUIWrong.wav", Sound.class));
    }

    analytics.logTouchOnLetter(
            letter.letter,
            gameScene.timeSinceRoundStarted(runningRoundIndex),
            letter.isTarget);
  }

  private void checkWordComplete() {

    // checkGuesses gets every found letter, including the blanks.
    boolean guessed = xrayProblem.checkGuesses(guessedLetters);

    if (guessed) {
      PeakLog.debug(TAG, null, "City guessed");

      SHRBaseGameScene.playSound(assetManager.get("audio/sfx_baggage_correct.wav", Sound.class));
      handleXRayEnd();
    }
  }

  /**
   * Ends a word sub-round: closes the gate, stops spawning, and fades the word and every bag still
   * listed. After 0.3s it either leaves the task when the timer has run out or starts a new word.
   */
  private void handleXRayEnd() {
    isTouchAllowed = false;

    xRayActionHolder.remove();
    xrayCityGroup.addAction(Actions.fadeOut(0.2f));

    cleanUpXrayBags();

    if (distractionDone) {
      addAction(Actions.sequence(
              Actions.delay(0.3f),
              Actions.run(() -> {
                SHRBaseGameScene.stopSound(conveyorSound);
                removeTaskScreen();
              })));
    } else {
      addAction(Actions.sequence(
              Actions.delay(0.3f),
              Actions.run(this::startXrayRound)));
    }

  }

  /**
   * Fades only; each bag still removes itself at the end of its rise, and startXrayRound clears
   * any left in the list.
   */
  private void cleanUpXrayBags() {
    for (BAGXrayGroup xrayGroup : xrayGroups) {
      xrayGroup.addAction(Actions.fadeOut(0.2f));
    }
  }

  /**
   * Builds the recall screen after tearing down the task.
   */
  private void showFinalScreen() {
    // make sure the taskGroup is dereferenced
    if (mainTaskGroup != null) {
      for (Object child : mainTaskGroup.getChildren()) {
        if (child instanceof Group) {
          ((Group) child).clearChildren();
        }
      }
      mainTaskGroup.clearChildren();
    }

    // The task atlases are unloaded and the panel textures disposed here, after removeTaskScreen
    // has already cleared the actors drawing them.
    for(String loadedAssetName : this.loadedAtlases) {
      if(this.assetManager.isLoaded(loadedAssetName)) {
        this.assetManager.unload(loadedAssetName);
      }
    }

    loadedAtlases.clear();

    for (Texture texture : taskTextures) {
      texture.dispose();
    }
    taskTextures.clear();

    BottomButtonGroup buttonGroup = BottomButtonGroupFactory.buildSingleButton(
            this.assetManager,
            ResUtils.getStringResource(assetManager.getContext(), R.string.bag_submit),
            buttonScreenScale());
    buttonGroup.setScaledSizeWithWidth(this.getWidth());
    buttonGroup.setPosition(buttonGroup.getX(), getViewPadding().bottom);
    // The first accepted submit closes the gate, logs, disables scene interaction and scores the
    // round; the same value guard as the ready button applies.
    buttonGroup.setClickListener(new BottomButtonTouchListener() {
      @Override
      public void touchDown(BottomButton button) {
        if (button.getValue() == BottomButtonValue.BottomButtonValueFalse) {
          PeakLog.debug(TAG, null, "CONFIRM FALSE?!?!?!");
        } else if (button.getValue() == BottomButtonValue.BottomButtonValueTrue) {
          PeakLog.debug(TAG, null, "Confirm CLICKED");
          if (isTouchAllowed) {
            isTouchAllowed = false;
            analytics.logSubmitPressed(gameScene.timeSinceRoundStarted(runningRoundIndex));
            gameScene.disableUserInteraction();
            checkRound();
          }
        }
      }
    });

    displayBoardGroup.addActor(buttonGroup);

    ScalableHint hint = new ScalableHint(
            assetManager,
            ResUtils.getStringResource(assetManager.getContext(), R.string.bag_which_cities),
            ScalableHint.HintStyle.Instruction2Lines);

    hint.setWidth(getRatioWidth() * 0.9375f);
    // The hint sits above the button with a gap of a fifth of its own height; its top edge becomes
    // the floor of the place grid.
    hint.setPosition(getWidth() / 2 - hint.getWidth() / 2, buttonGroup.getHeight() + hint.getHeight() * 0.2f + getViewPadding().bottom);

    displayBoardGroup.addActor(hint);

    analytics.logStartOfLastRound(gameScene.timeSinceRoundStarted(runningRoundIndex));
    float hintTop = hint.getY() + hint.getHeight();

    // The answers come from setupFinalCities, and getPlacesToChoose builds the shown choices from
    // them.
    displayCities(problem.getPlacesToChoose(setupFinalCities()), hintTop);

    showDisplayBoard();
  }

  /**
   * Lays out the places in two columns from the hint upward, centred in the space between the hint
   * and the HUD.
   */
  private void displayCities(List<String> cities, float hintTop) {
    float borderOffset = getRatioWidth() * 0.009375f;
    // Example: ratio width 640 gives a 6 unit border and 311 unit blocks; even indexes sit at
    // xOffset + 6 and odd ones at xOffset + 12 + 311 = xOffset + 323.
    float w = (getRatioWidth() - (3 * borderOffset)) / 2;

    TextureAtlas atlas = assetManager.get("drawable/BAGFinalAssets/BAGFinalAssets.atlas", TextureAtlas.class);
    TextureRegion blockRegion = atlas.findRegion("BAG3Button");

    float scale = w / blockRegion.getRegionWidth();

    float xOffset = (getWidth() - getRatioWidth()) / 2;

    // Rows needed: 7 places give 4 rows.
    float totalHeight = ((float) Math.ceil(cities.size() / 2f)) * blockRegion.getRegionHeight() * scale;
    // Space left below the HUD; half of it is added to each row's y so the grid is centred in that
    // space.
    float yOffset = (getHeight() - gameScene.getHUDHeight()) - hintTop - totalHeight;

    Group cityGroup = new Group();

    cityGroups = new ArrayList<>();

    int citycount = 0;

    int line = 0;

    for (String city : cities) {

      int x = 0;
      if (citycount % 2 == 0) {
        x = 0;
      } else {
        x = 2;
      }

      int offsetX = 0;
      if (citycount % 2 == 0) {
        offsetX = 1;
      } else {
        offsetX = 2;
      }

      // The running index is the block's id, which touchedBlock matches against.
      BAGCityGroup block = new BAGCityGroup(assetManager, city, citycount);
      block.setScale(scale);
      block.setPosition(
              xOffset + offsetX * borderOffset + x * (w / 2),
              yOffset / 2 + hintTop + (line * blockRegion.getRegionHeight() * scale));

      cityGroup.addActor(block);
      addBlockListener(block);
      cityGroups.add(block);

      // The row advances after each right-column block, so rows fill from the bottom-left and go
      // upward.
      if (x == 2) {
        line++;
      }
      citycount++;
    }

    cityGroup.setPosition(0, 0);
    displayBoardGroup.addActor(cityGroup);
    // Input opens only once every block is in place.
    isTouchAllowed = true;
  }

  /**
   * Reacts only when the hit actor is a BAGCityBlock, and returns the base listener's result, so
   * this listener does not claim the touch.
   */
  private void addBlockListener(BAGCityGroup block) {
    block.addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (isTouchAllowed) {
          if (event.getTarget() instanceof BAGCityBlock) {
            BAGCityBlock block = (BAGCityBlock) event.getTarget();
            touchedBlock(block);
          }
        }
        return super.touchDown(event, x, y, pointer, button);
      }
    });
  }

  /**
   * Finds the group whose id matches the touched block. The sound and the logged selection state
   * reflect the state before touchGroup is called; only the first match is handled.
   */
  private void touchedBlock(BAGCityBlock block) {
    for (BAGCityGroup city : cityGroups) {
      if (city.idNumber == block.idNumber) {
        if (city.isSelected) {
          SHRBaseGameScene.playSound(assetManager.get("audio/ui_playerActionSecondary.wav", Sound.class));
        } else {
          SHRBaseGameScene.playSound(assetManager.get("audio/ui_playerActionPrimary.wav", Sound.class));
        }


        analytics.logTouchTimeForLastRound(
                gameScene.timeSinceRoundStarted(runningRoundIndex),
                city.getName()
                , city.isSelected);

        city.touchGroup();
        break;
      }
    }
  }

  /**
   * Shuffles citiesMemorise in place and takes its first placesGuess entries as answers, so
   * placesGuess must not exceed the number memorised.
   */
  private List<String> setupFinalCities() {

    Collections.shuffle(citiesMemorise);

    citiesGuess = new ArrayList<>();

    for (int i = 0; i < problem.placesGuess; i++) {
      citiesGuess.add(citiesMemorise.get(i));
    }
    return citiesGuess;
  }

  /**
   * Scores the selection. Each selected block matching an answer is marked correct, earns a
   * midpoint and counts once, even if the answer list repeats the name.
   */
  private void checkRound() {
    int totalSelected = 0;
    numberCorrectAnswers = 0;

    for (BAGCityGroup b : cityGroups) {
      if (b.isSelected) {
        totalSelected++;
        for (String s : citiesGuess) {
          if (b.getCityName().contentEquals(s)) {
            b.setCorrect();

            Map<String, Object> midPointObject = new HashMap<>();
            midPointObject.put("score_type", "final_round_task");

            SHRBaseGameScene.playSound(assetManager.get("audio/GUICorrect.wav", Sound.class));
            this.gameScene.addMidPointsToRound(this.runningRoundIndex, midPointObject);

            numberCorrectAnswers++;
            break;
          }
        }
      }
    }

    // False selections plus missed answers. Example: 3 answers and 4 selected, 2 of which match,
    // give (4 - 2) + (3 - 2) = 3.
    int wrongs = (totalSelected - numberCorrectAnswers) + (citiesGuess.size() - numberCorrectAnswers);

    // A perfect round moves on faster between marking steps.
    float delayTime = (wrongs == 0) ? 0.1f : 0.5f;

    addAction(Actions.sequence(
            Actions.delay(delayTime),
            Actions.run(() -> {
              // After the first delay, each wrong selection is marked and earns a wrong midpoint;
              // after the second, the round ends and counts as a success only with no wrongs.
              for (BAGCityGroup b : cityGroups) {
                if (!b.isCorrect && b.isSelected) {
                  b.setWrong();
                  Map<String, Object> midPointObject = new HashMap<>();
                  midPointObject.put("score_type", "final_round_wrong");

                  SHRBaseGameScene.playSound(assetManager.get("audio/GUIWrong.wav", Sound.class));
                  this.gameScene.addMidPointsToRound(this.runningRoundIndex, midPointObject);

                }
              }
            }),
            Actions.delay(delayTime),
            Actions.run(() -> this.endRoundWithResults(wrongs == 0))
    ));
  }

  /**
   * Builds the round's analytics, reveals missed answers and hands the result to the scene.
   */
  private void endRoundWithResults(boolean success) {
    // Share of answers recalled. Example: 2 of 3 gives 66.67; a zero count gives 0 directly.
    float percentRecall = (numberCorrectAnswers == 0) ? 0 : (numberCorrectAnswers * 100f) / problem.placesGuess;

    Map<String, Object> roundAttributes = new HashMap<>();
    roundAttributes.put("round_success", success ? "YES" : "NO");
    roundAttributes.put("cities_recalled", numberCorrectAnswers);
    roundAttributes.put("percentage_cities_recalled", percentRecall);
    roundAttributes.put("total_time_accumalitive", gameScene.timeSinceRoundStarted(runningRoundIndex));
    roundAttributes.put("touch_data", analytics.toMap());

    // One attempt stat carrying the problem map and the round attributes.
    SHRGameSessionCustomData customData = new SHRGameSessionCustomData();
    customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeAttempt);
    customData.setProblem(problem.toMap());
    customData.setStat(1);
    customData.setCustomAnalytics(roundAttributes);

    // Unselected blocks whose name is an answer are marked wrong so the player sees what was
    // missed.
    for (BAGCityGroup b : cityGroups) {
      if (!b.isSelected) {
        for (String s : citiesGuess) {
          if (b.getCityName().contentEquals(s)) {
            b.setWrong();
            SHRBaseGameScene.playSound(assetManager.get("audio/GUIWrong.wav", Sound.class));
            break;
          }
        }
      }
    }


    if (success) {
      SHRBaseGameScene.playSound(assetManager.get("audio/sfx_baggage_correct.wav", Sound.class));
    }

    // After 0.75s the scene records the round and the screen slides away; removeFinalScreen then
    // calls startNextRound, which stops if the game is over.
    addAction(Actions.sequence(
            Actions.delay(0.75f),
            Actions.run(() -> {
              this.gameScene.finishRound(this.runningRoundIndex, success, customData, false);
              removeFinalScreen();
            })
    ));
  }


  /**
   * Same slide-out as the other screens, ending in startNextRound.
   */
  private void removeFinalScreen() {
    displayBoardGroup.addAction(Actions.sequence(
            Actions.moveBy(0, -getHeight(), kTaskSwipeTime, Interpolation.pow4In),
            Actions.run(() -> {
              for (Object child : displayBoardGroup.getChildren()) {
                if (child instanceof Group) {
                  ((Group) child).clearChildren();
                }
              }
              this.displayBoardGroup.clearChildren();
            }),
            Actions.delay(0.2f),
            Actions.moveTo(0, getHeight()),
            Actions.run(this::startNextRound)
    ));
  }

  /**
   * Slides the board from wherever it sits, normally the parked y = getHeight(), down to 0.
   */
  private void showDisplayBoard() {
    displayBoardGroup.addAction(Actions.moveTo(0, 0, kTaskSwipeTime, Interpolation.pow4In));
  }
}
