/*
 * Analytics event adding device, OS, app and user details to the common PhoenixMessage fields,
 * each under a snake_case JSON name; it is chosen when the class property is PhLoginMessage.
 */
package com.quamelio.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Represents a login event
 */
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PhLoginMessage extends PhoenixMessage {
    @JsonProperty("device_manufacturer")
    public String deviceManufacturer;

    @JsonProperty("device_model")
    public String deviceModel;

    @JsonProperty("device_type")
    public String deviceType;

    /**
     * Every field in this class is a reference type, so any value the client omits stays null and
     * NON_NULL keeps it out of the JSON written back out.
     */
    @JsonProperty("device_memory")
    public Long deviceMemory;

    @JsonProperty("os_name")
    public String osName;

    @JsonProperty("display_resolution")
    public String displayResolution;

    /**
     * The Boolean flags have three states: true, false, or null when the value was not sent.
     */
    @JsonProperty("signed_in")
    public Boolean signedIn;

    @JsonProperty("os_version")
    public String osVersion;

    @JsonProperty("device_language")
    public String deviceLanguage;

    @JsonProperty("app_version")
    public String appVersion;

    @JsonProperty("push_notifications_status")
    public Boolean pushNotificationsStatus;

    /**
     * The JSON name matches the field name, so this annotation only fixes the name in place.
     */
    @JsonProperty("age")
    public Integer age;

    @JsonProperty("gender")
    public String gender;

    @JsonProperty("email_consent")
    public Boolean emailConsent;

    @JsonProperty("email_verified")
    public Boolean emailVerified;

    @JsonProperty("game_language")
    public String gameLanguage;

    @JsonProperty("is_web_user")
    public Boolean isWebUser;
}
