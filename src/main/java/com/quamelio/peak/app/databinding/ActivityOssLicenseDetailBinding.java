/*
 * Wraps the license detail layout so callers reach its toolbar, scroll view and body text view as
 * typed fields instead of repeated id lookups. Both inflate overloads end in bind, which checks
 * every required child and either returns a filled-in instance or throws, so an existing instance
 * always holds all three views.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ActivityOssLicenseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ossDetailBody;

  @NonNull
  public final ScrollView ossDetailScroll;

  @NonNull
  public final Toolbar ossToolbar;

  private ActivityOssLicenseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ossDetailBody, @NonNull ScrollView ossDetailScroll,
      @NonNull Toolbar ossToolbar) {
    this.rootView = rootView;
    this.ossDetailBody = ossDetailBody;
    this.ossDetailScroll = ossDetailScroll;
    this.ossToolbar = ossToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOssLicenseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOssLicenseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params, and the inflater's own attach flag is false;
    // attaching by hand afterwards keeps one code path into bind. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_oss_license_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOssLicenseDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view; if only
    // the scroll view is absent, the exception names oss_detail_scroll and the toolbar is never
    // looked up.
    missingId: {
      id = R.id.oss_detail_body;
      TextView ossDetailBody = ViewBindings.findChildViewById(rootView, id);
      if (ossDetailBody == null) {
        break missingId;
      }

      id = R.id.oss_detail_scroll;
      ScrollView ossDetailScroll = ViewBindings.findChildViewById(rootView, id);
      if (ossDetailScroll == null) {
        break missingId;
      }

      id = R.id.oss_toolbar;
      Toolbar ossToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ossToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ActivityOssLicenseDetailBinding((ConstraintLayout) rootView, ossDetailBody,
          ossDetailScroll, ossToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
