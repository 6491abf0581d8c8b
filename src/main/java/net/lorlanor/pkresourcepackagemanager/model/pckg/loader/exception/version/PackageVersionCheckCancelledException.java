/*
 * Thrown when a package version check is cancelled; a PackageVersionException taking a message and
 * an optional cause.
 */
package net.lorlanor.pkresourcepackagemanager.model.pckg.loader.exception.version;

public class PackageVersionCheckCancelledException extends PackageVersionException {
    public PackageVersionCheckCancelledException(String message) {
        super(message);
    }

    public PackageVersionCheckCancelledException(String message, Throwable cause) {
        super(message, cause);
    }
}
