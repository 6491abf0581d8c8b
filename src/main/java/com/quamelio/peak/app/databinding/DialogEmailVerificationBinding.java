/*
 * Binds the dialog_email_verification layout to typed fields: its ConstraintLayout root plus
 * eighteen child views looked up by ID, among them four EditText boxes and a progress bar. Both
 * inflate methods inflate the layout and hand its root to bind, which can also be called on a view
 * inflated elsewhere. bind checks every lookup in a fixed order and only then runs the private
 * constructor, so every field of a returned object is non-null. The root is exposed twice, through
 * getRoot and through dialogEmailVerificationRootLayout, and both refer to the same object.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class DialogEmailVerificationBinding implements ViewBinding {
    /**
     * The same ConstraintLayout as dialogEmailVerificationRootLayout; getRoot returns it with the
     * narrowed type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextViewWithFont dialogCheckSpamLabel;

    @NonNull
    public final TextViewWithFont dialogEmailNotReceived;

    @NonNull
    public final TextViewWithFont dialogEmailSentLable;

    @NonNull
    public final TextViewWithFont dialogEmailValidationStatus;

    @NonNull
    public final LinearLayout dialogEmailVerificationBenefits;

    @NonNull
    public final TextViewWithFont dialogEmailVerificationChangeEmail;

    @NonNull
    public final TextViewWithFont dialogEmailVerificationResend;

    @NonNull
    public final LinearLayout dialogEmailVerificationResendSection;

    @NonNull
    public final TextViewWithFont dialogEmailVerificationResendTimer;

    /**
     * Not found by ID like the other fields: bind sets it to the root view itself, so it is always
     * identical to getRoot().
     */
    @NonNull
    public final ConstraintLayout dialogEmailVerificationRootLayout;

    @NonNull
    public final TextViewWithFont dialogEmailVerificationTitle;

    @NonNull
    public final ButtonWithFont dialogEmailVerificationValidateButton;

    @NonNull
    public final ProgressBar dialogValidationProgressbar;

    @NonNull
    public final ConstraintLayout midContainer;

    @NonNull
    public final LinearLayout otpBoxesContainer;

    /**
     * otpDigit1 through otpDigit4 are four separate EditText fields, each bound to its own ID from
     * otp_digit_1 to otp_digit_4; this class only holds them and reads no text from them.
     */
    @NonNull
    public final EditText otpDigit1;

    @NonNull
    public final EditText otpDigit2;

    @NonNull
    public final EditText otpDigit3;

    @NonNull
    public final EditText otpDigit4;

    /**
     * Private; its only caller is bind, which passes the root twice, once as rootView and once as
     * dialogEmailVerificationRootLayout.
     */
    private DialogEmailVerificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextViewWithFont dialogCheckSpamLabel,
            @NonNull TextViewWithFont dialogEmailNotReceived, @NonNull TextViewWithFont dialogEmailSentLable,
            @NonNull TextViewWithFont dialogEmailValidationStatus,
            @NonNull LinearLayout dialogEmailVerificationBenefits,
            @NonNull TextViewWithFont dialogEmailVerificationChangeEmail,
            @NonNull TextViewWithFont dialogEmailVerificationResend,
            @NonNull LinearLayout dialogEmailVerificationResendSection,
            @NonNull TextViewWithFont dialogEmailVerificationResendTimer,
            @NonNull ConstraintLayout dialogEmailVerificationRootLayout,
            @NonNull TextViewWithFont dialogEmailVerificationTitle,
            @NonNull ButtonWithFont dialogEmailVerificationValidateButton,
            @NonNull ProgressBar dialogValidationProgressbar, @NonNull ConstraintLayout midContainer,
            @NonNull LinearLayout otpBoxesContainer, @NonNull EditText otpDigit1,
            @NonNull EditText otpDigit2, @NonNull EditText otpDigit3, @NonNull EditText otpDigit4) {
        this.rootView = rootView;
        this.dialogCheckSpamLabel = dialogCheckSpamLabel;
        this.dialogEmailNotReceived = dialogEmailNotReceived;
        this.dialogEmailSentLable = dialogEmailSentLable;
        this.dialogEmailValidationStatus = dialogEmailValidationStatus;
        this.dialogEmailVerificationBenefits = dialogEmailVerificationBenefits;
        this.dialogEmailVerificationChangeEmail = dialogEmailVerificationChangeEmail;
        this.dialogEmailVerificationResend = dialogEmailVerificationResend;
        this.dialogEmailVerificationResendSection = dialogEmailVerificationResendSection;
        this.dialogEmailVerificationResendTimer = dialogEmailVerificationResendTimer;
        this.dialogEmailVerificationRootLayout = dialogEmailVerificationRootLayout;
        this.dialogEmailVerificationTitle = dialogEmailVerificationTitle;
        this.dialogEmailVerificationValidateButton = dialogEmailVerificationValidateButton;
        this.dialogValidationProgressbar = dialogValidationProgressbar;
        this.midContainer = midContainer;
        this.otpBoxesContainer = otpBoxesContainer;
        this.otpDigit1 = otpDigit1;
        this.otpDigit2 = otpDigit2;
        this.otpDigit3 = otpDigit3;
        this.otpDigit4 = otpDigit4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root and not the parent;
        // passing parent still lets the inflater build the root's layout params for that
        // container.
        View root = inflater.inflate(R.layout.dialog_email_verification, parent, false);
        // When attaching, parent must be non-null, else addView throws NullPointerException; the
        // view is added before bind looks up its children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);}

    @NonNull
    public static DialogEmailVerificationBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its resource name.
        int id;
        // A break from this labelled block skips the constructor and lands on the error path with
        // id still set to the ID of the failed lookup, e.g.
        // R.id.dialog_email_verification_resend_timer if that text view is absent.
        missingId: {
            id = R.id.dialog_check_spam_label;
            // findChildViewById searches the children of the root and their subtrees but not the
            // root itself, and its result is cast to the declared type on assignment, so a view of
            // the wrong class under an ID throws ClassCastException rather than breaking out.
            TextViewWithFont dialogCheckSpamLabel = ViewBindings.findChildViewById(rootView, id);
            if (dialogCheckSpamLabel == null) {
                break missingId;
            }

            id = R.id.dialog_email_not_received;
            TextViewWithFont dialogEmailNotReceived = ViewBindings.findChildViewById(rootView, id);
            if (dialogEmailNotReceived == null) {
                break missingId;
            }

            id = R.id.dialog_email_sent_lable;
            TextViewWithFont dialogEmailSentLable = ViewBindings.findChildViewById(rootView, id);
            if (dialogEmailSentLable == null) {
                break missingId;
            }

            id = R.id.dialog_email_validation_status;
            TextViewWithFont dialogEmailValidationStatus = ViewBindings.findChildViewById(rootView, id);
            if (dialogEmailValidationStatus == null) {
                break missingId;
            }

            id = R.id.dialog_email_verification_benefits;
            LinearLayout dialogEmailVerificationBenefits = ViewBindings.findChildViewById(rootView, id);
            if (dialogEmailVerificationBenefits == null) {
                break missingId;
            }

            id = R.id.dialog_email_verification_change_email;
            TextViewWithFont dialogEmailVerificationChangeEmail = ViewBindings.findChildViewById(rootView, id);
            if (dialogEmailVerificationChangeEmail == null) {
                break missingId;
            }

            id = R.id.dialog_email_verification_resend;
            TextViewWithFont dialogEmailVerificationResend = ViewBindings.findChildViewById(rootView, id);
            if (dialogEmailVerificationResend == null) {
                break missingId;
            }

            id = R.id.dialog_email_verification_resend_section;
            LinearLayout dialogEmailVerificationResendSection = ViewBindings.findChildViewById(rootView, id);
            if (dialogEmailVerificationResendSection == null) {
                break missingId;
            }

            id = R.id.dialog_email_verification_resend_timer;
            TextViewWithFont dialogEmailVerificationResendTimer = ViewBindings.findChildViewById(rootView, id);
            if (dialogEmailVerificationResendTimer == null) {
                break missingId;
            }

            // The root is used directly instead of looked up, since findChildViewById never
            // returns the root; id is not touched here, and a root that is not a ConstraintLayout
            // throws ClassCastException at this cast before the remaining nine lookups run.
            ConstraintLayout dialogEmailVerificationRootLayout = (ConstraintLayout) rootView;

            id = R.id.dialog_email_verification_title;
            TextViewWithFont dialogEmailVerificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogEmailVerificationTitle == null) {
                break missingId;
            }

            id = R.id.dialog_email_verification_validate_button;
            ButtonWithFont dialogEmailVerificationValidateButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogEmailVerificationValidateButton == null) {
                break missingId;
            }

            id = R.id.dialog_validation_progressbar;
            ProgressBar dialogValidationProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (dialogValidationProgressbar == null) {
                break missingId;
            }

            id = R.id.mid_container;
            ConstraintLayout midContainer = ViewBindings.findChildViewById(rootView, id);
            if (midContainer == null) {
                break missingId;
            }

            id = R.id.otp_boxes_container;
            LinearLayout otpBoxesContainer = ViewBindings.findChildViewById(rootView, id);
            if (otpBoxesContainer == null) {
                break missingId;
            }

            // The four digit boxes are checked in order 1 to 4, so if several are missing the
            // message names the lowest-numbered one, e.g. otp_digit_2 when boxes 2 and 3 are both
            // absent.
            id = R.id.otp_digit_1;
            EditText otpDigit1 = ViewBindings.findChildViewById(rootView, id);
            if (otpDigit1 == null) {
                break missingId;
            }

            id = R.id.otp_digit_2;
            EditText otpDigit2 = ViewBindings.findChildViewById(rootView, id);
            if (otpDigit2 == null) {
                break missingId;
            }

            id = R.id.otp_digit_3;
            EditText otpDigit3 = ViewBindings.findChildViewById(rootView, id);
            if (otpDigit3 == null) {
                break missingId;
            }

            id = R.id.otp_digit_4;
            EditText otpDigit4 = ViewBindings.findChildViewById(rootView, id);
            if (otpDigit4 == null) {
                break missingId;
            }

            // Every lookup has returned a view when control reaches here; the rootView argument is
            // the same object already stored in dialogEmailVerificationRootLayout.
            return new DialogEmailVerificationBinding((ConstraintLayout) rootView, dialogCheckSpamLabel,
                    dialogEmailNotReceived, dialogEmailSentLable, dialogEmailValidationStatus,
                    dialogEmailVerificationBenefits, dialogEmailVerificationChangeEmail,
                    dialogEmailVerificationResend, dialogEmailVerificationResendSection,
                    dialogEmailVerificationResendTimer, dialogEmailVerificationRootLayout,
                    dialogEmailVerificationTitle, dialogEmailVerificationValidateButton,
                    dialogValidationProgressbar, midContainer, otpBoxesContainer, otpDigit1, otpDigit2,
                    otpDigit3, otpDigit4);
        }
        // Only reached through a break; getResourceName maps the int ID to its package:type/entry
        // name, so a missing validate button yields a message ending in
        // id/dialog_email_verification_validate_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
