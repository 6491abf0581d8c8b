package com.quamelio.peak.games.whu.model;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.model.game.problem.SHRGameLettersHelper;
import com.quamelio.peak.common.games.model.tree.DefaultMutableTreeNode;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.view.Index;
import com.quamelio.peak.common.util.log.PeakLog;
import com.google.common.primitives.Ints;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class WHUGenerator {
    private static final String TAG = "WHUGenerator";
    private static final String WORD_STRING_KEY_FORMAT = "whu_word_%d_%d";
    
    private static final int MAX_STEPBACK_TRIES = 10;
    
    protected SHRBaseAssetManager assetManager;
    
    private String[][] grid;
    protected List<String> words;
    private List<Pair<Index, Index>> wordIndexes;
    
    private SHRDefaultRandom random;
    private SHRGameLettersHelper lettersHelper;
    
    /**
     * Builds the helpers without generating a problem, for the static checks and simulations.
     */
    private WHUGenerator(SHRBaseAssetManager assetManager) {
        this.assetManager = assetManager;
        this.random = new SHRDefaultRandom();
        // The letters helper follows language_code of the resources at construction, so
        // changeLanguage must run before constructing, as the simulations and checks do.
        this.lettersHelper = assetManager.getLettersHelper(assetManager.getContext().getResources().getString(R.string.language_code));
    }
    
    public WHUGenerator(int wordCount, int gridSize, SHRBaseAssetManager assetManager){
        this(assetManager);
        generateProblem(wordCount, gridSize);
    }
    
    
    /** iterations <= 0 creates an endless loop (no exit condition) */
    public static void runSimulation(int iterations, SHRBaseAssetManager assetManager){
        int[] wordCounts = {7, 8, 9, 11, 13, 15, 17};
        int[] gridSizes = {10, 11, 12, 13, 14, 15, 16};

        // j pairs wordCounts[j] with gridSizes[j]. Each pair gets a fresh generator and one pass
        // over the themes, and failures are only logged.
        for (int i = 0; iterations <= 0 || i < iterations; i++) {
            for (int j = 0; j < 7; j++) {
                WHUGenerator wb = new WHUGenerator(assetManager);
                List<String> usableLetters     = wb.lettersHelper.getLetters(new String[]{"*"}, new String[][]{{"QU", "Q"}}); //all usable letters in problem (some words might use only a subset)
                List<String> availableLetters  = wb.lettersHelper.getLetterFrequency(new String[]{"*"}, new String[][]{{"QU", "Q"}}); //all available letters in problem (can be repeated more times than what is used in words)
                
                int nThemes = wb.countThemes();
                if (nThemes == 0) {
                    throw new AssertionError("Missing strings");
                }
                List<Integer> themeAttempts = new ArrayList<Integer>();
                int selectedTheme;
                do {
                    //pick a random theme
                    selectedTheme = wb.random.nextIntInRangeButExclude(1, nThemes + 1, Ints.toArray(themeAttempts));
                    themeAttempts.add(selectedTheme);
                } while ((!wb.generateWords(wordCounts[j], gridSizes[j], selectedTheme, usableLetters) || !wb.generateGrid(gridSizes[j], availableLetters)) && themeAttempts.size() < nThemes);
                
                int hasWords = wb.words != null ? 1 : 0;
                int hasGrid = wb.grid != null ? 1 : 0;
                if (hasWords == 0 || hasGrid == 0) {
                    String languageCode = assetManager.getContext().getResources().getString(R.string.language_code);
                    if (hasWords == 0) {
                        PeakLog.debug(TAG, null, "Couldn't generate a list of " + wordCounts[j] + " words for a " + gridSizes[j] + " sized grid in " + languageCode + " with any of the " + nThemes + " themes");
                    }
                    if (hasGrid == 0) {
                        PeakLog.debug(TAG, null, "Couldn't generate a " + gridSizes[j] + " sized grid with " + wordCounts[j] + " words in " + languageCode + " with any of the " + nThemes + " themes");
                    }
                }
            }
        }
    }

    /** iterations <= 0 creates an endless loop (no exit condition) */
    public static void runSimulationAllLanguages(int iterations, SHRBaseAssetManager assetManager){
        //Save default locale so we can return back to it after running the simulation
        Locale defaultLocale = getDefaultLocale();
        // Only the language is restored; any country in the saved locale is dropped.
        String defaultLanguage = defaultLocale.getLanguage();

        String[] languages = {"en", "da", "de", "es", "fr", "it", "nb", "nl", "pt", "sv"};

        for (int i = 0; iterations <= 0 || i < iterations; i++) {
            for (int j = 0; j < languages.length; j++) {
                // changeLanguage switches the shared Resources configuration, so R.string lookups
                // in runSimulation resolve in that language.
                changeLanguage(languages[j], assetManager);
                runSimulation(1, assetManager);
            }
        }
        //Return back to default locale
        changeLanguage(defaultLanguage, assetManager);
    }


    /** Finds duplicate words within themes (case insensitive, ignoring spaces, apostrophes and hyphens) */
    public static SparseArray<Set<String>> checkDuplicates(SHRBaseAssetManager assetManager) {
        WHUGenerator gen = new WHUGenerator(assetManager);
        SparseArray<Set<String>> duplicateWords = new SparseArray<>();
        // We'll want to do the checks using uppercase and without spaces or non-alphabetic characters
        // like hyphens, apostrophes, etc
        String replaceChars = "[ '-]";

        // Count themes and words dynamically
        int nThemes = gen.countThemes();
        if (nThemes == 0) {
            throw new AssertionError("Missing strings");
        }

        for (int i = 1; i < nThemes + 1; i++) {
            int nWords = gen.countWords(i);
            if (nWords == 0) {
                throw new AssertionError("Missing strings");
            }

            List<String> words = gen.retrieveWords(i, nWords);

            Set<String> duplicatesInTheme = new HashSet<>();
            Set<String> uniqueWordsInTheme = new HashSet<>();

            for (String word : words) {
                // We'll want to do the checks using uppercase and without spaces or non-alphabetic characters
                String upperCaseWord = word.toUpperCase().replaceAll(replaceChars, "");

                // Comparison form: "Ice-cream" and "ICE CREAM" both become ICECREAM and count as
                // duplicates. The normalized form is what gets reported, and duplicates are only
                // searched within one theme.
                if (!uniqueWordsInTheme.add(upperCaseWord)) {
                    // If add() returns false then item already existed in the set and there will be duplicated word(s)
                    duplicatesInTheme.add(upperCaseWord);
                }
            }

            if (!duplicatesInTheme.isEmpty()) {
                duplicateWords.put(i, duplicatesInTheme);
            }
        }

        return duplicateWords;
    }

    /** Finds duplicate words within themes in all languages */
    public static Map<String, SparseArray<Set<String>>> checkDuplicatesAllLanguages(SHRBaseAssetManager assetManager) {
        //Save default locale so we can return back to it after running the checks
        String defaultLanguage = getDefaultLocale().getLanguage();

        String[] languages = {"en", "da", "de", "es", "fr", "it", "nb", "nl", "pt", "sv"};

        Map<String, SparseArray<Set<String>>> result = new HashMap<>();
        for (String language : languages) {
            changeLanguage(language, assetManager);
            SparseArray<Set<String>> resultPerTheme = checkDuplicates(assetManager);
            if (resultPerTheme.size() > 0) {
                result.put(language, resultPerTheme);
            }
        }

        //Return back to default locale
        changeLanguage(defaultLanguage, assetManager);
        return result;
    }

    /** Finds words longer than the maximum allowed length in each theme */
    public static SparseArray<List<String>> checkWordLength(SHRBaseAssetManager assetManager) {
        WHUGenerator gen = new WHUGenerator(assetManager);
        final int maxWordLength = 17;
        SparseArray<List<String>> longWords = new SparseArray<>();
        // We'll want to do the checks using uppercase and without spaces or non-alphabetic characters
        // like hyphens
        String replaceChars = "[ '-]";

        // Count themes and words dynamically
        int nThemes = gen.countThemes();
        if (nThemes == 0) {
            throw new AssertionError("Missing strings");
        }

        for (int i = 1; i < nThemes + 1; i++) {
            int nWords = gen.countWords(i);
            if (nWords == 0) {
                throw new AssertionError("Missing strings");
            }

            List<String> words = gen.retrieveWords(i, nWords);

            List<String> longWordsInTheme = new ArrayList<>();

            for (String word : words) {
                // We'll want to do the checks using uppercase and without spaces or non-alphabetic characters
                String upperCaseWord = word.toUpperCase().replaceAll(replaceChars, "");
                // Words over 17 letters after stripping are reported in this uppercase, stripped
                // form.
                if (upperCaseWord.length() > maxWordLength) {
                    longWordsInTheme.add(upperCaseWord);
                }
            }
            if (!longWordsInTheme.isEmpty()) {
                longWords.put(i, longWordsInTheme);
            }
        }

        return longWords;
    }

    /** Finds words longer than the maximum allowed length across all languages */
    public static Map<String, SparseArray<List<String>>> checkWordLengthAllLanguages(SHRBaseAssetManager assetManager) {
        //Save default locale so we can return back to it after running the checks
        String defaultLanguage = getDefaultLocale().getLanguage();

        String[] languages = {"en", "da", "de", "es", "fr", "it", "nb", "nl", "pt", "sv"};

        Map<String, SparseArray<List<String>>> result = new HashMap<>();
        for (String language : languages) {
            changeLanguage(language, assetManager);
            SparseArray<List<String>> longWordsPerLanguage = checkWordLength(assetManager);
            if (longWordsPerLanguage.size() > 0) {
                result.put(language, longWordsPerLanguage);
            }
        }

        //Return back to default locale
        changeLanguage(defaultLanguage, assetManager);
        return result;
    }

    /**
     * Emits one key per line, whu_word_<theme>_<word>, with 18 words per theme unless overridden.
     * Theme 46 lists whu_word_46_1 to whu_word_46_16, and all 77 themes give 1357 lines.
     */
    public static String generateStringKeys() {
        final int totalThemes = 77;

        final int defaultWordNumber = 18;
        Map<Integer, Integer> wordNumberOverrides = new HashMap<>();
        wordNumberOverrides.put(42, 17);
        wordNumberOverrides.put(43, 17);
        wordNumberOverrides.put(44, 17);
        wordNumberOverrides.put(46, 16);
        wordNumberOverrides.put(47, 17);
        wordNumberOverrides.put(48, 17);
        wordNumberOverrides.put(32, 16);
        wordNumberOverrides.put(70, 17);
        wordNumberOverrides.put(8, 16);
        wordNumberOverrides.put(11, 17);
        wordNumberOverrides.put(2, 17);
        wordNumberOverrides.put(61, 17);
        wordNumberOverrides.put(50, 17);
        wordNumberOverrides.put(75, 17);
        wordNumberOverrides.put(37, 16);
        wordNumberOverrides.put(38, 16);
        wordNumberOverrides.put(56, 17);
        wordNumberOverrides.put(57, 17);
        wordNumberOverrides.put(63, 17);
        wordNumberOverrides.put(64, 17);
        wordNumberOverrides.put(28, 17);
        wordNumberOverrides.put(27, 16);
        wordNumberOverrides.put(77, 17);

        StringBuilder output = new StringBuilder();
        for (int themeNumber = 1; themeNumber <= totalThemes; themeNumber++) {
            int wordNumber = defaultWordNumber;
            if (wordNumberOverrides.containsKey(themeNumber)) {
                wordNumber = wordNumberOverrides.get(themeNumber);
            }

            for (int wordId = 1; wordId <= wordNumber; wordId++) {
                output.append(String.format(Locale.ENGLISH, WORD_STRING_KEY_FORMAT, themeNumber, wordId)).append("\n");
            }
        }

        return output.toString();
    }

    public static Locale getDefaultLocale() {
        return Locale.getDefault(Locale.Category.DISPLAY);
    }

    public static void changeLanguage(String newLocale, SHRBaseAssetManager assetManager) {
        changeLanguage(new Locale(newLocale.toLowerCase()), assetManager);
    }

    public static void changeLanguage(Locale newLocale, SHRBaseAssetManager assetManager) {
        Resources res = assetManager.getContext().getResources();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        // change default language
        conf.setLocale(newLocale);
        // This changes the Resources object reached through the asset manager's context, so every
        // later lookup through it uses the new locale until it is changed back.
        res.updateConfiguration(conf, displayMetrics);
    }
    
    private void generateProblem(int wordCount, int gridSize){
        int selectedTheme;
        List<Integer> attemptedThemes;
        List<String> usableLetters     = lettersHelper.getLetters(new String[]{"*"}, new String[][]{{"QU", "Q"}}); //all usable letters in problem (some words might use only a subset)
        List<String> availableLetters  = lettersHelper.getLetterFrequency(new String[]{"*"}, new String[][]{{"QU", "Q"}}); //all available letters in problem (can be repeated more times than what is used in words)
        
        int nThemes = countThemes();
        if (nThemes == 0) {
            throw new AssertionError("Missing strings");
        }
        int i = 0;
        do {
            attemptedThemes = new ArrayList<>();
            do {
                //pick a random theme
                selectedTheme = random.nextIntInRangeButExclude(1, nThemes + 1, Ints.toArray(attemptedThemes));
                attemptedThemes.add(selectedTheme);
            } while ((!generateWords(wordCount, gridSize, selectedTheme, usableLetters) || !generateGrid(gridSize, availableLetters)) && attemptedThemes.size() < nThemes); //try every theme before starting over

            // words can stay set from a theme whose grid failed, which is why the else branch logs
            // the words.
            if (words == null || grid == null) {
                String languageCode = assetManager.getContext().getResources().getString(R.string.language_code);

                if (words == null) {
                    PeakLog.debug(TAG, null, String.format(Locale.ENGLISH, "Failed at iteration %d to generate a list of %d words for a %d sized grid in %s", i, wordCount, gridSize, languageCode));
                } else {
                    PeakLog.debug(TAG, null, String.format(Locale.ENGLISH, "Failed at iteration %d to generate a %d sized grid in %s from this list of %d words: %s", i, gridSize, languageCode, wordCount, words));
                }
                i++;
            }
        } while (words == null || grid == null);
    }
    
    protected boolean generateWords(int wordCount, int maxWordLength, int theme, List<String> usableLetters){
        //get the requested theme strings
        int nWords = countWords(theme);
        if (nWords == 0) {
            throw new AssertionError("Missing strings");
        }
        if (nWords < wordCount) { return false; } //make sure the theme has enough words
        List<String> problemCandidates = retrieveWords(theme, nWords);
        
        //only pick words that can be placed in a grid of this size
        List<String> problemCandidatesForGridSize = new ArrayList<>();
        for (String s: problemCandidates) {
            // Length is counted without spaces, apostrophes and hyphens, as in generateGrid.
            // maxWordLength is the grid side, and a longer word fits no row, column or diagonal.
            String rawWord = s.replaceAll("[ '-]", "");            
            if (rawWord.length() <= maxWordLength) { problemCandidatesForGridSize.add(s); }
        }
        problemCandidates = problemCandidatesForGridSize;
        
        // This removes exact duplicates only, with case and punctuation kept. It also drops the
        // order, which the shuffle below replaces anyway.
        problemCandidates = new ArrayList<>(new HashSet<>(problemCandidates)); //remove duplicate words
        
        if (problemCandidates.size() < wordCount) { return false; } //not enough words for a grid of this size
        
        //pick wordCount random words out of the list of strings
        Collections.shuffle(problemCandidates);
        // usedWords is a view over problemCandidates. words keeps this view, and set() writes into
        // it.
        List<String> usedWords = problemCandidates.subList(0, wordCount);
        
        //strip diacritics from letters that are not usable
        for (int i = 0; i < usedWords.size(); i++) {
            // Words are stored uppercase, and grid letters must equal them exactly for two words
            // to cross.
            String usedWord = usedWords.get(i).toUpperCase();
            
            usedWord = stripDiacritics(usedWord, usableLetters);
            usedWords.set(i, usedWord);
        }
        
        words = usedWords;
        
        return true;
    }
    
    /**
     * Each character not in usableLetters is decomposed with NFD and its combining marks are
     * removed, keeping the base letter: É becomes E. A character in the list, or one without a
     * decomposition, stays as it is. The length never changes.
     */
    protected String stripDiacritics(String usedWord, List<String> usableLetters) {
        StringBuilder sb = new StringBuilder(usedWord);
        for (int j = 0; j < sb.length(); j++) {
            String usedLetter = String.valueOf(sb.charAt(j));
            if (!usableLetters.contains(usedLetter)) {
                usedLetter = java.text.Normalizer.normalize(usedLetter, java.text.Normalizer.Form.NFD);
                usedLetter = usedLetter.replaceAll("\\p{InCombiningDiacriticalMarks}+","");
                sb.setCharAt(j, usedLetter.charAt(0));                
            }
        }
        
        return sb.toString();
    }

    protected String getStringResource(int themeNumber,int wordIdRej) {
        Context context = assetManager.getContext();
        // The key is formatted with Locale.ENGLISH so its digits stay ASCII whatever locale is
        // active, e.g. whu_word_3_12 for theme 3, word 12.
        return ResUtils.getStringResource(com.quamelio.peak.games.whu.R.string.class, context, false, String.format(Locale.ENGLISH, WORD_STRING_KEY_FORMAT, themeNumber, wordIdRej));
    }
    
    /**
     * Themes are numbered from 1 with no gaps. Counting stops at the first number whose word 1 is
     * empty, so a gap hides every later theme.
     */
    private int countThemes(){
        int themeNumber = 0;
        String word;
        
        // count themes until the first theme without a first word
        do { word = getStringResource(++themeNumber, 1); } while (!word.isEmpty());
        
        return themeNumber - 1;
    }
    
    private int countWords(int theme){
        int wordNumber = 0;
        String word;
        // Word ids within a theme likewise run from 1 and stop at the first empty one.
        do { word =  getStringResource(theme, ++wordNumber); } while (!word.isEmpty());
        
        return wordNumber - 1;
    }
    
    private List<String> retrieveWords(int theme, int nWords){
        String word;
        List<String> problemCandidates = new ArrayList<>();
        for (int i = 1; i <= nWords; i++) {
            word = getStringResource(theme,i);
            if (word != null) { problemCandidates.add(word); }
        }
        
        return problemCandidates;
    }
    
    private boolean generateGrid(int maxGridSize, List<String> usableLetters){
        List<String> cleanWords = new ArrayList<>(words);
        // Words are placed in reverse lexicographic order, not by length. currentWordIndex and the
        // stepback counts below index this sorted list.
        Collections.sort(cleanWords, Collections.reverseOrder());
        for (int i = 0; i < cleanWords.size(); i++) {
            // Only letters occupy cells, matching the stripped length used to filter words in
            // generateWords.
            String word = cleanWords.get(i).replaceAll("[ '-]", ""); //remove spaces, apostrophes and hyphens
            cleanWords.set(i, word);
        }
        
        int nChars = 0, totalCells = maxGridSize * maxGridSize;
        for (String cleanWord : cleanWords) { nChars +=cleanWord.length(); }
        // Share of empty cells tried alongside the filled ones: the free-cell fraction divided by
        // 30, clamped to 0..1. A 10x10 grid (100 cells) holding 60 letters gives (40/100)/30 ≈
        // 0.013, so placements strongly favour crossing letters already on the grid.
        float rejectPlacementOnFilledCellsRatio = Math.max(0, Math.min(1, (float)(totalCells - nChars)/totalCells / 30f));
        
        //build the grid by resolving each possible permutation of word stepbacks along the way
        List<String> failedGrids = new ArrayList<>();
        SparseIntArray failedWords = new SparseIntArray();
        // Each tree node holds the grid state after placing the words up to its depth. The root is
        // an empty grid of maxGridSize.
        DefaultMutableTreeNode rootPermutation = new DefaultMutableTreeNode(new WHUTreeUserObject(maxGridSize));
        DefaultMutableTreeNode currentPermutation = rootPermutation;
        for (int currentWordIndex = 0; currentWordIndex < cleanWords.size(); currentWordIndex++) {
            WHUTreeUserObject currentGrid = (WHUTreeUserObject) currentPermutation.getUserObject();
            WHUTreeUserObject gridPermutation = addWordToGrid(cleanWords.get(currentWordIndex), currentGrid.grid, currentGrid.wordsIndexes, currentGrid.emptyCellIndexes, currentGrid.filledCellIndexes, rejectPlacementOnFilledCellsRatio, failedGrids); //try placing the word in the current grid
            
            if (gridPermutation != null) {
                DefaultMutableTreeNode fullGridTreeNode = new DefaultMutableTreeNode(gridPermutation);
                currentPermutation.add(fullGridTreeNode);
                currentPermutation = fullGridTreeNode;
            } else {
                WHUTreeUserObject previousGrid = (WHUTreeUserObject) currentPermutation.getUserObject();
                String previousGridString = Arrays.deepToString(previousGrid.grid);
                // This records the grid text of a state that could not take the next word.
                // addWordToGrid2 refuses to produce that state again, so on retry the previous
                // word is forced into a different position.
                if (!failedGrids.contains(previousGridString)) { failedGrids.add(previousGridString); }
                
                // Stepbacks are counted per word index. The first stores 1, and the twelfth for
                // the same index ends the attempt with false without assigning grid or
                // wordIndexes, so the caller moves on to another theme.
                int tries = failedWords.get(currentWordIndex - 1, -1);
                if (tries == -1) {
                    failedWords.put(currentWordIndex -1, 1);
                } else {
                    if (tries > MAX_STEPBACK_TRIES) { return false; }
                    failedWords.put(currentWordIndex -1, ++tries); //count another stepback for the previous word in the list
                }
                
                //current grid can't hold the current word, go back one word and try to place it in an alternative grid state
                currentPermutation = currentPermutation.getParent(); // go back to last grid in tree where a word was added
                // Minus two because the loop increment then lands on the previous word, which is
                // placed again from its parent grid.
                currentWordIndex -= 2; // reprocess last word where the problems where found
                // Failing on the first or second word ends the attempt, since either no parent
                // remains or the index drops below zero.
                if (currentPermutation == null || currentWordIndex < 0) { return false; }
            } 
        }
        
        WHUTreeUserObject filledGrid = (WHUTreeUserObject) currentPermutation.getUserObject();
        wordIndexes = filledGrid.wordsIndexes;
        // wordIndexes and grid are assigned only after every word is placed. Empty cells are then
        // filled from the letter frequency list.
        grid = fillGrid(filledGrid.grid, usableLetters);
        
        return true;
    }
    
    private WHUTreeUserObject addWordToGrid(String word, String[][] grid, List<Pair<Index, Index>> wordsIndexes, List<Index> emptyCellIndexes, List<Index> filledCellIndexes, float rejectPlacementOnFilledCellsRatio, List<String> failedGrids) {
        //grid word match can be resolved by trying to place at every cell of the word against every character of the partial word filled grid, and going back up to ($length of word - 1) cells away from the character to be placed; positioning a word backwards can resolve grid match in some cases
        Pair<Index, Index> placeholderIndex;
        String[][] gridPermutation = WHUGridUtils.cloneGrid(grid);
        // The lists are copied so that placements made here leave the parent tree node's lists as
        // they were; backtracking returns to that node and tries again from them.
        List<Pair<Index,Index>> wordsIndexesPermutation = new ArrayList<>(wordsIndexes);
        List<Index> emptyCellIndexesPermutation  = new ArrayList<>(emptyCellIndexes);
        List<Index> filledCellIndexesPermutation = new ArrayList<>(filledCellIndexes);
        List<Index> cellsToMatchForWord = new ArrayList<>(emptyCellIndexesPermutation);
        Collections.shuffle(cellsToMatchForWord);
        List<Index> filledCellsIndexes = new ArrayList<>(filledCellIndexesPermutation);
        int totalCells = cellsToMatchForWord.size();
        // totalCells here counts only the empty cells still left, not the grid area. With 100
        // empty cells and a ratio of 0.013 this is 1.
        int maxEmptyCellsToMatch = (int) (totalCells * rejectPlacementOnFilledCellsRatio);// portion of the empty cells tried in random order together with the filled cells
        List<Index> randomEmptyCellsToMatch = cellsToMatchForWord.subList(0, maxEmptyCellsToMatch);
        List<Index> cellsToDiscardWithinQuadrants = cellsToMatchForWord.subList(maxEmptyCellsToMatch, totalCells);
        // Candidate order: the filled cells and the sampled empty cells come first, shuffled
        // together, then the remaining empty cells in their already shuffled order. Both subList
        // views read from the shuffled copy, not from the node's list.
        filledCellsIndexes.addAll(randomEmptyCellsToMatch);
        Collections.shuffle(filledCellsIndexes);
        filledCellsIndexes.addAll(cellsToDiscardWithinQuadrants);
        String reversedWord = new StringBuilder(word).reverse().toString();
        List<WHUDirection> directions = new ArrayList<>(Arrays.asList(WHUDirection.values()));
        
        String currentWord;
        
        List<Pair<Index,Index>> wordIndexesForFilledCell;
        String beganAtFilledCellValue;
        
        //try to place the word in every possible position given a filled grid to match at least one character of the word
        for (Index filledCellIndex : filledCellsIndexes) {
            // Empty cells hold a single space. A filled cell only helps when its letter occurs in
            // the word; otherwise no alignment can share it.
            if (!grid[filledCellIndex.i][filledCellIndex.j].equals(" ") && !word.contains(grid[filledCellIndex.i][filledCellIndex.j]) ) {//if the filled cell holds a letter not in the word
                continue;
            }
            
            Collections.shuffle(directions);
            for (WHUDirection direction : directions) {
                // Backward directions place the reversed word forward; the bounds are swapped back
                // before being stored.
                currentWord = direction.isBackwards() ? reversedWord : word;
                wordIndexesForFilledCell = new ArrayList<>();
                
                //map all possible positions for each of these cells, going up to ($length of word - 1) cells away from the character to be placed (only up to its cell limits)
                if (grid[filledCellIndex.i][filledCellIndex.j].equals(" ")) { // match the word against an empty cell
                    // For an empty cell, each offset i puts the cell at letter i of the word by
                    // moving the start back i steps. Horizontal example: cell (3,5), length 4, i =
                    // 1 gives bounds (3,4) to (3,7). Candidates that fail isWithinBounds are
                    // dropped.
                    for (int i = 0; i < currentWord.length() - 1; i++) {
                        if (direction.isHorizontal()) { // left -> right
                            placeholderIndex = new Pair<>(new Index(filledCellIndex.i, filledCellIndex.j - i), new Index(filledCellIndex.i, filledCellIndex.j - i + currentWord.length() - 1));
                        } else if (direction.isVertical()) { // up -> down
                            placeholderIndex = new Pair<>(new Index(filledCellIndex.i - i, filledCellIndex.j), new Index(filledCellIndex.i - i + currentWord.length() - 1, filledCellIndex.j));
                        } else if (direction.isMainDiagonal()) { // left upper diagonal -> right bottom diagonal
                            placeholderIndex = new Pair<>(new Index(filledCellIndex.i - i, filledCellIndex.j - i), new Index(filledCellIndex.i - i + currentWord.length() - 1, filledCellIndex.j - i + currentWord.length() - 1));
                        } else { // right upper diagonal -> left bottom diagonal
                            // On the minor diagonal the first index is the lower-left end and the
                            // second the upper-right end, matching the row-decreasing step in
                            // addWordToGrid2.
                            placeholderIndex = new Pair<>(new Index(filledCellIndex.i + i, filledCellIndex.j - i), new Index(filledCellIndex.i + i - (currentWord.length() - 1), filledCellIndex.j - i +  currentWord.length() - 1));
                        }
                        
                        if (WHUGridUtils.isWithinBounds(placeholderIndex, grid)) {
                            // contains relies on Pair and Index equality, so each set of bounds is
                            // tried once per cell and direction.
                            if (!wordIndexesForFilledCell.contains(placeholderIndex)) { wordIndexesForFilledCell.add(placeholderIndex); }
                        }
                    }
                } else { // match the word against a partially filled grid's letter
                    //check if the letter can be aligned with any front facing letter of the word, scanning all the positions of the letter in the word
                    beganAtFilledCellValue = null;
                    // Every occurrence of the cell's letter in the word gives its own alignment.
                    // With LEVEL placed horizontally and an E at (2,6), positions 1 and 3 give
                    // starts (2,5) and (2,3).
                    int charPositionInWord = currentWord.indexOf(grid[filledCellIndex.i][filledCellIndex.j]);
                    
                    if (charPositionInWord >= 0) {
                        do {
                            placeholderIndex = new Pair<>(new Index(-1, -1), new Index(-1, -1));
                            if (placeholderIndex.first != null && placeholderIndex.second != null) {
                                if (direction.isHorizontal()) { // left -> right
                                    placeholderIndex.first.set(filledCellIndex.i, filledCellIndex.j - charPositionInWord);
                                    placeholderIndex.second.set(placeholderIndex.first.i, placeholderIndex.first.j + currentWord.length() - 1);
                                } else if (direction.isVertical()) { // up -> down
                                    placeholderIndex.first.set(filledCellIndex.i - charPositionInWord, filledCellIndex.j);
                                    placeholderIndex.second.set(placeholderIndex.first.i + currentWord.length() - 1, placeholderIndex.first.j);
                                } else if (direction.isMainDiagonal()) { // left upper diagonal -> right bottom diagonal
                                    placeholderIndex.first.set(filledCellIndex.i - charPositionInWord, filledCellIndex.j - charPositionInWord);
                                    placeholderIndex.second.set(placeholderIndex.first.i + currentWord.length() - 1, placeholderIndex.first.j + currentWord.length() - 1);
                                } else { // right upper diagonal -> left bottom diagonal
                                    placeholderIndex.first.set(filledCellIndex.i + charPositionInWord, filledCellIndex.j - charPositionInWord);
                                    placeholderIndex.second.set(placeholderIndex.first.i - (currentWord.length() - 1), placeholderIndex.first.j + currentWord.length() - 1);
                                }
                            }
                            
                            if (WHUGridUtils.isWithinBounds(placeholderIndex, grid)) {
                                if (!wordIndexesForFilledCell.contains(placeholderIndex)) { wordIndexesForFilledCell.add(placeholderIndex); }
                            }
                            beganAtFilledCellValue = grid[filledCellIndex.i][filledCellIndex.j];
                            charPositionInWord = currentWord.indexOf(beganAtFilledCellValue, charPositionInWord + 1);
                        }while (charPositionInWord >= 0);
                    }
                }
                
                Collections.shuffle(wordIndexesForFilledCell);
                for (Pair<Index,Index> wordBoundsIndex : wordIndexesForFilledCell) {
                    WHUTreeUserObject fullGrid = addWordToGrid2(wordBoundsIndex, currentWord, direction, gridPermutation, wordsIndexesPermutation, emptyCellIndexesPermutation, filledCellIndexesPermutation, failedGrids);
                    if (fullGrid != null) { return fullGrid; }
                }
                currentWord = word; //in case we get here we need to reassign the original word, note it would be discarded anyway if there are more directions to try
            }
        }        
        
        return null;
    }

    private WHUTreeUserObject addWordToGrid2(Pair<Index,Index> wordBounds, String word, WHUDirection direction, String[][] grid, List<Pair<Index,Index>> wordsIndexes, List<Index> emptyCellIndexes, List<Index> filledCellIndexes, List<String> failedGrids){
        if (wordBounds.first != null) {
            //if word in that position is colliding, discard this word
            int i = wordBounds.first.i;
            int j = wordBounds.first.j;
            for (int k = 0; k < word.length(); k++) {
                // A cell conflicts only when it is non-empty and holds a different letter; an
                // equal letter lets the words cross. Nothing is written until every letter passes.
                if (!grid[i][j].equals(" ") && !grid[i][j].equals(String.valueOf(word.charAt(k)))) {
                    return null;
                }

                // The minor diagonal runs up-right: the column grows while the row shrinks.
                if (direction.isHorizontal()) { j += 1;
                } else if (direction.isVertical()) { i += 1;
                } else if (direction.isMainDiagonal()) { j += 1; i += 1;
                } else if (direction.isMinorDiagonal()) { j += 1; i -= 1;
                }
            }
            
            //place it
            grid = WHUGridUtils.cloneGrid(grid);
            emptyCellIndexes = new ArrayList<>(emptyCellIndexes);
            filledCellIndexes = new ArrayList<>(filledCellIndexes);
            int k = 0;
            i = wordBounds.first.i;
            j = wordBounds.first.j;
            for (; k < word.length();) {
                Index exactCell = new Index(i, j);
                grid[i][j] = String.valueOf(word.charAt(k++));
                emptyCellIndexes.remove(exactCell);
                filledCellIndexes.add(exactCell);
                
                if (direction.isHorizontal()) { j += 1;
                } else if (direction.isVertical()) { i += 1;
                } else if (direction.isMainDiagonal()) { j += 1; i += 1;
                } else if (direction.isMinorDiagonal()) { j += 1; i -= 1;
                }
            } 
            
            // A placement is kept only if checkIncorrectOverlap reports false and the resulting
            // grid text is not a state already marked as a dead end. Otherwise null is returned
            // and the caller tries the next bounds.
            if (!WHUGridUtils.checkIncorrectOverlap(wordBounds, wordsIndexes)) {
                if (!failedGrids.contains(Arrays.deepToString(grid))) {
                    // Stored bounds always run from the first letter of the word as read to its
                    // last, whatever direction it was placed in.
                    Pair<Index, Index> finalWordIndexes = direction.isBackwards() ? new Pair<>(wordBounds.second, wordBounds.first) : wordBounds;
                    wordsIndexes.add(finalWordIndexes);
                    return new WHUTreeUserObject(grid, wordsIndexes, emptyCellIndexes, filledCellIndexes);
                }
            }
        }
        
        return null;
    }    

    private String[][] fillGrid(String[][] grid, List<String> usableLetters) {
        String[][] gridWithValues = WHUGridUtils.cloneGrid(grid);
        for (int i = 0; i < gridWithValues.length; i++) {
            for (int j = 0; j < gridWithValues[i].length; j++) {
                if (!grid[i][j].equals(" ")) {
                    gridWithValues[i][j] = grid[i][j];
                } else {
                    // The pick from the list is uniform, so a letter repeated in the list is
                    // proportionally more likely.
                    gridWithValues[i][j] = usableLetters.get(random.nextInt(usableLetters.size())); // fill with an usable letter
                }
            }
        }
        
        return gridWithValues;
    }
    
    public List<String> getWords() { return words; }
    public String[][] getGrid() { return grid; }
    public List<Pair<Index, Index>> getWordIndexes() { return wordIndexes; }
}
