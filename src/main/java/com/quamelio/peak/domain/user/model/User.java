/*
 * Mutable profile record for one account: identity, accessibility flags, subscription state,
 * onboarding answers and rating-prompt data, mostly behind plain getters and setters. Two injected
 * use cases let isPremium and getExpiration combine the stored values with the active
 * subscription, but only once bbuid is set. Onboarding skill answers are kept twice, as the
 * question list and as a JSON string of selected answer ids, and setSkills(List) fills both.
 * Checks such as registration, profile completeness and age are recomputed from the fields on
 * every call.
 */
package com.quamelio.peak.domain.user.model;

import android.os.Build;

import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionExpirationDateUseCase;
import com.quamelio.peak.domain.billing.purchase.usecase.IsActiveSubscriptionProUseCase;
import com.quamelio.peak.domain.session.Session;
import com.quamelio.peak.domain.skills.rules.OnboardingSkillAnswer;
import com.quamelio.peak.domain.skills.rules.OnboardingSkillQuestion;
import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class User {

    private String bbuid;

    private String name;

    private String firstName;
    private String lastName;

    private String gender;

    private String ageRange;
    private String email;
    private String country;

    //facebook info
    private String fbUid;

    //line info
    private String lineId;

    private boolean social = false;
    private boolean colorblind = false;
    private boolean dyslexic = false;
    private boolean dyscalculic = false;
    private boolean notLanguageFluent = false;

    private Session session;
    private int sessionCount;

    private Installation installation;

    /**
     * Kept as an int defaulting to 1 rather than a boolean; getIsNew and setIsNew pass the number
     * through unchanged.
     */
    private int isNew = 1;

    /**
     * Saved premium flag only; isPremium may still report true from the active subscription while
     * this stays false.
     */
    private boolean premium = false;
    private boolean subCancelable = false;
    private long subCancelledEndTimestamp;

    /**
     * Saved expiration; getExpiration can return a later value taken from the active subscription
     * instead.
     */
    private long expiration;
    private int spent;
    private Date created;
    private long creationTime;
    private String deviceCountry;
    private String storeCountry;
    private String currencyCode;
    private String allAbTests;
    private long serverTimestamp;
    private long serverTimestampSavedAt;
    private Date DoB;
    private String profession;
    private String education;
    private int nbWorkoutDone;
    /**
     * Starts at 1, not 0, before any value is set.
     */
    private int nbFixedWorkoutSeen = 1;
    private String referralCode;
    /**
     * JSON object mapping each question id to its comma-joined selected answer ids;
     * hasSelectedSkills tests this string, not selectedSkills.
     */
    private String skills;
    private boolean ratedUs = false;
    private long rateUsLastDisplayed;
    /**
     * Starts at -1 until setRateUsLastVersionDisplayed is called.
     */
    private int rateUsLastVersionDisplayed = -1;
    /**
     * These flags are public and also have accessors; both routes read and write the same field.
     */
    public boolean isPasswordless = false;
    public boolean isWebUser = false;
    public boolean isAnagenixUser = false;
    public boolean forcePasswordFlow = false;
    public int userSource = 0;

    private List<OnboardingSkillQuestion> selectedSkills;

    private boolean isFTUECompleted;

    private int lastTooltipSeen;

    private String publicName;
    private int avatarId;
    private boolean feedHidden;

    /**
     * Invoked only when bbuid is non-null, so a user without an id never queries the subscription.
     */
    private final IsActiveSubscriptionProUseCase isActiveSubscriptionProUseCase;
    private final GetActiveSubscriptionExpirationDateUseCase getActiveSubscriptionExpirationDateUseCase;

    /**
     * Sets created to construction time so getNbDaysSinceCreation and registeredAfter have a date
     * before setCreated runs. After setCreated(null), getNbDaysSinceCreation throws a
     * NullPointerException and registeredAfter returns false.
     */
    public User(IsActiveSubscriptionProUseCase isActiveSubscriptionProUseCase, GetActiveSubscriptionExpirationDateUseCase getActiveSubscriptionExpirationDateUseCase) {
        this.isActiveSubscriptionProUseCase = isActiveSubscriptionProUseCase;
        this.getActiveSubscriptionExpirationDateUseCase = getActiveSubscriptionExpirationDateUseCase;

        created = new Date();
        lastTooltipSeen = 0;
    }

    /**
     * No setter in this class raises the flag; it changes only through setIsDirty.
     */
    private boolean isDirty = false;

    public String getBBUid() {
        return bbuid;
    }

    public void setBBUid(String bbuid) {
        this.bbuid = bbuid;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }
    public void setFirstName(String name) {
        this.firstName = name;
    }

    public String getLastName() {
        return lastName;
    }
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGender() {
        return gender;
    }
    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAgeRange() {
        return ageRange;
    }
    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountry() {
        return country;
    }
    public void setCountry(String country) {
        this.country = country;
    }

    public String getFbUid() {
        return fbUid;
    }

    public void setFbUid(String fbUid) {
        this.fbUid = fbUid;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public boolean isSocial() {
        return social;
    }

    public void setSocial(boolean social) {
        this.social = social;
    }

    public boolean isColorblind() {
        return colorblind;
    }
    public void setColorblind(boolean colorblind) {
        this.colorblind = colorblind;
    }

    public boolean isDyslexic() {
        return dyslexic;
    }
    public void setDyslexic(boolean dyslexic) {
        this.dyslexic = dyslexic;
    }

    public boolean isDyscalculic() {
        return dyscalculic;
    }
    public void setDyscalculic(boolean dyscalculic) {
        this.dyscalculic = dyscalculic;
    }

    public boolean isNotLanguageFluent() {
        return notLanguageFluent;
    }
    public void setNotLanguageFluent(boolean notLanguageFluent) {
        this.notLanguageFluent = notLanguageFluent;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public int getSessionCount() {
        return sessionCount;
    }
    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public Installation getInstallation() {
        return installation;
    }

    public void setInstallation(Installation installation) {
        this.installation = installation;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public boolean getIsDirty() {
        return isDirty;
    }

    public void setIsDirty(boolean dirty) {
        this.isDirty = dirty;
    }

    public long getExpiration() {
        //the active subscription's expiration date wins when it is later than the saved one
        if (bbuid != null) {
            // Example: saved 1000 and subscription 2000 returns 2000; subscription 500 or null
            // returns 1000. Without a bbuid the use case is skipped and the saved value comes
            // back.
            Long subscriptionExpirationDate = getActiveSubscriptionExpirationDateUseCase.invoke();
            // The null check must come first, because comparing a null Long with > would throw
            // while unboxing.
            if (subscriptionExpirationDate != null && subscriptionExpirationDate > expiration) {
                return subscriptionExpirationDate;
            }
        }

        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public boolean isPremium() {
        // Short-circuits: a saved true returns at once without calling the use case; otherwise a
        // bbuid and an active pro subscription are both needed.
        return premium || (bbuid != null && isActiveSubscriptionProUseCase.invoke());
    }
    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isSubCancelable() {
        return subCancelable;
    }

    public boolean isPremiumSaved() {
        return premium;
    }

    public void setSubCancelable(boolean subCancelable) {
        this.subCancelable = subCancelable;
    }

    public long getSubCancelledEndTimestamp() {
        return subCancelledEndTimestamp;
    }

    public void setSubCancelledEndTimestamp(long subCancelledEndTimestamp) {
        this.subCancelledEndTimestamp = subCancelledEndTimestamp;
    }

    public int getSpent() {
        return spent;
    }

    public void setSpent(int spent) {
        this.spent = spent;
    }

    public int getNbDaysSinceCreation() {
        // Reads created directly, so it throws a NullPointerException when created is null.
        return TimeUtils.getDaysInterval(created.getTime());
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public String getDeviceCountry() {
        return deviceCountry;
    }

    public void setDeviceCountry(String deviceCountry) {
        this.deviceCountry = deviceCountry;
    }

    public String getStoreCountry() {
        return storeCountry;
    }

    public void setStoreCountry(String storeCountry) {
        this.storeCountry = storeCountry;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCodeString) {
        this.currencyCode = currencyCodeString;
    }

    public String getAllAbTests() {
        return allAbTests;
    }

    public void setAllAbTests(String allAbTestsString) {
        this.allAbTests = allAbTestsString;
    }

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    public long getServerTimestampSavedAt() {
        return serverTimestampSavedAt;
    }

    public void setServerTimestampSavedAt(long millis) {
        this.serverTimestampSavedAt = millis;
    }

    public Date getDoB() {
        return DoB;
    }

    public void setDoB(Date dob) {
        this.DoB = dob;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public int getNbWorkoutDone() {
        // Logs at debug level on every call, so frequent reads add log lines.
        PeakLog.debug("User", null, "Nb workouts done : " + nbWorkoutDone);
        return nbWorkoutDone;
    }

    public void setNbWorkoutDone(int nbWorkoutDone) {
        this.nbWorkoutDone = nbWorkoutDone;
    }

    public int getNbFixedWorkoutSeen() {
        return nbFixedWorkoutSeen;
    }

    public void setNbFixedWorkoutSeen(int nbFixedWorkoutSeen) {
        this.nbFixedWorkoutSeen = nbFixedWorkoutSeen;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getSkills() {
        return skills;
    }

    /**
     * Stores the raw string and leaves selectedSkills untouched, so afterwards the string and the
     * list can describe different answers.
     */
    public void setSkills(String value) {
        skills = value;
    }

    /**
     * Throws a NullPointerException on a null list at the first size() call. For each question it
     * joins the ids of the selected answers, for example answers 3 (selected), 5 (not) and 7
     * (selected) give "3,7", and a question with no selected answer maps to an empty string.
     */
    public void setSkills(List<OnboardingSkillQuestion> skills) {

        PeakLog.debug("User", null, "Setting skills - questions : " + skills.size());

        Map<String, String> selectedSkills = new HashMap<>();

        for (OnboardingSkillQuestion question : skills){
            PeakLog.debug("User", null, "Setting skills - question #" + question.getId() );
            StringBuilder ids = new StringBuilder();

            // Starts empty so the first id has no leading comma; every later id is preceded by
            // one.
            String separator = "";
            for (OnboardingSkillAnswer answer : question.getAnswers()){
                PeakLog.debug("User", null, "Setting skills - question #" + question.getId() + " - answer #" + answer.getId() + " - selected ? " + answer.isSelected());
                if (answer.isSelected()){
                    ids.append(separator);
                    ids.append(answer.getId());
                    separator = ",";
                }
            }
            PeakLog.debug("User", null, "Setting skills - question #" + question.getId() + " - answers string : " + ids.toString());
            // Two questions sharing an id overwrite each other, so only the later one's answers
            // survive.
            selectedSkills.put(question.getId(), ids.toString());
        }

        PeakLog.debug("User", null, "Setting skills - number of questions in selected skills : " + selectedSkills.keySet().size());

        // Produces a JSON object such as {"q1":"3,7","q2":""}; key order follows HashMap
        // iteration, not list order.
        String jsonSkills = new Gson().toJson(selectedSkills);

        PeakLog.debug("User", null, "skills to set : " + jsonSkills);

        this.skills = jsonSkills;
        // Keeps the caller's list by reference, so later changes to it show through
        // getSelectedSkills but not in the JSON string.
        setSelectedSkills(skills);
        PeakLog.debug("User", null, "User get skills " + getSkills());
    }

    public List<OnboardingSkillQuestion> getSelectedSkills(){
        return selectedSkills;
    }

    public void setSelectedSkills(List<OnboardingSkillQuestion> skills){
        selectedSkills = skills;
    }

    public int getLastTooltipSeen() {
        return lastTooltipSeen;
    }

    public void setLastTooltipSeen(int lastTooltipSeen) {
        this.lastTooltipSeen = lastTooltipSeen;
    }

    public boolean hasRatedUs() {
        return ratedUs;
    }

    public void setRatedUs(boolean ratedUs) {
        this.ratedUs = ratedUs;
    }

    public long getRateUsLastDisplayed() {
        return rateUsLastDisplayed;
    }

    public void setRateUsLastDisplayed(long rateUsLastDisplayed) {
        this.rateUsLastDisplayed = rateUsLastDisplayed;
    }

    public int getRateUsLastVersionDisplayed() {
        return rateUsLastVersionDisplayed;
    }

    public void setRateUsLastVersionDisplayed(int rateUsLastVersionDisplayed) {
        this.rateUsLastVersionDisplayed = rateUsLastVersionDisplayed;
    }

    public boolean hasFbId() {
        // The string "0" counts as having no Facebook id, as do null and empty.
        return !( fbUid == null || fbUid.isEmpty() || fbUid.equals("0"));
    }

    public boolean hasLineId() {
        return !( lineId == null || lineId.isEmpty());
    }

    public boolean hasSelectedSkills() {
        PeakLog.debug("User", null, "Has user selected any skills ? " + (skills != null && !skills.isEmpty()));
        PeakLog.debug("User", null, "User skills : " + skills);
        // Checks the JSON string, so after setSkills with an empty list the value "{}" is
        // non-empty and this returns true.
        return !( skills == null || skills.isEmpty());
    }

    /**
     * @return true if the user completed at least 1 workout, false otherwise
     */
    @Deprecated
    public boolean hasFinishedBrainTest() {
        return nbWorkoutDone > 0;
    }

    /**
     * Returns whether a name and gender are set, and either a date of birth or at least one workout done.
     */
    public boolean hasCompletedUserData() {

        // && binds tighter than ||, so this reads: (no first name and no name) or no gender or (no
        // DoB and no workout). Example: empty firstName, name "Ann", gender set, DoB null and two
        // workouts done gives true.
        if ( (firstName == null || firstName.isEmpty())
                && (name == null || name.isEmpty())
                || (gender == null || gender.isEmpty())
                || (DoB == null && nbWorkoutDone <= 0) )
            return false;

        return true;
    }

    /** Returns if the user registered by email, Facebook or LINE */
    public boolean hasRegistered() {
        // A non-null email counts even when it is empty, unlike the Facebook and LINE checks.
        return email != null || hasFbId() || hasLineId();
    }

    public boolean registeredAfter(Date date) {
        // Strictly after: a creation time equal to the given date returns false.
        return (getCreated() != null && getCreated().after(date));
    }

    public boolean registeredAfter(long date) {
        // Treats the long as milliseconds since the epoch, as Date does.
        return registeredAfter(new Date(date));
    }

    public boolean isFTUECompleted() {
        return isFTUECompleted;
    }

    public void setFTUECompleted(boolean isFTUECompleted) {
        this.isFTUECompleted = isFTUECompleted;
    }

    public boolean isWebUser() {
        return isWebUser;
    }

    public void setWebUser(boolean webUser) {
        this.isWebUser = webUser;
    }

    public boolean isAnagenixUser() {
        return isAnagenixUser;
    }

    public void setAnagenixUser(boolean anagenixUser) {
        this.isAnagenixUser = anagenixUser;
    }

    public int getUserSource() {
        return userSource;
    }

    public void setUserSource(int userSource) {
        this.userSource = userSource;
    }

    public boolean isPasswordless() {
        return isPasswordless;
    }

    public void setPasswordless(boolean passwordless) {
        this.isPasswordless = passwordless;
    }

    public boolean isForcePasswordFlow() {
        return forcePasswordFlow;
    }

    public void setForcePasswordFlow(boolean forcePasswordFlow) {
        this.forcePasswordFlow = forcePasswordFlow;
    }

    public String getPublicName() {
        return publicName;
    }

    public void setPublicName(String publicName) {
        this.publicName = publicName;
    }

    public int getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(int avatarId) {
        this.avatarId = avatarId;
    }

    public boolean isFeedHidden() {
        return feedHidden;
    }

    public void setFeedHidden(boolean feedHidden) {
        this.feedHidden = feedHidden;
    }

    /**
     * Returns the user's age in years, or -1 if the date of birth is unknown
     */
    public int getUserAge() {

        if (DoB == null) {
            return -1;
        }

        int age;
        // API 26 and above use java.time; older devices fall back to Calendar, and both count only
        // completed years.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            //java 8 feature for date api
            LocalDate localDoB = DoB.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            LocalDate now = LocalDate.now();
            // Period counts whole years, so a birthday still one day away after a 24-year gap
            // gives 23.
            age = (Period.between(localDoB, now).getYears());
        } else {
            //for earlier android api
            Calendar dob = Calendar.getInstance();
            dob.setTime(DoB);
            Calendar today = Calendar.getInstance();
            // The year difference alone is one too high before this year's birthday. The
            // month-and-day check below lowers it.
            age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
            // Calendar months are zero-based, but both sides use the same scale, so comparing them
            // directly works.
            if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                    || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))){
                age--;
            }
        }

        return age;
    }

}
