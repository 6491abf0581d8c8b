package com.quamelio.peak.app.model.exception.login;

import android.content.Context;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.utils.ResUtils;

/**
 * A list of possible exceptions returned back from attempting to log a user in.
 */
public class SHRLoginException extends Exception {

    /**
     * The error code indicating the reason for failing to log a user.
     */
    public final LoginErrorCode code;

    /**
     * Construct an exception based on the given error code.
     *
     * @param code The exact error emitted back from trying to log in a user
     */
    public SHRLoginException(LoginErrorCode code) {

        // The plain getMessage() text is the English description, and getMessage(Context) gives
        // the localized one. A null code throws here.
        super(code.description);
        this.code = code;
    }

    /**
     * Construct an exception based on the given integer code.
     *
     * @param code The exact error, as an integer, emitted back from passing the user credentials.
     */
    public SHRLoginException(int code) {

        // Unknown integer codes resolve to ERROR_SERVER, so the stored code is never null.
        this(LoginErrorCode.findErrorForCode(code));
    }

    /**
     * Get the localized error message associated with the exception.
     *
     * @param context The context within whom the message will be displayed.
     * @return The localized error message associated with the exception.
     */
    public String getMessage(Context context) {

        // Every LoginErrorCode supplies a message identifier, because the enum has only the
        // three-argument constructor. A code added here must name a string resource.
        return ResUtils.getStringResource(context, code.errorMessageIdentifier);
    }

    /**
     * An error code indicating the type of error emitted back when trying to log in provided credentials.
     */
    public enum LoginErrorCode {

        /**
         * A server error occurred.
         */
        ERROR_SERVER(10000, "Server error", R.string.login_error_generic),
        /**
         * Server reported having received an invalid argument
         */
        ERROR_INVALID_ARGUMENT(10001, "Invalid argument", R.string.login_error_generic),
        /**
         * The username or password provided was empty or null.
         */
        ERROR_EMPTY_LOGIN(20001, "Login or password is null or empty", R.string.login_error_invalid),
        /**
         * There was an error creating the corresponding identity object from the user inputed credentials.
         */
        ERROR_BUILDING_IDENTITY(20002, "Error building identity", R.string.login_error_generic),
        /**
         * The given email exists but the password provided does not match.
         */
        ERROR_INVALID_EMAIL_PASSWORD(20003, "Password is not matching", R.string.login_error_invalid),
        /**
         * There was an error creating the user for the identity provided.
         */
        ERROR_CREATING_USER(20004, "Error creating user", R.string.login_error_generic),
        /**
         * The email provided is already in use.
         */
        ERROR_EMAIL_EXISTS(20005, "Email already exists", R.string.login_error_emailedused),
        /**
         * The given email is not linked to any user - in case of 0 or more than 1.
         */
        ERROR_EMAIL_LINK(20006, "Email doesn't exist or several accounts are linked to that email", R.string.login_error_emailnotfound),
        /**
         * There was an error getting the corresponding user for the profile provided.
         */
        ERROR_GETTING_USER(20007, "Error getting user", R.string.login_error_getting_user),
        /**
         * There was an error updating the corresponding user for the profile provided.
         */
        ERROR_UPDATING_USER(20008, "Error updating user", R.string.login_error_generic),
        /**
         * An already existing Facebook account cannot be linked to the existing profile.
         */
        ERROR_FB_ACCOUNT_LINKED(20009, "This facebook account is already linked", R.string.login_error_fb_account_linked),
        /**
         * There was an error unlinking a Facebook account from an existing profile.
         */
        ERROR_UNLINKING_FB_ACCOUNT(20010, "Error unlinking facebook account", R.string.login_error_facebook),
        /**
         * There is currently no profile linked to the given Facebook account.
         */
        ERROR_NO_FB_USER(20011, "No user linked to that facebook account", R.string.login_error_no_fb_user),
        /**
         * The Facebook token emitted by Facebook SDK is not valid.
         */
        ERROR_INVALID_FB_TOKEN(20012, "FB token not valid", R.string.login_error_facebook),
        /**
         * The Google token is not valid.
         */
        ERROR_INVALID_GPLUS_TOKEN(20014, "Google token not valid", R.string.login_error_gplus),
        /**
         * An already existing Google account cannot be linked to the existing profile.
         */
        ERROR_GPLUS_ACCOUNT_LINKED(20015, "Google account already linked", R.string.login_error_gplus_account_linked),
        /**
         * The Line token is not valid.
         */
        ERROR_INVALID_LINE_TOKEN(20016, "Line token not valid", R.string.login_error_line),

        /**
         * An already existing Line account cannot be linked to the existing profile.
         */
        ERROR_LINE_ACCOUNT_LINKED(20017, "Line account already linked", R.string.login_error_line_account_linked),

        /**
         * The Google Oauth token is not valid.
         */
        ERROR_GOOGLE_OAUTH_INVALID_TOKEN(20018, "Google OAuth token not valid", R.string.login_error_gplus),
        /**
         * An already existing Google Oauth account cannot be linked to the existing profile.
         */
        ERROR_GOOGLE_OAUTH_ALREADY_LINKED(20019, "Google Oauth account already linked", R.string.login_error_gplus_account_linked),

        /**
         * Identity not found.
         */
        ERROR_IDENTITY_NOT_FOUND(20020, "Identity not found", R.string.login_error_emailnotfound),

        /**
         * Unknown error associated with LINE.
         */
        UNKNOWN_LINE_ERROR(20099, "Unknown error with LINE", R.string.login_error_line),


        /**
         * Passwordless disallows trying to login with a password
         */
        ERROR_PASSWORDLESS_LOGINWITHPASSWORD_NOTALLLOWED(20033,"Passwordless trying password", R.string.login_error_generic),

        /**
         * Passwordless disallows trying to reset password
         */
        ERROR_PASSWORDLESS_RESETPASSWORD_NOTALLOWED(20032, "Passwordless trying forgot password", R.string.login_error_generic),

        /**
         * Invalid OTP
         */
        ERROR_OTP_INVALID(20061, "Invalid OTP", R.string.login_error_generic);

        /**
         * The integer code associated with the error.
         */
        public final int code;

        /**
         * The description of the error.
         */
        public final String description;

        /**
         * The resource identifier for the localized message associated with the error code.
         */
        public final int errorMessageIdentifier;

        /**
         * Construct an enum field associated with the corresponding error code, description and message identifier.
         *
         * @param code                   The error code this field represents.
         * @param description            The description of the error.
         * @param errorMessageIdentifier The resource identifier for the localized message associated with the error code.
         */
        LoginErrorCode(int code, String description, int errorMessageIdentifier) {

            // Each entry's integer must be unique across the enum, since findErrorForCode returns
            // the first entry with a matching value.
            this.code = code;
            this.description = description;
            this.errorMessageIdentifier = errorMessageIdentifier;
        }

        /**
         * Retrieve an error code based on an integer value representing the error code.
         *
         * @param code Integer value representing the error code.
         * @return The error code enum field associated with the integer value provided.
         */
        public static LoginErrorCode findErrorForCode(int code) {

            // Codes are neither contiguous nor ordered: 20013 is absent, and 20033 comes before
            // 20032. Lookup must therefore match by value rather than by position or offset.
            for (LoginErrorCode error : LoginErrorCode.values()) {
                if (error.code == code) {
                    return error;
                }
            }
            // An unmatched code, for example 20013, becomes ERROR_SERVER, so the user sees the
            // generic login error message.
            return ERROR_SERVER;
        }
    }
}
