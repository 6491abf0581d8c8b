/*
 * Shows the replays upsell dialog and turns its two button taps into either dismissal or a billing
 * launch. On view creation it logs a shown event, but only when the analytics service, the
 * "source" argument and the "gamesource" argument are all present. "Not now" logs its click and
 * then dismisses. "Buy now" dismisses, logs its click, and then asks the billing controller to
 * launch billing with the source read again from the arguments. onViewCreated dereferences both
 * buttons without a null check, so the view binding must have filled them first.
 */
package com.quamelio.peak.app.ui.billing.upsell.dialog;

import android.widget.Button;

import analytics.event.model.events.ButtonClickEvent;
import analytics.event.model.events.ReplaysUpsellShownEvent;
import analytics.event.model.types.BillingSource;
import analytics.event.model.types.ButtonName;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;

import javax.inject.Inject;

import module.shared.core.base.service.analytics.impl.AnalyticsService;
import module.shared.core.base.ui.common.fragment.BaseDialogFragment;

public class SHRReplaysUpsellDialog extends BaseDialogFragment {
    @Inject
    public AnalyticsService analyticsService;
    @Inject
    public SHRBillingController billingController;
    public Button buyNowButton;
    public Button notNowButton;

    /**
     * Returns null when the fragment has no arguments or the bundle lacks a "source" key;
     * otherwise it casts the serialized value to BillingSource.
     */
    public final BillingSource getSource() {
        if (getArguments() == null || !getArguments().containsKey("source")) {
            return null;
        }
        return (BillingSource) getArguments().getSerializable("source");
    }

    /**
     * Same null rules as getSource, keyed on "gamesource"; a present key holding null still yields
     * null.
     */
    public final java.lang.String getGameSource() {
        if (getArguments() == null || !getArguments().containsKey("gamesource")) {
            return null;
        }
        return getArguments().getString("gamesource");
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        return inflater.inflate(com.quamelio.peak.app.R.layout.replays_upsell_dialog, container, false);
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final BillingSource source = getSource();
        final java.lang.String gameSource = getGameSource();
        // If either argument is missing, the shown event is skipped silently and the buttons are
        // still wired.
        if (!(this.analyticsService == null || source == null || gameSource == null)) {
            this.analyticsService.logEvent(new ReplaysUpsellShownEvent(source, gameSource));
        }
        this.notNowButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                if (SHRReplaysUpsellDialog.this.analyticsService != null) {
                    SHRReplaysUpsellDialog.this.analyticsService.logEvent(new ButtonClickEvent(ButtonName.SHRReplaysLockingDialogButtonNotNow));
                }
                SHRReplaysUpsellDialog.this.dismiss();
            }
        });
        this.buyNowButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                // Dismissal happens before the billing launch; the context passed below is read
                // after the dismiss call.
                SHRReplaysUpsellDialog.this.dismiss();
                if (SHRReplaysUpsellDialog.this.analyticsService != null) {
                    SHRReplaysUpsellDialog.this.analyticsService.logEvent(new ButtonClickEvent(ButtonName.SHRReplaysLockingDialogButtonBuyNow));
                }
                // billingController is not null-checked here, unlike analyticsService; the three
                // trailing arguments are passed as null.
                SHRReplaysUpsellDialog.this.billingController.launchBilling(SHRReplaysUpsellDialog.this.getContext(), SHRReplaysUpsellDialog.this.getSource(), null, null, null);
            }
        });
    }
}
