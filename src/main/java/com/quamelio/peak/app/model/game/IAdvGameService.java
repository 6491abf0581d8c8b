/*
 * Declares operations for advanced games: syncing a module list, looking one up by identifier,
 * storing and reading a module's state string, starting a session, listing games and logout.
 */
package com.quamelio.peak.app.model.game;

import com.quamelio.peak.common.games.model.advgame.SHRAdvGame;
import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession;

import java.util.List;

public interface IAdvGameService {
    void syncModules(List<SHRAdvGame> modules);

    void logout();

    SHRAdvGame findAdvGame(String identifier);

    void updateModule(SHRAdvGame advGame, String moduleState);

    String dataForModule(SHRAdvGame advGame);

    SHRAdvGameSession createGameSession(SHRAdvGame module);

    List<SHRAdvGame> allAdvancedGames();

    List<SHRAdvGame> allAvailableAdvancedGames();
}
