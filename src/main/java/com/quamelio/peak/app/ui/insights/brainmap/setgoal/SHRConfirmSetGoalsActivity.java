/*
 * Shows a confirmation screen after goals are saved. It greets the current user by display name
 * through a formatted string resource and closes itself when its button is tapped.
 */
package com.quamelio.peak.app.ui.insights.brainmap.setgoal;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.common.games.utils.ResUtils;

import modules.main.core.app.data.user.service.UserService;

import javax.inject.Inject;

public class SHRConfirmSetGoalsActivity extends SHRBaseActivity {

    @Inject
    public UserService userService;

    public TextView goalSetTextView;

    public Button seeYourGoalButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_goals_confirm);

        // The view fields are filled by SHRConfirmSetGoalsActivity_ViewBinding and userService by
        // the member injector. Both must be set by the time this runs.
        goalSetTextView.setText(ResUtils.getStringResource(this, R.string.set_goals_confirmation_label,
                new Object[]{userService.getUser().getDisplayName()}));
        seeYourGoalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
