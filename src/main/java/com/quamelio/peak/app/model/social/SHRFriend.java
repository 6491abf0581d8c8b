/*
 * Holds one friend's identifiers and names as four public strings, with an empty constructor, a
 * full constructor, getters and setters.
 */
package com.quamelio.peak.app.model.social;

import org.parceler.Parcel;

/**
 * Wrapper class to keep info about the friends
 */
@Parcel
public class SHRFriend {

  public String fbID;

  public String name;

  public String firstname;

  public String bbuid;

  public SHRFriend() {
  }

  /**
   * SHRFriend$$Parcelable.read passes strings in parcel order, so this argument order (fbID, name,
   * firstname, bbuid) must stay in step with its write.
   */
  public SHRFriend(String fbID, String name, String firstname, String bbuid) {
    this.fbID = fbID;
    this.name = name;
    this.firstname = firstname;
    this.bbuid = bbuid;
  }

  public String getBbuid() {
    return bbuid;
  }

  public String getFbID() {
    return fbID;
  }

  public String getFirstname() {
    return firstname;
  }

  public String getName() {
    return name;
  }

  public void setBbuid(String bbuid) {
    this.bbuid = bbuid;
  }

  public void setFbID(String fbID) {
    this.fbID = fbID;
  }

  public void setFirstname(String firstname) {
    this.firstname = firstname;
  }

  public void setName(String name) {
    this.name = name;
  }
}
