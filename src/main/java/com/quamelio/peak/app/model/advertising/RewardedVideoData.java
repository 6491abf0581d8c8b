/*
 * Carries the data passed along with a rewarded video: play, game and billing sources, game name
 * and colour prefix, the reward amount, a target view position, the game session and workout plan,
 * and click and unlock-source codes stored as ints. Objects come either from the public all-field
 * constructor, which RewardedVideoData$$Parcelable.read calls, or from the nested Builder. The
 * getters turn the two int codes back into RewardUnlockClickButton and RewardUnlockSource through
 * fromValue. Every field is public and mutable, and showReward also has a setter.
 */
package com.quamelio.peak.app.model.advertising;

import com.quamelio.peak.common.games.model.game.session.SHRGameSession;

import net.lorlanor.analytics.events.RewardUnlockClickButton;
import net.lorlanor.analytics.events.RewardUnlockSource;

import org.parceler.Parcel;

/**
 * Parceler's annotation, paired with RewardedVideoData$$Parcelable, which writes and reads these
 * public fields in a fixed order.
 */
@Parcel
public class RewardedVideoData {
    public String playSource;
    public String gameSource;
    public String billingSource;
    public String gameName;
    public String colourPrefix;
    public int rewardValue;
    /**
     * No copy is made anywhere: the array given to the constructor or builder, this field and the
     * getter share one instance, so edits through any of them are seen by all.
     */
    public int[] targetViewPosition;
    public boolean showReward;
    /**
     * Kept as int codes rather than enums; the two enum getters decode them again on every call.
     */
    public int clickedButtonValue;
    public int rewardUnlockSourceValue;
    public SHRGameSession gameSession;
    public String workoutPlanId;
    public boolean isTwoFreeGamesWorkoutFlow;

    /**
     * Parameters come in the order RewardedVideoData$$Parcelable.read passes them, so changing
     * this list means changing that call too.
     */
    public RewardedVideoData(String playSource, String gameSource, String billingSource, String gameName, String colourPrefix, int rewardValue, int[] targetViewPosition, boolean showReward, int clickedButtonValue, int rewardUnlockSourceValue, SHRGameSession gameSession, String workoutPlanId, boolean isTwoFreeGamesWorkoutFlow) {
        this.playSource = playSource;
        this.gameSource = gameSource;
        this.billingSource = billingSource;
        this.gameName = gameName;
        this.colourPrefix = colourPrefix;
        this.rewardValue = rewardValue;
        this.targetViewPosition = targetViewPosition;
        this.showReward = showReward;
        this.clickedButtonValue = clickedButtonValue;
        this.rewardUnlockSourceValue = rewardUnlockSourceValue;
        this.gameSession = gameSession;
        this.workoutPlanId = workoutPlanId;
        this.isTwoFreeGamesWorkoutFlow = isTwoFreeGamesWorkoutFlow;
    }

    public String getWorkoutPlanId() {
        return workoutPlanId;
    }

    /**
     * Copies builder state field for field; the builder's isTwoGamesLimitFlow becomes
     * isTwoFreeGamesWorkoutFlow here.
     */
    private RewardedVideoData(Builder builder) {
        this.playSource = builder.playSource;
        this.gameSource = builder.gameSource;
        this.billingSource = builder.billingSource;
        this.gameName = builder.gameName;
        this.colourPrefix = builder.colourPrefix;
        this.rewardValue = builder.rewardValue;
        this.targetViewPosition = builder.targetViewPosition;
        this.showReward = builder.showReward;
        this.clickedButtonValue = builder.clickedButtonValue;
        this.rewardUnlockSourceValue = builder.rewardUnlockSourceValue;
        this.gameSession = builder.gameSession;
        this.workoutPlanId = builder.workoutPlanId;
        this.isTwoFreeGamesWorkoutFlow = builder.isTwoGamesLimitFlow;
    }

    public String getBillingSource() {
        return billingSource;
    }

    /**
     * Decoded from clickedButtonValue on each call, so assigning the public int field directly
     * changes what this returns.
     */
    public RewardUnlockClickButton getClickedButton() {
        return RewardUnlockClickButton.fromValue(this.clickedButtonValue);
    }

    public String getColourPrefix() {
        return colourPrefix;
    }

    public String getGameName() {
        return gameName;
    }

    public SHRGameSession getGameSession() {
        return gameSession;
    }

    public String getGameSource() {
        return gameSource;
    }

    public String getPlaySource() {
        return playSource;
    }

    public RewardUnlockSource getRewardUnlockSource() {
        return RewardUnlockSource.fromValue(this.rewardUnlockSourceValue);
    }

    public int getRewardValue() {
        return rewardValue;
    }

    public int[] getTargetViewPosition() {
        return targetViewPosition;
    }

    public boolean isShowReward() {
        return showReward;
    }

    /**
     * The only setter; any other field changes only through direct assignment to the public field.
     */
    public void setShowReward(boolean showReward) {
        this.showReward = showReward;
    }

    public boolean isTwoFreeGamesWorkoutFlow() {
        return isTwoFreeGamesWorkoutFlow;
    }

    /**
     * Each chainable setter returns this. Fields left unset keep Java defaults: null for the
     * strings, array and session, 0 for the ints and false for the booleans.
     */
    public static class Builder {
        private String playSource;
        private String billingSource;
        private String gameSource;
        private String gameName;
        private String colourPrefix;
        private int rewardValue;
        private int[] targetViewPosition;
        private boolean showReward = false;
        private int clickedButtonValue;
        private int rewardUnlockSourceValue;
        private SHRGameSession gameSession;
        private String workoutPlanId;
        private boolean isTwoGamesLimitFlow;

        /**
         * gameSource is the only value required up front, and setGameSource can still replace it
         * later.
         */
        public Builder(String gameSource) {
            this.gameSource = gameSource;
        }

        public Builder setPlaySource(String playSource) {
            this.playSource = playSource;
            return this;
        }

        public Builder setBillingSource(String billingSource) {
            this.billingSource = billingSource;
            return this;
        }

        public Builder setGameSource(String gameSource) {
            this.gameSource = gameSource;
            return this;
        }

        public Builder setGameName(String gameName) {
            this.gameName = gameName;
            return this;
        }

        public Builder setRewardValue(int rewardValue) {
            this.rewardValue = rewardValue;
            return this;
        }

        public Builder setColourPrefix(String colourPrefix) {
            this.colourPrefix = colourPrefix;
            return this;
        }

        public Builder setTargetViewPosition(int[] targetViewPosition) {
            this.targetViewPosition = targetViewPosition;
            return this;
        }

        public Builder setClickedButtonValue(int clickedButtonValue) {
            this.clickedButtonValue = clickedButtonValue;
            return this;
        }

        public Builder setRewardUnlockSourceValue(int rewardUnlockSourceValue) {
            this.rewardUnlockSourceValue = rewardUnlockSourceValue;
            return this;
        }

        public Builder setGameSession(SHRGameSession gameSession) {
            this.gameSession = gameSession;
            return this;
        }

        public Builder setShowReward(boolean showReward) {
            this.showReward = showReward;
            return this;
        }

        public Builder setWorkoutPlanId(String workoutPlanId) {
            this.workoutPlanId = workoutPlanId;
            return this;
        }

        public Builder setTwoGamesLimitFlow(boolean isTwoGamesLimitFlow) {
            this.isTwoGamesLimitFlow = isTwoGamesLimitFlow;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values. Later setter calls don't
         * affect objects already built, except through the shared array and session references.
         */
        public RewardedVideoData build() {
            return new RewardedVideoData(this);
        }
    }
}
