/*
 * Drives the user-details step of a first-time flow. It builds a styled title and subtitle, fills
 * the gender spinner, enables Next once both the date-of-birth and gender spinners hold a real
 * choice, and turns those choices into a user-details request. The spinners, the submit call and
 * the flow controller come from the base activity; the overrides here supply the layout, the
 * gender items, button toggling and the request. The userInteracted flag is set on the first touch
 * or key event and gates the selection listeners, so selections made while the screen is set up
 * neither mark a gender nor enable Next. Both spinners treat the position equal to their adapter's
 * count as the unselected prompt.
 */
package com.quamelio.peak.app.ui.ftue.actions.details;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.ftue.engine.FtueAction;
import com.quamelio.peak.app.model.ftue.engine.SHRFTUEActionType;
import com.quamelio.peak.app.model.user.UserProfile;
import com.quamelio.peak.app.rpc.message.request.SHRUserDetailsRequest;
import com.quamelio.peak.app.ui.ftue.actions.details.adapter.GenderAdapter;
import com.quamelio.peak.app.ui.ftue.actions.details.adapter.GenderItem;
import com.quamelio.peak.app.ui.referral.InteractionListener;
import com.quamelio.peak.app.util.TouchAwareListener;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.ui.components.text.style.SpanStyler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class SHRFTUEUserDetailsActivity extends SHRBaseUserDetailsActivity implements InteractionListener, TouchAwareListener {

    @BindView(R.id.title_text_view) TextView titleTextView;
    @BindView(R.id.subtitle_text_view) TextView subtitleTextView;
    @BindView(R.id.ftue_next_linearlayout) LinearLayout nextLinearLayout;
    @BindView(R.id.ftue_back_linearlayout) LinearLayout backLinearLayout;
    @BindView(R.id.ftue_step_progress_textview) TextView stepProgressTextView;


    @Inject IAssetLoadingConfig assetLoadingConfig;

    /**
     * Created in setupGenderSpinner; isGenderChanged, createUserDetailsRequest and
     * updateNextButtonState read it, so they rely on that setup having run first.
     */
    private GenderAdapter genderAdapter;
    /**
     * Package-private so the separate listener class in this package can read it; stays false
     * until onUserInteraction fires.
     */
    boolean userInteracted;

    /**
     * Builds one GenderItem per entry of the gender string array, in resource order.
     */
    private ArrayList<GenderItem> createGenderItems() {
        ArrayList<GenderItem> items = new ArrayList<>();
        String[] genders = getResources().getStringArray(R.array.ftue_genders_array);
        for (String gender : genders) {
            items.add(new GenderItem(gender));
        }
        return items;
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.activity_ftue_user_details);
    }

    // DropDown listener
    @Override
    protected final AdapterView.OnItemSelectedListener createItemSelectedListener() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (userInteracted) {
                    updateNextButtonState();
                }
            }
            @Override public final void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    @Override
    protected final void setupGenderSpinner() {
        genderAdapter = new GenderAdapter(this, createGenderItems());
        genderSpinner.setAdapter(genderAdapter);
        // Starts on the prompt position so no gender counts as chosen until the user picks one.
        genderSpinner.setSelection(genderAdapter.getCount());

        // Replaces any listener set earlier. After interaction it flags only the picked item,
        // redraws the list and re-checks Next.
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (userInteracted) {
                    for (int i = 0; i < genderAdapter.getCount(); i++) {
                        GenderItem item = genderAdapter.getGenderItem(i);
                        if (item != null) {
                            item.selected = i == position;
                        }
                    }
                    genderAdapter.notifyDataSetChanged();

                    updateNextButtonState();
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override protected final boolean isGenderChanged() {
        // True only when the selected item and the prompt item both exist and their names differ,
        // compared case-insensitively.
        GenderItem currentGender = genderAdapter.getGenderItem(genderSpinner.getSelectedItemPosition());
        GenderItem prompt = genderAdapter.getGenderItem(genderAdapter.getCount());
        return currentGender != null && prompt != null && !currentGender.name.equalsIgnoreCase(prompt.name);
    }

    @Override protected final String getUserName() {
        // A null name becomes an empty string so callers can trim it safely.
        String userName = userService.getCurrentUser().name;
        if (userName == null) {
            return "";
        }
        return userName;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; ids that match neither button fall through to the base handling.
        if (v.getId() == nextLinearLayout.getId()) {
            submitUserDetails();
        } else  if (v.getId() == backLinearLayout.getId()) {

            // Back hands control to the flow controller with a SIGN_UP action instead of finishing
            // this activity.
            ftueController
                    .performAction(this,
                            "SHRFTUEUserDetailsActivity",
                            new FtueAction(true, SHRFTUEActionType.SIGN_UP),
                            false);

        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);

        String stepProgressString = SHRFTUEActionType.USER_DETAILS.value;
        // Shows this step's place out of the controller's total step count.
        SpanStyler.setStepProgress(stepProgressTextView, stepProgressString, ftueController.getTotalSteps());

        // Set title text
        String userName = getUserName().trim();
        // Falls back to the profile's display name when the stored name is empty or blank; the
        // display name is used untrimmed, and null becomes empty.
        if (userName.isEmpty()) {
            UserProfile profile = userService.getCurrentUser();
            userName = profile.displayName;

            if (userName == null) userName = "";
        }

        // Formatting with a fixed English locale keeps the title from depending on the device
        // locale.
        String titleText = String.format(Locale.ENGLISH, getString(R.string.ftue_action_userdetails_title), userName);

        // Highlighting is skipped for an empty name, since there is no keyword to style.
        if (userName.isEmpty())
            titleTextView.setText(titleText);
        else {
            SpannableString titleSpannable = new SpannableString(titleText);
            int color = ContextCompat.getColor(this, R.color.peak_blue_default);
            SpanStyler.styleKeyword(this, assetLoadingConfig.getAssetSource(), titleSpannable, userName, color, R.string.font_gotham_bold);

            titleTextView.setText(titleSpannable);
        }

        //Set Subtitle Text
        String subtitleText = getString(R.string.ftue_action_userdetails_subtitle);
        String subtitlekeyword = getString(R.string.ftue_action_userdetails_subtitle_keyword);
        // If the keyword is absent from the subtitle, indexOf returns -1 and the substring call
        // below throws.
        int start = subtitleText.indexOf(subtitlekeyword);
        // Re-slices the keyword from the subtitle itself, so the styled span is exactly the text
        // found there.
        subtitlekeyword = subtitleText.substring(start, subtitlekeyword.length() + start);
        int subtitleColor = ContextCompat.getColor(this, R.color.dark_grey);
        SpannableString subtitlesp = new SpannableString(subtitleText);
        SpanStyler.styleKeyword(this, assetLoadingConfig.getAssetSource(),subtitlesp, subtitlekeyword , subtitleColor, R.string.font_gotham_bold);
        subtitleTextView.setText(subtitlesp);

        // Next and back buttons
        nextLinearLayout.setOnClickListener(this);
        backLinearLayout.setOnClickListener(this);

        // Runs last so the views and resources used above are already in place.
        setupGenderSpinner();
    }


    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // From here on, spinner selections count as user choices and can mark items and enable
        // Next.
        userInteracted = true;
    }

    @Override
    protected final SHRUserDetailsRequest createUserDetailsRequest() {
        UserProfile currentUser = userService.getCurrentUser();
        // The request takes the stored user name, not the display-name fallback shown in the
        // title.
        SHRUserDetailsRequest request = userService.newUserDetailsRequest();

        String userName = currentUser.name;
        request.name = userName;

        final GenderItem selectedGenderItem = genderAdapter.getGenderItem(genderSpinner.getSelectedItemPosition());
        // Gender is set only when the adapter returns an item for the selected position.
        if (selectedGenderItem != null) {
            request.gender = selectedGenderItem.name;
        }
        if (dobAdapter.getAgeItem(dobSpinner.getSelectedItemPosition()) != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", SHRUserDetailsRequest.DATE_LOCALE);
            Calendar c = Calendar.getInstance();
            // Subtracts position plus the range's lower bound from the current year; for example,
            // position 2 with a lower bound of 18 gives a date 20 years back. Month and day stay
            // today's.
            c.set(Calendar.YEAR, c.get(Calendar.YEAR) - (dobSpinner.getSelectedItemPosition() + dobRange.first));
            // Sent as MM/dd/yyyy in the request's date locale.
            request.DoB = dateFormat.format(c.getTime());
        }
        return request;
    }

    @Override
    protected final void disableNextButton() {
        super.disableNextButton();
        // Next here is the LinearLayout, so it is toggled after the base state changes.
        nextLinearLayout.setEnabled(false);
    }


    @Override
    protected final void enableNextButton() {
        super.enableNextButton();
        nextLinearLayout.setEnabled(true);
    }

    public final void updateNextButtonState() {
        // Enables only when neither spinner sits on its prompt position; it never disables.
        if (dobSpinner.getSelectedItemPosition() != dobAdapter.getCount() && genderSpinner.getSelectedItemPosition() != genderAdapter.getCount()) {
            enableNextButton();
        }
    }

    @Override
    protected final void fillDeveloperDefaults() {
        // Looks up the developer gender in the key array and selects that index; the developer
        // date of birth is fixed at position 1.
        List<String> genders = Arrays.asList(getResources().getStringArray(R.array.genders_array_keys));
        int genderIdx = genders.indexOf(ResUtils.getStringResource(this, R.string.developer_skip_ftue_gender));
        genderSpinner.setSelection(genderIdx);

        // Date of birth
        dobSpinner.setSelection(1);

        genderAdapter.notifyDataSetChanged();
        dobAdapter.notifyDataSetChanged();

        // Called directly because userInteracted may still be false, in which case the spinner
        // listeners do not react to these selections.
        updateNextButtonState();
    }
}
