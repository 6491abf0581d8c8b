/*
 * Inflates a layout with a LinearLayout root and five child views, and exposes each child as a
 * typed non-null field. The inflate overloads build the tree and hand its root to bind, which can
 * also be called on a tree that already exists. bind resolves the ids in a fixed order and
 * constructs the binding only once every lookup has succeeded. The first id that fails is turned
 * into its resource name and thrown in a NullPointerException.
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
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityDeveloperFirebaseTokenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWithFont developerCopyTokenButton;

  @NonNull
  public final TextInputEditText developerFcmTokenEdit;

  @NonNull
  public final TextViewWithFont developerGamesActivityTitleTextview;

  @NonNull
  public final LinearLayout developerSaveTokenCloseButtonContainerLinearlayout;

  @NonNull
  public final ButtonWithFont developerSendEmailTokenButton;

  /**
   * Private, so only bind creates instances, and only after its null checks; that is what keeps
   * every field non-null.
   */
  private ActivityDeveloperFirebaseTokenBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWithFont developerCopyTokenButton,
      @NonNull TextInputEditText developerFcmTokenEdit,
      @NonNull TextViewWithFont developerGamesActivityTitleTextview,
      @NonNull LinearLayout developerSaveTokenCloseButtonContainerLinearlayout,
      @NonNull ButtonWithFont developerSendEmailTokenButton) {
    this.rootView = rootView;
    this.developerCopyTokenButton = developerCopyTokenButton;
    this.developerFcmTokenEdit = developerFcmTokenEdit;
    this.developerGamesActivityTitleTextview = developerGamesActivityTitleTextview;
    this.developerSaveTokenCloseButtonContainerLinearlayout = developerSaveTokenCloseButtonContainerLinearlayout;
    this.developerSendEmailTokenButton = developerSendEmailTokenButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperFirebaseTokenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperFirebaseTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root that bind needs, not
    // parent. If attachToParent is true and parent is null, addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_developer_firebase_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperFirebaseTokenBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // id sits outside the labelled block because locals declared inside it are out of scope at the
    // throw.
    missingId: {
      id = R.id.developer_copy_token_button;
      ButtonWithFont developerCopyTokenButton = ViewBindings.findChildViewById(rootView, id);
      if (developerCopyTokenButton == null) {
        break missingId;
      }

      id = R.id.developer_fcm_token_Edit;
      TextInputEditText developerFcmTokenEdit = ViewBindings.findChildViewById(rootView, id);
      if (developerFcmTokenEdit == null) {
        break missingId;
      }

      // The games list binding looks up this same id, so both layouts declare a view under this
      // name.
      id = R.id.developer_games_activity_title_textview;
      TextViewWithFont developerGamesActivityTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (developerGamesActivityTitleTextview == null) {
        break missingId;
      }

      id = R.id.developer_save_token_close_button_container_linearlayout;
      LinearLayout developerSaveTokenCloseButtonContainerLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (developerSaveTokenCloseButtonContainerLinearlayout == null) {
        break missingId;
      }

      id = R.id.developer_send_email_token_button;
      ButtonWithFont developerSendEmailTokenButton = ViewBindings.findChildViewById(rootView, id);
      if (developerSendEmailTokenButton == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null; the LinearLayout cast comes last, so a
      // root of another type gives ClassCastException.
      return new ActivityDeveloperFirebaseTokenBinding((LinearLayout) rootView,
          developerCopyTokenButton, developerFcmTokenEdit, developerGamesActivityTitleTextview,
          developerSaveTokenCloseButtonContainerLinearlayout, developerSendEmailTokenButton);
    }
    // Lookup order picks the reported id: if the title text view and
    // developer_send_email_token_button are both absent, only the title's id appears, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
