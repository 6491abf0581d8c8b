/*
 * Binds the notification_fragment layout to typed references. Either inflate builds the view tree
 * and hands it to bind, which looks up four required children under a RelativeLayout root and
 * keeps them in final fields. A layout missing any of those views therefore fails when the binding
 * is created, not on first use.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * Instances come only from bind, so every public field refers to a view found in the tree under
 * getRoot().
 */
public final class NotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView notificationActivityDaysRecyclerview;

  @NonNull
  public final ImageView notificationActivityHeaderBackgroundImageview;

  @NonNull
  public final TextViewWithFont notificationActivityHeaderMessageTextview;

  @NonNull
  public final RelativeLayout notificationActivityHeaderRelativelayout;

  private NotificationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView notificationActivityDaysRecyclerview,
      @NonNull ImageView notificationActivityHeaderBackgroundImageview,
      @NonNull TextViewWithFont notificationActivityHeaderMessageTextview,
      @NonNull RelativeLayout notificationActivityHeaderRelativelayout) {
    this.rootView = rootView;
    this.notificationActivityDaysRecyclerview = notificationActivityDaysRecyclerview;
    this.notificationActivityHeaderBackgroundImageview = notificationActivityHeaderBackgroundImageview;
    this.notificationActivityHeaderMessageTextview = notificationActivityHeaderMessageTextview;
    this.notificationActivityHeaderRelativelayout = notificationActivityHeaderRelativelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied until something adds
   * it to a container.
   */
  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while the false flag
    // keeps it detached. The addView below attaches it only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null result breaks out of this block past the return, so the code after the block runs
    // only when a view is missing, and it reports the first absent one in the order listed.
    missingId: {
      id = R.id.notification_activity_days_recyclerview;
      RecyclerView notificationActivityDaysRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (notificationActivityDaysRecyclerview == null) {
        break missingId;
      }

      id = R.id.notification_activity_header_background_imageview;
      ImageView notificationActivityHeaderBackgroundImageview = ViewBindings.findChildViewById(rootView, id);
      if (notificationActivityHeaderBackgroundImageview == null) {
        break missingId;
      }

      id = R.id.notification_activity_header_message_textview;
      TextViewWithFont notificationActivityHeaderMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (notificationActivityHeaderMessageTextview == null) {
        break missingId;
      }

      id = R.id.notification_activity_header_relativelayout;
      RelativeLayout notificationActivityHeaderRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationActivityHeaderRelativelayout == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new NotificationFragmentBinding((RelativeLayout) rootView,
          notificationActivityDaysRecyclerview, notificationActivityHeaderBackgroundImageview,
          notificationActivityHeaderMessageTextview, notificationActivityHeaderRelativelayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
