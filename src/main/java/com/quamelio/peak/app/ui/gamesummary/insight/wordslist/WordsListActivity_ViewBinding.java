/*
 * Connects the words list screen's toolbar and RecyclerView, found by id in the given root view,
 * to the activity's fields, and releases both on unbind.
 */
package com.quamelio.peak.app.ui.gamesummary.insight.wordslist;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import butterknife.internal.Utils;

public class WordsListActivity_ViewBinding implements Unbinder {
  public WordsListActivity target;

  public WordsListActivity_ViewBinding(WordsListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.words_list_action_bar, "field 'toolbar'", Toolbar.class);
    target.wordsListRecyclerview = Utils.findRequiredViewAsType(source, R.id.words_list_recyclerview, "field 'wordsListRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local lets its fields be cleared after this.target is nulled; a null
    // here means unbind already ran and triggers the exception.
    WordsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.wordsListRecyclerview = null;
  }
}
