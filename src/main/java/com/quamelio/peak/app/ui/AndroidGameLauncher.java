/*
 * Activity that runs a standard game scene and drives its pre-game animations. gameSession comes
 * from intent extras, while the factory, service and color helper are injected. launchGame creates
 * an SHRGameScene and starts it. When assets finish loading, the spinner is hidden, the countdown
 * starts and the ready label fades in. Other methods handle labels fading out, tutorials, reloads
 * and a circular reveal. countdownText and readyLabel are only assigned in assetsLoadingDone, so
 * fadeOutLabels and showCountdownText must run after it.
 */
package com.quamelio.peak.app.ui;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.quamelio.peak.app.Henson;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.game.GameService2;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.exception.SHRGameNodeException;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.attribute.SHRGameAttribute;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

import io.codetail.animation.ViewAnimationUtils;

import javax.inject.Inject;

import net.analytics.events.model.GameInstructionsSource;

public class AndroidGameLauncher extends AndroidLauncher<SHRGame, SHRGameSession> {

    /**
     * Called by launchGame; any SHRGameNodeException thrown here is handled there.
     */
    public SHRBaseGameScene<SHRGameSession> createScene(SHRGameSession gameSession) throws SHRGameNodeException {
        return new SHRGameScene(this, gameSession);
    }

    @Inject public SHRGameFactory gameFactory;

    @Inject public GameService2 gameService;

    @Inject public SHRGameColorHelper gameColorHelper;

    public SHRGameSession gameSession;

    /**
     * Looked up in assetsLoadingDone; null before that, and used by startCountdown,
     * showCountdownText and fadeOutLabels.
     */
    public TextViewWithFont countdownText;

    public TextViewWithFont readyLabel;


    //----------------/
    // Game Callback //
    //--------------//
    @Override
    public void assetsLoadingDone(){
        // Make sure updates occur in the UI thread
        runOnUiThread(() -> {
            // Hide the gamescreen progress bar
            progressBar.setVisibility(View.GONE);

            // Start the countdown animation
            String gameCategoryId = gameSession.getGame().getCategoryId();
            // The view must be assigned before startCountdown below, because startCountdown
            // animates countdownText.
            countdownText = (TextViewWithFont) rootView.findViewById(R.id.anim_321_text_view);
            // The text color is the value gameColorHelper.b returns for the game's category id.
            countdownText.setTextColor(gameColorHelper.b(gameCategoryId));
            // Alpha is reset to 1 so the text is visible even after a previous fade left it
            // transparent.
            countdownText.setAlpha(1f);
            startCountdown();

            // readyLabel is only set here, so fadeOutLabels depends on this step having run.
            readyLabel = (TextViewWithFont) rootView.findViewById(R.id.ready_label_text_view);
            fadeInReadyLabel(readyLabel);
        });
    }

    @Override
    public void reloadGame() {
        super.reloadGame();
        
        // The fresh game from the factory replaces the session's one, looked up by the same
        // identifier; the category id is then read from that new game to tint the spinner.
        SHRGame game = gameFactory.gameForIdentifier(((SHRGame)gameSession.getGame()).getIdentifier());
        gameSession.setGame(game);
        
        String gameCategoryId = ((SHRGame)gameSession.getGame()).getCategoryId();
        progressBar.getIndeterminateDrawable().setColorFilter(gameColorHelper.b(gameCategoryId), PorterDuff.Mode.MULTIPLY);
    }

    public final void fadeInReadyLabel(TextViewWithFont label) {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pregame_ready_fade_in_anim);
        // Alpha is set to 1 before the fade animation starts, so the label ends fully visible.
        label.setAlpha(1f);
        label.startAnimation(fadeInAnimation);
    }

    public final void fadeOutLabels() {
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pregame_labels_fade_out);

        // One Animation instance is shared by both views, so the two labels fade together.
        countdownText.startAnimation(fadeOutAnimation);
        readyLabel.startAnimation(fadeOutAnimation);
    }

    public final void startCountdown() {
        // load the countdown animation.
        Animation countdownAnimation = loadCountdownAnimation();

        // Start the countdown as long as it hasn't started.
        if(!countdownAnimation.hasStarted()) {
            // The countdown sound plays before the animation starts on countdownText.
            soundManager.playAppSound(getApplicationContext(), R.raw.ui_transitions_countdown_sound);
            countdownText.startAnimation(countdownAnimation);

            // CountdownAnimationListener receives this activity, and the listener is attached to
            // the animation that just started.
            countdownAnimation.setAnimationListener(new CountdownAnimationListener(this));
        }
    }

    public final Animation loadCountdownAnimation() {
        // Each call loads a new Animation instance from the resource.
        return AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pregame_321_rotation);
    }

    public final void showCountdownText(final String text) {
        // The text change runs on the handler 100 ms later, not at once.
        handler.postDelayed(() -> countdownText.setText(text), 100);
    }

    @Override
    public void displayTutorial(SHRGameSession gameSession) {

        // Tutorials opened from here are marked with the help source value from
        // GameInstructionsSource.
        int source = GameInstructionsSource.SHRGameInstructionsSourceHelp.value;
        SHRGame game = gameSession.getGame();

        Henson.Navigator navigator = Henson.with(this);

        Intent intent;
        // Games with the HTML_TUTORIAL attribute get the HTML tutorial; every other game gets the
        // video tutorial, both with the scene's session.
        if (game.checkAttribute(SHRGameAttribute.HTML_TUTORIAL)) {
            intent = navigator.htmlTutorialActivity()
                    .gameSession(gameScene.getGameSession())
                    .source(source)
                    .build();
        } else {
            intent = navigator.videoTutorialActivity()
                    .gameSession(gameScene.getGameSession())
                    .source(source)
                    .build();
        }

        // Started without a result code, unlike the tutorial in AndroidAdvGameLauncher.
        startActivity(intent);
    }

    @Override
    public void launchGame(AndroidApplicationConfiguration config) {
        try {
            // On SHRGameNodeException, the code's description is logged and shown in a toast, then
            // the activity finishes.
            gameScene = createScene(gameSession);
            if (gameScene != null) {
                gameScene.setDev(false);

                initialize(gameScene, config);
            }
        } catch (SHRGameNodeException e) {
            Log.e("AndroidLauncher", e.code.description);
            Toast.makeText(this, e.code.description, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @SuppressLint("NewApi")
    public final void animateCircularReveal(final RelativeLayout revealContainer, float startRadius, float endRadius, long duration) {
        // The reveal is centred on the middle of the screen and grows or shrinks between the two
        // radii.
        Animator anim = ViewAnimationUtils.createCircularReveal(revealContainer, screenSize.x / 2,
                screenSize.y / 2, startRadius, endRadius);
        anim.setDuration((int) duration);

        // The listener is attached only when the circle shrinks. For example, 800 to 0 gets
        // RevealAnimatorListener, but 0 to 800 does not.
        if (startRadius > endRadius) {
            anim.addListener(new RevealAnimatorListener(this));
        }

        anim.start();
    }
}
