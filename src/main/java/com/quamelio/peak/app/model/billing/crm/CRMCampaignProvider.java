/*
 * Decides whether a non-pro user falls inside a time-limited campaign, counted in days since the
 * account was created. It turns that into a product and an expiry for the billing controller. Days
 * 8–11 and 18–21 form the first campaign, and days 30–35 plus day 36 form the second. The four
 * windows do not overlap, so at most one product id and one expiry branch apply. scheduleCampaign
 * runs eligibility, then the product lookup through the registry, then the expiry, then starts the
 * offer. Every check reads the user afresh from IUserService.
 */
package com.quamelio.peak.app.model.billing.crm;

import android.content.Context;
import android.text.format.DateUtils;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.billing.product.family.SHRProductFamilyRegistry;
import com.quamelio.peak.app.model.billing.product.model.Product;
import com.quamelio.peak.app.model.user.service.IUserService;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import toothpick.ProvidesSingletonInScope;

/**
 * Class that takes care of CRM Campaigns
 */
@Singleton
@ProvidesSingletonInScope
public final class CRMCampaignProvider {

    public static final Companion Companion = new Companion();
    // Ranges of days since the user was created during which a campaign applies
    public static final IntRange earlyWindowDays = new IntRange(8, 11);
    public static final IntRange midWindowDays = new IntRange(18, 21);
    /**
     * until excludes its end, so this range covers days 30 to 35.
     */
    public static final IntRange longWindowDays = RangesKt.until(30, 36);
    /**
     * Day 36, the single day right after the long window.
     */
    public static final int finalWindowDay = longWindowDays.getLast() + 1;

    public final IUserService userService;
    public final SHRProductFamilyRegistry productFamilyRegistry;
    public final SHRBillingController billingController;

    @Inject
    public CRMCampaignProvider(IUserService userService, SHRProductFamilyRegistry productFamilyRegistry,
                               SHRBillingController billingController) {
        this.userService = userService;
        this.productFamilyRegistry = productFamilyRegistry;
        this.billingController = billingController;
    }

    /**
     * Checks run in window order. A null result means no campaign applies, and getCampaignProduct
     * then returns null without touching the registry.
     */
    public final String getCampaignProductId() {
        if (isInFirstCampaign()) {
            return "subprbnew";
        } else if (isInSecondCampaign() && isInLongWindow()) {
            return "subprcnew";
        } else if (isInSecondCampaign() && isOnFinalDay()) {
            return "subprdnew";
        } else {
            return null;
        }
    }

    /**
     * Mutates the given Calendar and returns that same object, keeping its date but moving the
     * time to 23:59:59.000.
     */
    public final Calendar setEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public final Calendar toEndOfDayCalendar(Date date) {
        // Uses the default time zone, so the end of day is local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return setEndOfDay(calendar);
    }

    /**
     * The offer starts only for an eligible user whose product was found. A true result requires
     * both eligibility and canShowCampaignOffer.
     */
    public final boolean scheduleCampaign(Context context) {
        boolean isEligible = isEligibleForCampaign();
        if (isEligible) {
            Product campaignProduct = getCampaignProduct();
            if (campaignProduct != null) {
                Long expiryTimeMillis = getExpiryTimeMillis();
                if (expiryTimeMillis != null) {
                    billingController.startCampaignOffer(context, campaignProduct, expiryTimeMillis);
                } else {
                    // Reached when no window matches by the time the expiry is computed.
                    billingController.startCampaignOffer(context, campaignProduct);
                }
            }
        }

        return isEligible && billingController.canShowCampaignOffer(context);
    }

    public final int getPromotionCount(Context context) {
        return billingController.getSettingsRule(context).promotionCount;
    }

    public final boolean isInFirstCampaign() {
        // Pro users are never in either campaign.
        return !userService.getUser().isPro() && (isInEarlyWindow() || isInMidWindow());
    }

    public final boolean isInSecondCampaign() {
        return !userService.getUser().isPro() && (isInLongWindow() || isOnFinalDay());
    }

    public final boolean isEligibleForCampaign() {
        return isInFirstCampaign() || isInSecondCampaign();
    }

    /**
     * Takes the end of the creation day and adds the window's last day in whole 24-hour steps. For
     * example, an account created at 10:00 on day D that is in the early window gets 23:59:59 on
     * day D+11; on the final day it gets D+36. A clock change in between shifts the result by that
     * hour. Returns null when no window applies.
     */
    public final Long getExpiryTimeMillis() {
        Long expiryTimeMillis = null;

        if (isInFirstCampaign() && isInEarlyWindow()) {
            Date createdDate = userService.getUser().getCreated();
            expiryTimeMillis = toEndOfDayCalendar(createdDate).getTimeInMillis() +
                earlyWindowDays.getLast() * DateUtils.DAY_IN_MILLIS;
        } else if (isInFirstCampaign() && isInMidWindow()) {
            Date createdDate = userService.getUser().getCreated();
            expiryTimeMillis = toEndOfDayCalendar(createdDate).getTimeInMillis() +
                midWindowDays.getLast() * DateUtils.DAY_IN_MILLIS;
        } else if (isInSecondCampaign() && isInLongWindow()) {
            Date createdDate = userService.getUser().getCreated();
            expiryTimeMillis = toEndOfDayCalendar(createdDate).getTimeInMillis() +
                longWindowDays.getLast() * DateUtils.DAY_IN_MILLIS;
        } else if (isInSecondCampaign() && isOnFinalDay()) {
            Date createdDate = userService.getUser().getCreated();
            expiryTimeMillis = toEndOfDayCalendar(createdDate).getTimeInMillis() +
                finalWindowDay * DateUtils.DAY_IN_MILLIS;
        }

        return expiryTimeMillis;
    }

    public final Product getCampaignProduct() {
        String productId = getCampaignProductId();
        return productId != null ? productFamilyRegistry.findProductById(productId) : null;
    }

    public final boolean isInEarlyWindow() {
        return earlyWindowDays.contains(userService.getUser().getDaysSinceCreation());
    }

    public final boolean isInMidWindow() {
        return midWindowDays.contains(userService.getUser().getDaysSinceCreation());
    }

    public final boolean isInLongWindow() {
        return longWindowDays.contains(userService.getUser().getDaysSinceCreation());
    }

    public final boolean isOnFinalDay() {
        return userService.getUser().getDaysSinceCreation() == finalWindowDay;
    }

    public static final class Companion {

        public Companion() {
        }
    }

}
