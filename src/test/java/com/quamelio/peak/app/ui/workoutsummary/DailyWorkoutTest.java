package com.quamelio.peak.app.ui.workoutsummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.compose.AllGamesActivity;
import com.quamelio.peak.app.ui.homescreen.HomeActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Today's workout from its card on home: its games played one after another through the game loop, then the workout summary. */
public class DailyWorkoutTest extends TodaysWorkoutFixture {

    @Test
    public void aWorkoutsGamesPlayedToTheirEndOpenTheWorkoutSummary() throws InterruptedException {
        List<String> games = new ArrayList<>();
        Activity summary = playTodaysWorkout(games, dialog -> {
            dialog.findViewById(R.id.rv_or_upsell_dialog_third_button_text).performClick();
            settle();
            return true;
        });
        assertNotNull(summary);
        // The overview draws once, as a device's frame does: a view whose drawing never ends would hang here.
        View decor = overview.get().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        decor.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        for (int i = 0; i < 5; i++) settle();
        // The summary opens on its header (the cards below wait for the header's animation and the history requests).
        // A free user's daily workout opens 2 of its 4 games; the others wait for a video.
        assertEquals(2, games.size());
        assertTrue(((TextView) summary.findViewById(R.id.workout_summary_header_title_textview)).getText().length() > 0);
        // Time and frames let the header's animation end; the cards come after it, the daily goal's first, with its header.
        RecyclerView cards = summary.findViewById(R.id.workout_summary_content_recyclerview);
        for (int i = 0; i < 100 && cards.findViewHolderForAdapterPosition(1) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
            if (cards.getAdapter().getItemCount() > 1) cards.scrollToPosition(1);
        }
        assertNotNull("summary cards: " + cards.getAdapter().getItemCount(), cards.findViewHolderForAdapterPosition(1));
        assertEquals(app.getString(R.string.workout_summary_daily_goal_module_title), ((TextView) cards.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.workout_summary_module_header_title_textview)).getText().toString());
        // Back from a first summary opens the games list; back from there returns home, whose header shows today's
        // workout done in the streak.
        summary.onBackPressed();
        open(AllGamesActivity.class, started(AllGamesActivity.class)).onBackPressed();
        homeScreen.newIntent(started(HomeActivity.class)).pause().resume();
        // The list keeps its focused card in place (Robolectric is not in touch mode), which leaves the header above the
        // screen. The reloaded list comes from a background load and diff, so the check waits for it, and reads the header
        // that position 0 holds now (while a change animation waits for frames, the old header stays in the list too).
        RecyclerView list = homeScreen.get().findViewById(R.id.homeListRecyclerView);
        View streak = null;
        for (int i = 0; i < 10 && (streak == null || streak.getVisibility() != View.VISIBLE); i++) {
            settle();
            list.scrollToPosition(0);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(0);
            streak = header == null ? null : header.itemView.findViewById(R.id.workout_streak_lottie);
        }
        assertNotNull("home's header is not laid out", streak);
        assertEquals(View.VISIBLE, streak.getVisibility());
    }
}
