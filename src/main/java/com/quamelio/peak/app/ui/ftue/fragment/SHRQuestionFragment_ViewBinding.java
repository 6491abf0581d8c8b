/*
 * Finds the question fragment's root layout, background image, title and answer-button container
 * in an inflated view and assigns them to the fragment, and unbind sets all four back to null.
 * Each lookup is required and typed, so the layout must contain every id with a matching view
 * class.
 */
package com.quamelio.peak.app.ui.ftue.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRQuestionFragment_ViewBinding implements Unbinder {

  public SHRQuestionFragment target;

  public SHRQuestionFragment_ViewBinding(SHRQuestionFragment target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.ftue_question_root_relativelayout, "field 'rootLayout'", RelativeLayout.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.ftue_question_background_imageview, "field 'backgroundImageView'", ImageView.class);
    // The title is bound to the view with id skills_question_category_title_textview, so the
    // question layout must contain that id.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.skills_question_category_title_textview, "field 'titleTextView'", TextView.class);
    target.answerButtonsLayout = Utils.findRequiredViewAsType(source, R.id.ftue_question_answer_buttons_linearlayout, "field 'answerButtonsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SHRQuestionFragment target = this.target;
    // Unbind can run only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views of the discarded layout.
    target.rootLayout = null;
    target.backgroundImageView = null;
    target.titleTextView = null;
    target.answerButtonsLayout = null;
  }
}
