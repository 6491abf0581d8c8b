/*
 * Binds the performance share card, whose root is a ConstraintLayout, to typed references. These
 * are two store badge images, a logo, a chart container LinearLayout, an OutlinedProgressBar, and
 * title, score and your-turn text views. inflate builds the tree from card_performance_share and
 * passes it to bind, which finds the eight children by id in order and gives them to the private
 * constructor. The root is cast only after all lookups succeed, so a missing child is reported
 * even when the root has the wrong type.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.progress.OutlinedProgressBar;

public final class CardPerformanceShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout, and is not looked
   * up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shareAppStore;

  @NonNull
  public final LinearLayout sharePerformanceChartLinearLayout;

  @NonNull
  public final ImageView sharePerformanceLogoImageView;

  @NonNull
  public final OutlinedProgressBar sharePerformancePbsProgressBar;

  @NonNull
  public final TextView sharePerformanceScoreTextView;

  @NonNull
  public final TextView sharePerformanceTitleTextView;

  @NonNull
  public final TextView sharePerformanceYourTurnTextView;

  @NonNull
  public final ImageView sharePlayStore;

  /**
   * Private; bind is the only caller, so every field is non-null.
   */
  private CardPerformanceShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shareAppStore, @NonNull LinearLayout sharePerformanceChartLinearLayout,
      @NonNull ImageView sharePerformanceLogoImageView,
      @NonNull OutlinedProgressBar sharePerformancePbsProgressBar,
      @NonNull TextView sharePerformanceScoreTextView,
      @NonNull TextView sharePerformanceTitleTextView,
      @NonNull TextView sharePerformanceYourTurnTextView, @NonNull ImageView sharePlayStore) {
    this.rootView = rootView;
    this.shareAppStore = shareAppStore;
    this.sharePerformanceChartLinearLayout = sharePerformanceChartLinearLayout;
    this.sharePerformanceLogoImageView = sharePerformanceLogoImageView;
    this.sharePerformancePbsProgressBar = sharePerformancePbsProgressBar;
    this.sharePerformanceScoreTextView = sharePerformanceScoreTextView;
    this.sharePerformanceTitleTextView = sharePerformanceTitleTextView;
    this.sharePerformanceYourTurnTextView = sharePerformanceYourTurnTextView;
    this.sharePlayStore = sharePlayStore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout attributes are not converted to layout params.
   */
  @NonNull
  public static CardPerformanceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching so that parent makes the layout params, then adds
   * the root only when attachToParent is true. A null parent with true throws NullPointerException
   * at addView.
   */
  @NonNull
  public static CardPerformanceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_performance_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPerformanceShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break lands after the block with id set to the lookup that failed; a full pass returns
    // from inside.
    missingId: {
      // Lookups go in a fixed order and stop at the first miss, so if both store images are absent
      // only share_app_store is named.
      id = R.id.share_app_store;
      ImageView shareAppStore = ViewBindings.findChildViewById(rootView, id);
      if (shareAppStore == null) {
        break missingId;
      }

      id = R.id.share_performance_chart_linear_layout;
      LinearLayout sharePerformanceChartLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharePerformanceChartLinearLayout == null) {
        break missingId;
      }

      id = R.id.share_performance_logo_image_view;
      ImageView sharePerformanceLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (sharePerformanceLogoImageView == null) {
        break missingId;
      }

      id = R.id.share_performance_pbs_progress_bar;
      OutlinedProgressBar sharePerformancePbsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sharePerformancePbsProgressBar == null) {
        break missingId;
      }

      id = R.id.share_performance_score_text_view;
      TextView sharePerformanceScoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (sharePerformanceScoreTextView == null) {
        break missingId;
      }

      id = R.id.share_performance_title_text_view;
      TextView sharePerformanceTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sharePerformanceTitleTextView == null) {
        break missingId;
      }

      id = R.id.share_performance_your_turn_text_view;
      TextView sharePerformanceYourTurnTextView = ViewBindings.findChildViewById(rootView, id);
      if (sharePerformanceYourTurnTextView == null) {
        break missingId;
      }

      id = R.id.share_play_store;
      ImageView sharePlayStore = ViewBindings.findChildViewById(rootView, id);
      if (sharePlayStore == null) {
        break missingId;
      }

      // The root cast happens only here, after all eight lookups; a root of another type passes
      // every lookup and then throws ClassCastException.
      return new CardPerformanceShareBinding((ConstraintLayout) rootView, shareAppStore,
          sharePerformanceChartLinearLayout, sharePerformanceLogoImageView,
          sharePerformancePbsProgressBar, sharePerformanceScoreTextView,
          sharePerformanceTitleTextView, sharePerformanceYourTurnTextView, sharePlayStore);
    }
    // Turns the failing id into its package:type/entry name, such as one ending in
    // id/share_play_store.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
