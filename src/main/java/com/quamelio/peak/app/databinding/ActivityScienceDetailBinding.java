/*
 * Gives typed access to R.layout.activity_science_detail: a RelativeLayout root holding a
 * FrameLayout and a toolbar view. The inflate overloads build the tree and pass its root to bind.
 * bind finds the frame first, then the toolbar view, and the first one missing ends in a
 * NullPointerException that names its id.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ActivityScienceDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout scienceDetailContentFramelayout;

  /**
   * Declared as plain View rather than a Toolbar. bind accepts any view class at
   * science_detail_tool_bar, and callers need a cast to use toolbar-specific methods.
   */
  @NonNull
  public final View scienceDetailToolBar;

  private ActivityScienceDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout scienceDetailContentFramelayout,
      @NonNull View scienceDetailToolBar) {
    this.rootView = rootView;
    this.scienceDetailContentFramelayout = scienceDetailContentFramelayout;
    this.scienceDetailToolBar = scienceDetailToolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScienceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScienceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the RelativeLayout root, not the parent, is returned. Attaching happens
    // below, and then only if parent is non-null.
    View root = inflater.inflate(R.layout.activity_science_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScienceDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out past the return. id then names the frame if the first lookup
    // failed, or the toolbar if the second did.
    missingId: {
      id = R.id.science_detail_content_framelayout;
      FrameLayout scienceDetailContentFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (scienceDetailContentFramelayout == null) {
        break missingId;
      }

      id = R.id.science_detail_tool_bar;
      View scienceDetailToolBar = ViewBindings.findChildViewById(rootView, id);
      if (scienceDetailToolBar == null) {
        break missingId;
      }

      // The root cast is checked only after both lookups succeed. A root of another type then
      // fails with ClassCastException.
      return new ActivityScienceDetailBinding((RelativeLayout) rootView,
          scienceDetailContentFramelayout, scienceDetailToolBar);
    }
    // Turns the failing id into its resource name for the message. An unknown id raises
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
