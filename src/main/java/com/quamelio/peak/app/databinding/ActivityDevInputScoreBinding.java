/*
 * Binds the developer score-input layout. inflate builds it under a LinearLayout root, and bind
 * finds the score edit field and the confirm button by ID, failing with the resource name of the
 * first missing ID. Both fields use custom font widgets, so the layout must declare those widget
 * types or subclasses of them, or the typed assignment throws.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.EditTextWithFont;

public final class ActivityDevInputScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWithFont dialogSkipGameOk;

  @NonNull
  public final EditTextWithFont dialogSkipGameScore;

  /**
   * Only bind calls this constructor, after both lookups have succeeded.
   */
  private ActivityDevInputScoreBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWithFont dialogSkipGameOk, @NonNull EditTextWithFont dialogSkipGameScore) {
    this.rootView = rootView;
    this.dialogSkipGameOk = dialogSkipGameOk;
    this.dialogSkipGameScore = dialogSkipGameScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevInputScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevInputScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching happens below, so bind always receives the new
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_dev_input_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevInputScoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The button is looked up before the score field. If both are missing, only
    // dialog_skip_game_ok is reported, because the first failed check breaks out of the block.
    missingId: {
      id = R.id.dialog_skip_game_ok;
      ButtonWithFont dialogSkipGameOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogSkipGameOk == null) {
        break missingId;
      }

      id = R.id.dialog_skip_game_score;
      EditTextWithFont dialogSkipGameScore = ViewBindings.findChildViewById(rootView, id);
      if (dialogSkipGameScore == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityDevInputScoreBinding((LinearLayout) rootView, dialogSkipGameOk,
          dialogSkipGameScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
