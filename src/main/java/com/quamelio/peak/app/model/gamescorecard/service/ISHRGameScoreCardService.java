package com.quamelio.peak.app.model.gamescorecard.service;

import android.content.Context;

import com.quamelio.game.message.response.GetGamesResponse;
import com.quamelio.peak.app.model.game.SHRGameResultDTO;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.app.model.rank.SHRGameRankStatus;
import com.quamelio.peak.common.games.model.brainteasergame.session.BrainteaserGameSession;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;

import java.util.List;

/**
 * Behaviour of a game score card service
 */
public interface ISHRGameScoreCardService {

    /**
     * Merges a list of GetGamesResponse with the current scoreCards
     *
     * @param getallgamesResponse
     */
    void mergeScoreCard(List<GetGamesResponse> getallgamesResponse);

    /**
     * Retrieves the ScoreCard for a game.
     *
     * @param dbGame
     * @return
     */
    SHRGameScoreCard getGameScoreCardForGame(SHRBaseGame dbGame);

    /**
     * Returns the available score cards as a list.
     *
     * @return
     */
    List<SHRGameScoreCard> getAllGameScoreCards();

    /**
     * Update a score card using a game session info and additional game result data.
     *
     * @param context
     * @param gameSession
     * @param gameResultDTO
     */
    void updateWithGameSession(Context context, SHRGameSession gameSession, SHRGameResultDTO gameResultDTO);

    /**
     * Returns the difficulty for a game depending on the rank of the user.
     *
     * @param game
     * @return
     */
    int getDifficultyForGame(SHRGame game);

    /**
     * Parses a games response into a list of GameScoreCard objects.
     *
     * @param getGamesResponse
     * @return
     */
    List<SHRGameScoreCard> parseGameScoreCardResponse(GetGamesResponse getGamesResponse);

    /**
     * Returns the rank level of a given {@link SHRGame}
     *
     * @param game
     */
    SHRGameRankLevel getRankForGame(SHRGame game);

    /**
     * Saves all the score cards
     */
    void save();

    /**
     * Returns most recent game score card
     *
     * @return
     */
    SHRGameScoreCard getMostRecentScoreCard();

    /**
     * Returns the game score card that has the most recent ranked up game.
     *
     * @return
     */
    SHRGameScoreCard getMostRecentRankUpScoreCard();

    /**
     * Find the rank status of a game, this is used to inform the state of the rank during a gameplay.
     *
     * @param game
     * @return LIMITED_RANK_UP if the rank engine reports a limited rank up, otherwise the score card's status
     */
    SHRGameRankStatus findRankStatus(SHRGame game);

    /**
     * Records a brainteaser result. Rank is fixed at beginner and only the attempt count grows.
     * The session score becomes the best score, score and pbs, and the type is set to brainteaser.
     * Saves afterwards.
     */
    void updateWithBrainteaserGameSession(BrainteaserGameSession gameSession, SHRGameResultDTO gameResultDTO);
}
