/*
 * Adds the step-progress footer layout straight into a caller-supplied container and exposes its
 * back and next areas, arrows, step text and progress bar. Unlike bindings that inflate a
 * standalone root, inflate attaches the layout's views to the parent and then binds the parent
 * itself. bind needs all six views present under its root and throws, naming the first missing
 * one, otherwise.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class FtueStepsProgressFooterBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container was passed to inflate or bind, not
   * a fixed layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout ftueBackLinearlayout;

  @NonNull
  public final LinearLayout ftueNextLinearlayout;

  @NonNull
  public final TextViewWithFont ftueStepProgressTextview;

  @NonNull
  public final ImageView leftArrowView;

  @NonNull
  public final ImageView rightArrowView;

  @NonNull
  public final ProgressBar signupProgressbar;

  private FtueStepsProgressFooterBinding(@NonNull View rootView,
      @NonNull LinearLayout ftueBackLinearlayout, @NonNull LinearLayout ftueNextLinearlayout,
      @NonNull TextViewWithFont ftueStepProgressTextview, @NonNull ImageView leftArrowView,
      @NonNull ImageView rightArrowView, @NonNull ProgressBar signupProgressbar) {
    this.rootView = rootView;
    this.ftueBackLinearlayout = ftueBackLinearlayout;
    this.ftueNextLinearlayout = ftueNextLinearlayout;
    this.ftueStepProgressTextview = ftueStepProgressTextview;
    this.leftArrowView = leftArrowView;
    this.rightArrowView = rightArrowView;
    this.signupProgressbar = signupProgressbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout can only be inflated into an
   * existing container.
   */
  @NonNull
  public static FtueStepsProgressFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but this explicit check makes a null parent fail right
    // away with a clear message instead of deeper in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the layout's views become
    // children of parent.
    inflater.inflate(R.layout.ftue_steps_progress_footer, parent);
    // Binding the parent rather than the inflated result is why getRoot returns the container the
    // caller passed in.
    return bind(parent);
  }

  @NonNull
  public static FtueStepsProgressFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only that view's id reaches
      // the error message.
      id = R.id.ftue_back_linearlayout;
      LinearLayout ftueBackLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (ftueBackLinearlayout == null) {
        break missingId;
      }

      id = R.id.ftue_next_linearlayout;
      LinearLayout ftueNextLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (ftueNextLinearlayout == null) {
        break missingId;
      }

      id = R.id.ftue_step_progress_textview;
      TextViewWithFont ftueStepProgressTextview = ViewBindings.findChildViewById(rootView, id);
      if (ftueStepProgressTextview == null) {
        break missingId;
      }

      id = R.id.left_arrow_view;
      ImageView leftArrowView = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowView == null) {
        break missingId;
      }

      id = R.id.right_arrow_view;
      ImageView rightArrowView = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowView == null) {
        break missingId;
      }

      id = R.id.signup_progressbar;
      ProgressBar signupProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (signupProgressbar == null) {
        break missingId;
      }

      // No cast is applied, so bind accepts any view type as the root as long as all six children
      // are found under it.
      return new FtueStepsProgressFooterBinding(rootView, ftueBackLinearlayout,
          ftueNextLinearlayout, ftueStepProgressTextview, leftArrowView, rightArrowView,
          signupProgressbar);
    }
    // The failed id is turned into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
