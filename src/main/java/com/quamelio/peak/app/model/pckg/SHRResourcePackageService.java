/*
 * Keeps package registry entries and stored refresh times in line with what is on disk.
 * isPackageStale decides from the registry record and its root folder whether a package must be
 * fetched again. When it must, isPackageStale deletes the package's <id>_lastRefresh entry through
 * the refresh policy editor. updateDictionaryPackages applies this check to a batch of ids, after
 * registering any id the registry does not know. Dependencies arrive through the constructor,
 * except advGameService, which field injection sets afterwards.
 */
package com.quamelio.peak.app.model.pckg;

import android.content.Context;

import com.quamelio.peak.app.model.analytics.service.SHRAnalyticsService;
import com.quamelio.peak.app.model.game.GameService;
import com.quamelio.peak.app.model.game.IAdvGameService;
import com.quamelio.peak.app.model.pckg.loader.refresh.PKResourcePackageRefreshPolicyManager;

import net.lorlanor.pkresourcepackagemanager.api.pckg.PKResourcePackageRegistry;
import net.lorlanor.pkresourcepackagemanager.model.pckg.PackageDescriptor;
import net.lorlanor.pkresourcepackagemanager.util.FileValidator;

import java.io.File;
import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.Lazy;
import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRResourcePackageService {

    public PKResourcePackageRegistry packageRegistry;
    public Context context;
    public SHRAnalyticsService uiHelper;
    public GameService gameService;

    /**
     * This is a Lazy wrapper, so IAdvGameService is resolved only when get is first called, not
     * when this service is built.
     */
    @Inject
    public Lazy<IAdvGameService> advGameService;

    public PKResourcePackageRefreshPolicyManager refreshPolicyManager;

    @Inject
    public SHRResourcePackageService(Context context,
                                     PKResourcePackageRegistry packageRegistry,
                                     PKResourcePackageRefreshPolicyManager refreshPolicyManager,
                                     SHRAnalyticsService uiHelper,
                                     GameService gameService) {
        this.context = context;
        this.packageRegistry = packageRegistry;
        this.refreshPolicyManager = refreshPolicyManager;
        this.uiHelper = uiHelper;
        this.gameService = gameService;
    }

    /**
     * Returns true when the package must be fetched again, and as a side effect clears its refresh
     * time.
     */
    public boolean isPackageStale(Context context, String packageIdentifier) {
        PKResourcePackageRegistry packageRegistry = this.packageRegistry;
        // The default is stale, so a missing record, a record without state, or a record without
        // path all count as stale. Example: a registered package whose root folder was deleted
        // gives exists() false, and so stale stays true.
        boolean stale = true;

        PackageDescriptor record = packageRegistry.resolvePackage(packageIdentifier);
        if (record != null && packageRegistry.getPackageState(record) != null && record.getPath() != null) {
            File fileRootLocation = new File(record.getPath());
            boolean isDirectory = fileRootLocation.exists();
            // A root path that does not exist is stale. One that exists but which
            // FileValidator reports empty is stale too.
            stale = !(isDirectory ? FileValidator.isValid(fileRootLocation) : false);
        }
        // The refresh entry is cleared only for a stale package and only when a context is given.
        // With a null context the method just returns the verdict.
        if (context != null && stale) {
            refreshPolicyManager.getPolicyEditor(context).remove(packageIdentifier + "_lastRefresh").commit();
        }
        return stale;
    }

    /**
     * Registers each dictionary package that the registry does not know yet, and clears the
     * refresh entry of each one that is stale, so that it is fetched again.
     */
    public void updateDictionaryPackages(Context context, Collection<String> packageIdentifiers) {
        for (String packageIdentifier : packageIdentifiers) {
            if (packageRegistry.findPackage(packageIdentifier) == null) {
                packageRegistry.addPackage(packageIdentifier);
            }
            // Called for its side effect of clearing the refresh entry; the returned verdict is
            // discarded.
            isPackageStale(context, packageIdentifier);
        }
    }
}
