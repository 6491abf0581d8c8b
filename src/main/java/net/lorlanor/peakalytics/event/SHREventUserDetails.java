/*
 * Sends one user-details record to four analytics destinations, each through its own name method,
 * and to three of them through a property-building method. The Appboy, Firebase and Snowplow
 * builders apply the same rules. Twelve fields are set once in the constructor.
 * device_country_code and device_language are always written, even when null. The other ten are
 * added only when non-null. The builders differ only in map type: Appboy needs String values, so
 * the guest-login enum value is passed through String.valueOf, while the other two store it
 * unconverted. Apptimize gets only a name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRGuestLoginUserDetailsSource;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * The four event-type interfaces give four names for the same event, and all of them return the
 * same literal "pk_user_details".
 */
public final class SHREventUserDetails implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent
{
    private String dob;
    private String firstname;
    private String gender;
    private String lastname;
    private String education;
    private String profession;
    private String facebook_uid;
    private String device_country_code;
    private String device_language;
    private String referral_code;
    private String email;
    /**
     * The only non-String field. When present, the builders send its value field, not the enum
     * constant itself.
     */
    private SHRGuestLoginUserDetailsSource guest_login_details;
    
    /**
     * All twelve arguments are stored as given, with no validation. Any of them may be null, and
     * null controls which keys later appear in each map.
     */
    public SHREventUserDetails(String dob, String firstname, String gender, String lastname, String education, String profession, String facebook_uid, String device_country_code, String device_language, String referral_code, String email, SHRGuestLoginUserDetailsSource guest_login_details)
    {
        this.dob = dob;
        this.firstname = firstname;
        this.gender = gender;
        this.lastname = lastname;
        this.education = education;
        this.profession = profession;
        this.facebook_uid = facebook_uid;
        this.device_country_code = device_country_code;
        this.device_language = device_language;
        this.referral_code = referral_code;
        this.email = email;
        this.guest_login_details = guest_login_details;
    }

    @Override
    public String getAppboyName() {
        return "pk_user_details";
    }
    
    /**
     * The map holds only non-null Strings, apart from the two device keys. With only
     * device_country_code, device_language and email set, the result has exactly three entries.
     */
    @Override
    public Map<String, String> getAppboyProperties() {
        Map<String, String> map = new HashMap<String, String>();

        if (this.profession != null) {
            map.put("profession", this.profession);
        }
        
        if (this.facebook_uid != null) {
            map.put("facebook_uid", this.facebook_uid);
        }
        
        // Written with no null check, so this key is always present, with a null value when the
        // country code is missing.
        map.put("device_country_code", this.device_country_code);
        
        if (this.firstname != null) {
            map.put("firstname", this.firstname);
        }
        
        if (this.education != null) {
            map.put("education", this.education);
        }
        
        if (this.gender != null) {
            map.put("gender", this.gender);
        }
        
        if (this.dob != null) {
            map.put("dob", this.dob);
        }
        
        if (this.referral_code != null) {
            map.put("referral_code", this.referral_code);
        }
        
        // The value field is turned to text with String.valueOf because this map's type is
        // Map<String, String>. The Firebase and Snowplow maps keep the raw value.
        if (this.guest_login_details != null) {
            map.put("guest_login_details", String.valueOf(this.guest_login_details.value));
        }
        
        // Like device_country_code, device_language is always written, whether null or not.
        map.put("device_language", this.device_language);
        
        if (this.email != null) {
            map.put("email", this.email);
        }
        
        if (this.lastname != null) {
            map.put("lastname", this.lastname);
        }
        return map;
    }
    

    /**
     * Apptimize gets only the event name. The class has no Apptimize property method, so no user
     * data goes to that destination here.
     */
    @Override
    public String getApptimizeName() {
        return "pk_user_details";
    }
    
    @Override
    public String getFirebaseName() {
        return "pk_user_details";
    }

        
    /**
     * Has the same keys and null rules as getAppboyProperties. The only difference is the
     * Object-typed map.
     */
    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> map = new HashMap<String,Object>();

        if (this.profession != null) {
            map.put("profession", this.profession);
        }
        
        if (this.facebook_uid != null) {
            map.put("facebook_uid", this.facebook_uid);
        }
        
        map.put("device_country_code", this.device_country_code);
        
        if (this.firstname != null) {
            map.put("firstname", this.firstname);
        }
        
        if (this.education != null) {
            map.put("education", this.education);
        }
        
        if (this.gender != null) {
            map.put("gender", this.gender);
        }
        
        if (this.dob != null) {
            map.put("dob", this.dob);
        }
        
        if (this.referral_code != null) {
            map.put("referral_code", this.referral_code);
        }
        
        // This stores guest_login_details.value without converting it, unlike the Appboy map, so
        // the value's runtime type reaches Firebase as is.
        if (this.guest_login_details != null) {
            map.put("guest_login_details", this.guest_login_details.value);
        }
        
        map.put("device_language", this.device_language);
        
        if (this.email != null) {
            map.put("email", this.email);
        }
        
        if (this.lastname != null) {
            map.put("lastname", this.lastname);
        }
        return map;
    }
    
    @Override
    public String getName()
    {
        return "pk_user_details";
    }

    @Override
    public String getSnowplowName() {
        return "pk_user_details";
    }

    /**
     * Has the same key set and null handling as the Firebase builder. A change to one builder's
     * rules must be copied to the other two to keep the destinations consistent.
     */
    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<String, Object>();

        if (this.profession != null) {
            map.put("profession", this.profession);
        }
        
        if (this.facebook_uid != null) {
            map.put("facebook_uid", this.facebook_uid);
        }

        // An unconditional put, so this key is present whatever the country code is.
        map.put("device_country_code", this.device_country_code);
        
        if (this.firstname != null) {
            map.put("firstname", this.firstname);
        }
        
        if (this.education != null) {
            map.put("education", this.education);
        }
        
        if (this.gender != null) {
            map.put("gender", this.gender);
        }
        
        if (this.dob != null) {
            map.put("dob", this.dob);
        }
        
        if (this.referral_code != null) {
            map.put("referral_code", this.referral_code);
        }
        
        if (this.guest_login_details != null) {
            map.put("guest_login_details", this.guest_login_details.value);
        }
        
        // Also unconditional, paired with device_country_code as the two keys every map always
        // contains.
        map.put("device_language", this.device_language);
        
        if (this.email != null) {
            map.put("email", this.email);
        }
        
        if (this.lastname != null) {
            map.put("lastname", this.lastname);
        }
        return map;
    }
    
    /**
     * "1-0-3" is returned for all destinations, though only the Snowplow-facing interface is shown
     * using a version.
     */
    @Override
    public String getVersion() {
        return "1-0-3";
    }
}
