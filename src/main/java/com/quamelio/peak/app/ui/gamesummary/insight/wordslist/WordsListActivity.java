/*
 * Shows a scrollable list of words passed in through the launching intent, under a toolbar tinted
 * with a colour the caller picks. Callers build the intent with the static factory, which stores
 * the tint and the word array under the two private keys. onCreate reads both back, falls back to
 * a default blue when no tint was given, and attaches an adapter only when a non-null word array
 * is present.
 */
package com.quamelio.peak.app.ui.gamesummary.insight.wordslist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.ui.components.recyclerview.adapter.WordsAdapter;
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils;

public class WordsListActivity extends SHRBaseActivity {

    private static final String TINT_COLOR_KEY = "TintColorKey";
    private static final String EXTRA_WORDS_LIST_KEY = "wordsList";

    /**
     * Callers should use this rather than building the intent by hand, because the extra keys are
     * private and onCreate looks up exactly these two.
     */
    public static Intent getIntent(Context context, int tintColor, String[] words) {
        Intent intent = new Intent(context, WordsListActivity.class);
        intent.putExtra(TINT_COLOR_KEY, tintColor);
        intent.putExtra(EXTRA_WORDS_LIST_KEY, words);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_words_list);
        final int tintColor;
        // The hasExtra check matters because Bundle.getInt returns 0, a fully transparent colour,
        // for a missing key.
        if (getIntent().hasExtra(TINT_COLOR_KEY)) {
            tintColor = getIntent().getExtras().getInt(TINT_COLOR_KEY);
        } else {
            tintColor = ContextCompat.getColor(this, R.color.peak_blue_default);
        }
        RecyclerView recyclerView = findViewById(R.id.words_list_recyclerview);

        Toolbar toolbar = findViewById(R.id.words_list_action_bar);
        String title =
                ResUtils.getStringResource(this, R.string.gameinsight_all_words_title);
        ActionBarUtils.setRegularTextActionBar(this, toolbar, title, tintColor);
        ActionBarUtils.setStandardElevation(this, toolbar);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupWindowInsets(toolbar, recyclerView);
        // Turning clip-to-padding off after the insets are applied lets rows draw through the
        // recycler's padding while scrolling instead of being cut off at its edge.
        recyclerView.setClipToPadding(false);

        // Without a word array no adapter is set, so the list stays empty instead of failing.
        if (getIntent().hasExtra(EXTRA_WORDS_LIST_KEY) &&
                getIntent().getStringArrayExtra(EXTRA_WORDS_LIST_KEY) != null) {
            String[] words = getIntent().getStringArrayExtra(EXTRA_WORDS_LIST_KEY);
            WordsAdapter adapter = new WordsAdapter(words, com.quamelio.peak.ui.components.R.layout.word_row);
            recyclerView.setAdapter(adapter);
        }
    }
}
