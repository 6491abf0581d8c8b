/*
 * Builds typed references to the views of the user-details bottom-sheet layout, whose root is a
 * CardView. Both inflate overloads inflate the layout and hand the root to bind. bind looks up
 * fifteen descendant views by ID, in a fixed order, and stops at the first one it cannot find. The
 * root itself doubles as the userDetailsBottomSheet field. The resulting object only holds the
 * references it was given and adds no state of its own.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.EditTextWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextInputLayoutWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * Instances can only come from bind, or from the inflate overloads that call it, because the
 * constructor is private. So every instance holds a non-null reference for each field.
 */
public final class FragmentUserDetailsBottomSheetBinding implements ViewBinding {
  /**
   * This is the same CardView object as userDetailsBottomSheet, since bind passes the root for
   * both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextViewWithFont bottomBannerEditAgeHint;

  @NonNull
  public final AppCompatSpinner bottomBannerEditAgeSpinner;

  @NonNull
  public final ImageView bottomBannerImageview;

  @NonNull
  public final TextViewWithFont bottomBannerMainCta;

  @NonNull
  public final TextViewWithFont bottomBannerTextview;

  @NonNull
  public final TextViewWithFont bottomBannerTitle;

  @NonNull
  public final View bottomBannerUserDetailsAgeBackground;

  /**
   * A ConstraintLayout Group refers to other views by ID in the layout, so changing its visibility
   * also changes the visibility of the views it references.
   */
  @NonNull
  public final Group bottomBannerUserDetailsAgeGroup;

  @NonNull
  public final ConstraintLayout bottomBannerUserDetailsContainer;

  @NonNull
  public final EditTextWithFont bottomBannerUserDetailsProfessionEdittext;

  @NonNull
  public final TextInputLayoutWithFont bottomBannerUserDetailsProfessionTextinputlayout;

  /**
   * The four guidelines are positioning helpers, yet bind treats each one as required. Removing
   * any of them from the layout makes bind throw.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final Guideline topGuideline;

  /**
   * This is not a child view but the root CardView under a second name; getRoot returns this same
   * object.
   */
  @NonNull
  public final CardView userDetailsBottomSheet;

  /**
   * The arguments are stored without any checks, because bind has already confirmed that each one
   * was found.
   */
  private FragmentUserDetailsBottomSheetBinding(@NonNull CardView rootView,
      @NonNull TextViewWithFont bottomBannerEditAgeHint,
      @NonNull AppCompatSpinner bottomBannerEditAgeSpinner,
      @NonNull ImageView bottomBannerImageview, @NonNull TextViewWithFont bottomBannerMainCta,
      @NonNull TextViewWithFont bottomBannerTextview, @NonNull TextViewWithFont bottomBannerTitle,
      @NonNull View bottomBannerUserDetailsAgeBackground,
      @NonNull Group bottomBannerUserDetailsAgeGroup,
      @NonNull ConstraintLayout bottomBannerUserDetailsContainer,
      @NonNull EditTextWithFont bottomBannerUserDetailsProfessionEdittext,
      @NonNull TextInputLayoutWithFont bottomBannerUserDetailsProfessionTextinputlayout,
      @NonNull Guideline bottomGuideline, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull Guideline topGuideline,
      @NonNull CardView userDetailsBottomSheet) {
    this.rootView = rootView;
    this.bottomBannerEditAgeHint = bottomBannerEditAgeHint;
    this.bottomBannerEditAgeSpinner = bottomBannerEditAgeSpinner;
    this.bottomBannerImageview = bottomBannerImageview;
    this.bottomBannerMainCta = bottomBannerMainCta;
    this.bottomBannerTextview = bottomBannerTextview;
    this.bottomBannerTitle = bottomBannerTitle;
    this.bottomBannerUserDetailsAgeBackground = bottomBannerUserDetailsAgeBackground;
    this.bottomBannerUserDetailsAgeGroup = bottomBannerUserDetailsAgeGroup;
    this.bottomBannerUserDetailsContainer = bottomBannerUserDetailsContainer;
    this.bottomBannerUserDetailsProfessionEdittext = bottomBannerUserDetailsProfessionEdittext;
    this.bottomBannerUserDetailsProfessionTextinputlayout = bottomBannerUserDetailsProfessionTextinputlayout;
    this.bottomGuideline = bottomGuideline;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.topGuideline = topGuideline;
    this.userDetailsBottomSheet = userDetailsBottomSheet;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container, so the
    // caller must set them or let a later addView assign defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; the parent only supplies layout params.
    // Attaching here would make inflate return the parent instead of the inflated root, and bind
    // would then be handed the wrong view.
    View root = inflater.inflate(R.layout.fragment_user_details_bottom_sheet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailsBottomSheetBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so it stays readable after a break. It then holds
    // the ID whose lookup failed.
    int id;
    // Each failed lookup breaks out of this block to the error path below, so the return inside is
    // reached only when all fourteen lookups succeed.
    missingId: {
      id = R.id.bottom_banner_edit_age_hint;
      // findChildViewById searches the descendants of rootView. The assignment casts the result to
      // the declared type, so a view that has this ID but an incompatible class throws
      // ClassCastException instead of being reported as missing.
      TextViewWithFont bottomBannerEditAgeHint = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerEditAgeHint == null) {
        break missingId;
      }

      id = R.id.bottom_banner_edit_age_spinner;
      AppCompatSpinner bottomBannerEditAgeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerEditAgeSpinner == null) {
        break missingId;
      }

      id = R.id.bottom_banner_imageview;
      ImageView bottomBannerImageview = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerImageview == null) {
        break missingId;
      }

      id = R.id.bottom_banner_main_cta;
      TextViewWithFont bottomBannerMainCta = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerMainCta == null) {
        break missingId;
      }

      id = R.id.bottom_banner_textview;
      TextViewWithFont bottomBannerTextview = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerTextview == null) {
        break missingId;
      }

      id = R.id.bottom_banner_title;
      TextViewWithFont bottomBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerTitle == null) {
        break missingId;
      }

      id = R.id.bottom_banner_user_details_age_background;
      View bottomBannerUserDetailsAgeBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerUserDetailsAgeBackground == null) {
        break missingId;
      }

      id = R.id.bottom_banner_user_details_age_group;
      Group bottomBannerUserDetailsAgeGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerUserDetailsAgeGroup == null) {
        break missingId;
      }

      id = R.id.bottom_banner_user_details_container;
      ConstraintLayout bottomBannerUserDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerUserDetailsContainer == null) {
        break missingId;
      }

      id = R.id.bottom_banner_user_details_profession_edittext;
      EditTextWithFont bottomBannerUserDetailsProfessionEdittext = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerUserDetailsProfessionEdittext == null) {
        break missingId;
      }

      id = R.id.bottom_banner_user_details_profession_textinputlayout;
      TextInputLayoutWithFont bottomBannerUserDetailsProfessionTextinputlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerUserDetailsProfessionTextinputlayout == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The root is reused rather than looked up, and this cast throws ClassCastException if the
      // layout's root is not a CardView.
      CardView userDetailsBottomSheet = (CardView) rootView;

      return new FragmentUserDetailsBottomSheetBinding((CardView) rootView,
          bottomBannerEditAgeHint, bottomBannerEditAgeSpinner, bottomBannerImageview,
          bottomBannerMainCta, bottomBannerTextview, bottomBannerTitle,
          bottomBannerUserDetailsAgeBackground, bottomBannerUserDetailsAgeGroup,
          bottomBannerUserDetailsContainer, bottomBannerUserDetailsProfessionEdittext,
          bottomBannerUserDetailsProfessionTextinputlayout, bottomGuideline, leftGuideline,
          rightGuideline, topGuideline, userDetailsBottomSheet);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, if only
    // top_guideline is missing, the thirteen earlier lookups succeed and id ends as
    // R.id.top_guideline, so the message reads "Missing required view with ID:
    // <package>:id/top_guideline".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; any views after it are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
