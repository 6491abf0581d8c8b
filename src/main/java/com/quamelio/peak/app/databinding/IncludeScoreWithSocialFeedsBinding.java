/*
 * Binds the include_score_with_social_feeds layout to its ConstraintLayout root and six required
 * descendants, including a ScrollView and a LinearLayout. inflate builds the tree and passes it to
 * bind, which resolves the descendants by id and casts the root partway through. A missing
 * descendant makes bind throw with that view's resource name.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class IncludeScoreWithSocialFeedsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View guidelineView;

  @NonNull
  public final View socialFeedsBorderView;

  @NonNull
  public final Space socialFeedsBottomSpace;

  /**
   * Holds the root itself, assigned by casting it in bind rather than by a lookup, so it is the
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout socialFeedsConstraint;

  @NonNull
  public final TextView socialFeedsLabelTextView;

  @NonNull
  public final LinearLayout socialFeedsLinearLayout;

  @NonNull
  public final ScrollView socialFeedsScrollView;

  /**
   * Only bind calls this, once the six lookups and the root cast have succeeded.
   */
  private IncludeScoreWithSocialFeedsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guidelineView, @NonNull View socialFeedsBorderView,
      @NonNull Space socialFeedsBottomSpace, @NonNull ConstraintLayout socialFeedsConstraint,
      @NonNull TextView socialFeedsLabelTextView, @NonNull LinearLayout socialFeedsLinearLayout,
      @NonNull ScrollView socialFeedsScrollView) {
    this.rootView = rootView;
    this.guidelineView = guidelineView;
    this.socialFeedsBorderView = socialFeedsBorderView;
    this.socialFeedsBottomSpace = socialFeedsBottomSpace;
    this.socialFeedsConstraint = socialFeedsConstraint;
    this.socialFeedsLabelTextView = socialFeedsLabelTextView;
    this.socialFeedsLinearLayout = socialFeedsLinearLayout;
    this.socialFeedsScrollView = socialFeedsScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeScoreWithSocialFeedsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached, without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeScoreWithSocialFeedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root itself. A given parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.include_score_with_social_feeds, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeScoreWithSocialFeedsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id being looked up at each step, so a break leaves it on the one that returned
    // null.
    missingId: {
      id = R.id.guideline_view;
      View guidelineView = ViewBindings.findChildViewById(rootView, id);
      if (guidelineView == null) {
        break missingId;
      }

      id = R.id.social_feeds_border_view;
      View socialFeedsBorderView = ViewBindings.findChildViewById(rootView, id);
      if (socialFeedsBorderView == null) {
        break missingId;
      }

      id = R.id.social_feeds_bottom_space;
      Space socialFeedsBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (socialFeedsBottomSpace == null) {
        break missingId;
      }

      // The root cannot be found through findChildViewById, which searches only descendants, so it
      // is cast directly. Because this cast comes after three lookups, a root lacking the
      // guideline, border or space view reports that missing id before a wrong root class would
      // throw ClassCastException.
      ConstraintLayout socialFeedsConstraint = (ConstraintLayout) rootView;

      id = R.id.social_feeds_label_text_view;
      TextView socialFeedsLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialFeedsLabelTextView == null) {
        break missingId;
      }

      id = R.id.social_feeds_linear_layout;
      LinearLayout socialFeedsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialFeedsLinearLayout == null) {
        break missingId;
      }

      // This is the last of the six lookups. The label and the linear layout must already have
      // been found for this one to be checked.
      id = R.id.social_feeds_scroll_view;
      ScrollView socialFeedsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (socialFeedsScrollView == null) {
        break missingId;
      }

      return new IncludeScoreWithSocialFeedsBinding((ConstraintLayout) rootView, guidelineView,
          socialFeedsBorderView, socialFeedsBottomSpace, socialFeedsConstraint,
          socialFeedsLabelTextView, socialFeedsLinearLayout, socialFeedsScrollView);
    }
    // Resolves the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
