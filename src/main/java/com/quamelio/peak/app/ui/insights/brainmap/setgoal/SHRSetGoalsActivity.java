/*
 * Screen where the user edits one goal per brain-map category and saves them. onCreate loads goals
 * through the SHRSetGoalsService singleton and hands its list to a GoalsAdapter. onGoalChanged,
 * the adapter listener callback, passes each change to the service, which updates the CategoryGoal
 * objects in its map. Saving stores them, sets the result to OK, brings the insights screen
 * forward, opens the confirmation screen and finishes. Back and up both log a dismiss event and
 * leave the result as cancelled.
 */
package com.quamelio.peak.app.ui.insights.brainmap.setgoal;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.insights.SHRInsightsActivity;

import modules.main.core.app.data.analytics.service.AnalyticsService;
import modules.main.core.app.ui.insights.brainmap.goals.CategoryGoal;
import modules.main.core.app.ui.insights.brainmap.goals.GoalsAdapter;

import javax.inject.Inject;

import tracking.events.model.actions.AnalyticsEvent2;

public class SHRSetGoalsActivity extends SHRBaseActivity
        implements GoalsAdapter.Listener {

    public Toolbar toolbar;
    public RecyclerView categoriesRecyclerView;
    public Button confirmChangesButton;

    @Inject
    public SHRSetGoalsService setGoalsService;
    @Inject
    public AnalyticsService analyticsService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_goal);

        setupToolbar();

        // Reloading rebuilds the map from stored preferences, which discards any unsaved edits
        // left in the singleton by an earlier visit. getGoalList then applies averages and, when
        // no goals are saved, proposes goals rounded up from the average and capped at 1000.
        setGoalsService.loadGoals();// Load the goals list and prepare the service for showing the goals

        GoalsAdapter categoryListAdapter = new GoalsAdapter();
        categoryListAdapter.setListener(this);
        // getGoalList copies the map's values into a new list, but the CategoryGoal objects
        // themselves are shared. Edits made through onGoalChanged therefore reach what saveGoals
        // later stores.
        categoryListAdapter.setGoals(setGoalsService.getGoalList());
        categoriesRecyclerView.setAdapter(categoryListAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.k(LinearLayoutManager.VERTICAL);
        categoriesRecyclerView.setLayoutManager(manager);

        confirmChangesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveGoalsAndExit();
            }
        });

        // The default result is cancelled; only saveGoalsAndExit changes it to OK.
        setResult(RESULT_CANCELED);
    }

    public final void saveGoalsAndExit() {
        analyticsService.logEvent(new AnalyticsEvent2("PKEventActionTapEditGoalSave"));
        setGoalsService.saveGoals();
        setResult(RESULT_OK);
        // Insights is started first, reordered to the front if already running. The confirmation
        // started next sits above it once this activity finishes.
        openInsights();
        openConfirmation();
        finish();
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.e(false);
            actionBar.d(true);
            actionBar.f(true);
        }
    }

    public final void openInsights() {
        Intent intent = new Intent(this, SHRInsightsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    public final void openConfirmation() {
        Intent intent = new Intent(this, SHRConfirmSetGoalsActivity.class);
        startActivity(intent);
    }

    public final void showPbsDialog() {
        WhatIsPbsDialogFragment whatIsPbsDialogFragment = new WhatIsPbsDialogFragment();
        whatIsPbsDialogFragment.show(getSupportFragmentManager(), "whatIsPbsDialog");
    }

    @Override
    public void onBackPressed() {
        analyticsService.logEvent(new AnalyticsEvent2("PKEventActionTapEditGoalDismiss"));
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_set_goals, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.what_is_pbs:
                analyticsService.logEvent(new AnalyticsEvent2("PKEventActionTapGoalPBSInfo"));
                showPbsDialog();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routing the up arrow through onBackPressed logs the same dismiss event as the back key.
        onBackPressed();
        return true;
    }

    @Override
    public void onGoalChanged(CategoryGoal categoryGoal, int goal) {
        // Changes stay in memory only until the confirm button triggers saveGoals.
        setGoalsService.updateGoal(categoryGoal, goal);
    }

}
