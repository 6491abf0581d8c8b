/*
 * Binds the ranks info layout, rooted in a ConstraintLayout, to typed fields for a toolbar, a
 * ViewPager2 with its page indicator, a next button with its container, and two guidelines. Both
 * inflate overloads funnel into bind. bind resolves each required child by id in order, then
 * either builds the immutable binding or throws naming the first id it could not find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.viewpager.ViewPagerIndicator;

public final class ActivityRanksInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ButtonWithFont ranksInfoNextButton;

  @NonNull
  public final LinearLayout ranksInfoNextButtonLayout;

  @NonNull
  public final ViewPager2 ranksInfoViewpager;

  @NonNull
  public final ViewPagerIndicator ranksInfoViewpagerIndicator;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * The root view itself, not a looked-up child; it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRanksInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull ButtonWithFont ranksInfoNextButton,
      @NonNull LinearLayout ranksInfoNextButtonLayout, @NonNull ViewPager2 ranksInfoViewpager,
      @NonNull ViewPagerIndicator ranksInfoViewpagerIndicator, @NonNull Guideline rightGuideline,
      @NonNull ConstraintLayout root, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.ranksInfoNextButton = ranksInfoNextButton;
    this.ranksInfoNextButtonLayout = ranksInfoNextButtonLayout;
    this.ranksInfoViewpager = ranksInfoViewpager;
    this.ranksInfoViewpagerIndicator = ranksInfoViewpagerIndicator;
    this.rightGuideline = rightGuideline;
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with false means the root is left detached, and no parent layout params are
   * applied.
   */
  @NonNull
  public static ActivityRanksInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRanksInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects. The
    // parent is still passed for layout params.
    View root = inflater.inflate(R.layout.activity_ranks_info, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRanksInfoBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.ranks_info_next_button;
      ButtonWithFont ranksInfoNextButton = ViewBindings.findChildViewById(rootView, id);
      if (ranksInfoNextButton == null) {
        break missingId;
      }

      id = R.id.ranks_info_next_button_layout;
      LinearLayout ranksInfoNextButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (ranksInfoNextButtonLayout == null) {
        break missingId;
      }

      id = R.id.ranks_info_viewpager;
      ViewPager2 ranksInfoViewpager = ViewBindings.findChildViewById(rootView, id);
      if (ranksInfoViewpager == null) {
        break missingId;
      }

      id = R.id.ranks_info_viewpager_indicator;
      ViewPagerIndicator ranksInfoViewpagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ranksInfoViewpagerIndicator == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById looks only below rootView and could never return
      // the root. This cast runs before the toolbar lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException even when the toolbar is missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same ConstraintLayout is passed twice, as rootView and as root.
      return new ActivityRanksInfoBinding((ConstraintLayout) rootView, leftGuideline,
          ranksInfoNextButton, ranksInfoNextButtonLayout, ranksInfoViewpager,
          ranksInfoViewpagerIndicator, rightGuideline, root, toolbar);
    }
    // Reached only through a break; the message carries the resource name, such as
    // <package>:id/toolbar, of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
