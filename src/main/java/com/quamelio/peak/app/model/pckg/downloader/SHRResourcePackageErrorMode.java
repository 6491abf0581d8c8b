/*
 * Lists two ways of reporting a resource package error.
 */
package com.quamelio.peak.app.model.pckg.downloader;

public enum SHRResourcePackageErrorMode {
    ERROR_DIALOG,
    SILENT
}
