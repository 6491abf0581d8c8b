/*
 * Wraps an SHRSocialChallenge for Android parcels. write puts out an instance index, then the
 * friend through SHRFriend$$Parcelable.write with the same IdentityCollection, then friendsScore
 * and score, and read consumes them in that order. Because the collection is shared, a friend
 * referenced by several challenges in one pass is written once and restored as one object.
 */
package com.quamelio.peak.app.model.social;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

public class SHRSocialChallenge$$Parcelable
    implements Parcelable,
        ParcelWrapper<com.quamelio.peak.app.model.social.SHRSocialChallenge>
{

  private com.quamelio.peak.app.model.social.SHRSocialChallenge challenge$$0;

  public SHRSocialChallenge$$Parcelable(com.quamelio.peak.app.model.social.SHRSocialChallenge paramSHRSocialChallenge) {
    challenge$$0 = paramSHRSocialChallenge;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh collection per top-level write keeps indexes local to this parcel.
    SHRSocialChallenge$$Parcelable.write(challenge$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.quamelio.peak.app.model.social.SHRSocialChallenge paramSHRSocialChallenge, Parcel parcel, int flags, IdentityCollection fileTracker) {
    int identity = fileTracker.getKey(paramSHRSocialChallenge);
    // A challenge already written in this pass is emitted as its index alone.
    if (identity != -1) {
       parcel.writeInt(identity);
    } else {
      // First write of this instance: remember it and write its index before its fields
      parcel.writeInt(fileTracker.put(paramSHRSocialChallenge));
      // The friend goes first because read needs it as the first constructor argument. It writes
      // its own index and, the first time, its fields.
      com.quamelio.peak.app.model.social.SHRFriend$$Parcelable.write(paramSHRSocialChallenge.getFriend(), parcel, flags, fileTracker);
      // friendsScore comes before score: read hands the first int to the constructor and the
      // second to setScore.
      parcel.writeInt(paramSHRSocialChallenge.getFriendsScore());
      parcel.writeInt(paramSHRSocialChallenge.getScore());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.quamelio.peak.app.model.social.SHRSocialChallenge getParcel() {
    return challenge$$0;
  }

  public static final Creator<SHRSocialChallenge$$Parcelable> CREATOR = new Creator<SHRSocialChallenge$$Parcelable>() {
    @Override
    public SHRSocialChallenge$$Parcelable createFromParcel(Parcel parcel)
    {
      return new SHRSocialChallenge$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SHRSocialChallenge$$Parcelable[] newArray(int size) {
      return new SHRSocialChallenge$$Parcelable[size];
    }
  };

  public static com.quamelio.peak.app.model.social.SHRSocialChallenge read(Parcel parcel, IdentityCollection fileTracker) {
  int parcelId = parcel.readInt();
    // A known index returns the challenge already built in this pass.
    if (fileTracker.containsKey(parcelId)) {
      // An id that is still only reserved means the instance refers back to itself while being built
      if (fileTracker.isReserved(parcelId)) {
        throw new ParcelerRuntimeException(
          "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.quamelio.peak.app.model.social.SHRSocialChallenge) fileTracker.get(parcelId);
    }
    // Reserves a slot before the nested friend is read.
    int parcelableId = fileTracker.reserve();
    // Reads the friend and then one int as friendsScore. The constructor takes no score, so score
    // is read separately afterwards.
    com.quamelio.peak.app.model.social.SHRSocialChallenge payload = new com.quamelio.peak.app.model.social.SHRSocialChallenge(
      com.quamelio.peak.app.model.social.SHRFriend$$Parcelable.read(parcel, fileTracker),
      parcel.readInt());
    fileTracker.put(parcelableId, payload);
     // The last int is score, matching the write order.
     payload.setScore(parcel.readInt());
    fileTracker.put(parcelId, payload);
    return payload;
  }

}
