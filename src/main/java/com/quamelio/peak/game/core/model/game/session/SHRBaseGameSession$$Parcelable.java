/*
 * Carries a SHRBaseGameSession through an Android Parcel, delegating the session body to
 * SHRBaseGameSessionConverter. writeToParcel and CREATOR each start a fresh IdentityCollection and
 * call the static write or read, which share a scheme: each instance is preceded by an int key.
 * Read must consume fields in that order, key first and then a body only for an unseen key.
 */
package com.quamelio.peak.game.core.model.game.session;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRBaseGameSession$$Parcelable implements Parcelable, ParcelWrapper<SHRBaseGameSession> {
  public SHRBaseGameSession session;

  public SHRBaseGameSession$$Parcelable(SHRBaseGameSession wrappedInstance) {
    this.session = wrappedInstance;
  }

  @Override public SHRBaseGameSession getParcel() {
    return this.session;
  }

  @Override public void writeToParcel(Parcel destination, int i) {
    SHRBaseGameSession$$Parcelable.write(this.session, destination, i, new IdentityCollection());
  }

  public static void write(SHRBaseGameSession input, Parcel parcel, int flags, IdentityCollection identityMap) {
    int existingId = identityMap.getKey(input);
    // A known instance writes only its earlier key, so shared references stay shared; writing one
    // session twice gives key, body, then the same key alone.
    if (existingId != -1) {
      parcel.writeInt(existingId);
    } else {
      int key = identityMap.put(input);
      parcel.writeInt(key);
      (new SHRBaseGameSession.SHRBaseGameSessionConverter()).toParcel(input, parcel);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static SHRBaseGameSession read(Parcel parcel, IdentityCollection identityMap) {
    SHRBaseGameSession instance;
    int id = parcel.readInt();
    if (identityMap.containsKey(id)) {
      // A reserved id belongs to an instance still being built, so returning it would close a
      // loop.
      if (identityMap.isReserved(id)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      instance = (SHRBaseGameSession) identityMap.get(id);
    } else {
      instance = (new SHRBaseGameSession.SHRBaseGameSessionConverter()).fromParcel(parcel);
      // Registering under the stream's id lets later repeats of that key resolve to this instance.
      identityMap.put(id, instance);
    }

    return instance;
  }

  public static final Parcelable.Creator<SHRBaseGameSession$$Parcelable> CREATOR = new Parcelable.Creator<SHRBaseGameSession$$Parcelable>() {
    @Override public SHRBaseGameSession$$Parcelable createFromParcel(Parcel source) {
      return new SHRBaseGameSession$$Parcelable(read(source, new IdentityCollection()));
    }

    @Override public SHRBaseGameSession$$Parcelable[] newArray(int size) {
      return new SHRBaseGameSession$$Parcelable[size];
    }
  };
}
