/*
 * Copies an SHRGameConfig into an Android Parcel and rebuilds it, in Parceler's wrapper form.
 * write and read must walk the same field order: an identity int, the difficulty count, the
 * identifier, the version, the nested end condition and scoring system, the algorithm flag as 1 or
 * 0, and then the played-levels table. One IdentityCollection is shared across a whole write or
 * read, including the nested calls. An object already seen in that pass is sent as its identity
 * int alone and is read back as the same instance.
 */
package com.quamelio.peak.common.games.model.game.config;

import android.os.Parcelable;

import java.util.List;

import org.parceler.ParcelWrapper;

public class SHRGameConfig$$Parcelable
    implements Parcelable, ParcelWrapper<com.quamelio.peak.common.games.model.game.config.SHRGameConfig>
{

  /**
   * The wrapped config, written by writeToParcel and returned by getParcel.
   */
  private com.quamelio.peak.common.games.model.game.config.SHRGameConfig config;
  public final static Parcelable.Creator<SHRGameConfig$$Parcelable> 
      CREATOR 
      = 
      new Parcelable.Creator<SHRGameConfig$$Parcelable>() 
      {
        @Override
        public SHRGameConfig$$Parcelable[] newArray(
            int size) 
        {
          return new SHRGameConfig$$Parcelable[size];
        }

        @Override
        public SHRGameConfig$$Parcelable createFromParcel(
            android.os.Parcel parcel) 
        {
          // Each unparcel starts with a fresh IdentityCollection, so identities only mean
          // something within one parcel.
          return new SHRGameConfig$$Parcelable(read((android.os.Parcel) parcel, new org.parceler.IdentityCollection()));
        }

      }
      ;

  public SHRGameConfig$$Parcelable(
      com.quamelio.peak.common.games.model.game.config.SHRGameConfig config) 
  {
    this.config = config;
  }

  @Override
  public com.quamelio.peak.common.games.model.game.config.SHRGameConfig getParcel() 
  {
    return config;
  }

  @Override
  public int describeContents() 
  {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) 
  {
    // A fresh collection per top-level write mirrors the fresh one created by createFromParcel.
    write((com.quamelio.peak.common.games.model.game.config.SHRGameConfig) config, (android.os.Parcel) parcel, (int) flags, (org.parceler.IdentityCollection) new org.parceler.IdentityCollection());
  }

  public static void write(com.quamelio.peak.common.games.model.game.config.SHRGameConfig
      parcelableObject, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection collection) 
  {
    // getKey answers -1 for an object not yet written in this pass. Any other value means only
    // that identity is written, and the fields are skipped.
    int identity = collection.getKey(parcelableObject);
    if (identity != -1) 
    {
      parcel.writeInt((int) identity);
    } 
    else 
    {
      // put registers the object and returns its new identity. The identity is written before the
      // fields so that read can map it back to the rebuilt instance.
      parcel.writeInt((int) collection.put(parcelableObject));
      parcel.writeInt((int) parcelableObject.numberOfDifficulties);
      parcel.writeString((String) parcelableObject.identifier);
      parcel.writeString((String) parcelableObject.version);
      com.quamelio.peak.common.games.model.game.endcondition.SHREndCondition$$Parcelable.write((com.quamelio.peak.common.games.model.game.endcondition.SHREndCondition) parcelableObject.endCondition, (android.os.Parcel) parcel, (int) flags, (org.parceler.IdentityCollection) collection);
      com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystem$$Parcelable.write((com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystem) parcelableObject.scoringSystem, (android.os.Parcel) parcel, (int) flags, (org.parceler.IdentityCollection) collection);
      parcel.writeInt((int) (parcelableObject.levelIsAlgorithm ? 1 : 0));
      // Null and empty differ on the wire: a null table writes -1 as its size, while an empty one
      // writes 0.
      if (parcelableObject.playedLevels == null) 
      {
        parcel.writeInt(-1);
      } 
      else 
      {
        // Layout example: the table {2: [5, null]} writes 1 for the entry count and 2 for the key.
        // It then writes 2 for the list size, 1 and 5 for the value 5, and -1 for the null
        // element.
        parcel.writeInt(parcelableObject.playedLevels.size());
        for (int i0 = 0; i0 < parcelableObject.playedLevels.size(); ++i0) 
        {
          parcel.writeInt((int) parcelableObject.playedLevels.keyAt(i0));
          if (parcelableObject.playedLevels.valueAt(i0) == null) 
          {
            parcel.writeInt(-1);
          } 
          else 
          {
            parcel.writeInt(parcelableObject.playedLevels.valueAt(i0).size());
            for (java.lang.Integer level : parcelableObject.playedLevels.valueAt(i0)) 
            {
              if (level == null) 
              {
                parcel.writeInt(-1);
              } 
              else 
              {
                parcel.writeInt(1);
                parcel.writeInt((int) level);
              }
            }
          }
        }
      }
    }
  }

  public static com.quamelio.peak.common.games.model.game.config.SHRGameConfig read(
      android.os.Parcel parcel, org.parceler.IdentityCollection collection) 
  {
    int identity = parcel.readInt();
    if (collection.containsKey(identity)) 
    {
      if (collection.isReserved(identity)) 
      {
        // A reserved identity means this object is referenced again while its own fields are still
        // being read. The instance is only created through its constructor at the end, so there is
        // no reference yet to hand back.
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.quamelio.peak.common.games.model.game.config.SHRGameConfig) collection.get(identity);
    } 
    else 
    {
      // Reserving a slot before reading the nested objects marks this config as in progress, which
      // is what the check above detects.
      int reservation0 = collection.reserve();
      int numberOfDifficulties = parcel.readInt();
      java.lang.String identifier = parcel.readString();
      java.lang.String version = parcel.readString();
      com.quamelio.peak.common.games.model.game.endcondition.SHREndCondition endCondition = com.quamelio.peak.common.games.model.game.endcondition.SHREndCondition$$Parcelable.read((android.os.Parcel) parcel, (org.parceler.IdentityCollection) collection);
      com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystem scoringSystem = com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystem$$Parcelable.read((android.os.Parcel) parcel, (org.parceler.IdentityCollection) collection);
      boolean levelIsAlgorithm;
      // Any int other than 1 reads as false.
      levelIsAlgorithm = parcel.readInt() == 1;
      android.util.SparseArray<List<java.lang.Integer>> playedLevels;
      int size = parcel.readInt();
      // A negative size restores null, matching the -1 written for a null table.
      if (size < 0) 
      {
        playedLevels = null;
      } 
      else 
      {
        playedLevels = new android.util.SparseArray<List<java.lang.Integer>>(size);
        for (int i0 = 0; i0 < size; ++i0) 
        {
          int key = parcel.readInt();
          java.util.ArrayList<java.lang.Integer> value = null;
          int valueSize = parcel.readInt();
          if (valueSize < 0) 
          {
              value = null;
          } 
          else 
          {
            value = new java.util.ArrayList<java.lang.Integer>(valueSize);
            for (int i3 = 0; i3 < valueSize; ++i3) 
            {
              java.lang.Integer item;
              // The flag is read only for its sign; a non-negative flag is followed by the value
              // itself.
              if (parcel.readInt() < 0) 
              {
                item = null;
              } 
              else 
              {
                item = parcel.readInt();
              }
              value.add(item);
            }
          }
          // Keys arrive in the writer's keyAt order, which is ascending, so append adds each one
          // at the end.
          playedLevels.append(key, value);
        }
      }
      com.quamelio.peak.common.games.model.game.config.SHRGameConfig
          SHRGameConfig
          =
          new com.quamelio.peak.common.games.model.game.config.SHRGameConfig(numberOfDifficulties, identifier, version, endCondition, scoringSystem, levelIsAlgorithm, playedLevels);
      // Both the reserved slot and the writer's identity now map to the finished instance, so
      // later back-references in the same parcel resolve to this object.
      collection.put(reservation0, (com.quamelio.peak.common.games.model.game.config.SHRGameConfig) SHRGameConfig);
      collection.put(identity, (com.quamelio.peak.common.games.model.game.config.SHRGameConfig) SHRGameConfig);
      return SHRGameConfig;
    }
  }

}
