package com.quamelio.peak.app.model.pckg;

import android.content.Context;

import com.quamelio.peak.app.model.pckg.loader.refresh.PKResourcePackageRefreshPolicyManager;

import registry.PackageRegistry;

import records.PackageRecord;

import files.PackageFiles;

import games.AdvGameApi;
import games.GameService;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.Lazy;
import toothpick.ProvidesSingletonInScope;

import ui.AnalyticsService;

@Singleton
@ProvidesSingletonInScope
public class SHRResourcePackageService {

    public PackageRegistry packageRegistry;
    public Context context;
    public AnalyticsService uiHelper;
    public GameService gameService;

    /**
     * Set by the member injector after the constructor runs, not passed to it.
     */
    @Inject
    public Lazy<AdvGameApi> advGameService;

    public PKResourcePackageRefreshPolicyManager refreshPolicyManager;

    @Inject
    public SHRResourcePackageService(Context context,
                                     PackageRegistry packageRegistry,
                                     PKResourcePackageRefreshPolicyManager refreshPolicyManager,
                                     AnalyticsService uiHelper,
                                     GameService gameService) {
        this.context = context;
        this.packageRegistry = packageRegistry;
        this.refreshPolicyManager = refreshPolicyManager;
        this.uiHelper = uiHelper;
        this.gameService = gameService;
    }

    /**
     * Returns true unless the package has a record, metadata, a root path and an existing,
     * non-empty root. When stale and a context is given, the package's "_lastRefresh" entry is
     * removed.
     */
    public boolean isPackageStale(Context context, String packageIdentifier) {
        PackageRegistry packageRegistry = this.packageRegistry;
        boolean stale = true;

        PackageRecord record = packageRegistry.getRecord(packageIdentifier);
        if (record != null && packageRegistry.getMetadata(record) != null && record.rootPath != null) {
            File fileRootLocation = new File(record.rootPath);
            boolean isDirectory = fileRootLocation.exists();
            // A root path that does not exist is stale. One that exists but which
            // PackageFiles.isEmpty reports empty is stale too.
            stale = !(isDirectory ? !PackageFiles.isEmpty(fileRootLocation) : false);
        }
        // With a null context the entry is not cleared, but the stale result is still returned.
        if (context != null && stale) {
            refreshPolicyManager.getEditor(context).remove(packageIdentifier + "_lastRefresh").commit();
        }
        return stale;
    }
}
