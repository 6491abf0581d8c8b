/*
 * Lists four modes for how a resource package download is offered or run.
 */
package com.quamelio.peak.app.model.pckg.downloader;

public enum SHRResourcePackageDownloadMode {
    DOWNLOAD_DIALOG, 
    DOWNLOAD_DIALOG_OR_BACKGROUND_DOWNLOAD_ON_WIFI, 
    BACKGROUND_DOWNLOAD_ON_WIFI, 
    BACKGROUND_DOWNLOAD
}
