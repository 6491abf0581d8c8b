/*
 * Mutable holder for one category's goal: its id, a name resource, current and goal scores, two
 * colours and a recommended score; SetPBSGoalsService writes currentScore and goalScore directly
 * on these objects.
 */
package com.quamelio.peak.app.model.statistic.pbs.goal;

public class SHRCategoryGoal {

    public final int maxValue = 1000;

    public String categoryId;
    public int nameRes;
    public int currentScore;
    public int goalScore;
    public int color;
    public int colorDark;
    /**
     * Not set by the constructor, so it stays 0 until setRecommendedScore is called.
     */
    public int recommendedScore;

    public SHRCategoryGoal(String categoryId, int nameRes, int currentScore, int goalScore, int color, int colorDark) {
        this.categoryId = categoryId;
        this.nameRes = nameRes;
        this.currentScore = currentScore;
        this.goalScore = goalScore;
        this.color = color;
        this.colorDark = colorDark;
    }

    public int getRecommendedScore() {
        return recommendedScore;
    }

    public void setRecommendedScore(int recommendedScore) {
        this.recommendedScore = recommendedScore;
    }
}
