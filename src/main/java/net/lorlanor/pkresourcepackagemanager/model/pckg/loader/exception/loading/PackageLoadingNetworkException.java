package net.lorlanor.pkresourcepackagemanager.model.pckg.loader.exception.loading;

/**
 * Catching PackageLoadingException also catches network failures.
 */
public class PackageLoadingNetworkException extends PackageLoadingException {
    public PackageLoadingNetworkException(String str) {
        super(str);
    }

    public PackageLoadingNetworkException(String str, Throwable th) {
        super(str, th);
    }
}
