/*
 * Shows a horizontally scrolling carousel of an advanced training's screenshots, opened at a
 * chosen screenshot. getIntent packs the game as a parcel plus a start index. onCreate inflates
 * the layout and reads both back, and each onResume sets the toolbar title and colour and rebuilds
 * the carousel. advTraining and position are shared between these steps, so parseArgs runs in
 * onCreate before the first onResume.
 */
package com.quamelio.peak.app.ui.billing.advtraining;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils;
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame;
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils;

import java.util.Locale;

import javax.inject.Inject;

public class SHRAdvTrainingScreenshotsActivity extends SHRBaseActivity {

    /**
     * Extra keys written by getIntent and read back by parseArgs; both sides must use the same
     * strings.
     */
    private static final String ADV_GAME_EXTRA = "advGame";
    private static final String POSITION_EXTRA = "position";

    @Inject SHRAdvGameFactory advGameFactory;

    @BindView(R.id.adv_training_screenshots_recyclerview) RecyclerView screenshotsRecyclerView;
    @BindView(R.id.adv_training_screenshots_toolbar) Toolbar toolbar;

    private SHRAdvGame advTraining;
    private int position;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_adv_training_screenshots);

        parseArgs();
        setupWindowInsets(toolbar, screenshotsRecyclerView);
    }

    private void parseArgs() {
        Bundle args = getIntent().getExtras();
        if (null != args) {
            advTraining = (SHRAdvGame) ParcelableUtils.unwrapParcel(args.getParcelable(ADV_GAME_EXTRA));
            // A missing position extra falls back to 0, the first screenshot.
            position = args.getInt(POSITION_EXTRA, 0);
        }
    }

    @Override protected void onResume() {
        super.onResume();

        setupToolbar();
        setupScreenshotsCarousel();
    }

    private void setupToolbar() {
        // Builds a string resource name from the identifier: for example, identifier "ABC" gives
        // "abc_title". Locale.ENGLISH keeps the lower-casing the same whatever the device language
        // is.
        String advTrainingTitleKey = advTraining.getIdentifier().toLowerCase(Locale.ENGLISH) + "_title";
        String advTrainingTitle = ResUtils.getStringResource(this, advTrainingTitleKey);

        ActionBarUtils.setRegularTextActionBar(this, toolbar, advTrainingTitle, advTraining.getColor());
    }

    private void setupScreenshotsCarousel() {
        // Replaces the unparcelled game with the factory's instance for the same identifier.
        // Because setupToolbar runs before this, the first toolbar uses the unparcelled copy and
        // later resumes use the factory's one.
        advTraining = advGameFactory.advGameForIdentifier(advTraining.getIdentifier());

        SHRAdvTrainingScreenshotsAdapter screenshotsAdapter = new SHRAdvTrainingScreenshotsAdapter(advTraining, true);
        screenshotsRecyclerView.setAdapter(screenshotsAdapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        screenshotsRecyclerView.setLayoutManager(layoutManager);
        screenshotsRecyclerView.setHasFixedSize(true);
        // Jumps straight, without animation, to the index passed to getIntent.
        screenshotsRecyclerView.scrollToPosition(position);
    }

    /**
     * Builds the launch intent. The game is wrapped with ParcelableUtils.toParcel here and
     * unwrapped in parseArgs under the same key.
     */
    public static Intent getIntent(Context context, SHRAdvGame advTraining, int screenshotPosition) {
        Intent intent = new Intent(context, SHRAdvTrainingScreenshotsActivity.class);
        intent.putExtra(ADV_GAME_EXTRA, ParcelableUtils.toParcel(advTraining));
        intent.putExtra(POSITION_EXTRA, screenshotPosition);
        return intent;
    }
}
