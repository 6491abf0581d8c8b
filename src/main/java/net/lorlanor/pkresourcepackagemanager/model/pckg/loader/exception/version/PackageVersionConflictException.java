/*
 * Version conflict found while checking a package version; needs a message and a cause.
 */
package net.lorlanor.pkresourcepackagemanager.model.pckg.loader.exception.version;

public class PackageVersionConflictException extends PackageVersionException {
    public PackageVersionConflictException(String message, Throwable cause) {
        super(message, cause);
    }
}
