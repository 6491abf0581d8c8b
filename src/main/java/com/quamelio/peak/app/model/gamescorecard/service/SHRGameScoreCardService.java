/*
 * Keeps per-game score cards, which the DAO holds and persists, up to date. The constructor loads
 * brainteaser definitions and stored cards. mergeScoreCard folds server game responses into those
 * cards. updateWithGameSession first runs the rank engine on a card, then updates counters, bests
 * and result events. Every update changes the cards the DAO returns and ends with save(), so
 * changes are only persisted through that call. The rank engine is also run read-only to report
 * whether today's rank up is limited.
 */
package com.quamelio.peak.app.model.gamescorecard.service;

import android.content.Context;

import com.quamelio.game.message.response.GetGamesResponse;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.event.SHRGameEventHighScore;
import com.quamelio.peak.app.model.event.SHRGameEventRankUp;
import com.quamelio.peak.app.model.event.SHRGameEventScore;
import com.quamelio.peak.app.model.game.SHRGameResultDTO;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCardType;
import com.quamelio.peak.app.model.gamescorecard.dao.SHRGameScoreCardDAO;
import com.quamelio.peak.app.model.rank.SHRGameRankStatus;
import com.quamelio.peak.app.model.rank.engine.SHRGameRankEngine;
import com.quamelio.peak.app.model.rank.engine.SHRGameRankEngineInput;
import com.quamelio.peak.app.model.rank.engine.SHRGameRankEngineOutput;
import com.quamelio.peak.app.model.rank.engine.strategy.SHRDefaultGameRankStrategy;
import com.quamelio.peak.common.games.exception.SHRGameConfigException;
import com.quamelio.peak.common.games.model.brainteasergame.BrainteaserGame;
import com.quamelio.peak.common.games.model.brainteasergame.factory.BrainteaserGameFactory;
import com.quamelio.peak.common.games.model.brainteasergame.session.BrainteaserGameSession;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRank;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Service used to update and manage game score cards and ranking data.
 */
public class SHRGameScoreCardService implements ISHRGameScoreCardService {

    public static String TAG = "SHRGameScoreCardService";

    /**
     * DAO used to save and load SHRGameScoreCards
     */
    private final SHRGameScoreCardDAO dao;

    /**
     * The game factory used for creation of games
     */
    private final SHRGameFactory gameFactory;

    /**
     * The category factory used for creation of category
     */
    private final SHRCategoryFactory categoryFactory;

    /**
     * The brainteaser game factory used for creation of brainteaser games
     */
    private final BrainteaserGameFactory brainteaserGameFactory;

    /**
     * Constructor
     *
     * @param dao
     * @param gameFactory
     * @param categoryFactory
     * @param brainteaserGameFactory
     */
    @Inject
    public SHRGameScoreCardService(
            SHRGameScoreCardDAO dao,
            SHRGameFactory gameFactory,
            SHRCategoryFactory categoryFactory,
            BrainteaserGameFactory brainteaserGameFactory) {
        this.dao = dao;
        this.gameFactory = gameFactory;
        this.categoryFactory = categoryFactory;
        this.brainteaserGameFactory = brainteaserGameFactory;
        // Loading runs at construction, so the brainteaser definitions and stored cards exist
        // before any other method is called.
        load();
    }

    /**
     * Loads the brainteaser games and the stored score cards
     */
    private void load() {
        // Loads the brainteaser definitions from a raw resource into the factory that
        // brainteaserFromIdentifier later searches, then loads the stored score cards into the
        // DAO.
        brainteaserGameFactory.loadBrainteaserGames(R.raw.btgames_revamp);
        dao.load();
    }

    @Override
    public void mergeScoreCard(List<GetGamesResponse> res) {
        // Each response type is first looked up as a regular game, and only if that yields null as
        // a brainteaser. A type matching neither is skipped.
        for (GetGamesResponse response : res) {
            PeakLog.debug(TAG, null, "Game Type " + response.type);
            try {

                SHRGame game = gameFactory.gameForIdentifier(response.type, false);
                if (game != null) {
                    SHRGameScoreCard gameScoreCard = getGameScoreCardForGame(game);
                    gameScoreCard.parseGameResponse(response);
                } else {
                    BrainteaserGame brainteaserGame = brainteaserGameFactory.brainteaserFromIdentifier(response.type);
                    if (brainteaserGame != null) {
                        SHRGameScoreCard gameScoreCard = getGameScoreCardForGame(brainteaserGame);
                        gameScoreCard.parseGameResponse(response);
                    }
                }

            } catch (SHRGameConfigException exp) {
                PeakLog.debug(TAG, null, "Ignore Exception");
            }
        }

        // A single save after the whole batch, which also runs for an empty list.
        save();
    }

    @Override
    public SHRGameScoreCard getGameScoreCardForGame(SHRBaseGame game) {
        return dao.getGameScoreCardForGame(game);
    }

    @Override
    public List<SHRGameScoreCard> getAllGameScoreCards() {
        // Return list of scoreCards from DAO
        return dao.getScoreCardsAsList();
    }

    /**
     * Only games from gameFactory.getAllGames are scanned, so brainteaser and category cards are
     * never returned here.
     */
    @Override
    public SHRGameScoreCard getMostRecentScoreCard() {

        SHRGameScoreCard mostRecentScoreCard = null;
        // Starting at -1 lets a card with timestamp 0 win. The strict > keeps the earlier game on
        // ties: timestamps 100, 300, 300 pick the second game. It returns null only if no game
        // exists or every timestamp is below 0.
        long mostRecentTimestamp = -1;
        for (SHRGame game : gameFactory.getAllGames()) {
            if (getGameScoreCardForGame(game).getMostRecentSessionTimestamp() > mostRecentTimestamp) {
                mostRecentScoreCard = getGameScoreCardForGame(game);
                mostRecentTimestamp = mostRecentScoreCard.getMostRecentSessionTimestamp();
            }
        }
        return mostRecentScoreCard;
    }

    @Override
    public SHRGameScoreCard getMostRecentRankUpScoreCard() {
        SHRGameScoreCard mostRecentRankUpScoreCard = null;
        for (SHRGame game : gameFactory.getAllGames()) {
            SHRGameScoreCard gameScoreCard = getGameScoreCardForGame(game);
            // The first game's card is the starting candidate and is replaced only by a strictly
            // larger lastRankUpDayId. Day ids 0, 5, 5 pick the second game, and with no rank ups
            // at all the first game's card is returned.
            if (mostRecentRankUpScoreCard == null) {
                mostRecentRankUpScoreCard = gameScoreCard;
            } else if (mostRecentRankUpScoreCard.getLastRankUpDayId() < gameScoreCard.getLastRankUpDayId()) {
                mostRecentRankUpScoreCard = gameScoreCard;
            }
        }
        return mostRecentRankUpScoreCard;
    }

    @Override
    public void updateWithGameSession(Context context, SHRGameSession gameSession, SHRGameResultDTO gameResultDTO) {
        PeakLog.debug(TAG, null, "UpdateWithGameSession");
        SHRGameScoreCard gameScoreCard = getGameScoreCardForGame(gameSession.getGame());

        // The rank is updated before the best score changes, so the engine sees the best score
        // from before this session.
        updateRankForGame(gameSession, gameScoreCard, gameResultDTO);

        // Set Attempt and Complete
        gameScoreCard.setAttempt(gameScoreCard.getAttempt() + 1);
        // Attempt and complete always rise together on this path.
        gameScoreCard.setComplete(gameScoreCard.getComplete() + 1);

        // Stat
        if (gameSession.getCurrentStat() > gameScoreCard.getBestStat()) {
            // Best stat only rises, and an equal stat leaves it unchanged.
            gameScoreCard.setBestStat(gameSession.getCurrentStat());
        }

        // Set Game Event for a High Score or just a Score
        if (gameSession.getCurrentScore() > gameScoreCard.getBestScore()) {

            // Set High Score
            gameResultDTO.addGameEvent(new SHRGameEventHighScore(gameSession.getCurrentScore(), gameScoreCard.getBestScore(), gameSession.getGame().getIdentifier(), (gameScoreCard.getRank().value), false));

            gameScoreCard.setBestScore(gameSession.getCurrentScore());
        } else {
            // Add Score to Result
            gameResultDTO.addGameEvent(new SHRGameEventScore(gameSession.getCurrentScore(), gameScoreCard));
        }

        // Look at difficulty
        if (gameSession.getCurrentDifficulty() != gameScoreCard.getDifficulty()) {
            gameScoreCard.setDifficulty(gameSession.getCurrentDifficulty());
        }
        // Sync TotalScore
        gameScoreCard.setScore(gameSession.getCurrentScore());
        gameScoreCard.addScoreToList(gameSession.getCurrentScore(), false);

        save();
    }

    @Override
    public int getDifficultyForGame(SHRGame game) {
        SHRGameRankLevel gameRankLevel = getRankForGame(game);
        int gameRankValue;
        // The rank value is clamped to 1..ranks.size() before indexing from zero. Value 0 reads
        // rank 1, and value 7 with 5 ranks reads rank 5.
        if (gameRankLevel.value < 1) {
            gameRankValue = 1;
        } else if (gameRankLevel.value > game.getRanks().size()) {
            gameRankValue = game.getRanks().size();
        } else {
            gameRankValue = gameRankLevel.value;
        }

        SHRGameRank rank = game.getRanks().get(gameRankValue - 1);

        if (game.doesManageItsOwnDifficulty()) {
            SHRGameScoreCard scoreCard = getGameScoreCardForGame(game);
            if (scoreCard != null) {

                int difficulty = scoreCard.getDifficulty();
                // The stored difficulty is raised to at least the rank's difficulty: stored 3 with
                // rank difficulty 5 returns 5.
                if (difficulty < rank.getDifficulty()) {
                    difficulty = rank.getDifficulty();
                }
                return difficulty;
            } else {
                // A game that manages its own difficulty but has no score card gets difficulty 0.
                return 0;
            }
        } else {
            return rank.getDifficulty();
        }
    }

    @Override
    public List<SHRGameScoreCard> parseGameScoreCardResponse(GetGamesResponse getGamesResponse) {
        List<SHRGameScoreCard> scoreCards = new ArrayList<>();
        if (getGamesResponse != null) {
            try {

                SHRGameScoreCardType type;
                SHRGame game = null;
                SHRCategory category = null;
                // A type starting with "ca_" (lowercased with a fixed locale, so the test doesn't
                // vary with device locale) or equal to "BPI", ignoring case, is a category card.
                // Any other type is a game card.
                if (getGamesResponse.type != null
                        && (getGamesResponse.type.toLowerCase(Locale.ENGLISH).startsWith("ca_")
                        || getGamesResponse.type.equalsIgnoreCase("BPI"))) {
                    type = SHRGameScoreCardType.SHRGameScoreCardTypeCategory;
                    category = categoryFactory.categoryForID(getGamesResponse.type);
                } else {
                    type = SHRGameScoreCardType.SHRGameScoreCardTypeGame;
                    game = gameFactory.gameForIdentifier(getGamesResponse.type, false);
                }

                // Each score entry becomes its own new card, and all of them share the same type,
                // game and category. A null response or null scores gives an empty list.
                if (getGamesResponse.scores != null) {
                    for (GetGamesResponse.GameScoreCardResponse score : getGamesResponse.scores) {
                        SHRGameScoreCard newScoreCard = new SHRGameScoreCard();
                        newScoreCard.parseGameScoreCardResponse(score);
                        newScoreCard.setType(type);
                        newScoreCard.setGame(game);
                        newScoreCard.setCategory(category);
                        scoreCards.add(newScoreCard);
                    }
                }
            } catch (SHRGameConfigException exp) {
                exp.printStackTrace();
            }
        }
        return scoreCards;
    }

    @Override
    public SHRGameRankLevel getRankForGame(SHRGame game) {
        return getGameScoreCardForGame(game).getRank();
    }

    @Override
    public void save() {
        // mergeScoreCard and both update methods call this last.
        dao.save();
    }


    /**
     * Updates the rank data of a score card using the rank engine and adds a rank up event when the rank goes up.
     *
     * @param gameSession   The game session info.
     * @param gameScoreCard The score card to update.
     * @param gameResultDTO The game result receiving the rank up event.
     */
    private void updateRankForGame(SHRGameSession gameSession, SHRGameScoreCard gameScoreCard, SHRGameResultDTO gameResultDTO) {

        int score = gameSession.getCurrentScore();

        SHRGameRankLevel previousRank = getRankForGame(gameSession.getGame());

        SHRGameRankEngineInput inputData = new SHRGameRankEngineInput();
        inputData.game = gameSession.getGame();
        inputData.currentScore = score;
        // Indices 0 and 1 hold the last two scores kept since the previous rank change. They are
        // the engine's previous and pre-previous scores.
        inputData.previousScore = gameScoreCard.getScoreForRankChangesAtIndex(0);
        inputData.prePreviousScore = gameScoreCard.getScoreForRankChangesAtIndex(1);
        inputData.bestScore = gameScoreCard.getBestScore();
        inputData.rank = previousRank;
        inputData.rankStatus = gameScoreCard.getRankStatus();
        inputData.rankUpDayId = gameScoreCard.getLastRankUpDayId();

        SHRGameRankEngine engine = new SHRGameRankEngine(inputData, new SHRDefaultGameRankStrategy());
        // The engine evaluates against today's day id.
        SHRGameRankEngineOutput outputData = engine.process(TimeUtils.getTodayId());
        if (inputData.rank.value > outputData.getRank().value) {
            // A lower output rank is logged as an error but is still applied below.
            PeakLog.error("RankDownIssue", new Throwable(), "updateRankForGame, game name: " + gameSession.getGame().getName()
                    + ", rankOutput: " + outputData.toString()
                    + ", rankInput: " + inputData.toString());
        }

        gameScoreCard.setRank(outputData.getRank());
        gameScoreCard.setRankStatus(outputData.getRankStatus());
        gameScoreCard.setLastRankUpDayId(outputData.getRankUpDayId());

        // A changed rank level clears the rank-change score history, so the next evaluation starts
        // fresh; otherwise this score is appended to it.
        if (outputData.getRank() != inputData.rank) {
            gameScoreCard.resetLastScoresForRankChange();
        } else {
            gameScoreCard.addScoreToLastScoresForRankChanges(score);
        }

        // A rank-up event is added only when the rank value strictly increases.
        if (outputData.getRank().value > inputData.rank.value) {
            gameResultDTO.addGameEvent(new SHRGameEventRankUp(gameSession.getGame().getIdentifier(), outputData.getRank().value));
        }
    }

    @Override
    public SHRGameRankStatus findRankStatus(SHRGame game) {
        SHRGameScoreCard scoreCard = getGameScoreCardForGame(game);
        SHRGameRankStatus fullStatus = scoreCard.getRankStatus();

        // There is no need to pass the scores into the rank engine because we don't want any change in the rank level.
        // The important thing here is finding the current status.
        SHRGameRankEngineInput gameRankData = new SHRGameRankEngineInput();
        gameRankData.game = game;
        // Only the output status is used. The engine's rank and day id are discarded, and the card
        // is neither changed nor saved.
        gameRankData.currentScore = (int) 1e9;
        gameRankData.previousScore = -1;
        gameRankData.prePreviousScore = -1;
        gameRankData.bestScore = scoreCard.getBestScore();
        gameRankData.rank = scoreCard.getRank();
        gameRankData.rankStatus = scoreCard.getRankStatus();
        gameRankData.rankUpDayId = scoreCard.getLastRankUpDayId();

        SHRGameRankEngine rankEngine = new SHRGameRankEngine(gameRankData, new SHRDefaultGameRankStrategy());
        SHRGameRankEngineOutput rankEngineOutput = rankEngine.process(TimeUtils.getTodayId());

        // LIMITED_RANK_UP from the engine overrides the stored status; any other engine status
        // leaves the stored one in place.
        if (rankEngineOutput.getRankStatus() == SHRGameRankStatus.LIMITED_RANK_UP) {
            return SHRGameRankStatus.LIMITED_RANK_UP;
        } else {
            return fullStatus;
        }
    }

    @Override
    public void updateWithBrainteaserGameSession(BrainteaserGameSession gameSession, SHRGameResultDTO gameResultDTO) {
        // Brainteaser sessions skip the rank engine and add no result events. Rank is fixed at
        // beginner, and best score, score and pbs are all set to this session's score without
        // comparing with the stored best.
        SHRGameScoreCard gsc = dao.getGameScoreCardForGame(gameSession.getGame());
        gsc.setAttempt(gsc.getAttempt() + 1);
        gsc.setRank(SHRGameRankLevel.SHRGameRankBeginner);
        gsc.setBestScore(gameSession.getCurrentScore());
        gsc.setScore(gameSession.getCurrentScore());
        gsc.setPbs(gameSession.getCurrentScore());
        gsc.setType(SHRGameScoreCardType.SHRGameScoreCardTypeBrainteaser);
        save();
    }

    /**
     * Removes the stored score card file through the DAO and does not call save. This method is
     * not part of the interface.
     */
    public void handleLogout() {
        PeakLog.debug("peak_logout", null, "SHRGameScoreCardService");
        dao.deleteFile();
    }

}
