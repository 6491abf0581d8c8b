/*
 * Wraps a single SHREndConditionType constant for Android Parcel transport and stores it as its
 * constant name. It uses the same id scheme as the end-condition wrapper. write emits an id from a
 * shared IdentityCollection and, for a first occurrence, the name. read takes the id and either
 * returns the constant already registered under it or reads the name and registers the result. No
 * field reading is involved, so read registers the value directly without reserving a slot first.
 */
package com.quamelio.peak.common.games.model.game.endcondition;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHREndConditionType$$Parcelable
    implements Parcelable, ParcelWrapper<com.quamelio.peak.common.games.model.game.endcondition.SHREndConditionType>
{

  /**
   * The wrapped constant. It may be null, and write handles that case.
   */
  private com.quamelio.peak.common.games.model.game.endcondition.SHREndConditionType sHREndConditionType$$0;

  public SHREndConditionType$$Parcelable(com.quamelio.peak.common.games.model.game.endcondition.SHREndConditionType sHREndConditionType$$2) {
    sHREndConditionType$$0 = sHREndConditionType$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh collection per top-level write. Nested writers call the static write with their
    // shared collection.
    write(sHREndConditionType$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.quamelio.peak.common.games.model.game.endcondition.SHREndConditionType sHREndConditionType$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
    // -1 means this constant has not been written through this collection yet.
    int index$$0 = identityCollection$$0.getKey(sHREndConditionType$$1);
    if (index$$0 != -1) {
      parcel$$1.writeInt(index$$0);
    } else {
      parcel$$1.writeInt(identityCollection$$0.put(sHREndConditionType$$1));
      // The constant name follows its id. A null constant is written as a null string.
      parcel$$1.writeString(sHREndConditionType$$1 == null ? null : sHREndConditionType$$1.name());
    }
  }

  @Override
  public com.quamelio.peak.common.games.model.game.endcondition.SHREndConditionType getParcel() {
    return sHREndConditionType$$0;
  }

  public static final Parcelable.Creator<SHREndConditionType$$Parcelable> CREATOR = new Parcelable.Creator<SHREndConditionType$$Parcelable>() {

    @Override
    public SHREndConditionType$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new SHREndConditionType$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public SHREndConditionType$$Parcelable[] newArray(int size) {
      return new SHREndConditionType$$Parcelable[size];
    }
  };

  public static com.quamelio.peak.common.games.model.game.endcondition.SHREndConditionType read(Parcel parcel$$3, IdentityCollection identityCollection$$1) {
    int id$$0 = parcel$$3.readInt();
    if (identityCollection$$1.containsKey(id$$0)) {
      // This method makes no reservation itself, so the loop error can only arise from a slot
      // reserved by another reader sharing the collection.
      if (identityCollection$$1.isReserved(id$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.quamelio.peak.common.games.model.game.endcondition.SHREndConditionType) identityCollection$$1.get(id$$0);
    }
    String string$$0 = parcel$$3.readString();
    // A null string yields null. An unknown name makes Enum.valueOf throw
    // IllegalArgumentException.
    com.quamelio.peak.common.games.model.game.endcondition.SHREndConditionType value$$0 = string$$0 == null ? null : (com.quamelio.peak.common.games.model.game.endcondition.SHREndConditionType) Enum.valueOf(com.quamelio.peak.common.games.model.game.endcondition.SHREndConditionType.class, string$$0);
    // Registering under the written id lets later id-only entries for the same constant resolve
    // here.
    identityCollection$$1.put(id$$0, value$$0);
    return value$$0;
  }
}
