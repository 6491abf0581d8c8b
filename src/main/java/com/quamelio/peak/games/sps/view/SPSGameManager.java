package com.quamelio.peak.games.sps.view;

import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.event.SHREventObserver;
import com.quamelio.peak.common.games.model.game.manager.SHRBaseGameManager;
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.sps.model.SPSAmmoBoxes;
import com.quamelio.peak.games.sps.model.SPSBoard;
import com.quamelio.peak.games.sps.model.SPSBonusBar;
import com.quamelio.peak.games.sps.model.SPSObject;
import com.quamelio.peak.games.sps.model.SPSProblem;

import java.util.Map;

/**
 * Class responsible to contains all the stuff that remember the game state.
 */
public class SPSGameManager extends SHRBaseGameManager implements SHREventObserver {
	/**
	 * SPSBoard is responsible for keep the targets (enemies and friends) shown on the screen
	 */
	private SPSBoard board;

	/**
	 * SPSAmmoBoxes is responsible to keep the ammo of the player for each target category
	 */
	private SPSAmmoBoxes ammoBoxes;

	/**
	 * SPSBonusBar is responsible to keep the score of the player
	 */
	private SPSBonusBar timer;

	/**
	 * Problem to play
	 */
	private SPSProblem problem;

	private SHREventDispatcher dispatcher;
	private long lastSpawnTime;
	private boolean resetSpawnTarget;

	/**
	 * Initializer of the game manager, called from the gameNode.
	 *
	 * @param gameNode node to which the manager belongs
	 */
	public SPSGameManager(SHRBaseGameNode gameNode) {
		super(gameNode);

		// The dispatcher has to be read here, before registerToEvents subscribes to it. The cast
		// means the node must be an SPSGameNode.
		dispatcher = ((SPSGameNode)gameNode).getDispatcher();
		lastSpawnTime = 0;
		resetSpawnTarget = false;

		registerToEvents();
	}

	/* ------------------------------------------------------------------------ */
	/* Getters and Setters for property problem, board, ammoBoxes and timer     */
	/* ------------------------------------------------------------------------ */
	public SPSProblem getProblem() {
		// This creates a default problem when none is set. The other getters check the field
		// itself, so calling this first also satisfies their null checks.
		if (null == problem) {
			problem = new SPSProblem();
		}
		return problem;
	}

	public void setProblem(SPSProblem problem) {
		this.problem = problem;
	}

	public SPSBoard getBoard() {
		if (null == board) {
			if (null == problem) {
				throw new AssertionError("Problem should be set before accessing the board");
			}
			board = new SPSBoard(problem, (SPSGameNode) getGameNode());
		}

		return board;
	}

	public SPSAmmoBoxes getAmmoBoxes() {
		if (null == ammoBoxes) {
			if (null == problem) {
				throw new AssertionError("Problem should be set before accessing the board");
			}
			ammoBoxes = new SPSAmmoBoxes(problem);
		}

		return ammoBoxes;
	}

	public SPSBonusBar getTimer() {
		if (null == timer) {
			if (null == problem) {
				throw new AssertionError("Problem should be set before accessing the board");
			}
			timer = new SPSBonusBar((SPSGameNode) getGameNode());
		}

		return timer;
	}

	/**
	 * Called every frame, it check if the target spawn interval is hit and so we should add a new target in the board.
	 *
	 * @param timeElapsedInMillis time elapsed from the start of the round in milliseconds
	 */
	public void timeUpdated(long timeElapsedInMillis) {
		// The board, ammoBoxes and timer fields are read directly. startWithProblem creates them
		// through the getters right after setting the problem.
		if (null == problem) {
			return;
		}

		// an enemy or a boss is going to be dismissed and we should reset the timer
		// so we will add the next target after the full target spawn time
		if (resetSpawnTarget) {
			// A reset uses up this frame, so no target spawns now even if the interval has passed.
			// The next one comes a full spawn time later.
			lastSpawnTime = timeElapsedInMillis;
			PeakLog.debug("SHRGameLoggingContext", null, "Resetting the spawn timer");
			resetSpawnTarget = false;
		}
		// if we hit the lastSpawnTime + the target spawn time (or it's the first target of the game)
		// let's add a new target
		else if (0 == lastSpawnTime || timeElapsedInMillis - lastSpawnTime >= problem.getTargetSpawnTime() * 1000) {
			PeakLog.debug("SHRGameLoggingContext", null, "New target time threshold hit: " + (timeElapsedInMillis - lastSpawnTime));
			lastSpawnTime = timeElapsedInMillis;

			// This may return null, and then there is no target to check ammo for.
			SPSObject newTarget = board.addNewTarget();

			// a new target has been added into the board, it may need to add some other ammo
			if (null != newTarget) {
				addAmmoIfNeeded(newTarget);
			}
		}

		timer.updateBonusBar(timeElapsedInMillis, board.getTargets());

		// A score of zero or below ends the round.
		if (timer.getCurrentScore() <= 0) {
			getGameNode().willFinishGame();
		}
	}

	/**
	 * Called on a target hit event.
	 * Checks the ammo for every target still in the normal or hit state
	 */
	private void targetHit() {
		// Only targets in the normal or hit state are checked. Targets in any other state get no
		// extra ammo.
		for (SPSObject target : board.getTargets()) {
			if (target.getState() == SPSObject.SPSTargetObjectState.SPSTargetObjectStateNormal || target.getState() == SPSObject.SPSTargetObjectState.SPSTargetObjectStateHit) {
				addAmmoIfNeeded(target);
			}
		}
	}

	/**
	 * This is called when a new target is added to the board and when a target is hit.
	 * Check if the player has enough ammo of the right kind to dismiss the target; for every missing
	 * bullet two new ammo are added to the board
	 *
	 * @param target target to check the ammo for
	 */
	private void addAmmoIfNeeded(SPSObject target) {
		PeakLog.debug("SHRGameLoggingContext", null, "Check if new ammo should be added to dismiss: " + target);

		// check if we need to add some ammo in order to hit the target
		int totalAmmoNeeded = target.getMaximumHits() - target.getReceivedHits();
		// For example, a target with 3 maximum hits and 1 received needs 2 more. With 0 on the
		// board and 1 in the boxes, 1 is missing. A result of zero or less adds nothing.
		int missingTargetAmmo = totalAmmoNeeded - board.ammunition(target.getCategory()) - ammoBoxes.ammunition(target.getCategory());

		for (int newAmmoIndex = 0; newAmmoIndex < missingTargetAmmo; newAmmoIndex++) {
			// add the required ammo of the target category
			board.addNewAmmoWithCategory(target.getCategory());

			// add some ammo of the same or the next category
			board.addNewAmmoWithCategory(SPSObject.SPSObjectCategory.getById((target.getCategory().id + getGameNode().getRandom().nextInt(2)) % 3));
		}
	}

	/**
	 * Subscribe to the events.
	 */
	@Override
	public void registerToEvents() {
		dispatcher.subscribe(this, "SPSObjectTouch");
		dispatcher.subscribe(this, "SPSTargetHit");
		dispatcher.subscribe(this, "SPSEventWillDismissTarget");
	}

	/**
	 * When an event occur take care of the situation.
	 *
	 * @param event    name of the event
	 * @param caller   source of the event
	 * @param userData not used
	 */
	@Override
	public void notify(final String event, Object caller, final Map<String, Object> userData) {
		// Events whose caller is not an SPSObject are ignored.
		if (caller instanceof SPSObject) {
			SPSObject target = (SPSObject) caller;

			if (event.equals("SPSObjectTouch")) {
				if (target.getKind() == SPSObject.SPSObjectKind.SPSObjectKindAmmo) {
					// If the box can't take the ammo, the touched object is not hit and a
					// full-ammo event is sent instead.
					if (ammoBoxes.addAmmo(target.getCategory())) {
						target.objectHit();
					} else {
						dispatcher.sendEvent("SPSEventFullAmmo", caller, null);
					}
				} else if (target.getKind() == SPSObject.SPSObjectKind.SPSObjectKindEnemy || target.getKind() == SPSObject.SPSObjectKind.SPSObjectKindBoss) {
					// With no ammo of this category, the target is not hit and a missing-ammo
					// event is sent.
					if (ammoBoxes.removeAmmo(target.getCategory())) {
						target.objectHit();
					} else {
						dispatcher.sendEvent("SPSEventMissingAmmo", caller, null);
					}
				}
			} else if (event.equals("SPSTargetHit")) {
				targetHit();
			} else if (event.equals("SPSEventWillDismissTarget")) {
				if (target.getKind() == SPSObject.SPSObjectKind.SPSObjectKindEnemy || target.getKind() == SPSObject.SPSObjectKind.SPSObjectKindBoss) {
					// Only dismissing an enemy or a boss resets the spawn timer; other kinds
					// don't.
					resetSpawnTarget = true;
				}
			}
		}
	}
}
