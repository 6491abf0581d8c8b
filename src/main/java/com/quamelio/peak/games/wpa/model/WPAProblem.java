/*
 * Sets up one round of a word-placement puzzle from a configuration dictionary and then judges the
 * player's letter placements. fromConfig reads the grid size, the preplaced-tile ratio, the score
 * range and two target coordinates, builds a WPAGrid, and resets the round's word records; it must
 * run before any other method that reads the grid or the targets. After each placement,
 * checkForWords scans rows and columns for letter runs and drops runs already accepted.
 * validateWords then checks the rest against the dictionary, the targets and the accepted words.
 * Accepted words are scored, locked on the grid and recorded. checkPathComplete then runs A* over
 * the locked squares to see whether they join the two targets.
 */
package com.quamelio.peak.games.wpa.model;

import android.content.Context;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.model.asset.dictionary.SHRDictionaryPackageHelper;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.game.AStar.AStar;
import com.quamelio.peak.common.games.utils.game.AStar.AStarGrid;
import com.quamelio.peak.common.games.utils.game.AStar.AStarNode;
import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.wpa.model.WPAGridSprite.WPAGridGroup;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class WPAProblem implements SHRGameProblem {
    /**
     * Grid width and height in squares, filled by fromConfig; the word scans treat squares as
     * 1-based, from 1 to these values inclusive.
     */
    public int gridX;
    public int gridY;
    /**
     * Raw configuration strings kept as read; only their parsed forms drive the round.
     */
    public String placedRatioStr;
    public String targetStr;
    public String scoreStr;
    private static final String kWPAConfigGridX = "grid_size_x";
    private static final String kWPAConfigGridY = "grid_size_y";
    private static final String kWPAConfigPlacedTileQuantity = "placed_tiles_quantity";
    private static final String kWPAConfigPlacedTileTypeRatio = "placed_tiles_type_ratio";
    private static final String kWPAConfigTargetPositions = "target_positions";
    private static final String kWPAConfigScoreTileRange = "preplaced_score_range";
    private static final String kWPAConfigRoundTime = "round_time";
    private static final String TAG = "WPAProblem";
    //Grid Properties
    private WPAGrid grid;
    private TextureRegion lockedGoalTexture;
    private TextureRegion lockedTexture;
    private SHRBaseAssetManager assetManager;
    /**
     * Score earned by the most recent checkForWords call; it is reset to 0 at the start of each
     * call and stays 0 unless a word is accepted.
     */
    private int wordScore;
    private float screenWidth;
    /**
     * Weighted chooser built from the configured ratio string; getPlacedType maps each value it
     * returns to a square type.
     */
    private SHRRatioObject prePlacedRatio;
    private int placedTileQuantity;
    /**
     * Target coordinates as "x,y" strings, 0-based; only the first two entries are ever read, as
     * path start and end.
     */
    private ArrayList<String> targets;
    private ArrayList<String> letters;
    private NSDictionary letterScores;
    /**
     * Words accepted so far this round, in acceptance order; a word is removed when a longer word
     * that contains it replaces it.
     */
    private ArrayList<WPAWord> validWords;
    /**
     * Path found by the last successful checkPathComplete; null until then.
     */
    private ArrayList<Point> finalPath;
    /**
     * Word text mapped to its score, kept alongside validWords and reported through toMap.
     */
    private Map<String, Object> wordData;
    private int roundTime;
    SHRDictionaryPackageHelper dictionaryHelper;


    public WPAProblem(ArrayList<String> letters, NSDictionary theLetterScores, SHRBaseAssetManager assets, float width) {
        this.letters = letters;
        this.letterScores = theLetterScores;
        this.assetManager = assets;
        this.screenWidth = width;
        // The dictionary helper is fetched once here, so the asset manager must already provide it
        // at construction.
        this.dictionaryHelper = assetManager.getDictionaryHelper();
    }
    @Override
    public SHRGameProblem fromConfig(NSDictionary config) {
        PeakLog.debug(TAG, null, "WPA Problem fromConfig");
        // Values are looked up under the key constants above, so the configuration must use
        // exactly those key names.
        this.roundTime = SHRPropertyListParser.intFromDictionary(config, kWPAConfigRoundTime);

        this.placedTileQuantity = SHRPropertyListParser.intFromDictionary(config, kWPAConfigPlacedTileQuantity);

        this.placedRatioStr = SHRPropertyListParser.stringFromDictionary(config, kWPAConfigPlacedTileTypeRatio);
        prePlacedRatio = new SHRRatioObject(placedRatioStr);

        this.scoreStr = SHRPropertyListParser.stringFromDictionary(config, kWPAConfigScoreTileRange);
        // The range is written as hyphen-separated integers, for example "1-3" gives [1, 3] for
        // the grid; any part that is not an integer makes Integer.parseInt throw and stops setup.
        String[] ratioValues = scoreStr.split("-");
        ArrayList<Integer> ratioNumbers = new ArrayList<Integer>();
        for(String scoreNumber : ratioValues) {
            ratioNumbers.add(Integer.parseInt(scoreNumber));
        }
        //Create grid
        this.gridX = SHRPropertyListParser.intFromDictionary(config, kWPAConfigGridX);
        this.gridY = SHRPropertyListParser.intFromDictionary(config, kWPAConfigGridY);

        // The atlas must already be loaded in the asset manager under this path before fromConfig
        // is called.
        TextureAtlas gameAtlas = this.assetManager.get("drawable/WPAAssets/WPAAssets.atlas", TextureAtlas.class);

        TextureAtlas.AtlasRegion target_texture = gameAtlas.findRegion("WPATileEmptyGoal");
        this.lockedGoalTexture = gameAtlas.findRegion("WPATileLetterGoal");
        this.lockedTexture = gameAtlas.findRegion("WPATileLetterWord");

        // Targets and preplaced tiles are applied only after the grid exists, so these three calls
        // must stay in this order.
        grid = new WPAGrid(assetManager, new Size(gridX, gridY), ratioNumbers, screenWidth);
        //Setup target tiles using atlas region and target tiles array values
        this.targetStr = SHRPropertyListParser.stringFromDictionary(config, kWPAConfigTargetPositions);
        // Targets are colon-separated "x,y" pairs, for example "0,0:4,4"; checkLetterIsTarget and
        // checkPathComplete read entries 0 and 1, so at least two pairs are needed.
        String[] targetsArray = targetStr.split(":");
        this.targets = new ArrayList<String>();
        Collections.addAll(this.targets, targetsArray);
        grid.setTargetOnSquare(target_texture, targets);
        grid.setPreplacedTypeOnSquare(setupPreplacedTiles(), letters, letterScores);
        //Setup words
        validWords = new ArrayList<WPAWord>();
        wordData = new HashMap<String, Object>();
        return this;
    }

    public WPAGrid getGrid() {
        return grid;
    }
    public int getRoundDuration() {
        return roundTime;
    }
    /**
     * Linear scan over every grid square, matching on the square's 1-based grid coordinates;
     * returns null when no square is at that position.
     */
    private WPAGridSquare getSquareAtPosition(Point position) {
        for(WPAGridSquare square : grid.gridSprites) {
            if (square.gridX == position.x && square.gridY == position.y) {
                return square;
            }
        }
        return null;
    }
    /*Start word checks*/
    private ArrayList<WPAWord> checkRows() {
        ArrayList<WPAWord> formedWords = new ArrayList<WPAWord>();
        for(int i = 1; i <= gridY; i++) {
            WPAWord tempWord = new WPAWord();
            int interactiveTilesMet = 0;
            for(int j = 1; j <= gridX; j++) {
                WPAGridSquare square = getSquareAtPosition(new Point(j, i));
                if (square != null) {
                    //Go through each tile checking for letters and add into temp word
                    if (square.letter != null) {
                        interactiveTilesMet ++;
                        PeakLog.debug(TAG, null, "Row add letter "+ square.getGridLetter().letter);
                        tempWord.addLetter(square.getGridLetter());

                        //Special case for if word ends at the edge of the grid
                        if (interactiveTilesMet > 1 && j == gridX) {
                            PeakLog.debug(TAG, null, "Row end word " + tempWord.getWord());
                            tempWord.isHorizontal = true;
                            formedWords.add(tempWord);
                        }
                    } else {
                        //If a word is found on this row, add it, then reset letter count and temp word
                        if (interactiveTilesMet > 1) {
                            PeakLog.debug(TAG, null, "Row word " + tempWord.getWord());
                            tempWord.isHorizontal = true;
                            formedWords.add(tempWord);
                        }
                        interactiveTilesMet = 0;
                        // A fresh WPAWord is needed because the previous object now sits in
                        // formedWords and must not receive more letters.
                        tempWord = new WPAWord();
                    }
                }
            }
        }
        return formedWords;
    }
    /**
     * Same run detection down each column, but y goes from gridY down to 1, so letters are added
     * from the highest y to the lowest. Unlike checkRows, a missing square ends the run just like
     * an empty one.
     */
    private ArrayList<WPAWord> checkColumns() {
        ArrayList<WPAWord> formedWords = new ArrayList<WPAWord>();
        for(int i = 1; i <= gridX; i++) {
            WPAWord tempWord = new WPAWord();
            int interactiveTilesMet = 0;
            for(int j = gridY; j > 0; j--) {
                WPAGridSquare square = getSquareAtPosition(new Point(i, j));
                //Go through each tile checking for letters and add into temp word
                if (square != null && square.letter != null) {
                    interactiveTilesMet ++;
                    tempWord.addLetter(square.getGridLetter());

                    //Special case for if word ends at the edge of the grid
                    if (interactiveTilesMet > 1 && j == 1) {
                        PeakLog.debug(TAG, null, "Col end word " + tempWord.getWord());
                        tempWord.isHorizontal = false;
                        formedWords.add(tempWord);
                    }
                } else {
                    //If a word is found on this column, add it, then reset letter count and temp word
                    if (interactiveTilesMet > 1) {
                        PeakLog.debug(TAG, null, "Col word " + tempWord.getWord());
                        tempWord.isHorizontal = false;
                        formedWords.add(tempWord);
                    }
                    interactiveTilesMet = 0;
                    tempWord = new WPAWord();
                }
            }
        }
        return formedWords;
    }
    /**
     * Clears letters from every unlocked square. It runs after a word has been accepted and
     * locked, so only letters outside accepted words are removed.
     */
    private void clearExcessLetters() {
        for(WPAGridSquare tile : grid.gridSprites) {
            if (!tile.isSquareLocked() && tile.hasLetter) {
                //Goes thru each tile and removes letters from non-locked tiles
                tile.clearLetter();
            }
        }
    }

    //Checks the word against the dictionary
    private boolean dictionaryCheckForWord(String word) {
        return this.dictionaryHelper.wordExists(word);
    }

    //Creates the preplaced tiles, picking each type from the configured ratio
    private ArrayList<WPAPreplacedObject> setupPreplacedTiles() {
        ArrayList<WPAPreplacedObject> prePlacedTiles = new ArrayList<WPAPreplacedObject>();
        for(int i = 0; i < placedTileQuantity; i++) {
            prePlacedTiles.add(new WPAPreplacedObject(getPlacedType(), new Point(1, 1)));
        }
        return prePlacedTiles;
    }

    private WPAGridSquareType getPlacedType() {
        WPAGridSquareType type;
        // Values 0, 1 and 2 map to rock, letter and score squares; any other value gives the None
        // type.
        int placedType = prePlacedRatio.returnRandomValue();

        switch (placedType) {
            case 0:
                type = WPAGridSquareType.WPAGridSquareTypeRock;
                break;
            case 1:
                type = WPAGridSquareType.WPAGridSquareTypeLetter;
                break;
            case 2:
                type = WPAGridSquareType.WPAGridSquareTypeScore;
                break;
            default:
                type = WPAGridSquareType.WPAGridSquareTypeNone;
                break;
        }

        return type;
    }

    /**
     * Entry point after each placement: collects new row words first and column words second, then
     * validates them. Because rows come first, a horizontal word is always ahead of any vertical
     * word in the list that validateWords reads by index.
     */
    public WPAWordType checkForWords() {
        wordScore = 0;
        ArrayList<WPAWord> wordsFormedList = new ArrayList<WPAWord>();
        //Check rows and if valid add word to assess array
        ArrayList<WPAWord> horizontal_checked_words = checkRows();
        if (horizontal_checked_words.size() > 0) {
            for (WPAWord w : horizontal_checked_words) {
                // Runs identical to an accepted word are skipped, so letters locked in an earlier
                // turn are not judged or scored again.
                if (!checkWordExists(w)) {
                    PeakLog.debug(TAG, null, "Word check rows - new word: " + w.getWord());
                    wordsFormedList.add(w);
                }
            }
        }

        //Check cols and if valid add word to assess array
        ArrayList<WPAWord> vertical_checked_words = checkColumns();
        if (vertical_checked_words.size() > 0) {
            for (WPAWord w : vertical_checked_words) {
                if (!checkWordExists(w)) {
                    PeakLog.debug(TAG, null, "Word check cols - new word: " + w.getWord());
                    wordsFormedList.add(w);
                }
            }
        }

        //Run validation on wordsformedList
        PeakLog.debug(TAG, null, "Word check - total words found: " + wordsFormedList.size());
        return validateWords(wordsFormedList);
    }

    /**
     * Chooses the outcome by how many new words there are. Every word that is accepted is scored,
     * which records it and locks its letters, and the loose letters are then cleared. A return
     * value other than Valid leaves the grid, wordScore and the accepted words unchanged.
     */
    private WPAWordType validateWords(ArrayList<WPAWord> wordsFormedList) {
        PeakLog.debug(TAG, null, "validate words count: "+ wordsFormedList.size());

        WPAWordType validationType;
        // With two or more words, every one must be in the dictionary; a single miss gives
        // InvalidNotAWord for the whole placement.
        if (wordsFormedList.size() > 1) {
            PeakLog.debug(TAG, null, "Multiple words found: ");
            //Multiple words found - check if both words are valid / in dictionary
            int wordQty = 0;
            for (WPAWord w : wordsFormedList) {
                if (dictionaryCheckForWord(w.getWord())) {
                    wordQty ++;
                } else {
                    PeakLog.debug(TAG, null, "Word check not in dictionary:" + w.getWord());
                }
            }
            if (wordsFormedList.size() == wordQty) {
                //Both words are valid - check if target was met in either or this word was 1st
                boolean targetMet = false;
                boolean intersects;
                int targetNumber = 0;
                int intersectNumber = 0;
                // targetNumber counts new words that cover a target square; intersectNumber counts
                // new words that cross any already accepted word.
                for(WPAWord w : wordsFormedList) {
                    if (checkTargetIsInWord(w)) {
                        targetNumber++;
                    }
                    if (checkExistingWordIntersectsWord(w)) {
                        intersectNumber++;
                    }

                }
                if (targetNumber != 0) {
                    targetMet = true;
                }
                WPAWord word1 = wordsFormedList.get(0);
                // Only the first two words are compared with each other, even when the list holds
                // more than two.
                boolean wordsIntersect = checkWordIntersectsWord(word1, wordsFormedList.get(1));
                intersects = intersectNumber != 0;

                // Placement rule: the new words must cross each other or an accepted word. If both
                // hold, the placement is valid without a target. If exactly one holds, one of the
                // words must also cover a target. For example, two words crossing only each other
                // on the first turn are valid only when one reaches a target.
                if (!wordsIntersect && !intersects) {
                    //Faulty placement
                    PeakLog.debug(TAG, null, "Word type: INVALID PLACEMENT");
                    validationType = WPAWordType.WPAWordTypeInvalidPlacement;
                } else if(wordsIntersect && intersects){
                    // Scoring comes before clearing because getScoreForWord locks the letters that
                    // clearExcessLetters must keep.
                    wordScore = getScoreForMultipleWords(wordsFormedList);
                    clearExcessLetters();
                    PeakLog.debug(TAG, null, "Multiple Words type: VALID");
                    validationType = WPAWordType.WPAWordTypeValid;
                } else {
                    if (!targetMet) {
                        //Faulty target
                        PeakLog.debug(TAG, null, "Word type: INVALID TARGET");
                        validationType = WPAWordType.WPAWordTypeInvalidTarget;
                    } else {
                        //Both words are valid and one of them meets a target
                        wordScore = getScoreForMultipleWords(wordsFormedList);
                        clearExcessLetters();
                        PeakLog.debug(TAG, null, "Word type: VALID");
                        validationType = WPAWordType.WPAWordTypeValid;
                    }
                }
            } else {
                //Words so far are invalid
                PeakLog.debug(TAG, null, "Word type: INVALID - NOT A WORD");
                validationType = WPAWordType.WPAWordTypeInvalidNotAWord;
            }

        } else if(wordsFormedList.size() == 1) {
            //One word found - check if is valid first then meets target
            PeakLog.debug(TAG, null, "Single word found: ");
            WPAWord word = wordsFormedList.get(0);

            // A single word that is not in the dictionary returns None rather than
            // InvalidNotAWord.
            if (dictionaryCheckForWord(word.getWord())) {
                //Word Correct - check if target was met ignore intersection as one word - compare to other words
                boolean targetMet;
                boolean intersects;

                PeakLog.debug(TAG, null, "Single word word is correct");

                // Once accepted words exist, a new word passes if it crosses one of them or
                // contains one of them. Otherwise it must cover a target, or the result is
                // InvalidPlacement.
                if (validWords.size() > 0) {
                    PeakLog.debug(TAG, null, "Valid words exist");
                    if (!checkExistingWordIntersectsWord(word)) {
                        PeakLog.debug(TAG, null, "no intersect");
                        intersects = false;
                    } else {
                        intersects = true;
                    }

                    if (!checkExistingWordSubStringOfWord(word)) {
                        PeakLog.debug(TAG, null, "no substring");
                        targetMet = false;
                    } else {
                        targetMet = true;
                    }
                    if (!intersects && !targetMet) {
                        PeakLog.debug(TAG, null, "Single word type: VALID");
                        targetMet = checkTargetIsInWord(word);
                        if (targetMet) {
                            PeakLog.debug(TAG, null, "Single word type: VALID");
                            wordScore = getScoreForWord(word);
                            clearExcessLetters();
                            validationType = WPAWordType.WPAWordTypeValid;
                        } else {
                            PeakLog.debug(TAG, null, "Single word type: INVALID PLACEMENT");
                            validationType = WPAWordType.WPAWordTypeInvalidPlacement;
                        }
                    } else {
                        PeakLog.debug(TAG, null, "valid word at the end");
                        wordScore = getScoreForWord(word);
                        clearExcessLetters();
                        validationType = WPAWordType.WPAWordTypeValid;
                    }
                } else {
                    PeakLog.debug(TAG, null, "Single word word is NOT correct");
                    //Word is the first one - check if target was met
                    targetMet = checkTargetIsInWord(word);
                    if (targetMet) {
                        PeakLog.debug(TAG, null, "valid word at the end");
                        wordScore = getScoreForWord(word);
                        clearExcessLetters();
                        validationType = WPAWordType.WPAWordTypeValid;
                    } else {
                        PeakLog.debug(TAG, null, "Single word type: INVALID TARGET");
                        validationType = WPAWordType.WPAWordTypeInvalidTarget;
                    }
                }
                //If not in db
            } else {
                PeakLog.debug(TAG, null, "Single word type: INVALID - NO WORD");
                validationType = WPAWordType.WPAWordTypeNone;
            }
        } else {
            PeakLog.debug(TAG, null, "NO Words?! type: NONE");
            //No words found - send validated none
            validationType = WPAWordType.WPAWordTypeNone;
        }
        return validationType;
    }

    public int getWordScore() {
        return wordScore;
    }

    /**
     * True as soon as any letter of the word sits on one of the two target squares.
     */
    private boolean checkTargetIsInWord(WPAWord word) {
        boolean isOnTarget = false;
        for(WPAGridGroup l : word.getLetters()) {
            if (checkLetterIsTarget(l)) {
                isOnTarget = true;
                PeakLog.debug(TAG, null, "Word is over target at letter: " + l.letter);
                break;
            }
        }
        return isOnTarget;
    }

    /**
     * Each word is scored and recorded in list order, so a later word is compared against the
     * earlier words already added in this same call.
     */
    private int getScoreForMultipleWords(ArrayList<WPAWord> words) {
        int wordsScore = 0;
        for (WPAWord w  : words) {
            wordsScore += getScoreForWord(w);
        }
        return wordsScore;
    }

    /**
     * When an accepted word is contained in the new word, only the difference in score is awarded
     * and the old entry is replaced. For example, accepted CAT worth 5 extended to CATS worth 6
     * earns 1. Only the first contained word found is replaced.
     */
    private int getScoreForWord(WPAWord newWord) {
        int proposedWordScore = 0;
        WPAWord existingWord = checkWordSubstring(newWord);
        //word is > existing word subtract and remove
        if (existingWord != null) {
            proposedWordScore = newWord.getWordScore() - existingWord.getWordScore();
            validWords.remove(existingWord);
            wordData.remove(existingWord.getWord());
        } else {
            proposedWordScore = newWord.getWordScore();

        }
        PeakLog.debug(TAG, null, "Word score: " + proposedWordScore);
        //add word and score into valid words array
        addValidWord(newWord);
        return proposedWordScore;
    }

    /**
     * validWords, wordData and the locked state of the grid are updated together here; a second
     * word with the same text overwrites the stored score in wordData.
     */
    private void addValidWord(WPAWord validWord) {
        PeakLog.debug(TAG, null, "add valid word: "+ validWord.getWord());
        validWords.add(validWord);
        wordData.put(validWord.getWord(), validWord.getWordScore());
        lockWord(validWord);
    }

    //Locks letters to lock in place as valid
    private void lockWord(WPAWord word) {
        //Lock passed word
        PeakLog.debug(TAG, null, "Lock word " + word.getWord());
        for (WPAGridGroup l : word.getLetters()) {
            //Look for tile at the letter position
            WPAGridSquare s = getSquareAtPosition(l.gridPosition);
            boolean isPreplacedObject = false;
            if (s != null) {
                PeakLog.debug(TAG, null, "Lock letter: " + s.getGridLetter().letter);
                s.isLocked = true;
                isPreplacedObject = s.isPreplacedLetter();
            }
            //Lock letters together
            TextureRegion usedLockTexture;
            if (checkLetterIsTarget(l)) {
                //Letters overlap target - use locked goal texture
                usedLockTexture = lockedGoalTexture;
            } else {
                //Letters dont overlap target - use normal locked
                usedLockTexture = lockedTexture;
            }
            PeakLog.debug(TAG, null, "grid width: "+getGrid().squareWidth);
            //Set letter locked with the chosen texture
            l.makeLetterLocked(usedLockTexture, isPreplacedObject);
        }
    }

    /**
     * Target entries are 0-based while letter grid positions are 1-based, hence the subtraction.
     * For example, target "0,2" matches a letter at grid position (1,3). Only the first two
     * targets are checked, and the second is parsed only when the first does not match.
     */
    public boolean checkLetterIsTarget(WPAGridGroup letter) {
        boolean targetMet = false;
        String[] startCoordArr = targets.get(0).split(",");
        PeakLog.debug(TAG, null, "Target check for letter: " + letter.letter + "position: " + letter.gridPosition.formattedString());
        Point po1 = new Point(Integer.valueOf(startCoordArr[0]), Integer.valueOf(startCoordArr[1]));
        PeakLog.debug(TAG, null, "POINT START: " + po1.formattedString());
        if(letter.gridPosition.x -1 == po1.x && letter.gridPosition.y -1 == po1.y) {
            targetMet = true;
        } else {
            String[] endCoordArr = targets.get(1).split(",");
            Point po2 = new Point(Integer.valueOf(endCoordArr[0]), Integer.valueOf(endCoordArr[1]));
            PeakLog.debug(TAG, null, "POINT END: " + po2.formattedString());
            if(letter.gridPosition.x -1 == po2.x && letter.gridPosition.y -1 == po2.y) {
                targetMet = true;
            }
        }
        return targetMet;
    }

    private boolean checkWordExists(WPAWord wordToCheck) {
        boolean found = false;
        for(WPAWord validWord : validWords) {
            boolean wordMatches = validWord.compareWordWithWord(wordToCheck);
            if (wordMatches) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Returns the first accepted word that is contained in the given word, or null;
     * getScoreForWord uses it to find the entry to replace.
     */
    private WPAWord checkWordSubstring(WPAWord wordString) {
        for (WPAWord validWord : validWords) {
            if (validWord.checkIfSubstringOfWord(wordString)) {
                PeakLog.debug(TAG, null, "Word" + validWord.getWord() + " is substring of " + wordString.getWord());
                return validWord;

            }
        }
        return null;
    }

    private boolean checkExistingWordIntersectsWord(WPAWord wordString) {
        for(WPAWord validWord : validWords) {
            if (validWord.checkIfIntersectsWord(wordString)){
                PeakLog.debug(TAG, null, "Word" + validWord.getWord() + " is intersecting " + wordString.getWord());
                return true;
            }
        }
        return false;
    }

    private boolean checkExistingWordSubStringOfWord(WPAWord wordString) {
        for (WPAWord validWord : validWords) {
            if (validWord.checkIfSubstringOfWord(wordString)){
                PeakLog.debug(TAG, null, "Existing Word" + validWord.getWord() + " is substring of " + wordString.getWord());
                return true;
            }
        }
        return false;
    }

    private boolean checkWordIntersectsWord(WPAWord word1, WPAWord word2) {
        return word1.checkIfIntersectsWord(word2);
    }

    /*
    * Path Completion
    *
    * */

    public boolean checkPathComplete() {
        //Generate new astar object with the size of the grid
        AStar astar = new AStar(new AStarGrid(gridX, gridY));
        //Track stars and goals and set nodes
        String[] startCoordArr = targets.get(0).split(",");
        Point po1 = new Point(Integer.valueOf(startCoordArr[0]), Integer.valueOf(startCoordArr[1]));
        astar.grid.setStartNode(po1);
        String[] endCoordArr = targets.get(1).split(",");
        Point po2 = new Point(Integer.valueOf(endCoordArr[0]), Integer.valueOf(endCoordArr[1]));
        astar.grid.setEndNode(po2);
        //Set all non locked tiles to unavailable by iterating through and setting
        for (WPAGridSquare t: grid.gridSprites) {
            if (!t.isSquareLocked()) {
                Point p = new Point(t.gridPosition.x - 1, t.gridPosition.y - 1 );
                AStarNode n = astar.grid.getNodeAtPosition(p);
                n.walkable = false;
            }
        }
        boolean isValid = astar.findPath();
        if(isValid) {
            // Even when a path is found, the start and end squares must themselves be walkable,
            // meaning locked, before the path counts as complete.
            if (!astar.grid.getNodeAtPosition(astar.grid.startNode.position).walkable) {
                //start not walkable
                PeakLog.debug(TAG, null, "WPA path - start not walkable");
            } else if(!astar.grid.getNodeAtPosition(astar.grid.endNode.position).walkable) {
                //end not walkable
                PeakLog.debug(TAG, null, "WPA path - end not walkable");
            } else {
                PeakLog.debug(TAG, null, "WPA path - GOOD PATH");
                makePathWihGrid(astar);
                return true;
            }
        } else {
            PeakLog.debug(TAG, null, "WPA path not walkable");
        }
        return false;
    }
    /**
     * Copies the positions of the nodes on the A* path, then appends the start position as the
     * last entry.
     */
    private void makePathWihGrid(AStar astar) {
        this.finalPath = new ArrayList<Point>();
        for(AStarNode n : astar.path) {
            this.finalPath.add(n.position);
        }
        this.finalPath.add(astar.grid.startNode.position);
    }

    /**
     * Returns null until checkPathComplete has once returned true.
     */
    public ArrayList<Point> getPathArray() {
        return this.finalPath;
    }


    /**
     * Outcomes of validateWords: Valid is the only one after which a score is set and letters are
     * locked; None covers both no new word and a single word not in the dictionary.
     */
    public enum WPAWordType {
        WPAWordTypeValid,
        WPAWordTypeInvalidPlacement,
        WPAWordTypeInvalidTarget,
        WPAWordTypeInvalidNotAWord,
        WPAWordTypeNone;
    }

    @Override
    public Map<String, Object> toMap() {
        Map wpaMap = new HashMap<String, Object>();
        wpaMap.put("letter_bank_quantity", 12);
        wpaMap.put("round_duration", this.roundTime);
        wpaMap.put("letter_scheme", "scrabble");
        wpaMap.put("words_and_scores", this.wordData);
        PeakLog.debug(TAG, null, "WPA to map: " + wpaMap);
        return wpaMap;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary nsDictionary) {
        return null;
    }
}
