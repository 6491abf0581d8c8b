/*
 * Binds the score module at the top of the game summary. It shows an icon for whether the score
 * went up, went down or stayed equal, and a line chart of the last scores with an optional rank-up
 * threshold line. Colours come from a colour resource named after the holder's prefix. The scroll
 * listener calls parallax with the total scroll distance, which moves the card down and fades,
 * shrinks and tilts it; setContent clears that offset whenever the holder is bound again.
 */
package com.quamelio.peak.app.ui.gamesummary.module.viewholder;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.gamescorecard.gamerecord.SHRGameRecord;
import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryModule;
import com.quamelio.peak.app.model.gamesummary.module.SHRGameSummaryScoreModule;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.ui.components.chart.line.LineChartCustomPoint;
import com.quamelio.peak.ui.components.chart.line.LineChartThresholdValue;
import com.quamelio.peak.ui.components.chart.line.LineChartValue;
import com.quamelio.peak.ui.components.chart.line.LineChartView;
import com.quamelio.peak.ui.components.chart.line.animator.LineChartViewAnimatorUtil;

import java.util.ArrayList;
import java.util.List;

public class SHRGameSummaryScoreModuleViewHolder extends SHRBaseGameSummaryModuleViewHolder {

    /**
     * At full parallax the card is scaled to 29/30 of its size, faded to an alpha of 1/6 and
     * tilted 3 degrees about the X axis.
     */
    private static final float FADE_OUT_END_SCALE_DIFFERENCE = 1f / 30f;
    private static final float FADE_OUT_END_ALPHA_DIFFERENCE = 5f / 6f;
    private static final float FADE_OUT_END_X_ROTATION = 3f;

    private LineChartView lastScoresLineChartView;
    private ImageView scoreEvolutionIconImageView;
    private LinearLayout rootLinearLayout;

    public SHRGameSummaryScoreModuleViewHolder(View itemView, String colorPrefix) {
        super(itemView, colorPrefix);

        rootLinearLayout = itemView.findViewById(R.id.game_summary_score_evolution_root_linearlayout);
        scoreEvolutionIconImageView = itemView.findViewById(R.id.game_summary_score_evolution_icon_imageview);
        lastScoresLineChartView = itemView.findViewById(R.id.game_summary_score_evolution_last_score_linechartview);
    }

    @Override
    public void setContent(SHRBaseGameSummaryModule gameSummaryModule) {
        // Clears any parallax offset left from an earlier scroll before the holder is reused.
        rootLinearLayout.setTranslationY(0);

        Context context = scoreEvolutionIconImageView.getContext();

        if (context != null && gameSummaryModule != null &&
                gameSummaryModule instanceof SHRGameSummaryScoreModule) {
            SHRGameSummaryScoreModule scoreModule = (SHRGameSummaryScoreModule) gameSummaryModule;

            // Rotation is reset on every bind because a recycled holder may still carry the 180
            // degrees set for a down evolution.
            scoreEvolutionIconImageView.setRotation(0);
            switch (scoreModule.getScoreEvolution()) {
                case EQUAL:
                    scoreEvolutionIconImageView.setImageResource(R.drawable.evolution_equal);
                    break;
                case DOWN:
                    // Down reuses the up arrow, rotated
                    scoreEvolutionIconImageView.setRotation(180);
                case UP:
                    scoreEvolutionIconImageView.setImageResource(R.drawable.evolution_up);
                    break;
            }

            Resources resources = context.getResources();
            // Looks up a colour named prefix plus "_default", so a prefix of "blue" gives
            // blue_default. An unknown name yields 0, which ContextCompat.getColor rejects with an
            // exception.
            int resourceId =
                    resources.getIdentifier(colorPrefix + "_default", "color", context.getPackageName());
            int color = ContextCompat.getColor(context, resourceId);
            scoreEvolutionIconImageView.setColorFilter(color);
            // The chart line and the tooltip text both use the icon colour with its brightness
            // adjusted by -0.2.
            lastScoresLineChartView.setColor(ColourUtils.adjustBrightness(color, -0.2f));
            lastScoresLineChartView.setTooltipTextColor(ColourUtils.adjustBrightness(color, -0.2f));

            if (scoreModule.canRankUp()) {
                float rankUpBoundary = scoreModule.getRankUpBoundary();
                // The boundary is truncated to an int for the caption, so 1250.7 reads as 1250,
                // while the threshold line itself is drawn at the exact float value.
                String lastScoreRankUpCaption = ResUtils.getStringResource(context,
                        R.string.game_summary_score_evolution_rank_up, (int) rankUpBoundary);
                LineChartThresholdValue lineChartThresholdValue = new LineChartThresholdValue(
                        lastScoreRankUpCaption, rankUpBoundary);
                lastScoresLineChartView.addThresholdValue(lineChartThresholdValue);
            }

            int pointColor = ContextCompat.getColor(context, R.color.white);
            float pointDiameter = context.getResources().getDimension(R.dimen.score_evolution_chart_points_size);
            float pointStrokeWidth = context.getResources().getDimension(R.dimen.score_evolution_chart_stroke);
            List<LineChartValue> lineChartValueList = new ArrayList<>();

            List<SHRGameRecord> lastScores = scoreModule.getLastScores();

            // With exactly one score, a zero-valued white point is added first so the chart has
            // two points to join; the size check alone already excludes the empty case.
            if (!lastScores.isEmpty() && lastScores.size() == 1) {
                LineChartValue lineChartValue = new LineChartValue(null, 0);
                LineChartCustomPoint customPoint = new LineChartCustomPoint(pointColor, pointColor, pointDiameter, pointStrokeWidth);
                lineChartValue.setCustomPoint(customPoint);
                lineChartValueList.add(lineChartValue);
            }

            // Walking from the last index down to 0 plots the list in reverse. For scores [a, b,
            // c] the chart shows c, b, a, and a, at index 0, is plotted last.
            for (int i = lastScores.size() - 1; i >= 0; i--) {
                SHRGameRecord gameRecord = lastScores.get(i);
                LineChartValue lineChartValue = new LineChartValue(null, gameRecord.getScore());
                LineChartCustomPoint customPoint;

                // The most recent score gets a white point, older ones the module colour
                if (i == 0) {
                    customPoint = new LineChartCustomPoint(pointColor, pointColor, pointDiameter, pointStrokeWidth);
                } else {
                    customPoint = new LineChartCustomPoint(color, pointColor, pointDiameter, pointStrokeWidth);
                }
                lineChartValue.setCustomPoint(customPoint);

                lineChartValueList.add(lineChartValue);
            }
            lastScoresLineChartView.setValues(lineChartValueList);
        }
    }

    @Override
    public void runEntryAnimation() {
        // The chart gets a trim-path animator built from its current tooltip alpha and is flagged
        // to run it.
        Animator animator = LineChartViewAnimatorUtil.getTrimPathAnimator(lastScoresLineChartView,
                lastScoresLineChartView.getTooltipPaintAlpha());
        lastScoresLineChartView.setHasAnimation(true, animator);
    }

    public void parallax(int distanceScrolled) {
        if (distanceScrolled >= 0) {
            // Fraction of the card's height scrolled. For a 300 px card scrolled 150 px it is 0.5,
            // giving a 1.5 degree tilt, an alpha of about 0.58 and a scale of about 0.983.
            float parallaxPercentage = Math.abs(distanceScrolled / (float) rootLinearLayout.getHeight());
            // Moving the card down by exactly the scroll distance cancels the scroll, so the card
            // stays in place on screen.
            rootLinearLayout.setTranslationY(distanceScrolled);

            // Past one full card height only the translation keeps changing; tilt, alpha and scale
            // keep the values from the last update within range.
            if (parallaxPercentage <= 1f) {
                rootLinearLayout.setRotationX(FADE_OUT_END_X_ROTATION * parallaxPercentage);
                rootLinearLayout.setAlpha(1 - (parallaxPercentage * FADE_OUT_END_ALPHA_DIFFERENCE));
                rootLinearLayout.setScaleX(1 - (parallaxPercentage * FADE_OUT_END_SCALE_DIFFERENCE));
                rootLinearLayout.setScaleY(1 - (parallaxPercentage * FADE_OUT_END_SCALE_DIFFERENCE));
            }
        } else {
            // A negative total, from scrolling above the start, only resets the translation.
            rootLinearLayout.setTranslationY(0);
        }
    }
}
