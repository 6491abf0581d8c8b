/*
 * Builds a developer console screen with a header of build, user and environment info, a
 * searchable menu list, and controls that shift the app's date forward by a number of days.
 * onCreateView inflates the date controls as a separate view. onViewCreated then finds the
 * controls inside it, attaches it to the list, fills the info text, builds the menu adapter and
 * wires listeners, in that order, because setupViews writes to dateEditText, which bindViews sets.
 * The days-forwarded count is held by TimeUtils. The edit text mirrors it, re-read on resume and
 * rewritten after every button press or key event.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController;
import com.quamelio.peak.app.flowcontroller.logout.SHRLogoutController;
import com.quamelio.peak.app.model.advertising.service.SHRAdConsentService;
import com.quamelio.peak.app.model.devconsole.SHRDevConsoleMenuAdapter;
import com.quamelio.peak.app.model.onboarding.SHROnboardingController;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment;
import com.quamelio.peak.app.util.MailUtil;
import com.quamelio.peak.app.util.SHRFirebaseApp;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;

import javax.inject.Inject;

public class DevConsoleFragment extends SHRBaseFragment implements View.OnClickListener, View.OnLongClickListener, View.OnKeyListener {

    private static final String TAG = "DevConsoleFragment";
    @BindView(R.id.developer_console_menu_listview) ListView menuListView;
    @BindView(R.id.developer_console_activity_bbuid_textview) TextView bbuidTextView;
    @BindView(R.id.developer_console_activity_server_env_textview) TextView serverEnvTextView;
    @BindView(R.id.developer_console_activity_configuration_textview) TextView configurationTextView;
    @BindView(R.id.developer_console_activity_version_textview) TextView versionTextView;
    @BindView(R.id.developer_console_search_autocomplete) AutoCompleteTextView searchAutoCompleteTextView;
    @BindView(R.id.developer_console_info_header_linearlayout) LinearLayout headerLinearLayout;
    @Inject IUserService userService;
    @Inject SHROnboardingController onboardingController;
    @Inject IDevConsoleController devConsoleController;
    @Inject SHRLogoutController logoutController;
    @Inject TimeUtils timeUtils;

    /**
     * Only handed on to the menu adapter in setupContent.
     */
    @Inject SHRAdConsentService adCosentService;

    /**
     * The date controls view, inflated in onCreateView and added to the menu list as a header row,
     * so it scrolls with the menu entries.
     */
    private View menuListViewHeader;
    /**
     * These three live inside menuListViewHeader, so they are looked up from it in bindViews
     * rather than from the fragment's view.
     */
    private EditText dateEditText;
    private Button dateIncrementButton;
    private Button dateResetButton;

    private SHRDevConsoleMenuAdapter devConsoleMenuAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent because ListView.addHeaderView attaches it later. Layout
        // parameters on the layout's root are therefore not applied here.
        menuListViewHeader = inflater.inflate(R.layout.dev_date_forward, null);
        return inflater.inflate(R.layout.developer_console_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the fragment is not attached to an activity, none of the setup below runs and the
        // fields filled by bindViews stay unset.
        if (isAdded() && getActivity() != null) {
            bindViews();
            setupHeader();
            setupViews(view.getContext());
            setupContent(view.getContext());
            setupActions();
            setupWindowInsets(null, view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored count each time the screen returns, so the field matches TimeUtils
        // even if the value changed while paused.
        dateEditText.setText(String.valueOf(timeUtils.getDaysForwarded()));
    }

    private void bindViews() {
        dateEditText = menuListViewHeader.findViewById(R.id.date_forward_days_edittext);
        dateIncrementButton = menuListViewHeader.findViewById(R.id.date_forward_increment_button);
        dateResetButton = menuListViewHeader.findViewById(R.id.date_forward_reset_button);
    }

    private void setupHeader() {
        // Removing first keeps the header from appearing twice if this runs again on the same
        // list. On a list without the header, the removal does nothing.
        menuListView.removeHeaderView(menuListViewHeader);
        menuListView.addHeaderView(menuListViewHeader);
    }

    private void setupViews(Context context) {

        // Fallbacks shown in the version line when the package lookup below throws.
        String versionName = "UNKNOWN VERSION NAME";
        int versionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            PeakLog.warning(TAG, e,  e.getMessage());
        }

        String versionInfo = ResUtils.getStringResource(context, R.string.developer_version_info, versionName, versionCode);
        versionTextView.setText(versionInfo);

        // The user id line is filled only when a user exists. Otherwise the text view keeps
        // whatever the layout gives it.
        if (userService != null && userService.getUser() != null) {
            String bbUidInfo = ResUtils.getStringResource(context, R.string.developer_bbuid_info, userService.getUser().getBBUid());
            bbuidTextView.setText(bbUidInfo);
        }

        // The server label is the fixed text PRODUCTION. No runtime check feeds it, unlike the
        // Firebase line below.
        serverEnvTextView.setText(ResUtils.getStringResource(context, R.string.developer_server_env_info, "PRODUCTION"));

        // QA is tested before staging, so if both report true, QA is shown. If neither does,
        // PRODUCTION is shown.
        if (SHRFirebaseApp.Companion.getInstance().isQAEnvironment()) {
            String firebaseConfigurationInfo = ResUtils.getStringResource(context, R.string.developer_firebase_configuration_info, "QA");
            configurationTextView.setText(firebaseConfigurationInfo);
        } else if (SHRFirebaseApp.Companion.getInstance().isStagingEnvironment()) {
            String firebaseConfigurationInfo = ResUtils.getStringResource(context, R.string.developer_firebase_configuration_info, "STAGING");
            configurationTextView.setText(firebaseConfigurationInfo);
        } else{
            String firebaseConfigurationInfo = ResUtils.getStringResource(context, R.string.developer_firebase_configuration_info, "PRODUCTION");
            configurationTextView.setText(firebaseConfigurationInfo);
        }
        // Same write as in onResume, which also runs after this during normal start-up.
        dateEditText.setText(String.valueOf(timeUtils.getDaysForwarded()));
    }

    private void setupContent(Context context) {

        // The fragment's lifecycle scope is passed in, so any coroutines the adapter launches in
        // it are cancelled when this fragment's lifecycle is destroyed.
        devConsoleMenuAdapter = new SHRDevConsoleMenuAdapter(getActivity(), devConsoleController, userService, onboardingController, logoutController, adCosentService, androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this) );
        menuListView.setAdapter(devConsoleMenuAdapter);

        // The suggestion list is built once from the labels returned at this point.
        ArrayAdapter<String> autoCompleteArrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, devConsoleMenuAdapter.getAllLabels());
        searchAutoCompleteTextView.setAdapter(autoCompleteArrayAdapter);
        searchAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including when a picked suggestion fills the field, so the
                // menu is narrowed to the current text each time.
                devConsoleMenuAdapter.filter(s.toString());
            }
        });
    }

    private void setupActions() {
        // Every listener is this fragment. onClick and onLongClick tell the sources apart by view
        // id.
        headerLinearLayout.setOnClickListener(this);
        headerLinearLayout.setOnLongClickListener(this);
        dateIncrementButton.setOnClickListener(this);
        dateResetButton.setOnClickListener(this);
        dateEditText.setOnKeyListener(this);
    }

    @Override
    public void onClick(View v) {
        // The header is checked first, and it sends the support mail. Any other source falls
        // through to the date buttons, which act only while the fragment has a context.
        if (v.getId() == headerLinearLayout.getId() && getActivity() != null) {
            MailUtil.sendSupportEmail(getActivity(), userService);
        } else if (getContext() != null) {
            if (v.getId() == dateIncrementButton.getId()) {
                // Example: if the stored count is 3, this stores 4 and the field shows what
                // setDaysForwarded returns.
                dateEditText.setText(String.valueOf(timeUtils.setDaysForwarded(timeUtils.getDaysForwarded() + 1)));
            } else if (v.getId() == dateResetButton.getId()) {
                // Reset sets the stored count back to 0.
                dateEditText.setText(String.valueOf(timeUtils.setDaysForwarded(0)));
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on the header returns true even when nothing is copied. This consumes the
        // press, so no click, and no support mail, follows.
        boolean actionExecuted = false;

        if (v.getId() == headerLinearLayout.getId()) {
            actionExecuted = true;

            // Copying needs a signed-in user and an attached context. Without them, the press is
            // consumed silently.
            if (userService != null && userService.getUser() != null && isAdded() && getContext() != null) {
                String bbUid = userService.getUser().getBBUid();
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText("bbuid", bbUid);
                    clipboard.setPrimaryClip(clip);
                    // The message takes no format arguments, so an empty argument array is passed.
                    String toastMessage = ResUtils.getStringResource(getContext(), R.string.developer_bbuid_clipboard_message, new Object[0]);
                    Toast.makeText(getContext(), toastMessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
        return actionExecuted;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Runs for every key event before the EditText applies the key, so it stores the text as
        // it stood before that key. Empty text counts as 0. Text that is not a whole number in int
        // range is not stored.
        if (v.getId() == dateEditText.getId() && getContext() != null) {
            try {
                int keyDaysForwarded = dateEditText.getText().toString().isEmpty() ? 0 : Integer.parseInt(dateEditText.getText().toString());
                // Writing back what TimeUtils returns normalises the field. For example, an empty
                // field becomes "0".
                dateEditText.setText(String.valueOf(timeUtils.setDaysForwarded(keyDaysForwarded)));
            } catch (NumberFormatException e) {
                PeakLog.warning(TAG, e, e.getMessage());
            }
        }
        // Returning false leaves the key event unconsumed, so the EditText still applies the key
        // itself.
        return false;
    }
}
