package com.quamelio.peak.common.games.model.game.tutorial;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * SHRGameTutorial class represents helper for manipulating subtitles with synchronization data.
 */
public class SHRGameTutorial {
    private String videoAssetName;
    private String videoAssetNameSmall;
    private int videoResID;
    private int videoResIDSmall;
    private float speed = 1.0f;
    private SHRGameTutorialSequence sequence;
    private static final String kSpeed = "speed";
    private ScheduledFuture result;
    private ScheduledExecutorService myScheduledExecutorService;

    /**
     * Tutorial data is read only when the game has a data resource. With an id of 0, speed stays
     * 1.0 and sequence stays null, so getSequence callers must handle null.
     */
    public SHRGameTutorial(Context context, SHRGame game) {
        super();

        videoResID = game.getTutorialVideoResID(context, false);
        videoResIDSmall = game.getTutorialVideoResID(context, true);
        videoAssetName = game.getTutorialVideoAssetName(false);
        videoAssetNameSmall = game.getTutorialVideoAssetName(true);

        int tutorialPlistResId = game.getTutorialDataResID(context);

        if (tutorialPlistResId != 0) {
            NSDictionary tutorialData = (NSDictionary) SHRPropertyListParser.parsePList(context, tutorialPlistResId);
            // A missing "speed" entry gives 1.0. The same speed then scales every item's start and
            // end times.
            this.speed = (float) SHRPropertyListParser.doubleFromDictionary(tutorialData, kSpeed, 1.0d);
            sequence = new SHRGameTutorialSequence(game, tutorialData, this.speed);
        }
    }

    /**
     * Method for synchronization subtitles using a scheduled executor.
     * @param handler - handler for current view
     */
    public void synchronizingSubtitles(Handler handler) {
        // The one-thread executor is created when needed and reused until stopped. Each call schedules another task,
        // and only the newest one is kept in result for cancelling.
        if (myScheduledExecutorService == null) {
            myScheduledExecutorService = Executors.newScheduledThreadPool(1);
        }
        int initialDelay = 50;
        int delay = 50;
        // Sends an empty message to the handler 50 ms after the start and then 50 ms after each
        // run finishes. The update itself happens wherever the handler runs.
        result = myScheduledExecutorService.scheduleWithFixedDelay(
                () -> {
                    handler.sendMessage(handler.obtainMessage());
                },
                initialDelay,
                delay,
                TimeUnit.MILLISECONDS);
    }

    /**
     * Method for stopping the subtitle updates
     */
    public void stopUpdatingSubtitles() {
        if (result != null && !result.isCancelled()) {
            Log.d("SHRGameTutorial", "Stop updating subtitles");
            // Only future runs stop here. The executor is shut down below, so a later
            // synchronizingSubtitles call creates a new one.
            result.cancel(true);
        }
        if (myScheduledExecutorService != null) {
            myScheduledExecutorService.shutdown();
            myScheduledExecutorService = null;
        }
    }

    public int getVideoResID() {
        return videoResID;
    }

    public int getVideoResIDSmall() {
        return videoResIDSmall;
    }

    /**
     * A null locale gives the base name. Otherwise the locale is appended after an underscore,
     * e.g. "intro" with "fr" gives "intro_fr".
     */
    public String getVideoAssetName(String locale) {
        return locale == null ? videoAssetName : videoAssetName + "_" + locale;
    }

    public String getVideoAssetNameSmall(String locale) {
        return locale == null ? videoAssetNameSmall : videoAssetNameSmall + "_" + locale;
    }

    public SHRGameTutorialSequence getSequence() {
        return sequence;
    }

    public float getSpeed() {
        return speed;
    }
}
