/*
 * Binds the welcome screen layout, which has a ConstraintLayout root. The inflate overloads
 * inflate the layout and pass the root to bind. bind finds the skip and start buttons, the
 * privacy-policy text, the ViewPager2, the TabLayout and a guideline by ID, and reuses the root as
 * ftueIntroRootLayout. It throws on the first view it cannot find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.button.FilledButtonWithLoadingIndicator;
import com.google.android.material.tabs.TabLayout;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWelcomeSkip;

  @NonNull
  public final FilledButtonWithLoadingIndicator btnWelcomeStart;

  @NonNull
  public final TextView ftueIntroPrivacyPolicy;

  /**
   * This holds the same object that getRoot returns, not a separate child layout.
   */
  @NonNull
  public final ConstraintLayout ftueIntroRootLayout;

  @NonNull
  public final ViewPager2 ftueIntroViewpager;

  @NonNull
  public final TabLayout tlIndicator;

  @NonNull
  public final Guideline topGuideline;

  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWelcomeSkip,
      @NonNull FilledButtonWithLoadingIndicator btnWelcomeStart,
      @NonNull TextView ftueIntroPrivacyPolicy,
      @NonNull ConstraintLayout ftueIntroRootLayout, @NonNull ViewPager2 ftueIntroViewpager,
      @NonNull TabLayout tlIndicator, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.btnWelcomeSkip = btnWelcomeSkip;
    this.btnWelcomeStart = btnWelcomeStart;
    this.ftueIntroPrivacyPolicy = ftueIntroPrivacyPolicy;
    this.ftueIntroRootLayout = ftueIntroRootLayout;
    this.ftueIntroViewpager = ftueIntroViewpager;
    this.tlIndicator = tlIndicator;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the parent only supplies layout params, so bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_welcome_skip;
      Button btnWelcomeSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnWelcomeSkip == null) {
        break missingId;
      }

      id = R.id.btn_welcome_start;
      FilledButtonWithLoadingIndicator btnWelcomeStart = ViewBindings.findChildViewById(rootView, id);
      if (btnWelcomeStart == null) {
        break missingId;
      }

      id = R.id.ftue_intro_privacy_policy;
      TextView ftueIntroPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ftueIntroPrivacyPolicy == null) {
        break missingId;
      }

      // This cast sits between lookups. If the root is not a ConstraintLayout, ClassCastException
      // is thrown after the first three lookups succeed, and the view pager, tab layout and
      // guideline are never checked.
      ConstraintLayout ftueIntroRootLayout = (ConstraintLayout) rootView;

      id = R.id.ftue_intro_viewpager;
      ViewPager2 ftueIntroViewpager = ViewBindings.findChildViewById(rootView, id);
      if (ftueIntroViewpager == null) {
        break missingId;
      }

      id = R.id.tl_indicator;
      TabLayout tlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tlIndicator == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      return new FragmentWelcomeBinding((ConstraintLayout) rootView, btnWelcomeSkip,
          btnWelcomeStart, ftueIntroPrivacyPolicy, ftueIntroRootLayout, ftueIntroViewpager,
          tlIndicator, topGuideline);
    }
    // For example, a missing tl_indicator leaves id equal to R.id.tl_indicator, and the exception
    // message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
