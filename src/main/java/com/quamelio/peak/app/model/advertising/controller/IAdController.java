/*
 * Contract for the controller behind rewarded-video and upgrade flows. It covers requesting videos
 * and showing the reward and want-more dialogs, handling activity results, and keeping per-game
 * reward counters and workout-unlock flags. It also handles upgrade and play-game clicks. Callers
 * describe the current offer with a RewardedVideoData, which can also be packed into a Bundle
 * through buildBundleArguments.
 */
package com.quamelio.peak.app.model.advertising.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quamelio.peak.app.model.advertising.IRequestVideoListener;
import com.quamelio.peak.app.model.advertising.RewardedVideoData;
import com.quamelio.peak.app.model.workout.session.WorkoutSession;
import com.quamelio.peak.common.games.model.game.SHRGame;

import net.lorlanor.analytics.events.BillingSource;
import net.lorlanor.analytics.events.RewardUnlockClickButton;

public interface IAdController {

    void requestVideo(AppCompatActivity activity, IRequestVideoListener requestVideoListener, RewardedVideoData rewardedVideoData);

    void displayRewardVideoDialog(AppCompatActivity activity, RewardedVideoData rewardedVideoData);

    void displayWantMoreDialog(AppCompatActivity activity, RewardedVideoData rewardedVideoData);

    boolean isEligibleForRewardingVideos();

    void showRewardedVideoResultIfNeeded(AppCompatActivity activity, boolean showCoinReward);

    /**
     * Receives the activity result's requestCode and Intent, together with the count of free plays
     * left and whether a rewarded video had been requested.
     */
    void onAdResult(AppCompatActivity activity, IRequestVideoListener requestVideoListener, int freePlaysRemaining, int requestCode, Intent intent, boolean requestedRewardedVideo);

    void dismissDialog();

    void onDialogDismissed(RewardedVideoData rewardedVideoData);

    void updateRewardCounter(SHRGame game, int reward);

    int retrieveRewardCounter(SHRGame game);

    int retrieveReward();

    boolean hasAllWorkoutGamesUnlocked(Context context, WorkoutSession gameSession);

    void flagAllWorkoutGamesUnlocked(Context context, WorkoutSession gameSession);

    boolean hasCompletedMainFlow();

    boolean shouldShowReplayGameTooltip();

    Bundle buildBundleArguments(RewardedVideoData rewardedVideoData);

    void onUpgradeToProClicked(Context context, BillingSource billingSource, String workoutPlanId, RewardUnlockClickButton clickButton);

    void onPlayGameSourceClick(AppCompatActivity activity, boolean isWorkout, RewardedVideoData rewardedVideoData, IRequestVideoListener IRequestVideoListener);
}
