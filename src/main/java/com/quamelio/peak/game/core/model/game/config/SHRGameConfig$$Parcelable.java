/*
 * Writes an SHRGameConfig into an Android Parcel and rebuilds it, with CREATOR and writeToParcel
 * as the platform entry points delegating to the static read and write. Each config is preceded by
 * an identity key from a shared map: write emits only the key for an object already written, and
 * read returns the stored instance for a known key, so shared nested objects keep a single
 * instance. read must consume the fields in exactly the order write emits them: difficulties,
 * identifier, version, end condition, scoring system, algorithm flag, then played levels. Only
 * these fields travel; any others are left as the constructor sets them.
 */
package com.quamelio.peak.game.core.model.game.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.quamelio.peak.game.core.model.game.endcondition.SHREndCondition;
import com.quamelio.peak.game.core.model.game.endcondition.SHREndCondition$$Parcelable;
import com.quamelio.peak.game.core.model.game.scoringsystem.SHRScoreSystem;
import com.quamelio.peak.game.core.model.game.scoringsystem.SHRScoreSystem$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import p.e.ParcelIdentityMap;
import p.e.ParcelWrapper;
import p.e.ParcelLoopException;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class SHRGameConfig$$Parcelable implements Parcelable, ParcelWrapper<SHRGameConfig> {
    public SHRGameConfig sHRGameConfig$$0;

    public SHRGameConfig$$Parcelable(SHRGameConfig sHRGameConfig$$2) {
        sHRGameConfig$$0 = sHRGameConfig$$2;
    }

    @Override
    public SHRGameConfig getParcel() {
        return sHRGameConfig$$0;
    }

    // Android needs this static CREATOR field to unparcel; each top-level read starts with a fresh
    // identity map, so keys from one parcel never resolve against another.
    public static final Creator<SHRGameConfig$$Parcelable> CREATOR = new Creator<SHRGameConfig$$Parcelable>() {
        @Override
        public SHRGameConfig$$Parcelable createFromParcel(Parcel parcel) {
            return new SHRGameConfig$$Parcelable(read(parcel, new ParcelIdentityMap()));
        }

        @Override
        public SHRGameConfig$$Parcelable[] newArray(int size) {
            return new SHRGameConfig$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh map per write mirrors CREATOR, so keys restart for every parcel.
        write(sHRGameConfig$$0, parcel, flags, new ParcelIdentityMap());
    }

    public static SHRGameConfig read(Parcel parcel, ParcelIdentityMap identity) {
        int numberOfDifficulties;
        int size;
        // This is either the key of an object already read or the key of a new object whose fields
        // follow.
        int identity$$0 = parcel.readInt();
        if (identity.containsKey(identity$$0)) {
            // A reserved key means that object is still being built further up this call chain, so
            // a reference back to it cannot be resolved.
            if (identity.isReserved(identity$$0)) {
                throw new ParcelLoopException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SHRGameConfig) identity.get(identity$$0);
        }
        // Reserving a key before reading nested objects lets a cycle back to this config be
        // detected instead of recursing without end.
        int key = identity.reserve();

        SHRGameConfig sHRGameConfig;
        numberOfDifficulties = parcel.readInt();
        String identifier = parcel.readString();
        String version = parcel.readString();
        SHREndCondition endCondition = SHREndCondition$$Parcelable.read(parcel, identity);
        SHRScoreSystem scoringSystem = SHRScoreSystem$$Parcelable.read(parcel, identity);
        // write stores the flag as 1 or 0; any other value reads as false.
        boolean levelIsAlgorithm = parcel.readInt() == 1;

        size = parcel.readInt();
        SparseArray playedLevels;
        // The -1 from writePlayedLevels marks a null array, which stays null rather than becoming
        // an empty one.
        if (size < 0) {
            playedLevels = null;
        } else {
            playedLevels = new SparseArray(size);
            readPlayedLevels(parcel, playedLevels, size, identity);
        }
        sHRGameConfig = new SHRGameConfig(numberOfDifficulties, identifier, version, endCondition, scoringSystem, levelIsAlgorithm, playedLevels);

        // The config is stored under both the reserved key and the key read from the stream, so
        // later references by either key resolve to this instance.
        identity.put(key, sHRGameConfig);
        identity.put(identity$$0, sHRGameConfig);
        return sHRGameConfig;
    }

    public static void write(SHRGameConfig sHRGameConfig, Parcel parcel, int flags, ParcelIdentityMap identity) {
        int identity$$1 = identity.getKey(sHRGameConfig);
        // getKey gives -1 for an unseen object; an object already seen is written as just its key,
        // which read resolves from its map.
        if (identity$$1 != -1) {
            parcel.writeInt(identity$$1);
        } else {
            // put registers the config and returns its new key, which is written first so read can
            // register the object before reading its fields.
            parcel.writeInt(identity.put(sHRGameConfig));
            parcel.writeInt(sHRGameConfig.numberOfDifficulties);
            parcel.writeString(sHRGameConfig.identifier);
            parcel.writeString(sHRGameConfig.version);
            SHREndCondition$$Parcelable.write(sHRGameConfig.endCondition, parcel, flags, identity);
            SHRScoreSystem$$Parcelable.write(sHRGameConfig.scoringSystem, parcel, flags, identity);
            parcel.writeInt(sHRGameConfig.levelIsAlgorithm ? 1 : 0);
            writePlayedLevels(sHRGameConfig.playedLevels, parcel);

        }
    }

    // Each entry is its key, then the list size or -1 for null, then for each element a flag (-1
    // for null, otherwise a non-negative flag followed by the integer). For {2: [5, null]}, write
    // emits 1, 2, 2, 1, 5, -1, and this loop rebuilds the same map.
    private static SparseArray<List<Integer>> readPlayedLevels(Parcel parcel, SparseArray playedLevels, int size, ParcelIdentityMap identity) {
        for (int index = 0; index < size; index++) {
            int key = parcel.readInt();
            int listSize = parcel.readInt();
            ArrayList list;
            if (listSize < 0) {
                list = null;
            } else {
                list = new ArrayList(listSize);
                for (int i = 0; i < listSize; i++) {
                    Integer value;
                    // This read consumes the flag; only a non-negative flag is followed by the
                    // value, so the two reads must stay paired.
                    if (parcel.readInt() < 0) {
                        value = null;
                    } else {
                        value = parcel.readInt();
                    }
                    list.add(value);
                }
            }
            // append suits keys that arrive in ascending order, which keyAt provides on the write
            // side.
            playedLevels.append(key, list);
        }
        return playedLevels;
    }

    private static void writePlayedLevels(SparseArray<List<Integer>> playedLevels, Parcel parcel) {
        if (playedLevels == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(playedLevels.size());
            // keyAt walks the keys in ascending order.
            for (int index = 0; index < playedLevels.size(); index++) {
                parcel.writeInt(playedLevels.keyAt(index));
                if (playedLevels.valueAt(index) == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(playedLevels.valueAt(index).size());
                    for (Integer integer : playedLevels.valueAt(index)) {
                        if (integer == null) {
                            parcel.writeInt(-1);
                        } else {
                            // 1 is the presence flag that readPlayedLevels checks, and the value
                            // follows it.
                            parcel.writeInt(1);
                            parcel.writeInt(((Integer) integer).intValue());
                        }
                    }
                }
            }
        }
    }
}
