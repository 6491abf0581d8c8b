package net.lorlanor.pkresourcepackagemanager.model.pckg;

/**
 * A package as resolved by the registry: its name, its version, and the path of its folder on
 * disk, empty when no folder was found.
 */
public class PackageDescriptor {
    private final String name;
    private final int version;
    private final String path;

    public PackageDescriptor(String name, int version) {
        this(name, version, "");
    }

    public PackageDescriptor(String name, int version, String path) {
        this.name = name;
        this.version = version;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public String getPath() {
        return path;
    }
}
