/*
 * Binds the Firebase-environment developer layout, whose LinearLayout root holds a remote-config
 * RecyclerView, a toolbar view, a button container, three buttons, two environment checkboxes and
 * a label. inflate builds the tree from R.layout.activity_developer_firebase_environment and calls
 * bind. bind first takes the root as contentContainer and then resolves nine child ids in a fixed
 * order. The first missing child aborts with a NullPointerException naming it; otherwise the
 * private constructor stores every reference in a final field.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivityDeveloperFirebaseEnvironmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never searched for by id, so unlike the other children it cannot be the cause of the
   * missing-view exception.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RecyclerView devRemoteConfigRecyclerview;

  /**
   * Typed only as View, so bind accepts any view class at this id, and code using it must cast to
   * the concrete toolbar type itself.
   */
  @NonNull
  public final View devToolbar;

  @NonNull
  public final LinearLayout developerButtonContainerLinearlayout;

  @NonNull
  public final ButtonWithFont developerFetchRemoteConfig;

  @NonNull
  public final ButtonWithFont developerSetupRemoteConfig;

  @NonNull
  public final ButtonWithFont developerUpdateFirebaseEnvironment;

  @NonNull
  public final AppCompatCheckBox firebaseQaEnvironmentCheckbox;

  @NonNull
  public final AppCompatCheckBox firebaseStagingEnvironmentCheckbox;

  /**
   * Found with R.id.payment_methods_label_textview, the same id name the billing binding uses.
   * Lookups search only under this binding's root, so the two layouts do not interfere.
   */
  @NonNull
  public final TextViewWithFont paymentMethodsLabelTextview;

  private ActivityDeveloperFirebaseEnvironmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer,
      @NonNull RecyclerView devRemoteConfigRecyclerview, @NonNull View devToolbar,
      @NonNull LinearLayout developerButtonContainerLinearlayout,
      @NonNull ButtonWithFont developerFetchRemoteConfig,
      @NonNull ButtonWithFont developerSetupRemoteConfig,
      @NonNull ButtonWithFont developerUpdateFirebaseEnvironment,
      @NonNull AppCompatCheckBox firebaseQaEnvironmentCheckbox,
      @NonNull AppCompatCheckBox firebaseStagingEnvironmentCheckbox,
      @NonNull TextViewWithFont paymentMethodsLabelTextview) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.devRemoteConfigRecyclerview = devRemoteConfigRecyclerview;
    this.devToolbar = devToolbar;
    this.developerButtonContainerLinearlayout = developerButtonContainerLinearlayout;
    this.developerFetchRemoteConfig = developerFetchRemoteConfig;
    this.developerSetupRemoteConfig = developerSetupRemoteConfig;
    this.developerUpdateFirebaseEnvironment = developerUpdateFirebaseEnvironment;
    this.firebaseQaEnvironmentCheckbox = firebaseQaEnvironmentCheckbox;
    this.firebaseStagingEnvironmentCheckbox = firebaseStagingEnvironmentCheckbox;
    this.paymentMethodsLabelTextview = paymentMethodsLabelTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperFirebaseEnvironmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperFirebaseEnvironmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, with attaching left to the addView
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_developer_firebase_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to LinearLayout happens before any lookup, so a root of another type throws
   * ClassCastException at once, before any missing-id check runs.
   */
  @NonNull
  public static ActivityDeveloperFirebaseEnvironmentBinding bind(@NonNull View rootView) {
    // The root view itself serves as the content container.
    LinearLayout contentContainer = (LinearLayout) rootView;

    int id;
    // Nine lookups run in order, recycler view first and label last. If only the staging checkbox
    // is missing, the seven views before it are found, id ends as
    // R.id.firebase_staging_environment_checkbox, and that name is reported.
    missingId: {
      id = R.id.dev_remote_config_recyclerview;
      RecyclerView devRemoteConfigRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (devRemoteConfigRecyclerview == null) {
        break missingId;
      }

      id = R.id.dev_toolbar;
      View devToolbar = ViewBindings.findChildViewById(rootView, id);
      if (devToolbar == null) {
        break missingId;
      }

      id = R.id.developer_button_container_linearlayout;
      LinearLayout developerButtonContainerLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (developerButtonContainerLinearlayout == null) {
        break missingId;
      }

      id = R.id.developer_fetch_remote_config;
      ButtonWithFont developerFetchRemoteConfig = ViewBindings.findChildViewById(rootView, id);
      if (developerFetchRemoteConfig == null) {
        break missingId;
      }

      id = R.id.developer_setup_remote_config;
      ButtonWithFont developerSetupRemoteConfig = ViewBindings.findChildViewById(rootView, id);
      if (developerSetupRemoteConfig == null) {
        break missingId;
      }

      id = R.id.developer_update_firebase_environment;
      ButtonWithFont developerUpdateFirebaseEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (developerUpdateFirebaseEnvironment == null) {
        break missingId;
      }

      id = R.id.firebase_qa_environment_checkbox;
      AppCompatCheckBox firebaseQaEnvironmentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (firebaseQaEnvironmentCheckbox == null) {
        break missingId;
      }

      id = R.id.firebase_staging_environment_checkbox;
      AppCompatCheckBox firebaseStagingEnvironmentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (firebaseStagingEnvironmentCheckbox == null) {
        break missingId;
      }

      id = R.id.payment_methods_label_textview;
      TextViewWithFont paymentMethodsLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsLabelTextview == null) {
        break missingId;
      }

      // rootView is cast again here; both casts yield the same LinearLayout, which the constructor
      // stores as both the private root and contentContainer.
      return new ActivityDeveloperFirebaseEnvironmentBinding((LinearLayout) rootView,
          contentContainer, devRemoteConfigRecyclerview, devToolbar,
          developerButtonContainerLinearlayout, developerFetchRemoteConfig,
          developerSetupRemoteConfig, developerUpdateFirebaseEnvironment,
          firebaseQaEnvironmentCheckbox, firebaseStagingEnvironmentCheckbox,
          paymentMethodsLabelTextview);
    }
    // The message carries the full resource name of the id that stopped the chain, so it points at
    // the exact layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
