/*
 * Sizes the scroll view of the upgrade-to-yearly upsell screen from dimensions passed in the
 * fragment arguments. setArguments copies the screen size, footer height and top margin into
 * fields. onViewCreated then sets the scroll view's height to the screen height minus a top area
 * three quarters of the screen width tall, the top margin and the footer. For that reason
 * setArguments must run before the view is created.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment;

public class SHRUpgradeToYearlyUpsellFragment extends SHRBaseFragment {

    private ScrollView scrollView;

    private int screenWidth;
    private int screenHeight;
    private float footerHeight;
    private float topMargin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upgrade_to_yearly_upsell, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        scrollView = (ScrollView) view.findViewById(R.id.upgrade_to_yearly_scrollview);

        // For a 1080 x 1920 screen with topMargin 48 and footerHeight 200, topValue is 810, and
        // the height is (int)(1920 - 1058) = 862. Fields that were never set count as 0.
        float topValue = screenWidth * 0.75f;

        int scrollViewHeight = (int) (screenHeight - (topValue + topMargin + footerHeight));

        scrollView.getLayoutParams().height = scrollViewHeight;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // Null arguments or missing keys leave the earlier field values in place.
        if (args != null) {
            if (args.containsKey("screenWidth")) {
                screenWidth = args.getInt("screenWidth");
            }

            if (args.containsKey("screenHeight")) {
                screenHeight = args.getInt("screenHeight");
            }

            if (args.containsKey("footerHeight")) {
                footerHeight = args.getFloat("footerHeight");
            }

            if (args.containsKey("topMargin")) {
                topMargin = args.getFloat("topMargin");
            }
        }
    }
}
