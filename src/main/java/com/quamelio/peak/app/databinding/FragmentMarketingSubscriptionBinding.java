/*
 * Binds the fragment_marketing_subscription layout to typed view references. inflate turns the
 * layout into a view tree and then calls bind. bind looks up eight children by ID inside that root
 * and passes them to the private constructor, so an instance only exists once every reference is
 * non-null. If a child is missing, bind throws instead of returning a partial object. The root
 * must be a ConstraintLayout, because bind casts it, and getRoot hands back that same view for use
 * as the fragment's content.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class FragmentMarketingSubscriptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final AppCompatTextView marketingSubscriptionDescription;

    @NonNull
    public final ImageView marketingSubscriptionImage;

    @NonNull
    public final AppCompatButton marketingSubscriptionNoButton;

    @NonNull
    public final AppCompatTextView marketingSubscriptionTitle;

    @NonNull
    public final AppCompatButton marketingSubscriptionYesButton;

    @NonNull
    public final Guideline rightGuideline;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private FragmentMarketingSubscriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline bottomGuideline, @NonNull Guideline leftGuideline, @NonNull AppCompatTextView marketingSubscriptionDescription,
            @NonNull ImageView marketingSubscriptionImage, @NonNull AppCompatButton marketingSubscriptionNoButton,
            @NonNull AppCompatTextView marketingSubscriptionTitle, @NonNull AppCompatButton marketingSubscriptionYesButton,
            @NonNull Guideline rightGuideline) {
        this.rootView = rootView;
        this.bottomGuideline = bottomGuideline;
        this.leftGuideline = leftGuideline;
        this.marketingSubscriptionDescription = marketingSubscriptionDescription;
        this.marketingSubscriptionImage = marketingSubscriptionImage;
        this.marketingSubscriptionNoButton = marketingSubscriptionNoButton;
        this.marketingSubscriptionTitle = marketingSubscriptionTitle;
        this.marketingSubscriptionYesButton = marketingSubscriptionYesButton;
        this.rightGuideline = rightGuideline;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarketingSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching; LayoutInflater only resolves the layout_ attributes of
        // the root element against a parent, so with no parent they go unused.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarketingSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here so the inflater returns the layout's own root rather than the
        // parent; attaching is done separately below, so bind always receives the inflated root.
        View root = inflater.inflate(R.layout.fragment_marketing_subscription, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarketingSubscriptionBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one jumps to the error below.
        int id;
        // The labeled block lets any failed lookup leave with break while id still holds the ID
        // that failed, so one error path serves all eight lookups; e.g. if left_guideline is
        // absent, id equals R.id.left_guideline when control reaches the throw below.
        missingId: {
            id = R.id.bottom_guideline;
            // The generic lookup result is assigned to a typed local, so a view that has this ID
            // but a different class throws ClassCastException here rather than reaching the error
            // path.
            Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = R.id.left_guideline;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = R.id.marketing_subscription_description;
            AppCompatTextView marketingSubscriptionDescription = ViewBindings.findChildViewById(rootView, id);
            if (marketingSubscriptionDescription == null) {
                break missingId;
            }

            id = R.id.marketing_subscription_image;
            ImageView marketingSubscriptionImage = ViewBindings.findChildViewById(rootView, id);
            if (marketingSubscriptionImage == null) {
                break missingId;
            }

            id = R.id.marketing_subscription_no_button;
            AppCompatButton marketingSubscriptionNoButton = ViewBindings.findChildViewById(rootView, id);
            if (marketingSubscriptionNoButton == null) {
                break missingId;
            }

            id = R.id.marketing_subscription_title;
            AppCompatTextView marketingSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (marketingSubscriptionTitle == null) {
                break missingId;
            }

            id = R.id.marketing_subscription_yes_button;
            AppCompatButton marketingSubscriptionYesButton = ViewBindings.findChildViewById(rootView, id);
            if (marketingSubscriptionYesButton == null) {
                break missingId;
            }

            id = R.id.right_guideline;
            Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightGuideline == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // class throws ClassCastException.
            return new FragmentMarketingSubscriptionBinding((ConstraintLayout) rootView, bottomGuideline,
                    leftGuideline, marketingSubscriptionDescription, marketingSubscriptionImage,
                    marketingSubscriptionNoButton, marketingSubscriptionTitle, marketingSubscriptionYesButton,
                    rightGuideline);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its
        // package:type/entry name, so the message names the missing view rather than a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps bind's @NonNull contract: callers never receive null or a binding with
        // absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
