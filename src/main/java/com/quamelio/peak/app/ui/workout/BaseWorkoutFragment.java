/*
 * Shows the current workout as a grid of game cells with a circular progress header and a button
 * for finishing it, and leaves loading and starting the workout to subclasses. onViewCreated sets
 * up the grid and fills the adapter from createGameCells, which reads the workout from
 * WorkoutService. Each onResume recomputes the FTUE flag, reloads when the workout status changed,
 * updates the progress view, and calls one status callback. It then shows or hides the completed
 * button. Clicks on that button lead to startWorkout.
 */
package com.quamelio.peak.app.ui.workout;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.FtueController;
import com.quamelio.peak.app.flowcontroller.workout.WorkoutController;
import com.quamelio.peak.app.model.advertising.controller.IAdController;
import com.quamelio.peak.app.model.analytics.service.AnalyticsService;
import com.quamelio.peak.app.model.ftue.condition.WorkoutCompletionChecker;
import com.quamelio.peak.app.model.user.SHRUser;
import com.quamelio.peak.app.model.user.service.UserService;
import com.quamelio.peak.app.model.workout.SHRWorkout;
import com.quamelio.peak.app.model.workout.SHRWorkoutGame;
import com.quamelio.peak.app.model.workout.SHRWorkoutStatus;
import com.quamelio.peak.app.model.workout.listener.WorkoutGameListener;
import com.quamelio.peak.app.model.workout.service.WorkoutService;
import com.quamelio.peak.app.ui.home.WorkoutFragmentListener;
import com.quamelio.peak.app.ui.home.adapter.WorkoutGameAdapter;
import com.quamelio.peak.app.ui.home.cell.WorkoutGameCell;
import com.quamelio.peak.app.ui.home.circularprogressview.CircularProgressViewWithImage;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.ui.components.recyclerview.cell.RecyclerCell;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import roboguice.fragment.RoboFragment;
import roboguice.inject.InjectView;

public abstract class BaseWorkoutFragment extends RoboFragment implements View.OnClickListener, WorkoutGameListener, WorkoutFragmentListener {
    @Inject
    protected IAdController adController;
    @Inject
    protected AnalyticsService analyticsService;

    @Inject
    protected SHRCategoryFactory categoryFactory;

    @InjectView(R.id.workout_completed_button)
    protected Button completedButton;

    @InjectView(R.id.workout_coach_message_textview)
    protected TextView coachMessageView;

    @InjectView(R.id.workout_games_recyclerview)
    public RecyclerView gamesRecyclerView;

    protected WorkoutGameAdapter gameAdapter;

    @Inject
    public FtueController ftueController;
    protected SHRWorkoutStatus lastWorkoutState;
    @InjectView(R.id.workout_header_circular_progress_view)
    protected CircularProgressViewWithImage progressView;

    @InjectView(R.id.workout_title_textview)
    protected TextView workoutTitleView;

    @Inject
    protected UserService userService;

    @Inject
    protected WorkoutController workoutController;

    @Inject
    protected WorkoutService workoutService;
    /**
     * Recomputed on every onResume and read through isFtue; it stays false until the first resume.
     */
    private boolean inFtue;

    /**
     * True when the FTUE controller finds an entry for the given keys in this fragment's context.
     */
    protected final boolean checkFtue(String[] strings) {
        return ftueController.findFtue(getContext(), strings) != null;
    }

    /**
     * Builds one cell per game in the workout's game order, or returns an empty list when there is
     * no workout. Each cell gets the current isFtue value at build time. On a first creation
     * onViewCreated runs before onResume, so those cells receive false.
     */
    public final List<RecyclerCell> createGameCells() {
        List<RecyclerCell> cells = new ArrayList<>();
        SHRWorkout workout = workoutService.getWorkout(getContext());
        if (workout != null) {
            for (SHRWorkoutGame game : workout.games) {
                WorkoutGameCell gameCell = new WorkoutGameCell(getContext(), game, categoryFactory, adController, isFtue(), (byte) 0);
                // Routes each cell's callbacks back to this fragment's onGameAction and
                // onGameSelected.
                gameCell.listener = this;
                cells.add(gameCell);
            }
        }
        return cells;
    }

    public boolean isFtue() {
        return this.inFtue;
    }

    public abstract void loadWorkout();

    @Override
    public void onClick(View v) {
        // Compares view ids, so only the completed button starts the workout and other clicks are
        // ignored.
        if (v.getId() == this.completedButton.getId()) {
            startWorkout();
        }
    }

    /**
     * Empty by default; subclasses override it to react to actions on a game cell.
     */
    @Override
    public void onGameAction(SHRWorkoutGame game, WorkoutGameCell.WorkoutGameCellListener listener) {
    }

    /**
     * Empty by default; subclasses override it to handle a tapped game cell.
     */
    @Override
    public void onGameSelected(SHRWorkoutGame game, View cell) {
    }

    public abstract void onUserLoaded(SHRUser sHRUser);

    public abstract void onWorkoutDone(SHRUser sHRUser);

    public abstract void onWorkoutInProgress(SHRUser sHRUser);

    @Override
    public void onResume() {
        super.onResume();
        // The FTUE applies only while the first workout has not yet been completed
        this.inFtue = workoutService.isFirstWorkout(getContext()) && !new WorkoutCompletionChecker().check(getContext(), this.userService.getUser());
        SHRWorkout workout = workoutService.getWorkout(getContext());
        // With a workout, reloads only when no state has been recorded yet or the status differs from it. This
        // class never assigns lastWorkoutState, so keeping it current is up to subclasses.
        if (workout != null && (this.lastWorkoutState == null || this.lastWorkoutState != workout.getStatus())) {
            loadWorkout();
        }
        // Pro and FTUE flags are applied on every resume, even with no workout.
        this.progressView.setPro(this.userService.getUser().isPro);
        this.progressView.setFTUE(this.inFtue);
        // Section counts come from the workout. For example, 4 games with 2 started gives 4 total
        // sections and 2 completed, with the completion target taken from the service. Without a
        // workout the view keeps its previous counts, but it is still refreshed.
        if (workout != null) {
            this.progressView.setTotalSections(workout.games.size());
            this.progressView.setTotalSectionsForCompletion(workoutService.getSectionsForCompletion(workout));
            this.progressView.setSectionsCompleted(workout.countStartedGames());
        }
        this.progressView.refresh();
        getContext();
        if (workout != null) {
            // With a workout, exactly one callback runs per resume: in-progress, done, or
            // onUserLoaded for any other status. Without a workout, none runs.
            switch (workout.getStatus()) {
                case SHRWorkoutStatusInProgress:
                    onWorkoutInProgress(this.userService.getUser());
                    break;
                case SHRWorkoutStatusDone:
                    onWorkoutDone(this.userService.getUser());
                    break;
                default:
                    onUserLoaded(this.userService.getUser());
                    break;
            }
        }
        // The values 0 and 8 are View.VISIBLE and View.GONE. The click listener is attached only
        // when the button is shown.
        if (workout != null && workout.refreshFinished()) {
            this.completedButton.setVisibility(0);
            this.completedButton.setOnClickListener(this);
        } else {
            this.completedButton.setVisibility(8);
        }
    }

    public abstract void startWorkout();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.gamesRecyclerView.setHasFixedSize(true);
        // The column count comes from a resource, so it can differ per device configuration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.dashboard_grid_columns_number));
        this.gamesRecyclerView.setLayoutManager(gridLayoutManager);
        // Turning off nested scrolling lets the grid move with its scrolling parent instead of
        // scrolling on its own.
        this.gamesRecyclerView.setNestedScrollingEnabled(false);
        this.gameAdapter = new WorkoutGameAdapter(getContext(), this);
        // Cells must be set before the adapter is attached so the first layout has content.
        this.gameAdapter.cells = createGameCells();
        this.gamesRecyclerView.setAdapter(this.gameAdapter);
    }
}
