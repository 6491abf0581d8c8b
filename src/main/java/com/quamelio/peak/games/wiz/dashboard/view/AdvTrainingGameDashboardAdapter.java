/*
 * Feeds a ViewPager2 with two fixed pages: the route map at position 0 and the stats page at
 * position 1. Both fragments are built once, in the constructor. createFragment returns those same
 * instances, and getFragment lets the caller reach them directly.
 */
package com.quamelio.peak.games.wiz.dashboard.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdvTrainingGameDashboardAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

   /**
    * args must hold at least two bundles. The first configures the route map and the second the
    * stats page; with fewer, get throws IndexOutOfBoundsException.
    */
   public AdvTrainingGameDashboardAdapter(FragmentActivity fragmentActivity, List<Bundle> args) {
        super(fragmentActivity);
        fragments = new ArrayList<>();
        DashboardRouteMapFragment dashboardRouteMapFragment =  new DashboardRouteMapFragment();
        dashboardRouteMapFragment.setArguments(args.get(0));
        fragments.add(dashboardRouteMapFragment);
        DashboardStatsFragment dashboardStatsFragment = new DashboardStatsFragment();
        dashboardStatsFragment.setArguments(args.get(1));
        fragments.add(dashboardStatsFragment);
    }

    public Fragment getFragment(int position){
        return fragments.get(position);
   }
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // Always 2, matching the two fragments added in the constructor.
        return fragments.size();
    }
}
