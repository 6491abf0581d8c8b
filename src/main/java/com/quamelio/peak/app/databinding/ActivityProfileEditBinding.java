/*
 * Holds typed references to the views of the profile edit layout, whose root is a ScrollView.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated root to bind. Both paths end in bind, which finds every required child by id and hands
 * them all to the private constructor. Each field is final and set once, so the binding never
 * changes after it is built. A layout lacking any required id fails inside bind instead of
 * producing a binding with null fields.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implementing ViewBinding lets code that knows only the interface reach the layout's root through
 * getRoot.
 */
public final class ActivityProfileEditBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the interface's View
   * to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by id below the root, so it is a descendant of the ScrollView and never the ScrollView
   * itself.
   */
  @NonNull
  public final ConstraintLayout editProfileLayout;

  /**
   * A Guideline only positions constraints and draws nothing, yet bind still requires its id to be
   * present in the layout.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView profileEditAgeHint;

  @NonNull
  public final AppCompatSpinner profileEditAgeSpinner;

  @NonNull
  public final ImageView profileEditAvatar;

  @NonNull
  public final ImageView profileEditAvatarEditBackground;

  @NonNull
  public final ImageView profileEditAvatarEditPen;

  @NonNull
  public final TextView profileEditEducationHint;

  @NonNull
  public final AppCompatSpinner profileEditEducationSpinner;

  @NonNull
  public final EditText profileEditFirstnameEdittext;

  /**
   * Looked up independently of the matching EditText field; bind does not check that one view
   * contains the other.
   */
  @NonNull
  public final TextInputLayout profileEditFirstnameTextinputlayout;

  @NonNull
  public final TextView profileEditGenderHint;

  @NonNull
  public final AppCompatSpinner profileEditGenderSpinner;

  @NonNull
  public final EditText profileEditLastnameEdittext;

  @NonNull
  public final TextInputLayout profileEditLastnameTextinputlayout;

  @NonNull
  public final ImageView profileEditPictureImageview;

  @NonNull
  public final EditText profileEditProfessionEdittext;

  @NonNull
  public final TextInputLayout profileEditProfessionTextinputlayout;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references together, so
   * hiding this one hides every member it lists.
   */
  @NonNull
  public final Group profileEditPublicInfoGroup;

  @NonNull
  public final TextView profileEditPublicInfoTitle;

  @NonNull
  public final EditText profileEditPublicNameEdittext;

  @NonNull
  public final TextInputLayout profileEditPublicNameTextinputlayout;

  /**
   * Like the public info group, setting this Group's visibility affects every view it references,
   * not just the Group itself.
   */
  @NonNull
  public final Group profileGuestLoginFieldsGroup;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Private, so instances come only from bind, and the non-null guarantee of every field rests on
   * bind's checks.
   */
  private ActivityProfileEditBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout editProfileLayout, @NonNull Guideline leftGuideline,
      @NonNull TextView profileEditAgeHint, @NonNull AppCompatSpinner profileEditAgeSpinner,
      @NonNull ImageView profileEditAvatar, @NonNull ImageView profileEditAvatarEditBackground,
      @NonNull ImageView profileEditAvatarEditPen, @NonNull TextView profileEditEducationHint,
      @NonNull AppCompatSpinner profileEditEducationSpinner,
      @NonNull EditText profileEditFirstnameEdittext,
      @NonNull TextInputLayout profileEditFirstnameTextinputlayout,
      @NonNull TextView profileEditGenderHint, @NonNull AppCompatSpinner profileEditGenderSpinner,
      @NonNull EditText profileEditLastnameEdittext,
      @NonNull TextInputLayout profileEditLastnameTextinputlayout,
      @NonNull ImageView profileEditPictureImageview,
      @NonNull EditText profileEditProfessionEdittext,
      @NonNull TextInputLayout profileEditProfessionTextinputlayout,
      @NonNull Group profileEditPublicInfoGroup, @NonNull TextView profileEditPublicInfoTitle,
      @NonNull EditText profileEditPublicNameEdittext,
      @NonNull TextInputLayout profileEditPublicNameTextinputlayout,
      @NonNull Group profileGuestLoginFieldsGroup, @NonNull Guideline rightGuideline) {
    this.rootView = rootView;
    this.editProfileLayout = editProfileLayout;
    this.leftGuideline = leftGuideline;
    this.profileEditAgeHint = profileEditAgeHint;
    this.profileEditAgeSpinner = profileEditAgeSpinner;
    this.profileEditAvatar = profileEditAvatar;
    this.profileEditAvatarEditBackground = profileEditAvatarEditBackground;
    this.profileEditAvatarEditPen = profileEditAvatarEditPen;
    this.profileEditEducationHint = profileEditEducationHint;
    this.profileEditEducationSpinner = profileEditEducationSpinner;
    this.profileEditFirstnameEdittext = profileEditFirstnameEdittext;
    this.profileEditFirstnameTextinputlayout = profileEditFirstnameTextinputlayout;
    this.profileEditGenderHint = profileEditGenderHint;
    this.profileEditGenderSpinner = profileEditGenderSpinner;
    this.profileEditLastnameEdittext = profileEditLastnameEdittext;
    this.profileEditLastnameTextinputlayout = profileEditLastnameTextinputlayout;
    this.profileEditPictureImageview = profileEditPictureImageview;
    this.profileEditProfessionEdittext = profileEditProfessionEdittext;
    this.profileEditProfessionTextinputlayout = profileEditProfessionTextinputlayout;
    this.profileEditPublicInfoGroup = profileEditPublicInfoGroup;
    this.profileEditPublicInfoTitle = profileEditPublicInfoTitle;
    this.profileEditPublicNameEdittext = profileEditPublicNameEdittext;
    this.profileEditPublicNameTextinputlayout = profileEditPublicNameTextinputlayout;
    this.profileGuestLoginFieldsGroup = profileGuestLoginFieldsGroup;
    this.rightGuideline = rightGuideline;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no parent layout params are applied and nothing is
   * attached; the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, inflate would return the parent instead
    // of the layout root, and bind would then search the wrong view. The parent is still passed so
    // the inflater can build layout params that suit its type.
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a ScrollView whose descendants carry every id looked up below. The
   * views are found in a fixed order.
   */
  @NonNull
  public static ActivityProfileEditBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // The first lookup that returns null jumps past the constructor call. For example, if both
      // profile_edit_age_spinner and right_guideline were absent, only the age spinner would be
      // reported, because lookups stop there.
      id = R.id.edit_profile_layout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, which is why the root is taken by cast instead.
      ConstraintLayout editProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (editProfileLayout == null) {
        break missingId;
      }

      // Guidelines and Groups are ordinary views with ids, so the same null check applies to them
      // as to visible widgets.
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.profile_edit_age_hint;
      TextView profileEditAgeHint = ViewBindings.findChildViewById(rootView, id);
      if (profileEditAgeHint == null) {
        break missingId;
      }

      id = R.id.profile_edit_age_spinner;
      AppCompatSpinner profileEditAgeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (profileEditAgeSpinner == null) {
        break missingId;
      }

      id = R.id.profile_edit_avatar;
      ImageView profileEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileEditAvatar == null) {
        break missingId;
      }

      id = R.id.profile_edit_avatar_edit_background;
      ImageView profileEditAvatarEditBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileEditAvatarEditBackground == null) {
        break missingId;
      }

      id = R.id.profile_edit_avatar_edit_pen;
      ImageView profileEditAvatarEditPen = ViewBindings.findChildViewById(rootView, id);
      if (profileEditAvatarEditPen == null) {
        break missingId;
      }

      id = R.id.profile_edit_education_hint;
      TextView profileEditEducationHint = ViewBindings.findChildViewById(rootView, id);
      if (profileEditEducationHint == null) {
        break missingId;
      }

      id = R.id.profile_edit_education_spinner;
      AppCompatSpinner profileEditEducationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (profileEditEducationSpinner == null) {
        break missingId;
      }

      id = R.id.profile_edit_firstname_edittext;
      EditText profileEditFirstnameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (profileEditFirstnameEdittext == null) {
        break missingId;
      }

      id = R.id.profile_edit_firstname_textinputlayout;
      TextInputLayout profileEditFirstnameTextinputlayout = ViewBindings.findChildViewById(rootView, id);
      if (profileEditFirstnameTextinputlayout == null) {
        break missingId;
      }

      id = R.id.profile_edit_gender_hint;
      TextView profileEditGenderHint = ViewBindings.findChildViewById(rootView, id);
      if (profileEditGenderHint == null) {
        break missingId;
      }

      id = R.id.profile_edit_gender_spinner;
      AppCompatSpinner profileEditGenderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (profileEditGenderSpinner == null) {
        break missingId;
      }

      id = R.id.profile_edit_lastname_edittext;
      EditText profileEditLastnameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (profileEditLastnameEdittext == null) {
        break missingId;
      }

      id = R.id.profile_edit_lastname_textinputlayout;
      TextInputLayout profileEditLastnameTextinputlayout = ViewBindings.findChildViewById(rootView, id);
      if (profileEditLastnameTextinputlayout == null) {
        break missingId;
      }

      id = R.id.profile_edit_picture_imageview;
      ImageView profileEditPictureImageview = ViewBindings.findChildViewById(rootView, id);
      if (profileEditPictureImageview == null) {
        break missingId;
      }

      id = R.id.profile_edit_profession_edittext;
      EditText profileEditProfessionEdittext = ViewBindings.findChildViewById(rootView, id);
      if (profileEditProfessionEdittext == null) {
        break missingId;
      }

      id = R.id.profile_edit_profession_textinputlayout;
      TextInputLayout profileEditProfessionTextinputlayout = ViewBindings.findChildViewById(rootView, id);
      if (profileEditProfessionTextinputlayout == null) {
        break missingId;
      }

      id = R.id.profile_edit_public_info_group;
      Group profileEditPublicInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileEditPublicInfoGroup == null) {
        break missingId;
      }

      id = R.id.profile_edit_public_info_title;
      TextView profileEditPublicInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileEditPublicInfoTitle == null) {
        break missingId;
      }

      id = R.id.profile_edit_public_name_edittext;
      EditText profileEditPublicNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (profileEditPublicNameEdittext == null) {
        break missingId;
      }

      id = R.id.profile_edit_public_name_textinputlayout;
      TextInputLayout profileEditPublicNameTextinputlayout = ViewBindings.findChildViewById(rootView, id);
      if (profileEditPublicNameTextinputlayout == null) {
        break missingId;
      }

      id = R.id.profile_guest_login_fields_group;
      Group profileGuestLoginFieldsGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileGuestLoginFieldsGroup == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a ScrollView
      // therefore throws ClassCastException here rather than the missing-view error.
      return new ActivityProfileEditBinding((ScrollView) rootView, editProfileLayout, leftGuideline,
          profileEditAgeHint, profileEditAgeSpinner, profileEditAvatar,
          profileEditAvatarEditBackground, profileEditAvatarEditPen, profileEditEducationHint,
          profileEditEducationSpinner, profileEditFirstnameEdittext,
          profileEditFirstnameTextinputlayout, profileEditGenderHint, profileEditGenderSpinner,
          profileEditLastnameEdittext, profileEditLastnameTextinputlayout,
          profileEditPictureImageview, profileEditProfessionEdittext,
          profileEditProfessionTextinputlayout, profileEditPublicInfoGroup,
          profileEditPublicInfoTitle, profileEditPublicNameEdittext,
          profileEditPublicNameTextinputlayout, profileGuestLoginFieldsGroup, rightGuideline);
    }
    // Reached only through a break. getResourceName turns the int id into text of the form
    // package:id/entry, so the message reads like "Missing required view with ID:
    // <package>:id/profile_edit_age_spinner".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
