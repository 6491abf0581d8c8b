/*
 * Typed holder for the screen_welcome_to_pro layout, whose root is a ConstraintLayout. bind looks
 * up eight required children in order. Seven are kept as the found views; the v_pro_benefit_banner
 * view is passed to CardWelcomeToProBenefitBinding.bind and stored as that nested binding. inflate
 * builds the tree and delegates to bind, and a missing id makes bind throw a NullPointerException
 * naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.lottie.RaysAndConfettiAnimationView;

public final class ScreenWelcomeToProBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btContinue;

    @NonNull
    public final ImageView ivWelcomeToProIllu;

    /**
     * A view type from the app's lottie package; bind fails unless the tree holds it under
     * lav_confetti.
     */
    @NonNull
    public final RaysAndConfettiAnimationView lavConfetti;

    @NonNull
    public final RecyclerView rvBenefits;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed only as View, so callers get no subclass methods without a cast.
     */
    @NonNull
    public final View vDottedLineDivider;

    /**
     * Holds the binding built from the banner view rather than the View itself, so its type
     * differs from the view found in bind.
     */
    @NonNull
    public final CardWelcomeToProBenefitBinding vProBenefitBanner;

    private ScreenWelcomeToProBinding(@NonNull ConstraintLayout rootView, @NonNull Button btContinue,
                                      @NonNull ImageView ivWelcomeToProIllu,
                                      @NonNull RaysAndConfettiAnimationView lavConfetti,
                                      @NonNull RecyclerView rvBenefits, @NonNull TextView tvText,
                                      @NonNull TextView tvTitle, @NonNull View vDottedLineDivider,
                                      @NonNull CardWelcomeToProBenefitBinding vProBenefitBanner) {
        this.rootView = rootView;
        this.btContinue = btContinue;
        this.ivWelcomeToProIllu = ivWelcomeToProIllu;
        this.lavConfetti = lavConfetti;
        this.rvBenefits = rvBenefits;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
        this.vDottedLineDivider = vDottedLineDivider;
        this.vProBenefitBanner = vProBenefitBanner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenWelcomeToProBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null. The root is inflated unattached and then
     * added by hand, so inflate returns the layout root that bind needs.
     */
    @NonNull
    public static ScreenWelcomeToProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_welcome_to_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenWelcomeToProBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any null lookup breaks out to the throw, which names the id held in id at
        // that moment.
        missingId:
        {
            id = R.id.bt_continue;
            Button btContinue = ViewBindings.findChildViewById(rootView, id);
            if (btContinue == null) {
                break missingId;
            }

            id = R.id.iv_welcome_to_pro_illu;
            ImageView ivWelcomeToProIllu = ViewBindings.findChildViewById(rootView, id);
            if (ivWelcomeToProIllu == null) {
                break missingId;
            }

            id = R.id.lav_confetti;
            RaysAndConfettiAnimationView lavConfetti = ViewBindings.findChildViewById(rootView, id);
            if (lavConfetti == null) {
                break missingId;
            }

            id = R.id.rv_benefits;
            RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
            if (rvBenefits == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_dotted_line_divider;
            View vDottedLineDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDottedLineDivider == null) {
                break missingId;
            }

            // The banner is found as a plain View first, so its null check and error message work
            // the same way as for the other children.
            id = R.id.v_pro_benefit_banner;
            View vProBenefitBanner = ViewBindings.findChildViewById(rootView, id);
            if (vProBenefitBanner == null) {
                break missingId;
            }
            // Runs only after the banner view was found. Anything it throws passes straight out of
            // this bind, since it is not on the break path.
            CardWelcomeToProBenefitBinding vProBenefitBannerBinding = CardWelcomeToProBenefitBinding.bind(vProBenefitBanner);

            // The root cast to ConstraintLayout comes last and throws ClassCastException for any
            // other root type.
            return new ScreenWelcomeToProBinding((ConstraintLayout) rootView, btContinue, ivWelcomeToProIllu,
                    lavConfetti, rvBenefits, tvText, tvTitle, vDottedLineDivider, vProBenefitBannerBinding);
        }
        // id still holds the id of the failed lookup; for example, R.id.tv_text if that was the
        // first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
