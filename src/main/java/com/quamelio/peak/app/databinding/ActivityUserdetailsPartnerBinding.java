/*
 * Binds the partner user-details screen's layout to typed view references. inflate builds
 * R.layout.activity_userdetails_partner and hands its root to bind. bind looks up eleven child
 * views by id in a fixed order and stops at the first absent one by throwing a
 * NullPointerException that names its id. The private constructor runs only when every lookup
 * succeeds, so an instance holds non-null views under a ScrollView root.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.form.spinner.CustomSpinner;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.EditTextWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivityUserdetailsPartnerBinding implements ViewBinding {

    /**
     * The root is private and exposed through getRoot(). Its return type is narrowed from the
     * ViewBinding interface's View to ScrollView, so callers need no cast.
     */
    private final ScrollView rootView;
    /**
     * These fields are public and final. Each is assigned once by the constructor from a lookup in
     * bind and is never replaced, so the binding stays tied to one inflated view tree.
     */
    public final ProgressBar signupProgressbar;
    public final View userdetailsActionBar;
    public final TextViewWithFont userdetailsActivitySubtitleTextview;
    public final TextViewWithFont userdetailsActivityTitleTextview;
    /**
     * The age picker is typed as CustomSpinner, while education and gender are plain Spinner. Only
     * this field exposes CustomSpinner's own methods without a cast.
     */
    public final CustomSpinner userdetailsAgeSpinner;
    public final Spinner userdetailsEducationSpinner;
    public final EditTextWithFont userdetailsFirstNameEdittext;
    public final Spinner userdetailsGenderSpinner;
    public final EditTextWithFont userdetailsLastNameEdittext;
    public final EditTextWithFont userdetailsProfessionEdittext;
    public final ButtonWithFont userdetailsSubmitButton;

    /**
     * The constructor is private so that instances come only from bind, which has already checked
     * every argument for null.
     */
    private ActivityUserdetailsPartnerBinding(ScrollView rootView, ProgressBar signupProgressbar,
            View userdetailsActionBar, TextViewWithFont userdetailsActivitySubtitleTextview,
            TextViewWithFont userdetailsActivityTitleTextview, CustomSpinner userdetailsAgeSpinner,
            Spinner userdetailsEducationSpinner, EditTextWithFont userdetailsFirstNameEdittext,
            Spinner userdetailsGenderSpinner, EditTextWithFont userdetailsLastNameEdittext,
            EditTextWithFont userdetailsProfessionEdittext, ButtonWithFont userdetailsSubmitButton) {
        this.rootView = rootView;
        this.signupProgressbar = signupProgressbar;
        this.userdetailsActionBar = userdetailsActionBar;
        this.userdetailsActivitySubtitleTextview = userdetailsActivitySubtitleTextview;
        this.userdetailsActivityTitleTextview = userdetailsActivityTitleTextview;
        this.userdetailsAgeSpinner = userdetailsAgeSpinner;
        this.userdetailsEducationSpinner = userdetailsEducationSpinner;
        this.userdetailsFirstNameEdittext = userdetailsFirstNameEdittext;
        this.userdetailsGenderSpinner = userdetailsGenderSpinner;
        this.userdetailsLastNameEdittext = userdetailsLastNameEdittext;
        this.userdetailsProfessionEdittext = userdetailsProfessionEdittext;
        this.userdetailsSubmitButton = userdetailsSubmitButton;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached. The caller must add getRoot() itself, for example with setContentView.
     */
    public static ActivityUserdetailsPartnerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on
     * it.
     */
    public static ActivityUserdetailsPartnerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching. The parent still supplies layout params for the
        // root, and the addView below attaches it. This way inflate returns the layout's own root
        // rather than the parent, which bind requires.
        View root = inflater.inflate(R.layout.activity_userdetails_partner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on an already inflated view, such as one from setContentView or inflate. rootView must
     * be a ScrollView, or the cast in the constructor call throws ClassCastException after all
     * lookups pass.
     */
    public static ActivityUserdetailsPartnerBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each lookup stores its resource id in id before searching and breaks out of this labeled
        // block on null. The code after the block therefore sees the id of the first view not
        // found. Lookups run in field order, so if both the age and gender spinners are absent,
        // only userdetails_age_spinner is reported.
        missingId: {
            id = R.id.signup_progressbar;
            ProgressBar signupProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (signupProgressbar == null) {
                break missingId;
            }

            id = R.id.userdetails_action_bar;
            View userdetailsActionBar = ViewBindings.findChildViewById(rootView, id);
            if (userdetailsActionBar == null) {
                break missingId;
            }

            id = R.id.userdetails_activity_subtitle_textview;
            TextViewWithFont userdetailsActivitySubtitleTextview = ViewBindings.findChildViewById(rootView, id);
            if (userdetailsActivitySubtitleTextview == null) {
                break missingId;
            }

            id = R.id.userdetails_activity_title_textview;
            TextViewWithFont userdetailsActivityTitleTextview = ViewBindings.findChildViewById(rootView, id);
            if (userdetailsActivityTitleTextview == null) {
                break missingId;
            }

            id = R.id.userdetails_age_spinner;
            CustomSpinner userdetailsAgeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (userdetailsAgeSpinner == null) {
                break missingId;
            }

            id = R.id.userdetails_education_spinner;
            Spinner userdetailsEducationSpinner = ViewBindings.findChildViewById(rootView, id);
            if (userdetailsEducationSpinner == null) {
                break missingId;
            }

            id = R.id.userdetails_first_name_edittext;
            EditTextWithFont userdetailsFirstNameEdittext = ViewBindings.findChildViewById(rootView, id);
            if (userdetailsFirstNameEdittext == null) {
                break missingId;
            }

            id = R.id.userdetails_gender_spinner;
            Spinner userdetailsGenderSpinner = ViewBindings.findChildViewById(rootView, id);
            if (userdetailsGenderSpinner == null) {
                break missingId;
            }

            id = R.id.userdetails_last_name_edittext;
            EditTextWithFont userdetailsLastNameEdittext = ViewBindings.findChildViewById(rootView, id);
            if (userdetailsLastNameEdittext == null) {
                break missingId;
            }

            id = R.id.userdetails_profession_edittext;
            EditTextWithFont userdetailsProfessionEdittext = ViewBindings.findChildViewById(rootView, id);
            if (userdetailsProfessionEdittext == null) {
                break missingId;
            }

            id = R.id.userdetails_submit_button;
            ButtonWithFont userdetailsSubmitButton = ViewBindings.findChildViewById(rootView, id);
            if (userdetailsSubmitButton == null) {
                break missingId;
            }

            return new ActivityUserdetailsPartnerBinding((ScrollView) rootView, signupProgressbar,
                    userdetailsActionBar, userdetailsActivitySubtitleTextview,
                    userdetailsActivityTitleTextview, userdetailsAgeSpinner,
                    userdetailsEducationSpinner, userdetailsFirstNameEdittext,
                    userdetailsGenderSpinner, userdetailsLastNameEdittext,
                    userdetailsProfessionEdittext, userdetailsSubmitButton);
        }
        // getResourceName turns the int id into its full package:type/entry resource name, so the
        // exception message is readable instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
