/*
 * Binds the advanced_training_card layout: a ConstraintLayout root holding text views, images, a
 * nested icon container and a button. Either inflate overload inflates the layout and calls bind.
 * bind looks up all ten required descendants by id in declaration order and constructs the binding
 * only after every one is found. The first lookup that returns null ends the search and produces a
 * NullPointerException naming that id. The resulting fields are final, so a binding never points
 * at a different view later.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class AdvancedTrainingCardBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextViewWithFont, so the view with this id must be that class or a subclass, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextViewWithFont advancedTrainingAddonLockerTextview;

  @NonNull
  public final TextView advancedTrainingDescriptionTextview;

  @NonNull
  public final View advancedTrainingIconBackgroundView;

  /**
   * A nested ConstraintLayout found by id, a separate object from the root.
   */
  @NonNull
  public final ConstraintLayout advancedTrainingIconContainer;

  @NonNull
  public final ImageView advancedTrainingIconImageview;

  @NonNull
  public final ImageView advancedTrainingLockerImageview;

  @NonNull
  public final TextView advancedTrainingNameTextview;

  @NonNull
  public final TextView advancedTrainingPartnerLabel;

  @NonNull
  public final TextView advancedTrainingPartnerNameTextview;

  /**
   * Looked up last in bind, so its id is reported only when every other view is present.
   */
  @NonNull
  public final Button unlockButton;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private AdvancedTrainingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewWithFont advancedTrainingAddonLockerTextview,
      @NonNull TextView advancedTrainingDescriptionTextview,
      @NonNull View advancedTrainingIconBackgroundView,
      @NonNull ConstraintLayout advancedTrainingIconContainer,
      @NonNull ImageView advancedTrainingIconImageview,
      @NonNull ImageView advancedTrainingLockerImageview,
      @NonNull TextView advancedTrainingNameTextview, @NonNull TextView advancedTrainingPartnerLabel,
      @NonNull TextView advancedTrainingPartnerNameTextview, @NonNull Button unlockButton) {
    this.rootView = rootView;
    this.advancedTrainingAddonLockerTextview = advancedTrainingAddonLockerTextview;
    this.advancedTrainingDescriptionTextview = advancedTrainingDescriptionTextview;
    this.advancedTrainingIconBackgroundView = advancedTrainingIconBackgroundView;
    this.advancedTrainingIconContainer = advancedTrainingIconContainer;
    this.advancedTrainingIconImageview = advancedTrainingIconImageview;
    this.advancedTrainingLockerImageview = advancedTrainingLockerImageview;
    this.advancedTrainingNameTextview = advancedTrainingNameTextview;
    this.advancedTrainingPartnerLabel = advancedTrainingPartnerLabel;
    this.advancedTrainingPartnerNameTextview = advancedTrainingPartnerNameTextview;
    this.unlockButton = unlockButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedTrainingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedTrainingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the card root
    // itself and bind receives the right view.
    View root = inflater.inflate(R.layout.advanced_training_card, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedTrainingCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so after a break id names exactly the view that
      // failed, checked in this order across ten lookups.
      id = R.id.advanced_training_addon_locker_textview;
      TextViewWithFont advancedTrainingAddonLockerTextview = ViewBindings.findChildViewById(rootView, id);
      if (advancedTrainingAddonLockerTextview == null) {
        break missingId;
      }

      id = R.id.advanced_training_description_textview;
      TextView advancedTrainingDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (advancedTrainingDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.advanced_training_icon_background_view;
      View advancedTrainingIconBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (advancedTrainingIconBackgroundView == null) {
        break missingId;
      }

      // This is a typed assignment, so if this id belongs to a view that is not a ConstraintLayout
      // it throws ClassCastException instead of taking the missing-view path.
      id = R.id.advanced_training_icon_container;
      ConstraintLayout advancedTrainingIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (advancedTrainingIconContainer == null) {
        break missingId;
      }

      id = R.id.advanced_training_icon_imageview;
      ImageView advancedTrainingIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (advancedTrainingIconImageview == null) {
        break missingId;
      }

      id = R.id.advanced_training_locker_imageview;
      ImageView advancedTrainingLockerImageview = ViewBindings.findChildViewById(rootView, id);
      if (advancedTrainingLockerImageview == null) {
        break missingId;
      }

      id = R.id.advanced_training_name_textview;
      TextView advancedTrainingNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (advancedTrainingNameTextview == null) {
        break missingId;
      }

      id = R.id.advanced_training_partner_label;
      TextView advancedTrainingPartnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (advancedTrainingPartnerLabel == null) {
        break missingId;
      }

      id = R.id.advanced_training_partner_name_textview;
      TextView advancedTrainingPartnerNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (advancedTrainingPartnerNameTextview == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      Button unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      // Reached only when all ten locals are non-null. The root is cast here, so a root of another
      // type fails at this point.
      return new AdvancedTrainingCardBinding((ConstraintLayout) rootView,
          advancedTrainingAddonLockerTextview, advancedTrainingDescriptionTextview,
          advancedTrainingIconBackgroundView, advancedTrainingIconContainer,
          advancedTrainingIconImageview, advancedTrainingLockerImageview,
          advancedTrainingNameTextview, advancedTrainingPartnerLabel,
          advancedTrainingPartnerNameTextview, unlockButton);
    }
    // For example, a layout lacking unlock_button leaves id at R.id.unlock_button, and the message
    // ends with id/unlock_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
