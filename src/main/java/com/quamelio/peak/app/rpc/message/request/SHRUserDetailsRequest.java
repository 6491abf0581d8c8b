/*
 * Holds user profile fields as public values for a Jackson-mapped request. The two constants,
 * excluded from JSON, carry a month/day/year pattern and a US locale for date text.
 */
package com.quamelio.peak.app.rpc.message.request;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Locale;

public class SHRUserDetailsRequest {
    public String fbtoken;
    public String name;
    public String lastName;
    public String androidid;
    public String DoB;
    public String gender;
    public Boolean social;
    public String country;
    public String lang;
    public String job;
    public String education;
    public String skills;

    @JsonIgnore
    public static final String DATE_FORMAT = "MM/dd/yyyy";
    @JsonIgnore
    public static final Locale DATE_LOCALE = Locale.US;

}
