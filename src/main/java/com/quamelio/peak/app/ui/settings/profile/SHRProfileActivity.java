/*
 * Drives the profile and settings screen: a collapsing header with the user's name, registration
 * year and picture, above a RecyclerView of settings rows that buildSettingsList rebuilds from
 * injected services. onStart creates a fresh adapter and fills it. onResume connects to billing or
 * reuses the earlier connection, then refreshes the header and resets its animations. onPause
 * unregisters from billing and disconnects. Billing, download and dialog callbacks come back into
 * this activity, where they rebuild the list, go to the shared DownloadSection or open a dialog.
 * App bar scrolling fades the name block and toolbar title through the static ViewFader, and
 * tapping the edit button plays a circular reveal over the header.
 */
package com.quamelio.peak.app.ui.settings.profile;

import android.animation.Animator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.billing.message.response.UserModuleBillingResponse;
import com.quamelio.peak.app.Henson;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.advgame.AdvGameService;
import com.quamelio.peak.app.model.billing.product.SHRProduct;
import com.quamelio.peak.app.model.social.SHRSocialService;
import com.quamelio.peak.app.rpc.SHRSessionManager;
import com.quamelio.peak.app.rpc.auditchange.SHRAuditChangeQueue;
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.trainer.main.app.flow.TopNavigationRouter;
import com.trainer.main.app.flow.devconsole.DevConsoleController;
import com.trainer.main.app.flow.logout.LogoutHelper;
import com.trainer.main.app.flow.logout.LogoutListener;
import com.trainer.main.app.model.analytics.service.AnalyticsService;
import com.trainer.main.app.model.billing.error.BillingError;
import com.trainer.main.app.model.billing.service.BillingListener;
import com.trainer.main.app.model.billing.service.BillingService;
import com.trainer.main.app.model.billing.service.BillingStateListener;
import com.trainer.main.app.model.download.data.DownloadData;
import com.trainer.main.app.model.download.data.DownloadListener;
import com.trainer.main.app.model.family.FamilyRole;
import com.trainer.main.app.model.family.service.FamilyService;
import com.trainer.main.app.model.games.GameService2;
import com.trainer.main.app.model.guest.GuestLoginTracker;
import com.trainer.main.app.model.guest.feature.GuestLoginFeature;
import com.trainer.main.app.model.notification.service.BillingHelper;
import com.trainer.main.app.model.partner.core.controller.PartnerController;
import com.trainer.main.app.model.partner.core.service.PartnerService;
import com.trainer.main.app.model.user.UserModel;
import com.trainer.main.app.model.user.validation.UserValidator;
import com.trainer.main.app.model.workout.session.WorkoutSessionService;
import com.trainer.main.app.ui.dialogs.common.AccountDeleteFailureDialog;
import com.trainer.main.app.ui.dialogs.common.DeleteAccountPresenter;
import com.trainer.main.app.ui.dialogs.common.ErrorDialogHelper;
import com.trainer.main.app.ui.dialogs.common.RewardsCardCallback;
import com.trainer.main.app.ui.progress.dialog.ProgressDialog;
import com.trainer.main.app.ui.settings.dialogs.ErrorDialog;
import com.trainer.main.app.ui.settings.dialogs.FilterDialog;
import com.trainer.main.app.ui.settings.profile.HeaderRevealListener;
import com.trainer.main.app.ui.settings.profile.ProfilePictureLoader;
import com.trainer.main.app.ui.settings.profile.ScrollRunnable;
import com.trainer.main.app.ui.settings.profile.SocialLoginCallback;
import com.trainer.main.app.ui.settings.profile.adapter.BillingConnectionListener;
import com.trainer.main.app.ui.settings.profile.adapter.ProductListener;
import com.trainer.main.app.ui.settings.profile.adapter.ProfileAdapter;
import com.trainer.main.app.ui.settings.profile.adapter.ProfileDialogListener;
import com.trainer.main.app.ui.settings.profile.adapter.ProfileItemListener;
import com.trainer.main.app.ui.settings.profile.items.AboutItem;
import com.trainer.main.app.ui.settings.profile.items.BillingItem;
import com.trainer.main.app.ui.settings.profile.items.CalendarItem;
import com.trainer.main.app.ui.settings.profile.items.DataItem;
import com.trainer.main.app.ui.settings.profile.items.DeleteAccountItem;
import com.trainer.main.app.ui.settings.profile.items.DownloadSection;
import com.trainer.main.app.ui.settings.profile.items.EmailItem;
import com.trainer.main.app.ui.settings.profile.items.FeedbackItem;
import com.trainer.main.app.ui.settings.profile.items.FriendsItem;
import com.trainer.main.app.ui.settings.profile.items.HelpItem;
import com.trainer.main.app.ui.settings.profile.items.InviteItem;
import com.trainer.main.app.ui.settings.profile.items.LegalItem;
import com.trainer.main.app.ui.settings.profile.items.NotificationsItem;
import com.trainer.main.app.ui.settings.profile.items.PartnerItem;
import com.trainer.main.app.ui.settings.profile.items.PhoneItem;
import com.trainer.main.app.ui.settings.profile.items.PremiumItem;
import com.trainer.main.app.ui.settings.profile.items.ProfileAccountItem;
import com.trainer.main.app.ui.settings.profile.items.ProfileItem;
import com.trainer.main.app.ui.settings.profile.items.ProfileSectionHeader;
import com.trainer.main.app.ui.settings.profile.items.RateItem;
import com.trainer.main.app.ui.settings.profile.items.ReminderItem;
import com.trainer.main.app.ui.settings.profile.items.ShareItem;
import com.trainer.main.app.ui.settings.profile.items.SocialItem;
import com.trainer.main.app.ui.settings.profile.items.SoundItem;
import com.trainer.main.app.ui.settings.profile.items.SubscriptionItem;
import com.trainer.main.components.view.recycler.decoration.BannerItemDecoration;

import io.codetail.animation.ViewAnimationUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import tracking.schema.core.events.AnalyticsEvent;
import tracking.schema.core.types.GuestLoginSource;
import tracking.schema.core.types.GuestLoginUserDetailsSource;

public final class SHRProfileActivity extends SHRBottomNavBarActivity implements LogoutListener, BillingConnectionListener,
        ProfileDialogListener, BillingListener, RewardsCardCallback.RewardsCardListener, ProfileItemListener, ProductListener,
        AppBarLayout.OnOffsetChangedListener, View.OnClickListener, DownloadListener,
        DeleteAccountPresenter.DeleteAccountPresenterListener, BillingStateListener {

    /**
     * One fader shared by every instance; it holds no fields and only starts alpha animations, so
     * no screen state is shared through it.
     */
    public static final ViewFader fader = new ViewFader(null);

    /**
     * Reads of these injected services below are checked for null and throw
     * UninitializedPropertyAccessException naming the field, so a use before injection fails with
     * that message instead of a bare NullPointerException.
     */
    @Inject
    public SHRBillingController billingController;
    @Inject
    public SHRSessionManager sessionManager;
    @Inject
    public BillingService billingService;
    @Inject
    public BillingHelper notificationService;
    @Inject
    public GameService2 gameService;
    @Inject
    public AdvGameService advGameService;
    @Inject
    public DevConsoleController devConsoleController;
    @Inject
    public WorkoutSessionService workoutSessionService;
    @Inject
    public SHRSoundManager soundManager;
    @Inject
    public SHRSocialService socialService;
    @Inject
    public PartnerService partnerService;
    @Inject
    public PartnerController partnerController;
    @Inject
    public FamilyService familyService;
    @Inject
    public SHRAuditChangeQueue auditChangeQueue;
    @Inject
    public IAssetPackageResolver assetPackageResolver;

    /**
     * Recreated by setupRecyclerView on every onStart; buildSettingsList and onScrollRequested do
     * nothing with it while it is still null.
     */
    public ProfileAdapter profileAdapter;
    /**
     * Records whether the name block was last faded in, so updateNameVisibility starts a fade only
     * when the state flips, not on every scroll offset; starts true because the name shows before
     * any scrolling.
     */
    public boolean nameVisible = true;
    /**
     * Counterpart of nameVisible for the collapsed toolbar title; starts false, matching the
     * instant fade-out at the end of updateHeader.
     */
    public boolean toolbarTitleVisible;
    /**
     * Most recent dialog created by showRestoreProgressDialog; dismissProgressDialog closes it but
     * keeps the reference.
     */
    public ProgressDialog progressDialog;
    /**
     * Created at most once by addDownloadSectionIfNeeded and reused across list rebuilds, so the
     * download callbacks keep reaching the same row object.
     */
    public DownloadSection downloadSection;
    /**
     * Set by onBillingConnected and never cleared in this class; it gates restores in
     * onNetworkRequiredToLogoutOrRestore and makes onResume skip connect once true.
     */
    public boolean loginComplete;
    /**
     * True from the start of a restore until showBillingError clears it; while true, further
     * restore requests are ignored.
     */
    public boolean restoreInProgress;

    /**
     * Map from view id to View, created on first lookup by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;

    /**
     * Static forwarders to startEditProfile and to the profileAdapter field for code that holds
     * only an activity reference.
     */
    public static final void access$startEditProfile(SHRProfileActivity activity) {
        activity.startEditProfile();
    }

    public static final ProfileAdapter access$getProfileAdapter$p(SHRProfileActivity activity) {
        return activity.profileAdapter;
    }

    /**
     * Fades the name block out once the app bar is at least half collapsed and back in below that.
     * Example: fraction 0.6 with nameVisible true starts a 200 ms fade towards alpha 0 (target 4,
     * View.INVISIBLE, means fade out) and clears the flag; later calls at 0.7 or 0.8 do nothing
     * until the fraction drops below 0.5.
     */
    public final void updateNameVisibility(float f) {
        boolean z = false;
        if (f >= 0.5f) {
            z = true;
        }
        if (z) {
            if (this.nameVisible) {
                LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.profile_name_linearlayout);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "profile_name_linearlayout");
                fader.fadeView(linearLayout, 200, 4);
                this.nameVisible = false;
            }
        } else if (!this.nameVisible) {
            LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.profile_name_linearlayout);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "profile_name_linearlayout");
            fader.fadeView(linearLayout2, 200, 0);
            this.nameVisible = true;
        }
    }

    /**
     * Same pattern as updateNameVisibility, reversed and with a 0.9 threshold: the toolbar title
     * fades in only when the bar is almost fully collapsed, so 0.95 shows it and anything below
     * 0.9 fades it out again if shown. Between 0.5 and 0.9 neither the name nor the title is
     * visible.
     */
    public final void updateToolbarTitle(float f) {
        if (f >= 0.9f) {
            if (!this.toolbarTitleVisible) {
                TextViewWithFont textViewWithFont = (TextViewWithFont) _$_findCachedViewById(R.id.profile_toolbar_title_textview);
                Intrinsics.checkExpressionValueIsNotNull(textViewWithFont, "profile_toolbar_title_textview");
                fader.fadeView(textViewWithFont, 200, 0);
                this.toolbarTitleVisible = true;
            }
        } else if (this.toolbarTitleVisible) {
            TextViewWithFont textViewWithFont2 = (TextViewWithFont) _$_findCachedViewById(R.id.profile_toolbar_title_textview);
            Intrinsics.checkExpressionValueIsNotNull(textViewWithFont2, "profile_toolbar_title_textview");
            fader.fadeView(textViewWithFont2, 200, 4);
            this.toolbarTitleVisible = false;
        }
    }

    /**
     * Turns the vertical offset, zero when expanded and growing in magnitude as the bar collapses,
     * into a collapse fraction. Example: range 300 with offset -150 gives 0.5 and hides the name;
     * offset -270 gives 0.9 and also shows the title. With a zero scroll range, offset 0 gives
     * NaN, which fails both thresholds.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        Intrinsics.checkParameterIsNotNull(appBarLayout, "profile_appbarlayout");
        float totalScrollRange = (float) appBarLayout.getTotalScrollRange();
        float abs = Math.abs((float) i) / totalScrollRange;
        updateNameVisibility(abs);
        updateToolbarTitle(abs);
    }

    /**
     * The title is always account_error_update_details; the three ints go to
     * ErrorDialogHelper.configure unchanged, together with false.
     */
    @Override
    public void showErrorDialog(int i, int i2, int i3) {
        DialogFragment errorDialog = new ErrorDialog();
        ErrorDialogHelper.configure(errorDialog, false, R.string.account_error_update_details, i, i2, i3);
        errorDialog.show(getSupportFragmentManager(), "errorDialog");
    }

    /**
     * A profile counts as incomplete only when the validator rejects it and the guest-login
     * feature is on, so with the feature off the header never shows the warning colours or the
     * warning sign. Needs a non-null user, because the not-null check throws otherwise.
     */
    public final boolean isProfileIncomplete() {
        UserModel user = getUserService().getUser();
        Intrinsics.checkExpressionValueIsNotNull(user, "userService.user");
        return (!UserValidator.isProfileComplete(user)) && GuestLoginFeature.Companion.isEnabled(getTestingDispatcher());
    }

    /**
     * Returns the user's registered flag, which decides whether buildSettingsList adds the account
     * section and PremiumItem.
     */
    public final boolean isPremiumUser() {
        return getUserService().getUser().isRegistered();
    }

    /**
     * Checked accessor that throws if the social service has not been injected.
     */
    public final SHRSocialService getSocialService() {
        SHRSocialService sHRSocialService = this.socialService;
        if (sHRSocialService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("socialService");
            throw null;
        }
        return sHRSocialService;
    }

    /**
     * Closes the tracked progress dialog only if it exists and is still attached;
     * dismissAllowingStateLoss lets this also run from callbacks that arrive after the activity
     * state has been saved.
     */
    public final void dismissProgressDialog() {
        Fragment fragment = this.progressDialog;
        if (fragment != null && fragment != null && !fragment.isDetached()) {
            DialogFragment dialogFragment = this.progressDialog;
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Returns a resolved colour int: raspberry for an incomplete profile, the default blue
     * otherwise. updateHeader paints both the app bar and the toolbar with it.
     */
    public final int getAppBarColor() {
        return ContextCompat.getColor(this, isProfileIncomplete() ? R.color.raspberry_lighter : R.color.peak_blue_default);
    }

    /**
     * Unlike getAppBarColor, this and getEditButtonIconColor return colour resource ids, which
     * updateHeader resolves with ContextCompat.getColor. The pairs swap between states: a blue
     * button with a white icon when incomplete, a white button with a dark grey icon otherwise.
     */
    public final int getEditButtonBackgroundColor() {
        return isProfileIncomplete() ? R.color.peak_blue_default : R.color.white;
    }

    public final int getEditButtonIconColor() {
        return isProfileIncomplete() ? R.color.white : R.color.dark_grey;
    }

    /**
     * Refreshes header text, colours and the edit button from the current user on every onResume,
     * so changes made on other screens show on return. For an incomplete profile the name line
     * shows the warning title and the second line the warning message, and the toolbar title text
     * is left unchanged.
     */
    public final void updateHeader() {
        UserModel user = getUserService().getUser();
        String str = "";
        String string;
        if (isProfileIncomplete()) {
            string = getResources().getString(R.string.guest_login_profile_incomplete_warning_title);
        } else {
            // A missing first or last name becomes an empty string before formatting, so a user
            // with only a first name still gets a formatted line without the word null in it.
            Intrinsics.checkExpressionValueIsNotNull(user, "user");
            String firstName = user.getFirstName();
            String lastName = user.getLastName();
            string = ResUtils.getStringResource(this, R.string.profile_name_display,
                    new Object[]{firstName == null ? "" : firstName, lastName == null ? "" : lastName});
        }
        if (isProfileIncomplete()) {
            str = getResources().getString(R.string.guest_login_profile_incomplete_warning_message);
            Intrinsics.checkExpressionValueIsNotNull(str, "resources.getString(R.st\u2026complete_warning_message)");
        } else if (user != null) {
            // For a complete profile, the collapsed toolbar title gets the same full name. The
            // second line shows the registration year when a date is known and otherwise stays
            // empty.
            TextViewWithFont textViewWithFont = (TextViewWithFont) _$_findCachedViewById(R.id.profile_toolbar_title_textview);
            Intrinsics.checkExpressionValueIsNotNull(textViewWithFont, "profile_toolbar_title_textview");
            String firstName = user.getFirstName();
            String lastName = user.getLastName();
            textViewWithFont.setText(ResUtils.getStringResource(this, R.string.profile_name_display,
                    new Object[]{firstName == null ? "" : firstName, lastName == null ? "" : lastName}));
            if (user.getRegistrationDate() != null) {
                // The date is read into a default Calendar, and field 1 (Calendar.YEAR) is
                // formatted, so only the year number is shown.
                Calendar instance = Calendar.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(instance, "registrationCalendar");
                instance.setTime(user.getRegistrationDate());
                str = ResUtils.getStringResource(this, R.string.profile_registration_date_display,
                        new Object[]{String.valueOf(instance.get(1))});
                Intrinsics.checkExpressionValueIsNotNull(str, "ResUtils.getStringResour\u2026alendar.YEAR).toString())");
            }
        }
        ((AppBarLayout) _$_findCachedViewById(R.id.profile_appbarlayout)).setBackgroundColor(getAppBarColor());
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setBackgroundColor(getAppBarColor());
        TextViewWithFont textViewWithFont2 = (TextViewWithFont) _$_findCachedViewById(R.id.profile_name_textview);
        Intrinsics.checkExpressionValueIsNotNull(textViewWithFont2, "profile_name_textview");
        textViewWithFont2.setText(string);
        TextViewWithFont textViewWithFont3 = (TextViewWithFont) _$_findCachedViewById(R.id.profile_registration_date_textview);
        Intrinsics.checkExpressionValueIsNotNull(textViewWithFont3, "profile_registration_date_textview");
        textViewWithFont3.setText(str);
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.profile_picture_warning_sign);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "profile_picture_warning_sign");
        // The warning sign shows (0, VISIBLE) for an incomplete profile; otherwise it is taken out
        // of layout (8, GONE).
        imageView.setVisibility(isProfileIncomplete() ? 0 : 8);
        FloatingActionButton floatingActionButton = (FloatingActionButton) _$_findCachedViewById(R.id.profile_edit_floatingactionbutton);
        Intrinsics.checkExpressionValueIsNotNull(floatingActionButton, "profile_edit_floatingactionbutton");
        floatingActionButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, getEditButtonBackgroundColor())));
        ((FloatingActionButton) _$_findCachedViewById(R.id.profile_edit_floatingactionbutton)).setColorFilter(ContextCompat.getColor(this, getEditButtonIconColor()));
        ((AppBarLayout) _$_findCachedViewById(R.id.profile_appbarlayout)).addOnOffsetChangedListener(this);
        // Hides the toolbar title at once with a zero-length fade-out; in the code here, only
        // updateToolbarTitle fades it back in, once the bar collapses past 0.9.
        ViewFader viewFader = fader;
        TextViewWithFont textViewWithFont4 = (TextViewWithFont) _$_findCachedViewById(R.id.profile_toolbar_title_textview);
        Intrinsics.checkExpressionValueIsNotNull(textViewWithFont4, "profile_toolbar_title_textview");
        viewFader.fadeView(textViewWithFont4, 0L, 4);
    }

    /**
     * Picks the picture source in order. Facebook users get a square image URL from the social
     * service, sized to profile_picture_width pixels. Users with a custom picture get an
     * asynchronous load. Everyone else gets the bundled default avatar. A null user leaves the
     * view untouched.
     */
    public final void loadProfilePicture() {
        UserModel user = getUserService().getUser();
        if (user != null) {
            if (user.isFacebookUser()) {
                int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.profile_picture_width);
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) _$_findCachedViewById(R.id.profile_picture_imageview);
                SHRSocialService sHRSocialService = this.socialService;
                if (sHRSocialService != null) {
                    String fbUid = user.getFbUid();
                    Intrinsics.checkExpressionValueIsNotNull(fbUid, "user.getFbUid()");
                    simpleDraweeView.setImageURI(sHRSocialService.buildPictureUrl(fbUid, dimensionPixelSize, dimensionPixelSize));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("socialService");
                throw null;
            } else if (user.hasCustomPicture()) {
                // EmptyCoroutineContext adds nothing, so the coroutine runs in this activity's own
                // scope context, and the call returns without waiting for the image.
                BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfilePictureLoader(this, null));
            } else {
                ((SimpleDraweeView) _$_findCachedViewById(R.id.profile_picture_imageview)).setActualImageResource(R.drawable.menu_default_avatar_unisex);
            }
        }
    }

    /**
     * Builds a new adapter on each call, with a banner decoration keyed to the pro banner view id.
     * Because onStart calls this, every restart drops the old rows, and buildSettingsList must run
     * afterwards, since it writes into whichever adapter is current.
     */
    public final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.profile_content_recyclerview);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "profile_content_recyclerview");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) _$_findCachedViewById(R.id.profile_content_recyclerview)).addItemDecoration(new BannerItemDecoration(R.id.pro_banner_lottieanimationview));
        this.profileAdapter = new ProfileAdapter();
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.profile_content_recyclerview);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "profile_content_recyclerview");
        recyclerView2.setAdapter(this.profileAdapter);
    }

    /**
     * Puts the header back after a reveal. A zero-length 0 to 1 alpha animation with fillAfter
     * returns the picture, and the warning sign when shown, to full opacity, and the reveal
     * overlay is set GONE. Runs on every onResume, so coming back from the edit screen undoes what
     * animateHeaderReveal left.
     */
    public final void animateHeaderIn() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(0);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) _$_findCachedViewById(R.id.profile_picture_imageview);
        Intrinsics.checkExpressionValueIsNotNull(simpleDraweeView, "profile_picture_imageview");
        simpleDraweeView.setAnimation(alphaAnimation);
        if (isProfileIncomplete()) {
            ImageView imageView = (ImageView) _$_findCachedViewById(R.id.profile_picture_warning_sign);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "profile_picture_warning_sign");
            imageView.setAnimation(alphaAnimation);
        }
        alphaAnimation.start();
        View revealTarget = _$_findCachedViewById(R.id.profile_header_reveal_target);
        Intrinsics.checkExpressionValueIsNotNull(revealTarget, "profile_header_reveal_target");
        revealTarget.setVisibility(8);
    }

    /**
     * Fades the picture out over 150 ms while a 264 ms circular reveal grows the overlay from the
     * FAB anchor. To reach the farthest corner, the end radius uses the larger horizontal and the
     * larger vertical distance from the centre to the overlay's edges. Example: width 1080 with
     * centre x 900 gives 900, and height 600 with centre y 500 gives 500, so the radius is
     * hypot(900, 500) ≈ 1029.6.
     */
    public final void animateHeaderReveal() {
        int i;
        int i2;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(150);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) _$_findCachedViewById(R.id.profile_picture_imageview);
        Intrinsics.checkExpressionValueIsNotNull(simpleDraweeView, "profile_picture_imageview");
        simpleDraweeView.setAnimation(alphaAnimation);
        if (isProfileIncomplete()) {
            ImageView imageView = (ImageView) _$_findCachedViewById(R.id.profile_picture_warning_sign);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "profile_picture_warning_sign");
            imageView.setAnimation(alphaAnimation);
        }
        View fabAnchor = _$_findCachedViewById(R.id.fab_anchor);
        Intrinsics.checkExpressionValueIsNotNull(fabAnchor, "fab_anchor");
        // The reveal centre is the anchor's left edge and bottom edge, rounded to the int
        // coordinates that createCircularReveal takes.
        int centerX = MathKt.roundToInt((float) fabAnchor.getLeft());
        View fabAnchor2 = _$_findCachedViewById(R.id.fab_anchor);
        Intrinsics.checkExpressionValueIsNotNull(fabAnchor2, "fab_anchor");
        int centerY = MathKt.roundToInt((float) fabAnchor2.getBottom());
        View revealTarget = _$_findCachedViewById(R.id.profile_header_reveal_target);
        Intrinsics.checkExpressionValueIsNotNull(revealTarget, "profile_header_reveal_target");
        int width = revealTarget.getWidth();
        if (centerX > width - centerX) {
            i = centerX;
        } else {
            i = width - centerX;
        }
        View revealTarget2 = _$_findCachedViewById(R.id.profile_header_reveal_target);
        Intrinsics.checkExpressionValueIsNotNull(revealTarget2, "profile_header_reveal_target");
        int height = revealTarget2.getHeight();
        if (centerY > height - centerY) {
            i2 = centerY;
        } else {
            i2 = height - centerY;
        }
        float hypot = (float) Math.hypot((double) i, (double) i2);
        Animator animator = ViewAnimationUtils.createCircularReveal(_$_findCachedViewById(R.id.profile_header_reveal_target), centerX, centerY, 0.0f, hypot);
        Intrinsics.checkExpressionValueIsNotNull(animator, "animator");
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(264L);
        // HeaderRevealListener receives this activity and handles the end of the reveal.
        animator.addListener(new HeaderRevealListener(this));
        // Both animations start together, so the 150 ms picture fade ends well before the 264 ms
        // reveal.
        alphaAnimation.start();
        animator.start();
    }

    /**
     * Logs the tap, then sends registered users, and everyone while the guest-login feature is
     * off, straight to user details. Unregistered guests go to registration with request code
     * 1404, and onActivityResult opens user details only if that returns RESULT_OK.
     */
    public final void startEditProfile() {
        getAnalyticsService().trackEvent(new AnalyticsEvent("PKEventActionTapEditProfile"));
        if (!GuestLoginFeature.Companion.isEnabled(getTestingDispatcher()) || getUserService().getUser().isRegistered()) {
            openUserDetails();
            return;
        }
        Intent intent = TopNavigationRouter.getRegistrationIntent(this, false);
        Intrinsics.checkExpressionValueIsNotNull(intent, "TopNavigationRouter.getR\u2026rationIntent(this, false)");
        startActivityForResult(intent, 1404);
        // Recorded after registration is launched, marking the profile screen as the guest-login
        // source.
        GuestLoginTracker.instance.trackSource(this, GuestLoginSource.SHRGuestLoginSourceUserProfile);
    }

    /**
     * Marks the profile screen as the user-details source before opening the details activity
     * through the Henson builder.
     */
    public final void openUserDetails() {
        GuestLoginTracker.instance.trackUserDetailsSource(this, GuestLoginUserDetailsSource.SHRGuestLoginUserDetailsSourceProfile);
        startActivity(Henson.with(this).gotoUserDetailsActivity().build());
    }

    /**
     * Runs the logout at once through LogoutHelper, using the session manager, audit change queue
     * and analytics, and passes this activity as the LogoutListener; it is reached from the
     * logoutConfirmation dialog action and from request code 1000.
     */
    public final void showLogoutConfirmation() {
        SHRSessionManager sHRSessionManager = this.sessionManager;
        if (sHRSessionManager != null) {
            SHRAuditChangeQueue sHRAuditChangeQueue = this.auditChangeQueue;
            if (sHRAuditChangeQueue != null) {
                LogoutHelper.performLogout(this, sHRSessionManager, sHRAuditChangeQueue, getAnalyticsService(), this);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("auditChangeQueue");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
            throw null;
        }
    }

    /**
     * Checked reset of the workout session, used by onDataRefresh.
     */
    public final void resetWorkoutSession() {
        WorkoutSessionService workoutSessionService2 = this.workoutSessionService;
        if (workoutSessionService2 != null) {
            workoutSessionService2.reset();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("workoutSessionService");
            throw null;
        }
    }

    /**
     * The user is reloaded first, so loadGames receives the user service after the reload; then
     * the workout session is reset and the filter dialog opens.
     */
    @Override
    public void onDataRefresh() {
        getUserService().reload();
        GameService2 gameService2 = this.gameService;
        if (gameService2 != null) {
            gameService2.loadGames(getUserService());
            resetWorkoutSession();
            showFilterDialog();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("gameService");
        throw null;
    }

    public final void showFilterDialog() {
        new FilterDialog().show(getSupportFragmentManager(), "filterDialog");
    }

    /**
     * Closes any restore progress dialog before the confirmation is shown, so the two do not
     * stack.
     */
    public final void showPurchaseConfirmation() {
        dismissProgressDialog();
        AccountDeleteFailureDialog.create().show(getSupportFragmentManager(), "purchaseConfirmationDialog");
    }

    /**
     * Replaces any existing progress dialog with a non-cancelable one showing
     * account_billing_restore, so the user cannot back out while the restore runs; the reference
     * is kept for dismissProgressDialog.
     */
    public final void showRestoreProgressDialog() {
        dismissProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("loadingMessage", R.string.account_billing_restore);
        this.progressDialog = new ProgressDialog();
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null) {
            progressDialog2.setArguments(bundle);
        }
        DialogFragment dialogFragment = this.progressDialog;
        if (dialogFragment != null) {
            dialogFragment.setCancelable(false);
        }
        DialogFragment dialogFragment2 = this.progressDialog;
        if (dialogFragment2 != null) {
            dialogFragment2.show(getSupportFragmentManager(), "progress_dialog");
        }
    }

    /**
     * Default-argument helper: bit 2 in the mask means no title was given, so the title falls back
     * to billing_restorepurchase_error_title. Example: the callers here pass (0, 2), so the 0 is
     * replaced by the default title. The trailing object is ignored.
     */
    public static void showBillingErrorWithDefaults$default(SHRProfileActivity sHRProfileActivity, BillingError billingError, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = R.string.billing_restorepurchase_error_title;
        }
        sHRProfileActivity.showBillingError(billingError, i);
    }

    /**
     * Ends any restore attempt by clearing restoreInProgress, so a later request can start a new
     * one. It then closes progress, reports the error to Crashlytics and shows a dialog tagged
     * billingError with the given title and the error's own message resource.
     */
    public final void showBillingError(BillingError billingError, int i) {
        this.restoreInProgress = false;
        dismissProgressDialog();
        Crashlytics.logException(billingError);
        AccountDeleteFailureDialog.newInstance(i, billingError.error.messageResId).show(getSupportFragmentManager(), "billingError");
    }

    /**
     * Memoised findViewById: the map is created on first use and each id is normally looked up
     * once. A null result is stored but reads back as null, so an id that is not found is looked
     * up again on every call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onAccountRefresh() {
    }

    /**
     * Marks billing as usable, then requests products with the current billing state. This
     * activity is passed as both the context and the product listener, and its onProductsChanged
     * rebuilds the list.
     */
    @Override
    public void onBillingConnected() {
        this.loginComplete = true;
        SHRBillingController sHRBillingController = this.billingController;
        if (sHRBillingController != null) {
            SHRBillingController sHRBillingController2 = this.billingController;
            if (sHRBillingController2 != null) {
                sHRBillingController.requestProducts(this, sHRBillingController2.getBillingState(this), this);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingController");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingController");
            throw null;
        }
    }

    @Override
    public void onBillingDisconnected() {
    }

    @Override
    public void onRestoreSucceeded(UserModuleBillingResponse userModuleBillingResponse) {
        Intrinsics.checkParameterIsNotNull(userModuleBillingResponse, "response");
        // A successful restore is sent to Crashlytics as an exception labelled as not an error, so
        // it is recorded there; the confirmation dialog then replaces the progress dialog.
        Crashlytics.logException(new RuntimeException("Not an error - managed to restore purchase."));
        showPurchaseConfirmation();
    }

    @Override
    public void onRestoreFailed(BillingError billingError) {
        // The failure is reported, then handled by the default-title error path, which also clears
        // restoreInProgress.
        Intrinsics.checkParameterIsNotNull(billingError, "e");
        Crashlytics.logException(billingError);
        showBillingErrorWithDefaults$default(this, billingError, 0, 2, null);
    }

    /**
     * Shows a dialog tagged needNetworkToLogout, built from title, icon, icon colour and button
     * resources; onDialogAction takes no action for that tag.
     */
    @Override
    public void onNetworkRequiredToLogout() {
        DeleteAccountPresenter.Builder builder = new DeleteAccountPresenter.Builder();
        builder.titleRes = R.string.popup_need_network_to_logout_title;
        // drawable resource id
        builder.iconRes = 2131231555;
        builder.iconColorRes = R.color.raspberry_default;
        builder.buttonTextRes = R.string.subscription_cancellation_ok;
        DeleteAccountPresenter.newInstance(builder).show(getSupportFragmentManager(), "needNetworkToLogout");
    }

    /**
     * Three outcomes. Before billing has connected, it shows the PEAK_79001 billing error with the
     * default title. While a restore is already running, it does nothing. Otherwise it shows the
     * blocking progress dialog, sets the flag and starts restorePurchases. The flag is set before
     * the controller call, so a second request arriving meanwhile is ignored.
     */
    @Override
    public void onNetworkRequiredToLogoutOrRestore() {
        if (!this.loginComplete || this.restoreInProgress) {
            if (!this.loginComplete) {
                showBillingErrorWithDefaults$default(this, new BillingError(BillingError.ErrorCode.PEAK_79001), 0, 2, null);
                return;
            }
            return;
        }
        showRestoreProgressDialog();
        this.restoreInProgress = true;
        SHRBillingController sHRBillingController = this.billingController;
        if (sHRBillingController != null) {
            sHRBillingController.restorePurchases();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingController");
            throw null;
        }
    }

    /**
     * Looks up the item's adapter position and scrolls there; nothing happens without an adapter
     * or when the lookup returns null.
     */
    @Override
    public void onScrollRequested(ProfileItem profileItem) {
        Integer position;
        Intrinsics.checkParameterIsNotNull(profileItem, "item");
        ProfileAdapter profileAdapter2 = this.profileAdapter;
        if (profileAdapter2 != null) {
            position = profileAdapter2.getItemPosition(profileItem);
        } else {
            position = null;
        }
        if (position != null) {
            scrollToItemIndex(position.intValue());
        }
    }

    /**
     * Posted to the RecyclerView, so ScrollRunnable runs later on the main thread instead of
     * inside the current callback.
     */
    public void scrollToItemIndex(int i) {
        ((RecyclerView) _$_findCachedViewById(R.id.profile_content_recyclerview)).post(new ScrollRunnable(this, i));
    }

    /**
     * Download callbacks reach the download row only once addDownloadSectionIfNeeded has created
     * it; until then they are dropped.
     */
    @Override
    public void onDownloadChanged(DownloadData downloadData) {
        Intrinsics.checkParameterIsNotNull(downloadData, "downloadData");
        DownloadSection downloadSection2 = this.downloadSection;
        if (downloadSection2 != null) {
            downloadSection2.onDownloadChanged(downloadData);
        }
    }

    /**
     * Rebuilds the list first, which drops the download row if every game's assets now exist, then
     * still forwards the event to the kept DownloadSection instance.
     */
    @Override
    public void onDownloadComplete(DownloadData downloadData) {
        Intrinsics.checkParameterIsNotNull(downloadData, "downloadData");
        buildSettingsList();
        DownloadSection downloadSection2 = this.downloadSection;
        if (downloadSection2 != null) {
            downloadSection2.onDownloadComplete(downloadData);
        }
    }

    @Override
    public void onDownloadFailed(DownloadData downloadData) {
        Intrinsics.checkParameterIsNotNull(downloadData, "downloadData");
        DownloadSection downloadSection2 = this.downloadSection;
        if (downloadSection2 != null) {
            downloadSection2.onDownloadFailed(downloadData);
        }
    }

    @Override
    public void onDownloadProgress(DownloadData downloadData, String str, float f) {
        // Progress and start events need a non-null package id as well as the download data,
        // otherwise the parameter check throws.
        Intrinsics.checkParameterIsNotNull(downloadData, "downloadData");
        Intrinsics.checkParameterIsNotNull(str, "packageId");
        DownloadSection downloadSection2 = this.downloadSection;
        if (downloadSection2 != null) {
            downloadSection2.onDownloadProgress(downloadData, str, f);
        }
    }

    @Override
    public void onDownloadStarted(DownloadData downloadData, String str) {
        Intrinsics.checkParameterIsNotNull(downloadData, "downloadData");
        Intrinsics.checkParameterIsNotNull(str, "packageId");
        DownloadSection downloadSection2 = this.downloadSection;
        if (downloadSection2 != null) {
            downloadSection2.onDownloadStarted(downloadData, str);
        }
    }

    /**
     * Any product change rebuilds the whole list; the product list itself is only checked for
     * null.
     */
    @Override
    public void onProductsChanged(List<? extends SHRProduct> list) {
        Intrinsics.checkParameterIsNotNull(list, "products");
        buildSettingsList();
    }

    /**
     * Rebuilds every settings row from scratch in a fixed section order: training, subscription,
     * settings, social, account (registered users only), then more, followed by contact rows.
     * Example: a pro user whose billing is unavailable and whose family role is MEMBER gets
     * PartnerItem instead of BillingItem and no SubscriptionItem. Without an adapter the list is
     * built and then discarded.
     */
    public final void buildSettingsList() {
        ArrayList<ProfileItem> arrayList = new ArrayList<>();
        arrayList.add(new ProfileSectionHeader(R.string.profile_section_training));
        BillingHelper billingHelper = this.notificationService;
        if (billingHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationService");
            throw null;
        }
        AnalyticsService analyticsService = getAnalyticsService();
        arrayList.add(new NotificationsItem(this, billingHelper, analyticsService));

        // Pro users without available billing get the partner item instead of the billing item
        boolean showPartnerItem = false;
        // A null user counts as not pro here, so the billing row is used.
        if (getUserService().getUser() != null) {
            UserModel user = getUserService().getUser();
            Intrinsics.checkExpressionValueIsNotNull(user, "userService.user");
            if (user.isPro()) {
                SHRBillingController sHRBillingController = this.billingController;
                if (sHRBillingController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingController");
                    throw null;
                }
                if (!sHRBillingController.isBillingAvailable(this)) {
                    showPartnerItem = true;
                }
            }
        }
        if (showPartnerItem) {
            PartnerController partnerController2 = this.partnerController;
            if (partnerController2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("partnerController");
                throw null;
            }
            arrayList.add(new PartnerItem(this, getUserService(), partnerController2));
        } else {
            SHRBillingController sHRBillingController2 = this.billingController;
            if (sHRBillingController2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingController");
                throw null;
            }
            BillingService billingService2 = this.billingService;
            if (billingService2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingService");
                throw null;
            }
            arrayList.add(new BillingItem(this, sHRBillingController2, billingService2, getTestingDispatcher()));
        }
        arrayList.add(new ProfileSectionHeader(R.string.profile_section_subscription));

        // Family members don't manage their own subscription
        boolean showSubscriptionItem = true;
        // With a null user, or a user who is not pro, the subscription row is kept.
        if (getUserService().getUser() != null) {
            UserModel user2 = getUserService().getUser();
            Intrinsics.checkExpressionValueIsNotNull(user2, "userService.user");
            if (user2.isPro()) {
                FamilyService familyService2 = this.familyService;
                if (familyService2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("familyService");
                    throw null;
                }
                if (familyService2.getFamilyRole() == FamilyRole.MEMBER) {
                    showSubscriptionItem = false;
                }
            }
        }
        if (showSubscriptionItem) {
            SHRBillingController sHRBillingController3 = this.billingController;
            if (sHRBillingController3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingController");
                throw null;
            }
            arrayList.add(new SubscriptionItem(this, sHRBillingController3));
        }
        // The About row sits in the subscription section, after the subscription row when that row
        // is present.
        arrayList.add(new AboutItem(this));
        arrayList.add(new ProfileSectionHeader(R.string.profile_section_settings, true));
        SHRSoundManager sHRSoundManager = this.soundManager;
        if (sHRSoundManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("soundManager");
            throw null;
        }
        arrayList.add(new SoundItem(sHRSoundManager, this));
        SHRSocialService sHRSocialService = this.socialService;
        if (sHRSocialService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("socialService");
            throw null;
        }
        arrayList.add(new SocialItem(sHRSocialService, this, this));
        arrayList.add(new FeedbackItem(getUserService(), this, this));
        arrayList.add(new ReminderItem(getUserService(), this, this));
        arrayList.add(new CalendarItem(getUserService(), this, this));
        arrayList.add(new DataItem(this, getAnalyticsService()));
        // Adds at most one download row, at the end of the settings section, when some game lacks
        // its assets.
        addDownloadSectionIfNeeded(arrayList);
        arrayList.add(new ProfileSectionHeader(R.string.profile_section_social, true));
        arrayList.add(new ShareItem(this));
        arrayList.add(new InviteItem(this));
        arrayList.add(new FriendsItem(this));
        // The account header and both account rows appear together or not at all, depending on
        // isPremiumUser.
        if (isPremiumUser()) {
            arrayList.add(new ProfileSectionHeader(R.string.account_profile_title, true));
            arrayList.add(new ProfileAccountItem(this, getAnalyticsService()));
            arrayList.add(new DeleteAccountItem(this, getAnalyticsService()));
        }
        arrayList.add(new ProfileSectionHeader(R.string.profile_section_more, true));
        arrayList.add(new HelpItem(this));
        arrayList.add(new RateItem(this));
        arrayList.add(new LegalItem(this, getUserService()));
        if (isPremiumUser()) {
            arrayList.add(new PremiumItem(this));
        }
        UserModel user3 = getUserService().getUser();
        // Email and phone rows are added only when the user has a non-null value for them.
        if ((user3 != null ? user3.getEmail() : null) != null) {
            String email = user3.getEmail();
            arrayList.add(new EmailItem(email));
        }
        if ((user3 != null ? user3.getPhoneNumber() : null) != null) {
            String phoneNumber = user3.getPhoneNumber();
            arrayList.add(new PhoneItem(this, phoneNumber));
        }
        ProfileAdapter profileAdapter2 = this.profileAdapter;
        if (profileAdapter2 != null) {
            profileAdapter2.setItems(arrayList);
        }
    }

    /**
     * Combines regular and advanced games, then stops at the first game whose assets are missing
     * and appends the single DownloadSection. If every game has its assets, or there are no games,
     * nothing is added. The section is created on first need with the billing status at that
     * moment and reused afterwards, so later rebuilds keep that first status.
     */
    public final void addDownloadSectionIfNeeded(List<ProfileItem> list) {
        ArrayList arrayList = new ArrayList();
        GameService2 gameService2 = this.gameService;
        if (gameService2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameService");
            throw null;
        }
        arrayList.addAll(gameService2.getGames(getUserService()));
        AdvGameService advGameService2 = this.advGameService;
        if (advGameService2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("advGameService");
            throw null;
        }
        arrayList.addAll(advGameService2.getAdvancedGames());
        for (SHRBaseGame sHRBaseGame : (ArrayList<SHRBaseGame>) arrayList) {
            IAssetPackageResolver iAssetPackageResolver = this.assetPackageResolver;
            if (iAssetPackageResolver == null) {
                Intrinsics.throwUninitializedPropertyAccessException("assetPackageResolver");
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(sHRBaseGame, "game");
            // Games whose asset package the resolver reports as present are skipped.
            if (iAssetPackageResolver.doAssetsExist(this, sHRBaseGame.getIdentifier())) {
                continue;
            }
            DownloadSection downloadSection2 = this.downloadSection;
            if (downloadSection2 == null) {
                downloadSection2 = new DownloadSection(this, getBillingStatus());
            }
            // The field is set only on first creation, so every later rebuild appends the same
            // object.
            if (this.downloadSection == null) {
                this.downloadSection = downloadSection2;
            }
            list.add(downloadSection2);
            // Stops after the first game with missing assets, so a rebuild never adds more than
            // one download row.
            break;
        }
    }

    /**
     * Starts a social login with a copy of the basic permission set; SocialLoginCallback receives
     * this activity and the item that asked to share.
     */
    @Override
    public void onShareRequested(ProfileItem profileItem) {
        Intrinsics.checkParameterIsNotNull(profileItem, "item");
        SHRSocialService sHRSocialService = this.socialService;
        if (sHRSocialService != null) {
            SocialLoginCallback socialLoginCallback = new SocialLoginCallback(this, profileItem);
            String[] basicPermissions = SHRSocialService.Companion.getBasicPermissions();
            sHRSocialService.loginWithActivity(this, null, socialLoginCallback, Arrays.copyOf(basicPermissions, basicPermissions.length));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("socialService");
        throw null;
    }

    @Override
    public void onDialogCancelled(String str) {
        // Cancelling any dialog needs no handling here beyond the null check on the tag.
        Intrinsics.checkParameterIsNotNull(str, "dialogTag");
    }

    @Override
    public void onDialogNeutral() {
    }

    @Override
    public void onAllDialogsDismissed() {
    }

    /**
     * Tags are matched by hash code and then by equals. Only logoutConfirmation leads to an
     * action, running the logout; billingError, needNetworkToLogout, facebookLoginError and
     * purchaseConfirmationDialog are matched but do nothing.
     */
    @Override
    public void onDialogAction(String str) {
        Intrinsics.checkParameterIsNotNull(str, "dialogTag");
        switch (str.hashCode()) {
            case -1447619507:
                str.equals("billingError");
                return;
            case -549656387:
                str.equals("needNetworkToLogout");
                return;
            case 302211973:
                str.equals("facebookLoginError");
                return;
            case 867081406:
                str.equals("purchaseConfirmationDialog");
                return;
            case 1940649695:
                if (str.equals("logoutConfirmation")) {
                    showLogoutConfirmation();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Request code 1000 with RESULT_OK (-1) runs the logout. Request code 1404, the registration
     * started by startEditProfile, opens user details on RESULT_OK. Both codes are handled here
     * without calling super. Any other code goes to super and then to the social service's own
     * result handler.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (i == 1000) {
            if (i2 == -1) {
                showLogoutConfirmation();
            }
        } else if (i != 1404) {
            super.onActivityResult(i, i2, intent);
            SHRSocialService sHRSocialService = this.socialService;
            if (sHRSocialService != null) {
                sHRSocialService.onActivityResult(i, i2, intent);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("socialService");
                throw null;
            }
        } else if (i2 == -1) {
            openUserDetails();
        }
    }

    /**
     * Inflates the layout, wires the edit button to this activity's onClick and starts loading
     * games for the current user. gameService must already be set here, or the check throws.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_profile);
        ((FloatingActionButton) _$_findCachedViewById(R.id.profile_edit_floatingactionbutton)).setOnClickListener(this);
        GameService2 gameService2 = this.gameService;
        if (gameService2 != null) {
            gameService2.loadGames(getUserService());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("gameService");
            throw null;
        }
    }

    /**
     * setupRecyclerView must come before buildSettingsList, which fills the adapter it creates;
     * the picture load does not depend on either.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadProfilePicture();
        setupRecyclerView();
        buildSettingsList();
    }

    /**
     * Removes this screen's billing registration, tagged SHRProfileActivity, and disconnects if
     * still connected. loginComplete stays true, so the next onResume calls onBillingConnected
     * directly.
     */
    @Override
    public void onPause() {
        super.onPause();
        SHRBillingController sHRBillingController = this.billingController;
        if (sHRBillingController != null) {
            sHRBillingController.unregister("SHRProfileActivity");
            SHRBillingController sHRBillingController2 = this.billingController;
            if (sHRBillingController2 != null) {
                if (sHRBillingController2.isConnected(this)) {
                    SHRBillingController sHRBillingController3 = this.billingController;
                    if (sHRBillingController3 != null) {
                        sHRBillingController3.disconnect(this);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("billingController");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingController");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingController");
            throw null;
        }
    }

    /**
     * If the controller reports no connection, or a connection has completed before,
     * onBillingConnected runs at once and requests products. connect is called only when
     * isConnected is true and loginComplete is still false. The header is then refreshed and reset
     * from any earlier reveal.
     */
    @Override
    public void onResume() {
        super.onResume();
        SHRBillingController sHRBillingController = this.billingController;
        if (sHRBillingController != null) {
            if (!sHRBillingController.isConnected(this) || this.loginComplete) {
                onBillingConnected();
            } else {
                SHRBillingController sHRBillingController2 = this.billingController;
                if (sHRBillingController2 != null) {
                    sHRBillingController2.connect(this, this);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("billingController");
                    throw null;
                }
            }
            updateHeader();
            animateHeaderIn();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("billingController");
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the edit button is handled: the view's id is compared with the cached FAB's id, and a
     * match starts the header reveal.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        if (view.getId() == ((FloatingActionButton) _$_findCachedViewById(R.id.profile_edit_floatingactionbutton)).getId()) {
            animateHeaderReveal();
        }
    }

    /**
     * Reports R.id.action_profile to the bottom-navigation base class as this screen's entry.
     */
    @Override
    public int getNavigationItemId() {
        return R.id.action_profile;
    }

    /**
     * Fades a view by animating alpha only; it never changes visibility, so a faded-out view stays
     * in layout.
     */
    public static final class ViewFader {
        public ViewFader() {
        }

        /**
         * Target 0 (View.VISIBLE) fades from 0 to 1; any other value fades from 1 to 0. fillAfter
         * keeps the end alpha once the animation finishes, and a duration of 0 applies the change
         * at once, as updateHeader uses it.
         */
        public final void fadeView(View view, long j, int i) {
            AlphaAnimation alphaAnimation;
            Intrinsics.checkParameterIsNotNull(view, "v");
            if (i == 0) {
                alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            } else {
                alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            }
            alphaAnimation.setDuration(j);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }

        /**
         * Constructor used by the static fader field; it only delegates to the no-argument one.
         */
        public ViewFader(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
