/*
 * Keeps an in-memory map from package name to PackageInfo and answers queries against it, using
 * ResourceLoader to locate each package's file on disk. Descriptors come from resolvePackage,
 * states from PackageStateResolver, and isPackageValid combines both with FileValidator;
 * checkPackages runs that check over a collection of names.
 */
package net.lorlanor.pkresourcepackagemanager.api.pckg;

import android.content.Context;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.lorlanor.pkresourcepackagemanager.model.pckg.PackageDescriptor;
import net.lorlanor.pkresourcepackagemanager.model.pckg.info.PackageInfo;
import net.lorlanor.pkresourcepackagemanager.model.pckg.state.PackageState;
import net.lorlanor.pkresourcepackagemanager.storage.local.check.PackageStateResolver;
import net.lorlanor.pkresourcepackagemanager.storage.local.loader.ResourceLoader;
import net.lorlanor.pkresourcepackagemanager.util.FileValidator;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class PKResourcePackageRegistry {
    /**
     * Entries exist only after addPackage; resolvePackage, findPackage and getPackageState return
     * null for names not in it.
     */
    public Map<String, PackageInfo> packageMap = new HashMap<>();
    public ResourceLoader resourceLoader;

    @Inject
    public PKResourcePackageRegistry(Context appContext) {
        this.resourceLoader = new ResourceLoader(appContext);
    }

    public void replacePackage(String pkgPackageName, PackageInfo pkgPackage) {
        // Only names already registered are replaced; an unknown name is ignored rather than
        // added.
        if (packageMap != null && packageMap.containsKey(pkgPackageName)) {
            packageMap.put(pkgPackageName, pkgPackage);
        }
    }

    public PackageDescriptor resolvePackage(String packageName) {
        PackageInfo pkgPackage = findPackage(packageName);
        if (pkgPackage != null) {
            PackageDescriptor packageDescriptor = new PackageDescriptor(packageName, pkgPackage.getVersion());
            File result = resourceLoader.findFile(packageDescriptor);
            // When no file is found the descriptor keeps only name and version; otherwise it is
            // rebuilt carrying the file's absolute path.
            if (result == null) {
                return packageDescriptor;
            } else {
                return new PackageDescriptor(packageName, packageDescriptor.getVersion(), result.getAbsolutePath());
            }
        } else {
            return null;
        }
    }

    public final PackageInfo findPackage(String packageName) {
        if (packageMap.containsKey(packageName)) {
            return packageMap.get(packageName);
        }
        return null;
    }

    public void addPackage(String packageName) {
        // Re-adding an existing name overwrites its PackageInfo with a fresh one from
        // PackageInfo.create().
        packageMap.put(packageName, PackageInfo.create());
    }

    public PackageState getPackageState(PackageDescriptor pkgPackage) {
        PackageInfo registryPackage = findPackage(pkgPackage.getName());
        if (registryPackage != null) {
            // The state is delegated to PackageStateResolver with the caller's descriptor, the
            // registry entry and this registry's loader.
            return PackageStateResolver.resolve(pkgPackage, registryPackage, resourceLoader);
        } else {
            return null;
        }
    }

    public Map<String, Boolean> checkAllPackages() {
        return checkPackages(packageMap.keySet());
    }

    public Map<String, Boolean> checkPackages(Collection<String> packageNames) {
        // Results are keyed by name, so duplicate names in the input collapse to one entry.
        Map<String, Boolean> packageValidations = new HashMap<>();
        for (String packageName: packageNames) {
            packageValidations.put(packageName, isPackageValid(packageName));
        }

        return packageValidations;
    }

    public boolean isPackageValid(String packageName) {
        PackageDescriptor resolvedPackage = resolvePackage(packageName);
        // Validity defaults to true: an unknown package, a missing or not-ready state, or an
        // absent file all count as valid.
        boolean isValid = true;
        if (resolvedPackage != null) {
            PackageState state = getPackageState(resolvedPackage);
            if (state != null && state.isReady()) {
                File packageFile = new File(resolvedPackage.getPath());
                boolean isResolved = packageFile.exists();
                // only a package file that exists but fails validation is invalid
                if (isResolved && !FileValidator.isValid(packageFile)) {
                    isValid = false;
                }
            }
        }
        return isValid;
    }
}
