/*
 * Keeps the per-game data for advanced games and pushes it to the server. On construction every
 * game the factory lists gets a purchase-based locker, which allAvailableAdvancedGames later reads
 * through isLocked. One SHRAdvGameDataService per game identifier is created on first use and
 * cached in moduleServices. An update writes the data to that service's file, then posts it, and a
 * successful post stores the server's reply through the same cached service. Logout deletes every
 * cached service's file and empties the cache.
 */
package com.quamelio.peak.app.model.advgame;

import android.content.Context;

import com.quamelio.game.message.response.ModuleResponse;
import com.quamelio.peak.app.model.billing.locker.AdvTrainingLocker;
import com.quamelio.peak.app.model.game.BaseGameService;
import com.quamelio.peak.app.model.game.IAdvGameService;
import com.quamelio.peak.app.rpc.SHRSessionManager;
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame;
import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession;
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory;
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.domain.billing.purchase.usecase.HasModulePurchaseUseCase;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class AdvGameService extends BaseGameService implements IAdvGameService {

    private final String TAG = "AdvGameService";

    protected SHRSessionManager sessionManager;
    private final SHRAdvGameFactory advGameFactory;

    /**
     * Keyed by getIdentifier exactly as returned, so two identifiers that differ only in case get
     * separate services even though findAdvGame treats them as equal.
     */
    private HashMap<String, SHRAdvGameDataService> moduleServices;

    @Inject
    public AdvGameService(Context context, SHRSessionManager sessionManager, SHRAdvGameFactory advGameFactory, HasModulePurchaseUseCase hasModulePurchaseUseCase, SHRGameAvailabilityRuleEngine gameAvailabilityEngine) {
        super(context,gameAvailabilityEngine);
        this.sessionManager = sessionManager;
        this.advGameFactory = advGameFactory;
        this.moduleServices = new HashMap<>();
        // The lockers are built from each game's own purchase ID plus its linked purchase IDs.
        for (SHRAdvGame advGame : allAdvancedGames()) {
            advGame.setLocker(new AdvTrainingLocker(advGame.getPurchaseID(), advGame.getLinkedPurchaseIDs(), hasModulePurchaseUseCase));
        }
    }

    @Override
    public void updateModule(SHRAdvGame module, String data) {
        // The local write must come first, because syncModule posts whatever the data service
        // currently holds.
        serviceForModule(module).updateWithData(data);
        syncModule(module);
    }

    @Override
    public String dataForModule(SHRAdvGame advGame) {
        return serviceForModule(advGame).getModuleData();
    }

    /**
     * Creating a data service reads its saved file, so only the first call for an identifier
     * touches disk; later calls reuse the cached instance.
     */
    private SHRAdvGameDataService serviceForModule(SHRAdvGame advGame) {
        if (!moduleServices.containsKey(advGame.getIdentifier())) {
            SHRAdvGameDataService advGameDataService = new SHRAdvGameDataService(context, sessionManager, advGame);
            moduleServices.put(advGame.getIdentifier(), advGameDataService);
        }
        return moduleServices.get(advGame.getIdentifier());
    }

    public void syncModuleWithCallback(final SHRAdvGame module, IAdvGameUpdateModuleDataResponse callback) {
        SHRAdvGameDataService moduleService = serviceForModule(module);

        moduleService.syncWithCompletionHandler(callback);
    }

    /**
     * A success stores the server's ModuleResponse as the new local copy and writes it to file; a
     * failure is ignored and local data stays as last written.
     */
    public void syncModule(final SHRAdvGame module) {
        syncModuleWithCallback(module, new IAdvGameUpdateModuleDataResponse() {
            @Override
            public void onModuleUpdateDataSucceeded(ModuleResponse moduleDTO) {
                // The service is looked up again when the reply arrives. If logout emptied the
                // cache in between, a new empty service is created and the reply is saved into it.
                serviceForModule(module).onModuleUpdateDataSucceeded(moduleDTO);
            }

            @Override
            public void onModuleUpdateDataFailed() {

            }
        });
    }

    @Override
    public void syncModules(List<SHRAdvGame> modules) {
        for (SHRAdvGame module : modules) {
            syncModule(module);
        }
    }

    /**
     * Takes no callback of its own: it attaches the same store-on-success, ignore-on-failure
     * handler as syncModule to each module in order.
     */
    public void syncModulesWithCallback(List<SHRAdvGame> modules){
        for (final SHRAdvGame module : modules) {
            SHRAdvGameDataService moduleService = serviceForModule(module);

            moduleService.syncWithCompletionHandler(new IAdvGameUpdateModuleDataResponse() {
                @Override
                public void onModuleUpdateDataSucceeded(ModuleResponse moduleDTO) {
                    serviceForModule(module).onModuleUpdateDataSucceeded(moduleDTO);
                }

                @Override
                public void onModuleUpdateDataFailed() {

                }
            });
        }
    }



    @Override
    public SHRAdvGameSession createGameSession(SHRAdvGame model) {
        PeakLog.debug(TAG, null, "Create Game Session with game" + model.getIdentifier());
        return new SHRAdvGameSession(context, model);
    }


    @Override
    public List<SHRAdvGame> allAdvancedGames() {
        // A fresh ArrayList on each call, so callers can add or remove entries without changing
        // the factory's collection.
        return new ArrayList<SHRAdvGame>( advGameFactory.getAllAdvGames() );
    }

    @Override
    public List<SHRAdvGame> allAvailableAdvancedGames() {
        // Collections2.filter returns a live view; copying it fixes the result to each game's lock
        // state at the time of the call.
        return new ArrayList<>(Collections2.filter( allAdvancedGames(), advGame -> !advGame.isLocked() ));
    }

    @Override
    public SHRAdvGame findAdvGame( String moduleId ) {
        for (SHRAdvGame advGame : allAdvancedGames()) {
            if (moduleId.equalsIgnoreCase(advGame.getIdentifier())) {
                return advGame;
            }
        }

        return null;
    }

    @Override
    public void logout() {
        // Each file is deleted before the map is replaced, so a later serviceForModule finds no
        // saved file and starts from an empty module.
        for (SHRAdvGameDataService service : moduleServices.values()) {
            service.logout();
        }
        moduleServices = new HashMap<>();
    }

    public void handleLogout() {
        PeakLog.debug("peak_logout", null, "AdvGameService");
        this.logout();
    }

}
