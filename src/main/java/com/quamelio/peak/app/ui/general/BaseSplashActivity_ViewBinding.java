/*
 * Binds the splash screen's background layout and logo image into BaseSplashActivity by ID.
 * unbind() reverses this by nulling both fields after dropping the binding's reference to the
 * activity.
 */
package com.quamelio.peak.app.ui.general;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class BaseSplashActivity_ViewBinding implements Unbinder {
    private BaseSplashActivity target;

    public BaseSplashActivity_ViewBinding(BaseSplashActivity target, View source) {
        this.target = target;

        // The background must be a RelativeLayout and the logo an ImageView, or the lookup throws
        // and names the field.
        target.splashBackgroundRelativeLayout = Utils.findRequiredViewAsType(source, R.id.splash_background_relative_layout, "field 'splashBackgroundRelativeLayout'", RelativeLayout.class);
        target.splashLogoImageView = Utils.findRequiredViewAsType(source, R.id.splash_logo, "field 'splashLogoImageView'", ImageView.class);
    }

  @Override
  public void unbind() {
    BaseSplashActivity target = this.target;
    // Guards against a double unbind(); the first call leaves target null, so the second throws
    // IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.splashBackgroundRelativeLayout = null;
    target.splashLogoImageView = null;
  }
}
