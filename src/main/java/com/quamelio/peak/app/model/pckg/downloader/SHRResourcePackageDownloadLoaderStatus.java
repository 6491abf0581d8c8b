/*
 * Three states a package download loader can report: loaded, loading progress or loading error.
 */
package com.quamelio.peak.app.model.pckg.downloader;

public enum SHRResourcePackageDownloadLoaderStatus
{
    PACKAGE_LOADED,
    PACKAGE_LOADING_PROGRESS,
    PACKAGE_LOADING_ERROR
}
