/*
 * Binds the password activity's six views. The constructor finds each by id under the given root
 * view and writes it straight into the matching package-visible field. findRequiredViewAsType
 * fails if a view is missing or has the wrong type, and the quoted field text names the field in
 * that error. unbind nulls every field and its own target reference, so the activity no longer
 * holds those views, and a second unbind is rejected.
 */
package com.quamelio.peak.app.ui.ftue.actions.password;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRFTUEPasswordActivity_ViewBinding implements Unbinder {
    private SHRFTUEPasswordActivity target;

    public SHRFTUEPasswordActivity_ViewBinding(SHRFTUEPasswordActivity target, View view) {
        this.target = target;
        target.subtitleTextView = Utils.findRequiredViewAsType(view, R.id.email_address_text_view, "field 'subtitleTextView'", TextView.class);
        target.passwordEditText = Utils.findRequiredViewAsType(view, R.id.password_edit_text, "field 'passwordEditText'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.signup_progressbar, "field 'progressBar'", ProgressBar.class);
        target.nextLinearLayout = Utils.findRequiredViewAsType(view, R.id.ftue_next_linearlayout, "field 'nextLinearLayout'", LinearLayout.class);
        target.backLinearLayout = Utils.findRequiredViewAsType(view, R.id.ftue_back_linearlayout, "field 'backLinearLayout'", LinearLayout.class);
        target.stepProgressTextView = Utils.findRequiredViewAsType(view, R.id.ftue_step_progress_textview, "field 'stepProgressTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        SHRFTUEPasswordActivity target = this.target;
        // A null target means unbind already ran; calling it twice throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields are nulled, so the guard above trips on any
        // later unbind call.
        this.target = null;
        target.subtitleTextView = null;
        target.passwordEditText = null;
        target.progressBar = null;
        target.nextLinearLayout = null;
        target.backLinearLayout = null;
        target.stepProgressTextView = null;
    }
}
