/*
 * Lets a developer end a game session with a typed score instead of playing it. The session
 * arrives as a parcelled intent extra made by getIntent. onCreate unpacks it and replaces its game
 * with a fresh one from the factory, matched by identifier, before showing the score field. OK
 * parses the text and passes the score to skipGame, then always closes. Back asks the controller
 * to skip with a random score instead. parseArgs must run before the game lookup, which reads the
 * unpacked session.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.view.game.IGameController;

import javax.inject.Inject;

public class DevInputScoreActivity extends SHRDevBaseActivity {
    /**
     * Key shared by getIntent, which writes the session, and parseArgs, which reads it.
     */
    private static final String GAME_SESSION_EXTRA = "gameSession";
    @Inject SHRGameFactory gameFactory;
    @Inject IGameController gameController;

    private SHRGameSession gameSession;
    @BindView(R.id.dialog_skip_game_score)  EditText editText;
    @BindView(R.id.dialog_skip_game_ok) Button okButton;
    /**
     * Enabled from construction, so every back press goes to the controller while this screen is
     * active.
     */
    private final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // This callback does not call finish itself.
            gameController.skipGameRandomScore(DevInputScoreActivity.this, gameSession, false);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
        // Callers must start this through getIntent. With no extras, gameSession stays null.
        parseArgs();

        // The game object that came through the parcel is swapped for one built by the factory
        // from its identifier.
        SHRGame game = gameFactory.gameForIdentifier(gameSession.getGame().getIdentifier());
        gameSession.setGame(game);

        // The score field and OK button are used only after the layout is set.
        setContentView(R.layout.activity_dev_input_score);
        setTitle("Set Game Score");

        editText.requestFocus();
        okButton.setOnClickListener((v) -> {
            try {
                // Example: "250" ends the session with score 250. Input such as "12.5" or "abc"
                // throws and skips the controller call.
                Integer selectedScore = Integer.parseInt(editText.getText().toString());
                gameController.skipGame(this, gameSession, selectedScore, false);
            } catch (NumberFormatException e) {
                // No whole-number score was typed; close without ending the session.
            } finally {
                // Runs on both the success and the parse-failure path, so OK always closes the
                // screen.
                this.finish();
            }
        });
    }

    private void parseArgs() {
        final Bundle args = getIntent().getExtras();
        if (args != null) {
            gameSession = ParcelableUtils.unwrapParcel(args.getParcelable(GAME_SESSION_EXTRA));
        }
    }

    /**
     * Counterpart to parseArgs: the session is wrapped with ParcelableUtils.toParcel under the
     * shared extra key.
     */
    public static Intent getIntent(final Context context, final SHRGameSession gameSession) {
        final Intent intent = new Intent(context, DevInputScoreActivity.class);
        intent.putExtra(GAME_SESSION_EXTRA, ParcelableUtils.toParcel(gameSession));
        return intent;
    }
}
