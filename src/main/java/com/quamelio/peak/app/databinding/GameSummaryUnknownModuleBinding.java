/*
 * Gives typed access to a LinearLayout that holds a single text view, inflated from its own layout
 * resource. Inflate builds the tree and passes it to bind, which finds the one child by id, or
 * throws if it is absent.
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
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class GameSummaryUnknownModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont gameSummaryUnknownModuleContentTextview;

  /**
   * Private, so instances come only from bind, after the child has been found.
   */
  private GameSummaryUnknownModuleBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont gameSummaryUnknownModuleContentTextview) {
    this.rootView = rootView;
    this.gameSummaryUnknownModuleContentTextview = gameSummaryUnknownModuleContentTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSummaryUnknownModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSummaryUnknownModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params; the attach, when asked for, happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.game_summary_unknown_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSummaryUnknownModuleBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means the content text view is missing.
    missingId: {
      id = R.id.game_summary_unknown_module_content_textview;
      TextViewWithFont gameSummaryUnknownModuleContentTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryUnknownModuleContentTextview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new GameSummaryUnknownModuleBinding((LinearLayout) rootView,
          gameSummaryUnknownModuleContentTextview);
    }
    // Builds the message from the id's resource name, so the failure names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
