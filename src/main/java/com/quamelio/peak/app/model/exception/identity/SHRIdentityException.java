package com.quamelio.peak.app.model.exception.identity;

import android.content.Context;

import com.quamelio.peak.app.R;
import com.quamelio.peak.common.games.utils.ResUtils;

/**
 * A list of possible exceptions returned back from signing up an identity with a Third-Party.
 */
public class SHRIdentityException extends Exception {

    /**
     * The error code indicating the reason for failing to create an identity.
     */
    public final IdentityErrorCode code;

    /**
     * Construct an exception based on the given error code.
     *
     * @param code The exact error emitted back from trying to create/authorize an identity.
     */
    public SHRIdentityException(IdentityErrorCode code) {

        // The plain getMessage() text is the English description; localized text comes only from
        // getMessage(Context). A null code throws here before the field is set.
        super(code.description);
        this.code = code;
    }

    /**
     * Construct an exception based on the given integer code.
     *
     * @param code The exact error, as an integer, emitted back from trying to create/authorize an identity.
     */
    public SHRIdentityException(int code) {

        // Unknown integer codes resolve to SERVER_ISSUE, so an exception built this way always
        // holds a non-null code.
        this(IdentityErrorCode.findErrorForCode(code));
    }

    /**
     * Get the localized error message associated with the exception.
     *
     * @param context The context within whom the message will be displayed.
     * @return The localized error message associated with the exception.
     */
    public String getMessage(Context context) {

        // Only FACEBOOK_ID_ALREADY_USE and IDENTITY_ALREADY_EXIST carry a message identifier.
        // Every other code passes 0 as the resource identifier here.
        return ResUtils.getStringResource(context, code.errorMessageIdentifier);
    }

    /**
     * An error code indicating the type of error emitted back after trying to create an Identity.
     */
    public enum IdentityErrorCode {

        /**
         * This Facebook Id is already in use.
         */
        FACEBOOK_ID_ALREADY_USE(10001, "Facebook Id already in use", R.string.brainmap_selector_fb_error_message_sameaccount),

        /**
         * This Identity could not be found.
         */
        IDENTITY_NOT_FOUND(10002, "Identity not found"),

        /**
         * Facebook returned a wrong answer.
         */
        FACEBOOK_WRONG_ANSWER(10003, "Facebook Wrong Answer"),

        /**
         * A Facebook client error occurred.
         */
        FACEBOOK_CLIENT_ERROR(10004, "Facebook Client Error"),

        /**
         * Google plus returned a wrong answer.
         */
        GOOGLE_PLUS_WRONG_ANSWER(10005, "Google plus wrong answer"),

        /**
         * A Google plus client error occurred.
         */
        GOOGLE_PLUS_CLIENT_ERROR(10006, "Google plus client error"),

        /**
         * This Identity already exists.
         */
        IDENTITY_ALREADY_EXIST(10007, "Identity already exist", R.string.brainmap_selector_fb_error_message_sameaccount),

        /**
         * Illegal argument provided.
         */
        IDENTITY_ILLEGAL_ARGUEMENT(10008, "Illegal arguement"),

        /**
         * A server error occurred.
         */
        SERVER_ISSUE(10009, "Server Issue"),

        /**
         * This bbuid already exists
         */
        DUPLICATE_BBUID(10010, "Duplicate bbuid");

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
        IdentityErrorCode(int code, String description, int errorMessageIdentifier) {

            this.code = code;
            this.description = description;
            this.errorMessageIdentifier = errorMessageIdentifier;
        }

        /**
         * Construct an enum field associated with the corresponding error code and description.
         *
         * @param code        The error code this field represents.
         * @param description The description of the error.
         */
        IdentityErrorCode(int code, String description) {

            this.code = code;
            this.description = description;
            // Codes built without a localized message store 0 as their identifier.
            this.errorMessageIdentifier = 0;
        }

        /**
         * Retrieve an error code based on an integer value representing the error code.
         *
         * @param code Integer value representing the error code.
         * @return The error code enum field associated with the integer value provided.
         */
        public static IdentityErrorCode findErrorForCode(int code) {

            // This is a linear scan in declaration order, and the first match wins. Integer codes
            // must stay unique, or later entries become unreachable.
            for (IdentityErrorCode error : IdentityErrorCode.values()) {
                if (error.code == code) {
                    return error;
                }
            }
            // Any unlisted value, including 0 or a negative number, maps to SERVER_ISSUE, so
            // callers never receive null.
            return SERVER_ISSUE;
        }
    }
}
