/*
 * Holds one app-wide list of suggested games with their weights, filled either directly or from
 * server response entries, and filters it against the games a user can currently play. The list
 * stays null until a setter runs, so readers can tell "never loaded" apart from an empty list.
 */
package com.quamelio.peak.app.model.workout.weight;

import com.quamelio.game.message.response.SuggestedWorkoutResponse;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.Lazy;

@Singleton
public class SHRSuggestionRepository {

	private List<SuggestedGame> suggestedGames;

	@Inject
	public SHRSuggestionRepository() {
	}

	/**
	 * Package-private so the generated member injector can assign it; the game service is fetched
	 * from the scope only when get() is first called.
	 */
	@Inject Lazy<IGameService> gameService;

	public boolean hasWeights() {
		if (suggestedGames != null && !suggestedGames.isEmpty()) {
			return true;
		}

		return false;
	}

	public List<SuggestedGame> getAvailableSuggestedGames(IUserService userService) {
		// Returns null rather than an empty list when nothing was ever set, so callers must check
		// for null.
		if (suggestedGames == null) {
			return null;
		}

		// Map all available game for performance
		Map<String, SHRGame> availableGamesMap = new HashMap<>();
		List<SHRGame> allAvailableGames =  gameService.get().allAvailableGames(userService);
		for (SHRGame game : allAvailableGames)
		{
			availableGamesMap.put(game.getIdentifier(), game);
		}

		// Keeps suggestions whose game id is among the available identifiers, in their stored
		// order; for example, suggestions A, B, C against available B, C, D give B, C. The
		// ArrayList copy detaches the result from Guava's live filtered view.
		return new ArrayList<>(Collections2.filter(suggestedGames, (suggestedGame) -> availableGamesMap.get(suggestedGame.getGameId()) != null));
	}


	public List<SuggestedGame> getSuggestedGames() {
		return suggestedGames;
	}

	public void setSuggestedGames(List<SuggestedGame> suggestedGames) {
		this.suggestedGames = suggestedGames;
	}

	public void setSuggestedGameResponses(List<SuggestedWorkoutResponse.SuggestedGameResponse> response) {
		List<SuggestedGame> games = new ArrayList<>();
		// The response list must not be null; an empty one leaves an empty suggestion list, so
		// hasWeights then returns false.
		for(SuggestedWorkoutResponse.SuggestedGameResponse gameResponse : response) {
			SuggestedGame game = new SuggestedGame();
			game.setGameId(gameResponse.gameId);
			game.setWeight(gameResponse.weight);
			games.add(game);
		}

		suggestedGames = games;
	}
}
