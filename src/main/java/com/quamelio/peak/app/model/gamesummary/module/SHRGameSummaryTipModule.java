/*
 * Offers a gameplay tip after a game when the tip applies and the player did not just improve
 * much. shouldShow combines three tests on the summary, and getLocalisationKey maps the tip id to
 * its text key.
 */
package com.quamelio.peak.app.model.gamesummary.module;

import com.quamelio.peak.app.model.gamesummary.SHRGameSummaryDTO;
import com.quamelio.peak.app.model.gamesummary.module.type.SHRGameSummaryModuleType;
import com.quamelio.peak.app.model.gametip.SHRGameTip;
import com.quamelio.peak.app.util.comparison.ValueComparison;

import java.util.Locale;

public class SHRGameSummaryTipModule extends SHRBaseGameSummaryModule {

    private static final String kSHRGameTipLocalisationKeyFormatRankMaxKey = "gametip_%s";

    private SHRGameTip gameTip;

    public SHRGameSummaryTipModule(SHRGameTip gameTip) {
        super(gameTip.getId(), SHRGameSummaryModuleType.TIP, 10);
        this.gameTip = gameTip;
    }

    @Override
    public boolean shouldShow(SHRGameSummaryDTO gameSummaryDTO) {
        boolean sameGame = gameSummaryDTO.getGameId().equalsIgnoreCase(gameTip.getGameId());

        // If Same game OR (not the same game AND user rank inside the tip range)
        boolean gameOrRankMatches = sameGame || (gameSummaryDTO.getRank().value >= gameTip.getRankMin().value && gameSummaryDTO.getRank().value <= gameTip.getRankMax().value);

        // If not Rank Up
        boolean notRankedUp = gameSummaryDTO.getRankEvolution() != ValueComparison.UP;

        // If Score increased by less than 10%
        boolean smallScoreIncrease = gameSummaryDTO.getScore() < gameSummaryDTO.getPreviousScore() * 1.10;

        return (gameOrRankMatches && notRankedUp && smallScoreIncrease);
    }

    public String getTipUniqueId() {
        return gameTip.getId();
    }

    public String getLocalisationKey() {
        // Lowercasing with Locale.ENGLISH keeps the key the same on any device locale, so an id
        // "Focus" gives "gametip_focus".
        return String.format(Locale.ENGLISH, kSHRGameTipLocalisationKeyFormatRankMaxKey, gameTip.getId().toLowerCase(Locale.ENGLISH));
    }
}
