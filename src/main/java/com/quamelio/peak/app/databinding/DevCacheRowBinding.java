/*
 * Binds the dev_cache_row layout, a RelativeLayout root with a label text view and a SwitchCompat.
 * Inflation goes through bind, which checks the label first and then the switch, and builds the
 * binding only when both are found.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DevCacheRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewWithFont devCacheLabelTextview;

  /**
   * The binding only holds the switch; reading or changing its checked state is left to the code
   * that uses the binding.
   */
  @NonNull
  public final SwitchCompat devCacheSwitch;

  private DevCacheRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewWithFont devCacheLabelTextview, @NonNull SwitchCompat devCacheSwitch) {
    this.rootView = rootView;
    this.devCacheLabelTextview = devCacheLabelTextview;
    this.devCacheSwitch = devCacheSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevCacheRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevCacheRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dev_cache_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevCacheRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, label then switch, so if both are missing the error names
      // only the label.
      id = R.id.dev_cache_label_textview;
      TextViewWithFont devCacheLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (devCacheLabelTextview == null) {
        break missingId;
      }

      id = R.id.dev_cache_switch;
      SwitchCompat devCacheSwitch = ViewBindings.findChildViewById(rootView, id);
      if (devCacheSwitch == null) {
        break missingId;
      }

      return new DevCacheRowBinding((RelativeLayout) rootView, devCacheLabelTextview,
          devCacheSwitch);
    }
    // Reached only through a break, with id set to the first id whose lookup returned null; the
    // failure surfaces as a NullPointerException carrying that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
