/*
 * Runs the word-association rounds of one game: startGame builds the dictionary once and starts
 * the first round; each round reads its configuration, and startWithProblem removes the previous
 * round's actors, picks a target word and three of its responses, and builds each word with its
 * own hidden keyboard. Taps flow through touchedWord, which moves the selection and shows only
 * that word's keyboard, and touchedKey, which fills letters and, on a full word, either ends the
 * round or selects the next open word. The lists of words and keyboards share their indices, and
 * selectedWord, touched and analytics hold the current round's state. finishRound reports the
 * result and schedules startNextRound after half a second.
 */
package com.quamelio.peak.games.wal.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.dd.plist.NSDictionary;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.wal.asset.WALAssetManager;
import com.quamelio.peak.games.wal.model.WALAnalytics;
import com.quamelio.peak.games.wal.model.WALDictionary;
import com.quamelio.peak.games.wal.model.WALKeyboard;
import com.quamelio.peak.games.wal.model.WALKeyboardLetter;
import com.quamelio.peak.games.wal.model.WALLetter;
import com.quamelio.peak.games.wal.model.WALProblem;
import com.quamelio.peak.games.wal.model.WALWord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Each round shows a hint word and three words associated with it, some letters preplaced. The player
 * selects a word, fills its open slots from that word's keyboard, and the round ends when the three words
 * are right or one is wrong.
 */
public class WALGameNode extends SHRGameNode {

    /**
     * The number of response words per round; startWithProblem takes this many from the shuffled
     * responses, so a dictionary entry with fewer responses makes subList throw.
     */
    private static final int kWordCount = 3;
    /**
     * One single-letter string per capital letter, A to Z in order; every keyboard is built over
     * this whole bank.
     */
    private static final List<String> kLetterBank = Arrays.asList("ABCDEFGHIJKLMNOPQRSTUVWXYZ".split(""));

    private WALDictionary dictionary;
    private WALProblem problem;
    private WALAnalytics analytics;
    /**
     * Words and keyboards are kept in step: the keyboard at index i belongs to the word at index
     * i, and each word's keyboardIdx holds that i.
     */
    private final List<WALWord> words = new ArrayList<>();
    private final List<WALKeyboard> keyboards = new ArrayList<>();
    /**
     * The word whose keyboard is shown; null after clearRound and for the moment between a word
     * being solved and the next one being selected.
     */
    private WALWord selectedWord;
    private ScalableLabel hintLabel;
    private final Random rand = new Random();
    /**
     * Whether this round's first touch has been logged; reset for each problem.
     */
    private boolean touched;

    public WALGameNode(SHRGameScene gameScene) {
        super(gameScene);
        // The asset manager must exist before startGame, since the dictionary is built from it.
        assetManager = new WALAssetManager(gameScene.getContext(), gameScene.getAssetsLoadingConfig(), gameScene.getAssetPackageResolver(), gameScene.getGameSession().getGame().getIdentifier());
    }

    @Override
    public void startGame() {
        dictionary = new WALDictionary(assetManager);
        startNextRound();
    }

    @Override
    public void startNextRound() {
        // The delayed call scheduled by finishRound reaches here too, so a finished game starts no
        // further round.
        if (gameScene.isGameFinished()) {
            return;
        }
        currentRoundIndex = gameScene.startNewRound();
        NSDictionary config = gameScene.configurationForRound(currentRoundIndex);
        startWithProblem(new WALProblem().fromConfig(config));
    }

    @Override
    public void startWithProblem(SHRGameProblem gameProblem) {
        // Removes the previous round's actors first, so the words and keyboards lists hold only
        // this round's entries.
        clearRound();
        problem = (WALProblem) gameProblem;
        analytics = new WALAnalytics();
        touched = false;

        Map<String, Object> entry = dictionary.getWord(problem.minWordLength, problem.maxWordLength);
        String target = (String) entry.get("target");
        @SuppressWarnings("unchecked")
        List<String> responses = new ArrayList<>((List<String>) entry.get("responses"));
        Collections.shuffle(responses);
        List<String> chosen = responses.subList(0, kWordCount);
        analytics.logWord(target, chosen);

        float width = getWidth();
        float height = getHeight();
        // All sizes follow the node's width: at 400 wide, fontScale is 1, letterSize 40 and
        // keySize (400 - 56) / 6, about 57.3.
        float fontScale = width / 400f;
        float letterSize = width / 10f;
        float keySize = (width - 7 * letterSize / 5f) / 6f;

        float hintFontSize = 36 * fontScale;
        hintLabel = new ScalableLabel(target, new ScalableLabelStyle(assetManager.getFont(WALAssetManager.WAL_ASSOCIATION_FONT, hintFontSize), Color.WHITE, hintFontSize));
        hintLabel.setAlignment(Align.center);
        hintLabel.setPosition((width - hintLabel.getWidth()) / 2f, height * 0.85f);
        addActor(hintLabel);

        for (int i = 0; i < chosen.size(); i++) {
            String text = chosen.get(i);
            List<WALLetter> letters = new ArrayList<>();
            // At least one slot stays open, so every word needs its keyboard.
            int open = 0;
            for (int l = 0; l < text.length(); l++) {
                // nextInt(100) gives 0 to 99, so a placementPercentage of 30 presets about 30% of
                // letters; the last letter may be preset only if an earlier one is open. With 100
                // and the word CAT, C and A are preset and T stays open.
                boolean preset = rand.nextInt(100) < problem.placementPercentage && (open > 0 || l < text.length() - 1);
                if (!preset) {
                    open++;
                }
                letters.add(new WALLetter(String.valueOf(text.charAt(l)), preset, assetManager, letterSize, fontScale));
            }
            WALWord word = new WALWord(text, letters, letterSize);
            word.keyboardIdx = i;
            // Words stack downward from 70% of the height, each 1.5 letter sizes lower: with
            // letterSize 40 and height 800, at y 560, 500 and 440.
            word.setPosition((width - word.getWidth()) / 2f, height * 0.7f - i * letterSize * 1.5f);
            addActor(word);
            words.add(word);

            WALKeyboard keyboard = new WALKeyboard(assetManager, word, kLetterBank, keySize, 0, 1f, 0, fontScale);
            keyboard.wordIndex = i;
            // Every keyboard starts hidden; only the selected word's keyboard is shown.
            keyboard.isHidden = true;
            keyboard.setVisible(false);
            addActor(keyboard);
            keyboards.add(keyboard);
            analytics.logGuessWordLayput(word, keyboard);

            word.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    touchedWord(word);
                }
            });
            for (WALKeyboardLetter key : keyboard.letterSprites) {
                key.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        touchedKey(key);
                    }
                });
            }
        }

        // selectedWord is null here, so this selection takes the branch that logs a switch, with
        // no sound and no first touch.
        touchedWord(words.get(0));
        gameScene.enableUserInteraction();
    }

    private void touchedWord(WALWord word) {
        // Tapping a solved word or the word already selected changes nothing and logs nothing.
        if (word.isComplete || word == selectedWord) {
            return;
        }
        long time = gameScene.timeSinceRoundStarted(currentRoundIndex);
        // A player's tap always finds a word selected; selectedWord is null only at round start
        // and right after a word is solved, when the selection comes from this class.
        if (selectedWord != null) {
            selectedWord.deselectWord();
            keyboards.get(selectedWord.keyboardIdx).hideKeyboard();
            keyboards.get(selectedWord.keyboardIdx).setVisible(false);
            logTouch(time);
            analytics.logTouchOnWord(word, time);
            SHRBaseGameScene.playSound(assetManager.get(WALAssetManager.WAL_SELECT_WORD_SOUND, Sound.class));
        } else {
            analytics.logSwitchWord(word, time);
        }
        selectedWord = word;
        word.selectWord();
        WALKeyboard keyboard = keyboards.get(word.keyboardIdx);
        keyboard.setVisible(true);
        keyboard.showKeyboard();
    }

    private void touchedKey(WALKeyboardLetter key) {
        WALWord word = selectedWord;
        // Taps on keys that were already used, or with no open word selected, are ignored.
        if (word == null || word.isComplete || key.isSelected) {
            return;
        }
        long time = gameScene.timeSinceRoundStarted(currentRoundIndex);
        logTouch(time);
        analytics.logTouchOnKeyboard(key, word, time);
        SHRBaseGameScene.playSound(assetManager.get(WALAssetManager.WAL_KEYBOARD_SOUND, Sound.class));
        key.keySelected();
        word.pickedLetter(key);
        // Each picked letter may fill the last open slot; only then is the word checked.
        if (word.isWordComplete()) {
            boolean correct = word.checkAnswer();
            word.wordCompleteWithResult(correct);
            SHRBaseGameScene.playSound(assetManager.get(correct ? WALAssetManager.WAL_CORRECT_WORD_SOUND : WALAssetManager.WAL_INCORRECT_WORD_SOUND, Sound.class));
            keyboards.get(word.keyboardIdx).hideKeyboard();
            // One wrong word ends the round at once as unsolved, with the other words left as they
            // are.
            if (!correct) {
                finishRound(false);
                return;
            }
            // Cleared so that the next selection goes through the branch that logs a switch
            // without hiding the keyboard again.
            selectedWord = null;
            // Selects the first unsolved word in list order, not the one after the solved word; if
            // all are solved the round is won.
            for (WALWord next : words) {
                if (!next.isComplete) {
                    touchedWord(next);
                    return;
                }
            }
            finishRound(true);
        }
    }

    /**
     * Records the time of the first touch only once per round.
     */
    private void logTouch(long time) {
        if (!touched) {
            touched = true;
            analytics.logFirstTouch(time);
        }
    }

    private void finishRound(boolean solved) {
        gameScene.disableUserInteraction();
        SHRGameSessionCustomData result = new SHRGameSessionCustomData();
        // The round's stat is 1 when solved and 0 otherwise.
        result.setStat(solved ? 1 : 0);
        result.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
        result.setProblem(problem.toMap());
        result.setCustomAnalytics(analytics.toMap());
        gameScene.finishRound(currentRoundIndex, solved, result, new Point(getWidth() / 2f, getHeight() / 2f));
        // The next round starts after 0.5 seconds, while input stays disabled.
        addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(this::startNextRound)));
    }

    private void clearRound() {
        for (WALWord word : words) {
            word.remove();
            word.dispose();
        }
        // Keyboards are only taken off the stage; words are also disposed.
        for (Actor actor : keyboards) {
            actor.remove();
        }
        if (hintLabel != null) {
            hintLabel.remove();
        }
        words.clear();
        keyboards.clear();
        selectedWord = null;
    }

    @Override
    public void dispose() {
        clearRound();
        // The dictionary exists only once startGame has run, hence the check before closing it.
        if (dictionary != null) {
            dictionary.close();
        }
        super.dispose();
    }
}
