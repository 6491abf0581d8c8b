/*
 * Plain holder of user profile values as public mutable fields, with no behaviour.
 */
package com.quamelio.peak.app.model.user.details;

/**
 * User details fields.
 */
@SuppressWarnings("WeakerAccess")
public class SHRUserDetails {

  public String name;
  public String lang;
  public String country;
  public String storeCountry;
  public String currencyCode;
  public String currentABTests;
  public String adjustId;
  public String firebaseAppInstanceId;
  public String fbtoken;
  /**
   * Boxed Boolean fields can stay null when unset, while the primitive avatarId defaults to 0.
   */
  public Boolean social;
  public Boolean feedHidden;
  public String lastName;
  public String skills;
  public String publicName;
  public int avatarId;
  public String androidid;
  public String gender;
  public String education;
  public String job;
  public String DoB;
}
