/*
 * Wraps a yes/no question layout with a ConstraintLayout root in a holder of final, typed fields:
 * text views for title, question and description, yes and no buttons, a Group, a placeholder text
 * view and five Space views. inflate inflates the layout resource, attaches it to a parent by hand
 * when asked, and hands the root to bind. bind looks up every child by resource ID in a fixed
 * order and throws, naming the first missing ID, so each field of a returned holder is non-null.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * Instances are immutable and made only through bind, which calls the private constructor once all
 * lookups have succeeded.
 */
public final class FragmentScienceSkillsQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewWithFont scienceSkillsButtonPlaceholder;

  @NonNull
  public final TextViewWithFont scienceSkillsDescriptionTextview;

  @NonNull
  public final ButtonWithFont scienceSkillsNoButton;

  @NonNull
  public final TextViewWithFont scienceSkillsQuestionTextview;

  /**
   * Five separate Space fields, each found by its own ID; bind fails if any one of them is absent
   * from the layout.
   */
  @NonNull
  public final Space scienceSkillsSpacePlaceholder1;

  @NonNull
  public final Space scienceSkillsSpacePlaceholder2;

  @NonNull
  public final Space scienceSkillsSpacePlaceholder3;

  @NonNull
  public final Space scienceSkillsSpacePlaceholder4;

  @NonNull
  public final Space scienceSkillsSpacePlaceholder5;

  @NonNull
  public final TextViewWithFont scienceSkillsTitleTextview;

  @NonNull
  public final ButtonWithFont scienceSkillsYesButton;

  /**
   * A ConstraintLayout Group, so its visibility setting applies to every view it references rather
   * than only to the Group itself.
   */
  @NonNull
  public final Group scienceSkillsYesNoGroup;

  /**
   * Several parameters share a type, such as the four TextViewWithFont and five Space parameters,
   * so a change to their order would still compile; the order must match the new call in bind.
   */
  private FragmentScienceSkillsQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewWithFont scienceSkillsButtonPlaceholder,
      @NonNull TextViewWithFont scienceSkillsDescriptionTextview,
      @NonNull ButtonWithFont scienceSkillsNoButton,
      @NonNull TextViewWithFont scienceSkillsQuestionTextview,
      @NonNull Space scienceSkillsSpacePlaceholder1, @NonNull Space scienceSkillsSpacePlaceholder2,
      @NonNull Space scienceSkillsSpacePlaceholder3, @NonNull Space scienceSkillsSpacePlaceholder4,
      @NonNull Space scienceSkillsSpacePlaceholder5,
      @NonNull TextViewWithFont scienceSkillsTitleTextview,
      @NonNull ButtonWithFont scienceSkillsYesButton, @NonNull Group scienceSkillsYesNoGroup) {
    this.rootView = rootView;
    this.scienceSkillsButtonPlaceholder = scienceSkillsButtonPlaceholder;
    this.scienceSkillsDescriptionTextview = scienceSkillsDescriptionTextview;
    this.scienceSkillsNoButton = scienceSkillsNoButton;
    this.scienceSkillsQuestionTextview = scienceSkillsQuestionTextview;
    this.scienceSkillsSpacePlaceholder1 = scienceSkillsSpacePlaceholder1;
    this.scienceSkillsSpacePlaceholder2 = scienceSkillsSpacePlaceholder2;
    this.scienceSkillsSpacePlaceholder3 = scienceSkillsSpacePlaceholder3;
    this.scienceSkillsSpacePlaceholder4 = scienceSkillsSpacePlaceholder4;
    this.scienceSkillsSpacePlaceholder5 = scienceSkillsSpacePlaceholder5;
    this.scienceSkillsTitleTextview = scienceSkillsTitleTextview;
    this.scienceSkillsYesButton = scienceSkillsYesButton;
    this.scienceSkillsYesNoGroup = scienceSkillsYesNoGroup;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes are not resolved against any parent, and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentScienceSkillsQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScienceSkillsQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that bind receives the layout root; when attachToParent
    // is true the root is added below, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.fragment_science_skills_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScienceSkillsQuestionsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the code after the block can name the one that failed.
    int id;
    // Every failed lookup breaks to the throw after this block; the return at its end is reached
    // only when all twelve lookups succeed.
    missingId: {
      id = R.id.science_skills_button_placeholder;
      // Returns null when no view with this ID exists under the root; a view with this ID but of
      // another type throws ClassCastException at the assignment instead.
      TextViewWithFont scienceSkillsButtonPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (scienceSkillsButtonPlaceholder == null) {
        break missingId;
      }

      id = R.id.science_skills_description_textview;
      TextViewWithFont scienceSkillsDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (scienceSkillsDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.science_skills_no_button;
      ButtonWithFont scienceSkillsNoButton = ViewBindings.findChildViewById(rootView, id);
      if (scienceSkillsNoButton == null) {
        break missingId;
      }

      id = R.id.science_skills_question_textview;
      TextViewWithFont scienceSkillsQuestionTextview = ViewBindings.findChildViewById(rootView, id);
      if (scienceSkillsQuestionTextview == null) {
        break missingId;
      }

      id = R.id.science_skills_space_placeholder_1;
      Space scienceSkillsSpacePlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (scienceSkillsSpacePlaceholder1 == null) {
        break missingId;
      }

      id = R.id.science_skills_space_placeholder_2;
      Space scienceSkillsSpacePlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (scienceSkillsSpacePlaceholder2 == null) {
        break missingId;
      }

      id = R.id.science_skills_space_placeholder_3;
      Space scienceSkillsSpacePlaceholder3 = ViewBindings.findChildViewById(rootView, id);
      if (scienceSkillsSpacePlaceholder3 == null) {
        break missingId;
      }

      id = R.id.science_skills_space_placeholder_4;
      Space scienceSkillsSpacePlaceholder4 = ViewBindings.findChildViewById(rootView, id);
      if (scienceSkillsSpacePlaceholder4 == null) {
        break missingId;
      }

      id = R.id.science_skills_space_placeholder_5;
      Space scienceSkillsSpacePlaceholder5 = ViewBindings.findChildViewById(rootView, id);
      if (scienceSkillsSpacePlaceholder5 == null) {
        break missingId;
      }

      id = R.id.science_skills_title_textview;
      TextViewWithFont scienceSkillsTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (scienceSkillsTitleTextview == null) {
        break missingId;
      }

      id = R.id.science_skills_yes_button;
      ButtonWithFont scienceSkillsYesButton = ViewBindings.findChildViewById(rootView, id);
      if (scienceSkillsYesButton == null) {
        break missingId;
      }

      id = R.id.science_skills_yes_no_group;
      Group scienceSkillsYesNoGroup = ViewBindings.findChildViewById(rootView, id);
      if (scienceSkillsYesNoGroup == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after every child has been found.
      return new FragmentScienceSkillsQuestionsBinding((ConstraintLayout) rootView,
          scienceSkillsButtonPlaceholder, scienceSkillsDescriptionTextview,
          scienceSkillsNoButton, scienceSkillsQuestionTextview, scienceSkillsSpacePlaceholder1,
          scienceSkillsSpacePlaceholder2, scienceSkillsSpacePlaceholder3,
          scienceSkillsSpacePlaceholder4, scienceSkillsSpacePlaceholder5,
          scienceSkillsTitleTextview, scienceSkillsYesButton, scienceSkillsYesNoGroup);
    }
    // Converts the numeric ID to its package:type/entry name; a missing Yes button, for example,
    // gives a message ending in id/science_skills_yes_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
