package com.quamelio.peak.app;

import android.content.Context;
import android.content.Intent;

import com.quamelio.peak.common.util.log.PeakLog;

/**
 * The application's handler for uncaught exceptions: it logs the crash, starts the launcher (the
 * splash screen) again with the "crash" extra that SplashActivity reports, then hands the exception
 * on to the handler that was installed before it.
 */
public class SHRAppExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "SHRAppExceptionHandler";

    private final Context context;
    private final Thread.UncaughtExceptionHandler previousHandler;

    public SHRAppExceptionHandler(Context context) {
        this.context = context;
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        PeakLog.error(TAG, throwable, "Uncaught exception in " + thread.getName());
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.putExtra("crash", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
