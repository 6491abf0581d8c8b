/*
 * Collects a partner user's personal details in a sign-up form. The form is shaped by the
 * partner's field configurations, with built-in resource arrays as the fallback. Configurations
 * from the partner controller are matched to fields by the isXField predicates and read through
 * getAttributeValue and getListAttribute. They supply hints for the text fields, option lists for
 * the gender and education spinners, and a filter for the birth-date options. Each spinner starts
 * on position getCount(), which the code treats as the unchosen placeholder. buildUserDetails then
 * writes the entries onto the user service's details object.
 */
package com.quamelio.peak.app.ui.login.b2b;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.quamelio.game.message.response.PartnerResponse;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.user.details.SHRUserDetails;
import com.quamelio.peak.app.ui.ftue.actions.details.SHRBaseUserDetailsActivity;
import com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.google.common.collect.Collections2;

import shared.core.base.app.model.user.partner.controller.PartnerController;
import shared.core.base.app.model.util.date.DateFormatProvider;
import shared.core.base.app.ui.ftue.actions.details.options.UserDetailOption;
import shared.core.base.app.ui.login.partner.DobFilterPredicate;
import shared.core.base.app.ui.login.partner.EducationSelectedListener;
import shared.core.base.app.ui.login.partner.ItemSelectedListener;
import shared.core.base.app.ui.login.partner.SpinnerSelectedListener;
import shared.core.base.widgets.view.helper.input.ButtonTinter;
import shared.core.base.widgets.view.helper.toolbar.StatusBarColorHelper;
import shared.core.base.widgets.view.spinner.adapter.PlainSpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SHRPartnerUserDetailsActivity extends SHRBaseUserDetailsActivity {

    /**
     * Tag of the marketing-email dialog, compared in onDialogShown and onDialogDismissed.
     */
    private static final String EMAIL_SUBSCRIPTION_DIALOG_TAG = "subscribeToEmailsDialog";

    @Inject
    public PartnerController partnerController;

    @Inject
    public MarketingEmailsSubscriptionService marketingSubscriptionService;

    /**
     * Null until initGenderSpinner runs, which is why updateSubmitButton and updateSpinnerState
     * check it before use.
     */
    public ArrayAdapter<CharSequence> genderAdapter;

    public ArrayAdapter<CharSequence> educationAdapter;


    public Toolbar toolbar;

    public EditText firstnameEdittext;

    public EditText lastnameEdittext;

    public Spinner educationSpinner;

    public EditText professionEdittext;

    public Button submitButton;

    /**
     * Names compared, ignoring case, against a configuration's first attribute: against its string
     * value in the isXField checks, and against its key in getListAttribute.
     */
    public enum UserDetailKey {
        UserDetailFirstName,
        UserDetailLastName,
        UserDetailGender,
        UserDetailDOB,
        UserDetailEducation,
        UserDetailProfession
    }

    /**
     * Compared, ignoring case, against a configuration's type: text fields receive hints, pickers
     * receive option lists, and the date type marks the birth-date field.
     */
    public enum UserDetailFieldType {
        UserDetailsTextFieldType,
        UserDetailsDateType,
        UserDetailsPickerType
    }

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_userdetails_partner);
    }

    @Override
    public void initGenderSpinner() {
        genderAdapter = new PlainSpinnerAdapter(this, R.layout.simple_spinner_item_with_font);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        List<String> genderOptions = getGenderOptions();
        genderAdapter.addAll(genderOptions);
        getGenderSpinner().setAdapter(genderAdapter);
        // Position getCount() is the value updateSubmitButton and updateSpinnerAlpha read as
        // "nothing chosen yet", so the spinner opens on its placeholder.
        getGenderSpinner().setSelection(genderAdapter.getCount());

        setSpinnerListener(getGenderSpinner());
    }

    @Override
    public void resetSubmitButton() {
        super.resetSubmitButton();
        // Clears the label and disables the button after the base reset; enableSubmitButton later
        // restores the label.
        submitButton.setText("");
        submitButton.setEnabled(false);
    }

    public final void updateSubmitButton() {
        // Submit is enabled only when the first name is non-empty and the gender is anything other
        // than the placeholder position. Otherwise the button is dimmed to 0.6 alpha and disabled.
        // The null check keeps this from failing when it is called before initGenderSpinner.
        if (firstnameEdittext.getText().length() > 0 &&
                genderAdapter != null &&
                getGenderSpinner().getSelectedItemPosition() != genderAdapter.getCount()) {
            Log.d("UserDetails", "Enabling submit button");
            submitButton.setAlpha(1.0f);
            submitButton.setEnabled(true);
        } else {
            Log.d("UserDetails", "Disabling submit button");
            submitButton.setAlpha(0.6f);
            submitButton.setEnabled(false);
        }
    }

    public final void updateSpinnerState() {
        if (genderAdapter != null) {
            updateSpinnerAlpha(getGenderSpinner(), genderAdapter);
        }
        ButtonTinter.tint(firstnameEdittext);
    }

    public final void updateFormState() {
        updateSubmitButton();
        updateSpinnerState();
    }

    /**
     * Options come from the first configuration matched as education. If its attributes hold an
     * education list, that list is returned as is. If they hold no such list, the loop stops there
     * and the preset array is used. A match with null attributes lets the search go on to later
     * configurations.
     */
    public final List<String> getEducationOptions() {

        List<PartnerResponse.UserDetailConfiguration> userDetailConfigurations = getUserDetailConfigurations();
        if (userDetailConfigurations != null) {
            for (PartnerResponse.UserDetailConfiguration userDetailConfiguration : userDetailConfigurations) {
                if (isEducationField(userDetailConfiguration)) {
                    Map<String, Object> educationAttributes = userDetailConfiguration.attributes;
                    if (educationAttributes != null) {
                        ArrayList<String> educationValues = getListAttribute(UserDetailKey.UserDetailEducation, educationAttributes);
                        if (educationValues != null) {
                            return educationValues;
                        }
                        break;
                    }
                }
            }
        }
        /* get preset values as fallback */
        return Arrays.asList(getResources().getStringArray(R.array.educations_array));
    }

    /**
     * Unlike education, a gender match that yields no list does not end the search, so later
     * configurations are still checked. For example, a partner list of two values plus the title
     * gives three entries, with the title at index 2.
     */
    public final List<String> getGenderOptions() {

        List<PartnerResponse.UserDetailConfiguration> userDetailConfigurations = getUserDetailConfigurations();
        if (userDetailConfigurations != null) {
            for (PartnerResponse.UserDetailConfiguration userDetailConfiguration : userDetailConfigurations) {
                if (isGenderField(userDetailConfiguration)) {
                    Map<String, Object> genderAttributes = userDetailConfiguration.attributes;
                    if (genderAttributes != null) {
                        ArrayList<String> genderValues = getListAttribute(UserDetailKey.UserDetailGender, genderAttributes);
                        if (genderValues != null) {
                            genderValues.add(userDetailConfiguration.title); // add title as placeholder entry
                            return genderValues;
                        }
                    }
                }
            }
        }
        /* get preset values as fallback */
        return Arrays.asList(getResources().getStringArray(R.array.genders_array));
    }

    /**
     * Turns an empty list into null, so callers only need to test for null before looping.
     */
    public final List<PartnerResponse.UserDetailConfiguration> getUserDetailConfigurations() {
        List<PartnerResponse.UserDetailConfiguration> configurations = partnerController.getUserDetailConfigurations();
        if (configurations == null || configurations.isEmpty()) {
            return null;
        }
        return configurations;
    }

    public final void setSubmitClickListener() {
        submitButton.setOnClickListener(this);
    }

    /**
     * Each text configuration sets the hint of the field it matches. A later match for the same
     * field overwrites an earlier one, and fields with no match keep their existing hints.
     */
    public final void applyFieldHints() {
        List<PartnerResponse.UserDetailConfiguration> userDetailConfigurations = getUserDetailConfigurations();

        if (userDetailConfigurations != null) {
            for (PartnerResponse.UserDetailConfiguration userDetailConfiguration : userDetailConfigurations) {
                if (isFirstNameField(userDetailConfiguration)) {
                    firstnameEdittext.setHint(userDetailConfiguration.title);
                } else if (isLastNameField(userDetailConfiguration)) {
                    lastnameEdittext.setHint(userDetailConfiguration.title);
                } else if (isProfessionField(userDetailConfiguration)) {
                    professionEdittext.setHint(userDetailConfiguration.title);
                }
            }
        }
    }

    public final void initEducationSpinner() {
        educationAdapter = new PlainSpinnerAdapter(this, R.layout.simple_spinner_item_with_font);
        educationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        List<String> educationOptions = getEducationOptions();
        educationAdapter.addAll(educationOptions);
        educationSpinner.setAdapter(educationAdapter);
        // Like the gender spinner, this one starts at getCount(), and buildUserDetails stores an
        // empty education for that position.
        educationSpinner.setSelection(educationAdapter.getCount());

        EducationSelectedListener educationListener = new EducationSelectedListener(this);
        educationSpinner.setOnItemSelectedListener(educationListener);
    }

    public final void refreshForm() {
        updateFormState();
    }

    public final boolean isProfessionField(PartnerResponse.UserDetailConfiguration userDetailConfiguration) {
        // When a picker's first attribute is a list, getAttributeValue returns an empty string.
        // Such a field is then recognised only by its title matching the localized label. Every
        // isXField method uses this same type-plus-either test.
        return userDetailConfiguration.type.equalsIgnoreCase(UserDetailFieldType.UserDetailsPickerType.name()) &&
                (getAttributeValue(userDetailConfiguration).equalsIgnoreCase(UserDetailKey.UserDetailProfession.name()) ||
                        userDetailConfiguration.title.equalsIgnoreCase(getString(R.string.persodata_field_profession)));
    }

    @Override
    public void fillDebugFormFields() {
        // Fills the form with developer values. The gender and education positions are looked up
        // in the preset key arrays, which line up position by position with the preset option
        // lists.
        String name = ResUtils.getStringResource(this, R.string.developer_skip_ftue_name);
        // hex timestamp gives a distinct last name on each run
        String lastName = Integer.toHexString((int) System.currentTimeMillis());
        String gender = ResUtils.getStringResource(this, R.string.developer_skip_ftue_gender);
        int genderId =
                Arrays.asList(getResources().getStringArray(R.array.genders_array_keys)).indexOf(gender);
        String education = ResUtils.getStringResource(this, R.string.developer_skip_ftue_education);
        int educationId =
                Arrays.asList(getResources().getStringArray(R.array.educations_array_keys)).indexOf(education);
        String profession = ResUtils.getStringResource(this, R.string.developer_skip_ftue_profession);

        firstnameEdittext.setText(name);
        lastnameEdittext.setText(lastName);
        // With the formula in buildUserDetails, position 13 gives a birth year 26 years before the
        // current one (13 + 13).
        getDobSpinner().setSelection(13);
        getGenderSpinner().setSelection(genderId);
        educationSpinner.setSelection(educationId);
        professionEdittext.setText(profession);

        // Selections and text set from code are followed by refreshForm, so the submit button and
        // spinner alpha reflect the new values.
        refreshForm();
    }

    @Override
    public AdapterView.OnItemSelectedListener createItemSelectedListener() {
        return new ItemSelectedListener(this);
    }

    @Override
    public SHRUserDetails buildUserDetails() {
        // Update the user details with the provided values
        SHRUserDetails currentUserDetails = userService.getUserDetails();
        // Fields are written onto the details object returned by userService, and that same object
        // is returned.
        currentUserDetails.name = firstnameEdittext.getText().toString();
        currentUserDetails.lastName = lastnameEdittext.getText().toString();
        // The gender is stored as the text shown at the selected position, not as a key.
        currentUserDetails.gender = (String) genderAdapter.getItem(getGenderSpinner().getSelectedItemPosition());

        Calendar calendar = Calendar.getInstance();
        // The birth year counts back from the current year: position 0 means 13 years earlier, and
        // each further position adds one year, so position 5 gives the current year minus 18.
        // Month and day stay at today's values.
        int birthYear = calendar.get(Calendar.YEAR) - (13 + getDobSpinner().getSelectedItemPosition());
        calendar.set(Calendar.YEAR, birthYear);
        String formattedBirthDate = DateFormatProvider.getDateFormat().format(calendar.getTime());
        currentUserDetails.DoB = formattedBirthDate;

        // A position below the adapter count is a real choice, while the placeholder position
        // getCount() stores an empty string.
        int educationIndex = educationSpinner.getSelectedItemPosition();
        if (educationIndex < educationAdapter.getCount()) {
            // The preset options are stored by their key in educations_array_keys, at the same
            // position. A partner's own options have no keys there, so the chosen one is stored as
            // shown, as the gender is.
            if (getEducationOptions().equals(Arrays.asList(getResources().getStringArray(R.array.educations_array)))) {
                currentUserDetails.education = getResources().getStringArray(R.array.educations_array_keys)[educationSpinner.getSelectedItemPosition()];
            } else {
                currentUserDetails.education = (String) educationAdapter.getItem(educationIndex);
            }
        } else {
            currentUserDetails.education = "";
        }

        currentUserDetails.job = professionEdittext.getText().toString();
        return currentUserDetails;

    }

    @Override
    public void onClick(View v) {
        // Only the submit button, registered in setSubmitClickListener, is handled here; clicks
        // from any other view go to the base class.
        if (v.getId() == submitButton.getId()) {
            Log.d("PartnerUserDetails", "Clicked submit button!");
            submitUserDetails();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The calls below read the bound view fields and the injected partnerController, so both
        // must already be set when they run. The education spinner is set up here, while the
        // gender spinner goes through the initGenderSpinner override.
        setActionBarColor(getResources().getColor(R.color.peak_blue_default));
        applyFieldHints();
        initEducationSpinner();
        setSubmitClickListener();

        // The service decides whether the dialog appears; events for EMAIL_SUBSCRIPTION_DIALOG_TAG
        // are handed back to it in onDialogShown and onDialogDismissed.
        if (marketingSubscriptionService.shouldShowSubscriptionDialog(this)) {
            marketingSubscriptionService.showSubscriptionDialog(getSupportFragmentManager());
        }
    }

    @Override
    public String getFirstNameValue() {
        return firstnameEdittext.getText().toString();
    }

    @Override
    public void enableSubmitButton() {
        super.enableSubmitButton();
        // Restores the label that resetSubmitButton cleared.
        submitButton.setText(R.string.signup_submit);
        submitButton.setEnabled(true);
    }

    @Override
    public void onWindowInsetsChanged(boolean isBottomInsetVisible, int left, int top, int right, int bottom) {
        super.onWindowInsetsChanged(isBottomInsetVisible, left, top, right, bottom);
    }

    public final boolean isDobField(PartnerResponse.UserDetailConfiguration userDetailConfiguration) {
        return userDetailConfiguration.type.equalsIgnoreCase(UserDetailFieldType.UserDetailsDateType.name()) &&
                (getAttributeValue(userDetailConfiguration).equalsIgnoreCase(UserDetailKey.UserDetailDOB.name()) ||
                        userDetailConfiguration.title.equalsIgnoreCase(getString(R.string.persodata_field_dob)));
    }

    public final boolean isGenderField(PartnerResponse.UserDetailConfiguration userDetailConfiguration) {
        return userDetailConfiguration.type.equalsIgnoreCase(UserDetailFieldType.UserDetailsPickerType.name()) &&
                (getAttributeValue(userDetailConfiguration).equalsIgnoreCase(UserDetailKey.UserDetailGender.name()) ||
                        userDetailConfiguration.title.equalsIgnoreCase(getString(R.string.persodata_field_gender)));
    }

    public final boolean isEducationField(PartnerResponse.UserDetailConfiguration userDetailConfiguration) {
        return userDetailConfiguration.type.equalsIgnoreCase(UserDetailFieldType.UserDetailsPickerType.name()) &&
                (getAttributeValue(userDetailConfiguration).equalsIgnoreCase(UserDetailKey.UserDetailEducation.name()) ||
                        userDetailConfiguration.title.equalsIgnoreCase(getString(R.string.persodata_field_education)));
    }

    public final boolean isFirstNameField(PartnerResponse.UserDetailConfiguration userDetailConfiguration) {
        return userDetailConfiguration.type.equalsIgnoreCase(UserDetailFieldType.UserDetailsTextFieldType.name()) &&
                (getAttributeValue(userDetailConfiguration).equalsIgnoreCase(UserDetailKey.UserDetailFirstName.name()) ||
                        userDetailConfiguration.title.equalsIgnoreCase(getString(R.string.persodata_field_firstname)));
    }

    public final boolean isLastNameField(PartnerResponse.UserDetailConfiguration userDetailConfiguration) {
        return userDetailConfiguration.type.equalsIgnoreCase(UserDetailFieldType.UserDetailsTextFieldType.name()) &&
                (getAttributeValue(userDetailConfiguration).equalsIgnoreCase(UserDetailKey.UserDetailLastName.name()) ||
                        userDetailConfiguration.title.equalsIgnoreCase(getString(R.string.persodata_field_lastname)));
    }

    /**
     * Dims the spinner while it is not focused and shows the placeholder option
     */
    public final void updateSpinnerAlpha(Spinner spinner, ArrayAdapter adapter) {
        // Both conditions must hold for dimming; a focused spinner, or any real choice, shows at
        // full opacity.
        if (!spinner.isFocused() && spinner.getSelectedItemPosition() == adapter.getCount()) {
            spinner.setAlpha(0.6f);
        } else {
            spinner.setAlpha(1.0f);
        }
    }

    public final void setSpinnerListener(Spinner spinner) {
        // Gender changes go to SpinnerSelectedListener, while education changes go to the
        // EducationSelectedListener set in initEducationSpinner.
        spinner.setOnItemSelectedListener(new SpinnerSelectedListener(this));
    }

    public final void setActionBarColor(int color) {
        StatusBarColorHelper.setUpToolbar(this, toolbar, getResources().getString(R.string.signup_action_bar_title), false, color, false);
    }

    /**
     * Value of the configuration's first attribute if it is a string, otherwise an empty string
     */
    public final String getAttributeValue(PartnerResponse.UserDetailConfiguration userDetailConfiguration) {
        // "First" is whatever the map's key iteration yields first, so the result depends on the
        // map's ordering. A non-string first value, such as a list, gives an empty string.
        Map<String, Object> attributes = userDetailConfiguration.attributes;
        if (attributes != null && !attributes.isEmpty()) {
            String firstAttributeName = attributes.keySet().iterator().next();
            Object firstAttributeValue = attributes.get(firstAttributeName);
            if (firstAttributeValue instanceof String) {
                return (String) firstAttributeValue;
            }
        }
        return "";
    }

    /**
     * List stored under the given key, or null when the first attribute is not that key or not a list
     */
    public final ArrayList<String> getListAttribute(UserDetailKey key, Map<String, Object> userDetailConfiguration) {
        // The empty check comes before iterator().next(), which would throw NoSuchElementException
        // on an empty map. The key comparison ignores case, and the cast to a String list is
        // unchecked, so element types are not verified here.
        if (userDetailConfiguration.isEmpty()) {
            return null;
        }
        String firstAttributeName = userDetailConfiguration.keySet().iterator().next();
        if (firstAttributeName.equalsIgnoreCase(key.name())) {
            Object values = userDetailConfiguration.get(firstAttributeName);
            if (values instanceof ArrayList) {
                return (ArrayList<String>) values;
            }
        }
        return null;
    }

    @Override
    public void onDialogShown(String tag) {
        // Only the subscription dialog's tag goes to the service; every other tag falls through to
        // the base class handler.
        switch (tag) {
            case EMAIL_SUBSCRIPTION_DIALOG_TAG:
                marketingSubscriptionService.onSubscriptionDialogShown(this);
                break;
            default:
                super.onDialogShown(tag);
        }
    }

    @Override
    public void onDialogDismissed(String tag) {
        switch (tag) {
            case EMAIL_SUBSCRIPTION_DIALOG_TAG:
                marketingSubscriptionService.onSubscriptionDialogDismissed(this);
                break;
            default:
                // Same routing as onDialogShown, for dismissal.
                super.onDialogDismissed(tag);
        }
    }

    @Override
    public boolean allowsSkip() {
        return true;
    }

    @Override
    public List<UserDetailOption> getFilteredOptions(String[] keys) {
        // Narrows the base options to those that DobFilterPredicate accepts, given the birth-date
        // values taken from the partner's date configuration.
        List<UserDetailOption> userDetailOptions = super.getFilteredOptions(keys);
        List<String> dobOptions = new ArrayList<>();
        List<PartnerResponse.UserDetailConfiguration> userDetailConfigurations = getUserDetailConfigurations();
        if (userDetailConfigurations != null) {
            for (PartnerResponse.UserDetailConfiguration userDetailConfiguration : userDetailConfigurations) {
                if (isDobField(userDetailConfiguration)) {
                    Map<String, Object> dobAttributes = userDetailConfiguration.attributes;
                    if (dobAttributes != null) {
                        ArrayList<String> dobValues = getListAttribute(UserDetailKey.UserDetailDOB, dobAttributes);
                        if (dobValues != null) {
                            dobOptions.addAll(dobValues);
                        }
                        // The search stops at the first date match that has attributes, even when
                        // it yields no list, which leaves dobOptions empty.
                        break;
                    }
                }
            }
        }

        // Collections2.filter returns a live filtered view, so the result is copied into an
        // ArrayList. If the filter leaves nothing, the base method is called again and its
        // unfiltered result is returned, so the partner filter alone cannot empty the list.
        List<UserDetailOption> filteredOptions =  new ArrayList<>(Collections2.filter(userDetailOptions, new DobFilterPredicate(this, dobOptions)));
        return filteredOptions.isEmpty() ? super.getFilteredOptions(keys) : filteredOptions;
    }
}
