/*
 * Builds an SHRWorkoutViewInfo for a plan and its session from three sources: string resources
 * named after parts of the plan id, the plan's JSON config for icon and colour, and the session's
 * counts and duration. Resources are found by name at runtime, so a missing drawable gives an id
 * of 0. The description is chosen in stages. Users without a first name get a guest variant when
 * one has text, and otherwise a gender-specific string that takes the first name is used. The
 * session service decides the locked flag.
 */
package com.quamelio.peak.app.ui.workoutselection.view;

import android.content.Context;
import android.text.TextUtils;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan;
import com.quamelio.peak.app.model.workout.plan.config.SHRWorkoutPlanConfigRepository;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession;
import com.quamelio.peak.common.games.utils.ResUtils;

import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SHRWorkoutViewInfoFactory {

    /**
     * Templates that a part of the plan id is inserted into to form string resource names.
     */
    private static final String WORKOUT_NAME_RES_FORMAT = "workout_name_%s";
    private static final String WORKOUT_DESC_RES_FORMAT = "workout_description_%s";
    private static final String WORKOUT_SHORT_DESC_RES_FORMAT = "workout_short_description_%s";

    /**
     * Keys read from the plan's JSON config.
     */
    private static final String PLAN_CONFIG_ICON = "icon";
    private static final String PLAN_CONFIG_COLOR = "color";

    private SHRWorkoutPlanConfigRepository workoutPlanConfigRepository;
    private IWorkoutSessionService workoutSessionService;
    private IUserService userService;

    @Inject
    public SHRWorkoutViewInfoFactory(SHRWorkoutPlanConfigRepository workoutPlanConfigRepository, IWorkoutSessionService workoutSessionService , IUserService userService) {
        this.workoutPlanConfigRepository = workoutPlanConfigRepository;
        this.workoutSessionService = workoutSessionService;
        this.userService = userService;
    }

    public SHRWorkoutViewInfo build(Context context, SHRWorkoutPlan workoutPlan, SHRWorkoutSession workoutSession) {
        SHRWorkoutViewInfo workoutViewInfo = new SHRWorkoutViewInfo();

        // Plan id
        workoutViewInfo.setPlanId(workoutPlan.getId());

        // name
        String nameResQualifier = workoutPlan.getIdWithoutPackageAndExtra();
        // Locale.ENGLISH keeps the resource name the same whatever the device locale. The name
        // always uses the id without package and extra part.
        String nameRes = String.format(Locale.ENGLISH, WORKOUT_NAME_RES_FORMAT, nameResQualifier);

        workoutViewInfo.setName(ResUtils.getStringResource(context, nameRes));

        // description
        String descRes = String.format(Locale.ENGLISH, WORKOUT_DESC_RES_FORMAT, workoutPlan.getIdWithoutPackage());
        // A resource id of 0 means no string has that name, so the longer id is tried first and
        // the shorter one only on a miss. The shorter one is not checked for existence.
        if (ResUtils.getStringResourceId(context, descRes) == 0) {
            // fall back to the plan id without its extra part
            descRes = String.format(Locale.ENGLISH, WORKOUT_DESC_RES_FORMAT, workoutPlan.getIdWithoutPackageAndExtra());
        }


        // The guest path is taken when there is no user object, or when the first name is null or
        // empty.
        if (userService.getUser() == null || TextUtils.isEmpty(userService.getUser().getFirstName())) {
            String updatedRes = descRes + "_guest"; // variant for users without a first name

            // The guest string is fetched once to test it and again to store it. An empty result
            // falls through to the regular description path.
            if (!TextUtils.isEmpty(ResUtils.getStringResource(context, updatedRes))) {
                workoutViewInfo.setDescription(ResUtils.getStringResource(context, updatedRes));
            } else {
                updateDescriptionAsPerUser(context, workoutViewInfo, descRes);
            }
        } else {
            updateDescriptionAsPerUser(context, workoutViewInfo, descRes);

        }

        // short description
        String descResQualifier = workoutPlan.getIdWithoutPackage();
        // The short description uses only the id without package, with no fallback to the shorter
        // form.
        String shortDescRes = String.format(Locale.ENGLISH, WORKOUT_SHORT_DESC_RES_FORMAT, descResQualifier);
        workoutViewInfo.setShortDescription(ResUtils.getStringResource(context, shortDescRes));

        // icons, color and button background
        JSONObject workoutConfig = workoutPlanConfigRepository.getConfig(workoutPlan.getId());
        // Without a config, both icon ids stay 0 and the colour prefix stays null.
        if (workoutConfig != null) {
            try {
                // Icon and colour are read in separate try blocks, so a missing icon key does not
                // stop the colour from being set, and the reverse; a missing key is only printed.
                String iconQualifier = workoutConfig.getString(PLAN_CONFIG_ICON);
                // For an icon value X, the small icon is the drawable named X_small and the full
                // icon is the drawable named X. Either id is 0 when that drawable does not exist.
                workoutViewInfo.setSmallIconResId(context.getResources().getIdentifier(iconQualifier + "_small", "drawable", context.getPackageName()));
                workoutViewInfo.setIconResId(context.getResources().getIdentifier(iconQualifier, "drawable", context.getPackageName()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                String colorPrefix = workoutConfig.getString(PLAN_CONFIG_COLOR);
                workoutViewInfo.setColorPrefix(colorPrefix);
                setButtonBackgroundResId(context, colorPrefix, workoutViewInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // workout session info
        workoutViewInfo.setNbOfActivities(workoutSession.getNbOfActivities());
        workoutViewInfo.setNbOfCompletedActivities(workoutSession.getNbOfCompletedActivities());
        workoutViewInfo.setNbOfUnlockedActivities(workoutSession.getNbOfUnlockedActivities());
        workoutViewInfo.setDuration(workoutSession.getDuration());
        // Locked is the negation of whether the session service allows this session to start.
        workoutViewInfo.setLocked(!workoutSessionService.canStartSession(workoutSession));

        return workoutViewInfo;
    }

    /**
     * With a user present, the description is a gender-specific string that also receives the
     * first name, which may be empty here when the guest variant had no text. Without a user, the
     * plain string is used.
     */
    private void updateDescriptionAsPerUser(Context context, SHRWorkoutViewInfo workoutViewInfo, String descRes) {
        if (userService.getUser() != null) {
            workoutViewInfo.setDescription(ResUtils.getGenderStringResource(context, context.getPackageName(), userService.getUserGender(), descRes, userService.getUser().getFirstName()));
        } else {
            workoutViewInfo.setDescription(ResUtils.getStringResource(context, descRes));
        }
    }

    private int retrieveBackgroundResId(Context context, String colorPrefix) {
        // For a colour prefix such as blue, this looks up the drawable button_background_blue in
        // the app package.
        String resId = "button_background_" + colorPrefix;
        return context.getResources().getIdentifier(resId, "drawable", context.getPackageName());
    }

    private void setButtonBackgroundResId(Context context, String colorPrefix, SHRWorkoutViewInfo workoutViewInfo) {
        int resId = retrieveBackgroundResId(context, colorPrefix);
        // When the lookup finds nothing, the id already stored is kept; on a fresh view info that
        // id is 0.
        if (resId != 0) {
            workoutViewInfo.setButtonBackgroundResId(resId);
        }
    }

}
