package com.quamelio.peak.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quamelio.peak.app.di.DependencyInjectionHelper;
import com.quamelio.peak.app.lifecycle.ActivityLifecycleCallbacksImpl;
import com.quamelio.peak.app.util.SHRFirebaseApp;
import com.quamelio.peak.common.android.util.analytics.PeakEventLoggerForUA;
import com.quamelio.peak.common.android.util.layout.TabletLayout;
import com.quamelio.peak.common.android.util.log.debug.TimberLogger;
import com.quamelio.peak.common.android.util.log.release.CrashlyticsLogger;
import com.quamelio.peak.common.util.log.PeakLogger;

import java.util.Locale;

import io.branch.referral.Branch;
import io.branch.referral.PrefHelper;
import io.branch.referral.network.BranchRemoteInterface;

import toothpick.Scope;

/**
 * The application: opens the Toothpick graph, installs the crash handler, sets up Firebase and
 * the user-acquisition logger, and counts activities for the foreground flag. It also holds the
 * few process-wide values that screens share (login and foreground flags for the login event, the active subscription shown
 * on the profile and upsell screens, the old email of a change-email flow).
 */
public class PeakApplication extends Application {

    private boolean appJustEnteredForeground;
    private boolean playerJustLoggedIn;
    private boolean adjustCallbackParamSet;

    private String oldEmailForChangeEmailAnalyticsRegister;
    private String oldEmailForChangeEmailAnalyticsLogin;
    private String oldEmailForChangeEmailAnalyticsLinkWebUser;

    private String currentActiveSkuID;
    private String currentActiveBaseSkuID;
    private String activeSubscriptionFormattedPriceGoogle;
    private long activeSubscriptionPriceInMicrosGoogle;

    @Override
    public void onCreate() {
        super.onCreate();
        // SHRFirebaseApp.getInstance() throws until this has run.
        SHRFirebaseApp.Companion.onCreate(this);
        // PeakLog writes to Timber in debug builds and to Crashlytics (on the Firebase app above) in release ones.
        Locale locale = Locale.getDefault();
        PeakLogger.INSTANCE.setup(BuildConfig.DEBUG, logger -> {
            logger.forDebug(new TimberLogger());
            logger.forProduction(new CrashlyticsLogger(new CrashlyticsLogger.CrashlyticsConfig(BuildConfig.BUILD_TYPE,
                    TextUtils.join(",", Build.SUPPORTED_ABIS), Build.FINGERPRINT, Build.VERSION.RELEASE, locale.getCountry(),
                    locale.getDisplayLanguage(), locale.getLanguage(), BuildConfig.DEBUG, this)));
            return kotlin.Unit.INSTANCE;
        });
        // PeakEventLoggerForUA's log methods read its FirebaseAnalytics, which this sets.
        PeakEventLoggerForUA.INSTANCE.setupAnalyticsSingletons(this);
        // SHRReferralService reads Branch.getInstance(), which stays null until this has run.
        Branch.getAutoInstance(this);
        // A setting may name Branch's network layer and key for a link service of one's own (README: stand-ins).
        String branchNetwork = System.getProperty("branch.network");
        if (branchNetwork != null) {
            PrefHelper.getInstance(this).setBranchKey(System.getProperty("branch.key"));
            try {
                Branch.getInstance().setBranchRemoteInterface((BranchRemoteInterface) Class.forName(branchNetwork).getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        Scope scope = DependencyInjectionHelper.initialiseGraph(this);
        Thread.setDefaultUncaughtExceptionHandler(scope.getInstance(SHRAppExceptionHandler.class));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksImpl(this));
    }

    /**
     * In constrained tablet landscape, a context whose resources are resolved as if 450 dp wide;
     * otherwise the given context.
     */
    public static Context createTabletConstrainedContext(Context base) {
        Configuration configuration = base.getResources().getConfiguration();
        if (!TabletLayout.isConstrainedLandscape(configuration)) {
            return base;
        }
        Configuration constrained = new Configuration(configuration);
        constrained.screenWidthDp = 450;
        return base.createConfigurationContext(constrained);
    }

    /**
     * In constrained tablet landscape, narrows the activity's content to the centred column of
     * TabletLayout.contentWidthPx; otherwise gives it the full width again.
     */
    public static void applyTabletConstraintToActivity(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content == null || !(content.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        if (TabletLayout.isConstrainedLandscape(activity)) {
            params.width = TabletLayout.contentWidthPx(activity);
            params.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.NO_GRAVITY;
        }
        content.setLayoutParams(params);
    }

    public boolean getAppJustEnteredForeground() {
        return appJustEnteredForeground;
    }

    public void setAppJustEnteredForeground(boolean appJustEnteredForeground) {
        this.appJustEnteredForeground = appJustEnteredForeground;
    }

    public boolean getPlayerJustLoggedIn() {
        return playerJustLoggedIn;
    }

    public void setPlayerJustLoggedIn(boolean playerJustLoggedIn) {
        this.playerJustLoggedIn = playerJustLoggedIn;
    }

    public boolean isAdjustCallbackParamSet() {
        return adjustCallbackParamSet;
    }

    public void setAdjustCallbackParamSet(boolean adjustCallbackParamSet) {
        this.adjustCallbackParamSet = adjustCallbackParamSet;
    }

    public String getOldEmailForChangeEmailAnalyticsRegister() {
        return oldEmailForChangeEmailAnalyticsRegister;
    }

    public void setOldEmailForChangeEmailAnalyticsRegister(String email) {
        this.oldEmailForChangeEmailAnalyticsRegister = email;
    }

    public String getOldEmailForChangeEmailAnalyticsLogin() {
        return oldEmailForChangeEmailAnalyticsLogin;
    }

    public void setOldEmailForChangeEmailAnalyticsLogin(String email) {
        this.oldEmailForChangeEmailAnalyticsLogin = email;
    }

    public String getOldEmailForChangeEmailAnalyticsLinkWebUser() {
        return oldEmailForChangeEmailAnalyticsLinkWebUser;
    }

    public void setOldEmailForChangeEmailAnalyticsLinkWebUser(String email) {
        this.oldEmailForChangeEmailAnalyticsLinkWebUser = email;
    }

    public String getCurrentActiveSkuID() {
        return currentActiveSkuID;
    }

    public void setCurrentActiveSkuID(String currentActiveSkuID) {
        this.currentActiveSkuID = currentActiveSkuID;
    }

    public String getCurrentActiveBaseSkuID() {
        return currentActiveBaseSkuID;
    }

    public void setCurrentActiveBaseSkuID(String currentActiveBaseSkuID) {
        this.currentActiveBaseSkuID = currentActiveBaseSkuID;
    }

    public String getActiveSubscriptionFormattedPriceGoogle() {
        return activeSubscriptionFormattedPriceGoogle;
    }

    public void setActiveSubscriptionFormattedPriceGoogle(String formattedPrice) {
        this.activeSubscriptionFormattedPriceGoogle = formattedPrice;
    }

    public long getActiveSubscriptionPriceInMicrosGoogle() {
        return activeSubscriptionPriceInMicrosGoogle;
    }

    public void setActiveSubscriptionPriceInMicrosGoogle(long priceInMicros) {
        this.activeSubscriptionPriceInMicrosGoogle = priceInMicros;
    }
}
