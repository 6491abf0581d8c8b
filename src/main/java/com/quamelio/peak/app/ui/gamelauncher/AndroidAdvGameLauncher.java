/*
 * Runs an adv game session in a full-screen activity. getIntent parcels a session into the launch
 * intent, retrieveIntentExtras unpacks it, preloadGameScene swaps in the factory's game and tints
 * the spinner, and initializeGameScene builds an SHRAdvGameScene and hands it to initialize.
 * gameSession must be filled by retrieveIntentExtras before the preload and scene steps read it.
 * Once assets are loaded the scene is shown at once, with no countdown, and inset changes are
 * forwarded to the scene on the render thread.
 */
package com.quamelio.peak.app.ui.gamelauncher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.quamelio.peak.app.flowcontroller.devconsole.DevMode;
import com.quamelio.peak.app.ui.gameloop.advtraining.SHRBasePopupActivity;
import com.quamelio.peak.app.ui.gameloop.advtraining.SHRBaseTutorialActivity;
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils;
import com.quamelio.peak.common.games.exception.SHRGameNodeException;
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame;
import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession;
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory;
import com.quamelio.peak.common.games.view.game.scene.SHRAdvGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.util.log.PeakLog;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import javax.inject.Inject;

public class AndroidAdvGameLauncher extends AndroidLauncher<SHRAdvGame,SHRAdvGameSession>
{

    /**
     * Null until retrieveIntentExtras runs; preloadGameScene later replaces its game with the one
     * from advGameFactory.
     */
    private SHRAdvGameSession gameSession;

    private static final String GAME_SESSION_KEY = "GameSessionKey";

    @Inject
    SHRAdvGameFactory advGameFactory;

    /**
     * Stores the session under GAME_SESSION_KEY as a parcel; retrieveIntentExtras reads the same
     * key back, so both must keep using this one constant.
     */
    public static Intent getIntent(Context context, SHRAdvGameSession gameSession)
    {
        Intent intent = new Intent(context, AndroidAdvGameLauncher.class);
        intent.putExtra(GAME_SESSION_KEY, ParcelableUtils.toParcel(gameSession));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Content is laid out edge to edge behind transparent status and navigation bars so the
        // game can fill the whole screen.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        // The short-edges cutout mode exists from API 28, so older devices skip it and keep their
        // default cutout handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Allow display content in the cutout areas
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        }
        // Hide all systems bars: the status, navigation & legacy bars
        WindowInsetsControllerCompat windowInsetsController =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        // With the bars hidden, a swipe from the screen edge shows them briefly and they hide
        // again by themselves.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
        super.onCreate(savedInstanceState);
    }

    @Override
    void retrieveIntentExtras()
    {
        Bundle extras = getIntent().getExtras();
        // Expects an intent built by getIntent; without extras, getExtras returns null and this
        // line throws.
        Parcelable parcelable = extras.getParcelable(GAME_SESSION_KEY);
        gameSession = (SHRAdvGameSession) ParcelableUtils.unwrapParcel(parcelable);
    }

    @Override
    protected void preloadGameScene()
    {
        super.preloadGameScene();

        // The parcelled game is looked up by identifier and replaced with the factory's instance,
        // whose colour then tints the spinner drawable.
        SHRAdvGame game = advGameFactory.advGameForIdentifier(gameSession.getGame().getIdentifier());
        gameSession.setGame(game);

        loadingProgressBar.getIndeterminateDrawable().setColorFilter(game.getColor(), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void displayTutorial(SHRAdvGameSession gameSession)
    {
        Intent intent = SHRBaseTutorialActivity.getIntent(this, scene.getGameSession());
        // CLEAR_TOP with SINGLE_TOP brings an existing tutorial activity to the front, closing
        // activities above it and reusing that instance instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // GAME_TUTORIAL_REQUEST_CODE marks tutorial results, and the popup uses
        // ADV_GAME_TUTORIAL_REQUEST_CODE.
        safedk_AndroidAdvGameLauncher_startActivityForResult(this, intent, GAME_TUTORIAL_REQUEST_CODE);
    }

    @Override
    protected void initializeGameScene(AndroidApplicationConfiguration config)
    {
        try {
            // A null scene skips all setup, while SHRGameNodeException logs, toasts its code
            // description and finishes the activity.
            scene = buildGameScene(gameSession);

            if (scene != null) {
                scene.setDev(DevMode.isEnabled(this));

                initialize(scene, config);

                final View rootView = getWindow().getDecorView();
                // Runs on the UI thread whenever insets change; the scene work is posted to
                // Gdx.app so it runs on the render thread, and the insets are returned unchanged
                // for other views.
                ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    float density = this.getResources().getDisplayMetrics().density;
                    // The threshold is 12 dp in pixels: at density 2.0 it is 24 px, so a 48 px
                    // status bar gives gapTopPx 72.
                    int thresholdPx = Math.round(12 * density);
                    int gapTopPx = systemBars.top + thresholdPx;
                    if (scene != null) {
                        Gdx.app.postRunnable(() -> {
                            scene.setSceneTopGapPx();
                            // Clamped at zero so the scene never gets a negative top inset; left,
                            // right and bottom pass through as the raw system bar sizes.
                            int topInset =
                                    Math.max(0, systemBars.top - gapTopPx);
                            scene.setSystemWindowInsets(systemBars.left,
                                    topInset,
                                    systemBars.right,
                                    systemBars.bottom);
                        });
                    }
                    return insets;
                });
            }
        }
        catch (SHRGameNodeException exception) {
            PeakLog.error("AndroidLauncher", exception, exception.code.description);
            Toast.makeText(this, exception.code.description, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void showPopup(String fragmentName)
    {
        // The parent's handling runs before the popup activity is launched with the scene's
        // current session.
        super.showPopup(fragmentName);
        safedk_AndroidAdvGameLauncher_startActivityForResult(this,
                SHRBasePopupActivity.getIntent(this, fragmentName, scene.getGameSession(),false), ADV_GAME_TUTORIAL_REQUEST_CODE);
    }

    @Override
    protected SHRBaseGameScene<SHRAdvGameSession> buildGameScene(SHRAdvGameSession gameSession) throws SHRGameNodeException
    {
        return new SHRAdvGameScene(this, gameSession);
    }

    @Override
    public void assetsLoadingDone()
    {
        // runOnUiThread posts showGameScene to the main thread, or runs it at once if already
        // there.
        runOnUiThread(this::showGameScene);
    }

    public static void safedk_AndroidAdvGameLauncher_startActivityForResult(AndroidAdvGameLauncher launcher,
            Intent intent, int requestCode)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quamelio/peak/app/ui/gamelauncher/AndroidAdvGameLauncher;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is dropped without launching anything; otherwise it goes to
        // BrandSafetyUtils.detectAdClick and then to startActivityForResult.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.badlogic.gdx");
        launcher.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me)
    {
        // Each touch is reported to DetectTouchUtils before normal dispatch, and the parent's
        // return value is kept.
        DetectTouchUtils.activityOnTouch("com.badlogic.gdx", me);
        return super.dispatchTouchEvent(me);
    }
}
