/*
 * Gives SHRBottomNavBarActivity subclasses a DownloadListener whose callbacks are all empty, so a
 * subclass overrides only the download events it needs (start, progress, completion, pause or
 * failure) and silently ignores the others.
 */
package com.quamelio.peak.app.ui.general.activity;

import download.DownloadItem;
import download.DownloadListener;

public abstract class SHRBottomNavBarDownloadActivity extends SHRBottomNavBarActivity implements DownloadListener {

    @Override
    public void onDownloadStarted (DownloadItem downloadItem){

    }

    @Override
    public void onDownloadProgress (DownloadItem downloadItem, String downloadLocation,float progress){

    }

    @Override
    public void onDownloadComplete (DownloadItem downloadItem){

    }

    @Override
    public void onDownloadPaused (DownloadItem downloadItem){

    }

    @Override
    public void onDownloadFailed (DownloadItem downloadItem, String errorMessage){

    }
}
