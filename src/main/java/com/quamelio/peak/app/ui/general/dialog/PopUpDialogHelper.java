/*
 * Builds the app's pop-up dialogs: each factory fills a fresh PopUpDialog.Parameters with string,
 * drawable, colour and button-label resource ids and passes it to PopUpDialog.createPopUpDialog.
 * Several overloads take optional resource ids, where zero selects a built-in default, so callers
 * override only the title, body or button text they need. A few builders also register a
 * created-listener that adjusts the dialog once it exists, for example to make the network dialog
 * non-cancellable or to restyle the alternative button. The tag constants name dialogs. Here they
 * go into a fragment transaction or into the dialog's tag field, and createLoginSignUpErrorPopUp
 * maps a login error code to one of them.
 */
package com.quamelio.peak.app.ui.general.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.exception.login.SHRLoginException;

public class PopUpDialogHelper {

    /**
     * String keys for dialogs. In this class, POPUP_TAG_FACEBOOK_LOGIN_ERROR is the fragment tag
     * used by showFbErrorMessage. The sign-up-required, network, email, Google, Line and default
     * sign-up tags are written to PopUpDialog.tag. The values are case-sensitive strings, so
     * changing the case of one makes it a different tag.
     */
    public static final String POPUP_TAG_AGE_CONSENT = "ageConsentDialogTag";
    public static final String POPUP_TAG_AGE_MANDATORY = "ageIsMandatory";
    public static final String POPUP_TAG_NOT_MEET_AGE_REQUIREMENTS = "doNotMeetAgeRequirements";
    public static final String POPUP_TAG_EMAIL_RESET_PASSWORD = "emailResetPasswordConfirmation";
    public static final String POPUP_TAG_EMAIL_NOT_EXIST = "emailDoesNotExist";
    public static final String POPUP_TAG_SOMETHING_WENT_WRONG_WITH_RESETPASS = "somethingWentWrongWithResetPassword";
    public static final String POPUP_TAG_SOMETHING_WENT_WRONG_WITH_EMAIL_VALIDATION_LINK = "invalidEmailMagicLink";
    public static final String POPUP_TAG_NETWORK_ERROR = "connectionOrNetworkError";
    public static final String POPUP_TAG_SOMETHING_WENT_WRONG = "somethingWentWrong";
    public static final String POPUP_TAG_EMAIL_LOGIN_ERROR = "emailLoginError";
    public static final String POPUP_TAG_EMAIL_SIGNUP_ERROR = "emailSignUpError";
    public static final String POPUP_TAG_EMAIL_PASSWORDLESS_TRYINGPASSWORD_ERROR =
            "emailPasswordlessTryingPasswordError";
    public static final String POPUP_TAG_EMAIL_PASSWORDLESS_TRYINGRESETPASS_ERROR =
            "emailPasswordlessTryingResetPassError";
    public static final String POPUP_TAG_FACEBOOK_LOGIN_ERROR = "facebookLoginError";
    public static final String POPUP_TAG_GOOGLE_LOGIN_ERROR = "GoogleLoginError";
    public static final String POPUP_TAG_LINE_LOGIN_ERROR = "LineLoginError";
    public static final String POPUP_TAG_BILLING_ERROR = "billingError";
    public static final String POPUP_TAG_ACCOUNT_DELETION_FAILURE = "accountDeleteFailureDialog";
    public static final String POPUP_TAG_PURCHASE_CONFIRMATION = "purchaseConfirmationDialog";
    public static final String POPUP_TAG_SIGN_UP_REQUIRED = "signUpRequiredDialog";
    public static final String POPUP_TAG_SUBSCRIBE_TO_EMAILS = "subscribeToEmailsDialog";
    public static final String POPUP_TAG_REGISTRATION_SUCCESS = "registrationSuccessDialog";
    public static final String POPUP_TAG_UPDATE_USER_DETAILS_PROBLEM = "updateUserDetailsProblem";
    public static final String POPUP_TAG_PARTNER_TRIAL_ENDED = "partnerTrialEnded";
    public static final String POPUP_TAG_LOGIN_ERROR_DEFAULT = "loginErrorDefault";
    public static final String POPUP_TAG_WARNING_CONSENT = "warningConsent";
    public static final String POPUP_TAG_NOT_REGISTERED_WARNING = "notRegisteredWarning";
    public static final String POPUP_TAG_SIGN_UP_ERROR_DEFAULT = "signUpErrorDefault";
    public static final String POPUP_TAG_PBS_GOAL_TOO_LOW = "pbsGoalTooLow";
    public static final String POPUP_TAG_PUBLIC_NAME_BLANK = "publicNameBlank";

    /**
     * Fixed-content dialog with nothing overridable; the main button uses the play-now label.
     */
    public static PopUpDialog createPurchaseConfirmationPopUp() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();

        parameters.titleResId = R.string.popup_welcome_to_pro_title;
        parameters.messageResId = R.string.popup_welcome_to_pro_message;
        parameters.imageResId = R.drawable.popup_welcome_to_pro;
        parameters.colorResId = R.color.peak_blue_default;
        parameters.mainButtonLabelResId = R.string.new_game_play_now;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Delegates with all zeros, so the title and body fall back to the transaction-error strings
     * and the alternative label stays zero.
     */
    public static PopUpDialog createBillingErrorPopUp() {
        return createBillingErrorPopUp(0, 0, 0);
    }

    /**
     * Lets the caller override the title and body while the alternative button label stays zero.
     */
    public static PopUpDialog createBillingErrorPopUp(int title, int bodyStringId) {
        return createBillingErrorPopUp(title, bodyStringId, 0);
    }

    public static PopUpDialog createBillingErrorPopUp(int title, int bodyStringId, int alternativeButtonText) {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();

        // A zero id means "not supplied". For example, a call with title 0 and a caller-supplied
        // body id keeps the transaction-error title but shows that body.
        parameters.titleResId = title != 0 ? title : R.string.popup_transaction_error_title;
        parameters.messageResId = bodyStringId != 0 ? bodyStringId : R.string.popup_transaction_error_message;
        parameters.imageResId = R.drawable.popup_transaction_error;
        parameters.colorResId = R.color.raspberry_default;
        parameters.mainButtonLabelResId = R.string.billing_error_button;
        // Unlike the title and body, the alternative label has no default: whatever the caller
        // passes, zero included, is stored as it is.
        parameters.alternativeButtonLabelResId = alternativeButtonText;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * @return Dialog to show network error, non dismissable and only with cancel/ok button.
     */
    public static PopUpDialog createNetworkErrorPopUp() {
        // All-zero arguments select the no-network title, the no-network body and the retry label.
        return createNetworkErrorPopUp(0, 0, 0);
    }

    /**
     * @return Dialog to show network error, non dismissable and only with cancel/ok button.
     */
    public static PopUpDialog createNetworkErrorPopUp(int title, int bodyStringId, int buttonText) {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();

        parameters.titleResId = title != 0 ? title : R.string.login_error_nonetwork_title;
        parameters.messageResId = bodyStringId != 0 ? bodyStringId : R.string.login_error_nonetwork;
        parameters.imageResId = R.drawable.popup_network_problem;
        parameters.colorResId = R.color.raspberry_default;
        parameters.mainButtonLabelResId = buttonText != 0 ? buttonText : R.string.login_error_retry;

        PopUpDialog popUpDialog = PopUpDialog.createPopUpDialog(parameters);
        // Blocks dismissal by back press. Tapping outside is handled separately below, because
        // that setting belongs to the underlying Dialog rather than to this fragment.
        popUpDialog.setCancelable(false);
        // Runs when the dialog reports that it was created; the null checks skip the touch-outside
        // setting when no underlying Dialog is present.
        popUpDialog.setOnDialogCreatedListener(dialog -> {
            if (dialog != null && dialog.getDialog() != null) {
                dialog.getDialog().setCanceledOnTouchOutside(false);
            }
        });

        return popUpDialog;
    }

    /**
     * Uses the same zero-means-default scheme as the network builder, but the dialog stays
     * cancellable and has the email-login image and lilac colour. With all zeros it produces the
     * same content as createEmailLoginErrorPopUp.
     */
    public static PopUpDialog createLoginErrorDefaultPopUp(int title, int bodyStringId, int buttonText) {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();

        parameters.titleResId = title != 0 ? title : R.string.login_error_title;
        parameters.messageResId = bodyStringId != 0 ? bodyStringId : R.string.login_error_invalid;
        parameters.imageResId = R.drawable.popup_email_login_error;
        parameters.colorResId = R.color.lilac_default;
        parameters.mainButtonLabelResId = buttonText != 0 ? buttonText : R.string.login_error_retry;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * The title is fixed to the sign-up error title. Only the body, main label and alternative
     * label can be supplied, and zero picks the email-used body and the retry label.
     */
    public static PopUpDialog createSignUpErrorDefaultPopUp(int body, int retry, int terms) {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();

        parameters.titleResId = R.string.login_error_signup_title;
        parameters.messageResId = body != 0 ? body : R.string.login_error_emailedused;
        parameters.imageResId = R.drawable.popup_login_error_default;
        parameters.colorResId = R.color.lilac_default;
        parameters.mainButtonLabelResId = retry != 0 ? retry : R.string.login_error_retry;
        parameters.alternativeButtonLabelResId = terms != 0 ? terms : 0;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Generic failure dialog built from resource ids only; it reuses the billing button label for
     * its main button.
     */
    public static PopUpDialog createSomethingWentWrongPopUp() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();
        parameters.titleResId = R.string.download_resource_failed_generic_error_title;
        parameters.messageResId = R.string.download_resource_failed_generic_error_message;
        parameters.imageResId = R.drawable.download_something_wrong;
        parameters.colorResId = R.color.raspberry_default;
        parameters.mainButtonLabelResId = R.string.billing_error_button;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Plain-text variant: the body comes from customMessage rather than a resource id, and every
     * other field matches the no-argument overload.
     */
    public static PopUpDialog createSomethingWentWrongPopUp(String customMessage) {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();
        parameters.titleResId = R.string.download_resource_failed_generic_error_title;
        parameters.message = customMessage;
        parameters.imageResId = R.drawable.download_something_wrong;
        parameters.colorResId = R.color.raspberry_default;
        parameters.mainButtonLabelResId = R.string.billing_error_button;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Shared builder behind the public no-argument form; only the main button label varies, and
     * the alternative label is set to zero.
     */
    private static PopUpDialog createEmailSignUpErrorPopUp(int retryLabelStringId) {

        int tryAgainLabelResId = 0;

        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();
        parameters.titleResId = R.string.login_error_signup_title;
        parameters.messageResId = R.string.login_error_emailedused;
        parameters.imageResId = R.drawable.popup_email_signun_error;
        parameters.colorResId = R.color.lilac_default;
        parameters.mainButtonLabelResId = retryLabelStringId;
        parameters.alternativeButtonLabelResId = tryAgainLabelResId;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Passes the retry label as the main button text.
     */
    public static PopUpDialog createEmailSignUpErrorPopUp() {
        return createEmailSignUpErrorPopUp(R.string.login_error_retry);
    }

    /**
     * Fixed Google-branded dialog. createLoginSignUpErrorPopUp applies the same title, image and
     * colour for its Google error codes.
     */
    public static PopUpDialog createErrorWithGooglePopUp() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();
        parameters.titleResId = R.string.popup_google_login_error_title;
        parameters.messageResId = R.string.popup_google_login_error_message;
        parameters.imageResId = R.drawable.popup_google_login_error;
        parameters.colorResId = R.color.google_plus_red;
        parameters.mainButtonLabelResId = R.string.familyplan_message_error_response_dialog_button;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Fixed Line-branded dialog. createLoginSignUpErrorPopUp reuses its title, image and colour
     * for the Line error codes.
     */
    public static PopUpDialog createErrorWithLinePopUp() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();
        parameters.titleResId = R.string.popup_line_login_error_title;
        parameters.messageResId = R.string.popup_line_login_error_message;
        parameters.imageResId = R.drawable.popup_line_login_error;
        parameters.colorResId = R.color.line_green;
        parameters.mainButtonLabelResId = R.string.familyplan_message_error_response_dialog_button;
        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * The message id is stored as given, with no zero fallback, unlike the billing and network
     * builders.
     */
    public static PopUpDialog createFacebookLoginErrorPopUp(int message) {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();
        parameters.titleResId = R.string.popup_facebook_login_error_title;
        parameters.messageResId = message;
        parameters.imageResId = R.drawable.popup_facebook_login_error;
        parameters.colorResId = R.color.fb_blue;
        parameters.mainButtonLabelResId = R.string.familyplan_message_error_response_dialog_button;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Shows the Facebook dialog with its standard login-failure message.
     */
    public static void showFbLoginErrorMessage(FragmentActivity activity) {
        showFbErrorMessage(activity, R.string.popup_facebook_login_error_message);
    }

    public static void showFbErrorMessage(FragmentActivity activity, int message) {
        // The dialog is built before the activity check, so it is created even when it will not be
        // shown.
        PopUpDialog dialog = createFacebookLoginErrorPopUp(message);

        // A null or finishing activity skips the transaction, so no fragment is added to an
        // activity that is going away.
        if (activity != null && !activity.isFinishing()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // Adding the dialog under the Facebook tag lets it be found later through
            // findFragmentByTag with the same constant.
            transaction.add(dialog, PopUpDialogHelper.POPUP_TAG_FACEBOOK_LOGIN_ERROR);
            // commitAllowingStateLoss does not throw if the activity has already saved its state,
            // but the added dialog may then be lost when the activity is recreated.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Confirmation shown after a password-reset request, with the email-sent image and the success
     * button label.
     */
    public static PopUpDialog createForgotPasswordConfirmationPopUp() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();
        parameters.titleResId = R.string.popup_forgetpassword_feedback_success_title;
        parameters.messageResId = R.string.popup_forgetpassword_feedback_success_message;
        parameters.imageResId = R.drawable.popup_email_sent;
        parameters.colorResId = R.color.lilac_default;
        parameters.mainButtonLabelResId = R.string.forgetpassword_feedback_success_button;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Fixed invalid-login dialog; createLoginErrorDefaultPopUp with all zeros gives the same
     * content.
     */
    public static PopUpDialog createEmailLoginErrorPopUp() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();
        parameters.titleResId = R.string.login_error_title;
        parameters.messageResId = R.string.login_error_invalid;
        parameters.imageResId = R.drawable.popup_email_login_error;
        parameters.colorResId = R.color.lilac_default;
        parameters.mainButtonLabelResId = R.string.login_error_retry;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Fixed dialog for a problem updating user details, in the default blue colour.
     */
    public static PopUpDialog createUpdateUserDetailsProblemPopUp() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();
        parameters.titleResId = R.string.popup_user_details_problem_title;
        parameters.messageResId = R.string.popup_user_details_problem_message;
        parameters.imageResId = R.drawable.popup_user_details_problem;
        parameters.colorResId = R.color.peak_blue_default;
        parameters.mainButtonLabelResId = R.string.familyplan_message_error_response_dialog_button;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Chooses dialog content and a tag from the exception's error code. inLoginScreen picks the
     * login or sign-up title and, for some codes, the message and tag. The defaults set first stay
     * in place for any field a case does not change.
     */
    public static PopUpDialog createLoginSignUpErrorPopUp(SHRLoginException e, boolean inLoginScreen) {
        // e must be non-null. Its code is switched on without a null check, and a null enum in a
        // switch throws NullPointerException.
        SHRLoginException.LoginErrorCode loginError = e.code;
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();
        parameters.titleResId = inLoginScreen ? R.string.login_error_title : R.string.login_error_signup_title;
        // The code's own message id is the starting body; several cases below replace it.
        parameters.messageResId = loginError.errorMessageIdentifier;

        parameters.imageResId = R.drawable.popup_login_error_default;
        parameters.colorResId = R.color.lilac_default;
        parameters.mainButtonLabelResId = R.string.familyplan_message_error_response_dialog_button;

        // The dialog is created before the switch. The switch then keeps editing this same
        // Parameters object, and the created-listener reads parameters.colorResId at the time it
        // runs.
        PopUpDialog dialog = PopUpDialog.createPopUpDialog(parameters);

        // Codes that set no tag keep this one. For example, ERROR_EMAIL_EXISTS or
        // ERROR_INVALID_EMAIL_PASSWORD outside the login screen end with the email sign-up tag.
        String tag = POPUP_TAG_EMAIL_SIGNUP_ERROR;
        switch (loginError) {
            // A server error is shown like a network failure, whatever inLoginScreen is: the
            // no-network title, body and image, the raspberry colour and the network tag.
            case ERROR_SERVER:
                parameters.titleResId = R.string.login_error_nonetwork_title;
                parameters.messageResId = R.string.login_error_nonetwork;
                parameters.imageResId = R.drawable.popup_network_problem;
                parameters.colorResId = R.color.raspberry_default;
                tag = POPUP_TAG_NETWORK_ERROR;
                break;
            // Both email codes show the code's own message with the sign-up image and a
            // create-new-account alternative button. In the login screen the tag becomes the
            // email-login tag.
            case ERROR_EMAIL_LINK:
            case ERROR_EMAIL_EXISTS:
                parameters.imageResId = R.drawable.popup_email_signun_error;
                parameters.messageResId = loginError.errorMessageIdentifier;
                parameters.alternativeButtonLabelResId = R.string.ftue_create_new_account;
                if (inLoginScreen) {
                    tag = POPUP_TAG_EMAIL_LOGIN_ERROR;
                }

                // colorResId is read when the listener runs, and these two codes leave it at
                // lilac_default, so the button fill is lilac. PorterDuff SRC_ATOP keeps the
                // rounded drawable's shape and paints it in that colour. The body uses the outer
                // dialog, not the argument d.
                dialog.setOnDialogCreatedListener((d) -> {
                    // Give the alternative button white text on a filled background in the dialog colour
                    dialog.alternativeButton.setTextColor(Color.WHITE);
                    dialog.alternativeButton.setBackgroundResource(R.drawable.game_rewards_rounded_button);
                    dialog.alternativeButton.getBackground()
                            .setColorFilter(ContextCompat.getColor(dialog.requireContext(),
                                    parameters.colorResId),
                                    PorterDuff.Mode.SRC_ATOP);
                });
                break;
            // The body depends on the screen. In the login screen it is login_error_invalid with
            // the email-login tag; in sign-up it is the email-used body, and the sign-up tag is
            // kept.
            case ERROR_INVALID_EMAIL_PASSWORD:
                parameters.colorResId = R.color.lilac_default;
                parameters.imageResId = R.drawable.popup_email_login_error;
                if (inLoginScreen) {
                    parameters.messageResId = R.string.login_error_invalid;
                    tag = POPUP_TAG_EMAIL_LOGIN_ERROR;
                } else {
                    parameters.messageResId = R.string.login_error_emailedused;
                }
                break;
            // All four Facebook codes keep the code's own message and switch the title, image,
            // colour and tag to the Facebook set.
            case ERROR_NO_FB_USER:
            case ERROR_INVALID_FB_TOKEN:
            case ERROR_FB_ACCOUNT_LINKED:
            case ERROR_UNLINKING_FB_ACCOUNT:
                parameters.titleResId = R.string.popup_facebook_login_error_title;
                parameters.imageResId = R.drawable.popup_facebook_login_error;
                parameters.colorResId = R.color.fb_blue;
                tag = POPUP_TAG_FACEBOOK_LOGIN_ERROR;
                break;

            // There is no break here. After replacing the message, execution continues into the
            // shared Google branch, so this code gets both the fixed Google message and the Google
            // title, image, colour and tag. The three codes that follow keep the code's own
            // message.
            case ERROR_GPLUS_ACCOUNT_LINKED:
                parameters.messageResId = R.string.popup_google_login_error_message;
            case ERROR_INVALID_GPLUS_TOKEN:
            case ERROR_GOOGLE_OAUTH_ALREADY_LINKED:
            case ERROR_GOOGLE_OAUTH_INVALID_TOKEN:
                parameters.titleResId = R.string.popup_google_login_error_title;
                parameters.imageResId = R.drawable.popup_google_login_error;
                parameters.colorResId = R.color.google_plus_red;
                tag = POPUP_TAG_GOOGLE_LOGIN_ERROR;
                break;
            // There is no break here either. This code takes the fixed Line message and then falls
            // into the Line title, image, colour and tag. ERROR_INVALID_LINE_TOKEN keeps the
            // code's own message.
            case ERROR_LINE_ACCOUNT_LINKED:
                parameters.messageResId = R.string.popup_line_login_error_message;
            case ERROR_INVALID_LINE_TOKEN:
                parameters.titleResId = R.string.popup_line_login_error_title;
                parameters.imageResId = R.drawable.popup_line_login_error;
                parameters.colorResId = R.color.line_green;
                tag = POPUP_TAG_LINE_LOGIN_ERROR;
                break;
            // In the login screen, passwordless codes get the passwordless trying-password body.
            // Outside it they are shown as the network dialog with the network tag, exactly like
            // ERROR_SERVER.
            case ERROR_PASSWORDLESS_LOGINWITHPASSWORD_NOTALLLOWED:
            case ERROR_PASSWORDLESS_RESETPASSWORD_NOTALLOWED:
                // The colour and image are set first so the login branch uses them; the else
                // branch overwrites both.
                parameters.colorResId = R.color.lilac_default;
                parameters.imageResId = R.drawable.popup_email_login_error;
                if (inLoginScreen) {
                    parameters.messageResId = R.string.ftue_passwordless_trying_password_error;
                    tag = POPUP_TAG_EMAIL_LOGIN_ERROR;
                } else {
                    parameters.titleResId = R.string.login_error_nonetwork_title;
                    parameters.messageResId = R.string.login_error_nonetwork;
                    parameters.imageResId = R.drawable.popup_network_problem;
                    parameters.colorResId = R.color.raspberry_default;
                    tag = POPUP_TAG_NETWORK_ERROR;
                }
                break;

            // Any other code keeps the code's own message and the lilac colour. Only the image
            // depends on the screen, and the tag is the default sign-up tag even in the login
            // screen.
            default:
                parameters.imageResId =
                        inLoginScreen ? R.drawable.popup_email_login_error : R.drawable.popup_login_error_default;
                tag = POPUP_TAG_SIGN_UP_ERROR_DEFAULT;
        }
        // The chosen tag is stored on the dialog and returned with it; this method does not show
        // the dialog.
        dialog.tag = tag;
        return dialog;
    }

    /**
     * Uses the same zero-means-default scheme as the billing builder, with the PayPal colour and
     * image; the main button reuses the billing button label.
     */
    public static PopUpDialog createPayPalErrorPopUp(int title, int body) {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();
        parameters.titleResId = title != 0 ? title : R.string.popup_paypal_error_title;
        parameters.messageResId = body != 0 ? body : R.string.paypal_error_transaction_validation_failure;
        parameters.imageResId = R.drawable.popup_paypal_error_icon;
        parameters.colorResId = R.color.paypal_blue;
        parameters.mainButtonLabelResId = R.string.billing_error_button;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Two-button prompt whose tag is set here, so the caller does not have to choose one.
     */
    public static PopUpDialog createSignUpRequiredPopUp() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();

        parameters.titleResId = R.string.email_prompt_title;
        parameters.messageResId = R.string.email_prompt_body;
        parameters.imageResId = R.drawable.popup_login_error_default;
        parameters.colorResId = R.color.peak_blue_default;
        parameters.mainButtonLabelResId = R.string.email_prompt_cta_primary;
        parameters.alternativeButtonLabelResId = R.string.email_prompt_cta_secondary;

        PopUpDialog dialog = PopUpDialog.createPopUpDialog(parameters);
        // Colours the alternative button's text with the dialog colour. requireContext throws
        // IllegalStateException if the fragment is not attached when the listener runs.
        dialog.setOnDialogCreatedListener(
                (d) -> d.alternativeButton.setTextColor(ContextCompat.getColor(d.requireContext(),
                        parameters.colorResId)));
        dialog.tag = POPUP_TAG_SIGN_UP_REQUIRED;
        return dialog;
    }

    /**
     * Two-button subscription prompt; the alternative button reuses the cancel label from the
     * underage warning dialog.
     */
    public static PopUpDialog createMarketingEmailsSubscriptionPopUp() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();

        parameters.titleResId = R.string.popup_subscribe_to_emails_title;
        parameters.messageResId = R.string.popup_subscribe_to_emails_message;
        parameters.imageResId = R.drawable.marketing_email_asset;
        parameters.colorResId = R.color.peak_blue_default;
        parameters.mainButtonLabelResId = R.string.popup_subscribe_to_emails_main_button;
        parameters.alternativeButtonLabelResId = R.string.underage_users_warning_dialog_cancel_button;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * The title is resolved to text here through the given context, not passed as a resource id.
     * Only the title, image, colour and continue label are filled, so no body is set.
     */
    public static PopUpDialog createRegistrationSuccessfulPopUp(Context context, String email) {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();

        parameters.title = context.getString(R.string.registration_success_title);
        parameters.imageResId = R.drawable.marketing_email_asset;
        parameters.colorResId = R.color.peak_blue_default;
        parameters.mainButtonLabelResId = R.string.continue_button;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Fixed dialog in the light lilac colour with the play-now main button.
     */
    public static PopUpDialog createWelcomeBackToProPopUp() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();
        parameters.titleResId = R.string.popup_welcome_back_to_pro_title;
        parameters.messageResId = R.string.popup_welcome_back_to_pro_message;
        parameters.imageResId = R.drawable.popup_welcome_back_to_pro;
        parameters.colorResId = R.color.lilac_light;
        parameters.mainButtonLabelResId = R.string.new_game_play_now;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Two-button consent warning with a main button and a cancel label, in the default blue
     * colour.
     */
    public static PopUpDialog createWarningConsentPopUp() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();

        parameters.titleResId = R.string.popup_warning_consent_to_title;
        parameters.messageResId = R.string.popup_warning_consent_to_requirement;
        parameters.imageResId = R.drawable.icon_consent_option_colour;
        parameters.colorResId = R.color.peak_blue_default;
        parameters.mainButtonLabelResId = R.string.popup_warning_consent_to_main_button;
        parameters.alternativeButtonLabelResId = R.string.popup_warning_consent_to_cancel_button;
        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Two-button warning that reuses the something-went-wrong image and raspberry colour.
     */
    public static PopUpDialog createNotRegisteredWarningPopUp() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();

        parameters.titleResId = R.string.guest_login_not_registered_popup_title;
        parameters.messageResId = R.string.guest_login_not_registered_popup_message;
        parameters.imageResId = R.drawable.download_something_wrong;
        parameters.colorResId = R.color.raspberry_default;
        parameters.mainButtonLabelResId = R.string.guest_login_not_registered_popup_main_button;
        parameters.alternativeButtonLabelResId = R.string.guest_login_not_registered_popup_alternative_button;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Sets a title but no message, so the body field is left at whatever Parameters holds by
     * default.
     */
    public static PopUpDialog createNotMeetAgeRequirementsPopUp() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();

        parameters.titleResId = R.string.popup_do_not_meet_age_requirement;
        parameters.imageResId = R.drawable.popup_age_requirement;
        parameters.colorResId = R.color.peak_blue_default;
        parameters.mainButtonLabelResId = R.string.familyplan_message_error_response_dialog_button;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Fixed age-required dialog with the warning image and a single main button.
     */
    public static PopUpDialog createAgeIsMandatoryPopUp() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();

        parameters.titleResId = R.string.ftue_age_mandatory_title;
        parameters.messageResId = R.string.ftue_age_mandatory_message;
        parameters.imageResId = R.drawable.popup_age_warning;
        parameters.colorResId = R.color.peak_blue_default;
        parameters.mainButtonLabelResId = R.string.familyplan_message_error_response_dialog_button;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * No image id is set here, unlike most builders; only the title, body, colour and
     * call-to-action label are filled.
     */
    public static PopUpDialog createPartnerTrialEndedPopUp() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();

        parameters.titleResId = R.string.partner_trial_ended_title;
        parameters.messageResId = R.string.partner_trial_ended_body;
        parameters.colorResId = R.color.peak_blue_default;
        parameters.mainButtonLabelResId = R.string.partner_trial_ended_cta;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Supplies its own dialog layout and sets no title or image, only the message, colour and
     * continue label.
     */
    public static PopUpDialog createAgeConsentPopup() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();

        parameters.messageResId = R.string.parental_consent_message;
        parameters.colorResId = R.color.peak_blue_default;
        parameters.mainButtonLabelResId = R.string.continue_button;
        parameters.dialogLayoutResId = R.layout.age_consent_dialog_pop_up;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Fixed dialog in the light raspberry colour with a single main button.
     */
    public static PopUpDialog createPBSGoalTooLowPopUp() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();

        parameters.titleResId = R.string.popup_goal_too_low_title;
        parameters.messageResId = R.string.popup_goal_too_low_message;
        parameters.imageResId = R.drawable.popup_goal_too_low;
        parameters.colorResId = R.color.raspberry_light;
        parameters.mainButtonLabelResId = R.string.familyplan_message_error_response_dialog_button;

        return PopUpDialog.createPopUpDialog(parameters);
    }

    /**
     * Fixed validation dialog that reuses the default login-error image in the lilac colour.
     */
    public static PopUpDialog createPublicNameBlankPopUp() {
        PopUpDialog.Parameters parameters = new PopUpDialog.Parameters();

        parameters.titleResId = R.string.persodata_error_title;
        parameters.messageResId = R.string.edit_profile_public_name_error;
        parameters.imageResId = R.drawable.popup_login_error_default;
        parameters.colorResId = R.color.lilac_default;
        parameters.mainButtonLabelResId = R.string.familyplan_message_error_response_dialog_button;

        return PopUpDialog.createPopUpDialog(parameters);
    }
}
