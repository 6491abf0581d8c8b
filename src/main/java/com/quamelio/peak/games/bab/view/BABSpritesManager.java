/*
 * Builds and animates the on-screen parts of a word game inside a BABGameNode. These are a
 * keyboard group of letter tiles with shuffle, submit and erase keys, a text field above it, two
 * robots that speak accepted words in chat bubbles, a score multiplier badge, and a separate
 * loading robot with its own bubble. setupGraphic must run before the play methods, because it
 * creates the buttons, robots, text field, badge and chatBubbles lists they use. disableLetter and
 * enableLastUsedLetter share a stack of pressed tiles, and correctWordAnimation flips
 * currentColumn so accepted words go to the left and right robot in turn. Most motion is queued as
 * scene2d actions, so methods return before their animations end and report completion through
 * Runnable callbacks.
 */
package com.quamelio.peak.games.bab.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.GameColours;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ColoredActor;
import com.quamelio.peak.common.games.view.widget.GameTextField;
import com.quamelio.peak.common.games.view.widget.ScoreMultiplierBadge;
import com.quamelio.peak.common.games.view.widget.buttonsgroup.GameButton;
import com.quamelio.peak.common.games.view.widget.buttonsgroup.GameButtonGroup;
import com.quamelio.peak.common.games.view.widget.buttonsgroup.GameButtonGroupBuilder;
import com.quamelio.peak.common.games.view.widget.buttonsgroup.GameButtonListener;
import com.quamelio.peak.common.games.view.widget.buttonsgroup.GameButtonShape;
import com.quamelio.peak.common.games.view.widget.buttonsgroup.GameButtonStyle;
import com.quamelio.peak.common.games.view.widget.buttonsgroup.GameLetterButton;
import com.quamelio.peak.games.bab.R;
import com.quamelio.peak.games.bab.asset.BABAssetManager;
import com.quamelio.peak.games.bab.sprites.BABChatBubble;
import com.quamelio.peak.games.bab.sprites.BABRobot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class BABSpritesManager {
    private static final float BLINK_EYE_ANIM_DELAY_RANGE = 1f;
    private static final float INIT_ANIM_TIME = 0.2f;
    private static final float CORRECT_ANIM_TIME = 0.3f;
    private static final float SHUFFLE_ANIM_TIME = 0.2f;
    private static final float WRONG_ANIM_TIME = 0.3f;
    /**
     * Horizontal centres of the robots and their bubbles, as fractions of the node width: the left
     * column sits at 25% and the right at 75%.
     */
    private static final float LEFT_ROBOT_POSITION_PERC = 0.25f;
    private static final float RIGHT_ROBOT_POSITION_PERC = 0.75f;
    private static final int TEXT_SIZE_CHAT_BUBBLE = 22;
    private static final int TEXT_SIZE_CHAT_BUBBLE_LOADING = 16;
    private static final float BUBBLE_HEIGHT = 55f;
    private static final float BUBBLE_LOADING_WIDTH_PERC = 0.8f;
    private static final float BUBBLE_WIDTH_PERC = 0.45f;
    private static final float ROBOT_WIDTH_PERC = 0.45f;
    private static final float BADGE_RADIUS_PERC = 0.07f;
    private static final float BADGE_H_POSITION_PERC = 0.9f;
    private static final float TEXT_FIELD_FONT_SIZE = 28f;
    private static final float SUBMIT_FONT_SIZE = 20f;
    private static final float BUBBLE_MARGIN = 15f;
    private static final float BLINK_EYE_ANIM_DELAY = 2f;
    private static final float BLINK_EYE_ANIM = 0.2f;
    private static final float EXIT_ANIM_TIME = 0.3f;
    /**
     * Bottom view padding, read once in the constructor and added to the y placement of the
     * keyboard, text field, robots and badge.
     */
    private final int navBarPadding;
    private final BABAssetManager assetManager;
    private final BABGameNode gameNode;
    /**
     * Holds the tiles disabled by disableLetter, most recent on top, so each erase restores tiles
     * in the reverse order they were pressed.
     */
    private final Stack<GameButton> selectionStack;
    private final Sound letterRemovedSound;
    private final Sound letterPressedSound;
    private final Sound wordWrongSound;
    private final Sound wordCorrectSound;
    private final Sound shuffleSound;
    private final Sound multiplierSound;
    /**
     * Talk sounds keyed by word length as a string. Only "3" to "6" have entries, and
     * correctWordAnimation looks them up with String.valueOf of the displayed text length.
     */
    private final Map<String, Sound> robotSound;
    

    private GameButtonGroup group;
    private GameButton shuffleButton;
    private GameButton submitButton;
    private GameButton removeButton;
    private List<GameLetterButton> gameLetterButtons;
    private GameTextField gameTextField;
    private List<BABRobot> robots;
    /**
     * Created lazily by chatBubble on first use and then reused for every later word bubble.
     */
    private BABChatBubble.Builder bubbleBuilder;
    private ScoreMultiplierBadge multiplierBadge;
    private BABChatBubble loadingChatBubble;
    private BABRobot loadingRobot;
    /**
     * Two lists, index 0 for the left robot and 1 for the right, each holding that robot's visible
     * bubbles oldest first. They are created in setupGraphic.
     */
    private ArrayList<List<BABChatBubble>> chatBubbles;
    /**
     * Which robot (0 left, 1 right) speaks the next accepted word. It starts at 0 and flips after
     * each correct word.
     */
    private int currentColumn;

    public BABSpritesManager(BABGameNode gameNode) {
        this(gameNode, gameNode.getAssetManager());
    }

    public BABSpritesManager(BABGameNode gameNode, BABAssetManager assetManager) {
        this.gameNode = gameNode;
        this.assetManager = assetManager;
        selectionStack = new Stack<>();

        // Tile and word sounds come from the game's own asset manager, while the multiplier sound
        // below comes from the shared scene's manager.
        letterRemovedSound = assetManager.get("audio/sfx_wordPath_returnTile.wav", Sound.class);
        letterPressedSound = assetManager.get("audio/sfx_wordPath_placeTile.wav", Sound.class);
        wordWrongSound = assetManager.get("audio/WALIncorrectWord.wav", Sound.class);
        wordCorrectSound = assetManager.get("audio/WALCorrectWord.wav", Sound.class);
        shuffleSound = assetManager.get("audio/WOFTileLand.wav", Sound.class);

        multiplierSound = gameNode.getGameScene().getAssetManager().get("audio/GUIMultiplierUp.wav", Sound.class);

        robotSound = new HashMap<>();
        robotSound.put("3", assetManager.get("audio/sfx_RoboChat_3Ltr.wav", Sound.class));
        robotSound.put("4", assetManager.get("audio/sfx_RoboChat_4Ltr.wav", Sound.class));
        robotSound.put("5", assetManager.get("audio/sfx_RoboChat_5Ltr.wav", Sound.class));
        robotSound.put("6", assetManager.get("audio/sfx_RoboChat_6Ltr.wav", Sound.class));

        navBarPadding = gameNode.getViewPadding().bottom;
    }

    void setupGraphic(List<String> letters, final Runnable onGraphicSetup) {
        // The sizes chain: the key size from the keyboard sets the text field height, and key size
        // plus field height places the robots and badge above both.
        float actualHeight = setControlsAndLetters(letters);
        float usedHeight = setupTextfield(actualHeight);
        setupRobotAnimation(usedHeight);
        setupMultiplierBadge(usedHeight);
        // Z-order is set only after every actor has been added to gameNode.
        setupZindex();
        startAnimation(onGraphicSetup);
        // Bubble columns start empty here, so correctWordAnimation and raiseBubbleAnimation can
        // only run after setupGraphic.
        chatBubbles = new ArrayList<>();
        chatBubbles.add(new ArrayList<>());
        chatBubbles.add(new ArrayList<>());
    }

    private float setControlsAndLetters(List<String> letters) {

        float width = gameNode.getWidth();
        // The keyboard area is 9/16 of the node height but never more than the node width; a
        // 900x1600 node gives min(900, 900) = 900.
        float controlLetterHeight = Math.min(gameNode.getHeight() * 9 / 16, width);
        float sectionMargin = DPUtil.dp2px(10);
        // Divides the area plus one margin by half the letter count. With six letters and a 20px
        // margin this gives (900 + 20) / 6 * 2 ≈ 306.7. This key size, not the group height, is
        // what the method returns.
        float keySize = (controlLetterHeight + sectionMargin) / letters.size() * 2f;

        GameButtonGroupBuilder builder = new GameButtonGroupBuilder(2, keySize, controlLetterHeight);
        gameLetterButtons = new ArrayList<>();
        for (int i = 0; i < letters.size(); i++) {
            String letter = letters.get(i);
            GameLetterButton letterButton = new GameLetterButton(gameNode.getGameScene().getAssetManager(), letter);
            // The user object holds the tile's current slot index. moveLetters reads it to find
            // where the tile sits and rewrites it after each shuffle.
            letterButton.setUserObject(i);
            // Letters go in row 0 and the three action keys in row 1.
            builder.appendButton(letterButton, 0);
            gameLetterButtons.add(letterButton);
        }
        ArrayList<GameButton> actionButtons = setupActionButtons();
        for (GameButton gameButton : actionButtons) {
            builder.appendButton(gameButton, 1);
        }

        group = builder.build();
        // Centred horizontally and parked just below the bottom edge at y = -height, so
        // startAnimation or updateGameProblemCompletion can slide it up.
        group.setPosition((gameNode.getWidth() - group.getWidth()) / 2f, - group.getHeight());
        gameNode.addActor(group);

        // When the node is wider than the keys, a purple strip fills the side gaps behind them. A
        // 1000-wide node and 900-wide group give a 1000-wide strip at x = -50 in group
        // coordinates.
        if (gameNode.getWidth() > group.getWidth()) {
            ColoredActor blockActor = new ColoredActor(GameColours.peakBackgroundPurple());
            blockActor.setSize(gameNode.getWidth(), group.getHeight());
            blockActor.setPosition((group.getWidth() - gameNode.getWidth()) / 2f, 0);
            group.addActor(blockActor);
            // Z-index 0 keeps the strip behind every key in the group.
            blockActor.setZIndex(0);
        }
        return keySize;
    }

    private ArrayList<GameButton> setupActionButtons() {
        ArrayList<GameButton> actionButtons = new ArrayList<>();
        shuffleButton = imageButton("drawable/BABKeyShuffle.png");
        actionButtons.add(shuffleButton);

        submitButton = new GameButton(gameNode.getGameScene().getAssetManager(), GameButtonStyle.GREY,
                assetManager.getContext().getResources().getString(R.string.submit));
        submitButton.setGameButtonShape(GameButtonShape.FLEXIBLE);
        submitButton.setFontSize(SUBMIT_FONT_SIZE);
        submitButton.setEnabled(false);
        actionButtons.add(submitButton);

        removeButton = imageButton("drawable/BABKeyErase.png");
        actionButtons.add(removeButton);
        return actionButtons;
    }

    private float setupTextfield(float baseHeight) {
        gameTextField = new GameTextField(gameNode.getGameScene().getAssetManager(),
                baseHeight * 0.4f, gameNode.getWidth());

        // Starts below the screen; startAnimation lifts it to sit directly on top of the keyboard.
        gameTextField.setPosition(0, -gameTextField.getHeight());
        gameTextField.setFontSize(TEXT_FIELD_FONT_SIZE);
        gameNode.addActor(gameTextField);
        gameTextField.showCursor(true);
        // Returns the key size plus the field's reported height; the robots and badge are placed
        // above this height.
        return baseHeight + gameTextField.getHeight();
    }

    private void setupMultiplierBadge(float usedHeight) {
        // Badge diameter is 14% of the node width. In a 1000-wide node the radius is 70, giving a
        // 140 square centred at x = 900.
        float maxRadius = BADGE_RADIUS_PERC * gameNode.getWidth();
        multiplierBadge = new ScoreMultiplierBadge(gameNode.getGameScene().getAssetManager());
        multiplierBadge.setSize(2 * maxRadius, 2 * maxRadius);
        multiplierBadge.setPosition(BADGE_H_POSITION_PERC * gameNode.getWidth() - multiplierBadge.getWidth()/2,
                usedHeight - multiplierBadge.getHeight() * 0.75f + navBarPadding);
        // Hidden until updateDisplayedTimer receives a positive angle.
        multiplierBadge.setVisible(false);
        gameNode.addActor(multiplierBadge);
    }

    private void setupRobotAnimation(float buttonHeight) {
        robots = new ArrayList<>();
        ArrayList<Float> robotsPos = new ArrayList<>();
        robotsPos.add(LEFT_ROBOT_POSITION_PERC);
        robotsPos.add(RIGHT_ROBOT_POSITION_PERC);
        BABRobot.Builder robotBuilder = new BABRobot.Builder(assetManager, gameNode.getRndGenerator());

        for (int i = 0; i < robotsPos.size(); i++) {
            Float columnPosition = robotsPos.get(i);
            final BABRobot robot = robotBuilder.build();
            // Width is 45% of the node width less half the padding, where navBarPadding / 2 is
            // integer division. For a 1000-wide node with no padding the robot is 450 wide. The
            // left one starts at 250 - 225 - 1000 = -975 and the right at 750 - 225 + 1000 = 1525,
            // one node width out on each side.
            robot.setWidth(gameNode.getWidth() * ROBOT_WIDTH_PERC - navBarPadding / 2);

            // Robots start off-screen and slide in during startAnimation
            robot.setPosition(
                    gameNode.getWidth() * columnPosition - robot.getWidth() / 2 +
                            gameNode.getWidth() * (i > 0 ? 1 : -1),
                    buttonHeight - robot.getHeight() * 0.08f + navBarPadding);
            // List order matters: index 0 is the left robot and index 1 the right, matching
            // chatBubbles and currentColumn.
            robots.add(robot);
            gameNode.addActor(robot);
            // Each robot blinks on its own random timer, drawn from the node's generator.
            robot.blinkEyeAnimation(BLINK_EYE_ANIM, BLINK_EYE_ANIM_DELAY,
                    BLINK_EYE_ANIM_DELAY_RANGE, gameNode.getRndGenerator());
        }
    }

    private void setupZindex() {
        // Robots go lowest, so the text field, badge and keyboard draw over their lower edges.
        robots.get(0).setZIndex(0);
        robots.get(1).setZIndex(1);
        gameTextField.setZIndex(2);
        multiplierBadge.setZIndex(3);
        group.setZIndex(4);
        // Each tile is moved to the end of its parent's children so it draws above its siblings.
        // Doing this in list order keeps the tiles in their existing relative order.
        for (GameLetterButton button : gameLetterButtons) {
            button.setZIndex(button.getParent().getChildren().size);
        }
    }

    void resetLetterState() {
        // Pops through enableLastUsedLetter until the stack is empty, re-enabling every pressed
        // tile.
        while(!selectionStack.isEmpty()) {
            enableLastUsedLetter();
        }
    }

    void updateDisplayedText(String text) {
        gameTextField.setDisplayedText(text.toUpperCase());
        // Submit needs three or more letters, and the cursor hides only when exactly six letters
        // are shown.
        submitButton.setEnabled(text.length() >= 3);
        gameTextField.showCursor(text.length() != 6);
    }

    void enableLastUsedLetter() {
        // On an empty stack nothing happens, so an erase with no pressed tiles changes no button.
        if(!selectionStack.isEmpty()) {
            final GameButton pop = selectionStack.pop();
            pop.setEnabled(true);
        }
    }

    void disableLetter(GameButton button) {
        button.setEnabled(false);
        selectionStack.push(button);
    }

    void moveLetters(List<String> original, List<String> newLetters) {
        // Slot positions are captured first, indexed by each tile's current slot, before any tile
        // starts moving.
        final Point[] positions = new Point[gameLetterButtons.size()];
        for (final GameLetterButton button : gameLetterButtons) {
            positions[(int) button.getUserObject()] = new Point(button.getX(), button.getY());
        }
        // original must list the letters by current slot, and newLetters must hold the same
        // letters. A copy is used so matched entries can be blanked without touching the caller's
        // list.
        List<String> actualLetters = new ArrayList<>(newLetters);
        for (final GameLetterButton button : gameLetterButtons) {
            String letter = original.get((int) button.getUserObject());
            // Each match is replaced with "_" so duplicate letters go to distinct slots. On a
            // first shuffle, original [A, B, A] and newLetters [B, A, A] send slot 0 to 1, slot 1
            // to 0 and slot 2 to 2. A letter missing from newLetters gives -1, and set then
            // throws.
            int newPositionIndex = actualLetters.indexOf(letter);
            actualLetters.set(newPositionIndex,"_");
            final Point sPoint = new Point(button.getX(), button.getY());
            final Point ePoint = positions[newPositionIndex];
            // The arc peak is one tile height above or below the start, chosen at random for each
            // tile.
            final float cPointY = button.getY() + button.getHeight() * (gameNode.getRndGenerator().nextInt(2) == 0 ? 1 : -1);
            // Moves the letter horizontally while arcing up or down through cPointY and back
            TemporalAction action = new TemporalAction() {
                @Override
                protected void update(float percent) {
                    float y;
                    // In the first half y climbs linearly from the start to cPointY, and in the
                    // second half it returns. y therefore ends where it began, while x moves
                    // linearly to the target slot's x.
                    if (percent <= 0.5) {
                        y = sPoint.y + ((cPointY - sPoint.y)) * percent * 2f;
                    } else {
                        y = cPointY - ((cPointY - sPoint.y)) * (percent - 0.5f) * 2f;
                    }
                    float x = sPoint.x + (ePoint.x - sPoint.x) * percent;
                    actor.setPosition(x, y);
                }
            };
            action.setDuration(SHUFFLE_ANIM_TIME);
            button.addAction(action);
            // Records the new slot so the next shuffle starts from it.
            button.setUserObject(newPositionIndex);
        }

        SHRGameScene.playSound(shuffleSound);
        // The shuffle key ignores taps for the shuffle animation's duration, then a delayed run
        // action re-enables it.
        shuffleButton.setUserInteraction(false);
        shuffleButton.addAction(Actions.sequence(
                Actions.delay(SHUFFLE_ANIM_TIME),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        shuffleButton.setUserInteraction(true);
                    }
                })));
    }

    void updateGameProblemStart(final Runnable onAnimFinished) {
        // Slides the keyboard to x 0, y -height, removes it from its parent, then runs the
        // callback. The button fields still point at the old keys until setControlsAndLetters
        // replaces them.
        group.addAction(Actions.sequence(
                Actions.moveTo(0, -group.getHeight(), EXIT_ANIM_TIME),
                Actions.removeActor(),
                Actions.run(onAnimFinished)));

    }

    void updateGameProblemCompletion(List<String> letters) {

        // Listeners are read from the current buttons before setControlsAndLetters replaces those
        // fields with new buttons, then attached to the new ones.
        GameButtonListener listener2 = submitButton.getClickListener();
        GameButtonListener listener3 = removeButton.getClickListener();
        GameButtonListener listener1 = shuffleButton.getClickListener();
        // Every new letter tile gets the first old tile's listener, so gameLetterButtons must not
        // be empty here.
        GameButtonListener listener4 = gameLetterButtons.get(0).getClickListener();
        // Clears the stack of old tiles before they are replaced, re-enabling each of them.
        resetLetterState();
        setControlsAndLetters(letters);
        submitButton.setClickListener(listener2);
        removeButton.setClickListener(listener3);
        shuffleButton.setClickListener(listener1);
        for (GameButton button : gameLetterButtons) {
            button.setClickListener(listener4);
        }
        // The new group, built below the screen, slides up to rest at the bottom padding.
        group.addAction(Actions.moveTo(group.getX(), navBarPadding, 0.2f, Interpolation.pow2Out));
    }

    void updateDisplayedTimer(float angle) {
        // Visibility follows the angle: zero or a negative angle hides the badge and skips the
        // update.
        multiplierBadge.setVisible(angle > 0);
        if (multiplierBadge.isVisible()) {
            multiplierBadge.updatePercentage(angle);
        }
    }

    void showMultiplier(int newMultiplier) {
        int previousMultiplier = multiplierBadge.getMultiplier();
        multiplierBadge.setMultiplier(newMultiplier);
        // The sound plays only on an increase; an equal or lower multiplier updates silently.
        if (newMultiplier > previousMultiplier) {
            SHRGameScene.playSound(multiplierSound);
        }
    }

    private BABChatBubble chatBubble(String message, int selectedColumn) {
        BABRobot targetRobot = robots.get(selectedColumn);

        if (bubbleBuilder == null) {
            bubbleBuilder = new BABChatBubble.Builder(gameNode.getGameScene().getAssetManager(),
                (int) (gameNode.getWidth() * BUBBLE_WIDTH_PERC),
                (int) DPUtil.dp2px(BUBBLE_HEIGHT), DPUtil.screenScale());
        }
        BABChatBubble bubble = bubbleBuilder.build(message, TEXT_SIZE_CHAT_BUBBLE,
                targetRobot.getBubbleColor());

        // x centres the bubble over the column named by currentColumn, and y sits 0.15 robot
        // heights above the robot's top. correctWordAnimation passes currentColumn as
        // selectedColumn, so both refer to the same robot there.
        bubble.setPosition(gameNode.getWidth() * (currentColumn == 0 ? LEFT_ROBOT_POSITION_PERC: RIGHT_ROBOT_POSITION_PERC)
                        - bubble.getWidth() / 2, targetRobot.getY() + targetRobot.getHeight() * 1.15f);
        // Starts at half scale; correctWordAnimation grows it to 1.1 and then settles it at 1.
        bubble.setScale(0.5f);
        gameNode.addActor(bubble);

        return bubble;
    }

    // Loading graphic
    void setUpLoadingGraphic() {
        // The robot is built first because the bubble's y comes from the robot's position and
        // height.
        loadingRobot = setupLoadingRobot();
        loadingChatBubble = loadingChatBubble(loadingRobot);
        startLoadingScreenAnimation();
    }

    private BABRobot setupLoadingRobot() {
        BABRobot.Builder builder = new BABRobot.Builder(assetManager, gameNode.getRndGenerator());
        BABRobot robot = builder.build();
        robot.setWidth(gameNode.getWidth() * ROBOT_WIDTH_PERC - navBarPadding / 2);
        robot.setPosition(
            gameNode.getWidth() / 2, gameNode.getHeight()/2 - robot.getHeight() / 2 + navBarPadding);
        gameNode.addActor(robot);
        robot.blinkEyeAnimation(BLINK_EYE_ANIM, BLINK_EYE_ANIM_DELAY, BLINK_EYE_ANIM_DELAY_RANGE,
            gameNode.getRndGenerator());
        return robot;
    }

    private BABChatBubble loadingChatBubble(BABRobot robot) {
        BABChatBubble.Builder builder = new BABChatBubble.Builder(gameNode.getGameScene().getAssetManager(),
            (int) (gameNode.getWidth() * BUBBLE_LOADING_WIDTH_PERC),
            (int) DPUtil.dp2px(BUBBLE_HEIGHT), DPUtil.screenScale());

        BABChatBubble bubble = builder.build(assetManager.getContext().getResources().getString(R.string.loading),
            TEXT_SIZE_CHAT_BUBBLE_LOADING, robot.getBubbleColor());

        // Like the robot, the bubble's left edge starts on the centre line and is centred by the
        // start animation.
        bubble.setPosition(gameNode.getWidth() / 2, robot.getY() + robot.getHeight() * 1.1f);
        gameNode.addActor(bubble);
        return bubble;
    }
    // End Loading graphic

    private void startAnimation(Runnable onAnimationEnded) {
        // The keyboard rises from -height to the bottom padding and the text field to just above
        // it, both over INIT_ANIM_TIME.
        group.addAction(Actions.moveTo(group.getX(), navBarPadding, INIT_ANIM_TIME, Interpolation.pow2Out));
        gameTextField.addAction(Actions.moveTo(0, group.getHeight() + navBarPadding, INIT_ANIM_TIME, Interpolation.pow2Out));
        // The callback is queued on gameNode with the same delay as the slides, so it fires as
        // they finish.
        gameNode.addAction(Actions.sequence(
                Actions.delay(INIT_ANIM_TIME),
                Actions.run(onAnimationEnded)
        ));

        // Robots slide from their off-screen starts to their column centres, keeping their y.
        robots.get(0).addAction(Actions.moveTo(
                gameNode.getWidth() * LEFT_ROBOT_POSITION_PERC - robots.get(0).getWidth() / 2,
                robots.get(0).getY(), INIT_ANIM_TIME, Interpolation.pow2Out));

        robots.get(1).addAction(Actions.moveTo(
                gameNode.getWidth() * RIGHT_ROBOT_POSITION_PERC - robots.get(1).getWidth() / 2,
                robots.get(1).getY(), INIT_ANIM_TIME, Interpolation.pow2Out));
    }

    void wrongWordAnimation(Runnable callAtFinish) {
        // Only the robot due to speak next shakes.
        robots.get(currentColumn).shakeAnimation(WRONG_ANIM_TIME);
        SHRGameScene.playSound(wordWrongSound);
        gameTextField.wrongWordAnimation(WRONG_ANIM_TIME, callAtFinish);
    }

    void correctWordAnimation(Runnable callAtFinish) {
        final BABRobot targetRobot = robots.get(currentColumn);

        // The bubble is built for currentColumn before the column flips below.
        final BABChatBubble bubbleMessage = chatBubble(gameTextField.getDisplayedText(), currentColumn);
        bubbleMessage.addAction(Actions.sequence(Actions.fadeOut(0), Actions.parallel(Actions.fadeIn(CORRECT_ANIM_TIME * 0.66f),
                Actions.scaleTo(1.1f, 1.1f, CORRECT_ANIM_TIME * 0.66f)), Actions.scaleTo(1f, 1f, CORRECT_ANIM_TIME * 0.33f)));
        // Existing bubbles rise before the new one is added to its column, so this call does not
        // move the new bubble.
        raiseBubbleAnimation(CORRECT_ANIM_TIME);

        SHRGameScene.playSound(wordCorrectSound);
        chatBubbles.get(currentColumn).add(bubbleMessage);

        // The next accepted word goes to the other robot: 0 becomes 1 and 1 becomes 0.
        currentColumn = (currentColumn + 1) % 2;
        gameTextField.correctWordAnimation(CORRECT_ANIM_TIME, callAtFinish);
        // The length of the displayed text picks the talk sound; only lengths 3 to 6 have one.
        final int size = gameTextField.getDisplayedText().length();
        targetRobot.talkAnimation(size);

        // The talk sound is delayed by twice the correct animation time, 0.6 s.
        gameNode.addAction(
                Actions.sequence(Actions.delay(CORRECT_ANIM_TIME * 2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                SHRGameScene.playSound(robotSound.get(String.valueOf(size)));
                            }
                        })));
    }
    
    void alreadySubmittedAnimation(Runnable callAtFinish) {
        // Shows the "already used" text in the field, then reuses the wrong-word shake and sound.
        gameTextField.setDisplayedText(assetManager.getContext().getString(R.string.already_used));
        wrongWordAnimation(callAtFinish);
    }
    

    void letterRemoved() {
        SHRGameScene.playSound(letterRemovedSound);
    }

    void letterPressed() {
        SHRGameScene.playSound(letterPressedSound);
    }

    void clearScreenAnim(final Runnable onFinished) {
        List<BABRobot> robotList = getRobots();
        // Robots move half the node width outward over EXIT_ANIM_TIME.
        robotList.get(0).addAction(Actions.moveBy(-gameNode.getWidth()/2, 0, EXIT_ANIM_TIME));
        robotList.get(1).addAction(Actions.moveBy(gameNode.getWidth()/2, 0, EXIT_ANIM_TIME));

        // moveBy with minus the current y ends the keyboard and text field at y = 0.
        group.addAction(Actions.moveBy(0, -group.getY(), EXIT_ANIM_TIME, Interpolation.pow2));
        gameTextField.addAction(Actions.moveBy(0, -gameTextField.getY(), EXIT_ANIM_TIME, Interpolation.pow2));

        multiplierBadge.setVisible(false);
        submitButton.setClickListener(null);

        // After the exit time, every actor's pending actions are cleared and the node's actor list
        // is emptied before onFinished runs.
        gameNode.addAction(Actions.sequence(
                Actions.delay(EXIT_ANIM_TIME),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        for (Actor actor : gameNode.getActors()) {
                            actor.clearActions();
                        }
                        gameNode.getActors().clear();
                    }
                }),
                Actions.run(onFinished)));
    }

    private void startLoadingScreenAnimation() {
        // The robot jumps to invisible and zero scale. Over 0.198 s it fades in and overshoots to
        // scale 1.1, while x moves left by 1.1 half widths. Over 0.099 s it then settles to scale
        // 1 and centres by one half width.
        loadingRobot.addAction(
            Actions.sequence(
                Actions.fadeOut(0),
                Actions.scaleTo(0, 0, 0),
                Actions.parallel(
                    Actions.fadeIn(CORRECT_ANIM_TIME * 0.66f),
                    Actions.scaleTo(1.1f, 1.1f, CORRECT_ANIM_TIME * 0.66f),
                    Actions.moveTo(gameNode.getWidth()/2 - loadingRobot.getWidth()/2 * 1.1f, loadingRobot.getY(),
                        CORRECT_ANIM_TIME * 0.66f)
                ),
                Actions.parallel(
                    Actions.scaleTo(1f, 1f, CORRECT_ANIM_TIME * 0.33f),
                    Actions.moveTo(gameNode.getWidth()/2 - loadingRobot.getWidth()/2, loadingRobot.getY(),
                        CORRECT_ANIM_TIME * 0.33f)
                )
            ));

        // The bubble runs the same pop-in as the robot, using its own width and y.
        loadingChatBubble.addAction(
                Actions.sequence(
                    Actions.fadeOut(0),
                    Actions.scaleTo(0, 0, 0),
                    Actions.parallel(
                        Actions.fadeIn(CORRECT_ANIM_TIME * 0.66f),
                        Actions.scaleTo(1.1f, 1.1f, CORRECT_ANIM_TIME * 0.66f),
                        Actions.moveTo(gameNode.getWidth()/2 - loadingChatBubble.getWidth()/2 * 1.1f,
                            loadingChatBubble.getY(), CORRECT_ANIM_TIME * 0.66f)
                    ),
                    Actions.parallel(
                        Actions.scaleTo(1f, 1f, CORRECT_ANIM_TIME * 0.33f),
                        Actions.moveTo(gameNode.getWidth()/2 - loadingChatBubble.getWidth()/2,
                            loadingChatBubble.getY(), CORRECT_ANIM_TIME * 0.33f)
                ))
        );
    }

    void clearLoadingScreenAnimation() {
        // Reverses the pop-in: the robot swells to 1.1 and shifts, then over 0.132 s fades,
        // shrinks to zero and moves its left edge back to the centre line.
        loadingRobot.addAction(
            Actions.sequence(
                Actions.parallel(
                    Actions.scaleTo(1.1f, 1.1f, CORRECT_ANIM_TIME * 0.22f),
                    Actions.moveTo(gameNode.getWidth()/2 - loadingRobot.getWidth()/2 * 1.1f, loadingRobot.getY(),
                        CORRECT_ANIM_TIME * 0.44f)
                ),
                Actions.parallel(
                    Actions.fadeOut(CORRECT_ANIM_TIME * 0.44f),
                    Actions.scaleTo(0, 0, CORRECT_ANIM_TIME * 0.44f),
                    Actions.moveTo(gameNode.getWidth()/2, loadingRobot.getY(), CORRECT_ANIM_TIME * 0.44f)
                )
            ));

        // The bubble runs the same exit as the robot, using its own width and y.
        loadingChatBubble.addAction(
            Actions.sequence(
                Actions.parallel(
                    Actions.scaleTo(1.1f, 1.1f, CORRECT_ANIM_TIME * 0.22f),
                    Actions.moveTo(gameNode.getWidth()/2 - loadingChatBubble.getWidth()/2 * 1.1f,
                        loadingChatBubble.getY(), CORRECT_ANIM_TIME * 0.44f)
                ),
                Actions.parallel(
                    Actions.fadeOut(CORRECT_ANIM_TIME * 0.44f),
                    Actions.scaleTo(0, 0, CORRECT_ANIM_TIME * 0.44f),
                    Actions.moveTo(gameNode.getWidth()/2, loadingChatBubble.getY(), CORRECT_ANIM_TIME * 0.44f)
                )
            ));

        // Removal of both loading actors is scheduled on gameNode after INIT_ANIM_TIME, not on the
        // actors themselves.
        gameNode.addAction(
            Actions.sequence(
                Actions.delay(INIT_ANIM_TIME),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        loadingRobot.remove();
                        loadingChatBubble.remove();
                    }
                })
        ));

    }

    private void raiseBubbleAnimation(float animDuration) {
        // Both columns are raised on every correct word, so a bubble ages with each accepted word,
        // not only with its own robot's words.
        for(int i =0; i < chatBubbles.size(); i++) {
            List<Integer> toRemove = new ArrayList<>();
            List<BABChatBubble> column = chatBubbles.get(i);
            for(int k = 0; k < column.size(); k++) {
                BABChatBubble rowChat = column.get(k);
                // Each raise lifts a bubble by half its height plus the margin and dims it by 0.2
                // alpha. A fully opaque bubble reaches about 0.2 after four raises and is removed
                // on the next.
                float delta = (rowChat.getHeight() + DPUtil.dp2px(BUBBLE_MARGIN)) / 2f;
                SequenceAction totalAction = new SequenceAction();
                // A bubble is dropped if its midpoint after the lift reaches the HUD's lower edge
                // or it is nearly transparent. It still rises before removeActor takes it off its
                // parent.
                if (rowChat.getY() + delta + rowChat.getHeight() / 2 >= gameNode.getHeight()
                    - gameNode.getGameScene().getHUDHeight() || rowChat.getColor().a <= 0.2f) {

                    // Indices are collected and removed after the loop so k stays valid while
                    // iterating.
                    toRemove.add(k);
                    totalAction.addAction(Actions.moveBy(0, delta, animDuration));
                    totalAction.addAction(Actions.removeActor());
                } else {
                    totalAction.addAction(Actions.parallel(
                            Actions.moveBy(0, delta, animDuration),
                            Actions.alpha(rowChat.getColor().a - 0.2f, animDuration)
                    ));
                }
                rowChat.addAction(totalAction);
            }
            // Removing from the end backwards keeps earlier removals from shifting later indices,
            // and intValue selects remove(int) over remove(Object).
            for (int k = toRemove.size() -1; k >= 0; k--) {
                column.remove(toRemove.get(k).intValue());
            }
        }

    }

    private GameButton imageButton(String path) {
        // The icon image is sized to the texture's pixel size and placed on a grey fixed-shape
        // key, unlike the flexible submit key.
        final Texture texture = assetManager.get(path, Texture.class);
        Image image = new Image(texture);
        image.setSize(texture.getWidth(), texture.getHeight());
        GameButton finalButton = new GameButton(gameNode.getGameScene().getAssetManager(), GameButtonStyle.GREY, image);
        finalButton.setGameButtonShape(GameButtonShape.FIXED);
        return finalButton;
    }

    public GameButton getShuffleButton() {
        return shuffleButton;
    }

    public GameButton getSubmitButton() {
        return submitButton;
    }

    public GameButton getRemoveButton() {
        return removeButton;
    }

    public List<GameLetterButton> getGameLetterButtons() {
        // Returns the live list; setControlsAndLetters assigns a new list on each rebuild, so held
        // references go stale.
        return gameLetterButtons;
    }

    public List<BABRobot> getRobots() {
        // The robots list is built only in setupGraphic, with the left robot at index 0.
        return robots;
    }
}
