/*
 * Copies an SHRGameConfigItem into an Android Parcel and rebuilds it through its two-argument
 * constructor. Only the type and package name are written, so params, which the item marks
 * transient, come back null. As in the config wrapper, each object goes out first as an identity
 * int from a shared IdentityCollection. A repeat occurrence is sent as that int alone.
 */
package com.quamelio.peak.common.games.model.game.config;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class SHRGameConfigItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.quamelio.peak.common.games.model.game.config.SHRGameConfigItem>
{

  private com.quamelio.peak.common.games.model.game.config.SHRGameConfigItem item;
  public final static Parcelable.Creator<SHRGameConfigItem$$Parcelable> CREATOR = new Parcelable.Creator<SHRGameConfigItem$$Parcelable>() 
  {
    @Override
    public SHRGameConfigItem$$Parcelable[] newArray(int size) 
    {
      return new SHRGameConfigItem$$Parcelable[size];
    }

    @Override
    public SHRGameConfigItem$$Parcelable createFromParcel(android.os.Parcel parcel) 
    {
      // Each unparcel starts with a fresh IdentityCollection, so identities only hold within one
      // parcel.
      return new SHRGameConfigItem$$Parcelable(read((android.os.Parcel) parcel, new org.parceler.IdentityCollection()));
    }

  }
  ;

  public SHRGameConfigItem$$Parcelable(
      com.quamelio.peak.common.games.model.game.config.SHRGameConfigItem item) 
  {
    this.item = item;
  }

  @Override
  public com.quamelio.peak.common.games.model.game.config.SHRGameConfigItem getParcel() 
  {
    return item;
  }

  @Override
  public int describeContents() 
  {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) 
  {
    write((com.quamelio.peak.common.games.model.game.config.SHRGameConfigItem) item, (android.os.Parcel) parcel, (int) flags, (org.parceler.IdentityCollection) new org.parceler.IdentityCollection());
  }

  public static void write(com.quamelio.peak.common.games.model.game.config.SHRGameConfigItem
      parcelableObject, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection collection) 
  {
    // -1 means the item has not been written in this pass; any other value means only the identity
    // goes out.
    int identity = collection.getKey(parcelableObject);
    if (identity != -1) {
      parcel.writeInt((int) identity);
    } else {
      parcel.writeInt((int) collection.put(parcelableObject));
      // These fields are read back in this same order: type, then package name.
      parcel.writeString((String) parcelableObject.getType());
      parcel.writeString((String) parcelableObject.getPackageName());
    }
  }

  public static com.quamelio.peak.common.games.model.game.config.SHRGameConfigItem read(android.os.Parcel parcel, org.parceler.IdentityCollection collection) 
  {
    int identity = parcel.readInt();
    if (collection.containsKey(identity)) 
        {
      // A reserved identity means the item is referenced from within its own rebuild. That cannot
      // be resolved, because the instance only exists once its constructor has run.
      if (collection.isReserved(identity)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.quamelio.peak.common.games.model.game.config.SHRGameConfigItem) collection.get(identity);
    }
    int reservation0 = collection.reserve();
    java.lang.String type = parcel.readString();
    java.lang.String packageName = parcel.readString();
    com.quamelio.peak.common.games.model.game.config.SHRGameConfigItem SHRGameConfigItem = new com.quamelio.peak.common.games.model.game.config.SHRGameConfigItem(type, packageName);
    // Both the reserved slot and the writer's identity then map to the new item, so repeat
    // references read the same instance.
    collection.put(reservation0, (com.quamelio.peak.common.games.model.game.config.SHRGameConfigItem) SHRGameConfigItem);
    collection.put(identity, (com.quamelio.peak.common.games.model.game.config.SHRGameConfigItem) SHRGameConfigItem);
    return SHRGameConfigItem;
  }

}
