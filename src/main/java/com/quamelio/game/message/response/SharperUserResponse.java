/*
 * Carries a user's full profile: identity and linked-login fields, consent flags, points and
 * spending, per-game stats and categories, accessibility settings, installations, a training plan
 * and goals. All fields are public and are read and written directly with no logic. NON_EMPTY
 * inclusion drops null or empty strings and lists from the output.
 */
package com.quamelio.game.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class SharperUserResponse extends Response {
	
	public String gender;
	public String dob;
	public String country;
	public String name;
    public String age;
	@JsonProperty("level") 
	public int level;
	@JsonProperty("parentalConsent")
	public int parentalConsent;
	/**
	 * The Java name id is exposed as "bbuid" in JSON, the same key FavouritesResponse uses. Code
	 * in Java must still refer to the field as id.
	 */
	@JsonProperty("bbuid")
	public String id;
	public String lang;
	@JsonProperty("publicName")
	public String publicName;
	public long pts;
	@JsonProperty("targetedAdConsentGiven")
	public int targetedAdConsentGiven;
	@JsonProperty("targetedAdConsentSeen")
	public int targetedAdConsentSeen;
	@JsonProperty("targetedAdConsentTimestamp")
	public long targetedAdConsentTimestamp;
	/**
	 * Written under the key "stats", not "scores". The categories field below holds the same
	 * element type, GetGamesResponse, under its own key.
	 */
	@JsonProperty("stats")
	public List<GetGamesResponse> scores;
	public String currencyCode;
	public String storeCountry;

	@JsonProperty("fbUid")
	public String fbUid;
	@JsonProperty("appleid")
	public String appleid;
	@JsonProperty("linemid")
	public String linemid;
	public String firstname;
	public String lastname;
	@JsonProperty("email")
	public String email;
	@JsonProperty("source")
	public int source;
	@JsonProperty("avatarId")
	public int avatarId;
	@JsonProperty("lastSaveTime")
	public long lastSaveTime;
	@JsonProperty("session")
	public String session;
	public SuggestedWorkoutResponse suggestedWorkout;
	@JsonProperty("isNew")
	public int isNew;
	public long serverTime;
	public int ppi;
	public int pro;
	@JsonProperty("spent")
	public int spent;
	public int nbWorkoutDone;
    public List<PointsDailyResponse> points;
	@JsonProperty("categories")
	public List<GetGamesResponse> categories;
	
	public int dyscalculia;
	public int dyslexia;
	public int colourblind;
	public int languageFluency;
	public int social;
	
	public String workoutType;
	public String skills;
	
	/**
	 * The explicit null matches the default for reference fields. Under NON_EMPTY these stay out
	 * of the JSON until they are set.
	 */
	public String job = null;
	public String education = null;
	public long creationTime;

	public List<InstallationResponse> installations;
	public TrainingPlanResponse trainingPlan;
	public int feedHidden;

	public String allABTests;
	public int forcePasswordFlow;
	public int isWebUser;
	public int isPasswordless;
	public int usedIntroOfferPeriod;
	public int isFTUECompleted;
	public List<UserGoalResponse> usergoals;
	
}
