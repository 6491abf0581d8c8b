/*
 * Assembles the ordered list of premium benefit entries, each pairing an icon drawable with a text
 * resolved from the given Context. The game count comes from the injected GameService and is
 * filled into the two texts that take a format argument. Two flags shape the list: one puts the
 * fourth benefit at the head, and the other drops the last four entries.
 */
package com.quamelio.peak.app.model.billing.benefit;

import android.content.Context;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.game.GameService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

/**
 * Builds the list of premium benefits shown on the upsell screens.
 */
@Singleton
@ProvidesSingletonInScope
public final class SHRBenefitsFactory {

    /**
     * Source of the game count, set once by the injected constructor.
     */
    public GameService gameService;

    @Inject
    public SHRBenefitsFactory(GameService gameService) {
        this.gameService = gameService;
    }

    /**
     * Returns a new list on every call. With both flags true it holds benefits 4, 1, 2 and 3 (four
     * items). With shortList false and showBenefitFour false it holds 1, 2, 3, 5, 6, 7 and 8
     * (seven items).
     */
    public final List<BenefitItem> buildBenefitList(Context context, boolean shortList, boolean showBenefitFour) {
        List<BenefitItem> benefitList = new ArrayList<>();
        // Read once per call and shared by both formatted texts, so they show the same number.
        int gameCount = gameService.allGames().size();
        // Added before benefit 1, so when shown it heads the list.
        if (showBenefitFour) {
            String benefit4Full = String.format(context.getString(R.string.upsell_billing_benefit_4_short_version),
                gameCount);
            benefitList.add(new BenefitItem(R.drawable.premium_benefit_icon_4, benefit4Full));
        }
        String benefit1Full =
            String.format(context.getString(R.string.upsell_billing_benefit_1_short_version), gameCount);
        benefitList.add(new BenefitItem(R.drawable.premium_benefit_icon_1, benefit1Full));
        String benefit2Full = context.getString(R.string.upsell_billing_benefit_2_short_version);
        benefitList.add(new BenefitItem(R.drawable.premium_benefit_icon_2, benefit2Full));
        String benefit3Full = context.getString(R.string.upsell_billing_benefit_3_short_version);
        benefitList.add(new BenefitItem(R.drawable.premium_benefit_icon_3, benefit3Full));
        // Benefits 5 to 8 appear only in the full list and take no format arguments.
        if (!shortList) {
            String benefit5Full = context.getString(R.string.upsell_billing_benefit_5_short_version);
            benefitList.add(new BenefitItem(R.drawable.premium_benefit_icon_5, benefit5Full));
            String benefit6Full = context.getString(R.string.upsell_billing_benefit_6_short_version);
            benefitList.add(new BenefitItem(R.drawable.premium_benefit_icon_6, benefit6Full));
            String benefit7Full = context.getString(R.string.upsell_billing_benefit_7_short_version);
            benefitList.add(new BenefitItem(R.drawable.premium_benefit_icon_7, benefit7Full));
            String benefit8Full = context.getString(R.string.upsell_billing_benefit_8_short_version);
            benefitList.add(new BenefitItem(R.drawable.premium_benefit_icon_8, benefit8Full));
        }

        return benefitList;
    }

}
