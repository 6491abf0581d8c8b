/*
 * I/O failure during package loading; its only constructor takes a message and a cause.
 */
package net.lorlanor.pkresourcepackagemanager.model.pckg.loader.exception.loading;

public class PackageLoadingIOException extends PackageLoadingException {
    public PackageLoadingIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
