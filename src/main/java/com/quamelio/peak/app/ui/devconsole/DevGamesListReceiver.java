/*
 * Opens a game screen when a package-download broadcast reports that loading has finished. The
 * caller must set game before the broadcast arrives. Toothpick fills advGameService, which is
 * needed only for adventure games. A plain game goes straight to the game activity. An adventure
 * game first gets a new session, marked as an external call, which is then handed to the adventure
 * activity. Broadcasts with any other action or status, or arriving while game is null, are
 * ignored.
 */
package com.quamelio.peak.app.ui.devconsole;

import android.content.Context;
import android.content.Intent;

import com.quamelio.peak.app.Henson;
import com.quamelio.peak.app.model.game.AdvGameService2;
import com.quamelio.peak.app.model.notification.BaseBroadcastReceiver;
import com.quamelio.peak.app.model.pckg.downloader.SHRResourcePackageDownloadLoaderStatus;
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame;
import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.games.model.game.SHRGame;

import javax.inject.Inject;

import net.lorlanor.peakalytics.enums.SHRModuleSource;

public class DevGamesListReceiver extends BaseBroadcastReceiver {

    @Inject
    AdvGameService2 advGameService;

    /**
     * Must be set by the caller before the broadcast arrives; while it is null, nothing is
     * launched.
     */
    public SHRBaseGame game;

    @Override
    protected final void onIntentReceived(Context context, Intent intent) {
        // Checking for a null intent and a null action first means equals is never called on null.
        if (intent != null && intent.getAction() != null && intent.getAction().equals("com.quamelio.peak.app.PACKAGE_DOWNLOAD_ACTION")) {
            Object loaderStatus = intent.getSerializableExtra("loader_status");
            // equals is called on the constant, so a missing "loader_status" extra yields false
            // instead of throwing.
            if (SHRResourcePackageDownloadLoaderStatus.PACKAGE_LOADED.equals(loaderStatus) && game != null) {
                if (game instanceof SHRGame) {
                    // CLEAR_TOP removes any activities that sit above an existing game activity in
                    // the task, so the game is not stacked on top of them.
                    context.startActivity(Henson.with(context).gotoGameActivity().game((SHRGame) game).build().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                else if (game instanceof SHRAdvGame) {
                    // Relies on advGameService having been injected; each loaded broadcast creates
                    // a fresh session.
                    SHRAdvGameSession gameSession = advGameService.createGameSession((SHRAdvGame) game);
                    gameSession.setSource(SHRModuleSource.SHRModuleSourceExternalCall);
                    context.startActivity(Henson.with(context).gotoAdvGameActivity().gameSession(gameSession).build());
                }

            }
        }
    }
}
