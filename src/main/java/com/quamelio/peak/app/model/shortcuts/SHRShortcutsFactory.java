/*
 * Turns the JSON shortcut configuration into shortcut objects with icon, localized label and a
 * launch intent stack. Each configured id is read from the config repository, and its icon and
 * name are looked up as resources by name. The intent class is loaded by name, with the splash
 * screen as fallback. The workout overview target also gets a plan id chosen from today's featured
 * sessions and the user's premium status.
 */
package com.quamelio.peak.app.model.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

import androidx.core.app.TaskStackBuilder;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSession;
import com.quamelio.peak.app.ui.general.SplashActivity;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shortcut factory responsible for generating a list of shortcut to be updated.
 * NOTE: SHRShortcutsFactory is used for Android 7.1+ custom shortcuts
 */
@Singleton
public class SHRShortcutsFactory {

	private static final String TAG = "ShortcutsFactory";

	public static final String ACTION_CREATE_SHORTCUT = "create_shortcut";
	private static final String WORKOUT_OVERVIEW_CLASS_NAME = "com.quamelio.peak.app.ui.workout.SHRWorkoutOverviewActivity";
	private IWorkoutSessionService workoutSessionService;

	@Inject
	public SHRShortcutsFactory(IWorkoutSessionService workoutSessionService) {
		this.workoutSessionService = workoutSessionService;
	}

	/**
	 * Returns null when the repository has no ids; entries whose JSON lacks a field are logged and
	 * skipped, so the list can be shorter than the config. Order follows the repository's key set
	 * and is not fixed.
	 */
	public List<SHRShortcut> buildShortcutList(Context context, IUserService userService, SHRShortcutsConfigRepository shortcutsConfigRepository) {

		Set<String> shortcutIdList = shortcutsConfigRepository.getAllShortcuts();
		List<String> shortcutList;

		if (shortcutIdList != null) {

			shortcutList = new ArrayList<>(shortcutIdList);

			List<SHRShortcut> shrShortcuts = new ArrayList<>();

			// Iterate over all configured shortcut ids and transform them into SHRShortcut objects
			for (String shortcutId : shortcutList) {

				JSONObject shortcutConfig = shortcutsConfigRepository.getConfig(shortcutId);

				if (shortcutConfig != null) {

					try {
						// getIdentifier yields 0 when no drawable has that name, and the 0 is
						// passed unchanged to the icon.
						int resId = context.getResources().getIdentifier(shortcutConfig.getString(SHRShortcutsConfigRepository.SHORTCUTS_CONFIG_ICON), "drawable", context.getPackageName());
						//noinspection ResourceType Can't infer resource value from String
						String shortcutName = ResUtils.getStringResource(context, shortcutConfig.getString(SHRShortcutsConfigRepository.SHORTCUTS_CONFIG_NAME));

						Class intentClass;
						try {
							intentClass = Class.forName(shortcutConfig.getString(SHRShortcutsConfigRepository.SHORTCUTS_CONFIG_INTENT));
						} catch (ClassNotFoundException e) {
							// Fall back to the splash screen when the configured class is missing
							intentClass = SplashActivity.class;
						}

						Intent newIntent = new Intent(context, intentClass);
						newIntent.setAction(Intent.ACTION_VIEW);


						// The extra lets the target activity tell it was started from a shortcut.
						newIntent.putExtra(ACTION_CREATE_SHORTCUT, true);

						// CLEAR_TOP with SINGLE_TOP reuses a running instance of the target
						// instead of stacking a new one.
						newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


						if (intentClass.getCanonicalName().equalsIgnoreCase(WORKOUT_OVERVIEW_CLASS_NAME)) {

							boolean paramSet = false;
							// Plan extras are added only when the service returns a session list;
							// with null the intent carries no plan id.
							List<SHRWorkoutSession> sessions = workoutSessionService.findAllFeaturedWorkoutSessions(TimeUtils.getTodayId());

							if (sessions != null) {

								boolean isPremium = userService.getUser().isPremium();

								for (SHRWorkoutSession session : sessions) {
									// The first session in list order wins: premium users need a
									// plan id containing "recommended", others one containing
									// "random".
									if ((isPremium && session.getPlanId().contains("recommended")) ||
											(!isPremium && session.getPlanId().contains("random"))) {
										newIntent.putExtra("workoutPlanId", session.getPlanId());
										paramSet = true;
										break;
									}
								}

								if (!paramSet) {
									if (isPremium) {
										newIntent.putExtra("workoutPlanId", "com.quamelio.peak.workout.special.recommended");
									} else {
										newIntent.putExtra("workoutPlanId", "com.quamelio.peak.workout.special.random");
									}
								}

								// Set whenever a session list exists, whether a plan came from a
								// session or from the fallback.
								newIntent.putExtra("isNextDayWorkoutPreview", false);
							}
						}

						shrShortcuts.add(new SHRShortcut(shortcutId,
								Icon.createWithResource(context, resId),
								shortcutName,
								buildStack(context, newIntent)));

					} catch (JSONException e) {
						PeakLog.error(TAG, e, null);
					}
				}
			}

			return shrShortcuts;
		}

		return null;
	}

	private Intent[] buildStack(Context context,  Intent startIntent) {

		// Create the TaskStackBuilder
		TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);

		// Add the stack from the start intent to the end intent
		taskStackBuilder.addNextIntentWithParentStack(startIntent);

		// The returned array begins with the parent activities declared for the target and ends
		// with the start intent, so back navigation from the shortcut goes up through them.
		return taskStackBuilder.getIntents();
	}

	public boolean checkShortcutIsWellFormed(SHRShortcut shrShortcut) {
		// Since && binds tighter than ||, the last clause accepts either a single intent with an
		// action or any non-null intent array; id and label must be non-empty.
		return shrShortcut.getId() != null && !shrShortcut.getId().isEmpty() &&
				shrShortcut.getLabel() != null && !shrShortcut.getLabel().isEmpty() &&
				(shrShortcut.getIntent() != null && shrShortcut.getIntent().getAction() != null || shrShortcut.getIntents() != null);
	}
}
