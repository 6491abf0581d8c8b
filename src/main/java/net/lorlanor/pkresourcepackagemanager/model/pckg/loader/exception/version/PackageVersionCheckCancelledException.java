package net.lorlanor.pkresourcepackagemanager.model.pckg.loader.exception.version;

/**
 * Catching PackageVersionException also catches this cancellation case.
 */
public class PackageVersionCheckCancelledException extends PackageVersionException {
    public PackageVersionCheckCancelledException(String str) {
        super(str);
    }

    public PackageVersionCheckCancelledException(String str, Throwable th) {
        super(str, th);
    }
}
