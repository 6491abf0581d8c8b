/*
 * Gives typed access to the views of one stat item, an icon and two text views, under a
 * LinearLayout root. Inflate builds the tree from one layout resource and passes it to bind. Bind
 * finds the icon, then the label, then the value, and stops at the first one missing. Each fresh
 * inflate yields a separate tree, so several items can each have their own binding.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * Holds the root and three children; all are non-null once an instance exists.
 */
public final class GameloopStatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gameloopStatIconImageview;

  @NonNull
  public final TextViewWithFont gameloopStatLabelTextview;

  @NonNull
  public final TextViewWithFont gameloopStatValueTextview;

  private GameloopStatItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gameloopStatIconImageview,
      @NonNull TextViewWithFont gameloopStatLabelTextview,
      @NonNull TextViewWithFont gameloopStatValueTextview) {
    this.rootView = rootView;
    this.gameloopStatIconImageview = gameloopStatIconImageview;
    this.gameloopStatLabelTextview = gameloopStatLabelTextview;
    this.gameloopStatValueTextview = gameloopStatValueTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameloopStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameloopStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False goes to LayoutInflater so it returns the item's own root, not the parent; attaching,
    // if asked for, happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.gameloop_stat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameloopStatItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // Lookups run icon, label, value; if both label and value were missing, only the label's id
    // would be reported, since the block is left at the first null.
    missingId: {
      id = R.id.gameloop_stat_icon_imageview;
      ImageView gameloopStatIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (gameloopStatIconImageview == null) {
        break missingId;
      }

      id = R.id.gameloop_stat_label_textview;
      TextViewWithFont gameloopStatLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameloopStatLabelTextview == null) {
        break missingId;
      }

      id = R.id.gameloop_stat_value_textview;
      TextViewWithFont gameloopStatValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameloopStatValueTextview == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires a LinearLayout root.
      return new GameloopStatItemBinding((LinearLayout) rootView, gameloopStatIconImageview,
          gameloopStatLabelTextview, gameloopStatValueTextview);
    }
    // The exception carries the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
