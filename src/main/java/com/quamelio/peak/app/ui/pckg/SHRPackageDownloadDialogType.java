/*
 * Names two package download dialog kinds: generic, or all assets.
 */
package com.quamelio.peak.app.ui.pckg;

public enum SHRPackageDownloadDialogType {
    GENERIC, ALL_ASSETS
}
