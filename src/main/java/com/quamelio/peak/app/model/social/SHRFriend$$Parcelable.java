/*
 * Wraps an SHRFriend so Android can carry it in a Parcel. write puts out an instance index, then
 * the four strings, and read rebuilds the friend from those strings in the same order. The
 * IdentityCollection lasts for one write or read pass and maps objects to indexes. A friend met
 * twice in a pass is therefore written in full once, and read back as the same object.
 */
package com.quamelio.peak.app.model.social;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;

public class SHRFriend$$Parcelable
    implements Parcelable,
        ParcelWrapper<com.quamelio.peak.app.model.social.SHRFriend>
{

  private com.quamelio.peak.app.model.social.SHRFriend friend$$0;

  public SHRFriend$$Parcelable(com.quamelio.peak.app.model.social.SHRFriend paramSHRFriend) {
    friend$$0 = paramSHRFriend;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a fresh collection, so indexes only have meaning inside one
    // parcel.
    SHRFriend$$Parcelable.write(friend$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.quamelio.peak.app.model.social.SHRFriend paramSHRFriend, Parcel parcel, int flags, IdentityCollection fileTracker) {
    int identity = fileTracker.getKey(paramSHRFriend);
    // Already written in this pass, so only its index goes out.
    if (identity != -1) {
       parcel.writeInt(identity);
    } else {
      // First write of this instance: remember it and write its index before its fields
      parcel.writeInt(fileTracker.put(paramSHRFriend));
      // Order must match the constructor arguments used in read: fbID, name, firstname, bbuid.
      parcel.writeString(paramSHRFriend.getFbID());
      parcel.writeString(paramSHRFriend.getName());
      parcel.writeString(paramSHRFriend.getFirstname());
      parcel.writeString(paramSHRFriend.getBbuid());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.quamelio.peak.app.model.social.SHRFriend getParcel() {
    return friend$$0;
  }

  public static final Creator<SHRFriend$$Parcelable> CREATOR = new Creator<SHRFriend$$Parcelable>() {
    @Override
    public SHRFriend$$Parcelable createFromParcel(Parcel parcel)
    {
      return new SHRFriend$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public SHRFriend$$Parcelable[] newArray(int size) {
      return new SHRFriend$$Parcelable[size];
    }
  };

  public static com.quamelio.peak.app.model.social.SHRFriend read(Parcel parcel, IdentityCollection fileTracker) {
  int parcelId = parcel.readInt();
    // An index already seen in this pass returns the object built earlier, so shared references
    // stay shared.
    if (fileTracker.containsKey(parcelId)) {
      // An id that is still only reserved means the instance refers back to itself while being built
      if (fileTracker.isReserved(parcelId)) {
        throw new ParcelerRuntimeException(
          "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.quamelio.peak.app.model.social.SHRFriend) fileTracker.get(parcelId);
    }
    // Reserves a slot before the fields are read, so a nested read can see this instance as still
    // under construction.
    int parcelableId = fileTracker.reserve();
    com.quamelio.peak.app.model.social.SHRFriend payload = new com.quamelio.peak.app.model.social.SHRFriend(
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString()
    );
    // Stores the friend under both the reserved slot and the index read from the parcel, so later
    // back-references to that index resolve to this object.
    fileTracker.put(parcelableId, payload);
    fileTracker.put(parcelId, payload);
    return payload;
  }

}
