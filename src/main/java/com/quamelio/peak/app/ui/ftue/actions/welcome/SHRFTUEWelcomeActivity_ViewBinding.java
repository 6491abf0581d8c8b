/*
 * Connects the welcome activity's four @BindView fields to views under a source view and clears
 * them again. Lookups throw if an id is missing or holds another type, and unbind nulls each field
 * and the target.
 */
package com.quamelio.peak.app.ui.ftue.actions.welcome;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRFTUEWelcomeActivity_ViewBinding implements Unbinder {
  private SHRFTUEWelcomeActivity target;

  public SHRFTUEWelcomeActivity_ViewBinding(SHRFTUEWelcomeActivity target, View source) {
    this.target = target;

    // The final argument fixes the expected type, so the login_button id must hold a Button.
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", Button.class);
    target.carouselRecyclerView = Utils.findRequiredViewAsType(source, R.id.welcome_activity_recycler_view, "field 'carouselRecyclerView'", RecyclerView.class);
    target.indicatorContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.welcome_page_indicator_linear_layout, "field 'indicatorContainerLinearLayout'", LinearLayout.class);
    target.skipButton = Utils.findRequiredViewAsType(source, R.id.skip_button, "field 'skipButton'", TextView.class);
  }

  @Override
  public void unbind() {
    SHRFTUEWelcomeActivity target = this.target;
    // Calling unbind twice throws, because the first call nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginButton = null;
    target.carouselRecyclerView = null;
    target.indicatorContainerLinearLayout = null;
    target.skipButton = null;

    this.target = null;
  }
}
