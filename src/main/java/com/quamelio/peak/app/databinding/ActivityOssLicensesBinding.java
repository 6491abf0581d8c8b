/*
 * Binds the license list layout, giving typed access to its RecyclerView and toolbar. Callers
 * inflate through one of the inflate overloads or hand an existing root to bind; both paths run
 * the same id checks, so a returned instance never has a null view field.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ActivityOssLicensesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ossRecycler;

  @NonNull
  public final Toolbar ossToolbar;

  private ActivityOssLicensesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ossRecycler, @NonNull Toolbar ossToolbar) {
    this.rootView = rootView;
    this.ossRecycler = ossRecycler;
    this.ossToolbar = ossToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOssLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOssLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; attachToParent with a null parent fails at addView with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_oss_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOssLicensesBinding bind(@NonNull View rootView) {
    int id;
    // The recycler is checked before the toolbar, so when both are missing the exception names
    // oss_recycler.
    missingId: {
      id = R.id.oss_recycler;
      RecyclerView ossRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ossRecycler == null) {
        break missingId;
      }

      id = R.id.oss_toolbar;
      Toolbar ossToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ossToolbar == null) {
        break missingId;
      }

      return new ActivityOssLicensesBinding((ConstraintLayout) rootView, ossRecycler, ossToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
