/*
 * Shared base for the merged upsell fragments: setArguments reads the game count, bottom margin
 * and UI variant from the argument bundle, and onViewCreated fills a benefits list with three
 * fixed entries. The list is built only when a subclass has assigned benefitsList before calling
 * super.onViewCreated; otherwise that step is skipped.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.billing.product.UpsellVariant;
import com.quamelio.peak.app.ui.billing.upsell.benefits.BenefitAdapter;
import com.quamelio.peak.app.ui.billing.upsell.benefits.BenefitItem;

import java.util.ArrayList;
import java.util.List;

import roboguice.fragment.RoboFragment;

/**
 * Contains basic functionalities between offers and base card for the new style offers
 */
public abstract class SHRBaseMergedUpsellBillingFragment extends RoboFragment {


    protected int bottomMargin;
    /**
     * Defaults to NORMAL when the bundle lacks "UI_VARIANT"; stays null if setArguments receives
     * null.
     */
    UpsellVariant uiVariant;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (benefitsList != null) {
            List<BenefitItem> myDataset = new ArrayList<>();
            // Only the first benefit is formatted, with gamesCount, which is 0 when "nOfGames" was
            // not supplied.
            BenefitItem benefitItem = new BenefitItem(R.drawable.benefit_icon_point_1, String.format(getString(R.string.upsell_billing_benefit_1_short_version), gamesCount));
            myDataset.add(benefitItem);
            benefitItem = new BenefitItem(R.drawable.benefit_icon_point_2, getString(R.string.upsell_billing_benefit_2_short_version));
            myDataset.add(benefitItem);
            benefitItem = new BenefitItem(R.drawable.benefit_icon_point_3, getString(R.string.upsell_billing_benefit_3_short_version));
            myDataset.add(benefitItem);
            RecyclerView.Adapter mAdapter = new BenefitAdapter(getContext(), myDataset);
            // A LinearLayoutManager with the activity as context lays the three items out as a
            // vertical list.
            benefitsList.setLayoutManager(new LinearLayoutManager(getActivity()));
            benefitsList.setAdapter(mAdapter);

        }
    }

    public enum ColourTheme {
        DEFAULT, INVERTED_COLOURS, BLACK_FRIDAY
    }

    protected RecyclerView benefitsList;
    private int gamesCount;

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);

        if (arguments != null) {
            if (arguments.containsKey("nOfGames")) {
                gamesCount = arguments.getInt("nOfGames");
            }
            if (arguments.containsKey("bottomMargin")) {
                bottomMargin = arguments.getInt("bottomMargin");
            }

            if (arguments.containsKey("UI_VARIANT")) {
                uiVariant = (UpsellVariant) arguments.getSerializable("UI_VARIANT");
            } else {
                uiVariant = UpsellVariant.NORMAL;
            }

        }
    }

}
