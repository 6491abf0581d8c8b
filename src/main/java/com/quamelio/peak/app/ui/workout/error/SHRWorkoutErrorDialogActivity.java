/*
 * Fills an inherited dialog layout for one workout plan, with a resume button and a start button
 * labelled from the active-session string resources. The caller builds the launch intent with
 * getIntent, which carries the plan id. onCreate looks that id up in the injected registry, opens
 * today's session for the plan, and has SHRWorkoutViewInfoFactory derive the icon, gradient colour
 * and button background that theme the dialog. When the intent has no plan id or no plan is found,
 * the dialog views are left as they are. After the secondary button is laid out, the scroll view
 * moves down to show it.
 */
package com.quamelio.peak.app.ui.workout.error;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession;
import com.quamelio.peak.app.ui.general.dialog.SHRDialogActivity;
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfo;
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfoFactory;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.util.time.TimeUtils;

import javax.inject.Inject;

public class SHRWorkoutErrorDialogActivity extends SHRDialogActivity {

    /**
     * Extra key that getIntent writes the plan id under and retrieveWorkoutPlan reads it from;
     * both sides must use this same key.
     */
    private static final String WORKOUT_PLAN_ID = "WorkoutPlanIdKey";


    /**
     * The injected fields are package-visible so that
     * SHRWorkoutErrorDialogActivity__MemberInjector can assign them directly.
     */
    @Inject
    SHRWorkoutPlanRegistry workoutPlanRegistry;
    @Inject
    IWorkoutSessionService workoutSessionService;
    @Inject
    SHRWorkoutViewInfoFactory workoutViewInfoFactory;
    @Inject
    IUserService userService;


    public static Intent getIntent(Context context, String workoutPlanId) {
        Intent in = new Intent(context, SHRWorkoutErrorDialogActivity.class);
        in.putExtra(WORKOUT_PLAN_ID, workoutPlanId);
        // Each intent built here also carries a boolean "dialog" flag set to true, next to the
        // plan id.
        in.putExtra("dialog", true);
        return in;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupView runs only after the superclass call, and only when a plan was found.
        super.onCreate(savedInstanceState);
        SHRWorkoutPlan workoutPlan = retrieveWorkoutPlan();
        if (workoutPlan != null) {
            setupView(workoutPlan);
        }
    }

    private void setupView(SHRWorkoutPlan workoutPlan) {
        SHRWorkoutSession workoutSession = retrieveWorkoutSession(workoutPlan);
        SHRWorkoutViewInfo workoutViewInfo = workoutViewInfoFactory.build(this, workoutPlan, workoutSession);

        // The plan's colour prefix picks the three-stop gradient behind the icon, and the plan
        // icon is drawn at 40% opacity.
        ColourUtils.setThreeStopsGradientAsBackground(this, workoutViewInfo.getColorPrefix(), iconBackgroundView, 1);
        iconForegroundImageView.setImageResource(R.drawable.resume_workout_popup);
        iconImageView.setImageResource(workoutViewInfo.getIconResId());
        iconImageView.setAlpha(0.4f);

        titleTextView.setText(ResUtils.getStringResource(this, R.string.workout_overview_active_session_dialog_title));
        // The message is looked up by its base name and picked by the user's gender, not through a
        // fixed R id.
        descTextView.setText(ResUtils.getGenderStringResource(this, getPackageName(), userService.getUserGender(),
                "workout_overview_active_session_dialog_message"));

        // When the plan config had no usable colour, the view info still holds a button background
        // id of 0.
        mainButton.setBackgroundResource(workoutViewInfo.getButtonBackgroundResId());
        mainButton.setText(ResUtils.getStringResource(this, R.string.workout_overview_active_session_dialog_action_resume));

        secondaryButton.setText(ResUtils.getStringResource(this, R.string.workout_overview_active_session_dialog_action_start));

        // Scrolling has to wait for layout, because getBottom has no meaningful value until the
        // button has been measured and placed. The listener removes itself on its first call, so
        // the scroll happens once and not on every later layout pass.
        secondaryButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                secondaryButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                dialogRootScrollView.requestFocus(View.FOCUS_DOWN);
                dialogRootScrollView.scrollTo(0, secondaryButton.getBottom());
            }
        });
    }

    private SHRWorkoutSession retrieveWorkoutSession(SHRWorkoutPlan workoutPlan) {
        // The session is keyed by the plan id and today's day id, so the dialog shows today's
        // session for this plan.
        return workoutSessionService.openWorkoutSession(workoutPlan.getId(), TimeUtils.getTodayId());
    }

    private SHRWorkoutPlan retrieveWorkoutPlan() {
        SHRWorkoutPlan workoutPlan = null;
        // Without the extra, no lookup is made and null is returned, which makes onCreate skip
        // setupView.
        if (getIntent().hasExtra(WORKOUT_PLAN_ID)) {
            String workoutId = getIntent().getExtras().getString(WORKOUT_PLAN_ID);
            workoutPlan = workoutPlanRegistry.getWorkoutPlan(workoutId);
        }
        return workoutPlan;
    }
}
