/*
 * Static helper that settles a package's state from disk alone through ResourceLoader.findFile;
 * the private constructor keeps it from being instantiated outside.
 */
package net.lorlanor.pkresourcepackagemanager.storage.local.check;

import net.lorlanor.pkresourcepackagemanager.model.pckg.PackageDescriptor;
import net.lorlanor.pkresourcepackagemanager.model.pckg.info.PackageInfo;
import net.lorlanor.pkresourcepackagemanager.model.pckg.state.PackageState;
import net.lorlanor.pkresourcepackagemanager.storage.local.loader.ResourceLoader;

public final class PackageStateResolver {

    private PackageStateResolver() {
    }

    /**
     * A registered package is ready once the loader finds its folder.
     */
    public static PackageState resolve(PackageDescriptor pkgPackage, PackageInfo registryPackage, ResourceLoader resourceLoader) {
        // Any non-null result counts, so an existing but empty folder is READY.
        return resourceLoader.findFile(pkgPackage) != null ? PackageState.READY : PackageState.MISSING;
    }
}
