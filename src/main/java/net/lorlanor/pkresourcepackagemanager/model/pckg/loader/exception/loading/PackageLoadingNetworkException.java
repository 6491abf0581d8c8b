/*
 * Package loading failure due to the network, built with a message alone or with a message and
 * cause.
 */
package net.lorlanor.pkresourcepackagemanager.model.pckg.loader.exception.loading;

public class PackageLoadingNetworkException extends PackageLoadingException {
    public PackageLoadingNetworkException(String message) {
        super(message);
    }

    public PackageLoadingNetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
