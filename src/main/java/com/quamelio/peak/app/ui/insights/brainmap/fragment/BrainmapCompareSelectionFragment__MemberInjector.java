/*
 * Injects the asset loading configuration into BrainmapCompareSelectionFragment from a Toothpick
 * scope.
 */
package com.quamelio.peak.app.ui.insights.brainmap.fragment;

import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrainmapCompareSelectionFragment__MemberInjector implements MemberInjector<BrainmapCompareSelectionFragment> {
    @Override
    public void inject(BrainmapCompareSelectionFragment target, Scope scope) {
        // Throws if the scope has no binding for IAssetLoadingConfig.
        target.assetLoadingConfig = scope.getInstance(IAssetLoadingConfig.class);
    }
}
