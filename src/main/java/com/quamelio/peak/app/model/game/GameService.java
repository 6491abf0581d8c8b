/*
 * Implements IGameService. It lists games by filtering the game factory's catalogue through the
 * availability engine, visibility, dev mode and pro-only settings, and it records finished
 * sessions. Score, rank and difficulty reads go to a lazily resolved score card service. After a
 * play, the updated score card is copied into an audit-change record that is queued and archived.
 * Listing methods re-evaluate the engine on every call, so rules must be rebuilt through
 * updateGameAvailabilityRules when user or device data changes.
 */
package com.quamelio.peak.app.model.game;

import android.content.Context;

import com.quamelio.peak.app.flowcontroller.devconsole.DevMode;
import com.quamelio.peak.app.model.analytics.util.GamesAnalyticsMapper;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.rpc.auditchange.SHRAuditChangeQueue;
import com.quamelio.peak.app.rpc.auditchange.SHRGamePlayedACV2;
import com.quamelio.peak.app.rpc.auditchange.datatype.SHRGamePlayedACV2Datatype;
import com.quamelio.peak.common.games.model.brainteasergame.session.BrainteaserGameSession;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.attribute.SHRGameAttribute;
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.view.Formatter;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import toothpick.Lazy;

public class GameService extends BaseGameService implements IGameService {

    private static final String TAG = "GameService";

    private final SHRGameFactory gameFactory;

    private final SHRAuditChangeQueue acQueue;

    private final SHRGamePlayedACV2Datatype acDatatype;

    private final GamesAnalyticsMapper gamesAnalyticsMapper;

    /**
     * Set by the member injector after the constructor returns, so it is still null inside the
     * constructor. Each get() returns the service, which is resolved on first use.
     */
    @Inject
    Lazy<ISHRGameScoreCardService> gameScoreCardServiceProvider;

    @Inject
    public GameService(Context context,
                       SHRGameAvailabilityRuleEngine gameAvailabilityEngine,
                       SHRGameFactory gameFactory,
                       SHRAuditChangeQueue acQueue,
                       SHRGamePlayedACV2Datatype acDatatype,
                       GamesAnalyticsMapper gamesAnalyticsMapper) {

        super(context, gameAvailabilityEngine);

        this.gameFactory = gameFactory;
        this.acQueue = acQueue;
        this.acDatatype = acDatatype;
        this.gamesAnalyticsMapper = gamesAnalyticsMapper;
    }

    @Override
    public SHRGameSession createGameSession(final SHRGame game) {

        PeakLog.debug(TAG, null, "Create Game Session with game" + game.getIdentifier());

        final SHRGameSession gameSession = new SHRGameSession(game);

        // The difficulty is fetched twice, once for this log line and once for the session. The
        // rank is stored by its numeric value.
        PeakLog.debug(TAG, null, "Initial difficulty - " + getDifficultyForGame(game));
        gameSession.setInitialDifficulty(getDifficultyForGame(game));
        gameSession.setInitialRank(getRankForGame(game).value);
        return gameSession;
    }

    @Override
    public void updateWithGameSession(final Context context, final SHRGameSession session, SHRGameResultDTO resultDTO) {

        // The score card service is updated first, so the score card read below already includes
        // this session. Moving this after the read would record the previous state.
        gameScoreCardServiceProvider.get().updateWithGameSession(context, session, resultDTO);

        // Games flagged NO_SCORES still update their score card but produce no audit record.
        if (!session.getGame().checkAttribute(SHRGameAttribute.NO_SCORES)) {
            SHRGameScoreCard gameScoreCard = gameScoreCardServiceProvider.get().getGameScoreCardForGame(session.getGame());
            // nscore is the game's normalised form of this session's score. Score, rank, bpi and
            // stat come from the updated score card.
            int nscore = session.getGame().normalizeScore(context, session.getCurrentScore());

            SHRGamePlayedACV2 gameItem = new SHRGamePlayedACV2(acDatatype);
            gameItem.setScore(gameScoreCard.getScore());
            gameItem.setRawData(gamesAnalyticsMapper.toJsonString(session));
            gameItem.setTimestamp(TimeUtils.currentTimeMillis());
            // The date comes from the timestamp just set, so both fields describe the same
            // instant. tmz is fixed at 0.
            gameItem.setDate(Formatter.formatDateShort(gameItem.getTimestamp()));
            gameItem.setTmz(0);
            gameItem.setNscore(nscore);
            gameItem.setTypeId(gameScoreCard.getGame().getIdentifier());
            gameItem.setBpi(gameScoreCard.getPbs());
            gameItem.setRank(gameScoreCard.getRank().value);
            gameItem.setStat(gameScoreCard.getBestStat());

            // archive runs after every add, so each recorded play triggers it once.
            acQueue.add(gameItem);
            acQueue.archive();
        }

    }

    /**
     * Records a brainteaser play without updating the score card first and without the NO_SCORES
     * check. Every call queues a record built from the score card as it already stands.
     */
    @Override
    public void updateWithBrainteaserGameSession(final Context context, final BrainteaserGameSession session,
                                                  SHRGameResultDTO resultDTO, IUserService userService) {
        PeakLog.debug(TAG, null, "UpdateWithGameSession");
        SHRGameScoreCard gameScoreCard = gameScoreCardServiceProvider.get().getGameScoreCardForGame(session.getGame());
        // Unlike updateWithGameSession, nscore here is the score card's score rather than a
        // normalised session score, so score and nscore carry the same value.
        int nscore = gameScoreCard.getScore();

        SHRGamePlayedACV2 gameItem = new SHRGamePlayedACV2(acDatatype);
        gameItem.setScore(gameScoreCard.getScore());
        gameItem.setRawData(gamesAnalyticsMapper.toJsonString(session));
        gameItem.setTimestamp(TimeUtils.currentTimeMillis());
        gameItem.setDate(Formatter.formatDateShort(gameItem.getTimestamp()));
        gameItem.setTmz(0);
        gameItem.setNscore(nscore);
        gameItem.setTypeId(gameScoreCard.getGame().getIdentifier());
        gameItem.setBpi(gameScoreCard.getPbs());
        gameItem.setRank(gameScoreCard.getRank().value);
        gameItem.setStat(gameScoreCard.getBestStat());

        acQueue.add(gameItem);
        acQueue.archive();
    }

    /**
     * Update availability rules for all {@link SHRGame}s registered in the system to filter out unsupported ones
     */
    @Override
    public void updateGameAvailabilityRules(IUserService userService) {

        // Remove previous rules
        this.gameAvailabilityEngine.clearRules();

        // Add new ones based on device and user info
        addGameAvailabilityRules(userService);
    }

    /**
     * Returns the {@link SHRGameScoreCard} for the given game
     */
    @Override
    public SHRGameScoreCard getScoreCard(final SHRBaseGame game) {
        return gameScoreCardServiceProvider.get().getGameScoreCardForGame(game);
    }

    /**
     * Returns the list of {@link SHRGameScoreCard} for all existing games
     */
    @Override
    public List<SHRGameScoreCard> getAllScoreCards() {
        return gameScoreCardServiceProvider.get().getAllGameScoreCards();
    }

    /**
     * Returns the initial difficulty for the game.
     */
    @Override
    public int getDifficultyForGame(SHRGame game) {
        return gameScoreCardServiceProvider.get().getDifficultyForGame(game);
    }

    /**
     * @param game The game to get the rank for
     * @return An SHRGameRankLevel representing the user's rank for a given game
     */
    @Override
    public SHRGameRankLevel getRankForGame(SHRGame game) {
        return gameScoreCardServiceProvider.get().getRankForGame(game);
    }

    @Override
    public long getAttemptsForAllGames() {

        // Sums attempts over allGames only, so hidden and unavailable games are skipped, and dev
        // games too unless dev mode is on. With no games the result is 0.
        long sum = 0;

        for (SHRGame game : allGames()) {

            SHRGameScoreCard gameScoreCard = gameScoreCardServiceProvider.get().getGameScoreCardForGame(game);

            sum += gameScoreCard.getAttempt();
        }

        return sum;
    }

    @Override
    public boolean isGameAvailable(SHRGame game) {
        // Uses the engine's current rules on each call, so the answer changes after
        // updateGameAvailabilityRules rebuilds them.
        return gameAvailabilityEngine.evaluate(game);
    }

    /**
     * Filters in two stages: allExistingGames keeps games that pass the engine, then this keeps
     * those that are visible and either not dev or shown because DevMode is enabled. For example,
     * a visible dev game appears only when DevMode.isEnabled(context) is true. Collections2.filter
     * returns a live view, so copying it into an ArrayList gives the caller a fixed snapshot.
     */
    @Override
    public List<SHRGame> allGames() {

        // Filter out games that are not ready for production (not visible or dev games in prod)
        return new ArrayList<>(Collections2.filter(allExistingGames(), game -> game.isVisible() && (!game.isDev() || DevMode.isEnabled(context)) ));
    }

    @Override
    public List<SHRGame> allExistingGames() {
        // The factory's full catalogue filtered by availability alone, with no visibility or dev
        // check.
        return new ArrayList<>(Collections2.filter(gameFactory.getAllGames(), game -> gameAvailabilityEngine.evaluate(game)));
    }

    @Override
    public List<SHRGame> allNewGames() {
        // Starts from allGames, so a new game that is hidden or dev-only is excluded too.
        return new ArrayList<>(Collections2.filter(allGames(), game -> game.isNew()));
    }

    @Override
    public List<SHRGame> allGamesForCategory(SHRCategory category, boolean checkAllCategories) {

        // Filter out games that are not ready for production (not visible or dev games in prod)
        return new ArrayList<>(Collections2.filter(allExistingGamesForCategory(category, checkAllCategories), game -> game.isVisible() && (!game.isDev() || DevMode.isEnabled(context)) ));
    }

    @Override
    public List<SHRGame> allExistingGamesForCategory(SHRCategory category, boolean checkAllCategories) {

        // Same as allExistingGames, but it starts from the factory's games for the category id.
        // checkAllCategories is passed on unchanged.
        return new ArrayList<>(Collections2.filter(gameFactory.gamesForCategory(category.getId(), checkAllCategories), game -> gameAvailabilityEngine.evaluate(game)));

    }

    @Override
    public List<SHRGame> allAvailableGamesForCategory(IUserService userService, SHRCategory category, boolean checkAllCategories) {
        // Read once before filtering, so every game is judged with the same setting. A pro-only
        // game stays when this is false and is removed when it is true. Non-pro games always stay.
        final boolean separateGames = userService.shouldDisplayProOnlyGamesSeparately();

        return new ArrayList<>(Collections2.filter(allGamesForCategory(category, checkAllCategories), game ->
                !game.isProOnly() || !separateGames
        ));
    }

    @Override
    public List<SHRGame> allProOnlyGames() {
        return new ArrayList<>(Collections2.filter(allGames(), SHRGame::isProOnly));
    }

    @Override
    public List<SHRGame> allAvailableProOnlyGames() {
        return new ArrayList<>(Collections2.filter(allProOnlyGames(), SHRGame::isVisible));
    }

    @Override
    public List<SHRGame> allAvailableGames(IUserService userService) {
        // Applies the same pro-only rule as allAvailableGamesForCategory, but to allGames.
        final boolean separateGames = userService.shouldDisplayProOnlyGamesSeparately();

        return new ArrayList<>(Collections2.filter(allGames(), game ->
                (!game.isProOnly() || !separateGames) && game.isVisible()
        ));
    }

}
