/*
 * Runs the name step of a first-time flow. It shows the step progress, highlights the sign-in
 * text, prefills the name field from the current user and routes clicks. Next stores a non-empty
 * name on the current user, saves it and moves on to the skills step. Back, whether the button or
 * the system back key, returns to the welcome step, and the sign-in text starts sign-in through
 * the flow controller.
 */
package com.quamelio.peak.app.ui.ftue.actions.name;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.ftue.engine.FtueAction;
import com.quamelio.peak.app.model.ftue.engine.SHRFTUEActionType;
import com.quamelio.peak.app.model.user.service.UserService;
import com.quamelio.peak.app.ui.general.activity.SHRDevBaseActivity;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.quamelio.peak.ui.components.text.style.SpanStyler;

import javax.inject.Inject;

import net.lorlanor.peakalytics.enums.SHRSignInSource;

public class SHRFTUEChooseNameActivity extends SHRDevBaseActivity {

    @BindView(R.id.ftue_back_linearlayout)
    LinearLayout backLinearLayout;
    @BindView(R.id.ftue_next_linearlayout)
    LinearLayout nextLinearLayout;
    @BindView(R.id.already_trainint_text_view)
    TextView alreadyTrainingTextView;
    @BindView(R.id.name_edit_text)
    EditText nameEditText;
    @BindView(R.id.ftue_step_progress_textview)
    TextView stepProgressTextView;

    @Inject IAssetLoadingConfig assetLoadingConfig;
    @Inject UserService userService;
    @Inject SHRFTUEController ftueController;

    /**
     * Replaces the default finish, so the system back key goes through the flow controller to the
     * welcome step, the same path the Back button takes.
     */
    @Override
    public void onBackPressed() {
        ftueController
                .performAction(this,
                  "SHRFTUEChooseNameActivity",
                  new FtueAction(true, SHRFTUEActionType.WELCOME),
                  false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == alreadyTrainingTextView.getId()) {
            SHRSignInSource source = SHRSignInSource.SHRSignInSourceIntro;
            ftueController.signIn(this);
        } else if (v.getId() == nextLinearLayout.getId()) {
            // Only non-empty input advances, and because the text is not trimmed, whitespace alone
            // still counts. An empty field leaves the user on this screen.
            if ((nameEditText.getText() != null) && (nameEditText.getText().toString().length() > 0)) {
                // The name is written to the current user and saved before the step change starts.
                ftueController.userService.getCurrentUser().name = nameEditText.getText().toString();
                ftueController.userService.saveUser();
                ftueController
                        .performAction(this,
                          "SHRFTUEChooseNameActivity",
                          new FtueAction(false, SHRFTUEActionType.SKILLS),
                          false);
            }
        } else if (v.getId() == backLinearLayout.getId()) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         setContentView(R.layout.activity_ftue_choose_name);

        String stepProgressString = SHRFTUEActionType.CHOOSE_NAME.value;
        SpanStyler.setStepProgress(stepProgressTextView, stepProgressString, ftueController.getTotalSteps());

        //Set AlreadyTraining Text

        String alreadyTrainingText =  getString(R.string.signup_already_training);

        // The keyword is everything after the last question mark; "Done? Sign in" gives " Sign
        // in". Without a question mark, lastIndexOf gives -1, so the whole text is styled.
        String keyword = alreadyTrainingText.substring(alreadyTrainingText.lastIndexOf("?")+1);


        SpannableString sp = new SpannableString(alreadyTrainingText);
        int boldTextColor = ContextCompat.getColor(this, R.color.peak_blue_default);
        SpanStyler.styleKeyword(this, assetLoadingConfig.getAssetSource(),sp, keyword , boldTextColor, R.string.font_gotham_bold);
        alreadyTrainingTextView.setText(sp);

        // Name EditText
        String userName = userService.getCurrentUser().name;
        // Prefills only when a name is already stored, so a saved name reappears in the field.
        if (userName != null && !userName.isEmpty())
            nameEditText.setText(userName);

        // All three views share onClick, which tells them apart by view id.
        alreadyTrainingTextView.setOnClickListener(this);
        nextLinearLayout.setOnClickListener(this);
        backLinearLayout.setOnClickListener(this);
    }

    @Override
    protected final void fillDeveloperDefaults() {
        // Testing
        String testName = ResUtils.getStringResource(this, R.string.developer_skip_ftue_name);
        nameEditText.setText(testName);
    }


}
