/*
 * Keeps a score that starts at the problem's base score and is shown as a bar. The score drains
 * continuously for each enemy and in steps for each boss, and grows when a friend is dismissed.
 * updateBonusBar has to be called repeatedly with a clock; its first call only records the time.
 * The score is clamped to zero after each update and capped at the base score when bonuses are
 * added.
 */
package com.quamelio.peak.games.sps.model;

import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.event.SHREventObserver;
import com.quamelio.peak.games.sps.config.SPSConstants;
import com.quamelio.peak.games.sps.view.SPSGameNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SPSBonusBar implements SHREventObserver {

    /**
     * Zero means no update has happened yet, so no elapsed time can be measured.
     */
    private long lastUpdate;

    private SHREventDispatcher dispatcher;
    /**
     * Holds, for each boss, the time accumulated since its last deduction.
     */
    private Map<SPSObject, Long> activeBosses;

    private int baseScore;
    private float currentScore;

    /**
     * True after an update that saw at least one enemy or boss; it lets the view show that the bar
     * is draining.
     */
    private boolean decreasing;

    public SPSBonusBar(SPSGameNode gameNode) {

        this.baseScore = gameNode.getGameManager().getProblem().getBaseScore();
        this.currentScore = gameNode.getGameManager().getProblem().getBaseScore();
        this.dispatcher = gameNode.getDispatcher();
        this.decreasing = false;

        // For bosses
        this.activeBosses = new HashMap<>();

        // Register to events to apply bonuses
        registerToEvents();
    }

    public void updateBonusBar(long currentClockTime, List<SPSObject> objects) {

        if (this.lastUpdate > 0) {
            // Example of the enemy drain below: two enemies and 500 elapsed give 2 * 10 / 1000 *
            // 500 = 10 points removed. The int product is divided by the float interval, so no
            // precision is lost.
            long elapsedDeltaTime = currentClockTime - this.lastUpdate;

            List<SPSObject> currentEnemies = new ArrayList<>();
            List<SPSObject> currentBosses = new ArrayList<>();
            Map<SPSObject, Long> updatedBossTiles = new HashMap<>();

            // Objects of kinds other than enemy or boss do not affect the score here.
            for (SPSObject target : objects) {

                if (target.getKind() == SPSObject.SPSObjectKind.SPSObjectKindEnemy) {
                    currentEnemies.add(target);
                } else if (target.getKind() == SPSObject.SPSObjectKind.SPSObjectKindBoss) {

                    currentBosses.add(target);

                    // Update the boss time counters (remove targets that are no more on the board)
                    if (activeBosses.containsKey(target)) {
                        updatedBossTiles.put(target, activeBosses.get(target));
                    }
                }
            }

            // Enemy reduction
            this.currentScore -= (currentEnemies.size() * SPSConstants.SPS_ENEMY_SCORE_REDUCTION / SPSConstants.SPS_ENEMY_REDUCTION_INTERVAL) * elapsedDeltaTime;
            // Bosses make the bar report decreasing even between their step deductions.
            this.decreasing = currentEnemies.size() > 0 || currentBosses.size() > 0;
            activeBosses = updatedBossTiles;

            // Boss reduction
            for (SPSObject obj : currentBosses) {

                // A boss seen for the first time starts counting from zero.
                if (activeBosses.get(obj) == null) {
                    activeBosses.put(obj, 0L);
                }

                long currentTime = activeBosses.get(obj);
                long finalTime = currentTime + elapsedDeltaTime;
                // Example: 3000 accumulated plus 1500 elapsed gives 4500, which is at least 4000.
                // That deducts 200 and resets the counter to 0, and the extra 500 is not carried
                // over.
                if (finalTime >= SPSConstants.SPS_BOSS_REDUCTION_INTERVAL) {
                    currentScore -= SPSConstants.SPS_BOSS_SCORE_REDUCTION;
                    dispatcher.sendEvent("SPSBossScoreVariation", this, null);
                    activeBosses.put(obj, 0L);
                } else {
                    activeBosses.put(obj, finalTime);
                }
            }
        }
        // The clamp runs after both reductions and also on the first call, so the score never
        // falls below zero.
        this.currentScore = this.currentScore < 0 ? 0 : this.currentScore;
        this.lastUpdate = currentClockTime;
    }

    /**
     * Example: base 1000 and score 750 give 0.75; the result is always kept within 0 to 1.
     */
    public float currentScorePercentage() {
        return Math.max(0, Math.min(currentScore/ (float)baseScore, 1.0f));
    }

    /**
     * Example: base 1000 and score 950 give min(1000, 1050) = 1000.
     */
    private void addBonus() {
        this.currentScore = Math.min(baseScore, currentScore + baseScore * SPSConstants.SPS_FRIEND_BONUS_PERCENTAGE);
    }

    @Override
    public void registerToEvents() {
        this.dispatcher.subscribe(this, "SPSTargetDismissed");
    }

    @Override
    public void notify(String eventName, Object sender, Map<String, Object> data) {

        // Only dismissed friends add a bonus; the dismissal of any other kind leaves the score
        // unchanged.
        if (eventName.equals("SPSTargetDismissed") && sender instanceof SPSObject) {

            SPSObject dismissedTarget = (SPSObject)sender;
            if (dismissedTarget.getKind() == SPSObject.SPSObjectKind.SPSObjectKindFriend) {
                addBonus();
                this.dispatcher.sendEvent("SPSFriendScoreVariation", this, null);
            }
        }
    }

    /**
     * The fractional part from the continuous drain is truncated.
     */
    public int getCurrentScore(){
        return (int)currentScore;
    }

    public boolean isDecreasing(){
        return this.decreasing;
    }
}
