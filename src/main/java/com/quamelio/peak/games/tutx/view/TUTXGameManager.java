/*
 * Drives one round's gameplay timeline from the time elapsed since the round started: spawning
 * obstacles and jellyfish formations, awarding points per second and speeding up the scroll.
 * startRoundWithProblem must run first, since it stores the problem, resets all timers, creates
 * the turtle model and draws the first spawn interval; until then act does nothing past the base
 * call. Each act call then runs the spawn, score and speed checks in turn. Each check compares the
 * current time with its own last-event timestamp. New objects and speed changes go back to the
 * game node, which forwards them to the graphics layer.
 */
package com.quamelio.peak.games.tutx.view;

import com.quamelio.peak.common.games.model.game.manager.SHRBaseGameManager;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode;
import com.quamelio.peak.games.tutx.asset.TUTXAssetManager;
import com.quamelio.peak.games.tutx.model.TUTXEnvironment;
import com.quamelio.peak.games.tutx.model.TUTXFormation;
import com.quamelio.peak.games.tutx.model.TUTXObject;
import com.quamelio.peak.games.tutx.model.TUTXProblem;
import com.quamelio.peak.games.tutx.model.TUTXTurtle;

public class TUTXGameManager extends SHRBaseGameManager {

    private TUTXGameNode gameNode;

    private TUTXProblem problem;
    private TUTXEnvironment environment;
    private TUTXTurtle turtle;

    /**
     * Timestamps are round-relative milliseconds; currentSpawnTime is the current interval between
     * spawns, not a point in time.
     */
    private long lastSpawnTime, currentSpawnTime, lastScoreTick, lastSpeedIncrease;
    /**
     * Counts consecutive obstacle spawns; any jellyfish formation resets it to zero.
     */
    private int currentObstacleStreak;

    public TUTXGameManager(SHRBaseGameNode gameNode) {
        super(gameNode);
        this.gameNode = (TUTXGameNode) gameNode;
        this.environment = new TUTXEnvironment((TUTXAssetManager)gameNode.getAssetManager());
    }

    public void startRoundWithProblem (SHRGameProblem problem) {
        this.problem = (TUTXProblem)problem;
        currentSpawnTime = Integer.MAX_VALUE;
        lastSpawnTime = 0;
        lastScoreTick = 0;
        lastSpeedIncrease = 0;
        turtle = new TUTXTurtle();
        // The starting speed is scaled by screen width through the node, so the node's width ratio
        // must already be set.
        environment.setCurrentSpeed(gameNode.hForceDeviceIndependent(this.problem.getStartingScrollSpeed()));
        updateSpawnTime();
    }

    @Override
    public void act() {
        super.act();

        if (problem == null) {
            return;
        }

        int roundIndex = ((TUTXGameNode)getGameNode()).getCurrentRoundIndex();
        // All timing below uses the session's round clock, so the three checks share one time
        // base.
        long currentTime = ((SHRGameSession)getGameNode().getGameScene().getGameSession()).timeSinceRoundStarted(roundIndex);
        spawnObjectIfNeeded(currentTime);
        increaseScoreIfNeeded(currentTime);
        increaseSpeedIfNeeded(currentTime);
    }

    private void spawnObjectIfNeeded (long currentTime) {
        // Before 4 seconds nothing spawns, but the interval still restarts. Between 4 and 8
        // seconds only jellyfish formations appear.
        if (currentTime - lastSpawnTime >= currentSpawnTime) {
            // Every interval restarts from this spawn time and gets a freshly drawn length.
            if (currentTime >= 8000L) {
                spawnRandomObject();
            } else if (currentTime >= 4000L) {
                spawnJellyFishFormation();
            }
            lastSpawnTime = currentTime;
            updateSpawnTime();
        }
    }

    private void spawnRandomObject () {
        // nextInt(100) passes the threshold for values 0 to 29, so an obstacle comes with 70 in
        // 100 odds; after 5 obstacles in a row a formation is forced.
        if (currentObstacleStreak < 5 && !(gameNode.getRandom().nextInt(100) < 30.000002f)) {
            spawnObstacle();
            currentObstacleStreak++;
        } else {
            spawnJellyFishFormation();
            currentObstacleStreak = 0;
        }
    }

    private void spawnObstacle() {
        // Picks a uniformly random entry of the probability list, so repeating an id in that list
        // makes its type more likely.
        TUTXObject.TUTObjectType objectType = TUTXObject.TUTObjectType.getById(problem
                .getSpawnTypeProbability()
                .get(gameNode.getRandom().nextInt( problem.getSpawnTypeProbability().size()))
        );
        if (objectType != null) {
            TUTXObject object = null;
            switch (objectType) {
                case TUTObjectTypeBag:
                    object = TUTXObject.plasticBag(gameNode.getRandom());
                    object.setSpeedDelta(problem.getBagSpeedDelta());
                    break;
                case TUTObjectTypeTrawlerNet:
                    object = TUTXObject.trawlerNet();
                    object.setSpeedDelta(problem.getNetSpeedDelta());
                    break;
                case TUTObjectTypeBottomObstacle:
                    object = TUTXObject.bottomObstacle();
                    break;
                case TUTObjectTypeOrb:
                    object = TUTXObject.orb();
                    object.setSpeedDelta(problem.getOrbSpeedDelta());
                    break;
            }
            gameNode.obstacleSpawned(object);
        }
    }

    private void spawnJellyFishFormation() {
        TUTXFormation formation = TUTXFormation.createJellyFishFormation(gameNode.getRandom());
        formation.setSpeedDelta(problem.getJellyFishSpeedDelta());
        gameNode.formationSpawned(formation);
    }

    private void increaseScoreIfNeeded(long currentTime) {
        if (currentTime - lastScoreTick >= 1000L) {
            // Points scale with the real elapsed time, not a fixed second: with 10 points per
            // second and 1033 ms since the last tick, floor(10.33) gives 10.
            gameNode.getGameScene().addMidPointsToRound(gameNode.getCurrentRoundIndex(), (int) Math.floor(problem.getPointPerSecond() * (currentTime - lastScoreTick) / 1000f));
            lastScoreTick = currentTime;
        }
    }

    private void increaseSpeedIfNeeded(long currentTime) {
         // The interval is counted from the last increase, and the first one can happen as soon as
         // the interval has passed since round start.
         if (currentTime - lastSpeedIncrease >= problem.getScrollSpeedIncreaseInterval()) {
             lastSpeedIncrease = currentTime;

             // Compounds the speed: a 0.05 increase turns 2.0 into 2.1, then 2.205 at the next
             // step.
             environment.setCurrentSpeed(environment.getCurrentSpeed() * (1 + problem.getScrollSpeedIncreasePercentage()));
             gameNode.increaseSpeed(problem.getScrollSpeedIncreasePercentage());
         }
    }

    private void updateSpawnTime () {
        // The interval is drawn from min up to but not including max; nextInt needs a positive
        // bound, so max must exceed min whenever they differ.
        currentSpawnTime = problem.getSpawnFrequencyMax() == problem.getSpawnFrequencyMin()
                ? problem.getSpawnFrequencyMin()
                : problem.getSpawnFrequencyMin() + gameNode.getRandom().nextInt(problem.getSpawnFrequencyMax() - problem.getSpawnFrequencyMin());
    }

    public TUTXProblem getProblem() {
        return problem;
    }

    public TUTXEnvironment getEnvironment() {
        return environment;
    }

    public TUTXTurtle getTurtle() {
        return turtle;
    }
}
