/*
 * Binds the brainteaser question text layout: four TextViews under a ConstraintLayout root, for
 * top and bottom text and a highlighted version of each. The inflate overloads create the layout
 * and hand it to bind. bind looks up each TextView by id in a fixed order and builds one immutable
 * holder, or throws an exception that names the first id it could not find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ViewComponentBrainteaserTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brainteaserAssessmentQuestionBottomText;

  @NonNull
  public final TextView brainteaserAssessmentQuestionHighlightedBottomText;

  @NonNull
  public final TextView brainteaserAssessmentQuestionHighlightedTopText;

  @NonNull
  public final TextView brainteaserAssessmentQuestionTopText;

  private ViewComponentBrainteaserTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brainteaserAssessmentQuestionBottomText,
      @NonNull TextView brainteaserAssessmentQuestionHighlightedBottomText,
      @NonNull TextView brainteaserAssessmentQuestionHighlightedTopText,
      @NonNull TextView brainteaserAssessmentQuestionTopText) {
    this.rootView = rootView;
    this.brainteaserAssessmentQuestionBottomText = brainteaserAssessmentQuestionBottomText;
    this.brainteaserAssessmentQuestionHighlightedBottomText = brainteaserAssessmentQuestionHighlightedBottomText;
    this.brainteaserAssessmentQuestionHighlightedTopText = brainteaserAssessmentQuestionHighlightedTopText;
    this.brainteaserAssessmentQuestionTopText = brainteaserAssessmentQuestionTopText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComponentBrainteaserTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComponentBrainteaserTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. attachToParent true needs a non-null parent, because
    // the addView call below dereferences it.
    View root = inflater.inflate(R.layout.view_component_brainteaser_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComponentBrainteaserTextBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named in the error.
    int id;
    // Every lookup sets id first, so breaking out leaves id at the first view that is absent.
    // Later lookups are skipped, which is why the bottom text id wins when several views are
    // missing.
    missingId: {
      id = R.id.brainteaser_assessment_question_bottom_text;
      // findChildViewById returns the declared type through a generic cast. A non-TextView under
      // this id throws ClassCastException on assignment instead of being treated as missing.
      TextView brainteaserAssessmentQuestionBottomText = ViewBindings.findChildViewById(rootView, id);
      if (brainteaserAssessmentQuestionBottomText == null) {
        break missingId;
      }

      id = R.id.brainteaser_assessment_question_highlighted_bottom_text;
      TextView brainteaserAssessmentQuestionHighlightedBottomText = ViewBindings.findChildViewById(rootView, id);
      if (brainteaserAssessmentQuestionHighlightedBottomText == null) {
        break missingId;
      }

      id = R.id.brainteaser_assessment_question_highlighted_top_text;
      TextView brainteaserAssessmentQuestionHighlightedTopText = ViewBindings.findChildViewById(rootView, id);
      if (brainteaserAssessmentQuestionHighlightedTopText == null) {
        break missingId;
      }

      id = R.id.brainteaser_assessment_question_top_text;
      TextView brainteaserAssessmentQuestionTopText = ViewBindings.findChildViewById(rootView, id);
      if (brainteaserAssessmentQuestionTopText == null) {
        break missingId;
      }

      // The root cast runs only once all four lookups have succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ViewComponentBrainteaserTextBinding((ConstraintLayout) rootView,
          brainteaserAssessmentQuestionBottomText, brainteaserAssessmentQuestionHighlightedBottomText,
          brainteaserAssessmentQuestionHighlightedTopText, brainteaserAssessmentQuestionTopText);
    }
    // getResourceName maps the numeric id to its package:type/name string, so the error names the
    // id as it appears in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
