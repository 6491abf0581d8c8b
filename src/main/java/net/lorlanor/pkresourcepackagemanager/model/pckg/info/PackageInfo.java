package net.lorlanor.pkresourcepackagemanager.model.pckg.info;

/**
 * What the registry knows of a package: the version that was installed, 0 while none is.
 */
public class PackageInfo {
    private final int version;

    public PackageInfo(int version) {
        this.version = version;
    }

    public static PackageInfo create() {
        return new PackageInfo(0);
    }

    public int getVersion() {
        return version;
    }
}
