/*
 * Builds the pregame scores card from the game's score card. The constructor turns recent and best
 * records into list elements, numbers the best ones from 1, tints them with the header color, and
 * marks the module visible only when at least one list has entries. The item-binding callbacks
 * tell the binding collection adapter which layout and position extra to use for each row. The
 * header and divider visibilities are driven by a single flag that hideHeader flips.
 */
package com.quamelio.peak.app.model.pregame.module.scores;

import android.content.Context;
import android.view.View;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.app.model.gamescorecard.gamerecord.SHRGameRecord;
import com.quamelio.peak.app.model.pregame.module.SHRBasePregameModule;
import com.quamelio.peak.app.ui.gamerecord.SHRRecentScoreListElement;
import com.quamelio.peak.app.ui.gamerecord.SHRTopScoreListElement;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;

import java.util.LinkedList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class SHRPregameScoresModule extends SHRBasePregameModule {
    /**
     * When true the header is shown and the divider hidden; when false the reverse applies.
     */
    protected boolean shouldShowHeader = true;
    private final List<SHRRecentScoreListElement> recentScoreList;
    private final List<SHRTopScoreListElement> topScoreList;
    private final int headerColor;
    // Numeric arguments are generated data-binding variable ids for the item and its position
    private final OnItemBind<SHRRecentScoreListElement> recentScoreItemBinding = (itemBinding, position, item) -> itemBinding
            .clearExtras()
            .set(8, R.layout.pregame_recent_score_item)
            .bindExtra(7, position);
    private final OnItemBind<SHRTopScoreListElement> topScoreItemBinding = (itemBinding, position, item) -> itemBinding
            .clearExtras()
            .set(12, R.layout.pregame_top_score_item)
            .bindExtra(9, position);

    public SHRPregameScoresModule(Context context, SHRGameSession gameSession, IGameService gameService, int headerColor) {
        super(context, gameSession);
        // headerColor is assigned before the lists are built because buildTopScoreList passes it
        // to each top-score element.
        this.headerColor = headerColor;
        layoutId = R.layout.pregame_scores_module;
        SHRGame game = gameSession.getGame();
        SHRGameScoreCard scorecard = gameService.getScoreCard(game);
        recentScoreList = buildScoreList(scorecard);
        topScoreList = buildTopScoreList(scorecard);
        // The module is visible if either list has at least one element, and hidden when there are
        // no recent scores and no best scores.
        shouldShow = !recentScoreList.isEmpty() || !topScoreList.isEmpty();
    }

    public void hideHeader() {
        shouldShowHeader = false;
    }

    private List<SHRRecentScoreListElement> buildScoreList(SHRGameScoreCard scoreCard) {
        List<SHRGameRecord> lastScores = scoreCard.getLastScores();
        List<SHRRecentScoreListElement> scoreListElements = new LinkedList<>();
        // A null or empty record list yields an empty list rather than null, so the list getters
        // never return null.
        if (lastScores != null && !lastScores.isEmpty()) {
            for (SHRGameRecord gameRecord : lastScores) {
                SHRRecentScoreListElement listItemElement = new SHRRecentScoreListElement(gameRecord);
                scoreListElements.add(listItemElement);
            }
        }
        return scoreListElements;
    }

    private List<SHRTopScoreListElement> buildTopScoreList(SHRGameScoreCard scoreCard) {
        List<SHRGameRecord> lastScores = scoreCard.getBestScores();
        List<SHRTopScoreListElement> scoreListElements = new LinkedList<>();
        if (lastScores != null && !lastScores.isEmpty()) {
            // Positions start at 1 and follow the order returned by getBestScores, so three best
            // scores become positions 1, 2 and 3.
            int position = 1;
            for (SHRGameRecord gameRecord : lastScores) {
                SHRTopScoreListElement listItemElement = new SHRTopScoreListElement(gameRecord,
                        headerColor,
                        position);
                scoreListElements.add(listItemElement);
                position++;
            }
        }
        return scoreListElements;
    }

    public int getHeaderColor() {
        return headerColor;
    }

    /**
     * Returns a View visibility constant for data binding, using GONE rather than INVISIBLE so
     * that the hidden header takes no layout space.
     */
    public int getHeaderVisibility() {
        return shouldShowHeader ? View.VISIBLE : View.GONE;
    }

    public int getScoresDividerVisibility() {
        return shouldShowHeader ? View.GONE : View.VISIBLE;
    }

    public List<SHRRecentScoreListElement> getRecentScoreList() {
        return recentScoreList;
    }

    public List<SHRTopScoreListElement> getTopScoreList() {
        return topScoreList;
    }

    public OnItemBind<SHRRecentScoreListElement> getRecentScoreItemBinding() {
        return recentScoreItemBinding;
    }

    public OnItemBind<SHRTopScoreListElement> getTopScoreItemBinding() {
        return topScoreItemBinding;
    }

    @Override
    public boolean shouldShow() {
        return shouldShow;
    }
}
