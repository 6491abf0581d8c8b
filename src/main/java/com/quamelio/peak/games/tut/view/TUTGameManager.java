/*
 * Runs a round of the turtle game on timers measured in milliseconds since the round started.
 * startRoundWithProblem resets the timers and the turtle and sets the starting scroll speed. After
 * that, each act call feeds the elapsed time to three independent checks: spawning, score ticks
 * and speed increases. A spawn is either an obstacle whose type comes from the problem's list or a
 * jellyfish formation, and it is handed to the game node. A speed increase scales the environment
 * speed and tells the node. act does nothing until a problem has been set.
 */
package com.quamelio.peak.games.tut.view;

import com.quamelio.peak.common.games.model.game.manager.SHRBaseGameManager;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode;
import com.quamelio.peak.games.tut.asset.TUTAssetManager;
import com.quamelio.peak.games.tut.model.TUTEnvironment;
import com.quamelio.peak.games.tut.model.TUTFormation;
import com.quamelio.peak.games.tut.model.TUTObject;
import com.quamelio.peak.games.tut.model.TUTProblem;
import com.quamelio.peak.games.tut.model.TUTTurtle;

public class TUTGameManager extends SHRBaseGameManager {

    private TUTEnvironment environment;
    private TUTProblem problem;
    private TUTTurtle turtle;

    private TUTGameNode gameNode;

    /**
     * These timestamps are milliseconds since the round started, compared against the same clock
     * in act.
     */
    private long lastScoreTick;
    private long lastSpeedIncrease;

    private long lastSpawnTime;
    private long currentSpawnTime;

    /**
     * Counts obstacles spawned in a row since the last jellyfish formation. Once it reaches 5, a
     * formation is forced.
     */
    private int currentObstacleStreak;

    public TUTGameManager(SHRBaseGameNode gameNode) {
        super(gameNode);

        this.gameNode = (TUTGameNode)gameNode;

        environment = new TUTEnvironment((TUTAssetManager)gameNode.getAssetManager());
    }

    public void startRoundWithProblem(SHRGameProblem problem) {
        this.problem = (TUTProblem)problem;

        // This placeholder is replaced right away by updateSpawnTime at the end of this method.
        currentSpawnTime = Integer.MAX_VALUE;
        lastSpawnTime = 0;
        lastScoreTick = 0;
        lastSpeedIncrease = 0;
        turtle = new TUTTurtle();
        environment.setCurrentSpeed(gameNode.hForceDeviceIndependent(this.problem.getStartingScrollSpeed()));

        updateSpawnTime();
    }

    @Override
    public void act() {
        super.act();
        if(problem == null) return;

        // The cast requires the node to be a TUTGameNode.
        int currentRoundIndex = ((TUTGameNode)getGameNode()).getCurrentRoundIndex();
        long lastRoundChange = ((SHRGameSession)getGameNode().getGameScene().getGameSession()).timeSinceRoundStarted(currentRoundIndex);

        spawnObjectIfNeeded(lastRoundChange);
        increaseScoreIfNeeded(lastRoundChange);
        increaseSpeedIfNeeded(lastRoundChange);
    }

    private void spawnObjectIfNeeded(long lastRoundChange) {
        if(lastRoundChange - lastSpawnTime >= currentSpawnTime) {
            // Below 4 s, a due spawn adds nothing but still resets the timer. From 4 s to 8 s
            // only jellyfish come.
            if(lastRoundChange >= 8000) {
                spawnRandomObject();
            } else if(lastRoundChange >= 4000) {
                spawnJellyFishFormation();
            }

            lastSpawnTime = lastRoundChange;
            updateSpawnTime();
        }
    }

    private void spawnRandomObject() {
        // nextInt(100) values 0 to 29 fall below the threshold, so there is a 30% chance of
        // jellyfish. A streak of 5 obstacles forces jellyfish and resets the streak.
        if(currentObstacleStreak < 5 && !(gameNode.getRandom().nextInt(100) < 30.000002f)) {
            spawnObstacle();
            currentObstacleStreak++;
        } else {
            spawnJellyFishFormation();
            currentObstacleStreak = 0;
        }
    }

    private void spawnObstacle() {
        // Picks a uniform random entry from the list of type ids, so an id repeated in the list is
        // chosen more often. An id that getById does not resolve gives null, and nothing spawns.
        TUTObject.TUTObjectType automatizedTypeSpawn = TUTObject.TUTObjectType.getById(problem.getSpawnTypeProbability().get(gameNode.getRandom().nextInt(problem.getSpawnTypeProbability().size())));

        if(automatizedTypeSpawn != null) {
            TUTObject object = null;
            switch (automatizedTypeSpawn) {
                case TUTObjectTypeBag:
                    object = TUTObject.plasticBag(gameNode.getRandom());
                    object.setSpeedDelta(problem.getBagSpeedDelta());
                    break;
                case TUTObjectTypeTrawlerNet:
                    object = TUTObject.trawlerNet();
                    object.setSpeedDelta(problem.getNetSpeedDelta());
                    break;
                // Bottom obstacles get no speed delta.
                case TUTObjectTypeBottomObstacle:
                    object = TUTObject.bottomObstacle();
                    break;
                case TUTObjectTypeOrb:
                    object = TUTObject.orb();
                    object.setSpeedDelta(problem.getOrbSpeedDelta());
                    break;
            }

            gameNode.obstacleSpawned(object);
        }
    }

    private void spawnJellyFishFormation() {
        TUTFormation formation = TUTFormation.createJellyFishFormation(gameNode.getRandom());
        formation.setSpeedDelta(problem.getJellyFishSpeedDelta());

        gameNode.formationSpawned(formation);
    }

    private void increaseScoreIfNeeded(long lastRoundChange) {
        if(lastRoundChange - lastScoreTick >= 1000) {
            // Points scale with the full time since the last tick and are floored. For example, 3
            // points per second over 1500 ms gives floor(4.5) = 4. The remainder is dropped
            // because lastScoreTick moves to now.
            gameNode.getGameScene().addMidPointsToRound(gameNode.getCurrentRoundIndex(), (int)Math.floor(problem.getPointPerSecond() * (lastRoundChange - lastScoreTick) / 1000.0f));
            lastScoreTick = lastRoundChange;
        }
    }

    private void increaseSpeedIfNeeded(long lastRoundChange) {
        if(lastRoundChange - lastSpeedIncrease >= problem.getScrollSpeedIncreaseInterval()) {
            lastSpeedIncrease = lastRoundChange;

            // The increase compounds: speed 100 with a percentage of 0.1 becomes 110, then 121.
            environment.setCurrentSpeed(environment.getCurrentSpeed() * (1.0f + problem.getScrollSpeedIncreasePercentage()));

            gameNode.increaseSpeed(problem.getScrollSpeedIncreasePercentage());
        }
    }

    private void updateSpawnTime() {
        // Picks a uniform interval in [min, max) milliseconds. Equal bounds are handled apart
        // because nextInt(0) throws.
        currentSpawnTime = (problem.getSpawnFrequencyMax() == problem.getSpawnFrequencyMin()) ? problem.getSpawnFrequencyMin() :
                problem.getSpawnFrequencyMin() + gameNode.getRandom().nextInt(problem.getSpawnFrequencyMax() - problem.getSpawnFrequencyMin());
    }

    public TUTProblem getProblem() {
        return problem;
    }

    public TUTEnvironment getEnvironment() {
        return environment;
    }

    public TUTTurtle getTurtle() {
        return turtle;
    }

}
