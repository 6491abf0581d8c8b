/*
 * Wraps an SHREndCondition so it can travel in an Android Parcel, storing its type as the enum
 * constant name and its duration as an int. write and read share one IdentityCollection that gives
 * each instance an integer id. The first time an instance is written, its new id goes out followed
 * by its fields. Later occurrences write only the id. read consumes the same sequence in the same
 * order, so the two methods must stay in step field by field. writeToParcel and CREATOR each start
 * a fresh collection for a top-level write or read.
 */
package com.quamelio.peak.common.games.model.game.endcondition;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHREndCondition$$Parcelable
    implements Parcelable, ParcelWrapper<com.quamelio.peak.common.games.model.game.endcondition.SHREndCondition>
{

  /**
   * The wrapped end condition that getParcel returns and writeToParcel serializes.
   */
  private com.quamelio.peak.common.games.model.game.endcondition.SHREndCondition endCondition$$0;

  public SHREndCondition$$Parcelable(com.quamelio.peak.common.games.model.game.endcondition.SHREndCondition endCondition$$2) {
    endCondition$$0 = endCondition$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int i) {
    // A new collection per call means ids restart at each top-level write. Callers nesting this
    // object in a larger parcel pass their own shared collection to the static write instead.
    write(endCondition$$0, parcel$$0, i, new IdentityCollection());
  }

  public static void write(com.quamelio.peak.common.games.model.game.endcondition.SHREndCondition endCondition$$1, Parcel parcel$$1, int i, IdentityCollection identityCollection$$0) {
    // getKey gives -1 when this instance has not yet been written through this collection.
    int index$$0 = identityCollection$$0.getKey(endCondition$$1);
    if (index$$0 != -1) {
      // A repeated instance costs only its id, which read resolves from its own collection.
      parcel$$1.writeInt(index$$0);
    } else {
      // put assigns the id, which is written before the fields so read can register the rebuilt
      // object under the same number.
      parcel$$1.writeInt(identityCollection$$0.put(endCondition$$1));
      com.quamelio.peak.common.games.model.game.endcondition.SHREndConditionType type$$0 = endCondition$$1.type;
      // A null type becomes a null string, which read maps back to null instead of calling
      // valueOf. Example: TIME is written as "TIME", its constant name, not its value string.
      parcel$$1.writeString(type$$0 == null ? null : type$$0.name());
      parcel$$1.writeInt(endCondition$$1.duration);
    }
  }

  @Override
  public com.quamelio.peak.common.games.model.game.endcondition.SHREndCondition getParcel() {
    return endCondition$$0;
  }

  public static final Parcelable.Creator<SHREndCondition$$Parcelable> CREATOR = new Parcelable.Creator<SHREndCondition$$Parcelable>() {

    @Override
    public SHREndCondition$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new SHREndCondition$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public SHREndCondition$$Parcelable[] newArray(int size) {
      return new SHREndCondition$$Parcelable[size];
    }
  };

  public static com.quamelio.peak.common.games.model.game.endcondition.SHREndCondition read(Parcel parcel$$3, IdentityCollection identityCollection$$1) {
    int id$$0 = parcel$$3.readInt();
    if (identityCollection$$1.containsKey(id$$0)) {
      if (identityCollection$$1.isReserved(id$$0)) {
        // The id is still reserved, so that object is only partly built and a reference back to it
        // is a cycle the constructor-based build cannot satisfy.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.quamelio.peak.common.games.model.game.endcondition.SHREndCondition) identityCollection$$1.get(id$$0);
    }
    // Reserving a slot before reading any fields lets a nested read that refers back to this
    // object hit the loop check above.
    int reservation$$0 = identityCollection$$1.reserve();
    com.quamelio.peak.common.games.model.game.endcondition.SHREndConditionType type$$1;
    String string$$0 = parcel$$3.readString();
    // valueOf throws IllegalArgumentException if the stored name no longer matches a constant of
    // SHREndConditionType.
    type$$1 = (string$$0 == null ? null : com.quamelio.peak.common.games.model.game.endcondition.SHREndConditionType.valueOf(string$$0));
    int duration$$0 = parcel$$3.readInt();
    // Built with the two-argument constructor, so params stays null and packageName keeps its
    // field default.
    com.quamelio.peak.common.games.model.game.endcondition.SHREndCondition endCondition$$2 = new com.quamelio.peak.common.games.model.game.endcondition.SHREndCondition(type$$1, duration$$0
        );
    // The object is stored under both the reservation and the written id, which clears the
    // reserved state.
    identityCollection$$1.put(reservation$$0, endCondition$$2);
    identityCollection$$1.put(id$$0, endCondition$$2);
    return endCondition$$2;
  }
}
