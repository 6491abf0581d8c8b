/*
 * Wraps one inflated activity_developer_pro_plans_list view tree and keeps typed references to its
 * required children, so callers use fields instead of repeated id lookups. Callers get an instance
 * from inflate, which inflates the layout and hands the root to bind, or call bind directly on a
 * tree that already exists. bind finds every required id and wraps each included sub-layout in
 * that layout's own binding class. Only then does it call the private constructor, so a built
 * instance has every field filled. A missing required view makes bind throw instead of returning a
 * partial binding.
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

/**
 * All fields are final and set once in the constructor, so one binding stays tied to the single
 * tree it was built from.
 */
public final class ActivityDeveloperProPlansListBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An included sub-layout, exposed as its own binding rather than a raw View, so its children are
   * reached through this nested object.
   */
  @NonNull
  public final DevAccountHoldSwitchBinding devAccountHoldSwitch;

  @NonNull
  public final DevCacheRowBinding devCacheSwitchLayout;

  @NonNull
  public final DevDefaultPaymentMethodSpinnerBinding devDefaultPaymentMethodSpinner;

  @NonNull
  public final DevProNewBillingScreenSwitchRowBinding devProPlansNewBillingScreenSwitch;

  @NonNull
  public final DevProSwitchRowBinding devProPlansProSwitch;

  /**
   * Unlike the switch rows, the reset button, toolbar and list are stored as the found views
   * themselves, with no nested binding around them.
   */
  @NonNull
  public final ButtonWithFont devProPlansResetCacheButton;

  @NonNull
  public final View devProPlansToolbar;

  @NonNull
  public final DevProUpsellScreenSwitchRowBinding devProPlansUpsellScreenSwitch;

  @NonNull
  public final RecyclerView developerProPlansRecyclerview;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after each
   * argument has been found non-null.
   */
  private ActivityDeveloperProPlansListBinding(@NonNull LinearLayout rootView,
      @NonNull DevAccountHoldSwitchBinding devAccountHoldSwitch,
      @NonNull DevCacheRowBinding devCacheSwitchLayout,
      @NonNull DevDefaultPaymentMethodSpinnerBinding devDefaultPaymentMethodSpinner,
      @NonNull DevProNewBillingScreenSwitchRowBinding devProPlansNewBillingScreenSwitch,
      @NonNull DevProSwitchRowBinding devProPlansProSwitch,
      @NonNull ButtonWithFont devProPlansResetCacheButton, @NonNull View devProPlansToolbar,
      @NonNull DevProUpsellScreenSwitchRowBinding devProPlansUpsellScreenSwitch,
      @NonNull RecyclerView developerProPlansRecyclerview) {
    this.rootView = rootView;
    this.devAccountHoldSwitch = devAccountHoldSwitch;
    this.devCacheSwitchLayout = devCacheSwitchLayout;
    this.devDefaultPaymentMethodSpinner = devDefaultPaymentMethodSpinner;
    this.devProPlansNewBillingScreenSwitch = devProPlansNewBillingScreenSwitch;
    this.devProPlansProSwitch = devProPlansProSwitch;
    this.devProPlansResetCacheButton = devProPlansResetCacheButton;
    this.devProPlansToolbar = devProPlansToolbar;
    this.devProPlansUpsellScreenSwitch = devProPlansUpsellScreenSwitch;
    this.developerProPlansRecyclerview = developerProPlansRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperProPlansListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperProPlansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when a parent is given. The
    // parent is still passed so the inflater can build layout params for it, and attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_developer_pro_plans_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperProPlansListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      // id is set before each lookup so that, when a lookup breaks out, it still holds the id that
      // failed and the code after the block can name it.
      id = R.id.dev_account_hold_switch;
      // findChildViewById returns null rather than throwing when nothing with this id is found
      // under rootView.
      View devAccountHoldSwitch = ViewBindings.findChildViewById(rootView, id);
      if (devAccountHoldSwitch == null) {
        break missingId;
      }
      // Nested bindings already built are dropped if a later lookup fails. Example: if
      // dev_cache_switch_layout is absent, the account-hold binding is built first, then id
      // becomes dev_cache_switch_layout, the lookup yields null, the block is left, and the
      // exception names that id.
      DevAccountHoldSwitchBinding binding_devAccountHoldSwitch = DevAccountHoldSwitchBinding.bind(devAccountHoldSwitch);

      id = R.id.dev_cache_switch_layout;
      View devCacheSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (devCacheSwitchLayout == null) {
        break missingId;
      }
      DevCacheRowBinding binding_devCacheSwitchLayout = DevCacheRowBinding.bind(devCacheSwitchLayout);

      id = R.id.dev_default_payment_method_spinner;
      View devDefaultPaymentMethodSpinner = ViewBindings.findChildViewById(rootView, id);
      if (devDefaultPaymentMethodSpinner == null) {
        break missingId;
      }
      DevDefaultPaymentMethodSpinnerBinding binding_devDefaultPaymentMethodSpinner = DevDefaultPaymentMethodSpinnerBinding.bind(devDefaultPaymentMethodSpinner);

      id = R.id.dev_pro_plans_new_billing_screen_switch;
      View devProPlansNewBillingScreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (devProPlansNewBillingScreenSwitch == null) {
        break missingId;
      }
      DevProNewBillingScreenSwitchRowBinding binding_devProPlansNewBillingScreenSwitch = DevProNewBillingScreenSwitchRowBinding.bind(devProPlansNewBillingScreenSwitch);

      id = R.id.dev_pro_plans_pro_switch;
      View devProPlansProSwitch = ViewBindings.findChildViewById(rootView, id);
      if (devProPlansProSwitch == null) {
        break missingId;
      }
      DevProSwitchRowBinding binding_devProPlansProSwitch = DevProSwitchRowBinding.bind(devProPlansProSwitch);

      id = R.id.dev_pro_plans_reset_cache_button;
      // The generic lookup takes its type from the assignment, so a view under this id that is not
      // a ButtonWithFont fails here with ClassCastException rather than giving null.
      ButtonWithFont devProPlansResetCacheButton = ViewBindings.findChildViewById(rootView, id);
      if (devProPlansResetCacheButton == null) {
        break missingId;
      }

      id = R.id.dev_pro_plans_toolbar;
      View devProPlansToolbar = ViewBindings.findChildViewById(rootView, id);
      if (devProPlansToolbar == null) {
        break missingId;
      }

      id = R.id.dev_pro_plans_upsell_screen_switch;
      View devProPlansUpsellScreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (devProPlansUpsellScreenSwitch == null) {
        break missingId;
      }
      DevProUpsellScreenSwitchRowBinding binding_devProPlansUpsellScreenSwitch = DevProUpsellScreenSwitchRowBinding.bind(devProPlansUpsellScreenSwitch);

      id = R.id.developer_pro_plans_recyclerview;
      RecyclerView developerProPlansRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (developerProPlansRecyclerview == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; a different root type
      // throws ClassCastException.
      return new ActivityDeveloperProPlansListBinding((LinearLayout) rootView,
          binding_devAccountHoldSwitch, binding_devCacheSwitchLayout,
          binding_devDefaultPaymentMethodSpinner, binding_devProPlansNewBillingScreenSwitch,
          binding_devProPlansProSwitch, devProPlansResetCacheButton, devProPlansToolbar,
          binding_devProPlansUpsellScreenSwitch, developerProPlansRecyclerview);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown instead of returning null, so callers receive
    // either a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
