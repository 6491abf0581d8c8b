/*
 * Network failure during a package version check, built with a message and a cause.
 */
package net.lorlanor.pkresourcepackagemanager.model.pckg.loader.exception.version;

public class PackageVersionNetworkException extends PackageVersionException {
    public PackageVersionNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
