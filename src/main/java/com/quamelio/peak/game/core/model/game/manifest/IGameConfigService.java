/*
 * Contract for checking whether manifest data is current, loading games through a supplied
 * factory, normally or from a dictionary, and merging manifest data into loaded games.
 */
package com.quamelio.peak.game.core.model.game.manifest;

import com.quamelio.peak.game.core.model.game.SHRGame;
import com.quamelio.peak.game.core.model.game.SHRGameFactory;

import java.util.List;

public interface IGameConfigService {
    boolean isManifestDataUpToDate();

    List<SHRGame> loadAllGames(SHRGameFactory gameFactory);

    List<SHRGame> loadAllGamesFromDictionary(SHRGameFactory gameFactory);

    void mergeGamesFromManifest(List<SHRGame> games);
}
