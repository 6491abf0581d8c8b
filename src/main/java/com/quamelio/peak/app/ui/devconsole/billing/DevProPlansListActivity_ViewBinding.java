/*
 * Connects ten views of the pro plans developer screen to fields of DevProPlansListActivity, and
 * later disconnects them. The one-argument constructor binds against the activity's window decor
 * view. The two-argument constructor looks up each id in source, casts the view to the field's
 * type and assigns it. Every lookup here is required, so a missing id makes construction fail
 * instead of leaving a null field. unbind drops the reference to the activity and sets the same
 * ten fields to null.
 */
package com.quamelio.peak.app.ui.devconsole.billing;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class DevProPlansListActivity_ViewBinding implements Unbinder {
  private DevProPlansListActivity target;

  /**
   * Run this only after the activity has set its content view; otherwise the required lookups
   * below cannot find their views and will throw.
   */
  public DevProPlansListActivity_ViewBinding(DevProPlansListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevProPlansListActivity_ViewBinding(DevProPlansListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing. It also throws when the view found is not of the requested class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.dev_pro_plans_toolbar, "field 'toolbar'", Toolbar.class);
    target.proPlansRecyclerView = Utils.findRequiredViewAsType(source, R.id.developer_pro_plans_recyclerview, "field 'proPlansRecyclerView'", RecyclerView.class);
    target.proSwitchRelativeLayout = Utils.findRequiredViewAsType(source, R.id.dev_pro_plans_pro_switch, "field 'proSwitchRelativeLayout'", RelativeLayout.class);
    target.accountHoldSwitchConstraintLayout = Utils.findRequiredViewAsType(source, R.id.dev_account_hold_switch, "field 'accountHoldSwitchConstraintLayout'", ConstraintLayout.class);
    // The class requested here is RelativeLayout, so the view under this id must be a
    // RelativeLayout or a subclass for the cast to succeed.
    target.cacheSwitchConstraintLayout = Utils.findRequiredViewAsType(source, R.id.dev_cache_switch_layout, "field 'cacheSwitchConstraintLayout'", RelativeLayout.class);
    target.resetCacheButton = Utils.findRequiredViewAsType(source, R.id.dev_pro_plans_reset_cache_button, "field 'resetCacheButton'", Button.class);
    target.proSwitch = Utils.findRequiredViewAsType(source, R.id.dev_pro_switch, "field 'proSwitch'", SwitchCompat.class);
    target.accountHoldSwitch = Utils.findRequiredViewAsType(source, R.id.account_hold_switch, "field 'accountHoldSwitch'", SwitchCompat.class);
    target.cacheSwitch = Utils.findRequiredViewAsType(source, R.id.dev_cache_switch, "field 'cacheSwitch'", SwitchCompat.class);
    target.defaultPaymentMethodSpinner = Utils.findRequiredViewAsType(source, R.id.default_payment_method_spinner, "field 'defaultPaymentMethodSpinner'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    DevProPlansListActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.proPlansRecyclerView = null;
    target.proSwitchRelativeLayout = null;
    target.accountHoldSwitchConstraintLayout = null;
    target.cacheSwitchConstraintLayout = null;
    target.resetCacheButton = null;
    target.proSwitch = null;
    target.accountHoldSwitch = null;
    target.cacheSwitch = null;
    target.defaultPaymentMethodSpinner = null;
  }
}
