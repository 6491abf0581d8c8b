/*
 * Gives typed access to the dev_network_security_activity layout: a LinearLayout root holding
 * three test buttons, a toolbar view and a header LinearLayout. The inflate overloads inflate the
 * layout without attaching it, attach it themselves if asked, and pass the root to bind. bind
 * checks each required child in turn and throws on the first one absent, so a returned binding
 * always has all five fields set.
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

public final class DevNetworkSecurityActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button devButtonTestNetworkSecurityCheckProUser;

  @NonNull
  public final Button devButtonTestNetworkSecurityGetUserActivity;

  @NonNull
  public final Button devButtonTestNetworkSecurityPaypalConnect;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup; callers must cast it
   * to use toolbar-specific methods.
   */
  @NonNull
  public final View devToolbar;

  @NonNull
  public final LinearLayout developerConsoleInfoHeaderLinearlayout;

  private DevNetworkSecurityActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button devButtonTestNetworkSecurityCheckProUser,
      @NonNull Button devButtonTestNetworkSecurityGetUserActivity,
      @NonNull Button devButtonTestNetworkSecurityPaypalConnect, @NonNull View devToolbar,
      @NonNull LinearLayout developerConsoleInfoHeaderLinearlayout) {
    this.rootView = rootView;
    this.devButtonTestNetworkSecurityCheckProUser = devButtonTestNetworkSecurityCheckProUser;
    this.devButtonTestNetworkSecurityGetUserActivity = devButtonTestNetworkSecurityGetUserActivity;
    this.devButtonTestNetworkSecurityPaypalConnect = devButtonTestNetworkSecurityPaypalConnect;
    this.devToolbar = devToolbar;
    this.developerConsoleInfoHeaderLinearlayout = developerConsoleInfoHeaderLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevNetworkSecurityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching; the root is
    // left detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevNetworkSecurityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent while still returning the layout's own root.
    View root = inflater.inflate(R.layout.dev_network_security_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevNetworkSecurityActivityBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in the order of the fields below, and the first null ends the block, so only the
    // earliest missing id ends up named in the exception.
    missingId: {
      id = R.id.dev_button_test_network_security_check_pro_user;
      Button devButtonTestNetworkSecurityCheckProUser = ViewBindings.findChildViewById(rootView, id);
      if (devButtonTestNetworkSecurityCheckProUser == null) {
        break missingId;
      }

      id = R.id.dev_button_test_network_security_get_user_activity;
      Button devButtonTestNetworkSecurityGetUserActivity = ViewBindings.findChildViewById(rootView, id);
      if (devButtonTestNetworkSecurityGetUserActivity == null) {
        break missingId;
      }

      id = R.id.dev_button_test_network_security_paypal_connect;
      Button devButtonTestNetworkSecurityPaypalConnect = ViewBindings.findChildViewById(rootView, id);
      if (devButtonTestNetworkSecurityPaypalConnect == null) {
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

      // Throws ClassCastException if the inflated root is not a LinearLayout; this runs only after
      // all five child lookups succeeded.
      return new DevNetworkSecurityActivityBinding((LinearLayout) rootView,
          devButtonTestNetworkSecurityCheckProUser, devButtonTestNetworkSecurityGetUserActivity,
          devButtonTestNetworkSecurityPaypalConnect, devToolbar, developerConsoleInfoHeaderLinearlayout);
    }
    // The message carries the full resource name of the missing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
