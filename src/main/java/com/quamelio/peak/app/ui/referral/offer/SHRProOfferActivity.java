/*
 * Shows a Pro offer screen. The launching intent carries an SHRPeakProOffer, and onCreate picks a
 * tint colour from it, hosts a ReferralFragment that receives the colour and offer as arguments,
 * and tints the toolbar the same way. As the welcome dialog listener, it sends the user home in a
 * fresh task.
 */
package com.quamelio.peak.app.ui.referral.offer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.referral.ReferralFragment;
import com.quamelio.peak.app.ui.referral.dialog.IWelcomeProDialogListener;
import com.quamelio.peak.common.android.util.extensions.SerializableUtils;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils;

import net.lorlanor.peakalytics.enums.SHRPeakProOffer;

public class SHRProOfferActivity extends SHRBaseActivity implements IWelcomeProDialogListener {
    private static final String PRO_OFFER_TYPE = "ProOfferTypeKey";
    private SHRPeakProOffer proOfferType;
    private int tintColor;

    /**
     * This static helper has a different signature from Activity.getIntent(); the getIntent() call
     * in onCreate reads the launching intent, not this method.
     */
    public static Intent getIntent(Context context, SHRPeakProOffer proOfferType) {
        Intent intent = new Intent(context, SHRProOfferActivity.class);
        intent.putExtra(PRO_OFFER_TYPE, proOfferType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // The offer is read back under the same key that getIntent wrote it with.
        proOfferType = (SHRPeakProOffer)SerializableUtils.deserialize(bundle.getSerializable(PRO_OFFER_TYPE));
        this.setContentView(R.layout.activity_fragment_and_toolbar);

        // Must run before the fragment arguments and the toolbar are built, since both read
        // tintColor.
        defineTintColor();

        ReferralFragment fragment = ReferralFragment.newInstance();
        Bundle extras = new Bundle();

        // With no offer, the fragment gets an empty bundle and tintColor keeps its default of 0,
        // which is also passed to the toolbar.
        if (proOfferType != null) {
            extras.putInt("tintColor", tintColor);
            extras.putSerializable("offerType", proOfferType);
        }

        fragment.setArguments(extras);
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_activity_content_framelayout, fragment).commit();
        initActionBar(tintColor);
    }

    private void initActionBar(int tintColor) {
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.fragment_activity_toolbar);
        ActionBarUtils.setRegularTextActionBar(this, toolbar, ResUtils.getStringResource(this, R.string.free_offer_title), tintColor);
        ActionBarUtils.setNoElevation(toolbar);
    }

    private void defineTintColor() {
        if (proOfferType != null) {
            // For example, SHRPeakProOffer1Week gives the raspberry colour; any offer not named
            // here falls back to blue.
            switch (proOfferType) {
                case SHRPeakProOffer1Month:
                    tintColor = ContextCompat.getColor(this, R.color.lilac_default);
                    break;
                case SHRPeakProOffer1Week:
                    tintColor = ContextCompat.getColor(this, R.color.raspberry_default);
                    break;
                case SHRPeakProOffer1Day:
                    tintColor = ContextCompat.getColor(this, R.color.orange_default);
                    break;
                default:
                    tintColor = ContextCompat.getColor(this, R.color.peak_blue_default);
                    break;
            }
        }
    }

    @Override
    public void clickedWelcomeToProDialogMainButton() {
        Intent homeIntent = TopNavigationRouter.getHomeIntent(this);
        // CLEAR_TASK combined with NEW_TASK removes every activity in the current task, this one
        // included, so home becomes the task's only activity and back cannot return to the offer.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
    }
}
