/*
 * Wraps the activity_developer_ab_testing layout, rooted in a LinearLayout, and exposes its four
 * required children: two ButtonWithFont views, a RecyclerView and a toolbar typed as plain View.
 * inflate builds the view tree and passes its root to bind. bind finds each child and only then
 * calls the private constructor, so every field of a returned binding is non-null.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;

public final class ActivityDeveloperAbTestingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWithFont abTestReloadVariantsButton;

  @NonNull
  public final RecyclerView abTestsRecyclerview;

  @NonNull
  public final ButtonWithFont abTestsResetVariantsButton;

  /**
   * Plain View, so any widget class under this id passes the lookup.
   */
  @NonNull
  public final View devToolbar;

  private ActivityDeveloperAbTestingBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWithFont abTestReloadVariantsButton,
      @NonNull RecyclerView abTestsRecyclerview,
      @NonNull ButtonWithFont abTestsResetVariantsButton, @NonNull View devToolbar) {
    this.rootView = rootView;
    this.abTestReloadVariantsButton = abTestReloadVariantsButton;
    this.abTestsRecyclerview = abTestsRecyclerview;
    this.abTestsResetVariantsButton = abTestsResetVariantsButton;
    this.devToolbar = devToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperAbTestingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching. Without a parent, the root element's layout_ attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperAbTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so inflate returns the layout root. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_developer_ab_testing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperAbTestingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id so the error can name it.
    int id;
    missingId: {
      // Checks run in this order and stop at the first missing view, whose id stays in id for the
      // error. If both buttons were missing, the reload button would be the one named.
      id = R.id.ab_test_reload_variants_button;
      ButtonWithFont abTestReloadVariantsButton = ViewBindings.findChildViewById(rootView, id);
      if (abTestReloadVariantsButton == null) {
        break missingId;
      }

      id = R.id.ab_tests_recyclerview;
      RecyclerView abTestsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (abTestsRecyclerview == null) {
        break missingId;
      }

      id = R.id.ab_tests_reset_variants_button;
      ButtonWithFont abTestsResetVariantsButton = ViewBindings.findChildViewById(rootView, id);
      if (abTestsResetVariantsButton == null) {
        break missingId;
      }

      id = R.id.dev_toolbar;
      View devToolbar = ViewBindings.findChildViewById(rootView, id);
      if (devToolbar == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded. The cast enforces a LinearLayout root.
      return new ActivityDeveloperAbTestingBinding((LinearLayout) rootView,
          abTestReloadVariantsButton, abTestsRecyclerview, abTestsResetVariantsButton, devToolbar);
    }
    // Converts the failing id to its resource name, so the exception message names the view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
