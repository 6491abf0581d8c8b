/*
 * Shows the brainmap comparison screen as tabs over a view pager. onCreateView inflates the
 * layout; once the view exists, onViewCreated connects a BrainmapComparePagerAdapter to the pager,
 * links the tab strip to the pager and applies the light Gotham font to the tabs.
 */
package com.quamelio.peak.app.ui.insights.brainmap.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;
import com.google.android.material.tabs.TabLayout;

import shared.core.lib.app.ui.general.fragment.BaseFragment;
import shared.core.lib.app.ui.insights.brainmap.adapter.BrainmapComparePagerAdapter;
import shared.core.lib.ui.components.text.font.ButtonTinter;

import javax.inject.Inject;

public class BrainmapCompareSelectionFragment extends BaseFragment {
    /**
     * Supplies the asset source used to load the tab font; set by
     * BrainmapCompareSelectionFragment__MemberInjector.
     */
    @Inject
    public IAssetLoadingConfig assetLoadingConfig;
    /**
     * Filled by BrainmapCompareSelectionFragment_ViewBinding; both views must be bound before
     * onViewCreated runs, or the calls below fail with a NullPointerException.
     */
    public TabLayout tabsStrip;
    public ViewPager tabsViewPager;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.activity_insights_brainmap_compare_selection, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        BrainmapComparePagerAdapter adapter = new BrainmapComparePagerAdapter(getActivity(), getChildFragmentManager());
        this.tabsViewPager.setAdapter(adapter);
        // ViewPager treats a limit below one as one, so one page on each side of the current page
        // stays loaded.
        this.tabsViewPager.setOffscreenPageLimit(0);
        // The same adapter object also receives page-change callbacks.
        this.tabsViewPager.addOnPageChangeListener(adapter);
        // Builds one tab per adapter page; the font is applied afterwards so that these new tabs
        // are the ones styled.
        this.tabsStrip.setupWithViewPager(this.tabsViewPager);
        ButtonTinter.applyFont(this.tabsStrip, this.assetLoadingConfig.getAssetSource(), R.string.font_gotham_light, 12.0f);
    }
}
