/*
 * The package to version-check was not found; built with a message and a cause.
 */
package net.lorlanor.pkresourcepackagemanager.model.pckg.loader.exception.version;

public class PackageVersionPackageNotFoundException extends PackageVersionException {
    public PackageVersionPackageNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
