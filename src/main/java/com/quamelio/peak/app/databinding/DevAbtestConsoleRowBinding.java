package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * A view binding class for the layout file {@code dev_abtest_console_row.xml}.
 *
 * <p>Using this ViewBinding eliminates the need to manually look up views by ID.
 */
public final class DevAbtestConsoleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont abTestRowNameTextview;

  /**
   * This is the same object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout abTestRowRootLayout;

  @NonNull
  public final TextViewWithFont abTestRowVariantTextview;

  private DevAbtestConsoleRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont abTestRowNameTextview,
      @NonNull LinearLayout abTestRowRootLayout,
      @NonNull TextViewWithFont abTestRowVariantTextview) {
    this.rootView = rootView;
    this.abTestRowNameTextview = abTestRowNameTextview;
    this.abTestRowRootLayout = abTestRowRootLayout;
    this.abTestRowVariantTextview = abTestRowVariantTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static DevAbtestConsoleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is {@code true} and
   * {@code parent} is {@code null}.
   */
  @NonNull
  public static DevAbtestConsoleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dev_abtest_console_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link DevAbtestConsoleRowBinding}.
   *
   * @throws NullPointerException if {@code rootView} is {@code null} or a required view is missing.
   */
  @NonNull
  public static DevAbtestConsoleRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Only the two text views are looked up. The root layout field cannot be missing.
    missingId: {
      id = R.id.ab_test_row_name_textview;
      TextViewWithFont abTestRowNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (abTestRowNameTextview == null) {
        break missingId;
      }

      // The root layout is rootView itself, so no lookup is made and no break can happen here. id
      // still holds the name textview's ID.
      LinearLayout abTestRowRootLayout = (LinearLayout) rootView;

      // This is the last view that can fail. If it is absent, its ID is the one reported.
      id = R.id.ab_test_row_variant_textview;
      TextViewWithFont abTestRowVariantTextview = ViewBindings.findChildViewById(rootView, id);
      if (abTestRowVariantTextview == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as abTestRowRootLayout, so both fields
      // refer to one view.
      return new DevAbtestConsoleRowBinding((LinearLayout) rootView, abTestRowNameTextview,
          abTestRowRootLayout, abTestRowVariantTextview);
    }
    // This is reached only after a break, so id is always the ID of a child view, never the
    // root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
