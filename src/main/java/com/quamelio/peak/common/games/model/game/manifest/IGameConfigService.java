/*
 * Contract for building the list of games through a given SHRGameFactory, from a manifest or a
 * dictionary. It also covers reloading that list, merging manifest games into it and checking
 * whether manifest data is current.
 */
package com.quamelio.peak.common.games.model.game.manifest;

import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import java.util.List;

public interface IGameConfigService {

    boolean isManifestDataUpToDate();
    List<SHRGame> loadAllGames(SHRGameFactory gameFactory);
    List<SHRGame> reloadAllGames(SHRGameFactory gameFactory);
    void mergeGamesFromManifest(List<SHRGame> gamesFromManifest);
    List<SHRGame> loadAllGamesFromDictionary(SHRGameFactory gameFactory);
}
