/*
 * Holds typed references to the views of the dev_manifest_utils_activity layout: a LinearLayout
 * root, three buttons, a toolbar view and a header LinearLayout. Callers get an instance from an
 * inflate overload, which inflates the layout and passes its root to bind, or they call bind on a
 * root they already inflated. bind resolves every child by id in a fixed order and either builds
 * the binding or throws, so an instance never holds a null view.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class DevManifestUtilsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button devButtonDeleteCachedManifestRefresh;

  @NonNull
  public final Button devButtonLoadDefaultManifest;

  @NonNull
  public final Button devButtonSoftRefreshManifest;

  @NonNull
  public final View devToolbar;

  @NonNull
  public final LinearLayout developerConsoleInfoHeaderLinearlayout;

  private DevManifestUtilsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button devButtonDeleteCachedManifestRefresh,
      @NonNull Button devButtonLoadDefaultManifest, @NonNull Button devButtonSoftRefreshManifest,
      @NonNull View devToolbar, @NonNull LinearLayout developerConsoleInfoHeaderLinearlayout) {
    this.rootView = rootView;
    this.devButtonDeleteCachedManifestRefresh = devButtonDeleteCachedManifestRefresh;
    this.devButtonLoadDefaultManifest = devButtonLoadDefaultManifest;
    this.devButtonSoftRefreshManifest = devButtonSoftRefreshManifest;
    this.devToolbar = devToolbar;
    this.developerConsoleInfoHeaderLinearlayout = developerConsoleInfoHeaderLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevManifestUtilsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevManifestUtilsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the layout's root, and bind would search the wrong view; attaching is done separately below.
    View root = inflater.inflate(R.layout.dev_manifest_utils_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevManifestUtilsActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A lookup that finds nothing leaves this block with id still set; for example, if the first
    // two buttons are found but the soft-refresh button is not, id holds
    // R.id.dev_button_soft_refresh_manifest, and the toolbar and header are never searched.
    missingId: {
      id = R.id.dev_button_delete_cached_manifest_refresh;
      Button devButtonDeleteCachedManifestRefresh = ViewBindings.findChildViewById(rootView, id);
      if (devButtonDeleteCachedManifestRefresh == null) {
        break missingId;
      }

      id = R.id.dev_button_load_default_manifest;
      Button devButtonLoadDefaultManifest = ViewBindings.findChildViewById(rootView, id);
      if (devButtonLoadDefaultManifest == null) {
        break missingId;
      }

      id = R.id.dev_button_soft_refresh_manifest;
      Button devButtonSoftRefreshManifest = ViewBindings.findChildViewById(rootView, id);
      if (devButtonSoftRefreshManifest == null) {
        break missingId;
      }

      id = R.id.dev_toolbar;
      View devToolbar = ViewBindings.findChildViewById(rootView, id);
      if (devToolbar == null) {
        break missingId;
      }

      id = R.id.developer_console_info_header_linearlayout;
      LinearLayout developerConsoleInfoHeaderLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (developerConsoleInfoHeaderLinearlayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after every child was found, so a
      // missing view is reported before a wrong root type.
      return new DevManifestUtilsActivityBinding((LinearLayout) rootView,
          devButtonDeleteCachedManifestRefresh, devButtonLoadDefaultManifest,
          devButtonSoftRefreshManifest, devToolbar, developerConsoleInfoHeaderLinearlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
