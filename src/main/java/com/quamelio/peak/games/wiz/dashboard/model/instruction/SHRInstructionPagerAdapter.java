/*
 * Supplies a ViewPager2 with three instruction slides, building a new SHRInstructionFragment for
 * each page on demand and handing it its page index under the "tag" argument.
 */
package com.quamelio.peak.games.wiz.dashboard.model.instruction;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quamelio.peak.games.wiz.dashboard.view.instruction.SHRInstructionFragment;

/**
 * The three instruction slides, one SHRInstructionFragment each, told its slide by the "tag"
 * argument.
 */
public class SHRInstructionPagerAdapter extends FragmentStateAdapter {

    private static final int SLIDE_COUNT = 3;

    public SHRInstructionPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        SHRInstructionFragment fragment = new SHRInstructionFragment();
        Bundle arguments = new Bundle();
        // The index goes in as a Bundle argument rather than through the constructor, so it
        // survives the framework recreating the fragment. Position 0 to 2 is passed through
        // unchanged.
        arguments.putInt("tag", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return SLIDE_COUNT;
    }
}
