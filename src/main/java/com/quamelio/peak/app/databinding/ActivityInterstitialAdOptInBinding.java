/*
 * Binds the interstitial ad opt-in screen, where the ConstraintLayout root doubles as
 * adOptInConstraintLayout. Eight child views are required: two buttons, a circular meter, an
 * image, a Lottie animation view and three text views. inflate builds the layout and passes the
 * root to bind. bind fills every field or throws NullPointerException with the resource name of
 * the first id it could not find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.chart.circularmeter.CircularMeter;

public final class ActivityInterstitialAdOptInBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind casts the root once for each.
     */
    @NonNull
    public final ConstraintLayout adOptInConstraintLayout;

    @NonNull
    public final Button btnAds;

    @NonNull
    public final Button btnPro;

    /**
     * An app-specific chart view; bind only requires that a view with id circular_meter exists and
     * casts it to this type.
     */
    @NonNull
    public final CircularMeter circularMeter;

    @NonNull
    public final ImageView ivScoreBackground;

    @NonNull
    public final LottieAnimationView ltConfetti;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvPbs;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind after every child lookup has succeeded.
     */
    private ActivityInterstitialAdOptInBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout adOptInConstraintLayout, @NonNull Button btnAds,
            @NonNull Button btnPro, @NonNull CircularMeter circularMeter,
            @NonNull ImageView ivScoreBackground, @NonNull LottieAnimationView ltConfetti,
            @NonNull TextView tvDescription, @NonNull TextView tvPbs, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adOptInConstraintLayout = adOptInConstraintLayout;
        this.btnAds = btnAds;
        this.btnPro = btnPro;
        this.circularMeter = circularMeter;
        this.ivScoreBackground = ivScoreBackground;
        this.ltConfetti = ltConfetti;
        this.tvDescription = tvDescription;
        this.tvPbs = tvPbs;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInterstitialAdOptInBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the inflated root stays detached and gets no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInterstitialAdOptInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the parent, if given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_interstitial_ad_opt_in, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInterstitialAdOptInBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // No lookup is needed because this field is the root itself; a root of another type
            // throws ClassCastException here, before any search.
            ConstraintLayout adOptInConstraintLayout = (ConstraintLayout) rootView;

            // Each search sets id first, so a break leaves the missing view's id; with btn_pro
            // absent, id is R.id.btn_pro and btnAds was found.
            id = R.id.btn_ads;
            // The found view is cast to the declared type on assignment, so a view with this id
            // but another class throws ClassCastException instead of breaking out.
            Button btnAds = ViewBindings.findChildViewById(rootView, id);
            if (btnAds == null) {
                break missingId;
            }

            id = R.id.btn_pro;
            Button btnPro = ViewBindings.findChildViewById(rootView, id);
            if (btnPro == null) {
                break missingId;
            }

            id = R.id.circular_meter;
            CircularMeter circularMeter = ViewBindings.findChildViewById(rootView, id);
            if (circularMeter == null) {
                break missingId;
            }

            id = R.id.iv_score_background;
            ImageView ivScoreBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivScoreBackground == null) {
                break missingId;
            }

            id = R.id.lt_confetti;
            LottieAnimationView ltConfetti = ViewBindings.findChildViewById(rootView, id);
            if (ltConfetti == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_pbs;
            TextView tvPbs = ViewBindings.findChildViewById(rootView, id);
            if (tvPbs == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eight searches returned views, so no field of the new binding
            // is null.
            return new ActivityInterstitialAdOptInBinding((ConstraintLayout) rootView,
                    adOptInConstraintLayout, btnAds, btnPro, circularMeter, ivScoreBackground,
                    ltConfetti, tvDescription, tvPbs, tvTitle);
        }
        // The message carries the full resource name, for example "Missing required view with ID:
        // com.quamelio.peak.app:id/tv_title".
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so callers that catch layout
        // errors must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
