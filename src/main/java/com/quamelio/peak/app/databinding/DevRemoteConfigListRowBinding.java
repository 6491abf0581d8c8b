/*
 * Binds the row layout dev_remote_config_list_row: a LinearLayout root holding two
 * TextViewWithFont children found by id. Both inflate overloads pass the inflated root to bind.
 * bind checks the data view's id before the title view's and throws NullPointerException naming
 * whichever is missing first.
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

public final class DevRemoteConfigListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont devRemoteConfigListRowDataTextview;

  @NonNull
  public final TextViewWithFont devRemoteConfigListRowTitleTextview;

  /**
   * Private; only bind creates instances, and only after both lookups succeed.
   */
  private DevRemoteConfigListRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont devRemoteConfigListRowDataTextview,
      @NonNull TextViewWithFont devRemoteConfigListRowTitleTextview) {
    this.rootView = rootView;
    this.devRemoteConfigListRowDataTextview = devRemoteConfigListRowDataTextview;
    this.devRemoteConfigListRowTitleTextview = devRemoteConfigListRowTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevRemoteConfigListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevRemoteConfigListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; it receives the row only when attachToParent is true,
    // and then it must be non-null.
    View root = inflater.inflate(R.layout.dev_remote_config_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevRemoteConfigListRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so when both text views are missing the message names this data view's id.
      id = R.id.dev_remote_config_list_row_data_textview;
      TextViewWithFont devRemoteConfigListRowDataTextview = ViewBindings.findChildViewById(rootView, id);
      if (devRemoteConfigListRowDataTextview == null) {
        break missingId;
      }

      id = R.id.dev_remote_config_list_row_title_textview;
      TextViewWithFont devRemoteConfigListRowTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (devRemoteConfigListRowTitleTextview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found; a root of another
      // type throws ClassCastException here.
      return new DevRemoteConfigListRowBinding((LinearLayout) rootView,
          devRemoteConfigListRowDataTextview, devRemoteConfigListRowTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
