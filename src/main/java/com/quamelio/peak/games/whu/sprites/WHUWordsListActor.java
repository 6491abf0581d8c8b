/*
 * Lays out the words to find as a table of labels. The grid grows by one column and one row at a
 * time until it holds every word. All labels share one font size, fitted to the widest word within
 * one cell. animateWordFound recolours a word's label and drops it from the lookup list, so each
 * label answers to one find only.
 */
package com.quamelio.peak.games.whu.sprites;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quamelio.peak.common.games.utils.view.GridSize;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.label.FontSizeUtils;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.whu.asset.WHUAssetManager;
import com.quamelio.peak.games.whu.config.WHUColor;
import com.quamelio.peak.games.whu.config.WHUConstants;

import java.util.ArrayList;
import java.util.List;

public class WHUWordsListActor extends Table {
    protected List<ScalableLabel> wordsList;

    public WHUWordsListActor(List<String> wordsToFind, Size size, WHUAssetManager assetManager) {
        setSize(size.w, size.h);
        setTouchable(Touchable.disabled);

        final GridSize gridSize = calculateWordsGridSize(wordsToFind.size());
        // Cells share 90% of the width and height; the remaining 10% of the height becomes top
        // padding, one share per row. Height 200 with 2 rows gives cells 90 high, each row padded
        // by 10.
        final Size cellSize = new Size(size.w * 0.9f / gridSize.c, size.h * 0.9f / gridSize.r);
        // The widest word as rendered, not the one with the most letters.
        final String longestWord = findLongestWord(wordsToFind, assetManager);
        final float possibleLabelFontSize = new FontSizeUtils.Builder(assetManager)
                .text(longestWord)
                .containerSize(cellSize)
                .fontName(WHUConstants.GRID_LETTERS_AND_WORDS_LIST_FONT)
                .calculate();
        wordsList = new ArrayList<>();

        setTouchable(Touchable.disabled);
        // g walks the word list; both loops stop once it runs out, so the last row may be only
        // partly filled.
        for (int r = 0, g = 0; r < gridSize.r && g < wordsToFind.size(); r++) {
            for (int c = 0; c < gridSize.c && g < wordsToFind.size(); c++, g++) {
                final ScalableLabel label = new ScalableLabel.Builder(assetManager)
                        .text(wordsToFind.get(g))
                        .fontSize(possibleLabelFontSize)
                        .fontName(WHUConstants.GRID_LETTERS_AND_WORDS_LIST_FONT)
                        .build();
                label.setColor(WHUColor.WORD_TEXT_COLOR);
                add(label).expandX().padTop(size.h * 0.1f / gridSize.r);
                wordsList.add(label);
            }
            row();
        }

        // An empty cell spanning every column takes the leftover space below the rows.
        add().colspan(gridSize.c).expand();
    }

    protected WHUWordsListActor() {

    }

    public void animateWordFound(String word) {
        ScalableLabel wordLabel = getLabel(word);
        if (wordLabel != null) {
            wordLabel.addAction(Actions.color(WHUColor.WORD_FOUND_TEXT_COLOR, 0.17f));
            // With the label removed, a repeat call for the same word matches the next label with
            // that text, or does nothing.
            wordsList.remove(wordLabel);
        }
    }

    protected GridSize calculateWordsGridSize(int wordsListSize) {
        int columnsSize = 4, rowsSize = 1;
        // From 4 columns by 1 row, both grow by one until the grid holds every word. For 10 words,
        // 4x1=4 grows to 5x2=10, giving 5 columns and 2 rows; zero words stay at 4x1.
        while (wordsListSize > rowsSize * columnsSize) {
            columnsSize += 1;
            rowsSize += 1;
        }
        return new GridSize(columnsSize, rowsSize);
    }

    protected String findLongestWord(List<String> wordList, WHUAssetManager assetManager) {
        // Every word is measured at the same fixed size of 10, since only their relative widths
        // matter here.
        final ScalableLabelStyle labelStyle = new ScalableLabelStyle.Builder(assetManager)
                .fontSize(10.0f)
                .fontName(WHUConstants.GRID_LETTERS_AND_WORDS_LIST_FONT)
                .build();
        float maximumLabelWidth = 0.0f;
        String longestWord = "";
        for (String word : wordList) {
            ScalableLabel wordLabel = new ScalableLabel(word, labelStyle);
            // The strict comparison keeps the first of equally wide words; an empty list returns
            // the empty string.
            if (wordLabel.getWidth() > maximumLabelWidth) {
                maximumLabelWidth = wordLabel.getWidth();
                longestWord = word;
            }
        }

        return longestWord;
    }

    protected ScalableLabel getLabel(String word) {
        for (ScalableLabel label : wordsList) {
            // Spaces, apostrophes and hyphens are stripped from the shown text before comparing,
            // so the label "ICE-CREAM" matches "ICECREAM". Returns null when no remaining label
            // matches.
            if (label.getText().toString().replaceAll("[ '-]", "").equals(word)) {
                return label;
            }
        }
        return null;
    }
}
