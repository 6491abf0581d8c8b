/*
 * Binds the developer dynamic-UI sync screen layout to typed fields. The inflate overloads inflate
 * the layout resource and pass the new root to bind, which looks up each required child by ID and
 * builds one holder with final fields. The root must be a ScrollView, and it is exposed both
 * through getRoot and through devSyncScrollRoot. Callers usually inflate once, give getRoot to the
 * activity, and then use the public fields for text and click handling.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

/**
 * Holds final references to every required view, so callers never repeat ID lookups and never see
 * a null field once an instance exists.
 */
public final class ActivityDevDynamicUiSyncBinding implements ViewBinding {
  /**
   * This is the same object as devSyncScrollRoot, because bind casts the one root view for both
   * fields.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView devSyncCacheInfo;

  @NonNull
  public final TextView devSyncCacheSizeInfo;

  @NonNull
  public final Button devSyncClearCacheButton;

  @NonNull
  public final Button devSyncRefreshCacheButton;

  @NonNull
  public final Button devSyncRefreshRcButton;

  @NonNull
  public final TextView devSyncRemoteConfigInfo;

  @NonNull
  public final TextView devSyncResolutionInfo;

  @NonNull
  public final TextView devSyncResultInfo;

  /**
   * This field does not come from a child lookup; bind assigns the root view itself here.
   */
  @NonNull
  public final ScrollView devSyncScrollRoot;

  @NonNull
  public final Button devSyncTestResolutionButton;

  @NonNull
  public final Button devSyncTokenPreviewButton;

  @NonNull
  public final TextView devSyncTokenPreviewInfo;

  @NonNull
  public final Button devSyncTriggerButton;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * view for null.
   */
  private ActivityDevDynamicUiSyncBinding(@NonNull ScrollView rootView,
      @NonNull TextView devSyncCacheInfo, @NonNull TextView devSyncCacheSizeInfo,
      @NonNull Button devSyncClearCacheButton, @NonNull Button devSyncRefreshCacheButton,
      @NonNull Button devSyncRefreshRcButton, @NonNull TextView devSyncRemoteConfigInfo,
      @NonNull TextView devSyncResolutionInfo, @NonNull TextView devSyncResultInfo,
      @NonNull ScrollView devSyncScrollRoot, @NonNull Button devSyncTestResolutionButton,
      @NonNull Button devSyncTokenPreviewButton, @NonNull TextView devSyncTokenPreviewInfo,
      @NonNull Button devSyncTriggerButton) {
    this.rootView = rootView;
    this.devSyncCacheInfo = devSyncCacheInfo;
    this.devSyncCacheSizeInfo = devSyncCacheSizeInfo;
    this.devSyncClearCacheButton = devSyncClearCacheButton;
    this.devSyncRefreshCacheButton = devSyncRefreshCacheButton;
    this.devSyncRefreshRcButton = devSyncRefreshRcButton;
    this.devSyncRemoteConfigInfo = devSyncRemoteConfigInfo;
    this.devSyncResolutionInfo = devSyncResolutionInfo;
    this.devSyncResultInfo = devSyncResultInfo;
    this.devSyncScrollRoot = devSyncScrollRoot;
    this.devSyncTestResolutionButton = devSyncTestResolutionButton;
    this.devSyncTokenPreviewButton = devSyncTokenPreviewButton;
    this.devSyncTokenPreviewInfo = devSyncTokenPreviewInfo;
    this.devSyncTriggerButton = devSyncTriggerButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevDynamicUiSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevDynamicUiSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to parent while
    // this method keeps control of attaching. The root is added below only when asked, so bind
    // always receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.activity_dev_dynamic_ui_sync, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevDynamicUiSyncBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. A break out of this labelled block
    // therefore leaves id naming exactly the view that was not found. Lookups stop at the first
    // miss, so only one missing ID is ever reported.
    missingId: {
      id = R.id.dev_sync_cache_info;
      TextView devSyncCacheInfo = ViewBindings.findChildViewById(rootView, id);
      if (devSyncCacheInfo == null) {
        break missingId;
      }

      id = R.id.dev_sync_cache_size_info;
      TextView devSyncCacheSizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (devSyncCacheSizeInfo == null) {
        break missingId;
      }

      id = R.id.dev_sync_clear_cache_button;
      Button devSyncClearCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (devSyncClearCacheButton == null) {
        break missingId;
      }

      id = R.id.dev_sync_refresh_cache_button;
      Button devSyncRefreshCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (devSyncRefreshCacheButton == null) {
        break missingId;
      }

      id = R.id.dev_sync_refresh_rc_button;
      Button devSyncRefreshRcButton = ViewBindings.findChildViewById(rootView, id);
      if (devSyncRefreshRcButton == null) {
        break missingId;
      }

      id = R.id.dev_sync_remote_config_info;
      TextView devSyncRemoteConfigInfo = ViewBindings.findChildViewById(rootView, id);
      if (devSyncRemoteConfigInfo == null) {
        break missingId;
      }

      id = R.id.dev_sync_resolution_info;
      TextView devSyncResolutionInfo = ViewBindings.findChildViewById(rootView, id);
      if (devSyncResolutionInfo == null) {
        break missingId;
      }

      id = R.id.dev_sync_result_info;
      TextView devSyncResultInfo = ViewBindings.findChildViewById(rootView, id);
      if (devSyncResultInfo == null) {
        break missingId;
      }

      // The root itself serves as this field, so no search is done and no break can happen here. A
      // root that is not a ScrollView fails with ClassCastException instead.
      ScrollView devSyncScrollRoot = (ScrollView) rootView;

      id = R.id.dev_sync_test_resolution_button;
      Button devSyncTestResolutionButton = ViewBindings.findChildViewById(rootView, id);
      if (devSyncTestResolutionButton == null) {
        break missingId;
      }

      id = R.id.dev_sync_token_preview_button;
      Button devSyncTokenPreviewButton = ViewBindings.findChildViewById(rootView, id);
      if (devSyncTokenPreviewButton == null) {
        break missingId;
      }

      id = R.id.dev_sync_token_preview_info;
      TextView devSyncTokenPreviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (devSyncTokenPreviewInfo == null) {
        break missingId;
      }

      id = R.id.dev_sync_trigger_button;
      Button devSyncTriggerButton = ViewBindings.findChildViewById(rootView, id);
      if (devSyncTriggerButton == null) {
        break missingId;
      }

      return new ActivityDevDynamicUiSyncBinding((ScrollView) rootView, devSyncCacheInfo,
          devSyncCacheSizeInfo, devSyncClearCacheButton, devSyncRefreshCacheButton,
          devSyncRefreshRcButton, devSyncRemoteConfigInfo, devSyncResolutionInfo, devSyncResultInfo,
          devSyncScrollRoot, devSyncTestResolutionButton, devSyncTokenPreviewButton,
          devSyncTokenPreviewInfo, devSyncTriggerButton);
    }
    // Example: if the first four views are found but dev_sync_refresh_rc_button is not, id still
    // holds that ID here, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
