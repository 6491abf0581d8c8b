/*
 * Binds a developer screen of five buttons, a toolbar and a header to typed fields. inflate builds
 * R.layout.dev_forceupdate_utils_activity and passes the root to bind. bind looks up each child by
 * id in a fixed order and builds the binding only when all of them are found. Otherwise it throws
 * a NullPointerException that names the first missing id.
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

/**
 * Instances come only from the static factories, since the constructor is private.
 */
public final class DevForceupdateUtilsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five button fields are matched one to one to ids in bind; no listeners are set here.
   */
  @NonNull
  public final Button devButtonCheckForceUpdate;

  @NonNull
  public final Button devButtonDisplayForceUpdateRequired;

  @NonNull
  public final Button devButtonDisplayForceUpdateRequiredT2;

  @NonNull
  public final Button devButtonShowForceUpdateLinkPopup;

  @NonNull
  public final Button devButtonShowThanksForUpdatePopup;

  @NonNull
  public final View devToolbar;

  @NonNull
  public final LinearLayout developerConsoleInfoHeaderLinearlayout;

  /**
   * Private and reached only after bind has found all seven child views, so none of these
   * arguments is null.
   */
  private DevForceupdateUtilsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button devButtonCheckForceUpdate,
      @NonNull Button devButtonDisplayForceUpdateRequired,
      @NonNull Button devButtonDisplayForceUpdateRequiredT2,
      @NonNull Button devButtonShowForceUpdateLinkPopup,
      @NonNull Button devButtonShowThanksForUpdatePopup, @NonNull View devToolbar,
      @NonNull LinearLayout developerConsoleInfoHeaderLinearlayout) {
    this.rootView = rootView;
    this.devButtonCheckForceUpdate = devButtonCheckForceUpdate;
    this.devButtonDisplayForceUpdateRequired = devButtonDisplayForceUpdateRequired;
    this.devButtonDisplayForceUpdateRequiredT2 = devButtonDisplayForceUpdateRequiredT2;
    this.devButtonShowForceUpdateLinkPopup = devButtonShowForceUpdateLinkPopup;
    this.devButtonShowThanksForUpdatePopup = devButtonShowThanksForUpdatePopup;
    this.devToolbar = devToolbar;
    this.developerConsoleInfoHeaderLinearlayout = developerConsoleInfoHeaderLinearlayout;
  }

  /**
   * Returns the root that bind cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A shorthand with no parent and no attachment, so the root's layout_ attributes are not
   * resolved against any container.
   */
  @NonNull
  public static DevForceupdateUtilsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevForceupdateUtilsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned view is the layout root;
    // attachment happens separately below.
    View root = inflater.inflate(R.layout.dev_forceupdate_utils_activity, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a LinearLayout built from this layout, or the cast at the end
   * throws.
   */
  @NonNull
  public static DevForceupdateUtilsActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups search only rootView's descendants and yield null for an absent id, which sends
      // control out of the labeled block.
      id = R.id.dev_button_check_force_update;
      Button devButtonCheckForceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (devButtonCheckForceUpdate == null) {
        break missingId;
      }

      id = R.id.dev_button_display_force_update_required;
      Button devButtonDisplayForceUpdateRequired = ViewBindings.findChildViewById(rootView, id);
      if (devButtonDisplayForceUpdateRequired == null) {
        break missingId;
      }

      id = R.id.dev_button_display_force_update_required_t2;
      Button devButtonDisplayForceUpdateRequiredT2 = ViewBindings.findChildViewById(rootView, id);
      if (devButtonDisplayForceUpdateRequiredT2 == null) {
        break missingId;
      }

      id = R.id.dev_button_show_force_update_link_popup;
      Button devButtonShowForceUpdateLinkPopup = ViewBindings.findChildViewById(rootView, id);
      if (devButtonShowForceUpdateLinkPopup == null) {
        break missingId;
      }

      id = R.id.dev_button_show_thanks_for_update_popup;
      Button devButtonShowThanksForUpdatePopup = ViewBindings.findChildViewById(rootView, id);
      if (devButtonShowThanksForUpdatePopup == null) {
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

      // Runs only when all seven lookups succeeded.
      return new DevForceupdateUtilsActivityBinding((LinearLayout) rootView,
          devButtonCheckForceUpdate, devButtonDisplayForceUpdateRequired,
          devButtonDisplayForceUpdateRequiredT2, devButtonShowForceUpdateLinkPopup,
          devButtonShowThanksForUpdatePopup, devToolbar, developerConsoleInfoHeaderLinearlayout);
    }
    // id still holds the lookup that failed, because each step overwrites it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if dev_toolbar is absent, the five buttons are found, the block breaks at
    // dev_toolbar, and the message ends with id/dev_toolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
