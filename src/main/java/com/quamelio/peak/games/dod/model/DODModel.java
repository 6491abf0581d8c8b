/*
 * Holds one round of the game. The constructor reads the round's configuration and places the
 * enemies and the numbered or lettered targets on a grid of positions. startModel must run before
 * any per-frame query, because it resets the counters and creates the analytics log. Each frame,
 * touchingEnemy adds up contact time and counts new collisions, while touchingTarget and
 * collectTarget let targets be taken only in list order. currentScore turns elapsed time,
 * collisions and contact time into a score, which customData reports together with the round's
 * settings and analytics.
 */
package com.quamelio.peak.games.dod.model;

import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.random.SHRRandomCollection;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DODModel {
	
	private SHRGameScene gameScene;

	private int currentRoundIndex;
	private SHRRandomCollection<Point> availablePositions;
	private int targetValueType;
	private int scoringDecreasePerSecond;
	private int baseScore;
	private float enemyScale;
	public List<DODEnemy> enemies;
	public List<DODTarget> targets;
	public DODAvatar avatar;
    private float punishmentFactor;
	/**
	 * Stays true while the avatar remains in contact, so one continuous contact counts as a single
	 * collision.
	 */
	private boolean collisionHappened;
	private int timesAvatarCollidedWithEnemy;
	private int enemySpeed;
	private long timeTouchingEnemy;
	private long lastTimestamp;
    private DODAnalytics analytics;

    public boolean roundFinished;
	
	public DODModel(SHRGameScene gameScene, int currentRoundIndex) {
		this.gameScene = gameScene;
		this.currentRoundIndex = currentRoundIndex;
		availablePositions = new SHRRandomCollection<Point>(possibleArrayOfPositions());
		DODRoundParser currentRoundParser = new DODRoundParser(gameScene.configurationForRound(currentRoundIndex));
		targetValueType = currentRoundParser.getTargetValueType();
        scoringDecreasePerSecond = currentRoundParser.getScoringDecreasePerSecond();
		baseScore = currentRoundParser.getBaseScore();
		enemySpeed = currentRoundParser.getSpeedOfEnemies();
		enemyScale = currentRoundParser.getScaleSizeOfEnemies();
		enemies = generateEnemies(currentRoundParser.getNumberOfEnemies(), enemySpeed, enemyScale);
		targets = generateTargets(currentRoundParser.getNumberOfTargets());
        punishmentFactor = currentRoundParser.getPunishmentFactor();
        roundFinished = false;
		avatar = new DODAvatar();
	}

	/**
	 * Meant to be called once per frame: contact time grows by the time since the previous call,
	 * which is why lastTimestamp is refreshed on every call, whether or not there is contact.
	 */
	public DODEnemy touchingEnemy() {
		DODEnemy touchingEnemy = null;
		for (DODEnemy enemy : enemies) {
			if (isAvatarTouchingObject(enemy)) {
				touchingEnemy = enemy;
				break;
			}
		}
		if (touchingEnemy != null) {
			timeTouchingEnemy += TimeUtils.currentTimeMillis() - lastTimestamp;
			if (!collisionHappened) {
				collisionHappened = true;
				timesAvatarCollidedWithEnemy += 1;
                analytics.addFlameCollisionAtPosition(avatar.getPosition());
			}
		} else {
			collisionHappened = false;
		}
		lastTimestamp = TimeUtils.currentTimeMillis();
		return touchingEnemy;
	}

	/**
	 * Stops at the first target still in play and returns it only if it is touched, so targets can
	 * be taken only in list order; e.g. with target 1 collected, touching target 3 returns null
	 * while target 2 is in play.
	 */
	public DODTarget touchingTarget() {
		DODTarget touchingTarget = null;
		for (DODTarget target : targets) {
			if (!target.inPlay) {continue;}
			if (isAvatarTouchingObject(target)) {
                touchingTarget = target;
				break;
			} else {
				break;
			}
		}
		return touchingTarget;
	}

    /**
     * Unlike touchingTarget, returns any touched target still in play, including the next one in
     * order.
     */
    public DODTarget touchingWrongTarget() {
        DODTarget touchingTarget = null;
        for(DODTarget target: targets) {
            if(!target.inPlay) continue;
            if(isAvatarTouchingObject(target)) {
                touchingTarget = target;
                break;
            }
        }

        return touchingTarget;
    }

    public boolean successRound() {
        return (currentScore() > 0);
    }

	/**
	 * e.g. base 1000, decrease 10, punishment 1.5, 20 s elapsed, 2 collisions and 3 s of contact
	 * give 1000 − (200 + 30 + 90) = 680; a second of contact costs 2 × punishment times as much as
	 * a second of elapsed time, and the result is never below 0.
	 */
	public float currentScore() {
		float timeDecrease = (gameScene.timeSinceRoundStarted(currentRoundIndex))/1000f;
		float scoreMultiplier = 1.0f;
		
		float collisionDecrease = (timesAvatarCollidedWithEnemy * scoringDecreasePerSecond)*scoreMultiplier*punishmentFactor;
		
		float touchingDecrease = (scoringDecreasePerSecond * timeTouchingEnemy / 1000f)*2*punishmentFactor;
		float result = baseScore - ((scoringDecreasePerSecond*timeDecrease * scoreMultiplier) + collisionDecrease + touchingDecrease);
		if (result < 0) {
			result = 0;
		}
		
		return result;
	}

	/**
	 * With the example above, 680 / 1000 = 0.68.
	 */
	public float currentScorePercentage() {
		return currentScore() / baseScore;
	}

	/**
	 * Resets the per-round counters and the timestamp base, so the first touchingEnemy call adds
	 * no stale time.
	 */
	public void startModel() {
		lastTimestamp = TimeUtils.currentTimeMillis();
		timeTouchingEnemy = 0;
		timesAvatarCollidedWithEnemy = 0;
		collisionHappened = false;

		for (DODEnemy enemy : enemies) { enemy.startObject(); }
		for (DODTarget target : targets) { target.startObject(); }
		avatar.startObject();
        analytics = new DODAnalytics();
	}

	public void collectTarget(DODTarget collectedTarget) {
        analytics.addDropletCollectionAtPosition(avatar.getPosition());
		collectedTarget.animatingCollection = true;
		collectedTarget.inPlay = false;
		// Because targets are taken in order, the last one leaving play means all of them have
		// been collected.
		DODTarget lastTarget = targets.get(targets.size()-1);
		if (!lastTarget.inPlay) {
			roundFinished = true;
		}
	}

	/**
	 * Only enemies are stopped; the startObject calls in resumeGame also restart each enemy's
	 * speed ramp.
	 */
	public void pauseGame() {
        for (DODEnemy enemy : enemies) {
            enemy.stopObject();
        }
	}

	public void resumeGame() {
		for (DODEnemy enemy : enemies) {
			enemy.startObject();
		}
	}

    public void cleanUpTargetCollisions() {
        for(DODTarget target: targets) {
            target.hasWrongCollision = false;
        }
    }
	
	/**
	 * A grid with x from 0 to 100 in steps of 20 and y from 0 to 80 in steps of 10, minus the six
	 * points with x 40 or 60 and y 40 to 60 around the avatar's start at (50, 50), leaving 48
	 * positions.
	 */
	private List<Point> possibleArrayOfPositions() {
		List<Point> result = new ArrayList<Point>();
		for (int x = 0; x <= 100; x+=20) {
			for (int y = 0; y <= 80; y+=10) {
				if (x >= 40 && x <= 60) {
					if (y >= 40 && y <= 60) {
                        continue;
					}
				}
				result.add(new Point(x, y));
			}
		}
		return result;
	}

	private List<DODEnemy> generateEnemies(int numberOfEnemies, int speed, float scale) {
		List<DODEnemy> result = new ArrayList<DODEnemy>();
		for (int i = 0; i < numberOfEnemies; i++) {
			DODEnemy enemy = new DODEnemy();
			enemy.speed = speed;
			enemy.sizeScale = scale;
			enemy.position = availablePositions.randomObject();
			result.add(enemy);
		}
		return result;
	}

	private List<DODTarget> generateTargets(int numberOfTargets) {
		List<DODTarget> result = new ArrayList<DODTarget>();
		for (int i = 0; i < numberOfTargets; i++) {
			DODTarget target = new DODTarget();
			// Number mode gives "1" for index 0; letter mode starts at 'A' for index 0, so index 2
			// gives "C".
			if (targetValueType == 0) {
				target.value = Integer.toString(i+1);
			} else {
				target.value = String.format("%c", base2Decimal(i));
			}
			target.position = availablePositions.randomObject();
			result.add(target);
		}
		return result;
	}
	
	private char base2Decimal(int index) {
		return (char)(65+index);
	}

	// Hit boxes are 60% of the drawn size of each object
	private boolean isAvatarTouchingObject(DODObject object) {
		// e.g. if both objects are 60 wide, they overlap horizontally when their centres are less
		// than 0.3 × 60 + 0.3 × 60 = 36 apart; heights are tested the same way.
		float dx = Math.abs(avatar.position.x - object.position.x);
		float dy = Math.abs(avatar.position.y - object.position.y);
		return dx < ((avatar.size().w * 0.6f) * 0.5 + (object.size().w * 0.6f) * 0.5) && dy < ((avatar.size().h * 0.6f) * 0.5 + (object.size().h * 0.6f) * 0.5);
	}

	/**
	 * The custom score is the rounded current score, and the stat is 1 for any score above 0,
	 * matching successRound.
	 */
	public SHRGameSessionCustomData customData() {
		SHRGameSessionCustomData result = new SHRGameSessionCustomData();
		result.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
		result.setCustomScore(Math.round(currentScore()));
		result.setProblem(getProblemDictionary());
        result.setCustomAnalytics(analytics.analyticsDictionary());
		result.setStat((currentScore() > 0) ? 1 : 0);
		return result;
	}
	
	private Map<String, Object> getProblemDictionary() {
		Map<String, Object> problemDictionary = new HashMap<String, Object>();
		problemDictionary.put("enemies", enemies.size());
		problemDictionary.put("targets", targets.size());
		problemDictionary.put("base", baseScore);
		problemDictionary.put("decrease", scoringDecreasePerSecond);
		problemDictionary.put("type", ((targetValueType==0)?"numbers":"letters"));
		problemDictionary.put("enemyScale", enemyScale);
		problemDictionary.put("enemySpeed", enemySpeed);
		problemDictionary.put("punishFactor", punishmentFactor);
		return problemDictionary;
	}
}
