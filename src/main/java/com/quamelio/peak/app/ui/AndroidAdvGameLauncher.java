/*
 * Activity that runs an adventure-type game scene. Its gameSession arrives through intent extras
 * and advGameFactory through injection. launchGame builds an SHRAdvGameScene from that session and
 * starts it. The overrides answer scene events by opening tutorial or popup activities, showing
 * the ready label, or reloading the game.
 */
package com.quamelio.peak.app.ui;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.quamelio.peak.app.Henson;
import com.quamelio.peak.common.games.exception.SHRGameNodeException;
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame;
import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession;
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory;
import com.quamelio.peak.common.games.view.game.scene.SHRAdvGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;

import javax.inject.Inject;

public class AndroidAdvGameLauncher extends AndroidLauncher<SHRAdvGame, SHRAdvGameSession> {

    public SHRBaseGameScene<SHRAdvGameSession> createScene(SHRAdvGameSession gameSession) throws SHRGameNodeException {
        return new SHRAdvGameScene(this, gameSession);
    }

    //--Injected--//
    @Inject public SHRAdvGameFactory advGameFactory;

    //--DI--//
    public SHRAdvGameSession gameSession;


    @Override
    public void displayTutorial(SHRAdvGameSession gameSession) {
        // The tutorial gets the session held by the current scene, not the parameter. CLEAR_TOP
        // with SINGLE_TOP brings an existing tutorial activity in the task back to the top instead
        // of stacking a new copy. 10001 is the request code for its result.
        this.startActivityForResult(Henson.with(this).baseTutorialActivity()
                        .gameSession(gameScene.getGameSession())
                        .build()
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                10001);
    }

    @Override
    public void assetsLoadingDone() {
        // Posted to the UI thread because the view change in showReadyLabel must run there.
        runOnUiThread(() -> showReadyLabel());
    }

    @Override
    public void reloadGame() {
        // The parent reload runs first. The session's game is then replaced by a fresh one looked
        // up by the same identifier, and the progress spinner is tinted with that game's color.
        super.reloadGame();

        //reload game
        SHRAdvGame advGame = advGameFactory.advGameForIdentifier(gameSession.getGame().getIdentifier());
        gameSession.setGame(advGame);

        //reload progress bar
        progressBar.getIndeterminateDrawable().setColorFilter(advGame.getColor(), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void showPopup(String fragmentName) {
        super.showPopup(fragmentName);
        // Started for a result under request code 10002, passing the scene's session and flag
        // false.
        this.startActivityForResult(Henson.with(this).basePopupActivity()
                .fragmentName(fragmentName).gameSession(gameScene.getGameSession()).flag(false).build(), 10002);
    }

    @Override
    public void launchGame(AndroidApplicationConfiguration config) {

        try {
            // If createScene throws SHRGameNodeException, a toast shows the code's description and
            // the activity finishes instead of running without a scene.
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
}
