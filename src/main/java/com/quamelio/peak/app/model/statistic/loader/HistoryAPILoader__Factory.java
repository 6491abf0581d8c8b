/*
 * Builds HistoryAPILoader instances for Toothpick by resolving the context, the stats request
 * manager and the history parser from the root scope and passing them to the constructor. The
 * annotation flags tell Toothpick that the type is scoped and a singleton, so one loader is shared
 * within the root scope rather than rebuilt for each injection.
 */
package com.quamelio.peak.app.model.statistic.loader;

import android.content.Context;

import com.quamelio.peak.app.model.statistic.parser.HistoryAPIParser;
import com.quamelio.peak.app.rpc.stats.SHRStatsRequestManager;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryAPILoader__Factory implements Factory<HistoryAPILoader> {

    @Override
    public HistoryAPILoader createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        SHRStatsRequestManager requestManager = targetScope.getInstance(SHRStatsRequestManager.class);
        HistoryAPIParser historyParser = targetScope.getInstance(HistoryAPIParser.class);

        return new HistoryAPILoader(context, requestManager, historyParser);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // Whatever scope injection starts from, dependencies are taken from the root scope.
        return scope.getRootScope();
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return true;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return true;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

}
