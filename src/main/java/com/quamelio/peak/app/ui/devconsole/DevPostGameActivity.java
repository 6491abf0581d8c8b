/*
 * Builds a fake post-game result from developer-chosen checkboxes and number fields, then opens
 * the rewards screen with it. onCreate wires the click and checkbox listeners and fills the
 * spinner with the names of all existing games, keeping the games list in the same order so a
 * spinner position indexes it. Pressing the create button runs displayPostGame. That method makes
 * a session for the selected game, adds one event per checked option to a result, sorts the events
 * and passes the session and events to GameRewardsActivity. onCheckedChanged keeps the high-score
 * and normal-score boxes from being checked together.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.dailydata.points.SHRPoints;
import com.quamelio.peak.app.model.event.SHRGameEventGoal;
import com.quamelio.peak.app.model.event.SHRGameEventHighScore;
import com.quamelio.peak.app.model.event.SHRGameEventPeakPoints;
import com.quamelio.peak.app.model.event.SHRGameEventRankUp;
import com.quamelio.peak.app.model.event.SHRGameEventScore;
import com.quamelio.peak.app.model.event.SHRGameEventWorkout;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.game.SHRGameResultDTO;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService;
import com.quamelio.peak.app.model.goal.SHRGoal;
import com.quamelio.peak.app.model.goal.SHRGoalFactory;
import com.quamelio.peak.app.ui.rewards.GameRewardsActivity;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.inject.Inject;

import net.lorlanor.peakalytics.enums.SHRGamePlaySource;

public class DevPostGameActivity extends SHRDevBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.developer_post_game_activity_games_spinner)
    Spinner gamesSpinner;
    @BindView(R.id.developer_post_game_activity_create_button)
    Button createButton;
    @BindView(R.id.developer_post_game_activity_normal_score_checkbox)
    AppCompatCheckBox normalScoreCheckbox;
    @BindView(R.id.developer_post_game_activity_high_score_checkbox)
    AppCompatCheckBox highScoreCheckbox;
    @BindView(R.id.developer_post_game_activity_rank_up_checkbox)
    AppCompatCheckBox rankUpCheckbox;
    @BindView(R.id.developer_post_game_activity_goal_checkbox)
    AppCompatCheckBox goalCheckbox;
    @BindView(R.id.developer_post_game_activity_social_challenges_checkbox)
    AppCompatCheckBox socialChallengesCheckbox;
    @BindView(R.id.developer_post_game_activity_workout_checkbox)
    AppCompatCheckBox workoutCheckbox;

    @BindView(R.id.developer_post_game_activity_points_target_edittext)
    EditText targetEditText;
    @BindView(R.id.developer_post_game_activity_points_current_edittext)
    EditText currentEditText;
    @BindView(R.id.developer_post_game_activity_points_earned_edittext)
    EditText earnedEditText;

    @Inject
    IGameService gameService;

    /**
     * Holds the games in the same order as the spinner's name list built in onCreate;
     * displayPostGame reads it by the spinner's selected position, so the two must stay in step.
     */
    List<SHRGame> games;

    @Inject
    SHRGoalFactory goalFactory;

    @Inject
    ISHRGameScoreCardService gameScoreCardService;

    /**
     * Plain explicit intent with no extras; onCreate reads nothing from the launching intent.
     */
    public static Intent getIntent(Context context) {

        Intent intent = new Intent(context, DevPostGameActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_post_game);

        createButton.setOnClickListener(this);

        // The listener is attached before setChecked(true), so checking high score here runs
        // onCheckedChanged, which unchecks normal score if the layout had it checked.
        highScoreCheckbox.setOnCheckedChangeListener(this);
        highScoreCheckbox.setChecked(true);

        normalScoreCheckbox.setOnCheckedChangeListener(this);

        rankUpCheckbox.setOnCheckedChangeListener(this);
        rankUpCheckbox.setChecked(true);

        goalCheckbox.setOnCheckedChangeListener(this);


        // Each name is added in list order, so adapter position i shows games.get(i).
        games = gameService.allExistingGames();
        List<String> gameNames = new ArrayList<String>();
        for (SHRGame game : games) {
            gameNames.add(game.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, gameNames);
        //set the spinners adapter to the previously created one.
        gamesSpinner.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        // Only the create button is handled; any other clicked view is ignored.
        if (view.getId() == createButton.getId()) {
            displayPostGame();

        }
    }

    private void displayPostGame() {

        // getSelectedItemPosition returns -1 when nothing is selected, as with an empty games
        // list, and get(-1) then throws IndexOutOfBoundsException.
        SHRGame game = games.get(gamesSpinner.getSelectedItemPosition());
        SHRGameSession gameSession = new SHRGameSession(game);
        // 23700 is the score that the high-score and normal-score events below report; the session
        // score is replaced by the current points value just before launch.
        gameSession.setCurrentScore(23700);
        gameSession.setInitialRank(3);
        gameSession.setSource(SHRGamePlaySource.SHRGamePlaySourceDevPostGame);

        SHRGameResultDTO result = new SHRGameResultDTO();
        // High score takes precedence if both boxes are checked. Example: the event reports 23700
        // beating a best of 18760, with the rank taken from the score-card service.
        if (highScoreCheckbox.isChecked()) {
            SHRGameScoreCard gameScoreCard = new SHRGameScoreCard();
            gameScoreCard.setBestScore(18760);
            gameScoreCard.setRank(gameScoreCardService.getRankForGame(game));

            result.addGameEvent(new SHRGameEventHighScore(gameSession.getCurrentScore(), gameScoreCard.getBestScore(), game.getIdentifier(), gameScoreCard.getRank().value, false));
        } else if (normalScoreCheckbox.isChecked()) {
            SHRGameScoreCard gameScoreCard = new SHRGameScoreCard();
            // A best of 24230 sits above the session's 23700, so this path yields a score event
            // that did not beat the best.
            gameScoreCard.setBestScore(24230);

            result.addGameEvent(new SHRGameEventScore(gameSession.getCurrentScore(), gameScoreCard));
        }

        if (rankUpCheckbox.isChecked()) {
            // Fixed new rank 4, one above the initial rank 3 set on the session.
            result.addGameEvent(new SHRGameEventRankUp(gameSession.getGame().getIdentifier(), 4));
        }

        SHRGameEventGoal gameEventGoal = null;
        if (goalCheckbox.isChecked()) {

            // Picks one goal at random from those the factory returns for ids 4, 5 and 6; if it
            // returns none, nextInt(0) throws IllegalArgumentException.
            Set<Integer> goalIds = new HashSet<Integer>(Arrays.asList(4, 5, 6));
            List<SHRGoal> goals = goalFactory.getGoalsByIDs(goalIds);

            SHRGoal pickedGoal = goals.get(new Random().nextInt(goals.size()));

            gameEventGoal = new SHRGameEventGoal(pickedGoal.getIdentifier(), pickedGoal.getDoneString(this));
        }

        // The social-challenge option adds an empty goal event only when no real goal was picked,
        // so at most one goal event is added.
        if (socialChallengesCheckbox.isChecked() && gameEventGoal == null) {
            gameEventGoal = new SHRGameEventGoal();
        }

        if (gameEventGoal != null) {
            result.addGameEvent(gameEventGoal);
        }

        if (workoutCheckbox.isChecked()) {
            result.addGameEvent(new SHRGameEventWorkout());
        }

        // All three fields must hold decimal integers, else parseInt throws NumberFormatException.
        // Example: target 200, current 120 and earned 30 give points with target 200 and value
        // 150, and the event also gets 120 as the value before this game.
        SHRPoints pointsGame = new SHRPoints();
        pointsGame.setTarget(Integer.parseInt(targetEditText.getText().toString()));
        pointsGame.setValue(Integer.parseInt(currentEditText.getText().toString()) + Integer.parseInt(earnedEditText.getText().toString()));

        result.addGameEvent(new SHRGameEventPeakPoints(pointsGame, Integer.parseInt(currentEditText.getText().toString())));

        // Events were added in checkbox order; sorting here sets the order handed to the rewards
        // screen.
        result.sortGameEvents();

        // The rewards screen gets the current points value as the session score, while the events
        // above already hold 23700.
        gameSession.setCurrentScore(Integer.parseInt(currentEditText.getText().toString()));
        safedk_DevPostGameActivity_startActivity(this, GameRewardsActivity.Companion.getIntent(this, gameSession, result.getGameEvents()));

    }

    /**
     * Reacts only to a box becoming checked. Unchecking the other box calls this again with
     * isChecked false, which does nothing, so no loop arises.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            if (compoundButton.getId() == normalScoreCheckbox.getId()) {
                if (highScoreCheckbox.isChecked()) {
                    highScoreCheckbox.setChecked(false);
                }
            } else if (compoundButton.getId() == highScoreCheckbox.getId()) {
                if (normalScoreCheckbox.isChecked()) {
                    normalScoreCheckbox.setChecked(false);
                }
            }
        }
    }

    /**
     * Logs a debug line, then starts the activity; a null intent is dropped and nothing is
     * started.
     */
    public static void safedk_DevPostGameActivity_startActivity(DevPostGameActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quamelio/peak/app/ui/devconsole/DevPostGameActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
