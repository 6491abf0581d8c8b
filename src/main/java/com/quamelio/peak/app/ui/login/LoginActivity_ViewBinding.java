/*
 * Binds LoginActivity's toolbar and submit button from a view hierarchy and clears both on unbind.
 * The constructor must run first; unbind nulls its target before clearing the fields, so a second
 * call throws.
 */
package com.quamelio.peak.app.ui.login;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;

public final class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.signin_action_bar, "field 'toolbar'", Toolbar.class);
        // Throws if no view with this id exists or if it is not a ButtonWithFont.
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.signin_submit_button, "field 'submitButton'", ButtonWithFont.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.submitButton = null;
    }
}
