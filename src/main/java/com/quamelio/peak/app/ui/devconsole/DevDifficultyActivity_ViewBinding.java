/*
 * Connects the difficulty list, title text and freeze checkbox of DevDifficultyActivity to its
 * fields, and clears them on unbind. Required lookups throw IllegalStateException, naming the
 * field, when a view is missing or has another type. So once a constructor returns, all three
 * fields are non-null. unbind nulls them and may run only once.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class DevDifficultyActivity_ViewBinding implements Unbinder {
  private DevDifficultyActivity target;

  public DevDifficultyActivity_ViewBinding(DevDifficultyActivity target) {
    // Searches the whole window through the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DevDifficultyActivity_ViewBinding(DevDifficultyActivity target, View source) {
    this.target = target;

    target.difficultyListView = Utils.findRequiredViewAsType(source, R.id.dev_choose_difficulty_listview, "field 'difficultyListView'", ListView.class);
    target.difficultyTitleTextView = Utils.findRequiredViewAsType(source, R.id.dev_choose_difficulty_activity_title_textview, "field 'difficultyTitleTextView'", TextView.class);
    target.freezeDifficultyCheckbox = Utils.findRequiredViewAsType(source, R.id.dev_choose_difficulty_checkbox, "field 'freezeDifficultyCheckbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DevDifficultyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.difficultyListView = null;
    target.difficultyTitleTextView = null;
    target.freezeDifficultyCheckbox = null;
  }
}
