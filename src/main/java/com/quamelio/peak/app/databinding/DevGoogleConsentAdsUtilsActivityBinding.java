/*
 * Binds a developer screen of six buttons, an output text view, a toolbar and a header to typed
 * fields. inflate builds R.layout.dev_google_consent_ads_utils_activity, optionally adds it to a
 * parent, and hands the root to bind. bind resolves each id in turn, stops at the first one
 * missing, and throws with that id's resource name. On success, the private constructor stores
 * every reference in a final field.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

/**
 * Created only through inflate or bind, because the constructor is private.
 */
public final class DevGoogleConsentAdsUtilsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button devButtonRefreshOutput;

  @NonNull
  public final Button devButtonResetConsentInfo;

  @NonNull
  public final Button devButtonShowConsentPopup;

  @NonNull
  public final Button devButtonTestAction;

  @NonNull
  public final Button devButtonTestAdwatch;

  @NonNull
  public final Button devButtonUpdateConsentInfo;

  /**
   * The only text view bound here; the binding never writes to it, so any text shown comes from
   * code that holds the binding.
   */
  @NonNull
  public final AppCompatTextView devOutputText;

  /**
   * Kept as a plain View, so callers need a cast for any toolbar-specific methods.
   */
  @NonNull
  public final View devToolbar;

  @NonNull
  public final LinearLayout developerConsoleInfoHeaderLinearlayout;

  private DevGoogleConsentAdsUtilsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button devButtonRefreshOutput, @NonNull Button devButtonResetConsentInfo,
      @NonNull Button devButtonShowConsentPopup, @NonNull Button devButtonTestAction,
      @NonNull Button devButtonTestAdwatch, @NonNull Button devButtonUpdateConsentInfo,
      @NonNull AppCompatTextView devOutputText, @NonNull View devToolbar,
      @NonNull LinearLayout developerConsoleInfoHeaderLinearlayout) {
    this.rootView = rootView;
    this.devButtonRefreshOutput = devButtonRefreshOutput;
    this.devButtonResetConsentInfo = devButtonResetConsentInfo;
    this.devButtonShowConsentPopup = devButtonShowConsentPopup;
    this.devButtonTestAction = devButtonTestAction;
    this.devButtonTestAdwatch = devButtonTestAdwatch;
    this.devButtonUpdateConsentInfo = devButtonUpdateConsentInfo;
    this.devOutputText = devOutputText;
    this.devToolbar = devToolbar;
    this.developerConsoleInfoHeaderLinearlayout = developerConsoleInfoHeaderLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so layout params from the root's layout_ attributes are not generated until a
   * container adds it.
   */
  @NonNull
  public static DevGoogleConsentAdsUtilsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevGoogleConsentAdsUtilsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so the result is the
    // layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.dev_google_consent_ads_utils_activity, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first absent id ends the search; the root must be a
   * LinearLayout for the final cast.
   */
  @NonNull
  public static DevGoogleConsentAdsUtilsActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById looks only among rootView's descendants and returns null for an id it
      // cannot find.
      id = R.id.dev_button_refresh_output;
      Button devButtonRefreshOutput = ViewBindings.findChildViewById(rootView, id);
      if (devButtonRefreshOutput == null) {
        break missingId;
      }

      id = R.id.dev_button_reset_consent_info;
      Button devButtonResetConsentInfo = ViewBindings.findChildViewById(rootView, id);
      if (devButtonResetConsentInfo == null) {
        break missingId;
      }

      id = R.id.dev_button_show_consent_popup;
      Button devButtonShowConsentPopup = ViewBindings.findChildViewById(rootView, id);
      if (devButtonShowConsentPopup == null) {
        break missingId;
      }

      id = R.id.dev_button_test_action;
      Button devButtonTestAction = ViewBindings.findChildViewById(rootView, id);
      if (devButtonTestAction == null) {
        break missingId;
      }

      id = R.id.dev_button_test_adwatch;
      Button devButtonTestAdwatch = ViewBindings.findChildViewById(rootView, id);
      if (devButtonTestAdwatch == null) {
        break missingId;
      }

      id = R.id.dev_button_update_consent_info;
      Button devButtonUpdateConsentInfo = ViewBindings.findChildViewById(rootView, id);
      if (devButtonUpdateConsentInfo == null) {
        break missingId;
      }

      id = R.id.dev_output_text;
      AppCompatTextView devOutputText = ViewBindings.findChildViewById(rootView, id);
      if (devOutputText == null) {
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

      // Reached only when every lookup succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DevGoogleConsentAdsUtilsActivityBinding((LinearLayout) rootView,
          devButtonRefreshOutput, devButtonResetConsentInfo, devButtonShowConsentPopup,
          devButtonTestAction, devButtonTestAdwatch, devButtonUpdateConsentInfo, devOutputText,
          devToolbar, developerConsoleInfoHeaderLinearlayout);
    }
    // Only a break reaches this line, so id is the failed lookup's id, rendered by getResourceName
    // as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if dev_output_text is missing, the six button lookups pass, the block breaks
    // with that id, and the message ends in id/dev_output_text, with the toolbar and header never
    // searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
