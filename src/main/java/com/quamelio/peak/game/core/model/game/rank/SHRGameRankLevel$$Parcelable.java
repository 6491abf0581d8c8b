/*
 * Parcel wrapper for one SHRGameRankLevel, using the same identity-map scheme as the rank wrapper.
 * Each level is written as an id, followed the first time only by its constant name, and is read
 * back through Enum.valueOf. Each top-level write and each read starts with a new identity map.
 */
package com.quamelio.peak.game.core.model.game.rank;

import android.os.Parcel;
import android.os.Parcelable;

import p.e.ParcelIdentityMap;
import p.e.ParcelWrapper;
import p.e.ParcelInstanceLoopException;

public class SHRGameRankLevel$$Parcelable implements Parcelable, ParcelWrapper<SHRGameRankLevel> {
   public static final Creator<SHRGameRankLevel$$Parcelable> CREATOR = new Creator<SHRGameRankLevel$$Parcelable>() {
      public SHRGameRankLevel$$Parcelable createFromParcel(Parcel parcel) {
         return new SHRGameRankLevel$$Parcelable(SHRGameRankLevel$$Parcelable.read(parcel, new ParcelIdentityMap()));
      }


      public SHRGameRankLevel$$Parcelable[] newArray(int size) {
         return new SHRGameRankLevel$$Parcelable[size];
      }
   };
   public SHRGameRankLevel sHRGameRankLevel$$0;


   public SHRGameRankLevel$$Parcelable(SHRGameRankLevel level) {
      this.sHRGameRankLevel$$0 = level;
   }

   /**
    * An id already in the map returns the earlier value, which may be null; a new id is followed
    * by the level name.
    */
   public static SHRGameRankLevel read(Parcel parcel, ParcelIdentityMap identityMap) {
      int identity = parcel.readInt();
      if(identityMap.containsId(identity)) {
         if(identityMap.isInProgress(identity)) {
            throw new ParcelInstanceLoopException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         }

         return (SHRGameRankLevel)identityMap.getObject(identity);
      } else {
         // No id is reserved first, since nothing is read between the id and the finished value;
         // the level is stored only under its stream id.
         String levelName = parcel.readString();
         SHRGameRankLevel level;
         if(levelName == null) {
            level = null;
         } else {
            // Enum.valueOf throws IllegalArgumentException for a name that matches no constant.
            level = (SHRGameRankLevel)Enum.valueOf(SHRGameRankLevel.class, levelName);
         }

         identityMap.putObject(identity, level);
         return level;
      }
   }

   public static void write(SHRGameRankLevel level, Parcel parcel, int flags, ParcelIdentityMap identityMap) {
      int identity = identityMap.getId(level);
      // A level already written in this pass is emitted as its id alone.
      if(identity != -1) {
         parcel.writeInt(identity);
      } else {
         identity = identityMap.assignId(level);
         parcel.writeInt(identity);
         String levelName;
         // A null level is written as a null string and read back as null.
         if(level == null) {
            levelName = null;
         } else {
            levelName = level.name();
         }

         parcel.writeString(levelName);
      }
   }

   public int describeContents() {
      return 0;
   }

   public SHRGameRankLevel getParcel() {
      return this.sHRGameRankLevel$$0;
   }

   /**
    * A new identity map per call, so id sharing works only within a single write.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      ParcelIdentityMap identityMap = new ParcelIdentityMap();
      SHRGameRankLevel level = this.sHRGameRankLevel$$0;
      write(level, parcel, flags, identityMap);
   }
}
