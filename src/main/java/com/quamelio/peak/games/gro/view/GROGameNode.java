/*
 * Runs a timed word-building game: each round shows a stem word, the player types letters after
 * it, and Enter submits the stem plus the typed letters as one word. Input comes from a built-in
 * keyboard when the device language is English, the only entry in customKeyboardLanguages.
 * Otherwise it comes from the system onscreen keyboard through a hidden TextField. A valid, unused
 * word plays a sound, adds points and grows the round's tree by the number of added letters, and
 * every submission becomes a word label that shakes or stacks upward. act() polls the scene until
 * the round's time is up, then cleans up, calls finishRound after one second and starts the next
 * round. Each round's tree is kept in allTreeData for the post-game node, and all layout is
 * derived from keyBoardHeight, so the keyboard must be set up before the other widgets.
 */
package com.quamelio.peak.games.gro.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.problem.SHRWordGameService;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.view.Rect;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameSceneStatus;
import com.quamelio.peak.common.games.view.widget.GameTextField;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.customKeyboard.SHRKeyboard;
import com.quamelio.peak.common.games.view.widget.label.FontSizeUtils;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.gro.asset.GROAssetManager;
import com.quamelio.peak.games.gro.model.GROAnalytics;
import com.quamelio.peak.games.gro.model.GROConstants;
import com.quamelio.peak.games.gro.model.GROProblem;
import com.quamelio.peak.games.gro.model.GROTree;
import com.quamelio.peak.games.gro.sprites.GROPostGameNode;
import com.quamelio.peak.games.gro.sprites.GROTreeNode;
import com.quamelio.peak.games.gro.sprites.GROWordLabel;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class GROGameNode extends SHRGameNode {
    private static final String TAG = "GROGameNode";

    /**
     * Larger than any likely child count, so libGDX's setZIndex moves the label to the end of the
     * draw order at the time it is called; actors added later still draw after it.
     */
    private static final int kGROInvalidZIndex = 9999999;
    //Game
    private GROTreeNode currentTreeNode;
    private GROAnalytics analytics;
    private GROProblem problem;
    private float keyBoardHeight;
    /**
     * Language codes for which the built-in keyboard replaces the system keyboard; startGame
     * compares them with the default locale's language.
     */
    private List<String> customKeyboardLanguages;
    private boolean                     isCustomKeyboardActive;
    private GROAssetManager             assetManager;

    /**
     * Ligature strings mapped to their replacements; stripDiacritics applies every entry to a
     * submitted word.
     */
    private Map<String, NSObject>       ligatureMap;
    /**
     * Uppercase letters the player may type, filled in preStartGame; both input paths reject any
     * letter not in this set.
     */
    private Set<String>                 customSet;
    private NSDictionary                stemDictionary;
    private SHRWordGameService          wordService;
    /**
     * Lowercase stems of rounds already started; each new GROProblem receives this list along with
     * the stem dictionary.
     */
    private List<String>                usedStems;

    private GROTree                     currentTree;

    /**
     * True from startWithProblem until cleanUpRound, so act() calls timerFinished only once per
     * round even though the scene keeps reporting the round as finished.
     */
    private boolean                     roundActive;

    /**
     * One map per finished round holding the stem, the tree node and the word score data; it is
     * handed to the post-game node.
     */
    private List<Map<String, Object>>   allTreeData;

    /**
     * Hidden, password-mode field that holds only the typed letters, never the stem; the system
     * keyboard writes into it, and the built-in keyboard path appends to it directly.
     */
    private TextField       textField;
    /**
     * Visible field that draws the typed letters in uppercase after the stem; its offset is the x
     * position where typed text starts.
     */
    private GameTextField   textFieldNode;
    private GROWordLabel    stemLabel;
    private List<GROWordLabel> wordLabels;
    /**
     * Net font-size change made by adjustTextFieldFontSize, starting at 1; each shrink subtracts 2
     * and each backspace adds 2 back until it returns to 1.
     */
    private int             textFieldTextScale = 1;

    private TexturedActor   textFieldBackground;
    private TexturedActor   bushes;

    private ScalableLabel invalidLabel;

    private Sound correctWordSoundData;
    private Sound incorrectWordSoundData;
    private List<Sound> growSounds;

    /**
     * Times of accepted keystrokes, newest first at index 0; the system keyboard Enter handler
     * uses them to drop letters typed within 50 ms before Enter.
     */
    private List<Long> keyTypedTimes;

    private SHRKeyboard keyboard;

    /**
     * Stores the asset manager both in the superclass field and in this typed field, so
     * GRO-specific getters such as getKeyboardTextureAtlas are available here.
     */
    public GROGameNode(SHRGameScene scene, GROAssetManager assetManager) {
        super(scene);
        super.assetManager = assetManager;
        this.assetManager = assetManager;

        customKeyboardLanguages = new ArrayList<>();
        customKeyboardLanguages.add(Locale.ENGLISH.getLanguage());
    }

    /**
     * Builds a GROAssetManager from the scene's context, loading config, package resolver and game
     * identifier.
     */
    public GROGameNode(SHRGameScene scene) {
        this(scene, new GROAssetManager(scene.getContext(), scene.getAssetsLoadingConfig(), scene.getAssetPackageResolver(), scene.getGameSession().getGame().getIdentifier()));
    }

    @Override
    public void preStartGame() {
        super.preStartGame();
        // The word service uses the app's language_code string resource, so the dictionary, letter
        // set and ligatures follow the app language rather than the locale checked in startGame.
        this.wordService = new SHRWordGameService(assetManager, assetManager.getContext().getResources().getString(R.string.language_code));
        List<String> keys = this.wordService.getLetters(new String[]{"*"}, new String[][]{{"QU","Q"}});
        // Letters the service reports as missing are added too, so they still pass the customSet
        // checks.
        keys.addAll(this.wordService.getMissingLetters());
        // A HashSet gives constant-time lookups for the per-key checks in didTapKey and the
        // TextField filter.
        customSet  = new HashSet<>(keys);
        PeakLog.debug(TAG, null, "Letters : " + Arrays.toString( keys.toArray()));

        ligatureMap = this.wordService.getLigatureMap();
        // Stems come from the grostems raw plist resource, parsed once and reused for every
        // round's problem.
        stemDictionary = (NSDictionary)SHRPropertyListParser.parsePList(this.gameScene.getContext(), com.quamelio.peak.games.gro.R.raw.grostems);

        this.gameScene.setBackgroundImage(assetManager.get("drawable/GROBackground.atlas", TextureAtlas.class).findRegion("GROBackground"), 0);
    }

    @Override
    public void startGame() {
        PeakLog.debug(TAG, null, "GRO start game");

        PeakLog.debug(TAG, null, "startGame: Locale: " + Locale.getDefault());

        // The default locale's language chooses between the built-in keyboard and the system
        // keyboard for the whole game.
        isCustomKeyboardActive = customKeyboardLanguages.contains(Locale.getDefault().getLanguage());
        // Reset to 0; setupCustomKeyboard replaces it with the built-in keyboard's height, while
        // in system keyboard mode act() later measures it from the visible window frame.
        keyBoardHeight = 0;

        wordLabels = new ArrayList<>();
        keyTypedTimes = new ArrayList<>();
        allTreeData = new ArrayList<>();
        usedStems = new ArrayList<>();

        // The order matters: every layout step reads keyBoardHeight set here, setupBush reads the
        // background from setupTextField, and the filter and listener need stemLabel, which only
        // exists once startNextRound reaches startWithProblem.
        setupCustomKeyboard();
        setupSounds();
        setupInvalidLabel();
        setupUITextField();
        setupTextField();
        setupBush();
        startNextRound();
    }

    /**
     * The label is 40% of the node's width, centred horizontally at 75% of its height, and starts
     * fully transparent until showInvalidLabel fades it in.
     */
    private void setupInvalidLabel() {
        invalidLabel = new ScalableLabel.Builder(assetManager)
                .text(ResUtils.getStringResource(assetManager.getContext(), com.quamelio.peak.games.gro.R.string.gro_invalid, new Object[0]))
                .labelSize(getWidth() * 0.4f, 0)
                .fontColor(Color.RED)
                .fontName(SHRGeneralAssetManager.GOTHAM_MEDIUM_FONT_FILE)
                .build();
        invalidLabel.setPosition((getWidth()-invalidLabel.getWidth())/2, getHeight()*0.75f);
        invalidLabel.setColor(invalidLabel.getColor().r, invalidLabel.getColor().g, invalidLabel.getColor().b, 0);
        invalidLabel.setAlignment(Align.center);
        invalidLabel.setZIndex(kGROInvalidZIndex);
        this.addActor(invalidLabel);
    }

    /**
     * Runs only when no animation is active, so rapid invalid keys do not restart the fade; each
     * run resets alpha to 0, then fades in over 0.1 s, holds 0.5 s and fades out over 0.3 s.
     */
    private void showInvalidLabel() {
        if (!invalidLabel.hasActions())
        {
            invalidLabel.clearActions();
            invalidLabel.setColor(invalidLabel.getColor().r, invalidLabel.getColor().g, invalidLabel.getColor().b, 0);
            invalidLabel.addAction(sequence(fadeIn(0.1f), delay(0.5f), fadeOut(0.3f)));
        }
    }

    /**
     * Sounds are looked up by path in the asset manager; growSounds follows the order of
     * GROPlantGrowingSounds, and updateTree picks one at random.
     */
    private void setupSounds() {
        correctWordSoundData = assetManager.get("audio/WALCorrectWord.wav", Sound.class);
        incorrectWordSoundData = assetManager.get("audio/WALIncorrectWord.wav", Sound.class);
        growSounds = new ArrayList<>();

        for(int i = 0; i < GROAssetManager.GROPlantGrowingSounds.size(); i ++) {
            growSounds.add(assetManager.get(GROAssetManager.GROPlantGrowingSounds.get(i), Sound.class));
        }
    }

    private void setupTree() {
        cleanupTree();
        currentTree = new GROTree(assetManager);
        currentTreeNode = new GROTreeNode(currentTree, this);
        // The right edge sits at 70% of the width, and the bottom sits above the text field:
        // keyBoardHeight + 30 + 1.6 × field height + scaleX × 5.5. For example, 400 + 30 + 1.6 ×
        // 120 + 5.5 = 627.5.
        currentTreeNode.setPosition(getWidth() * 0.7f - currentTreeNode.getWidth(),  keyBoardHeight + 30 + (textFieldNode.getHeight())*1.6f + currentTreeNode.getScaleX()*11/2);
        addActor(currentTreeNode);
        // Links the model back to its node so that currentTree.updateTree can drive the drawn
        // tree.
        currentTree.setTreeNode(currentTreeNode);
    }

    /**
     * Detaches the previous round's node from this group immediately; cleanUpRound instead slides
     * it off screen and keeps the reference so finishRound can store it.
     */
    private void cleanupTree() {
        if (currentTreeNode != null) {
            currentTreeNode.remove();
        }
        currentTreeNode = null;
    }

    /**
     * Does nothing in system keyboard mode, which leaves keyboard null; every later use of
     * keyboard is guarded by isCustomKeyboardActive.
     */
    private void setupCustomKeyboard() {
        if (!isCustomKeyboardActive) {
            return;
        }

        keyboard = new SHRKeyboard(
                assetManager,
                assetManager.getKeyboardTextureAtlas(),
                new Vector2(getWidth(), getHeight()),
                GROConstants.GRO_BOX_COLOUR,
                this::didTapEnterKey,
                this::didTapBackspaceKey,
                this::didLongPressBackspaceKey,
                this::didTapKey);
        addActor(keyboard);
        // The keyboard's height becomes the base offset for the text field, bushes, stem label and
        // tree.
        keyBoardHeight = keyboard.getKeyboardHeight();
    }

    /**
     * Enter resets the font-scale tracking and submits only when at least one letter is typed, so
     * the stem alone is never checked.
     */
    private void didTapEnterKey() {
        textFieldTextScale = 1;
        SHRGameScene.vibrate(15);
        if (textFieldNode.getDisplayedText().length() > 0) {
            textField.setText(textField.getText());
            textFieldNode.setDisplayedText(textFieldNode.getDisplayedText());
            checkWord();
        }
    }

    private void didTapBackspaceKey() {
        SHRGameScene.vibrate(15);
        removeLastLetterFromTextField();
    }

    private void didLongPressBackspaceKey() {
        SHRGameScene.vibrate(15);
        removeAllLettersFromTextField();
    }

    /**
     * A null letter is ignored. A letter is appended only if the stem, the typed text and the new
     * letter fit in 22 characters: with a 5-letter stem, 16 typed letters is allowed (5 + 16 + 1 =
     * 22) and a 17th is dropped without feedback.
     */
    private void didTapKey() {
        String letter = keyboard.getLetterPressed();

        if(letter != null) {
            if(textField.getText().length() + stemLabel.getText().toString().length() + 1 <= 22) {
                if(customSet.contains(letter)) {
                    SHRGameScene.vibrate(15);
                    appendTextField(letter);
                }
            }

            // A letter outside customSet shows the invalid label whether or not the length limit
            // was reached.
            if (!customSet.contains(letter)) {
                showInvalidLabel();
            }
        }
    }

    private void appendTextField(String letter) {
        if (letter != null) {
            textField.appendText(letter.toUpperCase());
            // Once the cursor is within 100 px of the right edge, each new letter shrinks the font
            // by 2.
            if(getWidth() - textFieldNode.getCursorPosition() <= 100) {
                adjustTextFieldFontSize(-2);
            }
            updateTextField();
        }
    }

    private void removeLastLetterFromTextField() {
        if (textField.getText().length() > 0) {
            String removedEnd = textField.getText().substring(0, textField.getText().length() - 1);
            textField.setText(removedEnd);
            // Any shrink made while typing is undone 2 points per deleted letter until
            // textFieldTextScale returns to 1.
            if(textFieldTextScale != 1) {
                adjustTextFieldFontSize(2);
            }
            updateTextField();
        }
    }

    /**
     * Deletes one letter at a time, so each step also restores one font-size step.
     */
    private void removeAllLettersFromTextField() {
        while (textField.getText().length() > 0) {
            removeLastLetterFromTextField();
        }
    }

    /**
     * The field's font size and the textFieldTextScale counter change by the same amount, which
     * keeps the counter usable for undoing shrinks.
     */
    private void adjustTextFieldFontSize(int sizeToChange) {
        float currentSize = textFieldNode.getFontSize();
        currentSize += sizeToChange;
        textFieldTextScale += sizeToChange;
        textFieldNode.setFontSize(currentSize);
    }

    private void updateTextField() {
        textFieldNode.setDisplayedText(textField.getText().toUpperCase());
    }

    /**
     * The hidden field gets its own default BitmapFont with a clear colour; preFinishGame disposes
     * that font.
     */
    private void setupUITextField() {
        textField = new TextField("", new TextField.TextFieldStyle(new BitmapFont(), Color.CLEAR, null, null, null));
        textField.setVisible(false);
        textField.setFocusTraversal(false);
        textField.setPasswordMode(true);

        // The filter and listener below are attached only in system keyboard mode; the built-in
        // keyboard calls its own callbacks instead.
        if (!isCustomKeyboardActive) {
            this.setKeyboardFocus(textField);
            Gdx.input.setOnscreenKeyboardVisible(true);

            // Applies the same 22-character and allowed-letter rules as didTapKey to each
            // uppercased character, and returns true only when both pass.
            textField.setTextFieldFilter((textField, c) -> {
                String letter = String.valueOf(c).toUpperCase();
                if(textField.getText().length() + stemLabel.getText().toString().length() + 1 <= 22) {
                    if(customSet.contains(letter)) {
                        return true;
                    }
                }

                if (!customSet.contains(letter)) {
                    showInvalidLabel();
                }
                return false;
            });

            // Runs after each key and mirrors the hidden text, uppercased, into the visible field.
            textField.setTextFieldListener((textField, c) -> {
                textFieldNode.setDisplayedText(textField.getText().toUpperCase());

                // When uppercasing changes the length, the font is refitted so the text plus a
                // cursor placeholder fits the width left of the offset and 70% of the height; the
                // stem then takes the same size.
                if (textField.getText().length() != textFieldNode.getDisplayedText().length()) {
                    textFieldNode.setFontSize(new FontSizeUtils
                            .Builder(assetManager)
                            .text(textFieldNode.getDisplayedText() + "_")
                            .containerSize(textFieldNode.getWidth() - textFieldNode.getOffset(), textFieldNode.getHeight()*0.7f)
                            .fontName(SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE)
                            .calculate());
                    stemLabel.setFontSize(textFieldNode.getFontSize());

                    // The typed text starts 5% past the stem's x position plus the stem's width at
                    // its current font scale.
                    textFieldNode.setOffset(stemLabel.getX() * 1.05f + new GlyphLayout(stemLabel.getStyle().font, stemLabel.getText().toString()).width * stemLabel.getFontScaleX());
                }

                // Only allowed letters are timestamped, and each new time is inserted at the
                // front.
                if (customSet.contains(String.valueOf(c).toUpperCase())) {
                    keyTypedTimes.add(0, TimeUtils.millis());
                }
                if ((c == '\n')) {
                    if (textFieldNode.getDisplayedText().length() > 0) {
                        int numRemoved = 0;
                        // Counts the newest keystrokes made no more than 50 ms before Enter; that
                        // many trailing letters are then cut. For example, letters typed 30 ms and
                        // 200 ms earlier give a count of 1.
                        while (numRemoved < keyTypedTimes.size() && TimeUtils.millis() - keyTypedTimes.get(numRemoved) <= 50) {
                            numRemoved ++;
                        }

                        textField.setText(textField.getText().substring(0, textField.getText().length() - numRemoved));
                        textFieldNode.setDisplayedText(textFieldNode.getDisplayedText().substring(0, textFieldNode.getDisplayedText().length() - numRemoved));

                        checkWord();
                    }
                }
            });
        }

        // Added in both modes, so preFinishGame can remove it the same way either way.
        addActor(textField);
    }

    private void setupTextField() {
        textFieldBackground = new TexturedActor(assetManager.getKeyboardTextureAtlas().findRegion("GROWordContainer"));
        float ratioWH = textFieldBackground.getHeight()/textFieldBackground.getWidth();
        textFieldBackground.setTouchable(Touchable.disabled);
        // The background is 92.5% of the node's width and keeps the atlas region's aspect ratio,
        // and its bottom sits 30 above the keyboard.
        textFieldBackground.setSize(getWidth()*0.925f, getWidth()*0.925f*ratioWH);
        textFieldBackground.setTouchable(Touchable.disabled);
        textFieldBackground.setPosition(getWidth()/2 - textFieldBackground.getWidth()/2, keyBoardHeight + 30);
        this.addActor(textFieldBackground);

        // The field is 1.2 times the background's height and is lowered by half of the extra
        // height so it is centred on the background. For example, a background 100 high gives a
        // 120-high field at keyBoardHeight + 30 − 10.
        float height = (float)(textFieldBackground.getHeight()*1.2);
        textFieldNode = new GameTextField(assetManager, height, getWidth());
        // Sized for the current text plus an underscore standing in for the cursor.
        textFieldNode.setFontSize(new FontSizeUtils
                .Builder(assetManager)
                .text(textFieldNode.getDisplayedText() + "_")
                .containerSize(textFieldNode.getWidth() - textFieldNode.getOffset(), textFieldNode.getHeight())
                .fontName(SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE)
                .calculate());
        textFieldNode.setPosition(0, keyBoardHeight + 30 - (height - textFieldBackground.getHeight())/2);
        textFieldNode.setName("TextField");
        textFieldNode.showCursor(true);
        textFieldNode.setZIndex(2);
        textFieldNode.setBackgroundColor(Color.CLEAR);
        textFieldNode.setTextColor(GROConstants.GRO_TYPE_COLOUR);
        textFieldNode.setAlignment(Align.left);

        this.addActor(textFieldNode);
    }

    private void setupBush() {
        // The bushes' top is placed 120 above offset: y = 120 − (bush height − offset). For
        // example, a 1000-high bush with offset 535 gets y = −345, so its top is at 655.
        float offset = keyBoardHeight + textFieldBackground.getHeight() + 30 + 5;
        TextureAtlas atlas = assetManager.get("drawable/GROBushes.atlas", TextureAtlas.class);
        bushes = new TexturedActor(atlas.findRegion("GROBushesExtended"));
        bushes.setTouchable(Touchable.disabled);
        float newHeight =  bushes.getHeight()-offset;
        bushes.setPosition(0, -newHeight + 120f);
        addActor(bushes);
        // Z index 0 puts the bushes behind every other child.
        bushes.setZIndex(0);
    }

    /**
     * Ends a round's display: removes the word labels, refits the input font, slides the tree
     * right by half the width over 0.3 s before detaching it, and clears both texts.
     */
    private void cleanUpRound() {
        for (GROWordLabel label : wordLabels) {
            label.remove();
        }

        textFieldNode.setFontSize(new FontSizeUtils
                .Builder(assetManager)
                .text(textFieldNode.getDisplayedText() + "_")
                .containerSize(textFieldNode.getWidth() - textFieldNode.getOffset(), textFieldNode.getHeight()*0.7f)
                .fontName(SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE)
                .calculate());

        currentTreeNode.addAction(Actions.sequence(
                Actions.moveBy(getWidth()/2, 0, 0.3f),
                Actions.removeActor()
        ));

        stemLabel.remove();
        wordLabels.clear();
        textField.setText("");
        textFieldNode.setDisplayedText("");
        // Cleared here, so act() stops calling timerFinished until startWithProblem opens the next
        // round.
        roundActive = false;
    }

    private void checkWord() {
        String word = stemLabel.getText().toString() + textFieldNode.getDisplayedText();
        // If the word as typed is not in the dictionary but its accent-stripped form is, the
        // stripped form is checked, shown and scored.
        word = getFormattedValidWord(word);

        // Input and keystroke times are cleared before validation, so the field is empty while the
        // result label animates.
        textField.setText("");
        textFieldNode.setDisplayedText("");
        keyTypedTimes.clear();

        textFieldNode.setFontSize(new FontSizeUtils
                .Builder(assetManager)
                .text(textFieldNode.getDisplayedText() + "_")
                .containerSize(textFieldNode.getWidth() - textFieldNode.getOffset(), textFieldNode.getHeight()*0.7f)
                .fontName(SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE)
                .calculate());
        stemLabel.setFontSize(textFieldNode.getFontSize());

        textFieldNode.setOffset(stemLabel.getX() * 1.05f + new GlyphLayout(stemLabel.getStyle().font, stemLabel.getText().toString()).width * stemLabel.getFontScaleX());

        boolean isValid = wordExists(word);
        GROWordLabel.GROLabelState state;

        if(isValid) {
            state = GROWordLabel.GROLabelState.GROLabelStateValid;
        } else {
            state = GROWordLabel.GROLabelState.GROLabelStateInvalid;
        }

        // Only a word that is already valid can become Used. It is Used when an existing word
        // label has the same text, and then it scores nothing.
        if (isValid && isWordAlreadyUsed(word)) {
            state = GROWordLabel.GROLabelState.GROLabelStateUsed;
            isValid = false;
        }

        GROWordLabel label = new GROWordLabel(word, state, assetManager);
        // The result label's font is fitted to 40% of the field's height, and the label starts at
        // the typed-text offset so it appears in place of the input.
        label.setFontSize(new FontSizeUtils.Builder(assetManager)
                .text("_")
                .containerSize(0, textFieldNode.getHeight()* 0.4f)
                .fontName(SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE)
                .calculate());
        label.setAlignment(Align.left);
        label.setPosition(textFieldNode.getOffset(), textFieldNode.getY() + (textFieldNode.getHeight()-label.getHeight())/2);
        this.addActor(label);

        updateLabel(label, state);

        int points = 0;
        if(isValid) {
            // The tree grows by the letters added beyond the stem. For example, stem PLAN with ETS
            // typed gives PLANETS, a growth of 3 and 7 times the base score.
            updateTree(word.length() - stemLabel.getText().toString().length());
            points = getPoints(word);
            gameScene.addMidPointsToRound(currentRoundIndex, points);
        }

        // Every submission is recorded, including invalid and repeated words, together with its
        // points and the time since the round started.
        analytics.submitWord(word, isValid, points, gameScene.timeSinceRoundStarted(currentRoundIndex));
        PeakLog.debug(TAG, null, "Analytics word added " + word);
    }

    private void updateTree(int length) {
        this.addAction(run(()->{
            // The sound is queued as an action on this node, and its index comes from the
            // problem's random generator.
            SHRGameScene.playSound(growSounds.get(problem.getGenerator().nextInt(growSounds.size())));
        }));

        currentTree.updateTree(length);
    }

    /**
     * The score is the word's length times the problem's base score, and 0 if the dictionary does
     * not contain the word. For example, base 10 and PLANETS give 70.
     */
    private int getPoints(String word) {
        int score = problem.getBaseWordScore();
        if(wordExists(word)) {
            score = word.length() * score;
        } else {
            score = 0;
        }

        return score;
    }

    /**
     * Plays the correct sound for a valid word and the incorrect sound otherwise, then animates
     * the new label according to its state.
     */
    private void updateLabel(GROWordLabel newWordLabel, GROWordLabel.GROLabelState state) {
        switch (state) {
            case GROLabelStateValid: {
                this.addAction(run(()->{
                    SHRGameScene.playSound(correctWordSoundData);
                }));
                break;
            }
            default: {
                this.addAction(run(()->{
                    SHRGameScene.playSound(incorrectWordSoundData);
                }));
                break;
            }

        }


        float maxWidth = getWidth() - textFieldNode.getOffset();

        // A Used label shakes and is dismissed without joining wordLabels, so it takes no place in
        // the stack.
        if (state.equals(GROWordLabel.GROLabelState.GROLabelStateUsed)) {
            SequenceAction move = new SequenceAction(newWordLabel.shakeAnimation(maxWidth), newWordLabel.dismissAnimation(maxWidth));
            newWordLabel.addAction(move);
        }
        else {
            SequenceAction action = new SequenceAction();

            // An Invalid label shakes first, then joins the stack like a valid one.
            if (state.equals(GROWordLabel.GROLabelState.GROLabelStateInvalid)) {
                action.addAction(newWordLabel.shakeAnimation(maxWidth));
            }

            float startY = textFieldNode.getY() + textFieldNode.getHeight();
            float yDifference = newWordLabel.getPrefHeight() * 1.1f;
            // speed is the time per label slot between the field's top and the node's top. For
            // example, height 1920, startY 600 and preferred height 60 give a slot of 66, 20 slots
            // and 0.025.
            float speed = 0.5f / ((getHeight()- startY)/yDifference);
            wordLabels.add(newWordLabel);

            // After any shake, each stacked label, including older ones, is moved up with its
            // index and the current count, so the whole stack shifts by one slot.
            for (int i = 0; i < wordLabels.size(); ++i) {
                final int index = i;
                action.addAction(run(()->{
                    GROWordLabel label = wordLabels.get(index);
                    label.addAction(label.moveUpAnimation(index, wordLabels.size(), speed, startY));
                }));
            }

            newWordLabel.addAction(action);
        }
    }

    /**
     * The original word is returned unless only the stripped form is a word, so a word that is
     * invalid either way keeps its accents.
     */
    private String getFormattedValidWord(String word) {
        String nonaccentuatedVersion = stripDiacritics(word);
        if(!wordExists(word) && wordExists(nonaccentuatedVersion)) {
            return nonaccentuatedVersion;
        }
        return word;
    }

    private boolean wordExists(String word) {
        return wordService.wordExists(word);
    }

    /**
     * Compares exact text against every stacked label, which holds both valid and invalid earlier
     * submissions.
     */
    private boolean isWordAlreadyUsed(String word) {
        for(GROWordLabel label : wordLabels) {
            if(label.getText().toString().equals(word)) {
                return true;
            }
        }
        return false;
    }

    private String stripDiacritics(String word) {
        // NFD splits accented letters into a base letter plus combining marks, and the regex
        // deletes the marks, so É becomes E.
        String modified = Normalizer.normalize(word, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        //Ligatures
        for (Map.Entry<String, NSObject> ligature : ligatureMap.entrySet()) {
            // Each ligature key found in the word is replaced by its mapped string value.
            modified = modified.replace(ligature.getKey(), (String)ligature.getValue().toJavaObject());
        }

        return modified;
    }

    /**
     * Called from act() once time is up: it blocks input, clears the round's display and reports
     * the round as timed out after a 1-second delay.
     */
    private void timerFinished(){
        PeakLog.debug(TAG, null, "Remove timer for round " + currentRoundIndex);
        gameScene.disableUserInteraction();
        cleanUpRound();
        this.addAction(sequence(
                delay(1f),
                run(()->{finishRound(true);}
                )));
    }

    /**
     * Returns without doing anything once the scene reports the game finished; this is how the
     * finishRound → startNextRound chain stops.
     */
    @Override
    public void startNextRound() {
        if (gameScene.isGameFinished()) {
            return;
        }
        currentRoundIndex = gameScene.startNewRound();

        //Generate round problem and parameters
        PeakLog.debug(TAG, null, "Start round " + currentRoundIndex);
        NSDictionary configuration = gameScene.configurationForRound(currentRoundIndex);
        // The problem is built from this round's configuration, the stem dictionary and the stems
        // already used.
        GROProblem problem = new GROProblem();
        problem.fromConfig(configuration, this.stemDictionary, this.usedStems);

        startWithProblem(problem);
    }

    /**
     * Installs a round: fresh analytics, the stem label, a refit font and offset, a new tree, then
     * turns the round on and enables input.
     */
    @Override
    public void startWithProblem(SHRGameProblem problem) {
        this.problem = (GROProblem)problem;
        this.analytics = new GROAnalytics();
        // Recorded in lowercase, the same case in which usedStems is handed to the next
        // GROProblem.
        usedStems.add(this.problem.getRoundStem().toLowerCase());

        stemLabel = new GROWordLabel(this.problem.getRoundStem(), GROWordLabel.GROLabelState.GROLabelStateIncomplete, assetManager);

        stemLabel.setAlignment(Align.left);
        // The stem starts at 16% of the width and is centred vertically on the text field.
        stemLabel.setPosition(getWidth() * 0.16f, textFieldNode.getY() + (textFieldNode.getHeight()-stemLabel.getHeight())/2);
        addActor(stemLabel);

        textFieldNode.setFontSize(new FontSizeUtils
                .Builder(assetManager)
                .text(textFieldNode.getDisplayedText() + "_")
                .containerSize(textFieldNode.getWidth() - textFieldNode.getOffset(), textFieldNode.getHeight()*0.7f)
                .fontName(SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE)
                .calculate());
        stemLabel.setFontSize(textFieldNode.getFontSize());

        textFieldNode.setOffset(stemLabel.getX() * 1.05f + new GlyphLayout(stemLabel.getStyle().font, stemLabel.getText().toString()).width * stemLabel.getFontScaleX());

        setupTree();
        PeakLog.debug(TAG, null, "Start round show keyboard");
        roundActive = true;

        // Z index 1 places the built-in keyboard just above the bushes at index 0.
        if (isCustomKeyboardActive) {
            keyboard.setZIndex(1);
        }

        this.gameScene.enableUserInteraction();
    }

    private void finishRound(boolean timedOut){
        Map<String, Object> treeMap = new HashMap<String, Object>();
        treeMap.put("stemData", this.problem.getRoundStem());
        // The round's tree node is kept only if at least one word was correct; otherwise an empty
        // GROTreeNode stands in its place.
        treeMap.put("treeData", (this.analytics.getCorrectWordCount() > 0) ? this.currentTreeNode : new GROTreeNode());
        treeMap.put("scoreData", this.analytics.toMap().get("w_d"));
        allTreeData.add(treeMap);

        SHRGameSessionCustomData data = new SHRGameSessionCustomData();
        data.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
        data.setStat(this.analytics.getCorrectWordCount());
        data.setProblem(this.problem.toMap());
        data.setCustomAnalytics(this.analytics.toMap());

        PeakLog.debug(TAG, null, "Analytics Problem\n" + data.getProblem().toString() + "\n\nCustom\n" + data.getCustomAnalytics().toString() + "\n\nStat " + data.getStat());

        // The round's stat is the number of correct words, with the problem and analytics maps
        // attached.
        this.gameScene.finishRound(currentRoundIndex, timedOut , data, false);

        // Always chains to the next round; startNextRound returns early once the game is finished.
        this.startNextRound();
    }

    /**
     * Removes the game widgets, disposes the hidden field's font, puts the keyboard away and shows
     * the post-game node built from every round's tree data.
     */
    @Override
    public void preFinishGame() {
        cleanupTree();
        textFieldNode.remove();
        textField.remove();
        textField.getStyle().font.dispose();
        stemLabel.remove();
        textFieldBackground.remove();
        for (GROWordLabel label : wordLabels) {
            label.remove();
        }
        // The built-in keyboard is moved just below the bottom edge rather than removed; the
        // system keyboard is hidden and the height reset.
        if (isCustomKeyboardActive) {
            keyboard.setPosition(keyboard.getX(), -keyBoardHeight);
        } else{
            Gdx.input.setOnscreenKeyboardVisible(false);
            keyBoardHeight = 0;
        }

        gameScene.hideHUD(true);

        GROPostGameNode postGame = new GROPostGameNode(allTreeData, new Size(getWidth(), getHeight()), this);
        addActor(postGame);
        gameScene.enableUserInteraction();
    }

    @Override
    public void act() {
        super.act();
        if (gameScene.getStatus() == SHRGameSceneStatus.SHRGameSceneStatusPlaying) {
            if (!isCustomKeyboardActive) {
                // In system keyboard mode, focus is put back on the hidden field every frame so
                // typed keys keep reaching it.
                if (textField != getKeyboardFocus()) {
                    this.setKeyboardFocus(textField);
                }

                Rect windowRect = gameScene.getWindowVisibleDisplayFrame();

                // The keyboard height is estimated as the node's height minus the visible window
                // height; for example, 1920 − 1700 = 220.
                float keyboardHeight = getHeight() - windowRect.h;

                // A measurement below 20% of the height is replaced by half the height; for
                // example, 220 < 384, so 960 is used with a height of 1920.
                if (keyboardHeight <= 0){
                    // keyboard hidden - show it again
                    Gdx.input.setOnscreenKeyboardVisible(true);
                } else if (keyboardHeight < getHeight() * 0.2f && keyboardHeight != getHeight()/2) {
                    //Keyboard can't be less than 20% of screen height
                    keyBoardHeight = getHeight()/2;
                    updateDisplay();
                } else if (keyboardHeight != keyBoardHeight){
                    //Keyboard height changed
                    keyBoardHeight = keyboardHeight;
                    updateDisplay();
                }
            }

            // roundActive blocks repeat calls after timerFinished, while the scene still reports
            // the round as finished.
            if (roundActive && gameScene.isRoundFinished()) {
                PeakLog.debug(TAG, null, "\\n\\n******** TIMES UP! *********\\n\\n");
                timerFinished();
            }
        }
    }

    //Handle keyboard height change
    private void updateDisplay() {
        // Reapplies the layout formulas of setupBush, setupTextField, startWithProblem and
        // setupTree with the new keyBoardHeight, so it needs a stem label and a tree from a
        // started round.
        float offset = keyBoardHeight + textFieldBackground.getHeight() + 30 + 5;
        float newHeight =  bushes.getHeight()-offset;
        bushes.setPosition(0, -newHeight + 120f);
        textFieldBackground.setPosition(getWidth()/2 - textFieldBackground.getWidth()/2, keyBoardHeight + 30);

        float height = (float)(textFieldBackground.getHeight()*1.2);
        textFieldNode.setPosition(0, keyBoardHeight + 30 - (height - textFieldBackground.getHeight())/2);

        stemLabel.setPosition(getWidth() * 0.16f, textFieldNode.getY() + (textFieldNode.getHeight()-stemLabel.getHeight())/2);
        textFieldBackground.setPosition(getWidth()/2 - textFieldBackground.getWidth()/2, keyBoardHeight + 30);
        currentTreeNode.setPosition(getWidth() * 0.7f - currentTreeNode.getWidth(), keyBoardHeight + 30 + (textFieldNode.getHeight())*1.6f + currentTreeNode.getScaleX()*11/2);

        // Restacks labels at 7% of the width; label i sits (count − i) slots above the field, so
        // the oldest label, at index 0, is highest.
        for (int i = 0; i < wordLabels.size(); i++) {
            wordLabels.get(i).setPosition(
                    getWidth() * 0.07f,
                    textFieldNode.getY() + textFieldNode.getHeight() + (wordLabels.get(i).getPrefHeight() * 1.1f * (wordLabels.size() - i)));
        }
    }

    /**
     * Hides the system keyboard while paused; the built-in keyboard is part of the scene and is
     * left alone.
     */
    @Override
    public void gamePaused() {
        super.gamePaused();
        if (!isCustomKeyboardActive) {
            Gdx.input.setOnscreenKeyboardVisible(false);
        }
    }

    @Override
    public void gameResumed() {
        super.gameResumed();
        if (!isCustomKeyboardActive) {
            if (textField != this.getKeyboardFocus()) {
                this.setKeyboardFocus(textField);
            }

            // Showing the keyboard is posted to run on the app's render thread after this call,
            // rather than inside the resume callback.
            Gdx.app.postRunnable(() -> Gdx.input.setOnscreenKeyboardVisible(true));
        }
    }

    /**
     * Returns the bush actor from setupBush; it is null before startGame.
     */
    public TexturedActor getBushes() {
        return bushes;
    }
}
