package com.quamelio.peak.app.ui.gamesummary.insight.wordslist.listener;

import android.content.Context;
import android.view.View;

import com.quamelio.peak.app.ui.gamesummary.insight.wordslist.WordsListActivity;

/**
 * The game summary's "all words" button: opens the full words list, tinted with the game's colour.
 */
public class WordsListButtonListener implements View.OnClickListener {

    private final String[] words;
    private final int tintColor;

    public WordsListButtonListener(String[] words, int tintColor) {
        this.words = words;
        this.tintColor = tintColor;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        context.startActivity(WordsListActivity.getIntent(context, tintColor, words));
    }
}
