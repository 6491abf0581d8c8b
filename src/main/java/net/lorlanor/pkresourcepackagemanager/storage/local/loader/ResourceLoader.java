package net.lorlanor.pkresourcepackagemanager.storage.local.loader;

import android.content.Context;

import net.lorlanor.pkresourcepackagemanager.model.pckg.PackageDescriptor;

import java.io.File;

/**
 * Finds a package's folder, named after the package, in the app's files folder.
 */
public class ResourceLoader {
    private final Context context;

    public ResourceLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns the package's folder, or null when it is absent.
     */
    public File findFile(PackageDescriptor pkgPackage) {
        File file = new File(context.getFilesDir(), pkgPackage.getName());
        return file.exists() ? file : null;
    }
}
