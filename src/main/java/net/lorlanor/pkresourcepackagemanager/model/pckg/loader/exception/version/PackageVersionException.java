/*
 * Base checked exception for package version check failures, with a message and optional cause.
 */
package net.lorlanor.pkresourcepackagemanager.model.pckg.loader.exception.version;

public class PackageVersionException extends Exception {
    public PackageVersionException(String message) {
        super(message);
    }

    public PackageVersionException(String message, Throwable cause) {
        super(message, cause);
    }
}
