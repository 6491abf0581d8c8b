/*
 * A Parceler wrapper that writes SHRGameEventHighScore to an Android Parcel and rebuilds it from
 * one, sharing object keys through an IdentityCollection. write sends the object's key, then ten
 * fields the first time it appears, and only the key afterwards. read reads all ten fields into
 * locals before calling the ten-argument constructor, so the object exists only once every field
 * is read. During that time, only a reserved slot stands for it. The field order in write, the
 * local reads and the constructor arguments must all agree.
 */
package com.quamelio.peak.app.model.event;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRGameEventHighScore$$Parcelable implements Parcelable,
    ParcelWrapper<com.quamelio.peak.app.model.event.SHRGameEventHighScore> {
  /**
   * This is the wrapped high score; writeToParcel serialises it and getParcel returns it.
   */
  private com.quamelio.peak.app.model.event.SHRGameEventHighScore highScore$$6;

  public SHRGameEventHighScore$$Parcelable(com.quamelio.peak.app.model.event.SHRGameEventHighScore highScore$$4) {
    highScore$$6 = highScore$$4;
  }

  @Override public void writeToParcel(Parcel parcel$$4, int flags) {
    // A new IdentityCollection limits back-references to this single write.
    write(highScore$$6, parcel$$4, flags, new IdentityCollection());
  }

  public static void write(com.quamelio.peak.app.model.event.SHRGameEventHighScore highScore$$1, Parcel parcel$$2,
      int flags$$1, IdentityCollection identity$$1) {
    // -1 means this object has not yet been written in the current pass.
    int identity$$2 = identity$$1.getKey(highScore$$1);
    if (identity$$2 != -1) {
      // For an object seen earlier in the same pass, only its key is written, with no fields.
      parcel$$2.writeInt(identity$$2);
    } else {
      // The key precedes the fields so that read can match back-references to it.
      parcel$$2.writeInt(identity$$1.put(highScore$$1));
      // The order is titleResID, subtitleResID, detailedText, badgeDrawableID, priority, score,
      // previousBestScore, gameID, rank, hasExtraData. read consumes the fields in exactly this
      // order.
      parcel$$2.writeInt(highScore$$1.getTitleResID());
      parcel$$2.writeInt(highScore$$1.getSubtitleResID());
      parcel$$2.writeString(highScore$$1.getDetailedText());
      parcel$$2.writeInt(highScore$$1.getBadgeDrawableID());
      parcel$$2.writeInt(highScore$$1.getPriority());
      parcel$$2.writeInt(highScore$$1.getScore());
      parcel$$2.writeInt(highScore$$1.getPreviousBestScore());
      parcel$$2.writeString(highScore$$1.getGameID());
      parcel$$2.writeInt(highScore$$1.getRank());
      // The flag is written as 1 or 0; read maps only 1 to true.
      parcel$$2.writeInt(highScore$$1.isHasExtraData() ? 1 : 0);
    }
  }

  @Override public int describeContents() {
    // Returning 0 means no file descriptors are in the parcel.
    return 0;
  }

  @Override
  public com.quamelio.peak.app.model.event.SHRGameEventHighScore getParcel() {
    return highScore$$6;
  }

  public static final Parcelable.Creator<com.quamelio.peak.app.model.event.SHRGameEventHighScore$$Parcelable> CREATOR = new Parcelable.Creator<com.quamelio.peak.app.model.event.SHRGameEventHighScore$$Parcelable>() {
    @Override
    public com.quamelio.peak.app.model.event.SHRGameEventHighScore$$Parcelable createFromParcel(
        Parcel parcel$$6) {
      // Each top-level read starts a new IdentityCollection, matching writeToParcel.
      return new com.quamelio.peak.app.model.event.SHRGameEventHighScore$$Parcelable(
          read(parcel$$6, new IdentityCollection()));
    }

    @Override
    public com.quamelio.peak.app.model.event.SHRGameEventHighScore$$Parcelable[] newArray(int size) {
      return new com.quamelio.peak.app.model.event.SHRGameEventHighScore$$Parcelable[size];
    }
  };

  public static com.quamelio.peak.app.model.event.SHRGameEventHighScore read(Parcel parcel$$7,
      IdentityCollection identity$$3) {
    int identity$$4 = parcel$$7.readInt();
    // A known key is a back-reference, so the stored instance is returned and no fields are
    // consumed.
    if (identity$$3.containsKey(identity$$4)) {
      // If the key is still only reserved, the object is referenced before construction finishes,
      // so reading aborts.
      if (identity$$3.isReserved(identity$$4)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.quamelio.peak.app.model.event.SHRGameEventHighScore) identity$$3.get(identity$$4);
    }
    // The slot is reserved before reading because the instance cannot exist until the constructor
    // has all ten values.
    int identity$$5 = identity$$3.reserve();
    // These reads follow the write order exactly. A mismatch would shift every later value, for
    // example putting the score into priority.
    int titleResID$$1 = parcel$$7.readInt();
    int subtitleResID$$1 = parcel$$7.readInt();
    String detailedText$$1 = parcel$$7.readString();
    int badgeDrawableID$$1 = parcel$$7.readInt();
    int priority$$1 = parcel$$7.readInt();
    int score$$1 = parcel$$7.readInt();
    int previousBestScore$$1 = parcel$$7.readInt();
    String gameID$$1 = parcel$$7.readString();
    int rank$$1 = parcel$$7.readInt();
    boolean hasExtraData$$1 = parcel$$7.readInt() == 1;
    // The constructor arguments follow the same ten-field order as the reads above.
    com.quamelio.peak.app.model.event.SHRGameEventHighScore highScore$$3 =
        new com.quamelio.peak.app.model.event.SHRGameEventHighScore(titleResID$$1,
            subtitleResID$$1, detailedText$$1, badgeDrawableID$$1, priority$$1, score$$1,
            previousBestScore$$1, gameID$$1, rank$$1, hasExtraData$$1);
    // The finished object fills the reserved slot and is also stored under the key from the
    // parcel, so later references to either key resolve to it.
    identity$$3.put(identity$$5, highScore$$3);
    identity$$3.put(identity$$4, highScore$$3);
    return highScore$$3;
  }
}
