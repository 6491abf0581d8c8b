/*
 * Two states of a package on disk; isReady is true only for READY.
 */
package net.lorlanor.pkresourcepackagemanager.model.pckg.state;

public enum PackageState {
    MISSING,
    READY;

    public boolean isReady() {
        return this == READY;
    }
}
