/*
 * Binds the registration flow layout, a ConstraintLayout root holding a ViewPager2, to one typed
 * field. Both inflate overloads end in bind, which requires the pager's id somewhere below the
 * root.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quamelio.peak.app.R;

public final class ActivityRegistrationFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 registrationFlowPager;

  private ActivityRegistrationFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 registrationFlowPager) {
    this.rootView = rootView;
    this.registrationFlowPager = registrationFlowPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root. A true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_registration_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationFlowBinding bind(@NonNull View rootView) {
    // With one required view there is no chain of lookups, so a miss throws at once, naming the
    // id.
    int id = R.id.registration_flow_pager;
    ViewPager2 registrationFlowPager = ViewBindings.findChildViewById(rootView, id);
    if (registrationFlowPager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Cast after the lookup, so a root that is not a ConstraintLayout throws ClassCastException
    // here.
    return new ActivityRegistrationFlowBinding((ConstraintLayout) rootView,
        registrationFlowPager);
  }
}
