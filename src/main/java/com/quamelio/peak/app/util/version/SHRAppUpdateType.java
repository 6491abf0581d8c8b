/*
 * Kinds of app update, plus a fresh install.
 */
package com.quamelio.peak.app.util.version;

public enum SHRAppUpdateType {
    MajorVersion,
    MinorVersion,
    PatchVersion,
    FreshInstall
}
