/*
 * Shows a reminder screen asking a guest user to register, with their "BPI" category score on a
 * circular meter scaled to 1000 and create-account and skip buttons. onCreate sets the layout,
 * then configures the meter and attaches the button listeners once. onResume re-reads the score
 * from the statistics controller and decides whether the skip button is shown, so the screen
 * reflects current data each time it returns to the foreground. Views are looked up through a
 * per-instance id-to-view cache. The flow moves on through openNextScreen, reached via
 * navigateNext or a matching activity result.
 */
package com.quamelio.peak.app.model.ftue.guest.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.ui.components.chart.circularmeter.CircularMeter;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

import core.shared.main.app.ViewIds;
import core.shared.main.app.domain.ftue.login.listeners.CreateAccountClickListener;
import core.shared.main.app.domain.ftue.login.listeners.SkipClickListener;
import core.shared.main.app.domain.user.UserModel;
import core.shared.main.app.navigation.NavigationIntents;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import javax.inject.Inject;

public final class SHRRegistrationReminderActivity extends SHRBaseActivity {
    /**
     * Static entry that forwards to openNextScreen on the given activity, so code outside the
     * class can advance the flow without touching instance members directly.
     */
    public static final void navigateNext(SHRRegistrationReminderActivity shrRegistrationReminderActivity) {
        shrRegistrationReminderActivity.openNextScreen();
    }

    /**
     * Set by the member injector after construction; both stay null until then, and
     * refreshPbsScore throws if it reads either while still unset.
     */
    @Inject
    public SHRCategoryFactory categoryFactory;
    @Inject
    public SHRStatisticsController statisticsController;
    // Cache of views already looked up by id
    public HashMap viewCache;

    /**
     * Creates the cache on first use, then returns the stored view for the id or falls back to
     * findViewById and stores that result. A null lookup is also stored, but since get then
     * returns null, the next call for that id searches again. Because cached views belong to the
     * current content view, setContentView must run before the first lookup.
     */
    public View _$_findCachedViewById(int num) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(num));
        if (view != null) {
            return view;
        }
        view = findViewById(num);
        this.viewCache.put(Integer.valueOf(num), view);
        return view;
    }

    /**
     * finish removes this screen so going back from the next screen does not return to the
     * reminder.
     */
    public final void openNextScreen() {
        startActivity(NavigationIntents.nextScreenIntent(this));
        finish();
    }

    public final void setupCreateAccountButton() {
        ((ButtonWithFont) _$_findCachedViewById(ViewIds.registration_reminder_create_account_button)).setOnClickListener(new CreateAccountClickListener(this));
    }

    /**
     * The meter's total and the max label both use 1000, so a score is drawn as a fraction of
     * 1000. Two identical white colours at positions 0 and 1 give a solid white fill across the
     * arc. Meter configuration is skipped if the view is missing, but a missing max label throws.
     */
    public final void setupPbsMeter() {
        CircularMeter circularMeter = (CircularMeter) _$_findCachedViewById(ViewIds.registration_reminder_circular_meter);
        if (circularMeter != null) {
            circularMeter.setEmptyColor(circularMeter.getResources().getColor(R.color.black_10_alpha));
            circularMeter.setTotalValue(1000.0F);
            circularMeter.setColors(new int[]{circularMeter.getResources().getColor(R.color.white), circularMeter.getResources().getColor(R.color.white)});
            circularMeter.setPositions(new float[]{0.0F, 1.0F});
        }
        TextView textView = (TextViewWithFont) _$_findCachedViewById(ViewIds.registration_reminder_pbs_meter_max_value);
        Intrinsics.checkExpressionValueIsNotNull(textView, "registration_reminder_pbs_meter_max_value");
        textView.setText(String.valueOf(1000));
    }

    public final void setupSkipButton() {
        ((ButtonWithFont) _$_findCachedViewById(ViewIds.registration_reminder_skip_button)).setOnClickListener(new SkipClickListener(this));
    }

    /**
     * Resolves the category and asks the statistics controller for its score, then pushes that
     * same number to the meter and the text label. For example, a score of 640 fills 640 of the
     * meter's 1000 and shows "640".
     */
    public final void refreshPbsScore() {
        SHRCategoryFactory sHRCategoryFactory = this.categoryFactory;
        if (sHRCategoryFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoryFactory");
            throw null;
        }
        SHRCategory categoryForID = sHRCategoryFactory.categoryForID("BPI");
        SHRStatisticsController sHRStatisticsController = this.statisticsController;
        if (sHRStatisticsController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statisticsController");
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(categoryForID, "pbsCategory");
        int score = sHRStatisticsController.getCategoryScore(categoryForID);
        CircularMeter circularMeter = (CircularMeter) _$_findCachedViewById(ViewIds.registration_reminder_circular_meter);
        Intrinsics.checkExpressionValueIsNotNull(circularMeter, "registration_reminder_circular_meter");
        circularMeter.setValue(score);
        TextView textView = (TextViewWithFont) _$_findCachedViewById(ViewIds.registration_reminder_pbs_meter_pbs_value);
        Intrinsics.checkExpressionValueIsNotNull(textView, "registration_reminder_pbs_meter_pbs_value");
        textView.setText(String.valueOf(score));
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Only request code 1404 with RESULT_OK (-1) advances; any other request or result goes to
        // the base class.
        if (i == 1404 && i2 == -1) {
            openNextScreen();
        } else {
            super.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the setup calls, since each of them looks up views from
        // it.
        setContentView(R.layout.activity_registration_reminder);
        setupPbsMeter();
        setupCreateAccountButton();
        setupSkipButton();
    }

    /**
     * Runs on every resume: refreshes the score, sets the create-account button enabled, and shows
     * the skip button with visibility 0 (VISIBLE) only when the user can skip registration,
     * otherwise 8 (GONE).
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshPbsScore();
        Button button = (ButtonWithFont) _$_findCachedViewById(ViewIds.registration_reminder_create_account_button);
        Intrinsics.checkExpressionValueIsNotNull(button, "registration_reminder_create_account_button");
        int i = 0;
        button.setEnabled(true);
        button = (ButtonWithFont) _$_findCachedViewById(ViewIds.registration_reminder_skip_button);
        Intrinsics.checkExpressionValueIsNotNull(button, "registration_reminder_skip_button");
        UserModel user = getUserService().getUser();
        Intrinsics.checkExpressionValueIsNotNull(user, "userService.user");
        if (!user.canSkipRegistration()) {
            i = 8;
        }
        button.setVisibility(i);
    }
}
