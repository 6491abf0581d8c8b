/*
 * Supplies preview cards to a ViewPager2. The list constructor turns each PreviewCard into an
 * argument bundle held on a template fragment. createFragment then builds a fresh fragment with a
 * copy of that position's bundle. The pager is therefore never handed the template instances
 * themselves.
 */
package com.quamelio.peak.app.ui.insights.advancedinsights.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment;
import com.quamelio.peak.app.ui.insights.advancedinsights.PreviewCard;
import com.quamelio.peak.app.ui.insights.advancedinsights.fragment.PreviewCardFragment;

import java.util.ArrayList;
import java.util.List;

public class PagerPreviewCardAdapter extends FragmentStateAdapter {

    private List<SHRBaseFragment> fragments;

    /**
     * Leaves the list null, so this adapter reports zero pages.
     */
    public PagerPreviewCardAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public PagerPreviewCardAdapter(FragmentActivity fragmentActivity, List<PreviewCard> cards) {
        super(fragmentActivity);
        fragments = new ArrayList<>();
        for (PreviewCard previewCard : cards) {
            PreviewCardFragment fragment = PreviewCardFragment.newInstance();
            Bundle args = new Bundle();
            // Stores three resource ids per card under fixed keys.
            args.putInt("layoutResId", previewCard.getLayoutResId());
            args.putInt("imageResId", previewCard.getImageResId());
            args.putInt("textResId", previewCard.getTextResId());
            fragment.setArguments(args);
            fragments.add(fragment);
        }
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns a new instance carrying the arguments built for that position.
        Fragment fragment = PreviewCardFragment.newInstance();
        // Copying the bundle keeps the template's arguments separate from the new fragment's.
        fragment.setArguments(new Bundle(fragments.get(position).getArguments()));
        return fragment;
    }

    @Override
    public int getItemCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
