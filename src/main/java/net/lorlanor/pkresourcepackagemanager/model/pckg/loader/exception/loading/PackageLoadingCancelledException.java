/*
 * Thrown when package loading is cancelled; a kind of PackageLoadingException, taking a message
 * and an optional cause.
 */
package net.lorlanor.pkresourcepackagemanager.model.pckg.loader.exception.loading;

public class PackageLoadingCancelledException extends PackageLoadingException {
    public PackageLoadingCancelledException(String message) {
        super(message);
    }

    public PackageLoadingCancelledException(String message, Throwable cause) {
        super(message, cause);
    }
}
