/*
 * Binds the layout_skills_questions layout: a ConstraintLayout root with negative and positive
 * buttons, start and end guidelines, an image, and title, question and description texts. Callers
 * either inflate a fresh layout or pass an existing root to bind; both routes end in bind, which
 * looks up all eight children in field order. It either returns a holder of final references or
 * throws, naming the first ID it could not find. The holder keeps no state besides these
 * references.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class LayoutSkillsQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  /**
   * Guidelines are ConstraintLayout helpers that position other views; they are held here like any
   * other child, and bind fails if either one is absent.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivSkills;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTitle;

  private LayoutSkillsQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNegative, @NonNull Button btnPositive, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView ivSkills,
      @NonNull TextView tvDescription, @NonNull TextView tvQuestion, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivSkills = ivSkills;
    this.tvDescription = tvDescription;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkillsQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkillsQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching is done separately below so the
    // inflater never adds the view itself.
    View root = inflater.inflate(R.layout.layout_skills_questions, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException; the
    // one-argument inflate avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkillsQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields and the first null stops the search, so if
    // tv_question and tv_title are both absent, the error names tv_question and tv_title is never
    // looked up.
    missingId: {
      // The declared type of each local sets the cast of the found view, so a view with this ID
      // but a different class throws ClassCastException instead of returning null.
      Button btnNegative = ViewBindings.findChildViewById(rootView, R.id.btn_negative);
      if (btnNegative == null) {
        id = R.id.btn_negative;
        break missingId;
      }
      Button btnPositive = ViewBindings.findChildViewById(rootView, R.id.btn_positive);
      if (btnPositive == null) {
        id = R.id.btn_positive;
        break missingId;
      }
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, R.id.guideline_end);
      if (guidelineEnd == null) {
        id = R.id.guideline_end;
        break missingId;
      }
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, R.id.guideline_start);
      if (guidelineStart == null) {
        id = R.id.guideline_start;
        break missingId;
      }
      ImageView ivSkills = ViewBindings.findChildViewById(rootView, R.id.iv_skills);
      if (ivSkills == null) {
        id = R.id.iv_skills;
        break missingId;
      }
      TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (tvDescription == null) {
        id = R.id.tv_description;
        break missingId;
      }
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, R.id.tv_question);
      if (tvQuestion == null) {
        id = R.id.tv_question;
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // The root cast assumes the layout's top-level view is a ConstraintLayout; any other root
      // type would throw ClassCastException here even after all eight children were found.
      return new LayoutSkillsQuestionsBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          guidelineEnd, guidelineStart, ivSkills, tvDescription, tvQuestion, tvTitle);
    }
    // Converts the recorded ID to its resource name, in the form package:id/tv_description, so the
    // exception message points to the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
