package com.quamelio.peak.games.wiz.dashboard.model.tutorial;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The tutorial's pages, one WIZTutorialPageFragment each, told its page by the "page" argument;
 * the pages' texts and images are wiz_panel_tutorial_1.. and wiz_tutorial_page1...
 */
public class WIZTutorialPagerAdapter extends FragmentStateAdapter {

    private static final int PAGE_COUNT = 2;

    public WIZTutorialPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        WIZTutorialPageFragment fragment = new WIZTutorialPageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("page", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}
