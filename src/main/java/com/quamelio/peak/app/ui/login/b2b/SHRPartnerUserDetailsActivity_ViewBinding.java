/*
 * Binds the activity's view fields to views found by id under a given root view, and clears them
 * again on unbind. The constructor sets the toolbar, the three text fields, the education spinner
 * and the submit button. Butter Knife's findRequiredViewAsType throws an exception naming the
 * field when a view is missing or of another type, so each field is set before the activity uses
 * it.
 */
package com.quamelio.peak.app.ui.login.b2b;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class SHRPartnerUserDetailsActivity_ViewBinding implements Unbinder {
    public SHRPartnerUserDetailsActivity target;

    public SHRPartnerUserDetailsActivity_ViewBinding(SHRPartnerUserDetailsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.userdetails_action_bar, "field 'toolbar'", Toolbar.class);
        target.firstnameEdittext = Utils.findRequiredViewAsType(source, R.id.userdetails_first_name_edittext, "field 'firstnameEdittext'", EditText.class);
        target.lastnameEdittext = Utils.findRequiredViewAsType(source, R.id.userdetails_last_name_edittext, "field 'lastnameEdittext'", EditText.class);
        target.educationSpinner = Utils.findRequiredViewAsType(source, R.id.userdetails_education_spinner, "field 'educationSpinner'", Spinner.class);
        target.professionEdittext = Utils.findRequiredViewAsType(source, R.id.userdetails_profession_edittext, "field 'professionEdittext'", EditText.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.userdetails_submit_button, "field 'submitButton'", Button.class);
    }

    @Override
    public void unbind() {
        SHRPartnerUserDetailsActivity target = this.target;
        // A second unbind throws, since target is nulled on the first call. Clearing the fields
        // drops the activity's references to its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.firstnameEdittext = null;
        target.lastnameEdittext = null;
        target.educationSpinner = null;
        target.professionEdittext = null;
        target.submitButton = null;
    }
}
