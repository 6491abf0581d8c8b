/*
 * Chooses the product family to sell and builds the intents for the default, upgrade-to-yearly and
 * advanced-training upsell screens, putting the family id and the caller's flags in as extras. One
 * field holds the last billing source given to any upsell method. getBillingSource and getSource
 * both read it, and handleLogout clears it together with the family id cached in private
 * SharedPreferences. getCurrentProductFamily sits behind both upgrade-to-pro paths, the yearly
 * upsell and the yearly-upgrade check. Pro-status checks and the developer payment method pass
 * straight through to the billing service.
 */
package com.quamelio.peak.app.flowcontroller.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.quamelio.peak.app.domain.user.usecase.IsFreeTrialPeriodUseCase;
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.model.billing.service.IBillingService;
import com.quamelio.peak.app.model.crm.provider.DynamicCrmProvider;
import com.quamelio.peak.app.model.family.service.IFamilyService;
import com.quamelio.peak.app.model.game.IAdvGameService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame;
import com.quamelio.peak.data.fordomain.product.family.ProductFamily;
import com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry;
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase;
import com.quamelio.peak.domain.billing.purchase.usecase.HasFamilyAddonPurchaseUseCase;
import com.quamelio.peak.domain.product.usecase.CanUpgradeFromWeeklyOrMonthlyToYearlyUseCase;

import net.lorlanor.peakalytics.enums.SHRBillingSource;
import net.lorlanor.peakalytics.enums.SHRModuleSource;

/**
 * Opens the upsell screens for the product family that applies to the user, remembers the source
 * that opened them, and hands pro-status checks on to the billing service.
 */
public class SHRBillingController {

    /**
     * The preferences file name is a constant, so every context passed in reads and writes the
     * same file.
     */
    private static final String PREFERENCES = "SHRBillingController";
    /**
     * Only the family id is stored here. It is looked up in the registry again on each read, so an
     * id the registry no longer knows is ignored.
     */
    private static final String KEY_CACHED_FAMILY = "cachedProductFamilyId";

    // The upsell screens, named rather than imported so that this flow controller stays below the
    // ui layer; the extras are the ones that each screen's getIntent writes and its onCreate reads.
    private static final String DEFAULT_UPSELL = "com.quamelio.peak.app.ui.billingnew.DefaultUpsellActivity";
    private static final String UPGRADE_TO_YEARLY_UPSELL = "com.quamelio.peak.app.ui.billingnew.UpgradeToYearlyUpsellActivity";
    private static final String ADV_TRAINING_UPSELL = "com.quamelio.peak.app.ui.billing.advtraining.AdvTrainingUpsellActivity";
    /**
     * The family travels as its id string, the same value cached under KEY_CACHED_FAMILY.
     */
    private static final String EXTRA_PRODUCT_FAMILY_ID = "productFamilyId";
    private static final String EXTRA_GAMESOURCE = "gameSource";
    /**
     * Only the default upsell intent sets this, and it is true only when the source is
     * SHRBillingSourceFTUE.
     */
    private static final String EXTRA_IS_FTUE_STEP = "isFTUEStep";
    private static final String EXTRA_ADVANCED_GAME_ID = "advancedGame";
    /**
     * displayAdvTrainingUpsell always writes SHRModuleSourceGamesList here, whatever billing
     * source the caller gives.
     */
    private static final String EXTRA_MODULE_SOURCE = "moduleSource";
    private static final String EXTRA_IS_PROMO = "isPromo";

    /**
     * handleLogout uses this stored context because it takes no context parameter; every other
     * method uses the context it is given.
     */
    private final Context context;
    private final IBillingService billingService;
    private final IUserService userService;
    private final IABTestingDispatcher abTestingDispatcher;
    private final ProductFamilyRegistry productFamilyRegistry;
    private final IFamilyService familyService;
    private final IAdvGameService advGameService;
    private final IsFreeTrialPeriodUseCase isFreeTrialPeriodUseCase;
    private final GetActiveSubscriptionPurchaseUseCase getActiveSubscriptionPurchaseUseCase;
    private final DynamicCrmProvider dynamicCrmProvider;
    private final HasFamilyAddonPurchaseUseCase hasFamilyAddonPurchaseUseCase;
    private final CanUpgradeFromWeeklyOrMonthlyToYearlyUseCase canUpgradeFromWeeklyOrMonthlyToYearlyUseCase;

    /**
     * The only mutable state. Every upsell method overwrites it, including getUpgradeToProIntent
     * when the caller only builds the intent, as DeepLinkingController does for a billing link.
     */
    private SHRBillingSource billingSource;

    public SHRBillingController(Context context,
                                IBillingService billingService,
                                IUserService userService,
                                IABTestingDispatcher abTestingDispatcher,
                                ProductFamilyRegistry productFamilyRegistry,
                                IFamilyService familyService,
                                IAdvGameService advGameService,
                                IsFreeTrialPeriodUseCase isFreeTrialPeriodUseCase,
                                GetActiveSubscriptionPurchaseUseCase getActiveSubscriptionPurchaseUseCase,
                                DynamicCrmProvider dynamicCrmProvider,
                                HasFamilyAddonPurchaseUseCase hasFamilyAddonPurchaseUseCase,
                                CanUpgradeFromWeeklyOrMonthlyToYearlyUseCase canUpgradeFromWeeklyOrMonthlyToYearlyUseCase) {
        this.context = context;
        this.billingService = billingService;
        this.userService = userService;
        this.abTestingDispatcher = abTestingDispatcher;
        this.productFamilyRegistry = productFamilyRegistry;
        this.familyService = familyService;
        this.advGameService = advGameService;
        this.isFreeTrialPeriodUseCase = isFreeTrialPeriodUseCase;
        this.getActiveSubscriptionPurchaseUseCase = getActiveSubscriptionPurchaseUseCase;
        this.dynamicCrmProvider = dynamicCrmProvider;
        this.hasFamilyAddonPurchaseUseCase = hasFamilyAddonPurchaseUseCase;
        this.canUpgradeFromWeeklyOrMonthlyToYearlyUseCase = canUpgradeFromWeeklyOrMonthlyToYearlyUseCase;
    }

    // region Source
    public SHRBillingSource getBillingSource() {
        return billingSource;
    }

    public void setBillingSource(SHRBillingSource billingSource) {
        this.billingSource = billingSource;
    }

    /** The source of the upsell on screen, as the upsell analytics report it. */
    public SHRBillingSource getSource() {
        // Reads the same field as getBillingSource: null before any upsell method runs and after
        // handleLogout.
        return billingSource;
    }
    // endregion

    // region Product family
    /**
     * The family that a developer picked wins; then the CRM campaign's family for the user's
     * account age; then the trial family while the user may still start a free trial; else the
     * standard family.
     */
    public ProductFamily getCurrentProductFamily(Context context) {
        // A null id means nothing is cached, or that clearCachedProductFamily or handleLogout has
        // removed it.
        String cachedId = preferences(context).getString(KEY_CACHED_FAMILY, null);
        // An id that the registry does not resolve yields null, so the lookup falls through to the
        // campaign instead of failing.
        ProductFamily cached = cachedId == null ? null : productFamilyRegistry.getProductFamilyById(cachedId);
        if (cached != null) {
            return cached;
        }
        // A null campaign family means no campaign applies, and the choice moves on to the
        // free-trial test.
        ProductFamily campaignFamily = dynamicCrmProvider.getProductFamily();
        if (campaignFamily != null) {
            return campaignFamily;
        }
        // For example, with nothing cached, no campaign, the trial period running and no active
        // subscription, the user gets the trial family; the same user holding a subscription gets
        // the standard family.
        return isEligibleForFreeTrial() ? productFamilyRegistry.getTrialFamily() : productFamilyRegistry.getStandardFamily();
    }

    public void cacheProductFamily(Context context, ProductFamily productFamily) {
        // apply() writes to disk in the background, but the in-memory preferences hold the new id
        // at once, so the getUpgradeToProIntent call that follows a billing link already sees it.
        preferences(context).edit().putString(KEY_CACHED_FAMILY, productFamily.getId()).apply();
    }

    public void clearCachedProductFamily(Context context) {
        preferences(context).edit().remove(KEY_CACHED_FAMILY).apply();
    }

    /** A free trial is offered within the trial days of a new account that holds no subscription. */
    public boolean isEligibleForFreeTrial() {
        // Both conditions must hold. The && skips the purchase lookup once the trial period has
        // ended.
        return isFreeTrialPeriodUseCase.execute() && getActiveSubscriptionPurchaseUseCase.invoke() == null;
    }

    public boolean canUserUpgradeFromWeeklyOrMonthlyToYearly(Context context) {
        // The answer depends on the current family's id, so a cached or campaign family can change
        // it.
        return canUpgradeFromWeeklyOrMonthlyToYearlyUseCase.invoke(getCurrentProductFamily(context).getId());
    }
    // endregion

    // region Upsell screens
    public Intent getUpgradeToProIntent(Context context, SHRBillingSource source, String gameSource, String workoutPlanId) {
        // The family is resolved at call time, so anything cached just before this call is taken
        // into account.
        return getUpgradeToProIntent(context, source, getCurrentProductFamily(context), gameSource, workoutPlanId);
    }

    public Intent getUpgradeToProIntent(Context context, SHRBillingSource source, ProductFamily productFamily,
                                        String gameSource, String workoutPlanId) {
        // The source is recorded before the intent exists, so it is set even if the caller never
        // starts the screen.
        billingSource = source;
        return new Intent().setClassName(context, DEFAULT_UPSELL)
                .putExtra(EXTRA_PRODUCT_FAMILY_ID, productFamily.getId())
                .putExtra(EXTRA_GAMESOURCE, gameSource)
                .putExtra(EXTRA_IS_FTUE_STEP, source == SHRBillingSource.SHRBillingSourceFTUE);
    }

    public void displayUpgradeToPro(Context context, SHRBillingSource source) {
        // The short form passes null for both the game source and the workout plan.
        displayUpgradeToPro(context, source, null, null);
    }

    public void displayUpgradeToPro(Context context, SHRBillingSource source, String gameSource, String workoutPlanId) {
        start(context, getUpgradeToProIntent(context, source, gameSource, workoutPlanId));
    }

    public void displayUpgradeToYearly(Context context, SHRBillingSource source) {
        // Recorded first, like the other upsell paths, so the yearly screen's analytics read this
        // source.
        billingSource = source;
        // The cast to (String) null picks putExtra's String overload; a bare null would be
        // ambiguous among its overloads.
        start(context, new Intent().setClassName(context, UPGRADE_TO_YEARLY_UPSELL)
                .putExtra(EXTRA_PRODUCT_FAMILY_ID, getCurrentProductFamily(context).getId())
                .putExtra(EXTRA_GAMESOURCE, (String) null));
    }

    public void displayAdvTrainingUpsell(Activity activity, SHRBillingSource source, SHRAdvGame game, boolean promo) {
        // A null activity returns before billingSource changes, so the previous source is kept.
        if (activity == null) {
            return;
        }
        billingSource = source;
        start(activity, new Intent().setClassName(activity, ADV_TRAINING_UPSELL)
                .putExtra(EXTRA_ADVANCED_GAME_ID, game.getIdentifier())
                .putExtra(EXTRA_MODULE_SOURCE, SHRModuleSource.SHRModuleSourceGamesList)
                .putExtra(EXTRA_IS_PROMO, promo));
    }
    // endregion

    // region Pro status
    public void checkUserProStatus(CheckProStatusListener listener) {
        billingService.checkUserProStatus(listener);
    }

    public void checkUserProStatusSynchronously(CheckProStatusListener listener) {
        billingService.checkUserProStatusSynchronously(listener);
    }

    public void storeDevDefaultPaymentMethod(Context context, String paymentMethod) {
        billingService.storeDevDefaultPaymentMethod(context, paymentMethod);
    }
    // endregion

    public void handleLogout() {
        // Clearing both the source and the cached family stops the next account from inheriting
        // either one.
        billingSource = null;
        clearCachedProductFamily(context);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; from an Activity, the screen joins the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static SharedPreferences preferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
