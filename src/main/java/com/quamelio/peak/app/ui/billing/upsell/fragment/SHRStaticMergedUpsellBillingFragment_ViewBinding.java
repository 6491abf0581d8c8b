/*
 * Connects the five artwork and badge views of SHRStaticMergedUpsellBillingFragment to its fields
 * by id. unbind clears them and the target, so the fragment stops holding the old views.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quamelio.peak.app.R;

import butterknife.internal.Utils;

public class SHRStaticMergedUpsellBillingFragment_ViewBinding implements Unbinder {
  public SHRStaticMergedUpsellBillingFragment target;

  public SHRStaticMergedUpsellBillingFragment_ViewBinding(SHRStaticMergedUpsellBillingFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent under source or the view has
    // another type. This is why the fragment can use these fields without null checks.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.static_upsell_billing_background_image_view, "field \'backgroundImageView\'", ImageView.class);
    target.badgeImageView = Utils.findRequiredViewAsType(source, R.id.static_pro_badge_image_view, "field \'badgeImageView\'", ImageView.class);
    target.discountBadgeTextView = Utils.findRequiredViewAsType(source, R.id.static_pro_badge_discount_text_view, "field \'discountBadgeTextView\'", TextView.class);
    target.offBadgeTextView = Utils.findRequiredViewAsType(source, R.id.static_pro_badge_off_text_view, "field \'offBadgeTextView\'", TextView.class);
    target.upgradeToCompleteTextView = Utils.findRequiredViewAsType(source, R.id.static_pro_upgrade_to_complete_text_view, "field \'upgradeToCompleteTextView\'", TextView.class);
  }

  @Override
  public void unbind() {
    SHRStaticMergedUpsellBillingFragment target = this.target;
    // Calling unbind a second time throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.badgeImageView = null;
    target.discountBadgeTextView = null;
    target.offBadgeTextView = null;
    target.upgradeToCompleteTextView = null;
  }
}
