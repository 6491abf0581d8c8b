package com.quamelio.peak.games.tap.view;

import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.event.SHREventObserver;
import com.quamelio.peak.common.games.model.game.manager.SHRBaseGameManager;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode;
import com.quamelio.peak.games.tap.model.TAPConstants;
import com.quamelio.peak.games.tap.model.TAPProblem;
import com.quamelio.peak.games.tap.model.TAPTarget;
import com.quamelio.peak.games.tap.model.conveyor.TAPActiveConveyor;
import com.quamelio.peak.games.tap.model.conveyor.TAPBackgroundConveyor;
import com.quamelio.peak.games.tap.model.enums.TAPDirectionType;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Drives the round logic: wave, target and direction timers advance on each "TAPCardsScrolled"
 * event, and a wave change finishes the current round.
 */
public class TAPGameManager extends SHRBaseGameManager implements SHREventObserver {
    private TAPProblem problem;

    /**
     * The conveyors
     */
    private TAPBackgroundConveyor backgroundConveyor;
    private TAPActiveConveyor activeConveyor;


    /**
     * The target
     */
    private TAPTarget target;

    private TAPDirectionType direction;

    /**
     * The current wave duration
     */
    private float currentWaveDuration;

    /**
     * The current target duration
     */
    private float currentTargetDuration;

    /**
     * The current direction duration
     */
    private float currentDirectionDuration;

    /**
     * The current wave frequency
     */
    private int waveChangeFrequency;

    /**
     * The scene for this node
     */
    private TAPGameNode gameNode;

    private int consecutiveTargetFormats;

    private SHREventDispatcher dispatcher;

    /**
     * The node must be a TAPGameNode. The manager shares the node's dispatcher and subscribes at
     * once, so scroll events reach it from creation.
     */
    public TAPGameManager(SHRBaseGameNode gameNode) {
        super(gameNode);
        this.gameNode = (TAPGameNode) gameNode;
        this.dispatcher = this.gameNode.getDispatcher();
        registerToEvents();
    }

    /**
     * The first round keeps the problem object. Later rounds copy the new problem into it, so the
     * conveyors and the target keep reading the same instance.
     */
    public void startRound(SHRGameProblem problem) {
        /** On the first round, keep the problem and set up the conveyors */
        if (gameNode.isFirstRound()) {
            this.problem = (TAPProblem) problem;
            // Generate the first wave
            generateNewWave();
            // The problem is stored first because target and direction generation read it. On the
            // first round generateNewWave only resets the wave timer.
            generateNewTarget();
            generateNewDirection();

            // Creates the conveyors
            SHRGameSession session = gameNode.getGameScene().getGameSession();
            activeConveyor = new TAPActiveConveyor(4, gameNode.getSize(), this, dispatcher);

            // When the background conveyor is hidden it stays null, and getBackgroundConveyor
            // returns null.
            if (gameNode.isBackgroundConveyorShown()) {
                backgroundConveyor = new TAPBackgroundConveyor(TAPConstants.TAP_BACKGROUND_GRID_SIZE, gameNode.getSize(), this, session, dispatcher);
            }
        } else {
            /** Updates the existing problem from the new one */
            this.problem.fromProblem((TAPProblem) problem);

            // The target survives into the next round unless it no longer fits the updated
            // problem.
            if (!this.target.isValid(this.problem)) {
                this.generateNewTarget();
            }
        }

        // Wave length is redrawn every round, first round included. A value of 0 disables wave
        // changes in updateGameParameters.
        this.waveChangeFrequency = new SHRDefaultRandom().nextIntInRange(this.problem.getWaveLengthMin(), this.problem.getWaveLengthMax() + 1);
    }

    /**
     * Generates a new target and sends a target changed event with it
     */
    private void generateNewTarget() {
        TAPTarget newTarget;

        if (gameNode.isFirstRound()) {
            // First target
            newTarget = TAPTarget.generateNewTarget(this.problem);
            this.consecutiveTargetFormats = 0;
        } else {
            // Later targets get the previous target and the count of repeated formats so far.
            newTarget = TAPTarget.generateNewTarget(this.problem, this.target, this.consecutiveTargetFormats);

            // Formats A, A, A, B leave the counter at 0, 1, 2, then 0.
            if (newTarget.getFormatType() == this.target.getFormatType()) {
                // Increment counter
                this.consecutiveTargetFormats++;
            } else {
                // Reset the counter
                this.consecutiveTargetFormats = 0;
            }
        }

        this.target = newTarget;
        this.currentTargetDuration = 0;

        dispatcher.sendEvent("TAPTargetChanged", this, ImmutableMap.<String, Object>of("TAPTargetChanged", newTarget));
    }

    /**
     * Starts a new wave
     */
    private void generateNewWave() {
        /** After the first round, a new wave finishes the current round */

        if (!gameNode.isFirstRound()) {
            // finishRound starts the next round synchronously, and that redraws
            // waveChangeFrequency. The wave timer reset below runs after the new round has begun.
            gameNode.finishRound();
        }

        this.currentWaveDuration = 0;
    }

    private void generateNewDirection() {
        TAPDirectionType newDirectionType;

        if (this.gameNode.isFirstRound()) {
            // First wave
            newDirectionType = TAPDirectionType.getById(problem.getStartingDirection());
        } else {
            // Redraws until the result differs from the current direction, so every change is a
            // real switch. The event carries the previous direction, not the new one. No event is
            // sent on the first round.
            TAPDirectionType previousDirection = TAPDirectionType.getById(this.direction.id);

            do {
                newDirectionType = TAPDirectionType.generateType(problem.getDirectionRatio());
            } while (direction == newDirectionType);

            if (previousDirection != null) {
                dispatcher.sendEvent("TAPDirectionUpdated", this, ImmutableMap.<String, Object>of("TAPDirectionUpdated", previousDirection));
            }
        }

        this.direction = newDirectionType;
        this.currentDirectionDuration = 0;
    }

    /**
     * Updates the game parameters
     *
     * @param delta time
     */
    public void updateGameParameters(float delta) {
        // Only update while the target is activated
        if (!this.target.isActivated()) {
            return;
        }

        // All three timers use the units of the scroll delta. They stay frozen while the target is
        // not activated.
        this.currentWaveDuration += delta;
        this.currentDirectionDuration += delta;
        this.currentTargetDuration += delta;

        // The wave check runs first, so a new round can start before the target and direction
        // checks in this same call.
        if (this.waveChangeFrequency != 0 && currentWaveDuration >= waveChangeFrequency) {
            float timeLeftInSeconds = gameNode.getGameScene().getGameSession().timeLeft() / 1000.0F;

            // Only when more than 5 seconds are left
            if (timeLeftInSeconds > 5) {
                generateNewWave();
            }
        }

        if (problem.getTargetChangeFrequency() != 0 && currentTargetDuration >= problem.getTargetChangeFrequency()) {
            float timeLeftInSeconds = gameNode.getGameScene().getGameSession().timeLeft() / 1000.0F;

            // Only when more than 5 seconds are left
            if (timeLeftInSeconds > 5) {

                generateNewTarget();

                // Keep the direction change away from the target change
                if (problem.getDirectionChangeFrequency() != 0)
                {
                    // With a direction frequency of 10: a duration of 8.5 switches direction now.
                    // A duration of 6 is pulled back to 5, leaving 5 until the switch. A duration
                    // of 4 is untouched. The max(0, …) covers frequencies under 5.
                    if (currentDirectionDuration + 2 >= problem.getDirectionChangeFrequency()) {
                        // Generate new direction immediately
                        generateNewDirection();
                    } else if (currentDirectionDuration + 5 > problem.getDirectionChangeFrequency())  // Leave at least 5 seconds before the next direction change
                    {
                        currentDirectionDuration = Math.max(0, problem.getDirectionChangeFrequency() - 5);
                    }
                }
            }
        }

        // A direction change made just above reset this timer to 0, so it cannot fire twice in one
        // call.
        if (problem.getDirectionChangeFrequency() != 0 && currentDirectionDuration >= problem.getDirectionChangeFrequency()) {
            float timeLeftInSeconds = gameNode.getGameScene().getGameSession().timeLeft() / 1000.0F;

            // Only when more than 5 seconds are left
            if (timeLeftInSeconds > 5) {
                generateNewDirection();

                // Keep the target change away from the direction change
                if (problem.getTargetChangeFrequency() != 0)
                {
                    // Mirrors the direction case: the target either changes now, or is held at
                    // least 5 units away from this change.
                    if (currentTargetDuration + 2 >= problem.getTargetChangeFrequency()) {
                        // Generate new target immediately
                        generateNewTarget();
                        return;
                    } else if (currentTargetDuration + 5 > problem.getTargetChangeFrequency())  // Leave at least 5 seconds before the next target change
                    {
                        currentTargetDuration = Math.max(0, problem.getTargetChangeFrequency() - 5);
                    }
                }
            }
        }
    }

    public TAPProblem getProblem() {
        return this.problem;
    }

    public TAPActiveConveyor getActiveConveyor() {
        return this.activeConveyor;
    }

    public TAPBackgroundConveyor getBackgroundConveyor() {
        return this.backgroundConveyor;
    }

    public TAPTarget getTarget() {
        return this.target;
    }

    public TAPDirectionType getDirection() {
        return this.direction;
    }

    @Override
    public void registerToEvents() {
        this.dispatcher.subscribe(this, "TAPCardsScrolled");
    }

    @Override
    public void notify(String eventIdentifier, Object sender, Map<String, Object> data) {
        if (eventIdentifier.equals("TAPCardsScrolled")) {
            // The event data must hold a Float under the event's own name. A missing value fails
            // on unboxing.
            Float delta = (Float) data.get("TAPCardsScrolled");
            this.updateGameParameters(delta);
        }
    }
}
