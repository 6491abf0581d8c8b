/*
 * Connects the activity_family_plans layout to typed fields so calling code can reach its six
 * named child views without repeated lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind resolves each child by id in a fixed order and either returns a fully
 * populated instance or throws when a child is absent. The instance holds only final references,
 * set once in the private constructor, so it can be obtained only through bind or inflate.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivityFamilyPlansBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
   * RelativeLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers that need a specific widget type must cast it themselves.
   */
  @NonNull
  public final View proPlansActionBar;

  @NonNull
  public final LinearLayout proPlansContentLinearlayout;

  @NonNull
  public final LinearLayout proPlansFooter;

  @NonNull
  public final ImageView proPlansHeaderBackgroundImageview;

  @NonNull
  public final TextViewWithFont proPlansPaymentPolicyTextview;

  @NonNull
  public final ProgressBar proPlansProgressbar;

  private ActivityFamilyPlansBinding(@NonNull RelativeLayout rootView,
      @NonNull View proPlansActionBar, @NonNull LinearLayout proPlansContentLinearlayout,
      @NonNull LinearLayout proPlansFooter, @NonNull ImageView proPlansHeaderBackgroundImageview,
      @NonNull TextViewWithFont proPlansPaymentPolicyTextview,
      @NonNull ProgressBar proPlansProgressbar) {
    this.rootView = rootView;
    this.proPlansActionBar = proPlansActionBar;
    this.proPlansContentLinearlayout = proPlansContentLinearlayout;
    this.proPlansFooter = proPlansFooter;
    this.proPlansHeaderBackgroundImageview = proPlansHeaderBackgroundImageview;
    this.proPlansPaymentPolicyTextview = proPlansPaymentPolicyTextview;
    this.proPlansProgressbar = proPlansProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by addView below so it
    // happens only once; the parent is still passed so the root's layout params are generated from
    // it. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_family_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyPlansBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.pro_plans_action_bar;
      // findChildViewById searches below rootView, not rootView itself. Lookups run in field order
      // and the first failure stops the rest, so only one missing id is reported per call.
      View proPlansActionBar = ViewBindings.findChildViewById(rootView, id);
      if (proPlansActionBar == null) {
        break missingId;
      }

      id = R.id.pro_plans_content_linearlayout;
      LinearLayout proPlansContentLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (proPlansContentLinearlayout == null) {
        break missingId;
      }

      id = R.id.pro_plans_footer;
      LinearLayout proPlansFooter = ViewBindings.findChildViewById(rootView, id);
      if (proPlansFooter == null) {
        break missingId;
      }

      id = R.id.pro_plans_header_background_imageview;
      ImageView proPlansHeaderBackgroundImageview = ViewBindings.findChildViewById(rootView, id);
      if (proPlansHeaderBackgroundImageview == null) {
        break missingId;
      }

      id = R.id.pro_plans_payment_policy_textview;
      TextViewWithFont proPlansPaymentPolicyTextview = ViewBindings.findChildViewById(rootView, id);
      if (proPlansPaymentPolicyTextview == null) {
        break missingId;
      }

      id = R.id.pro_plans_progressbar;
      ProgressBar proPlansProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (proPlansProgressbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a RelativeLayout, even when every
      // child was found.
      return new ActivityFamilyPlansBinding((RelativeLayout) rootView, proPlansActionBar,
          proPlansContentLinearlayout, proPlansFooter, proPlansHeaderBackgroundImageview,
          proPlansPaymentPolicyTextview, proPlansProgressbar);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // failed; getResourceName turns it into a readable name for the message, e.g. a layout without
    // the footer reports the name of pro_plans_footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
