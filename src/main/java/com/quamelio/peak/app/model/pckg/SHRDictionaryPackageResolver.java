/*
 * Maps language codes to dictionary resource packages and reports whether a dictionary is
 * available, either as a data.sqlite file under the app's files directory or as a ready package in
 * the injected registry. Package IDs come from a static map built once from SUPPORTED_LANGUAGES,
 * and unknown languages fall back to the English package. Each new instance takes over the
 * EventBus registration from the previous one, so only the newest resolver receives locale
 * changes, which it forwards to the resource package service.
 */
package com.quamelio.peak.app.model.pckg;

import android.content.Context;

import com.quamelio.peak.app.flowcontroller.language.ILocaleChangedListener;
import com.quamelio.peak.app.flowcontroller.language.OnLocaleChangedEvent;
import com.quamelio.peak.common.games.model.asset.dictionary.IDictionaryPackageResolver;
import com.quamelio.peak.common.games.utils.asset.SHRAssetSource;
import com.quamelio.peak.common.games.utils.asset.SHRAssetUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import net.lorlanor.pkresourcepackagemanager.api.pckg.PKResourcePackageRegistry;
import net.lorlanor.pkresourcepackagemanager.model.pckg.PackageDescriptor;
import net.lorlanor.pkresourcepackagemanager.model.pckg.state.PackageState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SHRDictionaryPackageResolver implements IDictionaryPackageResolver, ILocaleChangedListener {

    public static final String[] SUPPORTED_LANGUAGES = new String[]{"en", "es", "de", "it", "fr", "pt", "ja", "nl", "nb", "sv", "da"};

    /**
     * Must stay below SUPPORTED_LANGUAGES: static fields initialise in declaration order, and
     * buildPackageIdMap would otherwise loop over a null array.
     */
    public static final Map<String, String> LANGUAGE_PACKAGE_IDS = buildPackageIdMap();
    public PKResourcePackageRegistry resourcePackageRegistry;
    public SHRResourcePackageService resourcePackageService;

    /**
     * Shared across instances and guarded by the class lock in the constructor.
     */
    private static SHRDictionaryPackageResolver registeredInstance;

    @Inject
    public SHRDictionaryPackageResolver(PKResourcePackageRegistry resourcePackageRegistry, SHRResourcePackageService resourcePackageService) {
        this.resourcePackageRegistry = resourcePackageRegistry;
        this.resourcePackageService = resourcePackageService;
        synchronized (SHRDictionaryPackageResolver.class) {
            if (registeredInstance != null) {
                EventBus.getDefault().unregister(registeredInstance);
            }
            registeredInstance = this;
            EventBus.getDefault().register(this);
        }
    }

    public static Map<String, String> buildPackageIdMap() {
        Map<String, String> result = new HashMap<>();
        for (String language : SUPPORTED_LANGUAGES) {
            // For example, de becomes com.peak.packages.dictionaries.de.
            result.put(language, String.format(Locale.ENGLISH, "%s%s", "com.peak.packages.dictionaries.", language));
        }
        return result;
    }

    @Override
    public boolean doesDictionaryExist(Context context, String language) {
        // The local file takes priority. Only without it is the registry consulted, and then the
        // package must resolve with a non-empty path and report a ready state.
        if (!doesDictionaryPackageFolderExist(context, language)) {
            String dictionaryPackageId = getDictionaryPackageId(language);
            PackageDescriptor resourcePackage = resourcePackageRegistry.resolvePackage(dictionaryPackageId);
            if (resourcePackage != null && !resourcePackage.getPath().isEmpty()) {
                PackageState runtimePackageState = resourcePackageRegistry.getPackageState(resourcePackage);
                return runtimePackageState != null && runtimePackageState.isReady();
            }
            return false;
        }

        return true;
    }

    @Override
    public boolean doesDictionaryPackageExist(String language) {
        String dictionaryPackageId = getDictionaryPackageId(language);
        PackageDescriptor resourcePackage = resourcePackageRegistry.resolvePackage(dictionaryPackageId);

        return resourcePackage != null && !resourcePackage.getPath().isEmpty();
    }

    @Override
    public boolean doesDictionaryPackageFolderExist(Context context, String language) {
        // For en this checks <files dir>/com.peak.packages.dictionaries.en/data.sqlite.
        return SHRAssetUtils.doesFileExist(context,
                context.getFilesDir() + "/" + getDictionaryPackageId(language) + "/data.sqlite",
                SHRAssetSource.FromDataFolder);
    }

    @Override
    public void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);
        super.finalize();
    }

    @Override
    public PackageDescriptor getDictionaryPackage(String language) {
        String dictionaryPackageId = getDictionaryPackageId(language);
        return resourcePackageRegistry.resolvePackage(dictionaryPackageId);
    }

    @Override
    public String getDictionaryPackageId(String language) {
        // Lowercases with the English locale so the result does not depend on the device locale.
        // For example, DE maps to the de package, and ko, which is not in the map, maps to the en
        // package.
        return LANGUAGE_PACKAGE_IDS.containsKey(language.toLowerCase(Locale.ENGLISH))
                && LANGUAGE_PACKAGE_IDS.get(language.toLowerCase(Locale.ENGLISH)) != null ? LANGUAGE_PACKAGE_IDS.get(language.toLowerCase(Locale.ENGLISH))
                : "com.peak.packages.dictionaries.en";
    }

    @Override
    public String getDictionaryPackagePath(String language) {
        PackageDescriptor dictionaryPackage = getDictionaryPackage(language);
        // Null when the registry cannot resolve the package.
        return dictionaryPackage != null ? dictionaryPackage.getPath() : null;
    }

    @Override
    @Subscribe
    public void handleLocaleChanged(OnLocaleChangedEvent localeChangedEvent) {
        // Every known dictionary package is passed, not only the one for the new locale.
        resourcePackageService.updateDictionaryPackages(localeChangedEvent.context,
                LANGUAGE_PACKAGE_IDS.values());
    }

    @Override
    public boolean isDictionaryPackage(String packageId) {
        // Compares against each of the eleven package IDs, ignoring case.
        for (String languagePackageId : LANGUAGE_PACKAGE_IDS.values()) {
            if (languagePackageId.equalsIgnoreCase(packageId)) {
                return true;
            }
        }

        return false;
    }
}
