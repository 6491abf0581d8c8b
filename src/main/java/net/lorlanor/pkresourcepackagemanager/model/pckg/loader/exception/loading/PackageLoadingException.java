/*
 * Base checked exception for failures while loading a package, with a message and optional cause.
 */
package net.lorlanor.pkresourcepackagemanager.model.pckg.loader.exception.loading;

public class PackageLoadingException extends Exception {
    public PackageLoadingException(String message) {
        super(message);
    }

    public PackageLoadingException(String message, Throwable cause) {
        super(message, cause);
    }
}
