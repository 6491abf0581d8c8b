/*
 * Hosts a libGDX game scene inside an Android activity and leaves the game-specific parts to
 * subclasses. onCreate opens and injects a Toothpick scope and switches the window to edge-to-edge
 * immersive mode. It then calls retrieveIntentExtras, initializeGameScene with a prepared
 * configuration, and preloadGameScene, which adds the loading overlay and forwards window insets
 * to the scene. Back presses, focus loss and results from other activities become pause, resume or
 * popup actions on the scene, and work that touches the scene is often posted to the game thread.
 * A pause-suppression flag shared between onConfigurationChanged and onWindowFocusChanged keeps a
 * rotation from pausing play, and an optional constrained context replaces resources and theme in
 * wide landscape.
 */
package com.quamelio.peak.app.ui.gamelauncher;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.quamelio.peak.app.PeakApplication;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.domain.ads.usecase.ShouldAskAdsChoiceUseCase;
import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService;
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase;
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase;
import com.quamelio.peak.app.domain.workout.usecase.SharedPreferenceWorkoutConfig;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.language.LocaleContextWrapper;
import com.quamelio.peak.app.model.language.LocaleHelper;
import com.quamelio.peak.app.model.session.SessionService;
import com.quamelio.peak.app.navigation.event.SHROnScreenHiddenEvent;
import com.quamelio.peak.app.navigation.event.SHROnScreenShownEvent;
import com.quamelio.peak.app.navigation.screen.IScreen;
import com.quamelio.peak.app.ui.advertising.dialog.RestartGameRewardedVideoOrUpsellHelperActivity;
import com.quamelio.peak.app.util.version.AppVersionHelper;
import com.quamelio.peak.common.android.util.layout.TabletLayout;
import com.quamelio.peak.common.games.exception.SHRGameNodeException;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;
import com.quamelio.peak.common.games.view.game.IGameSceneLauncher;
import com.quamelio.peak.common.games.view.game.scene.SHRAdvGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameSceneStatus;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.Arrays;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import toothpick.Scope;
import toothpick.Toothpick;

public abstract class AndroidLauncher<G extends SHRBaseGame, T extends SHRBaseGameSession<G>> extends AndroidApplication
        implements IGameSceneLauncher<T>, IScreen {

    /**
     * Request code checked in onActivityResult; when it comes back, the scene is resumed.
     */
    protected static final int GAME_TUTORIAL_REQUEST_CODE = 10001;
    /**
     * Request code whose result carries a "gameEndStatus" extra that is passed to an
     * SHRAdvGameScene.
     */
    public static final int ADV_GAME_TUTORIAL_REQUEST_CODE = 10002;

    protected final String TAG = AndroidLauncher.class.getSimpleName();

    /**
     * Built by subclasses; several callbacks below use it without a null check, so it must be set
     * before focus, back or result events arrive.
     */
    protected SHRBaseGameScene<T> scene;

    @Inject
    protected SHRAdController adController;

    @Inject
    public ShouldAskAdsChoiceUseCase shouldAskAdsChoiceUseCase;

    @Inject
    AppVersionHelper appVersionHelper;

    @Inject
    protected FeatureConfigService featureConfigService;

    @Inject
    SHRSoundManager soundManager;

    @Inject
    IsUserAccountFreeUseCase isUserAccountFreeUseCase;

    @Inject
    IsUserNewWorkoutUseCase isUserNewWorkoutUseCase;

    @Inject
    protected SharedPreferenceWorkoutConfig sharedPreferenceWorkoutConfig;

    /**
     * Delay after a configuration change before pause suppression is lifted.
     */
    private static final long ROTATION_SETTLE_MS = 500L;

    /**
     * Loading overlay inflated in preloadGameScene; null until then and hidden again by
     * showGameScene.
     */
    protected View view;

    // Set while in constrained landscape; resources and theme are then resolved against
    // a configuration with a narrower screen width.
    private Context tabletConstrainedContext;

    protected RelativeLayout circularRevealLinearLayout;
    protected ProgressBar loadingProgressBar;

    /**
     * Display size in pixels, with the width clamped in wide landscape by preloadGameScene.
     */
    protected Point displaySize;

    protected float startRadius;
    protected float finalRadius;

    /**
     * Kept so that onDestroy can unregister the same instance it registered.
     */
    private OnBackInvokedCallback backInvokedCallback;

    /**
     * Suppresses game pause triggered by transient focus loss during a configuration change.
     */
    private boolean suppressPauseOnFocusLoss;
    /**
     * Held in a field so removeCallbacks and postDelayed refer to one instance; a fresh method
     * reference would be a different object and could not be removed.
     */
    private final Runnable clearPauseSuppressionRunnable = this::clearPauseSuppression;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The scope is opened under the application scope and closed in onDestroy; injection below
        // needs it to exist.
        Scope activityScope = Toothpick.openScopes(getApplication(), this);
        super.onCreate(savedInstanceState);

        Toothpick.inject(this, activityScope);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backInvokedCallback = this::handleBackPress;
            // On API 33 and above, back gestures reach handleBackPress through this callback;
            // older versions arrive via onBackPressed.
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    backInvokedCallback);
        }

        try {
            // Requesting a window feature throws once content is set, so a failure is only logged
            // and setup continues.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            log("AndroidApplication", "Content already displayed, cannot request FEATURE_NO_TITLE", e);
        }

        // Drawing behind the system bars is why insets are handed to the scene in
        // preloadGameScene.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        WindowInsetsControllerCompat windowInsetsController =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        // Bars stay hidden and come back only briefly after a swipe from the edge.
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());

        retrieveIntentExtras();
        launchGameScene();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is applied first, then the tablet width constraint wraps the localized
        // context.
        Context withLocale = LocaleContextWrapper.wrap(newBase, LocaleHelper.getLanguage(newBase));
        super.attachBaseContext(PeakApplication.createTabletConstrainedContext(withLocale));
    }

    abstract void retrieveIntentExtras();

    protected abstract SHRBaseGameScene<T> buildGameScene(T gameData) throws SHRGameNodeException;

    protected abstract void initializeGameScene(AndroidApplicationConfiguration config);

    protected void preloadGameScene() {
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();

        displaySize = new Point();
        display.getSize(displaySize);

        // The 450 dp cap in pixels: at density 2.0 it is 900, so a 2560x1600 landscape display
        // becomes 900 wide, while 1600x2560 portrait stays unchanged.
        int maxTabletWidthPx = (int) (450.0f * getResources().getDisplayMetrics().density);
        if (displaySize.x > maxTabletWidthPx && displaySize.x > displaySize.y) {
            displaySize.x = maxTabletWidthPx;
        }

        //this should contain the loading circle;
        ViewGroup viewGroup = findViewById(android.R.id.content);
        view = getLayoutInflater().inflate(R.layout.pregame_launcher_view, viewGroup, false);
        viewGroup.addView(view);

        // Each inset change is forwarded to the scene on the game thread; before the scene exists
        // nothing is sent.
        ViewCompat.setOnApplyWindowInsetsListener(viewGroup, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // A fixed 12 dp gap below the top system-bar inset, 12 px at density 1.0 or 36 px at
            // 3.0.
            int fixedChromeGapPx = Math.round(12.0f * getResources().getDisplayMetrics().density);
            int ornamentTopLimitPx = insets.top + fixedChromeGapPx;
            if (scene != null) {
                Gdx.app.postRunnable(() -> {
                    scene.setSceneTopGapPx();
                    int sceneInsetTop = Math.max(0, insets.top - ornamentTopLimitPx);
                    scene.setSystemWindowInsets(insets.left, sceneInsetTop, insets.right, insets.bottom);
                });
            }
            return windowInsets;
        });

        // System gesture exclusion exists from API 29; the two rects cover a 24 dp strip on the
        // left and right edges so edge swipes reach the game rather than the system back gesture.
        // At density 2.75 each strip is 66 px wide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int backEdgeDp = 24;
            int edgePx = Math.round(backEdgeDp * getResources().getDisplayMetrics().density);
            int width = displaySize.x;
            int height = displaySize.y;
            getWindow().getDecorView().setSystemGestureExclusionRects(Arrays.asList(
                    new Rect(0, 0, edgePx, height),
                    new Rect(width - edgePx, 0, width, height)
            ));
        }

        startRadius = 0.0f;
        // The reveal covers the longer side of the clamped size: 900x1600 gives 1600.
        finalRadius = Math.max(displaySize.x, displaySize.y);

        circularRevealLinearLayout = view.findViewById(R.id.circular_reveal_linear_layout);
        loadingProgressBar = view.findViewById(R.id.loading_progressbar);
    }

    private void launchGameScene() {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useWakelock = true;

        // The four channels are each set to 8 bits for the GL surface.
        config.useImmersiveMode = true;

        config.a = 8;
        config.r = 8;
        config.g = 8;
        config.b = 8;

        // The subclass initializes the game first; the overlay is added on top of its content
        // afterwards.
        initializeGameScene(config);
        preloadGameScene();
    }

    @Override
    protected void onResume() {
        super.onResume();
        log(TAG, "onResume\nCurrent Activity: " + this + ", HashCode: " + System.identityHashCode(this), null);
        // Announces this screen on the default EventBus; onPause posts the matching hidden event.
        EventBus.getDefault().post(new SHROnScreenShownEvent(this));
    }

    @Override
    protected void onPause() {
        // Cancels any pending settle delay so the flag is not left set while the activity is
        // paused.
        clearPauseSuppression();
        super.onPause();
        log(TAG, "onPause\nCurrent Activity: " + this + ", HashCode: " + System.identityHashCode(this), null);
        EventBus.getDefault().post(new SHROnScreenHiddenEvent(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        log(TAG, "onNewIntent intent = " + intent + "\nCurrent Activity: " + this + ", HashCode: " + System.identityHashCode(this), null);
        // Restart the activity with the new intent
        finish();
        startActivity(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        log(TAG, "onWindowFocusChanged hasFocus = " + hasFocus + "\nCurrent Activity: " + this + ", HashCode: " + System.identityHashCode(this), null);
        scene.setHasFocus(hasFocus);
        // Focus loss pauses a playing game unless a configuration change has just turned on
        // suppression.
        if (!hasFocus && !suppressPauseOnFocusLoss && scene.getStatus() == SHRGameSceneStatus.SHRGameSceneStatusPlaying) {
            // Post to the game rendering thread.
            // Guard inside the lambda too — a focus-loss callback may have been queued before
            // suppression was activated and fire after it is set.
            Gdx.app.postRunnable(() -> {
                // Re-checked on the game thread because suppression or the status may change
                // between posting and running.
                if (!suppressPauseOnFocusLoss && scene.getStatus() == SHRGameSceneStatus.SHRGameSceneStatusPlaying) {
                    scene.pauseGameAnimated(false);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    private void handleBackPress() {
        log(TAG, "handleBackPress - " + "\nCurrent Activity: " + this + ", HashCode: " + System.identityHashCode(this), null);
        // A shown popup gets the back key first; the game is only paused or resumed
        // when no popup is shown or the popup did not consume it.
        boolean handleInGame;

        if (scene.isPopupShown()) {
            // dismissPopup returning true means the popup consumed the back press.
            handleInGame = !scene.dismissPopup();
        } else {
            handleInGame = true;
        }

        if (handleInGame) {
            // Paused resumes, Idle ignores back, and any other status is paused with animation on
            // the game thread.
            if (scene.getStatus() == SHRGameSceneStatus.SHRGameSceneStatusPaused) {
                scene.resumeGame();
            } else if (scene.getStatus() != SHRGameSceneStatus.SHRGameSceneStatusIdle) {
                Gdx.app.postRunnable(() -> scene.pauseGameAnimated(true));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        log(TAG, "onStart - " + "\nCurrent Activity: " + this + ", HashCode: " + System.identityHashCode(this), null);
        // Each onStart starts a session and each onStop stops it, so returning from background
        // opens a new one.
        SessionService.INSTANCE.startSession();
    }

    @Override
    protected void onStop() {
        super.onStop();
        log(TAG, "onStop - " + "\nCurrent Activity: " + this + ", HashCode: " + System.identityHashCode(this), null);
        SessionService.INSTANCE.stopSession(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the callback registered in onCreate on the same API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && backInvokedCallback != null) {
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backInvokedCallback);
        }
        super.onDestroy();
        // Closes the scope opened in onCreate after the superclass teardown.
        Toothpick.closeScope(this);
        Log.d(TAG, "onDestroy - " + "\nCurrent Activity: " + this + ", HashCode: " + System.identityHashCode(this), null);
    }

    @Override
    public Resources getResources() {
        Context ctx = tabletConstrainedContext;
        // In constrained landscape, resources resolve against the narrower width, which also
        // changes the density read in preloadGameScene.
        if (ctx != null) return ctx.getResources();
        return super.getResources();
    }

    @Override
    public Resources.Theme getTheme() {
        Context ctx = tabletConstrainedContext;
        if (ctx != null) return ctx.getTheme();
        return super.getTheme();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Set before anything else so that a focus loss during the change does not pause the game.
        suppressPauseOnFocusLoss = true;
        if (scene != null) scene.setSuppressPause(true);
        // The constrained context is replaced before super so that the superclass and later
        // lookups already see the new resources.
        updateTabletConstrainedContext(newConfig);
        super.onConfigurationChanged(newConfig);
        PeakApplication.applyTabletConstraintToActivity(this);

        // Clear the suppression flag after a short settle delay.
        final View decorView = getWindow().getDecorView();
        // Removing first restarts the 500 ms window on each change; several rotations in a row
        // lift suppression only 500 ms after the last one.
        decorView.removeCallbacks(clearPauseSuppressionRunnable);
        decorView.postDelayed(clearPauseSuppressionRunnable, ROTATION_SETTLE_MS);
    }

    private void clearPauseSuppression() {
        // Called both from the delayed runnable and from onPause; removing the pending runnable
        // makes the second call a no-op.
        getWindow().getDecorView().removeCallbacks(clearPauseSuppressionRunnable);
        suppressPauseOnFocusLoss = false;
        if (scene != null) scene.setSuppressPause(false);
    }

    private void updateTabletConstrainedContext(Configuration configuration) {
        // Only constrained landscape gets an override copy with screenWidthDp set to 450; every
        // other configuration drops it so resources come from the activity again.
        if (TabletLayout.isConstrainedLandscape(configuration)) {
            Configuration override = new Configuration(configuration);
            override.screenWidthDp = 450;
            tabletConstrainedContext = createConfigurationContext(override);
        } else {
            tabletConstrainedContext = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        log(TAG, "onRestart - " + "\nCurrent Activity: " + this + ", HashCode: " + System.identityHashCode(this), null);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        log(TAG, "onActivityResult data = " + data, null);

        // After the tutorial, both the game logic and the scene are resumed.
        if (requestCode == GAME_TUTORIAL_REQUEST_CODE) {
            scene.resumeGame();
            scene.resume();
        }
        if (requestCode == ADV_GAME_TUTORIAL_REQUEST_CODE) {
            if (data != null) {
                ((SHRAdvGameScene) scene).handlePopupClicks(data.getIntExtra("gameEndStatus", 2));
            }
        }

        // Both the request code and the result code must match: the game is resumed, then a scene
        // pause is posted to the game thread.
        if (requestCode == RestartGameRewardedVideoOrUpsellHelperActivity.REQUEST_CLOSE_DIALOG && resultCode == RestartGameRewardedVideoOrUpsellHelperActivity.RESULT_CLOSE_DIALOG) {
            scene.resumeGame();
            Gdx.app.postRunnable(() -> scene.pause());
        }
    }

    @Override
    public void showPopup(String popupType) {
    }

    /**
     * Hides the loading overlay and tells the scene the launcher has just been hidden.
     */
    protected void showGameScene() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        scene.setLauncherJustHidden(true);
    }

    @Override
    public String getScreenId() {
        // Uses the runtime class, so each subclass reports its own name.
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean shouldShowRestartDisclaimer() {
        // True only when at least one restart remains; zero or a negative count returns false.
        return sharedPreferenceWorkoutConfig.getRemainingRestarts() > 0;
    }

    @Override
    public boolean isUnlimitedRestartsEnabled() {
        return featureConfigService.getUnlimitedRestartsEnabled();
    }

    @Override
    public int shouldShowNoRestartLeft() {
        // Returns the raw count of remaining restarts rather than a flag.
        return sharedPreferenceWorkoutConfig.getRemainingRestarts();
    }

    @Override
    public String getRestartType() {
        // Uses the second element of the restart config pair; lowercasing with Locale.ROOT keeps
        // the enum name the same under any device locale.
        return featureConfigService.getRestartConfig().getSecond().name().toLowerCase(Locale.ROOT);
    }

    @Override
    public boolean restartLocked() {
        return false;
    }

    @Override
    public boolean restartUnlockable() {
        return false;
    }

    /**
     * Logs the call, ignores a null intent, passes the intent to BrandSafetyUtils.detectAdClick
     * tagged with the libGDX package name, then starts the activity.
     */
    public static void safedk_AndroidLauncher_startActivity(AndroidLauncher launcher,
            Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quamelio/peak/app/ui/gamelauncher/AndroidLauncher;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.badlogic.gdx");
        launcher.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch is reported to DetectTouchUtils before normal dispatch; the result of the
        // superclass dispatch is returned unchanged.
        DetectTouchUtils.activityOnTouch("com.badlogic.gdx", event);
        return super.dispatchTouchEvent(event);
    }
}
