/*
 * Gives typed, non-null access to the help_payment_policy layout: a ScrollView root, one
 * LinearLayout, six subtitle views numbered 0 to 5 and five title views numbered 1 to 5, all
 * TextViewWithFont. Both inflate methods end in bind, which looks up each child by id. It stops at
 * the first missing one with a NullPointerException naming it, and otherwise builds the binding
 * through the private constructor. The instance holds only these final references, so they are
 * fixed for its lifetime.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * Instances come only from bind, after all twelve child ids were found.
 */
public final class HelpPaymentPolicyBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Looked up first in bind, so a missing layout is reported ahead of any text view.
     */
    @NonNull
    public final LinearLayout helpPaymentPolicyLayout;

    /**
     * Subtitle numbering starts at 0 while title numbering starts at 1, so subtitle 0 has no title
     * field with the same number; subtitles 1 to 5 each share a number with a title.
     */
    @NonNull
    public final TextViewWithFont helpPaymentPolicySubtitle0Textview;

    @NonNull
    public final TextViewWithFont helpPaymentPolicySubtitle1Textview;

    @NonNull
    public final TextViewWithFont helpPaymentPolicySubtitle2Textview;

    @NonNull
    public final TextViewWithFont helpPaymentPolicySubtitle3Textview;

    @NonNull
    public final TextViewWithFont helpPaymentPolicySubtitle4Textview;

    @NonNull
    public final TextViewWithFont helpPaymentPolicySubtitle5Textview;

    @NonNull
    public final TextViewWithFont helpPaymentPolicyTitle1Textview;

    @NonNull
    public final TextViewWithFont helpPaymentPolicyTitle2Textview;

    @NonNull
    public final TextViewWithFont helpPaymentPolicyTitle3Textview;

    @NonNull
    public final TextViewWithFont helpPaymentPolicyTitle4Textview;

    @NonNull
    public final TextViewWithFont helpPaymentPolicyTitle5Textview;

    /**
     * Assigns the references unchecked; bind passes them in this exact order, and because eleven
     * parameters share the TextViewWithFont type, a reordering would compile yet fill the wrong
     * fields.
     */
    private HelpPaymentPolicyBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout helpPaymentPolicyLayout,
            @NonNull TextViewWithFont helpPaymentPolicySubtitle0Textview,
            @NonNull TextViewWithFont helpPaymentPolicySubtitle1Textview,
            @NonNull TextViewWithFont helpPaymentPolicySubtitle2Textview,
            @NonNull TextViewWithFont helpPaymentPolicySubtitle3Textview,
            @NonNull TextViewWithFont helpPaymentPolicySubtitle4Textview,
            @NonNull TextViewWithFont helpPaymentPolicySubtitle5Textview,
            @NonNull TextViewWithFont helpPaymentPolicyTitle1Textview,
            @NonNull TextViewWithFont helpPaymentPolicyTitle2Textview,
            @NonNull TextViewWithFont helpPaymentPolicyTitle3Textview,
            @NonNull TextViewWithFont helpPaymentPolicyTitle4Textview,
            @NonNull TextViewWithFont helpPaymentPolicyTitle5Textview) {
        this.rootView = rootView;
        this.helpPaymentPolicyLayout = helpPaymentPolicyLayout;
        this.helpPaymentPolicySubtitle0Textview = helpPaymentPolicySubtitle0Textview;
        this.helpPaymentPolicySubtitle1Textview = helpPaymentPolicySubtitle1Textview;
        this.helpPaymentPolicySubtitle2Textview = helpPaymentPolicySubtitle2Textview;
        this.helpPaymentPolicySubtitle3Textview = helpPaymentPolicySubtitle3Textview;
        this.helpPaymentPolicySubtitle4Textview = helpPaymentPolicySubtitle4Textview;
        this.helpPaymentPolicySubtitle5Textview = helpPaymentPolicySubtitle5Textview;
        this.helpPaymentPolicyTitle1Textview = helpPaymentPolicyTitle1Textview;
        this.helpPaymentPolicyTitle2Textview = helpPaymentPolicyTitle2Textview;
        this.helpPaymentPolicyTitle3Textview = helpPaymentPolicyTitle3Textview;
        this.helpPaymentPolicyTitle4Textview = helpPaymentPolicyTitle4Textview;
        this.helpPaymentPolicyTitle5Textview = helpPaymentPolicyTitle5Textview;
    }

    /**
     * Returns the root exactly as bind received it, typed as ScrollView.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given layout parameters
     * from a container.
     */
    @NonNull
    public static HelpPaymentPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, which is dereferenced to add the root.
     */
    @NonNull
    public static HelpPaymentPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so root is the layout's ScrollView rather than the parent,
        // which is what bind expects to cast.
        View root = inflater.inflate(R.layout.help_payment_policy, parent, false);
        // Adding after inflation puts the root at the end of the parent's children; if bind then
        // throws, the root stays attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view containing the twelve ids; the ScrollView type of rootView is checked only
     * by the cast at the end.
     */
    @NonNull
    public static HelpPaymentPolicyBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id to the exception below.
        int id;
        // Every break leaves the block with id assigned, and the successful path returns inside
        // it, so the statements after the block handle only the missing case.
        missingId: {
        LinearLayout helpPaymentPolicyLayout = ViewBindings.findChildViewById(rootView, R.id.help_payment_policy_layout);
        if (helpPaymentPolicyLayout == null) {
            id = R.id.help_payment_policy_layout;
            break missingId;
        }

        // Subtitles are checked 0 to 5 before any title; with subtitle_3 and title_1 both absent,
        // the message names only subtitle_3.
        TextViewWithFont helpPaymentPolicySubtitle0Textview = ViewBindings.findChildViewById(rootView, R.id.help_payment_policy_subtitle_0_textview);
        if (helpPaymentPolicySubtitle0Textview == null) {
            id = R.id.help_payment_policy_subtitle_0_textview;
            break missingId;
        }

        TextViewWithFont helpPaymentPolicySubtitle1Textview = ViewBindings.findChildViewById(rootView, R.id.help_payment_policy_subtitle_1_textview);
        if (helpPaymentPolicySubtitle1Textview == null) {
            id = R.id.help_payment_policy_subtitle_1_textview;
            break missingId;
        }

        TextViewWithFont helpPaymentPolicySubtitle2Textview = ViewBindings.findChildViewById(rootView, R.id.help_payment_policy_subtitle_2_textview);
        if (helpPaymentPolicySubtitle2Textview == null) {
            id = R.id.help_payment_policy_subtitle_2_textview;
            break missingId;
        }

        TextViewWithFont helpPaymentPolicySubtitle3Textview = ViewBindings.findChildViewById(rootView, R.id.help_payment_policy_subtitle_3_textview);
        if (helpPaymentPolicySubtitle3Textview == null) {
            id = R.id.help_payment_policy_subtitle_3_textview;
            break missingId;
        }

        TextViewWithFont helpPaymentPolicySubtitle4Textview = ViewBindings.findChildViewById(rootView, R.id.help_payment_policy_subtitle_4_textview);
        if (helpPaymentPolicySubtitle4Textview == null) {
            id = R.id.help_payment_policy_subtitle_4_textview;
            break missingId;
        }

        TextViewWithFont helpPaymentPolicySubtitle5Textview = ViewBindings.findChildViewById(rootView, R.id.help_payment_policy_subtitle_5_textview);
        if (helpPaymentPolicySubtitle5Textview == null) {
            id = R.id.help_payment_policy_subtitle_5_textview;
            break missingId;
        }

        // Title lookups start at 1, matching the declared fields; there is no title_0 lookup in
        // this layout.
        TextViewWithFont helpPaymentPolicyTitle1Textview = ViewBindings.findChildViewById(rootView, R.id.help_payment_policy_title_1_textview);
        if (helpPaymentPolicyTitle1Textview == null) {
            id = R.id.help_payment_policy_title_1_textview;
            break missingId;
        }

        TextViewWithFont helpPaymentPolicyTitle2Textview = ViewBindings.findChildViewById(rootView, R.id.help_payment_policy_title_2_textview);
        if (helpPaymentPolicyTitle2Textview == null) {
            id = R.id.help_payment_policy_title_2_textview;
            break missingId;
        }

        TextViewWithFont helpPaymentPolicyTitle3Textview = ViewBindings.findChildViewById(rootView, R.id.help_payment_policy_title_3_textview);
        if (helpPaymentPolicyTitle3Textview == null) {
            id = R.id.help_payment_policy_title_3_textview;
            break missingId;
        }

        TextViewWithFont helpPaymentPolicyTitle4Textview = ViewBindings.findChildViewById(rootView, R.id.help_payment_policy_title_4_textview);
        if (helpPaymentPolicyTitle4Textview == null) {
            id = R.id.help_payment_policy_title_4_textview;
            break missingId;
        }

        // Passing this final check means all twelve children were found.
        TextViewWithFont helpPaymentPolicyTitle5Textview = ViewBindings.findChildViewById(rootView, R.id.help_payment_policy_title_5_textview);
        if (helpPaymentPolicyTitle5Textview == null) {
            id = R.id.help_payment_policy_title_5_textview;
            break missingId;
        }

        // A root that is not a ScrollView fails here with ClassCastException, and only after the
        // child checks pass.
        return new HelpPaymentPolicyBinding((ScrollView) rootView, helpPaymentPolicyLayout,
                helpPaymentPolicySubtitle0Textview, helpPaymentPolicySubtitle1Textview,
                helpPaymentPolicySubtitle2Textview, helpPaymentPolicySubtitle3Textview,
                helpPaymentPolicySubtitle4Textview, helpPaymentPolicySubtitle5Textview,
                helpPaymentPolicyTitle1Textview, helpPaymentPolicyTitle2Textview,
                helpPaymentPolicyTitle3Textview, helpPaymentPolicyTitle4Textview,
                helpPaymentPolicyTitle5Textview);
        }
        // Resolves the int id to its package:type/entry resource name so the message identifies
        // the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        // The unchecked NullPointerException makes an incomplete layout fail when bind runs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
