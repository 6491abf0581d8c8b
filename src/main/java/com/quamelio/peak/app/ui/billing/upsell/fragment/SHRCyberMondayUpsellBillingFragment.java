/*
 * Shows the Cyber Monday variant of the timed upsell screen. In setupCountdown it chooses between
 * the parent's live countdown and a static discount badge. The live countdown needs both
 * UpsellExperimentHelper.Experiment.isEligible for the injected services and isTreatment;
 * otherwise discount_text_view gets the badge text and is shown. Views outside the Butter Knife
 * fields are found through findCachedView, which memoises lookups under the current root view
 * until onDestroyView empties the cache.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ViewIds;
import com.quamelio.peak.app.model.abtesting.experiment.UpsellExperimentHelper;
import com.quamelio.peak.app.model.abtesting.dispatcher.ABTestDispatcher;
import com.quamelio.peak.app.model.user.service.UserService;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

import java.util.HashMap;

import javax.inject.Inject;

public final class SHRCyberMondayUpsellBillingFragment extends SHRTimedMergedUpsellBillingFragment {
    /**
     * Maps Integer view ids to the views found for them. It is created lazily and emptied when the
     * view is destroyed.
     */
    private HashMap viewCache;

    @Inject
    public UserService userService;
    @Inject
    public ABTestDispatcher testingDispatcher;

    @BindView(R.id.discount_header_text_view)
    public TextView countdownDiscountTextView;
    @BindView(R.id.countdown_background_view)
    public View countdownBackgroundView;

    /**
     * Returns the cached view for id, or searches getView() and caches the result. It returns null
     * without caching anything while the fragment has no view.
     */
    private View findCachedView(int id) {
        if (viewCache == null)
            viewCache = new HashMap();
        View view1 = (View)viewCache.get(Integer.valueOf(id));
        if (view1 == null) {
            View view = getView();
            if (view == null)
                return null;
                // A null result is stored as well, but a stored null reads as a miss, so the
                // search repeats on the next call.
                view1 = view.findViewById(id);
                viewCache.put(Integer.valueOf(id), view1);
        }
        return view1;
    }

    /**
     * Formats the badge label with the discount percent, so a percent of 30 puts "30" into the
     * label. It then gives textView white text and the rounded Cyber Monday background drawable.
     */
    private void updateCountdownText(Context context, TextView textView) {
        String discount = String.valueOf(UpsellExperimentHelper.Experiment.getDiscountPercent(userService, testingDispatcher));
        StringCompanionObject reflection = StringCompanionObject.INSTANCE;
        String string = getString(R.string.black_friday_upsell_countdown_badge_label);
        Intrinsics.a((Object) string, "getString(R.string.black…ll_countdown_badge_label)");
        String text = String.format(string, new Object[]{discount});
        Intrinsics.a((Object) text, "java.lang.String.format(format, *args)");
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));
        textView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_background_cyber_monday));
    }

    /**
     * If either injected field is null, Intrinsics.a is called with that field's name before
     * isEligible is reached.
     */
    @Override
    protected void setupCountdown(Context context) {
        Intrinsics.b(context, "context");
        UpsellExperimentHelper.Experiment experiment = UpsellExperimentHelper.instance;
        UserService userService = this.userService;
        if (userService == null) {
            Intrinsics.a("userService");
        }
        ABTestDispatcher testingDispatcher = this.testingDispatcher;
        if (testingDispatcher == null) {
            Intrinsics.a("testingDispatcher");
        }
        Intrinsics.b(userService, "userService");
        Intrinsics.b(testingDispatcher, "testingDispatcher");
        // The countdown appears only when the user is both eligible and in the treatment group; if
        // either check fails, control goes to the badge branch.
        boolean showCountdown = UpsellExperimentHelper.Experiment.isEligible(userService, testingDispatcher) && UpsellExperimentHelper.Experiment.isTreatment();
        if (showCountdown) {
            super.setupCountdown(context);
            TextViewWithFont font = (TextViewWithFont)findCachedView(ViewIds.ViewId.discount_text_view);
            Intrinsics.a(font, "discount_text_view");
            // 8 is View.GONE, so the static badge takes no space while the live countdown runs.
            font.setVisibility(8);
        } else {
            TextViewWithFont font = (TextViewWithFont)findCachedView(ViewIds.ViewId.discount_text_view);
            Intrinsics.a(font, "discount_text_view");
            // Without the countdown, discount_text_view gets the same text and styling as the
            // header badge and is then made visible (0 is View.VISIBLE). The second lookup hits
            // the cache and returns the same view.
            this.updateCountdownText(context, (TextView)font);
            TextViewWithFont shownDiscountTextView = (TextViewWithFont)findCachedView(ViewIds.ViewId.discount_text_view);
            Intrinsics.a(shownDiscountTextView, "discount_text_view");
            shownDiscountTextView.setVisibility(0);
        }
    }

    /**
     * Ignores its view argument, because every lookup goes through findCachedView and so through
     * getView(). Each result is cast to TextViewWithFont or ConstraintLayout, and the layout must
     * match those types.
     */
    @Override
    protected void bindViews(View view) {
        this.countdownTimeLeftTextView = (TextView)((TextViewWithFont)findCachedView(ViewIds.ViewId.upsell_discount_countdown_time_left_textview));
        this.countdownLayout = (ViewGroup)((ConstraintLayout)findCachedView(ViewIds.ViewId.billing_countdown_constraint_layout));
        this.firstTimeIndicatorTextView = (TextView)((TextViewWithFont)findCachedView(ViewIds.ViewId.upsell_discount_time_indicator_1));
        this.secondTimeIndicatorTextView = (TextView)((TextViewWithFont)findCachedView(ViewIds.ViewId.upsell_discount_time_indicator_2));
        this.thirdTimeIndicatorTextView = (TextView)((TextViewWithFont)findCachedView(ViewIds.ViewId.upsell_discount_time_indicator_3));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.b(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_cyber_monday_upsell_billing, container, false);
    }

    /**
     * Emptying the cache here stops a recreated view from receiving views from the destroyed
     * hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * After the parent setup, styles the header badge through updateCountdownText, colours the
     * remaining-time text turquoise and makes the countdown background transparent.
     * countdownTimeLeftTextView must already have been set by bindViews.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.b(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();
        Intrinsics.a(context, "view.context");
        TextView countdownDiscountTextView = this.countdownDiscountTextView;
        if (countdownDiscountTextView == null) {
            Intrinsics.a("countdownDiscountTextView");
        }
        updateCountdownText(context, countdownDiscountTextView);
        this.countdownTimeLeftTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.turquoise_default));
        View countdownBackgroundView = this.countdownBackgroundView;
        if (countdownBackgroundView == null) {
            Intrinsics.a("countdownBackgroundView");
        }
        countdownBackgroundView.setBackgroundColor(ContextCompat.getColor(view.getContext(), android.R.color.transparent));
    }
}
