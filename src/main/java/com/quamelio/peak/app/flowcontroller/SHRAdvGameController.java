package com.quamelio.peak.app.flowcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.game.IAdvGameService;
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils;
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame;
import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession;
import com.quamelio.peak.common.games.view.game.IAdvGameController;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import net.lorlanor.peakalytics.enums.SHRModuleSource;
import net.lorlanor.peakalytics.event.type.IAnalyticsEvent;

/**
 * Drives an advanced training game (a module): its dashboard, the game launcher, and the module's
 * saved data. The callers check that the game is unlocked before they start it.
 */
public class SHRAdvGameController implements IAdvGameController {
    private static final String TAG = "SHRAdvGameController";
    private static final String SUCCESS_POPUP = "SuccessPopupFragment";

    // The screens, named rather than imported so that this flow controller stays below the ui
    // layer; the extras are the ones that each screen's getIntent writes and its onCreate reads.
    private static final String DASHBOARD = "com.quamelio.peak.app.ui.gameloop.advtraining.SHRBaseDashboardActivity";
    private static final String LAUNCHER = "com.quamelio.peak.app.ui.gamelauncher.AndroidAdvGameLauncher";
    private static final String POPUP = "com.quamelio.peak.app.ui.gameloop.advtraining.SHRBasePopupActivity";
    private static final String EXTRA_DASHBOARD_SESSION = "gameSession";
    private static final String EXTRA_LAUNCHER_SESSION = "GameSessionKey";
    private static final String EXTRA_POPUP_SESSION = "gameSession";
    private static final String EXTRA_FRAGMENT_NAME = "fragmentName";
    private static final String EXTRA_IS_DAILY_REWARD = "isDailyReward";

    IAdvGameService advGameService;
    SHRBillingController billingController;
    IAnalyticsService analyticsService;

    @Override
    public String dataForModule(SHRAdvGame advGame) {
        return advGameService.dataForModule(advGame);
    }

    @Override
    public void saveDataModel(SHRAdvGame advGame, String data) {
        advGameService.updateModule(advGame, data);
    }

    @Override
    public void startGameDashboard(Context context, SHRAdvGame advGame, boolean clearTop, SHRModuleSource source) {
        SHRAdvGameSession gameSession = advGameService.createGameSession(advGame);
        gameSession.setSource(source);
        startGameDashboard(context, gameSession, clearTop);
    }

    @Override
    public void startGameDashboard(Context context, SHRAdvGameSession gameSession, boolean clearTop) {
        Intent intent = new Intent().setClassName(context, DASHBOARD)
                .putExtra(EXTRA_DASHBOARD_SESSION, ParcelableUtils.toParcel(gameSession));
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    public void startPlayingGame(Context context, SHRAdvGameSession gameSession) {
        context.startActivity(new Intent().setClassName(context, LAUNCHER)
                .putExtra(EXTRA_LAUNCHER_SESSION, ParcelableUtils.toParcel(gameSession))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public void finishedLoadingGame(SHRAdvGameSession gameSession) {
        PeakLog.debug(TAG, null, "Finished loading game " + gameSession.getGame().getIdentifier());
    }

    @Override
    public void pauseGame(Context context, SHRAdvGameSession gameSession) {
        gameSession.pauseSession();
    }

    /** A fresh session of the same module replaces the one on screen. */
    @Override
    public void restartGame(Context context, SHRAdvGameSession gameSession) {
        SHRAdvGameSession newSession = advGameService.createGameSession(gameSession.getGame());
        newSession.setSource(gameSession.getSource());
        startPlayingGame(context, newSession);
    }

    /** Back to the module's dashboard, which stays under the game. */
    @Override
    public void exitGame(Context context, SHRAdvGameSession gameSession) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        } else {
            startGameDashboard(context, gameSession, true);
        }
    }

    /** The modules' own events (the WIZ module manager's) go out through the app's analytics. */
    @Override
    public void sendAnalyticsEvent(IAnalyticsEvent event) {
        analyticsService.sendEvent(event);
    }

    @Override
    public void showInAppPopup(Activity activity, SHRAdvGameSession gameSession, boolean dailyReward) {
        activity.startActivity(new Intent().setClassName(activity, POPUP)
                .putExtra(EXTRA_FRAGMENT_NAME, SUCCESS_POPUP)
                .putExtra(EXTRA_POPUP_SESSION, ParcelableUtils.toParcel(gameSession))
                .putExtra(EXTRA_IS_DAILY_REWARD, dailyReward));
    }
}
