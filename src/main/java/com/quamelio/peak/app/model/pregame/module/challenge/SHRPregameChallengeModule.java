/*
 * Builds the pregame challenge card for a game. The constructor reads the player's current rank
 * and rank status from the game and score card services and picks one localized description, which
 * stays fixed afterwards. The header color is stored as given, while the Christmas decoration flag
 * is asked of the seasonal provider on each read. The module always reports itself as visible.
 */
package com.quamelio.peak.app.model.pregame.module.challenge;

import android.content.Context;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService;
import com.quamelio.peak.app.model.pregame.module.SHRBasePregameModule;
import com.quamelio.peak.app.model.rank.SHRGameRankStatus;
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRank;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.ResUtils;

public class SHRPregameChallengeModule extends SHRBasePregameModule {
    private IGameService gameService;
    private ISHRGameScoreCardService gameScoreCardService;
    private String description;
    private int headerColor;
    private SeasonalGameVariableProvider seasonalGameVariableProvider;

    public SHRPregameChallengeModule(Context context,
                                     SHRGameSession gameSession,
                                     IGameService gameService,
                                     ISHRGameScoreCardService gameScoreCardService,
                                     int headerColor,
                                     SeasonalGameVariableProvider seasonalGameVariableProvider) {
        super(context, gameSession);
        this.gameService = gameService;
        this.gameScoreCardService = gameScoreCardService;
        this.headerColor = headerColor;
        this.seasonalGameVariableProvider = seasonalGameVariableProvider;
        // The layout is set before the description is built, and both happen only once here, so
        // later rank changes do not refresh the text.
        layoutId = R.layout.pregame_challenge_module;
        buildChallengeValue();
    }

    private void buildChallengeValue() {
        SHRGame game = gameSession.getGame();
        // Rank values are 1-based while the ranks list is 0-based, so rank 3 reads the entry at
        // index 2.
        int rankValue = gameService.getRankForGame(game).value;
        SHRGameRank rank = game.getRanks().get(rankValue - 1);
        SHRGameRankStatus rankStatus = gameScoreCardService.findRankStatus(game);
        boolean aboutToRankUp = rankStatus == SHRGameRankStatus.ABOUT_TO_RANK_UP;
        boolean limitedRankUp = rankStatus == SHRGameRankStatus.LIMITED_RANK_UP;
        boolean maxedRank = rank.isMaxRank();
        boolean isBeginnerRank = rank.getLevel() == SHRGameRankLevel.SHRGameRankBeginner;

        // Branch order matters. A limited rank-up wins only when the rank is not maxed. A maxed
        // rank then shows the completion text with the rank's down value. An about-to-rank-up
        // status or a beginner rank both use the rank-above wording.
        if (limitedRankUp && !maxedRank) {
            description = ResUtils.getStringResource(context, R.string.gamesummary_section_rankup_limited);
        } else if (maxedRank) {
            description = ResUtils.getStringResource(context, R.string.gamesummary_section_rank_done, rank.getDown());
        } else if (aboutToRankUp || isBeginnerRank) {
            // The next rank's name is looked up by a built resource key; for example, rank 3 gives
            // gamerank_4. It is shown alongside the rank's up value.
            String rankName = ResUtils.getStringResource(context, "gamerank_" + (rankValue + 1));
            description = ResUtils.getStringResource(context, R.string.gamesummary_section_rank_above, rank.getUp(), rankName);
        } else {
            // All remaining ranks use the to-do wording with the same up value and next rank name.
            String rankName = ResUtils.getStringResource(context, "gamerank_" + (rankValue + 1));
            description = ResUtils.getStringResource(context, R.string.gamesummary_section_rank_todo, rank.getUp(), rankName);
        }
    }

    public String getDescription() {
        return description;
    }

    public int getHeaderColor() {
        return headerColor;
    }

    public Boolean getShowXmasDecorations() {
        return seasonalGameVariableProvider.isXmasSeason();
    }

    @Override
    public boolean shouldShow() {
        return true;
    }
}
