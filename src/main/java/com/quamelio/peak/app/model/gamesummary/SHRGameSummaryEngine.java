/*
 * Turns a finished game session into a summary DTO and then into the list of summary modules to
 * display. buildGameSummaryDTO combines the session with the game's score card and the current
 * user. getAllAvailableModules takes that DTO, asks the module factory for every candidate, and
 * passes the list through a fixed sequence of rules. The DTO must therefore be built first. The
 * should-show rule reads it, and the factory also receives it. The injected services are the only
 * fields, so calls share no per-game state.
 */
package com.quamelio.peak.app.model.gamesummary;

import android.content.Context;

import com.quamelio.peak.app.model.analytics.util.GamesAnalyticsMapper;
import com.quamelio.peak.app.model.engine.rule.SHREngineRuleSequence;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.app.model.gamescorecard.gamerecord.SHRGameRecord;
import com.quamelio.peak.app.model.gamescorecard.gamerecord.comparator.SHRGameRecordTimestampComparator;
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService;
import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryModule;
import com.quamelio.peak.app.model.gamesummary.module.factory.SHRGameSummaryModuleFactory;
import com.quamelio.peak.app.model.gamesummary.module.rule.SHRGameSummaryModuleBusinessLogicOrderRule;
import com.quamelio.peak.app.model.gamesummary.module.rule.SHRGameSummaryModuleExclusiveTypeRule;
import com.quamelio.peak.app.model.gamesummary.module.rule.SHRGameSummaryModuleShouldShowRule;
import com.quamelio.peak.app.model.gamesummary.module.rule.SHRGameSummaryModuleShuffleRule;
import com.quamelio.peak.app.model.gamesummary.module.rule.SHRGameSummaryModuleTypeOrderRule;
import com.quamelio.peak.app.model.gamesummary.module.rule.SHRGameSummaryModuleTypeRule;
import com.quamelio.peak.app.model.gamesummary.module.type.SHRGameSummaryModuleType;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.util.order.Order;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Toothpick keeps one instance in the root scope; see SHRGameSummaryEngine__Factory.
 */
@Singleton
public class SHRGameSummaryEngine {
    private final SHRGameSummaryModuleFactory gameSummaryModuleFactory;
    private final ISHRGameScoreCardService scoreCardService;
    private final IUserService userService;
    private final GamesAnalyticsMapper gamesAnalyticsMapper;

    @Inject
    public SHRGameSummaryEngine(SHRGameSummaryModuleFactory gameSummaryModuleFactory, ISHRGameScoreCardService scoreCardService, IUserService userService, GamesAnalyticsMapper gamesAnalyticsMapper) {
        this.gameSummaryModuleFactory = gameSummaryModuleFactory;
        this.scoreCardService = scoreCardService;
        this.userService = userService;
        this.gamesAnalyticsMapper = gamesAnalyticsMapper;
    }

    public SHRGameSummaryDTO buildGameSummaryDTO(SHRGameSession gameSession) {
        SHRGameScoreCard gameScoreCard = this.scoreCardService.getGameScoreCardForGame(gameSession.getGame());
        SHRGameSummaryDTO gameSummaryDTO = new SHRGameSummaryDTO();
        // Lowercasing with Locale.ENGLISH keeps the id the same on devices whose default locale
        // changes letter casing, such as Turkish dotted and dotless i.
        gameSummaryDTO.setGameId(gameSession.getGame().getIdentifier().toLowerCase(Locale.ENGLISH));
        gameSummaryDTO.setScore(gameSession.getCurrentScore());
        gameSummaryDTO.setPreviousRank(SHRGameRankLevel.getGameRankLevel(gameSession.getInitialRank()));
        // Falls back to an empty string when there is no user or no first name, so the username
        // passed on to modules is never null.
        if (userService.getUser() != null && userService.getUser().getFirstName() != null && !userService.getUser().getFirstName().isEmpty()) {
            gameSummaryDTO.setUsername(userService.getUser().getFirstName());
        } else {
            gameSummaryDTO.setUsername("");
        }
        // previousRank comes from the session's initial rank, so it is the rank before this game.
        // rank and rankStatus, set further down, come from the score card.
        gameSummaryDTO.setSessionData(this.gamesAnalyticsMapper.toJson(gameSession));
        
        // Without a score card, previousScore stays 0 and rank and rankStatus stay null.
        if (gameScoreCard != null) {
            List<SHRGameRecord> gameRecords = gameScoreCard.getLastScores();
            // At least two records are needed because index 1 is read. For example, records with
            // timestamps 10, 30 and 20 sort to 30, 20, 10, and the score of the record at 20
            // becomes previousScore. With a single record the value is -1.
            if (gameRecords != null && gameRecords.size() > 1) {
                // newest first, so index 1 is the previous game
                Collections.sort(gameRecords, new SHRGameRecordTimestampComparator(Order.DESCENDING));
                gameSummaryDTO.setPreviousScore(gameRecords.get(1).getScore());
            } else {
                // previous score is non-existent, set it as -1
                gameSummaryDTO.setPreviousScore(-1);
            }
            // These values, together with previousRank, feed getRankEvolution and the modules'
            // shouldShow checks.
            gameSummaryDTO.setRank(gameScoreCard.getRank());
            gameSummaryDTO.setRankStatus(gameScoreCard.getRankStatus());
        }
        return gameSummaryDTO;
    }

    /**
     * The list returned is the output of the rule sequence, not the factory's list as built.
     */
    public List<SHRBaseGameSummaryModule> getAllAvailableModules(Context context, SHRGameSummaryDTO gameSummaryDTO, SHRGameSession gameSession) {
        List<SHRBaseGameSummaryModule> modules = this.gameSummaryModuleFactory.buildAll(context, gameSummaryDTO, gameSession);
        SHREngineRuleSequence<SHRBaseGameSummaryModule> rulesSequence = this.buildRules(gameSummaryDTO);
        return rulesSequence.apply(modules);
    }

    /**
     * Rules are created again on each call because the should-show rule is bound to this
     * particular DTO.
     */
    private SHREngineRuleSequence<SHRBaseGameSummaryModule> buildRules(SHRGameSummaryDTO gameSummaryDTO) {
        SHRGameSummaryModuleShouldShowRule shouldShowRule = new SHRGameSummaryModuleShouldShowRule(gameSummaryDTO);
        SHRGameSummaryModuleShuffleRule shuffleRule = new SHRGameSummaryModuleShuffleRule();
        SHRGameSummaryModuleBusinessLogicOrderRule businessLogicOrderRule = new SHRGameSummaryModuleBusinessLogicOrderRule();
        // The SCORE type is given a count of 1. INSIGHT and TIP receive the same count below.
        SHRGameSummaryModuleTypeRule maxScoreRule = new SHRGameSummaryModuleTypeRule(SHRGameSummaryModuleType.SCORE, 1);
        
        // INTRO and FOLLOW_UP are grouped into one exclusive-type rule with a count of 1.
        SHRGameSummaryModuleType[] exclusiveTypes = new SHRGameSummaryModuleType[] {SHRGameSummaryModuleType.INTRO, SHRGameSummaryModuleType.FOLLOW_UP};
        SHRGameSummaryModuleExclusiveTypeRule exclusiveTypeRule = new SHRGameSummaryModuleExclusiveTypeRule(exclusiveTypes, 1);
        
        SHRGameSummaryModuleTypeRule maxInsightRule = new SHRGameSummaryModuleTypeRule(SHRGameSummaryModuleType.INSIGHT, 1);
        SHRGameSummaryModuleTypeRule maxTipRule = new SHRGameSummaryModuleTypeRule(SHRGameSummaryModuleType.TIP, 1);
        SHRGameSummaryModuleTypeOrderRule typeOrderRule = new SHRGameSummaryModuleTypeOrderRule();
        
        // The arguments run from filtering through shuffling and business ordering to the per-type
        // counts, with type ordering passed last.
        return new SHREngineRuleSequence<>(shouldShowRule, shuffleRule, businessLogicOrderRule, maxScoreRule, exclusiveTypeRule, maxInsightRule, maxTipRule, typeOrderRule);
    }
}
