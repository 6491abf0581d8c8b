/*
 * Holds typed references to the views of the welcome_to_pro_screen layout, so callers can reach
 * them without repeated id lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated tree to bind. Both paths end in bind, which looks up
 * each required child by id and builds the instance through the private constructor. bind casts
 * the root to RelativeLayout and stores it as both rootView and welcomeProRootRelativelayout, so
 * the two refer to the same object. If any required child is absent, bind throws a
 * NullPointerException naming the missing resource and never returns a partial binding.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.referral.ReferralCircleView;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * Every field is final and set once in the private constructor, so a binding stays tied to the
 * single view tree it was built from.
 */
public final class WelcomeToProScreenBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which narrows the return type to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout expirationPeriodRelativeLayout;

    @NonNull
    public final TextViewWithFont referralAvailableQuantityTextView;

    @NonNull
    public final RelativeLayout referralPeriodRelativeLayout;

    @NonNull
    public final TextViewWithFont referralUnitTimeTextView;

    @NonNull
    public final ReferralCircleView validityCircleImageView;

    @NonNull
    public final ImageView welcomeProImageView;

    @NonNull
    public final RelativeLayout welcomeProRelativeLayout;

    /**
     * Same object as rootView; bind fills it by casting the root rather than by an id lookup, so
     * this field can never cause the missing-view exception.
     */
    @NonNull
    public final RelativeLayout welcomeProRootRelativelayout;

    @NonNull
    public final ButtonWithFont welcomeProStartButton;

    @NonNull
    public final TextViewWithFont welcomeProTitleTextView;

    @NonNull
    public final TextViewWithFont welcomeSubtitleTextView;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private WelcomeToProScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout expirationPeriodRelativeLayout,
            @NonNull TextViewWithFont referralAvailableQuantityTextView,
            @NonNull RelativeLayout referralPeriodRelativeLayout,
            @NonNull TextViewWithFont referralUnitTimeTextView,
            @NonNull ReferralCircleView validityCircleImageView,
            @NonNull ImageView welcomeProImageView,
            @NonNull RelativeLayout welcomeProRelativeLayout,
            @NonNull RelativeLayout welcomeProRootRelativelayout,
            @NonNull ButtonWithFont welcomeProStartButton,
            @NonNull TextViewWithFont welcomeProTitleTextView,
            @NonNull TextViewWithFont welcomeSubtitleTextView) {
        this.rootView = rootView;
        this.expirationPeriodRelativeLayout = expirationPeriodRelativeLayout;
        this.referralAvailableQuantityTextView = referralAvailableQuantityTextView;
        this.referralPeriodRelativeLayout = referralPeriodRelativeLayout;
        this.referralUnitTimeTextView = referralUnitTimeTextView;
        this.validityCircleImageView = validityCircleImageView;
        this.welcomeProImageView = welcomeProImageView;
        this.welcomeProRelativeLayout = welcomeProRelativeLayout;
        this.welcomeProRootRelativelayout = welcomeProRootRelativelayout;
        this.welcomeProStartButton = welcomeProStartButton;
        this.welcomeProTitleTextView = welcomeProTitleTextView;
        this.welcomeSubtitleTextView = welcomeSubtitleTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelcomeToProScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and no container supplies layout parameters for the
        // inflated root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeToProScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed at false so that inflate returns the layout's own root
        // rather than the parent, which is what bind needs; the parent is used only to build the
        // root's layout parameters.
        View root = inflater.inflate(R.layout.welcome_to_pro_screen, parent, false);
        // Attaching is done here with addView, so a caller passing true must also pass a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads delegate here, so they share the same lookups and the same
        // failure handling.
        return bind(root);
    }

    @NonNull
    public static WelcomeToProScreenBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; when a lookup fails, the labelled block is left
        // with this value still set, and it becomes the resource name in the error message.
        int id;
        // Labelled block used as the single exit for every failed lookup; leaving it without
        // returning means a view was missing.
        missingId: {
            // Lookups run in a fixed order and stop at the first absence, so only the first
            // missing id is reported; for example, if both the title and the subtitle are missing,
            // the message names welcome_pro_title_textView.
            id = R.id.expiration_period_relativeLayout;
            // findChildViewById searches the views below rootView and returns null when no id
            // matches; a view of another class under this id fails with ClassCastException, not
            // with the missing-view error.
            RelativeLayout expirationPeriodRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (expirationPeriodRelativeLayout == null) {
                break missingId;
            }

            id = R.id.referral_available_quantity_textView;
            TextViewWithFont referralAvailableQuantityTextView = ViewBindings.findChildViewById(rootView, id);
            if (referralAvailableQuantityTextView == null) {
                break missingId;
            }

            id = R.id.referral_period_relativeLayout;
            RelativeLayout referralPeriodRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (referralPeriodRelativeLayout == null) {
                break missingId;
            }

            id = R.id.referral_unit_time_textView;
            TextViewWithFont referralUnitTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (referralUnitTimeTextView == null) {
                break missingId;
            }

            id = R.id.validity_circle_imageView;
            ReferralCircleView validityCircleImageView = ViewBindings.findChildViewById(rootView, id);
            if (validityCircleImageView == null) {
                break missingId;
            }

            id = R.id.welcome_pro_imageView;
            ImageView welcomeProImageView = ViewBindings.findChildViewById(rootView, id);
            if (welcomeProImageView == null) {
                break missingId;
            }

            id = R.id.welcome_pro_relativeLayout;
            RelativeLayout welcomeProRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (welcomeProRelativeLayout == null) {
                break missingId;
            }

            // The root is taken by a cast, not a search, because findChildViewById looks only
            // below rootView and would not return the root itself.
            RelativeLayout welcomeProRootRelativelayout = (RelativeLayout) rootView;

            id = R.id.welcome_pro_start_button;
            ButtonWithFont welcomeProStartButton = ViewBindings.findChildViewById(rootView, id);
            if (welcomeProStartButton == null) {
                break missingId;
            }

            id = R.id.welcome_pro_title_textView;
            TextViewWithFont welcomeProTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (welcomeProTitleTextView == null) {
                break missingId;
            }

            id = R.id.welcome_subtitle_textView;
            TextViewWithFont welcomeSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (welcomeSubtitleTextView == null) {
                break missingId;
            }

            return new WelcomeToProScreenBinding((RelativeLayout) rootView, expirationPeriodRelativeLayout, referralAvailableQuantityTextView, referralPeriodRelativeLayout, referralUnitTimeTextView, validityCircleImageView, welcomeProImageView, welcomeProRelativeLayout, welcomeProRootRelativelayout, welcomeProStartButton, welcomeProTitleTextView, welcomeSubtitleTextView);
        }
        // getResourceName gives the id in the form package:id/entry, which makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
