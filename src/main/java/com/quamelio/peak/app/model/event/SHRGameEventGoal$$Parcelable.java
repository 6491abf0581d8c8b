/*
 * A Parceler wrapper that writes SHRGameEventGoal to an Android Parcel and rebuilds it from one.
 * write and read share an IdentityCollection per pass. Each object gets an int key: the first time
 * it appears, its key and eight fields are written, and later appearances write only the key. read
 * consumes the same key, then the fields in the same order, and returns the cached object for a
 * key it has seen. Changing the field order on one side without the other corrupts every value
 * read after that point.
 */
package com.quamelio.peak.app.model.event;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRGameEventGoal$$Parcelable
    implements Parcelable, ParcelWrapper<com.quamelio.peak.app.model.event.SHRGameEventGoal>
{

  /**
   * This is the wrapped goal; writeToParcel serialises it and getParcel returns it.
   */
  private com.quamelio.peak.app.model.event.SHRGameEventGoal goal$$5;

  public SHRGameEventGoal$$Parcelable(com.quamelio.peak.app.model.event.SHRGameEventGoal goal$$4) {
    goal$$5 = goal$$4;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // A fresh IdentityCollection means back-references only resolve within this one write.
    write(goal$$5, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(com.quamelio.peak.app.model.event.SHRGameEventGoal goal$$1, Parcel parcel$$3, int flags$$1, IdentityCollection identity$$1) {
    // getKey returns -1 for an object not yet written in this pass.
    int identity$$2 = identity$$1.getKey(goal$$1);
    if (identity$$2 != -1) {
      // For an object already written, only its key goes out, so shared references stay shared
      // after reading.
      parcel$$3.writeInt(identity$$2);
    }  else {
      // The new key is written before the fields so that read can register the object under it.
      parcel$$3.writeInt(identity$$1.put(goal$$1));
      // The order here is doneString, goalId, hasExtraData, subtitleResID, badgeDrawableID,
      // priority, titleResID, detailedText. It must match the setter order in read.
      parcel$$3.writeString(goal$$1 .getGoalDoneString());
      parcel$$3.writeInt(goal$$1 .getGoalId());
      // The boolean goes out as an int, 1 or 0; read treats only 1 as true.
      parcel$$3.writeInt((goal$$1 .isHasExtraData()) ? 1 : 0);
      parcel$$3.writeInt(goal$$1 .getSubtitleResID());
      parcel$$3.writeInt(goal$$1 .getBadgeDrawableID());
      parcel$$3.writeInt(goal$$1 .getPriority());
      parcel$$3.writeInt(goal$$1 .getTitleResID());
      parcel$$3.writeString(goal$$1 .getDetailedText());
    }
  }

  @Override
  public int describeContents() {
    // Returning 0 declares that the parcel carries no file descriptors.
    return  0;
  }

  @Override
  public com.quamelio.peak.app.model.event.SHRGameEventGoal getParcel() {
    return goal$$5;
  }

  public static final Parcelable.Creator<com.quamelio.peak.app.model.event.SHRGameEventGoal$$Parcelable> CREATOR = new Parcelable.Creator<com.quamelio.peak.app.model.event.SHRGameEventGoal$$Parcelable>() {
        @Override
        public com.quamelio.peak.app.model.event.SHRGameEventGoal$$Parcelable createFromParcel(Parcel parcel$$4) {
          // Each top-level read gets its own IdentityCollection, mirroring writeToParcel.
          return new com.quamelio.peak.app.model.event.SHRGameEventGoal$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }
        @Override
        public com.quamelio.peak.app.model.event.SHRGameEventGoal$$Parcelable[] newArray(int size) {
          return new com.quamelio.peak.app.model.event.SHRGameEventGoal$$Parcelable[size];
        }
      };

  public static com.quamelio.peak.app.model.event.SHRGameEventGoal read(Parcel parcel$$5, IdentityCollection identity$$3) {
    int identity$$4 = parcel$$5 .readInt();
    // A key already present means a back-reference, so the existing object is returned without
    // reading any fields.
    if (identity$$3.containsKey(identity$$4)) {
      // A reserved key with no finished object means the object refers to itself while still under
      // construction, so reading stops with an exception.
      if (identity$$3.isReserved(identity$$4)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.quamelio.peak.app.model.event.SHRGameEventGoal) identity$$3.get(identity$$4));
    }
    // A slot is reserved first, and the empty goal is stored in it before its fields are set.
    int identity$$5 = identity$$3.reserve();
    // Goals are built with the no-arg constructor and filled through setters, unlike the
    // high-score wrapper, which uses a constructor.
    com.quamelio.peak.app.model.event.SHRGameEventGoal goal$$3 = new com.quamelio.peak.app.model.event.SHRGameEventGoal();
    identity$$3.put(identity$$5,goal$$3 );
    goal$$3 .setGoalDoneString(parcel$$5 .readString());
    goal$$3 .setGoalId(parcel$$5 .readInt());
    goal$$3 .setHasExtraData(parcel$$5 .readInt()==1);
    goal$$3 .setSubtitleResID(parcel$$5 .readInt());
    goal$$3 .setBadgeDrawableID(parcel$$5 .readInt());
    goal$$3 .setPriority(parcel$$5 .readInt());
    goal$$3 .setTitleResID(parcel$$5 .readInt());
    goal$$3 .setDetailedText(parcel$$5 .readString());
    // The goal is also stored under the key read from the parcel, so later back-references to that
    // key return this same instance.
    identity$$3.put(identity$$4,goal$$3);
    return goal$$3;
  }

}
