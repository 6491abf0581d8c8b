/*
 * ButterKnife binding for ReferralFragment. It finds seven views by id in the fragment's inflated
 * layout, checks and casts each one to its field type, and stores it in the fragment's fields.
 * unbind clears the same seven fields, and it may be called only once per binding.
 */
package com.quamelio.peak.app.ui.referral;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public final class ReferralFragment_ViewBinding implements Unbinder {
  private ReferralFragment target;

  public ReferralFragment_ViewBinding(ReferralFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and the
    // quoted field name identifies which binding failed, so the layout ids and the field types
    // must stay in step.
    target.rootRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_referral_root, "field 'rootRelativeLayout'", ConstraintLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_referral_title, "field 'titleTextView'", TextView.class);
    target.subtitle1TextView = Utils.findRequiredViewAsType(source, R.id.tv_referral_subtitle1, "field 'subtitle1TextView'", TextView.class);
    target.subtitle2TextView = Utils.findRequiredViewAsType(source, R.id.tv_referral_subtitle2, "field 'subtitle2TextView'", TextView.class);
    target.referralShareButton = Utils.findRequiredViewAsType(source, R.id.btn_referral_share, "field 'referralShareButton'", Button.class);
    target.progressBarLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_referral_progressbar, "field 'progressBarLinearLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_referral, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ReferralFragment target = this.target;
    // The first unbind sets target to null, so a second call on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, and the fields are then set to null, so neither the
    // binding nor the fragment keeps references to the views.
    this.target = null;

    target.rootRelativeLayout = null;
    target.titleTextView = null;
    target.subtitle1TextView = null;
    target.subtitle2TextView = null;
    target.referralShareButton = null;
    target.progressBarLinearLayout = null;
    target.progressBar = null;
  }
}
