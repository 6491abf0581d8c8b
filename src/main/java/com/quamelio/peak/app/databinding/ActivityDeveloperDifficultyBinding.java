/*
 * Exposes the difficulty-picker developer layout, a LinearLayout root with a title text view, a
 * CheckBox and a ListView, through final fields. inflate builds the tree from
 * R.layout.activity_developer_difficulty and passes it to bind. bind checks the three ids in order
 * and throws with the resource name of the first one that is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivityDeveloperDifficultyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont devChooseDifficultyActivityTitleTextview;

  @NonNull
  public final CheckBox devChooseDifficultyCheckbox;

  /**
   * A plain ListView, so whatever fills it must supply a ListAdapter rather than a RecyclerView
   * adapter.
   */
  @NonNull
  public final ListView devChooseDifficultyListview;

  private ActivityDeveloperDifficultyBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont devChooseDifficultyActivityTitleTextview,
      @NonNull CheckBox devChooseDifficultyCheckbox, @NonNull ListView devChooseDifficultyListview) {
    this.rootView = rootView;
    this.devChooseDifficultyActivityTitleTextview = devChooseDifficultyActivityTitleTextview;
    this.devChooseDifficultyCheckbox = devChooseDifficultyCheckbox;
    this.devChooseDifficultyListview = devChooseDifficultyListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot() in the view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_developer_difficulty, parent, false);
    // The inflater was told not to attach, so this is the only place the root joins parent; parent
    // must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperDifficultyBinding bind(@NonNull View rootView) {
    int id;
    // Each block sets id before its search. If only the ListView is missing, id still holds
    // R.id.dev_choose_difficulty_listview when the break happens, and the message names that
    // entry.
    missingId: {
      id = R.id.dev_choose_difficulty_activity_title_textview;
      TextViewWithFont devChooseDifficultyActivityTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (devChooseDifficultyActivityTitleTextview == null) {
        break missingId;
      }

      id = R.id.dev_choose_difficulty_checkbox;
      CheckBox devChooseDifficultyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (devChooseDifficultyCheckbox == null) {
        break missingId;
      }

      id = R.id.dev_choose_difficulty_listview;
      ListView devChooseDifficultyListview = ViewBindings.findChildViewById(rootView, id);
      if (devChooseDifficultyListview == null) {
        break missingId;
      }

      // Runs only after all three children were found; a root that is not a LinearLayout then
      // fails with ClassCastException instead of the missing-view message.
      return new ActivityDeveloperDifficultyBinding((LinearLayout) rootView,
          devChooseDifficultyActivityTitleTextview, devChooseDifficultyCheckbox,
          devChooseDifficultyListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
