/*
 * Runs a standard game session in a full-screen activity, with a 3-2-1 countdown before play.
 * getIntent parcels the session, retrieveIntentExtras unpacks it, preloadGameScene swaps in the
 * factory's game and tints the spinner with its category colour, and initializeGameScene builds an
 * SHRGameScene. When assets finish loading, the spinner hides, the ready label fades in and three
 * chained rotation animations count down; the last fades the labels and runs a circular reveal
 * whose end can call showGameScene. Restart is reported locked or unlockable from the feature
 * config and rewarded video eligibility.
 */
package com.quamelio.peak.app.ui.gamelauncher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.devconsole.DevMode;
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.model.ads.FeatureStatus;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.ui.tutorial.SHRHtmlTutorialActivity;
import com.quamelio.peak.app.ui.tutorial.SHRLottieTutorialActivity;
import com.quamelio.peak.app.ui.tutorial.SHRVideoTutorialActivity;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils;
import com.quamelio.peak.common.games.exception.SHRGameNodeException;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.attribute.SHRGameAttribute;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import javax.inject.Inject;

import net.lorlanor.peakalytics.enums.SHRGameInstructionsSource;

public class AndroidGameLauncher extends AndroidLauncher<SHRGame,SHRGameSession>
{
    /**
     * Null until retrieveIntentExtras; preloadGameScene replaces its game with the factory's copy,
     * which later steps read for colours and tutorial type.
     */
    private SHRGameSession gameSession;

    /**
     * Duration in milliseconds of the closing circular reveal.
     */
    private static final long kAnimRadialFadeOutTime = 400;

    /**
     * The single text view that shows 3, 2 and 1 in turn; it is looked up in assetsLoadingDone, so
     * it is null before that.
     */
    private TextViewWithFont anim321TextViewA;

    private static final String GAME_SESSION_KEY = "GameSessionKey";

    @Inject
    SHRGameFactory gameFactory;

    @Inject
    SHRGameColorHelper gameColorHelper;

    @Inject
    SHRAdController adController;

    @Inject
    IABTestingDispatcher testingDispatcher;

    /**
     * Set in assetsLoadingDone and faded out together with the countdown label at the end.
     */
    private TextViewWithFont readyLabel;

    public static Intent getIntent(Context context, SHRGameSession gameSession)
    {
        Intent intent = new Intent(context, AndroidGameLauncher.class);
        intent.putExtra(GAME_SESSION_KEY, ParcelableUtils.toParcel(gameSession));
        return intent;
    }

    @Override
    void retrieveIntentExtras()
    {
        Bundle extras = getIntent().getExtras();
        // Expects an intent built by getIntent; without extras this line throws.
        Parcelable parcelable = extras.getParcelable(GAME_SESSION_KEY);
        gameSession = (SHRGameSession) ParcelableUtils.unwrapParcel(parcelable);
    }

    @Override
    protected void preloadGameScene()
    {
        super.preloadGameScene();

        // The session's game is replaced by the factory's instance for the same identifier, and
        // its category colour from gameColorHelper tints the loading spinner.
        SHRGame game = gameFactory.gameForIdentifier(gameSession.getGame().getIdentifier());
        gameSession.setGame(game);

        loadingProgressBar.getIndeterminateDrawable().setColorFilter(gameColorHelper.getCategoryColor(this,gameSession.getGame()), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void displayTutorial(SHRGameSession gameSession)
    {
        // Lottie wins when a game has both tutorial attributes, HTML comes next and video is the
        // fallback; attributes are checked on the argument's game while the intent carries the
        // scene's session.
        SHRGameInstructionsSource source = SHRGameInstructionsSource.SHRGameInstructionsSourceHelp;
        Intent intent =
                (gameSession.getGame().checkAttribute(SHRGameAttribute.LOTTIE_TUTORIAL))
                ? SHRLottieTutorialActivity.getIntent(this, scene.getGameSession(), source.value)
               : (gameSession.getGame().checkAttribute(SHRGameAttribute.HTML_TUTORIAL))
                ? SHRHtmlTutorialActivity.getIntent(this, scene.getGameSession(), source.value)
                : SHRVideoTutorialActivity.getIntent(this, scene.getGameSession(), source.value);
        // Started without a request code, so no result comes back here.
        safedk_AndroidGameLauncher_startActivity(this, intent);
    }

    @Override
    protected void initializeGameScene(AndroidApplicationConfiguration config)
    {
        try {
            // A null scene leaves the activity uninitialized; SHRGameNodeException is logged,
            // shown as a toast and closes the activity.
            scene = buildGameScene(gameSession);

            if (scene != null) {
                scene.setDev(DevMode.isEnabled(this));

                initialize(scene, config);
            }
        }
        catch (SHRGameNodeException exception) {
            PeakLog.error("AndroidLauncher", exception, exception.code.description);
            Toast.makeText(this, exception.code.description, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected SHRBaseGameScene<SHRGameSession> buildGameScene(SHRGameSession gameSession) throws SHRGameNodeException
    {
        return new SHRGameScene(this,gameSession);
    }

    @Override
    public void assetsLoadingDone()
    {
        runOnUiThread(() -> {
            loadingProgressBar.setVisibility(View.GONE);
            gameSession.getGame().getCategoryId();
            // The countdown label gets the same category colour as the spinner and is made fully
            // opaque before the first digit.
            anim321TextViewA = (TextViewWithFont) view.findViewById(R.id.anim_321_text_view);
            anim321TextViewA.setTextColor(gameColorHelper.getCategoryColor(this, gameSession.getGame()));
            anim321TextViewA.setAlpha(1);

            // Add Animations
            runCountdownAnimation();
            // The ready label fades in alongside the countdown rather than after it, since
            // runCountdownAnimation only starts animations and returns.
            readyLabel = (TextViewWithFont) view.findViewById(R.id.ready_label_text_view);
            fadeInReadyLabel(readyLabel);
        });
    }

    /**
     * Chains three runs of the rotation animation: each onAnimationEnd clears and hides the label,
     * loads a fresh copy, plays the countdown sound and starts it, so 3, 2 and 1 follow back to
     * back. Only the end of the third step triggers the fade-out and the reveal.
     */
    private void runCountdownAnimation()
    {
        // Animation duration same for all
        Animation countdownAnimation = runNumberDisplayAnimation();

        if (countdownAnimation.hasStarted()) {
            return;
        }

        // 3
        soundManager.playAppSound(getApplicationContext(), R.raw.ui_transitions_countdown_sound);
        // The listener is attached after startAnimation; a view animation begins on the next draw,
        // so onAnimationStart still reaches it.
        anim321TextViewA.startAnimation(countdownAnimation);

        countdownAnimation.setAnimationListener(new AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                // 3 is set immediately, while 2 and 1 go through setAnimationText with a 100 ms
                // delay.
                anim321TextViewA.setText("3");
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Clearing and hiding the label between steps keeps the old digit from showing
                // while the next run begins.
                anim321TextViewA.setText("");
                anim321TextViewA.setAlpha(0);

                Animation countdownAnimation = runNumberDisplayAnimation();

                if (countdownAnimation.hasStarted()) {
                    return;
                }

                // 2
                soundManager.playAppSound(getApplicationContext(), R.raw.ui_transitions_countdown_sound);
                anim321TextViewA.startAnimation(countdownAnimation);

                countdownAnimation.setAnimationListener(new AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                        setAnimationText("2");
                        anim321TextViewA.setAlpha(1);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        anim321TextViewA.setText("");
                        anim321TextViewA.setAlpha(0);

                        Animation countdownAnimation = runNumberDisplayAnimation();

                        if (!countdownAnimation.hasStarted()) {
                            soundManager.playAppSound(getApplicationContext(), R.raw.ui_transitions_countdown_sound);
                            anim321TextViewA.startAnimation(countdownAnimation);
                        }

                        countdownAnimation.setAnimationListener(new AnimationListener()
                        {
                            @Override
                            public void onAnimationStart(Animation animation)
                            {
                                setAnimationText("1");
                                anim321TextViewA.setAlpha(1);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation)
                            {

                            }

                            // After 1 finishes, the reveal runs from finalRadius to startRadius;
                            // when that shrinks the circle, its end shows the game scene.
                            @Override
                            public void onAnimationEnd(Animation animation)
                            {
                                // Fade Out Labels
                                fadeOutLabels();

                                // Remove Loading Screen

                                circularRevealAnimation(circularRevealLinearLayout,
                                        finalRadius,
                                        startRadius,
                                        kAnimRadialFadeOutTime);
                            }
                        });
                    }
                });
            }
        });
    }

    private void setAnimationText(final String stringValue)
    {
        // The text changes 100 ms after the call, so the new digit appears slightly after its
        // rotation has begun, while the caller makes the label opaque at once.
        handler.postDelayed(() -> anim321TextViewA.setText(stringValue), 100);
    }

    private Animation runNumberDisplayAnimation()
    {
        // Loads a new Animation instance on each call, so every countdown step has its own
        // listener instead of sharing one object.
        Animation rotationAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pregame_321_rotation);
        return rotationAnimation;
    }

    private void circularRevealAnimation(RelativeLayout circularRevealLinearLayout,
            final float startRadius,
            final float endRadius,
            long duration)
    {
        // The reveal is centred on the screen: a 1080 by 1920 display gives the centre (540, 960).
        Animator anim =
                ViewAnimationUtils.createCircularReveal(
                        circularRevealLinearLayout, displaySize.x / 2, displaySize.y / 2, startRadius, endRadius);
        int finalDuration = (int) duration;
        anim.setDuration(finalDuration);
        // Only a shrinking reveal, start radius larger than end, finishes by showing the game
        // scene; a growing one just plays.
        if (startRadius > endRadius) {
            anim.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    showGameScene();
                }
            });
        }

        anim.start();
    }

    private void fadeInReadyLabel(TextViewWithFont readyLabel)
    {
        Animation readyAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pregame_ready_fade_in_anim);
        // Alpha is restored to 1 before the fade-in starts, since a view alpha of 0 would keep it
        // hidden whatever the animation does.
        readyLabel.setAlpha(1);
        readyLabel.startAnimation(readyAnimation);
    }

    private void fadeOutLabels()
    {
        // One animation object drives both labels, so they fade out together; readyLabel is
        // already set by assetsLoadingDone before the countdown can end.
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pregame_labels_fade_out);
        anim321TextViewA.startAnimation(fadeOutAnimation);
        readyLabel.startAnimation(fadeOutAnimation);
    }

    /**
     * Unlockable only when the restart feature is not locked and adController reports eligibility
     * for rewarded videos, so this and restartLocked are never both true.
     */
    @Override
    public boolean restartUnlockable() {
        // The second value of the restart config is cast to FeatureStatus and its enum name
        // matched to locked ignoring case; any other status counts as unlocked.
        boolean isLocked = ((FeatureStatus) featureConfigService.getRestartConfig().getSecond()).name().equalsIgnoreCase("locked");
        return !isLocked && adController.isEligibleForRewardingVideos();
    }

    /**
     * True when the restart status name is locked, by the same test restartUnlockable uses.
     */
    @Override
    public boolean restartLocked() {
        boolean isLocked = ((FeatureStatus) featureConfigService.getRestartConfig().getSecond()).name().equalsIgnoreCase("locked");
        return isLocked;
    }

    public static void safedk_AndroidGameLauncher_startActivity(AndroidGameLauncher launcher,
            Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quamelio/peak/app/ui/gamelauncher/AndroidGameLauncher;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped; otherwise it goes to BrandSafetyUtils.detectAdClick and is
        // then started with startActivity.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.badlogic.gdx");
        launcher.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me)
    {
        // Every touch is reported to DetectTouchUtils before the parent dispatches it, and the
        // parent's result is returned.
        DetectTouchUtils.activityOnTouch("com.badlogic.gdx", me);
        return super.dispatchTouchEvent(me);
    }
}
