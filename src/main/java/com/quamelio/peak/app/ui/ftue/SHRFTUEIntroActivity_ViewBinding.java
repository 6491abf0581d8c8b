/*
 * Binds the five views of the first-run intro screen into its activity by ID: toolbar, pager,
 * circle page indicator, start button and sign-in view. All lookups must succeed for construction
 * to finish. unbind() clears the binding's reference to the activity and then nulls each field;
 * calling it again throws.
 */
package com.quamelio.peak.app.ui.ftue;

import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;
import com.viewpagerindicator.CirclePageIndicator;

public class SHRFTUEIntroActivity_ViewBinding implements Unbinder {
    private SHRFTUEIntroActivity target;

    public SHRFTUEIntroActivity_ViewBinding(SHRFTUEIntroActivity target, View source) {
        this.target = target;

        // Any missing ID or type mismatch aborts the constructor with an exception, leaving the
        // fields already assigned above it set and the rest unset.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.ftue_intro_toolbar, "field 'toolbar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.ftue_intro_viewpager, "field 'viewPager'", ViewPager.class);
        target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ftue_intro_viewpagerindicator, "field 'viewPagerIndicator'", CirclePageIndicator.class);
        target.startTrainingButton = Utils.findRequiredViewAsType(source, R.id.ftue_intro_start_button, "field 'startTrainingButton'", Button.class);
        // signInButton is bound as a TextView, not a Button, so code using it can rely only on
        // TextView methods.
        target.signInButton = Utils.findRequiredViewAsType(source, R.id.ftue_intro_signin_textview, "field 'signInButton'", TextView.class);
    }

  @Override
  public void unbind() {
    SHRFTUEIntroActivity target = this.target;
    // target is cleared before the fields, so a repeated call is rejected here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    target.viewPager = null;
    target.viewPagerIndicator = null;
    target.startTrainingButton = null;
    target.signInButton = null;
  }
}
