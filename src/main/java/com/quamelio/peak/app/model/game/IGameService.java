/*
 * Declares the game operations that GameService implements: creating and recording sessions,
 * rebuilding availability rules, reading score cards, difficulty and rank, and listing games.
 */
package com.quamelio.peak.app.model.game;

import android.content.Context;

import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.games.model.brainteasergame.session.BrainteaserGameSession;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;

import java.util.List;

public interface IGameService {
    SHRGameSession createGameSession(final SHRGame game);

    void updateWithGameSession(final Context context, final SHRGameSession session, SHRGameResultDTO resultDTO);

    void updateWithBrainteaserGameSession(final Context context, final BrainteaserGameSession session,
                                           SHRGameResultDTO resultDTO, IUserService userService);

    /**
     * In GameService this clears the engine's rules and adds them again from current device and
     * user data, so it should run after either changes.
     */
    void updateGameAvailabilityRules(IUserService userService);

    SHRGameScoreCard getScoreCard(SHRBaseGame game);

    List<SHRGameScoreCard> getAllScoreCards();

    int getDifficultyForGame(SHRGame game);

    SHRGameRankLevel getRankForGame(SHRGame game);

    long getAttemptsForAllGames();

    boolean isGameAvailable(SHRGame game);

    /**
     * In GameService, allGames keeps engine-approved games that are visible and not dev-only,
     * unless dev mode is on. allExistingGames applies the engine alone.
     */
    List<SHRGame> allGames();

    List<SHRGame> allExistingGames();

    List<SHRGame> allNewGames();

    List<SHRGame> allGamesForCategory(SHRCategory category, boolean checkAllCategories);

    List<SHRGame> allExistingGamesForCategory(SHRCategory category, boolean checkAllCategories);

    /**
     * In GameService, userService decides through shouldDisplayProOnlyGamesSeparately whether
     * pro-only games are dropped.
     */
    List<SHRGame> allAvailableGamesForCategory(IUserService userService, SHRCategory category, boolean checkAllCategories);

    List<SHRGame> allProOnlyGames();

    List<SHRGame> allAvailableProOnlyGames();

    List<SHRGame> allAvailableGames(IUserService userService);
}
