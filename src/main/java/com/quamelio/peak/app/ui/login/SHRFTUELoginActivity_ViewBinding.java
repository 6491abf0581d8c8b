/*
 * Binds the five views declared in the login activity to their layout ids in the constructor, and
 * clears them in unbind so the activity holds none of those view references afterwards.
 */
package com.quamelio.peak.app.ui.login;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRFTUELoginActivity_ViewBinding implements Unbinder {
    private SHRFTUELoginActivity target;

    public SHRFTUELoginActivity_ViewBinding(SHRFTUELoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing or its view has the wrong type, and
        // names the field in the error message.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.login_title_text_view, "field 'titleTextView'", TextView.class);
        target.signUpTextView = Utils.findRequiredViewAsType(source, R.id.signup_textview, "field 'signUpTextView'", TextView.class);
        target.emailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.email_textinputlayout, "field 'emailTextInputLayout'", TextInputLayout.class);
        target.passwordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.password_textinputlayout, "field 'passwordTextInputLayout'", TextInputLayout.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.ftue_next_button, "field 'nextButton'", Button.class);
    }

  @Override
  public void unbind() {
    SHRFTUELoginActivity target = this.target;
    // Unbinding works only once: target is set to null first, so a second call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleTextView = null;
    target.signUpTextView = null;
    target.emailTextInputLayout = null;
    target.passwordTextInputLayout = null;
    target.nextButton = null;
  }
}
