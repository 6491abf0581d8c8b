/*
 * Binds the game_summary_coach_module layout, whose root is a lone TextViewWithFont, to a holder
 * that exposes that view. The inflate overloads inflate the layout and delegate to bind. bind
 * checks for null, casts the root, and passes it as both the root and the content field.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class GameSummaryCoachModuleBinding implements ViewBinding {
  @NonNull
  private final TextViewWithFont rootView;

  @NonNull
  public final TextViewWithFont gameSummaryCoachModuleContentTextview;

  private GameSummaryCoachModuleBinding(@NonNull TextViewWithFont rootView,
      @NonNull TextViewWithFont gameSummaryCoachModuleContentTextview) {
    this.rootView = rootView;
    this.gameSummaryCoachModuleContentTextview = gameSummaryCoachModuleContentTextview;
  }

  @Override
  @NonNull
  public TextViewWithFont getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSummaryCoachModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSummaryCoachModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_summary_coach_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSummaryCoachModuleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The content text view is the root itself, so there is no child lookup or missing-id path
    // here; a root of another type throws ClassCastException at this cast.
    TextViewWithFont textViewWithFont = (TextViewWithFont) rootView;

    return new GameSummaryCoachModuleBinding((TextViewWithFont) rootView, textViewWithFont);
  }
}
