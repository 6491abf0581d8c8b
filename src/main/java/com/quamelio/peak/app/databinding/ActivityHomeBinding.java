/*
 * View-binding holder for activity_home, with a LinearLayout root and one FrameLayout child with
 * id content. inflate creates the layout and calls bind. bind treats the root itself as
 * activityHomeLayout and searches only for content, throwing a NullPointerException with that id's
 * resource name if it is not found.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout activityHomeLayout;

  @NonNull
  public final FrameLayout content;

  private ActivityHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityHomeLayout, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.activityHomeLayout = activityHomeLayout;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; attaching happens separately
    // when asked.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before any lookup; a root that is not a LinearLayout throws a ClassCastException
      // before the content check.
      LinearLayout activityHomeLayout = (LinearLayout) rootView;

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as activityHomeLayout.
      return new ActivityHomeBinding((LinearLayout) rootView, activityHomeLayout, content);
    }
    // Only content can be missing here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
