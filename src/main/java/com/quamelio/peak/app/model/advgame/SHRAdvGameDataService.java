/*
 * Holds the latest ModuleResponse for one advanced game and keeps it in step with a file and the
 * server. The constructor loads the saved file, or starts from an empty module when none exists.
 * Local updates and server replies both go through updateWithDTO, which replaces the in-memory
 * copy and then saves it. A post always sends the current in-memory copy, and the completion
 * handler decides whether the reply is stored.
 */
package com.quamelio.peak.app.model.advgame;

import android.content.Context;

import com.quamelio.game.message.response.ModuleResponse;
import com.quamelio.peak.app.rpc.SHRSessionManager;
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;

public class SHRAdvGameDataService implements IAdvGameUpdateModuleDataResponse {

    private final String TAG = "SHRAdvGameDataService";

    private ModuleResponse moduleDTO;
    private SHRAdvGameDAO advGameDAO;
    private SHRAdvGame advGame;
    private SHRSessionManager sessionManager;


    /**
     * Leaves every field null; the other methods rely on the three-argument constructor.
     */
    public SHRAdvGameDataService() {

    }

    public SHRAdvGameDataService(Context context, SHRSessionManager sessionManager, SHRAdvGame advGame) {
        this.advGame = advGame;
        this.sessionManager = sessionManager;
        this.advGameDAO = new SHRAdvGameDAO(context, advGame);

        loadFromDAO();

        // With no saved file, starts from an empty module: data "", last_update 0, id the game
        // identifier as used by updates.
        if (moduleDTO == null) {
            moduleDTO = new ModuleResponse();
            moduleDTO.id = advGame.getIdentifier();
            moduleDTO.data = "";
            moduleDTO.last_update = 0L;
        }
    }

    public void updateWithData(String data) {
        // A fresh DTO stamped with the current time replaces the held one, so last_update reflects
        // when the data was set locally, not when it was posted.
        ModuleResponse moduleDTO = new ModuleResponse();
        moduleDTO.id = advGame.getIdentifier();
        moduleDTO.data = data;
        moduleDTO.last_update = TimeUtils.currentTimeMillis();
        PeakLog.verbose(TAG, null, "data: " + moduleDTO);
        updateWithDTO(moduleDTO);
    }

    private void updateWithDTO(ModuleResponse moduleDTO) {
        PeakLog.verbose(TAG, null, "moduleDTO: " + moduleDTO);
        this.moduleDTO = moduleDTO;
        saveToDAO(moduleDTO);
    }

    public void sync() {
        // Uses this instance as the handler, so a successful post stores the server's reply and a
        // failure is ignored.
        syncWithCompletionHandler(this);
    }

    public void syncWithCompletionHandler(IAdvGameUpdateModuleDataResponse completionHandler) {
        // Posts whatever moduleDTO holds at call time, whether it came from the file, the empty
        // default or the last update.
        sessionManager.postAdvGameData(moduleDTO, completionHandler);
    }

    public String getModuleData() {
        // With the three-argument constructor moduleDTO is always set, so null is returned only
        // after the no-arg constructor.
        if (moduleDTO != null) {
            return moduleDTO.data;
        }
        return null;
    }

    private void loadFromDAO() {
        ModuleResponse result = advGameDAO.load();
        // A saved file that lacks an id gets the game identifier, so later posts always carry one.
        if (result != null && result.id == null ) {
            result.id = advGame.getIdentifier();
        }
        moduleDTO = result;
    }

    private void saveToDAO(ModuleResponse moduleDTO) {
        advGameDAO.save(moduleDTO);
    }

    public void logout() {
        // Only the file is removed, and the in-memory DTO survives. AdvGameService drops the whole
        // service after calling this.
        advGameDAO.deleteFile();
    }

    @Override
    public void onModuleUpdateDataSucceeded(ModuleResponse moduleDTO) {
        this.updateWithDTO(moduleDTO);
    }

    @Override
    public void onModuleUpdateDataFailed() {

    }

}
