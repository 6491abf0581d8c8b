/*
 * Callback for a module post: a success receives the server's ModuleResponse, and a failure
 * carries no details.
 */
package com.quamelio.peak.app.model.advgame;

import com.quamelio.game.message.response.ModuleResponse;

public interface IAdvGameUpdateModuleDataResponse {
    void onModuleUpdateDataSucceeded(ModuleResponse moduleDTO);

    void onModuleUpdateDataFailed();
}
