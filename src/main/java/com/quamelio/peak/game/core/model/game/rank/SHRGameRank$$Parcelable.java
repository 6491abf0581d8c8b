/*
 * Wraps an SHRGameRank so it can travel in an Android Parcel, writing and reading its fields in a
 * fixed order. Instance identities are tracked through a ParcelIdentityMap, so a rank seen twice
 * in one pass is written once and then referenced by id. writeToParcel starts a fresh identity map
 * for each top-level write, and the CREATOR does the same for each read.
 */
package com.quamelio.peak.game.core.model.game.rank;

import android.os.Parcel;
import android.os.Parcelable;

import p.e.ParcelIdentityMap;
import p.e.ParcelWrapper;
import p.e.ParcelInstanceLoopException;

public class SHRGameRank$$Parcelable implements Parcelable, ParcelWrapper<SHRGameRank> {
   /**
    * Rebuilds the wrapper from a parcel, using a new identity map for each read.
    */
   public static final Creator<SHRGameRank$$Parcelable> CREATOR = new Creator<SHRGameRank$$Parcelable>() {
      public SHRGameRank$$Parcelable createFromParcel(Parcel parcel) {
         return new SHRGameRank$$Parcelable(SHRGameRank$$Parcelable.read(parcel, new ParcelIdentityMap()));
      }


      public SHRGameRank$$Parcelable[] newArray(int size) {
         return new SHRGameRank$$Parcelable[size];
      }
   };
   public SHRGameRank sHRGameRank$$0;


   public SHRGameRank$$Parcelable(SHRGameRank rank) {
      this.sHRGameRank$$0 = rank;
   }

   public static SHRGameRank read(Parcel parcel, ParcelIdentityMap identityMap) {
      // The first int is an identity; an id already in the map means the rank was read earlier and
      // is returned as is.
      int identity = parcel.readInt();
      if(identityMap.containsId(identity)) {
         // An id that is still in progress means a rank refers back to itself before its
         // construction finished.
         if(identityMap.isInProgress(identity)) {
            throw new ParcelInstanceLoopException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         }

         return (SHRGameRank)identityMap.getObject(identity);
      } else {
         // Reserved before the fields are read, so any nested read sees this rank as in progress.
         int reservedId = identityMap.reserveId();
         // Fields are read in the exact order write emits them: identity, up, down, difficulty,
         // level name. Any change must be made on both sides.
         int up = parcel.readInt();
         int down = parcel.readInt();
         int difficulty = parcel.readInt();
         String levelName = parcel.readString();
         SHRGameRankLevel level;
         if(levelName == null) {
            level = null;
         } else {
            // Enum.valueOf throws IllegalArgumentException when the name matches no constant.
            level = (SHRGameRankLevel)Enum.valueOf(SHRGameRankLevel.class, levelName);
         }

         SHRGameRank rank = new SHRGameRank(up, down, difficulty, level);
         identityMap.putObject(reservedId, rank);
         // Registered under both the reserved id and the stream id, so later references by either
         // id resolve to this rank.
         identityMap.putObject(identity, rank);
         return rank;
      }
   }

   public static void write(SHRGameRank rank, Parcel parcel, int flags, ParcelIdentityMap identityMap) {
      int identity = identityMap.getId(rank);
      // getId returns -1 for a rank not yet seen; e.g. writing the same rank twice with one map
      // emits the full fields once and only the id the second time.
      if(identity != -1) {
         parcel.writeInt(identity);
      } else {
         identity = identityMap.assignId(rank);
         parcel.writeInt(identity);
         int up = rank.up;
         parcel.writeInt(up);
         int down = rank.down;
         parcel.writeInt(down);
         int difficulty = rank.difficulty;
         parcel.writeInt(difficulty);
         SHRGameRankLevel level = rank.level;
         String levelName;
         if(level == null) {
            levelName = null;
         } else {
            // The level is stored by constant name, so renaming a constant stops earlier parcels
            // from reading back.
            levelName = level.name();
         }

         parcel.writeString(levelName);
      }
   }

   public int describeContents() {
      return 0;
   }

   public SHRGameRank getParcel() {
      return this.sHRGameRank$$0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      ParcelIdentityMap identityMap = new ParcelIdentityMap();
      SHRGameRank rank = this.sHRGameRank$$0;
      write(rank, parcel, flags, identityMap);
   }
}
