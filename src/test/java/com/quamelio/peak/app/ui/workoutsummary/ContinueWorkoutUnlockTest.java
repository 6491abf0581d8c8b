package com.quamelio.peak.app.ui.workoutsummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A free user's daily workout: after its free games, the continue-workout dialog's rewarded video unlocks the locked games. */
public class ContinueWorkoutUnlockTest extends TodaysWorkoutFixture {

    @Test
    public void aVideoFromTheContinueDialogUnlocksTheWorkoutsLockedGames() throws InterruptedException {
        // The rewarded video checks for a validated network.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        List<String> games = new ArrayList<>();
        Map<String, Integer> banked = new HashMap<>();
        Activity summary = playTodaysWorkout(games, dialog -> {
            // The video plays to its reward, which banks a play of the next game; the workout goes on with that game.
            dialog.findViewById(R.id.rv_or_upsell_dialog_alternative_button_text).performClick();
            settle();
            closeRewardedVideo();
            banked.putAll(scope.getInstance(SHRAdController.class).retrieveAllRewardCountersForToday());
            return false;
        });
        // The workout went on with the game whose play the video banked, spent that play on it (no second video),
        // then unlocked its last game by that game's own video on the pre-game, and ended on the workout summary.
        assertEquals(4, games.size());
        assertEquals(Integer.valueOf(1), banked.get(games.get(2)));
        assertEquals(0, scope.getInstance(SHRAdController.class).retrieveRewardCounter(games.get(2)));
        assertNotNull(summary);
    }
}
