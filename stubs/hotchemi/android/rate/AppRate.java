package hotchemi.android.rate;

// Stand-in for AppRate of the android-rate library (hotchemi), not served: counts the app's
// launches from its install day and, when the set conditions are met (or in debug), shows the app's
// rate-us dialog (SHRRateUsDialog) for the source. Only the members that the app calls.

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.quamelio.peak.app.flowcontroller.rateus.RateUsSource;
import com.quamelio.peak.app.ui.rateus.SHRRateUsDialog;

public final class AppRate {

    private static AppRate singleton;

    private final Context context;
    private int installDays = 10;
    private int launchTimes = 10;
    private int remindInterval = 1;
    private boolean debug;

    private AppRate(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppRate with(Context context) {
        if (singleton == null) {
            singleton = new AppRate(context);
        }
        return singleton;
    }

    public AppRate setInstallDays(int installDays) {
        this.installDays = installDays;
        return this;
    }

    public AppRate setLaunchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
        return this;
    }

    public AppRate setRemindInterval(int remindInterval) {
        this.remindInterval = remindInterval;
        return this;
    }

    public AppRate setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Records the install day once and counts this launch. */
    public void monitor() {
        SharedPreferences preferences = PreferenceHelper.preferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        if (preferences.getLong(PreferenceHelper.INSTALL_DATE, 0L) == 0L) {
            editor.putLong(PreferenceHelper.INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(PreferenceHelper.LAUNCH_TIMES, preferences.getInt(PreferenceHelper.LAUNCH_TIMES, 0) + 1).apply();
    }

    private boolean shouldShowRateDialog() {
        SharedPreferences preferences = PreferenceHelper.preferences(context);
        long day = 86_400_000L;
        long now = System.currentTimeMillis();
        return PreferenceHelper.isAgreeShowDialog(context)
                && preferences.getInt(PreferenceHelper.LAUNCH_TIMES, 0) >= launchTimes
                && now - preferences.getLong(PreferenceHelper.INSTALL_DATE, now) >= installDays * day
                && now - preferences.getLong(PreferenceHelper.REMIND_INTERVAL, 0L) >= remindInterval * day;
    }

    /** Shows the dialog when debug is on or the conditions are met; returns whether it showed. */
    public static boolean showRateDialogIfMeetsConditions(Activity activity, RateUsSource source) {
        AppRate appRate = with(activity);
        if (!appRate.debug && !appRate.shouldShowRateDialog()) {
            return false;
        }
        if (activity.isFinishing()) {
            throw new IllegalStateException("The activity is finishing");
        }
        // The app's own rate-us dialog, which takes the source under its argument key.
        Bundle arguments = new Bundle();
        arguments.putInt(SHRRateUsDialog.SOURCE_ARG, source.getValue());
        SHRRateUsDialog dialog = new SHRRateUsDialog();
        dialog.setArguments(arguments);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), SHRRateUsDialog.TAG);
        return true;
    }
}
