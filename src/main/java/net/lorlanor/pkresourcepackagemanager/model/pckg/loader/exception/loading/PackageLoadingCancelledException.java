package net.lorlanor.pkresourcepackagemanager.model.pckg.loader.exception.loading;

/**
 * Catching PackageLoadingException also catches this cancellation case.
 */
public class PackageLoadingCancelledException extends PackageLoadingException {
    public PackageLoadingCancelledException(String str) {
        super(str);
    }

    public PackageLoadingCancelledException(String str, Throwable th) {
        super(str, th);
    }
}
