/*
 * Parceler wrapper that lets SHRBaseGame travel through an Android Parcel. Writing records an
 * identity number for each game instance in an IdentityCollection. The first occurrence of an
 * instance also writes the game through SHRBaseGameConverter, while later occurrences write only
 * the number. Reading mirrors this, so shared references come back as one shared instance. CREATOR
 * starts each top-level read with a fresh collection, as writeToParcel does for writes.
 */
package com.quamelio.peak.common.games.model.game;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SHRBaseGame$$Parcelable
    implements Parcelable, ParcelWrapper<com.quamelio.peak.common.games.model.game.SHRBaseGame>
{

  private SHRBaseGame game;

  @SuppressWarnings("UnusedDeclaration")
  public final static Parcelable.Creator<SHRBaseGame$$Parcelable> CREATOR = new Parcelable.Creator<SHRBaseGame$$Parcelable>() {
    public SHRBaseGame$$Parcelable createFromParcel(Parcel parcel) {
      return new SHRBaseGame$$Parcelable(read(parcel, new IdentityCollection()));
    }
    public SHRBaseGame$$Parcelable[] newArray(int size) {
      return new SHRBaseGame$$Parcelable[size];
    }
  };

  public SHRBaseGame$$Parcelable(SHRBaseGame game$$0) {
    game = game$$0;
  }

  public com.quamelio.peak.common.games.model.game.SHRBaseGame getParcel() {
    return game;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(game, parcel, flags, new IdentityCollection());
  }

  public static void write(com.quamelio.peak.common.games.model.game.SHRBaseGame game, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A result of -1 means the instance has not been written yet in this pass.
    int identity = identityMap.getKey(game);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The identity number must precede the converter's data, because read takes the number first
      // to decide whether any game data follows.
      parcel.writeInt(identityMap.put(game));
      com.quamelio.peak.common.games.model.game.SHRBaseGame.SHRBaseGameConverter converter$$0 = new com.quamelio.peak.common.games.model.game.SHRBaseGame.SHRBaseGameConverter();
      converter$$0.toParcel(game, parcel);
    }
  }

  public static com.quamelio.peak.common.games.model.game.SHRBaseGame read(Parcel parcel, IdentityCollection identityMap) {
    com.quamelio.peak.common.games.model.game.SHRBaseGame game$$1;
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved identity belongs to an instance still being built, so meeting it again means a
      // reference cycle, and reading stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.quamelio.peak.common.games.model.game.SHRBaseGame) identityMap.get(identity);
    } else {
      com.quamelio.peak.common.games.model.game.SHRBaseGame.SHRBaseGameConverter converter$$1 = new com.quamelio.peak.common.games.model.game.SHRBaseGame.SHRBaseGameConverter();
      game$$1 = converter$$1.fromParcel(parcel);
      // The game is recorded under the identity read from the parcel, so later occurrences of that
      // number return this same object.
      identityMap.put(identity, game$$1);
    }
    return game$$1;
  }

}
