/*
 * Names three package download dialog steps: prompt, download and done.
 */
package com.quamelio.peak.app.ui.pckg;

public enum SHRPackageDownloadDialogStep {
    PROMPT, DOWNLOAD, DONE
}
