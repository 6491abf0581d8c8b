package com.quamelio.peak.games.ftf.view;

import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.games.ftf.model.FTFFace;
import com.quamelio.peak.games.ftf.model.FTFProblem;
import com.quamelio.peak.games.ftf.model.FTFRow;
import com.quamelio.peak.games.ftf.sprites.FTFFaceSprite;

/**
 * One round's model: a top and a bottom row of faces with one smiling face in each, the round
 * clock (paused with the game) and the bonus, which starts at the base score and loses
 * score_reduction a second and obstacle_penalty a collision.
 */
public class FTFRoundManager {

    private FTFProblem problem;
    private final SHRRandom random;

    private long roundStartTime;
    private long pausedAt = -1;
    private int numberOfCollisions;

    public FTFRoundManager(FTFProblem problem, SHRRandom random) {
        this.problem = problem;
        this.random = random;
    }

    public void setProblem(FTFProblem problem) {
        this.problem = problem;
    }

    /**
     * Returns the top row at index 0 and the bottom row at index 1, each with one smiling face in
     * a random column.
     */
    public FTFFace[][] createRoundModel() {
        int numberOfFaces = problem.getNumberOfFaces();
        int topSmilingColumn = random.nextInt(numberOfFaces);
        int bottomSmilingColumn = random.nextInt(numberOfFaces);

        FTFFace[] topFaces = new FTFFace[numberOfFaces];
        FTFFace[] bottomFaces = new FTFFace[numberOfFaces];
        for (int column = 0; column < numberOfFaces; column++) {
            topFaces[column] = new FTFFace(column == topSmilingColumn, column, FTFRow.FTFTop);
            bottomFaces[column] = new FTFFace(column == bottomSmilingColumn, column, FTFRow.FTFBottom);
        }
        numberOfCollisions = 0;

        return new FTFFace[][]{topFaces, bottomFaces};
    }

    public void initTime() {
        roundStartTime = TimeUtils.currentTimeMillis();
        pausedAt = -1;
    }

    public long timeSinceRoundStarted() {
        return (pausedAt >= 0 ? pausedAt : TimeUtils.currentTimeMillis()) - roundStartTime;
    }

    public void pauseGame() {
        if (pausedAt < 0) {
            pausedAt = TimeUtils.currentTimeMillis();
        }
    }

    public void resumeGame() {
        if (pausedAt >= 0) {
            roundStartTime += TimeUtils.currentTimeMillis() - pausedAt;
            pausedAt = -1;
        }
    }

    public int remainingBonus() {
        float lostToTime = problem.getScoreReduction() * timeSinceRoundStarted() / 1000f;
        int bonus = (int) (problem.getBaseScore() - lostToTime) - numberOfCollisions * problem.getObstaclePenalty();
        return Math.max(bonus, 0);
    }

    public float remainingTimePercentage() {
        return problem.getBaseScore() > 0 ? (float) remainingBonus() / problem.getBaseScore() : 0f;
    }

    public void applyPenaltyAfterCollision() {
        numberOfCollisions++;
    }

    public int getNumberOfCollisions() {
        return numberOfCollisions;
    }

    /** The smiling face of the bottom row is the one the player drags. */
    public boolean faceSpriteIsTheOneToMove(FTFFaceSprite sprite) {
        return sprite.getFace().getRow() == FTFRow.FTFBottom && sprite.getFace().isSmiling();
    }

    public boolean faceSpriteIsAtTheTop(FTFFaceSprite sprite) {
        return sprite.getFace().getRow() == FTFRow.FTFTop;
    }

    /** The smiling face of the top row is where the dragged face must go. */
    public boolean faceSpriteIsTarget(FTFFaceSprite sprite) {
        return faceSpriteIsAtTheTop(sprite) && sprite.getFace().isSmiling();
    }
}
