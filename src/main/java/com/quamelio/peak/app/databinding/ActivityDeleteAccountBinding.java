/*
 * Holds typed references to the views of the activity_delete_account layout, whose root is a
 * ScrollView. Fourteen views are looked up under the root, and the root itself is exposed a second
 * time as deleteAccountScrollView. inflate builds the tree and hands its root to bind, and bind
 * can also be called on a tree that was inflated elsewhere. bind resolves each id in a fixed order
 * and stops at the first one that is absent. That id becomes a NullPointerException carrying its
 * resource name, so the caller never receives a partly filled binding.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  /**
   * This is the same object as deleteAccountScrollView, because bind passes the root for both
   * constructor arguments.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button deleteAccountScreenButton;

  /**
   * Each of the four checkbox fields comes from its own id, delete_account_screen_checkbox_1
   * through _4. Nothing in this class groups them or reads their checked state.
   */
  @NonNull
  public final AppCompatCheckBox deleteAccountScreenCheckbox1;

  @NonNull
  public final AppCompatCheckBox deleteAccountScreenCheckbox2;

  @NonNull
  public final AppCompatCheckBox deleteAccountScreenCheckbox3;

  @NonNull
  public final AppCompatCheckBox deleteAccountScreenCheckbox4;

  @NonNull
  public final TextViewWithFont deleteAccountScreenConfirmMessage;

  @NonNull
  public final ConstraintLayout deleteAccountScreenGroup;

  @NonNull
  public final ImageView deleteAccountScreenImage;

  /**
   * Guidelines are ConstraintLayout helper views, but they are still required here: a layout
   * without this id fails bind just like a missing visible view.
   */
  @NonNull
  public final Guideline deleteAccountScreenLeftGuidLine;

  @NonNull
  public final TextViewWithFont deleteAccountScreenMessage;

  @NonNull
  public final ProgressBar deleteAccountScreenProgressbar;

  @NonNull
  public final Guideline deleteAccountScreenRightGuidLine;

  @NonNull
  public final TextViewWithFont deleteAccountScreenTitle;

  /**
   * This view is not looked up. bind assigns the root itself, so it equals getRoot() and can never
   * trigger the missing-view error.
   */
  @NonNull
  public final ScrollView deleteAccountScrollView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDeleteAccountBinding(@NonNull ScrollView rootView,
      @NonNull Button deleteAccountScreenButton,
      @NonNull AppCompatCheckBox deleteAccountScreenCheckbox1,
      @NonNull AppCompatCheckBox deleteAccountScreenCheckbox2,
      @NonNull AppCompatCheckBox deleteAccountScreenCheckbox3,
      @NonNull AppCompatCheckBox deleteAccountScreenCheckbox4,
      @NonNull TextViewWithFont deleteAccountScreenConfirmMessage,
      @NonNull ConstraintLayout deleteAccountScreenGroup,
      @NonNull ImageView deleteAccountScreenImage,
      @NonNull Guideline deleteAccountScreenLeftGuidLine,
      @NonNull TextViewWithFont deleteAccountScreenMessage,
      @NonNull ProgressBar deleteAccountScreenProgressbar,
      @NonNull Guideline deleteAccountScreenRightGuidLine,
      @NonNull TextViewWithFont deleteAccountScreenTitle, @NonNull ScrollView deleteAccountScrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.deleteAccountScreenButton = deleteAccountScreenButton;
    this.deleteAccountScreenCheckbox1 = deleteAccountScreenCheckbox1;
    this.deleteAccountScreenCheckbox2 = deleteAccountScreenCheckbox2;
    this.deleteAccountScreenCheckbox3 = deleteAccountScreenCheckbox3;
    this.deleteAccountScreenCheckbox4 = deleteAccountScreenCheckbox4;
    this.deleteAccountScreenConfirmMessage = deleteAccountScreenConfirmMessage;
    this.deleteAccountScreenGroup = deleteAccountScreenGroup;
    this.deleteAccountScreenImage = deleteAccountScreenImage;
    this.deleteAccountScreenLeftGuidLine = deleteAccountScreenLeftGuidLine;
    this.deleteAccountScreenMessage = deleteAccountScreenMessage;
    this.deleteAccountScreenProgressbar = deleteAccountScreenProgressbar;
    this.deleteAccountScreenRightGuidLine = deleteAccountScreenRightGuidLine;
    this.deleteAccountScreenTitle = deleteAccountScreenTitle;
    this.deleteAccountScrollView = deleteAccountScrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflated root can take its layout params; attachToRoot stays
    // false so that attaching is decided by attachToParent below.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    // attachToParent may be true only when parent is non-null. Adding the view happens before
    // bind, so a bind failure still leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order written, so the error names the earliest missing id. For example,
      // if both checkbox_2 and toolbar are absent, id still holds delete_account_screen_checkbox_2
      // when the break happens.
      id = R.id.delete_account_screen_button;
      // findChildViewById returns its result as the variable's type. A view with this id but a
      // different class therefore fails here with ClassCastException, not with the missing-view
      // error.
      Button deleteAccountScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountScreenButton == null) {
        break missingId;
      }

      id = R.id.delete_account_screen_checkbox_1;
      AppCompatCheckBox deleteAccountScreenCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountScreenCheckbox1 == null) {
        break missingId;
      }

      id = R.id.delete_account_screen_checkbox_2;
      AppCompatCheckBox deleteAccountScreenCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountScreenCheckbox2 == null) {
        break missingId;
      }

      id = R.id.delete_account_screen_checkbox_3;
      AppCompatCheckBox deleteAccountScreenCheckbox3 = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountScreenCheckbox3 == null) {
        break missingId;
      }

      id = R.id.delete_account_screen_checkbox_4;
      AppCompatCheckBox deleteAccountScreenCheckbox4 = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountScreenCheckbox4 == null) {
        break missingId;
      }

      id = R.id.delete_account_screen_confirm_message;
      TextViewWithFont deleteAccountScreenConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountScreenConfirmMessage == null) {
        break missingId;
      }

      id = R.id.delete_account_screen_group;
      ConstraintLayout deleteAccountScreenGroup = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountScreenGroup == null) {
        break missingId;
      }

      id = R.id.delete_account_screen_image;
      ImageView deleteAccountScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountScreenImage == null) {
        break missingId;
      }

      id = R.id.delete_account_screen_left_guid_line;
      Guideline deleteAccountScreenLeftGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountScreenLeftGuidLine == null) {
        break missingId;
      }

      id = R.id.delete_account_screen_message;
      TextViewWithFont deleteAccountScreenMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountScreenMessage == null) {
        break missingId;
      }

      id = R.id.delete_account_screen_progressbar;
      ProgressBar deleteAccountScreenProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountScreenProgressbar == null) {
        break missingId;
      }

      id = R.id.delete_account_screen_right_guid_line;
      Guideline deleteAccountScreenRightGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountScreenRightGuidLine == null) {
        break missingId;
      }

      id = R.id.delete_account_screen_title;
      TextViewWithFont deleteAccountScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountScreenTitle == null) {
        break missingId;
      }

      // The root needs no lookup. Both this cast and the one in the constructor call require the
      // layout root to be a ScrollView.
      ScrollView deleteAccountScrollView = (ScrollView) rootView;

      id = R.id.toolbar;
      // The variable is the androidx.appcompat Toolbar, so a platform Toolbar under this id would
      // fail the implicit cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDeleteAccountBinding((ScrollView) rootView, deleteAccountScreenButton,
          deleteAccountScreenCheckbox1, deleteAccountScreenCheckbox2, deleteAccountScreenCheckbox3,
          deleteAccountScreenCheckbox4, deleteAccountScreenConfirmMessage, deleteAccountScreenGroup,
          deleteAccountScreenImage, deleteAccountScreenLeftGuidLine, deleteAccountScreenMessage,
          deleteAccountScreenProgressbar, deleteAccountScreenRightGuidLine,
          deleteAccountScreenTitle, deleteAccountScrollView, toolbar);
    }
    // getResourceName gives the full name, with package, type and entry, for the id recorded at
    // the last failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks any required id is reported as soon as it is bound,
    // not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
