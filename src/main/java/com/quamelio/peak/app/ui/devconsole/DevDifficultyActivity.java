/*
 * Shows a developer screen that lists difficulty settings for one game. Callers build the launch
 * intent with getIntent, which stores the game as a Parcelable extra. onCreate reads the game
 * back, swaps it for the factory's game with the same identifier, and gives that game and the
 * injected controller to an SHRDevDifficultyAdapter shown in the list. A checkbox sets whether the
 * adapter's difficulty is frozen, both at start and on every later change.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.devconsole.SHRDevDifficultyAdapter;
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.view.game.IGameController;
import com.quamelio.peak.common.util.log.PeakLog;

import javax.inject.Inject;

public class DevDifficultyActivity extends SHRDevBaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Extra key shared by getIntent, which writes it, and getGame, which reads it.
     */
    private static final String GAME_EXTRA = "GameExtra";
    private static final String TAG = "DevDifficultyActivity";

    @Inject
    SHRGameFactory gameFactory;

    @Inject
    IGameController gameController;

    @BindView(R.id.dev_choose_difficulty_listview)
    ListView difficultyListView;

    @BindView(R.id.dev_choose_difficulty_activity_title_textview)
    TextView difficultyTitleTextView;

    @BindView(R.id.dev_choose_difficulty_checkbox)
    CheckBox freezeDifficultyCheckbox;

    /**
     * Created in onCreate. The checkbox listener writes to it, so it holds the adapter that is
     * currently shown.
     */
    SHRDevDifficultyAdapter devDifficultyAdapter;

    private SHRGame game;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_developer_difficulty);

        game = getGame();
        // Replaces the object restored from the intent with gameFactory's game for the same
        // identifier. The rest of the screen works on the factory's instance. The intent must
        // carry the extra, because a null from getGame cannot be dereferenced here.
        game = gameFactory.gameForIdentifier(game.getIdentifier());

        freezeDifficultyCheckbox.setOnCheckedChangeListener(this);

        //Populate the Difficulty Adapter and the View
        devDifficultyAdapter = new SHRDevDifficultyAdapter(gameController, this, game);
        // Copies the checkbox's current state so the adapter starts in step with it. The listener
        // set above reports only later changes.
        devDifficultyAdapter.setDifficultyFrozen(freezeDifficultyCheckbox.isChecked());

        difficultyListView.setAdapter(devDifficultyAdapter);

        // For example, a game named "Recall" with the resource string "Choose difficulty" gives
        // the title "Recall - Choose difficulty".
        String title = game.getName() + " - " + getResources().getString(R.string.developer_choose_difficulty);
        difficultyTitleTextView.setText(title);
    }

    private SHRGame getGame() {
        Bundle extras = getIntent().getExtras();
        // When the key is missing, this logs an error and returns null instead of throwing, so the
        // caller receives no game.
        if (extras.containsKey(GAME_EXTRA)) {
            // Undoes getIntent: unwrapParcel turns the stored Parcelable back into the game, and
            // the cast assumes it was an SHRGame when written.
            return (SHRGame) ParcelableUtils.unwrapParcel(extras.getParcelable(GAME_EXTRA));
        } else {
            PeakLog.error(TAG, null, "Game not found, please make sure the required extras are passed.");
            return null;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Checks the view id so only the freeze checkbox changes the adapter, even if this
        // listener is also attached to other buttons.
        if (compoundButton.getId() == freezeDifficultyCheckbox.getId()) {
            devDifficultyAdapter.setDifficultyFrozen(isChecked);
        }
    }

    public static Intent getIntent(Context context, SHRGame game) {
        Intent intent = new Intent(context, DevDifficultyActivity.class);
        // ParcelableUtils.toParcel wraps the game so it can travel as an intent extra under
        // GAME_EXTRA.
        Parcelable parcelableGame = ParcelableUtils.toParcel(game);
        intent.putExtra(GAME_EXTRA, parcelableGame);

        return intent;
    }
}
